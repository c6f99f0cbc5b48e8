package com.adventnet.snmp.snmp2;

class Address {

String address;
private byte byteArray[];
int hashcode;

  Address (String ip ) throws Exception{

    if (ip ==  null )
      throw new Exception("Invalid Address.");
    byteArray = getAddressAsByteArray(ip);
    if ( byteArray == null )
      throw new Exception("Invalid Address.");
    address = ip;
    // Hashing the rebuilt string instead of ip keeps hashCode consistent with equals, which looks
    // only at the bytes.
    hashcode = getByteArrayAsAddress(byteArray).hashCode();
  }

  Address (byte[] address1) throws Exception
  {
    // Only exactly four bytes are accepted, and copying them keeps later changes to the caller's
    // array out of this instance.
    if ( address1 == null || address1.length != 4 )
      throw new Exception("Invalid Address.");
    byteArray = new byte[4];
    byteArray[0] = address1[0];
    byteArray[1] = address1[1];
    byteArray[2] = address1[2];
    byteArray[3] = address1[3];

    address = getByteArrayAsAddress(address1);
    hashcode = address.hashCode();
  }

  public boolean equals(Object obj){
    boolean retVal = false;
    if( obj != null && obj instanceof Address )
      {
	byte []  baa_1 = getBytes();

	byte []  baa_2 = ((Address)obj).getBytes();

	retVal = isTwoByteArrayEqual(baa_1,baa_2);
      }
    return retVal;
  }

  private byte[]  getAddressAsByteArray( String address_ ) 
    { 
      byte[] bArr = null;
      if ( address_ != null && address_.length() > 0 ) 
      {
	try
        {
	  int len = address_.length();
	  // Leading and trailing dots are rejected here, so the doubled-dot check below never reads
	  // before the start of the string.
	  if ( address_.charAt (0) == '.' || address_.charAt (len-1) == '.' ) throw new Exception(""); 
	  bArr = new byte[4];
	  int k=0, num=0;
	  for( int i = 0; i < len; )
	  { 
	    num = 0;
	    for( ; i < len; )
 	    { 
	      char inpChar = address_.charAt(i++);
	      // A dot right after another dot means an empty octet, as in "1..2.3", and fails the
	      // parse.
	      if( inpChar == 46 /* '.' */ ) { if( address_.charAt(i-2) == '.' ) throw new Exception(""); break ; }
	      if( inpChar < '0' || inpChar > '9') throw new Exception(""); 
	      num = num * 10 + inpChar - '0';
	    }
	    // An octet over 255 stops parsing with k under 4, so the result becomes null; a fifth
	    // octet overflows bArr and is caught the same way.
	    if ( num > 255 ) break;
	    bArr[k++] = (byte)( num & 0xff );
	  }
	  if( k != 4 ) bArr = null; 
	} 
	catch(Exception e)
	  { 
	    bArr = null;
	  }
      }
    return bArr;
  }
        // returns the ip address string for the given byte[]
   // ip addr as String
   private String getByteArrayAsAddress(byte[] byteArr)
     {
       StringBuffer tempString = new StringBuffer();
       int i = 0 ;
       for( ; i < byteArr.length - 1; i++ )
	 {
	   tempString.append(( byteArr[i] & 0xff ));
	   tempString.append(".");
	 }
       tempString.append(( byteArr[i] & 0xff ));
       return tempString.toString();
     }

// returns the byte[] value from the instance
  byte[] getBytes(){
      return byteArray ;
  }

  // returns the String value from the instance
   String getString(){
       return address ;
   }

   public int hashCode() {
       return hashcode ;
   }

  private boolean isTwoByteArrayEqual(byte []  baa_1,byte []  baa_2) 
  { 
    boolean result = true;
    if( (baa_1 == null ) ||  ( baa_2 == null) || baa_1.length != baa_2.length )
      result = false;
    else
      for( int i = 0; i < baa_1.length; i++)
	if(baa_1[i] != baa_2[i]) {
	  result = false;
	  break;
	}
  return result;     
  }

}
