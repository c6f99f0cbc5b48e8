package com.adventnet.fa.server.api.handler;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwaApiDBUtil;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.i18n.I18N;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.ncm.client.util.NCMClientUtil;
import com.adventnet.ncm.devicemgmt.utils.EmailReportUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Handles the exclude-criteria API: rendering, saving, deleting, updating,
 * and listing criteria, along with the helpers that parse request data and build
 * the database rows and notification email.
 */
public class FwSettingsApiHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();
    FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
    RelationalAPI relapi = RelationalAPI.getInstance();
    private byte[] ipv4Arr = {127, 0, 0, 1};
    private byte[] ipv6Arr = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
    boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));

    /**
     * Loads one rule together with all its criterion rows, joined on CRIT_ID.
     */
    private DataObject getCriteriaDO(Long critID) throws Exception {
        SelectQueryImpl sql = new SelectQueryImpl(new Table("ExcludeRule"));
        String frignKey[] = {"CRIT_ID"};
        Join rule2ruleCrit = new Join("ExcludeRule", "ExcludeRuleCriteria", frignKey, frignKey, 2);
        sql.addJoin(rule2ruleCrit);
        sql.addSelectColumn(new Column("ExcludeRule", "*"));
        sql.addSelectColumn(new Column("ExcludeRuleCriteria", "*"));
        Criteria crt = new Criteria(new Column("ExcludeRule", "CRIT_ID"), critID, 0);
        sql.setCriteria(crt);
        return DataAccess.get(sql);
    }

    public void excludeCriteriaRender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        try {
            DeviceCommandParser dcp = DeviceCommandParser.getInstance();
            // The device types offered are the keys of the running-config details map, in that
            // map's iteration order.
            Map configDetailsMap = dcp.getRunningConfigDetailsMap();
            List deviceTypes = new ArrayList();
            Iterator itr = configDetailsMap.keySet().iterator();
            while (itr.hasNext()) {
                deviceTypes.add(itr.next());
            }
            resultMap.put("supportedDeviceTypes", deviceTypes);
            // Without criId, or for an id with no rule, the response carries only the supported
            // device types.
            String critID = request.getParameter("criId");
            if (critID != null) {
                DataObject doo = getCriteriaDO(new Long(critID));
                if (!doo.isEmpty()) {
                    JSONObject detailsObject = new JSONObject();
                    JSONObject criteriaObject = null;
                    JSONArray criteriaArray = new JSONArray();

                    Row exdRuleRow = doo.getFirstRow("ExcludeRule");
                    detailsObject.put("templateName", (String) exdRuleRow.get("CRITERIA_NAME"));
                    detailsObject.put("devTypes", (String) exdRuleRow.get("DESCRIPTION"));

                    resultMap.put("details", detailsObject);

                    itr = doo.getRows("ExcludeRuleCriteria");
                    int index = 0;
                    while (itr.hasNext()) {
                        Row ruleCritRow = (Row) itr.next();
                        criteriaObject = new JSONObject();
                        criteriaObject.put("comp", (String) ruleCritRow.get("OPERATOR"));
                        // CRIT_CONDITION is read as an Integer and sent to the client as a string.
                        criteriaObject.put("cond", ((Integer) ruleCritRow.get("CRIT_CONDITION")).toString());
                        criteriaObject.put("crit", (String) ruleCritRow.get("CRITERIA"));
                        criteriaArray.put(index, criteriaObject);
                        index++;
                    }
                    resultMap.put("criterias", criteriaArray);
                    resultMap.put("critID", critID);
                }
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCheckPointTableData >>>> Exception occurred while getting CheckPointTable for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching CheckPointTable");
        }
    }

    private String decodeData(String str) throws Exception {
        str = str.replaceAll("@@hash@@", "#");
        str = str.replaceAll("@@nbsp@@", "&nbsp;");
        str = str.replaceAll("@@ampersand@@", "&");
        str = str.replaceAll("@@percentage@@", "%");
        str = str.replaceAll("@@question@@", "?");
        str = str.replaceAll("@@rightarrow@@", ">");
        str = str.replaceAll("@@leftarrow@@", "<");
        str = str.replaceAll("@@plus@@", "+");

        return str;
    }

    /**
     * Returns null for null. Example: a<'b' becomes a&lt;&#39;b&#39;.
     */
    private String escapeHtml(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private HashMap getDetailsMap(JSONObject json) throws Exception {
        HashMap detailsMap = new HashMap();

        if (json.has("name")) {
            detailsMap.put("name", (String) decodeData(json.getString("name")));
        }
        // Splits on commas without trimming: "asa,srx" gives [asa, srx], and "" gives one empty
        // entry. The list from Arrays.asList is fixed-size. addDetailsInToDB and
        // prepareMessageBody iterate it without a null check, so a request without selDevList
        // stores no rule.
        if (json.has("selDevList")) {
            String selDevList = decodeData(json.getString("selDevList"));
            String devArray[] = selDevList.split(",");
            List devList = Arrays.asList(devArray);
            detailsMap.put("selDevList", devList);
        }
        if (json.has("email")) {
            detailsMap.put("email", (String) decodeData(json.getString("email")));
        }

        return detailsMap;
    }

    private String getCriteriaString(JSONObject json) throws Exception {
        HashMap detailsMap = new HashMap();
        String tempVal = "";

        // Builds "operator@@Separator@@condition@@Separator@@values", e.g.
        // "AND@@Separator@@20@@Separator@@deny". Without selcomp the result starts at the
        // condition, e.g. "20@@Separator@@deny", which addCriteria reads with operator "NA".
        if (json.has("selcomp")) {
            tempVal = (String) decodeData(json.getString("selcomp"));
            tempVal = tempVal + "@@Separator@@";
        }
        if (json.has("selcond")) {
            tempVal = tempVal + (String) decodeData(json.getString("selcond")) + "@@Separator@@";
        }
        if (json.has("values")) {
            tempVal = tempVal + (String) decodeData(json.getString("values"));
        }
        return tempVal;
    }

    /**
     * Returns null rather than a partial list if any element is not a JSON object or cannot be
     * read.
     */
    private ArrayList<String> getCriterias(JSONArray critArray) throws Exception {
        ArrayList<String> critList = new ArrayList<String>();
        String critString = null;
        try {
            for (int i = 0; i < critArray.length(); i++) {
                JSONObject json = (JSONObject) critArray.get(i);
                critString = getCriteriaString(json);
                critList.add(critString);
            }
            return critList;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * Expects "items" to be a JSON object whose "details" array holds one object with name,
     * selDevList and email, and whose "criteria" array holds one object per criterion. Other keys
     * are ignored, and a missing key leaves an empty map or list.
     */
    private HashMap getJsonMap(HttpServletRequest request) throws Exception {
        HashMap jsonMap = new HashMap();
        String jsonString = request.getParameter("items");

        JSONObject jsonObject = new JSONObject(jsonString);
        Iterator i1 = jsonObject.keys();

        HashMap<String, String> detailsMap = new HashMap<String, String>();
        ArrayList<String> critList = new ArrayList<String>();

        while (i1.hasNext()) {
            String catId = (String) i1.next();
            JSONArray catArr = jsonObject.getJSONArray(catId);
            if ("details".equals(catId)) {

                JSONObject json = (JSONObject) catArr.get(0);
                detailsMap = getDetailsMap(json);

            } else if ("criteria".equals(catId)) {
                critList = getCriterias(catArr);
            }
        }
        jsonMap.put("detailsMap", detailsMap);
        jsonMap.put("critList", critList);
        return jsonMap;
    }

    private void associateToDeviceTypes(DataObject doo, List devTypes) throws Exception {
        DataObject dObj = DataAccess.constructDataObject();
        Row devTypeToExdCritRow = null;
        Long critID = (Long) doo.getFirstValue("ExcludeRule", "CRIT_ID");
        for (int i = 0; i < devTypes.size(); i++) {
            devTypeToExdCritRow = new Row("DevTypeToExdCritMap");
            devTypeToExdCritRow.set("CRIT_ID", critID);
            devTypeToExdCritRow.set("VENDOR_TYPE", (String) devTypes.get(i));
            LOGGER.log(Level.INFO, " ExcludeCriteriaAction :::: Adding DevTypeToExdCritMap ROW is :::::::: {0} ", devTypeToExdCritRow);
            dObj.addRow(devTypeToExdCritRow);
        }
        DataAccess.add(dObj);
    }

    private String addCriteria(DataObject doo, ArrayList criterias) throws Exception {
        DataObject dObj = DataAccess.constructDataObject();
        Row exdRuleCritRow = null;
        Long critID = (Long) doo.getFirstValue("ExcludeRule", "CRIT_ID");
        String op = "NA";
        String cond = null;
        String critStr = null;
        int sequence = 0;
        StringBuffer criteriaString = new StringBuffer();
        criteriaString.append("<b>Exclude Diff if Config - </b><br><br>");
        for (int i = 0; i < criterias.size(); i++) {
            String critString = (String) criterias.get(i);
            // String.split drops trailing empty parts, so a criterion with an empty value arrives
            // one part short. "AND@@Separator@@20@@Separator@@" gives two parts and is stored as
            // operator "NA", condition "AND", criteria "20". A string with no separator gives one
            // part, and reading critValues[1] throws.
            String critValues[] = critString.split("@@Separator@@");
            if (critValues.length > 2) {
                op = critValues[0];
                cond = critValues[1];
                critStr = critValues[2];
                // Operator and criteria text are HTML-escaped because this string goes into the
                // email body as markup.
                criteriaString.append(escapeHtml(op));
                criteriaString.append("<br>");
            } else {
                op = "NA";
                cond = critValues[0];
                critStr = critValues[1];
            }
            // SEQUENCE starts at 1 and follows the order of the criteria array in the request.
            sequence = sequence + 1;
            // Only condition "20" is worded as "Starts With"; every other value is shown as
            // "Contains".
            String condStr = "20".equals(cond) ? "Starts With" : "Contains";
            criteriaString.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            criteriaString.append(condStr);
            criteriaString.append(" ");
            criteriaString.append("'");
            criteriaString.append(escapeHtml(critStr));
            criteriaString.append("'");
            criteriaString.append(" ");
            exdRuleCritRow = new Row("ExcludeRuleCriteria");
            exdRuleCritRow.set("CRIT_ID", critID);
            exdRuleCritRow.set("SEQUENCE", new Integer(sequence));
            exdRuleCritRow.set("OPERATOR", (String) op);
            exdRuleCritRow.set("CRIT_CONDITION", (String) cond);
            exdRuleCritRow.set("CRITERIA", (String) critStr);
            LOGGER.log(Level.INFO, " ExcludeCriteriaAction :::: Adding ExcludeRuleCriteria ROW is :::::::: {0} ", exdRuleCritRow);
            dObj.addRow(exdRuleCritRow);
        }
        // All criterion rows are added in one call after the loop, so an exception while parsing
        // any criterion stores none of them.
        DataAccess.add(dObj);
        return criteriaString.toString();
    }

    /**
     * Returns the HTML summary built by addCriteria, or null if any step throws. Exceptions are
     * printed here and do not reach saveExcludeCriteria. The three adds are separate calls, so a
     * failure in a later one leaves the earlier rows stored.
     */
    private String addDetailsInToDB(HashMap jsonMap) {
        DataObject doo = null;
        String criteriaString = null;
        try {
            HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
            String templateName = (String) detailsMap.get("name");
            doo = DataAccess.constructDataObject();

            Row exdRuleRow = new Row("ExcludeRule");
            exdRuleRow.set("CRITERIA_NAME", (String) templateName);
            // listExcludeCriteria returns only rows whose CREATED_BY is "admin", so this value is
            // what makes a saved rule appear in the list.
            exdRuleRow.set("CREATED_BY", "admin");
            List devList = (List) detailsMap.get("selDevList");
            String devTypes = "";
            for (Object s : devList) {
                devTypes = devTypes + ((String) s) + ",";
            }
            int length = devTypes.length();
            // Joins the list with commas and drops the last one: [asa, srx] gives "asa,srx". An
            // empty list makes length 0, and substring(0, -1) throws.
            devTypes = devTypes.substring(0, (length - 1)); //for getting devtype values,except last one's ","
            exdRuleRow.set("DESCRIPTION", (String) devTypes);
            LOGGER.log(Level.INFO, " ExcludeCriteriaAction :::: ExcludeRule ROW is :::::::: {0} ", exdRuleRow);
            doo.addRow(exdRuleRow);
            // CRIT_ID is never set on the row; it is read back from the object DataAccess.add
            // returns. The rule must therefore be stored before the device-type and criteria rows
            // that reference it.
            doo = DataAccess.add(doo);

            associateToDeviceTypes(doo, (List) detailsMap.get("selDevList"));
            criteriaString = addCriteria(doo, (ArrayList) jsonMap.get("critList"));
        } catch (DataAccessException dae) {
            dae.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return criteriaString;
    }

    private String prepareMessageBody(HashMap jsonMap, String criteria, String contactEmail) throws Exception {
        HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
        List devList = (List) detailsMap.get("selDevList");
        String devTypes = "";
        for (Object s : devList) {
            devTypes = devTypes + ((String) s) + ",";
        }
        int length = devTypes.length();
        // Same comma join as in addDetailsInToDB; an empty list throws here as well.
        devTypes = devTypes.substring(0, (length - 1));

        StringBuffer message = new StringBuffer();
        message.append("Dear Firewall-Support,");
        message.append("<br>");
        message.append("<br> Below is the Excluded Criteria newly added in our environment:<br>");
        // criteria is HTML already built by addCriteria and is inserted unescaped, while the
        // device list and contact address are escaped here. If addDetailsInToDB failed, criteria
        // is null and appears as the text "null".
        message.append("<br>" + criteria + "<br>");
        message.append("<br> <b>Applicable to:</b>  " + escapeHtml(devTypes) + " firewalls.<br>");
        message.append("<br> Thanks <br>" + escapeHtml(contactEmail));
        return message.toString();
    }

    private void checkAndSendEmail(HashMap jsonMap, String criteriaString) {
        String errMsg = null;
        try {
            HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
            String contactEmail = (String) detailsMap.get("email");

            // No mail is sent for an empty address or "notChosen". A missing email key raises a
            // NullPointerException, which is printed and also sends nothing.
            if ((!contactEmail.equals("")) && (!contactEmail.equals("notChosen"))) {
                ArrayList toMailList = new ArrayList();
                toMailList.add("support@vendor.example");
                String sub = "Added Exclude Criteria for Firewall Config";
                String emessage = prepareMessageBody(jsonMap, criteriaString, contactEmail);
                EmailReportUtil.getInstance().sendEmail(contactEmail, toMailList, null, "ExcludeCriteria Addition Information", emessage, null);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public void saveExcludeCriteria(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String critID = request.getParameter("critId");
        boolean isEdit = false;
        // The edit path deletes the existing rule before the request body is parsed, and outside
        // the try. A non-numeric critId therefore propagates as an exception instead of producing
        // a failure status. The rule is then added again as a new row, and its CRIT_ID is not
        // carried over.
        if ((null != critID) && (!critID.equalsIgnoreCase("new"))) {
            Criteria delCrit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), 0);
            DataAccess.delete(delCrit);
            isEdit = true;
        }

        String msgKey = "ncm.excludecriteriaadditionSuccess";
        boolean isSuccessMsg = true;
        String templateName = "";
        try {
            HashMap jsonMap = getJsonMap(request);
            HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
            templateName = (String) detailsMap.get("name");

            String criteriaString = addDetailsInToDB(jsonMap);
            checkAndSendEmail(jsonMap, criteriaString);
        } catch (Exception ee) {
            isSuccessMsg = false;
            msgKey = NCMClientUtil.removeSuccessWithFailure(msgKey);
            ee.printStackTrace();
        }
        resultMap.put("statusMsg", msgKey);
        resultMap.put("isSuccess", isSuccessMsg);
        if (isSuccessMsg) {
            if (isEdit) {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editExcludeCriteria", null, "webclient.audit.fwa.updateExcludeCrit", 3, templateName);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_criteria_edit");                                
            } else {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.addExcludeCriteria", null, "webclient.audit.fwa.addExcludeCrit", 3, templateName);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_criteria_add");                
            }
        }
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void deleteExcludeCriteria(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String critID = request.getParameter("critId");
        String msgKey = "ncm.deleteiCriteriaSuccess";
        boolean isSuccessMsg = true;
        ArrayList critNameList = null;
        try {
            if (critID != null) {
                // critId may list several ids separated by commas, e.g. "3,7". Names are fetched
                // before any delete so the audit can still record them.
                String critIDArr[] = critID.split(",");
                critNameList = getExcludeCritName(critIDArr);
                // Ids are deleted one at a time. A non-numeric id stops the loop, leaving the
                // earlier ids deleted and skipping every audit entry.
                for (int i = 0; i < critIDArr.length; i++) {
                    critID = critIDArr[i];
                    Criteria delCrit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), 0);
                    DataAccess.delete(delCrit);
                }
            }
        } catch (Exception ee) {
            isSuccessMsg = false;
            msgKey = NCMClientUtil.removeSuccessWithFailure(msgKey);
            ee.printStackTrace();
        }
        resultMap.put("statusMsg", I18N.getMsg(msgKey, new Object[0]));
        resultMap.put("isSuccess", isSuccessMsg);
        if (isSuccessMsg && critNameList != null) {
            for (int i = 0; i < critNameList.size(); i++) {
                String critName = (String) critNameList.get(i);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteExcludeCriteria", null, "webclient.audit.fwa.deleteExcludeCrit", 3, critName);
            }
        }
        // Counted on every call, including failed ones.
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_criteria_delete");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void updateExcludeCriteriaStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String msgKey = "UpdatedSuccessFully";
        boolean isSuccessMsg = true;
        try {
            String critID = request.getParameter("critId");
            String enableStatus = request.getParameter("enableStatus");
            UpdateQueryImpl uq = new UpdateQueryImpl("ExcludeRule");
            Criteria crit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), 0);
            uq.setCriteria(crit);
            // Boolean.valueOf is true only for "true" in any letter case; a missing or other value
            // disables the rule.
            uq.setUpdateColumn("ENABLE", Boolean.valueOf(enableStatus));
            DataAccess.update(uq);
            String critIDAry[] = {critID};

            ArrayList crtiNameList = getExcludeCritName(critIDAry);
            // Parsed the same way as the stored value, so the audit entry matches what was
            // written.
            if (Boolean.valueOf(enableStatus)) {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editExcludeCriteria", null, "webclient.audit.fwa.enableExcludeCrit", 3, (String) crtiNameList.get(0));
            } else {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editExcludeCriteria", null, "webclient.audit.fwa.disableExcludeCrit", 3, (String) crtiNameList.get(0));
            }
        } catch (Exception ee) {
            isSuccessMsg = false;
            msgKey = "api.failUpdate";
            ee.printStackTrace();
        }
        resultMap.put("statusMsg", I18N.getMsg(msgKey, new Object[0]));
        resultMap.put("isSuccess", isSuccessMsg);
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    public void listExcludeCriteria(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        List fireHash = new ArrayList();
        try {
            SelectQuery select = new SelectQueryImpl(new Table("ExcludeRule"));
            select.addSelectColumn(new Column("ExcludeRule", "*"));

            Criteria assignedResources = new Criteria(new Column("ExcludeRule", "CREATED_BY"), "admin", 0);
            select.setCriteria(assignedResources);

            DataObject result = DataAccess.get(select);
            Iterator criteriaItr = result.getRows("ExcludeRule");
            while (criteriaItr.hasNext()) {
                HashMap device = new HashMap();
                Row rRow = (Row) criteriaItr.next();
                device.put("criId", rRow.get("CRIT_ID"));
                device.put("cri_Name", rRow.get("CRITERIA_NAME"));
                device.put("enabled", rRow.get("ENABLE"));
                device.put("vendorTypes", rRow.get("DESCRIPTION"));                
                fireHash.add(device);
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "Error: while creating DeviceCredentials Row object !!", e);
            e.printStackTrace();
        }
        resultMap.put("gridData", fireHash);        
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_criteria_page");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    private DataSet getRBBQueryDataSet(String rbbName, String sqlQuery, Connection conn) {
        DataSet ds = null;
        try {
            if (sqlQuery == null) {
                DataObject dobj = FwJsonUtil.getRBBDO(rbbName);
                if (!dobj.isEmpty()) {
                    sqlQuery = (String) dobj.getFirstValue("ReportBuildingBlock",
                            "SQLSTRING");
                }
            }
            LOGGER.log(Level.INFO, "FwSettingsApiHandler-------sqlQuery------------" + sqlQuery);
            ds = relapi.executeQuery(sqlQuery, conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ds;
    }
}
