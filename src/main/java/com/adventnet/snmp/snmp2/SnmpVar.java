/*
 * Base for SNMP variable-binding values, each holding a one-byte type tag and a per-binding error
 * byte, while subclasses supply encoding, text and value forms. createVariable is the factory that
 * turns a string and a numeric type code into the matching subclass. Along the way it parses and
 * range-checks numeric text and turns parse failures into SnmpException. getTypeString maps the
 * stored tag back to a name.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.math.BigInteger;

/** The base for all SNMP variable types and factory for creating 
 *  the variable binds recieved from the SNMP agent.
 */

public abstract class SnmpVar implements Serializable 
	{
		/**
		 * Set by subclass constructors, as SnmpUnsignedInt and SnmpTimeticks do; getType and
		 * getTypeString read it.
		 */
		byte Type;
		byte varbindErrorVal;		
		
		
		SnmpVar()
		{
		}
				
		/**
		 * Returns null when type matches none of the handled codes. Codes are compared as plain
		 * ints, so 64 here is the same tag as 0x40 in getTypeString.
		 */
		public static SnmpVar createVariable(String value, byte type ) throws SnmpException
		{
			SnmpVar var=null;
			if(type == 4 /* OCTETSTR */ )
			{
				var=new SnmpString(value);
			}
			else if(type == 3)//BITSTRING 
			{
				var=new SnmpBitstring(value);
			}
			else if(type == 69)//NSAP 									
			{
				var=new SnmpNsap(value);
			}
			else if(type == 64)//IPADDRESS
			{
				var = new SnmpIpAddress(value);
			}
			else if(type == 68)//OPAQUE
			{
				var = new SnmpOpaque(value);
			}
			else if(type == 6)//OBJID
			{
				SnmpOID id = new SnmpOID(value);
				// A null value on the new SnmpOID is treated as a bad format, and the factory
				// throws.
				if ( id.value == null) 
				{
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" " +SnmpUtils.getString(" while creating SnmpVar") );
					throw new SnmpException(SnmpUtils.getString("Invalid OID format: ")+" "+value);
				}
				var = id;
			}
			else if(type == 2)//INTEGER
			{
				long _value=0L;
				try {
					// Parsing accepts an optional sign. Text such as "12a" raises
					// NumberFormatException, which is rethrown as SnmpException.
					_value = new Long(value).longValue();
				}catch (NumberFormatException ne)
				{
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" " +SnmpUtils.getString(" while creating SnmpVar") );
					throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
				}
				var=new SnmpInt(_value);
			}
			else if(type == 67)//TIMETICKS
			{
				long _value=0L;
				try {
					_value = new Long(value).longValue();
				}catch (NumberFormatException ne)
				{
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" " +SnmpUtils.getString(" while creating SnmpVar") );
					throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
				}
				var=new SnmpTimeticks(_value);
			}
			else if(type == 65)//COUNTER
			{
				long _value=0L;
				try {
					_value = new Long(value).longValue();
				}catch (NumberFormatException ne)
				{
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" " +SnmpUtils.getString(" while creating SnmpVar") );
					throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
				}
				var=new SnmpCounter(_value);
			}
			else if(type == 70)//COUNTER64
			{
				long[] _value=new long[2];
				try {
					// The number must be non-negative and fit in 64 bits. bitLength excludes the
					// sign, so 2^64-1 has bitLength 64 and passes, while 2^64 has 65 and fails.
					BigInteger num = new BigInteger(value);
					if((num.bitLength()>64) || num.compareTo(new BigInteger("0")) == -1)//-1 means less than zero
					{
						throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
					}
					// Splits the value into 32-bit halves, high in index 1 and low in index 0:
					// 4294967297 (2^32+1) gives [1, 1].
					_value[1]=num.shiftRight(32).longValue();
        			_value[0]=num.and(new BigInteger("FFFFFFFF",16)).longValue();
				}catch (NumberFormatException e)
				{
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" " +SnmpUtils.getString(" while creating SnmpVar") );
					throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
				}
				var=new SnmpCounter64(_value);
			}
			else if(type == 66  /* UNSIGNED */)//GAUGE
			{
				long _value=0L;
				try {
					_value = new Long(value).longValue();
				}catch (NumberFormatException ne)
				{
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Invalid OID format: ")+" "+value+" " +SnmpUtils.getString(" while creating SnmpVar") );
					throw new SnmpException(SnmpUtils.getString("Invalid format for : ")+" "+value);
				}
				var=new SnmpGauge(_value);
			}
			return var;
		}



		abstract int encode(byte[] buffer, int newindex) throws ArrayIndexOutOfBoundsException;
		/**
		 * Returns the per-binding error byte, which defaults to 0.
		 */
		public byte getError()
		{
			return varbindErrorVal;
		}
		
		/**
		 * Default empty text for types with no numeric form; SnmpUnsignedInt overrides it with the
		 * decimal value.
		 */
		public String getNumericValueAsString()
		{
			return "";
		}
		
		public byte getType()
		{
			return Type;
		}
		
		/**
		 * 0x42 yields "GAUGE", so SnmpUnsignedInt reports GAUGE, while SnmpTimeticks reports
		 * TIMETICKS because it sets 0x43. Any tag not listed yields "UNKNOWN".
		 */
		public String getTypeString()
		{
			if (Type == (byte)0x02)
				return("INTEGER");
			else
			if (Type == (byte)0x04)
				return("STRING");
			else
			if (Type == (byte)0x06)
				return("OBJID");
			else
			if (Type == (byte)0x05)
				return("NULLOBJ");
			else
			if (Type == (byte)0x40)
				return("IPADDRESS");
			else
			if (Type == (byte)0x03)
				return("BITSTRING");
			else
			if (Type == (byte)0x41)
				return("COUNTER");
			else
			if (Type == (byte)0x42)
				return("GAUGE");
			if (Type == (byte)0x42)
				return("UNSIGNED32");
			else
			if (Type == (byte)0x43)
				return("TIMETICKS");
			else
			if (Type == (byte)0x44)
				return("OPAQUE");
			else
			if (Type == (byte)0x45)
				return("NSAP");
			else
			if (Type == (byte)0x46)//SNMPv2- 64 bit Counter
				return("COUNTER64");
			else
			if (Type == (byte)0x47)//SNMPv2
				return("UINTEGER32");
			else
			 	return("UNKNOWN");
	 	}
		
		/**
		 * getVarObject and toValue both give an object form of the value; SnmpUnsignedInt
		 * delegates the first to the second, returning a Long.
		 */
		public abstract Object getVarObject();
		public abstract byte[] toBytes();
		public abstract String toString();
		public abstract String toTagString();
	public abstract Object toValue();	
}
