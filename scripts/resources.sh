#!/usr/bin/env bash
# Build step: puts the unpacked AARs' classes on the classpath, makes their res/ readable by
# Debian's aapt (aapt1), compiles the app's and the libraries' resources into R classes with
# constant ids and a resource package, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

stamp="$target/res-libs/.done"
libs=$(ls "$target"/aar-files "$target"/support-aar-files "$target"/test-aar-files)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$libs" ]; then
  rm -rf "$target/res-libs" "$target/aar" "$target/test-aar"; mkdir -p "$target/res-libs"
  # AARs on the old support library become androidx ones (classes and res) with Jetifier.
  mkdir -p "$target/jetified-aar-files"
  for f in "$target"/support-aar-files/*.aar; do
    java -cp "$target/jetifier/*" "$base/scripts/Jetify.java" "$f" "$target/jetified-aar-files/$(basename "$f")"
  done
  for kind in aar jetified-aar test-aar; do
    dir="$target/${kind#jetified-}"; mkdir -p "$dir"; for f in "$target/$kind-files"/*.aar; do unzip -qo "$f" -d "$dir/$(basename "$f" .aar)"; done
  done
  for dir in "$target"/aar/*/ "$target"/test-aar/*/; do
    name=$(basename "$dir")
    out="$target/classes"; case "$dir" in */test-aar/*) out="$target/test-classes";; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
    case "$dir" in */test-aar/*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      mkdir -p "$target/res-libs/$name" && cp -r "$dir/res" "$target/res-libs/$name/"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 > "$target/res-libs/$name.package"
    fi
  done
  # aapt1 does not know some newer forms: rewrite them on the copies.
  find "$target/res-libs" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
    -e '/<macro /d' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
  find "$target/res-libs" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  echo "$libs" > "$stamp"
fi

args=(-S "$base/src/main/res")
packages=()
for p in "$target"/res-libs/*.package; do
  args+=(-S "${p%.package}/res"); packages+=("$(cat "$p")")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M "$base/src/main/AndroidManifest.xml" \
  "${args[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
