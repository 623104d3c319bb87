#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
#  1. unpack the AARs copied to target/aars: classes onto the class path (target/classes), res/ for aapt;
#  2. Debian's aapt makes R.java for ru.likemobile.basegibdd and for every library package, and the
#     resource package that Robolectric loads (binary resources, named in test_config.properties);
#  3. gcc builds stubs/native/native-lib.c into target/native/libnative-lib.so for this machine.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt and $framework are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# kapt regenerates only part of Dagger's output over an earlier build's (it sees the old classes):
# the project's classes and kapt's output start clean each time.
rm -rf "$target/kaptStubs" "$target/generated-sources/kapt" "$target/generated-sources/kaptKotlin" \
  "$target/classes/com/example" "$target/classes/ru" "$target/classes/stubs" "$target/maven-status"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/native"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  # support-compat's resources are androidx core's under the same names (one format differs); the
  # androidx copy serves both R classes.
  case "$dir" in *support-compat-*) ;; *)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^$' | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=ru.likemobile.basegibdd
EOF

if [ -f "$root/stubs/native/native-lib.c" ]; then
  java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$target/native/libnative-lib.so" "$root/stubs/native/native-lib.c"
fi
