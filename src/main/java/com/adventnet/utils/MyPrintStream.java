package com.adventnet.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

import javax.swing.JTextArea;

/**
 * This is an extension of the PrintStream. Instead of outputting to a normal
 * PrintStream,it publishes to a TextArea.This is a utility to be used as a
 * Console mainly
 */
public class MyPrintStream extends PrintStream
{
    /**
     * The overridden methods write to the text area and to a file under ./logs, not to the stream
     * given to the constructor.
     */
    private JTextArea myTextArea;

    private String FileName;

    private FileOutputStream ofilestream;

    /**
     * The first file write of each instance truncates the file. Every later write appends.
     */
    private boolean firstTime = true;

    private boolean fileOutputReq = true;

    private Object lock = null;

    /**
     * Constructor to instantiate this MyPrintstream There are a few import
     * params here. To output to a log file this also needs a filename and
     * shoud be set to true
     * 
     * @param os
     *            Default OutputStream Recommended to give it as System.out
     * @param keyName
     *            The name of the key (Mainly the ProcessorName)
     * @param jtext
     *            The TextArea to which this has to output
     * @param doFileOutput
     *            A boolean flag which specifies if output needs to be given to
     *            file
     */
    public MyPrintStream(FileOutputStream os, String keyName,
            JTextArea jtext, boolean doFileOutput)
    {
        super(os);
        myTextArea = jtext;
        // getTreeLock is the AWT component tree lock. The println methods append to the text area
        // while holding it.
        lock = myTextArea.getTreeLock();
        // The file written is ./logs/<keyName>, and the logs directory must already exist.
        FileName = keyName;
        fileOutputReq = doFileOutput;
    }

    /**
     * Writes the object to the log file, if required, and appends it to the
     * TextArea
     */
    public void print(Object o)
    {
        if (fileOutputReq)
        {
            String filename;
            filename = new String(new StringBuffer(".").append(File.separator)
                    .append("logs").toString());

            try
            {
                if (firstTime)
                {
                    ofilestream = new FileOutputStream(new StringBuffer(filename)
                            .append(File.separator).append(FileName)
                            .toString(), false);
                    firstTime = false;

                }
                else
                {
                    ofilestream = new FileOutputStream(new StringBuffer(filename)
                            .append(File.separator).append(FileName)
                            .toString(), true);
                }

            }
            catch (IOException ie)
            {
                ie.printStackTrace();
                ofilestream = null;
            }

            // The file is reopened for every call, and closing the PrintWriter also closes the
            // FileOutputStream.
            if (ofilestream != null)
            {
                PrintWriter printW = new PrintWriter(ofilestream, true);
                String toPrint = new StringBuffer(String.valueOf(o)).append("\n")
                        .toString();
                printW.print(toPrint);
                printW.close();
            }
        }

        // String.valueOf prints "null" for a null object. A newline is added, so this shows like
        // println in the text area.
        myTextArea.append(new StringBuffer(String.valueOf(o)).append("\n")
                .toString());
    }

    /**
     * Default Variant implemented for the PrintStream class of Java
     */
    public void println(String s)
    {
        // String.valueOf turns a null string into "null" instead of throwing.
        String toPrint = new StringBuffer(String.valueOf(s)).append("\n").toString();
        if (fileOutputReq)
        {
            String filename;
            filename = new String(new StringBuffer(".").append(File.separator)
                    .append("logs").toString());
            try
            {
                if (firstTime)
                {
                    ofilestream = new FileOutputStream(new StringBuffer(filename)
                            .append(File.separator).append(FileName)
                            .toString(), false);
                    firstTime = false;

                }
                else
                {
                    ofilestream = new FileOutputStream(new StringBuffer(filename)
                            .append(File.separator).append(FileName)
                            .toString(), true);
                }

            }
            catch (IOException ie)
            {
                ie.printStackTrace();
                ofilestream = null;
            }

            if (ofilestream != null)
            {
                PrintWriter printW = new PrintWriter(ofilestream, true);
                printW.print(toPrint);
                printW.close();
            }
        }

        if (lock != null)
        {
            synchronized (lock)
            {
                myTextArea.append(new String(toPrint));
            }
        }
        else
        {
            myTextArea.append(new String(toPrint));
            return;
        }

    }

    /**
     * Static method to output to the specified log file
     * 
     * @param s
     *            The String that is to be output
     * @param filename
     *            The filename to which output needs to be done
     * @param overwrite
     *            Set to true to overwrite the file from starting, set to false
     *            to append to the existing file
     */
    public static void println(String s, String filename, boolean overwrite)
    {
        // Writes to ./logs/<filename>. overwrite true truncates the file and false appends. Unlike
        // the instance methods, no newline is added.
        FileOutputStream tempFOS = null;
        String fname = new String(new StringBuffer(".").append(File.separator)
                .append("logs").append(File.separator).append(filename)
                .toString());
        try
        {
            tempFOS = new FileOutputStream(fname, !overwrite);
        }
        catch (IOException ie)
        {
            ie.printStackTrace();
            return;
        }

        PrintWriter printW = new PrintWriter(tempFOS, true);
        printW.print(s);
        printW.close();
    }

    /**
     * Writes only to the text area, with no newline and no file output. A null array is ignored.
     */
    public void println(char[] s)
    {
        if (s == null)
            return;

        if (lock != null)
        {
            // Wait till a lock has been acquired
            synchronized (lock)
            {
                myTextArea.append(new String(s));
            }
        }
        else
        {
            myTextArea.append(new String(s));
            return;
        }

    }
}
