/*
 * Saves a protocol group submitted from a ProtocolGroupingForm, then reloads protocol data.
 * perform picks edit or add from the mode parameter and calls processRequest, which first resolves
 * the group id by name through FwUtil. Add mode inserts a ProtocolGroups row when the name is new
 * and assigns the selected protocols to the group. Edit mode updates the group description and
 * moves protocols between this group and the Unassigned group. ProtocolUtility.reloadProtocols
 * runs last in both modes.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProtocolGroupingAction extends Action
{
	private static final Logger LOGGER = Logger.getLogger(ProtocolGroupingAction.class.getName());
	/**
	 * Any mode other than "edit", including a missing one, is handled as an add; a
	 * DataAccessException is logged and rethrown, so "success" is returned only when it was saved.
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		String mode = request.getParameter("mode");
		try{
			if("edit".equals(mode)){
				this.processRequest(form,"edit");
			}else{
				this.processRequest(form,"add");
			}
		}catch(DataAccessException dExp){
			LOGGER.log(Level.SEVERE,"Exception while Processing the "+mode+" Request -->",dExp);
			dExp.printStackTrace();
			throw new RuntimeException(dExp);
		}
		return mapping.findForward("success");
	}
	
	private void processRequest(ActionForm form,String mode) throws DataAccessException
	{
		ProtocolGroupingForm dynaForm = (ProtocolGroupingForm) form;
		boolean createNewGroup = false;
		String groupName = dynaForm.getSelectedGroupName();
		String desc = dynaForm.getDescription();
		// A null id means no group has this name yet.
		Long groupId = FwUtil.getGroupId(groupName);
		if(groupId == null){
			createNewGroup = true;
		}
		if("add".equals(mode)){
			DataObject doo = DataAccess.constructDataObject();
			Object gId = null;
			if(createNewGroup){
				Row pgRow = this.getPGRow(groupName,desc);
				doo.addRow(pgRow);
				// PG_ID is read back from the data object returned by DataAccess.add, because the
				// row built by getPGRow does not set it.
				DataObject added = DataAccess.add(doo);
				groupId = (Long)added.getFirstValue("ProtocolGroups","PG_ID");
			}
			String[] selectedProtos = dynaForm.getSelectedProtocols();
			// When the name already exists, no new row is added and the selected protocols are
			// assigned to the existing group.
			FwUtil.updateProtocols(selectedProtos,groupId);
		}else{
		    this.updateGroup(groupId,desc);
		    // Edit mode first assigns the protocols left in the available list to the group named
		    // Unassigned, then the selected list to this group, so the selected list is the last
		    // assignment written.
		    Long othersId = FwUtil.getGroupId("Unassigned");
			String[] selectedProtos = dynaForm.getAvailableProtocols();
			FwUtil.updateProtocols(selectedProtos,othersId);
			selectedProtos = dynaForm.getSelectedProtocols();
			FwUtil.updateProtocols(selectedProtos,groupId);
		}
		// Called after both branches, so the reload comes after this request's writes.
		ProtocolUtility.reloadProtocols();
	}
	
	private void updateGroup(Long id, String desc) throws DataAccessException
	{
        // Fetches the group row by PG_ID, changes only DESCRIPTION, marks the row with updateRow
        // and persists it with DataAccess.update.
        Criteria crt = new Criteria(new Column("ProtocolGroups","PG_ID"),id,QueryConstants.EQUAL);
        SelectQuery query = new SelectQueryImpl(new Table("ProtocolGroups"));
        query.addSelectColumn(new Column("ProtocolGroups","*"));
        query.setCriteria(crt);
        DataObject obj = DataAccess.get(query);
        Row row = obj.getRow("ProtocolGroups");
        row.set("DESCRIPTION",desc);
        obj.updateRow(row);
        DataAccess.update(obj);
	}
	
	private Row getPGRow(String groupName,String desc) throws DataAccessException
	{
		// PG_ID is not set here; processRequest reads it after the row is added.
		Row group = new Row("ProtocolGroups");
		group.set("PROTOCOL_GROUP",groupName);
		group.set("DESCRIPTION",desc);
		return group;
	
	}
	
	private DataObject getProtocolGroupDO(String protocol)
	{
		try{
			Criteria crt = new Criteria(new Column("Protocols","PROTOCOL_NAME"),protocol,QueryConstants.EQUAL);
			List tNames = Arrays.asList(new String[]{"Protocols","ProtocolGroups"});
			 // Reads the Protocols rows with this name together with the related ProtocolGroups
			 // rows; on DataAccessException it logs at FINER and returns null.
			 return DataAccess.get(tNames,crt);
		 }catch(DataAccessException dExp){
			 LOGGER.log(Level.FINER,"WARNING: Exception while fetching the ProtocolGroup DO ");
			 dExp.printStackTrace();
		 }
		 return null;
	}
	
	
	private DataObject getDo(String groupName) throws DataAccessException
	{
		Criteria crt = new Criteria(new Column("ProtocolGroups","PROTOCOL_GROUP"),groupName,QueryConstants.EQUAL);
		Table base = new Table("ProtocolGroups");
		SelectQueryImpl sql = new SelectQueryImpl(base);
		Column col_PG = new Column("ProtocolGroups","*");
		Column col_Proto = new Column("Protocols","*");
		String[] columnName = new String[] { "PROTOCOL_GROUP"};
		// A left join on PROTOCOL_GROUP returns the group row even when no protocol refers to it.
		Join j= new Join(base,new Table("Protocols"),columnName,columnName,Join.LEFT_JOIN);
		sql.addSelectColumn(col_PG);
		sql.addSelectColumn(col_Proto);
		sql.setCriteria(crt);
		sql.addJoin(j);
		return DataAccess.get(sql);
	}
}
