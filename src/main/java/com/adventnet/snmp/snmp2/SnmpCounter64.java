package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.math.BigInteger;

/**
 * This class is used for formatting and holding "SNMP Counter64"
 * data type. A Counter object is a non-negative integer type.<P>
 *
 * The value is held as two 32 bit halves; values above the maximum
 * (18446744073709551615) are clamped when built from a BigInteger.<P>
 *
 * @see  com.adventnet.snmp.snmp2.SnmpCounter
 */
public class SnmpCounter64 extends SnmpVar {

    /**
     * Index 0 holds the low 32 bits and index 1 the high 32 bits.
     */
    long[] value = new long[2];
    byte[] byteValue;
    private static BigInteger maxValue = new BigInteger("FFFFFFFFFFFFFFFF", 16);

    static char[] hexValues =
        {
            '0','1','2','3',
            '4','5','6','7',
            '8','9','a','b',
            'c','d','e','f'
        };

    SnmpCounter64 (long value) {
        this.value[0] = value & 0xFFFFFFFFL;
        // The long is read as unsigned 64 bits and split into its low and high 32 bit halves.
        this.value[1] = value >>> 32;
        Type = 70;
    }

    /**
     *Constructs an instance of SnmpCounter64 with the given BigInteger value
     */
    public SnmpCounter64(BigInteger bi) {
        if(bi != null) {
            // Values above 2^64-1 are clamped to the maximum.
            if(maxValue.compareTo(bi) == -1) { bi = maxValue; }
            BigInteger high = bi.shiftRight(32);
            value[1] = high.longValue();
            BigInteger low = bi.and(new BigInteger("FFFFFFFF", 16));
            value[0] = low.longValue();
        }
        Type = 70;
    }

    /**
     *Constructs an instance of SnmpCounter64 from 8 bytes, most significant first
     */
    public SnmpCounter64(byte[] values) {
      if(values == null) {
	  throw new NullPointerException(SnmpUtils.getString("The byte array argument is null."));
      }
      if(values.length != 8) {
	  throw new IllegalArgumentException(SnmpUtils.getString("The byte array should be of length 8."));
      }
      byteValue = new byte[8];
      for(int j=0; j<8; j++) { byteValue[j] = values[j]; }
      int cindex = 0;
      while(cindex < 4) {
	  // The first four bytes form the high half and the last four the low half.
	  value[1] = (value[1] << 8) | (byteValue[cindex] & 0xFF);
	  cindex++;
      }
      while(cindex < 8) {
	  value[0] = (value[0] << 8) | (byteValue[cindex] & 0xFF);
	  cindex++;
      }
      Type = 70;
    }

    /**
      Constructs an instance with a long[] argument of low and high halves
      @param value the value to set
    */
    public SnmpCounter64 (long[] value) {
	  // A null array or one not of length 2 leaves the value at zero.
	  if(value != null) {
		  if(value.length == 2) {
			  this.value[0] = value[0];
			  this.value[1] = value[1];
		  }
	  }
	  Type = 70;
    }


    /**
     * Gets the difference between this counter and the passed counter
     * @param c the counter to be subtracted
     * @return the difference of this counter with the passed counter
     * @throws NullPointerException if the passed counter is null
     */
    public long[] counter64Diff(SnmpCounter64 c) {
		if(c==null) {
			throw new NullPointerException(SnmpUtils.getString("SnmpCounter64 object passed is null."));
		}
		long[] op = new long[2];
		op[0] = value[0];
		op[1] = value[1];
		op[0] -= c.value[0];
		// A negative low half borrows one from the high half; masking puts the low half back in 32
		// bits.
		if(op[0] < 0) {
			op[0] &= 0xFFFFFFFFL;
			op[1] -= 1;
			op[1] &= 0xFFFFFFFFL;
		}
		op[1] -= c.value[1];
		if(op[1] < 0) {
			op[1] &= 0xFFFFFFFFL;
		}
		return op;
    }

    /**
      * Gets the difference between this counter and the passed counter as a long.
      @throws NullPointerException if it is null
    */

    public long diff(SnmpCounter64 c) {

      if(c==null) {
        throw new NullPointerException(SnmpUtils.getString("SnmpCounter64 object passed is null."));
      }
      // Both halves are joined into one signed long, so values of 2^63 or more come out negative
      // or wrapped.
      return ((value[1] << 32 | value[0]) - (c.value[1] << 32 | c.value[0]));
    }

    int encode(byte[] buf, int offset)
        throws ArrayIndexOutOfBoundsException {

        return ASNTypes.encodeUInt(buf, offset, value, 70);
    }

    /**
     * Checks whether the given object is equal to this counter object
     */

    public boolean equals(Object obj) {
	    if(obj == null || !(obj instanceof SnmpCounter64)) {

        return false;
      }

      SnmpCounter64 ct = (SnmpCounter64)obj;
      // toValue returns copies, so this compares the stored halves.
      long[] val1 = (long[])toValue();
      long[] val2 = (long[])ct.toValue();
      return ( (val1[0] == val2[0]) && (val1[1] == val2[1]) );

    }

    /**
     * Gets this object as a string
     * @return the String representation of this object
     */
    public String getNumericValueAsString() {
        return toBigInteger().toString(10);
    }

    /**
     *Combines the two halves of the counter into a BigInteger
     */
    private BigInteger getValue(SnmpCounter64 c64) {
	     // Built from decimal text so both halves stay exact before the shift and or.
	     return ( (new BigInteger(new Long(c64.value[1]).toString()).shiftLeft(32)).or
	     (new BigInteger((new Long(c64.value[0])).toString())) );
    }

    /**
     * Gets the value as a object.
     * @return the object representation of this SnmpVar
     */
    public Object getVarObject() {
        return toValue();
    }

    /**
     * Gets the value as a BigInteger.
     * @return the object value
     */
    public BigInteger toBigInteger() {
        return getValue(this);
    }

    /**
     * Gets the byte representation of this counter.
     * @return the byte representation of this counter.
     */

    public byte[] toBytes() {
	    // Cached after the first call; the returned array is shared, and BigInteger may add a
	    // leading zero byte.
	    if(byteValue == null) { byteValue = getValue(this).toByteArray(); }
        return byteValue;
    }

    /**
     * Gets the string representation of this counter
     * @returns the string representation of this counter object
     */
    public String toString() {
	    // Uses the joined 64 bits in lowercase hex without leading zeros; zero gives "0x0".
	    long lg = value[1] << 32 | value[0];
        char[] outArray = new char[16];
        int index = 15;
        do{
            outArray[index--] = hexValues[(int)(lg & 0x0F)];
            lg >>>= 4;
        }while(lg != 0);

        char[] outArray1 = new char[17 - index];
        outArray1[0] = '0';
        outArray1[1] = 'x';
        index++;
        for(int i=2; i<outArray1.length; i++) {
            outArray1[i] = outArray[index++];
        }
        return(new String(outArray1));
    }

    /**
     *Gets the value as a string in the given radix.
     *@return the Radix String
     */
    public String toString(int radix) {
        return toBigInteger().toString(radix);
    }

    /**
     * Returns a meaningful representation of the SnmpCounter64.
     * @return the meaningful string representation
     */

    public String toTagString() {
        return new StringBuffer("COUNTER64: ").append(toString()).toString();
    }

    /**
     * Returns the object representation of this SnmpCounter.
     * @return object representation
     */
    public Object toValue() {
        long[] op = new long[2];
        op[0]=value[0];
        op[1]=value[1];
        return op;
    }
}
