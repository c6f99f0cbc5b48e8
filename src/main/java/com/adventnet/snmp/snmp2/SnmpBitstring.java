package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

/**
 * This class is for treating data as bits within ASN.1.
 */
public class SnmpBitstring extends SnmpVar{
  static final byte[] s_emptyString = new byte[0];
  byte[] byteValue = SnmpBitstring.s_emptyString;
  String value = null;


    SnmpBitstring() {}

    /**
     * Constructs an instance of SnmpBitstring with the given value as
     * set of bits that are set from left to right. If a string is
     * passed, then each character is converted into 8 bits.
     * @param value a string containing each bit either set or unset.
     */
    public SnmpBitstring(String value) {
        Type = 3;

        if(value==null)
            return;
        this.value = value;
        int len = this.value.length();

        // Each character becomes its platform-encoded bytes, not one bit per character.
        byteValue=this.value.getBytes();
    }

    /**
     * Constructs an instance of SnmpBitstring with the given value. 
     *@param value the bits representation in Byte format
     */
    public SnmpBitstring(byte[] value) {
        Type = 3;

        if(value==null)
            return;
        // Copied so later changes to the caller's array do not reach this object.
        byteValue=new byte[value.length];
        System.arraycopy(value,0,byteValue,0,value.length);
    }

    /**
     *Constructs an instance of SnmpBitstring with given byte[] and size
     */
    public SnmpBitstring(byte[]value, int Size) throws SnmpException {
        Type = 3;

        // The array must hold at least Size bits, or the copy below would read past its end.
        if(value.length*8 < Size) {
            SnmpAPI.debugPrintMedium(
                SnmpUtils.getString(
                "SnmpBitString: Size less than array limits.") );
            throw(new SnmpException(
                SnmpUtils.getString(
                "Size less than array limits.") ) );
        }

        int remainder = Size % 8;
        // Rounds up to whole bytes; Size 10 gives remainder 2, byteSize 2 and 6 unused bits in the
        // lead byte.
        int byteSize = Size/8 + (remainder > 0 ? 1 : 0);

        // first byte holds the number of unused bits in the last byte
        byteValue = new byte[byteSize+1];
        // Masking with 7 turns an exact multiple of 8 (8 - 0) into 0 unused bits.
        byteValue[0] = (byte)((8 - remainder) & 0x07);
        System.arraycopy(value, 0, byteValue, 1, byteSize);
        return;
    }

    int encode(byte[] buf, int offset)
        throws ArrayIndexOutOfBoundsException {
            // A bad unused-bits byte is only logged; encoding still goes ahead with the bytes as
            // they are.
            if(byteValue.length < 1 || byteValue[0] < 0 ||
                    byteValue[0] > 7 ) {
                SnmpAPI.debugPrintLow(
                        SnmpUtils.getString(
                        		"Invalid Bitsting: Cannot encode") );
            }

            return ASNTypes.encodeOctets(buf, offset, byteValue, 0, byteValue.length, 3);
    }



    /**
     *Throws java.lang.UnsupportedOperationException
     *@return the Numeric Value in String
     */
    public String getNumericValueAsString() {
        throw new UnsupportedOperationException(
            SnmpUtils.getString("SnmpBitstring is not a Numeric data type.") );
    }

    /**
     * Gets the value as a object.
     * @return the object representation of this SnmpVar
     */
    public Object getVarObject() {
        return toValue();
    }

    static SnmpVar newInstance(byte[] buf) {
        SnmpBitstring sbs = new SnmpBitstring();
        sbs.Type = 3;
        // Keeps the caller's array without copying, so it shares storage with buf.
        sbs.byteValue = buf;
        return sbs;
    }

    /**
     * Gets the byte representation of bits.
     * @return a copy of the byte representation of bits.
     */

    public byte[] toBytes() {
        byte[] smalt = new byte[byteValue.length];
        System.arraycopy(byteValue,0,smalt, 0, byteValue.length);
        return smalt;
    }

    /**
     * Format a set of bits in readable form.
     * @return the set of bits as String representation
     */
    public String toString() {
        // Decoded values have no string form yet, so one is built from the bytes and cached.
        if(value==null) {
            value = new String(byteValue);
        }
        return(value);
    }

    /**
     * Returns a meaningful representation of this SnmpVar.
     * @return the String representation of bits.
     */
    public String toTagString() {
        return(new StringBuffer("BITSTRING: ").append(toString()).toString());
    }

    /**
     * Returns the object representation of this SnmpVar.
     * @return the object representation of this SnmpVar
     */

    public Object toValue() {
        return(toString());
    }
}
