#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of the AARs that
# maven-dependency-plugin copied into target/aars on the class paths, compiles the resources with
# Debian's aapt against its framework-res.apk, writes the R classes the libraries need at run time,
# and tells Robolectric where the compiled resources are.
set -euo pipefail
T=target
rm -rf $T/aar $T/aapt $T/generated-sources/aapt
mkdir -p $T/aar $T/aapt $T/generated-sources/aapt $T/classes $T/test-classes \
  $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/MANIFEST.MF'
    done
    [ $scope = main ] && [ -d "$d/res" ] || continue
    # aapt v1 with the API 29 framework rejects some newer resource forms: adapt the copies.
    find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?' \
      -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/aapt -F $T/aapt/resources.ap_
# The app keeps its own R.java, whose ids res/values/public.xml pins.
rm $T/generated-sources/aapt/com/example/signinapp/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.signinapp
EOF
