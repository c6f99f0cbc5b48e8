/*
 * Holds an unsigned integer as a long with type tag 0x42 and supplies shared behaviour for
 * subclasses: equality by value, text forms and a four-byte form.
 */
package com.adventnet.snmp.snmp2;

/**
 * Base for unsigned integer variable bindings such as Gauge and TimeTicks.
 */

public class SnmpUnsignedInt extends SnmpVar
{
	long value = 0;
	byte[] byteValue;

    public SnmpUnsignedInt(long v)
    {
        value = v;
        Type = (byte) 0x42;
    }
    
    int encode(byte[] buffer, int newindex) throws ArrayIndexOutOfBoundsException
    {
        // Only the low 32 bits of value reach the encoder, together with tag 66, which is 0x42.
        return ASNTypes.encodeUInt(buffer, newindex,(int)value,66);
    }
    
    public boolean equals(Object obj)
    {
        // Any SnmpUnsignedInt, subclass or not, counts as equal when the longs match, so a
        // SnmpTimeticks of 5 equals a plain SnmpUnsignedInt of 5.
        if(obj == null || !(obj instanceof SnmpUnsignedInt))
        {
            return false;
        } else
        {
            SnmpUnsignedInt uint = (SnmpUnsignedInt)obj;
            return value == uint.longValue();
        }
    }
    
    public String getNumericValueAsString()
    {
        return Long.toString(value);
    }
    
    public Object getVarObject()
    {
        return toValue();
    }
    
    public long longValue()
    {
        return value;
    }
    
    public byte[] toBytes()
    {
        // The array is built on the first call and cached. Bytes are filled from the right until
        // the remaining bits are zero: 258 gives 00 00 01 02, and 0 leaves all four bytes zero.
        if(byteValue == null)
        {
            byteValue = new byte[4];
            int i = (int)value;
            for(int j = byteValue.length; i != 0; i >>>= 8)
            {
                j--;
                byteValue[j] = (byte)(i & 0xff);
            }

        }
        return byteValue;
    }
    
    public String toString()
    {
        return Long.toString(value);
    }
    
    public String toTagString()
    {
        return "UNSIGNED: "+Long.toString(value);
    }
    
    public Object toValue()
    {
        return new Long(value);
    }
}
