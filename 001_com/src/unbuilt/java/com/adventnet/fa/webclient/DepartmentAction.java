/*
 * Struts action that edits the single "Intranet" department, which is made of IP addresses,
 * networks and ranges. The page's rows use numbered parameters and attributes: sel<n> holds the
 * row type, and val1<n>..val3<n> hold its values. In "edit" mode the stored rows are loaded into
 * these attributes. In any other mode the submitted parameters are echoed back as attributes, and
 * the action either adds a blank row or saves. A save validates every row, builds a new data
 * object, and replaces the department in one transaction.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DepartmentAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(DepartmentAction.class.getName());
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        String mode = request.getParameter("mode");

        // Any exception while loading is caught, and its message is exposed through the
        // "exception" attribute.
        if ("edit".equals(mode)) {
            try {
                getFromDatabase(request);
            } catch (Exception ee) {
                request.setAttribute("exception", ee.getMessage());
                ee.printStackTrace();
            }
        } else {

            // Defaults to one row. parseInt throws NumberFormatException for a non-numeric
            // rowCount, and perform does not catch it.
            int rowCount = 1;
            if (request.getParameter("rowCount") != null) {
                rowCount = Integer.parseInt(request.getParameter("rowCount"));
            }

            if ("true".equals(request.getParameter("updateGroup"))) {
                //User has clicked the save button 
                try {
                    updateDatabase(request, rowCount);
                    // Runs only if updateDatabase returns normally, so the form is redisplayed
                    // with the submitted values. If updateDatabase throws, the values are not
                    // echoed back.
                    convertParameters(request);
                } catch (Exception ee) {
                    request.setAttribute("exception", ee.getMessage());
                    ee.printStackTrace();
                }

            } else if ("true".equals(request.getParameter("rowIncrement"))) {
                convertParameters(request);
                // Sets the attribute one above the submitted count, for example "4" when
                // rowCount=3. The other branches rely on convertParameters copying the rowCount
                // parameter itself.
                rowCount++;
                request.setAttribute("rowCount", rowCount + "");
            } else {
                //User didnt increment row
                convertParameters(request);
            }

        }


        return mapping.findForward("success");
    }

    /**
     * Copies each request parameter into an attribute of the same name. For a multi-valued
     * parameter each setAttribute overwrites the last, so sel0=["IP Address","IP Range"] leaves
     * "IP Range".
     */
    private void convertParameters(HttpServletRequest request) {

        Map map = request.getParameterMap();
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String value[] = (String[]) entry.getValue();
            for (int i = 0; i < value.length; i++) {
                request.setAttribute(key, value[i]);
            }
        }
    }

    /**
     * Row indices run on across the three tables in this order: networks, addresses, ranges. For
     * example, 2 networks and 1 address fill indices 0 and 1 with networks and index 2 with the
     * address, and rowCount becomes "3".
     */
    private void getFromDatabase(HttpServletRequest request) throws Exception {

        DataObject result = DepartmentUtil.getDepartment();
        int rowCount = 0;
        Iterator iter = result.getRows("Network");
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            request.setAttribute("sel" + rowCount, "IP Network");
            request.setAttribute("val1" + rowCount, row.get("NETWORK_NAME").toString());
            request.setAttribute("val2" + rowCount, row.get("NETMASK").toString());
            rowCount++;
        }
        iter = result.getRows("IPAddress");
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            request.setAttribute("sel" + rowCount, "IP Address");
            request.setAttribute("val1" + rowCount, row.get("NODE_NAME").toString());
            rowCount++;
        }
        iter = result.getRows("IPRange");
        while (iter.hasNext()) {
            Row row = (Row) iter.next();
            request.setAttribute("sel" + rowCount, "IP Range");
            request.setAttribute("val1" + rowCount, row.get("START_IP").toString());
            request.setAttribute("val2" + rowCount, row.get("END_IP").toString());
            request.setAttribute("val3" + rowCount, row.get("NETMASK").toString());
            rowCount++;
        }

        request.setAttribute("rowCount", rowCount + "");

    }

    /**
     * Nothing is written until the transaction at the end. Every early return after a validation
     * or duplicate error leaves the stored department as it was and sets the message in
     * "exception".
     */
    private boolean updateDatabase(HttpServletRequest request, int rowCount) throws Exception {

        DataObject obj = DataAccess.constructDataObject();

        Row dept = new Row("Department");
        // The fixed name matches the criterion used to delete the old department before this one
        // is added.
        dept.set("DEPT_NAME", "Intranet");
        obj.addRow(dept);


        // A row whose sel is missing or not one of the three types is skipped. The comparison
        // ignores case, so "ip address" also matches.
        for (int rr = 0; rr < rowCount; rr++) {
            String sel = null;
            if (request.getParameter("sel" + rr) != null) {
                sel = request.getParameter("sel" + rr);
            }
            if ("IP Address".equalsIgnoreCase(sel)) {
                String val1 = null;

                if (request.getParameter("val1" + rr) != null) {
                    val1 = request.getParameter("val1" + rr);

                    long ip = IPRange.getAddrLong(val1);
                    // A result of 0 from getAddrLong is taken to mean the value is not a valid
                    // IPv4 address. An IP Address row with no val1 is skipped.
                    if (ip == 0) {
                        request.setAttribute("exception", "Given IP Address " + val1 + " is not  IPV4 Address");
                        return false;
                    }


                    Row ipaddress = new Row("IPAddress");
                    // Copies DEPT_ID from the department row added to the same data object, which
                    // ties this row to that department.
                    ipaddress.set("DEPT_ID", dept.get("DEPT_ID"));
                    ipaddress.set("NODE_ID", new Long(ip));
                    ipaddress.set("NODE_NAME", val1);
                    try {
                        // Any exception from addRow is reported as a duplicate address, and the
                        // whole save stops.
                        obj.addRow(ipaddress);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        request.setAttribute("exception", "Duplicate IP Address " + val1);
                        return false;
                    }

                }
            } else if ("IP Network".equalsIgnoreCase(sel)) {
                String val1 = null;
                String val2 = null;

                if (request.getParameter("val1" + rr) != null) {
                    val1 = request.getParameter("val1" + rr);
                }
                if (request.getParameter("val2" + rr) != null) {
                    val2 = request.getParameter("val2" + rr);
                }

                /**
                 * checking netmask
                 */
                long ip = IPRange.getAddrLong(val2);
                // The netmask is checked before the network address, and both must give a non-zero
                // value. The network address's value then becomes NETWORK_ID.
                if (ip == 0) {
                    request.setAttribute("exception", "Given Netmask " + val2 + " for Network " + val1 + " is invalid");
                    return false;
                }
                ip = IPRange.getAddrLong(val1);

                if (ip == 0) {
                    request.setAttribute("exception", "Given Network Address " + val1 + " is not an IPV4 Address");
                    return false;
                }


                Row network = new Row("Network");
                network.set("DEPT_ID", dept.get("DEPT_ID"));
                network.set("NETWORK_ID", new Long(ip));
                network.set("NETWORK_NAME", val1);
                network.set("NETMASK", val2);
                try {
                    obj.addRow(network);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    request.setAttribute("exception", "Duplicate Network " + val1 + " with mask " + val2);
                    return false;
                }

            } else if ("IP Range".equalsIgnoreCase(sel)) {
                String val1 = null;
                String val2 = null;
                String val3 = null;

                if (request.getParameter("val1" + rr) != null) {
                    val1 = request.getParameter("val1" + rr);
                }
                if (request.getParameter("val2" + rr) != null) {
                    val2 = request.getParameter("val2" + rr);
                }
                if (request.getParameter("val3" + rr) != null) {
                    val3 = request.getParameter("val3" + rr);
                }

                // Start IP, end IP and mask are checked together, and the range is rejected before
                // any id is computed.
                boolean result = IPRange.checkRangeValidity(val1, val2, val3);
                if (!result) {
                    request.setAttribute("exception", "Given Range, Start IP ::" + val1 + " End IP ::" + val2 + " with mask " + val3 + " is invalid");
                    return false;
                }
                // The mask is the first argument and the start IP the second. The result is stored
                // as RANGE_ID.
                long ip = IPRange.getNetworkLong(val3, val1);
                Row range = new Row("IPRange");
                range.set("DEPT_ID", dept.get("DEPT_ID"));
                range.set("RANGE_ID", new Long(ip));
                range.set("START_IP", val1);
                range.set("END_IP", val2);
                range.set("NETMASK", val3);


                try {
                    obj.addRow(range);
                } catch (Exception ee) {
                    ee.printStackTrace();
                    request.setAttribute("exception", "Duplicate Range with Start ip  " + val1 + ", end ip " + val2 + " with mask " + val3);
                    return false;
                }

            }
        }
        try {
            // The delete and the add share one transaction. If either fails, the rollback keeps
            // the previous department.
            DataAccess.getTransactionManager().begin();
            //remove outdated network,ranges etc
            Criteria crt = new Criteria(new Column("Department", "DEPT_NAME"), "Intranet", 0);
            DataAccess.delete(crt);
            DataAccess.add(obj);
            DataAccess.getTransactionManager().commit();
        } catch (Exception ee) {
            ee.printStackTrace();
            try {
                // A failure during rollback is only printed, and the method still returns false
                // with the generic error message.
                DataAccess.getTransactionManager().rollback();
            } catch (Exception re) {
                re.printStackTrace();
            }
            request.setAttribute("exception", "Error while updating database");
            return false;
        } finally {
            // Runs after both a commit and a rollback.
            DepartmentUtil.clearInAndOut();
        }
        // The success message is placed in the same "exception" attribute that holds the errors.
        request.setAttribute("exception", "Successfully Updated Changes !!");
        return true;
    }
}
