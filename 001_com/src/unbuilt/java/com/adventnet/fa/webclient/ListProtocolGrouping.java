/*
 * Backs the protocol-group listing page. The form's "next" value picks an optional action first:
 * delete one protocol, or move a group's protocols to "Unassigned" and delete the group. After
 * that, the page always reloads every group joined to its protocols and puts the result on the
 * request. fetchFrmDB runs the query, and populateDetails fills per-group lists filtered by the
 * selected group name. The same "next" value also names the forward, so each action value must
 * also exist as a forward in the mapping.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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
        DynaActionForm dynaForm = (DynaActionForm)form;
        String gName = (String)dynaForm.get("groupName");
        String next = (String)dynaForm.get("next");
        // A null or empty value becomes "next". Any other value, such as "deleteProtocolGroup",
        // both triggers its action and is used as the forward name.
        if(next == null || next.equals(""))
            next = "next";
        if("deleteProtocol".equals(next)) {
            // Both delete actions read their target name from the same "deleteProtocol" form
            // field.
            String protocol = (String) dynaForm.get("deleteProtocol");
            deleteProtocol(protocol);
        }
        if ("deleteProtocolGroup".equals(next)) {
            String protocolGroup = (String) dynaForm.get("deleteProtocol");
            try {
            // move the group's protocols to "Unassigned" before deleting the group
            List protocols = FwUtil.fetchProtocols(protocolGroup);
            int size = protocols.size();
            String[] selectedProtos = new String[size];
            for( int i = 0 ; i < size ;i++) {
                String name = (String) protocols.get(i);
                selectedProtos[i] = name;
            }
            // The group is deleted last in this try block. If fetching or updating throws, the
            // exception is printed and the group stays.
            Long othersId = FwUtil.getGroupId("Unassigned");
            FwUtil.updateProtocols(selectedProtos, othersId);
            deleteProtocolGroup(protocolGroup);
            } catch (DataAccessException dExp) { dExp.printStackTrace(); }
        }
        try {
            // The reload runs after any delete, so the lists reflect it. On failure the three list
            // attributes are not set, but "groupName" is still set and the forward still happens.
            fetchFrmDB(gName,request);
        }
        catch(DataAccessException dExp) {
            LOGGER.log(Level.FINER, "WARNING:  Exception occurred while Fetching & Populating the Protocol and ProtocolGroup details");
            dExp.printStackTrace();
        }
        request.setAttribute("groupName", gName);
        return mapping.findForward(next);
    }

    /**
     * Exceptions are printed and not rethrown, so a failed delete still lets the page reload and
     * forward.
     */
    private void deleteProtocol(String protocolName) {
        try {
            Criteria crt = new Criteria(new Column("Protocols", "PROTOCOL_NAME"), protocolName, 0);
            DataAccess.delete(crt);
        } catch (Exception ee) { ee.printStackTrace(); }
    }

    /**
     * The value is matched against the group's PROTOCOL_GROUP column, not against any protocol.
     */
    private void deleteProtocolGroup(String protocolName) {
        try {
            Criteria crt = new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), protocolName, 0);
            DataAccess.delete(crt);
        } catch (Exception ee) { ee.printStackTrace(); }
    }

    private void fetchFrmDB(String gName, HttpServletRequest request) throws DataAccessException {
        Table table = new Table("ProtocolGroups");
        SelectQueryImpl sql = new SelectQueryImpl(table);
        Column colPG = new Column("ProtocolGroups","*"),colP = new Column("Protocols","*");
        sql.addSelectColumn(colPG); sql.addSelectColumn(colP);
        String[] colNames = {"PG_ID"}, cols = {"PROTOCOL_GROUP"};
        // Joins ProtocolGroups.PG_ID to Protocols.PROTOCOL_GROUP.
        Join j = new Join(table,new Table("Protocols"),colNames,cols,1);
        sql.addJoin(j);
        // Results are sorted on PG_ID. The LinkedHashMap and the lists below keep that order.
        sql.addSortColumn(new SortColumn(new Column("ProtocolGroups","PG_ID"),false));
        DataObject doo = DataAccess.get(sql);

        LinkedHashMap details = new LinkedHashMap();
        ArrayList descList = new ArrayList();
        List  allGroups = new ArrayList();
        // Each element is handled as one group: populateDetails reads its first PROTOCOL_GROUP
        // value and all of its Protocols rows.
        List  doos = ((WritableDataObject)doo).getDataObjects();
        int size = doos.size(); DataObject pgDo;
        for(int i = 0 ; i < size; i++) {
            pgDo = (DataObject)doos.get(i);
            populateDetails(pgDo,details,descList, allGroups, gName);
        }
        // "selectedGroups" maps each matching group name to its protocol names. "selectedDescs"
        // holds one description per matching element. "allGroups" lists every group, whatever the
        // filter.
        request.setAttribute("selectedGroups",details);
        request.setAttribute("selectedDescs",descList);
        request.setAttribute("allGroups",allGroups);
    }

    private void populateDetails(DataObject doo, LinkedHashMap details,List descList, List allGroups, String selectedGroup) throws DataAccessException {
        String pgName = (String)doo.getFirstValue("ProtocolGroups", "PROTOCOL_GROUP");
        allGroups.add(pgName);
        // "All" selects every group. Any other value selects only an exact name match, and a null
        // selection matches none.
        if("All".equals(selectedGroup) || pgName.equals(selectedGroup)) {
            String description = (String)doo.getFirstValue("ProtocolGroups", "DESCRIPTION");
            descList.add(description);
            // If a group name appears in two elements, their protocols merge into one list but its
            // description is added twice, so descList can then be longer than details.
            List protocolList = (List) details.get(pgName);
            if(protocolList == null) {
                protocolList = new ArrayList();
                details.put(pgName,protocolList);
            }
            Iterator itr = doo.getRows("Protocols");
            while(itr.hasNext()) {
                Row protoRow = (Row)itr.next();
                String pName = (String) protoRow.get("PROTOCOL_NAME");
                protocolList.add(pName);
            }
        }
    }

}
