/*
 * Converts an SNMP DateAndTime value between a readable text form such as
 * 2024-5-3,13:30:15.0,+5:30, a colon-separated hex octet string in single quotes, and a raw 8- or
 * 11-octet array. Each constructor fills both byteArr and dateStr, so byteValue and toString just
 * return stored state. Decoding splits every octet into two nibbles with properArray, and
 * convBytesToString rebuilds the fields from those nibbles. Both directions check every field with
 * the isValid methods, which log through MibOperations.debugPrint and throw
 * IllegalArgumentException when a field is out of range.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class represents an SNMP DateAndTime value.
 */

class SnmpDateAndTime implements Serializable {
    /**
     * Encoded octets: 8 without the direction and offset fields, 11 with them; the text
     * constructor fills it from pairs of hex digits.
     */
    byte[] byteArr = null;
    /**
     * For text input this is the caller's string exactly as given, without normalising; for octet
     * input it is the decimal form rebuilt by convBytesToString.
     */
    String dateStr = null;

    /**
     * Creates an instance of an SnmpDateAndTime.
     *
     * @param ins the string representing the SnmpDateAndTime
     */
    public SnmpDateAndTime(String ins) {
 	String dateTime = null;

	// The hex form is chosen only when the input is quoted on both ends and contains a colon, e.g.
	// '07:e8:05:03:0d:1e:0f:00'; anything else is parsed as text.
	if ((ins.startsWith("'")) && (ins.endsWith("'")) && (ins.indexOf(":") != -1)) { // hex string
	    String origStr = ins.substring(1, ins.length()-1);
	    StringTokenizer st = new StringTokenizer(origStr, ":");
	    byte[] tmparr = new byte[st.countTokens()];
	    int count = 0;
	    while (st.hasMoreTokens()) {
		// Each token is read as base 16 and cast to a byte, so one token becomes one octet of the
		// value.
		tmparr[count] = (byte)Integer.parseInt(st.nextToken(),16);
		count++;
	    }
	    // Decoding runs on the nibble copy and throws unless there are 8 or 11 octets with valid
	    // fields, so byteArr is set only after the value has passed.
	    byte[] tmp = properArray(tmparr);
	    dateStr = convBytesToString(tmp);
	    count = tmp.length;
	    byteArr = new byte[tmparr.length];
	    System.arraycopy(tmparr, 0, byteArr, 0, tmparr.length);

	} else {
	    dateStr = ins;
            // Commas separate the date, the time and the optional direction with offset, so there
            // must be two or three tokens.
            StringTokenizer st = new StringTokenizer(ins, ",");
 	    if (st.countTokens() < 2)
		throw new IllegalArgumentException("Invalid DateAndTime value: " +
                "the date, time and optional UTC direction values should be present " +
		"in the DateAndTime value :"+ins);
	    if (st.countTokens() > 3)
		throw new IllegalArgumentException("Invalid DateAndTime value: " +
                "only the date, time and utc direction values are allowed :"+ins);

	    String tmp = st.nextToken();
	    StringTokenizer tmpStk = new StringTokenizer(tmp, "-");
	    if (tmpStk.countTokens() != 3)
		throw new IllegalArgumentException("Wrong number of Date arguments: The year," +
                " month and day values should be present in the DateAndTime value :"+tmp);

	    // The year may be 0 to 65535 and is padded to four hex digits, e.g. 2024 gives 7e8, then
	    // 07e8, the first two octets.
	    int oct = Integer.parseInt(tmpStk.nextToken());
	    isValidYear(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer yyBuff = new StringBuffer(tmp);
	    // tmp is not changed inside the loop, so it prepends 4 minus the hex length zero
	    // characters; insert(0,0) adds the character '0'.
	    for (int i = 0; i < 4-tmp.length(); i++)
		yyBuff.insert(0,0);
	    String yy = yyBuff.toString();

	    // Month, day, hour, minute, second and decisecond are each padded to two hex digits, e.g.
	    // hour 13 gives d, then 0d.
	    oct = Integer.parseInt(tmpStk.nextToken());
	    isValidMonth(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer mmBuff = new StringBuffer(tmp);
	    for (int i = 0; i < 2-tmp.length(); i++)
		mmBuff.insert(0,0);
	    String mm = mmBuff.toString();

	    oct = Integer.parseInt(tmpStk.nextToken());
	    isValidDay(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer ddBuff = new StringBuffer(tmp);
	    for (int i = 0; i < 2-tmp.length(); i++)
		ddBuff.insert(0,0);
	    String dd = ddBuff.toString();

	    tmp = st.nextToken();
	    // Both ':' and '.' split here, so 13:30:15.0 yields the four tokens hour, minute, second
	    // and decisecond.
	    tmpStk = new StringTokenizer(tmp, ":.");
	    if (tmpStk.countTokens() != 4)
		throw new IllegalArgumentException("Wrong number of Time arguments: the " +
                "hour,minute,second and decisecond values should be present in the DateAndTime " +
                "value :"+tmp);
	    oct = Integer.parseInt(tmpStk.nextToken());
	    isValidHour(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer hhBuff = new StringBuffer(tmp);
	    for (int i = 0; i < 2-tmp.length(); i++)
		hhBuff.insert(0,0);
	    String hh = hhBuff.toString();

	    oct = Integer.parseInt(tmpStk.nextToken());
	    isValidMin(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer mnBuff = new StringBuffer(tmp);
	    for (int i = 0; i < 2-tmp.length(); i++)
		mnBuff.insert(0,0);
	    String mn = mnBuff.toString();

	    oct = Integer.parseInt(tmpStk.nextToken());
	    isValidSec(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer ssBuff = new StringBuffer(tmp);
	    for (int i = 0; i < 2-tmp.length(); i++)
		ssBuff.insert(0,0);
	    String ss = ssBuff.toString();

	    oct = Integer.parseInt(tmpStk.nextToken());
	    isValidDsec(oct);
	    tmp = Integer.toHexString(oct);
	    StringBuffer deciBuff = new StringBuffer(tmp);
	    for (int i = 0; i < 2-tmp.length(); i++)
		deciBuff.insert(0,0);
	    String deci = deciBuff.toString();

	    String utcSec = null;
	    String dt = null;

	    if (st.hasMoreTokens()) {		
		utcSec = st.nextToken();
		StringTokenizer utcSt = new StringTokenizer(utcSec, ":");
		if (utcSt.countTokens() != 2)
		    throw new IllegalArgumentException("Wrong number of UTC arguments : the " +
                    "hour and minutes values should be present in the DateAndTime value :"+utcSec);

		char oneChar = ' ';
		// The sign chooses the octet written for the direction: "2b" is the hex code of '+' and
		// "2d" of '-'. If neither sign is present, oneChar stays a space and isValidDir throws.
		if (utcSec.indexOf("+") != -1) {
		    dt = "2b";
		    oneChar = '+';
		} else if (utcSec.indexOf("-") != -1) {
		    dt = "2d";
		    oneChar = '-';
		}
		isValidDir(oneChar);
		// Dropping the first character assumes the sign leads the token, e.g. +5:30 leaves 5:30
		// for the hour and minute offsets.
		tmp = utcSec.substring(1);
		utcSt = new StringTokenizer(tmp,":");
		oct = Integer.parseInt(utcSt.nextToken());
		isValidHutc(oct);
		tmp = Integer.toHexString(oct);
		StringBuffer hutcbuff = new StringBuffer(tmp);
		for (int i = 0; i < 2-tmp.length(); i++)
		    hutcbuff.insert(0,0);
		String hutc = hutcbuff.toString();

		oct = Integer.parseInt(utcSt.nextToken());
		isValidMutc(oct);
		tmp = Integer.toHexString(oct);
		StringBuffer mutcbuff = new StringBuffer(tmp);
		for (int i = 0; i < 2-tmp.length(); i++)
		    mutcbuff.insert(0,0);
		String mutc = mutcbuff.toString();
		// 20 hex digits give 11 octets: the eight date-time octets, then the direction, hour and
		// minute octets.
		byteArr = new byte[11]; //Because utcSec is present

		dateTime = (new StringBuffer(yy+mm+dd+hh+mn+ss+deci+dt+hutc+mutc)).toString(); 
	    } else {
		byteArr = new byte[8]; //Because utcSec is not present

		dateTime = (new StringBuffer(yy+mm+dd+hh+mn+ss+deci)).toString(); 
	    }
	    // Each pair of hex digits becomes one octet; e.g. 07e8050 30d1e0f00 without the space
	    // gives 07 e8 05 03 0d 1e 0f 00.
	    for (int j = 0; j < dateTime.length()-1; j=j+2) {
		    byteArr[j/2] = (byte)Integer.parseInt(dateTime.substring(j,j+2), 16);
	    }
        }
    }

    /**
     * Builds the value from encoded octets, validating them through convBytesToString before
     * keeping a copy of bb.
     */
    SnmpDateAndTime(byte[] bb) {
	dateStr = convBytesToString(properArray(bb));
	byteArr = new byte[bb.length];
	System.arraycopy(bb, 0, byteArr, 0, bb.length);
    }

    /**
     * Get the Byte array of the DateAndTime string.
     *
     * @return the DateAndTime value as byte array for the corresponding
     * SnmpDateAndTime value.
     */
    byte[] byteValue() {
	// Returns the stored array itself, not a copy, so changes made by a caller alter this object's
	// octets.
	return byteArr;
    }

    /**
     * Converts byte array to the DateAndTime value as a String.
     *
     * @param inp the byte array
     * @return the DateAndTime value as String for the corresponding
     * SnmpDateAndTime value.
     */
    String convBytesToString(byte[] inp) throws IllegalArgumentException{
	// inp must hold nibbles as produced by properArray, each 0 to 15, not raw octets.
	String dT = "";

	int oneChar = 0;

	int inpLen = inp.length;

	// The length is counted in nibbles, so 16 or 22 means the 8 or 11 octets named in the message.
	if ((inpLen != 16) && (inpLen != 22))  {

	    MibOperations.debugPrint(SnmpUtils.getString("Exception:SnmpDataAndTime:The byte [] length should be either 8 or 11"));
	    throw new IllegalArgumentException(SnmpUtils.getString("The byte [] length should be either 8 or 11"));
	}

	// Each case advances i to the start of the next field, so i only ever takes the case values 0,
	// 4, 6 and so on up to 20.
	for (int i = 0; i < inpLen;) {

	    switch (i) {
		case 0: {
		    // The first four nibbles form the 16-bit year, e.g. 0,7,14,8 gives
		    // (0*16+7)*256+14*16+8 = 2024.
		    oneChar = (inp[i]*16 + inp[i+1])*256 + inp[i+2]*16 
			+ inp[i+3];
		    isValidYear(oneChar);
		    dT = dT + oneChar + "-";
		    i = i+4;
		    break;
		}

		case 4: {
		    // Two nibbles rebuild one octet, e.g. 0 and 13 give 13; fields are written in decimal
		    // with no padding.
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidMonth(oneChar);
		    dT = dT + oneChar + "-";
		    i = i+2;
		    break;
		}

		case 6: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidDay(oneChar);
		    dT = dT + oneChar + ",";
		    i = i+2;
		    break;
		}

		case 8: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidHour(oneChar);
		    dT = dT + oneChar + ":";
		    i = i+2;
		    break;
		}

		case 10: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidMin(oneChar);
		    dT = dT + oneChar + ":";
		    i = i+2;
		    break;
		}

		case 12: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidSec(oneChar);
		    dT = dT + oneChar + ".";
		    i = i+2;
		    break;
		}

		case 14: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidDsec(oneChar);
		    dT = dT + oneChar;
		    i = i+2;
		    break;
		}

		case 16: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    // The direction octet is shown as its character, so 0x2b gives '+' and 0x2d gives '-';
		    // isValidDir rejects anything else.
		    isValidDir((char)oneChar);
		    dT = dT + ","+ (char)oneChar;
		    i = i+2;
		    break;
		}

		case 18: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidHutc(oneChar);
		    dT = dT + oneChar + ":";
		    i = i+2;
		    break;
		}

		case 20: {
		    oneChar = (inp[i]*16 + inp[i+1]);
		    isValidMutc(oneChar);
		    dT = dT + oneChar;
		    i = i+2;
		    break;
		}
		default: break;
	    }
	}
	return dT;
    }

    /**
     * Validates the day.
     *
     * @param dd the int value
     */
    private void isValidDay(int dd) throws IllegalArgumentException{
	if ((dd >= 1) && (dd <= 31))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid date"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid date"));

	}
    }

    /**
     * Validates the direction.
     *
     * @param ch  the char value
     */
    private void isValidDir(char ch) throws IllegalArgumentException{
	if ((ch != '+') && (ch != '-')) {

	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid direction"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid direction"));
	}
    }

    /**
     * Validates the dsec.
     *
     * @param dd the int value
     */
    private void isValidDsec(int dd) throws IllegalArgumentException{
	if ((dd < 0)||(dd > 9)) {

	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid deci second"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid deci second"));
	}
    }

    /**
     * Validates the hour.
     *
     * @param dd the int value
     */
    private void isValidHour(int dd) throws IllegalArgumentException{
	if ((dd >= 0) && (dd <= 23))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid hour"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid hour"));

	}
    }

    /**
     * Validates the hutc.
     *
     * @param dd the int value
     */

    private void isValidHutc(int dd) throws IllegalArgumentException{
	// The hour offset is limited to 0 through 13.
	if ((dd >= 0) && (dd <= 13))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid hour"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid hour"));
	}
    }

    /**
     * Validates the min.
     *
     * @param dd the int value
     */

    private void isValidMin(int dd) throws IllegalArgumentException{
	if ((dd >= 0) && (dd <= 59))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid minute"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid minute"));
	}
    }

    /**
     * Validates the month.
     *
     * @param dd the int value
     */

    private void isValidMonth(int dd) throws IllegalArgumentException{
	if ((dd >= 1) && (dd <= 12))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid month"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid month"));
	}
    }

    /** 
     * Validates the mutc.
     *
     * @param dd the int value
     */
     
    private void isValidMutc(int dd) throws IllegalArgumentException{
	if ((dd >= 0) && (dd <= 59))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid minute"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid minute"));
	}
    }

    /**
     * Validates the sec.
     *
     * @param dd the int value
     */
     
    private void isValidSec(int dd) throws IllegalArgumentException{
	// The second may be 0 to 60, one more than the minute allows.
	if ((dd >= 0) && (dd <= 60))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid second"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid second"));
	}
    }

    /**
     * Validates the year.
     *
     * @param dd the int value
     */
     
    private void isValidYear(int dd) throws IllegalArgumentException{
	if ((dd >= 0) && (dd <= 65535))
	    return;
	else {
	    MibOperations.debugPrint(SnmpUtils.getString("Exception: SnmpDataAndTime: Not a valid year"));
	    throw new IllegalArgumentException(SnmpUtils.getString("Not a valid year"));
	}
    }

    /**
     * Splits each octet into its high and low nibbles, doubling the length; e.g. 0xe8 becomes 14
     * then 8.
     */
    byte[] properArray(byte[] inp) {
	byte[] oup = new byte[inp.length*2];
	for (int i=0, j=0; i < inp.length;) {
	    // Masking with 0x0f after the shift drops the sign bits that the shift copies down from
	    // negative bytes, keeping each nibble in 0 to 15.
	    oup[j] = (byte)((inp[i] >> 4) &0x0f);
	    j++;
	    oup[j] = (byte)(inp[i] & 0x0f);
	    j++;
	    i++;
	}
	return oup;
    }
    public String toString() {
	return dateStr;
    }
}
