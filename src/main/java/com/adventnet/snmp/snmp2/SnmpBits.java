package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 *This class is used to interpret the input as Octetstring when queried for Bits.
 */
public class SnmpBits extends SnmpString
{
    SnmpBits()
    {
    }

    /**
     *Constructs an instance of SnmpBits with the given value after interpreting it as specified
     *@param value the Hex String or Binary String that needs to be converted
     *@param indicator 16 indicates Hex String while 2 indicates Binary String
     *@throws SnmpException if a conversion error occurs
     */
    public SnmpBits(String value, int indicator) throws SnmpException {
        // Tagged with type 4, so the value is sent as an octet string; the bits are only packed
        // into its bytes.
        Type = 4;

        int temp;
        String retVal = null;
        if (value==null)
        {
            return;
        }

        // Radix 2 takes '0'/'1' characters; radix 16 takes plain hex digits or a quoted,
        // colon-separated form such as '0a:ff'.
        if (indicator == 2)
        {
            if(!(value.startsWith("0") || value.startsWith("1"))) {
                throw new SnmpException(SnmpUtils.getString("Invalid Binary Value"));
            }
            temp = value.length();
            for (int i = 0; i < temp; i++)  //checking if binary value
            {
                if (!(value.charAt(i) >= '0' && value.charAt(i) <= '1'))
                {
                    throw new SnmpException(SnmpUtils.getString("Invalid Binary Value"));
                }
            }
            stringToByteArray(value);
        }
        else if (indicator == 16)
        {
            // Only a value that both starts and ends with a quote and holds a colon takes the
            // colon path; anything else must be plain hex digits.
            if(!value.startsWith("'") || !value.endsWith("'") || value.indexOf(":") == -1) {
                int length = value.length();
                for(int i=0;i<length;i++) {
                    if(!((value.charAt(i) >= 'A' && value.charAt(i) <= 'F') ||
                         (value.charAt(i) >= 'a' && value.charAt(i) <= 'f') ||
                         (value.charAt(i) >= '0' && value.charAt(i) <= '9'))) {
                        throw new SnmpException(SnmpUtils.getString("Invalid Hex Argument"));
                    }
                }
            }//if it is not in ':' hex format ends here
            else {
                try {
                    // Drops the quotes; each colon token holds at most two hex digits and the
                    // joined digits must be even in count.
                    String inner = value.substring(1,value.length()-1);
                    StringTokenizer st = new StringTokenizer(inner,":");
                    StringBuffer sb = new StringBuffer();
                    while(st.hasMoreTokens()) {
                        String temp1 = st.nextToken();
                        if(temp1.length() > 2) {
                            throw new Exception();//throwing exception since one token should not be more than 2
                        }
                        sb.append(temp1);
                    }//while ends here
                    value = sb.toString();
                    if (value.length ()%2 != 0 )
                    {
                        throw new SnmpException(SnmpUtils.getString("Trying to set an invalid value"));
                    }
                }//try ends here
                catch(Exception e) {
                    // Both the odd-length error and an oversized token are passed on.
                    if(e instanceof SnmpException)
                        throw (SnmpException)e;
                    throw new SnmpException(SnmpUtils.getString("Invalid Hex Argument"));
                }
            }//else ends here- after ':' separated hex conv
            // Each hex digit becomes four bits, so "0a" gives "00001010" and one byte.
            retVal = hexToBin(value);
            stringToByteArray(retVal);//call this method after conversion

        }
        else
        {
            throw new SnmpException(SnmpUtils.getString("Invalid Radix"));
        }
    }

    /**
     *Constructs an instance of SnmpBits with the given value
     *@param contents The Byte value to be used as pdu
     */
    public SnmpBits (byte[] contents)
    {
        super (contents);
    }

    /**
     *Throws java.lang.UnsupportedOperationException
     *@return the Numeric Value in String
     */
    public String getNumericValueAsString()
    {
        throw new UnsupportedOperationException(SnmpUtils.getString("SnmpBits is not a Numeric data type."));
    }

    /***
     *Converts the hex string to a binary string
     ***/
    private String hexToBin(String hexString1)//Converts the hex number to binary string
    {
        // The input length fixes the output width, so leading zero digits still yield leading zero
        // bits.
        int hexStringLength = hexString1.length ();//Returns the length of the string
        String binaryString1 = null;

        BigInteger decimal1=null;
        try
        {
            // BigInteger takes any number of hex digits; input that is not a number fails here
            // and is only logged.
            decimal1 = new BigInteger(hexString1, 16);//Converts the hex number to decimal
        }
        catch (NumberFormatException nfe)
        {
            SnmpAPI.logErrorMessage(SnmpUtils.getString("Value is invalid") + " : " + nfe.getMessage());
        }

        binaryString1 = decimal1.toString(2);//converts decimal to binary

        // Pads on the left to four bits per input digit; toString(2) drops leading zeros, so
        // "0f" would otherwise give only "1111".
        if(binaryString1.length() < hexStringLength*4)  //Appending the zeros before the number
        {
            int l = hexStringLength*4 - binaryString1.length() ;
            StringBuffer sb1 = new StringBuffer();
            for (int i=0; i<l; i++)
            {
                sb1.append('0');
            }
            return sb1.append(binaryString1).toString();//Returns appended string
        }
        return binaryString1;
    }

    /***
     *Stores the string in the byteValue(instance variable)
     ***/
    private void stringToByteArray(String StringValue1)
    {
        int temp=StringValue1.length();
        boolean flag=false;
        // A length that is not a multiple of 8 needs one more, partly filled byte; for 10 bits
        // that is 2 bytes.
        if((temp & 7) != 0)padd:{//if length is not a multiple of 8
            flag=true;
            byteValue=new byte[(temp>>>3)+1];
        }
        else
        {
            byteValue=new byte[temp>>>3];
        }

        int count;
        for(count=0;count<temp;count++)
        {
            // Shifting before setting the low bit makes earlier characters end up in higher bit
            // positions.
            byteValue[count>>>3] <<= 1;    // move bits already filled at a byte to left by 1 place
            if( StringValue1.charAt(count) == '1' )
            {
                byteValue[count>>>3] |= 0x01;  // fill the rightmost blank bit of bithstring with 1
            }
        }
        if(flag) //if it needs padding, then perform this
        {
            // Moves the bits of the partial last byte up to its high end; with 10 bits the last
            // two sit in bits 7 and 6. After the loop count equals the length, so count>>>3 is
            // that last byte's index.
            byteValue[count >>>3] = (byte)(byteValue[count >>>3] << (8-(temp&7)));
        }
    }
}
