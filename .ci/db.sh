#!/bin/bash
# Starts the project's PostgreSQL: installs it when missing, initdb into target/pgdata,
# listens on 127.0.0.1 at the port of conf/database_params.conf, creates the database.
set -e
cd "$(dirname "$0")/.."
url=$(grep '^url=' conf/database_params.conf | cut -d= -f2-)
port=$(echo "$url" | sed -E 's#.*:([0-9]+)/.*#\1#')
db=$(echo "$url" | sed -E 's#.*/([^/?]+).*#\1#')
if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
data=$PWD/target/pgdata
mkdir -p target
# the postgres user must reach the data folder
d=$PWD; while [ "$d" != "/" ]; do chmod o+x "$d" 2>/dev/null || true; d=$(dirname "$d"); done
if [ ! -f "$data/PG_VERSION" ]; then
  mkdir -p "$data" && chown postgres "$data"
  su postgres -c "$bin/initdb -D $data -U postgres -A trust" >/dev/null
fi
if ! su postgres -c "$bin/pg_ctl -D $data status" >/dev/null 2>&1; then
  chown -R postgres "$data"
  su postgres -c "$bin/pg_ctl -D $data -l $data/server.log -w -o '-h 127.0.0.1 -p $port -k /tmp' start" >/dev/null
fi
su postgres -c "$bin/psql -h 127.0.0.1 -p $port -tAc \"SELECT 1 FROM pg_database WHERE datname='$db'\"" | grep -q 1 \
  || su postgres -c "$bin/createdb -h 127.0.0.1 -p $port $db"
# The country ranges the server loads into CountryCode at its first start: Debian's tor-geoipdb
# (lines "first IP number,last IP number,country code"), its comment lines left out and the
# addresses it leaves out (private and reserved ones) put in as ranges of the Unknown code "--".
csv=conf/FirewallAnalyzer/CountryCode.csv
if [ ! -s $csv ]; then
  [ -f /usr/share/tor/geoip ] || { apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq tor-geoipdb >/dev/null; }
  grep -v '^#' /usr/share/tor/geoip | awk -F, 'BEGIN { n = 0 } { if ($1 > n) printf "%.0f,%.0f,--\n", n, $1 - 1; print; n = $2 + 1 }
    END { if (n <= 4294967295) printf "%.0f,4294967295,--\n", n }' > $csv
fi
