#!/usr/bin/env bash
# Builds the Android parts Maven can't: unpacks the AARs the pom lists, makes R and the resource
# APK with Debian's aapt, writes Robolectric's test_config.properties, then runs Maven with the
# given goals.  `bash build.sh test` builds and tests; `bash build.sh start` runs the launcher.
set -euo pipefail
cd "$(dirname "$0")"
T=target/aar
if [ ! -f $T/classes-all.jar ]; then
  mvn -B -q dependency:copy@aars
  rm -rf $T/classes
  mkdir -p $T/classes
  for a in $T/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    # aapt v1 can't read the short <id name="x"/> form
    [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' "$d/res/values/values.xml"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  done
  (cd $T/classes && jar cf ../classes-all.jar .)
fi
RES=() PKGS=()
for d in $T/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p target/generated-sources/r target/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > target/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=bramevik.prophet.astrology.malayalam
P
if [ "${1:-}" = start ]; then
  exec mvn -B -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
fi
exec mvn -B "$@"
