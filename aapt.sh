#!/usr/bin/env bash
# Builds the app's resources; run from the project root (the pom runs it in generate-sources) after
# `maven-dependency-plugin:copy-dependencies` has put every AAR into target/aars.
# 1. unzips each AAR and puts its classes.jar contents into target/classes (Maven puts no AAR on a class path);
# 2. compiles src/main/res together with the AARs' res/ with Debian's aapt into
#    target/generated-sources/r (R.java for the app and for every library package) and target/resources.ap_;
# 3. writes com/android/tools/test_config.properties so Robolectric loads those binary resources.
# Needs: apt-get install aapt android-framework-res (aapt 10, framework API 29).
set -euo pipefail
APP_PACKAGE=com.obvotra.group.rockbooster
t=$PWD/target
mkdir -p "$t/generated-sources/r" "$t/classes/com/android/tools"
res=(-S src/main/res); pkgs=()
for a in "$t"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  # keep META-INF/*.kotlin_module: without them Kotlin cannot see a library's top-level functions (lifecycleScope...)
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && unzip -qqo "$d/classes.jar" -x 'META-INF/MANIFEST.MF')
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the old support library (needed by SlidingUpPanel's classes) comes for its classes only: its res repeat androidx.core's
  if [ -d "$d/res" ] && [[ $pkg != android.support.* ]]; then
    # aapt 1 reads <item type="id">, not <id>; it refuses a format on a framework attr, and attrs newer than its framework (API 29)
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"/>##g' {} +
    # aapt 1 wants an id declared before a layout refers to it
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$pkg")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
P
