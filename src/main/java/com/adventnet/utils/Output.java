package com.adventnet.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class consists of all the static methods which are used for outputting
 * messages onto any output stream, or output file. This can be used like a
 * logging utility also
 * 
 */
public class Output
{

    /**
     * The defaults are the process streams, so close() on the defaults closes System.out and
     * System.err themselves.
     */
    static OutputStream output_stream = System.out;

    static OutputStream error_stream = System.err;

    /**
     * Method to close the OutputStreams used by Output class
     */
    public static void close()
    {
        try
        {
            // If closing output_stream throws, error_stream is left open.
            output_stream.close();
            error_stream.close();
        }
        catch (Exception e)
        {
            System.out.println(new StringBuffer(String.valueOf(SnmpUtils
                    .getString("Error in writing to Stream :"))).append(" ")
                    .append(e.toString()).toString());
        }

    }

    /**
     * Method to close the error OutputStream used by Output class
     */
    public static void closeErrorStream()
    {
        try
        {
            error_stream.close();
        }
        catch (Exception e)
        {
            System.out.println(new StringBuffer(String.valueOf(SnmpUtils
                    .getString("Error in closing error Stream :"))).append(" ")
                    .append(e.toString()).toString());
        }

    }

    /**
     * Method to close the stream stream used by Output class
     */
    public static void closeOutputStream()
    {
        try
        {
            output_stream.close();
        }
        catch (Exception e)
        {
            System.out.println(new StringBuffer(String.valueOf(SnmpUtils
                    .getString("Error in closing output Stream :"))).append(" ")
                    .append(e.toString()).toString());
        }

    }

    /**
     * Method to output an Error message to any Print Stream or into a
     * designated file.
     * 
     * @param str
     *            The message which is to be displayed onto any IO stream or log
     *            file
     */
    public static void err(String str)
    {
        if (str == null)
            return;

        // A null message is ignored. An empty one writes a bare newline. The bytes use the
        // platform default charset.
        byte buffer[] = new StringBuffer(str).append("\n").toString()
                .getBytes();

        try
        {
            error_stream.write(buffer);
            // Flushed after every message, so output shows up even if the stream is never closed.
            error_stream.flush();
        }
        catch (Exception e)
        {
            System.out.println(new StringBuffer(String.valueOf(SnmpUtils
                    .getString("Error in writing to error Stream :"))).append(
                    " ").append(e.toString()).toString());
        }
    }

    /**
     * Method to output a message to any Print Stream or into a designated file.
     * 
     * @param str
     *            The message which is to be displayed onto any IO stream or log
     *            file
     */
    public static void put(String str)
    {
        if (str == null)
            return;
        byte buffer[] = new StringBuffer(str).append("\n").toString()
                .getBytes();

        try
        {
            // Failures are reported on standard output and are not passed on to the caller.
            output_stream.write(buffer);
            output_stream.flush();
        }
        catch (Exception e)
        {
            System.out.println(new StringBuffer(String.valueOf(SnmpUtils
                    .getString("Error in writing to output Stream :"))).append(
                    " ").append(e.toString()).toString());
        }
    }

    /**
     * Set the log file into which all the Error output takes place.
     * 
     * @param str
     *            The log file location (with complete path)
     * @see #setOutputFile
     */
    public static void setErrorFile(String str) throws IOException
    {
        try
        {
            // The file is opened without append, so any existing content is replaced. The failure
            // is passed on to the caller.
            error_stream = new FileOutputStream(str);
        }
        catch (IOException e)
        {
            throw (e);
        }
    }

    /**
     * Set the OutputStream object fo directing the Error messages
     * 
     * @param error_stream
     *            The OutputStream object for error messages
     * @see #setOutputStream
     */
    public static void setErrorStream(OutputStream error_stream)
    {
        Output.error_stream = error_stream;
    }

    /**
     * Set the log file into which all the output takes place.
     * 
     * @param str
     *            The log file location
     * @see #setErrorFile
     */
    public static void setOutputFile(String str) throws IOException
    {
        try
        {
            // Opened without append, so the existing file is truncated.
            output_stream = new FileOutputStream(str);
        }
        catch (IOException e)
        {
            throw (e);
        }
    }

    /**
     * Set the OutputStream object fo directing the messages
     * 
     * @param stream
     *            The OutputStream object for messages
     * @see #setErrorStream
     */
    public static void setOutputStream(OutputStream stream)
    {
        Output.output_stream = stream;
    }
}
