/*
 * Registers a distributed server with its admin server and records the start-id range it gets
 * back. main takes the product home, optionally marked as converted, and getStartID loads
 * enterprise.txt from there. For server type DS it calls registerWithAdminServer, which posts
 * host, build and database details over HTTP; saveStartIDInEntepriseTxtFile then rewrites
 * enterprise.txt with the outcome. The static isConverted flag must be set before registering,
 * because it is sent as convDS, and collectorStartID is filled as a side effect of registration.
 * Every path through getStartID ends in printUsage, which exits the JVM.
 */
package com.adventnet.la.enterprise;

import HTTPClient.CookieModule;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;

import com.adventnet.authentication.util.AuthUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.Random;

public class EnterpriseStartUpUtil {

    /**
     * Holds -1 until a registration yields a start id, either from the admin server's reply or
     * from a previously stored server.startidrange.
     */
    private static long collectorStartID = -1;
    /**
     * Sent to the admin server as convDS. It is set by main from the "converted" argument or by
     * the public registerWithAdminServer overload.
     */
    private static boolean isConverted = false;

    /**
     * Each check relies on printUsage exiting, so later lines never see a missing file or null
     * properties.
     */
    public static void getStartID(String location) {
        File enterpriseFileLoc = new File(location, "enterprise.txt");
        if (!enterpriseFileLoc.exists()) {
            printUsage("Unable to find 'enterprise.txt' file in location " + location);
        }
        Properties eProps = getInstallProperties(enterpriseFileLoc);
        if (eProps == null) {
            printUsage("Unable to read 'enterprise.txt' file in location " + location);
        }
        String serverType = eProps.getProperty("server.type");
        if ("DS".equals(serverType)) {
            // Keeps the file's properties, because eProps is about to be replaced by the reply. A
            // failed registration stores its exception under "error" in the map passed in, which
            // is this one, not the reply.
            Properties installProps = eProps;
            eProps = registerWithAdminServer(eProps, location);
            // A DBTypeMsg in the reply means the admin server refused the registration. The
            // message is saved as the error line and printed before exit.
            String errorMsg = eProps.getProperty("DBTypeMsg");
            if (errorMsg != null) {
                eProps.put("error", errorMsg);
                saveStartIDInEntepriseTxtFile(eProps, enterpriseFileLoc, "error");
                printUsage(errorMsg);
                return;
            }
            String startID = eProps.getProperty("startIDRange");
            if (startID == null) {
                // Picks the reason in this order: an error value in the reply, then an exception
                // recorded in installProps, then a generic text.
                Object exc = eProps.get("error");
                if (exc == null && installProps.get("error") instanceof Exception) {
                    exc = installProps.get("error");
                }
                String reason = exc != null ? exc.toString() : "Unable to register and obtain start-id";
                eProps.put("error", reason);
                saveStartIDInEntepriseTxtFile(eProps, enterpriseFileLoc, "error");
                StringBuffer sb = new StringBuffer();
                sb.append("Unable to connect with the Admin Server on given port and protocol. Kindly ensure the following");
                sb.append("\n");
                sb.append("1. Admin Server is accessible on given port and protocol.\n");
                sb.append("2. Is Admin Server behind Proxy-Server ? If so, has those details been configured ?\n");
                printUsage(sb.toString());
            }
            // Reached only with a non-null startID, since the branch above exits. Removing error
            // makes the save drop any old error= line, because such lines are kept only while the
            // properties hold an error.
            eProps.put("server.startidrange", startID);
            eProps.remove("error");
            saveStartIDInEntepriseTxtFile(eProps, enterpriseFileLoc, "server.startidrange");
            printUsage("Successfully registered with the AdminServer");
        }
        else if ("AS".equals(serverType)) {
            printUsage("Not a Distributed Server. Quitting !!");
        }
        else {
            printUsage("UnKnown Server Type encountered. Quitting !!");
        }
    }

    /**
     * Appends the sequence-generator configuration block to conf/customer-config.xml under
     * server.home, but only when the file does not yet contain the text SeqGenTypeVsClass, so
     * repeated runs add it once. Failures, including a missing file, are printed and ignored.
     */
    private static void updateCustomerConfig() {
        PrintWriter printWriter = null;
        String confpath = System.getProperty("server.home") + File.separator + "conf" + File.separator + "customer-config.xml";
        try {
            String fileContent = new String(Files.readAllBytes(Paths.get(confpath)));
            if (fileContent.indexOf("SeqGenTypeVsClass") < 0) {
                // Opened in append mode, so the block lands after the existing content rather than
                // replacing it.
                printWriter = new PrintWriter(new BufferedWriter(new FileWriter(confpath, true)));
                printWriter.println("<configuration name=\"SeqGenTypeVsClass\" value=\"\">");
                printWriter.println("<property name=\"INTEGER\" value=\"com.adventnet.me.opmanager.server.mfw.ExtendedIntegerSequenceGenerator\" />");
                printWriter.println("<property name=\"BIGINT\" value=\"com.adventnet.la.enterprise.ExtendedLongSequenceGenerator\" />");
                printWriter.println("</configuration>");
                printWriter.close();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if(printWriter != null) {
                    printWriter.close();
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null both when the file cannot be read and when it holds no entries, so an empty
     * enterprise.txt is treated like an unreadable one.
     */
    public static Properties getInstallProperties(File enterpriseTxtFile) {
        Properties eProps = new Properties();
        try (FileInputStream fIn = new FileInputStream(enterpriseTxtFile)) {
            eProps.load(fIn);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return (eProps.size() > 0) ? eProps : null;
    }

    /**
     * Sets the shared isConverted flag before registering, so convDS carries the caller's value.
     * The flag stays set for later isConvertedCollector calls.
     */
    public static Properties registerWithAdminServer(Properties eProps, String productHome, boolean isConvertedCollector) {
        isConverted = isConvertedCollector;
        return registerWithAdminServer(eProps, productHome);
    }

    /**
     * Returns the properties parsed from the admin server's reply, which is empty when the status
     * is not 200 or a step fails. Exceptions are not thrown but stored under "error" in eProps,
     * the caller's map.
     */
    private static Properties registerWithAdminServer(Properties eProps, String productHome) {
        Properties returnedProps = new Properties();
        String adminHost = eProps.getProperty("adminserver.hostname");
        String adminPort = eProps.getProperty("adminserver.webserver.port");
        Object result = null;
        BufferedOutputStream outputStream = null;
        try {
        	updateCustomerConfig();
			HTTPBaseUtil baseUtil;
			HTTPConnection conn;
			HTTPResponse rsp;
			String contextName = eProps.getProperty("context","fw");
            String webPort = eProps.getProperty("webserver.port","8500");
            String webProtocol = eProps.getProperty("webserver.protocol","http");
            String useHttps = ("https").equals(webProtocol)?"true":"false";
            String adminWebProtocol = eProps.getProperty("adminserver.webserver.protocol","http");
            // Falls back to the local host name when CollectorIP is missing or blank.
            String dnsName = eProps.getProperty("CollectorIP");
            String regId = getRegId();
            if(dnsName == null || dnsName.trim().length() == 0)
            {
            	InetAddress iAddress = InetAddress.getLocalHost();
            	dnsName = iAddress.getHostName();
            }
			
            CookieModule.setCookiePolicyHandler(null);
			String registerUrl = adminWebProtocol+"://" + adminHost + ":" + adminPort + "/servlet/Register";
            String queryParams = "?action=register&webServerPort="+webPort+"&https="+useHttps+"&dName="+dnsName;
            String buildParam = "&buildNumber="+getBuildNumber(productHome)+"&regId="+regId;
			String completeURL = registerUrl+queryParams+buildParam;
				completeURL +="&dbType="+getDatabaseType(productHome);
			completeURL +="&convDS="+isConverted;
            File localhostDtd = new File(productHome + File.separator + "localhost.dtd");
            if(localhostDtd.exists()) {
                localhostDtd.delete();
            }
			baseUtil = HTTPBaseUtil.getInstance();

			String proxyHost = eProps.getProperty("proxy.host");
			if(proxyHost != null && !("").equals(proxyHost)) {
				baseUtil.setProxyToHttpConnection(eProps);
				completeURL +="&prox=true";
			}
			conn = baseUtil.getHTTPConnection(completeURL);
					// Posts to the path plus query taken from the complete URL, so every parameter
					// travels in the query string rather than in a request body.
					rsp = conn.Post(new URL(completeURL).getFile());		

            // On status 200 the reply body is read as properties. The encrypted registration id is
            // then stored under UID, both in the returned map and in enterprise.txt.
            if (rsp.getStatusCode() == 200) {
                returnedProps.load(rsp.getInputStream());
                returnedProps.put("UID", AuthUtil.encryptString(regId));
                saveStartIDInEntepriseTxtFile(returnedProps, new File(productHome, "enterprise.txt"), "UID");
            }
            else {
                System.out.println("WARNING: EnterpriseStartUpUtil.registerWithAdminServer() Unable to Register with Admin Server .......... ");
            }
            // Prefers the start id from this reply and otherwise reuses one already stored. A
            // value that is not a number throws and lands in the catch below, leaving
            // collectorStartID unchanged.
            String startID = returnedProps.getProperty("startIDRange");
            if(startID != null){
                collectorStartID = Long.parseLong(startID);
            }
            else if(eProps.getProperty("server.startidrange")!= null){
                collectorStartID=Long.parseLong(eProps.getProperty("server.startidrange"));
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            eProps.put("error", exception);
        }
        return returnedProps;
    }

    // Builds a random 32-character upper-case hex registration id.
    private static String getRegId(){
        // Worked byte: 0xA7 masked with 0xf0 and shifted right gives 10, written 'A', and its low
        // nibble 7 is written '7'. Masking before the shift keeps each value in 0..15 even though
        // Java bytes are signed.
        byte[] random  = new byte[16];
        StringBuilder buffer  = new StringBuilder();
        Random randomSource = new SecureRandom();
        randomSource.nextBytes(random);
        for (int j = 0; j < random.length; j++)
        {
            byte b1 = (byte) ((random[j] & 0xf0) >> 4);
            byte b2 = (byte) (random[j] & 0xf);
            if (b1 < 10) buffer.append((char) ('0' + b1));
            else buffer.append((char) ('A' + (b1 - 10)));
            if (b2 < 10) buffer.append((char) ('0' + b2));
            else buffer.append((char) ('A' + (b2 - 10)));
        }
        return buffer.toString();
    }

    public static void saveStartIDInEntepriseTxtFile(Properties installProps, File destinationFile, String key) {
        saveStartIDInEntepriseTxtFile(installProps, destinationFile, key, null);
    }

    /**
     * Rewrites destinationFile line by line. error= lines are dropped unless installProps holds an
     * error, isDeleted= lines are dropped unless it holds isDeleted, and any line containing
     * deleteKey is dropped. Each line containing key anywhere, not only as its name, becomes
     * key=value, and key=value is appended when no line matched. A missing or unreadable file is
     * printed and left unwritten.
     */
    public static void saveStartIDInEntepriseTxtFile(Properties installProps, File destinationFile, String key, String deleteKey)
    {
        BufferedReader envPropReader = null;
        FileOutputStream fOut = null;
        boolean add = true;
        boolean execludeErrorTag = installProps.get("error") == null;
        boolean excludeDelTag = installProps.get("isDeleted") == null;
        try {
            envPropReader = new BufferedReader(new FileReader(destinationFile));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            while ((line = envPropReader.readLine()) != null) {
                if ((execludeErrorTag && (line.indexOf("error=") != -1)) || (excludeDelTag && (line.indexOf("isDeleted=") != -1)) || (deleteKey != null && line.indexOf(deleteKey) != -1)){
                    continue;
                }
                if (line.indexOf(key) != -1) {
                    // A value that is absent from installProps, or is not a String, is written as
                    // key=null, since getProperty returns null in both cases.
                    line = key + "=" + installProps.getProperty(key);
                    add = false;
                }
                buffer.append(line);
                buffer.append("\n");
            }
            if (add) {
                buffer.append(key + "=" + installProps.getProperty(key));
                buffer.append("\n");
            }
            byte contents[] = buffer.toString().getBytes();
            // The file is opened for writing only after the whole new content is built, so a
            // failure while reading leaves the old file untouched.
            fOut = new FileOutputStream(destinationFile);
            fOut.write(contents);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                if (envPropReader != null) {
                    envPropReader.close();
                }
            } catch (Exception exp) {
                envPropReader = null;
            }
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (Exception exp) {
                fOut = null;
            }
        }
    }

    /**
     * Prints the message and terminates the JVM with status -1, whatever the message.
     */
    private static void printUsage(String msg) {
        System.out.println(msg);
        System.exit(-1);
    }

    public static void main(String[] args)
    {
        // Accepts one or two arguments: the product home, then optionally the word converted.
        if (args.length == 0 || args.length >2) {
            String useage = "Usage: java EnterpriseStartUpUtil <Product Home Directory>";
            printUsage(useage);
        }
        String installDirLoc = args[0];
        if(args.length >= 2 && "converted".equals(args[1])){
            isConverted = true;
        }
        getStartID(installDirLoc);
    }

    /**
     * Reads BUILD_NUMBER from html/About.properties. Returns null when the key is absent and an
     * empty string when the file cannot be read.
     */
    public static String getBuildNumber(String productHome){
        String buildFile = productHome + File.separator
                + "html" + File.separator
                + "About.properties";
        FileInputStream fi = null;
        Properties buildProp = new Properties();
        try {
            fi = new FileInputStream(new File(buildFile));
            buildProp.load(fi);
            String build = (String) buildProp.get("BUILD_NUMBER");
            return build;
        } 
        catch(Exception e) {
            e.printStackTrace();	
        }  
        finally {
            // When opening failed, fi is null, so close throws and that exception is only printed.
            try{
                fi.close();
            }
            catch(Exception ee){
                ee.printStackTrace();
            }
        }
        return new String();
    }

    /**
     * Returns databasename from conf/database_params.conf, trimmed and lower-cased, so "
     * PostgreSQL " becomes "postgresql". It returns null when the file or key is missing, because
     * every exception is caught here despite the throws clause.
     */
    public static String getDatabaseType(String productHome)  throws Exception{
        String separator = File.separator;
        String dbName=null;
        FileInputStream fi = null;
        String dbConfFile = productHome+
                separator+"conf"+
                separator+"database_params.conf";
        try
        {
            File f = new File(dbConfFile);
            Properties dbProp = new Properties();
            fi = new FileInputStream(dbConfFile);
            dbProp.load(fi);
            dbName = dbProp.getProperty("databasename");
            dbName = dbName.trim().toLowerCase();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (fi != null)
                    fi.close();
            }
            catch (Exception exp)
            {
                fi = null;
            }
        }
        return dbName;
    }

    public static boolean isConvertedCollector() {
        return isConverted;
    }

    /**
     * Stays -1 until a registration in this JVM has set it.
     */
    public static long getCollectorStartID() {
        return collectorStartID;
    }

    /**
     * Returns an empty string when the local host name cannot be resolved.
     */
    public static String getHostName() {
        String hName = "";
        try {
            hName = InetAddress.getLocalHost().getHostName();
        }catch(Exception e) {

        }
        return hName;
    }
}
