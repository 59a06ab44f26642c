#!/bin/sh
# Builds the JsstNat stand-in: stubs/native/build.sh OUTDIR  ->  OUTDIR/libJsstNat.so
set -eu
out=${1:?usage: build.sh OUTDIR}
inc=""
for d in "${JAVA_HOME:-/nonexistent}/include" /usr/lib/jvm/*/include; do
  if [ -f "$d/jni.h" ]; then inc=$d; break; fi
done
[ -n "$inc" ] || { echo "jni.h not found (set JAVA_HOME)" >&2; exit 1; }
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o "$out/libJsstNat.so" "$(dirname "$0")/JsstNat.c"
