/*
 * Fetches the startup data set from the central server and loads it into the local database,
 * allowing a second request when the first one fails. populateDOFromCS builds a
 * StartUpDownloadRequest XML, sends it with notification type 18 and then polls two volatile
 * flags. setRequest is the callback registered for type 18 in the private constructor. It either
 * flags a resend on a creation error, or prunes and stores the received rows, adds the extra conf
 * files to conf-files.xml and sets dataPopulated to release the poll. When no round stores data,
 * or storing fails, the region is shut down with a maintenance error.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DownloadDOAtStartUp implements ModuleListener
{
	/**
	 * Single instance, created lazily by getInstance and cleared by shutDown.
	 */
	private static DownloadDOAtStartUp dd = null;
	/**
	 * Set only after setRequest has stored the rows and updated conf-files.xml; volatile so a
	 * write made by the callback is seen by the polling loop in populateDOFromCS.
	 */
	private volatile boolean dataPopulated;
	/**
	 * Starts true so the first request goes out; setRequest sets it on a creation error to end the
	 * wait and start a second round.
	 */
	private volatile boolean sendRequest = true;
	private static final String TRANSFORMER_FACTORY_CLASS = "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl";
	/**
	 * Counts finished request rounds; both the outer loop and setRequest allow a resend only while
	 * it is below 2, so at most two requests are sent.
	 */
	private int downloadAttempt = 0;

	private DownloadDOAtStartUp()
	{
		try
		{
			// Registers for notification type 18, the same id getModuleID reports, so that replies
			// reach setRequest.
			NOCServerCommAPI.getInstance().registerForNotification(18, this);
		}
		catch(Exception exp)
		{
			log("Error while registering for response for : DOWNLOAD_AT_STARTUP",exp);
		}
	}

	/**
	 * Synchronized so two concurrent first callers cannot build two instances and register twice.
	 */
	public synchronized static DownloadDOAtStartUp getInstance()
	{
		if(dd==null)
		{
			dd = new DownloadDOAtStartUp();			
		}
		return dd;
	}

	public void populateDOFromCS()
	{
		boolean sendStatus = false;
		// Trace: the first reply is a creation error, so setRequest sets sendRequest, the wait
		// ends, finally raises downloadAttempt to 1 and a second request goes out; if that reply
		// fails as well, downloadAttempt reaches 2 and the loop ends with dataPopulated still
		// false.
		while(sendRequest && downloadAttempt<2){
			try
			{
				Element root ;
				Document doc = XmlParseUtil.createNewDocument();
				root = doc.createElement("StartUpDownloadRequest");
				root.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
				doc.appendChild(root);    
				Element request = doc.createElement("Element");
				request.setAttribute("startupDownloadRequest","true");
				request.setAttribute("warmstart","false");
				request.setAttribute("notificationType",String.valueOf(18));
				root.appendChild(request);
				DataObject dataObject=DataObjectUtil.getDataObject(root);            
				// If sending with third argument 0 fails, the same object is sent once more with
				// 1.
				sendStatus = NOCServerCommAPI.getInstance().sendData(dataObject,18,0);
				if(!sendStatus){
					sendStatus = NOCServerCommAPI.getInstance().sendData(dataObject,18,1);
				}
				// Cleared before waiting so that only setRequest, or a failed send handled in
				// finally, can start another round.
				sendRequest = false;
				// wait until the data arrives or a resend is requested
				while(!dataPopulated && !sendRequest){
					try {
						// Polls once a second; an interrupt is ignored and the wait goes on.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}
			}
			catch(Exception e)
			{
				log("Exception occured while creating request for Downloading DO from Central ",e);
			}
			finally{
				// Runs after every round, even after an exception, so the loop stops after two
				// rounds; a failed send in the first round schedules the second.
				downloadAttempt++;
				if(downloadAttempt<2 && !sendStatus){
					sendRequest = true;
				}
				DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp :: isDataPopulated ? "+dataPopulated+ " downloadAttempts = "+downloadAttempt+" do we have to send request ? "+sendRequest, 3);
			}
		}
		// Reached without data when no round ended with setRequest storing the rows.
		if(!dataPopulated)
		  showMaintenancePage("Exception occured while Downloading DO from Central ");
	}
	public int getModuleID() {
		return 18;
	}

	/**
	 * An ELEMENT payload is an error reply; any other payload holds a persistence DataObject with
	 * the downloaded rows.
	 */
	public void setRequest(DataObject dataObject) {		
		boolean errorInProcess = false;
		String error = null;
		if(dataObject.getDataType()==DataObject.ELEMENT)
		{	errorInProcess = true;
		Element elt = dataObject.getElementData();
		Properties prop = XmlParseUtil.getProperties(elt);	
		error = prop.getProperty("Error");
		DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp :: Error ? "+error, 3);
		// Only this error text with a round still left triggers a resend, and it also skips the
		// maintenance page here, since populateDOFromCS shows it if the last round fails too; any
		// other error shuts the region down at once.
		if(error.contains("Error while Creating DO") && downloadAttempt<2){
			sendRequest = true;
			errorInProcess = false;
		}
		}
		else
		{                        
			com.adventnet.persistence.DataObject dObj = (com.adventnet.persistence.DataObject)dataObject.getObjectData();						
			try
			{         
				// ConfFileToModule rows are added and script rows pruned in dObj before
				// DataAccess.add, so the rows are stored with those changes made.
				appendConfFileToModuleDO(dObj);
				removeRunBookScriptDetailsFromCentralDO(dObj);
				removeCustomScriptDetailsFromCentralDO(dObj);
				DataAccess.add(dObj);
				updateProbeConfFileXml();
				// Set last, so the waiting loop is released only after every step succeeded; an
				// exception leaves it false and leads to the maintenance page.
				dataPopulated = true;
				DistributedLogManager.DISTOUT.log("The DO's were downloaded from Central Server ", 4);
			}
			catch(Exception e)
			{
				errorInProcess = true;
				DistributedLogManager.DISTERR.fail("Error while populating data for request : DOWNLOAD_AT_STARTUP :: dObj"+dObj,e);
				error = "Error while populating data for request : DOWNLOAD_AT_STARTUP";
			}
		}
		if(errorInProcess){
			showMaintenancePage(error);
		}
	}

	/**
	 * Adds one ConfFileToModule row per ConfFile row in dObj, linking its FILEID to the local
	 * OpManager module; three ConfFile rows give three link rows with the same MODULE_ID, which is
	 * 0 when no OpManager module row exists.
	 */
	private void appendConfFileToModuleDO(com.adventnet.persistence.DataObject dObj) throws Exception{
		//appending ConfFileToModule details for OpManager Module
		com.adventnet.persistence.DataObject confFileModuleDO = new WritableDataObject();
		long opManagerModuleId = getOpManagerModuleId();
		Iterator confFileFromCentral = dObj.getRows("ConfFile");
		while(confFileFromCentral.hasNext()){
			Row confFileRow = (Row) confFileFromCentral.next();  // No I18N

			Row confFileModuleRow = new Row("ConfFileToModule");  // No I18N

			confFileModuleRow.set("FILEID", confFileRow.get("FILEID"));  // No I18N
			confFileModuleRow.set("MODULE_ID", opManagerModuleId);  // No I18N

			confFileModuleDO.addRow(confFileModuleRow);
		}

		// Merged into dObj so the link rows are stored by the same DataAccess.add call.
		dObj.append(confFileModuleDO);
	}

	private void updateProbeConfFileXml() throws Exception{
		// Ten fixed names come first, then one name per ConfFile entry of the probe conf files
		// XML.
		ArrayList<String> files = new ArrayList<String>();
		//files registered in conf-files.xml besides the ones listed in the probe conf files xml
		files.add("CustomFieldType.xml");
		files.add("criteriaoptions.xml");
		files.add("WMIData.xml");
		files.add("ApplicationServices.xml");
		files.add("IntfTemplateDefinition.xml");
		files.add("GraphInfoData.xml");
		files.add("SysLogRules.xml");
		files.add("ProcessTemplates.xml");
		files.add("TrapProcessorDetails.xml");
		files.add("ScriptMonitor.xml");

		File confFilesProbeXml = new File(FileConstants.CONF_FILES_PROBE_XML);
		DocumentBuilder docBuilder = XmlUtil.getSafeDocumentBuilder();
		Document doc = docBuilder.parse(confFilesProbeXml);
		NodeList confFileNodes = doc.getElementsByTagName("ConfFile");
		for(int i=0; i< confFileNodes.getLength();i++){
			Node confFileNode = confFileNodes.item(i);
			Node urlAttribute = confFileNode.getAttributes().getNamedItem("url");
			String nodeValue = urlAttribute.getNodeValue();
			// Strips "do/" from the url, so "do/Foo.xml" becomes "Foo.xml"; updateMickeyConfFile
			// puts the prefix back when comparing and writing.
			String xmlName = nodeValue.replace("do/", "");
			files.add(xmlName);
		}
		DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp.updateProbeConfFileXml() -- files ---> "+files,3);
		updateMickeyConfFile(files);
	}

	/**
	 * Finds the UVHValues row whose PATTERN is "ScriptDetails.SCRIPTID:1", deletes the
	 * ScriptDetails rows whose SCRIPTID equals that row's GENVALUES, then deletes the UVHValues
	 * row itself; without such a row dObj stays unchanged.
	 */
	private void removeRunBookScriptDetailsFromCentralDO(com.adventnet.persistence.DataObject dObj) throws DataAccessException{
		Criteria condition = new Criteria(new Column("UVHValues", "PATTERN"), "ScriptDetails.SCRIPTID:1", QueryConstants.EQUAL);
		Row firstRow = dObj.getRow("UVHValues", condition);
		if(firstRow==null)
			return;
		Object scriptId = firstRow.get("GENVALUES");
		Criteria scriptRow = new Criteria(new Column("ScriptDetails", "SCRIPTID"), scriptId, QueryConstants.EQUAL);
		dObj.deleteRows("ScriptDetails", scriptRow);
		dObj.deleteRow(firstRow);
	}

	private void removeCustomScriptDetailsFromCentralDO(com.adventnet.persistence.DataObject dObj) throws DataAccessException{
		//removes the custom script details with ids 101 to 104
		ArrayList<Long> scriptArr = new ArrayList<Long>();
		scriptArr.add(101L);
		scriptArr.add(102L);
		scriptArr.add(103L);
		scriptArr.add(104L);
		// NOT_IN deletes every ScriptDetails row whose SCRIPTID is not 101, 102, 103 or 104, so
		// only rows with those four ids stay in dObj.
		Criteria scriptRow = new Criteria(new Column("ScriptDetails", "SCRIPTID"), scriptArr.toArray(), QueryConstants.NOT_IN);
		dObj.deleteRows("ScriptDetails", scriptRow);
	}

	/**
	 * Reads the Module row named OpManager from the local database; returns 0 when there is none.
	 */
	private long getOpManagerModuleId() throws DataAccessException{
		long moduleId = 0;
		com.adventnet.persistence.DataObject dobj = DataAccess.get("Module", new Criteria(Column.getColumn("Module", "MODULENAME"), "OpManager", QueryConstants.EQUAL));
		Row moduleRow = dobj.getFirstRow("Module");
		if(moduleRow!=null)
			moduleId = (Long) moduleRow.get("MODULE_ID");
		return moduleId;
	}

	/**
	 * For each name not yet listed, adds a ConfFile entry with url "do/<name>" and the
	 * DataAccessPopulationHandler class to server.dir/conf/OpManager/conf-files.xml, and rewrites
	 * the file only if at least one entry was added.
	 */
	private void updateMickeyConfFile(ArrayList<String> xmlFiles) throws Exception {
		String confFile = System.getProperty("server.dir")+File.separator+"conf"+File.separator+"OpManager"+File.separator+"conf-files.xml";
		FileOutputStream fos = null;
		Document doc = null;
		Element rootElem = null;
		boolean save = false;
		try {
			DistributedLogManager.DISTOUT.log("Entering : DownloadDOAtStartUp.updateMickeyConfFile()", 3);

			doc = XmlUtil.getSafeDocumentBuilder().parse(confFile);
			rootElem = doc.getDocumentElement();

			// getElementsByTagName returns a live list, so entries appended during this loop are
			// seen by later checks and a name repeated in xmlFiles is added once.
			NodeList childElementList = rootElem.getElementsByTagName("ConfFile");
			Iterator<String> iterator = xmlFiles.iterator();

			while(iterator.hasNext()) {

				String fileName = iterator.next();

				DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp.updateMickeyConfFile() :: fileName ::"+fileName, 3);

				boolean exists = false; 

				// Compares the url attribute of each existing ConfFile element with "do/"+fileName
				// and leaves both loops at the first match.
				for (int j=0; j < childElementList.getLength(); j++) {

					Element confElm = (Element)childElementList.item(j);
					NamedNodeMap nodeMap = confElm.getAttributes();

					for(int i=0; i< nodeMap.getLength(); i++) {

						Node node = nodeMap.item(i);

						if(node.getNodeName().equals("url") && node.getNodeValue().equals("do/"+fileName))
						{
							DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp.updateMickeyConfFile() [do/"+fileName+"] entry already exists in conf-files.xml", 3);
							exists = true;
							break;
						}
					}
					if(exists)
						break;
				}

				DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp.updateMickeyConfFile() :: fileName ::"+fileName+ " :: exists in conf-files.xml? "+exists, 3);

				if(!exists) {

					save = true;

					Element procElem = doc.createElement("ConfFile");
					procElem.setAttribute("url","do/"+fileName);
					procElem.setAttribute("handlerclass","com.adventnet.persistence.xml.DataAccessPopulationHandler");
					rootElem.appendChild(procElem);
				}
			}

			//if data is changed save the doc in xml
			if(save){
				// Serialises the root element over the existing file, indented, through the named
				// TransformerFactory implementation.
				Source src = new DOMSource(rootElem);
				fos = new FileOutputStream(new File(confFile));
				Result dest = new StreamResult(fos);
				Transformer transformer = TransformerFactory.newInstance(TRANSFORMER_FACTORY_CLASS, null).newTransformer();
				transformer.setOutputProperty("indent", "yes");
				transformer.transform(src, dest);
			}

			DistributedLogManager.DISTOUT.log("DownloadDOAtStartUp.updateMickeyConfFile() :: updated successfully", 3);

		}catch(Exception ex) {
			// Logged and rethrown so setRequest treats a failed conf update as a failed download.
			DistributedLogManager.DISTERR.fail("Error in DownloadDOAtStartUp.updateMickeyConfFile", ex);
			throw new Exception("Error in DownloadDOAtStartUp.updateMickeyConfFile", ex);
		}finally{
			if(fos != null){
				try{fos.close(); } catch(Exception e){}
			}
		}
	}



	/**
	 * Deregisters type 18 and clears the singleton, so the next getInstance builds a new instance
	 * that registers again.
	 */
	public void shutDown()
	{
		SPPNOCHandler.getInstance().deRegister(18);
		dd = null;
	}

	private void log(String msg,Exception e)
	{
		DistributedLogManager.DISTERR.fail(msg,e);
	}




	private void showMaintenancePage(String error)
	{
		try {
			// Shuts the region down with the error text, 10 and a fixed failure code; a failure
			// here is only logged.
			NOCServerCommAPI.getInstance().shutDownRegion(error, 10, "EE_STARTUP_DOWNLOAD_FAILED");
		} catch (Exception ex) 
		{
			DistributedLogManager.DISTERR.fail("Error while populating data for request : DOWNLOAD_AT_STARTUP :: ",ex);
		}
	}
}
