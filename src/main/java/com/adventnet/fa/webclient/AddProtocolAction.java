/*
 * Puts a protocol into a protocol group. perform decodes the two request parameters, and
 * isGroupExists finds or creates the group row and returns its PG_ID. isProtocolExists then either
 * moves an existing protocol of that name into the group, or inserts a new one numbered one past
 * the maximum that getMaxProtocolId reads over a plain JDBC connection. Every path forwards to
 * "success", and only a protocol step that ends without a DataAccessException sets closeWindow.
 */
package com.adventnet.fa.webclient;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ProtocolUtility;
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

public class AddProtocolAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(AddProtocolAction.class.getName());

    /**
     * Adds the given protocol to the given protocol group, creating the group if needed.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String protocolName = request.getParameter("protocolName");
        String groupName = request.getParameter("groupName");
        groupName = URLDecoder.decode(groupName);
        // Set before the protocolName check, so the forwarded page has the group name even when no
        // protocol is given.
        request.setAttribute("groupName", groupName);
        // With no protocolName nothing is written and only the page for the group is shown.
        if (protocolName == null) {
            return mapping.findForward("success");
        }
        protocolName = URLDecoder.decode(protocolName);
        boolean addProtocol = true;
        //checking whether the protocol Group exists, if already present take the ID ELSE Insert the Name to the ProtocolGroup Table and get the Generated Value for the ID
        Long pgId = isGroupExists(groupName);
        // A null id means the group lookup or insert failed, so the protocol is left untouched and
        // closeWindow stays unset.
        if (pgId == null) {
            return mapping.findForward("success");
        }

        // The window closes only after the protocol step succeeds.
        try {
            isProtocolExists(protocolName, pgId);
            request.setAttribute("closeWindow", "true");
        } catch (IllegalStateException isExp) {
        }
        return mapping.findForward("success");
    }

    /**
     * Synchronized on this action object, so calls through it cannot interleave reading the
     * maximum id with inserting. Any DataAccessException comes out as an IllegalStateException
     * carrying its message.
     */
    private synchronized void isProtocolExists(String protocolName, Long pgId) {

        try {
            Criteria crt = new Criteria(new Column("Protocols", "PROTOCOL_NAME"), protocolName, QueryConstants.EQUAL);
            SelectQuery query = new SelectQueryImpl(new Table("Protocols"));
            query.addSelectColumn(new Column("Protocols", "*"));
            query.setCriteria(crt);

            DataObject obj = DataAccess.get(query);
            // True only when some row has exactly this name; getRow takes the first one, and only
            // its group column is changed.
            if (obj.containsTable("Protocols")) // No i18n
            {
                Row row = obj.getRow("Protocols"); // No i18n
                //updating the protocol group record
                row.set("PROTOCOL_GROUP", pgId);// No i18n

                obj.updateRow(row);
                // updateRow marks the changed row in the DataObject, and this call writes that
                // change back.
                DataAccess.update(obj);
            } else {
                obj = DataAccess.constructDataObject();
                Row row = new Row("Protocols");// No i18n
                row.set("PROTOCOL_NAME", protocolName);// No i18n

                //setting the Max+1 protocol ID for AddProtocol
                Long maxVal = getMaxProtocolId();
                // maxVal is null when the max query failed or returned no row, and PROTOCOL_ID is
                // then left unset on the row.
                if (maxVal != null) {
                    row.set("PROTOCOL_ID", maxVal);// No i18n
                }
                row.set("PROTOCOL_GROUP", pgId);// No i18n
                row.set("PROTOCOL_GROUP", pgId);// No i18n

                obj.addRow(row);
                DataAccess.add(obj);
                // The reload runs only after an insert; moving an existing protocol to another
                // group does not trigger it.
                ProtocolUtility.reloadProtocols();
            }
        } catch (DataAccessException dExp) {
            LOGGER.log(Level.WARNING, "WARNING: Exception while Adding Protocols ");

            dExp.printStackTrace();
            // Rethrown unchecked so perform can tell this failure apart from success.
            throw new IllegalStateException(dExp.getMessage());
        }

    }

    private Long getMaxProtocolId() {
        ResultSet rs = null;
        Statement stmt = null;
        Connection con = null;
        try {
            //Getting the Maximum+1 protocolid to create a new protocol id.
            String sql = "select max(PROTOCOL_ID) from Protocols"; // No i18n
            RelationalAPI rapi = RelationalAPI.getInstance();
            con = rapi.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);

            if (rs.next()) {
                // With a current maximum of 41, the new id is 42. On an empty table max() yields
                // null, so the unboxing throws and the catch returns null.
                return (new Long(((Long) rs.getObject(1)).longValue() + 1));
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed in reverse order of opening; a failure while closing is ignored, so the value
            // already chosen is still returned.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private Long isGroupExists(String groupName) {
        try {
            // Groups match by exact PROTOCOL_GROUP text, and a new group also gets its name as
            // DESCRIPTION.
            Criteria crt = new Criteria(new Column("ProtocolGroups", "PROTOCOL_GROUP"), groupName, QueryConstants.EQUAL);
            SelectQuery query = new SelectQueryImpl(new Table("ProtocolGroups"));
            query.addSelectColumn(new Column("ProtocolGroups", "*"));
            query.setCriteria(crt);

            DataObject obj = DataAccess.get(query);
            if (obj.containsTable("ProtocolGroups")) // No i18n
            {
                return (Long) obj.getFirstValue("ProtocolGroups", "PG_ID");// No i18n
            } else {
                obj = DataAccess.constructDataObject();
                Row row = new Row("ProtocolGroups");// No i18n
                row.set("PROTOCOL_GROUP", groupName);// No i18n
                row.set("DESCRIPTION", groupName);// No i18n
                obj.addRow(row);
                DataAccess.add(obj);
                // PG_ID is never set here, so the value returned is whatever the row holds after
                // DataAccess.add.
                return (Long) row.get("PG_ID");// No i18n
            }
        } catch (DataAccessException dExp) {
            LOGGER.log(Level.FINER, "WARNING: Exception while fetching the ProtocolGroup DO ");
            dExp.printStackTrace();
            // A null return tells perform to stop before the protocol step.
            return null;
        }
    }
}
