#!/usr/bin/env bash
# Builds the app with Maven after preparing what Maven cannot do itself:
#   A. fetch the AARs named in pom.xml (with their AAR dependencies), merge their classes into
#      $BUILD_DIR/libs/aar-classes.jar and unpack their resources;
#   B. link src/main/res with the AARs' resources through aapt: R classes for the app, its own
#      libraries and every AAR package, the binary resource apk and the manifest for Robolectric;
#   C. copy the sources that compile (all but those in build/excluded.txt) to $BUILD_DIR/src and run Maven.
# Usage: bash build.sh compile | test [maven args, e.g. -Dtest=Name] | start | prepare
# BUILD_DIR (default: target) lets several builds run side by side.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")" && pwd)
cd "$ROOT"
BD=${BUILD_DIR:-target}
mkdir -p "$BD"
BD=$(cd "$BD" && pwd)
MVN=(mvn -B -Dstyle.color=never -Dbuild.dir="$BD")
Q=-q
# aapt links against the framework resources of android-all 14 (API 34): Debian's framework-res
# (API 29) lacks attributes that the AndroidX resources name (android:lStar); 15's table aapt can't read.
FRAMEWORK=org.robolectric:android-all:14-robolectric-10818077
PARCELIZE=org.jetbrains.kotlin:kotlin-parcelize-compiler:$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
APP_PACKAGE=de.bradetor.mobil.service
# packages of the project whose R the code reads; each AAR's own package is added below
R_PACKAGES="de.bradetor.mobil.commons de.bradetor.mobil.foundation de.velvorio.ms.util.trampolin
 de.velvorio.ms.util.schnipsel de.velvorio.ms.util.kiste de.velvorio.ms.util.blitzdings
 de.velvorio.ms.util.blitzdings.core de.velvorio.ms.util.blitzdings.honeywellfused
 de.velvorio.ms.util.blitzdings.services.nfc de.velvorio.ms.util.blitzdings.services.seuic
 de.velvorio.ms.util.blitzdings.services.unitech de.velvorio.ms.util.blitzdings.services.zebra
 de.velvorio.ms.util.blitzdings.ui.vision"

log() { echo "[build] $*" >&2; }

step_libs() {
  local stamp="$BD/libs/.stamp" sum
  sum=$(sha1sum pom.xml build/fix-aar-res.py | sha1sum | cut -c1-40)
  [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && return 0
  log "fetching AARs"
  rm -rf "$BD/aars" "$BD/aar" "$BD/libs"
  mkdir -p "$BD/aars" "$BD/aar" "$BD/libs/merged"
  "${MVN[@]}" $Q -P fetch dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$BD/aars"
  "${MVN[@]}" $Q -P fetch dependency:copy -Dartifact="$FRAMEWORK" -DoutputDirectory="$BD/libs"
  mv "$BD/libs"/android-all-*.jar "$BD/libs/framework.jar"
  "${MVN[@]}" $Q -P fetch dependency:copy -Dartifact="$PARCELIZE" -DoutputDirectory="$BD/libs" -Dmdep.stripVersion=true
  local a n
  for a in "$BD"/aars/*.aar; do
    n=$(basename "$a" .aar)
    mkdir -p "$BD/aar/$n"
    unzip -qo "$a" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$BD/aar/$n" 2>/dev/null || true
    for j in "$BD/aar/$n/classes.jar" "$BD"/aar/"$n"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$BD/libs/merged" 2>/dev/null || true; }
      # Kotlin finds the top-level functions of a library through its module file
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$BD/libs/merged" 2>/dev/null || true; }
    done
  done
  python3 build/fix-aar-res.py "$BD/aar"
  (cd "$BD/libs/merged" && jar cf ../aar-classes.jar .)
  rm -rf "$BD/libs/merged"
  echo "$sum" > "$stamp"
}

step_res() {
  log "linking resources"
  local manifest=src/main/AndroidManifest.xml out="$BD/res" pkgs="" args=() d p
  rm -rf "$out"; mkdir -p "$out/r"
  if [ ! -f "$manifest" ]; then
    manifest="$out/FallbackManifest.xml"
    cat > "$manifest" <<EOF
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$APP_PACKAGE">
  <application android:name="$APP_PACKAGE.PDSApplication"/>
</manifest>
EOF
  fi
  sed "s/\${applicationId}/$APP_PACKAGE/g" "$manifest" > "$out/AndroidManifest.xml"
  [ -d src/main/res ] && args+=(-S src/main/res)
  for d in "$BD"/aar/*; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs:$p"
  done
  pkgs="$(echo $R_PACKAGES | tr ' ' ':')$pkgs"
  local assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$out/AndroidManifest.xml" \
    -I "$BD/libs/framework.jar" "${args[@]}" "${assets[@]}" -J "$out/r" \
    --extra-packages "$pkgs" -F "$out/resources.apk" > "$out/aapt.log" 2>&1 \
    || { grep -v '^warning\|: warning' "$out/aapt.log" | head -50 >&2; return 1; }
  mkdir -p "$BD/test-resources/com/android/tools"
  cat > "$BD/test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.apk
android_custom_package=$APP_PACKAGE
EOF
}

step_src() {
  log "collecting sources"
  local list="$BD/sources.txt"
  { find src/main/java stubs/android/src/main/java -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null || true; } | sort > "$list.all"
  grep -v '^\s*#' build/excluded.txt 2>/dev/null | sed 's/\s*$//' | grep . | sort -u > "$BD/excluded.sorted" || true
  comm -23 "$list.all" "$BD/excluded.sorted" > "$list"
  rm -rf "$BD/src.new"; mkdir -p "$BD/src.new"
  # the package directories of java/kotlin sources are kept below one root
  while IFS= read -r f; do
    case "$f" in stubs/android/src/main/java/*) r=${f#stubs/android/src/main/java/};; *) r=${f#src/main/java/};; esac
    mkdir -p "$BD/src.new/$(dirname "$r")"; cp -p "$f" "$BD/src.new/$r"
  done < "$list"
  rm -rf "$BD/test-src"; mkdir -p "$BD/test-src"
  # tests, with the replacement back-office server (stubs/server) that they and the start run in-process
  # (its resources are a test resource folder of the pom)
  { find src/test/java stubs/server/src/main/java -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null || true; } | sort | comm -23 - "$BD/excluded.sorted" |
    while IFS= read -r f; do r=${f#src/test/java/}; r=${r#stubs/server/src/main/java/}; mkdir -p "$BD/test-src/$(dirname "$r")"; cp -p "$f" "$BD/test-src/$r"; done
  (cd "$BD/res/r" && find . -name R.java | while read -r f; do mkdir -p "$BD/src.new/$(dirname "$f")"; cp "$f" "$BD/src.new/$f"; done)
  rm -rf "$BD/src"; mv "$BD/src.new" "$BD/src"
}

# SKIP_RES=1 keeps the resources of the last run (prune-excluded.sh compiles many times)
prepare() { step_libs; [ -n "${SKIP_RES:-}" ] && [ -f "$BD/res/resources.apk" ] || step_res; step_src; rm -rf "$BD/maven/classes"; }

cmd=${1:-compile}; shift || true
case "$cmd" in
  prepare) prepare ;;
  compile) prepare; "${MVN[@]}" $Q compile "$@" ;;
  test) prepare; "${MVN[@]}" test "$@" ;;
  # the start: StartApp runs the back-office server and the app's launcher activity, printing the screens
  start) prepare; "${MVN[@]}" test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -vE '^\[(INFO|WARNING)\]' ;;
  *) echo "usage: bash build.sh compile|test [maven args]|start|prepare" >&2; exit 2 ;;
esac
