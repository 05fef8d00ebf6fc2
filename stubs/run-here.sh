#!/bin/sh
# Runs the program from the repository root with the stand-ins in stubs/:
#   stubs/VendorServer.java  the update and recitation servers, on a local port, serving FOLDER
#                            (default stubs/vendor); the program reaches it as its HTTP proxy
#   stubs/bin                first on PATH: xdg-open, the browser, logs each URL to browser.log
#   stubs/asound.conf        the sound device
# It builds nothing: "mvn package" must have made target/quran-reciter-1.05.jar.
# The program shows on the current DISPLAY; the server stops when the program ends.
#
# Usage: stubs/run-here.sh [FOLDER]        (VENDOR_PORT=N picks the port, else any free one)
#
# FOLDER holds app/update.txt (first line the latest version, second what it includes),
# app/reciters_v102.txt (lines name:code) and quranreciter/recitation/CODE/NNN.mp3
# (e.g. quranreciter/recitation/mishary/001.mp3); stubs/vendor/app/update.txt is an example.
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
folder=$(cd "${1:-$root/stubs/vendor}" && pwd)
jar=$root/target/quran-reciter-1.05.jar
if [ ! -f "$jar" ]; then
	echo "$jar is missing: run mvn package first" >&2
	exit 1
fi

# The server prints its port once it listens.
out=$(mktemp)
java "$root/stubs/VendorServer.java" "${VENDOR_PORT:-0}" "$folder" > "$out" &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$out"' EXIT
trap 'exit 130' INT TERM
while [ ! -s "$out" ]; do
	kill -0 $server 2>/dev/null || { echo "the server did not start" >&2; exit 1; }
	sleep 0.2
done
port=$(head -n 1 "$out")
echo "Vendor servers on 127.0.0.1:$port, serving $folder"

cd "$root"
PATH="$root/stubs/bin:$PATH" ALSA_CONFIG_PATH="/usr/share/alsa/alsa.conf:$root/stubs/asound.conf" \
	java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -jar "$jar"
