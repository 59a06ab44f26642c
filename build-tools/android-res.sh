#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources).
#   android-res.sh <basedir> <builddir> <framework-res.apk> <resource-apk-out> [<own R packages, ':'-separated>]
# Needs: target/aars/main-aars.txt and target/aars/test-aars.txt, written just before by
# maven-dependency-plugin:build-classpath (paths of the resolved .aar files, ':'-separated).
# Does:
#   1. unzips every main AAR; its classes.jar (+ libs/*.jar) go into target/classes,
#      test-only AARs' classes into target/test-classes;
#   2. runs Debian's aapt once over src/main/res + every AAR's res/ to write
#      R.java for the app package, the other packages the code imports R from, and each AAR
#      package (target/generated-sources/aapt)
#      and the resource apk that Robolectric loads (binary resources mode).
set -euo pipefail

base=$1
out=$2
fw=$3
apk=$4
own_pkgs=${5:-}
aapt=${AAPT:-aapt}

die() { echo "android-res.sh: $*" >&2; exit 1; }
command -v "$aapt" >/dev/null || die "aapt not found (apt-get install aapt android-framework-res)"
command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"
[ -f "$fw" ] || die "$fw missing (apt-get install android-framework-res)"

aars="$out/aars"
gen="$out/generated-sources/aapt"
mkdir -p "$out/classes" "$out/test-classes"
rm -rf "$gen" "$aars/unpacked"
mkdir -p "$gen" "$aars/unpacked"

res_args=()
pkgs=()

# AAR res/ is written for aapt2; rewrite the few constructs that aapt (v1) rejects.
aapt1_compat() {
  local f
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    perl -0pi -e '
      # <id name="x"/>  ->  <item type="id" name="x"/>
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
      # <attr format="dimension" name="android:foo"/> inside a declare-styleable: aapt1 sees a
      # redefinition of the framework attr; drop the format
      s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
      s{<attr\s+(name="android:[^"]+")\s+format="[^"]*"}{<attr $1}g;
    ' "$f"
  done
  # aapt2 accepts a forward reference @id/x in a layout; aapt (v1) wants @+id/x
  for f in "$1"/layout*/*.xml; do
    [ -f "$f" ] || continue
    perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"
  done
}

# unpack <list-file> <classes-dir> <collect-res: yes|no>
# -S order = Maven's resolution order; with several -S the FIRST one that defines a resource
# wins, so the app's res/ goes first and top-level libraries (declared first in the POM) next.
unpack() {
  local list=$1 classes=$2 collect=$3 aar name dir pkg j
  [ -s "$list" ] || return 0
  while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$aars/unpacked/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$classes"
    done
    [ "$collect" = yes ] || continue
    # the old support library is on the class path for its classes only: its resources
    # duplicate AndroidX's
    case "$aar" in */com/android/support/*|*/android/arch/*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt1_compat "$dir/res"
      res_args+=(-S "$dir/res")
    fi
    # R class needed only if the library declares resources (R.txt non-empty, or no R.txt at all)
    if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done < <(tr ':' '\n' < "$list")
}

unpack "$aars/main-aars.txt" "$out/classes" yes
unpack "$aars/test-aars.txt" "$out/test-classes" no

[ -n "$own_pkgs" ] && pkgs+=($(tr ':' ' ' <<< "$own_pkgs"))
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

mkdir -p "$(dirname "$apk")"
rm -f "$apk"
set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  "${extra_args[@]}" \
  -J "$gen" \
  -F "$apk"
