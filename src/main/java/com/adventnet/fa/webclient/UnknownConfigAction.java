/*
 * Struts action for assigning identifier names to protocols and protocol groups. With next=update
 * it parses the selected ids and builds ProtocolGroups, Protocols and ProtocolIdentifiers rows
 * into one DataObject. It stores that object with a single DataAccess.add, reloads ProtocolUtility
 * and refreshes the lists. Otherwise it only puts the current protocol, group and group-map lists
 * on the request. A failure is reported through the error attribute and the lists are still set,
 * so the page has them before forwarding to "next".
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnknownConfigAction extends Action {
	
	private static final Logger LOGGER = Logger.getLogger(UnknownConfigAction.class.getName());
	
	public ActionForward perform(ActionMapping mapping,ActionForm form,
								 HttpServletRequest request,HttpServletResponse response) {
	
		String next = request.getParameter("next");
		
		try{
		
			if("update".equals(next)){
				assignIdentifiers(request);
			}			
			else {
			
				setProtocolList(request);
			}
		}catch(Exception ee){
			// Rows are written only by the DataAccess.add at the end of assignIdentifiers, so a
			// failure before that point stores none of the collected rows.
			request.setAttribute("error", ee.toString());
			ee.printStackTrace();			
			setProtocolList(request);
		}
    	for (Iterator iter = request.getParameterMap().entrySet().iterator();iter.hasNext();) {
    		Map.Entry entry = (Map.Entry)iter.next();
    		String[] array = (String[])entry.getValue();
    		StringBuffer buffer = new StringBuffer();
    		for (int i = 0; i < array.length; i++ ) {
    			buffer.append("," + array[i]);
    		}
    	}
		
		return mapping.findForward("next");
	}
	
	private void assignIdentifiers(HttpServletRequest request) throws Exception {
	
		List contains = new ArrayList();
		DataObject obj = DataAccess.constructDataObject(); 
		String isMultiple = request.getParameter("isMultiple");
		// A missing selectedIds parameter makes decode throw, which perform reports as an error.
		String selectedIds = URLDecoder.decode(request.getParameter("selectedIds"));
		
		if("single".equals(isMultiple)){
			
			// In single mode each comma-separated entry carries its own id, group and protocol.
			StringTokenizer comma = new StringTokenizer(selectedIds, ",");
			while(comma.hasMoreTokens()){
				String different = comma.nextToken();
				
				//each entry holds id, group and protocol
				StringTokenizer diffToken = new StringTokenizer(different, "|**|");
				String id = diffToken.nextToken();
				String group = diffToken.nextToken();
				String protocol = diffToken.nextToken();
				// A repeated id keeps only its first group and protocol, and later entries for it
				// are skipped.
				if(!contains.contains(id)){
				
					contains.add(id);
					List idList = new ArrayList();
					idList.add(id);
					identifySomeHow(idList, group, protocol, obj);
				}
			}
			
		} else {
		
			// In multiple mode every id shares the group and protocol chosen in the two combos and
			// is passed in one call.
			StringTokenizer comma = new StringTokenizer(selectedIds, ",");
			String group = request.getParameter("multiGroupsCombo");
			String protocol = request.getParameter("multiProtocolsCombo");
			List idList = new ArrayList();
			while(comma.hasMoreTokens()){
				String id = comma.nextToken();
				idList.add(id);
			}
			identifySomeHow(idList, group, protocol, obj);
		}				
		
		DataAccess.add(obj);
		// Reloaded after the add and before setProtocolList, so the lists are built after the new
		// rows are stored.
		ProtocolUtility.reloadProtocols();
		setProtocolList(request);
		request.setAttribute("success", "Changes are successfully applied !!!!");
	}	
	
	/**
	 * Resolves the group, then the protocol: existing ones through FwUtil, unknown ones by finding
	 * or creating a row in obj. It then adds one ProtocolIdentifiers row per id, each pointing at
	 * that protocol.
	 */
	private void identifySomeHow(List idList, String group, String protocol, DataObject obj) throws Exception {
	
		Object groupId = null;
		if(ProtocolUtility.containsGroup(group)){
			
			groupId = FwUtil.getGroupId(group);
		} else {
			// a new group named by an earlier entry of this update is taken from obj, not added again
			Row groupRow = obj.getRow("ProtocolGroups", new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), group, QueryConstants.EQUAL));
			if(groupRow == null){
				groupRow = new Row("ProtocolGroups");
				groupRow.set("PROTOCOL_GROUP", group);
				obj.addRow(groupRow);
			}
			groupId = groupRow.get("PG_ID");
		}
		
		Object protocolId = null;
		if(ProtocolUtility.containsProtocol(protocol)){
			protocolId = FwUtil.getProtocolId(protocol);
		} else {
			// likewise a new protocol
			Row protoRow = obj.getRow("Protocols", new Criteria(new Column("Protocols", "PROTOCOL_NAME"), protocol, QueryConstants.EQUAL));
			if(protoRow == null){
				protoRow = new Row("Protocols");
				// The new protocol is linked to the group resolved above, whether that group
				// already existed or is new in obj.
				protoRow.set("PROTOCOL_GROUP", groupId);
				protoRow.set("PROTOCOL_NAME", protocol);
				obj.addRow(protoRow);
			}
			protocolId = protoRow.get("PROTOCOL_ID");
		}
		
		for(int i=0;i<idList.size();i++){
		
			String id = (String)idList.get(i);
			Row idRow = new Row("ProtocolIdentifiers");
			idRow.set("NAME", id);
			idRow.set("PROTOCOL_ID", protocolId);
			obj.addRow(idRow);
		}
	}
	
	private void setProtocolList(HttpServletRequest request) {
	
		request.setAttribute("allProtocols", com.adventnet.fa.server.ProtocolUtility.getProtocolsList());
		request.setAttribute("allGroups", com.adventnet.fa.server.ProtocolUtility.getProtocolGroups());
		request.setAttribute("groupMap", com.adventnet.fa.server.ProtocolUtility.getGroupMap());
		// Passed back so the page keeps the single or multiple mode it was in.
		request.setAttribute("isMultiple", request.getParameter("isMultiple"));
	}			
}
