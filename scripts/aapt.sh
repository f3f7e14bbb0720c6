#!/usr/bin/env bash
# Makes R and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res, and puts
# each AAR's classes where javac and the tests find them. Maven runs it in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/generated-sources/r $t/classes $t/test-classes
res=() pkgs=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-x/$n
  unzip -qo "$a" -d "$d"
  case $n in
    monitor-*|espresso-idling-resource-*) dest=$t/test-classes ;;
    *) dest=$t/classes ;;
  esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  [ "$dest" = $t/classes ] && [ -d "$d/res" ] || continue
  # aapt v1 rejects a few newer forms in library resources: rewrite them in these copies.
  rm -rf "$d"/res/*-v31
  find "$d/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g' {} +
  [ -d "$d/res/layout" ] && sed -i 's#"@id/#"@+id/#g' "$d"/res/layout*/*.xml
  res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
