/*
 * Serves a settings page: every request lists the FortiGate and Cisco resources. The isSubmit
 * parameter then picks one of three paths: save one setting to the SystemConfigurations table
 * (keyed by CONF_NAME) and pass it to the matching in-memory setter, rewrite the limits XML file,
 * or load every stored setting into the form. getDataObject is the shared lookup for configuration
 * rows by name. parseXml, changeProperty and writeToFile read, edit and save limits.xml, while
 * removeDeviceRule and updateResourceTable apply virtual-firewall choices to the DeviceDetails and
 * Resources tables. After a save, the form is refilled from the submitted parameters and the DMZ
 * lists are rebuilt; both paths forward to "all".
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.dm.LimitFinder;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class UserConfigAction extends Action{

	private static final Logger LOGGER=Logger.getLogger(UserConfigAction.class.getName());
	/**
	 * Instance field read once when the action object is built; only the load path uses it, to
	 * fetch the default DMZ text.
	 */
	ResourceBundle bundle=ProductBundle.getInstance().getBundle();

	/**
	 * The form must be a DynaActionForm, or the cast throws before the try. Any later exception is
	 * printed and the request still forwards to "all".
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		DynaActionForm userConfigForm=(DynaActionForm) form;
		try{
			// Display names of FortiGate and Cisco resources. They are sent to the page and are
			// also the keys for the per-device DMZ lookups below.
			ArrayList<String> ciscoFortiResList=new ArrayList<String>();
			// Built as comma-separated device names paired, in the same order, with the
			// "&&"-separated DMZ values in dmzValList.
			String resListWithDmzs="";
			String dmzValList="";
			// If this query fails, the list stays empty and the page still renders, just without
			// devices.
			try{
				SelectQueryImpl sql=new SelectQueryImpl(new Table("Resources"));
				sql.addSelectColumn(new Column("Resources","*"));
				Criteria crt=new Criteria(new Column("Resources","VENDOR_TYPE"), new String[] {"FortiGate","Cisco"},QueryConstants.IN);
				sql.setCriteria(crt);
				DataObject dobj=DataAccess.get(sql);
				Iterator itr=dobj.getRows("Resources");
				while (itr.hasNext()) {
					Row devRow = (Row)itr.next();
					String tempRes=(String)devRow.get("DISPLAYNAME");
					ciscoFortiResList.add(tempRes);
				}
			}catch(Exception exp){
				exp.printStackTrace();
			}
			request.setAttribute("ciscoFortiResList",ciscoFortiResList);
			// Missing chosenDevice becomes "", so the DMZ key looked up for it is just "_DMZ".
			String chosenDevice=request.getParameter("chosenDevice");
			if(chosenDevice==null)
				chosenDevice="";
			request.setAttribute("chosenDevice",chosenDevice);
			String dmzInterfaces=request.getParameter("dmzInterfaces");
			// isSubmit names the setting being saved; null or any unmatched value falls through to
			// the final else, which only loads stored values.
			String isChange=request.getParameter("isSubmit");
			String pdfRowCount=request.getParameter("pdfRowcount"); 
			String dataCrunchLimit=request.getParameter("dataCrunchLimit");
			String minDiskSpace=request.getParameter("minDiskSpace");
			String destByPort=request.getParameter("destByPort");
			String ctxtNotiValue=request.getParameter("cmCtxtNotification");
			String nipperLocation=request.getParameter("nipperLocation");
			String adminUserGroup=request.getParameter("adminUserGroup");
			String virtualFirewall=request.getParameter("virtualFirewall");
			String virtualDisabled=request.getParameter("virtualDisabled");
			String reportSavePath=request.getParameter("reportSavePath");
			String indexTrafficLog=request.getParameter("indexTrafficLog");
			String displayCompliancePercentage = request.getParameter("displayCompliancePercentage");
			String tftpRootDir=request.getParameter("tftpRootDir");
			String stopTFTP=request.getParameter("stopTFTP");
			String stopSSHD=request.getParameter("stopSSHD");
			// Each save branch updates CONF_VALUE on the row whose CONF_NAME matches, so a setting
			// with no existing row is not stored. The in-memory setter after the try runs even
			// when the database update failed.
			if("pdf".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"pdfRowCount", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE",pdfRowCount);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}
				LaUtil.setPdfRowCount(pdfRowCount);
			}
			else if("dataCrunch".equals(isChange)){
				// limits.xml is located under the directory given by the server.dir system
				// property.
				String fileToParse=System.getProperty("server.dir")+File.separator+"server"+File.separator+"conf"+File.separator+"limits.xml";
				Element rootElement=parseXml(fileToParse);
				changeProperty(dataCrunchLimit,rootElement,fileToParse);
			}
			else if("minDiskSpaceSetting".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"minDiskSpace", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE",minDiskSpace);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}
				LaUtil.setMinDiscSpace(minDiskSpace);
			}
			else if("destByPortSetting".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"destByPort", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE",destByPort);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}
				FirewallConstants.setDestByPort(destByPort);
			}
			else if("displayCompPercSetting".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"displayCompPerc", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE", displayCompliancePercentage);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}	
				FirewallConstants.setDisplayCompPercSetting(displayCompliancePercentage);

			}
			else if("stopTFTP".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"tftp", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE", stopTFTP);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}	
				FirewallConstants.setTFTPSetting(stopTFTP);

			}
			else if("stopSSHD".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"sshd", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE", stopSSHD);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}	
				FirewallConstants.setSSHDSetting(stopSSHD);

			}
			else if("cmCtxtBasedSetting".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"contextBasedCMNotification", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE",ctxtNotiValue);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}
				FirewallConstants.setNotificationType(ctxtNotiValue);
			}
			else if("nipperLoc".equals(isChange)){
				// Unlike the plain updates, nipperLocation is an upsert: it inserts when no row
				// exists, deletes when one exists and the value is empty, and updates otherwise.
				// An empty value with no existing row is still inserted.
				try{
					DataObject dobj=getDataObject("nipperLocation");
					if(dobj.isEmpty()){
						dobj=new WritableDataObject();
						Row r=new Row("SystemConfigurations");
						r.set("CONF_NAME","nipperLocation");
						r.set("CONF_VALUE",nipperLocation);
						dobj.addRow(r); 
						DataAccess.add(dobj);
					}
					else{
						if("".equals(nipperLocation)){
							Criteria crt=new Criteria(new Column("SystemConfigurations","CONF_NAME"),"nipperLocation", QueryConstants.EQUAL);
							DataAccess.delete(crt);
						}
						else{
							Row r=dobj.getFirstRow("SystemConfigurations");
							r.set("CONF_VALUE",nipperLocation);
							dobj.updateRow(r);
							DataAccess.update(dobj);
						}
					}
					// Runs after the row change so the device connection is reinitialised with the
					// stored location.
					DeviceConnection.getInstance().intializeNipper();
				}
				catch(Exception exp){
					exp.printStackTrace();
				}
			}
			else if("adminUserGroupSetting".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"adminUserGroup", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE",adminUserGroup);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}
				FirewallConstants.setAdminUserGroup(adminUserGroup);
			}
			else if("virtualFirewall".equals(isChange)){
				// virtualFirewall and virtualDisabled are comma-separated IP addresses. For each
				// one, existing device rules are removed, the IP is moved between the vdom and
				// excluded lists, and its Resources rows are then rewritten in a single call per
				// list.
				if(!"".equals(virtualFirewall)){
					String[] virFirewall=virtualFirewall.split(",");

					for(int i=0;i<virFirewall.length;i++){
						removeDeviceRule(virFirewall[i]);
						FAServerUtil.addDeviceToVdomDevicesList(virFirewall[i]);
						FAServerUtil.removeDevFrmExcludeList(virFirewall[i]);
					}
					updateResourceTable(virFirewall,"enable");

				}
				if(!"".equals(virtualDisabled)){
					String[] virDisabled=virtualDisabled.split(",");
					for(int i=0;i<virDisabled.length;i++){
						removeDeviceRule(virDisabled[i]);
						FAServerUtil.addToExcludedDevicesList(virDisabled[i]);
						FAServerUtil.removeDeviceFromVdomDevicesList(virDisabled[i]);
					}
					updateResourceTable(virDisabled,"disable");
				}
				// System configuration is refreshed once, after both lists have been processed.
				FAServerUtil.updateSysConf();
			}
			else if("SaveLocation".equals(isChange)){
				LaUtil.setReportSavePath(reportSavePath);
			}
			else if("deleteLocation".equals(isChange)){
				// Deletes the stored save location, then clears the in-memory path with null.
				Criteria cr=new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"reportSaveLocation", QueryConstants.EQUAL);
				DataAccess.delete(cr);
				LaUtil.setReportSavePath(null);
			}
			else if("indexTrafficLog".equals(isChange)){
				// parseBoolean yields true only for "true" in any letter case; null or any other
				// text gives false.
				boolean temp=Boolean.parseBoolean(indexTrafficLog);
				boolean currentStat=FirewallConstants.getTrafficIndex();
				LOGGER.log(Level.WARNING,"Traffic lod indexing is set to-->"+isChange);
				FirewallConstants.updateDatabase("indexTrafficLog",indexTrafficLog);
				FirewallConstants.setTrafficIndex(temp);
				FAServerUtil.indexTrafficChanges(temp);
				// The zip file is created only when the indexing state actually flips: 2 when it
				// turns on, 1 when it turns off.
				if(temp!=currentStat){
					int c=temp?2:1;
					LOGGER.log(Level.WARNING,"eeeTraffic lod indexing is set to-->"+isChange+"ff"+c);
					FirewallConstants.createInstantZipFile(c);
				}
			}else if("dmzDetails".equals(isChange)){
				DataObject dobj=null;
				try{
					// DMZ interfaces are stored per device under "<device>_DMZ", inserted when
					// absent and updated otherwise.
					dobj=getDataObject(chosenDevice+"_DMZ");
					if(dobj.isEmpty()){
						dobj=new WritableDataObject();
						Row r=new Row("SystemConfigurations");
						r.set("CONF_NAME",chosenDevice+"_DMZ");
						r.set("CONF_VALUE",dmzInterfaces);
						dobj.addRow(r); 
						DataAccess.add(dobj);
					}else{
						Row r=dobj.getFirstRow("SystemConfigurations");
						r.set("CONF_VALUE",dmzInterfaces);
						dobj.updateRow(r);
						DataAccess.update(dobj);
					}
				}catch(Exception exp){
					exp.printStackTrace();
				}
				// Null when no resource has this display name; it is passed on unchanged to the
				// DepartmentUtil calls.
				Long rID=getResourceID(chosenDevice);
				String[] dmzInterfaceArray=dmzInterfaces.split(",");
				String dmzNetworkDetails="";
				for(int i=0;i< dmzInterfaceArray.length;i++){
					String dmzInterface=dmzInterfaceArray[i];
					dmzInterface=dmzInterface.trim();
					String interfaceIP=DepartmentUtil.getInterfaceIPAddr(rID,dmzInterface);
					if(interfaceIP!=null && !"".equals(interfaceIP))
						dmzNetworkDetails=dmzNetworkDetails+","+interfaceIP;
				}
				if(dmzNetworkDetails.indexOf(",")>-1)
					dmzNetworkDetails=dmzNetworkDetails.substring(1);
				DepartmentUtil.populateDMZDetails(rID,chosenDevice,dmzNetworkDetails);
			}
			else if("loadEncProtocolFile".equals(isChange)){
				FACacheManager.getInstance().loadEncryptProtocolsFromFile();
			}
			else if("tftpRootDirSetting".equals(isChange)){
				try{
					UpdateQuery queryUpdate = new UpdateQueryImpl("SystemConfigurations");
					Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"),"tftpRootDir", QueryConstants.EQUAL);
					queryUpdate.setCriteria(crt);
					queryUpdate.setUpdateColumn("CONF_VALUE",tftpRootDir);
					DataAccess.update(queryUpdate);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			else{
				// Array order is binding: setValues[i] is copied to form fields by index below, so
				// 0 is pdfRowCount and 11 is sshd. Names with no stored row leave null.
				String[] confNameArray={"pdfRowCount","minDiskSpace","destByPort","nipperLocation","adminUserGroup","contextBasedCMNotification","reportSaveLocation","indexTrafficLog","displayCompPerc","tftpRootDir","tftp","sshd"};
				int size=confNameArray.length;
				String[] setValues=new String[size];
				for(int i=0; i< size ;i++){
					String key=confNameArray[i];
					DataObject doo=getDataObject(key);
					if(!doo.isEmpty())
						setValues[i]=(String)doo.getFirstValue("SystemConfigurations","CONF_VALUE");
				}
				String tempListVal="";
				String tempKey="";
				// Devices without a stored DMZ row are skipped, keeping the two lists aligned.
				// Example: devices A and B, where only A stores "p1,p2", give "A" and "p1,p2".
				// "&&" separates values because each value already contains commas.
				for(int i=0;i< ciscoFortiResList.size();i++){
					tempListVal=ciscoFortiResList.get(i);
					tempKey=tempListVal+"_DMZ";
					DataObject doo=getDataObject(tempKey);
					if(!doo.isEmpty()){
						String value=(String)doo.getFirstValue("SystemConfigurations","CONF_VALUE");
						resListWithDmzs=resListWithDmzs+","+tempListVal;
						dmzValList=dmzValList+"&&"+value;
					}
				}
				// Drops the leading separator added by the first append; "&&" is two characters,
				// hence substring(2).
				resListWithDmzs=resListWithDmzs.indexOf(",")>-1?resListWithDmzs.substring(1):resListWithDmzs;
				dmzValList=dmzValList.indexOf("&&")>-1?dmzValList.substring(2):dmzValList;
				request.setAttribute("resListWithDmzs",resListWithDmzs);
				request.setAttribute("dmzValList",dmzValList); 

				// The submitted value wins, then the stored "<device>_DMZ" value, then the bundle
				// default.
				if(dmzInterfaces!=null){
					userConfigForm.set("dmzInterfaces",dmzInterfaces);
				}else{
					DataObject doo=getDataObject(chosenDevice+"_DMZ");
					if(!doo.isEmpty())
						userConfigForm.set("dmzInterfaces",(String)doo.getFirstValue("SystemConfigurations","CONF_VALUE"));
					else{

						String defaultDMZVal=bundle.getString("UserConfig.defaultDMZVal");
						userConfigForm.set("dmzInterfaces",defaultDMZVal);
					}
				}
				userConfigForm.set("pdfRowcount",setValues[0]);
				userConfigForm.set("minDiskSpace",setValues[1]);
				userConfigForm.set("destByPort",setValues[2]);
				userConfigForm.set("nipperLocation",setValues[3]);
				userConfigForm.set("adminUserGroup",setValues[4]);
				userConfigForm.set("cmCtxtNotification",setValues[5]);
				userConfigForm.set("reportSavePath",setValues[6]);
				userConfigForm.set("indexTrafficLog",setValues[7]);
				userConfigForm.set("displayCompliancePercentage", setValues[8]);
				String tftpRootDirInDB = setValues[9];
				// A missing value or the text "default" is shown as the tftp_files directory under
				// server.dir.
				tftpRootDirInDB = (tftpRootDirInDB == null || "default".equals(tftpRootDirInDB))?(System.getProperty("server.dir")+File.separator+"tftp_files"):tftpRootDirInDB;
				userConfigForm.set("tftpRootDir", tftpRootDirInDB);
				userConfigForm.set("stopTFTP", setValues[10]);
				userConfigForm.set("stopSSHD", setValues[11]);

				// Returns here so the post-save refill below runs only after a save branch.
				return mapping.findForward("all");
			}
			// Rebuilt after every save branch so a DMZ change made in this request appears in the
			// lists.
			String tempListVal="";
			String tempKey="";
			for(int i=0;i< ciscoFortiResList.size();i++){
				tempListVal=ciscoFortiResList.get(i);
				tempKey=tempListVal+"_DMZ";
				DataObject doo=getDataObject(tempKey);
				if(!doo.isEmpty()){
					String value=(String)doo.getFirstValue("SystemConfigurations","CONF_VALUE");
					resListWithDmzs=resListWithDmzs+","+tempListVal;
					dmzValList=dmzValList+"&&"+value;
				}
			}
			resListWithDmzs=resListWithDmzs.indexOf(",")>-1?resListWithDmzs.substring(1):resListWithDmzs;
			dmzValList=dmzValList.indexOf("&&")>-1?dmzValList.substring(2):dmzValList;
			request.setAttribute("resListWithDmzs",resListWithDmzs);
			request.setAttribute("dmzValList",dmzValList); 
			// This fallback uses fixed English text instead of the bundle default used on the load
			// path.
			if(dmzInterfaces!=null){
				userConfigForm.set("dmzInterfaces",dmzInterfaces);
			}else{
				DataObject doo=getDataObject(chosenDevice+"_DMZ");
				if(!doo.isEmpty())
					userConfigForm.set("dmzInterfaces",(String)doo.getFirstValue("SystemConfigurations","CONF_VALUE"));
				else
					userConfigForm.set("dmzInterfaces","Provide appropriate DMZ interfaces by choosing the firewall.");
			}
			// Refilled from the submitted parameters, not from the database. Fields whose
			// parameter was not sent are set to null.
			userConfigForm.set("pdfRowcount",pdfRowCount);
			userConfigForm.set("dataCrunchLimit",dataCrunchLimit);
			userConfigForm.set("minDiskSpace",minDiskSpace);
			userConfigForm.set("destByPort",destByPort);
			userConfigForm.set("nipperLocation",nipperLocation);
			userConfigForm.set("adminUserGroup",adminUserGroup);
			userConfigForm.set("cmCtxtNotification",ctxtNotiValue);
			userConfigForm.set("reportSavePath",reportSavePath);


		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached after any save branch and after any exception caught above.
		return mapping.findForward("all");

	}
	/**
	 * Matches Resources rows on DISPLAYNAME and returns the RESOURCEID of the first row. Returns
	 * null when nothing matches or when the query throws DataAccessException.
	 */
	public Long getResourceID(String displayName){
		try{
			SelectQuery sel=new SelectQueryImpl(new Table("Resources"));
			sel.addSelectColumn(new Column("Resources","*"));
			Criteria crit =new Criteria(new Column("Resources","DISPLAYNAME"),displayName, QueryConstants.EQUAL);
			sel.setCriteria(crit);
			DataObject doo=DataAccess.get(sel);
			if(doo.isEmpty())
				return null;
			return (Long)doo.getFirstValue("Resources","RESOURCEID");
		}catch(DataAccessException dae){
			dae.printStackTrace();
			return null;
		}
	}
	/**
	 * Returns the root element of the parsed file, or null after printing the exception when the
	 * file is missing or cannot be parsed.
	 */
	private static Element parseXml(String filePath){
		Element rootElement = null;
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are never resolved while reading the limits file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			File xmlFile=new File(filePath);
			Document document = factory.newDocumentBuilder().parse(xmlFile);
			rootElement = document.getDocumentElement();
		}catch(Exception e){
			e.printStackTrace();
		}
		return rootElement;

	}
	/**
	 * Visits every "table" element. getAttribute returns "" when "limit" is absent, so such
	 * elements get "minlimit" set instead. The file is saved first, then LimitFinder is reset with
	 * the new value and the licensed device count.
	 */
	private static void changeProperty(String value,Element rootElement,String filePath){
		String temp="limit "+value;
		NodeList nlist = rootElement.getElementsByTagName("table"); 
		for (int j = 0; j < nlist.getLength(); j++) {
			Node nl = nlist.item(j);
			if("".equals(((Element)nl).getAttribute("limit")))
				((Element)nl).setAttribute("minlimit", value);
			else
				((Element)nl).setAttribute("limit", value);
		}
		writeToFile(rootElement,filePath);
		int fwCount=FirewallLicenseManager.getInstance().getDeviceHashSize();
		LimitFinder.resetTableLimitsFromUI(value,fwCount);
	}
	/**
	 * Serialises the edited tree back over the same path. The writer is flushed and closed in
	 * finally, and failures while closing are ignored.
	 */
	private static void writeToFile(Element rootElement,String filePath){

		FileWriter writer=null;
		try {
			TransformerFactory fac = TransformerFactory.newInstance();
			Transformer trans = fac.newTransformer();
			trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			DOMSource domSource = new DOMSource(rootElement);
			writer = new FileWriter(new File(filePath));
			StreamResult streamResult = new StreamResult(writer);
			trans.transform(domSource, streamResult);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally{
			try{
				if(writer!=null){
					writer.flush();
					writer.close();
				}
			}catch(Exception e){
			}
		}

	}
	/**
	 * Returns the SystemConfigurations rows whose CONF_NAME equals confName. Callers treat an
	 * empty result as unset; the result is null if the query throws.
	 */
	private static DataObject  getDataObject(String confName){
		DataObject obj=null;
		try{
			SelectQuery query=new SelectQueryImpl(new Table("SystemConfigurations"));
			query.addSelectColumn(new Column("SystemConfigurations","*"));
			Criteria Crit=new Criteria(new Column("SystemConfigurations","CONF_NAME"), confName, QueryConstants.EQUAL);
			query.setCriteria(Crit);
			obj=DataAccess.get(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	/**
	 * Joins DeviceDetails to Resources on RID = RESOURCEID to find rule rows for resources with
	 * this IP. Each DDID is deleted and dropped from FAServerUtil separately, inside its own try,
	 * so one failed delete does not stop the rest.
	 */
	private void removeDeviceRule(String ip){
		try{
			Criteria crt =new Criteria(new Column("Resources","IPADDRESS"),ip, QueryConstants.EQUAL);
			SelectQueryImpl sql=new SelectQueryImpl(new Table("DeviceDetails"));
			Join join=new Join("DeviceDetails","Resources",new String[]{"RID"},new String[]{"RESOURCEID"},Join.INNER_JOIN);
			sql.addJoin(join);
			sql.addSelectColumn(new Column("Resources","*"));
			sql.addSelectColumn(new Column("DeviceDetails","*"));
			sql.setCriteria(crt);
			DataObject dobj=DataAccess.get(sql);
			if(!dobj.isEmpty()){
				Iterator itr=dobj.getRows("DeviceDetails");
				Long ddidToDel=null;
				while (itr.hasNext()) {
					try{
						Row row = (Row)itr.next();
						ddidToDel=(Long)row.get("DDID");
						crt =new Criteria(new Column("DeviceDetails","DDID"),ddidToDel,QueryConstants.EQUAL);
						DataAccess.delete(crt);
						FAServerUtil.removeResListForDDID(ddidToDel);
					}catch(Exception ex){ex.printStackTrace();}
				}
			}
		}catch(Exception ee){
		LOGGER.log(Level.INFO,"During consider/Don't Consider option in userConfig.do , Exception while deleting Device Rule associated with ip ::"+ip);
			 ee.printStackTrace();
		}
	}
	/**
	 * For each IP, loads every Resources row with that IPADDRESS: the physical device and its
	 * virtual ones. All row edits are saved with one DataAccess.update per IP, and an exception
	 * from the query or save stops the remaining IPs.
	 */
	private static void updateResourceTable(String[] ipList,String status)throws Exception{
		for(int i=0;i< ipList.length;i++){
			boolean isFirst=true;
			SelectQueryImpl query=new SelectQueryImpl(new Table("Resources"));
			query.addSelectColumn(new Column("Resources","*"));
			Criteria crit=new Criteria(new Column("Resources","IPADDRESS"),ipList[i],QueryConstants.EQUAL);
			query.setCriteria(crit);
			DataObject doo=DataAccess.get(query);
			if(!doo.isEmpty()){
					// Default criterion, replaced when enabling so that devName becomes the name
					// of the row chosen as the physical device.
					Criteria new_crt=new Criteria(new Column("Resources","PHYSICALDEVIP"),"",QueryConstants.EQUAL);
					String type=(String)doo.getFirstValue("Resources","VENDOR_TYPE");
					String physicalDevName=(String)doo.getFirstValue("Resources","PHYSICALDEVICENAME");
					String vble="";
					String resObjKey="";
					boolean isFortigate=false;
					// FortiGate rows are grouped under the physical device name. Other vendors
					// treat the row named "admin" as physical and key by IP.
					if("FortiGate".equals(type)){ 
						vble=physicalDevName;
						resObjKey=physicalDevName;
						isFortigate=true;
					}
					else {
						vble="admin";
						resObjKey=ipList[i];
					}
					if("enable".equals(status))
						new_crt=new Criteria(new Column("Resources","RESOURCENAME"),vble,QueryConstants.EQUAL);
					String devName=(String)doo.getValue("Resources","RESOURCENAME",new_crt);
					Iterator itr=doo.getRows("Resources"); 
					while(itr.hasNext()){
						try{
							Row row=(Row)itr.next();
							if("disable".equals(status)){
								// Disabling clears PHYSICALDEVIP on every row with the IP, and for
								// FortiGate drops the cached ResourceDetails for the physical
								// device.
								row.set("PHYSICALDEVIP",null);
								if(isFortigate){//Clearing key-value pair from resObj hashmap in FAServerUtil.
									FAServerUtil.removeResObject(resObjKey);
								}
							}  
							else if("enable".equals(status)) {
								String resName=(String)row.get("RESOURCENAME");
								if(resName.equals(devName) || (devName==null && isFirst)){
									row.set("PHYSICALDEVIP","");
									isFirst=false;
								}
								else
									row.set("PHYSICALDEVIP",ipList[i]);
								// For FortiGate, the first enabled row creates the cached
								// ResourceDetails. Each later row, including the physical one if
								// it comes later, is added to it as a vdom.
								ResourceDetails resObj=FAServerUtil.getResObject(resObjKey);
								if(isFortigate){
									if(resObj==null){
										resObj=new ResourceDetails(ipList[i],resName,physicalDevName);
										FAServerUtil.setResObjHash(resObjKey,resObj);
									}
									else{
										resObj.addVdom(resName,physicalDevName);
									}
								}
							}
							doo.updateRow(row);
						}catch(Exception ex){ex.printStackTrace();}
					}	
					
				}
			DataAccess.update(doo);
		}
	}
}
