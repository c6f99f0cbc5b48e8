/*
 * Helpers for checking whether a web server answers: getWebServerPort reads WEBSERVER_PORT from
 * the port properties file, connectSSL opens a URL over HTTPS or HTTP and reads the whole
 * response, and needToWait combines a connection result with a wait mode. main exits at once with
 * status 0, and usage prints the expected arguments and exits with -11111.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

import com.adventnet.nms.util.FileConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

public class ConnectToServer{
	/**
	 * Wait modes for needToWait: WAIT_FOR_SHUTDOWN keeps waiting while the server still answers,
	 * and WAIT_FOR_STARTUP keeps waiting while it does not.
	 */
	private static final int WAIT_FOR_SHUTDOWN = -1;
	private static final int WAIT_FOR_STARTUP = 1;

	public static void main(String[] args) throws Exception{
		System.exit(0);
	}

	private  static String getWebServerPort() {
			String confFilePath = FileConstants.PORT_PROPERTIES;
			// This "443" default is overwritten by getProperty, which returns null when the key is
			// absent or the file failed to load.
			String webPort =  "443";
			Properties tempProp = new Properties();
			try {
				tempProp.load(new FileInputStream(new File(confFilePath)));
			}
			catch(Exception exc) {
				System.err.println(
						"Problem in Loading Properties file "+confFilePath+" and the exception is "+exc.getMessage());
			}
			webPort = tempProp.getProperty("WEBSERVER_PORT");
			return webPort;
	}
	
	/**
	 * Example: connected=true with WAIT_FOR_SHUTDOWN gives true (keep waiting), while
	 * connected=true with WAIT_FOR_STARTUP gives false.
	 */
	private static boolean needToWait(boolean connected, int option) {
		return (connected && (option == WAIT_FOR_SHUTDOWN))
       		|| ( !connected && (option == WAIT_FOR_STARTUP) );
	} 

	/**
	 * Returns true once the body has been read to the end. Only ConnectException maps to false,
	 * and any other exception propagates to the caller. Any protocol string other than exactly
	 * "https" takes the plain HTTP branch.
	 */
	private static boolean connectSSL(URL url, String protocol) throws Exception{

		try  {
			if(protocol.equals("https")) {
				HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection();
				InputStream            content = (InputStream)httpsConnection.getInputStream();
				BufferedReader in = new BufferedReader  (new InputStreamReader(content));
				String line = null;
				while ((line = in.readLine()) != null) {
					System.err.println("Reading data from Server #");
				}
				return true;
			}
			else {
				HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
				InputStream            content = (InputStream)httpConnection.getInputStream();
				BufferedReader in = new BufferedReader  (new InputStreamReader(content));
				String line = null;
				while ((line = in.readLine()) != null) {
					System.err.println("Reading data from Server ##");
				}
				return true;
			}
		}
		catch(ConnectException ce) {
			return false;
		}
	}

	private static void usage(){
		System.out.println("Usage : \n java ConnectToServer < -waitForShutdown | -waitForStartup > <host> <port> <truststore> <retry_count> <check_interval>");
		System.exit(-11111);
	}
}
