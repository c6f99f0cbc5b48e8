#!/bin/bash
# Starts the SNMP agent the SNMP library's tests talk to: Debian's snmpd on 127.0.0.1:11161,
# read community public, write community private, v3 user fwuser (SHA/AES, authPriv).
set -e
cd "$(dirname "$0")/.."
if ! command -v snmpd >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq snmpd >/dev/null
fi
dir=$PWD/target/snmpd
mkdir -p "$dir/persist"
if [ -f "$dir/snmpd.pid" ] && kill -0 "$(cat "$dir/snmpd.pid")" 2>/dev/null; then exit 0; fi
cat > "$dir/snmpd.conf" <<CONF
agentAddress udp:127.0.0.1:11161
rocommunity public 127.0.0.1
rwcommunity private 127.0.0.1
createUser fwuser SHA fwauthpass1 AES fwprivpass1
rouser fwuser priv
sysLocation test-lab
sysContact admin@test
CONF
SNMP_PERSISTENT_DIR="$dir/persist" snmpd -C -c "$dir/snmpd.conf" -Lf "$dir/snmpd.log" -p "$dir/snmpd.pid" -I -smux,mteTrigger,mteTriggerConf
for i in 1 2 3 4 5 6 7 8 9 10; do [ -f "$dir/snmpd.pid" ] && break; sleep 0.5; done
