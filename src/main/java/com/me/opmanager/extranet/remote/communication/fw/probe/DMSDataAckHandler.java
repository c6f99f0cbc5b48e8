/*
 * Listens on module 17 of the NOC server communication API and deletes the buffered dump files
 * that an acknowledgement covers. Registration happens in the constructor, so the first
 * getInstance call starts listening. shutDown deregisters and clears the instance, so a later
 * getInstance registers again.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.FileHandler;

import java.io.File;
import java.util.Properties;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

public class DMSDataAckHandler implements ModuleListener {
	
	private static DMSDataAckHandler ackHandler = null;
	/**
	 * Set true once registration has been attempted, even if it threw, and set false again by
	 * shutDown.
	 */
	public static boolean initialized = false;
	
	private DMSDataAckHandler(){
		registerForResponse();
		DistributedLogManager.DISTOUT.log("Data Acknowledgement Module initialized",1);
		initialized = true;
	}
	
	public static synchronized DMSDataAckHandler getInstance(){
		if(ackHandler == null){
			ackHandler = new DMSDataAckHandler();
		}
		return ackHandler;
	}
	
	private void registerForResponse(){
		try{
			NOCServerCommAPI.getInstance().registerForNotification(17, this);
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	@Override
	public void setRequest(DataObject dataObject) {
		// Object payloads are ignored; only element payloads carry acknowledgement properties.
		if (dataObject.getDataType() == DataObject.OBJECT) {
			return;
		}
		Element elt = dataObject.getElementData();
		Properties ackProps = XmlParseUtil.getProperties(elt);
		// The ID is tab separated: a priority token, where H selects highpriority and anything
		// else selects lowpriority, followed by a file number.
		String dataID = ackProps.getProperty("ACK_DATA_ID");
		StringTokenizer id = new StringTokenizer(dataID,"\t");
		String dirName = null;
		if (id.nextToken().equals("H")) {
			dirName = FileHandler.getFilePath("communication"+File.separator+"highpriority");
		} else {
			dirName = FileHandler.getFilePath("communication"+File.separator+"lowpriority");
		}
		// For example, the ID "H", tab, "5" with BUF3 to BUF5 present deletes BUF5, BUF4 and BUF3,
		// then stops at the missing BUF2, even if BUF1 exists.
		int fileNum = Integer.parseInt(id.nextToken());
		File file = new File(dirName,"BUF"+fileNum+".dmp");
		// delete the acknowledged buffer file and every earlier one still present
		for (FileHandler handle = new FileHandler(file.toString()); handle.exists();handle = new FileHandler(new File(dirName,"BUF"+fileNum+".dmp").toString())) {
			handle.delete();
			--fileNum;
		}
	}

	@Override
	public int getModuleID() {
		return 17;
	}

	@Override
	public void shutDown() {
		NOCServerCommAPI.getInstance().deRegister(17);
		// Clearing ackHandler lets the next getInstance build a fresh instance, which registers
		// for module 17 again.
		initialized = false;
		ackHandler = null;
	}
}
