/*
 * Answers a file download request carried in an XML element with a reply of notification type 13.
 * processDownloadRequest reads fileName, nocPath and the other attributes and echoes them on a
 * reply Element under a Root element. With localUpdate "true" it writes the document carried in
 * the request to disk; otherwise it reads the named file and attaches its parsed root element, its
 * encoding and its DTD name. Both branches pass the path through resolveUnderRoot, which keeps it
 * under PureUtils.rootDir, and most failures end up as a "message" attribute on the reply instead
 * of an exception.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.nms.util.PureUtils;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataTransferID;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NocDownloadHandler implements DataTransferID {

	/**
	 * Created lazily by getInstance.
	 */
	public static NocDownloadHandler instance = null;

	private NocDownloadHandler() {
	}

	public synchronized static NocDownloadHandler getInstance() {
		if (instance == null) {
			instance = new NocDownloadHandler();
		}
		return instance;
	}

	public DataObject processDownloadRequest(Element elem) {
		Element retroot = null;
		Element elt = null;
		byte b[] = new byte[4096];
		try {
			String errorMessage = null;
			Element rootnode = null;
			String dtdname = null;
			String encoding = null;
			if ((elem != null)) {
				Properties props = XmlParseUtil.loadAttributes(elem);
				String fileName = (String) props.get("fileName");
				String path = (String) props.get("nocPath");
				String probePath = (String) props.get("probePath");
				String localUpdate = props.getProperty("localUpdate");
				String isLicenseDownload = props.getProperty("isLicenseDownload");
				// A missing fileName or nocPath makes the reply carry only the message; no file is
				// read or written.
				if (fileName == null || path == null) {
					errorMessage = "The input fileName/path to download is incorrect.";
				}
				try {
					Node n = null;
					Document doc = XmlParseUtil.createNewDocument();
					retroot = doc.createElement("Root");
					Element request = doc.createElement("Element");
					request.setAttribute("notificationType", String.valueOf(13));
					request.setAttribute("fileName", fileName);
					request.setAttribute("nocPath", path);
					request.setAttribute("probePath", probePath);
					request.setAttribute("destFileName", (String)props.get("destFileName"));

					if (isLicenseDownload != null)
					{
						request.setAttribute("isLicenseDownload", isLicenseDownload);
					}

					if (errorMessage != null)
					{
						request.setAttribute("message", errorMessage);
					}
					else if ("true".equals(localUpdate))
					{
						try {
							request.setAttribute("localUpdate", localUpdate);
							dtdname = props.getProperty("dtdName");
							// Throws when the path leaves the root; the catch below turns that
							// into the reply's message.
							String dirToPaste = resolveUnderRoot(path, fileName).getPath();
							// The first child of the request element is the document to write;
							// adoptNode moves it out of the request into docToWrite.
							Element fileDoc = XmlParseUtil.getFirstChild(elem);

							Document docToWrite = XmlParseUtil.createNewDocument();
							TransformerFactory transformerFactory = TransformerFactory.newInstance();
							Transformer transformer = transformerFactory.newTransformer();

							DOMImplementation domImpl = docToWrite.getImplementation();

							String dtdName = dtdname;
							// With a non-blank dtdName the written file gets a DOCTYPE whose
							// system id is that name; the public id passed is null.
							if (dtdname != null && !dtdname.trim().equals("")) {
								DocumentType doctype = domImpl.createDocumentType("doctype", null, dtdName);
								if (doctype.getPublicId() != null) {
									transformer.setOutputProperty("doctype-public", doctype.getPublicId());
								}
								transformer.setOutputProperty("doctype-system", doctype.getSystemId());
							}
							if (fileDoc != null) {
								docToWrite.adoptNode(fileDoc);
								docToWrite.appendChild(fileDoc);
							}

							// The file is always written as ISO-8859-1, whatever the source
							// encoding was.
							transformer.setOutputProperty("encoding","ISO-8859-1");
							DOMSource source = new DOMSource(docToWrite);
							StreamResult result = new StreamResult(dirToPaste);
							transformer.transform(source, result);
						}
						catch (Exception exp){
							errorMessage = exp.getMessage();
							request.setAttribute("message", String.valueOf(errorMessage));
							exp.printStackTrace();
						}
					}
					else {
						DistributedLogManager.DISTOUT.log("Request to download File : "+path+fileName, 1);

						try {
							File f = resolveUnderRoot(path, fileName);
							// Encoding comes from the first line and the DTD name from the
							// DOCTYPE, both recorded before the file is parsed.
							encoding = getEncoding(f);
							dtdname = XmlParseUtil.getDTDName(f);
							rootnode = XmlParseUtil.getXmlDocument(f, false);
						}
						catch (Exception exp){
							errorMessage = exp.getMessage();
							request.setAttribute("message", String.valueOf(errorMessage));
							exp.printStackTrace();
						}
						// On success a deep copy of the parsed root is imported into the reply
						// document; a null root with no exception gets the generic "Could not
						// download" message.
						if (rootnode != null && errorMessage == null) {
							if (dtdname != null) {
								request.setAttribute("dtdName", dtdname);
							}
							if (encoding != null)
							{
								request.setAttribute("encoding", encoding);
							}
							Element toAppend = (Element) rootnode.cloneNode(true);
							n = doc.importNode(toAppend, true);
							request.appendChild(n);
						}
						else if (errorMessage == null)
						{
							errorMessage = "Could not download " + path + fileName;
							request.setAttribute("message", errorMessage);
						}
					}

					retroot.appendChild(request);
					doc.appendChild(retroot);
					elt = doc.getDocumentElement();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The notification type is set on the DataObject as well as on the request attribute.
		DataObject dataObject = DataObjectUtil.getDataObject(retroot);
		dataObject.setNotificationType(13);
		return dataObject;

	}

	/**
	 * Joins rootDir, path and fileName by plain concatenation, canonicalises the result and throws
	 * IOException unless it lies under the canonical root (the working directory when rootDir is
	 * empty); rootDir "/opt/app/", path "../" and fileName "x.xml" give "/opt/x.xml", which is
	 * rejected.
	 */
	private File resolveUnderRoot(String path, String fileName) throws IOException {
		String root = PureUtils.rootDir;
		File base = new File(root == null || root.isEmpty() ? "." : root).getCanonicalFile();
		File target = new File(root + path + fileName).getCanonicalFile();
		if (!target.toPath().startsWith(base.toPath())) {
			throw new IOException("Invalid file path : " + path + fileName);
		}
		return target;
	}

	/**
	 * Reads bytes up to the first newline and returns the value after the last "encoding" on it;
	 * for <?xml version="1.0" encoding="UTF-8"?> it returns UTF-8, and null when the word is
	 * absent or reading fails.
	 */
	private String getEncoding(File file) {
		try {
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
			StringBuffer firstLine = new StringBuffer();

			int c;
			while ((c = in.read()) != -1 && c != '\n')
			{
				firstLine.append((char) c);
			}
			in.close();
			String lineString = firstLine.toString();
			int i = lineString.lastIndexOf("encoding");
			if ( i < 0)
			{
				return null;
			}
			// Takes the text between the first two double quotes that follow the last "encoding".
			int start = lineString.indexOf('"', i);
			int end = lineString.indexOf('"', start + 1);
			String encodingString = lineString.substring(start + 1, end);
			return encodingString;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the system id from the first DOCTYPE line that has SYSTEM, or null; for <!DOCTYPE a
	 * SYSTEM "x.dtd"> it yields x.dtd.
	 */
	private String getDTDName(File file) {
		String dtdName = null;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.trim().equals("")) {
					continue;
				}
				// A DOCTYPE line without SYSTEM is skipped and the search goes on.
				if (line.indexOf("<!DOCTYPE") != -1)
				{
					int index = line.lastIndexOf("SYSTEM");
					if (index == -1) {
						continue;
					}
					int lastchar = line.lastIndexOf(">");
					// Ends one character before the last '>', dropping the closing quote;
					// remaining quotes become spaces and are trimmed off.
					dtdName = line.substring(index + 6, lastchar - 1);
					dtdName = dtdName.replace('\'', ' ');
					dtdName = dtdName.replace('"', ' ');
					dtdName = dtdName.trim();
					break;
				}
			}
			reader.close();
			return dtdName;
		} catch (Exception ex) {
			ex.printStackTrace();
			return dtdName;
		}
	}
}
