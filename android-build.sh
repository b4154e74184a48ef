#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun in generate-sources, after the AARs are copied
# to target/aar/<scope>): unpacks the AARs' classes, links the resource table with Debian's aapt2,
# compiles the libraries' R classes and writes Robolectric's test_config.properties.
set -euo pipefail
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res"
mkdir -p "$T/aar-x" "$T/res/gen" "$T/classes" "$T/test-classes/com/android/tools"

links=() packages=()
for aar in "$T"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    x=$T/aar-x/$(basename "$aar" .aar)
    out=$T/classes
    [ "$scope" = test ] && out=$T/test-classes
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = test ] && continue
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
        aapt2 compile --dir "$x/res" -o "$x/res.zip"
        links+=(-R "$x/res.zip")
    fi
    if [ -s "$x/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
done

# Every resource that the checked-in R.java names keeps R.java's number.
awk '/static final class/ { type = $5 }
     /static final int [A-Za-z0-9_]+ = [0-9]+;/ && type != "styleable" {
         sub(";", "", $7); printf "com.zentetec.win.game:%s/%s = 0x%08x\n", type, $5, $7 }' \
    src/main/java/com/zentetec/win/game/R.java > "$T/res/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    -A src/main/assets "${links[@]}" -R "$T/res/app.zip" --stable-ids "$T/res/stable-ids.txt" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" --java "$T/res/gen" -o "$T/resources.ap_"

# The app's own R is the checked-in one; only the libraries' R classes are compiled here.
rm "$T/res/gen/com/zentetec/win/game/R.java"
find "$T/res/gen" -name R.java > "$T/res/r-files.txt"
javac -nowarn -d "$T/classes" @"$T/res/r-files.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zentetec.win.game
EOF
