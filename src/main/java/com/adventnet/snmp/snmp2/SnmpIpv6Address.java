/*
 * Turns an IPv6 address text, a dotted IPv4 address or a host name into raw address bytes, and
 * renders those bytes back as text for SNMP octet-string use. The string constructor resolves host
 * names and keeps dotted addresses as the bytes InetAddress returns. Any other text is expanded by
 * toConstructIpv6AddressFormat into eight hex groups, which are packed into sixteen bytes. Parse
 * failures are logged, not thrown, and leave byteValue empty. toString formats sixteen bytes as
 * colon hex and four bytes as dotted decimal, caching the text in value.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

public class SnmpIpv6Address extends SnmpVar
{
    String value;
	/**
	 * Stays the shared empty array when construction fails, which toValue then reports as null.
	 */
	byte[] byteValue = s_emptyString;
    static final byte[] s_emptyString = new byte[0];
    /**
     * Static, so an encoding passed to one constructor replaces it for every instance until
     * toString resets it to SnmpAPI.ENCODING.
     */
    public static String enc = SnmpAPI.ENCODING;
    
    private static final int SUCCESS =1;
    private static final int FAILURE = -1;
    /**
     * The eight expanded hex groups, filled by toConstructIpv6AddressFormat and read by the
     * constructor; groups hidden by "::" become zeroValue.
     */
    String[] octetsValue = new String[8];
    String zeroValue = "0000"; 
    /**
     * indexCounter counts "::" runs found while scanning and starts at zero for each instance.
     */
    int indexCounter = 0 ,count = 0;
    String address = null;

    
    
    public SnmpIpv6Address(String value) {
        this(value, enc);
    }
    public SnmpIpv6Address(String value, String enc) {
        if (enc != null) {
            this.enc = enc;
        }
        else {
            this.enc = SnmpAPI.ENCODING;
        }
        this.Type = 4;
        // A null address becomes sixteen zero bytes, which toString renders as eight "0000"
        // groups.
        if (value == null) {
        	byte[] temparray = new byte[16];
        	for (int i=0; i<16; i++){
        		temparray[i] = 0;
        	}
        	byteValue = temparray;
            this.value = new String(byteValue, 0);
            return;
        }
        try{
            // Text with neither ':' nor '.' is taken as a host name and replaced by its resolved
            // numeric address, which then goes through the checks below.
            if(value.indexOf(":")==-1 && value.indexOf(".")==-1){
				InetAddress ia=InetAddress.getByName(value);
				String tempValue = ia.getHostAddress();
				value = tempValue;
            }
            // Any '.' means dotted IPv4 text, so the IPv6 group expansion is skipped.
            if(value.indexOf(".")!=-1){
				byteValue = InetAddress.getByName(value).getAddress();
				this.value = new SnmpString(byteValue).toString();
				return;
            }
			
        } catch(UnknownHostException un){
            SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address :  Hostname unknown") + " " + value);
            return;
        }
        catch(Exception e){
            SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid address.") + " " + value);
            return;
        }
        
        try {
            if(toConstructIpv6AddressFormat(value)==FAILURE){
                return;
            }
            int data[] = new int[8];
            byte[] byteD = new byte[16];
            for(int i=0;i<octetsValue.length;i++){
                 // Each group must fit in sixteen bits, so "10000", which parses to 65536, is
                 // rejected. Non-hex groups throw and end in the catch below.
                 if(Integer.parseInt(octetsValue[i],16) > 65535 ){
                     SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + value);
                     return;
                 }
                
            }

            // each group is stored high byte first
            int index=0;
            // index advances by two per group: the low byte goes to index+1 and then the high byte
            // to index, so group "2001" becomes bytes 0x20, 0x01.
            for (int i=0;i<octetsValue.length;i++)
            {
                data[i]=Integer.valueOf(octetsValue[i],16).intValue();
                byteD[++index] = (byte)(data[i] & 0xFF);
                data[i] = data[i] >>> 8;
                byteD[--index] = (byte)(data[i] & 0xFF);
                index+=2;
            }
           
            byteValue = byteD;
            this.value = new String(byteValue, 0);
        }
        catch(Exception e){
        	SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + value);
        	return;
        }
    }
    public SnmpIpv6Address(byte[] value) {
        this.Type = 4;
        // Only 4-byte IPv4 or 16-byte IPv6 arrays are accepted; any other array leaves byteValue
        // empty and value null.
        if(value == null || (value.length != 16 && value.length != 4) )
        {
            SnmpAPI.debugPrintLow(SnmpUtils.getString("Incorrect length : "));
               return;
        }
        byteValue = new byte[value.length];
        // The caller's array is copied, so later changes to it don't alter this address.
        System.arraycopy(value, 0, byteValue, 0, value.length);
    }
	/**
	 * Renders only 16-byte arrays, as eight colon-separated groups of four hex digits; any other
	 * length gives an empty string.
	 */
	public static String Ipv6bToString(byte[] bArr){
	
		StringBuffer hexStringMask = new StringBuffer(bArr.length*3);
		if(bArr.length == 16){
			for (int i = 0; i < bArr.length; i++) {
				// Maps the signed byte to 0..255, so -1 gives 255 and "ff". Single digits are
				// padded, so 0x0a becomes "0a".
				String partialString = Integer.toString(bArr[i]< 0 ? (bArr[i]%256)+256: bArr[i]%256, 16);
				hexStringMask.append((partialString.length() == 1) ? "0" + partialString : partialString);
				if (i%2==1 && i!=bArr.length-1){
					hexStringMask.append(":");
				}
			}
		}
		return hexStringMask.toString();
	}
	/**
	 * Braces around the text, as in "{::1}", are stripped. Only type 4 is accepted; any other type
	 * throws SnmpException.
	 */
	public static SnmpVar createVariable(String val, byte valueType) throws SnmpException {
		if (valueType == 4) {
			if (val.startsWith("{") && val.endsWith("}")) {
				val = val.substring(1, val.length() - 1);
			}
			return new SnmpIpv6Address(val);
		} else {
			throw new SnmpException(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid data type.") + " " + valueType);
		}
	}

	/**
	 * Writes the stored bytes as an element tagged 4, the BER OCTET STRING tag, starting at idx.
	 */
	int encode(byte[] data, int idx) throws ArrayIndexOutOfBoundsException {
		return ASNTypes.encodeOctets(data, idx, byteValue, 0, byteValue.length, 4);
	}

	/**
	 * Rebuilds the text from byteValue on every call and stores it in value; lengths other than 16
	 * or 4 give an empty string.
	 */
	private String getIpAddressFormatString() {
		StringBuffer hexStringMask = new StringBuffer(byteValue.length*3);
		if(byteValue.length == 16){
			for (int i = 0; i < byteValue.length; i++) {
				String partialString = Integer.toString(byteValue[i]< 0 ? (byteValue[i]%256)+256: byteValue[i]%256, 16);
				hexStringMask.append((partialString.length() == 1) ? "0" + partialString : partialString);
				if (i%2==1 && i!=byteValue.length-1){
					hexStringMask.append(":");
				}
			}
		}
		else if(byteValue.length == 4){
			char[] ipaddr = new char[byteValue.length * 4];
			int count = 0, index;
			for (int i = 0; i < byteValue.length; i++) {
				// Each byte is written in decimal without leading zeros: 192 puts '1', 92 then
				// puts '9', and 2 puts '2'.
				index = byteValue[i] < 0 ? (byteValue[i] % 256) + 256 : byteValue[i] % 256;
				if (index > 99) {
					ipaddr[count++] = digit[index / 100];
					index = index % 100;
					ipaddr[count++] = digit[index / 10];
					index = index % 10;
				} else if (index > 9) {
					ipaddr[count++] = digit[index / 10];
					index = index % 10;
				}
				ipaddr[count++] = digit[index];
				ipaddr[count++] = '.';
			}
			// count - 1 drops the '.' added after the last byte.
			hexStringMask.append(new String(ipaddr, 0, count - 1));
		}
		value = hexStringMask.toString();
		return value;
	}

	
	/**
	 * Wraps val in an SnmpString of type 4 without copying the array.
	 */
	static SnmpVar newInstance(byte[] val) {
		SnmpString so = new SnmpString();
		so.Type = 4;
		so.byteValue = val;
		return so;
	}
        public  Object getVarObject() {
    			return toString();
    		}
	/**
	 * Returns a copy, so callers can't change the stored bytes.
	 */
	public byte[] toBytes() {
		byte[] tempbyte = new byte[byteValue.length];
		System.arraycopy(byteValue, 0, tempbyte, 0, byteValue.length);
		return tempbyte;
    }


    private static final char[] digit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	/**
	 * Expands colon text into the eight octetsValue groups and returns SUCCESS, or FAILURE after
	 * logging. StringTokenizer skips empty tokens, so "::" yields no token, and the number of
	 * hidden groups is 8 minus the token count.
	 */
	private int toConstructIpv6AddressFormat(String str){
		address = str;
		String[] token = null;
		if (address != null){
			StringTokenizer st = new StringTokenizer(address,":");
			int i=0;
			token = new String[st.countTokens()];
			while(st.hasMoreTokens()){
				token[i] = st.nextToken();
				i++;
			}
		}
		try {
			// Lets InetAddress reject text that is not a valid address; any exception here ends in
			// FAILURE.
			InetAddress addr = InetAddress.getByName(address);
			
			// address starting with ::
			if (address.startsWith("::")) {
				// With the leading "::" removed, the text is cut at each last ':'. A remainder
				// that ends in ':' means a second "::", which is rejected.
				String tempStr = str.substring(2, str.length());
				while(tempStr.indexOf(":") != -1){
					tempStr = tempStr.substring(0,tempStr.lastIndexOf(":"));
					if(tempStr.endsWith(":")){
						indexCounter++;
					}
				}
				if(indexCounter !=0){
					SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + address);
					return FAILURE;
				}
				
				// Zeros fill the groups before the tokens, so "::1" gives seven "0000" groups and
				// then "1".
				int count = 8 - token.length;
				int ci= 0;
				for(int i = 0;i < 8; i++)
				{
					if(i < count)
					{
						octetsValue[i] = zeroValue;
					}
					else
					{
						octetsValue[i] = token[ci];
						ci++;
					}
				}
				return SUCCESS;
			}
			// address ends with ::
			else if (address.endsWith("::")) {
				String tempStr =str.substring(0,str.length()-2);
				while(tempStr.indexOf(":") != -1){
					tempStr = tempStr.substring(0,tempStr.lastIndexOf(":"));
					if(tempStr.endsWith(":")){
						indexCounter++;
					}
				}
				if(indexCounter !=0){
					SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + address);
					return FAILURE;
				}
				// Tokens come first and zeros fill the rest, so "fe80::" gives "fe80" and then
				// seven "0000" groups.
				int count = token.length;
				for(int i = 0;i < 8; i++)
				{
					if(i < count)
					{
						octetsValue[i] = token[i];
					}
					else
					{
						octetsValue[i] = zeroValue;
					}
				}
				return SUCCESS;
			}
			//address is in general form
			else{
				String tempStr =str;
				int counter=0,count=0;
				// counter counts the colons cut from the right. When a "::" is met, count records
				// how many groups follow it; for "1:2::3:4", count is 2.
				while(tempStr.indexOf(":") != -1){
					tempStr=tempStr.substring(0,tempStr.lastIndexOf(":"));
					counter++;
					if(tempStr.endsWith(":")){
						indexCounter++;
						count=counter;
					}
				}
				// More than one "::" is invalid, and so is a missing "::" without exactly eight
				// groups. Eight groups together with a "::" are rejected below.
				if(indexCounter > 1 || (indexCounter==0 && token.length!=8)){
					SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + address);
					return FAILURE;
				}
				else{	
					int remainCount = 8 - token.length;
					if(token.length != 8){
						// Inserts an empty marker at c, where the "::" stood. For "1:2::3:4",
						// tokens {1,2,3,4} become s = {1,2,"",3,4}, and the loop writes
						// 1,2,0000,0000,0000,0000,3,4.
						String s[] = new String[token.length+1];
						int c = token.length-count;
						System.arraycopy(token,0,s,0,c);
						s[c] = "";
						System.arraycopy(token,c,s,c+1,count);
						int ci = 0,si=0;
						for(int a = 0;a <= token.length; a++){
							if(a == c){
								for(int i=0;i< remainCount; i++){
									octetsValue[ci] = zeroValue;
									ci++;
								}
								// Steps back because ci is incremented again at the end of the
								// loop.
								ci--;
							}else{
								octetsValue[ci] = s[si];
							}
							si++;
							ci++;
						}
					}
					else{
						if(indexCounter !=0)
						{
							SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + address);
							return FAILURE;
						}
						else{
							System.arraycopy(token,0,octetsValue,0,token.length);
						}
					}
					return SUCCESS;
				}
			}
		}catch (Exception ue) {
			SnmpAPI.logErrorMessage(SnmpUtils.getString("Error creating SnmpIpv6Address : Invalid String arg.") + " " + address);
			return FAILURE;
		}
		
	}
	/**
	 * Resets the shared encoding first. When value or any bytes exist, the text is rebuilt from
	 * byteValue. Otherwise each byte becomes one char through the deprecated high-byte String
	 * constructor.
	 */
	public String toString() {
		
		if (!enc.equals(SnmpAPI.ENCODING)) {
			enc = SnmpAPI.ENCODING;
		}
		if (value != null && enc != null) {
			return getIpAddressFormatString();
		}
		else if (value == null && byteValue.length > 0) {
			return getIpAddressFormatString();
		}
		else {
			if (value == null) {
				value = new String(byteValue, 0);
			}
			return value;
		}
	}

	public String toTagString() {
		return "STRING " + toString();
	}

	public Object toValue() {
		// An empty byteValue means construction failed or no bytes were given, so no value is
		// reported.
		if (byteValue.length == 0){
			return null;
		}
		else { 
			return toString();
		}
	}
}
