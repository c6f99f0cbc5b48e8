/*
 * Writes screen, bean and connection properties to a text file as tag-delimited blocks, with each
 * entry rendered by its ParseHolder. The constructor stores its inputs and immediately calls
 * `run`, either on a new thread or inline, so constructing the object performs the write. `dump`
 * assembles the text in this order: an optional version line, the screen block tagged `arr[0]`,
 * one block per bean hashtable tagged `arr[1]`, and one block per connection hashtable tagged
 * `arr[2]`. `save` writes the result, and an IOException is logged rather than thrown.
 */
package com.adventnet.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Dumps the properties
 */
public class DumpConfig implements Runnable
{
	String fileNameAbsPath;
	/**
	 * Must be non-null, and every value must be a ParseHolder.
	 */
	Hashtable screenProps;
	Vector beansHt;
	/**
	 * A Vector of Vectors of Hashtables of ParseHolder. When it is non-null, it also adds the
	 * version line to the output.
	 */
	Vector connectionHt;
	/**
	 * Tag names, where index 0 is always used and indexes 1 and 2 are used only when the matching
	 * collection is non-null.
	 */
	String arr[];
    LogInterface Log = null;

	public DumpConfig(Hashtable screenProps, Vector beansHt, Vector connectionHt,String fileNameAbsPath,String arr[], boolean dothread)
	{
		this(screenProps,beansHt, connectionHt, fileNameAbsPath,arr,dothread,null);
	}

	/**
	 * Dumps the provided properties to the file specified.
	 *  <code>arr</code> specifies the Tags which will identify
	 * screenProps, beansProps, and connectionProps respectively
	 */
	public DumpConfig(Hashtable screenProps, Vector beansHt, Vector connectionHt,String fileNameAbsPath,String arr[], boolean dothread, LogInterface logInterface)
	{
		Log = logInterface;
		if(Log==null) {
				// Falls back to a LogMessage so that `save` can always report errors.
				Log = new LogMessage();
			}
		this.fileNameAbsPath = fileNameAbsPath;
		this.arr = arr;
		this.screenProps = screenProps;
		this.beansHt = beansHt;
		this.connectionHt = connectionHt;

		// With `dothread` true, the constructor returns before the file is written, and the caller
		// gets no signal when the write completes.
		if (dothread)
			new Thread(this).start();
		else
			run();
	}
	/**
	 * Creates a <code>java.lang.StringBuffer</code> out of
	 * the screen properties and then returns
	 * a <code>java.lang.String</code> after converting
	 * from a <code>java.lang.StringBuffer</code>
	 */
	private String dump()
	{
			StringBuffer strBuffer = new StringBuffer();
			if (connectionHt != null) 
				strBuffer.append("version=1.0\n");
			strBuffer.append(new StringBuffer("<").append(arr[0]).append(">").append("\n").toString());
			Enumeration e = screenProps.elements();
			while (e.hasMoreElements())
			{
				ParseHolder ph = (ParseHolder) e.nextElement();
				ph.dump(strBuffer);
			}
			strBuffer.append(new StringBuffer("</").append(arr[0]).append(">").append("\n").toString());

			if (beansHt != null)
				dumpHtVector(strBuffer, beansHt, arr[1]);

			if (connectionHt != null)
			{
				Enumeration enum2 = connectionHt.elements();
				while (enum2.hasMoreElements())
					dumpHtVector(strBuffer, (Vector)enum2.nextElement(), arr[2]);
			}

		return strBuffer.toString();
	}

	private void dumpHtVector(StringBuffer strBuffer, Vector vectHashTable, String branch)
	{
		Enumeration vectHashEnum = vectHashTable.elements();
		while (vectHashEnum.hasMoreElements())
		{
			strBuffer.append(new StringBuffer("<").append(branch).append(">").append("\n").toString());
			Enumeration hashEnum =  ( (Hashtable) vectHashEnum.nextElement()).elements();
			while (hashEnum.hasMoreElements())
			{
				ParseHolder ph = (ParseHolder) hashEnum.nextElement();
				ph.dump(strBuffer);
			}
			strBuffer.append(new StringBuffer("</").append(branch).append(">").append("\n").toString());
		}
	}

	/**
	Saves the configuration; runs in a new thread when requested.
	*/
	public void run()
	{
		save(fileNameAbsPath);
	}

	/**
	 * Creates a <code>java.io.File</code>  with the dumped 
	 * parameters and then writes to the file.
	 */
	private void save(String name)
	{
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(new StringBuffer(dump()).append("\n").toString());
		File f = new File(name);
		try
		{
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(f));
			try
			{
			// `writeBytes` keeps only the low eight bits of each char, so characters above 255 are
			// not written as they appear.
			dos.writeBytes(strBuffer.toString());
			}
			finally
			{
			// The stream is closed even when the write fails, and an error from closing reaches
			// the same catch block and log message.
			dos.close();
			}
		}
		catch (IOException ex)
		{
		 
		 Log.err(new StringBuffer("Problem in opening the file :").append(name).toString());
		}
	}

}
