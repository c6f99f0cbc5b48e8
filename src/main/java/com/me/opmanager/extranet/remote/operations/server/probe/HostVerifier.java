/*
 * Package-private hostname verifier that forwards each verify call to the HttpsURLConnection
 * default captured when the instance was constructed.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostVerifier implements HostnameVerifier{

	private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String strHostName, SSLSession sslSession){
		return platformVerifier.verify(strHostName, sslSession);
	}
}
