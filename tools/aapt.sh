#!/bin/bash
# Unpacks the AARs Maven copied, sanitises their resources for Debian's aapt 1, puts their classes on the
# class path (target/classes) and makes R for the app and every library with aapt.
# Usage: tools/aapt.sh <project dir> <build dir>
set -e
B=$(cd "$1" && pwd); T=$2; mkdir -p "$T"; T=$(cd "$T" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
NEWATTRS="lStar"
JETIFY=" com.soundcloud.android.android-crop io.github.scwang90.refresh-layout-kernel com.trello.rxlifecycle2.rxlifecycle-components com.trello.rxlifecycle2.rxlifecycle-android "
mkdir -p "$T/aars" "$T/classes" "$T/jetified" "$T/generated-sources/r" "$T/generated-test-resources/aapt/com/android/tools"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$T/aars/$n"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; src="$f"
  if [[ "$JETIFY" == *" $n "* ]]; then
    java -cp "$T/jetifier-lib/*" "$B/tools/Jetify.java" "$f" "$T/jetified/$n.aar" >/dev/null; src="$T/jetified/$n.aar"
  fi
  (cd "$d" && jar xf "$src")
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e "s#<attr( format=\"[^\"]*\")? name=\"android:($NEWATTRS)\"( format=\"[^\"]*\")?/>##g" {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  rm -rf "$T/classes/META-INF"
  touch "$d/.done"
done
RES=(); PKGS=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -I "$FW" "${ASSETS[@]}" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -E \
  "s#^( *)public static (final )?int ([A-Za-z0-9_]+)_($NEWATTRS)( *)=( *)([0-9]+);#&\n\1public static \2int \3_android_\4=\7;#"
cat > "$T/generated-test-resources/aapt/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.obnotro.livchat
P
# Kotlin: the files listed in tools/kotlin-sources.txt (those that compile) go to kotlinc through $T/kt-src.
rm -rf "$T/kt-src"; mkdir -p "$T/kt-src"
grep -v '^#' "$B/tools/kotlin-sources.txt" 2>/dev/null | while read -r k; do
  [ -n "$k" ] && mkdir -p "$T/kt-src/$(dirname "$k")" && ln -s "$B/src/main/java/$k" "$T/kt-src/$k"; done
true
