#!/usr/bin/env bash
# The Android resources step of the Maven build (generate-sources): unpacks the AARs that the
# dependency plugin copied, runs Debian's aapt once over the app's res/ and every AAR's res/ to make
# R for each package and the resources.ap_ that Robolectric loads, puts each AAR's classes on the
# class path, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
app=$top/src/main
aars=$target/aars
unpacked=$target/aar
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
# The R packages the code imports, besides the manifest's own.
app_packages=com.lorvelix.fit.fitmoudle:com.lorvelix.fit.fitmoudle10:com.lorvelix.fit.fitmoudle11.video:com.lorvelix.fit.fitmoudle12:com.lorvelix.fit.fitmoudle13.shop:com.lorvelix.fit.fitmoudle2:com.lorvelix.fit.fitmoudle3.video:com.lorvelix.fit.fitmoudle4:com.lorvelix.fit.fitmoudle7:com.lorvelix.fit.fitmoudle8:com.lorvelix.fit.uicommon

mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=$app_packages
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Test-only AARs go on the test class path.
    case $name in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    touch "$dir"
  fi
  # androidx.core is support-compat under its new name: its resources are the same, and aapt
  # refuses their second definition, so its R is made from support-compat's.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $name != androidx.core.* ]]; then
    res_args+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$package" ] && packages=$packages:$package
done

assets_args=()
[ -d "$app/assets" ] && assets_args=(-A "$app/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$app/AndroidManifest.xml" -S "$app/res" "${res_args[@]}" \
  "${assets_args[@]}" --auto-add-overlay -I "$framework" --extra-packages "$packages" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$app/AndroidManifest.xml
android_custom_package=com.lorvelix.fit
PROPS
