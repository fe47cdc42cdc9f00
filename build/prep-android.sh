#!/usr/bin/env bash
# Android build step run by Maven at generate-sources (no Android SDK, no Gradle here):
# unpacks the AARs that copy-dependencies put in target/aars onto the class path, compiles
# src/main/res, the libraries' res and the assets with Debian's aapt into R classes and a resource
# apk, and points Robolectric at that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-x" "$T/generated-sources/r"

res_dirs=()
packages=(com.elvalia.portraitlib)
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # The test runner's own AARs go to the test class path, the rest to the main one.
        case "$name" in monitor-*|espresso-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d "$out" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>&1 | { grep -v 'caution: excluded' || true; }
        done
        touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=("$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # An R class is needed for each library package whose code reads its own R.
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" 2>/dev/null | grep -ac "${pkg//.//}/R\\$" >/dev/null; then
        packages+=("$pkg")
    fi
done

# The first -S wins: the app's res, then the high-level libraries before the core ones.
ordered=(src/main/res)
for prefix in material appcompat-resources appcompat; do
    for d in "${res_dirs[@]}"; do case "$(basename "$(dirname "$d")")" in $prefix-[0-9]*) ordered+=("$d") ;; esac; done
done
for d in "${res_dirs[@]}"; do
    case "$(basename "$(dirname "$d")")" in material-[0-9]*|appcompat-resources-[0-9]*|appcompat-[0-9]*) ;; *) ordered+=("$d") ;; esac
done
args=()
for d in "${ordered[@]}"; do args+=(-S "$d"); done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${args[@]}" \
    -A src/main/assets --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
