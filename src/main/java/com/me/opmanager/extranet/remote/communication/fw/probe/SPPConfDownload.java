/*
 * Keeps local files and a central server in step through request and reply messages sent with
 * NOCServerCommAPI under number 13. An XML list, parsed into root from
 * FileConstants.NOCDOWNLOADS_XML, names each file with its server dir, its local dir under rootDir
 * and its name. downLoadFromNOC walks that list and sends one DownloadRequest per chosen entry
 * through downloadFiles and getFileFromServer. Replies arrive separately in setRequest, which
 * writes the received XML under rootDir or just acknowledges an upload, then sets downloadedFile
 * to release a fresh-start caller waiting in getFileFromServer. updateXmlWithUploadInfo marks
 * entries for upload, and dumpRoot writes the list back to its file; code that walks or edits root
 * synchronizes on it.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SPPConfDownload implements ModuleListener {

    /**
     * Single object built by getInstance; shutDown clears it, so the next getInstance builds and
     * registers a new object.
     */
    private static SPPConfDownload handle = null;
    /**
     * Set false when downLoadFromNOC starts and true only when its pass ends without an exception;
     * isDownloadComplete reports it.
     */
    private boolean downloadComplete = false;
    /**
     * Volatile because setRequest sets it while getFileFromServer polls it in a loop on the
     * requesting thread.
     */
    private volatile boolean downloadedFile = false;
    /**
     * Root element of the download list; stays null if parsing fails in initialize, and then
     * downLoadFromNOC returns an empty list and updateXmlWithUploadInfo returns false.
     */
    private Element root = null;
    /**
     * Base directory with '/' separators and a trailing '/', put in front of every local path.
     */
    private String rootDir = "";

    /**
     * <code>downloadFile</code> Holds the name of the xml file which contains
     * the file names and the destination dir
     */
    String downloadFile = "";

    /**
     * Synchronized so that two threads calling at once cannot each build and register an object.
     */
    public static synchronized SPPConfDownload getInstance() {
        if (handle == null) {
            handle = new SPPConfDownload();
        }
        return handle;
    }

    /**
     * Registers for replies, then normalises PureUtils.rootDir; on Windows, for example, "C:\app"
     * becomes "C:/app/".
     */
    private SPPConfDownload() {
        registerForResponse();
        rootDir = PureUtils.rootDir;
        rootDir = rootDir.replace(File.separatorChar, '/');
        if (!rootDir.endsWith("/")) {
            rootDir += "/";
        }
        initialize();
    }

    /**
     * A parse failure is only printed and leaves root null.
     */
    private void initialize() {
        downloadFile = FileConstants.NOCDOWNLOADS_XML;
        File file = new File(downloadFile);
        try {
            root = XmlParseUtil.getXmlDocument(file, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the private constructor, this one does not call registerForResponse, so replies reach
     * setRequest only if the caller registers the object itself.
     */
    public SPPConfDownload(String rmeDir) {
        rootDir = rmeDir;
        rootDir = rootDir.replace(File.separatorChar, '/');
        if (!rootDir.endsWith("/")) {
            rootDir += "/";
        }
        initialize();
    }

    /**
     * Registers under 13, the same number getModuleID returns and getFileFromServer sends with.
     */
    public void registerForResponse() {
        try {
            NOCServerCommAPI.getInstance().registerForNotification(13, this);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    public void setDownloadComplete(boolean completed) {
        downloadComplete = completed;
    }

    /**
     * Returns the destination names of entries whose download request was sent. Entries marked
     * localUpdate="true" are uploaded on every pass, while other entries are downloaded only when
     * freshStart is true. For example, a non-fresh pass over one marked and one unmarked entry
     * sends just the upload and returns an empty list.
     */
    public synchronized ArrayList downLoadFromNOC(boolean freshStart) {
        ArrayList toReturn = new ArrayList();
        try {
            downloadComplete = false;
            boolean dumpFile = false;
            if (root != null) {
                synchronized (root) {
                    NodeList child = root.getChildNodes();
                    for (int i = 0; i < child.getLength(); i++) {
                        Node childNode = child.item(i);
                        if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element elt = (Element) childNode;
                            String nocPath = elt.getAttribute("nocDir").trim();
                            String regPath = elt.getAttribute("regionDir").trim();
                            String fileName = elt.getAttribute("fileName").trim();
                            String destFileName = elt.getAttribute("destFileName").trim();
                            String localUpdateStr = elt.getAttribute("localUpdate").trim();
                            boolean localUpdate = false;
                            // An entry without destFileName is saved under its fileName.
                            if (destFileName.equals("")) {
                                destFileName = fileName;
                            }
                            // Any marked entry makes this pass rewrite the list file afterwards.
                            if (localUpdateStr.equalsIgnoreCase("true")) {
                                localUpdate = true;
                                dumpFile = true;
                            }
                            else if (freshStart == false) {
                                continue;
                            }

                            if (downloadFiles(nocPath, regPath, fileName, destFileName, localUpdate, freshStart)) {
                                if (!localUpdate) {
                                    toReturn.add(destFileName);
                                }
                                else {
                                    // A sent upload clears its mark so the next pass does not send
                                    // it again; dumpRoot below persists the change.
                                    elt.setAttribute("localUpdate", "false");
                                }
                            }
                        }
                    }
                    // The list is rewritten once per pass whenever an entry was marked, even if
                    // its send failed; in that case its mark is still "true" and is written back
                    // unchanged.
                    if (dumpFile) {
                        dumpRoot();
                    }
                }
            }
            downloadComplete = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * Example: nocPath "conf", regPath "conf/x" and rootDir "/opt/app/" give source "conf/" and
     * destination "/opt/app/conf/x/". Synchronized on this object, as downLoadFromNOC is, which
     * calls it while already holding the lock.
     */
    public synchronized boolean downloadFiles(String nocPath, String regPath, String fileName,
            String destFileName, boolean localUpdate, boolean freshStart) {
        try {
            StringBuffer noc = new StringBuffer(nocPath);
            if (!nocPath.endsWith("/")) {
                noc.append("/");
            }
            StringBuffer reg = new StringBuffer(50);
            reg.append(rootDir);
            reg.append(regPath);
            if (!regPath.endsWith("/")) {
                reg.append("/");
            }
            // Cleared before sending so that a true left by an earlier reply cannot end the
            // fresh-start wait early.
            downloadedFile = false;
            return getFileFromServer(noc.toString(), reg.toString(), fileName, destFileName, localUpdate, freshStart);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a DownloadRequest document holding one Element child that carries the names and
     * paths, and returns whether it was sent. The local root hides the field of the same name.
     */
    private boolean getFileFromServer(String src, String dest, String fileName,
            String destFileName, boolean localUpdate, boolean freshStart) {
        Element root = null;
        try {
            Document doc = XmlParseUtil.createNewDocument();
            root = doc.createElement("DownloadRequest");
            root.setAttribute("regionID", NOCServerCommAPI.getInstance().getRegionID());
            doc.appendChild(root);
            Element request = doc.createElement("Element");
            request.setAttribute("downloadRequest", "true");
            request.setAttribute("warmstart", "false");
            request.setAttribute("notificationType", String.valueOf(13));
            request.setAttribute("destFileName", destFileName);
            request.setAttribute("fileName", fileName);
            request.setAttribute("nocPath", src);
            request.setAttribute("probePath", dest);

            if (localUpdate) {
                request.setAttribute("localUpdate", "true");
                // dest already holds rootDir and a trailing '/', so this is the full path of the
                // local file, using fileName rather than destFileName.
                String xmlName = dest + fileName;
                File file = new File(xmlName);
                String dtdname = XmlParseUtil.getDTDName(file);
                if (dtdname != null) {
                    request.setAttribute("dtdName", dtdname);
                }
                Element rootnode = XmlParseUtil.getXmlDocument(file, false);
                if (rootnode != null) {
                    // The whole local file is copied into the request, so the upload carries the
                    // file's content rather than just its name.
                    Element toAppend = (Element) rootnode.cloneNode(true);
                    Node n = doc.importNode(toAppend, true);
                    request.appendChild(n);
                }
            }
            else {
                request.setAttribute("localUpdate", "false");
            }
            root.appendChild(request);
            DataObject dataObject = DataObjectUtil.getDataObject(root);
            
            // If the first send fails it is tried once more with 1 as the last argument; the
            // result is true when either send succeeds.
            boolean sendStatus = NOCServerCommAPI.getInstance().sendData(dataObject, 13, 0);
            if (!sendStatus) {
                sendStatus = NOCServerCommAPI.getInstance().sendData(dataObject, 13, 1);
            }
            // On a fresh start, when the request was sent, the caller blocks here until setRequest
            // sets downloadedFile; there is no timeout, so if no reply ever arrives this loop never exits.
            while ((!downloadedFile) && (freshStart) && (sendStatus)) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
            return sendStatus;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * <code>setRequest()</code> method of ModuleListener Interface. The
     * SPPConfDownload Object receives the request for data download from NOC
     * Server. On receiving the data it writes them into the destination dir
     */
    @Override
    public void setRequest(DataObject dataObject) {
        // Replies of data type 0 are dropped without setting downloadedFile.
        if (dataObject.getDataType() == 0) {
            return;
        }
        Element elt = dataObject.getElementData();
        // The reply's first child carries attributes echoing the request; the first child of that
        // element is the file's root element.
        Element fileDoc = XmlParseUtil.getFirstChild(elt);
        try {
            String localUpdate = fileDoc.getAttribute("localUpdate");
            String fileName = fileDoc.getAttribute("fileName");
            // An upload acknowledgement writes nothing; it only releases the waiting caller.
            if ((localUpdate != null) && (localUpdate.equals("true"))) {
                downloadedFile = true;
                DistributedLogManager.DISTOUT.log("Uploaded file : " + fileName + " to Central Server", 1);
                return;
            }

            // a reply with a message brings no file (the Central Server has none to send): nothing is written
            String message = fileDoc.getAttribute("message");
            if (!message.equals("")) {
                DistributedLogManager.DISTERR.log("File " + fileName + " not downloaded from Central Server : " + message, 1);
                downloadedFile = true;
                return;
            }
            String probePath = fileDoc.getAttribute("probePath");
            String destFileName = fileDoc.getAttribute("destFileName");
            String dtdname = fileDoc.getAttribute("dtdName");
            String encoding = fileDoc.getAttribute("encoding");
            String isLicenseDownload = fileDoc.getAttribute("isLicenseDownload");
            // The output path joins rootDir with the reply's probePath and destFileName.
            String dir = rootDir + probePath + destFileName;
            Element fileDocs = XmlParseUtil.getFirstChild(fileDoc);
            Document doc = XmlParseUtil.createNewDocument();
            if (doc == null) {
                return;
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();

            DOMImplementation domImpl = doc.getImplementation();
            // A DOCTYPE is written only for a dtdName that is not blank, and that name is used as
            // its system id.
            if ((dtdname != null) && (dtdname != "") && (!dtdname.equals("") && (!dtdname.equals(" ")))) {
                DocumentType doctype = domImpl.createDocumentType("doctype", null, dtdname);
                if (doctype.getPublicId() != null) {
                    transformer.setOutputProperty(
                            OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
                }
                transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
                        doctype.getSystemId());
            }

            if (fileDocs != null) {
                // Adopting and then appending moves the received element into the new document;
                // without content an empty document is written.
                doc.adoptNode(fileDocs);
                doc.appendChild(fileDocs);
            }

            // For a licence, a temp_license directory under rootDir is created and the target file
            // is created ahead of time if it lies under rootDir. Errors here are only printed, and
            // the write below still goes ahead.
            if (isLicenseDownload != null && isLicenseDownload.equalsIgnoreCase("true")) {
                // Create Directory here
                try {
                    File licenseDir = new File(rootDir + "temp_license");
                    if (!licenseDir.isDirectory()) {
                        licenseDir.mkdirs();
                    }

                    // On non-Windows systems, turn backslashes in the path into forward slashes
                    if (System.getProperty("os.name").toLowerCase().indexOf("win") == -1) {
                        dir = dir.replace('\\', '/');
                    }
                    File licenseFile = new File(dir);
                    if (isUnderRootDir(dir) && !licenseFile.exists()) {
                        licenseFile.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // A path that resolves outside rootDir throws; the catch below prints the error,
            // nothing is written, and downloadedFile is still set.
            if (!isUnderRootDir(dir)) {
                throw new IOException("Destination path is outside of the root directory : " + dir);
            }
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(dir);
            // A blank or missing encoding falls back to ISO-8859-1.
            if (encoding != null && !encoding.trim().equals("")) {
                transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            }
            else {
                transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            }
            transformer.transform(source, result);
            DistributedLogManager.DISTOUT.log("Downloaded file : " + fileName + " from Central Server to " + dir, 1);

            if (isLicenseDownload != null && isLicenseDownload.equalsIgnoreCase("true")) {

                final String licenseFileName = destFileName;

                // The licence is applied on its own thread after the file is written, so
                // setRequest sets downloadedFile without waiting for applyLicense.
                Thread licenseApplyThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            LicenseQueryUtil.getInstance().applyLicense(licenseFileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                licenseApplyThread.start();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a normal write and after any caught exception, so a waiting fresh-start
        // caller is released even when the write failed.
        downloadedFile = true;
    }

    /**
     * Canonical paths resolve "." and "..": with rootDir "/opt/app/", the path "/opt/app/../etc/x"
     * becomes "/opt/etc/x" and returns false. Adding the separator keeps "/opt/app2/x" from
     * matching the base "/opt/app".
     */
    private boolean isUnderRootDir(String path) throws IOException {
        String base = new File(rootDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * <code>dumpRoot()</code> Will dump the root Element into the downloads
     * xml file, which lists the files marked for upload to the central
     * server. On a later download pass these entries are read again and the
     * files marked for local update are uploaded to the central server
     */
    private void dumpRoot() {
        // Adopting root moves the same element into a new document, so the field keeps pointing at
        // the live list. No output properties are set, so the rewritten file carries no DOCTYPE.
        Document doc = XmlParseUtil.createNewDocument();
        if (root != null) {
            doc.adoptNode(root);
            doc.appendChild(root);
            try {
                TransformerFactory tFactory = TransformerFactory.newInstance();
                Transformer transformer = tFactory.newTransformer();
                DOMSource source = new DOMSource(doc);
                StreamResult result = new StreamResult(new File(downloadFile));
                transformer.transform(source, result);

            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
    }

    /**
     * Marks the entry matching fileName, probePath and nocDir (stored values trimmed, arguments
     * not) so the next downLoadFromNOC pass uploads it. Returns true without rewriting the file if
     * the entry is already marked; otherwise it marks the entry, or adds a new one, and rewrites
     * the list.
     */
    public boolean updateXmlWithUploadInfo(String fileName, String probePath, String nocPath) {
        if (root == null) {
            return false;
        }
        synchronized (root) {
            Element updateInfo = null;
            NodeList child = root.getChildNodes();
            for (int i = 0; i < child.getLength(); i++) {
                Node childNode = child.item(i);
                if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element elt = (Element) childNode;
                    String noc_path = elt.getAttribute("nocDir").trim();
                    String reg_path = elt.getAttribute("regionDir").trim();
                    String file_name = elt.getAttribute("fileName").trim();
                    if (fileName.equals(file_name) && probePath.equals(reg_path) && nocPath.equals(noc_path))
                    {
                        if (elt.getAttribute("localUpdate").trim().equalsIgnoreCase("true")) {
                            return true;
                        }
                        updateInfo = elt;
                        break;
                    }
                }
            }
            if (updateInfo != null) {
                updateInfo.setAttribute("localUpdate", "true");
            }
            else {
                Document doc = root.getOwnerDocument();
                // New entries have no destFileName, so downLoadFromNOC falls back to fileName for
                // them.
                updateInfo = doc.createElement("FILE");
                updateInfo.setAttribute("nocDir", nocPath);
                updateInfo.setAttribute("regionDir", probePath);
                updateInfo.setAttribute("fileName", fileName);
                updateInfo.setAttribute("localUpdate", "true");
                root.appendChild(updateInfo);
            }
            dumpRoot();
            return true;
        }
    }

    @Override
    public int getModuleID() {
        // Matches the number used when registering and when sending.
        return 13;
    }

    @Override
    public void shutDown() {
        // Deregisters and drops the single object; an existing reference still holds its root and
        // can still be called.
        NOCServerCommAPI.getInstance().deRegister(13);
        handle = null;
    }
}
