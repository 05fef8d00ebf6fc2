#!/bin/sh
# Runs the program from the repository root with the stand-ins in stubs/:
#   stubs/VendorServer.java  the update and recitation servers, on a local port, serving FOLDER
#                            (default stubs/vendor); the program reaches it as its HTTP proxy
#   stubs/bin                first on PATH: xdg-open, the browser, logs each URL to browser.log
#   stubs/asound-pulse.conf  the sound device: a PulseAudio null sink, which plays at a device's
#                            pace (Debian's pulseaudio and libasound2-plugins)
# It builds nothing: "mvn package" must have made target/quran-reciter-1.05.jar.
# The program shows on the current DISPLAY; both servers stop when the program ends.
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
# The sound server makes its socket in a fresh runtime folder, which the program's ALSA reaches.
export XDG_RUNTIME_DIR="$(mktemp -d)"
pulseaudio --daemonize=no --exit-idle-time=-1 -n -L module-null-sink -L module-native-protocol-unix 2>/dev/null &
sound=$!
trap 'kill $server $sound 2>/dev/null; rm -rf "$out" "$XDG_RUNTIME_DIR"' EXIT
trap 'exit 130' INT TERM
while [ ! -S "$XDG_RUNTIME_DIR/pulse/native" ]; do
	kill -0 $sound 2>/dev/null || { echo "the sound server did not start" >&2; exit 1; }
	sleep 0.2
done
while [ ! -s "$out" ]; do
	kill -0 $server 2>/dev/null || { echo "the server did not start" >&2; exit 1; }
	sleep 0.2
done
port=$(head -n 1 "$out")
echo "Vendor servers on 127.0.0.1:$port, serving $folder"

cd "$root"
PATH="$root/stubs/bin:$PATH" ALSA_CONFIG_PATH="/usr/share/alsa/alsa.conf:$root/stubs/asound-pulse.conf" \
	java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -jar "$jar"
