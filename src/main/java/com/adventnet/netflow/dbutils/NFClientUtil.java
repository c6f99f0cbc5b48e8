/*
 * Waits for the local web server to answer and reports the result through the exit status. main
 * reads Protocol and trust store settings from netflow/nfa.properties in the config directory and
 * gets the web port by passing the first argument to NFInstallUtil.getWebServerPort. It then
 * probes this host's name on that port about once a second until a response yields a byte or the
 * timeout, in seconds from the second argument, runs out. The exit status is the web port on
 * success, -2 on timeout and 1 on bad arguments. isServerRunning builds the URL and
 * isServerAlreadyRunning fetches it without a proxy, retrying some I/O failures under a static
 * counter shared by every call.
 */
package com.adventnet.netflow.dbutils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Properties;

public class NFClientUtil {
    /**
     * This caps I/O-error retries for the whole process. currentCount is static and never reset,
     * so the first three such failures reach counts 1, 2 and 3, and only the first two are
     * retried.
     */
    private static final int MAX_COUNT=3;
    public static void main(String args[])
    {

        if(args.length <2)
        {
            System.out.println("Usage : java com.adventnet.netflow.dbutils.NFClientUtil <sample-bindings.xml path> <timeout in second> ");
            System.exit(1);
        }
        long timeout = 0;
        String protocol = "";
        String sslkPass = "";
        String tStore ="";

        String filePath = args[0];
        String fileHome = filePath+File.separator+".."; //No I18N
        fileHome = NFInstallUtil.getConfDir();
        String Path = fileHome + File.separator + "netflow" + File.separator + "nfa.properties";
        System.out.println("Path : "+Path);
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(Path);
            Properties p = new Properties();
            p.load(fis);
            protocol = p.getProperty("Protocol");
            // A missing Protocol key makes this line throw, leaving protocol null; every URL built
            // later then fails, and main exits with -2 after the timeout.
            if (protocol.equalsIgnoreCase("https")) {
                if (p.getProperty("sslKeyPass") != null) {
                    sslkPass = p.getProperty("sslKeyPass");
    }
                if (p.getProperty("ssltrustStore") != null) {
                    tStore = p.getProperty("ssltrustStore");
}
                // With no trust store configured, an NPM build uses OpManager.truststore two
                // levels above the config directory with its own fixed password. Otherwise it uses
                // netflow.truststore in the config directory with the sslKeyPass from the file.
                if(tStore == null || tStore.equalsIgnoreCase("")) {
                    if(NFInstallUtil.isNPMBuild()) {
                        tStore = fileHome + File.separator + ".." + File.separator+".." + File.separator + "conf" + File.separator + "OpManager.truststore";
                        sslkPass = "opmanager";
                    }
                    else {
                        tStore = fileHome + File.separator + "netflow.truststore";
                    }
                }
                // The JVM-wide trust store properties are set only when the file exists; otherwise
                // HTTPS probes use the default trust store.
                if(new File(tStore).exists()) {
                    System.setProperty("javax.net.ssl.trustStore", tStore);
                    System.setProperty("javax.net.ssl.trustStorePassword", sslkPass);
                }
            }

        } catch (Exception ee) {
            System.out.println("Cant able to get Protocol = " + ee);

        } finally {
            try {
                if (fis != null)
                    fis.close();
            } 
            catch (Exception ee) {
        }
        }
        
        String urlStr = protocol+"://localhost:";

        int webPort = NFInstallUtil.getWebServerPort(filePath);
        String context = "";
        String props = System.getProperty("context","netflow");
        if(props!= null) {
            context = props;
        }
        urlStr +=  webPort;

        try {
            timeout = Long.parseLong(args[1]);
        } catch (NumberFormatException ne) {
            System.out.println("Timeout should be in integer value");
            System.exit(1);
        }
        NFClientUtil statusChecker = new NFClientUtil();
        long startTime = System.currentTimeMillis();
        // This converts seconds to milliseconds, so an argument of 60 allows polling for 60000 ms
        // from startTime.
        timeout = timeout*1000;
        String sn="";

        try{
                sn = InetAddress.getLocalHost().toString();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                String sName = sn.substring(0,sn.indexOf("/"));

        boolean status = statusChecker.isServerRunning(protocol,webPort,sName,""); //NO I18N
        
        
        // The first probe runs before the loop and each later one follows a one-second sleep. The
        // elapsed time also counts time spent inside probes and their retries.
        while (!status && (System.currentTimeMillis() - startTime) < timeout) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            status = statusChecker.isServerRunning(protocol,webPort,sName,""); //NO I18N
        }
        if (status) {
            System.exit(webPort);
        }
        else{
            System.exit(-2);
        }
        System.exit(webPort);
    }
    /**
     * This counter is shared by all instances and calls; see MAX_COUNT.
     */
    static int currentCount=0;


    /**
     * Any failure building the URL is reported as not running, so the wait loop continues until the timeout.
     */
    public boolean isServerRunning(String protocol, int port, String hostName, String urlStr)  {

        try{
            URL url = new URL(protocol,hostName,Integer.valueOf(port).intValue(),urlStr);
            return isServerAlreadyRunning(url);
        }
            catch(Exception ee)
        {
                ee.printStackTrace();
                return false;
                }
                }

    public boolean isServerAlreadyRunning(URL url) {
        HttpURLConnection connection = null;
        BufferedInputStream is = null;
        ByteArrayOutputStream bos = null;
        byte[] buffer = null;
        int length = -1;
        boolean toReturn = false;

        try {
            // NO_PROXY keeps any configured proxy from handling this request to the local server.
            connection = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
            if(connection == null)
            {
                System.err.println("connection is null ");
                return false;
            }

            is = new BufferedInputStream(connection.getInputStream());
            bos = new ByteArrayOutputStream();
            buffer = new byte[4096];
            // One body byte is enough to count as running. getInputStream throws for HTTP error
            // statuses such as 404, which then go through the IOException branch.
            if(is.read()!= -1) {
                toReturn = true;
            }
        }
        catch (ConnectException e)
        {
        }
        catch(IOException ie) {
        // A ConnectException, typically a refused connection, is caught above and returns false
        // with no retry and no count. Any other I/O error counts toward MAX_COUNT and, while that
        // allows, retries after 500 ms by recursion, whose result becomes the answer.
        ie.printStackTrace();
            currentCount++;
        if(canCheckAgain())
        {
                try {
                    Thread.sleep(500);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
            toReturn = isServerAlreadyRunning(url);
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try {
                if (is != null )
                is.close();
                closeConnection(connection);
                if(bos != null) {
                    bos.close();
                }
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
            }
        }
        return toReturn;


    }
    private String getReqURL(String serverAddress,int serverPortNo, String path)
    {
        StringBuffer sb = new StringBuffer(30);
        sb.append("http://");
        sb.append(serverAddress); //NO I18N
        sb.append(":");
        sb.append(serverPortNo); //NO I18N
        sb.append(path); //NO I18N
        return sb.toString();
    }
    private void closeConnection(HttpURLConnection connection) {

        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
    private boolean canCheckAgain()
    {
        return currentCount < MAX_COUNT;
    }

    }
