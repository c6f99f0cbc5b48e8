/*
 * Adjusts data exchanged with a probe when the probe's pack versions differ from this server's. On
 * first getInstance, conf/DUM.xml is read into a map from each Featurepack name to a list of
 * updater class names, and the installed feature packs are read as display name to version.
 * updateData then compares every installed pack with the versions the probe reports through
 * SPPNOCHandler. For each mismatch it runs that pack's updaters in order, and each updater's
 * output becomes the next one's input. The pack named Distributed_Mediation_Server is compared
 * against the current service pack version instead.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.admin.ShutDownAPIImpl;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.tools.update.installer.UpdateManager;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DynamicUpdateMgr 
{
	
	/**
	 * Display name to installed version. It is static and set once in getInstance, so updateData
	 * depends on getInstance having run.
	 */
	private static HashMap fpDetails = null;
	private static DynamicUpdateMgr updateMgr = null;
	private HashMap fpHash = new HashMap();

	private DynamicUpdateMgr(){}	

	public synchronized static DynamicUpdateMgr getInstance()
	{

		if(updateMgr == null)
		{
			updateMgr = new DynamicUpdateMgr();
			// DUM.xml is parsed before the installed versions are read. A parse error stops the
			// server inside this call.
			updateMgr.readFile();
			
			String[] fpVersionList = UpdateManager.getAllFeaturePackVersions(PureUtils.rootDir);			
			fpDetails = updateMgr.getFPDetails(fpVersionList);
		}
		return updateMgr; 
	}
	
	public HashMap getFPList(){
		return fpHash;
	}

	public static void main(String arg[])
	{
		DynamicUpdateMgr.getInstance();
	}

	/**
	 * Returns the input unchanged when DUM.xml gave no entries or the probe is unknown. For
	 * example, if pack "X" is installed at "2" and the probe reports "1", X's updaters run with
	 * version "2". If the probe reports no "X" at all, that pack is skipped.
	 */
	public Object updateData(String probeName, boolean isServerData, Object data, boolean from)
	{

		HashMap probeDetails = getProbeDetails(probeName);
		if(fpHash.size() == 0 || probeDetails == null){
			return data;
		}
		
		HashMap probeSPDetails = (HashMap)probeDetails.get("SP");
		HashMap probeFPDetails = (HashMap)probeDetails.get("FP");

		String fpName = null;
		String fpVersion = null;
		
		Set fpNames = fpDetails.keySet();
		Iterator iterator = fpNames.iterator();				
		while(iterator.hasNext()) 
		{
			fpName = (String)iterator.next();
			fpVersion = (String) fpDetails.get(fpName);
			if(fpName.equals("Distributed_Mediation_Server")) {
				String spVersion = UpdateManager.getCurrentServicePackVersion();
				if(spVersion==null){
					continue;
				}
				
				String probeSPVersion = getProbeSPVersion(probeSPDetails);
				// When the probe reports no version, or a different one, the updaters get this
				// server's current service pack version.
				if(probeSPVersion == null || !spVersion.equals(probeSPVersion)){
					fpVersion = spVersion;
				}
				else{
					continue;
				}
			}
			else{
				String probeFPVersion = (String)probeFPDetails.get(fpName);
				if(probeFPVersion == null || fpVersion.equals(probeFPVersion)) {
					continue;
				}
			}
			
			// The updated result replaces data, so later packs and the caller see it.
			if(isServerData)
			{
				DataObject dataObj = (DataObject)data;
				boolean isFromDMS = from;
				data = getProcessesDataObject(isFromDMS,dataObj,fpName,fpVersion);					
			}
			else{
				boolean isFromClient = from;
				Hashtable xmlHash = (Hashtable)data;
				data = getModifiedXMLHash(isFromClient,xmlHash,fpName,fpVersion);
			}			
		}
		
		return data;	
	}

	/**
	 * Splits on whitespace, so "a.B c.D" yields [a.B, c.D] and those classes run in that order.
	 */
	private ArrayList getImplClassArray(String implClass)
	{
		ArrayList arrayList = new ArrayList();
		StringTokenizer st = new StringTokenizer(implClass);
		while(st.hasMoreTokens())
		{
			arrayList.add(st.nextToken());
		}
		return arrayList;
	}

	private HashMap getProbeDetails(String probeName) 
	{
		return SPPNOCHandler.getInstance().getProbeDetails(probeName);		
	}

	/**
	 * Only the first entry in the map's iteration order is read. An empty map gives null, which
	 * updateData treats as a mismatch.
	 */
	private String getProbeSPVersion(HashMap spVersions) 
	{
		
		Set keySet = spVersions.keySet();
		Iterator iterator = keySet.iterator();
		String spVersion = null;
		if(iterator.hasNext()) 
		{
			String spName = (String)iterator.next();
			spVersion = (String)spVersions.get(spName);
		}
		
		return spVersion;
	}

	/**
	 * A null list gives an empty map. Versions with no display name are dropped, and a later
	 * version with the same display name replaces an earlier one.
	 */
	private HashMap getFPDetails(String[] fpVersionList) 
	{
		HashMap fpDetails = new HashMap();
		String fpVersion = null;
		String fpName = null;
		
		if(fpVersionList == null){
			return fpDetails;
		}
		
		int numFPs = fpVersionList.length;
		for(int j=0 ; j < numFPs ; j++) 
		{
			fpVersion = fpVersionList[j];
			fpName = UpdateManager.getFeaturePackInfo(PureUtils.rootDir, fpVersion,"DisplayName");
			if(fpVersion != null && fpName != null) 
			{
				fpDetails.put(fpName, fpVersion);
			}
		}
		
		return fpDetails;
	}

	private void readFile()
	{
		try 
		{
			DocumentBuilder docBuilder = null;
			Document doc = null;
			docBuilder = XmlUtil.getSafeDocumentBuilder();			
			try
			{
				doc = docBuilder.parse (new File(PureUtils.rootDir+"/conf/DUM.xml"));
			}
			catch(SAXException se)
			{
				// Waits until the server modules are up before it logs the failure and shuts down.
				while(!NmsUtil.webNMSModulesStarted){
					try{
						Thread.sleep(500);
					}catch(InterruptedException ie){
						//Do Nothing
					}
				}
				DistributedLogManager.DISTERR.fail("SAX Exception while parsing the file :"+PureUtils.rootDir+"/conf/DUM.xml"+" , Hence shutting down the Server ...", null);
				ShutDownAPIImpl api = ShutDownAPIImpl.getInstance();
				api.shutDownNMSServer(true);
				return ;
			}
			Element rootElmt = doc.getDocumentElement();
			NodeList childNodes = rootElmt.getElementsByTagName("Featurepack");
			
			int nodeLen = childNodes.getLength();
			Node node = null;
			Element element = null;
			String fpName = null;
			String updaterClass = null;
			ArrayList implClassArray = null;
			
			for(int i =0 ; i < nodeLen ; i++) 
			{
				node = childNodes.item(i);
				if(node != null && node.getNodeType() == Node.ELEMENT_NODE)
				{
					element = (Element)node;
					fpName = element.getAttribute("name");
					// DOM returns "" for a missing attribute, so a Featurepack without a name or
					// without updater classes is skipped. A repeated name keeps the last entry.
					if(fpName != null && fpName.trim().equals("")) {
						continue;
					}
					updaterClass = element.getAttribute("updaterImplClass");
					if(updaterClass != null && updaterClass.trim().equals("")) {
						continue;
					}
					
					implClassArray = getImplClassArray(updaterClass);
					fpHash.put(fpName,implClassArray);
				}
			}

		} 
		catch (Exception e)
		{
			// Other failures are only logged, and fpHash keeps whatever entries were added before
			// the failure.
			DistributedLogManager.DISTERR.fail("Exception while reading the file :"+PureUtils.rootDir+"/conf/DUM.xml", null);
			e.printStackTrace();
		}
	}

	/**
	 * Every class is created anew through its no-argument constructor on each call. A class that
	 * fails to load, instantiate or cast to DUMIfc, or whose update throws, is logged and skipped,
	 * and the hash from the previous step carries on.
	 */
	private Hashtable getModifiedXMLHash(boolean isFromClient, Hashtable xmlHash, String fpName, String fpVersion) 
	{			
		if(fpHash != null) 
		{					
			ArrayList updaterList = (ArrayList)fpHash.get(fpName);				
			if(updaterList != null) 
			{
				int size = updaterList.size();					
				for(int i=0; i<size; i++) 
				{
					String className = (String)updaterList.get(i);
					try 
					{
						DUMIfc dumIfc = (DUMIfc)Class.forName(className).newInstance();
						xmlHash = dumIfc.getUpdatedData(isFromClient,xmlHash,fpVersion);
					} 
					catch(ClassNotFoundException cnfe)
					{
						DistributedLogManager.DISTERR.fail("Class File "+className+" is not found in the classpath", null);
					} 
					catch(InstantiationException ie)
					{
						DistributedLogManager.DISTERR.fail("Error while instantiating the class "+className, null);
					} 
					catch(Exception e) 
					{
						DistributedLogManager.DISTERR.fail(e.getMessage(), null);
						e.printStackTrace();
					}					
				}
			}
		}
		return xmlHash;
	}


	/**
	 * Runs the same chain as getModifiedXMLHash but on a DataObject. A failing updater is skipped,
	 * and the last good object passes to the next updater.
	 */
	private DataObject getProcessesDataObject(boolean isFromDMS,DataObject dataObj, String fpName, String fpVersion)
	{
		
		if(fpHash != null) 
		{					
			ArrayList updaterList = (ArrayList)fpHash.get(fpName);				
			if(updaterList != null) 
			{
				int size = updaterList.size();					
				for(int i=0; i<size; i++) 
				{
					String className = (String)updaterList.get(i);
					try 
					{
						DUMIfc dumIfc = (DUMIfc)Class.forName(className).newInstance();
						dataObj = dumIfc.getUpdatedData(isFromDMS,dataObj,fpVersion);
					} 
					catch(ClassNotFoundException cnfe)
					{
						DistributedLogManager.DISTERR.fail("Class File "+className+" is not found in the classpath", null);
					} 
					catch(InstantiationException ie)
					{
						DistributedLogManager.DISTERR.fail("Error while instantiating the class "+className, null);
					} 
					catch(Exception e) 
					{
						DistributedLogManager.DISTERR.fail(e.getMessage(), null);
						e.printStackTrace();
					}					
				}
			}
		}
		return dataObj;
	}

}
