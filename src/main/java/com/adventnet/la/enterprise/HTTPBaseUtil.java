/*
 * Configures the process-wide settings of the HTTPClient library (cookie policy handler, default
 * timeout, proxy and proxy credentials) plus the default SSL socket factory of HttpsURLConnection,
 * through a lazily created shared instance whose constructor applies the timeout and SSL setup.
 * These HTTPConnection settings are static, so each call here affects every later connection in
 * the process. main uses the same class as a command-line check that an admin server answers with
 * 200, and reports the result as the exit code.
 */
package com.adventnet.la.enterprise;

import HTTPClient.CookieModule;
import HTTPClient.DefaultAuthHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;

import java.net.URL;
import java.security.SecureRandom;
import java.util.Properties;

import javax.net.ssl.SSLContext;

public class HTTPBaseUtil {
	/**
	 * Created lazily by the synchronized getInstance.
	 */
	private static HTTPBaseUtil		util	= null;

	/**
	 * Exit codes used by main: 0 when the admin server answered 200, 1 otherwise.
	 */
	public static final int			NO_PROBLEM						= 0;
	public static final int			UNABLE_TO_COMMUNICATE			= 1;

	private HTTPBaseUtil() {
		CookieModule.setCookiePolicyHandler(null);
		initSSLFactory();
				
		// The default timeout is 180000 ms (three minutes); the connTimeout system property
		// overrides it in seconds, e.g. 60 becomes 60000 ms, and a non-numeric value makes the
		// constructor throw.
		int timeout = 180000;
		if(System.getProperty("connTimeout")!=null){
			timeout = Integer.parseInt(System.getProperty("connTimeout")) * 1000;
		}
		setTimeout(timeout);
	}

	public static synchronized  HTTPBaseUtil getInstance() {
		if (util == null) {
			util = new HTTPBaseUtil();
		}
		return util;
	}

	/**
	 * Initializes this class with proxy information.
	 */
	public void init(Properties prop) {
		setProxyToHttpConnection(prop);
	}


	/**
	 * Sets the proxy server for all connections and registers the proxy
	 * username/password with the authorization handler.
	 */
	public void setProxyToHttpConnection(Properties prop) {
		String proxyHost = prop.getProperty("proxy.host");
		String proxyPort = prop.getProperty("proxy.port");
		String proxyUserName = prop.getProperty("proxy.username");
		String proxyPassword = prop.getProperty("proxy.password");
		// proxy.port must be present and numeric, since Integer.parseInt rejects null or other
		// text before any proxy setting is applied.
		HTTPConnection.setProxyServer(proxyHost,Integer.parseInt(proxyPort));
		EnterpriseProxyHandler handler = EnterpriseProxyHandler.getInstance();
		handler.setProxyInfo(proxyUserName,proxyPassword);
		DefaultAuthHandler.setAuthorizationPrompter(handler);
	}


	public void setDontProxyFor(String host){
		try{
			HTTPConnection.dontProxyFor(host);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setTimeout(int timeoutMillis){
		HTTPConnection.setDefaultTimeout (timeoutMillis);
	}


	/**
	 * Passing null key and trust managers makes the context use the platform defaults; a failure
	 * is only logged and leaves the previous default factory in place.
	 */
	private void initSSLFactory() {
		SSLContext sc;
		try {
			sc = SSLContext.getInstance("SSL");
			sc.init(null, null, new SecureRandom());
			javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the URL can't be parsed, so callers must check the result before use.
	 */
	public HTTPConnection getHTTPConnection(String completeURL) {
		URL requestedURL = null;
		HTTPConnection conn = null;
		try {
			requestedURL = new URL(completeURL);
			conn = new HTTPConnection(requestedURL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * Returns false when no host is given, on any exception, and for any status other than 200;
	 * protocol and port default to http and 8500.
	 */
	private boolean validateAdminServerDetails(Properties prop){
		boolean toReturn = true;
		String adminServerHost = prop.getProperty("adminserver.hostname");
		String adminServerProtocol = prop.getProperty("adminserver.webserver.protocol","http");
		String adminServerPort = prop.getProperty("adminserver.webserver.port","8500");
		if(adminServerHost != null && adminServerProtocol != null && adminServerPort !=null){
			try{
				// The new instance reruns the constructor's timeout and SSL setup, and its proxy
				// settings land on the shared HTTPConnection state used by the check below.
				HTTPBaseUtil baseUtil = new HTTPBaseUtil();
				String proxyHost = prop.getProperty("proxy.host");				
				if(proxyHost!=null && !"".equals(proxyHost)){
					baseUtil.init(prop);
				}
				String urlToCheck = adminServerProtocol+"://"+adminServerHost+":"+adminServerPort;
				HTTPConnection conn2Validate = getHTTPConnection(urlToCheck);
				// The check uses its own 120000 ms (two-minute) timeout.
				conn2Validate.setTimeout(120000);
				// Requests the path part of the URL, which is empty here because none is appended.
				HTTPResponse resp = conn2Validate.Get(new URL(urlToCheck).getFile());
				int responseCode = (resp != null)?(resp.getStatusCode()):(-1);
				if(responseCode == 200){
					toReturn = true;
				}else{
					toReturn = false;
				}
			}catch(Exception exp){
				toReturn = false;
			}

			return toReturn;
		}else{
			return false;
		}
	}


	/**
	 * Checks whether the admin server given by protocol, host and port (and an
	 * optional proxy) is reachable from this machine, and exits with
	 * NO_PROBLEM or UNABLE_TO_COMMUNICATE.
	 */
	public static void main(String[] args) {
		System.out.println(" Length is "+args.length );
		// Fewer than three arguments print the usage and exit with -1.
		if(args.length < 3){
			System.out.println(" Usage: java HTTPBaseUtil <protocol> <hostname> <port> <proxy host> <proxy port> <proxy username> <proxy password>");
			System.exit(-1);
		}
		HTTPBaseUtil base = new HTTPBaseUtil();
		Properties prop = new Properties();
		prop.put("adminserver.webserver.protocol",args[0]);
		prop.put("adminserver.hostname",args[1]);
		prop.put("adminserver.webserver.port",args[2]);
		// Proxy settings are used only with exactly seven arguments; with four to six arguments
		// the extras are ignored and the check connects directly.
		if(args.length == 7){
			prop.put("proxy.host",args[3]);
			prop.put("proxy.port",args[4]);
			prop.put("proxy.username",args[5]);
			prop.put("proxy.password",args[6]);
		}
		int exitValue = base.validateAdminServerDetails(prop)?NO_PROBLEM:UNABLE_TO_COMMUNICATE;
		System.out.println(" EXIT VALUE IS "+exitValue);
		System.exit(exitValue);
	}

}
