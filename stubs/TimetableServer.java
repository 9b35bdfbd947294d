// Stand-in for the mosque's timetable server, which can't be had here. Serves the timetable file it is
// given, read anew at each request, at http://localhost:<port>/timetable, where GetData fetches it.
// Run: java stubs/TimetableServer.java <port> <timetable file>
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class TimetableServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path timetable = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/timetable", exchange -> {
            byte[] body = Files.readAllBytes(timetable);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Timetable server: http://localhost:" + port + "/timetable serving " + timetable);
    }
}
