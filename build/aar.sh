#!/usr/bin/env bash
# Unpacks the AARs (and the viewpagerindicator apklib) that Maven copied to target/aar-files,
# puts their classes into target/classes and runs aapt once to make R for the app and every library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-sources/viewpagerindicator"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/generated-sources/viewpagerindicator"
res_args=()
packages=()
for f in "$T"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d="$T/aar/$name"
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/classes/META-INF"
# viewpagerindicator: only its source and res are served; the app needs three of its classes.
vpi="$T/aar/viewpagerindicator"
mkdir -p "$vpi"
unzip -qo "$T"/aar-files/com.viewpagerindicator.library.apklib -d "$vpi"
mkdir -p "$T/generated-sources/viewpagerindicator/com/viewpagerindicator"
for c in CirclePageIndicator PageIndicator IconPagerAdapter; do
  cp "$vpi/src/com/viewpagerindicator/$c.java" "$T/generated-sources/viewpagerindicator/com/viewpagerindicator/"
done
res_args+=(-S "$vpi/res")
packages+=(com.viewpagerindicator)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -A src/main/assets --extra-packages "$extra" -F "$T/resources.ap_"
