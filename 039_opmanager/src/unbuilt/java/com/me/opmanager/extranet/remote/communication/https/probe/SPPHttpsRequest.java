/*
 * Carries a probe's traffic to its central server over HTTPS: serialized DataObject exchanges
 * through the regional listener servlet, zip archive uploads through the file collector servlet,
 * and a one-off reachability check. initialize must run before write, read or postArchives,
 * because it builds the two endpoint URLs from the address and port given to the constructor.
 * Every call opens a fresh connection through openConnection, which adds the proxy, hostname check
 * and regionID header, and disconnects it in a finally block. The flags in SPPRegionalSession are
 * shared with the rest of the probe and can block write, read and postArchives. Responses are
 * buffered whole and then deserialized with ITOMObjectInputStream after naming the DataObject
 * class through setClassName.
 */
package com.me.opmanager.extranet.remote.communication.https.probe;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.me.opmanager.certificate.OPMCertificateManager;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.extranet.remote.communication.fw.SPPRegionalCommIfc;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;
import com.me.opmanager.server.util.DefaultURLStreamHandlerFactory;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;

import org.w3c.dom.Element;

public class SPPHttpsRequest implements SPPRegionalCommIfc {

    private String normalServlet = "/servlet/com.me.opmanager.extranet.remote.communication.fw.fe.RegionalListener";
    private String archiveServlet = "/servlet/com.me.opmanager.extranet.remote.communication.fw.fe.FileCollector";
    private String serverAddress = null;
    private int serverPort = -1;
    /**
     * Both URL strings stay null until initialize runs; a call made earlier fails inside
     * openConnection and reaches the caller as a CommunicationException.
     */
    private String normalUrlStr = null;
    private String archiveURLStr = null;

    public SPPHttpsRequest(String serverAddress, int port) {
        this.serverAddress = serverAddress;
        this.serverPort = port;
    }

    /**
     * The properties are ignored and the result is always true; only URL building can throw.
     */
    public boolean initialize(Properties props) throws CommunicationException {
        formReqURL();
        formArchiveURL();
        return true;
    }

    private HttpsURLConnection openConnection(String urlStr) throws Exception {
        // The URL gets an explicit https handler from the factory instead of the JVM's default
        // handler lookup, and the connection goes through the proxy that EEProxyServerUtil
        // currently reports.
        URL urlObj = new URL(null, urlStr, new DefaultURLStreamHandlerFactory().createURLStreamHandler("https"));
        HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection(EEProxyServerUtil.getInstance().getProxy());
        // The verifier looks up the default hostname verifier on each check, so a default
        // installed after this connection was made is still used.
        connection.setHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // Every request carries the region ID, URL-encoded as UTF-8, as a header.
        connection.setRequestProperty("regionID", URLEncoder.encode(NOCServerCommAPI.getInstance().getRegionID(), "UTF-8"));
        // The proxy authorization header has to be set here, while the connection is still
        // unopened, since request headers can no longer be changed once it connects.
        EEProxyServerUtil.getInstance().setProxyAuthorizationHeader(connection);
        return connection;
    }

    public DataObject write(DataObject dataObject) throws CommunicationException {
        // An upgrade failure is checked first, so its message wins when both flags are set.
        if( SPPRegionalSession.isUpgradeFailed )
        {
            throw new CommunicationException("Last Upgrade got failed so communication blocked");
        }
        if( SPPRegionalSession.haltCommunication )
        {
            throw new CommunicationException("Communication temporarily stopped during central details updation");
        }
        // A missing auth key is filled in on the caller's own object before sending, so the caller
        // sees the change afterwards.
        if( dataObject.getAuthKey() == null ) {
            dataObject.setAuthKey(DistributedProbeUtil.getAuthKey());
        }
        String key = dataObject.getAuthKey();
        DataObject dataObj = null;
        String url = normalUrlStr;
        ITOMObjectInputStream ois = null;
        HttpsURLConnection connection = null;
        try {
            connection = openConnection(url);
            if (connection == null) {
                return null;
            }
            connection.setRequestMethod("POST");
            if( key != null ) {
                connection.setRequestProperty("authKey", key);
            }
            connection.setRequestProperty("method", "Post");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // The object stream is closed before getInputStream, so the whole serialized body has
            // been written before the response is requested.
            ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
            oos.writeObject(dataObject);
            oos.flush();
            oos.close();
            InputStream res = connection.getInputStream();
            // The standby header is only visible once the response has arrived, so this check
            // follows getInputStream and turns a standby reply into a CommunicationException.
            if (connection.getHeaderField("SERVER_ROLE") != null && connection.getHeaderField("SERVER_ROLE").equals("STANDBY")) {
                throw new Exception("Server in standby mode");
            }
            byte[] byteArray = readBytesFromStream(res);
            // An empty response body makes write return null rather than fail.
            if( byteArray != null ) {
                try {
                        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
                        ois = new ITOMObjectInputStream(bis);
                        ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
                        Object object = ois.readObject();
                        dataObj = (DataObject)object;
                }
                catch(Exception e){
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        catch(Exception ex) {
            // Any failure, including I/O errors, HTTP error statuses surfaced by getInputStream,
            // and a reply of the wrong type, is reported only through its toString text.
            throw new CommunicationException(ex.toString());
        }
        finally {
            // Errors while closing are swallowed, so they never hide the result or the exception
            // above.
            try {
                if( ois != null ) {
                    ois.close();
                }
                closeConnection(connection);
            }
            catch(Exception exp) {
            }
        }
        return dataObj;

    }

    /**
     * Sends one archive as the raw request body and returns true only when the server has
     * answered.
     */
    public boolean postArchives(File archiveFile) throws CommunicationException {
        if( SPPRegionalSession.isUpgradeFailed )
        {
            throw new CommunicationException("Last Upgrade got failed so communication blocked");
        }
        if( SPPRegionalSession.haltCommunication )
        {
            throw new CommunicationException("Communication temporarily stopped during central details updation");
        }
        HttpsURLConnection connection = null;
        BufferedOutputStream bos = null;
        InputStream fis = null;
        try
        {
            String url = archiveURLStr;
            connection = openConnection(url);
            if (connection == null) {
                return false;
            }
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            connection.setRequestProperty("FILENAME",archiveFile.getName());
            connection.setRequestProperty("authKey", DistributedProbeUtil.getAuthKey());
            connection.setConnectTimeout(60000);
            bos = new BufferedOutputStream(connection.getOutputStream());
            
            // Only the name of archiveFile is used; the bytes come from the archives folder that
            // FileHandler resolves, not from archiveFile's own location.
            String fileName = FileHandler.getFilePath("communication/archivedata/archives/" + archiveFile.getName());
             FileHandler archiveFileHandle = new FileHandler(fileName);
             
             fis = archiveFileHandle.getInputStream();
            
            byte[] bytes = null;
            // With storage type 2 the buffer is sized to the file length, otherwise to what the
            // stream reports as available; a 5000-byte file thus gets one 5000-byte buffer that
            // the loop fills and writes until read returns -1.
            if(FileHandler.getFileStorageType() == 2){
                bytes = new byte[(int) archiveFileHandle.length()];
            } else {
                bytes = new byte[fis.available()];
            }
            int i = 0;
            // The length test matters because reading into a zero-length array returns 0 rather
            // than -1, which would loop forever; an empty buffer sends no body at all.
            while( bytes.length > 0 && (i = fis.read(bytes)) != -1 )
            {
                bos.write(bytes, 0, i);
            }
            bos.flush();
            
            // Asking for the response completes the upload, and an HTTP error status throws here;
            // the body itself is discarded.
            InputStream in = connection.getInputStream();
            in.close();
        }
        catch(Exception ex)
        {
            throw new CommunicationException(ex.toString());
        }
        finally
        {
            try
            {
                if( bos != null ){
                    bos.close();
                }
                if( fis != null ){
                    fis.close();
                }
                closeConnection(connection);
            }
            catch(Exception exp)
            {
            }
        }
        return true;
    }

   /**
     * To perform a Read Operation
     */

    public DataObject read() throws CommunicationException {
        if( SPPRegionalSession.isUpgradeFailed )
        {
            throw new CommunicationException("Last Upgrade got failed so communication blocked");
        }
        if( SPPRegionalSession.haltCommunication )
        {
            throw new CommunicationException("Communication temporarily stopped during central details updation");
        }
        DataObject dataObject = null;
        HttpsURLConnection connection = null;
        ITOMObjectInputStream ois = null;
        try {
            connection = openConnection(normalUrlStr);
            if( connection == null )
            {
                return null;
            }
            connection.setRequestMethod("POST");
            connection.setRequestProperty("method", "Get");
            // The auth key always comes from DistributedProbeUtil, since there is no DataObject to
            // take it from.
            connection.setRequestProperty("authKey", DistributedProbeUtil.getAuthKey());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setConnectTimeout(60000);
            InputStream res = connection.getInputStream();
            byte[] byteArray = readBytesFromStream(res);
            if( byteArray != null ) {
                ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
                ois = new ITOMObjectInputStream(bis);
                ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
                Object object = ois.readObject();
                dataObject = (DataObject) object;
            }
        }
        catch(Exception e)
        {
            throw new CommunicationException( e.toString() );
        }
        finally {
            try
            {
                if( ois != null ) {
                    ois.close();
                }
                closeConnection(connection);
            }
            catch(Exception e) {
            }
        }
        // Null is returned when the server replies with an empty body.
        return dataObject;
    }

    /**
     * Never throws: an empty Properties means the probe was accepted, otherwise errMsg holds
     * serverType, a colon and a localized message, and "exception" holds the cause when one was
     * caught.
     */
    public Properties checkWebServerConnection(DataObject dObj,String serverType){
        Properties toRet = new Properties();
        InputStream content = null;
        BufferedReader in = null;
        ITOMObjectInputStream ois = null;
        ObjectOutputStream oos = null;
        HttpsURLConnection httpsUrlConnection = null;
        DataObject dataObj = null;
        String centralUrl = "https://"+serverAddress+":"+serverPort;
        try{
            // The server certificate is trusted before the request; a failure here is only
            // printed, and the handshake below then reports any certificate problem.
            OPMCertificateManager.getInstance().trustCertificateFromURL(centralUrl, true, EEProxyServerUtil.getInstance().isProxyEnabled());
        }
        catch(Exception e){
            e.printStackTrace();
        }
        try {
            // The request URL is rebuilt here, so the check works even when initialize was never
            // called.
            formReqURL();
            httpsUrlConnection = openConnection(normalUrlStr);
            if (httpsUrlConnection == null) {
                return null;
            }
            httpsUrlConnection.setRequestMethod("POST");
            httpsUrlConnection.setRequestProperty("authKey", DistributedProbeUtil.getAuthKey());
            httpsUrlConnection.setRequestProperty("method", "Post");
            httpsUrlConnection.setRequestProperty("Content-Type", "application/octet-stream");
            oos = new ObjectOutputStream(httpsUrlConnection.getOutputStream());
            oos.writeObject(dObj);
            oos.flush();
            InputStream res = httpsUrlConnection.getInputStream();
            if (httpsUrlConnection.getHeaderField("SERVER_ROLE") != null && httpsUrlConnection.getHeaderField("SERVER_ROLE").equals("STANDBY")) {
                throw new Exception("Server in standby mode");
            }
            byte[] byteArray = readBytesFromStream(res);
            if( byteArray != null ) {
                ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
                ois = new ITOMObjectInputStream(bis);
                ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
                Object object = ois.readObject();
                dataObj = (DataObject)object;
            }
            if(dataObj != null){
                Element root = dataObj.getElementData();
                Element ele = XmlParseUtil.getFirstChild(root);
                // The first child of the reply's root element must carry isValidProbe="true"; any
                // other value, or no such attribute, is reported as unreachable.
                String isValidProbe = ele.getAttribute("isValidProbe");
                if(!"true".equals(isValidProbe)){
                    toRet.put("errMsg", serverType+":"+NmsUtil.GetString("webclient.settings.probe.unreachable"));
                }
            }
            else{
                // An empty reply is also treated as unreachable.
                toRet.put("errMsg", serverType+":"+NmsUtil.GetString("webclient.settings.probe.unreachable"));
            }
        }
        catch (UnknownHostException e) {
            toRet.put("errMsg", serverType+":"+NmsUtil.GetString("UnableToStartMessage_inetaddress_not_resolved"));
            toRet.put("exception", e);
            e.printStackTrace();
        }
        catch(SSLHandshakeException ex){
            toRet.put("errMsg", serverType+":"+NmsUtil.GetString("webclient.settings.probe.certissue"));
            toRet.put("exception", ex);
            ex.printStackTrace();
        } 
        catch (Exception e) {
            toRet.put("errMsg", serverType+":"+NmsUtil.GetString("webclient.settings.probe.unreachable"));
            toRet.put("exception", e);
            e.printStackTrace();
        }
        finally {
            try
            {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // others close and the connection disconnect.
                if( ois != null ) {
                    ois.close();
                }
            }
            catch(Exception e) {
            }
            try
            {
                if( oos != null ) {
                    oos.close();
                }
            }
            catch(Exception e) {
            }
            try{
                closeConnection(httpsUrlConnection);
            }
            catch(Exception exp)
            {
            }
        }
        return toRet;
    }

    public void shutdown() throws CommunicationException {
        
    }
    
    private void closeConnection(HttpsURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
            conn = null;
        }
    }

    private void formReqURL() throws CommunicationException{
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("https://");
            sb.append(serverAddress);
            sb.append(":");
            sb.append(serverPort);
            sb.append(normalServlet);
        }
        catch(Exception e){
            throw new CommunicationException(e.getMessage());
        }
        normalUrlStr = sb.toString();
    }

    private void formArchiveURL() throws CommunicationException{
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("https://");
            sb.append(serverAddress);
            sb.append(":");
            sb.append(serverPort);
            sb.append(archiveServlet);
        }
        catch(Exception e){
            throw new CommunicationException(e.getMessage());
        }
        archiveURLStr = sb.toString();
    }

    /**
     * Reads one byte at a time until end of stream, boxing each in the list, so a 3-byte body
     * becomes a 3-element array. An empty stream gives null, which the callers treat as no reply.
     * Read errors are rethrown unchecked, and each caller's catch of Exception turns them into its
     * own error.
     */
    private byte[] readBytesFromStream(InputStream is) {
        ArrayList byteList = new ArrayList();
        try {
            int c;
            while ((c = is.read()) != -1) {
                byteList.add( new Byte( (byte) c ) );
            }
            if( byteList.isEmpty() )
            {
                return null;
            }
            byte []bytes = new byte[byteList.size()];
            for( int i = 0 ; i < bytes.length ; i++ )
            {
                bytes[i] = (Byte) byteList.get(i);
            }
            return bytes;
        }
        catch(Exception ex ) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    private void readAndWriteTheIS( InputStream is ) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            br.close();
        }
        catch( Exception ex ) {
            System.err.println("Exception while reading the XML "+ex);
        }
    }

}
