#!/usr/bin/env bash
# Unpacks the AARs in target/dependency, their classes into target/classes, then has aapt make R
# for the app and each AAR's package, and the resource apk that Robolectric loads.
set -eu
t=$PWD/target
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/dependency/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  [ ! -f "$d/classes.jar" ] || (cd "$t/classes" && jar xf "$d/classes.jar" && rm -rf META-INF)
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
