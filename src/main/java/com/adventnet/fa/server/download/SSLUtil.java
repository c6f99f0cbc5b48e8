package com.adventnet.fa.server.download;

import HTTPClient.HTTPConnection;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Properties;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Opens the connections DownloadManager sends firewall API requests on. Firewalls serve their APIs
 * with their own (mostly self-signed) certificates, so HTTPS connections accept the device's
 * certificate and host name as they come.
 */
public class SSLUtil {

    private static SSLUtil sslUtil = null;

    private SSLContext context = null;

    private SSLUtil() throws Exception {
        TrustManager[] trustDevice = new TrustManager[] { new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            public void checkClientTrusted(X509Certificate[] certs, String authType) { }
            public void checkServerTrusted(X509Certificate[] certs, String authType) { }
        } };
        context = SSLContext.getInstance("TLS");
        context.init(null, trustDevice, new java.security.SecureRandom());
    }

    public static synchronized SSLUtil getInstance() throws Exception {
        if (sslUtil == null) {
            sslUtil = new SSLUtil();
        }
        return sslUtil;
    }

    public HTTPConnection getConnection(String sourceFile, Properties headers) throws Exception {
        return new HTTPConnection(new URL(sourceFile));
    }

    /**
     * The headers are set on the connection as request properties.
     */
    public HttpsURLConnection getHTTPSConnection(String sourceFile, Properties headers) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(sourceFile).openConnection();
        connection.setSSLSocketFactory(context.getSocketFactory());
        connection.setHostnameVerifier((host, session) -> true);
        if (headers != null) {
            for (String name : headers.stringPropertyNames()) {
                connection.setRequestProperty(name, headers.getProperty(name));
            }
        }
        return connection;
    }
}
