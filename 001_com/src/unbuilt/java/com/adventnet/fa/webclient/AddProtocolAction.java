/*
 * Assigns a named protocol to a named protocol group and creates either one when it is absent.
 * perform decodes both request parameters and calls isGroupExists to find or insert the group and
 * get its PG_ID. It then passes that id to isProtocolExists, which either points an existing
 * protocol row at the group or inserts a new row numbered by getMaxProtocolId. Every path forwards
 * to "success". A missing protocol name or an unresolved group ends the request early, without the
 * closeWindow flag.
 */
package com.adventnet.fa.webclient;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//This action adds new protocols and protocol groups

public class AddProtocolAction extends Action {
	/** Constant for Logger */
	private static final Logger LOGGER = Logger.getLogger(AddProtocolAction.class.getName());

	/** Constructor */
	public AddProtocolAction() {
	}
	
	
	/**
	*Overrides Action.perform()
	*Check for parameters passed and based on that add new protocol to DataBase
	*
	*@param mapping,form,request and response
	*@return ActionForward
	**/
	public ActionForward perform(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) {
		
		
		String protocolName=request.getParameter("protocolName");
		String groupName = request.getParameter("groupName");
		groupName = URLDecoder.decode(groupName);
		// Set before any early return, so the forwarded page gets the decoded group name on every
		// path.
		request.setAttribute("groupName",groupName);
		
		// Returning here, before the group lookup, means no group row is created when only a group
		// name was sent.
		if (protocolName == null) {
			return mapping.findForward("success");
		}
		protocolName= URLDecoder.decode(protocolName);
		
		boolean addProtocol=true;
		
		Long pgId = isGroupExists(groupName);
		
		// A null id means the group lookup or insert failed with a DataAccessException.
		if( pgId == null){
			return mapping.findForward("success");
		}
		
	 	// This is set only after the protocol step succeeds, so a failed save keeps the window
	 	// open.
		try{
			isProtocolExists(protocolName,pgId);
			request.setAttribute("closeWindow","true");
		}
		catch(IllegalStateException isExp){
		}
		
		return mapping.findForward("success");
	}
	
	
	// Moves an existing protocol into the group, or adds it as a new protocol
	private synchronized void isProtocolExists (String protocolName,Long pgId){
		
		try{
			Criteria crt = new Criteria(new Column("Protocols","PROTOCOL_NAME"),protocolName,0);
			SelectQuery query = new SelectQueryImpl(new Table("Protocols"));
			query.addSelectColumn(new Column("Protocols","*"));
			query.setCriteria(crt);
			DataObject obj = DataAccess.get(query);
			
			// containsTable is false when no protocol matched the name.
			if(obj.containsTable("Protocols")){
				// Only the first matching row is moved to the new group.
				Row row = obj.getRow("Protocols");
				row.set("PROTOCOL_GROUP",pgId);
				obj.updateRow(row);
				DataAccess.update(obj);
			}
			else
			{
				obj=DataAccess.constructDataObject();
				Row row = new Row("Protocols");
				row.set("PROTOCOL_NAME",protocolName);
				
				Long maxVal = getMaxProtocolId();
				// When getMaxProtocolId fails it returns null, and the row is added without a
				// PROTOCOL_ID.
				if(maxVal != null){
					row.set("PROTOCOL_ID",maxVal);
				}
				row.set("PROTOCOL_GROUP",pgId);
				row.set("PROTOCOL_GROUP",pgId);
				obj.addRow(row);
				DataAccess.add(obj);
				// Protocols are reloaded only after an insert, not after an existing row is moved
				// to another group.
				FirewallConstants.reloadProtocols();
			}
		}
		catch(DataAccessException dExp)
		{
			LOGGER.log(Level.WARNING,"WARNING: Exception while Adding Protocols ");
			dExp.printStackTrace();
			// Wrapped as unchecked so perform can catch it and leave closeWindow unset.
			throw new IllegalStateException(dExp.getMessage());
		}
	}
	
	private Long getMaxProtocolId(){
		ResultSet rs = null;
		Statement stmt = null;
		Connection con = null;
		try{
			String sql = "select max(PROTOCOL_ID) from Protocols";
			RelationalAPI rapi = RelationalAPI.getInstance();
			con = rapi.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			if(rs.next()){
				// The next id is the current maximum plus one. For example, a maximum of 7 gives
				// 8.
				Long max = new Long(((Long)rs.getObject(1)).longValue() + 1);
				return max;
			}
		}
		catch (Exception e){
			// On an empty table the maximum is null, so longValue throws. The exception is caught
			// here and the method returns null.
			e.printStackTrace();
		}
		finally{
			// Resources are closed result set first, then statement, then connection. Close errors
			// are ignored.
			try{
				if(rs != null){
					rs.close();
				}
				if(stmt != null){
					stmt.close();
				}
				if(con != null){
					con.close();
				}
			}
			catch(Exception e){
			}
		}
		return null;
	}
	
	private Long isGroupExists(String groupName){
		try{
			Criteria crt = new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"),groupName,0);
			SelectQuery query = new SelectQueryImpl(new Table("ProtocolGroups"));
			query.addSelectColumn(new Column("ProtocolGroups","*"));
			query.setCriteria(crt);
			DataObject obj = DataAccess.get(query);
			
			if(obj.containsTable("ProtocolGroups")){
				Long gId = (Long)obj.getFirstValue("ProtocolGroups","PG_ID");
				return gId;
			}
			else
			{
				obj=DataAccess.constructDataObject();
				Row row = new Row("ProtocolGroups");
				row.set("PROTOCOL_GROUP",groupName);
				row.set("DESCRIPTION",groupName);
				obj.addRow(row);
				DataAccess.add(obj);
				// PG_ID is read back from the row after DataAccess.add and is not set here before
				// the add.
				return (Long)row.get("PG_ID");
			}
		}
		catch(DataAccessException dExp)
		{
			// Logged at FINER, and null is returned, which perform treats as no group.
			LOGGER.log(Level.FINER,"WARNING: Exception while fetching the ProtocolGroup DO ");
			dExp.printStackTrace();
		}
		return null;
	}
}
