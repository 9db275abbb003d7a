#!/usr/bin/env bash
# Android resources without the SDK: aapt (v1, Debian package `aapt`) links src/main/res plus every
# unpacked AAR's res/ against Debian's framework-res.apk (API 29), writes R.java for the app package
# and for every library package, packages a resources APK, and points Robolectric at it through
# com/android/tools/test_config.properties (the file AGP writes for includeAndroidResources).
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin unpacked the AARs.
set -euo pipefail
shopt -s nullglob
B=${BUILD_DIR:-target}
AAPT=${AAPT:-aapt}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${MAX_RES_API:-29}          # res folders qualified -vNN with NN > this are dropped (API 29 can't link them)
APP_PKG=${APP_PKG:-}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

A=$B/aar; OUT=$B/android; GEN=$B/generated-sources/r
mkdir -p "$A"
# 1. unzip each AAR (copied by maven-dependency-plugin:copy-dependencies) into $A/<group.artifact-version>/
for f in "$B"/aar-files/*.aar; do
  d="$A/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "$(readlink -f "$f")"); fi
done
# drop unpacked AARs that are no longer dependencies
for d in "$A"/*/; do [ -e "$B/aar-files/$(basename "$d").aar" ] || rm -rf "$d"; done
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/libres" "$OUT/assets" "$GEN"
[ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"   # "merged" manifest = the app's (library manifests not merged)
[ -n "$APP_PKG" ] || APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

# aapt1 wants @+id/ on forward references that aapt2 accepts as @id/: rewrite in copies of every
# non-values XML (app and libraries). The app's res is copied to $OUT/appres (errors name that copy).
fix_xml() { find "$1" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'; }
cp -r src/main/res "$OUT/appres"; fix_xml "$OUT/appres"
resargs=(-S "$OUT/appres")
extra=()
dropped=()
for d in "$A"/*/; do
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library's classes use <its package>.R when it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then extra+=("$pkg"); fi
  [ -d "$d/res" ] || continue
  mkdir -p "$OUT/libres/$n"
  for rd in "$d"/res/*/; do
    q=$(basename "$rd")
    v=$(echo "$q" | grep -oE -- '-v[0-9]+' | tr -dc 0-9 || true)
    if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then dropped+=("$n/$q"); continue; fi
    cp -r "$rd" "$OUT/libres/$n/$q"
  done
  # AARs are built with aapt2; rewrite the two aapt2-only spellings aapt1 rejects:
  #  <id name="x"/>  -> <item type="id" name="x"/>
  #  <attr name="android:foo" format="..."/> (re-declaring a framework attr) -> drop the format
  for vx in "$OUT/libres/$n"/values*/*.xml; do
    perl -0pi -e 's{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
                  s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{$1$2}g;
                  s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
                  s{<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g' "$vx"
  done
  fix_xml "$OUT/libres/$n"
  resargs+=(-S "$OUT/libres/$n")
done
[ ${#dropped[@]} -gt 0 ] && echo "android-res: dropped res folders qualified above API $MAX_API: ${dropped[*]}"
pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${resargs[@]}" -A "$OUT/assets" \
  -I "$FW" -J "$GEN" --extra-packages "$pkgs" \
  -F "$OUT/resources.ap_"

# BuildConfig, as the Android build would generate it
mkdir -p "$GEN/${APP_PKG//.//}"
cat > "$GEN/${APP_PKG//.//}/BuildConfig.java" <<J
package $APP_PKG;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$APP_PKG";
}
J
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(readlink -f "$OUT/AndroidManifest.xml")
android_resource_apk=$(readlink -f "$OUT/resources.ap_")
android_merged_assets=$(readlink -f "$OUT/assets")
android_custom_package=$APP_PKG
P
echo "android-res: R.java for $APP_PKG + $(echo "$pkgs" | tr ':' '\n' | grep -c .) library packages; $OUT/resources.ap_"
