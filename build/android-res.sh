#!/usr/bin/env bash
# Unpack the AARs copied by maven-dependency-plugin, put their classes on the class path
# (target/classes, test-only AARs: target/test-classes), generate R.java for the app, the extra
# packages and every AAR package with aapt, build the resource APK and Robolectric's test_config.
# usage: android-res.sh <app-package> <extra-packages, ':'-separated> <jar/apk for aapt -I>
set -euo pipefail
APP_PKG="$1"; EXTRA="${2:-}"; FRAMEWORK="$3"
T=target; X=$T/aar-x
rm -rf "$X" $T/generated-sources/r $T/android/resources.ap_
mkdir -p "$X/main" "$X/test" $T/classes $T/test-classes $T/generated-sources/r $T/android src/main/assets
unpack() { # $1 = aar, $2 = dir to unpack into, $3 = class output dir
  mkdir -p "$2"
  unzip -q -o "$1" -d "$2" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$3" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; }
  done
  return 0
}
for a in $T/aars/main/*.aar; do unpack "$a" "$X/main/$(basename "$a" .aar)" $T/classes; done
for a in $T/aars/test/*.aar; do
  n=$(basename "$a" .aar); [ -f "$T/aars/main/$n.aar" ] || unpack "$a" "$X/test/$n" $T/test-classes
done

# Patch AAR resources that the old aapt (aapt1) cannot read (aapt2-era syntax).
VALUES=$(find "$X" -path '*/res/values*' -name '*.xml')
[ -n "$VALUES" ] && printf '%s\n' $VALUES | xargs sed -i -E \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# aapt1 wants @+id for an id first seen in a reference
find "$X" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
# <macro name="X">V</macro>: inline V wherever @macro/X is used, then drop the macro
for v in $(printf '%s\n' $VALUES | xargs grep -l '<macro ' || true); do
  d=${v%%/res/*}
  sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([\"<]\\)#\2\\1#g|p' "$v" > "$d/macros.sed"
  grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
  sed -i '/<macro /d' "$v"
done

# app res first (first -S wins), then every AAR's res; R classes for every AAR package
RES=(-S src/main/res); PKGS="$EXTRA"
for d in "$X"/main/* "$X"/test/*; do
  # The old support library is there for ShowcaseView's classes only; its attributes clash with
  # AndroidX core's.
  case "$d" in */com.android.support.*) continue;; esac
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v -x -e '' -e "$APP_PKG" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES[@]}" -A src/main/assets \
  --custom-package "$APP_PKG" --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/android/resources.ap_

# Robolectric (binary resources) reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$APP_PKG
EOP
