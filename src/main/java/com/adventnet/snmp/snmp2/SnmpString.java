package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * This class provides an abstract interface to the Snmp String object.
 */
public class SnmpString extends SnmpVar{

	/**
	 * Value stored, used for efficiency only.
	 * no need to decode things all the time, once is
	 * enough.
	 */


	static final byte[] s_emptyString = new byte[0];
	String	value;
	byte []	byteValue = s_emptyString;

	/**
	 * Shared by every instance: the two-argument constructor overwrites it, and toString resets it
	 * to SnmpAPI.ENCODING.
	 */
	public static  String enc=SnmpAPI.ENCODING;

	/** Constructor used by subclasses and by newInstance.
	 *
	 */
	protected SnmpString(){

	}

	/** Constructor that accepts a String object.
	 * @param str the string value.
	 */
	public SnmpString( String str){
		 this(str,enc);//defaults to SnmpAPI.ENCODING;


	}

	/** Constructor that accepts a String object and a string encoding.
	 * A null encoding falls back to SnmpAPI.ENCODING.
	 * @param str the string value.
	 */
	 public SnmpString( String str,String encoding) {
		try{

			// A non-null encoding changes the default for all later instances, not just this one.
			if(encoding!=null)
			enc=encoding;

			else
			encoding= enc=SnmpAPI.ENCODING; //defaults to SnmpAPI.ENCODING

			// Tag 4 is the ASN.1 OCTET STRING type.
			Type=4;
			if (str == null)
				return;

			// 'xx:xx:...' hex notation
			if (str.startsWith("'") && str.endsWith("'") && str.indexOf(":") != -1) {
				try {
					String hexStr = str.substring(1, str.length()-1);
					StringTokenizer st = new StringTokenizer(hexStr, ":");
					byte[] bytes = new byte[st.countTokens()];
					int i = 0;
					while (st.hasMoreTokens()) {
						String s = st.nextToken();
						if (s.length() > 2) throw new Exception();
						bytes[i++] = (byte)Integer.parseInt(s, 16);
					}
					this.byteValue = bytes;
					// The deprecated hibyte constructor maps each byte directly to a char, so
					// value mirrors the raw bytes.
					this.value=new String(bytes,0);
					return;
				}
				catch (Exception e) {}
			}
			// {...} IPv6 address notation
			if (str.startsWith("{") && str.endsWith("}")) {
				Type = 4;
				try {
					String ipv6Str = str.substring(1, str.length()-1);
					SnmpIpv6Address ipv6 = new SnmpIpv6Address(ipv6Str);
					this.value = ipv6.toString();
					this.byteValue = ipv6.toBytes();
					return;
				}
				catch (Exception e) {
					SnmpAPI.debugPrintLow(SnmpUtils.getString("Encoding Not Supported ")+" "+e.getMessage());
				}
			}
		}catch(Exception ex)
		{}
		// Reached for plain text and for failed hex or IPv6 parsing; a null str has already
		// returned with an empty byte array.
		this.value = str;
		// Throws NullPointerException if this point is reached with a null value.
		value.length();
		byteValue=null;
		if((encoding== null))
			byteValue = value.getBytes();
		else{
			try{
				byteValue = value.getBytes(encoding);
			}catch(UnsupportedEncodingException ex)
			{
				SnmpAPI.debugPrintLow(SnmpUtils.getString("Encoding Not Supported ")+" "+ex.getMessage()+" "+encoding);
				// Falls back to the platform default charset when the requested one is unknown.
				byteValue = value.getBytes();
			}catch(NoSuchMethodError ex){
				SnmpAPI.debugPrintLow(SnmpUtils.getString("Error getting method to encode ")+" "+ex.getMessage());
				byteValue = value.getBytes();
			}
		}


	}

	/** Constructor that accepts a byte array object.
	 */
	public SnmpString( byte[] bs) {
		Type=4;
		if (bs == null)
			return;
		// Defensive copy, so later changes to the caller's array do not affect this value.
		byteValue = new byte[bs.length];
		System.arraycopy (bs, 0, byteValue, 0, bs.length);
	}

	/**
	*This method encodes the SnmpString object and writes the encoded
	*bytes into the specified byte array starting from the given offset
   	*@param buffer byte[] to which the string is encoded.
  	*/
 	int encode(byte [] buffer,int off) throws ArrayIndexOutOfBoundsException {
		// Encodes as an OCTET STRING with the stored bytes.
		return ASNTypes.encodeOctets (buffer, off, byteValue, 0, byteValue.length,
				4);
	}



	/** Compares the byte contents with another SnmpString.
	 */
	 public boolean equals(Object obj) {
	 
		try{
				if (obj != null){
					if (obj instanceof SnmpString) {
						 // Only the bytes are compared; the cached string value and encoding are
						 // ignored.
						 byte []b = ((SnmpString)obj).toBytes();
							if (b.length != byteValue.length ){
								return false;}
						 int len = b.length;
						 for(int i = 0;i < len;i++)
							 if (b[i] != byteValue[i])
									return false;
						return true;

					}
				}
			}catch(Exception ex){}
		return false;


	}


	/**
	 * This method is not meant to be used.
	 */
	 public String getNumericValueAsString() {
		 throw new UnsupportedOperationException(SnmpUtils.getString("SnmpString is not a Numeric data type."));
	 }


	/** This method returns the enclosed String object.
	 @return Object - Returns the enclosed String object.
	 */
	 public Object getVarObject()
	 {
		return toValue();
	 }

	/**
	 * This is a factory to construct SnmpString objects cheaply.
	 */
	 static SnmpVar newInstance( byte[] bs) {
	    SnmpString s = new SnmpString();
	    s.Type = 4;
		// No copy: the caller's array is shared, and value stays null until toString decodes it.
		s.byteValue = bs;
		return s;
	}

	/**
	 * Produces a byte string representation of the contents.
	 * @return byte string representation of contents.
	 */
	 public String toByteString() {
	 
		// Each byte becomes two hex digits and a space, so 3 chars per byte; for example bytes
		// 0x0A,0xFF give "0a ff".
		StringBuffer buf =	new StringBuffer(	byteValue.length * 3);
		for (int i = 0; i < byteValue.length; i++) {
			String hex = Integer.toString((byteValue[i] & 0xff), 16);
			buf.append(hex.length() == 1 ? "0"+hex : hex).append(" ");
	       	}
		return buf.toString().trim();
	}

	/** This method returns the string value as a byte array.
	*@return byte[] - The encded string value
	*/
	public byte[] toBytes() {
		byte[] b = new byte[byteValue.length];
	 	System.arraycopy(byteValue,0,b,0,byteValue.length);
	 	return b;
	}

	/**
	 * This method decodes the byte array as a String
	 */
	 public String toString(){
	 //This takes care of a default encoding being set
	 if (!enc.equals(SnmpAPI.ENCODING)){
		enc=SnmpAPI.ENCODING;
	 }
	 // Decodes lazily once and caches the result; a value that is already set is returned
	 // unchanged even if the encoding has changed.
	 if(value==null &&(enc!=null)){

		try{
			value=	new String(byteValue,enc);
		}catch(UnsupportedEncodingException ex)
		{
			SnmpAPI.debugPrintLow(SnmpUtils.getString("Encoding Not Supported ")+" "+ex.getMessage()+" "+enc);
			value=	new String(byteValue,0);
		}catch(NoSuchMethodError ex){
			SnmpAPI.debugPrintLow(SnmpUtils.getString("Error getting method to encode ")+" "+ex.getMessage());
			value=	new String(byteValue,0);
		}
	}else
	if(value==null){
		value=new String(byteValue,0);
	}
	return value;
	}

	/**
	 * This method returns the SnmpString as a One liner.
	 */
	 public String toTagString(){
		return (new StringBuffer("STRING: ").append(toString())).toString();
	}

	/** This method returns the enclosed String object.
	* @return Object - Returns the enclosed String object.
	*/
	 public Object toValue(){
	return toString();
	}

}
