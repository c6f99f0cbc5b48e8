/*
 * Scrambles bytes reversibly by applying four transforms in a random order and prefixing that
 * order, as codes 1 to 4, so decrypt can undo them from last to first. encrypt(String) returns
 * lowercase hex and passes through strings that isEncrypted already recognizes. decrypt takes raw
 * bytes, so such hex must first go through getBytes. One Random instance supplies both the order
 * and the padding bytes.
 */
package com.adventnet.utils;

import java.util.Random;

public class StringEncrypter {

	/**
	 * Random bytes added on each side, so the padding step grows the data by 18 bytes.
	 */
	private final int PAD_LENGTH = 9;
	private final int SUB_NUM = 127;
	private final Random random = new Random();
	private final int ACTIONS = 4;
	/**
	 * The codes 1 to 4 are written as header bytes, which is what isEncrypted looks for as 01 to
	 * 04 in hex.
	 */
	private final int RANDOM_WORDS = 1;
	private final int ADDING_NUMBER = 2;
	private final int ROTATING = 3;
	private final int SWAP_NIBBLES = 4;
	/**
	 * Layout is 9 random bytes, the data, then 9 more; 5 input bytes become 23.
	 */
	private byte[] addRandomWords(byte[] array) {

		byte[] toReturn = new byte[array.length + 2 * PAD_LENGTH];

		byte buffer1[] = getRandomBytes();
		byte buffer2[] = getRandomBytes();

		int startIndex = 0;

		for ( int i = 0; i < buffer1.length; i++) {

			toReturn[startIndex++] = buffer1[i];
		}

		for ( int i = 0; i < array.length; i++) {

			toReturn[startIndex++] = array[i];
		}

		for ( int i = 0; i < buffer2.length; i++) {

			toReturn[startIndex++] = buffer2[i];
		}
		return toReturn;
	}

	/**
	 * Works in place and wraps at 256: 0x90 plus 127 gives 0x0F, and adding -127 restores 0x90.
	 */
	private void addTheNumber(byte[] array, int number) {

		for (int i = 0; i < array.length; i++) {

			array [i] = (byte)(array[i] + number);
		}
	}

	/**
	 * The input must hold at least the four header bytes. Walking the header backwards undoes the
	 * last transform first; codes outside 1 to 4 match no case and are skipped.
	 */
	public byte[] decrypt(byte[] orgArray) {

		byte metaData[] = new byte[ACTIONS];
		System.arraycopy(orgArray,0,metaData,0,ACTIONS);
		byte realData[] = new byte[orgArray.length - ACTIONS];

		System.arraycopy(orgArray,ACTIONS,realData,0,realData.length);

		for ( int i = metaData.length - 1; i>= 0; i--) {

			switch (metaData[i]) {

				case RANDOM_WORDS:

				realData = removeRandomWords(realData);
				break;

				case ADDING_NUMBER:
				addTheNumber(realData, -SUB_NUM);
				break;

				case ROTATING:
				realData = rotateLeft(realData,4);
				break;
	
				case SWAP_NIBBLES:
				swapNibbles(realData);
				break;
			}
		}
		return realData;
	}

	public String encrypt(String inString) throws Exception {
		if(isEncrypted(inString))
			return inString;
		byte[] encrypted = encrypt(inString.getBytes());
		return getByteString(encrypted,0,encrypted.length);
	}

	/**
	 * Each of the four transforms runs once, in the order from getOrder, whose codes are only 1 to
	 * 4; the output is the 4 header bytes followed by the data, so n input bytes give n plus 22.
	 */
	public byte[] encrypt(byte[] inArray) throws Exception {

		byte[] actions = getOrder();

		for ( int i = 0; i < actions.length; i++) {

			switch (actions[i]) {

				case RANDOM_WORDS:
				inArray = addRandomWords(inArray);
				break;

				case ADDING_NUMBER:
				addTheNumber(inArray , SUB_NUM);
				break;

				case ROTATING:
				inArray = rotateRight(inArray,4);
				break;

				case SWAP_NIBBLES:
				swapNibbles(inArray);
				break;

				default:
				throw new Exception("Cannot Decrypt");
			}
		}
		byte[] toReturn = new byte[inArray.length + actions.length];
		int count = 0;

		for ( ; count < actions.length; count++)
		{
			toReturn[count] = actions[count];
		}

		for ( int i = 0; i < inArray.length; i++) {
			toReturn[count++] = inArray[i];
		}
		return toReturn;
	}

	/**
	 * Two lowercase hex digits per byte; a null array, an out-of-range start or a length past the
	 * end gives an empty string.
	 */
	public static String getByteString(byte[] bytes, int start, int len) { //output in hex

		if (bytes == null)
			return "";
		if (start < 0 || start >= bytes.length)
			return "" ;
		if(len < 0 || len > (bytes.length - start))
			return "" ; //very big length given
		StringBuffer sb = new StringBuffer();

		for (int i = start; i < start+len;i++) {
			int val = bytes[i]&0xff;

			if (val < 16)
				sb.append("0");
			sb.append(Integer.toHexString(val));

		}
		return sb.toString();
	}
	
	/**
	 * Reverses getByteString; any odd length or non-hex pair yields an empty array rather than a
	 * partial result.
	 */
	public static byte[] getBytes(String hex) {
		//Format of the string has to be such that the length of the string has to be (n mod 2) = 0. Else, it will not be a valid string to return a
		// corresponding byte[]
		if (hex == null)
			return (new byte[0]); 

		int hexLen = hex.length();
		if((hexLen == 0) || (hexLen % 2) != 0)
			return (new byte[0]); 

		byte[] bytes = new byte[hexLen/2];
		for(int i = 0 ; i < hexLen ; i = i+2)
		{
			String str = hex.substring(i,i+2);
			int val;
			try
			{
				val = Integer.parseInt(str, 16);
			}
			catch(NumberFormatException nfEx)
			{
				return (new byte[0]); 
			}	
			val &= 0xff;
			bytes[i/2] = (byte) val;
		}  

		return bytes;
	}
	/**
	 * Builds a random permutation of 1 to 4 by redrawing until an unused code appears. Since 256
	 * is a multiple of 4, each code is equally likely; for instance 43 gives 43 % 4 + 1 = 4. The
	 * array starts as zeros, which never collide with a code.
	 */
	private byte[] getOrder() {
			
		byte toReturn[] = new byte[ACTIONS];
		for ( int i = 0; i < toReturn.length; i++) {

			int number;
			while(true) {
				number = ((random.nextInt()& 0xff) % ACTIONS) + 1;

				if(!isTheNumberPresentInArray(toReturn, number)) {

					toReturn[i] = (byte)(number&0xff);
					break;
				}
			}
		}
		return toReturn;
	}

	private byte[]getRandomBytes() {

		byte[] toReturn = new byte[PAD_LENGTH];
		random.nextBytes(toReturn );
		return toReturn;
	}

	/**
	 * All four leading hex pairs must be one of 01 to 04, so 03010402 followed by data passes.
	 * Strings of 8 characters or fewer are rejected before any substring is taken.
	 */
	public boolean isEncrypted(String str) {
                                                                                                                                                             
                if(str == null)
                        return false;
                if(str.length() <= 8) //atleast each action will be 2 bytes (Hex)
                        return false;
		int count = 0;
		int start = 0;
		int end = 2;
		for(int i = 0; i < ACTIONS; i++) {
                                                                                                                                                             
			String ch = str.substring(start,end);
			if(ch.equals("01") || (ch.equals("02")) || (ch.equals("03")) || (ch.equals("04"))) {

				count++;
						
			}
			start = end;
			end+=2;
		}
                                                                                                                                                             
		return (count == ACTIONS);
	}
                                                                                                                                                             
	private boolean isTheNumberPresentInArray(byte[] array, int num) {

		boolean toReturn = false;

		byte number = (byte)(num & 0xff);

		for ( int i = 0; i < array.length; i++) {

			if(number == array[i]) {
				toReturn = true;
				break;
			}
		}
		return toReturn;
	}
	/**
	 * Prints each byte as two hex digits and a space, starting a new line after every 20 bytes;
	 * len is clipped to the array length.
	 */
	String printOctets(byte[] octet, int len){
		StringBuffer sb=new StringBuffer();
		int colCount=0;
		int numberOfCol=20;
		if(octet.length<len) len=octet.length;
		for (int i=0;i<len;i++){
			if (colCount++>numberOfCol-1) {colCount=1;sb.append("\n");}
			String str=Integer.toString((octet[i]&0xff),16);
			str=(str.length()<2)?"0"+str:str;
			sb.append(str+" ");
		}
		return sb.toString();
	}


	/**
	 * Drops the 9 leading and 9 trailing padding bytes; an array under 18 bytes gives a negative
	 * size and throws.
	 */
	private byte[] removeRandomWords(byte[] array) {

		byte[] toReturn = new byte[array.length - (2 * PAD_LENGTH)];

		for ( int i = 0 ; i < toReturn.length; i++) {

			toReturn[i] = array[i+9];
		}
		return toReturn;
	}

	/**
	 * Treats the array as one bit string: whole bytes move first, then the remaining bits shift
	 * left with the top bits of byte 0 wrapping to the end. With num 4, [0x12, 0x34] becomes
	 * [0x23, 0x41].
	 */
	private byte[] rotateLeft(byte[] array,int num) {

		byte[] toReturn = new byte[array.length];

		for ( int i = 0; i < toReturn.length; i++) {

			toReturn[i]= array[i];
		}

		if(array.length == 0) {
			return toReturn;
		}
		int byteNum = num / 8; // byteNum is the no of bytes to rotate

		if(((byteNum % array.length) != 0)) {

			int rotateBytes = byteNum % array.length;

			int index = rotateBytes;

			for ( int i = 0; i < toReturn.length; i++) {

				toReturn[i] = array[index++];
				if(index == array.length) {
					index = 0;
				}
			}
		}
		int bitNum = num % 8; //bitNum is the no of bits to rotate

		if(bitNum == 0) {
			return toReturn;
		}

		byte firstByte = toReturn [0];
		byte lastByte = toReturn[toReturn.length-1];

		int mask = ((1 << (8-bitNum)) - 1);
		int antiMask = 0xff - mask;

		// Ascending order lets each byte read its right neighbour before that neighbour is
		// overwritten; byte 0 was saved because the last byte needs its original value.
		for (int i = 0 ; i < toReturn.length-1; i++) {

			toReturn[i] = (byte)((((toReturn[i] & (mask&0xff)) << bitNum)) |
			(((toReturn[i+1] & (antiMask&0xff)) >>> (8-bitNum))));
		}
		toReturn[toReturn.length-1] = (byte)((((lastByte & (mask&0xff)) << bitNum)) |
				(((firstByte & (antiMask&0xff)) >>> (8-bitNum))));


		return toReturn;
	}
	/**
	 * Mirror of rotateLeft: with num 4, [0x12, 0x34] becomes [0x41, 0x23], and rotateLeft by 4
	 * brings it back.
	 */
	private byte[] rotateRight(byte[] array,int num) {

		byte[] toReturn = new byte[array.length];				                                                                                             

		for ( int i = 0; i < toReturn.length; i++) {

			toReturn[i]= array[i];
		}
                                                                                                                                                             
		if(array.length == 0) {
			return toReturn;
		}
		byte byteNum = (byte) (num / 8); // byteNum is the no of bytes to rotate

		if(((byteNum % array.length) != 0)) {

			int rotateBytes = toReturn.length - (byteNum % array.length);

			int index = rotateBytes;

			for ( int i = 0; i < toReturn.length; i++) {

				toReturn[i] = array[index++];
				if(index == array.length) {
					index = 0;
				}
			}
		}
                                                                                                                                                             
		byte bitNum = (byte) (num % 8); //bitNum is the no of bits to rotate

		if(bitNum == 0) {
			return toReturn;
		}
                                                                                                                                                             
		byte lastByte = toReturn[toReturn.length-1];

		int mask = (1<< bitNum) - 1;
		int antiMask = 0xff - mask;

		// Descending order lets each byte read its left neighbour before that one changes; the
		// last byte was saved for the wrap into byte 0.
		for (int i = toReturn.length - 1; i > 0; i--) {

			toReturn[i] = (byte)((((toReturn[i-1] & (mask&0xff)) << (8 - bitNum))) |
						      (((toReturn[i] & (antiMask&0xff)) >>> (bitNum))));
		}
		toReturn[0] = (byte)((((toReturn[0] & (antiMask&0xff)) >>> bitNum)) |
				    (((lastByte & (mask&0xff)) << (8 - bitNum))));

		return toReturn;
	}

	/**
	 * Swaps high and low halves, so 0xA5 becomes 0x5A, and the same call also decrypts.
	 */
	private void swapNibbles(byte[] array) {

		for ( int i = 0; i < array.length; i++) {

			array [i] = (byte)(((array [i] & 0xf0 ) >>> 4 ) | ((array[i] & 0xf) << 4) );
		}
	}
}
