/*
 * Changes an installation's web server port and edits the configuration files that refer to it.
 * isPortUsable checks a candidate port in order: numeric range, a fixed list of reserved ports,
 * then a trial bind on the configured server host. changeWebServerPort fills PORT, OLDPORT and
 * WINDIR values and passes them to FindAndReplaceStrings for every category returned by
 * StringReplaceInfoParser. Whole-file read and write helpers support rewriting the wrapper
 * classpath entries and the DB_CLASSPATH line of a batch file. The port properties file supplies
 * the current web server port and the host used for the bind test.
 */
package com.adventnet.me.opmanager.util;

import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.PureUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallationUtil {
	public static final int NO_PROBLEM = 0;
	public static final int PORT_OCCUPIED_BY_OTHERS = 1;
	public static final int PORT_OCCUPIED_BY_OPMANAGER = 2;
	public static final int PORT_OUT_OF_RANGE = 3;
	/**
	 * Ports listed here are rejected by isPortUsable as PORT_OCCUPIED_BY_OPMANAGER before any bind
	 * is tried, so a free 8009 is still refused.
	 */
	static final int OPMANAGER_USE_PORTS[] = {8009,8005,2000};

	/**
	 * It can return the following. 0: No problem for the port to be used in
	 * OpManager 1: The port is occupied by other application 2: OpManager will
	 * use this port 3: Port number is not in range
	 */
	public static int isPortUsable(String portNumber) {
		try {
			// A non-numeric string throws here and lands in the catch, so it is reported as
			// occupied by others rather than out of range. Zero and negative numbers are reported
			// as out of range.
			int pn = Integer.parseInt(portNumber);
			if (pn < 1 || pn > 65535)
				return PORT_OUT_OF_RANGE;
			for (int i = 0; i < OPMANAGER_USE_PORTS.length; i++) {
				int port = OPMANAGER_USE_PORTS[i];
				if (pn == port)
					return PORT_OCCUPIED_BY_OPMANAGER;
			}
			// Only a port that passes the range and reserved checks reaches the trial bind.
			if (isPortOccupied(pn))
				return PORT_OCCUPIED_BY_OTHERS;
			else
				return NO_PROBLEM;
		} catch (Exception exc) {
			// if for some reasons, the port number is not int,
			// we should return that the port is not usable.
			return PORT_OCCUPIED_BY_OTHERS;
		}
	}

    /**
     * With only the new port given, the three-argument overload reads the old port from the port
     * properties file.
     */
    public static boolean changeWebServerPort(String portNumber)
    {
        return changeWebServerPort(null , portNumber, null);
    }

    public static boolean changeWebServerPort(String oldPort , String portNumber)
    {
        return changeWebServerPort(oldPort , portNumber, null);
    }
	// can be used to change the web server port in all the conf files (plain string replacing)
	public static boolean changeWebServerPort(String oldPort,
			String portNumber, String homeDirectory /* or replaceStringsFile */,String sslPortNumber)
	{
		// Returns true when at least one category reports a replacement. The same variableValues
		// object is reused for every category, so OLDPORT must be set again on each pass.
		boolean isReplaced = false;
		String winDir = getWinDir();
		if(oldPort == null)
			oldPort = getServerPort();
		Properties variableValues = new Properties();
		variableValues.setProperty("PORT", portNumber);
		variableValues.setProperty("WINDIR", winDir);

        if (homeDirectory == null)
            homeDirectory = ".";

        // This static path is assigned before getInstance() is called. It is shared state, so the
        // assignment also affects any later user of the parser.
        StringReplaceInfoParser.STRING_REPLACE_INFO_XML = FileConstants.CONF_DIR + "opmanager_webserverport_replaceInfo.xml";
		Hashtable replaceInfos = StringReplaceInfoParser.getInstance().getAllReplaceInfo();
		for (Enumeration enu = replaceInfos.keys() ; enu.hasMoreElements() ;) {
			String stringToModify = enu.nextElement()+"";
			// the ports properties category holds the SSL port instead of the old web server port
			if(stringToModify.equals("Ports_properties"))
				variableValues.setProperty("OLDPORT", sslPortNumber);
			else
				variableValues.setProperty("OLDPORT",oldPort);
			
			if(FindAndReplaceStrings.findAndreplaceModule(stringToModify, variableValues , homeDirectory))
				isReplaced = true;
		}
		return isReplaced;
	}

    /**
     * Does the same substitution as the four-argument form, except that every category, including
     * the ports properties one, gets the old web server port as OLDPORT.
     */
    public static boolean changeWebServerPort(String oldPort,
                                              String portNumber, String homeDirectory /* or replaceStringsFile */)
    {
        boolean isReplaced = false;
        String winDir = getWinDir();
        if(oldPort == null)
            oldPort = getServerPort();
        Properties variableValues = new Properties();
        variableValues.setProperty("PORT", portNumber);
        variableValues.setProperty("OLDPORT", oldPort);
        variableValues.setProperty("WINDIR", winDir);

        if (homeDirectory == null)
            homeDirectory = ".";

        StringReplaceInfoParser.STRING_REPLACE_INFO_XML = FileConstants.CONF_DIR + "opmanager_webserverport_replaceInfo.xml";
        Hashtable replaceInfos = StringReplaceInfoParser.getInstance().getAllReplaceInfo();
        for (Enumeration enu = replaceInfos.keys() ; enu.hasMoreElements() ;) {
            String stringToModify = enu.nextElement()+"";
            if(FindAndReplaceStrings.findAndreplaceModule(stringToModify, variableValues , homeDirectory))
                isReplaced = true;
        }
        return isReplaced;
    }
	public static String getServerPort() {
		return getServerPort(null);
	}

	/**
	 * If the file loads but has no WEBSERVER_PORT key, the result is null.
	 */
	public static String getServerPort(String homeDirectory) {
		String confFilePath = FileConstants.PORT_PROPERTIES;
		Properties tempProp = new Properties();
		String portNumber = null;
		FileInputStream confIS = null;
		try {
			confIS = new FileInputStream(new File(confFilePath));
			tempProp.load(confIS);
		} catch (Exception exc) {
			// This default is returned when the load fails.
			portNumber = "80";
			System.out.println("Problem in Loading Properties file");
			exc.printStackTrace();
		} finally {
			try {
				if (confIS != null) {
					confIS.close();
				}
			} catch (Exception exp) {
			}
		}
		portNumber = tempProp.getProperty("WEBSERVER_PORT", portNumber);
		return portNumber;
	}
	
	/**
	 * Every line, the last one included, comes back ending in "\n", so a file without a trailing
	 * newline gains one. A missing file gives "", and a read error returns whatever was read
	 * before it.
	 */
	public static String readFileContent(String fileName) {
		String content = "";
		BufferedReader targetFileReader = null;
		try {
			File targetFile = new File(fileName);
			if (!targetFile.exists())
				return "";
			targetFileReader = new BufferedReader(new FileReader(targetFile));
			String line = "";
			while ((line = targetFileReader.readLine()) != null) {
				content = content+""+line+"\n";
			}
			targetFileReader.close();
			targetFileReader = null;
		} catch (Exception exp) {
			System.err.println(exp.getMessage());
		} finally {
			try {
				if (targetFileReader != null) {
					targetFileReader.close();
					targetFileReader = null;
				}
			} catch (Exception exp) {
			}
		}
		return content;
	}

	/**
	 * Overwrites the whole file, but only if it already exists. A missing file is skipped without
	 * notice, and write failures are rethrown unchecked.
	 */
	public static void writeFileContent(String fileName, String content) {
		FileWriter targetFileWriter = null;
		try {
			File targetFile = new File(fileName);
			if (!targetFile.exists())
				return;
			targetFileWriter = new FileWriter(targetFile);
			targetFileWriter.write(content, 0, content.length());
			targetFileWriter.close();
			targetFileWriter = null;
		} catch (Exception exp) {
			System.err.println(exp.getMessage());
			throw new RuntimeException(exp);
		} finally {
			try {
				if (targetFileWriter != null) {
					targetFileWriter.close();
					targetFileWriter = null;
				}
			} catch (Exception exp) {
			}
		}
		return;
	}

	/**
	 * Returns "" when os.name does not contain "win".
	 */
	public static String getWinDir()
	{
		// Check the OS
		if (System.getProperty("os.name").toLowerCase().indexOf("win") == -1) // Not Windows
		{
			return "";
		}
		String dir = "C:\\WINDOWS";
		try {
			Process p = Runtime.getRuntime().exec("cmd /C echo %WINDIR%");
			Properties envVars = new Properties();
			BufferedInputStream is = new BufferedInputStream(p.getInputStream());
			ByteArrayOutputStream boas = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int len = -1;
			while ((len = is.read(b, 0, b.length)) != -1) {
				boas.write(b, 0, len);
			}
			dir = boas.toString();
			// Only the first output line is kept. trim removes the carriage return that comes
			// before the newline.
			if (dir.indexOf("\n") != -1) {
				dir = dir.substring(0, dir.indexOf("\n")).trim();
			}
			// rebuild the path with escaped backslashes
			StringBuffer buf = new StringBuffer();
			StringTokenizer tok = new StringTokenizer(dir, "\\");
			while(tok.hasMoreTokens()) {
				String s = (String)tok.nextElement();
				if(s == null || s.equals(""))
					continue;
				buf.append(s+"\\\\");
			}
			dir = buf.toString();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return dir;
	}
	
	public static Properties readWrapperConfFile(File productHome) {
		String fileCont = readFileContent(FileConstants.WRAPPER_CONF);
		// The unescaped dots match any character. Each match must end in a newline, which
		// readFileContent supplies for every line.
		Pattern wrapperClasspathPat = Pattern.compile("wrapper.java.classpath.[0-9]*=[^\\n]*\\n");
		Matcher wrapperClasspathMatcher = wrapperClasspathPat.matcher(fileCont);
		Properties wrapperClasspathProps = new Properties();
		while(wrapperClasspathMatcher.find())
		{
			String wrapperClasspathStr = wrapperClasspathMatcher.group();
			// Splitting at the first '=' lets values contain '='. The substring end drops the
			// trailing newline.
			int propSepInd = wrapperClasspathStr.indexOf("=");
			String key = wrapperClasspathStr.substring(0,propSepInd);
			String value = wrapperClasspathStr.substring(propSepInd+1,wrapperClasspathStr.length()-1);
			wrapperClasspathProps.setProperty(key,value);
		}
		return wrapperClasspathProps;
	}
	
	/**
	 * Properties.store writes only the given entries plus a header comment, and the
	 * FileOutputStream truncates the wrapper conf file first.
	 */
	public static boolean writeWrapperConfFile(File productHome, Properties wrapProps) {
		FileOutputStream wrapConfOS = null;
		try {
			String wrapperConfFile = FileConstants.WRAPPER_CONF;
			wrapConfOS = new FileOutputStream(wrapperConfFile);
			wrapProps.store(wrapConfOS,null);
			wrapConfOS.close();
			wrapConfOS = null;
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (wrapConfOS != null) {
					wrapConfOS.close();
				}
			} catch (Exception exp) {
			}
		}
	}
	
	/**
	 * Entries are joined with ';', so [a.jar, b.jar] gives DB_CLASSPATH=a.jar;b.jar. An empty list
	 * gives an empty value.
	 */
	public static boolean updateDBClasspath(ArrayList dbClasspathList,String batchFileName) {
		try {
			String toBeUpdatedCP = "";
			String sep = "";
			Iterator dbCPIte = dbClasspathList.iterator();
			while(dbCPIte.hasNext()) {
				toBeUpdatedCP = toBeUpdatedCP + sep +(String) dbCPIte.next();
				sep = ";";
			}
			String setEnv = readFileContent(batchFileName);
			Pattern p = Pattern.compile("DB_CLASSPATH=[^\n]*\n");
			Matcher m = p.matcher(setEnv);
			// find() only decides whether to rewrite. replaceAll resets the matcher and replaces
			// every DB_CLASSPATH line. When there is no such line, the file is left alone and true
			// is still returned.
			if(m.find())
			{
				System.out.println("matched string is "+m.group());
				// quoteReplacement keeps '$' and '\' in jar paths literal in the replacement text.
				String classPathReplacedSetEnv = m.replaceAll(Matcher.quoteReplacement("DB_CLASSPATH="+toBeUpdatedCP+"\n"));
				writeFileContent(batchFileName, classPathReplacedSetEnv);
			}
			return true;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean setWrapperClassPath(String path, Vector removeJars,Vector newJars){
		try{
			String fileCont = readFileContent(path);
			Pattern wrapperClasspathPat = Pattern.compile("wrapper.java.classpath.[0-9]*=[^\\n]*\\n");
			Matcher wrapperClasspathMatcher = wrapperClasspathPat.matcher(fileCont);
			Properties wrapperClasspathProps = new Properties();
			while(wrapperClasspathMatcher.find())
			{
				String wrapperClasspathStr = wrapperClasspathMatcher.group();
				int propSepInd = wrapperClasspathStr.indexOf("=");
				String key = wrapperClasspathStr.substring(0,propSepInd);
				String value = wrapperClasspathStr.substring(propSepInd+1,wrapperClasspathStr.length()-1);
				wrapperClasspathProps.setProperty(key,value);
			}
			// Matched lines are cut from the text and added back renumbered at the end under a
			// header, so their original place in the file is lost.
			fileCont = wrapperClasspathMatcher.replaceAll("");
			Properties finalWrapperProps = updatedClasspath(wrapperClasspathProps, removeJars, newJars);
			String currVal = null;
			int i = 0;
			fileCont = fileCont + "\n# Wrapper classpath\n";
			// Stops at the first missing index. updatedClasspath numbers entries from 1 with no
			// gaps, so every entry is written.
			while((currVal=finalWrapperProps.getProperty("wrapper.java.classpath."+(++i)))!=null)
			{
				fileCont = fileCont + "wrapper.java.classpath."+i+"="+currVal+"\n";
			}
			writeFileContent(path,fileCont);
			return true;
		}catch(Exception exp){
			exp.printStackTrace();
		}
		return false;
	}

	/**
	 * Builds a new set with no gaps in its numbering: kept entries first in their old order, then
	 * new jars. Only indices 1 through the entry count are visited. Both the input Properties and
	 * newJars are modified. Example: 1=a.jar, 2=b.jar, 3=c.jar with removeJars [B.JAR] and newJars
	 * [c.jar, d.jar] gives 1=a.jar, 2=c.jar, 3=d.jar.
	 */
	private static Properties updatedClasspath(Properties wrapperClasspathProps,Vector removeJars,Vector newJars) {
		int b = 1;
		boolean exist=false;
		int size = wrapperClasspathProps.size()+1;
		Properties updatedWrapper = new Properties();
		for(int i=1;i<size;i++)
		{
		if(wrapperClasspathProps.getProperty("wrapper.java.classpath."+i)!=null)
		    {

			if(removeJars!=null){//removing Jars
					int z = removeJars.size();
					for(int j=0;j<z;j++)
					{
						// Removal compares the whole entry value, ignoring case.
						if(((String)removeJars.elementAt(j)).equalsIgnoreCase(wrapperClasspathProps.getProperty("wrapper.java.classpath."+i)))
						{
							exist = true;
							wrapperClasspathProps.remove("wrapper.java.classpath."+i);
							break;
						}
					}
				}
				if(newJars!=null) // avoiding to add jar if its already exists
				{
					for(int k=0;k<newJars.size();k++)
					{			
						// A new jar that is already on the classpath is dropped from newJars so it
						// is not appended a second time.
						if(((String)newJars.elementAt(k)).equalsIgnoreCase(wrapperClasspathProps.getProperty("wrapper.java.classpath."+i)))
						{
							newJars.remove((String)newJars.elementAt(k));
						}
					}
				}				
				if(!exist){
		 			updatedWrapper.setProperty("wrapper.java.classpath."+(b),wrapperClasspathProps.getProperty("wrapper.java.classpath."+i));
					wrapperClasspathProps.remove("wrapper.java.classpath."+i);
					b++;
				}
				// Resetting the flag stops one entry's removal from carrying over to the next
				// entry.
				exist = false;
			}
		}
		if(newJars!=null) // add new jar files
		{
			int m = newJars.size();
			for(int k=0;k<m;k++)
			{
				updatedWrapper.setProperty("wrapper.java.classpath."+(b),(String)newJars.elementAt(k));
				b++;
			}
		}
		return updatedWrapper;
	} 	
	/**
	 * Tests the port by binding a server socket on the configured host with a backlog of 10 and
	 * closing it at once. Any IOException, including an unresolvable host, reports the port as
	 * occupied.
	 */
	public static boolean isPortOccupied(int portNum)
	{
		try{
			String serverHost = readServerHost();
		    InetAddress ina = InetAddress.getByName(serverHost);
		    ServerSocket ss = new ServerSocket(portNum ,10,ina);
		    ss.close();
		    return false; 
		  }
		  catch (java.io.IOException e){
		      return true;
		  }
	}
	
	private static String readServerHost() {

		Properties prop = new Properties();
		String userDir = PureUtils.rootDir;
		String filePath = FileConstants.PORT_PROPERTIES;

		FileInputStream propIS = null;
		try {
			File file = new File(filePath);
			if (file.exists()) {
				propIS = new FileInputStream(new File(filePath));
				prop.load(propIS);
			}
		} catch (Exception e) {
			return "0.0.0.0";
		} finally {
			try {
				if (propIS != null) {
					propIS.close();
				}
			} catch (Exception exp) {
			}
		}

		return prop.getProperty("SERVER_HOST", "0.0.0.0");
	}
	public static void main (String args[])
    {
        // With no arguments, the usage text is printed and the program exits with status 0.
        if(args.length<1){
            System.out.println("\nUsage : java com.adventnet.me.opmanager.util.InstallationUtil <Old_Port_Number> New_Port_Number\n");
            System.exit(0);
        }
        String newPort = null ;
        String oldPort = null ;
        // With two arguments the first is the old port. With one, the old port is read from the
        // port properties file.
        if(args.length>1){
            oldPort = args[0];
            newPort = args[1];
        }
        else{
            newPort = args[0];
        }


        int status = isPortUsable(newPort);
		if(status==NO_PROBLEM)
		{
            if(changeWebServerPort(oldPort , newPort))
                {
                    System.out.println("\nWeb server port number is changed to "+newPort+"\n");
                    System.exit(0);
                }
                else{
                    System.out.println("\nWeb server port number is not changed to "+newPort+"\n");
                }
		}
		else if(status==PORT_OCCUPIED_BY_OTHERS)
		{
                    System.out.println("Given port is already occupied by some other application.  Please run it with some other port number.");
		}
		else if(status ==PORT_OCCUPIED_BY_OPMANAGER)
		{
		        System.out.println("Given port will be used by OpManager.  Please run it with some other port number.");
		}
		else if(status==PORT_OUT_OF_RANGE)
		{
		    System.out.println("Given port number is out of range.  Please enter a port number between 1 and 65535.");
	
		}
		// Reached after every outcome except a successful change, which exits with 0 earlier.
		System.exit(1);
    }

}
