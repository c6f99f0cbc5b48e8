/*
 * Checks that the configured central server is reachable and is really a central server before a
 * probe starts talking to it, then returns an HTTP request channel to that server. init can
 * replace the default read timeout with a configured parameter. open gets the server name and port
 * from NOCServerCommAPI, requests a connection-check servlet, and scans each response line for
 * status markers. Any failure is raised as a CommunicationException, so a returned SPPHttpRequest
 * means the check passed; initialize must still be called on it before use.
 */
package com.me.opmanager.extranet.remote.communication.http.probe;

import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommInitIfc;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.server.util.DefaultURLStreamHandlerFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public class HTTPProbeCommInit implements SPPCommInitIfc {

    /**
     * Read timeout in milliseconds for the connection check. 60000 is one minute unless init
     * replaces it.
     */
    public int connection_wait_timeout = 60000;

    public void init(Properties args) throws CommunicationException {
        // When the parameter is set but not numeric, parseInt throws an unchecked
        // NumberFormatException, which leaves init without being wrapped in a
        // CommunicationException.
        String s = NmsUtil.getParameter("CENTRAL_CONNECTION_WAIT_TIMEOUT");
        if (s != null) {
            this.connection_wait_timeout = Integer.parseInt(s);
        }
    }

    public SPPRegionalCommIfc open(Properties params) throws CommunicationException {
        String serverAddress = NOCServerCommAPI.getInstance().getNOCServerName();
        int serverPort = NOCServerCommAPI.getInstance().getNOCServerPort();
        HttpURLConnection connection = null;
        String servlet = "/unauthenticatedservlets/com.adventnet.nms.servlets.ConnectionCheckServlet";
        BufferedReader in = null;
        try {
            URL urlObj = new URL(null, "http://"+serverAddress+":"+serverPort+servlet, new DefaultURLStreamHandlerFactory().createURLStreamHandler("http"));
            connection = (HttpURLConnection)urlObj.openConnection();
            // Only the read timeout is set here, so the connect phase uses the handler's default
            // timeout.
            connection.setReadTimeout(this.connection_wait_timeout);
            InputStream content = connection.getInputStream();
            in = new BufferedReader (new InputStreamReader (content));
            String line = null;
	    while ((line = in.readLine()) != null) {
		// Standby is tested first, then Startup, then the success text. A line that contains
		// several markers is therefore reported by the first match.
		if(line.indexOf("Standby")!=-1){
		    throw new CommunicationException("Standby Central is in Monitoring State");
		}else if(line.indexOf("Startup")!=-1){
		    throw new CommunicationException("Central is in Startup Mode");
		}
		else if(line.indexOf("Successfully")!=-1 && line.indexOf("OpManagerCentral")==-1){
		    throw new CommunicationException("OpManager/OpManagerProbe may be running on http://"+serverAddress+":"+serverPort);
		}
	    }
        } catch (Exception ex) {
            System.err.println("Could not establish communication "+ex);
            throw new CommunicationException(ex.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
        // Reached only after every line was read with no marker found, so an empty response also
        // passes the check.
        return new SPPHttpRequest(serverAddress,serverPort);
    }

    public void shutdown() throws CommunicationException {
    }

}
