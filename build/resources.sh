#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes), makes R.java for the app and for each
# library that has resources and the resource apk with aapt, and writes the config through which Robolectric
# finds them.
set -euo pipefail
base=$1
out=$base/target
rm -rf "$out/aar-unpacked" "$out/generated-sources/aapt"
mkdir -p "$out/aar-unpacked" "$out/classes" "$out/generated-sources/aapt" "$out/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aar/*.aar; do
    dir=$out/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 refuses <id name="x"/> in values
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m -J "$out/generated-sources/aapt" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$base/src/main/assets" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=kaixin.diantai
CONFIG
