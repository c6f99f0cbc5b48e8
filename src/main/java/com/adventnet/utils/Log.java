package com.adventnet.utils;

import com.adventnet.snmp.utils.SnmpDecoder;

import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class gives the implementation of the outputting Interface. This can be
 * used for writing Information,Error and Debug messages to Print streams and
 * Log Files
 */
public class Log implements LogInterface
{

    /**
     * Replaced by a new decoder for each packet that decodeString collects.
     */
    SnmpDecoder decoder = null;
    boolean decodeOnly = false;
    boolean debugAndDecode = false;
    boolean debugOnly = false;
    String decodeFile = "decode";
    String debugAndDecodeFile = "debugdecode";
    String debugFile = "debug";
    String errorFile = "error";
    String infoFile = "info";
    /**
     * Size limit in bytes for rollover. 0 turns rollover off, so each category keeps writing to
     * its current file.
     */
    private int fileSize = 0;
    /**
     * These counters are static, so all Log instances share them. If one instance rolls a category
     * over, the others also move to that numbered file. Count 0 names the file "<name>.log" and
     * count n names it "<name>n.log", e.g. "debug3.log".
     */
    private static int debugAndDecodeCount = 0;
    private static int debugCount = 0;
    private static int decodeCount = 0;
    private static int errorCount = 0;
    private static int infoCount = 0;

    /**
     * Protocol Message is outputted onto a log file.The functionality of this
     * method is determined by the values set to the various constants.
     */
    public void dbg(String msg)
    {
        String logFile = null;

        // The modes are checked in this order: debug-and-decode first, then decode-only, then
        // debug-only. If no flag is set, messages go to standard output.
        if (debugAndDecode)
        {
            // An empty result means nothing was kept or decoded, so no file is touched.
            String resultStr = decodeString(msg);
            if (resultStr.length() == 0)
                return;

            File fileObj = null;
            if (debugAndDecodeCount == 0)
            {
                logFile = new StringBuffer(String.valueOf(debugAndDecodeFile)).append(".log")
                        .toString();
            }
            else
            {
                logFile = new StringBuffer(String.valueOf(debugAndDecodeFile)).append(
                        debugAndDecodeCount).append(".log").toString();
            }

            // The size is checked before the write, so a file can pass fileSize by up to one
            // message. A file that does not exist yet has length 0. Example: fileSize 1000 and
            // debugdecode2.log at 1000 bytes moves this and later messages to debugdecode3.log.
            if (fileSize != 0)
            {
                fileObj = new File(logFile);
                if (fileObj.length() >= fileSize)
                {
                    logFile = new StringBuffer(String.valueOf(debugAndDecodeFile)).append(
                            ++debugAndDecodeCount).append(".log").toString();
                }
            }

            writeToFile(resultStr, logFile);

        }
        else if (decodeOnly)
        {
            String resultStr = decodeString(msg);
            if (resultStr.length() == 0)
                return;

            File fileObj = null;
            if (decodeCount == 0)
            {
                logFile = new StringBuffer(String.valueOf(decodeFile)).append(".log")
                        .toString();
            }
            else
            {
                logFile = new StringBuffer(String.valueOf(decodeFile)).append(decodeCount)
                        .append(".log").toString();
            }

            if (fileSize != 0)
            {
                fileObj = new File(logFile);
                if (fileObj.length() >= fileSize)
                {
                    logFile = new StringBuffer(String.valueOf(decodeFile)).append(++decodeCount)
                            .append(".log").toString();
                }
            }

            writeToFile(resultStr, logFile);
        }
        else if (debugOnly)
        {
            // Only an empty message returns early here. Debug-only mode writes the raw message
            // with no decoding.
            if (msg != null)
            {
                if (msg.length() == 0)
                    return;
            }

            File fileObj = null;
            if (debugCount == 0)
            {
                logFile = new StringBuffer(String.valueOf(debugFile)).append(".log").toString();
            }
            else
            {
                logFile = new StringBuffer(String.valueOf(debugFile)).append(debugCount)
                        .append(".log").toString();
            }

            if (fileSize != 0)
            {
                fileObj = new File(logFile);
                if (fileObj.length() >= fileSize)
                {
                    logFile = new StringBuffer(String.valueOf(debugFile)).append(++debugCount)
                            .append(".log").toString();
                }
            }
            writeToFile(msg, logFile);
        }
        else
        {
            // No mode flag is set, so the raw message goes to standard output.
            System.out.println(msg);
        }
    }

    /**
     * This method returns a String which is the Hex Dump of the message
     * encapsulating the Packet Header and Decoding the various Tags.
     * 
     * @param signature
     *            The message which is to be outputted
     */
    private String decodeString(String signature)
    {
        // Scans the message line by line. A line with ':' after its first character is kept as
        // header text. Each line's space-separated tokens are read as hex bytes, and the bytes
        // from consecutive lines are joined into one packet. The packet is decoded when a non-hex
        // token ends the run or when the input ends.
        StringTokenizer st2, st = null;
        String str = "";
        String decodeStr = "";
        if (signature != null)
        {
            st = new StringTokenizer(signature, "\n");
            // true once a non-hex token has ended the current run of bytes
            boolean skipnow = false;
            Vector v = new Vector();
            while (st.hasMoreElements())
            {
                String token = st.nextToken();
                if (token.indexOf(":") > 0)
                {
                    str = new StringBuffer(str).append(token).append("\n")
                            .toString();
                }

                st2 = new StringTokenizer(token, " ");
                while (st2.hasMoreElements())
                {
                    try
                    {
                        String s = st2.nextToken();
                        // Parsing fails for any token that is not hex, and the catch below turns
                        // that into the end of the run.
                        int i = Integer.parseInt(s, 16);
                        // Only the low 8 bits are kept. For example, token "1A2" parses to 0x1A2
                        // and is stored as 0xA2.
                        i = i & 0xff;
                        byte b = (byte) i;
                        v.addElement(new Byte(b));
                        skipnow = false;
                    }
                    catch (NumberFormatException ne)
                    {
                        skipnow = true;
                        // The first non-hex token stops the scan of this line. Any hex tokens
                        // after it on the same line are ignored.
                        break;
                    }
                }

                // Decodes only when bytes were collected and the run has ended, either at a
                // non-hex token or at the last line.
                if ((skipnow == true
                        || (!st.hasMoreElements() && skipnow == false))
                        && v.size() > 0)
                {
                    byte[] pkt = new byte[v.size()];
                    for (int count = 0; count < v.size(); count++)
                    {
                        pkt[count] = ((Byte) v.elementAt(count)).byteValue();

                    }
                    skipnow = false;
                    // The buffer is cleared so the next run of bytes starts a new packet.
                    v.removeAllElements();
                    decoder = new SnmpDecoder();
                    if (decoder.decode(pkt))
                    {
                        str = new StringBuffer(str).append(
                                decoder.getResultString()).toString();
                        // In decode-only mode, decodeStr gets just the ':' lines gathered in str
                        // since the last decoded packet. Each packet's block ends with a dashed
                        // separator line.
                        if (decodeOnly == true)
                        {
                            st2 = new StringTokenizer(str, "\n");
                            while (st2.hasMoreElements())
                            {
                                String s = st2.nextToken();
                                if (s.indexOf(":") > 0)
                                {
                                    decodeStr = new StringBuffer(decodeStr)
                                            .append(s).append("\n").toString();
                                }
                            }

                            decodeStr = new StringBuffer(decodeStr).append(
                                    "-----------------------------").append("\n")
                                    .toString();
                            str = "";
                        }
                    }
                    else
                    {
                        // When decoding fails, the decoder's error text is appended in place of a
                        // result, so the failure shows up in the log.
                        str = new StringBuffer(str).append(
                                decoder.getErrorString()).toString();
                    }
                }
            }
        }

        // Decode-only mode returns the filtered text. Otherwise the full text is returned, with
        // header lines, decode results and error strings.
        if (decodeOnly == true)
        {
            return decodeStr;
        }

        return str;
    }

    /**
     * Error message is outputted onto a log file.
     */
    public void err(String str)
    {
        // An empty message is dropped without opening a file.
        if (str != null)
        {
            if (str.length() == 0)
                return;
        }

        String logFile = null;
        File fileObj = null;
        if (errorCount == 0)
        {
            logFile = new StringBuffer(String.valueOf(errorFile)).append(".log").toString();
        }
        else
        {
            logFile = new StringBuffer(String.valueOf(errorFile)).append(errorCount).append(
                    ".log").toString();
        }

        // Same rollover rule as dbg, using the shared errorCount.
        if (fileSize != 0)
        {
            fileObj = new File(logFile);
            if (fileObj.length() >= fileSize)
            {
                logFile = new StringBuffer(String.valueOf(errorFile)).append(++errorCount)
                        .append(".log").toString();
            }
        }

        writeToFile(str, logFile);
    }

    /**
     * Other Information may be outputted onto a log file.
     */
    public void out(String str)
    {
        if (str != null)
        {
            if (str.length() == 0)
                return;
        }

        String logFile = null;
        File fileObj = null;
        if (infoCount == 0)
        {
            logFile = new StringBuffer(String.valueOf(infoFile)).append(".log").toString();
        }
        else
        {
            logFile = new StringBuffer(String.valueOf(infoFile)).append(infoCount)
                    .append(".log").toString();
        }

        // Same rollover rule as dbg, using the shared infoCount.
        if (fileSize != 0)
        {
            fileObj = new File(logFile);
            if (fileObj.length() >= fileSize)
            {
                logFile = new StringBuffer(String.valueOf(infoFile)).append(++infoCount)
                        .append(".log").toString();
            }
        }
        writeToFile(str, logFile);
    }

    /**
     * Method to specify whether you need to output both debug and decode
     * message
     * 
     * @param flag - Set to true to output debug and decode messages
     */
    public void setDebugAndDecodeMsg(boolean flag)
    {
        debugAndDecode = flag;
    }

    /**
     * Method to specify where need to output debug messages only
     * 
     * @param flag - Set to true to output debug messages only
     */
    public void setDebugMsgOnly(boolean flag)
    {
        debugOnly = flag;
    }

    /**
     * Method called to output decode messages only
     * 
     * @param flag - Set to true to output decode messages only
     */
    public void setDecodeMsgOnly(boolean flag)
    {
        decodeOnly = flag;
    }

    /**
     * Method to specify where both debug and decode messages should be
     * outputted
     * 
     * @param filename
     *            The filename on to which you want the messages to be output
     */
    public void setDebugAndDecodeFileName(String filename)
    {
        debugAndDecodeFile = filename;
    }

    /**
     * Method to specify where to output Debugging messages
     * 
     * @param filename
     *            The filename on to which Debug messages are to be logged
     */
    public void setDebugFileName(String filename)
    {
        debugFile = filename;
    }

    /**
     * Method to specify where Decode messages should be outputted
     * 
     * @param filename
     *            The filename to which Decode messages are to be logged
     */
    public void setDecodeFileName(String filename)
    {
        decodeFile = filename;
    }

    /**
     * Method to specify where Error messages should be Outputted
     * 
     * @param filename
     *            The filename at which Error messages are to be logged
     */
    public void setErrorFileName(String filename)
    {
        errorFile = filename;
    }

    /**
     * Method to specify the File Size in bytes. If the file is greater than this
     * size create new file and continue outputting on to it
     * 
     * @param size The size the file can have in bytes
     */
    public void setFileSize(int size)
    {
        this.fileSize = size;
    }

    /**
     * Method to specify where other info messages should be outputted
     * 
     * @param filename
     *            The file where these info. tags are to be logged
     */
    public void setInfoFileName(String filename)
    {
        infoFile = filename;
    }

    /**
     * Opens the file in append mode for every call and closes it right after. A relative name
     * resolves against the working directory. Any failure is printed and swallowed, so the caller
     * never sees it.
     */
    public void writeToFile(String str, String fname)
    {
        try
        {
            FileWriter frRef = new FileWriter(fname, true);
            try
            {
                frRef.write(str);
            }
            finally
            {
                frRef.close();
            }
        }
        catch (Exception obj)
        {
            obj.printStackTrace();
            System.out.println(new StringBuffer("Exception :").append(obj)
                    .toString());
        }
    }

}
