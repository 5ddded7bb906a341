#!/bin/bash
# Installs what a fresh machine lacks (Debian's aapt and framework resources), builds and tests.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -B -ntp test "$@"
