#!/usr/bin/env bash
# Maven can't put an AAR on a class path: this unpacks the AARs that it resolved
# (target/aars-*.txt), puts their classes beside the app's (the tests' own AARs beside
# the tests'), and runs Debian's aapt over the app's and the AARs' resources, making R
# for each package and the resource apk that Robolectric reads the app from.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aars"
mkdir -p "$out/aars" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()

unpack() { # unpack AAR CLASSES_DIR
    local dir="$out/aars/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
}

main=$(tr ':' '\n' <"$out/aars-main.txt")
for aar in $main; do unpack "$aar" "$out/classes"; done
for aar in $(tr ':' '\n' <"$out/aars-test.txt"); do
    grep -qxF "$aar" <<<"$main" || unpack "$aar" "$out/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" \
    -F "$out/resources.apk"

cat >"$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.apk
android_custom_package=com.calculator.multiplecalculator
PROPERTIES
