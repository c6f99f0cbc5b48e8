/*
 * Runs as a command-line installer step. main reads a numeric mode from args[0], calls one helper
 * and turns its result into the process exit status. Port, collector and free-space modes strip
 * quotes from their arguments and pass them to NFInstallUtil, while the proxy modes write
 * properties files directly. Probe-key installation unzips a key archive and copies its files into
 * the conf directory. On non-Windows hosts it then stores the central server address, prepares the
 * truststore, checks the server's connection servlet and sends an ID request whose reply picks the
 * exit code. Many helpers call System.exit themselves, so most failures reach the caller as exit
 * codes rather than return values.
 */
package com.calvodex.opmanager.install;

import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.me.opmanager.certificate.OPMKeystore;
import com.adventnet.me.opmanager.certificate.OPMTrustManager;
import com.adventnet.netflow.dbutils.NFInstallUtil;
import com.adventnet.nms.tools.confchanges.ConfUpgradeManager;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.util.SSLUtil;
import com.adventnet.security.authorization.Coding;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.https.probe.SPPHttpsRequest;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.MultiProbeUtil;
import com.zoho.framework.utils.crypto.CryptoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * getEncDecFile is called unqualified and so comes from the NFInstallUtil hierarchy. Every method
 * here except setSSLProp is static, because setSSLProp creates the inner HostVerifier and needs an
 * instance to do so.
 */
public class OpManagerInstallUtil extends NFInstallUtil
{
    /**
     * Mode numbers that main accepts as args[0]; each one matches a case in its switch.
     */
    public static final int SET_PORT_PROTO = 2;
    public static final int SET_COLL_CONFIG = 3;
    public static final int CHK_PORT = 10;
    public static final int GET_FREE_SPACE = 11;
    public static final int PROXY_DETAILS_PROPS = 12;
    public static final int PROXY_DETAILS_PROPS_FWADE = 13;
    public static final int TIME_DIFF = 14;
    public static final int CMPR_PORT = 15;
    public static final int PROCESS_RENAME = 16;

    public static final int PROBE_KEY = 101;
    public static final int DB_CHECK = 102;
    /**
     * Chunk size in bytes for the read loop in extractFile.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Set once by the static block below. probeKey uses it to choose between the Windows branch
     * (probe name and wrapper updates) and the central-communication check.
     */
    protected  static boolean isWindows = false;
    private static final String OSNAME = System.getProperty("os.name").trim();

    static {
    	// Lower-casing with Locale.ENGLISH makes the match independent of the default locale, so
    	// "Windows Server" becomes "windows server" and sets the flag.
    	if(OSNAME.toLowerCase(Locale.ENGLISH).contains("windows")){
    		isWindows = true;
    	}else{
    		isWindows = false;
    }
    }

    public OpManagerInstallUtil()
    {
    }

    /**
     * args[0] is parsed as the mode, so a missing or non-numeric first argument throws
     * ArrayIndexOutOfBoundsException or NumberFormatException before any case runs. Modes whose
     * helper returns an int pass it straight to System.exit, so those return values are the
     * process exit codes.
     */
    public static void main(String args[])
    {

        switch(Integer.parseInt(args[0]))
        {
        case SET_PORT_PROTO:
            if(args.length == 6 || args.length == 8)
            {
                setPortProtoConf(args);
            }
            else
            {
            System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 2 http HTTP_PORT $WEBSERVERPORT NETFLOW_LISTENER_PORT $NETFLOWPORT");
            System.exit(1);
            }
            break;

        case SET_COLL_CONFIG:
            if(args.length == 6 || args.length == 5)
        {
                setCollectorConfig(args);
            }
            else
            {
                System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 3 $SERVER_IP $HTTPS_PORT $COLLECTOR_HOSTNAME $COLLECTOR_NAME $CENTRAL_INSTALLATION_KEY");
                System.exit(1);
            }
            break;
        case CHK_PORT:
            if(args.length == 3)
        {
            System.exit(isPortUsable(args));
            }
            else
            {
            System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 10 $WEBSERVERPORT true");
            System.exit(1);
            }
            break;

        // No argument-count check here. checkFreeSpace reads array[1] directly, so a call with
        // only the mode throws an index exception.
        case GET_FREE_SPACE:
            System.exit(checkFreeSpace(args));
            break;
            
        // proxyDetailsWriter ends the JVM on each of its normal paths (21, 22 or 23). The next
        // case therefore runs only if it throws before reaching System.exit.
        case PROXY_DETAILS_PROPS:
        	proxyDetailsWriter(args);
        case PROXY_DETAILS_PROPS_FWADE:
        	proxyDetailsWriterFwa(args);
        
        // getTimeDiff prints parse and file errors and returns normally, so this mode ends at the
        // final System.exit(0).
        case TIME_DIFF:
        	getTimeDiff(args);
        	break;

        case CMPR_PORT:
        	if(args.length == 3)
        	{
        		System.exit(cmprPorts(args));
            }
        	else
        	{
        		System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 10 $WEBSERVERPORT $NETFLOWPORT");
	            System.exit(1);
            }
        	break;

        // The exit code comes from updateWrapperPropsForMultiProbe: 0 on success, 2 if
        // wrapper.conf could not be changed, 1 if the tray icon step failed.
        case PROCESS_RENAME:
        	if(args.length == 2) {
        		System.exit(updateWrapperPropsForMultiProbe(args[1]));
        	}else {
        		System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 16 $PROBENAME");
	            System.exit(1);
        	}
        	break;

        // Both branches call System.exit, so control never falls through into the DB_CHECK case
        // below.
        case PROBE_KEY :
        	if(args.length == 3){
        		System.exit(probeKey(args));
        	}
        	else{
        		System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 101 <Installation dir> <PROBE_KEY.zip path>");
                System.exit(1);
        	}
        	// Both branches exit here too, so the default usage text is never printed after a DB
        	// check.
        	case DB_CHECK :
            	if(args.length == 3){
            		System.exit(dbCheck(args));
            	}
            	else{
            		System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil 102 <WEBSERVERPORT> <DB_TYPE>");
                    System.exit(1);
            	}

        // Any unknown mode prints the usage line and exits with 1.
        default:
            System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil <2 http HTTP_PORT $WEBSERVERPORT NETFLOW_LISTENER_PORT $NETFLOWPORT> / <10 $WEBSERVERPORT true>");
        System.exit(1);
        }
        // Reached only when the chosen helper returns instead of exiting, as getTimeDiff does, and
        // gives exit code 0.
        System.exit(0);
    }
    
    
    /**
     * The wrapper settings are changed first. If that fails, the tray icon step is skipped and 2
     * is returned; if only the tray icon update fails, 1 is returned.
     */
    private static int updateWrapperPropsForMultiProbe(String probeName) {
    	boolean toRet = MultiProbeUtil.updateWrapperProps(probeName); 
    	if(!toRet) {
    		System.out.println("Unable to change wrapper.conf file changes for multiprobe");
    		return 2;
    	}
    	toRet = MultiProbeUtil.updateTrayIcon(probeName, "OpManagerProbeTrayIcon");
    	if(!toRet) {
    		System.out.println("Unable to modify OpManagerProbeTrayIcon.exe for multiprobe");
    		return 1;
    	}
    	return 0;
    }

    /**
     * Rebuilds the arguments as key=value pairs for NFInstallUtil.main. For example,
     * {"2","http","HTTP_PORT","\"8060\"","NETFLOW_LISTENER_PORT","9996"} becomes
     * {"2","http","HTTP_PORT=8060","NETFLOW_LISTENER_PORT=9996"}. An 8-argument call adds a third
     * pair built from elements 6 and 7.
     */
    private static void setPortProtoConf(String inArray[])
    {
        // main calls this only with 6 or 8 arguments, so size is 4 or 5.
        int size = inArray.length == 8 ? 5:4;
        String outArray[] = new String[size];
        outArray[0] = inArray[0];
        outArray[1] = inArray[1];
        // Double quotes are stripped from the values only; the key names are copied unchanged.
        outArray[2]=inArray[2]+"="+inArray[3].replaceAll("\"","");
        outArray[3]=inArray[4]+"="+inArray[5].replaceAll("\"","");
        if(size == 5) {
            outArray[4]=inArray[6]+"="+inArray[7].replaceAll("\"","");
        }

        // If any of these three system properties is exactly "true", server.xml is restored from
        // its backup copy before the port settings are applied.
        if(System.getProperty("isMSP", "false").equals("true") || 
        		System.getProperty("isCentral", "false").equals("true") || 
        		System.getProperty("isFWA", "false").equals("true"))
        {
        	enableSelfSignedCert();
        }
        NFInstallUtil.main(outArray);
    }

    /**
     * Maps positional arguments to named settings for NFInstallUtil.main. With 6 arguments,
     * elements 3, 4 and 5 become COLLECTOR_NAME, COLLECTOR_IP and CENTRAL_INSTALLATION_KEY. With 5
     * arguments, COLLECTOR_NAME stays empty and elements 3 and 4 move into COLLECTOR_IP and the
     * key.
     */
    private static void setCollectorConfig(String inArray[])
    {
        String outArray[] = new String[6];
        outArray[0] = inArray[0];

        outArray[1]="SERVER_IP="+inArray[1].replaceAll("\"","");
        outArray[2]="HTTPS_PORT="+inArray[2].replaceAll("\"","");
        if(inArray.length == 6)
        {

            outArray[3]="COLLECTOR_NAME="+inArray[3].replaceAll("\"","");
            outArray[4]="COLLECTOR_IP="+inArray[4].replaceAll("\"","");
            outArray[5]="CENTRAL_INSTALLATION_KEY="+inArray[5].replaceAll("\"","");
        }
        else
        {
            outArray[3]="COLLECTOR_NAME=";
            outArray[4]="COLLECTOR_IP="+inArray[3].replaceAll("\"","");
            outArray[5]="CENTRAL_INSTALLATION_KEY="+inArray[4].replaceAll("\"","");
        }
        NFInstallUtil.main(outArray);
    }

    /**
     * Checks the port list before NFInstallUtil.isPortUsable sees it. 4 means the value holds
     * something other than digits and commas; 3 means an entry is longer than the ten digits of
     * Integer.MAX_VALUE. For example, "8060,99999999999" matches the pattern, but its second entry
     * has 11 characters, so 3 is returned.
     */
    public static int isPortUsable(String inArray[]) {
        String outArray[] = new String[3];
        outArray[0] = inArray[0];
        // Quotes are removed first, so a value passed as "\"8060\"" still matches the digit
        // pattern.
        outArray[1] = inArray[1].replaceAll("\"","");
        outArray[2] = inArray[2];
        
        if(!outArray[1].matches("^[0-9,]+$")) {
        	return 4;
        }else {
        	String lstPort [] = outArray[1].split(",");
        	for(String port : lstPort) {
        		// Only the length is compared, so a ten-digit entry such as 9999999999 passes this
        		// check.
        		if(port.length() > Integer.toString(Integer.MAX_VALUE).length()) {
        			return 3;
        		}
        	}
        }
        return NFInstallUtil.isPortUsable(outArray);
    }

    /**
     * Returns 1 when the usable space for array[1] is under 1 GiB and 0 otherwise; main uses the
     * result as the exit code.
     */
    public static int checkFreeSpace(String array[])
    {
        String serverDir = array[1];
        double freeSpace = getDiskFreeSpace(serverDir);
        if(freeSpace < 1 )
                            return 1;
        return 0;
    }

    /**
     * Returns the usable space in GiB for the nearest existing ancestor of serverDir. A path that
     * does not start with "/" yields 0.0, which checkFreeSpace turns into 1.
     */
    private static double getDiskFreeSpace(String serverDir)
    {
        try {
            if(!serverDir.startsWith("/"))  {
                return 0.0d;
            }
            // Walks up the path until an existing directory is found. For example,
            // /opt/app/new/dir falls back to /opt/app when only that exists. For an absolute path
            // the loop stops at "/" at the latest.
            while(!new File(serverDir).exists()) {
                serverDir = Paths.get(serverDir).getParent().toString();
            }
            // Resolving symlinks makes getUsableSpace measure the file system that the link points
            // to.
            serverDir = Paths.get(serverDir).toRealPath().toString();
        }
        catch (Exception e) {
            // If resolution fails, serverDir keeps its last value and the space is still measured
            // below.
            e.printStackTrace();
        }

        // The first two divisions are integer divisions and the last is floating point. For
        // example, 5368709120 bytes gives 5120 MiB and then 5.0 GiB; anything below 1 MiB becomes
        // 0.0.
        return new File(serverDir).getUsableSpace() / 1024 / 1024 / 1024.0;
    }

    /**
     * Writes ProxyServer.properties in the conf directory from args[1..4], then ends the process:
     * 21 after a successful write, 22 if writing throws, 23 when host or port is blank. All four
     * arguments are read before any check, so fewer than five arguments throws before an exit code
     * is chosen.
     */
    public static void proxyDetailsWriter(String[] args)
    {
    	String propFileName=FileConstants.CONF_DIR+"ProxyServer.properties";
    	File proxyFile = new File( propFileName);
    	String proxyHost = args[1].replaceAll("\"","");
    	String port = args[2].replaceAll("\"","");
    	String userName = args[3].replaceAll("\"","");
    	String passWord = args[4].replaceAll("\"","");
    	if((proxyHost != null && !proxyHost.trim().equals("")) && (port != null && !port.trim().equals("")))
    	{
    		Properties p=new Properties();
     	    p.setProperty("host", proxyHost );
     	    p.setProperty("port",port);
     	    p.setProperty("username",userName);
     	    // The value returned by Coding.convertToNewBase is stored, not the password text
     	    // passed on the command line.
     	    String encryptedPassword = Coding.convertToNewBase(passWord);
     	    p.setProperty("password",encryptedPassword);
     	    try {
     	    if(!proxyFile.exists()){
     				proxyFile.createNewFile();
     			}
     			// The FileOutputStream truncates the file, so keys already in
     			// ProxyServer.properties are not kept.
     			p.store(new FileOutputStream(propFileName), "Proxy Server Settings");
     			 System.exit(21);
     		} catch (Exception e) {
     			e.printStackTrace();
     			System.exit(22);
     		}
		}
    	else{
    		System.exit(23);
    	}

    	}
    /**
     * Reads alternating key and value arguments into enterprise.txt under PureUtils.rootDir and
     * exits with 21 on success or 22 on failure. A key takes the next argument as its value only
     * when that argument is not one of the known keys below; otherwise the key is stored with an
     * empty value.
     */
    public static void proxyDetailsWriterFwa(String[] args)
    {
    	int size = args.length;
    	// Known key names, used to tell a key from a value. The anonymous subclass fills the list
    	// in its instance initializer.
    	List<String> list = new ArrayList<String>() {
		{
            add("CollectorIP");
            add("proxy.host");
            add("proxy.port");
            add("proxy.username");
            add("proxy.password");
            add("adminserver.webserver.protocol");
            add("adminserver.webserver.port");
            add("adminserver.webserver.httpport");
            add("adminserver.hostname");
            add("webserver.protocol");
            add("webserver.port");
            add("server.type");
            add("context");
            add("adminserver.id");
       }
		};
		String propFileName=PureUtils.rootDir +File.separator+"enterprise.txt";
    	File proxyFile = new File( propFileName);
    	Properties p=new Properties();
		// Example: {"13","proxy.host","proxy.port","8080"} stores proxy.host as "" because the
		// next argument is a known key, then stores proxy.port as "8080". A trailing key with no
		// argument after it also gets "".
		for(int i = 1; i < size; i++) {
			String key = args[i].replaceAll("\"","");;
			String value="";
			if(i+1 < size) {
				// The list lookup uses the raw next argument, with its quotes, while the stored
				// key has its quotes removed.
				if(!list.contains( args[i+1] ) || args[i+1].isEmpty() || args[i+1] == null) {
					value = args[++i].replaceAll("\"","");
				}
			}
			p.setProperty(key, value);
		}

    		try {
    	    if(!proxyFile.exists()){
    				proxyFile.createNewFile();
    			}
    			p.store(new FileOutputStream(propFileName), "Proxy Server Settings");
    			 System.exit(21);
    		} catch (Exception e) {
    			e.printStackTrace();
    			System.exit(22);
    		}
    	}

   /**
    * Appends a ZipExtract_Duration line to the file named in args[3], computed from two HH:mm:ss
    * times in args[1] and args[2]. Parse and file errors are printed and the method returns
    * normally.
    */
   public static void getTimeDiff(String[] args)
   {
	   String time1 = args[1];
       String time2 = args[2];
       SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
       try {
               Date date1 = format.parse(time1);
               Date date2 = format.parse(time2);
               
               // Both times are parsed onto the same epoch day, so the difference is in
               // milliseconds within one day. Example: 10:15:30 to 10:17:05 gives 95000 ms, which
               // is seconds 35, minutes 1, hours 0, written as "0:1:35".
               long difference = date2.getTime() - date1.getTime();  
               // Java's % keeps the sign of the dividend, so an end time earlier than the start
               // gives negative parts; 10:00:00 to 09:59:30 yields "0:0:-30".
               long diffSeconds = difference / 1000 % 60;  
               long diffMinutes = difference / (60 * 1000) % 60;  
               long diffHours = difference / (60 * 60 * 1000) % 24;
               
               // The whole file is read into memory and then written back with the new line added,
               // because opening a FileWriter truncates the file.
               BufferedReader reader = new BufferedReader(new FileReader(args[3]));
               String line = "", newString = "";  
               
               while((line = reader.readLine()) != null) {	 			
						newString += line + "\n";
               }
 			
               reader.close();
               // The parts are not zero-padded, so 1 hour 5 minutes 7 seconds is written as 1:5:7.
               newString += ("ZipExtract_Duration = " + diffHours + ":" + diffMinutes + ":" + diffSeconds + "\n");
 			
               try (BufferedWriter erasor = new BufferedWriter(new FileWriter(args[3]))) {
                   erasor.write(newString);
               }
        
           }
           catch(Exception e) {
               e.printStackTrace();
           }
       }   	 
   

    /**
     * Returns "" for null or empty input and also when CryptoUtil.encrypt throws.
     */
    public static String encryptPassword(String decPass){
        try {
                if(decPass == null || decPass.equalsIgnoreCase("")){
                return "";
                }
                // decryptPassword passes the same second argument, 2, to CryptoUtil.decrypt on its
                // isnfapass path.
                return CryptoUtil.encrypt(decPass,2);
        }
        catch(Exception ex)
        {
                ex.printStackTrace();
                return "";
        }

    }


    /**
     * Returns "" for null or empty input and for any failure. When isnfapass is false,
     * Coding.convertFromBase is called by reflection through a class loader built on the file that
     * getEncDecFile names. When it is true, CryptoUtil.decrypt is used instead.
     */
    public static String decryptPassword(String encPass, boolean isnfapass){
        try {
                if(encPass==null ||encPass.equalsIgnoreCase("")){
                return "";
                }
                else {
                    File file = new File(getEncDecFile(isnfapass));
                    if(!isnfapass) {
                        String classToLoad = "com.adventnet.security.authorization.Coding";
                        String methodName = "convertFromBase";
                        // The file path becomes a file: URL so URLClassLoader can load classes
                        // from it.
                        URL jarUrl = new URL("file:" + file.getAbsolutePath());
                        // try-with-resources closes the loader after the call, even though the
                        // result is returned from inside the block.
                        try (URLClassLoader cl = new URLClassLoader(new URL[] {jarUrl})) {
                        Class rBean = cl.loadClass(classToLoad);
                        Class[] paramTypes={String.class};
                        // newInstance needs a public no-argument constructor. convertFromBase is
                        // then called on that instance with encPass as its only argument.
                        Object rObj = rBean.newInstance();
                        Method rMethod = rBean.getMethod(methodName, paramTypes);
                        Object[] rArgs = {encPass};
                        return (String)rMethod.invoke(rObj,rArgs);
                        }
                    }
                    else{
                    return CryptoUtil.decrypt(encPass,2);
                }
                }
        }
        catch(Exception ex)
        {
                ex.printStackTrace();
                return "";
        }
    }
    
    
	// compares $WEBSERVERPORT and $NETFLOWPORT for a particular Collector during Configuration
    public static int cmprPorts(String[] array)
    {
        // Both values are trimmed and compared case-insensitively, so " 8060" and "8060" count as
        // equal and give 2; different values give 0.
        if(array[1].trim().equalsIgnoreCase(array[2].trim()))
            return 2;
        else
            return 0;
    }
    
    
    /**
     * Restores conf/server.xml under the working directory from server_xml_bkp/cs_server.xml.
     * copyFile does nothing when the backup is missing, unreadable or not writable, and other
     * errors are only printed.
     */
    private static void enableSelfSignedCert(){
    	String prodHome = System.getProperty("user.dir");
    	try{
    		String serverXML = prodHome + File.separator + "conf" + File.separator + "server.xml";
    		String serverbkpXML = prodHome + File.separator + "server_xml_bkp" + File.separator + "cs_server.xml";
    		copyFile(new File(serverbkpXML), new File(serverXML));
    	}catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * Sends the central server an ID request carrying the probe port and DB type and maps the
     * reply to an exit code. Returns 0 when the build and DB check passes, or when no reply
     * element carries one of the known messages. Returns 1 when details are missing or for other
     * failures. Several outcomes end the process directly with their own codes.
     */
    public static int dbCheck(String[] array) {
        String probePort = array[1];
        String dbType = array[2];
        // Needs NOCServerDetails.xml and AuthenticationKey.properties in place; probeKey copies
        // both from the key archive. Without them, 1 is returned before any network call.
        Properties nocProps = getCentralDetails();
        if(nocProps == null) {
        	return 1;
        }
        String cs = nocProps.getProperty("NOCServerName");
        String csPort = nocProps.getProperty("NOCServerPort");
        String authKey = getAuthKey();
        if(authKey == null) {
        	return 1;
        }
        try {
            // The steps run in this order: record the address in the installation properties,
            // import the certificate and set up the truststore, confirm the connection servlet
            // answers, then send the request. setSSLProp and checkWebServerConnection each end the
            // process on their own failures, so reaching the request means both succeeded.
            String centralUrl = "https" + "://" + cs + ":" + csPort;
            storeCentralUrl(cs, csPort);
            // setSSLProp is an instance method because it creates the inner HostVerifier, so an
            // instance is needed only for this call.
            OpManagerInstallUtil oiu = new OpManagerInstallUtil();
            oiu.setSSLProp(centralUrl, "https");
            checkWebServerConnection(cs, csPort, "https");

            SPPRegionalCommIfc commImpl = new SPPHttpsRequest(cs, Integer.parseInt(csPort));
            commImpl.initialize(new Properties());
            DataObject dObj = new DataObject();
            Element elem = formIDRequest(probePort, dbType);
            dObj.setElementData(elem);
            dObj.setRegionID(NOCServerCommAPI.getInstance().getRegionID());
            dObj.setAuthKey(authKey);
            // The reply is scanned for child elements named Element. The message attribute of each
            // decides the outcome, and the first one that matches a known message wins.
            DataObject result = commImpl.write(dObj);
            Element resultElem = result.getElementData();
            NodeList custInfoList = resultElem.getElementsByTagName("Element");
            for (int i = 0, length = custInfoList.getLength(); i < length; i++) {
                Node customerNode = custInfoList.item(i);
                if (customerNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) customerNode;
                    String msg = element.getAttribute("message");
                    if (msg != null && msg.equals("Build Mismatch")) {
                    	// DOM getAttribute returns an empty string for a missing attribute. This
                    	// empty check is therefore what catches a build mismatch reply without
                    	// centralBuild, which exits with 9.
                    	if(element.getAttribute("centralBuild") == null || element.getAttribute("centralBuild").equalsIgnoreCase("")) {
                    		System.exit(9);
                    	}
                        String centralBuild = element.getAttribute("centralBuild");
                        String probeBuild = NmsWrapperUtil.getBuildNumber();
                        // Both build numbers are written to the build-number file before the exit
                        // with 26, so they are on disk once the process ends.
                        writeBuildNoProp(centralBuild, probeBuild);
                        System.exit(26);
                    }
                    if (msg != null && msg.equals("Database Mismatch")) {
                        System.exit(25);
                    }
                    // Only when the check passes are the central base build settings applied and 0
                    // returned.
                    if (msg != null && msg.equals("Build and DB check Pass")) {
                        doNCMEEChanges(element);
                    	return 0;
                    }
                }

            }
        }
        catch (CommunicationException ex) {
            // Failures are told apart by substrings of the exception message. Connect, timeout and
            // socket errors exit 4; an SSL handshake error exits 5; HTTP 401 exits 24; HTTP 403
            // exits 2; anything else returns 1. The order of the checks matters only when a
            // message contains more than one of these names.
            String exc = ex.getMessage();
            ex.printStackTrace();
            if( exc.indexOf("ConnectException")!=-1 )  {
                System.exit(4);
            }
            else if( exc.indexOf("SSLHandshakeException")!=-1 )  {
                System.exit(5);
            }
            else if( exc.indexOf("SocketTimeoutException")!=-1 )  {
                System.exit(4);
            }
            else if( exc.indexOf("SocketException")!=-1 )  {
                System.exit(4);
            }
            else if( exc.indexOf("java.io.IOException: Server returned HTTP response code: 401")!=-1 )  {
                System.exit(24);
            }
            else if( exc.indexOf("java.io.IOException: Server returned HTTP response code: 403")!=-1 )  {
                System.exit(2);
            }
            return 1;
        }
        catch(Exception e){
        	e.printStackTrace();
        	return 1;
        }
        return 0;
	}

  /**
   * Installs a probe key archive: args[1] is the installation directory and args[2] the archive
   * path, with quotes removed. Returns 2 if the archive does not exist, 1 if it lacks
   * NOCServerDetails.xml or AuthenticationKey.properties, and 0 once the files are copied and the
   * follow-up steps have run. On non-Windows hosts the follow-up can end the process with its own
   * code.
   */
  public static int probeKey(String[] args) {
    args[2] = args[2].replace("\"","");
    File f = new File(args[2]);
    if (!f.exists()) {
      return 2;
    } else {
    	// On non-Windows hosts the root directory is taken from the argument. Later paths built
    	// from PureUtils.rootDir, such as customer-config.xml and system_properties.conf, use this
    	// value.
    	if(!isWindows){
    	PureUtils.rootDir =  args[1];
    	}
      // The archive is extracted into a probekey folder under the installation directory. After
      // extraction, that folder is deleted again on every path that returns.
      String probekeyDir = args[1] + File.separator + "probekey";
      unzip(args[2], probekeyDir);
      File nocServer = new File(probekeyDir + File.separator +
                                "NOCServerDetails.xml");
      // unzip's result is not checked; a failed extraction shows up here as a missing
      // NOCServerDetails.xml and gives 1.
      if (nocServer.exists()) {
        // The DTD is copied into the conf directory along with the XML. getBatchStartID and
        // getProbeName later parse the copied XML with validation turned on.
        copyFile(nocServer, new File(FileConstants.NOCSERVERDETAILS_XML));
        copyFile(new File(probekeyDir + File.separator + "NOCServerDetails.dtd"),
                 new File(FileConstants.CONF_DIR +
        				"NOCServerDetails.dtd"));
        // The authentication key is required. brandProps, the report logo and
        // ProxyServer.properties below are optional and copied only when present.
        File authKey = new File(probekeyDir + File.separator +
                                "AuthenticationKey.properties");
        if (authKey.exists()) {
          copyFile(authKey, new File(FileConstants.CONF_DIR +
                                     "AuthenticationKey.properties"));
          File rebrand = new File(probekeyDir + File.separator +
                                  "brandProps.properties");
          if (rebrand.exists()) {
            copyFile(rebrand,
                     new File(FileConstants.CONF_DIR +
        					"brandProps_msp.properties"));
          }
          File logo = new File(probekeyDir + File.separator +
                               "opmanager_logo_report.gif");
          if (logo.exists()) {
            copyFile(logo,
                     new File(args[1] + FileConstants.FLUIDICV2_IMG_DIR +
                              "opmanager_logo_report.gif"));
          }
          File proxy = new File(probekeyDir + File.separator + "ProxyServer.properties");
          if (proxy.exists()) {
            copyFile(proxy, new File(FileConstants.CONF_DIR +
                                     "ProxyServer.properties"));
          }
          deleteDirectory(probekeyDir);
          // Must run after NOCServerDetails.xml is copied, because the batch start ID is read from
          // that copied file.
          updateCustomerConfigProps();
          // On Windows the probe name is stored and the service wrapper renamed. Other hosts
          // contact the central server instead, which may end the process.
          if(isWindows){
          String probeName = getProbeName();
          storeProbeName(probeName);
          updateWrapperPropsForMSP(probeName);
          }
          else{
        	  centralCommunicationCheck();
    	  }
          // Runs on both branches, once the central check has not exited.
          updateCommunicationInfoXML();
          return 0;
        }
        else {
          deleteDirectory(probekeyDir);
          return 1;
        }
      }
      else {
        deleteDirectory(probekeyDir);
        return 1;
      }
    }
  }
  /**
   * Runs the same connection and ID-request sequence as dbCheck, but with no probe port or DB
   * type, and ends the process instead of returning a code. The exit codes are 1 for missing
   * details, 9 or 26 for build mismatches, and dbCheck's message-based codes for communication
   * errors. Unlike dbCheck, every reply element that is not a build mismatch is passed to
   * doNCMEEChanges.
   */
  private static void centralCommunicationCheck() {
  	Properties nocProps = getCentralDetails();
      if(nocProps == null) {
    	  System.exit(1);
      }
      String cs = nocProps.getProperty("NOCServerName");
      String csPort = nocProps.getProperty("NOCServerPort");
      String authKey = getAuthKey();
      // This flag is set before the connection steps below, which take their proxy settings from
      // EEProxyServerUtil.
      EEProxyServerUtil.ignoreProbeRegistration = false;
      if(authKey == null) {
    	  System.exit(1);
      }
      try {
          String centralUrl = "https" +"://"+cs+":"+csPort;
          storeCentralUrl(cs,csPort);
          OpManagerInstallUtil oiu = new OpManagerInstallUtil();
          oiu.setSSLProp(centralUrl, "https");
          checkWebServerConnection(cs, csPort, "https");
          SPPRegionalCommIfc commImpl = new SPPHttpsRequest(cs, Integer.parseInt(csPort));
          commImpl.initialize(new Properties());
          DataObject dObj = new DataObject();
          Element elem = formIDRequest(null, null);
          dObj.setElementData(elem);
          dObj.setRegionID(NOCServerCommAPI.getInstance().getRegionID());
          dObj.setAuthKey(authKey);
          DataObject result = commImpl.write(dObj);
          Element resultElem = result.getElementData();
          NodeList custInfoList = resultElem.getElementsByTagName("Element");
          for (int i = 0, length = custInfoList.getLength(); i < length; i++) {
            Node customerNode = custInfoList.item(i);
            if (customerNode.getNodeType() == Node.ELEMENT_NODE) {
              Element element = (Element) customerNode;
              String msg = element.getAttribute("message");
              if (msg != null && msg.equals("Build Mismatch")) {
              	if(element.getAttribute("centralBuild") == null || element.getAttribute("centralBuild").equalsIgnoreCase("")) {
              		System.exit(9);
              	}
                  String centralBuild = element.getAttribute("centralBuild");
                  String probeBuild = NmsWrapperUtil.getBuildNumber();
                  writeBuildNoProp(centralBuild, probeBuild);
                  System.exit(26);
              }
              doNCMEEChanges(element);
            }
          }
      }
      catch (CommunicationException ex) {
        String exc = ex.getMessage();
        ex.printStackTrace();
        if( exc.indexOf("ConnectException")!=-1 )  {
          System.exit(4);
        }
        else if( exc.indexOf("SSLHandshakeException")!=-1 )  {
          System.exit(5);
        }
        else if( exc.indexOf("SocketTimeoutException")!=-1 )  {
          System.exit(4);
        }
        else if( exc.indexOf("SocketException")!=-1 )  {
          System.exit(4);
        }
        else if( exc.indexOf("java.io.IOException: Server returned HTTP response code: 401")!=-1 )  {
          System.exit(24);
        }
        else if( exc.indexOf("java.io.IOException: Server returned HTTP response code: 403")!=-1 )  {
        	System.exit(2);
        }
        // Communication errors with none of the known names also end the process, with 1.
        System.exit(1);
	}
      catch(Exception e){
    	  e.printStackTrace();
    	  System.exit(1);
      }
  }

	/**
	 * Saves the reply's CENTRAL_BASE_BUILD_NUMBER as CENTRAL_BASE_BUILD in the NCM
	 * startup.properties, creating the file if needed, then runs the NCMEE configuration updater.
	 * If the attribute is missing or not numeric, or file handling fails, the value passed on
	 * stays -1, but the updater is still invoked.
	 */
	private static void doNCMEEChanges(Element element) {
		String baseBuildStr = element.getAttribute("CENTRAL_BASE_BUILD_NUMBER");
		int centralBaseBuild=-1;
        try{
        File file = new File(FileConstants.NCM_CONF_DIR + File.separator +"startup.properties");
        if(!file.exists()){
        	file.createNewFile();
        }
        Properties startupProperties = new Properties();
	    try (FileInputStream fis = new FileInputStream(file)) {
	        startupProperties.load(fis);
	    }
		// Existing keys are loaded first, so only CENTRAL_BASE_BUILD changes when the file is
		// stored again. A missing attribute is stored as an empty string.
		startupProperties.put("CENTRAL_BASE_BUILD", baseBuildStr);
	    try (FileOutputStream fos = new FileOutputStream(file)) {
	        startupProperties.store(fos,"");
	    }
	    // The value is parsed after the file is written, so a non-numeric value is still saved
	    // even though this parse then fails.
	    centralBaseBuild = Integer.parseInt(baseBuildStr);
        }
        catch(Exception e){
        	e.printStackTrace();
        }		
    	invokeNCMEEConfUpdater(centralBaseBuild);
	}
	
	 /**
	  * Applies ConfFileChangesForNCMEE.xml from a conf subfolder under PureUtils.rootDir through
	  * ConfUpgradeManager, with the product and conf homes both set to the root directory. Nothing
	  * happens if that file is absent, and errors are printed.
	  */
	 private static void invokeNCMEEConfUpdater(int centralBaseBuild) {
		 try {
			 // This system property is set before the manager runs and stays set for the rest of
			 // the process.
			 System.setProperty("subProductName", "MSPPROBE");
         String filePath = PureUtils.rootDir + File.separator + "conf"
             + File.separator + "OpManager";
         String fileName = "ConfFileChangesForNCMEE.xml";
         File file = new File(filePath, fileName);
         if(file.exists()){
             ConfUpgradeManager cum = new ConfUpgradeManager(filePath, fileName);
             // The homes are set after construction but before updateConfChanges, which is the
             // call that applies the changes.
             ConfUpgradeManager.setProductConfHome(PureUtils.rootDir);
             ConfUpgradeManager.setProductHome(PureUtils.rootDir);
             cum.updateConfChanges();
         }
		 }
         catch(Exception e) {
        	e.printStackTrace();
         }
	}

	/**
	 * Passes the HTTPS probe communication initializer class name to SPPCommParser.editInitImpl
	 * once the key is installed; errors are only printed.
	 */
	private static void updateCommunicationInfoXML() {
		try {
			SPPCommParser.getInstance().editInitImpl("com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit");
		}
		catch (Exception e ) {
            e.printStackTrace();
        }
	}
  /**
   * Copies src to des through file channels, but only when the source exists, is a regular file,
   * and is both readable and writable; otherwise it does nothing. Errors are printed, and both
   * channels are closed in finally.
   */
  private static void copyBinaryFile(String src, String des)
  {
		File source= new File(src);
		FileChannel srcChannel = null;
		FileChannel dstChannel = null;
		if (!source.exists() || !source.isFile() || !source.canRead() || !source.canRead() || !source.canWrite()) {
			return;
		}
		else {
			try {
			srcChannel = new FileInputStream(src).getChannel();
			dstChannel = new FileOutputStream(des).getChannel();
			// Transfers srcChannel.size() bytes into the destination, starting at position 0.
			dstChannel.transferFrom(srcChannel, 0, srcChannel.size());
			}
			catch (IOException ie) {
				ie.printStackTrace();
			}
			finally {
				if (srcChannel != null) {
					try {
					srcChannel.close();
					} catch (IOException ie) {
						ie.printStackTrace();
					}
				}
				if (dstChannel != null) {
					try {
					dstChannel.close();
					} catch (IOException ie) {
						ie.printStackTrace();
					}
				}
			}
		}
  }

  /**
   * Wraps the path in a File and delegates to the File overload.
   */
  private static boolean deleteDirectory(String path) {
  File dirPath = new File(path);
  return deleteDirectory(dirPath);
  }
  /**
   * Deletes depth first, removing each child before its parent. The first failure stops the walk
   * and returns false, leaving the remaining entries in place. A plain file is deleted directly.
   * If listFiles returns null or anything else throws, the result is false.
   */
  private static boolean deleteDirectory(File dirPath) {
		try {
			if (dirPath.isDirectory()) {
				File[] children = dirPath.listFiles();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDirectory(children[i]);
					if (!success) {
						return false;
					}
				}
			}
			return dirPath.delete();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

    /**
     * Extracts a zip file specified by the zipFilePath to a directory specified by
     * destDirectory (will be created if does not exists)
     * @param zipFilePath
     * @param destDirectory
     */
	public static boolean unzip(String zipFilePath, String destDirectory) {
		ZipInputStream zipIn = null;
		boolean unzipped = false;
    	try {
			File destDir = new File(destDirectory);
			if (!destDir.exists()) {
				destDir.mkdir();
			}
			// The destination folder is created with mkdir, so its parent must already exist.
			zipIn = new ZipInputStream(new FileInputStream(zipFilePath));
			ZipEntry entry = zipIn.getNextEntry();
			// Canonical paths resolve ".." and links, so the check below compares real locations.
			// Example: with destination /opt/app/probekey, an entry named ../conf/x.xml resolves
			// to /opt/app/conf/x.xml, fails the prefix test and stops extraction with unzipped
			// still false. Entries written before it remain on disk.
			String canonicalDestinationDirPath = destDir.getCanonicalPath();
			// iterates over entries in the zip file
			while (entry != null) {
				String fileName = entry.getName();
				File filePath = new File(destDirectory + File.separator + fileName);
				String canonicalDestinationFile = filePath.getCanonicalPath();

				if (! canonicalDestinationFile.startsWith(canonicalDestinationDirPath + File.separator)) {
		            throw new Exception("Entry is outside of the target directory: " + entry.getName());
		        }

				// extractFile does not create parent folders, so a nested file relies on its
				// directory entry appearing earlier in the archive.
				if (!entry.isDirectory()) {
					// if the entry is a file, extracts it
					extractFile(zipIn, canonicalDestinationFile);
				} else {
					// if the entry is a directory, make the directory
					File dir = new File(canonicalDestinationFile);
					dir.mkdirs();
				}
				// Closing the entry moves the stream past it before the next entry is read.
				zipIn.closeEntry();
				entry = zipIn.getNextEntry();
			}
			unzipped = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (zipIn != null) {
				try {
					zipIn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    	return unzipped;
	}
	/**
	 * Extracts a zip entry (file entry)
	 * @param zipIn
	 * @param filePath
	 */
		private static void extractFile(ZipInputStream zipIn, String filePath) {
			// Writes the current entry to filePath, overwriting any existing file. Errors are
			// printed rather than thrown, so unzip goes on with the next entry.
			BufferedOutputStream bos = null;
		try{
			bos = new BufferedOutputStream(new FileOutputStream(filePath));
			byte[] bytesIn = new byte[BUFFER_SIZE];
			int read = 0;
			// ZipInputStream.read returns -1 at the end of the current entry, not the end of the
			// archive, so each call copies exactly one entry.
			while ((read = zipIn.read(bytesIn)) != -1) {
				bos.write(bytesIn, 0, read);
			}
			bos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
    /**
     * Adds a SeqGenStartValue configuration to conf/customer-config.xml, using the batch start ID
     * from NOCServerDetails.xml. Returns false when there is no ID, no config file, or an error.
     * Otherwise returns true, including when the entry already exists and is left unchanged.
     */
    private static boolean updateCustomerConfigProps() {
		File cusConfigFile = new File(PureUtils.rootDir + File.separator + "conf"+File.separator+"customer-config.xml");
		long batchStartID = getBatchStartID();
		if(batchStartID != -1 && cusConfigFile.exists()) {
			try {
				Document root = getDocument(cusConfigFile, false);
				XPathFactory xPathfactory = XPathFactory.newInstance();
				XPath xpath = xPathfactory.newXPath();
				// Matches configuration elements at any depth whose name attribute is
				// SeqGenStartValue.
				XPathExpression expr = xpath.compile("//configuration [@name = 'SeqGenStartValue']");
				NodeList nl = (NodeList) expr.evaluate(root, XPathConstants.NODESET);
				if(nl == null || nl.getLength() == 0) {
					Element ele = root.createElement("configuration");
					ele.setAttribute("name", "SeqGenStartValue");
					// Example: startID="500000" in the server details adds <configuration
					// name="SeqGenStartValue" value="500000"/> as the last child of the root
					// element.
					ele.setAttribute("value", String.valueOf(batchStartID));
					root.getDocumentElement().appendChild(ele);
					// saveDocument prints its own errors, so true is returned even if the write
					// failed.
					saveDocument(root, cusConfigFile);
				}
				return true;
			}
			catch(Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
    }
	 /**
	  * Returns the startID attribute of the first CustomerDetails element as a long. Returns -1
	  * when there is no such element, the attribute is missing or not numeric, or parsing the XML
	  * fails.
	  */
	 private static long getBatchStartID() {
			try {
				Path srcPath = Paths.get(FileConstants.NOCSERVERDETAILS_XML);
	   			Document doc = getDocument(srcPath.toFile(), true);
		   		Element root = doc.getDocumentElement();
		   		root.normalize();
		   		NodeList commNode1 = root.getElementsByTagName("CustomerDetails");
				int len1 = commNode1.getLength();
				// The loop returns on its first pass, so only the first CustomerDetails element is
				// read.
				for( int i =0 ; i < len1 ; i++) {
					Node n = (Node)commNode1.item( i );
					NamedNodeMap nnm = n.getAttributes();
			   		Node site = (Node)nnm.getNamedItem( "startID" );
			   		String startID = (String)site.getNodeValue();
					return Long.parseLong(startID);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			return -1;
	    }
	 /**
	  * Parses file into a DOM, with DTD validation when validating is true and external general
	  * and parameter entities turned off. Any failure is rethrown as a plain Exception carrying
	  * only the original message, so the original type and stack trace are lost.
	  */
	 private static Document getDocument(File file,boolean validating) throws Exception {
			Document doc = null;
			try{
				DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
				dbfactory.setValidating(validating);
				dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = dbfactory.newDocumentBuilder();
				doc = builder.parse(file);
				return doc;
			}
			catch( Exception e ) { throw new Exception(e.getMessage());}
		}
	 /**
	  * Writes doc back to f as indented ISO-8859-1 XML, keeping the DOCTYPE system identifier
	  * shortened by getDTDName; errors are printed.
	  */
	 private static void saveDocument(Document doc,File f){
			try{
				String dtdName = null;
				DocumentType docType = doc.getDoctype(); 
				if(docType != null) {
					dtdName = getDTDName(docType.getSystemId());
				}
				TransformerFactory fac = TransformerFactory.newInstance();
				Transformer trans = fac.newTransformer();
				trans.setOutputProperty(OutputKeys.INDENT,"yes");
				trans.setOutputProperty(OutputKeys.ENCODING,"ISO-8859-1");
				if(dtdName != null) {
					trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,dtdName);
				}
				// Only the document element is serialised; the DOCTYPE comes back through the
				// output property set above.
				DOMSource domSource =  new DOMSource(doc.getDocumentElement());
				StreamResult result = new StreamResult(f.toURI().getPath());
				trans.transform(domSource,result);
			}catch( Exception e ) {
				e.printStackTrace();
			}
		}
		/**
		 * Shortens a DTD system ID. If it contains "../", everything from the last one onward is
		 * kept; otherwise the part after the last "/", or failing that the last "\", is kept.
		 * Examples: "a/../dtd/c.dtd" gives "../dtd/c.dtd", "file:/opt/conf/c.dtd" gives "c.dtd",
		 * "C:\conf\c.dtd" gives "c.dtd", and "c.dtd" is returned unchanged.
		 */
		private static String getDTDName(String fileName){
    		int index = fileName.lastIndexOf("../");
    		if(index >= 0) {
    			fileName = fileName.substring(index);
    			return fileName;
    		}
    		index = fileName.lastIndexOf("/");
    		if(index < 0) {
	    		index = fileName.lastIndexOf("\\");
    		}
    		if(index >= 0) {
    			fileName = fileName.substring(index + 1);
    		}
    		return fileName;
	    }
    /**
     * Returns the DMSID attribute of the first Details element in NOCServerDetails.xml, or null
     * when there is none or parsing fails.
     */
    private static String getProbeName() {
	    try{
	    	Path srcPath = Paths.get(FileConstants.NOCSERVERDETAILS_XML);
	   		Document doc = getDocument(srcPath.toFile(), true);
    		Element root = doc.getDocumentElement();
    		root.normalize();
    		NodeList commNode1 = root.getElementsByTagName("Details");
    		int len1 = commNode1.getLength();
			for( int i =0 ; i < len1 ; i++) {
	    		Node n = (Node)commNode1.item( i );
    			NamedNodeMap nnm = n.getAttributes();
	    		Node site = (Node)nnm.getNamedItem( "DMSID" );
	    		String probeName = (String)site.getNodeValue();
	    		return probeName;
	    	}
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    return null;
    }
    /**
     * Replaces the installation properties file with one that holds only the trimmed probeName;
     * earlier keys are not kept. A null name throws at trim, before the file is opened, so nothing
     * is written.
     */
    private static void storeProbeName(String probeName)
    {
    	FileOutputStream out = null;
    	try
    	{
    		probeName = probeName.trim();
	     	Properties p = new Properties();
	     	p.put("probeName",probeName);
	     	out = new FileOutputStream(new File(FileConstants.INSTALLATION_PROPERTIES));
	     	p.store(out, "Installation Properties");
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}finally{
    		try
    		{
    		if(out!=null)
    		{
    			out.close();
    		}
    		}catch(IOException ioe)
    		{
    			ioe.printStackTrace();
    		}
    	}
    }

    /**
     * Merges Protocol=https, Server and Port into the installation properties file. Existing keys
     * are loaded first and kept, so a probeName written by storeProbeName survives. A missing or
     * unreadable file just starts from an empty set.
     */
    private static void storeCentralUrl(String server,String port)
    {
    	FileInputStream in = null;FileOutputStream out = null;
     	Properties props = new Properties();
     	try{
    	 	in = new FileInputStream(new File(FileConstants.INSTALLATION_PROPERTIES));
    	 	props.load(in);
    	}
     	catch(Exception exception){
    		exception.printStackTrace();
    	}
     	finally{
     		try{
     			if(in!=null)
     			in.close();
     		}
     		catch(Exception ioe)
     		{
     			ioe.printStackTrace();
     		}
     	}
     	// The file is opened for writing only after the read stream is closed, because
     	// FileOutputStream truncates it on open.
     	try{
    		out=new FileOutputStream(new File(FileConstants.INSTALLATION_PROPERTIES));
	    	props.setProperty("Protocol", "https");
	    	props.setProperty("Server", server);
	    	props.setProperty("Port", port);
	    	props.store(out, null);

    	}
    	catch(Exception exception)
    	{
    		exception.printStackTrace();
    	}
    	finally{
    		try
    		{
    			if(out!=null)
    				out.close();
    		}
    		catch(Exception ioe)
    		{
    			ioe.printStackTrace();
    		}
    	}
    }

    /**
     * Reads NOCServerName and NOCServerPort from the Details elements of NOCServerDetails.xml.
     * Returns null when the root is null or parsing throws. With no Details element it returns an
     * empty Properties, and with several the last one wins. Missing attributes become empty
     * strings.
     */
    private static Properties getCentralDetails()
    {
        Properties nocProps = null;
        File nocFile = new File(FileConstants.NOCSERVERDETAILS_XML);
        try {
            Element root = XmlParseUtil.getXmlDocument(nocFile);
            if (root != null) {
                nocProps = new Properties();
                NodeList list = root.getElementsByTagName("Details");
                for (int i = 0, len = list.getLength(); i < len; i++) {
                    Node node = list.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Element elt = (Element) node;
                        nocProps.setProperty("NOCServerName", elt
                                             .getAttribute("NOCServerName"));
                        nocProps.setProperty("NOCServerPort", elt
                                             .getAttribute("NOCServerPort"));
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return nocProps;
    }
    /**
     * Returns the AuthenticationKey value from conf/AuthenticationKey.properties, or null when the
     * file cannot be read or has no such key. Callers treat null as failure.
     */
    private static String getAuthKey()
    {
        String authKey = null;
        FileInputStream in = null;
        Properties props = new Properties();
        try {
            in = new FileInputStream(new File(FileConstants.CONF_DIR +
                                              "AuthenticationKey.properties"));
            props.load(in);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        authKey = props.getProperty("AuthenticationKey");
        return authKey;
    }

    /**
     * Builds the ID request sent to the central server: a Root element with regionID and priority
     * 0, an IDRequest child flagged as an installation DB check, and one Element child that
     * describes this host, its build, DB type and timing. Returns the Root, or null or a partly
     * built tree if something other than the host lookup fails.
     */
    private static Element formIDRequest(String probePort, String dbType) {
        Element root = null;

        // These defaults apply when the main properties lack the intervals or hold non-numbers. If
        // only WriteInterval fails to parse, the parsed ReadInterval is kept.
        long readInterval = 5;
        long writeInterval = 300;
        try {
            readInterval = Long.parseLong(SPPCommParser.getInstance().getMainProperty("ReadInterval"));
            writeInterval = Long.parseLong(SPPCommParser.getInstance().getMainProperty("WriteInterval"));
        } catch (Exception ex) {
            // the default intervals are kept
        }
        try {
            Document doc = XmlParseUtil.createNewDocument();
            root = doc.createElement("Root");
            root.setAttribute("regionID", NOCServerCommAPI.getInstance().getRegionID());
            root.setAttribute("priority", String.valueOf(0));
            Element rootlet = doc.createElement("IDRequest");
            rootlet.setAttribute("regionID", NOCServerCommAPI.getInstance().getRegionID());
            // Root is attached to the document before its children exist; IDRequest is appended to
            // Root only at the end.
            doc.appendChild(root);
            Element request = doc.createElement("Element");
            request.setAttribute("notificationType", String.valueOf(0));
            request.setAttribute("dnsName", InetAddress.getLocalHost().getHostName());
            request.setAttribute("ipAddress", InetAddress.getLocalHost().getHostAddress());
            request.setAttribute("osName", System.getProperty("os.name"));
            request.setAttribute("natProtocol", "http");
            request.setAttribute("natName", InetAddress.getLocalHost().getHostName());
            // probePort and dbType may be null, as when centralCommunicationCheck calls this
            // method.
            request.setAttribute("natPort", probePort);
            request.setAttribute("build", NmsWrapperUtil.getBuildNumber());
            request.setAttribute("ProbeDBType", dbType);
            request.setAttribute("serverMode", "PRIMARY");
            TimeZone zone = Calendar.getInstance().getTimeZone();
            request.setAttribute("timeZone", zone.getID());
            request.setAttribute("readInterval", String.valueOf(readInterval));
            request.setAttribute("writeInterval", String.valueOf(writeInterval));
            request.setAttribute("regionTime", String.valueOf(System.currentTimeMillis()));
            rootlet.setAttribute("warmStart", "false");
            rootlet.setAttribute("notificationType", String.valueOf(0));
            rootlet.setAttribute("isInstallation", "true");
            rootlet. setAttribute("isDBCheck","true");
            rootlet.appendChild(request);
            // Each customer info property becomes an attribute of the Element, so a property named
            // like an attribute set above replaces that attribute.
            Properties customerInfo = NOCServerCommAPI.getInstance().getCustomerInfo();
            Enumeration en = customerInfo.keys();
            while (en.hasMoreElements()) {
                String propName = (String) en.nextElement();
                request.setAttribute(propName, customerInfo.getProperty(propName));
            }
            root.appendChild(rootlet);
        } catch (UnknownHostException uhe) {
           // If the local host name cannot be resolved, the process ends with 17.
           System.exit(17);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
    /**
     * Overwrites the build-number file with two quoted lines, for example CENTRAL_BUILD_NO="5200"
     * and PROBE_BUILD_NO="5100", with no trailing newline.
     */
    private static void writeBuildNoProp(String centralBuild, String probeBuild)  {
    	   String buildNoFile = FileConstants.EE_BUILDNO_PROPERTIES;
    	   File file = new File(buildNoFile);
    	   FileWriter fr = null ;
    	   try {
				     fr = new FileWriter(file);
					  fr.write( "CENTRAL_BUILD_NO=\"" + centralBuild + "\"" ) ;
					  fr.write( "\n" );
					  fr.write( "PROBE_BUILD_NO=\"" + probeBuild + "\"" ) ;
				  }
           catch (IOException e) {
			      e.printStackTrace();
		       }
           finally {
    	  		    try {
                 if (fr != null) {
                     fr.close() ;
                 }
    	  	        }
                 catch (IOException e) {
                 e.printStackTrace(); 
	              }
           }
    	}

    /**
     * Acts for https only. Sets the truststore system properties, trusts the server's certificate,
     * copies entries from a source keystore into the trust store, and installs HostVerifier as the
     * default hostname verifier. Exits with 5 when the source keystore cannot be opened with
     * either password, 7 when the copy fails, and 8 for other errors. trustCertificateFromCentral
     * can exit with 4 or 5 before any of these.
     */
    private void setSSLProp(String centralUrl,String protocol)
    {
      if(protocol.equalsIgnoreCase("https"))
      {
      	    try
        {
      	        setSystemPropForTruststore();
     	        // src is the empty string, so the check below always passes and the central
     	        // certificate is trusted on every https call.
     	        String src = "";
      	        if(src.trim().equals("")){
    	        trustCertificateFromCentral(centralUrl);
    	        }
    	        try
    	        {
    	        OPMCertificateManager certManager = OPMCertificateManager.getInstance();
        	    // The second password is tried only when the first attempt returns null.
        	    OPMKeystore source = OPMKeystore.openKeystoreFile(src, "<KEYSTORE_PASSWORD>");
          	    if(source == null)
                    {
                        source = OPMKeystore.openKeystoreFile(src, "<KEYSTORE_FALLBACK_PASSWORD>");
                    }
                    if(source == null)
                    {
                        System.exit(5);
                    }
                    OPMKeystore destination = new OPMKeystore(certManager.getTrustStorePath(), certManager.getTrustStorePass());
                    // Key entries are copied with their certificate chains, and every other alias
                    // as a single certificate. The trust store is saved once, after the loop.
                    Enumeration<String> aliases = source.getAliases();
                    String alias;
                    while(aliases.hasMoreElements()) {
                        alias = aliases.nextElement();
                        if(source.isKeyEntry(alias)) {
                            destination.setKeyEntry(alias, source.getKey(alias), source.getCertificateChain(alias));
                        } else {
                            destination.setCertificateEntry(alias, source.getCertificate(alias));
                        }
                    }
                    destination.saveKeystore();
                }
        	    catch(Exception ex)
        	    {
        	        ex.printStackTrace();
        	        System.exit(7);
        	    }
            // HostVerifier captures the default verifier as it is just before this line and
            // forwards every check to it.
            HttpsURLConnection.setDefaultHostnameVerifier(new HostVerifier());
        }
        catch(Exception e)
        {
       	    System.exit(8);
        }
      }
    }
    /**
     * Asks OPMCertificateManager to trust the certificate served at centralURL. Exits with 4 on a
     * timeout, 5 on a handshake failure or a default SSL context init message, and 4 for anything
     * else.
     */
    private static void trustCertificateFromCentral(String centralURL) {
      OPMCertificateManager certManager = OPMCertificateManager.getInstance();
  	  try{
  	       certManager.trustCertificateFromURL(centralURL,true);
        }
  	  catch(SocketTimeoutException ste){
            System.exit(4);
  	  }
  	  catch(SSLHandshakeException ssl)	{
            System.exit(5);
  	  }
  	  catch(Exception e){
  		  e.printStackTrace();
           String msg=e.getMessage();
           if( msg != null && msg.indexOf("Default SSL context init failed: null")!=-1) {
  		       System.exit(5);
           }
           System.exit(4);
  	  }
  	}
    /**
     * Generates fresh random passwords for the trust store and key store. Each is saved in the
     * ITOM certificate store file as its encrypted text joined to its key by "_". When
     * system_properties.conf names a trust store, the javax.net.ssl system properties are set as
     * well. The trust store file at OPMCertificateManager's path is deleted at the end, before
     * setSSLProp copies entries into that path.
     */
    private static void setSystemPropForTruststore()
    {
      File systemPropFile = new File(PureUtils.rootDir + File.separator + "conf"+File.separator+"system_properties.conf");
      Properties systemProp = new Properties();
      if(systemPropFile.exists()) {
       	try {
			     try (FileInputStream fis = new FileInputStream(systemPropFile)) {
			         systemProp.load(fis);
			     }
		      }
       	catch (IOException e) {
			     e.printStackTrace();
		      }
      	}
           File itomCertificateStoreFile = new File(FileConstants.ITOM_CERTIFICATE_STORE_PROPS);
  	        Properties itomCertificateStoreFileProps = new Properties();
  	        Properties itomCertificateStoreProps = new Properties();
  	        List<String> certificateStoreList = Arrays.asList(new String[]{ "javax.net.ssl.trustStorePassword","javax.net.ssl.keyStorePassword" });
  	        for(String certificateStore : certificateStoreList) {
  	        	// A null key from getSecureRandomKey leaves that property out of both sets.
  	        	String plainKey = ITOMSecurityUtil.getInstance().getSecureRandomKey();
  	            if(plainKey != null) {
  	                String encryptionKey = ITOMSecurityUtil.getInstance().getBase64RandomKey();
  	            	String encryptedText = ITOMSecurityUtil.getInstance().encryptWithKey(encryptionKey, plainKey);
  	            	// The stored value has the form <encrypted>_<key>; the plain key goes only
  	            	// into the in-memory set used for system properties.
  	            	itomCertificateStoreFileProps.put(certificateStore, encryptedText+"_"+encryptionKey);
  	            	itomCertificateStoreProps.setProperty(certificateStore, plainKey);
  	            	
  	            }
  	        }
  	        // The file is written even when both keys were null, in which case it holds no
  	        // entries.
  	        storeFile(itomCertificateStoreFile,itomCertificateStoreFileProps,"ITOM Certificate Store Details - MSP Probe Registration start");
  	        // System properties change only when a trust store path is configured and a trust
  	        // store password was generated. The key store path is then copied too, and its
  	        // password only if one was generated.
  	        if(systemProp.containsKey("javax.net.ssl.trustStore") && itomCertificateStoreProps.getProperty("javax.net.ssl.trustStorePassword") != null && itomCertificateStoreProps.containsKey("javax.net.ssl.trustStorePassword")){
      		System.setProperty("javax.net.ssl.trustStore",systemProp.getProperty("javax.net.ssl.trustStore"));
      		System.setProperty("javax.net.ssl.trustStorePassword",itomCertificateStoreProps.getProperty("javax.net.ssl.trustStorePassword"));
      		System.setProperty("javax.net.ssl.keyStore",systemProp.getProperty("javax.net.ssl.keyStore"));
      		if(itomCertificateStoreProps.getProperty("javax.net.ssl.keyStorePassword") != null) {
          		System.setProperty("javax.net.ssl.keyStorePassword",itomCertificateStoreProps.getProperty("javax.net.ssl.keyStorePassword"));
      		}
      	}
      File truststore = new File(OPMCertificateManager.getInstance().getTrustStorePath());
      if(truststore.exists())
    	truststore.delete();
    }
    /**
     * Confirms that host:port answers the connection-check servlet as the central server. Ends the
     * process with 6 for a malformed URL and 5 for SSL handshake or default SSL context failures.
     * Ends with 4 for timeouts, a Standby reply, a reply from a non-central server or any other
     * error. Returns normally otherwise.
     */
    private static void checkWebServerConnection(String host,String port,String strProtocol){
    	URLConnection uc = null;
    	InputStream content = null;
        BufferedReader in = null;
    	try {
    		URL url =new URL(strProtocol + "://" + host + ":" + port + "/unauthenticatedservlets/com.adventnet.nms.servlets.ConnectionCheckServlet"  );
    		if( strProtocol.equalsIgnoreCase("https")) {
                try {
                	// default SSL socket factory backed by the OPM trust manager
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    // The socket factory set here becomes the JVM-wide default for
                    // HttpsURLConnection, so later https connections in this process also use
                    // OPMTrustManager.
                    sslContext.init(null, new TrustManager[] {OPMTrustManager.getInstance()}, null);
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                }
                catch (KeyManagementException | NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
        		SSLUtil.loadSSLUtil();
        	    // Both protocols connect through the proxy from EEProxyServerUtil and get its
        	    // authorization header.
        	    uc = url.openConnection(EEProxyServerUtil.getInstance().getProxy());
    		}
        	else {
    			uc = url.openConnection(EEProxyServerUtil.getInstance().getProxy());
    		}
        	// Connect and read limits of five seconds each; a read timeout maps to exit code 4
        	// below.
        	uc.setConnectTimeout(5000);
        	uc.setReadTimeout(5000);
        	EEProxyServerUtil.getInstance().setProxyAuthorizationHeader(uc);
    	}
	    catch(MalformedURLException m) {
	    	m.printStackTrace();
	    	System.exit(6);
	    }
	    catch(Exception e) {
	    	e.printStackTrace();
	    	System.exit(4);
        }
	    try{
    	    content = uc.getInputStream();
    		in = new BufferedReader(new InputStreamReader(content));
    		String line = null;
			while ((line = in.readLine()) != null) {
				// Lines are checked in order. A Standby line exits with 4. A Successfully line
				// must also contain the central server marker; otherwise the thrown exception
				// leads to exit 4. A reply with neither word ends the loop without exiting.
				if(line.indexOf("Standby")!=-1) {
					System.exit(4);
				}
				else if(line.indexOf("Successfully")!=-1){
					if(line.indexOf("OpManagerCentral")==-1)	{
						throw new Exception("Server Contacting OpManager/OpManagerProbe server.");
					}
					else {
						break;
					}
				}
			}
	    }
	    catch(SocketTimeoutException  ste) {
	       System.exit(4);
	    }
		catch(SSLHandshakeException ssl)	{
		   System.exit(5);
		}
		catch(Exception e){
			e.printStackTrace();
		   String msg=e.getMessage();
		   if( msg != null && msg.indexOf("Default SSL context init failed: null")!=-1) {
		       System.exit(5);
		   }
		   System.exit(4);
		}
		 finally{
	         if(uc != null){
	            	((HttpURLConnection) uc).disconnect();
	            }
	            try{
	            	if(in != null)
	            		in.close();
	            }catch(Exception e){}
	     }
    }

    /**
     * A non-static inner class, which is why setSSLProp must run on an instance. It forwards every
     * verification to the verifier that was the default when it was created.
     */
    class HostVerifier implements HostnameVerifier {
        private final HostnameVerifier previousVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        public boolean verify(String strHostName,SSLSession sslSession){
            return previousVerifier.verify(strHostName, sslSession);
            }
        }

    /*To check file exists and readable and writable*/
    public static boolean isEveryThingOk(File file)
    {
        // True only for a regular file that exists and is both readable and writable. copyFile
        // silently skips any source that fails one of these checks.
        if(!file.exists())
        {
            return false;
        }
        if(!file.isFile())
        {
            return false;
        }
        if(!file.canRead())
        {
            return false;
        }
        if(!file.canWrite())
        {
            return false;
        }
        return true;
    }
    //to copy the file
    public static void  copyFile(File source,File dest)
	{
    	// Null arguments and sources that fail isEveryThingOk return without copying and without
    	// any message.
    	if(source==null || dest==null){
    		return;
    	}
        
        if(isEveryThingOk(source))
        {
        	BufferedInputStream bis = null;
    		BufferedOutputStream bos = null;
            try
            {
        		bis = new BufferedInputStream( new FileInputStream(source) );
        		// The buffer is sized to the file length cast to int. A single read of up to
        		// available() bytes fills it, then the whole array is written, replacing the
        		// destination.
        		byte arr[] = new byte[(int)source.length()];
        		bis.read( arr , 0 , bis.available() );
        		bos = new BufferedOutputStream( new FileOutputStream(dest));
        		bos.write(arr,0,arr.length);
        		bos.flush();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            finally
            {
            	try{
            		if(bis!=null){
            			bis.close();
            		}
            		if(bos!=null){
            			bos.close();
            		}
            	}catch(Exception ex){

            	}
            }
        }
	}

    /**
     * On Windows only, puts the probe name into the service settings in wrapper.conf, the tray
     * icon executable's file name and the tray display name. Returns 0 on success or on other
     * systems, 2 when wrapper.conf is missing, and 1 when the tray icon or
     * DefaultBrandProps.properties is missing or any step throws. Steps that already ran are not
     * undone.
     */
    private static int updateWrapperPropsForMSP(String probeName) {
        
        if(!System.getProperty("os.name").toLowerCase().contains("windows")) {
            return 0;
        }
        try {
        	String buffer = "";
        	File wrapperConfigFile = new File(FileConstants.CONF_ACTUALDIR + "wrapper.conf");
        	// wrapper.conf is first copied to wrapper_bkp.conf; the backup is then read while the
        	// original is rewritten line by line.
        	if(wrapperConfigFile.exists()) {
        		
        		//update wrapper.conf file
        		Files.copy(Paths.get(FileConstants.CONF_ACTUALDIR + "wrapper.conf"), Paths.get(FileConstants.CONF_ACTUALDIR + "wrapper_bkp.conf"), StandardCopyOption.REPLACE_EXISTING);
        		Scanner in = new Scanner(new File(FileConstants.CONF_ACTUALDIR + "wrapper_bkp.conf"));
        		while(in.hasNext()) {
        			String temp = in.nextLine();
        			// The matching service name and display name lines are replaced by the same
        			// setting followed by "-" and the probe name, so probe site1 gives a service
        			// name ending in -site1. All other lines are copied unchanged, each ended with
        			// the platform line separator.
        			if(temp.contains("wrapper.ntservice.name=OpManager")) {
        				buffer = buffer + ("wrapper.ntservice.name=OpManagerMSPProbe-"+probeName)+System.lineSeparator();
        			}
        			else if (temp.contains("wrapper.ntservice.displayname=CalvoDex OpManager")) {
        				buffer = buffer + ("wrapper.ntservice.displayname=CalvoDex OpManager MSP-"+probeName)+System.lineSeparator();
        			}
        			else {
        				buffer = buffer + temp+System.lineSeparator();
        			}
        		}
        		FileWriter writer = new FileWriter(wrapperConfigFile);
        		writer.write(buffer);
        		writer.close();
        		in.close();
        		
        		//rename OpmanagerTrayIcon
        		File trayIconOld = new File(FileConstants.BIN_DIR+"OpManagerProbeTrayIcon.exe");
        		// The new file name is the old one with "-" and the probe name inserted before
        		// ".exe", in the same bin directory.
        		File trayIconNew = new File(FileConstants.BIN_DIR+"OpManagerProbeTrayIcon-"+probeName+".exe");
        		boolean trayIconRenamed = false;
        		if(trayIconOld.exists()) {
        			trayIconRenamed = trayIconOld.renameTo(trayIconNew);
        		}
        		else {
        			System.out.println("OpManagerProbeTrayIcon.exe missing");
        			return 1;
        		}
        		
        		//update DefaultBrandProps.properties changes
        		File defaultBrandPropsFile = new File(FileConstants.CONF_DIR + "DefaultBrandProps.properties");
        		// Uses the same backup-and-rewrite approach as wrapper.conf, applied to the tray
        		// display name line.
        		if(defaultBrandPropsFile.exists()) {
        			Files.copy(Paths.get(FileConstants.CONF_DIR + "DefaultBrandProps.properties"), Paths.get(FileConstants.CONF_DIR + "DefaultBrandProps_bkp.properties"), StandardCopyOption.REPLACE_EXISTING);
        			in = new Scanner(new File(FileConstants.CONF_DIR + "DefaultBrandProps_bkp.properties"));
        			buffer = "";
        			while(in.hasNext()) {
        				String temp = in.nextLine();
        				if(temp.contains("trayDisplayName=CalvoDex OpManager MSP Probe")) {
        					buffer = buffer + ("trayDisplayName=CalvoDex OpManager MSP Probe-"+probeName)+System.lineSeparator();
        				}
        				else {
        					buffer = buffer + temp+System.lineSeparator();
        				}
        			}
        			in.close();
        			writer = new FileWriter(defaultBrandPropsFile);
        			writer.write(buffer);
        			writer.close();
        		}
        		else {
        			System.out.println("DefaultBrandProps.properties missing");
        			return 1;
        		}
        	}
        	else {
        		System.out.println("wrapper.conf missing");
        		return 2;
        	}
        }
        catch(Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }
    /**
     * Overwrites propsFile with props and the given comment; errors are printed and the stream is
     * closed in finally.
     */
    private static void storeFile(File propsFile, Properties props,String commentStr) {
        FileOutputStream fout = null;
        try{
            fout = new FileOutputStream(propsFile);
            props.store(fout,commentStr);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(fout != null)
                {
                    fout.close();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
