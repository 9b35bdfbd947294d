package com.example.salahreader;

public final class R {
    private R() {

    }
    public static final class array {
        private array() {

        }
        public static final int alarmCheckBoxPrefKeys = 2130903040;
        
        public static final int alarmTimeTestPrefKeys = 2130903041;
        
        public static final int iqaamahTimeTestPrefKeys = 2130903042;
        
        public static final int reply_entries = 2130903043;
        
        public static final int reply_values = 2130903044;
        
        public static final int shPrefLeadKeys = 2130903045;
        
        public static final int shPrefSwitchKeys = 2130903046;
        
        public static final int shPrefTimeKeys = 2130903047;
        
        public static final int time_values = 2130903048;
        
    }
    public static final class color {
        private color() {

        }
        public static final int black = 2131099681;
        
        public static final int purple_200 = 2131100227;
        
        public static final int purple_500 = 2131100228;
        
        public static final int purple_700 = 2131100229;
        
        public static final int teal_200 = 2131100243;
        
        public static final int teal_700 = 2131100244;
        
        public static final int white = 2131100250;
        
    }
    public static final class dimen {
        private dimen() {

        }
        public static final int fab_margin = 2131165330;
        
    }
    public static final class drawable {
        private drawable() {

        }
        public static final int baseline_more_vert_black_24dp = 2131230808;
        
        public static final int baseline_more_vert_white_24dp = 2131230809;
        
        public static final int ic_launcher_background = 2131230826;
        
        public static final int ic_launcher_foreground = 2131230827;
        
        public static final int ic_mtws = 2131230835;
        
    }
    public static final class id {
        private id() {

        }
        public static final int FirstFragment = 2131296261;
        
        public static final int button_first = 2131296347;
        
        public static final int button_second = 2131296348;
        
        public static final int empty = 2131296419;
        
        public static final int nav_graph = 2131296542;
        
        public static final int nav_host_fragment_content_alarm = 2131296544;
        
        public static final int preferences = 2131296577;
        
        public static final int refreshButton = 2131296587;
        
        public static final int settings = 2131296621;
        
        public static final int settingsButton = 2131296622;
        
        public static final int textview_first = 2131296691;
        
        public static final int textview_second = 2131296692;
        
    }
    public static final class layout {
        private layout() {

        }
        public static final int activity_alarm = 2131492892;
        
        public static final int content_alarm = 2131492893;
        
        public static final int fragment_first = 2131492911;
        
        public static final int fragment_second = 2131492912;
        
        public static final int preferences_activity = 2131492984;
        
        public static final int settings_activity = 2131492988;
        
    }
    public static final class menu {
        private menu() {

        }
        public static final int options_menu = 2131558402;
        
    }
    public static final class mipmap {
        private mipmap() {

        }
        public static final int ic_launcher = 2131623936;
        
        public static final int ic_launcher_foreground = 2131623937;
        
        public static final int ic_launcher_round = 2131623938;
        
        public static final int ic_launcher_vector = 2131623939;
        
    }
    public static final class navigation {
        private navigation() {

        }
        public static final int nav_graph = 2131689472;
        
    }
    public static final class string {
        private string() {

        }
        public static final int alarm_message = 2131820571;
        
        public static final int app_name = 2131820573;
        
        public static final int attachment_summary_off = 2131820575;
        
        public static final int attachment_summary_on = 2131820576;
        
        public static final int attachment_title = 2131820577;
        
        public static final int end_alarm = 2131820586;
        
        public static final int first_fragment_label = 2131820592;
        
        public static final int messages_header = 2131820632;
        
        public static final int options = 2131820672;
        
        public static final int refresh = 2131820679;
        
        public static final int reply_title = 2131820680;
        
        public static final int second_fragment_label = 2131820682;
        
        public static final int settings = 2131820683;
        
        public static final int signature_title = 2131820684;
        
        public static final int sync_header = 2131820687;
        
        public static final int sync_title = 2131820688;
        
        public static final int title_activity_alarm = 2131820689;
        
        public static final int title_activity_preferences_activity = 2131820690;
        
        public static final int title_activity_settings = 2131820691;
        
        public static final int title_activity_settings_preferences = 2131820692;
        
    }
    public static final class style {
        private style() {

        }
        public static final int Theme_SalahReader = 2131886717;
        
        public static final int Theme_SalahReader_AppBarOverlay = 2131886718;
        
        public static final int Theme_SalahReader_NoActionBar = 2131886719;
        
        public static final int Theme_SalahReader_PopupOverlay = 2131886720;
        
    }
    public static final class xml {
        private xml() {

        }
        public static final int preferences = 2132017152;
        
        public static final int root_preferences = 2132017153;
        
    }
}
