#!/usr/bin/env bash
# Maven's generate-sources step: unpacks each .aar copied into $1/aars (classes into
# $1/aar-classes and $1/classes, test-scope ones into $1/test-classes, res into $1/aar-res), runs Debian's aapt over the app's and the libraries'
# resources (R.java into $1/generated-sources/r, the resource apk into $1/resources.ap_) and
# writes the config Robolectric reads to load them.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$target/aar-res" "$target/aar-classes" "$gen"
mkdir -p "$target/aar-res" "$target/aar-classes" "$target/classes" "$gen"

packages=()
resdirs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-res/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/aar-classes" -x 'META-INF/*' 2>/dev/null
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/*'
    done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$package")
    fi
    if [ -d "$dir/res" ]; then
        # aapt1 does not read three aapt2-era forms: rewrite them in the unpacked copy.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        resdirs+=(-S "$dir/res")
    fi
done
# javac and the tests find them in the output folder; Kotlin, which leaves that folder off its
# classpath, in aar-classes (see pom.xml).
cp -a "$target/aar-classes/." "$target/classes/"
# Test-scope aars (androidx.test): their classes only, for the test classpath.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    unzip -p "$aar" classes.jar >"$target/test-lib.jar"
    unzip -qo "$target/test-lib.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || true
    rm -f "$target/test-lib.jar"
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'live.twodimens.wallpaper' | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${resdirs[@]}" \
    -A "$root/src/main/assets" \
    -I "$framework" \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$extra" >"$target/aapt.log" 2>&1 || { cat "$target/aapt.log"; exit 1; }

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat >"$config/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
EOF
