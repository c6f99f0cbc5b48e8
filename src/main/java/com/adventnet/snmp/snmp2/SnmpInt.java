package com.adventnet.snmp.snmp2;

/** Object representing the MIB type SNMPInteger. */
public class SnmpInt extends SnmpVar
{
long value = 0;
byte[] byteValue;

/**
   Creates an SnmpInt object with the specified
   value.
   @param value the integer value.
 */
public SnmpInt(long value)
{
	this.value = value;
	Type = 2; // INTEGER
}

/**
   Creates an SnmpInt object with the specified
   value.
   @param v the integer value.
   For an unsigned 32 bit value specify it as a signed 32 bit number.
 */
public SnmpInt(int v)
{
	value = v;
	Type = 2; // INTEGER
}

int encode(byte[] buffer, int pos) throws ArrayIndexOutOfBoundsException
{
	return (ASNTypes.encodeInt(buffer, pos, value, 2));
}

/**
    Compares this object  with the specified object. 
    @param o The object to be compared. Should be instance of com.adventnet.SnmpInt.
    @return <code>true</code> if this object is the same as the obj 
argument; <code>false</code>  otherwise.
*/
public boolean equals(Object o)
{
	try
	{
		// A null argument or a non-SnmpInt argument throws inside the cast and is reported as
		// false instead of propagating.
		return (value == (((SnmpInt)o).longValue()));
	}
	catch (Exception e)
	{
		return false;
	}
}

/**
   Returns the numeric value of this object as a String.
 */
public String getNumericValueAsString()
{
	return (Long.toString(value));
}

/** 
    Return a Java Object for this SnmpVar that is understood by
    the Java runtime. For example, SnmpOctetString.getVarObject returns
    a java.lang.String and SnmpOID.getVarObject returns an int[] 
    (int array) 
  */
public Object getVarObject()
{
	return (toValue());
}

/**
	This method returns the integer value
	of this object.

	@return Returns the value of this object as an int
*/
public int intValue()
{
	// Keeps only the low 32 bits. For example, 4294967301 (2^32 + 5) becomes 5.
	return ((int)value);
}

/**
	This method returns the long integer value
	of this object.

	@return Returns the value of this object as a long
*/
public long longValue()
{
	return (value);
}

/**
   Returns the byte[] value of this object.
 */
public byte[] toBytes()
{
	// The result is computed once and cached, so later calls return the same array instance.
	if (byteValue == null)
	{
		byteValue = new byte[4];
		// Only the low 32 bits are encoded, in big-endian order. For example, 258 gives {0,0,1,2},
		// and -1 gives {ff,ff,ff,ff}.
		int v = (int) value;

		// The loop stops once the remaining bits are zero, so leading bytes stay zero. A value of
		// 0 yields {0,0,0,0}.
		for (int i = byteValue.length; v != 0;)
		{
			byteValue[--i] = ((byte)(v & 0xff));
			v >>>= 8;
		}
	}
	return (byteValue);
}

/**
    Returns the String representation of this object.
	@return the contents of this object in string format.
*/
public String toString()
{
	return (Long.toString(value));
}

/**
	This method returns the String tag
	of this object. The string will contain
	the tag of this object followed by the value.

	@return A tag followed by the value of this integer
	object.
*/
public String toTagString()
{
	return (new StringBuffer("INTEGER: ").append(Long.toString(value)).toString());
}

/**
	This method returns the value of the
	object.

	@return Returns an Integer object whose
	value field is the same as the int value
	of this object.
*/
public Object toValue()
{
	// The Integer comes from intValue(), so a long outside the int range is truncated here too.
	return (new Integer(intValue()));
}

}
