#!/usr/bin/env bash
# Build preparation, run by maven-antrun in generate-sources:
# unpack the AARs (jetifying the support-library ones), put their classes on the class paths,
# run Debian's aapt over the app's and the libraries' resources (R classes + the resources apk for Robolectric).
set -euo pipefail
T=target
AARS=$T/aars
mkdir -p $AARS $T/classes $T/test-classes

if [ ! -f $T/aars.stamp ] || [ -n "$(find $T/aar-files -newer $T/aars.stamp -name '*.aar' | head -1)" ]; then
  rm -rf $AARS && mkdir -p $AARS
  for aar in $T/aar-files/all/*.aar; do
    name=$(basename "$aar" .aar)
    src="$aar"
    case "$name" in androidx.*|com.google.android.material.*) ;; *)
      tmp=$(mktemp -d); unzip -q -o "$aar" -d "$tmp"
      hits=0
      [ -f "$tmp/classes.jar" ] && hits=$(unzip -p "$tmp/classes.jar" | grep -c 'android/support' || true)
      [ -d "$tmp/res" ] && hits=$((hits + $(grep -rc 'android\.support' "$tmp/res" | awk -F: '{s+=$2} END {print s+0}' || true)))
      rm -rf "$tmp"
      if [ "$hits" -gt 0 ]; then
        echo "jetify $name"
        "$JAVA" -cp "$JETIFIER_CP" tools/Jetify.java "$aar" "$T/$name-jetified.aar"
        src="$T/$name-jetified.aar"
      fi;;
    esac
    unzip -q -o "$src" -d "$AARS/$name"
    if [ -f "$T/aar-files/main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    for jar in "$AARS/$name/classes.jar" "$AARS/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$dest" -x 'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]  # 11: nothing to exclude
    done
  done
  touch $T/aars.stamp
fi

if [ ! -f $T/app.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $T/app.ap_ | head -1)" ] \
   || [ $T/aars.stamp -nt $T/app.ap_ ]; then
  res_args=(-S src/main/res)
  pkgs=()
  for d in $AARS/*; do
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(grep -o "package=\"[^\"]*\"" "$d/AndroidManifest.xml" | head -1 | cut -d\" -f2)")
    fi
  done
  extra=$(IFS=:; echo "${pkgs[*]}")
  rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
    "${res_args[@]}" -A src/main/assets --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
    -J $T/generated-sources/aapt -F $T/app.ap_
fi

cfg=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP_PACKAGE
PROPS
