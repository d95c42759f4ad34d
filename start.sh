#!/usr/bin/env bash
# The start: ./start.sh [DATA_FOLDER] [TEXT_TO_TAP ...]
# Starts the feed stand-in on DATA_FOLDER (default stubs/data) and runs MainActivity under
# Robolectric through launcher/Start.java; prints the texts on screen after the start and after
# each tap, and leaves PNGs of the screens in target/start-N.png.
set -euo pipefail
cd "$(dirname "$0")"
data="$PWD/stubs/data"
if [ $# -gt 0 ] && [ -d "$1" ]; then data="$(cd "$1" && pwd)"; shift; fi
taps=""
for t in "$@"; do taps="${taps:+$taps|}$t"; done
mkdir -p target
rm -f target/start.txt target/start-*.png
if ! mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
    "-Dstart.data=$data" "-Dstart.taps=$taps" > target/start.log 2>&1; then
  cat target/start.log; exit 1
fi
cat target/start.txt
