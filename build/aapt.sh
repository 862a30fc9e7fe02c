#!/usr/bin/env bash
# Unpacks each aar (its classes onto the main or, for the test libraries, the test class path), then makes
# R.java (the app's and every library package's, one set of ids) and the binary resources with Debian's aapt
# from src/main/res and the aars' res/; last it tells Robolectric where they are.
#   aapt.sh <dir of aars> <R.java out> <resources .ap_> <framework-res.apk> <classes dir> <test classes dir>
set -euo pipefail
aars=$1 gen=$2 apk=$3 framework=$4 out=$5 testout=$6
top=$(cd "$(dirname "$0")/.." && pwd)
manifest=$top/src/main/AndroidManifest.xml
test_libs='^(monitor|espresso-idling-resource)$'
# packages whose R the first commit writes by hand (me.dm7) get their ids from public.xml instead
own='^me\.dm7\.'
res=(-S "$top/src/main/res") pkgs=(com.by.live.bylivesdk com.tencent.qcloud.tim.uikit)
mkdir -p "$out" "$testout/com/android/tools"
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) d=$aars/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  dest=$out; [[ $name =~ $test_libs ]] && dest=$testout
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [[ -f $j ]] && (cd "$dest" && jar xf "$j"); done
  [[ -d $d/res ]] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ -n $p && ! $p =~ $own && ! $name =~ $test_libs ]] && pkgs+=("$p")
done
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -A "$top/src/main/assets" "${res[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$apk"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.by.yuquan.app\n' \
  "$apk" "$manifest" > "$testout/com/android/tools/test_config.properties"
