#!/usr/bin/env bash
# Runs inside the Maven build (generate-sources): makes aapt v1 accept the libraries' resources,
# then makes R for the app and every library, and the resource APK that Robolectric loads.
# Usage: scripts/resources.sh <build dir>   (the AARs are in <build dir>/aars)
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
aars=$out/aars
libres=$out/libres
gen=$out/generated-sources/r
rm -rf "$libres" "$gen" "$out/aar-classes" "$out/aar-res"
mkdir -p "$libres" "$gen" "$out/aar-classes" "$out/test-classes/com/android/tools"

res_args=()
packages=(app.ui.binding com.qq.e)
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar-res/$name/
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out/aar-classes"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    cp -r "$dir/res" "$libres/$name"
    # aapt v1: <id name=.../> as <item type="id">, no format on android: attrs, forward @id references in layouts.
    find "$libres/$name" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#(<attr[^>]*)\s+format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' {} +
    find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$libres/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

assets=()
rm -rf "$out/aar-classes/META-INF"
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=src/main/assets
android_custom_package=com.wf.qd
PROPS
