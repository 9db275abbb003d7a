#!/usr/bin/env bash
# Starts the stand-in packs server (stubs/standin) on localhost: tools/standin-server.sh [port] (default 8089).
# Point a run at it with -Dsticker.ly.server=http://localhost:<port>/ (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/classes/standin/server/StandInServer.class ] || mvn -B -q compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/standin.cp
exec java -cp "target/classes:$(cat target/standin.cp)" standin.server.StandInServer "${1:-8089}" stubs/standin/data
