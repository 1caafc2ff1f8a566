#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR to target/aar. Puts the AARs' classes on the class path (unzipped into target/classes),
# compiles src/main/res plus the AARs' res with aapt v1 into R.java files (the app's package and each
# library's) and a resource APK, and writes the test_config.properties that Robolectric reads.
# Needs: apt-get install -y aapt android-framework-res (unzip is on the image).
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] && command -v aapt >/dev/null || { echo "android-res.sh: run apt-get install -y aapt android-framework-res" >&2; exit 1; }
t=$PWD/target; gen=$t/generated-sources/aapt; cfg=$t/test-classes/com/android/tools
rm -rf "$t/aar/x" "$gen"; mkdir -p "$t/classes" "$gen" "$cfg"
res=(); pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is a source file of the app (src/main/java/androidx/cardview/R.java)
  [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
done
# aapt v1 rejects three aapt2-era forms found in appcompat 1.3 / material 1.4 / constraintlayout 2.0 /
# lifecycle 2.3 / savedstate 1.1 (and are no-ops on older AARs): <id name=".."/>, a format= on an
# android: attr inside declare-styleable, and @id/ references to an id that is declared later in a layout.
sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
       -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$t"/aar/x/*/res/values*/*.xml
find "$t"/aar/x/*/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# The first -S wins on a clash, so the app's res/ comes first.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -A src/main/assets -J "$gen" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
PROPS
