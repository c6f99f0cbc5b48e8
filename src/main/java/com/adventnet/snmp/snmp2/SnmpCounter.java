package com.adventnet.snmp.snmp2;

/**
 * This class is used for formatting and holding "SNMP Counter"
 * data type. A Counter object is a non-negative integer type.
 * When a counter value reaches the maximum(4294967295), it wraps to 0(zero). <P>
 *
 * @see  com.adventnet.snmp.snmp2.SnmpUnsignedInt
 * @see  com.adventnet.snmp.snmp2.SnmpCounter64
 */
public class SnmpCounter extends SnmpUnsignedInt {

    /**
     * Constructs an instance of SnmpCounter with the given
     * value.
     * @param value the value to set
     */
    public SnmpCounter (long value) {
        super(value);
        Type = 65;
    }

    /**
     * Encodes the Counter into buffer.
     * @param buf the buffer to into which the Counter is encoded
     * @param offset initial index in buffer from which the encoding
     *        should start
     * @return the length of the encoded packet
     */
    int encode(byte[] buf, int offset) throws ArrayIndexOutOfBoundsException {
        // The cast keeps the low 32 bits, which holds for values up to 4294967295.
        return ASNTypes.encodeUInt(buf, offset, (int)value, 65);
    }

    /**
     * Gets counter increment for a diff long value.
     * @param cvalue the long value for which the increment is needed
     * @return the increment of the diff value
     */
    public long getIncrement(long cvalue) {
        // Difference from an earlier reading, counting one wrap past 4294967295 when the current
        // value is smaller.
        long cv = longValue();
        long inc = cv - cvalue;
        if( inc < 0) {
            // From 4294967290 to 5 the increment is 4294967295 - 4294967285 + 1 = 11.
            inc = 4294967295L - (cvalue - cv) + 1;
        }
        return inc;
    }

    /**
     * Gets counter increment for a diff Counter value.
     * @param sc the Counter value for which the increment is needed.
     * @return the increment of the diff value
     */
    public long getIncrement(SnmpCounter sc) {

        return getIncrement(sc.longValue());
    }

    /**
     * Returns a meaningful representation of the SnmpCounter.
     * @return the meaningful string representation
     */
    public String toTagString() {
        return(new StringBuffer("Counter: ").append(Long.toString(value)).toString());
    }

    /**
     * Returns the object representation of this SnmpCounter.
     * @return object representation
     */
    public Object toValue() {
        // A negative stored value is rebuilt from its bytes after a leading zero byte is added, so
        // the first byte is not sign-extended.
        if(value >= 0) { return new Long(value); }

        byte[] buffer = toBytes();
        byte[] newBuf = new byte[buffer.length+1];
        newBuf[0] = 0;
        for(int i=0; i<buffer.length; i++) {
            newBuf[i+1] = buffer[i];
        }
        int i=0;
        int cnt = newBuf.length;
        long l = newBuf[i++];
        while(--cnt > 0) {
            l = (l << 8) | ((long)newBuf[i++] & 0xFF);
        }
        return new Long(l);
    }
}
