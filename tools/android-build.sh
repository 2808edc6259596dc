#!/bin/bash
# Runs in generate-sources: puts the classes of the androidx AARs on the class path, compiles the
# manifest, resources and assets with Debian's aapt (R for com.qy.base), and tells Robolectric where
# they are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
unpack() { # $1: folder of AARs, $2: classes folder; AARs already unpacked for main are skipped
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" != "$target/aars/main" ] && [ -e "$target/aars/main/${aar##*/}" ] && continue
        rm -rf "$target/aar-tmp" && mkdir -p "$target/aar-tmp"
        unzip -q -o "$aar" classes.jar -d "$target/aar-tmp" 2>/dev/null || continue
        unzip -q -o "$target/aar-tmp/classes.jar" -d "$2"
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    rm -rf "$target/aar-tmp"
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

mkdir -p "$target/generated-sources/aapt" "$target/android"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/android/resources.ap_" -m -J "$target/generated-sources/aapt" --custom-package com.qy.base

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/android/resources.ap_
android_custom_package=com.android.boot
PROPS
