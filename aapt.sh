set -e
cd "$(dirname "$0")"
# $1: the build directory (target by default).
T=$(realpath -m "${1:-target}"); mkdir -p $T/generated-sources/r $T/classes
for f in $T/aar/*.aar; do
  d=$T/aars/$(basename "$f" .aar); [ -d "$d" ] && continue
  mkdir -p "$d" && (cd "$d" && jar xf "$f") && [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$d/classes.jar")
done
find $T/aars -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
# aapt 1 knows framework attributes up to API 29: android:lStar (API 31) is dropped here and
# its styleable index is pointed at the library's own lStar after R.java is written.
find $T/aars -path '*/res/values*/*.xml' -exec sed -i -E 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
# aapt 1 rejects a framework attribute redeclared with a format (constraintlayout) and the
# framework attributes of API 31 and later (the -v31+ folders): both are left out here. It
# also wants an id declared before a layout refers to it, so layouts declare every id they use.
find $T/aars -path '*/res/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
find $T/aars -type d -path '*/res/*-v3[1-9]*' -prune -exec rm -rf {} +
find $T/aars -path '*/res/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
# The libraries' assets (pdfbox's fonts and glyph lists among them) and the app's own, merged as
# a device's APK holds them: packed by aapt and read by Robolectric.
rm -rf $T/assets && mkdir -p $T/assets
for d in $T/aars/*/assets src/main/assets; do [ -d "$d" ] && cp -r "$d/." $T/assets/; done
S=""; P=""
for d in $T/aars/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$pkg" ] && [ -d "$d/res" ] && P="$P:$pkg"
done
# The code also names the R classes of its own library modules; they get the app's resources.
P="$P:com.elrino:com.elrino.base:com.elrino.common:com.elrino.core.ads:com.elrino.core.processing.image:com.elrino.libstickerview:com.cyrilix.control"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/resources.ap_ 
find $T/generated-sources/r -name R.java -exec sed -i -E 's#(public static (final )?int ColorStateListItem_lStar ?= ?([0-9]+);)#\1 public static \2int ColorStateListItem_android_lStar=\3;#' {} +
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenbenix.simplescan.scanpdf
P
