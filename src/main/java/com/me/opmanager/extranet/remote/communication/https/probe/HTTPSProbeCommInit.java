/*
 * Sets up the probe's HTTPS channel to the Central server and opens sessions on it. init installs
 * a default hostname verifier that delegates to the verifier that was the default before it, and
 * reads the read timeout from the server parameters, so init should run before open for a
 * configured timeout to apply. open trusts the Central certificate, calls a connection-check
 * servlet through the proxy, and scans the reply for markers of a server that cannot take probes.
 * Only when no marker is found does it return an SPPHttpsRequest bound to the same address and
 * port.
 */
package com.me.opmanager.extranet.remote.communication.https.probe;

import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommInitIfc;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.server.util.DefaultURLStreamHandlerFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HTTPSProbeCommInit implements SPPCommInitIfc{

    /**
     * Read timeout in milliseconds for the connection check in open: 60000 ms unless init finds
     * CENTRAL_CONNECTION_WAIT_TIMEOUT.
     */
    public int connection_wait_timeout = 60000;  

    public HTTPSProbeCommInit()
    {

    }

    public void init(Properties args) throws CommunicationException {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostVerifier());
        String s = NmsUtil.getParameter("CENTRAL_CONNECTION_WAIT_TIMEOUT");
        // A non-numeric parameter value makes parseInt throw NumberFormatException, which is
        // unchecked and leaves init without a CommunicationException.
        if( s != null)
            connection_wait_timeout  =  Integer.parseInt( s );
    }

     /**
     * To open a new communication session with the NOC manager server
     */

    public SPPRegionalCommIfc open(Properties prop) throws CommunicationException {
        String serverAddress = NOCServerCommAPI.getInstance().getNOCServerName();
        int serverPort = NOCServerCommAPI.getInstance().getNOCServerPort();
        BufferedReader in = null;
        HttpsURLConnection connection = null;
        final String servlet = "/unauthenticatedservlets/com.adventnet.nms.servlets.ConnectionCheckServlet";
        try
        {
            // Certificate import errors are only printed, so a failure shows up later as a
            // handshake error in getInputStream.
            checkAndImportCentralCertificate(serverAddress, serverPort);
            StringBuffer sb = new StringBuffer();
            sb.append("https://");
            sb.append(serverAddress);
            sb.append(":");
            sb.append(serverPort);
            sb.append(servlet);
            URL urlObj = new URL(null, sb.toString(), new DefaultURLStreamHandlerFactory().createURLStreamHandler("https"));
            connection = (HttpsURLConnection) urlObj.openConnection(EEProxyServerUtil.getInstance().getProxy());
            connection.setReadTimeout(connection_wait_timeout);
            EEProxyServerUtil.getInstance().setProxyAuthorizationHeader(connection);
            InputStream content = connection.getInputStream();
            in = new BufferedReader(new InputStreamReader(content));
            String line = null;
            while((line = in.readLine()) != null)
            {
                // Each marker check throws inside the try, so the catch below wraps it again and
                // the final message carries the class name, for example
                // "...CommunicationException: Central is in Startup Mode".
                if( line.indexOf("Standby") != -1 || line.indexOf(NmsUtil.GetString("webclient.fos.msg1")) != -1)   // Standby central
                    throw new CommunicationException("Standby Central is in Monitoring State");
                if( line.indexOf("Startup") != -1)   // not ready central
                    throw new CommunicationException("Central is in Startup Mode");
                if(line.indexOf("Shared Folder not accessible")!=-1){
                    throw new CommunicationException("Central shared folder not accessible");
                }
                // A reply saying "Successfully" without "OpManagerCentral" comes from a server
                // other than a Central, so the probe refuses to pair with it.
                if( line.indexOf("Successfully") != -1 && line.indexOf("OpManagerCentral") == -1)   // opmanager itself
                    throw new CommunicationException("OpManager/OpManagerProbe may be running on http://"+
                                                serverAddress+":"+serverPort);
            }
        }
        catch(Exception ex)
        {
            System.err.println("Could not establish communication "+ex);
            throw new CommunicationException(ex.toString());
        }
        finally{
            if (in != null) {
                 try { in.close(); } catch (Exception err) { err.printStackTrace(); }
            }
            if (connection != null) {
                 connection.disconnect();
                 connection = null;
            }
        }
        // The returned request holds only the address and port; its URLs stay null until its
        // initialize runs.
        return new SPPHttpsRequest(serverAddress,serverPort );
    }

    public void shutdown() throws CommunicationException {

    }

    class HostVerifier implements HostnameVerifier
    {
        /**
         * Set when init constructs this object, which happens before setDefaultHostnameVerifier
         * replaces the default, so it holds the earlier default verifier.
         */
        private final HostnameVerifier previousVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        public boolean verify(String strHostName, SSLSession sslSession)
        {
            return previousVerifier.verify(strHostName, sslSession);
        }
    }
    
    /**
     * Trusts the certificate served at the Central's base URL and passes along whether a proxy is
     * enabled; any failure is printed and swallowed so that open still attempts the connection.
     */
    private void checkAndImportCentralCertificate(String serverAddress, int serverPort) {
        String url = "https://"+serverAddress+":"+serverPort;
        try {
            OPMCertificateManager.getInstance().trustCertificateFromURL(url, true, EEProxyServerUtil.getInstance().isProxyEnabled());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
