package com.me.opmanager.extranet.utils.common;

import java.io.UTFDataFormatException;

/*
 * This class is responsible for converting a string into a UTF8 byte array
 * and in the reverse direction a UTF8 byte array into a Unicode character 
 *array..
 */
public class UTF8Parser
{

  /*
   * Utility method to convert a String argument into an array of UTF8 bytes,
   * Throws a UTFDataFormatException if it encounters a character that cannot be
   * converted (the NUL character). Surrogate chars are encoded individually
   * as three bytes each.
   */
  public static byte[] parse(String s) throws UTFDataFormatException {
    int ch = 0;
    int str_ln = s.length();
    char[] ch_array = new char[str_ln];
    byte[] b_array = null;
    int utf_ln = 0;
    s.getChars(0, str_ln, ch_array, 0);
    /* Pre-calculate byte array length */
    for (int i = 0; i < str_ln; i++) {
      ch = ch_array[i];
      // Modified UTF-8 sizing: 1 byte below 128, 2 below 2048, 3 up to 0xFFFF; NUL reaches the
      // else branch and is rejected.
      if ((ch > 0) && (ch < 128))
        utf_ln++;
      else if ((ch >= 128) && (ch < 2048))
        utf_ln += 2;
      else if ((ch >= 2048) && (ch <= 0xFFFF))
        utf_ln += 3;
      else {
        // The reported hex is the high byte of the char, so for NUL it is 0.
        ch = (ch >> 8) & 0xFF;
        throw new UTFDataFormatException("Character conversion error: 0x" +
                                         Integer.toHexString(ch));
      }
    }
    /* Construct byte array */
    b_array = new byte[utf_ln];
    int pos = 0;
    for (int i = 0; i < str_ln; i++) {
      ch = ch_array[i];
      if ((ch > 0) && (ch < 128))
        b_array[pos++] = (byte) ch;
      else if (ch >= 2048) {
        b_array[pos++] = (byte) (0xE0 | ((ch >> 12) & 0x0F));
        b_array[pos++] = (byte) (0x80 | ((ch >> 6) & 0x3F));
        b_array[pos++] = (byte) (0x80 | ((ch >> 0) & 0x3F));
      }
      else {
        b_array[pos++] = (byte) (0xC0 | ((ch >> 6) & 0x1F));
        b_array[pos++] = (byte) (0x80 | ((ch >> 0) & 0x3F));
      }
    }
    return b_array;
  }

  /*
   * Utility method to convert an array of UTF8 bytes into an array of unicode 
   *characters. 
   * Throws a UTFDataFormatException if it encounters a lead byte that is not
   * a one, two or three byte UTF8 sequence.
   */
  public static char[] parse(byte[] b_array) throws UTFDataFormatException {
    int ln = b_array.length;
    int act_ln = b_array.length;
    int ch = 0;
    /* Precalculate required char array length */
    for (int i = 0; i < act_ln; i++) {
      ch = b_array[i];

      // First pass counts chars by lead byte, skipping continuation bytes; they are not checked to
      // be 10xxxxxx.
      if ((ch & 0x80) == 0)
        /* 0xxxxxxx ==> 7 bits */ ;
      else if ((ch & 0xE0) == 0xC0) {
        /* 110xxxxx 10xxxxxx ==> 11 bits */
        if (i + 1 >= act_ln)
          throw new UTFDataFormatException("Truncated UTF8 sequence");
        ln -= 1;
        i += 1;
      }
      else if ((ch & 0xF0) == 0xE0) {
        /* 1110xxxx 10xxxxxx 10xxxxxx ==> 16 bits */
        if (i + 2 >= act_ln)
          throw new UTFDataFormatException("Truncated UTF8 sequence");
        ln -= 2;
        i += 2;
      }
      else
        throw new UTFDataFormatException("Character conversion error: 0x" +
                                         Integer.toHexString(ch));
    }
    // A truncated final sequence is rejected while counting, so decoding stays within the array.
    char[] ch_array = new char[ln];
    /* Decode the byte array to a char array */
    int pos = 0;
    for (int i = 0; i < act_ln;) {
      ch = b_array[i++];

      if ((ch & 0x80) == 0) {
        /* 0xxxxxxx ==> 7 bits */
        ch_array[pos++] = (char) ch;
      }
      else if ((ch & 0xE0) == 0xC0) {
        /* 110xxxxx 10xxxxxx ==> 11 bits */
        ch = ch & 0x1F;
        ch <<= 6;
        // Masking with 0x3F removes the sign extension of the Java byte, e.g. C3 A9 gives
        // (3<<6)+0x29 = 0xE9.
        ch += b_array[i++] & 0x3F;
        ch_array[pos++] = (char) ch;
      }
      else if ((ch & 0xF0) == 0xE0) {
        /* 1110xxxx 10xxxxxx 10xxxxxx ==> 16 bits */
        ch = ch & 0x0F;
        ch <<= 6;
        ch += b_array[i++] & 0x3F;
        ch <<= 6;
        ch += b_array[i++] & 0x3F;
        ch_array[pos++] = (char) ch;
      }
    }
    return ch_array;
  }
}
