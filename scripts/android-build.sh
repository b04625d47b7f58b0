#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, makes R and the resource apk with Debian's aapt, and writes
# the test_config.properties through which Robolectric finds the app.
# Usage: android-build.sh <project basedir> <build directory>
set -euo pipefail
base=$1; out=$2
aars=$out/aars; unpacked=$out/aar
mkdir -p "$unpacked" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=(); packages=()
for scope_dir in "$aars"/*/; do
  scope=$(basename "$scope_dir")
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit code 11: nothing left to unpack once META-INF is left out (an umbrella AAR)
        [ -e "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; }
      done
    fi
    [ "$scope" = test ] && continue
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done
assets_args=(); [ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" \
  "${assets_args[@]}" --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.smart.smarthub
PROPS
