#!/bin/bash
# Makes the R classes and the resource package with Debian's aapt.
#   build/aapt.sh <aars dir> <gen dir> <out dir>
# <aars dir> holds one unpacked AAR per folder (AndroidManifest.xml, res/).
# The app's res (src/main/res, with public.xml pinning the ids the code knows) comes first;
# each src/<part>/res with its src/<part>/AndroidManifest.xml gives one more R package
# (ru.evtatia.sdk.auth, ...); each AAR's res gives its library's R package.
# Writes <gen dir>/<package>/R.java for every package, <out dir>/resources.ap_ and
# <out dir>/test_config/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
AARS=$(realpath -m "$1"); GEN=$(realpath -m "$2"); OUT=$(realpath -m "$3")
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf "$GEN" "$OUT/libres"; mkdir -p "$GEN" "$OUT/libres" "$OUT/test_config/com/android/tools"
RES=(-S "$ROOT/src/main/res"); PKGS=()
for m in "$ROOT"/src/*/AndroidManifest.xml; do
  d=$(dirname "$m"); [ "$d" = "$ROOT/src/main" ] && continue
  RES+=(-S "$d/res"); PKGS+=("$(pkg_of "$m")")
done
# Library res: a copy in the forms aapt 1 reads (see aapt-libres.pl).
for d in "$AARS"/*/; do
  n=$(basename "$d"); p=$(pkg_of "$d/AndroidManifest.xml" 2>/dev/null || true)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$OUT/libres/$n"
  perl "$ROOT/build/aapt-libres.pl" "$OUT/libres/$n"
  RES+=(-S "$OUT/libres/$n")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx 'fenbenor.me' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$OUT/resources.ap_"
# aapt writes a javadoc for each styleable entry; the sources compile the same without them.
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
# The android:lStar entries that aapt-libres.pl strips go back into the styleables (aapt-lstar.pl).
perl "$ROOT/build/aapt-lstar.pl" "$AARS" "$GEN"
cat > "$OUT/test_config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=fenbenor.me
PROPS
