#!/bin/bash
# Compiles src/main/res with the resources of every unpacked AAR into target/resources.ap_ and R.java,
# and puts each AAR's classes on the class path (target/classes).
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
args=(); pk=()
for a in $T/aars/*.aar; do n=$T/aars/$(basename "$a" .aar); [ -d "$n" ] || (mkdir -p "$n" && unzip -qo "$a" -d "$n"); done
for d in $T/aars/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x "META-INF/*" 2>/dev/null)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "../../$j" -x 'META-INF/*'); done
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
pk+=(com.sdk.interaction.interactionidentity com.unionpay.fasteid cn.aguai.com.easylib)
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.elrazo.hz.hm\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
