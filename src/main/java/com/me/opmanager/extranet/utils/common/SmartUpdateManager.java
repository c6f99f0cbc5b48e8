/*
 * Rewrites the protocol value kept in conf/SmartUpdateManager.xml under the product root
 * directory. UpdateProtocol parses the file with getXmlDocument, then walks from the
 * UpdateManagerClient element to its first Transport and on to the third Properties element. There
 * it sets that element's Value attribute. The file is written back only when the value differs.
 * Parse or lookup failures are logged and reported to FileCorruptionHandler, while write failures
 * are only logged.
 */
package com.me.opmanager.extranet.utils.common;

import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.start.checks.FileCorruptionHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SmartUpdateManager {
	private static SmartUpdateManager smartUpdate = null;

	private static String fileToUpdate = PureUtils.rootDir+ File.separator+"conf"+File.separator+"SmartUpdateManager.xml";

	public static SmartUpdateManager getInstance(){
		if(smartUpdate == null){
			smartUpdate = new SmartUpdateManager();
		}
		return smartUpdate;	
    }
	
	private static void SmartUpdateManager(){
	}
	
	public static void UpdateProtocol(String protocol){
		boolean updateProtocol = false;
		try{
			
			File sumFile = new File(fileToUpdate);
			Element root = getXmlDocument(sumFile,true);
			
			// getElementsByTagName matches descendants at any depth. If nothing matches, item(0)
			// is null and the next call throws, which the outer catch reports as file corruption.
			NodeList commNode  = root.getElementsByTagName("UpdateManagerClient");
			Element updNode = (Element)commNode.item(0);
					
			NodeList transport = updNode.getElementsByTagName("Transport");
			Element tranNode = (Element)transport.item(0);
			
			NodeList props = tranNode.getElementsByTagName("Properties");
			// Index 2 is the third Properties element in document order below Transport, so the
			// code depends on the file keeping that order.
			Node proNode = props.item(2);
				
			
			NamedNodeMap proMap = proNode.getAttributes();
			int size = proMap.getLength();
		
			for(int i = 0; i < size; i++){
				Node key = proMap.item(i);
				String nodeName = key.getNodeName();
				if(nodeName.equals("Value")){
					String curProtocol = key.getNodeValue();
					if(!protocol.equals(curProtocol)){
						key.setNodeValue(protocol);
						updateProtocol = true;
					}
				}
			}
			
			// Skipping the write when the value already matches leaves the file untouched.
			if(updateProtocol){
				try{
	
					TransformerFactory fac = TransformerFactory.newInstance();
					Transformer trans = fac.newTransformer();
					trans.setOutputProperty(OutputKeys.INDENT, "yes");
					// Keeps the DTD reference in the rewritten file's DOCTYPE.
					trans.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "SmartUpdateManager.dtd");
					trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
					
	
					DOMSource domSource = new DOMSource(root);
					StreamResult result = new StreamResult(new File(fileToUpdate));
					trans.transform(domSource, result);
	
					DistributedLogManager.DISTOUT.log("Protocol in SmartUpdateManager Updated Successfully",3);
				}
				catch(Exception ex){
						DistributedLogManager.DISTERR.fail("Unable to Update Protocol in SmartUpdateManager.xml ",ex);
							
				}
			}
		}
		catch(Exception ex){
			DistributedLogManager.DISTERR.fail("Unable to Update Protocol in SmartUpdateManager.xml",ex);
			FileCorruptionHandler.getInstance().handleError(1032);
		}
	}
	
	public static Element getXmlDocument(File file, boolean validating) throws Exception  {
		
		Element root = null;	
		
		try	{
			DocumentBuilder builder = XmlUtil.getSafeDocumentBuilder();
			Document doc = builder.parse(file);

			root = doc.getDocumentElement();
			root.normalize();
			
		}catch(Exception e) 
		{
			e.printStackTrace();
			// Callers receive a plain Exception carrying only the original message.
			throw new Exception (e.getMessage());
		}
		return root;
	}
	
}
