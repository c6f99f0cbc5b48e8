package com.adventnet.utils;

import java.applet.Applet;
import java.net.InetAddress;
import java.util.Locale;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class SnmpUtils {

	public static  Locale locale = new Locale("", "", "");

	public static boolean INTERNATIONALIZE = false;

	static SnmpResourceBundle srb = null;

	SnmpUtils() {
	}

	public static boolean compare(byte[] b1, byte[] b2) {

		if (b1 == b2)
			return true;
		if (b1 == null || b2 == null)
			return false;
		if (b1.length != b2.length) {
			return false;
		}

		for (int i = 0; i < b1.length; i++) {
			if (b1[i] != b2[i])
				return false;
		}

		return true;
	}

	public static JCheckBoxMenuItem createJCheckBoxMenuItem (String label, char mnemonic, char defaultMnemonic){
		
		JCheckBoxMenuItem item;
		String str = label;
		
		if(INTERNATIONALIZE) {
			label = getString(label);
			if(label == null || (label.equals(""))) {
				label = str;
			}
			
			str = getString(String.valueOf(mnemonic));
			if(str == null || (str.equals(""))) {
				mnemonic = defaultMnemonic;
			}
			else {
				mnemonic = str.charAt(0);
			}
			
			if(label.indexOf(mnemonic) == -1) {
				label = label+"("+mnemonic+")";
			}
						
		}
		
		item = new JCheckBoxMenuItem(label);
		item.setMnemonic(mnemonic);
		return item;
		
	}
	
	public static JMenu createJMenu (String label, char mnemonic, char defaultMnemonic){

		JMenu menu;
		String str = label;
		
		if(INTERNATIONALIZE) {
			label = getString(label);
			if(label == null || (label.equals(""))) {
				label = str;
			}
			
			str = getString(String.valueOf(mnemonic));
			if(str == null || (str.equals(""))) {
				mnemonic = defaultMnemonic;
			}
			else {
				mnemonic = str.charAt(0);
			}
			
			if(label.indexOf(mnemonic) == -1) {
				label = label+"("+mnemonic+")";
			}			
		}
				
		menu = new JMenu(label);
		menu.setMnemonic(mnemonic);
		return menu;

	}

	public static JMenuItem createJMenuItem (String label, char mnemonic, char defaultMnemonic) {
		
		JMenuItem item;
		String str = label;
		
		if(INTERNATIONALIZE) {
			label = getString(label);
			if(label == null || (label.equals(""))) {
				label = str;
			}
			
			str = getString(String.valueOf(mnemonic));
			if(str == null || (str.equals(""))) {
				mnemonic = defaultMnemonic;
			}
			else {
				mnemonic = str.charAt(0);
			}
			
			if(label.indexOf(mnemonic) == -1) {
				label = label+"("+mnemonic+")";
			}
						
		}
		
		item = new JMenuItem(label);
		item.setMnemonic(mnemonic);
		return item;
	}	

	public static JRadioButtonMenuItem createJRadioButtonMenuItem (String label, char mnemonic, char defaultMnemonic) {
		
		JRadioButtonMenuItem item;
		String str = label;
		
		if(INTERNATIONALIZE) {
			label = getString(label);
			if(label == null || (label.equals(""))) {
				label = str;
			}
			
			str = getString(String.valueOf(mnemonic));
			if(str == null || (str.equals(""))) {
				mnemonic = defaultMnemonic;
			}
			else {
				mnemonic = str.charAt(0);
			}
			
			if(label.indexOf(mnemonic) == -1) {
				label = label+"("+mnemonic+")";
			}
						
		}
		
		item = new JRadioButtonMenuItem(label);
		item.setMnemonic(mnemonic);
		return item;
	}
    
	public static String getByteString(byte[] bytes, int start, int len) { //output in hex

		if (bytes == null)
			return "";
		if (start < 0 || start >= bytes.length)
			return "";
		if (len < 0 || len > (bytes.length - start))
			return ""; //very big length given
		StringBuffer sb = new StringBuffer();

		for (int i = start; i < start + len; i++) {
			int val = bytes[i] & 0xff;

			if (val < 16)
				sb.append("0");
			sb.append(Integer.toHexString(val));

		}
		return sb.toString();
	}

	public static byte[] getBytes(String hex) {
		//Format of the string has to be such that the length of the string has to be (n mod 2) = 0. Else, it will not be a valid string to return a
		// corresponding byte[]
		if (hex == null)
			return (new byte[0]);

		int hexLen = hex.length();
		if (hexLen == 0 || (hexLen % 2) != 0)
			return (new byte[0]);

		byte[] bytes = new byte[hexLen / 2];
		for (int i = 0; i < hexLen; i = i + 2) {
			String str = hex.substring(i, i + 2);
			int val;
			try {
				val = Integer.parseInt(str, 16); //Hex Format
			}
			catch (NumberFormatException nfEx) {
				return (new byte[0]);
			}
			val &= 0xff;
			bytes[i / 2] = (byte) val;
		}

		return bytes;
	}

//	Used for I18n
	public static String getString (String obj) {
		
		if(obj == null) {
			return null;	
		}
		
		String value;
		
		try {
			if(INTERNATIONALIZE) {
				if(srb == null) {
					srb = new SnmpResourceBundle(locale);
				}
				value = srb.returnString(obj.trim());
				if(value == null || value.equals("")) {
					return obj.trim();
				}
			}
			else {
				value = obj.trim();
			}
			
		}catch(java.lang.Throwable t) {
			value = obj.trim();
		}
		return value;
	}
	
	public static boolean isBroadCastAddress(
		InetAddress inetAddr,
		InetAddress netmaskAddr) throws IllegalArgumentException {

		if (inetAddr == null || netmaskAddr == null) {
			return false;
		}
		int i, l1 = 0;
		// Getting an IPv4 address as byte[].
		// inetAddr should not be an IPv6 builtAddress (16 bytes).
		byte[] b1 = inetAddr.getAddress();
		if (b1.length != 4) {
			// Not a valid IPv4 address
			throw new IllegalArgumentException("Not a valid IPv4 address.");
		}

		// Converting the byte[] to an int value
		for (i = 0; i < b1.length; i++) {
			l1 = (l1 << 8) | (b1[i] & 0xff);
		}

		// Separating Host Id from InetAddress by comparing with
		// the netmask address. Converting target netmaskAddress to int value

		// Getting an IPv4 address as byte[].
		// netmaskAddr should not be an IPv6 builtAddress (16 bytes).
		byte[] b2 = netmaskAddr.getAddress();
		if (b2.length != 4) {
			// Not a valid IPv4 address
			throw new IllegalArgumentException("Not a valid IPv4 address.");
		}
		if (!isNetMaskAddress(b2)) {
			throw new IllegalArgumentException("Invalid NetMask Address.");
		}

		int l2 = 0;

		// Converting the byte[] to an int value
		for (i = 0; i < b2.length; i++) {
			l2 = (l2 << 8) | (b2[i] & 0xff);
		}

		int l3 = l1 & ~l2;
		if (l3 == ~l2 || l3 == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Method isNetMaskAddress.
	 * @param bytes - The extracted IPv4 address from the host
	 * @return true - If the bits form a contiguous netmask.
	 * False - otherwise
	 */
	public static boolean isNetMaskAddress(byte[] bytes) {
		long orgNumberSequence = 0;

		// Converting the byte to long
		for (int i = 0; i < bytes.length; i++) {
			orgNumberSequence = (orgNumberSequence << 8) | (bytes[i] & 0xff);
		}

		//reversing bits

		long reversedNumberSequence = 0;
		for (int i = 0; i < 32; i++) {
			reversedNumberSequence =
				(reversedNumberSequence << 1) | (orgNumberSequence & 1);
			orgNumberSequence = orgNumberSequence >>> 1;
		}

		if ((reversedNumberSequence
			& (reversedNumberSequence + 1))
			== 0) {

			return true;
		} else {

			return false;
		}
	}
	
	public static void setApplet(Applet applet) {
		SnmpResourceBundle.applet = applet;
	}

	public static void setBundleName(String bundle) {
		SnmpResourceBundle.bundleName = bundle;
	}
	
	public static void setLocale (Locale locale) {
		SnmpUtils.locale = locale;
	}
	
	public static void setSearchPath(String path) {
		SnmpResourceBundle.searchPath = path;	
	}

}
