/*
 * Checks that the HTTPS Central server can be reached and is ready, then returns a request object
 * for it. init installs a JVM-wide default hostname verifier and reads an optional read timeout.
 * open imports the certificate of the configured server, calls a connection-check servlet and
 * scans each reply line for markers of a standby Central, startup mode or a server that is not
 * Central. Any such marker or any I/O error ends in a CommunicationException. Otherwise open
 * returns an SPPHttpsRequest for the same host and port. shutdown does nothing.
 */
package com.me.opmanager.extranet.remote.communication.https.probe;

import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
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

public class HTTPSProbeCommInit implements SPPCommInitIfc {

	public int connection_wait_timeout = 60000;

	public void init(Properties args) throws CommunicationException {
		HttpsURLConnection.setDefaultHostnameVerifier(new HostVerifier());
		String waitTimeout = NmsUtil.getParameter("CENTRAL_CONNECTION_WAIT_TIMEOUT");
		if (waitTimeout != null) {
			// The value is in milliseconds, and 60000 is 60 seconds; a non-numeric value throws
			// NumberFormatException out of init.
			connection_wait_timeout = Integer.parseInt(waitTimeout);
		}
	}

	public SPPRegionalCommIfc open(Properties params) throws CommunicationException {
		String serverAddress = NOCServerCommAPI.getInstance().getNOCServerName();
		int serverPort = NOCServerCommAPI.getInstance().getNOCServerPort();
		BufferedReader in = null;

		HttpsURLConnection connection = null;
		String servlet = "/unauthenticatedservlets/com.adventnet.nms.servlets.ConnectionCheckServlet";
		try
			{
			// Failures are only printed, so open goes on and a later TLS failure ends in the catch
			// below.
			checkAndImportCentralCertificate(serverAddress, serverPort);
			URL urlObj = new URL(null, "https://" + serverAddress + ":" + serverPort + servlet, new DefaultURLStreamHandlerFactory().createURLStreamHandler("https"));
			connection = (HttpsURLConnection)urlObj.openConnection();
			// Only the read timeout is set; the connect timeout keeps the connection's default.
			connection.setReadTimeout(connection_wait_timeout);
			InputStream content = connection.getInputStream();

			in = new BufferedReader(new InputStreamReader(content));

			String line = null;
			while ((line = in.readLine()) != null)
				{
				// Each line is checked against the markers in this order; a line such as
				// "Successfully started" that lacks "OpManagerCentral" throws the third message.
				if (line.indexOf("Standby") != -1) 
				{
					throw new CommunicationException("Standby Central is in Monitoring State");
				}
				else if (line.indexOf("Startup") != -1)
				{
					throw new CommunicationException("Central is in Startup Mode");
				}
				else if ((line.indexOf("Successfully") != -1) && (line.indexOf("OpManagerCentral") == -1))
				{
					throw new CommunicationException("OpManager/OpManagerProbe may be running on http://"+serverAddress+":"+serverPort);
				}
				}
		
			}
		catch (Exception ex)
			{
			System.err.println("Could not establish communication " + ex);
			// The messages thrown in the loop are wrapped here too, so the caller's message is the
			// inner exception's toString().
			throw new CommunicationException(ex.toString());
			}
		finally
			{
			if (in != null)
				{
				try
					{
					in.close();
					}
				catch (Exception e)
					{
					e.printStackTrace();
					}
				}
			if (connection != null)
				{
				connection.disconnect();
				connection = null;
				}
		}
		// Reached only when no line matched a marker; an empty reply also gets here.
		SPPHttpsRequest commImpl = new SPPHttpsRequest(serverAddress, serverPort);

		return commImpl;
	}

	private void checkAndImportCentralCertificate(String serverAddress, int serverPort) 
	{
		String url = "https://"+serverAddress+":"+serverPort;
		try
		{
			OPMCertificateManager.getInstance().trustCertificateFromURL(url, true);
		}
		catch(final Exception e)	
		{
			e.printStackTrace();
		}
		return;
	}

	public void shutdown() throws CommunicationException {
	}

	// Rejects host names that do not match the server certificate
	class HostVerifier implements HostnameVerifier
	{
		public boolean verify(String strHostName, SSLSession session) {
			return false;
		}
	}
}
