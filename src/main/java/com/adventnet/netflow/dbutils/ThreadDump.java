package com.adventnet.netflow.dbutils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

/**
 * This class is used to do the thread dump from JVM
 */
public class ThreadDump
{

    // Properties
    private String m_logFileName = null;
    /**
     * Lazily created without synchronization, so concurrent first calls to getThreadDump can
     * create separate instances.
     */
    private static ThreadDump        m_threadDump = null;
    private int m_maxDepth = Integer.MAX_VALUE;

    /**
     * Constructor
     */
    private ThreadDump()
    {
    }

    /**
     * Return the single instance of this class
     * @return ThreadDump the instance of this class
     */
    public static ThreadDump getThreadDump()
    {
        // Every caller shares this one instance and therefore the same file name and depth
        // settings.
        if( m_threadDump == null )
        {
            m_threadDump = new ThreadDump();
        }
        return m_threadDump;
    }

    /**
     * This method is to do threads dump
     */
    public void doDump()
    {
        // A file name must be set before dumping; the missing name is reported as a
        // NullPointerException.
        if( getLogFileName() == null )
        {
            throw new NullPointerException("Thread Dump log file name is null");
        }

        //
        // Do the thread dump
        //
        PrintWriter out = null;
        try
        {
            // open the file for writing
            out = new PrintWriter(new FileWriter(getLogFileName())); 
            
            // Use the Thread Management API
            ThreadMXBean mxBean = ManagementFactory.getThreadMXBean();
            // Threads that end between the two calls come back as null entries in the array, and
            // the loop below skips them.
            ThreadInfo[] threadInfo = mxBean.getThreadInfo(mxBean.getAllThreadIds(),m_maxDepth);

            // Dump the details of each thread to the file
            for(int i=0; i<threadInfo.length; i++)
            {
                if(threadInfo[i] == null)
                {
                    continue;
                }
                out.println("Thread Name: "+threadInfo[i].getThreadName());
                out.println("Thread ID: "+threadInfo[i].getThreadId());
                out.println("Lock name: "+threadInfo[i].getLockName());
                out.println("Lock owner name: "+threadInfo[i].getLockOwnerName());
                out.println("Lock owner id: "+threadInfo[i].getLockOwnerId());
                out.println("Blocked count: "+threadInfo[i].getBlockedCount());
                out.println("Blocked time: "+threadInfo[i].getBlockedTime());
                out.println("Waited count: "+threadInfo[i].getWaitedCount());
                out.println("Waited time: "+threadInfo[i].getWaitedTime());

                // get the stack trace
                StackTraceElement[] traceElements = threadInfo[i].getStackTrace();

                out.println("Stack Trace: elements "+traceElements.length);

                // dump the trace elements
                for(int j=0; j<traceElements.length; j++)
                {
                    out.println(traceElements[j].getClassName()+"."+traceElements[j].getMethodName()+"("+traceElements[j].getFileName()+":"+traceElements[j].getLineNumber()+")");
                }
                out.println("------------------------------------------------------------");
                out.println("------------------------------------------------------------");
            }
            // Closing twice, here and in finally, is harmless for a PrintWriter. PrintWriter hides
            // write errors, so only a failure to open the file reaches the IOException handler.
            out.close();
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }
        finally
        {
            if(out != null)
            {
                out.close();
            }
        }
    }

    /**
     * Return the log file for thread dump
     * @return String the log file name
     */
    public String getLogFileName()
    {
        return m_logFileName;
    }

    /**
     * Set the log file for thread dump
     * @param fileName The log file name
     */
    public void setLogFileName(String fileName)
    {
        m_logFileName = fileName;
    }

    /**
     * Return the maximum depth of the stack trace dump
     * @return int max depth 
     */
    public int getMaxDepth()
    {
        return m_maxDepth;
    }
    
    /**
     * Set the max depth for the stack trace
     * @param depth the max trace depth
     * @exception NumberFormatException if depth is not positive
     */
    public void setMaxDepth(int depth)
    {
        // Only positive depths are accepted. Zero is rejected too, even though the message speaks
        // of negative values.
        if( depth > 0)
        {
            m_maxDepth = depth;
        }
        else
        {
            throw new NumberFormatException("Depth cannot be negative: "+depth);
        }
    }
}
