#!/usr/bin/env bash
# Turns the AAR dependencies that maven-dependency-plugin copied into
# target/aars/{main,test} into something a plain Maven build can use:
#   1. unzips each AAR into target/aar/<scope>/<artifact>-<version>/
#      (AARs of the main scope that still reference the old support library,
#      android.support.v4/v7/design, are first rewritten by Jetifier)
#   2. extracts classes.jar (and libs/*.jar) of compile/runtime AARs into
#      target/classes and of test-scope AARs into target/test-classes
#      (Maven puts no AAR on a class path; target/classes is on both the
#      compile and the test class path)
#   3. patches the libraries' res/ for Debian's aapt (v1), which rejects some
#      aapt2-only syntax
#   4. merges the libraries' components into the manifest (target/AndroidManifest.xml)
#   5. runs aapt once for the app and all library res/ dirs: R.java for the app
#      package and (via --extra-packages) every library package, plus
#      target/resources.ap_ (binary resources) for Robolectric.
set -euo pipefail

basedir=$1          # ${project.basedir}
target=$2           # ${project.build.directory}
framework=$3        # framework-res.apk (android.jar equivalent for aapt)
app_pkg=$4          # app package for the R class

manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
gen=$target/generated-sources/aapt

for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  mkdir -p "$out" "$target/aar/$scope"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/$scope/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    pkg=$(grep -oP 'package="\K[^"]+' "$dir/AndroidManifest.xml")
    if [ $scope = main ] && [[ $pkg != androidx.* ]] && [ -f "$dir/classes.jar" ] &&
       [ "$(unzip -p "$dir/classes.jar" | grep -acE 'android/support/(v[0-9]+|design)/')" -gt 0 ]; then
      mkdir -p "$target/aars/jetified"
      jetified=$target/aars/jetified/$(basename "$aar")
      java -cp "$target/jetifier-lib/*" "$basedir/src/build/Jetify.java" "$aar" "$jetified"
      echo "jetified $(basename "$aar")"
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$jetified" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
  done
done

# aapt arguments: app res first (highest priority), then every library res dir
res_args=(-S "$app_res")
pkgs=()
for dir in "$target"/aar/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt (v1) does not know <id name=".."/> (aapt2 shorthand) and rejects a
  # format= on android: attributes inside <declare-styleable>
  { grep -rlE '<id |<attr[^>]*name="android:' "$dir/res" --include='*.xml' || true; } | while read -r f; do
    perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
                  s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
                  s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g' "$f"
  done
  # aapt (v1) fails on forward references "@id/x" to ids declared later; "@+id/x" is equivalent
  { grep -rl '"@id/' "$dir/res" --include='*.xml' || true; } | { grep -v '/values' || true; } | while read -r f; do
    perl -pi -e 's/"\@id\//"\@+id\//g' "$f"
  done
  res_args+=(-S "${dir}res")
  pkgs+=("$(grep -oP 'package="\K[^"]+' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${pkgs[*]}")

# the merged manifest: the app's, with the components the libraries declare (their activities,
# providers and services) added to its <application>, as the Android build's manifest merger does
merged=$target/AndroidManifest.xml
components=""
for lib in "$target"/aar/main/*/AndroidManifest.xml; do
  components+=$(perl -0ne 'print $1 if /<application[^>]*>(.*?)<\/application>/s' "$lib")
done
components=${components//'${applicationId}'/$app_pkg}
APP_COMPONENTS=$components perl -0pe 's/(\s*<\/application>)/$ENV{APP_COMPONENTS}$1/' "$manifest" > "$merged"
manifest=$merged

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" \
  -I "$framework" \
  --custom-package "$app_pkg" --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
echo "aapt: R.java for $app_pkg and ${#pkgs[@]} library packages, $(unzip -l "$target/resources.ap_" | tail -1 | awk '{print $2}') files in resources.ap_"
