/*
 * Edits protocol definitions from a form and then shows them again. On a submit, it saves the
 * selected protocol's group and identifiers, then reloads ProtocolUtility. Whether or not anything
 * was saved, it fills request attributes for the selected protocol and the available groups. An
 * existing protocol is moved to its group and has its identifiers replaced. A new one is inserted
 * with its group, and its identifiers are added. Identifiers naming a tcp or udp range are checked
 * against ProtocolUtility's range objects, and one rejected range keeps every identifier of that
 * save from being written.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * STRUTS Action Class. 
 * 
 * 
 */
public class NewProtocolAction extends Action {
    
    private static final Logger LOGGER = Logger.getLogger(NewProtocolAction.class.getName());

    // STRUTS MVC Method perform.
    public ActionForward perform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) {

        final String mode = request.getParameter("mode");
        final String action = request.getParameter("action");
        final Iterator iter = request.getParameterMap().entrySet().iterator();
        
        while (iter.hasNext()) {
            final Map.Entry entry = (Map.Entry) iter.next();
            final String [] array =  (String []) entry.getValue();
            final StringBuffer buffer = new StringBuffer();
            for(int i = 0; i< array.length ; i++) {
                buffer.append ("," + array[i]);
            }
        }
        try
        {
            // Only action=submit writes; any other value just shows the stored data again. A
            // failed save is reported in "error", and the page is still prepared.
            if("submit".equals(action))
            {
            	try
            	{
            		updateDatabase(request);
            		// The reload after the write lets prepareRequest read the identifiers that
            		// were just saved.
            		ProtocolUtility.reloadProtocols();
            		request.setAttribute("success", "Changes are successfully applied !!!");
            	}catch (Exception ee) {
            	    ee.printStackTrace();
            		request.setAttribute("error", ee.toString());
            	}
            }
            prepareRequest(request);
            return mapping.findForward("success");
        } catch (Exception dExp) {
            LOGGER.log(Level.INFO,"Warning: Exception while Processing the  {0}Request -->",mode);
            request.setAttribute("error",dExp.toString());
            dExp.printStackTrace();
            return mapping.findForward("success");
        }
	}

	private void updateDatabase(HttpServletRequest request) throws Exception {
	    String protocol = request.getParameter("selectedProto");
	    String group = request.getParameter("selectedGroup");
	    
	    if (ProtocolUtility.containsProtocol(protocol)) {
	        updateProtocol(group, protocol); 
	        // protoId is passed as null here because, with delete true, updateIdentifiers looks
	        // the ID up by name itself.
	        updateIdentifiers(protocol, request.getParameterValues("selectedIdentifiers"), null, true, request);
	        
	    } else {
	        // The PROTOCOL_ID returned by addProtocol links the new identifiers to the new
	        // protocol; no old identifiers are deleted.
	        Object protoId = addProtocol(group, protocol);       
	        updateIdentifiers(protocol, request.getParameterValues("selectedIdentifiers"), protoId, false, request);
	    }
	}

	private void updateIdentifiers(String protocol, String[] ids, Object protoId, boolean delete, HttpServletRequest request) throws Exception {
        
	     // Old identifiers are deleted and the cache reloaded before new ranges are checked, so the
	     // protocol's own old ranges do not clash; they are kept to be put back if a range is rejected.
	     DataObject old = DataAccess.constructDataObject();
	     if (delete) {
	         // In delete mode the protoId argument is not used; the ID is found from the protocol
	         // name.
	         protoId = FwUtil.getProtocolId(protocol);
    	     Criteria crt = new Criteria (new Column("ProtocolIdentifiers", "PROTOCOL_ID"), protoId, QueryConstants.EQUAL);
    	     for (Iterator it = DataAccess.get("ProtocolIdentifiers", crt).getRows("ProtocolIdentifiers"); it.hasNext();) {
    	         old.addRow((Row) it.next());
    	     }
    	     DataAccess.delete("ProtocolIdentifiers", crt);
    	     ProtocolUtility.reloadProtocols();
	     }
    	 
    	 DataObject obj =  DataAccess.constructDataObject();
    	 
    	 boolean updateDB = true;
    	 boolean properRange = true;
    	 
    	 // A null selectedIdentifiers array is treated as no identifiers.
    	 for (int i=0; ids != null && i< ids.length; i++) {
    	     String pid = ids[i];
    	     properRange = true;
    	     
    	     // A value counts as a range only when "[ran" appears after its first character. Such
    	     // a value is checked by the tcp range object if "tcp" appears after the first
    	     // character, else by udp if "udp" does. A range naming neither is accepted without a
    	     // check.
    	     if (pid.indexOf("[ran") > 0) {
    	         if (pid.indexOf("tcp") > 0) {
    	             // properRange is reset for each identifier, so only rejected ranges fail.
    	             properRange = ProtocolUtility.getIdentifierRangeObject("tcp").updateRange(pid, protocol);
    	         } else if (pid.indexOf("udp") > 0) {
    	             properRange = ProtocolUtility.getIdentifierRangeObject("udp").updateRange(pid, protocol);
    	         }
    	     }
    	     
    	     if (properRange){
        	     Row row = new Row("ProtocolIdentifiers");
        	     row.set("NAME", pid);
        	     row.set("PROTOCOL_ID", protoId);
        	     obj.addRow(row);
    	     } else {
    	         updateDB = false;
    	         // For example, with three identifiers where only the second is rejected, the
    	         // first and third are still queued, but none of them are added.
    	         request.setAttribute("rangeError", pid);
    	     }
    	 }
    	 
    	 // Identifiers are written all at once, or none and the old ones are put back; the last
    	 // rejected value is left in "rangeError".
    	 if (updateDB) {
    	     DataAccess.add(obj);
    	 } else if (delete) {
    	     DataAccess.add(old);
    	 }
    }

    private Object addProtocol(String group, String protocol) throws Exception {
	    
    	Object id = null;
    	
    	DataObject obj = DataAccess.constructDataObject();
    	
    	// An existing group is reused by ID. Otherwise a new ProtocolGroups row goes into the same
    	// DataObject, and the protocol row points at that row's PG_ID, so one add writes both
    	// rows.
    	if (ProtocolUtility.containsGroup(group)) {
    		id = FwUtil.getGroupId(group);
    	} else {
    	    Row row  = new Row("ProtocolGroups");
        	row.set("PROTOCOL_GROUP", group);	
        	obj.addRow(row);
        	id = row.get("PG_ID");
    	}
    	
    	Row row = new Row("Protocols");
    	row.set("PROTOCOL_NAME", protocol);
    	row.set("PROTOCOL_GROUP", id);
    	obj.addRow(row);
    	DataAccess.add(obj);
    	
    	// PROTOCOL_ID is read from the row after the add; the caller uses it for the identifier
    	// rows.
    	return row.get("PROTOCOL_ID");
	}
	
	private void updateProtocol(String group, String protocol) throws Exception {
	    
	    Object id = null;
        
        if (ProtocolUtility.containsGroup(group)) {
            // Unlike in addProtocol, a new group is added on its own first, so that the
            // UpdateQuery below can use its PG_ID.
            id = FwUtil.getGroupId(group);
        } else {
            DataObject obj = DataAccess.constructDataObject();
            Row row = new Row("ProtocolGroups");
            row.set("PROTOCOL_GROUP", group);   
            obj.addRow(row);
            DataAccess.add(obj);
            id = row.get("PG_ID");
        }
        
        UpdateQuery query = new UpdateQueryImpl("Protocols");
        query.setUpdateColumn("PROTOCOL_GROUP", id);
        // The update matches by name, so every Protocols row with this name is moved to the group.
        Criteria crt = new Criteria (new Column("Protocols", "PROTOCOL_NAME"), protocol, QueryConstants.EQUAL);
        query.setCriteria(crt);
        DataAccess.update(query);
        
	}

	private void prepareRequest(HttpServletRequest request) {
		request.setAttribute("mode", request.getParameter("mode"));
		String proto = request.getParameter("selectedProto");
		request.setAttribute("selectedProto", proto);
		// Identifiers come from ProtocolUtility's protocol map rather than the request, so the
		// page shows the stored identifiers, not the submitted ones.
		request.setAttribute("selectedIdentifiers", ProtocolUtility.getProtocolsMap().get(proto));
		request.setAttribute("selectedGroup", request.getParameter("selectedGroup"));
		request.setAttribute("availableGroups", ProtocolUtility.getProtocolGroups());
	}
}
