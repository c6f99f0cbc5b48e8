/*
 * Acts as the probe-side client of EEUpgradeServlet and as a set of file helpers. init must run
 * first, because it sets the central host, port and protocol, the probe's identity and the shared
 * logger that every send uses. sendDataToCentral opens a POST through getConnection, which adds
 * the identity and requestType headers the servlet checks, then streams either a zip file or one
 * serialized object. The helpers zip files by base name, list files whose names match a regex, and
 * find a downloaded PPM in SUM_DIR by size and checksum.
 */
package com.me.opmanager.itomee.fw.sum;

import com.me.opmanager.extranet.remote.communication.fw.EEProxyServerUtil;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class RegionalSUMUtil {

    /**
     * The instance is created lazily, and getInstance is synchronized so that concurrent first
     * calls get the same object.
     */
    private static RegionalSUMUtil utilObject = null;
    private String centralHost;
    private String centralProtocol;
    private String probeName;
    private String authKey;
    private String probeID;
    private int centralPort;
    /**
     * The logger is static and is set through setLogger, so the last init call decides it for
     * every caller.
     */
    private static Logger logger = null;

    public static synchronized RegionalSUMUtil getInstance() {
        return utilObject = utilObject ==null ? new RegionalSUMUtil():utilObject;
    }

    /**
     * Values are cast as they are read, so centralPort must be stored as an Integer object; a
     * String value throws ClassCastException. probeName must be set, because getConnection
     * URL-encodes it.
     */
    public void init(Properties initProps) throws Exception {
        this.centralHost = (String) initProps.get("centralHost");
        this.centralPort = (Integer) initProps.get("centralPort");
        this.centralProtocol = (String) initProps.get("centralProtocol");
        this.authKey = (String) initProps.get("authKey");
        this.probeName = (String) initProps.get("probeName");
        this.probeID = (String) initProps.get("probeID");
        setLogger((String)initProps.get("loggerName"));
    }
    
    private void setLogger(String logger) {
        this.logger = Logger.getLogger(logger);
        this.logger.info("SUMUtil class initilaized successfully");
    }
    
    /**
     * Builds a fresh archive at zipFileName from the listed paths. Each entry is named by its
     * source file's base name only.
     */
    public void zipFiles(List filesTobeZipped, String zipFileName) {
        File f = new File(zipFileName);
        if(f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            byte[] buffer = new byte[1024];
            fos = new FileOutputStream(zipFileName);
            ZipOutputStream zos = new ZipOutputStream(fos);
            for(int i=0;i<filesTobeZipped.size();i++) {
                File srcFile = new File((String)filesTobeZipped.get(i));
                fis = new FileInputStream(srcFile);
                // Two sources with the same base name give a duplicate entry name; putNextEntry
                // then throws ZipException, the catch prints it and no further files are added.
                zos.putNextEntry(new ZipEntry(srcFile.getName()));
                int length;
                while ((length = fis.read(buffer)) > 0) {
                    zos.write(buffer, 0, length);
                }
                zos.closeEntry();
                fis.close();
            }
            // Closing the ZipOutputStream writes the archive's closing records and closes fos.
            zos.close();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        } finally {
            try{ if(fos != null) {fos.close();}}catch(Exception ex){}
            try{ if(fis != null) {fis.close();}}catch(Exception ex){}
        }
        
    }

    /**
     * Sends a single object. The servlet reads it as a Properties status, so data must be a
     * Properties for it to be applied.
     */
    public void sendDataToCentral(Object data) {
        sendDataToCentral(data, false, null, null);
    }
    public void sendDataToCentral(Object data, boolean isFile, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileInputStream fis = null;
        HttpURLConnection urlc = null;
        ObjectOutputStream oos = null;
        logger.info("Sending data to Central");
        try {
            
            Properties requestProp = new Properties();
            String operationParam = "";
            // File mode sends the application/zip content type and a fileName header, which the
            // servlet needs in order to store the upload. Object mode uses octet-stream so the
            // servlet takes its deserializing branch.
            if(isFile) {
                operationParam = "?operation=file";
                requestProp.put("Content-Type", "application/zip");
                requestProp.put("fileName", fileName);
            } else {
                operationParam = "?operation=object";
                requestProp.put("Content-Type", "application/octet-stream");
            }
            // requestType "2" sends both modes to the servlet's status handler.
            requestProp.put("requestType", SUMConstants.STATUS_DATA_TRANSFER);
            urlc  = getConnection(SUMConstants.PPMDOWNLOADSERVELET+operationParam, requestProp);
            if (urlc == null) {
                logger.info("Failed to establish with central server. connection made is null");
                throw new Exception(
                    "Unable to connect to Smart Update Manager Server. The URLConnection is null");
            }
            if(isFile) {
                logger.info("Sending file to Central");
                bos = new BufferedOutputStream(urlc.getOutputStream());
                // The file is read from filePath plus fileName, but only fileName is sent as the
                // stored name.
                fis = new FileInputStream(filePath+File.separator+fileName);
                byte[] bytes = new byte[1024];
                int i = 0;
                while ((i = fis.read(bytes)) != -1) {
                    bos.write(bytes, 0, i);
                }
                bos.flush();
                // Asking for the input stream sends the request and waits for the reply; the body
                // is discarded, and an HTTP error status surfaces as an IOException that is logged
                // below.
                InputStream in = urlc.getInputStream();
                in.close();
                return;
            } else {
                logger.info("Sending status to  Central");
                oos = new ObjectOutputStream(urlc.getOutputStream());
                oos.writeObject(data);
                oos.flush();
                InputStream in = urlc.getInputStream();
                in.close();
                return;
            }
        } catch (Exception ex) {
            // Errors are logged and not rethrown, so a caller cannot tell a failed send from a
            // successful one.
            logger.log(Level.SEVERE, "##### Error while contacting Central", ex);
            ex.printStackTrace();
        }
        finally{
            try{
                if (bos!=null){
                    try{
                        bos.close();
                    }catch(Exception e){}
                }
                if(fis !=null){
                     try{
                       fis.close();
                     }catch(Exception e){}
                }
                if(oos !=null){
                    try{
                      oos.close();
                    }catch(Exception e){}
                }
            }catch(Exception e){}
      }
    }

    /**
     * Opens a POST connection carrying the identity headers the servlet checks. The entries in
     * requestProp are applied last, so a Content-Type among them replaces the text/plain default.
     */
    public HttpURLConnection getConnection(String urlPath, Properties requestProp) throws Exception {
        HttpURLConnection urlc = getConnection(urlPath);
            urlc.setDoInput(true);
            urlc.setDoOutput(true);
            urlc.setRequestMethod("POST");
            urlc.setRequestProperty("Content-Type", "text/plain");
            // The name is URL-encoded in UTF-8 to match the decode in EEUpgradeServlet.
            urlc.setRequestProperty("probeName", URLEncoder.encode(probeName, "UTF-8"));
            urlc.setRequestProperty("authKey", authKey);
            urlc.setRequestProperty("probeID", probeID);
            EEProxyServerUtil.getInstance().setProxyAuthorizationHeader(urlc);
            if (requestProp != null && !requestProp.isEmpty()) {
                Iterator itr = requestProp.keySet().iterator();
                while(itr.hasNext()) {
                    String key = (String)itr.next();
                    urlc.setRequestProperty(key, (String)requestProp.get(key));
                }
            }
        return urlc;
    }

    /**
     * Builds the URL from the values set by init. Only the exact string "https" selects TLS;
     * "HTTPS" or any other value gives plain http.
     */
    public  HttpURLConnection getConnection(String urlPath) throws Exception {
        URL url;
        try {
            if (centralProtocol.equals("https")) {
                url = new URL("https", centralHost, centralPort, urlPath);
            } else {
                url = new URL("http", centralHost, centralPort, urlPath);
            }
        } catch (Exception ie) {
            throw new Exception(ie.toString());
        }
        if (url == null) {
            throw new Exception("Unable to connect to PPM Download Manager Server.The URL is null");
        }
        HttpURLConnection urlc = null;
        HttpsURLConnection httpsurlc = null;
        if (centralProtocol.equals("https")) {
            // Both branches open through the proxy from EEProxyServerUtil, and whichever
            // connection was opened is returned.
            httpsurlc = (HttpsURLConnection) url.openConnection(EEProxyServerUtil.getInstance().getProxy());
        }else {
            urlc = (HttpURLConnection) url.openConnection(EEProxyServerUtil.getInstance().getProxy());
        }
        return urlc==null?httpsurlc:urlc;
    }

    /**
     * Accepts only regular files, never directories, and String.matches must match the whole name,
     * not just part of it.
     */
    public  FileFilter getFileFilterForRegex(final String regex) {
        return new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.isFile()) {
                    String file = pathname.getName();
                    if (file.matches(regex)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
    
    /**
     * Returns the absolute paths of the matching files; a directory that does not exist gives an
     * empty list, and exceptions are printed.
     */
    public List getList(String regex, String directory)
    {
        List fileLists = new ArrayList();
        File dir = null;
        try
        {
            dir = new File(directory);
            if (dir.exists()) {
                FileFilter fileFilter = RegionalSUMUtil.getInstance().getFileFilterForRegex(regex);
                
                File[] fileList = dir.listFiles(fileFilter);
                Arrays.stream(fileList).forEach((file) -> {
                    fileLists.add(file.getAbsolutePath());
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return fileLists;
    }
    
    /**
     * Finds a PPM in SUM_DIR whose size equals ppmSize and whose checksum validates, and returns
     * its name or null. For example, with ppmSize 500, a 600-byte file is deleted, a 500-byte file
     * is checked with validatePPM, and a 300-byte file is left untouched.
     */
    public String getPPMName(String checkSum, String ppmSize) {
        String fileName = null;
        try {
            long size = Long.parseLong(ppmSize);
            File dir = new File(SUMConstants.SUM_DIR);
            FileFilter fileFormat = RegionalSUMUtil.getInstance().getFileFilterForRegex(SUMConstants.PPM_REGEX);
            File[] fileList = dir.listFiles(fileFormat);
            for(File currFile : fileList) {
                if (currFile.length() > size) {
                    currFile.delete();
                } else if(currFile.length() == size) {
                    fileName = currFile.getName();
                    if(SUMUtil.getInstance().validatePPM(fileName, checkSum)) {
                        return fileName;
                    }
                }
            }
        } catch (Exception ex) {
            // A non-numeric ppmSize or any listing error lands here and the method returns null.
            logger.log(Level.SEVERE, "Error occurred while get file name for upgrade", ex);
        }
        return null;
    }
}
