package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Object representing the MIB type IP address. 
*/

public class SnmpIpAddress extends SnmpString
{
String ipAddr = null;
private final static char[] digit = new char[] { 
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

SnmpIpAddress()
{
}

/**
   Creates a SnmpIpAddress object with the specified value.
   @param value A string in IP address format (x.x.x.x).
 */
public SnmpIpAddress(String value)
{
	Type = 64; // IpAddress

	if ((value == null) || value.equals("0.0.0.0"))
	{
		byteValue = new byte[4];
	}
	else
	{
		try
		{
			// This accepts a host name as well as a dotted address. Only a 4-byte address from the
			// lookup is kept.
			InetAddress[] addrs = InetAddress.getAllByName(value);
			byte[] found = null;
			for (int i = 0; (i < addrs.length) && (found == null); i++)
			{
				if (addrs[i].getAddress().length == 4)
				{
					found = addrs[i].getAddress();
				}
			}
			if (found == null)
			{
				throw new UnknownHostException(value);
			}
			byteValue = found;
		}
		catch (SecurityException e)
		{
			SnmpAPI.logErrorMessage(new StringBuffer(String.valueOf(SnmpUtils.getString("Security error creating SnmpIpAddress instance."))).append(" ").append(e).toString());
		}
		catch (UnknownHostException e)
		{
			SnmpAPI.logErrorMessage(new StringBuffer(String.valueOf(SnmpUtils.getString("Error creating SnmpIpAddress : invalid String arg."))).append(" ").append(e).toString());
		}
	}
}

/**
   Creates a SnmpIpAddress object with the specified value.
   @param value A byte[] in IP address format. The length must be 4 bytes.
 */
public SnmpIpAddress(byte[] value)
{
	Type = 64; // IpAddress
	byteValue = new byte[4];

	// Bad input is logged, not thrown, so the object keeps the four zero bytes allocated above.
	if ((value == null) || (value.length != 4))
	{
		SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpAddress : invalid byte arg."));
	}
	else
	{
		// The bytes are copied, so later changes to the caller's array do not affect this object.
		System.arraycopy(value, 0, byteValue, 0, value.length);
	}
}

int encode(byte[] buffer, int pos) throws ArrayIndexOutOfBoundsException
{
	pos = ASNTypes.encodeOctets(buffer, pos, byteValue, 0, byteValue.length, 64);

	return (pos);
}

/**
	Not supported for IP addresses.

	@throws UnsupportedOperationException always
*/
public String getNumericValueAsString()
{
	throw new UnsupportedOperationException(SnmpUtils.getString("SnmpIpAddress is not a Numeric data type."));
}

/** 
    Return a Java Object for this SnmpVar that is understood by
    the Java runtime. For example, SnmpOctetString.getVarObject returns
    a java.lang.String and SnmpOID.getVarObject returns an int[] 
    (int array) 
  */
public Object getVarObject()
{
	return (toString());
}

// Returns the ip address in the dot notation.
public static String netbToString(byte[] ipBytes)
{
	// Any length other than 4 yields null, so toString() can return null.
	if (ipBytes == null || ipBytes.length != 4)
		return null;
	// Four chars per octet covers the worst case "255.255.255.255." which is 16 chars including
	// the trailing dot.
	char[] ipChars = new char[ipBytes.length * 4];
	int k = 0; 
	int decValue;
	int remaining;
	for (int i=0; i < ipBytes.length; i++)
	{
		decValue = (0x000000FF & ipBytes[i]);
		// Digits are written most significant first. For example, 172 becomes '1','7','2', and 7
		// becomes just '7', with no leading zeros.
		if (decValue > 99)
		{
			ipChars[k++] = digit[decValue/100];
			remaining = (decValue % 100);
			ipChars[k++] = digit[remaining/10];
			decValue = remaining%10;
		}
		else if (decValue > 9)
		{
			ipChars[k++] = digit[decValue/10];
			decValue = decValue%10;
		}
		ipChars[k++] = digit[decValue];
		ipChars[k++] = '.';
	}
	// k-1 drops the dot appended after the last octet.
	return (new String(ipChars, 0, k-1));
}

static SnmpVar newInstance(byte[] value)
{
	SnmpIpAddress returnValue = new SnmpIpAddress();
	returnValue.Type = 64; // IpAddress
	// The caller's array is stored as is, without copying or a length check.
	returnValue.byteValue = value;
	return (returnValue);
}

/** Returns the host name for this address, or the address in
    dot notation if the name cannot be resolved.
*/

public String toHostName()
{
	// If the lookup fails with UnknownHostException or SecurityException, the dotted string is
	// returned unchanged.
	String comm = toString();

	try
	{
		if (comm != null)
		{
			comm = InetAddress.getByName(comm).getHostName();
		}
	}
	catch (UnknownHostException ex)
	{}
	catch (SecurityException ex)
	{}

	return (comm);
}

/**
   Returns a dot string for this IP address.
 */
public String toString()
{
	// The dotted form is cached on first use. A null result from netbToString is recomputed on
	// each call.
	if ((ipAddr == null) && (byteValue.length != 0))
	{
		ipAddr = netbToString(byteValue);
	}

	return (ipAddr);
}

/**
	This method returns the String tag
	of this object. The string will contain
	the tag of this object followed by the value.

	@return A tag followed by the value of this IP address
	object.
*/
public String toTagString()
{
	return (new StringBuffer("IpAddress: ").append(toString()).toString());
}

/**
	This method returns the value of the
	object.

	@return Returns a String object
*/
public Object toValue()
{
	// An empty byte array is reported as null rather than as an empty string.
	if (byteValue.length == 0)
	{
		return (null);
	}
	else
	{
		return (super.toString());
	}
}

}
