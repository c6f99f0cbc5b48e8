/*
 * Holds one notification value together with a type code that its constructor sets; a null string,
 * byte array or date gets type 0 instead of its own type. The typed getters cast the stored
 * object, so asking for the wrong kind throws ClassCastException.
 */
package com.adventnet.la.util.nf;

import java.util.Date;

/**
 * A typed value of a notification attribute. Types: 0 null, 1 string (byte arrays are read as
 * text), 2 long, 3 double, 4 boolean, 5 date.
 */
public class AttributeValue
{
	private short type;
	private Object value;

	public AttributeValue(String value)
	{
		this.type = (short)(value == null ? 0 : 1);
		this.value = value;
	}

	public AttributeValue(byte[] value)
	{
		// Bytes are decoded with the platform's default charset.
		this(value == null ? null : new String(value));
	}

	public AttributeValue(long value)
	{
		this.type = 2;
		this.value = new Long(value);
	}

	public AttributeValue(double value)
	{
		this.type = 3;
		this.value = new Double(value);
	}

	public AttributeValue(boolean value)
	{
		this.type = 4;
		this.value = Boolean.valueOf(value);
	}

	public AttributeValue(Date value)
	{
		this.type = (short)(value == null ? 0 : 5);
		this.value = value;
	}

	public AttributeValue(AttributeValue v)
	{
		this.type = v.type;
		// Only Date is mutable among the stored types, so only it is copied; strings and boxed
		// numbers are shared.
		this.value = (v.value instanceof Date) ? new Date(((Date)v.value).getTime()) : v.value;
	}

	public short getType()
	{
		return type;
	}

	public String stringValue()
	{
		// Returns null for type 0 values, so toString can return null too.
		return (value == null) ? null : value.toString();
	}

	public long longValue()
	{
		return ((Number)value).longValue();
	}

	public double doubleValue()
	{
		return ((Number)value).doubleValue();
	}

	public boolean booleanValue()
	{
		return ((Boolean)value).booleanValue();
	}

	public Date dateValue()
	{
		return (Date)value;
	}

	public boolean equals(Object o)
	{
		if(!(o instanceof AttributeValue)) return false;
		AttributeValue v = (AttributeValue)o;
		// The type must match as well, so long 1 and double 1.0 are unequal, while any two type-0
		// values are equal.
		return type == v.type && (value == null ? v.value == null : value.equals(v.value));
	}

	public int hashCode()
	{
		return type * 31 + (value == null ? 0 : value.hashCode());
	}

	public String toString()
	{
		return stringValue();
	}
}
