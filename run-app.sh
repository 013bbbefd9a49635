#!/usr/bin/env bash
# Starts the app the way its users meet it: builds, starts the backend stand-in on this machine (at
# the base_url of src/main/assets/url.properties), and runs the app under Robolectric, its host here,
# from its manifest's launcher. The user's actions come one per line from a file, or from standard
# input; after each, the current activity and its visible texts are printed and a PNG of the screen
# is written to the screenshot folder.
# Usage: ./run-app.sh [actions-file | -] [screenshot-folder]
# Actions (tap, type, back, menu, scroll, push, notification, alarm, ...): README "Start the app".
set -euo pipefail
cd "$(dirname "$0")"
actions="${1:--}"
mkdir -p target
shots="$(mkdir -p "${2:-target/screenshots}" && cd "${2:-target/screenshots}" && pwd)"
if [ "$actions" = "-" ]; then
    cat > target/actions.txt
    actions=target/actions.txt
fi
actions="$(cd "$(dirname "$actions")" && pwd)/$(basename "$actions")"
base_url="$(sed -n 's/^base_url=//p' src/main/assets/url.properties)"
hostport="${base_url#*://}"; hostport="${hostport%%/*}"
python3 stubs/backend/server.py --host "${hostport%:*}" --port "${hostport##*:}" > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null || true' EXIT
mvn -B -q test-compile exec:exec@run-app -Dactions="$actions" -Dscreenshots="$shots"
