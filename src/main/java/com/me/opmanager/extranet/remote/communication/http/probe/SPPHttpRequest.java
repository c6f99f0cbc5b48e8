/*
 * Carries serialized DataObject traffic between a probe and the central server over HTTP POST. The
 * constructor only stores the host and port; initialize builds the two servlet URLs that write,
 * read and postArchives use, so it must run first. checkWebServerConnection rebuilds the normal
 * URL itself. Each call opens a new connection with a URL-encoded regionID header and an authKey
 * header, reads the whole reply into memory, and deserializes it as a DataObject. write, read and
 * postArchives refuse to run while SPPRegionalSession.isUpgradeFailed is set and rethrow failures
 * as CommunicationException. checkWebServerConnection reports failures through the Properties it
 * returns instead.
 */
package com.me.opmanager.extranet.remote.communication.http.probe;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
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
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

import org.w3c.dom.Element;

public class SPPHttpRequest implements SPPRegionalCommIfc {

    private String normalServlet = "/servlet/com.me.opmanager.extranet.remote.communication.fw.fe.RegionalListener";//NoLogging

    private String archiveServlet = "/servlet/com.me.opmanager.extranet.remote.communication.fw.fe.FileCollector";//NoLogging
	
    private String serverAddress = null;

    private int serverPort = -1;

    /**
     * Stays null until formReqURL runs, through initialize or checkWebServerConnection.
     */
    private String normalUrlStr = null;

    private String archiveURLStr = null;

    
    public SPPHttpRequest(String serverAddress, int port){
        this.serverAddress = serverAddress;
        this.serverPort = port;
    }

    public boolean initialize(Properties params) throws CommunicationException {
        formReqURL();
        formArchiveURL();
        return true;
    }

    private HttpURLConnection openConnection (String urlStr) throws Exception {
        URL urlObj = new URL (null, urlStr, new DefaultURLStreamHandlerFactory().createURLStreamHandler("http"));
        HttpURLConnection connection = (HttpURLConnection)urlObj.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // The region ID is URL-encoded as UTF-8 before going into the header. Output is enabled on
        // every connection, including the one read uses, which writes no body.
        connection.setRequestProperty("regionID", URLEncoder.encode(NOCServerCommAPI.getInstance().getRegionID(), "UTF-8"));
        return connection;
    }

    public DataObject write (DataObject dataObject) throws CommunicationException {
    	if(SPPRegionalSession.isUpgradeFailed){
    		throw new CommunicationException("Last Upgrade got failed so communication blocked");
    	}
    	// When the auth key is missing it is written into the caller's DataObject, so the object
    	// sent is also modified for the caller.
    	if(dataObject.getAuthKey()==null)
    		dataObject.setAuthKey(DistributedProbeUtil.getAuthKey());
        String key = dataObject.getAuthKey();
        DataObject dataObj = null;
        String url = normalUrlStr;
        ITOMObjectInputStream ois = null; 
        HttpURLConnection connection = null;
        try {
            connection = openConnection(url);
            if(connection == null)
        	return null;
            connection.setRequestMethod("POST");
            if (key != null)
            {
                connection.setRequestProperty("authKey",key);
            }
            connection.setRequestProperty("method", "Post");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // The object is fully written and the stream closed before getInputStream, which
            // completes the request and waits for the reply.
            ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
            oos.writeObject(dataObject);
            oos.flush();
            oos.close();
            InputStream res = connection.getInputStream(); 
            // The SERVER_ROLE header can only be checked once the response has arrived. A STANDBY
            // reply is treated as a failure even if it carries a body.
            if(connection.getHeaderField("SERVER_ROLE")!=null && connection.getHeaderField("SERVER_ROLE").equals("STANDBY")){
        	throw new Exception("Server in standby mode");
            }
            byte[] byteArray = readBytesFromStream(res);
            // An empty reply body yields null here, so write returns null instead of throwing.
            if(byteArray != null){
        	ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        	ois = new ITOMObjectInputStream(bis);
        	ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
        	Object object = ois.readObject();
                dataObj = (DataObject) object;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            // ex.toString() keeps the original exception class name in the message.
            throw new CommunicationException(ex.toString());
        }finally{
        	try{
        		if(ois != null)
        			ois.close();
        		closeConnection(connection);
        	}catch(Exception e){}
        }
        return dataObj;
    }

    public boolean postArchives (File archiveFile) throws CommunicationException {
    	if(SPPRegionalSession.isUpgradeFailed){
    		throw new CommunicationException("Last Upgrade got failed so communication blocked");
    	}
        HttpURLConnection connection = null;
        BufferedOutputStream bos = null;
        InputStream fis = null;
        try {
                String url = archiveURLStr ;
                connection  = openConnection(url);
                if(connection == null)
            	return false;
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/zip");                          
                // Only the file name is sent and used. The bytes come from the
                // communication/archivedata/archives folder under that name, not from
                // archiveFile's own path.
                connection.setRequestProperty("FILENAME", archiveFile.getName());
                connection.setRequestProperty("authKey", DistributedProbeUtil.getAuthKey());
                // Connects time out after 60 seconds; no read timeout is set for the upload.
                connection.setConnectTimeout(60000);
                bos = new BufferedOutputStream(connection.getOutputStream());
                String fileName = FileHandler.getFilePath("communication/archivedata/archives/"+archiveFile.getName());
                FileHandler archiveFileHandle = new FileHandler(fileName);
                fis = archiveFileHandle.getInputStream();                            	                    
                byte[] bytes = null;
                // Storage type 2 sizes the buffer from the handle's length; otherwise available()
                // is used. For example, a 5000-byte file gives a 5000-byte buffer, and the loop
                // writes whatever count each read returns. A zero-length buffer skips the loop, so
                // an empty body is posted.
                if(FileHandler.getFileStorageType() == 2)
                {
                	bytes = new byte[(int)archiveFileHandle.length()];
                }
                else
                {
                	bytes = new byte[fis.available()];
                }
                int i=0;
                while (bytes.length > 0 && (i = fis.read(bytes)) != -1) {
            	bos.write(bytes,0,i);
                }
                bos.flush();
                // Opening the input stream sends the upload and waits for the reply.
                // HttpURLConnection throws on an error status, so any non-error reply counts as
                // success and its content is ignored.
                InputStream in = connection.getInputStream();
                in.close();
        } catch (Exception ex) {
            throw new CommunicationException(ex.toString());
        }finally{
        	try{
        		if(bos != null)
        			bos.close();
        		if(fis != null)
        			fis.close();
        		closeConnection(connection);
        	}
        	catch(Exception e){
        		
        	}
        }
        return true;
    }
    
    public DataObject read() throws CommunicationException {
    	if(SPPRegionalSession.isUpgradeFailed){
    		throw new CommunicationException("Last Upgrade got failed so communication blocked");
    	}
        DataObject dataObject = null;
        HttpURLConnection connection = null;
        ITOMObjectInputStream ois = null;
        try {
            connection = openConnection(normalUrlStr);
            if(connection == null)
        	return null;
            connection.setRequestMethod("POST"); 
            // The request is still a POST but has no body. It differs from write only in the "Get"
            // method header.
            connection.setRequestProperty("method", "Get");
            connection.setRequestProperty("authKey", DistributedProbeUtil.getAuthKey());                     
            connection.setRequestProperty("Content-Type", "application/octet-stream");                     
            
            InputStream res = connection.getInputStream();
            byte[] byteArray = readBytesFromStream(res);
            // When the server sends an empty body, read returns null.
            if(byteArray != null){
        	ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        	ois = new ITOMObjectInputStream(bis);
        	ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
        	Object object = ois.readObject();
        	dataObject = (DataObject) object;
               
            }
            
        } catch(Exception e) {
            throw new CommunicationException(e.toString());
        }
        finally {
        	try{
        		if(ois != null){
        			ois.close();
        		}
        		closeConnection(connection);
        	}catch(Exception e){}
            
        }
        return dataObject;
    }
    
    /**
     * Returns empty Properties when the reply's first child element has isValidProbe set to
     * "true". Otherwise errMsg holds serverType, a colon and a localized message, and exception is
     * also set when one was thrown.
     */
    public Properties checkWebServerConnection(DataObject dObj,String serverType) {
        Properties toRet = new Properties();
        InputStream content = null;
        BufferedReader in = null;
        ITOMObjectInputStream ois = null;
        ObjectOutputStream oos = null;
        HttpURLConnection connection = null;
        DataObject dataObj = null;
        try {
        	try {
				// Rebuilding the URL here lets this check run on an instance whose initialize was
				// never called.
				formReqURL();
				connection = openConnection(normalUrlStr);
	            if(connection == null)
	        	return null;
	            connection.setRequestMethod("POST");
	            connection.setRequestProperty("authKey", DistributedProbeUtil.getAuthKey());                         
	            connection.setRequestProperty("method", "Post");  
	            connection.setRequestProperty("Content-Type", "application/octet-stream");                     
            
	            oos = new ObjectOutputStream(connection.getOutputStream());
	            oos.writeObject(dObj);
	            oos.flush(); 
	    		InputStream res = connection.getInputStream();	    			    		
	    		if(connection.getHeaderField("SERVER_ROLE")!=null && connection.getHeaderField("SERVER_ROLE").equals("STANDBY")){
	    			throw new Exception("Server in standby mode");
	            }
	            byte[] byteArray = readBytesFromStream(res);
	            if(byteArray != null){
	        	ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
	        	ois = new ITOMObjectInputStream(bis);
	        	ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
	            Object object = ois.readObject();
	            dataObj = (DataObject) object;
	            }    
	            if (dataObj != null) {
	                // A reply with no root or first child element causes an exception here, which
	                // the generic catch reports as unreachable.
	                Element root = dataObj.getElementData();
	                Element ele = XmlParseUtil.getFirstChild(root);
	                String isValidProbe = ele.getAttribute("isValidProbe");
	                if ("true".equals(isValidProbe)) {
	                }
	                else {
	                    toRet.put("errMsg", serverType+":"+NmsUtil.GetString("webclient.settings.probe.unreachable"));
	                }
	            }
	            else {
	                toRet.put("errMsg", serverType+":"+NmsUtil.GetString("webclient.settings.probe.unreachable"));
	            }
			} catch (UnknownHostException e) {
				toRet.put("errMsg",serverType+":"+NmsUtil.GetString("UnableToStartMessage_inetaddress_not_resolved"));
	    		toRet.put("exception",e);
	    		e.printStackTrace();
			} catch (Exception e) {
				toRet.put("errMsg",serverType+":"+NmsUtil.GetString("webclient.settings.probe.unreachable"));
	    		toRet.put("exception",e);
	    		e.printStackTrace();
			}
        }
    	finally {
    		// Each close has its own try so that one failure does not skip the remaining cleanup.
    		try{
    			if(ois != null){
    				ois.close();
    			}
    		}catch(Exception e){}
    		try{
    			if(oos != null){
    				oos.close();
    			}
    		}catch(Exception e){}
            try {
                closeConnection(connection);
            }
            catch (Exception e) {
            }
           
        }
        return toRet;
    }

    public void shutdown() throws CommunicationException {
    }
    
    /**
     * Ignores null so finally blocks can call it when opening the connection failed.
     */
    private void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    private void formReqURL() throws CommunicationException {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("http://");//NoLogging
            sb.append(this.serverAddress);
            sb.append(":");//NoLogging
            sb.append(this.serverPort);
            sb.append(this.normalServlet);
        } catch (Exception e) {
            throw new CommunicationException(e.getMessage());
        }
        this.normalUrlStr = sb.toString();
    }

    /**
     * Same pattern as formReqURL but ends with the FileCollector servlet path.
     */
    private void formArchiveURL() throws CommunicationException {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("http://");//NoLogging
            sb.append(this.serverAddress);
            sb.append(":");//NoLogging
            sb.append(this.serverPort);
            sb.append(this.archiveServlet);
        } catch (Exception e) {
            throw new CommunicationException(e.getMessage());
        }
        this.archiveURLStr = sb.toString();
    }

    private void readAndWriteTheIS (InputStream is) {
	try {
	    BufferedReader br = new BufferedReader (new InputStreamReader(is));
	    String line = null;
	    br.close();
	}catch(Exception ex) {
	    System.err.println("Exception while reading the XML "+ex);
	}
    }
    /**
     * Reads one byte at a time until end of stream and boxes each into the list. An empty stream
     * returns null, which callers treat as no reply object. The stream is left open here.
     */
    private byte[] readBytesFromStream(InputStream is){
    	ArrayList byteList = new ArrayList();
    	int c;
    	try{
    	while( (c=is.read()) != -1 ){
    		byteList.add(new Byte((byte)c));
    	}
    	if(byteList.isEmpty())
    		return null;
    	byte[] bytes = new byte[byteList.size()];
    	for(int i=0 ; i<bytes.length ; i++){
    		bytes[i] = (Byte) byteList.get(i);
    	}
    	return bytes;
    	}catch(Exception ex){
    		ex.printStackTrace();
    		// Read errors become a RuntimeException, which each caller's catch(Exception) turns
    		// into a CommunicationException or an errMsg.
    		throw new RuntimeException(ex);
    	}
    }

   

}
