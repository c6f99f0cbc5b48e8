#!/bin/bash
# Starts the program on this machine: builds when a source changed (gcc, for the native stand-ins
# in stubs/src/main/c, installed when missing), starts PostgreSQL (.ci/db.sh), then runs the Starter
# with those libraries (target/native) on java.library.path; its output also goes to logs/server.log.
# Ctrl-C stops it.
set -e
cd "$(dirname "$0")/.."
bash .ci/db.sh || echo "start.sh: .ci/db.sh failed; going on with the database that conf/database_params.conf names" >&2
command -v gcc >/dev/null || { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq gcc >/dev/null; }
if [ ! -f target/classpath.txt ] || [ -n "$(find pom.xml stubs/src/main src/main -newer target/classpath.txt -print -quit)" ]; then
  mvn -B -ntp -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
mkdir -p logs
java --add-exports java.base/sun.net.www.protocol.http=ALL-UNNAMED --add-exports java.base/sun.net.www.protocol.https=ALL-UNNAMED \
  --add-opens java.logging/java.util.logging=ALL-UNNAMED \
  -Dserver.dir="$PWD" -Dserver.home="$PWD" -DDBType=postgres -Djava.library.path="$PWD/target/native" \
  -cp "target/classes:$(cat target/classpath.txt)" \
  com.adventnet.mfw.Starter com.adventnet.fa.server.FirewallStartupChecker 2>&1 | tee logs/server.log
