#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources).
#   sources.sh <basedir> <builddir>
# Links src/main/java into <builddir>/app-src, less the files that build-tools/not-yet-built.txt
# lists (paths under src/main/java, one a line, # starts a comment). javac and kotlinc build
# app-src, so a file leaves that list when it builds.
set -euo pipefail
base=$1
out=$2/app-src
rm -rf "$out"
mkdir -p "$(dirname "$out")"
cp -al "$base/src/main/java" "$out"
list="$base/build-tools/not-yet-built.txt"
[ -f "$list" ] || exit 0
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while IFS= read -r f; do
  [ -n "$f" ] || continue
  [ -e "$base/src/main/java/$f" ] || { echo "sources.sh: $f is listed but not in src/main/java" >&2; exit 1; }
  rm -f "$out/$f"
done
