#!/bin/bash
# Run by Maven (generate-sources): unpacks each AndroidX AAR's classes into target/classes (test-only
# ones into target/test-classes), then compiles the app's and the libraries' resources with Debian's
# aapt into target/resources.ap_, writing the libraries' R classes. The app's R is the checked-in R.java.
set -e
main=":$(cat target/aars-main.txt):"
mkdir -p target/aar target/generated-sources/aapt
res="" packages=""
for aar in $(tr ':' ' ' < target/aars-all.txt); do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -q "$aar" -d "$dir"
    classes=target/test-classes
    if [[ $main == *":$aar:"* ]]; then
        classes=target/classes
        [ -d "$dir/res" ] && res="$res -S $dir/res"
        [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $classes
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    -F target/resources.ap_ -J target/generated-sources/aapt --extra-packages "${packages#:}"
rm target/generated-sources/aapt/com/example/salahreader/R.java
