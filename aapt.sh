#!/bin/sh
# Unpacks the AARs that Maven copied into $T/aars, puts their classes on the class path ($T/classes)
# and generates R for the app and every AAR package with Debian's aapt. Usage: sh aapt.sh TARGET_DIR FRAMEWORK_RES
set -e
T=$1; FRAMEWORK=$2
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=''; PKGS='com.oh.app.common:com.oh.app.smartlock'
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "$d/classes.jar"); fi
  if [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"
