/*
 * Pairs an operator code with a typed AttributeValue; each public constructor wraps its argument
 * in a new AttributeValue and hands both to the private constructor, so value is never null.
 * Equality and hashing use op and value together, so constraints can sit in sets, as the
 * criteria's constraint sets hold them.
 */
package com.adventnet.la.util.nf;

import java.util.Date;

/**
 * A condition on one attribute: an operator (see Op) and the value it compares with.
 */
public class AttributeConstraint
{
	public short op;
	public AttributeValue value;

	public AttributeConstraint(short op,String value)
	{
		this(op,new AttributeValue(value));
	}

	public AttributeConstraint(short op,long value)
	{
		this(op,new AttributeValue(value));
	}

	public AttributeConstraint(short op,double value)
	{
		this(op,new AttributeValue(value));
	}

	public AttributeConstraint(short op,boolean value)
	{
		this(op,new AttributeValue(value));
	}

	public AttributeConstraint(short op,Date value)
	{
		this(op,new AttributeValue(value));
	}

	public AttributeConstraint(AttributeConstraint c)
	{
		this(c.op,new AttributeValue(c.value));
	}

	private AttributeConstraint(short op,AttributeValue value)
	{
		this.op = op;
		this.value = value;
	}

	public boolean equals(Object o)
	{
		return (o instanceof AttributeConstraint) && ((AttributeConstraint)o).op == op && ((AttributeConstraint)o).value.equals(value);
	}

	public int hashCode()
	{
		// With op 1 and a value hashing to h, the result is 31 + h.
		return op * 31 + value.hashCode();
	}

	public String toString()
	{
		return Op.op(op) + " " + value;
	}
}
