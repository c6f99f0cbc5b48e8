package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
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

/**
 * An <code>Action</code> class to handle the user requests to add a new
 * protocol group or edit an existing protocol group and to assign the
 * selected protocols to it.
 *
 * @see FwUtil
 * @see ProtocolGroupingForm
 */
public class ProtocolGroupingAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(ProtocolGroupingAction.class.getName());

    /**
     * Performs the action based on the actionForm
     *
     * @param pActionMapping the actionMapping
     * @param pActionForm a <code>ActionForm</code> to reference
     * request specific information
     * @param pHttpServletRequest the ServletRequest
     * @param pHttpServletResponse the response for the
     * servlet
     *
     */
    @Override
    public ActionForward perform(ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse) {
        // Any mode other than "edit", including a missing parameter, is handled as an add.
        String mode = pHttpServletRequest.getParameter("mode");
        try {
            if ("edit".equals(mode)) {
                processRequest(pActionForm, "edit");
            } else {
                processRequest(pActionForm, "add");
            }
        } catch (DataAccessException dExp) {
            LOGGER.log(Level.SEVERE, "Exception while Processing the " + mode + " Request -->", dExp);
            dExp.printStackTrace();
            throw new RuntimeException(dExp);
        }
        return pActionMapping.findForward("success");
    }

    /**
     * Adds a new protocol group or updates an existing one and assigns the
     * selected protocols to it
     *
     * @param pActionForm a <code>ActionForm</code> to reference
     * request specific information
     * @param pMode the mode whether editing or adding.
     * @exception DataAccessException if any problem while accessing the desired
     * data from the DB
     *
     */
    private void processRequest(ActionForm pActionForm, String pMode) throws DataAccessException {

        ProtocolGroupingForm dynaForm = (ProtocolGroupingForm) pActionForm;
        boolean createNewGroup = false;
        String groupName = dynaForm.getSelectedGroupName();
        String desc = dynaForm.getDescription();
        // A null id means no group by this name exists yet; in add mode it triggers creating one.
        Long groupId = FwUtil.getGroupId(groupName);
        if (groupId == null) {
            createNewGroup = true;
        }
        if ("add".equals(pMode)) {

            DataObject doo = DataAccess.constructDataObject();
            Row pgRow = null;
            Object gId = null;
            if (createNewGroup) {
                pgRow = getPGRow(groupName, desc);
                doo.addRow(pgRow);
                DataObject added = DataAccess.add(doo);
                // The new row's PG_ID is only known after the insert, so it is read back from the
                // returned object before protocols are assigned.
                groupId = (Long) added.getFirstValue("ProtocolGroups", "PG_ID");
            }

            String selectedProtos[] = dynaForm.getSelectedProtocols();
            FwUtil.updateProtocols(selectedProtos, groupId);
        } else {
            // In edit mode the group is assumed to exist; the description is updated but the name
            // is not.
            updateGroup(groupId, desc);
            Long othersId = FwUtil.getGroupId("Unassigned");
            // Protocols left in the available list are moved to the "Unassigned" group first, then
            // the selected ones to this group, so a protocol in both lists ends up in this group.
            String selectedProtos[] = dynaForm.getAvailableProtocols();
            FwUtil.updateProtocols(selectedProtos, othersId);
            selectedProtos = dynaForm.getSelectedProtocols();
            FwUtil.updateProtocols(selectedProtos, groupId);
        }

    }// End of processRequest()

    private void updateGroup(Long id, String desc) throws DataAccessException {
        // Operator 0 in these criteria is used as an equality match on the column.
        Criteria crt = new Criteria(new Column("ProtocolGroups", "PG_ID"), id, 0);
        SelectQuery query = new SelectQueryImpl(new Table("ProtocolGroups"));
        query.addSelectColumn(new Column("ProtocolGroups", "*"));
        query.setCriteria(crt);
        DataObject obj = DataAccess.get(query);
        Row row = obj.getRow("ProtocolGroups");
        row.set("DESCRIPTION", desc);
        obj.updateRow(row);
        DataAccess.update(obj);
    }

    private Row getPGRow(String groupName, String desc) throws DataAccessException {
        Row group = new Row("ProtocolGroups");
        group.set("PROTOCOL_GROUP", groupName);
        group.set("DESCRIPTION", desc);
        return (group);
    }

    private DataObject getProtocolGroupDO(String pProtocol) {
        try {
            Criteria crt = new Criteria(new Column("Protocols", "PROTOCOL_NAME"), pProtocol, 0);
            List tNames = Arrays.asList(new String[]{"Protocols", "ProtocolGroups"});
            return (DataAccess.get(tNames, crt));
        } catch (DataAccessException dExp) {
            LOGGER.log(Level.FINER, "WARNING: Exception while fetching the ProtocolGroup DO ");
            dExp.printStackTrace();
            return null;
        }
    }

    private DataObject getDo(String groupName) throws DataAccessException {
        Criteria crt = new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), groupName, 0);
        Table base = new Table("ProtocolGroups");
        SelectQueryImpl sql = new SelectQueryImpl(base);
        Column col_PG = new Column("ProtocolGroups", "*");
        Column col_Proto = new Column("Protocols", "*");
        String columnName[] = {"PROTOCOL_GROUP"};
        // Joins on the PROTOCOL_GROUP column, which both tables share by that name.
        Join j = new Join(base, new Table("Protocols"), columnName, columnName, 1);
        sql.addSelectColumn(col_PG);
        sql.addSelectColumn(col_Proto);
        sql.setCriteria(crt);
        sql.addJoin(j);
        DataObject toReturn = DataAccess.get(sql);
        return toReturn;
    }

}// End of ProtocolGroupingAction
