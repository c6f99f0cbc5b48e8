#!/bin/sh
# A router's vendor MIB objects for snmpd's "pass": lines "OID TYPE VALUE" in device.db beside this
# script, answered to GET and GETNEXT; a SET adds or replaces the line.
db="$(dirname "$0")/device.db"
case "$1" in
  -g) line=$(grep "^$2 " "$db" | head -1) ;;
  -n) line=$(awk -v r="$2" '
        function gt(a, b,   x, y, n, m, i) { n = split(a, x, "."); m = split(b, y, ".")
          for (i = 2; i <= n && i <= m; i++) if (x[i] + 0 != y[i] + 0) return x[i] + 0 > y[i] + 0
          return n > m }
        gt($1, r) && (best == "" || gt(b1, $1)) { best = $0; b1 = $1 }
        END { if (best != "") print best }' "$db") ;;
  -s) oid=$2; shift 2; grep -v "^$oid " "$db" > "$db.new"; echo "$oid $*" >> "$db.new"; mv "$db.new" "$db"; exit 0 ;;
esac
[ -n "$line" ] && echo "$line" | { read -r oid type value; printf '%s\n%s\n%s\n' "$oid" "$type" "$value"; }
exit 0
