#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (target/aar/main, target/aar/test): their classes go
# into target/classes (or target/test-classes), their res/ is made readable for Debian's aapt v1, and aapt
# builds R for the app and every library package plus the resource table Robolectric loads.
set -euo pipefail
base=$1; target=$2
x=$target/aar-x
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aapt"

unpack_classes() { # aar-dir dest
  local d=$1 dest=$2 rc
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -qo "$j" -d "$dest" || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || return $rc
  done
}

if [ ! -f "$x/.done" ]; then
  for kind in main test; do
    for aar in "$target/aar/$kind"/*.aar; do
      [ -f "$aar" ] || continue
      name=$(basename "$aar" .aar)
      if [ $kind = test ] && [ -d "$x/main/$name" ]; then continue; fi
      d=$x/$kind/$name
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      if [ $kind = main ]; then unpack_classes "$d" "$target/classes"; else unpack_classes "$d" "$target/test-classes"; fi
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
          's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g'
        find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
      fi
    done
  done
  touch "$x/.done"
fi

args=(); pkgs=()
for d in "$x"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/aapt/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/aapt/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_" \
  --extra-packages "$extra"
cp "$base/src/main/AndroidManifest.xml" "$target/aapt/AndroidManifest.xml"
