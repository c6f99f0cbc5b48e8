/*
 * Holds a TimeTicks value in hundredths of a second and renders it as days, hours, minutes and
 * seconds, in a compact form or a spelled-out form. Storage, equality and byte form come from the
 * unsigned base class. The constructor and encode switch the type tag to 0x43, which is the same
 * number as the 67 passed to the encoder.
 */
package com.adventnet.snmp.snmp2;

/**
 * To create TimeTicks variable binds. Uses Unsigned Int.
 */

public class SnmpTimeticks extends SnmpUnsignedInt
{
	public SnmpTimeticks(long v)
	{
		super(v);
		// This must run after super(v), which sets the unsigned tag 0x42; the assignment overrides
		// it.
		Type = (byte) 0x43;
	}

	int encode(byte[] buffer, int newindex) throws ArrayIndexOutOfBoundsException
	{
		return ASNTypes.encodeUInt(buffer, newindex,(int)value,67);
	}
	
	/**
	 * Pads to two digits, so 5 gives "05" and 12 stays "12".
	 */
	String fmt(int i)
	{
		String s = String.valueOf(i);
		if (s.length() < 2)
			s = "0" + s;
		return s;
	}
	
	public String toShortString()
	{
		StringBuffer toRet = new StringBuffer();
		// Worked example: value 9000123 is 90001 seconds, which is 1 day with 3601 left, then 1
		// hour, 0 minutes and 1 second, printed as "1d 01:00:01". The day part is omitted when it
		// is zero.
		long theRawValue = value / 100;
		int days = (int)(theRawValue / (60 * 60 * 24));
		theRawValue = theRawValue % (60 * 60 * 24);
		int hours = (int)(theRawValue / (60 * 60));
		theRawValue = theRawValue % (60 * 60);
		int minutes = (int)(theRawValue / (60));
		int seconds = (int)(theRawValue % 60);
        if (days == 1)
            toRet.append("1d ");
        else if (days != 0)
            toRet.append(days + "d ");
		toRet.append(fmt(hours) + ":");
		toRet.append(fmt(minutes) + ":");
		toRet.append(fmt(seconds));
		return toRet.toString();
	}

	public String toString()
	{
        StringBuffer toRet = new StringBuffer();
        long theRawValue = value / 100;
        int days = (int)(theRawValue / (60 * 60 * 24));
        theRawValue = theRawValue % (60 * 60 * 24);
        int hours = (int)(theRawValue / (60 * 60));
        theRawValue = theRawValue % (60 * 60);
        int minutes = (int)(theRawValue / (60));
        int seconds = (int)(theRawValue % 60);
        if (days == 1)
            toRet.append("1 day, ");
        else if (days != 0)
            toRet.append(days + " days, ");
        toRet.append(hours + " hours, ");
        toRet.append(minutes + " minutes, ");
        toRet.append(seconds + " seconds. ");
        // trim drops the trailing space after "seconds.".
        return toRet.toString().trim();
    }
    
	public String toTagString()
	{
		return ("TimeTicks: " + toString());
	}
	
}
