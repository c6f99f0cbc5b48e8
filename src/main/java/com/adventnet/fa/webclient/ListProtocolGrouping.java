/*
 * Serves the protocol grouping page. It can delete a protocol or a protocol group, then builds
 * request attributes that list the groups, their protocols and per-group and per-protocol row
 * counts from ProtocolUtility's in-memory maps. The next field picks both the operation and the
 * forward name. Deleting a group first moves its protocols to the Unassigned group, then deletes
 * the group row and reloads the maps. A protocol is deleted on a separate thread, so the listing
 * built in the same request may still include it.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class ListProtocolGrouping extends Action {
	private static final Logger LOGGER = Logger.getLogger(ListProtocolGrouping.class.getName());

	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		
		DynaActionForm dynaForm = (DynaActionForm) form;
		String gName = (String)dynaForm.get("groupName");
		String next=(String)dynaForm.get("next");		
		ResourceBundle rb = ProductBundle.getInstance().getBundle();
		// A missing or empty next selects the next forward.
		if(next==null || next.equals("")){
			next="next";
		}
		if("deleteProtocol".equals(next)){
			String protocol=(String)dynaForm.get("deleteProtocol");
			deleteProtocol(protocol);
			// The success message is set before the background delete finishes; failures there are
			// only printed.
			request.setAttribute("success", rb.getString("Delete.Protocol.Msg1")+" "+protocol+" "+rb.getString("Delete.Protocol.Msg2"));
		}

		if("deleteProtocolGroup".equals(next)){
			String protocolGroup=(String)dynaForm.get("deleteProtocol");
			try{
				// The group's protocol names are copied into an array and passed to
				// FwUtil.updateProtocols with the Unassigned group's id.
				List protocols=FwUtil.fetchProtocols(protocolGroup);
				int size=protocols.size();
				String[] selectedProtos=new String[size];
				for(int i=0;i<size;i++){ 
					String name=(String)protocols.get(i);
					selectedProtos[i]=name;
				}
				Long othersId=FwUtil.getGroupId("Unassigned");
				FwUtil.updateProtocols(selectedProtos,othersId);
				// Runs only when reassignment succeeded.
				deleteProtocolGroup(protocolGroup);
			}
			catch(DataAccessException dExp){
				// A DataAccessException skips the group delete and is only printed; the page still
				// renders.
				dExp.printStackTrace();

			}

		}
		
		try {
			// Listing errors are logged at FINER and printed, and the request attributes may then
			// be missing.
			fetchFromMemory(gName,request);

		} catch (Exception dExp) {

			LOGGER.log(Level.FINER, "WARNING:  Exception occurred while Fetching & Populating the Protocol and ProtocolGroup details");
			dExp.printStackTrace();
		}
		
		request.setAttribute("groupName", gName);
		return mapping.findForward(next);
	}

	// execute forwards to the deprecated perform method.
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		return perform(mapping, form, request, response);
	}

	//delete one protocol from Protocols table in a background thread

	private void deleteProtocol(final String protocolName){

		// perform does not wait for this thread. Its delete and reload run concurrently with the
		// listing.
		Thread t = new Thread("Deleting Protocol " + protocolName) {
			@Override
			public void run(){


				try {
					Criteria crt = new Criteria(new Column("Protocols","PROTOCOL_NAME"), protocolName , QueryConstants.EQUAL);
					com.adventnet.persistence.DataAccess.delete(crt);
					ProtocolUtility.reloadProtocols();
				} catch (Exception ee) {
					ee.printStackTrace();

				}

			}
		};
		t.start();
	}

	//deleting one protocol group from ProtocolGroups table
	private void deleteProtocolGroup(String protocolName){
		// Deletes by PROTOCOL_GROUP name, then reloads ProtocolUtility's maps.
		try {
			Criteria crt = new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"), protocolName , QueryConstants.EQUAL);
			com.adventnet.persistence.DataAccess.delete(crt);
			ProtocolUtility.reloadProtocols();
		} 
		catch (Exception ee) {
			ee.printStackTrace();

		}
	}

	
	/**fetching group and protocol details from memory
	 * 
	 * @param gName it is  reqested group name.
	 * @param request the request object
	 */
	
	private void fetchFromMemory(String gName,HttpServletRequest request){
		// Any value of the reload parameter forces a reload before the maps are read.
		if(request.getParameter("reload") != null){
			ProtocolUtility.reloadProtocols();
		}
		/*Protocol name vs its list 			protocolsMap*/
		Map protocolsMap=ProtocolUtility.getProtocolsMap();

		/*row counts per group and per protocol, set as request attributes*/
		Map groupCount=new LinkedHashMap();
		Map protoCount=new HashMap();
		Map resultMap=new LinkedHashMap();		

		Map tempMap=ProtocolUtility.getGroupsMap();
		// Holds every group name, sorted by the TreeMap, whatever group was requested.
		Map allGroups=new TreeMap();
		for (Iterator keyIter = tempMap.keySet().iterator(); keyIter.hasNext();) {
			String group = (String) keyIter.next();
			allGroups.put(group,group);												
		} 
		
		Map groupsMap=new HashMap();								//Group vs list of Protocols						
		// "All" uses the whole groups map, so the listing follows that map's iteration order.
		if("All".equals(gName)){
			groupsMap=ProtocolUtility.getGroupsMap();
		}
		else{
			// An unknown gName adds no entry, so the listing is empty.
			if(ProtocolUtility.getGroupsMap().get(gName) != null){
				groupsMap.put(gName,ProtocolUtility.getGroupsMap().get(gName));
			}
		}

		// forall groups required
		for (Iterator iter = groupsMap.entrySet().iterator(); iter.hasNext();) {											
			int rowCount=0;
			Map.Entry entry = (Map.Entry) iter.next();

			String group = (String) entry.getKey();
			List list = (List) entry.getValue();
			Map protoMap = new HashMap();
			for (Iterator listIter = list.iterator(); listIter.hasNext();) {											//getting protocols in each group
				String proto = (String) listIter.next();
				List protoList = (List) protocolsMap.get(proto);
				// A protocol missing from protocolsMap is treated as having no entries.
				if(protoList == null){
					protoList = new ArrayList();
				}
				protoMap.put(proto,protoList);
				int size = protoList.size();
				// Each protocol counts at least one row, and a group with no protocols counts one.
				// For example, protocols with 3, 0 and 2 entries give counts 3, 1 and 2 and a
				// group count of 6, stored as strings.
				if(size == 0)
					size =1;
				protoCount.put(proto,""+size);

				rowCount+=size;
			}
			resultMap.put(group,protoMap);
			if(rowCount == 0){
				rowCount =1;
			}
			groupCount.put(group,""+rowCount);

		}
		request.setAttribute("allGroups", allGroups);		
		request.setAttribute("selectedGroups", resultMap);		
		request.setAttribute("groupCount", groupCount);
		request.setAttribute("protocolCount", protoCount);


	}


}
