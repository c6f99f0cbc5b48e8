/*
 * Prints BER bytes as an indented text tree. For each element it shows the tag in hex and the
 * length in brackets. Constructed elements recurse one level deeper, and primitive ones list their
 * bytes in hex. decode succeeds only when the walk consumes exactly the whole array.
 */
package com.adventnet.snmp.utils;

/** Shows BER-encoded SNMP bytes as an indented tree of tag, length and value. */
public class SnmpDecoder {
    private final StringBuffer result = new StringBuffer();
    private String error = "";

    /** False (with the reason in getErrorString) when the bytes are no whole BER encoding. */
    public boolean decode(byte[] data) {
        result.setLength(0);
        error = "";
        // On failure the result buffer keeps whatever partial tree was printed before the walk
        // stopped.
        if (data == null || data.length == 0 || decode(data, 0, data.length, 0) != data.length) {
            error = "Not a BER encoded message\n";
            return false;
        }
        return true;
    }

    public String getErrorString() {
        return error;
    }

    private int decode(byte[] d, int i, int end, int depth) {
        while (i < end && i + 1 < d.length) {
            int tag = d[i++] & 0xff, len = d[i++] & 0xff;
            // In the long length form, the low 7 bits give the count of length bytes, read
            // big-endian: 82 01 2c gives 300. A negative length or position means the shifts
            // overflowed, and the walk fails.
            if (len > 0x80) {
                int n = len & 0x7f;
                len = 0;
                while (n-- > 0 && i < d.length) len = (len << 8) | (d[i++] & 0xff);
            }
            if (len < 0 || i + len < 0) return -1;
            for (int k = 0; k < depth; k++) result.append("  ");
            result.append(Integer.toHexString(tag)).append(" [").append(len).append("]");
            if ((tag & 0x20) != 0) {
                result.append('\n');
                if (decode(d, i, Math.min(i + len, d.length), depth + 1) < 0) return -1;
            } else {
                // OR-ing with 0x100 and dropping the first digit gives two hex digits per byte:
                // 0x0a prints as 0a.
                for (int k = i; k < i + len && k < d.length; k++) result.append(' ').append(Integer.toHexString((d[k] & 0xff) | 0x100).substring(1));
                result.append('\n');
            }
            i += len;
        }
        // The returned position can pass the array's end when a length overruns. A single trailing
        // byte also stops the loop early. Either way, the top-level comparison with data.length
        // fails.
        return i;
    }

    public String getResultString() {
        return result.toString();
    }
}
