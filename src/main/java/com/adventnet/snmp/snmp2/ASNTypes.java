package com.adventnet.snmp.snmp2;

class ASNTypes {


  static int MAX_SUBID = -1;  // Maximum number
  static int MAX_OID_LEN = (64);  // Maximum length for the OID

    // Defined Types
    /** boolean */
  final static byte ASN_BOOLEAN  =  0x01;

    /** integer */
  final static byte ASN_INTEGER =  0x02;

  /** bit string */
  final static byte ASN_BIT_STR =  0x03;

  /** octet string - array of bytes */
  final static byte ASN_OCTET_STR =  0x04;

  /** null object */
  final static byte ASN_NULL   =   0x05;

  /** object identifier */
  final static byte ASN_OBJECT_ID = 0x06;

  /** sequence of, maybe with tag */
  final static byte ASN_SEQUENCE =  0x10;

  final static byte ASN_SET  =   0x11;

  // Defined Class

    /** universal */
  final static byte ASN_UNIVERSAL = 0x00;

    /** application */
  final static byte ASN_APPLICATION = 0x40;

   /** context-specific - must be OR-ed with value of variable.. */
  final static byte ASN_CONTEXT = (byte)0x80;

    /** private */
  final static byte ASN_PRIVATE = (byte)0xC0;

  // Defined Values, just a few
  final static int ASN_EXCEPTION = 0x80;

    // Defined bits

    /** primitive bit */
  final static byte ASN_PRIMITIVE = 0x00;

    /** The bit which is set if the content is constructed */
  final static byte ASN_CONSTRUCTOR = 0x20;

    /** The bit used in Length octet to make it
     * long or short.
     * If the bit 8 is set, then the bits 1-7 specifies the number of octets
     * used for specifying the length */
  final static byte ASN_LONG_LEN        = (byte)0x80;

    /** Extension ID - used for encoding/decoding high-tag-number form */
  final static byte ASN_EXTENSION_ID    =  0x1F;

    /**
     * Bit8 - the most significant bit
     */
  final static byte ASN_BIT8         = (byte)0x80;

  final static boolean IS_CONSTRUCTOR(byte byt) { return (((byt) & ASN_CONSTRUCTOR)  != 0); }
  final static boolean IS_EXTENSION_ID(byte byt){ return (((byt) & ASN_EXTENSION_ID) == 0x1F);}
  final static int byteToInt( byte value ) { return (   value & 0x00FF);}


    /**
    * Encode the integer value into the ASN.1 format.
    * The encoding is written backwards, ending just before index i.
    *
    * @param data the Data array into which the integer is encoded
    * @param i the index just past the space to write into
    * @param value the Integer value to be encoded in the Data array
    * @param  type the tag to encode with
    * @return the index of the first encoded byte
    * encodeInt
    *
    */
    static int encodeInt( byte[] data, int i, int value, int type )throws ArrayIndexOutOfBoundsException {
        int j = 0;
        int mask = (value < 0) ? 0xFFFFFF80 : 0x00000000;
        do
        {
            data [ --i ] = (byte)(value & 0x000000FF);
            j++;
            if ( (value & 0xFFFFFF80) == mask )
            {
                data[ --i ] = (byte)j;
                data[ --i ] = (byte)type;
                break;
            }
            value >>= 8;
        }
        while( j < 5 );
        return i;
    }

    /**
    * Encodes the length of the object onto the Data array which holds the snmp packet being contructed.
    * encodeLength
    *
    */


    private static int encodeLength ( byte[]  data, int i, int len )throws ArrayIndexOutOfBoundsException {
        int cnt = 0;
        if ( len < 128 ) // Short Len Encoding
      data[ --i ] = (byte)len;
        else // Long len encoding
        {
            do
            {
                data[ --i ] = (byte)(len & 0x000000FF);
                cnt++;
                len  >>>= 8;
            }
            while( len != 0 );

      data[ --i ] = (byte)(cnt | 0x00000080);
        }
        return i;
    }
    static int encodeNull ( byte[]  data, int i, int type )throws ArrayIndexOutOfBoundsException{
        data[ --i ] = 0;
        data[ --i  ] = (byte)type;
        return i;
    }
    static int encodeOctets ( byte[] data, int i, byte[] nums, int offset, int tlen, int type )throws ArrayIndexOutOfBoundsException{
        int len = tlen;
        if( nums != null )
        {
            System.arraycopy( nums, offset, data, i-len, len );
        }
        else
            len = 0;
        i = encodeLength( data, i-len, len );
        data[ --i ] = (byte)type;
        return i;
    }
    static int encodeOid( byte[] data, int i, int[] nums, int numLen, int type )throws ArrayIndexOutOfBoundsException{
        int len = 1; // number of bytes for OID data
        if( numLen >= 2 )
        {
            for( int j = numLen - 1; j > 1; j-- )
            {
                int num = nums[ j ];
                data[ --i ] = (byte)(num & 0x0000007F);
                len++;
                while( (num & 0xFFFFFF80) != 0 )
                {
                    num >>>= 7;
                    data[ --i ] = (byte)((num & 0x0000007F)|0x00000080);
                    len++;
                }
            }
        // The first two sub-identifiers make one, 40 * first + second, which for a first
        // arc of 2 may take more than one byte.
        int num = (40 * nums[0]) + nums[1];
        data[ --i ] = (byte)(num & 0x0000007F);
        for( ; (num >>>= 7) != 0; len++ )
            data[ --i ] = (byte)((num & 0x0000007F)|0x00000080);
        }
        else
            data[ --i ] = 0;
        i = encodeLength( data, i, len );
        data[ --i ] = (byte)type;
        return i;
    }
    static int encodeSequence( byte[] data, int i, int datalen, int type )throws ArrayIndexOutOfBoundsException{
        i = encodeLength( data, i, datalen );
        data[ --i  ] = (byte)type;
        return i;
    }
    static int encodeString( byte[] data, int i, String text, int offset, int size, int type )throws ArrayIndexOutOfBoundsException{
        if( text != null )
        {
            text.getBytes( offset, offset+size, data, i-size );
        }
        else
            size = 0;
        i = encodeLength( data, i-size, size );
        data[ --i ] = (byte)type;
        return i;
    } static int encodeUInt( byte[] data, int i, int value, int type ) throws ArrayIndexOutOfBoundsException
    {
        int cnt = 0;
        do
        {
            data[ --i ] = (byte)(value & 0xFF);
            cnt++;
            if( (value & 0xFFFFFF80) == 0 )
                break;
            value >>>= 8;
        }
        while( true );
        data[ --i  ] = (byte)cnt;
        data[ --i  ] = (byte)type;
        return i;
    }



    static int encodeInt( byte[] data, int i, long value, int type )throws ArrayIndexOutOfBoundsException{


        int cnt = 0;
        long mask = (value < 0) ? 0xFFFFFFFFFFFFFF80L : 0L;
        {
            do
            {
                data[ --i ] = (byte)(value & 0xFF);
                cnt++;
                if( (value & 0xFFFFFFFFFFFFFF80L) == mask )
                    break;
                value >>= 8;
            }
            while( true );
        }
        data [ --i ] = (byte)cnt;
        data [ --i ] = (byte)type;
        return i;
    }
    static int encodeUInt( byte[] data, int i, long[] value, int type )throws ArrayIndexOutOfBoundsException{
        int cnt =0;
        long big = value[1]; // high word
        big <<= 32;
        big  = big | value[0]; // low word
        do
        {
            data[ --i ] = (byte)(big & 0xFF);
            cnt++;
            big >>>= 8;
        }
        while( big != 0 );
        // Before finalizing the byte being send
        // we have to check bit8 of MSB (most sig byte)
        // if it is set, then append 0x00 followed by this
        //byte
        if( ( data[ i ]  & 0x000000FF)  > 0x7F ) {               // data[i] is the current byte to be sent
            data[ --i ] = 0;  cnt++;   // if set, add an 0x00 to i and increase cnt
        }
        data[ --i ] = (byte)cnt;
        data[ --i ] = (byte)type;


        return i;
    }
    static  byte[] encodeVariable ( SnmpVar var) {
        if(var == null) return null;
        byte [] encoding = new byte [10];
        do {
          try {
            int st=var.encode( encoding, encoding.length );
            byte [] result = new byte [encoding.length - st];
            System.arraycopy(encoding, st, result, 0, result.length);
            return result;
          }catch (ArrayIndexOutOfBoundsException e) {
             // buffer too small, double it and retry
             encoding = new byte [encoding.length+encoding.length];
          }
        } while (true);
    }
}
