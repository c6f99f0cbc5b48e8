package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.util.Vector;

public class ASN1Parser implements Serializable
{

  

  byte data[];
  byte[] d_data = null;


  int m_idx, spaceLeft, bookMark, dataLength;

  int requiredSize = 1024;
  
  int PROTOCOL_MSG_LENGTH = 64*1024;  

  boolean DEBUG  = false;  

  public ASN1Parser()
  {
    data = new byte[ requiredSize ];
    d_data = data;
    dataLength = spaceLeft = data.length;
    bookMark = 0;
  }

  public ASN1Parser(byte[] d)
  {
    data = d;
    d_data = data;
    dataLength = spaceLeft = data.length;

    bookMark = 0;

    m_idx = 0;
  }

  /**
   * Increase the buffer. So that more data can be parsed
   */
  boolean createSpace()
  {
    if (dataLength >= PROTOCOL_MSG_LENGTH)
    {
      // Must be trying to allocate a large amount of memory unnecessarily.
      // Refuse to grow past the protocol limit.
      SnmpAPI.debugPrintLow( SnmpUtils.getString("Trying to allocate a VERY BIG PDU"));
      return false;
    }
    spaceLeft = dataLength *= 2;
    return true;
  }

  /**
   * Decode one snmp regular integer
   * The resulting value is returned as a signed int
   *
   * decodeInteger
   *
   */
  public int decodeInteger() throws ArrayIndexOutOfBoundsException
  {
    int len = decodeLength();
    int result = data[ m_idx++ ];
    while( --len > 0 )
    {
      result   = (result << 8) | ((data[ m_idx++ ]) & 0xFF );
    }
    return result;
  }

  /**
   * Decode one (extended) snmp integer into a 64-bit long.
   *
   * @return the resulting long
   */
  public long decodeInteger64() throws ArrayIndexOutOfBoundsException
  {
    int len = decodeLength();
    long result = data[ m_idx++ ];
    while( --len > 0 )
      result  = (result << 8) | (((long)data[ m_idx++ ]) & 0xFF);
    return result;
  }

  /**
   * Decode the length
   * The ASN1 encoding rules for length are
   * 1) If number is less than 128 then it is the length
   * 2) If number is more than 128 then the bit 8 is set
   *    The other bits tell how many bytes are required
   *    for specifying the length. The length follows.
   *
   * decodeLength
   *
   */
  public int decodeLength() throws ArrayIndexOutOfBoundsException
  {
    int len = data[ m_idx++ ];
    if( len < 0 )   // is high bit set?
    {
      int nb = len & 0x7f;
      len = 0;
      while ( nb-- > 0 )          // for each length byte...
      {
        len = (len << 8) | ((data[ m_idx++ ]) & 0xFF );
      }
    }
    return len;
  }

  /**
   * Decode the int64 value
   *
   */
  public long[] decodeLong() throws ArrayIndexOutOfBoundsException
  {
    int len = decodeLength();
    long[] result = new long[2];

    if (len > 4)   // big datatype
    {
      result[1] = data[ m_idx++ ];
      while( --len > 4 )
        result[1] = (result[1] << 8) | ((data[ m_idx++ ]) & 0xFF );

      result[1] = result[1] & 0xffffffffL;
    }

    while( len > 0 )
    {
      result[0] = (result[0] << 8) | (((long)data[ m_idx++ ]) & 0xFF);
      len--;
    }
    return result;
  }
    
  /**
   * Decode one Object Identifier. An int array is returned
   * which contains the decoded sub-identifiers.
   *
   * decodeOID
   *
   */
  public int[] decodeOID() throws ArrayIndexOutOfBoundsException
  {
    int len = decodeLength();
    if ( len > (dataLength - m_idx) ) {
      throw new ArrayIndexOutOfBoundsException(SnmpUtils.getString("The OBJECT IDENTIFIER's length is greater than the length of the rest of the packet."));
    } else if (len < 0) {
      throw new ArrayIndexOutOfBoundsException(SnmpUtils.getString("The OBJECT IDENTIFIER's length is less than 0 "));
    }
    int nextOid =  m_idx+len;
    if (len > 0 && data[ nextOid-1 ] < 0) {
      throw new ArrayIndexOutOfBoundsException(SnmpUtils.getString("The OBJECT IDENTIFIER's last sub-identifier is incomplete."));
    }
    if (len==0) {
       int[] oidInts = new int[2];
       oidInts[1] = 0;
       oidInts[0] = 0;
       return oidInts;
     }
    // Size the result from the encoded bytes: one entry per byte, plus one
    // because the first byte holds two sub-identifiers, minus continuation bytes.
    int i=len+1;
    int tmpLen = len;
    int tmp =m_idx;
    while (tmpLen > 0) {
      if (data[tmp] < 0) i--;    
      tmp++; tmpLen--;
    }
    int[] oidInts = new int[i];

    // The first value encodes the first two sub-identifiers
    int b = data[ m_idx++ ];
    int id;
    if( b < 0 ) {
      id = b & 0x7F;
      do {
         b = data[ m_idx++ ];
         id = (id << 7) | (b & 0x7F);
      } while( b < 0 );

    } else
      id = b;

    oidInts[0] = (id < 80) ? id / 40 : 2;
    oidInts[1] = (id < 80) ? id % 40 : id - 80;

    i = 2;
    while( m_idx < nextOid )
    {
      b = data[ m_idx++ ];
      if( b < 0 )
      {
        id = b & 0x7F;
        do
        {
          b = data[ m_idx++ ];
          id = (id << 7) | (b & 0x7F);
        }
        while( b < 0 );
      }
      else
        id = b;
      oidInts[i++] = id;
    }
    return oidInts;
  }

  /**
   * Decode an octet string as per ASN1 rules
   *
   * decodeOctetString
   */
  public byte[] decodeOctetString() throws ArrayIndexOutOfBoundsException
  {
    int len = decodeLength();
    if ( len > (dataLength - m_idx)  ) {
      throw new ArrayIndexOutOfBoundsException(SnmpUtils.getString("The OCTET STRING's length is greater than the length of the rest of the packet."));
    } else if (len < 0) {
      throw new ArrayIndexOutOfBoundsException(SnmpUtils.getString("The OCTET STRING's length is less than 0 "));
    }
    byte[] value = new byte[ len ];
    java.lang.System.arraycopy( data, m_idx, value, 0, len );
    m_idx += len;
    return value;
  }

  /**
   *
   * Decode the variable binding list
   * which follows the fixed part of the SNMP message
   *
   * decodeVarBindList
   */
  public void decodeVarBindList( Vector varbindlist ) throws SnmpException
  {
    int varbindListLength = decodeLength();
    int varbindListEnd    = m_idx+varbindListLength;
    if (varbindListEnd != dataLength)
    {
      throw new SnmpException(SnmpUtils.getString("Parse Error: Invalid varbindListLength"));
    }
    while ( m_idx < varbindListEnd )
    {
      if( ! isMessageSequence() ) {
	SnmpAPI.debugPrintMedium(SnmpUtils.getString("Parse Auth: Incorrect VarBind"));
	throw new SnmpException(SnmpUtils.getString("Parse Auth: Incorrect VarBind"));   // this varbind did not start right
      }

      decodeLength(); // skip the varbind sequence length
      SnmpVarBind sVarBind = new SnmpVarBind();
      // get OID
      //
      if ( ! isOID() )
	{
	  SnmpAPI.debugPrintMedium(SnmpUtils.getString("Parse Error: Decoding enterprise."));
	  throw new SnmpException (SnmpUtils.getString("Parse Error: Decoding enterprise."));
	}
      sVarBind.oid = SnmpOID.newInstance(decodeOID());
      SnmpVar sVar = decodeVariable();

      // Keep the error value of exception varbinds
      if(sVar instanceof SnmpNull)
	{
	  sVarBind.varbindErrindex =(sVar.varbindErrorVal & 0xff);
	}

      sVarBind.variable = sVar;
      varbindlist.addElement(sVarBind);
    }
  }

  /**
     Decodes the ( SMIV2 ) Variable type with its value. If the decoding
     fails for a particular Variable value, a SnmpException is thrown.
     @return SnmpVar Variable holding the SNMP Retrieved Variable type and its associated Value
   */
  SnmpVar decodeVariable() throws SnmpException
  {
    SnmpVar retvar = null ;
    switch ( getTag() )
      {
      case ASNTypes.ASN_INTEGER:
	retvar = new SnmpInt( decodeInteger64() );
	break;
      case ASNTypes.ASN_BIT_STR:
	retvar = SnmpBitstring.newInstance( decodeOctetString() );
	break;
      case ASNTypes.ASN_OCTET_STR:
	retvar = SnmpString.newInstance(decodeOctetString());
	break;
      case ASNTypes.ASN_NULL:
	m_idx++;   // skip the zero length byte
	retvar = new SnmpNull();
	break;
      case ASNTypes.ASN_OBJECT_ID:
	retvar = SnmpOID.newInstance(decodeOID());
	break;
      case 64: // IpAddress
	retvar = SnmpIpAddress.newInstance(decodeOctetString());
	break;
      case 65: // Counter
	retvar = new SnmpCounter( decodeInteger64() );
	break;
      case 71: // Unsigned
	retvar = new SnmpUnsignedInt( decodeInteger64() );
	break;
      case 66: // Gauge
	retvar = new SnmpGauge( decodeInteger64() );
	break;
      case 70: // Counter64
	retvar = new SnmpCounter64( decodeLong() );
	break;
      case 67: // TimeTicks
	retvar = new SnmpTimeticks(decodeInteger64());
	break;
      case 68: // Opaque
	retvar = SnmpOpaque.newInstance( decodeOctetString() );
	break;
      case 69: // NsapAddress
	retvar = SnmpNsap.newInstance(decodeOctetString());
	break;
      case -128: // noSuchObject
	retvar = new SnmpNull((byte) -128);
	m_idx++;
	break;
      case -127: // noSuchInstance
	retvar = new SnmpNull((byte) -127);

	m_idx++;

	break;
      case -126: // endOfMibView
	retvar = new SnmpNull((byte) -126);
	m_idx++;
	break;
      default:
	SnmpAPI.debugPrintMedium(SnmpUtils.getString("Cannot decode ASN Type: ")+" "+Integer.toString((int) data[m_idx-1],16));
	throw new SnmpException( SnmpUtils.getString("Cannot decode ASN Type: ")+" "+ Integer.toString((int) data[m_idx-1],16));
      }
    return retvar;
  }
  static SnmpVar decodeVariable(byte[] d) throws SnmpException
  {
    ASN1Parser parser = new ASN1Parser(d);
    try{
      return parser.decodeVariable();
    }catch(ArrayIndexOutOfBoundsException ex)
      {
	SnmpAPI.debugPrintMedium(SnmpUtils.getString( "Error decoding variable"));
	throw new SnmpException(SnmpUtils.getString("Error decoding variable"));
      }
  }

  /**
   * Decrypts the received message in place.
   *
   * decrypt
   *
   */
  public void decrypt( byte[] key, byte[] engid, int cipher, SecurityModelEntry model)
    throws SnmpException
  {
    int mixpos = m_idx;    
    try
    {

      data = model.decrypt(data, m_idx, key, cipher, engid);
      m_idx = 0;
      if (data != null && isMessageSequence()) 
      {
	int plength = decodeLength();
	dataLength = m_idx + plength;
      }
      m_idx=0;
    }
    catch(Throwable e)
      {
	SnmpAPI.debugPrintHigh(e.toString());
	throw new SnmpException(e.toString());
      }
    if (data == null) {
      data = d_data;
      throw new SnmpException(SnmpUtils.getString("ASN1Parser:decrypt:Decryption error"));
    }
    m_idx = 0;
  }
  /**
   * Encode the Command type in ASN1
   *
   * encodeCommand
   *
   */
  public void encodeCommand(  byte command  ) throws NullPointerException
  {
    if (command == 0) 
      throw new NullPointerException(  SnmpUtils.getString("Invalid command type:")+" "+ command  );

    spaceLeft = ASNTypes.encodeSequence( data, spaceLeft, dataLength-spaceLeft, command );
  }

  /**
   * Encode the Enterprise ID in the snmp message
   *
   * encodeEnterprise
   *
   */
  public void encodeEnterprise( SnmpOID oid )
  {
    spaceLeft = oid.encode( data, spaceLeft );
  }

  /**
   * encode the IP Address in the snmp message
   *
   * encodeIPAddress
   *
   */
  public void encodeIPAddress( SnmpString address )
  {
    byte[] addr = address.toBytes();
    spaceLeft = ASNTypes.encodeOctets(data, spaceLeft, addr, 0, addr.length, 64 );
  }
  /**
   * Encode a regular signed int
   * into the snmp message
   *
   * encodeInt
   *
   */
  public void encodeInt( int val )
  {
    spaceLeft = ASNTypes.encodeInt( data, spaceLeft, val, ASNTypes.ASN_INTEGER );
  }

  /**
   * Encode a 64-bit signed long
   * into the snmp message
   *
   * encodeInteger
   *
   */
  public void encodeInteger( long val )
  {
    spaceLeft = ASNTypes.encodeInt( data, spaceLeft, val, ASNTypes.ASN_INTEGER );
  }

  /**
   * Encode an octet string in the snmp message
   *
   * encodeOctets
   *
   */
  public void encodeOctets ( byte[] nums, int len )
  {
    spaceLeft = ASNTypes.encodeOctets(data, spaceLeft, nums, 0, len, ASNTypes.ASN_OCTET_STR );
  }

  /**
   * Encode the Sequence and Length in the SNMP message
   * using the universal SEQUENCE tag
   *
   * encodeSequence
   *
   */
  public void encodeSequence(  ) {
    encodeSequence(  (byte) ( ASNTypes.ASN_SEQUENCE | ASNTypes.ASN_CONSTRUCTOR ) );
  }

  /**
   * encode the snmp command
   *
   * encodeSequence
   *
   */
  public void encodeSequence( byte command )
  {
    spaceLeft = ASNTypes.encodeSequence( data, spaceLeft, dataLength-spaceLeft, command  );
  }

  /**
   * Encode into a sequence
   *
   * encodeSequence
   *
   */
  public void encodeSequence( int length ){
    encodeSequence( length, (byte) ( ASNTypes.ASN_SEQUENCE | ASNTypes.ASN_CONSTRUCTOR ) );
  }

  /**
   * Encode the sequence as   specified by the snmp command
   *
   * encodeSequence
   *
   */
  public void encodeSequence( int length, byte command  ){
    spaceLeft = ASNTypes.encodeSequence( data, spaceLeft, length - spaceLeft, command );
  }

  /**
   * Encode a string in the snmp message
   *
   * encodeString
   *
   */
  public void encodeString( String s  )
  {
    spaceLeft = ASNTypes.encodeString( data, spaceLeft, s, 0, (s != null) ? s.length() : 0, ASNTypes.ASN_OCTET_STR );
  }

  /**
   * Encode the unsigned regular integer as TimeTicks
   *
   * encodeUInt
   *
   */
  public void encodeUInt( int uint )
  {
    spaceLeft = ASNTypes.encodeUInt( data, spaceLeft, uint, 67 );
  }

  /**
   * Encode the variable binding list that is sent in the snmp message
   *
   * encodeVarBindList
   *
   */
  public void encodeVarBindList ( Vector varbindlist  )
  {
    for( int i = varbindlist.size()-1; i >= 0; i--)
      {
  int curlen = dataLength;
  spaceLeft  = ((SnmpVarBind)varbindlist.elementAt(i)).encode( data, spaceLeft);

      }
  }
  /**
   * Encrypt the snmp message before sending it out
   *
   * encrypt
   *
   */
  public void encrypt( byte[] cipher, byte[] iv,  int ver, SecurityModelEntry model) throws SnmpException{
    int offset = -1;
    try {
      offset =  model.encrypt(data, spaceLeft, cipher, ver, iv);
    } catch (SnmpException e)
      {
	throw new SnmpException(SnmpUtils.getString("ASN1Parser:encrypt:Encryption Failed:")+" "+e);
      }
    if (offset == -1)
      {
	SnmpAPI.logErrorMessage(SnmpUtils.getString("ASN1Parser:encrypt:Encryption Failed"));
	throw new  SnmpException(SnmpUtils.getString("Encryption Failed"));
      }
    spaceLeft  = offset;

    encodeSequence(ASNTypes.ASN_OCTET_STR);
  }

  /**
   * Return the book mark
   *
   * getBookMark
   *
   */
  public int getBookMark()
  {
    return bookMark;
  }

  /**
   * Return the snmp message
   *
   * getData
   *
   */
  public byte[] getData()
  {
    return data;
  }

  /**
   * Return the position of the cursor
   *
   * getIndex
   *
   */
  public int getIndex()
  {
    return m_idx;
  }
  public int getPosition()
  {
    return(dataLength-spaceLeft);
  }
  /**
   * Returns the Data that is received at the socket
   *
   * getReceivedData
   *
   */
  public byte[] getReceivedData() {
    return d_data;
  }

  /**
   * Return the tag number
   *
   * getTag
   *
   */
  public  byte getTag()
  {
    return data[ m_idx++ ];
  }

  /**
   * Initialise all the values in ASN1Parser
   *
   * init
   *
   */
  void init()
  {
    if ( requiredSize > dataLength )
      data = new byte[ requiredSize ];
    else
      data = new byte[dataLength];
    dataLength = spaceLeft = data.length;
    bookMark = 0;
    m_idx = 0;
  }
  public boolean isIPAddress()
  {
    if ( data.length <= getIndex() )
      return false;
    boolean retVal = false;
    if ( data[m_idx++]== 64 )
      retVal = true;
    return retVal;
  }
  public boolean isInteger()
  {
    if ( data.length <= getIndex() )
      return false;

    boolean retVal = false;
    if ( data[ m_idx++ ] == ASNTypes.ASN_INTEGER )
      retVal = true;
    return retVal;
  }
  public boolean isMessageSequence()
  {
    if ( data.length <= getIndex() )
      return false;
    boolean retVal = false;
    if ( data[ m_idx++ ] ==(byte) ( ASNTypes.ASN_SEQUENCE | ASNTypes.ASN_CONSTRUCTOR ) )
      retVal = true;
    return retVal;
  }
  public boolean isOID()
  {
    if ( data.length <= getIndex() )
      return false;
    boolean retVal = false;
    if ( data[ m_idx++ ] == ASNTypes.ASN_OBJECT_ID )
      {
       retVal = true;
      }
    return retVal;
  }
  public boolean isOctetString()
  {
    if ( data.length <= getIndex() )
      return false;

    boolean retVal = false;
    if ( data[ m_idx++ ] == ASNTypes.ASN_OCTET_STR )
      retVal = true;
    return retVal;
  }
  public boolean isTimeTicks()
  {
    if ( data.length <= getIndex() )
      return false;

    boolean retVal = false;
    if ( data[ m_idx++ ] == 67 )
      retVal = true;
    return retVal;
  }
  /**
   * Prepare the snmp message to be sent over the socket.
   *
   *
   * prepareToSend
   *
   */
  void prepareToSend()
  {
    byte[] temp = new byte[ dataLength-spaceLeft ];

    java.lang.System.arraycopy( data, spaceLeft, temp, 0, dataLength - spaceLeft );

    d_data = data = temp;
    dataLength = data.length;
    spaceLeft = 0;    // all data has been moved over
  }

  /**
   *
   *
   * print
   *
   */
  void print()
  {
    SnmpAPI.logMessage(SnmpUtils.getString( "dataLength" )+" = " + dataLength );
    SnmpAPI.logMessage(SnmpUtils.getString("spaceLeft" )+" = " + spaceLeft  );
    SnmpAPI.logMessage(SnmpUtils.getString( "data.length" )+" = " + data.length );
  }

  /**
   *
   * Sets the present position of the cursor as the Book Mark
   */
  public void setBookMark()
  {
    bookMark = spaceLeft;
  }

  void setDebug( boolean flag )
  {
    DEBUG  = flag;
  }
}
