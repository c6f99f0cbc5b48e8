/*
 * Serves the firewall settings pages through one API handler whose public methods each read
 * request parameters, change or query the persistence layer or a settings singleton, and write one
 * JSON reply through params.resp. Most write paths follow the same sequence: validate or parse the
 * input, store the rows, update the matching in-memory cache or worker thread, then record an
 * audit entry and a usage counter. The private helpers build the rows and strings for specific
 * features such as exclude criteria, working hours, imports and archive settings. The fields hold
 * shared singletons plus the two loopback address byte arrays. Most failures are caught and turned
 * into a failure message key or an APIError reply instead of being thrown.
 */
package com.adventnet.fa.server.api.handler;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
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
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.netflow.utils.PortCheckApiHandler;
import com.adventnet.nms.util.NmsUtil;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import com.adventnet.fa.server.DWSManager;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.la.util.DNSResolverThread;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.persistence.WritableDataObject;
import java.util.Properties;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.api.util.FWAInventoryUtil;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.enterprise.FwaEEReqValidator;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalLicenseListener;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import java.sql.Statement;
import javax.servlet.http.HttpSession;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.fa.server.ad.ManualUserIPHandler;
import com.adventnet.fa.server.api.util.UserIPConfigUtil;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.la.SQLConstructor;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.fa.server.api.util.ADActionHandler;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.fa.server.api.util.UserConfigUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaUtil;
import com.adventnet.persistence.DeleteUtil;
import org.w3c.dom.Element;
import com.adventnet.fa.server.StatusPoll;
import com.adventnet.fa.server.api.util.DiagnoseConnectionUtil;
import com.adventnet.fa.server.lc.RecordHandler;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import java.util.Collections;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.FilenameUtils;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.fa.server.api.TableTagAPIWrapper;
import com.adventnet.fa.server.api.util.CustomizeReportUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.me.opmanager.server.util.AttachmentSecurityUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;
import java.net.URLDecoder;
import java.util.Vector;
import com.adventnet.fa.server.api.util.APIClientScheduleUtil;
import com.adventnet.la.webclient.ScheduleUtil;
import com.adventnet.fa.server.imp.DataArchiver;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.la.DefaultDataFormatter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;
import com.adventnet.fa.server.imp.FTPUtil;
import com.adventnet.fa.server.imp.SFTPUtil;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPFile;
import com.sshtools.sftp.SftpFile;
import com.sshtools.sftp.SftpClient;
import java.net.URLEncoder;
import com.adventnet.la.ReportExporter;
import com.adventnet.la.util.SimulateRecords;

/**
 * The handler methods use bundle, util and fwaUtil without declaring them, so they are inherited
 * from DefaultApiHandler. Every public handler takes the same three arguments, and callers reach
 * them by name.
 */
public class FwSettingsApiHandler extends DefaultApiHandler {

    /*
     * Handles the exclude-criteria API: rendering, saving, deleting, updating,
     * and listing criteria, along with the helpers that parse request data and build
     * the database rows and notification email.
     */


    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
    /**
     * Singletons fetched once per handler instance and shared by all requests. jsonUtil turns maps
     * and lists into JSON, apiUtil resolves API keys to user properties, fwaDBUtil answers
     * user-role lookups, and relapi hands out the raw connections that getTableDetails and
     * getAllIdentifiers close in their finally blocks.
     */
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();
    APIUtil apiUtil = APIUtil.getInstance();
    FwaApiDBUtil fwaDBUtil = FwaApiDBUtil.getInstance();
    RelationalAPI relapi = RelationalAPI.getInstance();
    /**
     * Passed to InetAddress.getByAddress to produce the loopback address text. The IPv4 array is
     * what both import handlers record as REMOTE_CLIENT when a request comes from the server
     * itself.
     */
    private byte[] ipv4Arr = {127, 0, 0, 1};
    /**
     * The sixteen-byte IPv6 loopback address. handleRemoteHostImport compares the client host with
     * it and replaces a match with the IPv4 form.
     */
    private byte[] ipv6Arr = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1};
    /**
     * Evaluated once, when the handler is constructed. It is true only when the system property is
     * exactly "true".
     */
    boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));

    /**
     * The inner join on CRIT_ID means a rule with no ExcludeRuleCriteria rows comes back as an
     * empty DataObject, the same result as an unknown id.
     */
    private DataObject getCriteriaDO(Long critID) throws Exception {
        SelectQueryImpl sql = new SelectQueryImpl(new Table("ExcludeRule"));
        String frignKey[] = {"CRIT_ID"};
        Join rule2ruleCrit = new Join("ExcludeRule", "ExcludeRuleCriteria", frignKey, frignKey, Join.INNER_JOIN);
        sql.addJoin(rule2ruleCrit);
        sql.addSelectColumn(new Column("ExcludeRule", "*"));
        sql.addSelectColumn(new Column("ExcludeRuleCriteria", "*"));
        Criteria crt = new Criteria(new Column("ExcludeRule", "CRIT_ID"), critID, QueryConstants.EQUAL);
        sql.setCriteria(crt);
        return DataAccess.get(sql);
    }

    /**
     * Always sends the device types that have running-config details. It adds the stored rule only
     * when the criId parameter names an existing rule that has at least one criteria row.
     */
    public void excludeCriteriaRender(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        try {
            DeviceCommandParser dcp = DeviceCommandParser.getInstance();
            // The keys of the running-config map are the device type names offered to the client,
            // copied in the map's iteration order.
            Map configDetailsMap = dcp.getRunningConfigDetailsMap();
            List deviceTypes = new ArrayList();
            Iterator itr = configDetailsMap.keySet().iterator();
            while (itr.hasNext()) {
                deviceTypes.add(itr.next());
            }
            resultMap.put("supportedDeviceTypes", deviceTypes);
            // This handler reads "criId", while the save, delete and status handlers read
            // "critId". A non-numeric value makes new Long throw, and the catch turns that into an
            // APIError reply.
            String critID = request.getParameter("criId");
            if (critID != null) {
                DataObject doo = getCriteriaDO(new Long(critID));
                if (!doo.isEmpty()) {
                    JSONObject detailsObject = new JSONObject();
                    JSONObject criteriaObject = null;
                    JSONArray criteriaArray = new JSONArray();

                    // DESCRIPTION holds the comma-joined device types that addDetailsInToDB wrote,
                    // so the client gets them back as one string under devTypes.
                    Row exdRuleRow = doo.getFirstRow("ExcludeRule");
                    detailsObject.put("templateName", (String) exdRuleRow.get("CRITERIA_NAME"));
                    detailsObject.put("devTypes", (String) exdRuleRow.get("DESCRIPTION"));

                    resultMap.put("details", detailsObject);

                    // The iterator variable is reused for the criteria rows. index keeps the JSON
                    // array dense in row order, so the client sees the criteria in the order the
                    // DataObject returns them.
                    itr = doo.getRows("ExcludeRuleCriteria");
                    int index = 0;
                    while (itr.hasNext()) {
                        Row ruleCritRow = (Row) itr.next();
                        criteriaObject = new JSONObject();
                        criteriaObject.put("comp", (String) ruleCritRow.get("OPERATOR"));
                        // CRIT_CONDITION is read as an Integer and sent as its decimal text. That
                        // is the same "20" test value addCriteria uses to choose "Starts With".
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
            // Only these five characters are rewritten and every other char is copied. Each escape
            // adds 4, 3, 3, 5 or 4 characters, so "a<'b'" grows from 5 to 14 characters.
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

    /**
     * A key that is absent from the JSON stays absent from the map. addDetailsInToDB later reads
     * selDevList without a null check, so a payload with no device list makes the save fail.
     */
    private HashMap getDetailsMap(JSONObject json) throws Exception {
        HashMap detailsMap = new HashMap();

        if (json.has("name")) {
            detailsMap.put("name", (String) decodeData(json.getString("name")));
        }
        if (json.has("selDevList")) {
            String selDevList = decodeData(json.getString("selDevList"));
            // Splitting "FW1,FW2" gives a two-element fixed-size list. An empty string yields a
            // single empty element, not an empty list.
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
     * Returns one criteria string per array element in array order. If any element is not a
     * JSONObject, or decoding fails, the whole result is null, not a partial list.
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
     * The "items" parameter must be a JSON object whose values are arrays. Only the "details" key
     * (first element only) and the "criteria" key are read, and other keys are ignored. A missing
     * section leaves an empty map or list in the result, and a null from getCriterias is stored as
     * is.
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
            // Only the first details object is used, so extra objects in the "details" array are
            // dropped.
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

    /**
     * Builds one DevTypeToExdCritMap row per selected type in a single DataObject, so all rows are
     * added with one DataAccess.add call.
     */
    private void associateToDeviceTypes(DataObject doo, List devTypes) throws Exception {
        DataObject dObj = DataAccess.constructDataObject();
        Row devTypeToExdCritRow = null;
        // The id is taken from the DataObject returned by the earlier DataAccess.add, which
        // carries the id generated for the new ExcludeRule row.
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

    /**
     * Stores one ExcludeRuleCriteria row per string, with SEQUENCE counting up from 1. It also
     * returns an HTML summary that becomes the body of the notification mail.
     */
    private String addCriteria(DataObject doo, ArrayList criterias) throws Exception {
        DataObject dObj = DataAccess.constructDataObject();
        Row exdRuleCritRow = null;
        Long critID = (Long) doo.getFirstValue("ExcludeRule", "CRIT_ID");
        // The op, cond and critStr values are reassigned on every pass. A two-part string sets op
        // back to "NA" explicitly, so a value from an earlier three-part string never carries
        // over.
        String op = "NA";
        String cond = null;
        String critStr = null;
        int sequence = 0;
        StringBuffer criteriaString = new StringBuffer();
        criteriaString.append("<b>Exclude Diff if Config - </b><br><br>");
        for (int i = 0; i < criterias.size(); i++) {
            String critString = (String) criterias.get(i);
            // A string with no separator gives one part, and reading critValues[1] throws.
            String critValues[] = critString.split("@@Separator@@", -1);
            // Three or more parts mean operator, condition and text, and any further parts are
            // ignored. Because the split keeps trailing empty strings,
            // "AND@@Separator@@20@@Separator@@" gives an empty criteria text, not a two-part
            // result.
            if (critValues.length > 2) {
                op = critValues[0];
                cond = critValues[1];
                critStr = critValues[2];
                criteriaString.append(escapeHtml(op));
                criteriaString.append("<br>");
            } else {
                op = "NA";
                cond = critValues[0];
                critStr = critValues[1];
            }
            sequence = sequence + 1;
            // Only the exact text "20" is shown as "Starts With", and every other condition code
            // is shown as "Contains". The stored row keeps the raw code either way.
            String condStr = "20".equals(cond) ? "Starts With" : "Contains";
            criteriaString.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            criteriaString.append(condStr);
            criteriaString.append(" ");
            criteriaString.append("'");
            criteriaString.append(escapeHtml(critStr));
            criteriaString.append("'");
            criteriaString.append(" ");
            // Worked example: "AND@@Separator@@20@@Separator@@intf" produces a row with SEQUENCE
            // 1, OPERATOR "AND", CRIT_CONDITION "20" and CRITERIA "intf". The summary gains
            // "AND<br>" followed by indented "Starts With 'intf' ".
            exdRuleCritRow = new Row("ExcludeRuleCriteria");
            exdRuleCritRow.set("CRIT_ID", critID);
            exdRuleCritRow.set("SEQUENCE", new Integer(sequence));
            exdRuleCritRow.set("OPERATOR", (String) op);
            exdRuleCritRow.set("CRIT_CONDITION", (String) cond);
            exdRuleCritRow.set("CRITERIA", (String) critStr);
            LOGGER.log(Level.INFO, " ExcludeCriteriaAction :::: Adding ExcludeRuleCriteria ROW is :::::::: {0} ", exdRuleCritRow);
            dObj.addRow(exdRuleCritRow);
        }
        // All criteria rows go in one add call after the loop. A failure in any string stops
        // before this call, and no criteria row is written.
        DataAccess.add(dObj);
        return criteriaString.toString();
    }

    /**
     * Writes in three steps: the ExcludeRule row, then the device-type map rows, then the criteria
     * rows. Any exception after the first add is only printed and null is returned. The rule and
     * mapping rows already stored stay in the database.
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
            // Every rule is stored with CREATED_BY "admin". listExcludeCriteria filters on that
            // same value, which is why saved rules show up in the grid.
            exdRuleRow.set("CREATED_BY", "admin");
            List devList = (List) detailsMap.get("selDevList");
            String devTypes = "";
            for (Object s : devList) {
                devTypes = devTypes + ((String) s) + ",";
            }
            int length = devTypes.length();
            // With an empty device list devTypes is "" and substring(0, -1) throws. The save then
            // returns null before anything is stored. For ["A","B"] the value becomes "A,B".
            devTypes = devTypes.substring(0, (length - 1)); //for getting devtype values,except last one's ","
            exdRuleRow.set("DESCRIPTION", (String) devTypes);
            LOGGER.log(Level.INFO, " ExcludeCriteriaAction :::: ExcludeRule ROW is :::::::: {0} ", exdRuleRow);
            doo.addRow(exdRuleRow);
            // The DataObject is replaced with the one returned by add, so the next two helpers can
            // read the generated CRIT_ID.
            doo = DataAccess.add(doo);

            // Passes the list itself rather than the joined string, so the map gets one row per
            // type while DESCRIPTION keeps the joined form.
            associateToDeviceTypes(doo, (List) detailsMap.get("selDevList"));
            criteriaString = addCriteria(doo, (ArrayList) jsonMap.get("critList"));
        } catch (DataAccessException dae) {
            dae.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return criteriaString;
    }

    /**
     * Builds the HTML mail body. The criteria HTML from addCriteria is inserted as is, because its
     * user text was already escaped there. The device types and contact address are escaped here.
     */
    private String prepareMessageBody(HashMap jsonMap, String criteria, String contactEmail) throws Exception {
        HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
        List devList = (List) detailsMap.get("selDevList");
        String devTypes = "";
        for (Object s : devList) {
            devTypes = devTypes + ((String) s) + ",";
        }
        int length = devTypes.length();
        devTypes = devTypes.substring(0, (length - 1));

        StringBuffer message = new StringBuffer();
        message.append("Dear Firewall-Support,");
        message.append("<br>");
        message.append("<br> Below is the Excluded Criteria newly added in our environment:<br>");
        // criteria is the string addCriteria returned, so it already has its heading and line
        // breaks.
        message.append("<br>" + criteria + "<br>");
        message.append("<br> <b>Applicable to:</b>  " + escapeHtml(devTypes) + " firewalls.<br>");
        message.append("<br> Thanks <br>" + escapeHtml(contactEmail));
        return message.toString();
    }

    /**
     * Sends a notification only when the details carry an email other than "" or "notChosen". A
     * missing email makes contactEmail.equals throw, and that is swallowed like any other send
     * failure, so the save still reports success.
     */
    private void checkAndSendEmail(HashMap jsonMap, String criteriaString) {
        String errMsg = null;
        try {
            HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
            String contactEmail = (String) detailsMap.get("email");

            // "notChosen" is the sentinel the client sends when no address was picked.
            if ((!contactEmail.equals("")) && (!contactEmail.equals("notChosen"))) {
                ArrayList toMailList = new ArrayList();
                toMailList.add("support@vendor.example");
                String sub = "Added Exclude Criteria for Firewall Config";
                String emessage = prepareMessageBody(jsonMap, criteriaString, contactEmail);
                // The user's contact address is the sender and the fixed list is the recipient.
                // The literal subject text is passed, not the sub variable.
                EmailReportUtil.getInstance().sendEmail(contactEmail, toMailList, null, "ExcludeCriteria Addition Information", emessage, null);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * A critId of null or "new" means create. Any other value is treated as the numeric id of a
     * rule that is replaced by a freshly created one. The reply carries the message key itself,
     * not localized text.
     */
    public void saveExcludeCriteria(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String critID = request.getParameter("critId");
        boolean isEdit = false;
        Long oldCritID = null;
        // The edit path reads critId outside the try. A non-numeric critId therefore propagates as
        // an exception instead of producing a failure status. The existing rule is deleted only
        // after the new one has been stored, and its CRIT_ID is not carried over.
        if ((null != critID) && (!critID.equalsIgnoreCase("new"))) {
            oldCritID = new Long(critID);
            isEdit = true;
        }

        // Starts as the success key. On failure removeSuccessWithFailure turns it into the
        // matching failure key.
        String msgKey = "ncm.excludecriteriaadditionSuccess";
        boolean isSuccessMsg = true;
        String templateName = "";
        try {
            HashMap jsonMap = getJsonMap(request);
            HashMap detailsMap = (HashMap) jsonMap.get("detailsMap");
            templateName = (String) detailsMap.get("name");

            // A null result is the only failure signal addDetailsInToDB gives, so it is turned
            // into an exception to reach the failure branch.
            String criteriaString = addDetailsInToDB(jsonMap);
            if (criteriaString == null) {
                throw new Exception("Unable to store the exclude criteria");
            }
            // The old rule is removed only after the replacement is stored, so a failed save
            // leaves the old rule in place.
            if (isEdit) {
                Criteria delCrit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), oldCritID, QueryConstants.EQUAL);
                DataAccess.delete(delCrit);
            }
            // Mail errors are swallowed inside checkAndSendEmail, so they never change the success
            // status.
            checkAndSendEmail(jsonMap, criteriaString);
        } catch (Exception ee) {
            isSuccessMsg = false;
            msgKey = NCMClientUtil.removeSuccessWithFailure(msgKey);
            ee.printStackTrace();
        }
        // statusMsg carries the raw key here, while deleteExcludeCriteria and
        // updateExcludeCriteriaStatus send localized text through I18N.getMsg.
        resultMap.put("statusMsg", msgKey);
        resultMap.put("isSuccess", isSuccessMsg);
        // The audit entry and the usage counter are written only for a successful save. Edits and
        // adds are told apart by isEdit.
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

    /**
     * critId may hold several comma-separated ids. With no critId nothing is deleted and the reply
     * still reports success.
     */
    public void deleteExcludeCriteria(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String critID = request.getParameter("critId");
        String msgKey = "ncm.deleteiCriteriaSuccess";
        boolean isSuccessMsg = true;
        ArrayList critNameList = null;
        try {
            if (critID != null) {
                // For example "4,9" deletes rule 4 and then rule 9 in separate calls. A
                // non-numeric entry stops the loop, and the rules before it stay deleted.
                String critIDArr[] = critID.split(",");
                // Names are read before deleting, because afterwards the rows are gone and the
                // audit entries could not name the rules.
                critNameList = getExcludeCritName(critIDArr);
                for (int i = 0; i < critIDArr.length; i++) {
                    critID = critIDArr[i];
                    Criteria delCrit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), QueryConstants.EQUAL);
                    DataAccess.delete(delCrit);
                }
            }
        } catch (Exception ee) {
            isSuccessMsg = false;
            msgKey = NCMClientUtil.removeSuccessWithFailure(msgKey);
            ee.printStackTrace();
        }
        // The key is localized here before it goes into the reply.
        resultMap.put("statusMsg", I18N.getMsg(msgKey, new Object[0]));
        resultMap.put("isSuccess", isSuccessMsg);
        if (isSuccessMsg && critNameList != null) {
            for (int i = 0; i < critNameList.size(); i++) {
                String critName = (String) critNameList.get(i);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteExcludeCriteria", null, "webclient.audit.fwa.deleteExcludeCrit", 3, critName);
            }
        }
        // The delete counter is incremented even when the delete failed.
        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_criteria_delete");
        JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
    }

    /**
     * Sets the ENABLE column of one rule and audits the change under the rule's name.
     */
    public void updateExcludeCriteriaStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map resultMap = new HashMap();
        String msgKey = "UpdatedSuccessFully";
        boolean isSuccessMsg = true;
        try {
            String critID = request.getParameter("critId");
            String enableStatus = request.getParameter("enableStatus");
            UpdateQueryImpl uq = new UpdateQueryImpl("ExcludeRule");
            Criteria crit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), new Long(critID), QueryConstants.EQUAL);
            uq.setCriteria(crit);
            // Boolean.valueOf returns true only for "true" in any letter case, so a missing or
            // misspelled enableStatus disables the rule.
            uq.setUpdateColumn("ENABLE", Boolean.valueOf(enableStatus));
            DataAccess.update(uq);
            String critIDAry[] = {critID};

            // The name is read after the update. For an id that matches no rule the list is empty,
            // get(0) throws, and the reply reports failure even though the update itself ran
            // without error.
            ArrayList crtiNameList = getExcludeCritName(critIDAry);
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

    /**
     * Returns every rule created by "admin" with its id, name, enabled flag and joined vendor
     * types. A query error is only logged, and an empty grid is still sent.
     */
    public void listExcludeCriteria(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
        Map resultMap = new HashMap();
        List fireHash = new ArrayList();
        try {
            SelectQuery select = new SelectQueryImpl(new Table("ExcludeRule"));
            select.addSelectColumn(new Column("ExcludeRule", "*"));

            // Matches the CREATED_BY value addDetailsInToDB always writes.
            Criteria assignedResources = new Criteria(new Column("ExcludeRule", "CREATED_BY"), "admin", QueryConstants.EQUAL);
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

    /**
     * Runs either the given SQL or, when sqlQuery is null, the SQLSTRING stored for the named
     * report building block. The caller owns conn and must close both conn and the DataSet. Any
     * failure returns null.
     */
    private DataSet getRBBQueryDataSet(String rbbName, String sqlQuery, Connection conn) {
        DataSet ds = null;
        try {
            // An empty ReportBuildingBlock lookup leaves sqlQuery null, and executeQuery's failure
            // is caught below, so the caller gets null.
            if (sqlQuery == null) {
                DataObject dobj = FwJsonUtil.getRBBDO(rbbName);
                if (!dobj.isEmpty()) {
                    sqlQuery = (String) dobj.getFirstValue("ReportBuildingBlock",
                            "SQLSTRING");
                }
            }
            LOGGER.log(Level.INFO, "FwSettingsApiHandler-------sqlQuery------------" + sqlQuery);
            // The DataSet is tied to the caller's connection, so the caller must not close conn
            // before it has read the rows.
            ds = relapi.executeQuery(sqlQuery, conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ds;
    }



    /**
     * Maps each result row to a HashMap whose keys depend on the report block name. Only
     * "SysLogServerDetailsFW" and "LeaServerDetailsFW" are handled, and any other name yields one
     * empty map per row. A null DataSet makes ds.next() throw, and that is caught, so an empty
     * list comes back.
     */
    private List getTableDetails(String rbbName) {
        Connection conn = null;
        DataSet ds = null;
        List<HashMap> toRetList = new ArrayList<HashMap>();
        try {
            conn = relapi.getConnection();
            ds = getRBBQueryDataSet(rbbName, null, conn);
            while (ds.next()) {
                java.util.HashMap toRetMap = new java.util.HashMap();
                // The name check runs once per row, and equalsIgnoreCase lets either letter case
                // select the layout.
                if (rbbName.equalsIgnoreCase("SysLogServerDetailsFW")) {
                    toRetMap.put("syslog_id", ds.getAsLong("SYSLOGCOLLECTOR_ID"));
                    toRetMap.put("syslogserver", ds.getAsString("SYSLOGSERVERNAME"));
                    // The server address is recomputed for every row and is the same value each
                    // time, because it describes this host, not the row.
                    toRetMap.put("ipadd", getSyslogServerIp());
                    toRetMap.put("port", ds.getAsLong("PORT"));
                    toRetMap.put("status", ds.getAsString("STATUS"));
                    // The status text is a bundle key built from the row's status, so a status
                    // such as "UP" reads "SyslogServer.UP".
                    toRetMap.put("statusMsg", bundle.getString("SyslogServer." + ds.getAsString("STATUS")));
                } else if (rbbName.equalsIgnoreCase("LeaServerDetailsFW")) {
                    toRetMap.put("leaid", ds.getAsLong("LEA_ID"));
                    toRetMap.put("fwip", ds.getAsString("FIREWALL_IP"));
                    toRetMap.put("Firewall_Name", ds.getAsString("FIREWALLNAME"));
                    toRetMap.put("Syslog_Server", "localhost");
                    toRetMap.put("Lea_Port", ds.getAsLong("LEA_PORT"));
                    String authenticated = "false";
                    // AUTH_LOGIN is turned into the strings "true" and "false" because the client
                    // expects text.
                    boolean auth = ds.getAsBoolean("AUTH_LOGIN");
                    if (auth) {
                        authenticated = "true";
                    }
                    toRetMap.put("Authenticated", authenticated);
                }
                toRetList.add(toRetMap);
                toRetMap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return toRetList;
    }

    /**
     * Lists the LEA server rows through getTableDetails and counts a page visit before replying.
     */
    public void getCheckPointTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            List<HashMap> cpList = getTableDetails("LeaServerDetailsFW");
            JSONArray dataJson = FwJsonUtil.listToJSONArray(cpList);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_checkpoint_page");
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getCheckPointTableData >>>> Exception occurred while getting CheckPointTable for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching CheckPointTable");
        }
    }

    /**
     * Handles the delete, edit and add actions for the LEA form in one place. leaHost is resolved
     * to an address, and on failure the host name itself is kept.
     */
    public void getCheckPointFormSubmitStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
        String hostName = (String) requestParams.get("leaHost");
        String hostIp = hostName;
        try {
            hostIp = InetAddress.getByName(hostName).getHostAddress();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        String mode = (String) requestParams.get("mode");
        String commandResult = "CheckPoint";
        try {
            // Delete removes the entry and any client files stored under either the firewall name
            // or its IP, then replies and returns at once.
            if ("delete".equals(mode)) {
                FwSettingsUtil.deleteCheckPointFirewall(requestParams);
                String fwName = (String) requestParams.get("fwName");
                String fwip = (String) requestParams.get("fwip");
                if (fwName != null) {
                    FwSettingsUtil.deleteOpsecLEAClientFiles(fwName);
                }
                if (fwip != null) {
                    FwSettingsUtil.deleteOpsecLEAClientFiles(fwip);
                }
                String result = FwJsonUtil.getActionStatus(mode, "success", "CheckPoint");
                String dataJson = FwJsonUtil.keyMessToJSON("message", result);
                params.resp.sendResponse(response, dataJson);
                return;
            } else if ("edit".equals(mode)) {
                //for deleting old entry and insert new entry
                requestParams.put("fwip", requestParams.get("leaHost"));
                // Edit first removes the old entry under the submitted host and then falls through
                // to the add path, so an edit is a delete followed by an add.
                FwSettingsUtil.deleteCheckPointFirewall(requestParams);
            }
            // With newCert "true", existing client files for the host are removed before a new
            // certificate and client configuration are generated.
            if ("true".equals((String) requestParams.get("newCert"))) {
                FwSettingsUtil.deleteOpsecLEAClientFiles(hostName);
                commandResult = FwSettingsUtil.generateOpsecCertificate(requestParams);
                FwSettingsUtil.generateLeaClientConf(requestParams);
            }
            // Both the DB entry and the in-memory details are refreshed for add and edit.
            FwSettingsUtil.addCheckPointDBEntry(requestParams);
            FwSettingsUtil.updateFWAMemoryDetails(requestParams);

            String result = "webclient.checkpoint.add.success";
            if ("edit".equals(mode)) {
                result = "webclient.checkpoint.edit.success";
            } else if ("delete".equals(mode)) {
                result = "webclient.checkpoint.delete.success";
            }
            // "CheckPoint" is a sentinel meaning no certificate command ran. Any other value
            // returned by generateOpsecCertificate replaces the success key in the reply.
            if (!"CheckPoint".equals(commandResult)) {
                result = commandResult;
            }
            String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(result));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "<<<< getCheckPointFormActionStatus >>>> Exception occurred while " + mode + " CheckPoint for OPM ######");
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while " + mode + " CheckPoint");
        }
    }

    /**
     * Resolves leaHost to an address and returns the stored authentication details for that host
     * and address. A failure is only printed, and this method writes no reply in that case.
     */
    public void getCheckPointEditData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
        String hostName = (String) requestParams.get("leaHost");
        String hostIp = hostName;
        try {
            hostIp = InetAddress.getByName(hostName).getHostAddress();
            HashMap editHash = FwSettingsUtil.getEditAuthDetails(hostName, hostIp);
            JSONObject dataJson = FwJsonUtil.mapToJSONObject(editHash);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Lists the syslog collectors through getTableDetails, with each row's status text and this
     * server's addresses.
     */
    public void getSyslogServerTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            List<HashMap> syslogList = getTableDetails("SysLogServerDetailsFW");
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("syslog_server_page");
            JSONArray dataJson = FwJsonUtil.listToJSONArray(syslogList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getSyslogServerTableData >>>> Exception occurred while getting SyslogServer details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching SyslogServerTable");
        }
    }

    /**
     * Adds a syslog collector only when no collector already uses the port. The order matters: the
     * row is stored first, and its generated id is then used to register and start the listener
     * and to reload the cache.
     */
    public void addNewSyslogServer(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
            String syslogHost = (String) requestParams.get("serverName");
            String syslogPort = (String) requestParams.get("syslogPort");
            Map resultMap = new HashMap();
            // The port is parsed before anything else, so a non-numeric port goes straight to the
            // APIError branch.
            Criteria crt = new Criteria(new Column("SyslogCollectors", "PORT"), new Long(syslogPort), QueryConstants.EQUAL);
            DataObject exists = DataAccess.get("SyslogCollectors", crt);
            boolean isSuccess = true;
            String statusMsg = "webclient.fwa.syslog.add.success";
            // An existing collector on the same port makes the reply "port exists" with isSuccess
            // false, and nothing is changed.
            if (exists.isEmpty()) {
                DataObject doo = DataAccess.constructDataObject();
                Row r = new Row("SyslogCollectors");
                r.set("SYSLOGSERVERNAME", syslogHost);
                r.set("PORT", new Long(syslogPort));
                // With no dserver id available the collector is tied to id 1.
                Long dServerID = FwUtil.getDServerID();
                if (dServerID == null) {
                    dServerID = new Long(1);
                }
                r.set("DSERVER_ID", dServerID);
                doo.addRow(r);
                DataObject added = DataAccess.add(doo);
                // SYSLOGCOLLECTOR_ID is generated by the add, so it has to be read from the
                // returned DataObject.
                Long sysID = (Long) added.getFirstValue("SyslogCollectors", "SYSLOGCOLLECTOR_ID");
                // The listener is keyed by the port as an int, parsed again from the same text.
                int key = (int) Long.parseLong(syslogPort);
                LCManager lc = LCManager.getInstance();
                lc.addSyslogCollector(sysID, key);
                lc.startLogFetcher("" + sysID);
                FACacheManager.getInstance().reloadSyslogDetails();
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.addSyslogServer",
                        null,
                        "webclient.audit.fwa.addSyslogServer",
                        3,
                        syslogHost);
                // A host firewall rule that allows inbound UDP on the port is added only when
                // os.name starts with "Win".
                String osName = System.getProperty("os.name");
                if (osName.startsWith("Win")) {
                    PortCheckApiHandler.getInstance().addFireWallPort("FWAListenerAllow", syslogPort, "Firewall Syslogs", "UDP", "Block", "Allow", "IN");
                }
            } else {
                isSuccess = false;
                statusMsg = "webclient.fwa.port.exists";
            }
            resultMap.put("statusMsg", statusMsg);
            resultMap.put("isSuccess", isSuccess);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("add_syslog_server");
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "<<<< addNewSyslogServer >>>> Exception occurred while adding Syslog Server for OPM ######");
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while adding Syslog Server");
        }
    }

    /**
     * Applies a delete, stop or restart action to one collector and audits it under the
     * collector's server name. sys_id is parsed outside any try block, so a missing or non-numeric
     * id escapes this method as an exception.
     */
    public void handleSyslogAction(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
        String userAction = (String) requestParams.get("action");
        String sys_id = (String) requestParams.get("sys_id");
        String sys_port = (String) requestParams.get("sys_port");
        Map resultMap = new HashMap();
        LCManager lc = LCManager.getInstance();
        String message = "webclient.fwa.syslog.valid.action";
        // Any action other than the three handled ones keeps the "valid.action" key with isSuccess
        // false, and no audit is written.
        Boolean isSuccess = false;
        String description = "";
        String operationID = "";
        // The server name is read before the action runs, so a delete can still name the collector
        // in its audit.
        String auditInfo = getFASyslogServerName(new Long(sys_id));
        // Delete stops the fetcher and removes the listener and cache entry before deleting the
        // collector row and then its firewall mapping rows.
        if ("delete".equals(userAction)) {
            try {
                lc.stopLogFetcher(sys_id);
                lc.removeSyslogCollector(sys_id);
                FACacheManager.getInstance().removeSyslogServer(sys_id);
                Criteria cr = new Criteria(new Column("SyslogCollectors", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), QueryConstants.EQUAL);
                DataAccess.delete("SyslogCollectors", cr);
                Criteria crt = new Criteria(new Column("SyslogCollectorToFWMap", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), QueryConstants.EQUAL);
                DataAccess.delete("SyslogCollectorToFWMap", crt);
                message = "webclient.fwa.syslog.delete.success";
                isSuccess = true;
                description = "webclient.audit.fwa.deleteSyslogServer";
                operationID = "webclient.audit.fwa.deleteSyslogServer";
            } catch (Exception ae) {
                ae.printStackTrace();
                message = "webclient.fwa.syslog.delete.failed";
                isSuccess = false;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("delete_syslog_server");
        } else if ("stop".equals(userAction)) {
            try {
                Criteria cr = new Criteria(new Column("SyslogCollectors", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), QueryConstants.EQUAL);
                UpdateQuery query = new UpdateQueryImpl("SyslogCollectors");
                query.setUpdateColumn("STATUS", "STOPPED");
                query.setCriteria(cr);
                DataAccess.update(query);
                lc.stopLogFetcher(sys_id);
                lc.removeSyslogCollector(sys_id);
                FACacheManager.getInstance().updateStatusToSysColMap(sys_id, "STOPPED");
                message = "webclient.fwa.syslog.stop.success";
                isSuccess = true;
                description = "webclient.audit.fwa.stopSyslogServer";
                operationID = "webclient.audit.fwa.editSyslogServer";
            } catch (DataAccessException exp) {
                exp.printStackTrace();
                message = "webclient.fwa.syslog.stop.failed";
                isSuccess = false;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("stop_syslog_server");
        } else if ("restart".equals(userAction)) {
            try {
                Criteria cr = new Criteria(new Column("SyslogCollectors", "SYSLOGCOLLECTOR_ID"), new Long(sys_id), QueryConstants.EQUAL);
                UpdateQuery query = new UpdateQueryImpl("SyslogCollectors");
                query.setUpdateColumn("STATUS", "UP");
                query.setCriteria(cr);
                DataAccess.update(query);
                Long sysID = new Long(sys_id);
                int port = Integer.parseInt(sys_port);
                lc.addSyslogCollector(sysID, port);
                lc.startLogFetcher("" + sysID);
                FACacheManager.getInstance().updateStatusToSysColMap(sys_id, "UP");
                message = "webclient.fwa.syslog.restart.success";
                isSuccess = true;
                description = "webclient.audit.fwa.restartSyslogServer";
                operationID = "webclient.audit.fwa.editSyslogServer";
            } catch (DataAccessException exp) {
                exp.printStackTrace();
                message = "webclient.fwa.syslog.restart.failed";
                isSuccess = false;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("start_syslog_server");
        }
        // Syslog actions are audited with severity 1, while most other settings in this class use
        // 3.
        if (isSuccess) {
            FWAAudit.getInstance().putAudit(operationID,
                    null,
                    description,
                    1,
                    auditInfo);
        }
        try {
            resultMap.put("statusMsg", message);
            resultMap.put("isSuccess", isSuccess);
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while modifying Syslog Server");
        }
    }

    /**
     * Returns the address the collector listens on: the specific.bind.address property when set,
     * otherwise all interface addresses except the two loopback forms, joined with ", ". A failure
     * part-way returns whatever was collected.
     */
    private String getSyslogServerIp() {
        StringBuffer ipBuffer = new StringBuffer();
        String specificIPTemp = System.getProperty("specific.bind.address");
        try {
            if (specificIPTemp != null) {
                ipBuffer.append(specificIPTemp);
            } else {
                Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkIfc = (NetworkInterface) networkInterfaces.nextElement();
                    Enumeration interfaces = networkIfc.getInetAddresses();
                    while (interfaces.hasMoreElements()) {
                        String ip = ((InetAddress) interfaces.nextElement()).getHostAddress();
                        // Only these two exact strings are skipped, so other loopback or
                        // link-local forms are listed like normal addresses.
                        if (!ip.equals("127.0.0.1") && !ip.equals("0:0:0:0:0:0:0:1")) {
                            //appending all the server ips
                            ipBuffer.append(ip);
                            ipBuffer.append(", ");
                        }
                    }
                }
                //Remove last ", "
                if (ipBuffer.length() > 0) {
                    ipBuffer = ipBuffer.delete(ipBuffer.length() - 2, ipBuffer.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipBuffer.toString();
    }

    /**
     * Reports the stored working-hour mode, start and end hours and the advanced hour list, and
     * counts a page visit.
     */
    public void getWorkingHourData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap workHr = new HashMap();
            workHr.put("advSelect", DepartmentUtil.getAdvCheck());
            workHr.put("workStart", DepartmentUtil.getWorkingHourStartTime() + "");
            workHr.put("workEnd", DepartmentUtil.getWorkingHourEndTime() + "");
            workHr.put("advHours", DepartmentUtil.getWorkingHours());
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_working_hours_page");
            JSONObject dataJson = FwJsonUtil.mapToJSONObject(workHr);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getWorkingHourData >>>> Exception occurred while getting Working-Hour details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Working-Hour details");
        }
    }

    // Handlers for working-hour, DNS resolve, manual DNS mapping and data storage settings.

    
    public void updateWorkingHourConfig(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        // Two modes: advSelect "true" takes a free-form hour list through getTimeRange, and
        // anything else takes a simple start and end hour. Both end by saving through
        // DepartmentUtil and rebuilding the work and non-work lists.
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        String advSelect = (String) requestParams.get("advSelect");
        String propertyName = "fwa_working_hours_gen_save";
    	
    	try
        {
            // The usage counter name depends on the mode and is only incremented after a
            // successful save.
            if ("true".equals(advSelect)) 
            {
                propertyName = "fwa_working_hours_advanced_save";
                // Advanced working-hour entries selected
                String advEntries = (String) requestParams.get("advHours");
                String timeRange = getTimeRange(advEntries,request);
                // getTimeRange signals bad input by returning the localized error text, so
                // detection depends on the WorkingHour.InvalidRange message starting with
                // "Invalid".
                if(timeRange.startsWith("Invalid")) 
                {
                    String dataJson = jsonUtil.keyMessToJSON("error",timeRange);
                    params.resp.sendResponse(response,dataJson);
                    return;
                }
                // The first and last entries of the sorted list become the start and end hours.
                // For example "9-11,14" gives "9,10,11,14", start 9 and end 14.
                String[] timeValues = timeRange.split(",");
                if(timeRange !=null && !"".equals(timeRange)) 
                {
                    DepartmentUtil.setWorkingHourStartTime(Integer.parseInt(timeValues[0]));
                    DepartmentUtil.setWorkingHourEndTime(Integer.parseInt(timeValues[timeValues.length-1]));
                    DepartmentUtil.setAdvCheck("true");
                    DepartmentUtil.setWorkingHours(timeRange);
                    DepartmentUtil.updateWorkingHours();
                    DepartmentUtil.populateWorkNonWorkList();
                }
            }
            else 
            {
                String startTime = (String) requestParams.get("workStart");
                String endTime = (String) requestParams.get("workEnd");
                
                // Non-numeric hours throw here and are reported through the generic APIError
                // branch.
                int startTimeValue = Integer.parseInt(startTime);
                int endTimeValue = Integer.parseInt(endTime);
                
                // Each bound must be 0 to 23, but start is not required to be before end.
                if (startTimeValue < 0 || startTimeValue > 23 || endTimeValue < 0 || endTimeValue > 23) 
                {
                    String dataJson = jsonUtil.keyMessToJSON("error",bundle.getString("WorkingHour.InvalidRange") + " " + startTime + "-" + endTime);
                    params.resp.sendResponse(response,dataJson);
                    return;
                }
                
                // Builds every hour from start to end inclusive. For example 9 and 17 give
                // "9,10,11,12,13,14,15,16,17". When start is greater than end the loop does not
                // run and the list is just the end hour.
                StringBuffer workingHours = new StringBuffer();
                for (int i = startTimeValue; i < endTimeValue; i++) 
                {
                    workingHours.append(i);
                    workingHours.append(",");
                }
                workingHours.append(endTime); 

                DepartmentUtil.setWorkingHourStartTime(startTimeValue);
                DepartmentUtil.setWorkingHourEndTime(endTimeValue);
                DepartmentUtil.setWorkingHours(workingHours.toString());
                DepartmentUtil.setAdvCheck("false");
                DepartmentUtil.updateWorkingHours();
                DepartmentUtil.populateWorkNonWorkList();
            }
            // The reply, audit and counter are written only after both branches have saved without
            // throwing.
            String dataJson = jsonUtil.keyMessToJSON("message",NmsUtil.GetString("webclient.fwa.workhour.updated"));
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editWorkingHours", null, "webclient.audit.fwa.workingHours", 3, null);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< updateWorkingHourConfig >>>> Exception occurred while getting Working-Hour details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating Working-Hour configuration.");   
        }
    }
    
    // Expands comma-separated hours and hour ranges into a sorted, de-duplicated list;
    // returns an error message for an invalid entry.
    private String getTimeRange(String inputTime, HttpServletRequest request)
    {
        // Returns the error text at the first bad token, before later tokens are looked at. Empty
        // input leaves the list empty, and the get at the end then throws, which the caller
        // reports as a failure.
        String wrongEntry = "";
        StringTokenizer stk = new StringTokenizer(inputTime, ",");
        List myTimeList = new ArrayList();
        while (stk.hasMoreElements()) 
        {
            String time = stk.nextToken();
            // A dash after the first character marks a range. A leading dash, as in "-3", is
            // parsed as a single negative number and rejected below.
            if (time.indexOf("-") > 0) 
            {
                int separator = time.indexOf("-");
                int start = Integer.parseInt(time.substring(0, separator));
                int end = Integer.parseInt(time.substring(separator + 1));
                
                // Descending ranges such as "14-9" are rejected with the whole token in the
                // message.
                if (start > end) 
                {
                    wrongEntry = bundle.getString("WorkingHour.InvalidRange") + " " + time;
                    return wrongEntry;
                }
                // The end hour must be 1 to 23, so "0-0" is rejected while a single "0" is
                // accepted.
                if (!(start >= 0 && start <= 23 && end > 0 && end <= 23)) 
                {
                    wrongEntry = bundle.getString("WorkingHour.InvalidRange") + " " + time;
                    return wrongEntry;
                }
                
                for (int i = start; i <= end; i++) 
                {
                    myTimeList.add(new Integer(i));
                }
            } 
            else 
            {
                // A non-numeric token throws NumberFormatException out of this method instead of
                // returning an error text.
                int t = Integer.parseInt(time);
                if (t < 0 || t > 23) 
                {
                    wrongEntry = bundle.getString("WorkingHour.InvalidRange") + " " + t;
                    return wrongEntry;
                } 
                else 
                {
                    myTimeList.add(Integer.valueOf(t));
                }
            }
        }
        // Sorting the Integer objects orders the hours numerically. For example "22,9-11,10"
        // becomes 9, 10, 10, 11, 22 before the duplicates are removed.
        Object[] myObjList = myTimeList.toArray();
        Arrays.sort(myObjList);
        List showlist = Arrays.asList(myObjList);
        StringBuffer showTime = new StringBuffer();
        // Stops one short of the end and compares each value with its predecessor as text. The
        // final value is appended below only if it differs from its predecessor.
        for (int i = 0; i < (showlist.size() - 1); i++) 
        {
            if (i == 0) 
            {
                String uniqtime = showlist.get(i).toString();
                showTime.append(uniqtime);
                showTime.append(",");
            } 
            else 
            {
                String current = showlist.get(i).toString();
                String previous = showlist.get(i - 1).toString();
                if (!current.equals(previous)) 
                {
                    showTime.append(current);
                    showTime.append(",");
                }
            }
        }
        // Finishes the worked example: the loop wrote "9,10,11," and 22 differs from 11, so it is
        // appended, giving "9,10,11,22". For [5, 5] the trailing comma is trimmed instead, giving
        // "5".
        String lastEntry = showlist.get(showlist.size() - 1).toString();
        if (showlist.size() > 1 && lastEntry.equals(showlist.get(showlist.size() - 2).toString())) {
            showTime.setLength(showTime.length() - 1);
        } else {
            showTime.append(lastEntry);
        }
        return showTime.toString();
    }
    
    /**
     * Reports the DNS resolution option and the memory size held by the resolver thread, both as
     * strings.
     */
    public void getDnsResolveConfigData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            DNSResolverThread dnsThread = DNSResolverThread.getInstance();
            String dnsOption = dnsThread.getDNSOption() + "";
            String dnsMemorySize = dnsThread.getDNSMemory();
            
            HashMap dnsMap = new HashMap();
            dnsMap.put("dnsOption", dnsOption);
            dnsMap.put("dnsMemory", dnsMemorySize);
            JSONObject dataJson = jsonUtil.mapToJSONObject(dnsMap);
            params.resp.sendResponse(response,dataJson); 
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< getDnsResolveConfigData >>>> Exception occurred while getting Configure DNS details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Configure DNS details");   
        }
    }
    
    /**
     * Passes both values to DepartmentUtil exactly as the client sent them. Any checking or
     * conversion happens there.
     */
    public void updateDnsResolveConfig(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String dnsOption = (String) requestParams.get("dnsOption");
            String dnsMemorySize = (String) requestParams.get("dnsMemory");
            
            DepartmentUtil.updateDNSConfigurations(dnsOption, dnsMemorySize);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_dns_save");
            
            String dataJson = jsonUtil.keyMessToJSON("message",NmsUtil.GetString("webclient.fwa.dns.configured.success"));
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< updateDnsResolveConfig >>>> Exception occurred while updating DNS details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating DNS Configuration.");   
        }
    }

    /**
     * Lists every manual DNS mapping with its id as a string, in the order the DataObject returns
     * the rows.
     */
    public void getManualDnsMappingData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            HashMap dnsMap = null;
            List<HashMap> dnsList = new ArrayList<HashMap>();
            
            SelectQuery selQuery = new SelectQueryImpl(new Table("ManualDNSMapping"));
            selQuery.addSelectColumn(new Column("ManualDNSMapping", "*"));
            DataObject doo = DataAccess.get(selQuery);
            Iterator result = doo.getRows("ManualDNSMapping");
            
            while (result.hasNext())
            {
                dnsMap = new HashMap();
                
                Row rRow = (Row) result.next();
                Long dnsid = (Long) rRow.get("DNSID");
                String ipAddress = (String) rRow.get("IPADDRESS");
                String dnsName = (String) rRow.get("DNSNAME");
                
                dnsMap.put("dnsId", dnsid + "");
                dnsMap.put("dnsIp", ipAddress);
                dnsMap.put("dnsName", dnsName);
                
                dnsList.add(dnsMap);
                dnsMap = null;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("fwa_dns_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(dnsList);
            params.resp.sendResponse(response,dataJson); 
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< getManualDnsMappingData >>>> Exception occurred while getting ManualDNSMapping details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching ManualDNSMapping details");   
        }
    }
    
    /**
     * Handles add, edit, delete and file import for the manual DNS mappings. The resolver thread's
     * result code becomes part of the message key sent back.
     */
    public void handleManualDnsMappingEntries(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String mode = (String) requestParams.get("mode");
            String dnsIp = (String) requestParams.get("dnsIp");
            String dnsName = (String) requestParams.get("dnsName");
            String dnsId = (String) requestParams.get("dnsId");
            
            String dnsResult = null;
            DNSResolverThread dnsThread = DNSResolverThread.getInstance();
            String operationID = "";
            String description = "";
            
            // Any mode other than the four handled ones leaves dnsResult null, so the reply key
            // becomes "fwa.dns.null" and the audit entry has empty ids.
            if ("add".equals(mode))
            {
                dnsResult = dnsThread.addToDNSMapping(dnsIp, dnsName);
                operationID = "webclient.audit.fwa.addDNSData";
                description = "webclient.audit.fwa.dnsAdd";
            }
            else if ("edit".equals(mode))
            {
                dnsResult = dnsThread.updateDNSMapping(dnsId, dnsIp ,dnsName);
                operationID = "webclient.audit.fwa.editDNSData";
                description = "webclient.audit.fwa.dnsUpdate";
            }
            else if ("delete".equals(mode))
            {
                // The name is read before deleting so the audit entry can show it.
                dnsName = getDNSName(new Long(dnsId));
                dnsResult = dnsThread.deleteFromDNSMapping(dnsId, dnsIp);
                operationID = "webclient.audit.fwa.deleteDNSData";
                description = "webclient.audit.fwa.dnsDelete";
            }
            else if ("import".equals(mode))
            {
                File fileName = null;
                List dnsIpsList = new ArrayList();
                List dnsNamesList = new ArrayList();
                
                try
                {
                    // With several uploaded files only the last one is imported. With no upload,
                    // fileName stays null, the reader fails, and the inner catch replies with the
                    // import error.
                    if(request.getAttribute("MULTIPART_FORM_REQUEST") != null)
                    {
                        ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>) request.getAttribute("MULTIPART_FORM_REQUEST");
                        for(UploadedFileItem uploadedFileItem : filesList)
                        {
                            fileName = uploadedFileItem.getUploadedFile();
                        }
                    }
                    // try-with-resources closes the reader even when a line fails, before any
                    // mappings are added.
                    try (BufferedReader br = new BufferedReader(new FileReader(fileName)))
                    {
                    String line = null;
                    while ((line = br.readLine()) != null)
                    {
                        String[] dns = line.split(",|=");
                        if (dns.length > 1)
                        {
                            dnsIpsList.add(dns[0]);
                            dnsNamesList.add(dns[1]);
                        }
                        else
                        {
                            LOGGER.log(Level.INFO,"<<<< handleManualDnsMappingEntries >>>> Format Mismatch, Ignore this entry ::  "+line);
                        }
                        
                    }
                    }
                    dnsResult = dnsThread.addToDNSMapping(dnsIpsList, dnsNamesList);
                    operationID = "webclient.audit.fwa.addDNSData";
                    description = "webclient.audit.fwa.dnsAdd";
                }
                catch(Exception e)
                {
                    LOGGER.log(Level.INFO,"<<<< handleManualDnsMappingEntries >>>> Inside File-Import >>> Problem while updating Manual-DNS configuration ######");
                    e.printStackTrace();
                    APIError.sendResponse(request, response, 0, "Problem while importing Manual-DNS Configuration file. Please import the file once again.");   
                    return;
                }
                
            }
            // For import the audit name is the dnsName parameter, which is usually absent for an
            // upload.
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, dnsName);
            // The reply carries an unlocalized key built from the resolver's result code.
            String dataJson = jsonUtil.keyMessToJSON("message","fwa.dns."+dnsResult);
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< handleManualDnsMappingEntries >>>> Problem while updating Manual-DNS configuration for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating Manual-DNS Configuration.");   
        }
    }

    /**
     * Reports the archive and database retention values as strings. A missing or non-numeric row
     * shows as "-1".
     */
    public void getDataStorageConfigData(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            int archiveDWS = getDataValueFromDB("SystemConfigurations", "CONF_NAME", "archiveDWS", "CONF_VALUE");
            int dbDWS = getDataValueFromDB("SystemConfigurations", "CONF_NAME", "dbDWS", "CONF_VALUE");
            HashMap dbMap = new HashMap();
            dbMap.put("archiveDWS",archiveDWS+"");
            dbMap.put("dbDWS",dbDWS+"");
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("data_storage_page");
            JSONObject dataJson = jsonUtil.mapToJSONObject(dbMap);
            params.resp.sendResponse(response,dataJson); 
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< getDataStorageConfigData >>>> Exception occurred while getting Data-Storage details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Data-Storage details");   
        }
    }
    
    /**
     * Reads the first row matching crtCol = crtVal and parses dataCol as an int. It returns -1
     * when there is no row or the value is not numeric.
     */
    private int getDataValueFromDB(String tableName, String crtCol, String crtVal, String dataCol)
    {
        int dws = -1;
        try
        {
            SelectQuery query = new SelectQueryImpl(new Table(tableName));
            query.addSelectColumn(new Column(tableName, "*"));
            Criteria crt = new Criteria(new Column(tableName, crtCol), crtVal, QueryConstants.EQUAL);
            query.setCriteria(crt);
            DataObject obj = DataAccess.get(query);

            Iterator iter = obj.getRows(tableName);
            if (iter.hasNext())
            {
                Row row = (Row)iter.next();
                // The value is cast to String, so it only works for text columns such as
                // CONF_VALUE.
                dws = Integer.parseInt((String)row.get(dataCol));
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return dws;
    }

    /**
     * Maps the retention period in dbDWS to which roll-up tables stay enabled. The flags are
     * stored first, and then DWSManager drops and truncates the tables for the disabled levels.
     */
    public void updateDataStorageConfig(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse response)
    {
        
        ArrayList dropTableKey  = new ArrayList();
        ArrayList truncateTableKey = new ArrayList();
        boolean runSplitter = false;
        
        try
        {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            int dbDWS = Integer.parseInt((String) requestParams.get("dbDWS"));
            int archiveDWS = Integer.parseInt((String) requestParams.get("archiveDWS"));
            
            String disableMonthly = "";
            String disableYearly = "";
            String disableDaily = "";
            
            // A value of 1 disables daily, monthly and yearly roll-ups and queues all three table
            // patterns for dropping and truncating.
            if (dbDWS != -1 && dbDWS == 1)
            {
                disableYearly = "true";
                disableMonthly = "true";
                disableDaily = "true";
                
                dropTableKey.add("_Dy_");
                truncateTableKey.add("_Dy");
                
                dropTableKey.add("_Mo_");
                truncateTableKey.add("_Mo");
                
                dropTableKey.add("_Year_");
                truncateTableKey.add("_Year");
            }
            else if (dbDWS != -1 && dbDWS <= 7)
            {
                
                // 2 to 7, and also 0 or negative values other than -1, land here: only the daily
                // level stays enabled.
                disableDaily = "false";
                disableMonthly = "true";
                disableYearly = "true";
                
                dropTableKey.add("_Mo_");
                truncateTableKey.add("_Mo");
                
                dropTableKey.add("_Year_");
                truncateTableKey.add("_Year");
            }
            else if (dbDWS != -1 && dbDWS <= 90)
            {
                // 8 to 90 keeps daily and monthly, so only the yearly tables are dropped.
                disableDaily = "false";
                disableMonthly = "false";
                disableYearly = "true";
                
                dropTableKey.add("_Year_");
                truncateTableKey.add("_Year");
                
                // The splitter runs for 8 to 89 but not for exactly 90. For example dbDWS 30 gives
                // runSplitter true.
                runSplitter = dbDWS != 90 ? true : false;
            }
            else
            {
                disableDaily = "false";
                disableMonthly = "false";
                disableYearly = "false";
                
                // Above 90 everything stays enabled, and the splitter runs. For -1 (nothing sent
                // or stored) the flags are all "false" and the splitter does not run.
                runSplitter = dbDWS != -1 ? true : false;
            }
            
            // Storing the flags before dropAndTruncate means the new retention is already recorded
            // even if the table clean-up fails.
            storeInDB(disableDaily, disableMonthly, disableYearly, archiveDWS, dbDWS);
            
            DWSManager dwsm = DWSManager.getInstance();
            // The drop keys end with an underscore and the truncate keys do not, so the two lists
            // match different table-name patterns for each level.
            dwsm.dropAndTruncate(dropTableKey, truncateTableKey, runSplitter);
                
            String dataJson = jsonUtil.keyMessToJSON("message",NmsUtil.GetString("webclient.datastorage.update.success"));
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editDataStorage", null, "webclient.audit.fwa.dataStorageUpdate", 3, null);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("data_storage_save");
            params.resp.sendResponse(response,dataJson);    
        }
        catch(Exception ee)
        {
            LOGGER.log(Level.INFO,"<<<< updateDataStorageConfig >>>> Exception occurred while updating data storage details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating data storage configuration.");   
        }
    }
    
    /**
     * Updates five SystemConfigurations rows by CONF_NAME. An update query only changes rows that
     * already exist, so a missing name is not created.
     */
    private void storeInDB(String disableDaily, String disableMonthly, String disableYearly, int archiveDWS, int dbDWS) throws Exception
    {
        UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
        Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "disableDaily", QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", disableDaily);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "disableMonthly", QueryConstants.EQUAL);
        // One UpdateQuery object is reused, with its criteria and update column replaced before
        // each of the five updates.
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", disableMonthly);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "disableYearly", QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", disableYearly);
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", String.valueOf(archiveDWS));
        DataAccess.update(uquery);
        
        crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "dbDWS", QueryConstants.EQUAL);
        uquery.setCriteria(crt);
        uquery.setUpdateColumn("CONF_VALUE", String.valueOf(dbDWS));
        DataAccess.update(uquery);
    }




    /**
     * Lists each device the user can see, with its intranet or exclude-host settings for the tab
     * named by selectedtab. The user id comes from the API key, and an unknown key fails before
     * the try block.
     */
    public void getIntranetTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        //Getting department type from tab name
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        String deptName  = (String) requestParams.get("selectedtab");

        //Fethcing user details from the API Key and getting the USER ID
        Properties prop = apiUtil.getUserDetailsForKey((String)requestParams.get("apiKey"));
        String loginUserId = prop.getProperty("USERID");

        //This list will be host the data to be sent to the client
        List<HashMap> devList = new ArrayList<HashMap>();
        try {
            DataObject globalDeptObj = new WritableDataObject();
            HashMap deviceMap = new HashMap();
            globalDeptObj = DepartmentUtil.getDepartment(deptName);
            // The map is device id to display name for the user's firewalls, so each row starts
            // from an id the user is allowed to see.
            deviceMap = (HashMap) FwUtil.getFirewallNames(new Long(loginUserId));
            boolean intranetAdded = false;
            if(globalDeptObj.containsTable("Department")){
                intranetAdded = true;
            }
            Iterator iter = deviceMap.entrySet().iterator();
            while(iter.hasNext())
            {
                HashMap dataMap = new HashMap();
                Map.Entry entry = (Map.Entry)iter.next(); 
                Long rid = (Long)entry.getKey();
                String deviceName = entry.getValue().toString();
                // Looks up the device's department assignment in the department DataObject already
                // loaded, with no extra query per device.
                Criteria crit = new Criteria(new Column("ResToDept", "RID"), rid, QueryConstants.EQUAL);
                Row row = globalDeptObj.getRow("ResToDept",crit);
                dataMap.put("Device_Name",deviceName);
                dataMap.put("resource_id",rid+"");
                // A device with no ResToDept row gets a not-configured text. The Intranet tab uses
                // a fixed English text, and other tabs use a bundle text.
                if(row==null)
                {

                    if("Intranet".equalsIgnoreCase(deptName)){
                        dataMap.put("Intranet_Settings","No Intranets configured.");
                    }
                    else{
                        dataMap.put("Intranet_Settings",bundle.getString("ExcludeHosts.NotConfigured"));
                    }
                }
                else
                {
                    // Builds a sub-DataObject for just this device's row so getIntranetString
                    // formats only its settings.
                    DataObject tempObj = globalDeptObj.getDataObject(globalDeptObj.getTableNames(),row);
                    String intraSettings = FwUtil.getIntranetString(tempObj);
                    dataMap.put("Intranet_Settings",intraSettings);
                }
                devList.add(dataMap);
                dataMap = null;
            }
            // Adding audit data for how many times this page has been launched
            if("Intranet".equalsIgnoreCase(deptName)){
                // The tab name also decides which page counter is incremented.
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("intranet_page");
            }
            else{
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("exclude_hosts_page");
            }
            JSONArray dataJson = jsonUtil.listToJSONArray(devList);
            params.resp.sendResponse(response,dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getIntranetTableData >>>> Exception occurred while getting "+deptName+" details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching "+deptName+" details");
        }
    }


    /**
     * Returns the same device id to name map that getIntranetTableData iterates, for client
     * drop-downs.
     */
    public void getUserDeviceListData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap userDeviceMap = getDeviceMap(request);
            JSONObject dataJson = jsonUtil.mapToJSONObject(userDeviceMap);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getUserDeviceListData >>>> Exception occurred while getting device details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching device details");
        }
    }

    /**
     * Resolves the user from the apiKey parameter. A key with no user makes prop null and the call
     * throws.
     */
    private HashMap getDeviceMap(HttpServletRequest request) throws Exception{
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        Properties prop = apiUtil.getUserDetailsForKey((String)requestParams.get("apiKey"));
        String loginUserId = prop.getProperty("USERID");
        HashMap userDeviceMap = (HashMap) FwUtil.getFirewallNames(new Long(loginUserId));
        return userDeviceMap;
    }

    /**
     * Reads the tab from "selectedTab" (capital T), unlike getIntranetTableData, which reads
     * "selectedtab".
     */
    public void getDeviceIntranetSettings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
        String deptName  = (String) requestParams.get("selectedTab");
        try {
            String devName = (String)requestParams.get("devName");
            String devId = (String)requestParams.get("devId");
            HashMap intraList = FwSettingsUtil.getIntranetDetails(devId, deptName);
            JSONObject dataJson = jsonUtil.mapToJSONObject(intraList);
            params.resp.sendResponse(response,dataJson);
        } catch (Exception ee) {
        LOGGER.log(Level.INFO, "<<<< getDeviceIntranetSettings >>>> Exception occurred while getting "+deptName+" details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching "+deptName+" details");
        }
    }

    /**
     * Saves intranet or exclude-host settings for one or more devices, with all parsing done by
     * FwSettingsUtil. Audits and counters are written only when the save reports true.
     */
    public void addIntranetSettings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        String deptName = request.getParameter("selectedtab");
        try {
            // The message key is picked by a case-insensitive "intranet" test, while the audit and
            // counter branches below compare with "ExcludeHost" exactly.
            String status ="intranet".equalsIgnoreCase(deptName)?"webclient.intranet.success.update":"webclient.ExcludeHost.success.update";
            boolean addResult = FwSettingsUtil.updateIntranetSettingsDetails(request);
            if(addResult==false){
                status="intranet".equalsIgnoreCase(deptName)?"webclient.intranet.success.fail":"webclient.ExcludeHost.success.fail";
            }
            else
            {
                HashMap requestParams = FwJsonUtil.getInstance().getAllRequestParamMap(request);
                String devName = (String) requestParams.get("devName");
                String[] devNameAry = devName.split(",");
                // One audit entry is written per comma-separated device name, with the device as
                // both resource and detail.
                for(int i=0;i<devNameAry.length;i++){
                    devName = devNameAry[i];
                    String operationID = "";
                    String description = "";
                    // Only the exact text "ExcludeHost" gets the exclude-host audit keys. Any
                    // other tab is audited as an intranet change.
                    if("ExcludeHost".equals(deptName)){
                        operationID = "webclient.audit.fwa.editExcludeHosts"; 
                        description = "webclient.audit.fwa.excludeHostUpdate"; 
                    }
                    else{
                        operationID = "webclient.audit.fwa.editIntranetData"; 
                        description = "webclient.audit.fwa.intraNetSettingUpdate"; 
                   }
                FWAAudit.getInstance().putAudit(operationID, devName, description, 1, devName);
                }
                //Collecting user audit details
                String propertyName="intranet_add";
                if("ExcludeHost".equals(deptName)){
                    propertyName="exclude_hosts_add";
                }
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            }
            String dataJson=jsonUtil.keyMessToJSON("message", NmsUtil.GetString(status));
            params.resp.sendResponse(response,dataJson);
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "<<<< addIntranetSettings >>>> Exception occurred while adding "+deptName+" Settings for OPM ######");
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Exception occurred while adding "+deptName+" Settings") ;
        }
    }

    /**
     * Gets the details for the named protocol group, or all groups when pgName is absent, through
     * FwSettingsUtil, and counts a page visit.
     */
    public void getProtocolGroupsTableData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String protoGroup = (String)requestParams.get("pgName");
            pgData = FwSettingsUtil.getProtocolGroupsDetails(protoGroup,request);
            //Collecting user audit details
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_page");
            JSONObject dataJson = jsonUtil.mapToJSONObject(pgData);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getProtocolGroupsData >>>> Exception occurred while getting Protocol-Group details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol-Group details");
        }
    }

    /**
     * Returns the group's description, its protocols, and the protocols still in the "Unassigned"
     * group that can be added to it.
     */
    public void getEditProtocolGroupDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String protoGroup = (String)requestParams.get("pgName");
            List protocols    = FwUtil.fetchProtocols(protoGroup);
            List unAssProto   = FwUtil.fetchProtocols("Unassigned");
            String desc = FwUtil.getGroupDesc(protoGroup);

            pgData.put("protoGroup",protoGroup);
            pgData.put("protoDesc",desc);
            pgData.put("freeProto",unAssProto);
            pgData.put("selProto",protocols);


            JSONObject dataJson = jsonUtil.mapToJSONObject(pgData);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getEditProtocolGroupDetails >>>> Exception occurred while getting edit Protocol-Group details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching edit Protocol-Group details");
        }
    }

    /**
     * Runs the "All Identifiers" query and keeps only identifiers for which isUnknownIdentifier
     * returns true. The connection and DataSet are closed in finally even after a failure.
     */
    private List getAllIdentifiers()
    {
        List availIdentifiers = new ArrayList();
        Connection conn = null;
        DataSet ds = null;
        try{
            String identifier="";
            conn = relapi.getConnection();
            ds = getRBBQueryDataSet("All Identifiers", null, conn);

            while(ds.next()){
                identifier = ds.getAsString("IDENTIFIER");
                // A null DataSet makes ds.next() throw, so an unavailable query yields an empty
                // list instead of an error.
                if(ProtocolUtility.isUnknownIdentifier(identifier)){
                    availIdentifiers.add(identifier);
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        } finally {
            try{
                if (ds != null) {  ds.close(); }
                if(conn != null) { conn.close(); }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return availIdentifiers;
    }

    /**
     * Sends the identifier list from getAllIdentifiers as a JSON array.
     */
    public void getAvailableProtocolIdentifiers(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try{
            List availIdentifiers = getAllIdentifiers();
            JSONArray dataJson = jsonUtil.listToJSONArray(availIdentifiers);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO,"<<<<getAvailableProtocolIdentifiers>>>>Exception occurred while getting ProtocolIdentifiers for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching ProtocolIdentifiers details");
        }

    }

    /**
     * Gathers everything the protocol edit form needs: the protocol's group, its identifiers, all
     * groups, and the identifiers still free.
     */
    public void getEditProtocolDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            String selProG = "";
            List selIdentifiers = null;

            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String selProto = (String)requestParams.get("selProto");

            selProG = getProtocolGroupName(selProto);
            // Identifiers come from the in-memory protocol map, which addUpdateProtocol refreshes
            // with reloadProtocols after each change.
            selIdentifiers = (List)ProtocolUtility.getProtocolsMap().get(selProto);
            Map groupMap       = ProtocolUtility.getGroupsMap();
            List availIdentifiers = getAllIdentifiers();

            pgData.put("selProtocol",selProto);
            pgData.put("selProtocolGroup",selProG);
            pgData.put("protoGroups",groupMap);
            pgData.put("availIdentifiers",availIdentifiers);
            pgData.put("selIdentifiers",selIdentifiers);

            JSONObject dataJson = jsonUtil.mapToJSONObject(pgData);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getEditProtocolDetails >>>> Exception occurred while getting edit Protocol details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching edit Protocol details");
        }
    }

    /**
     * Finds the name of the group a protocol belongs to by joining the protocol's PROTOCOL_GROUP
     * column to the group's PG_ID. Any failure returns "".
     */
    private String getProtocolGroupName(String protocol)
    {
        String pgName = "";
        try{
            SelectQueryImpl select = new SelectQueryImpl(new Table("Protocols"));
            select.addSelectColumn(new Column("Protocols", "*"));
            select.addSelectColumn(new Column("ProtocolGroups", "*"));
            String[] pColName = {"PROTOCOL_GROUP"};
            String[] pgColName = {"PG_ID"};
            // The Protocols column PROTOCOL_GROUP holds the group id, which is why it joins to
            // PG_ID and not to the group name column.
            Join j1 = new Join(new Table("Protocols"), new Table("ProtocolGroups"), pColName, pgColName, Join.INNER_JOIN);

            Criteria crt = new Criteria(new Column("Protocols", "PROTOCOL_NAME"),protocol, QueryConstants.EQUAL);
            select.addJoin(j1);
            select.setCriteria(crt);

            DataObject doo = DataAccess.get(select);
            pgName = (String)doo.getFirstValue("ProtocolGroups", "PROTOCOL_GROUP");
        }catch(Exception e){
            e.printStackTrace();
        }
        return pgName;
    }

    /**
     * Returns the protocols still in the "Unassigned" group.
     */
    public void getAvailableProtocols(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            List protocols    = FwUtil.fetchProtocols("Unassigned");

            JSONArray dataJson = jsonUtil.listToJSONArray(protocols);
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getAvailableProtocols >>>> Exception occurred while getting Protocol details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol details");
        }
    }

    /**
     * Adds or edits a protocol group and moves the selected protocols into it. The protocol cache
     * is reloaded afterwards so lookups see the new assignment.
     */
    public void addUpdateProtocolGroup(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String mode = (String)requestParams.get("mode");
            String protoGroup  = (String)requestParams.get("pgName");
            String desc        = (String)requestParams.get("pgDesc");
            String selProList  = (String)requestParams.get("selProList");
            String propertyName="protocol_groups_add";
            String operationID = "";
            String description = "";
            boolean createNewGroup = false;

            // A null id means no group with this name exists yet. Only the add path creates one,
            // and it reuses an existing group when the name is already taken.
            Long groupId = FwUtil.getGroupId(protoGroup);

            if(groupId==null){
                createNewGroup = true;
            }

            // getStringAsArray turns the client's selection text into protocol names, which
            // updateProtocols then assigns in one call.
            String[] selectedProtos = FwSettingsUtil.getStringAsArray(selProList);

            // In add mode the new group's PG_ID is read from the DataObject returned by the add,
            // then used for the assignment.
            if("add".equals(mode)){
                DataObject doo = DataAccess.constructDataObject();
                if(createNewGroup)
                {
                    Row pgRow = FwSettingsUtil.getPGRow(protoGroup, desc);
                    doo.addRow(pgRow);
                    DataObject added = DataAccess.add(doo);
                    groupId = (Long) added.getFirstValue("ProtocolGroups", "PG_ID"); 
                }

                FwUtil.updateProtocols(selectedProtos, groupId);
                operationID = "webclient.audit.fwa.addProtocolGroup"; 
                description = "webclient.audit.fwa.addProtocolGroup"; 
            }
            else
            {
                // Edit mode updates the description first, then works out the unassigned protocols
                // that were not selected.
                FwSettingsUtil.updateGroup(groupId, desc);

                Long othersId = FwUtil.getGroupId("Unassigned");
                List protocols = FwUtil.fetchProtocols("Unassigned");

                // Names are trimmed for the comparison, so " dns" in the selection removes "dns"
                // from the unassigned list.
                for(int i=0, len = selectedProtos.length; i<len; i++)
                {
                    String proName = selectedProtos[i].trim();
                    if(protocols.contains(proName)){
                        protocols.remove(proName);
                    }
                }
                Object[] objList = protocols.toArray();
                // Arrays.copyOf with String[].class copies the Object[] into a String[] as
                // updateProtocols expects. A non-String element would throw ArrayStoreException.
                String[] availProto = Arrays.copyOf(objList, objList.length, String[].class);

                // The unassigned list is written before the selection, so a name in both lists
                // ends in the edited group.
                FwUtil.updateProtocols(availProto, othersId);
                FwUtil.updateProtocols(selectedProtos, groupId);
                operationID = "webclient.audit.fwa.editProtocolGroup"; 
                description = "webclient.audit.fwa.updateProtocolGroup"; 
                propertyName="protocol_groups_edit";
            }

            // Reloads the in-memory protocol maps that getEditProtocolDetails and other lookups
            // read, so they reflect this change.
            ProtocolUtility.reloadProtocols();
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, protoGroup);                
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);

            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.protocolGrp.add.success"));
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< addUpdateProtocolGroup >>>> Exception occurred while add/update Protocol-Group details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol-Group details");
        }
    }

    /**
     * Creates a protocol or updates an existing one, depending on whether the protocol cache
     * already contains the name, and then sets its identifiers.
     */
    public void addUpdateProtocol(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
    {
        try {
            HashMap pgData = new HashMap();
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);

            String mode = (String)requestParams.get("mode");
            String protocol  = (String)requestParams.get("selectedProto");
            String group     = (String)requestParams.get("selectedGroup");
            String selIdenList  = (String)requestParams.get("selectedIdentifiers");
            String operationID = "";
            String description = "";

            String[] selectedIdent = FwSettingsUtil.getStringAsArray(selIdenList);

            // Existence is checked against the in-memory cache, not the DB, so the cache must be
            // current. Every path ends with reloadProtocols for that reason.
            if(ProtocolUtility.containsProtocol(protocol)){
                FwSettingsUtil.updateProtocol(group, protocol);
                FwSettingsUtil.updateIdentifiers(protocol, selectedIdent, null, true,request);
                operationID = "webclient.audit.fwa.editProtocol"; 
                description = "webclient.audit.fwa.updateProtocol"; 
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_edit");
            }
            else
            {
                // A new protocol's id is passed on so its identifiers can be linked to it. The
                // boolean argument tells updateIdentifiers whether the protocol already existed.
                Object protoId = FwSettingsUtil.addProtocol(group, protocol);
                FwSettingsUtil.updateIdentifiers(protocol, selectedIdent, protoId, false,request);
                operationID = "webclient.audit.fwa.addProtocol"; 
                description = "webclient.audit.fwa.addProtocol"; 
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_add");
            }

            // Reloads after either branch so the next containsProtocol call sees the change.
            ProtocolUtility.reloadProtocols();
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, protocol);
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.protocol.add.success"));
            params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< addUpdateProtocol >>>> Exception occurred while add/update Protocol details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching Protocol details");
        }
    }


	
    
    
    /**
     * Deletes a protocol group after moving its protocols into "Unassigned", so the protocols
     * themselves are kept. A failure of the move is only printed, and the delete still runs.
     */
    public void deleteProtocolGroupData(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response){
    	try{
	        String pgName = null;
	        String status = null;
	        boolean result;
	        String dataJson = "";
	        FwJsonUtil jsonUtil = this.jsonUtil;
	        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
	        pgName = (String)requestParams.get("pgName");
	        
	            try{
	                // move the group's protocols to the "Unassigned" group before deleting it
	                List protocols = FwUtil.fetchProtocols(pgName);
	                // Copies the group's protocol names into the String[] that updateProtocols
	                // takes.
	                int size = protocols.size();
	                String[] selectedProtos = new String[size];
	                for(int i = 0; i < size; i++) {
	                    String name = (String) protocols.get(i);
	                    selectedProtos[i] = name;
	                }
	                Long othersId = FwUtil.getGroupId("Unassigned");
	                FwUtil.updateProtocols(selectedProtos, othersId);
	            }
	            catch(DataAccessException dExp){
	                dExp.printStackTrace();
	            }
	            status = "success";
	            // The group row is deleted by its PROTOCOL_GROUP name. A false result changes the
	            // status to "fail" and skips the audit.
	            result = FwSettingsUtil.deleteProtocolAndGroupData("ProtocolGroups","PROTOCOL_GROUP",pgName);
	            if(!result){
	                status = "fail";
	            }else{
	                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteProtocolGroup", null, "webclient.audit.fwa.deleteProtocolGroup", 3, pgName);
	            }
	            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_delete");
	            // getActionStatus combines action, status and the entity label into the message
	            // the client shows.
	            String stResult = jsonUtil.getActionStatus("delete", status, "Protocol Groups");
	            dataJson = jsonUtil.keyMessToJSON("message", stResult);
	            params.resp.sendResponse(response, dataJson);
	        }catch(Exception ee){
	        	LOGGER.log(Level.INFO, "<<<< deleteProtocolGroupData >>>> Exception occurred while deleting ProtocolGroup for OPM ######");
	            ee.printStackTrace();
	            APIError.sendResponse(request, response,0,"Problem while deleting ProtocolGroup");
	        }
    }
    
    /**
     * Deletes one protocol by name and reports the result through getActionStatus. The audit and
     * counter are written even when the delete returned false.
     */
    public void deleteProtocolData(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response){
    	try{
	        String protocol1 =null;
	        String status=null;
	        FwJsonUtil jsonUtil=this.jsonUtil;
	        String dataJson = "";
	        HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
	        protocol1 = (String)requestParams.get("protoName");
	        status = "success";
	        boolean result = FwSettingsUtil.deleteProtocolAndGroupData("Protocols","PROTOCOL_NAME",protocol1);
	        if(!result){
	            status = "fail";
	        }
	        String result1 = jsonUtil.getActionStatus("delete", status, "Protocol");
	        dataJson = jsonUtil.keyMessToJSON("message", result1);
	        FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteProtocol", null, "webclient.audit.fwa.deleteProtocol", 3, protocol1);
	        FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_delete");
	        params.resp.sendResponse(response, dataJson);
       }catch(Exception ee){
    	   LOGGER.log(Level.INFO, "<<<< deleteProtocolData >>>> Exception occurred while deleting Protocol for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response,0,"Problem while deleting Protocol");
        }
    } 
    
    /**
     * Changes the license state (managed or unmanaged) of the listed devices and replies with the
     * outcome and the license count. On an admin server it also forwards a successful change to
     * the collectors.
     */
    public void manageFirewall(final FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response) 
    {
		String actionType = request.getParameter("action");
		String selectedDevices = request.getParameter("devIdList");	
		
		// A collDevIdList JSON array of {"rid": ...} objects replaces devIdList. For example
		// [{"rid":"7"},{"rid":"9"}] gives "7,9". An empty array makes deleteCharAt(-1) throw, and
		// devIdList is kept.
		if(request.getParameter("collDevIdList") != null){
			try{
				JSONArray jsonArray = new JSONArray(request.getParameter("collDevIdList"));
				ArrayList<String> devIDList = new ArrayList<>();
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject j = (JSONObject) jsonArray.get(i);
					buf.append(j.getString("rid")+",");
				}
				selectedDevices = buf.deleteCharAt(buf.length() - 1).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    	// Only "true" (any case) means manage, with license status 1. Anything else, including
    	// null, means unmanage with status 0.
    	boolean manageFwa = Boolean.parseBoolean(actionType);
    	boolean isSuccess = true;
    	FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
    	// The count is read before the change and is the value sent back as licCount.
    	int licCount = fwaLic.getLicenseCount();
		long licStatusVal = 1;
		String message;
		if(manageFwa){
			message = "webclient.fwa.managefirewall.success";
		}
		else{
			message = "webclient.fwa.unmanagefirewall.success";
			licStatusVal = 0;
		}
		try{
			String successStatus = "";
			// A collector server updates its own status and has no result code to check, so it
			// always counts as success.
			if(StartUPUtil.getInstance().isCollectorServer()){
				fwaLic.updateCollLicStatus(selectedDevices, licStatusVal);
			}else{
				if(manageFwa){
					// For manage, "fail" and "more" are the only failure results, and the latter
					// gets its own too-many-devices message. Unmanage treats any result other than
					// "success" as failure.
					successStatus = fwaLic.getLicenseUpdateResult(selectedDevices,licStatusVal);
					if("fail".equals(successStatus)){
						message = "webclient.fwa.managefirewall.failure";
						isSuccess = false;
					}
					else if("more".equals(successStatus)){
						message = "webclient.fwa.managefirewall.failure.moredev";
						isSuccess = false;
					}
				}
				else{
					successStatus = fwaLic.getLicenseUpdateResult(selectedDevices,licStatusVal);
					if(!"success".equals(successStatus)){
						message = "webclient.fwa.unmanagefirewall.failure";
						isSuccess = false;			
					}
				}
			}
			// Called after every attempt, successful or not, so the device license state is
			// refreshed either way.
			fwaLic.resetDeviceLicense();
			if(isSuccess){
				// One audit entry is written per device id. A null device list makes the tokenizer
				// throw, and the catch marks the whole action as failed after the license work
				// already ran.
				StringTokenizer sToken = new StringTokenizer(selectedDevices,",");
				while(sToken.hasMoreTokens()){
					Long resID = new Long(sToken.nextToken());
					String resourceName = (String) LaCacheManager.getInstance().getResourceName(new Long(resID));
					if(manageFwa){
						FWAAudit.getInstance().putAudit("webclient.audit.fwa.editDevice", resourceName, "webclient.audit.fwa.manage", 1, resourceName);       			
					}
					else{
						FWAAudit.getInstance().putAudit("webclient.audit.fwa.editDevice", resourceName, "webclient.audit.fwa.unmanage", 1, resourceName);       			
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			if(manageFwa)
			{
				message = "webclient.fwa.managefirewall.failure";
				isSuccess = false;	
			}
			else
			{
				message = "webclient.fwa.unmanagefirewall.failure";
				isSuccess = false;	
			}
		}
        try{
	      // Server role 2 sends the license data to a central server. The numeric arguments are
	      // passed through unchanged.
	      if(NmsUtil.getServerRole()==2){
	      	int requestId = LicenseQueryUtil.getInstance().getRequestId();
	        RegionalLicenseListener.getInstance().sendLicenseDataToNOC(9, requestId, 12);
	      }              
	      OpManagerUtil.getInstance().setFirewallInSession(request.getSession());
	        // Forwards only successful changes, and only from an admin server, so collectors never
	        // receive a failed change.
	        if(StartUPUtil.getInstance().isAdminServer() && isSuccess)
	        {
	        	updateLicMgmtToCollector(request, response);
	        }
			if(manageFwa){
			    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("license_management_device_manage");	
			}else{
	        	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("license_management_device_unmanage");       
			}
			HashMap resultMap =  new HashMap();
			resultMap.put("isSuccess", isSuccess);
			// licCount is the count from before the change.
			resultMap.put("licCount", licCount);
			resultMap.put("message", message);
			
			JSONObject jsonData = apiUtil.mapToJSONObject(resultMap) ;
			params.resp.sendResponse(params.response, jsonData.toString());
      }catch(Exception e)
      {
         	e.printStackTrace();
      }
    }
    
    /**
     * Sets the session flags that show whether more devices are managed than the license allows.
     * For example 12 managed with a count of 10 gives "true". Admin servers also set the
     * enterprise flag with the same value.
     */
    private void updateFirewallLicStatusSession(HttpServletRequest request) 
    {
        try 
        {
			FirewallLicenseManager fwaLic = FirewallLicenseManager.getInstance();
            int managedDevices = LicenseQueryUtil.getManagedFWADeviceCount();
            int licenseDevices = fwaLic.getLicenseCount();
            String deviceCountExceeded="false";
            if (managedDevices>licenseDevices) 
            {
                deviceCountExceeded = "true";
            }
			HttpSession session = request.getSession();
            session.setAttribute("ISFWADEVICE_COUNT_EXCEEDED", deviceCountExceeded);
            if(StartUPUtil.getInstance().isAdminServer())
            {
            	session.setAttribute("ISFWAENTERPRISEDEVICE_COUNT_EXCEEDED", deviceCountExceeded);
            }
        } catch (Exception ex) 
        {
        	LOGGER.log(Level.WARNING, "<<<< updateFirewallLicStatusSession >>>> Exception while updating license param in session ######");
            ex.printStackTrace();
        }
    }
    
    /**
     * The request attribute is the marker processReq looks for. It must be set before the call,
     * and errors are only printed.
     */
    private void updateLicMgmtToCollector(HttpServletRequest request,HttpServletResponse response)
    {
    	try{
	    	request.setAttribute("licMgmtUpdate", "licUpdate");
	    	FwaEEReqValidator.getInstance().processReq(request, response);
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }

 	/**
 	 * Deletes each listed device: its profile, then its DB records, then an audit entry, and
 	 * finally refreshes license and session state. A failure part-way leaves the devices before it
 	 * deleted and reports failure.
 	 */
 	public void deleteFirewall(final FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response) throws Exception
 	{
		String message = "webclient.fwa.deletefirewall.success";
		Map resultMap =  new HashMap();
		try{
			// ccStartId is 0 unless this server is a converted collector. With a start id of 5000,
			// an incoming id 5012 is handled as 12.
			Long ccStartId = EnterpriseStartUpUtil.isConvertedCollector()?EnterpriseStartUpUtil.getCollectorStartID():0l;
			String idList = request.getParameter("resIdList");
			String nameList = request.getParameter("resNameList");
			
			// The JSON array replaces both lists. An empty array makes deleteCharAt(-1) throw and
			// the plain parameters are kept.
			if(request.getParameter("collDevIdList") != null){
				try
				{
				    JSONArray jsonArray = new JSONArray(request.getParameter("collDevIdList"));
				    StringBuffer ridBuf = new StringBuffer();
				    StringBuffer resNameBuf = new StringBuffer();
				    for (int i = 0; i < jsonArray.length(); i++)
				    {
				    	JSONObject j = (JSONObject) jsonArray.get(i);
				    	ridBuf.append(j.getString("rid")+",");
				    	resNameBuf.append(j.getString("resName")+",");
				    }
				    idList = ridBuf.deleteCharAt(ridBuf.length() - 1).toString();
				    nameList = resNameBuf.deleteCharAt(resNameBuf.length() - 1).toString();
				}catch (Exception e) {
				    e.printStackTrace();
				}
			}
			Long rid = 0l;			
			// An empty or missing id list skips the loop, yet the reply still reports a successful
			// delete.
			if(idList!=null && !"".equals(idList)){
				String[] ids = idList.split(",");
				String[] names = nameList.split(",");
				DeviceManager dman = DeviceManager.getInstance();
				String resname; 
				SelectQuery resQuery;
				Criteria c1;
				DataObject resObj;
				for(int i=0;i<ids.length;i++){
					rid = new Long(ids[i]);
					// converted collectors offset their resource ids by the collector start id
					rid = ccStartId>0?rid-ccStartId:rid;
					dman.deleteProfile(rid);
					resQuery = new SelectQueryImpl(new Table("Resources"));
					resQuery.addSelectColumn(new Column("Resources","*"));
					c1 = new Criteria(new Column("Resources","RESOURCEID"),rid,0);
					resQuery.setCriteria(c1);
					resObj = DataAccess.get(resQuery);
					resname = (String)resObj.getFirstValue("Resources","RESOURCENAME");
					// The resource name is looked up after deleteProfile but before the DB delete,
					// so the audit can still name the device.
					FWAInventoryUtil.getInstance().deleteResourceFromDB(rid.toString(), resname, null);
					FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteDevice", resname, "webclient.audit.fwa.deleted", 1, resname);
				}
				
			}
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("license_management_device_delete");
    		resultMap.put("statusMsg", bundle.getString("ImportAction.DeleteMess"));
    		resultMap.put("isSuccess", true);		
    		resultMap.put("message", NmsUtil.GetString(message));
			if(NmsUtil.getServerRole()==2)
			{
				int requestId = LicenseQueryUtil.getInstance().getRequestId();
				RegionalLicenseListener.getInstance().sendLicenseDataToNOC(9, requestId, 12);
			}
			OpManagerUtil.getInstance().setFirewallInSession(request.getSession());
			if(StartUPUtil.getInstance().isAdminServer())
			{
				updateLicMgmtToCollector(request, response);
			}
		}catch(Exception e){	
			e.printStackTrace();
			message="webclient.fwa.deletefirewall.failure";
    		resultMap.put("statusMsg", bundle.getString("ResourceDeleteError"));
    		resultMap.put("isSuccess", false);		
    		resultMap.put("message", NmsUtil.GetString(message));
		}
		 JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
		 params.resp.sendResponse(params.response, jsonData.toString());
    }	
 	
 	/**
 	 * Removes one resource's records, parsed or unparsed as unParsedResource says, and replies
 	 * with a localized status. Any failure reports the delete-fail text.
 	 */
 	public void deleteUnparsedRecords(FWAApiRequestParams params,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
 		String message = "ImportAction.DeleteMess";
 		Map resultMap =  new HashMap();
 		try{
	 		String resourceId = request.getParameter("resourceId");
			String resName = request.getParameter("resourceName");
			String unParse = request.getParameter("unParsedResource");
	 		FWAInventoryUtil.getInstance().deleteResourceFromDB(resourceId, resName, unParse);
			resultMap.put("isSuccess", true);
			resultMap.put("statusMsg", bundle.getString(message));
 		}catch(Exception e){
 			e.printStackTrace();
 			message = "ManualDNS.Delete.Fail";
 			resultMap.put("statusMsg", bundle.getString(message));
 			resultMap.put("isSuccess", false);
 		}
 		 JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
 		 params.resp.sendResponse(params.response, jsonData.toString());
 	}
 	
 	
    /**
     * True when a row has this IP and an empty PHYSICALDEVIP. A query failure also returns true,
     * so callers treat an error as "exists".
     */
    private boolean isMainDeviceExists(String ip)
    {
        try
        {
            Criteria crt = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
            // Rows with a physical device IP belong to another device, so requiring "" limits the
            // match to top-level devices.
            crt = crt.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
            DataObject doo = DataAccess.get("Resources", crt);
            if(!doo.isEmpty())
            {
                return true;
            }
            return false;
        }
        catch (Exception ee)
        {
            ee.printStackTrace();
            return true;
        }

    }
    
    /**
     * Runs one raw SQL statement with foreign-key checks, constraints or triggers switched off,
     * and switches them back on in finally on the same statement. DBType selects the commands and
     * defaults to "mysql". tableName is used only for postgres.
     */
    public void executeQuery(String query,String tableName){
    	Connection con=null;
    	Statement stmt=null;
    	RelationalAPI relAPI;
    	// With "mssql" every table's constraints and triggers are switched off, while the other
    	// databases use a session setting or the named table only.
    	boolean isMssql = "mssql".equals(System.getProperty("DBType","mysql"));
    	String disableFK=" set FOREIGN_KEY_CHECKS = 0",enableFK=" set FOREIGN_KEY_CHECKS = 1";
    	String disableConstraint = "exec sp_MSforeachtable 'ALTER TABLE ? NOCHECK CONSTRAINT ALL'";
		String enableConstraint ="exec sp_MSforeachtable 'ALTER TABLE ? CHECK CONSTRAINT ALL'";
		String disableTrigger ="exec sp_MSforeachtable 'ALTER TABLE ? DISABLE TRIGGER ALL'";
		String enableTrigger ="exec sp_MSforeachtable 'ALTER TABLE ? ENABLE TRIGGER ALL'";
		boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
		// For postgres, only user triggers on the given table are switched off, which also
		// suspends that table's foreign-key checks.
		if(isPostgres) {
			disableFK=" ALTER TABLE "+tableName+ " DISABLE TRIGGER USER";
			enableFK=" ALTER TABLE "+tableName+ " ENABLE TRIGGER USER";
		}
    	try{
			 relAPI= RelationalAPI.getInstance();
			 con = relAPI.getConnection();
			 stmt = con.createStatement();
			 // The disable statements run on the same connection as the query, which is what makes
			 // a session-level setting apply to it.
			 if(isMssql){
			   stmt.execute(disableConstraint);
			   stmt.execute(disableTrigger);
			 }else{
				 stmt.execute(disableFK);
			 }
			 // A failing query is only printed, and the caller gets no sign of it.
			 stmt.execute(query);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Re-enabling happens only if a Statement was created. If getting the connection
			// failed, nothing was disabled.
			if(stmt!=null)
			try {
				 if(isMssql){
				   stmt.execute(enableConstraint);
				   stmt.execute(enableTrigger);
				 }else{
					 stmt.execute(enableFK);
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
			try{
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			}catch(Exception ee){
				ee.printStackTrace();
			}
		}
    }




    /**
     * Builds one entry per firewall in the report: name, type, last log time, syslog port and
     * status, and license state. Missing values are shown as "-".
     */
    public void getFWDeviceDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            String rbbName = "Firewall_Syslog_Status";
            List<HashMap> firewallDevicesList = new ArrayList<>();
            Map reportCtxt = new HashMap<>();
            // The report block is run with an empty context, and the rows come back as maps keyed
            // by the report's column labels.
            List resultData = SQLConstructor.getReportResultList(rbbName, reportCtxt, 2);
            if (!resultData.isEmpty()) {
                Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
                FwUtil.getUserDeviceIdList(userId);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Map timeMap = PacketUtil.getLastUpdateMap();
                for (Iterator iter = resultData.iterator(); iter.hasNext();) {
                    Map dataMap = (Map) iter.next();
                    Long resourceId = (Long) dataMap.get("ResourceId");
                    HashMap retData = new HashMap();
                    String resourceName = (String) dataMap.get("ResourceName");
                    String dispName = (String) dataMap.get("DisplayName");
                    String deviceType = (String) dataMap.get("ResourceType");
                    String lastUpdatedTimeStr = "-";
                    // The formatted time comes from PacketUtil's in-memory map, not the row. A row
                    // with LastUpdateTime but no map entry unboxes null and ends the whole request
                    // with APIError.
                    if (dataMap.get("LastUpdateTime") != null && !(dataMap.get("LastUpdateTime").equals(""))) {
                        Long lastUpdatedTime = (Long) timeMap.get(resourceName);
                        lastUpdatedTimeStr = sdf.format(new Date(lastUpdatedTime));
                    }
                    String status = "-";
                    String syslogPort = "-";
                    // Port and status come from the syslog cache by resource name. A device with
                    // no cached entry keeps "-" for both.
                    Map syslogDetails = FACacheManager.getInstance().getSyslogDetails(resourceName);
                    if (syslogDetails != null) {
                        status = (String) syslogDetails.get("status");
                        syslogPort = (String) syslogDetails.get("port");
                    }
                    // Appending "" turns whatever getLicenseStatus returns into text for the JSON.
                    String managedStatus = FirewallLicenseManager.getInstance().getLicenseStatus(resourceName) + "";

                    retData.put("ResourceId", resourceId + "");
                    retData.put("DeviceName", dispName);
                    retData.put("DeviceType", deviceType);
                    retData.put("LastUpdatedTime", lastUpdatedTimeStr);
                    retData.put("SysLogPort", syslogPort);
                    retData.put("Status", status);
                    retData.put("ManagedStatus", managedStatus);
                    firewallDevicesList.add(retData);
                    retData = null;
                }
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("device_details_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(firewallDevicesList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching devices details");
        }
    }

    /**
     * Lists each unparsed-log source with a sample record and, where a known pattern matches, a
     * setup recommendation. A failure mid-way sends the rows collected so far.
     */
    public void getUnparsedLogsSummary(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        List<HashMap> unParsedLogsList = new ArrayList<>();
        try {
            String rbbName = "UnParsed_Resource_Status";
            Map reportCtxt = new HashMap<>();
            List resultData = SQLConstructor.getReportResultList(rbbName, reportCtxt, 2);

            if (!resultData.isEmpty()) {
                for (Iterator iter = resultData.iterator(); iter.hasNext();) {
                    Map dataMap = (Map) iter.next();
                    HashMap retData = new HashMap();
                    Long sysLogPort = (Long) dataMap.get("Port");
                    String serverName = (String) dataMap.get("SysLog");
                    String resourceName = (String) dataMap.get("ResourceName");
                    String sampleRecord = (String) dataMap.get("SampleRecord");
                    retData.put("Port", sysLogPort + "");
                    retData.put("ServerName", serverName);
                    retData.put("ResourceName", resourceName);
                    retData.put("SampleRecord", sampleRecord);
                    // Adds the recomm and recomm_link keys only for a recognized pattern. A null
                    // sample makes the matcher throw and ends the loop.
                    getRecommendation(sampleRecord, retData);
                    unParsedLogsList.add(retData);
                    retData = null;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(unParsedLogsList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Checks the two patterns in order, and the first match wins. A record that matches neither
     * gets no recommendation keys.
     */
    private void getRecommendation(String sampleRecord, HashMap retData) throws Exception {
        // Matches a '%' tag of the form text-digits-text followed later by a colon, for example
        // "%FOO-6-1234: message".
        Pattern pat = Pattern.compile("(%\\S*-\\d*-\\S*).*:");
        Matcher mat = pat.matcher(sampleRecord);
        if (mat.find()) {
            retData.put("recomm", "Enable TimeStamp");
            retData.put("recomm_link", "https://docs.example/products/firewall/help/configure-cisco-firewalls.html#CiscoASA");
            return;
        }
        // Matches a bracketed structured-data element with an '@' followed by digits, as the
        // pattern spells out.
        pat = Pattern.compile("\\[junos@\\d+");
        mat = pat.matcher(sampleRecord);
        if (mat.find()) {
            retData.put("recomm", "Enable UnStructured Format");
            retData.put("recomm_link", "https://docs.example/products/firewall/help/configure-juniper-firewalls.html#SRXDevicever");
            return;
        }
    }

    /**
     * Lists each scheduled task run with its profile, user, status, reason and execution time. A
     * query failure sends an empty array.
     */
    public void getScheduleExecutionSummary(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String scheduleListRBBName = "ScheduleStatus";
        List<HashMap> scheduleSummaryList = new ArrayList<>();

        try {
            List resultData = SQLConstructor.getReportResultList(scheduleListRBBName, new HashMap<String, String>(), 2);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Iterator iter = resultData.iterator(); iter.hasNext();) {
                Map dataMap = (Map) iter.next();
                HashMap retData = new HashMap();
                String scheduleName = (String) dataMap.get("TaskName");
                String profileName = (String) dataMap.get("ProfileName");
                String userName = (String) dataMap.get("UserName");
                // Concatenation turns a null status into the text "null" instead of throwing.
                String status = dataMap.get("Status") + "";
                String reason = (String) dataMap.get("Reason");
                String lastExecutedTimeStr = "-";
                // Executed_At must be a Timestamp. Empty values stay "-".
                if (dataMap.get("Executed_At") != null && !(dataMap.get("Executed_At").equals(""))) {
                    Timestamp lastExecutedTime = (Timestamp) dataMap.get("Executed_At");
                    lastExecutedTimeStr = sdf.format(lastExecutedTime);
                }
                retData.put("ScheduleName", scheduleName);
                retData.put("ProfileName", profileName);
                retData.put("UserName", userName);
                retData.put("Status", status);
                retData.put("Reason", reason);
                retData.put("ExecutedAt", lastExecutedTimeStr);
                scheduleSummaryList.add(retData);
                retData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(scheduleSummaryList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * The "delete" action removes the manual-mapping server and audits it. Any other action only
     * checks whether the name exists and replies with an alert text when it does, and writes
     * nothing when the name is free.
     */
    public void updateManualUserIPMapServerName(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String manualServer = request.getParameter("server");
        if ("delete".equals(request.getParameter("action"))) {
            try {
                ManualUserIPHandler.getInstance().deleteManualMappingServer(manualServer);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteManualMappingData", null, "webclient.audit.fwa.deleteManualMappingServer", 3, manualServer);
                params.resp.sendResponse(response, jsonUtil.keyMessToJSON("message", bundle.getString("ImportAction.DeleteMess")));
            } catch (Exception e) {
                LOGGER.log(Level.INFO, "<<<< updateManualUserIPMapServerName >>>> Exception occurred while deleting " + manualServer + " MappingProfile ######");
                e.printStackTrace();
                APIError.sendResponse(request, response, 0, "Problem while deleting " + manualServer + " profile");
            }
        } else //Else part is for checking whether the entered server_address is already present or not
        {
            // An exception during the existence check is only printed, and no reply is written.
            try {
                if (FAServerUtil.checkExistServerName(manualServer)) {
                    params.resp.sendResponse(response, jsonUtil.keyMessToJSON("message", bundle.getString("AddReport.Page1.Alert2")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The in-memory flag is set before it is persisted, so a failed DB update still leaves the
     * runtime setting changed while the reply reports failure.
     */
    public void disableManualUserIpMappingLookup(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String isManualMappingDisabled = request.getParameter("action");
        boolean disableManualMapping = Boolean.parseBoolean(isManualMappingDisabled);
        String msg;
        if (disableManualMapping) {
            msg = bundle.getString("ManualMapping.disableSuccess");
        } else {
            msg = bundle.getString("ManualMapping.enableSuccess");
        }
        //to store this value in the persistent usage
        try {
            // Only "true" (any case) disables manual mapping. The raw parameter text is what gets
            // stored.
            FirewallConstants.setDisableManualMapping(disableManualMapping);
            FirewallConstants.updateConfValue("disableManualMapping", isManualMappingDisabled);
            if (disableManualMapping) {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editManualMappingData", null, "webclient.audit.fwa.disableManualMappingServer", 2, null);
            } else {
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editManualMappingData", null, "webclient.audit.fwa.enableManualMappingServer", 2, null);
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("username_ip_mapping_manualmapping_enableordisable");
        } catch (Exception e) {
            e.printStackTrace();
            if (disableManualMapping) {
                msg = bundle.getString("ManualMapping.disableFailure");
            } else {
                msg = bundle.getString("ManualMapping.enableFailure");
            }
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", msg);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as disableManualUserIpMappingLookup, but for AD proxy lookup, with no audit
     * entry. The reply text is localized from the chosen key.
     */
    public void disableADProxyLookup(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String isAdProxyDisabled = request.getParameter("action");
        boolean disableADProxy = Boolean.parseBoolean(isAdProxyDisabled);
        String message;
        if (disableADProxy) {
            message = "ImportAction.DisableSuccess";
        } else {
            message = "ImportAction.EnableMess";
        }
        //to store this value in the persistent usage
        try {
            FirewallConstants.setDisableProxyAD(disableADProxy);
            FirewallConstants.updateConfValue("disableProxyAD", isAdProxyDisabled);
        } catch (Exception e) {
            e.printStackTrace();
            message = "ImportAction.UnableToProcess";
        }
        // The counter is incremented whether or not the setting was saved.
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("username_ip_mapping_proxy_enableordisable");
            String dataJson = jsonUtil.keyMessToJSON("message", bundle.getString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the AD user-to-IP mappings for the selected servers by passing the delete flag true.
     * The first argument is a fixed placeholder.
     */
    public void deleteUserIPMappingForAD(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.deleteuseripmapping.success";
        String selectedADS = request.getParameter("selectedADS");
        try {
            ADHandlerForLA.deleteOrUpdateADStatus("DummyString", selectedADS, true);
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.deleteuseripmapping.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the action to the selected AD servers and writes one audit entry per server name.
     * The description key is chosen by whether the action equals "Disable".
     */
    public void updateUserIPMappingForAD(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.useripmappingmodification.success";
        String actionType = request.getParameter("action");
        String selectedADS = request.getParameter("selectedADS");
        try {
            String[] idArray = selectedADS.split(",");
            // Server names are read before the status change, so the audits match the state being
            // changed.
            ArrayList serverNameList = getADServername(idArray);
            ADHandlerForLA.deleteOrUpdateADStatus(actionType, selectedADS, false);
            for (int i = 0; i < serverNameList.size(); i++) {
                String adName = (String) serverNameList.get(i);
                if ("Disable".equals(actionType)) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editADInfo", null, "webclient.audit.fwa.enableAd", 3, adName);

                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editADInfo", null, "webclient.audit.fwa.disabledAd", 3, adName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.useripmappingmodification.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selectedADS must be a single numeric id here, while the other AD handlers accept a
     * comma-separated list.
     */
    public void reconnectAD(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.reconnectad.success";
        String selectedADS = request.getParameter("selectedADS");
        try {
            ADHandlerForLA.reconnectAD(Long.valueOf(selectedADS));
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.reconnectad.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns DHCP-as-device on or off. A missing or empty action changes nothing and still reports
     * success.
     */
    public void addDHCPServerInFWA(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.dhcpserver.success";
        String actionType = request.getParameter("action");
        try {
            // Only "true" (any case) turns the setting on.
            if (actionType != null && !("").equals(actionType)) {
                boolean val = Boolean.parseBoolean(actionType);
                FirewallConstants.updateDHCPAsDevice(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.deleteuseripmapping.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the device mappings for one server of the given config type. A failure sends an
     * empty object.
     */
    public void getUserIPLookupServersMappings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        String configType = request.getParameter("configType");
        String serverId = request.getParameter("server");
        try {
            retMap = UserIPConfigUtil.getUserIPLookupServersMappings(serverId, configType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }



    /**
     * This method is used to handle the user ip associate actions in 'manage user':
     * assign device and clear
     */
    public void handleUserIPLookupAssoication(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // The message keys are sent unlocalized. Any failure replaces the key with the generic
        // userip failure key.
        String message = "webclient.fwa.useripassociation.success";
        String configType = request.getParameter("configType");
        String server = request.getParameter("server");
        String selectedDevices = request.getParameter("selDevices");
        String actionType = request.getParameter("action");
        String tableName = null;
        String whereColumnName = "SERVER";
        String serverName = null;
        int configValue = 0;
        String operationID = "";
        String description = "";
        String propertyName ="";
        boolean isAuditReq=false;
        DataObject resDO = null;
        try {
            // All Resources rows are loaded once so that getDeviceNameStr can turn id lists into
            // device names without further queries.
            SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            resDO = DataAccess.get(select);
            // configType picks the configuration table. For proxy, the server parameter holds
            // device ids, which are turned into names for the audit. An unknown type leaves
            // tableName null, and the utility call then decides the outcome.
            if ("proxy".equals(configType)) {
                tableName = "ProxyConfigurations";
                serverName = UserIPConfigUtil.getDeviceNameStr(resDO, server);
            } else if ("dhcp".equals(configType)) {
                tableName = "DHCPConfigurations";
                serverName = server;
            } else if ("AD".equals(configType)) {
                tableName = "ADToResourceMapping";
                serverName = server;
            } else if("manual".equals(configType)){
                tableName = "ManualUserIPConfigurations";
               serverName=server;
               }

            // assignDevices writes the table first, then the matching in-memory handler is updated
            // with the selected devices' names.
            if ("assignDevice".equals(actionType)) {
                message = "webclient.fwa.useripassociation.success";
                UserIPConfigUtil.assignDevices(tableName, whereColumnName, server, selectedDevices);
                if ("dhcp".equals(configType)) {
                    FirewallConstants.getDNSHandlerInstance().updateConfigDetails(serverName, UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                    operationID="webclient.audit.fwa.editDHCPData";
                    description ="webclient.audit.fwa.editDhcpServer";
                    propertyName="username_ip_mapping_dhcp_edit";
                    isAuditReq=true;
                } else if("manual".equals(configType)){
                    FirewallConstants.getManualUserIPHandlerInstance().updateConfigDetails(serverName, UserIPConfigUtil.getDeviceNameStr(resDO,selectedDevices));
                    operationID="webclient.audit.fwa.editManualMappingData";
                    description ="webclient.audit.fwa.editManualMappingServer";
                    propertyName="username_ip_mapping_manualmapping_edit";
                    isAuditReq = true;
                }  else {
                    // Every type other than dhcp and manual, AD included, updates the proxy
                    // handler and is audited as a proxy edit.
                    FirewallConstants.getUserIpHandlerInstance().updateConfigDetails(serverName, UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                    operationID="webclient.audit.fwa.editProxyInfo";
                    description ="webclient.audit.fwa.editProxyServer";
                    propertyName="username_ip_mapping_proxy_edit";
                    isAuditReq=true;
                }
            } else if ("clear".equals(actionType)) {
                message = "webclient.fwa.useripcleared.success";
                 // Clearing AD deletes through ADHandlerForLA. The other types clear the table and
                 // get back the device list that was assigned.
                 if ("AD".equals(configType)) {
                    ADHandlerForLA.deleteOrUpdateADStatus("", server, true);
                    operationID="webclient.audit.fwa.deleteADInfo";
                    description ="webclient.audit.fwa.addelete";
                    propertyName="username_ip_mapping_ad_delete";
                    isAuditReq=true;
                 } else {
                    // A null result means nothing was cleared, so no handler update, audit or
                    // counter follows.
                    selectedDevices = UserIPConfigUtil.clearConfigDevices(tableName, whereColumnName, server, configType);
                    if (selectedDevices != null) {
                        if ("dhcp".equals(configType)) {
                            FirewallConstants.getDNSHandlerInstance().clearConfiguredDeviceDetails(UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                            operationID="webclient.audit.fwa.deleteDHCPData";
                            description ="webclient.audit.fwa.deleteDhcpServer";
                            propertyName="username_ip_mapping_dhcp_delete";
                            isAuditReq=true;
                        } else if("manual".equals(configType)) {
                             FirewallConstants.getManualUserIPHandlerInstance().clearConfiguredDeviceDetails(UserIPConfigUtil.getDeviceNameStr(resDO,selectedDevices));
                             operationID="webclient.audit.fwa.editManualMappingData";
                             description ="webclient.audit.fwa.clearManualMappingServer";
                             propertyName="username_ip_mapping_manualmapping_delete";
                             isAuditReq=true;
                        } else {
                            FirewallConstants.getUserIpHandlerInstance().clearConfiguredDeviceDetails(UserIPConfigUtil.getDeviceNameStr(resDO, selectedDevices));
                            operationID="webclient.audit.fwa.deleteProxyInfo";
                            description ="webclient.audit.fwa.deleteProxyServer";
                            propertyName="username_ip_mapping_proxy_delete";
                            isAuditReq=true;
                        }
                    }
                }
            }
            // The audit needs isAuditReq and the counter needs a non-empty property name, so a
            // clear with nothing removed records neither.
            if(isAuditReq)
            FWAAudit.getInstance().putAudit(operationID, null, description, 3, serverName);
            if (!"".equals(propertyName)) 
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
        } catch (Exception ee) {
            ee.printStackTrace();
            message = "webclient.fwa.userip.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", message);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to get AD to ResourceMapping
     */
    public void getADToResourceMapping(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Returns the device mapping for one AD server name. A failure sends an empty object.
        HashMap retMap = new HashMap();
        try {
            retMap = ADActionHandler.getADToResourceMapping(request.getParameter("ADServerName"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * This method is used to handle the addition of AD to devices/resource mapping
     */
    public void handleADToResourceMapping(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Validates the AD connection, then updates the entry or adds a new one, refusing an add
        // when the domain and controller pair is already mapped.
        String message = "webclient.fwa.adtoresourcemapping.success";
        Boolean issuccess = true;
        String action = request.getParameter("action");
        // The domain is upper-cased before any lookup. A missing domainName throws here, outside
        // the try, and escapes the method.
        String domainName = request.getParameter("domainName").toUpperCase();
        String domainController = request.getParameter("domainController");
        String domainUser = request.getParameter("domainUser");
        String domainPassword = request.getParameter("domainPassword");
        String selectedDevices = request.getParameter("selectedDevices");
        String excludedUsers = request.getParameter("excludedUsers");

        try {
            // The masked value means the user did not retype the password, so the stored one is
            // decrypted and used instead.
            if ("*********".equals(domainPassword)) {
                domainPassword = getPassword(domainName, domainController);
            }
            ADHandlerForLA handler = new ADHandlerForLA();
            // Nothing is stored unless isValid accepts the credentials. A failed check replies
            // with connfail and isSuccess false.
            if (handler.isValid(domainName, domainController, domainUser, domainPassword)) {
                // The handler is registered for the controller before the update or add, and also
                // when the add is then refused because a mapping exists.
                ADHandlerForLA.updateAdThreadMap(domainController, handler);
                if ("Update".equals(action)) {
                    ADHandlerForLA.updateAD(domainController, domainName, domainUser, domainPassword, selectedDevices, excludedUsers);
                } else {
                    if (ADActionHandler.isMappingExists(domainName, domainController)) {
                        message = "webclient.fwa.adtoresourcemapping.exists";
                        issuccess = false;
                    } else {
                        ADHandlerForLA.addNewAD(domainController, domainName, domainUser, domainPassword, selectedDevices, false, excludedUsers);
                    }
                }
            } else {
                message = "webclient.fwa.adtoresourcemapping.connfail";
                issuccess = false;
            }

            HashMap resultMap = new HashMap();
            resultMap.put("message", message);
            resultMap.put("isSuccess", issuccess);
            if (issuccess) {
                if ("Update".equals(action)) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editADInfo",  null,"webclient.audit.fwa.adupdate", 3, domainController);
                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.addADInfo", null,"webclient.audit.fwa.adadd", 3, domainController);
                }
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while associating Active Directory");
        }
    }

    /**
     * Returns the decrypted stored password for the controller and domain, or "" on any failure,
     * including a missing row. Validation then runs with an empty password.
     */
    private String getPassword(String domain, String dController) {
        try {
            Criteria crt = new Criteria(new Column("ActiveDirectoryInfo", "SERVERNAME"), dController, QueryConstants.EQUAL);
            crt = crt.and(new Criteria(new Column("ActiveDirectoryInfo", "DEFAULTDOMAIN"), domain, QueryConstants.EQUAL));
            String pwd = (String) DataAccess.get("ActiveDirectoryInfo", crt).getFirstValue("ActiveDirectoryInfo", "PASSWORD");
            return AuthUtil.decryptString(pwd);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Method to get AD Domain List
     */
    public void getADDomainsList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Any failure is only printed, and no reply is written.
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(ADActionHandler.getADDomainsList());
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * This method is used to add new domain in AD
     */
    public void addNewDomain(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // The reply says success or failure based only on the boolean addNewDomain returns.
        String message = "webclient.fwa.addnewdomain.success";
        String domainName = request.getParameter("domainName");
        if (!ADActionHandler.addNewDomain(domainName)) {
            message = "webclient.fwa.addnewdomain.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to discover available domains in AD
     */
    public void discoverADDomains(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // The reply says success or failure based only on the boolean discoverADDomains returns.
        String message = "webclient.fwa.discoverdomain.success";
        if (!ADActionHandler.discoverADDomains()) {
            message = "webclient.fwa.discoverdomain.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * method to get IP to user mapping - entire resource
     */
    public void getIPToUserMappingDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Collects the proxy, AD, DHCP and manual mapping configurations plus the three feature
        // switches. A failure sends whatever was gathered.
        HashMap retMap = new HashMap();
        DataObject resDO = null;
        try {
            SelectQueryImpl select = new SelectQueryImpl(new Table("Resources"));
            select.addSelectColumn(new Column("Resources", "*"));
            // All Resources rows are loaded once and shared by the four getters that resolve
            // device names.
            resDO = DataAccess.get(select);
            boolean isDHCPAsDevice = FirewallConstants.isDHCPAsDevice();
            boolean isAdProxyDisabled = FirewallConstants.isProxyAdDisabled();
            boolean isManualMappingDisabled = FirewallConstants.isManualMappingDisabled();
            ArrayList proxyConfigDetails = UserIPConfigUtil.getProxyConfigDetails(resDO);
            ArrayList adConfigDetails = UserIPConfigUtil.getADConfigDetails(resDO);
            ArrayList dhcpConfigDetails = UserIPConfigUtil.getDHCPConfigDetails(resDO);
            ArrayList manualUserIPConfigDetails = UserIPConfigUtil.getManualUserIPConfigDetails(resDO);
            retMap.put("proxyConfigMap", proxyConfigDetails);
            retMap.put("adConfigMap", adConfigDetails);
            retMap.put("dhcpConfigMap", dhcpConfigDetails);
            retMap.put("dhcpAsDevice", isDHCPAsDevice);
            retMap.put("isAdProxyDisabled", isAdProxyDisabled);
            retMap.put("isManualMappingDisabled", isManualMappingDisabled);
            retMap.put("manualUserIpConfigMap", manualUserIPConfigDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("username_ip_mapping_dhcp");
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
    
    /**
     * Method to get firewall user configuration details
     */
    public void getFWAUserConfiguration(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Gathers every setting on the user configuration page. Each block has its own catch, so
        // one failing block leaves its keys out without stopping the rest.
        HashMap retMap = new HashMap();
        try {

            String chosenDevice = request.getParameter("selectedDevice");
            ArrayList<String> ciscoFortiResList = new ArrayList();
            String resListWithDmzs = "";
            String dmzValList = "";
            Map selectedResources  = new HashMap();
            Map availableResources= new HashMap();
            String dev = "";
            try{
                // All Resources rows are loaded once and then filtered in memory twice with
                // Criteria on the DataObject, with no further queries.
                SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
                sql.addSelectColumn(new Column("Resources", "*"));
                DataObject dobj = DataAccess.get(sql);
                if (!dobj.isEmpty()) {
                    // The first filter takes the two listed vendor types. Their display names are
                    // the devices that can carry DMZ interface settings.
                    Iterator itr = dobj.getRows("Resources", new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate", "Cisco"},QueryConstants.IN));
                    while (itr.hasNext()) {
                        Row devRow = (Row) itr.next();                       
                        String tempRes = (String) devRow.get("DISPLAYNAME");
                        ciscoFortiResList.add(tempRes);
                    }
                    // The second filter takes three vendor types whose PHYSICALDEVIP is "" or
                    // null. Rows with "" go into selectedResources and rows with null into
                    // availableResources.
                    Criteria crt1 = new Criteria(new Column("Resources", "PHYSICALDEVIP"), new String[]{"",null}, QueryConstants.IN);
                    crt1=crt1.and(new Criteria(new Column("Resources", "VENDOR_TYPE"), new String[]{"FortiGate","Cisco","SRX Log Format"}, QueryConstants.IN));
                    Iterator itr1 = dobj.getRows("Resources",  crt1);
                    
                    while (itr1.hasNext()) {
                        Row vdomRow = (Row) itr1.next();
                        String tempRes = (String) vdomRow.get("DISPLAYNAME");
                        if (dev.length() < tempRes.length()) {
                            dev = tempRes;
                        }
                        String tempIP=(String)vdomRow.get("IPADDRESS");
                        String phyDevIP =(String)vdomRow.get("PHYSICALDEVIP");
                        // "".equals(null) is false, so a null PHYSICALDEVIP lands in
                        // availableResources.
                        if("".equals(phyDevIP)) {
                            selectedResources.put(tempRes,tempIP);
                        }
                        else {
                            availableResources.put(tempRes,tempIP);
                        }
                         
                    }
                }
            }
            catch(Exception exp) {
                exp.printStackTrace();
            }
            // The array order fixes the setValues indexes read below: 0 is pdfRowCount, 5
            // contextBasedCMNotification, 9 tftpRootDir, 10 tftp, 11 sshd and 12 exportserverpdf.
            String[] confNameArray = {"pdfRowCount", "minDiskSpace", "destByPort", "nipperLocation", "adminUserGroup", "contextBasedCMNotification", "reportSaveLocation", "indexTrafficLog", "displayCompPerc", "tftpRootDir", "tftp", "sshd", "exportserverpdf", "raUser"};//14
            int size = confNameArray.length;
            String[] setValues = new String[size];
            // The whole SystemConfigurations table is read once, and each name is looked up in
            // memory. A missing name leaves its slot null.
            DataObject sysObj= DataAccess.get("SystemConfigurations",(Criteria)null);    
            for (int i=0; i<size; i++) {
                Object value = sysObj.getValue("SystemConfigurations", "CONF_VALUE" ,new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confNameArray[i], QueryConstants.EQUAL)) ;
                if (value != null) {
                    setValues[i] = (String) value;
                }
            }  
            String tempListVal = "";
            String tempKey = "";
            // Each device's DMZ value is stored under "<display name>_DMZ". Names and values are
            // collected into parallel strings joined by "," and "&&", because the values
            // themselves contain commas. With A="eth1,eth2" and B="eth3" the result is "A,B" and
            // "eth1,eth2&&eth3".
            for (int i = 0; i < ciscoFortiResList.size(); i++) {
                tempListVal=ciscoFortiResList.get(i);
                tempKey = tempListVal+"_DMZ";
                DataObject doo = getUserConfigDataObject(tempKey);
                if (!doo.isEmpty()) {
                    String value = (String) doo.getFirstValue("SystemConfigurations", "CONF_VALUE");
                    resListWithDmzs = resListWithDmzs+","+tempListVal;
                    dmzValList = dmzValList+"&&"+value;
                }
            }
             // Strips the leading separator added by the first append. Strings with no entries
             // stay "".
             resListWithDmzs = resListWithDmzs.indexOf(",") > -1 ? resListWithDmzs.substring(1) : resListWithDmzs;
             dmzValList = dmzValList.indexOf("&&") > -1 ? dmzValList.substring(2) : dmzValList;
             retMap.put("resListWithDmzs", resListWithDmzs);
             retMap.put("dmzValList", dmzValList);
             retMap.put("ciscoFortiResList", ciscoFortiResList);
             retMap.put("availableResources", availableResources);
             retMap.put("selectedResources", selectedResources);
                     
            // A missing selectedDevice looks up "null_DMZ", finds nothing, and gets the bundle
            // default.
            DataObject doo = getUserConfigDataObject(chosenDevice+"_DMZ");
            if (!doo.isEmpty()) {
                retMap.put("dmzInterfaces", (String) doo.getFirstValue("SystemConfigurations", "CONF_VALUE"));
            } else {
                String defaultDMZVal=bundle.getString("UserConfig.defaultDMZVal");
               retMap.put("dmzInterfaces", defaultDMZVal);
            }
            // Samples the flow rate three times and keeps the highest value. A non-numeric rate is
            // skipped. Text with fewer than three comma fields throws and ends this whole block.
            long rate1 = 0;
            for (int i = 0; i < 3; i++) {
                String str = FAServerUtil.getFlowRate();
                String[] elements = str.split(",");
                String rate = elements[0];
                String logCount = elements[1];
                String timeDiff = elements[2];
                try {
                    if (rate1 <= Long.parseLong(rate)) {
                        rate1 = Long.parseLong(rate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                String mgmtIp = "";
                String resWithMgmtIp = "";
                // Joins device details to resources and to the "mgmtIp" credential so that each
                // managed device's display name and management IP can be listed.
                SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
                Join j1 = new Join("DeviceDetails", "Resources", new String[]{"RID"}, new String[]{"RESOURCEID"}, Join.INNER_JOIN);
                sql.addJoin(j1);
                Join j2 = new Join("DeviceDetails", "DeviceCredentials", new String[]{"DDID"}, new String[]{"DDID"}, Join.INNER_JOIN);
                sql.addJoin(j2);
                Criteria crt = new Criteria(new Column("DeviceCredentials", "CREDENTIAL_NAME"), "mgmtIp", QueryConstants.EQUAL);
                sql.addSelectColumn(new Column("Resources", "*"));
                sql.addSelectColumn(new Column("DeviceDetails", "*"));
                sql.addSelectColumn(new Column("DeviceCredentials", "*"));
                sql.setCriteria(crt);
                DataObject dobj = DataAccess.get(sql);
                if (dobj != null) {
                    Iterator iter = dobj.getRows("Resources");
                    while (iter.hasNext()) {
                        Row r = (Row) iter.next();
                        resWithMgmtIp = resWithMgmtIp + "," +(String)r.get("DISPLAYNAME") ;
                    }   
                    iter = dobj.getRows("DeviceCredentials");
                    while (iter.hasNext()) {
                        Row r1 = (Row) iter.next();
                        mgmtIp = mgmtIp + "," + (String)r1.get("CREDENTIAL_VALUE");
                    }
                    // Names and IPs are built by two separate row iterations, one per table, and
                    // both are sent as comma-joined strings with the leading comma removed.
                    resWithMgmtIp = resWithMgmtIp.indexOf(",") > -1 ? resWithMgmtIp.substring(1) : resWithMgmtIp;
                    mgmtIp = mgmtIp.indexOf(",") > -1 ? mgmtIp.substring(1) : mgmtIp;
            
                }
                retMap.put("resWithMgmtIpArray",resWithMgmtIp);
                retMap.put("MgmtIpValArray",mgmtIp);
            }catch(Exception ex) {
                ex.printStackTrace();
            }
            retMap.put("flowRate", rate1);
            retMap.put("pdfRowcount", setValues[0]);
            retMap.put("minDiskSpace", setValues[1]);
            retMap.put("destByPort", setValues[2]);
            retMap.put("nipperLocation", setValues[3]);
            retMap.put("adminUserGroup", setValues[4]);
            retMap.put("cmCtxtNotification", setValues[5]);
            retMap.put("reportSavePath", setValues[6]);
            retMap.put("indexTrafficLog", setValues[7]);
            retMap.put("displayCompliancePercentage", setValues[8]);
            String tftpRootDirInDB = setValues[9];
            // An unset or "default" TFTP directory is reported as tftp_files under server.dir.
            tftpRootDirInDB = (tftpRootDirInDB!=null && !("default".equals(tftpRootDirInDB)))? tftpRootDirInDB : (System.getProperty("server.dir")+ File.separator + "tftp_files");
            retMap.put("tftpRootDir", tftpRootDirInDB);
            retMap.put("stopTFTP", setValues[10]);
            retMap.put("stopSSHD", setValues[11]);
            retMap.put("exportserverpdf", ("true".equals(setValues[12]))?"true":"false");
            // The user map comes from the thread-local set for this API call, and the list of
            // other users is added only for a super admin.
            Map userMap = (Map) APIThreadLocal.get();
            if(FwUtil.isSuperAdmin((String)userMap.get("USERID"),(String)userMap.get("USERNAME")) ) {
                retMap.put("raUser", getRaUsers((String)userMap.get("USERID")));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }


	
    
	// Users in RA mode other than the given user
	private List getRaUsers(String userId){
		    List userList = new ArrayList();
	    	try{
	         
	           SelectQueryImpl select = new SelectQueryImpl(new Table("UserResourceView"));
	           Column col1 = new Column("UserResourceView","*");
	           Column col2 = new Column("AAAUser","*");
	           Join j1 = new Join(new Table("UserResourceView"), new Table("AAAUser"), new String[]{"USER_ID"}, new String[]{"USER_ID"},Join.INNER_JOIN);
	           // RA_MODE is matched as the text "1". The calling user is left out by the NOT_EQUAL
	           // on USER_ID.
	           Criteria crt = new Criteria(new Column("UserResourceView", "RA_MODE"), "1",QueryConstants.EQUAL);
	           crt=crt.and(new Criteria(new Column("UserResourceView", "USER_ID" ),new Long(userId),QueryConstants.NOT_EQUAL));
	           select.addSelectColumn(col1);
	           select.addSelectColumn(col2);
	           select.addJoin(j1);
	           select.setCriteria(crt);
	           
	           DataObject doo= (DataObject)DataAccess.get(select);
		       if(!doo.isEmpty()){
		    	   java.util.Iterator it = doo.getRows("AAAUser");
			    while(it.hasNext()){
			    	Map userMap=new HashMap();
			    	Row r= (Row) it.next();
				    userMap.put("userId", r.get("USER_ID"));
				    // The display name sent is FIRST_NAME, under the key userName.
				    userMap.put("userName", r.get("FIRST_NAME"));
				    userList.add(userMap);
			    }
		      }
		  
	    	}catch (Exception e){
	    			e.printStackTrace();
	    	}
	    	return userList;
	}
	
	/**
	 * Returns the SystemConfigurations rows whose CONF_NAME equals confName, or null on failure.
	 * Callers call isEmpty on the result, so a failed query turns into a NullPointerException in
	 * their own catch.
	 */
	private static DataObject getUserConfigDataObject(String confName)
	{
		DataObject obj=null;
		try{
			SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
			query.addSelectColumn(new Column("SystemConfigurations", "*"));
			Criteria Crit = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), confName, QueryConstants.EQUAL);
			query.setCriteria(Crit);
			obj=DataAccess.get(query);
			return obj;
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}
	
  /**
   * actionType picks exactly one setting to change. Most branches store the value and then update
   * the matching in-memory setting. An unknown action changes nothing and still reports success.
   */
  public void setFWAUserConfiguration(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response)
  {
    String message="webclient.fwa.userconfigaction.success";
    try
    {
      // The exportserverpdf, nipperLoc and dmzDetails branches have their own catch blocks, so a
      // failure there is printed but the reply still reports success.
      String actionType=request.getParameter("actionType");
      if ("pdf".equals(actionType)) {
        String pdfRowCount=request.getParameter("pdfRowcount");
        FirewallConstants.updateDatabase("pdfRowCount",pdfRowCount);
        LaUtil.setPdfRowCount(pdfRowCount);
      }
      else if ("dataCrunch".equals(actionType)) {
        String dataCrunchLimit=request.getParameter("dataCrunchLimit");
        String fileToParse=System.getProperty("server.dir") + File.separator + "server" + File.separator + "conf" + File.separator + "limits.xml";
        Element rootElement=UserConfigUtil.parseXml(fileToParse);
        UserConfigUtil.changeProperty(dataCrunchLimit,rootElement,fileToParse);
      }
      else if ("minDiskSpaceSetting".equals(actionType)) {
        String minDiskSpace=request.getParameter("minDiskSpace");
        FirewallConstants.updateDatabase("minDiskSpace",minDiskSpace);
        LaUtil.setMinDiscSpace(minDiskSpace);
      }
      else if ("destByPortSetting".equals(actionType)) {
        String destByPort=request.getParameter("destByPort");
        FirewallConstants.updateDatabase("destByPort",destByPort);
        FirewallConstants.setDestByPort(destByPort);
      }
      else if ("displayCompPercSetting".equals(actionType)) {
        String displayCompliancePercentage=request.getParameter("displayCompliancePercentage");
        FirewallConstants.updateDatabase("displayCompPerc",displayCompliancePercentage);
        FirewallConstants.setDisplayCompPercSetting(displayCompliancePercentage);
      }
      else if ("stopTFTP".equals(actionType)) {
        String stopTFTP=request.getParameter("stopTFTP");
        FirewallConstants.updateDatabase("tftp",stopTFTP);
        FirewallConstants.setTFTPSetting(stopTFTP);
      }
      else if ("exportserverpdf".equals(actionType)) {
        String exportserverpdf=request.getParameter("exportserverpdf");
        try
        {
          // The stored flag is updated when the row exists and inserted when it does not. The
          // runtime setting and the session attribute are then set from the same value.
          DataObject dobj=getUserConfigDataObject("exportserverpdf");
          if(!dobj.isEmpty()) {
            FirewallConstants.updateDatabase("exportserverpdf",exportserverpdf);
          }
          else {
            dobj = new WritableDataObject();
            Row r=new Row("SystemConfigurations");
            r.set("CONF_NAME","exportserverpdf");
            r.set("CONF_VALUE",exportserverpdf);
            dobj.addRow(r);
            DataAccess.add(dobj);
          }
          FirewallConstants.setExportPdf(exportserverpdf);
          request.getSession().setAttribute("FWA_Server_Pdf",exportserverpdf);
        }
        catch (Exception w) {
          w.printStackTrace();
        }
      }
      else if ("stopSSHD".equals(actionType)) {
        String stopSSHD=request.getParameter("stopSSHD");
        FirewallConstants.updateDatabase("sshd",stopSSHD);
        FirewallConstants.setSSHDSetting(stopSSHD);
      }
      else if ("cmCtxtBasedSetting".equals(actionType)) {
        String ctxtNotiValue=request.getParameter("cmCtxtNotification");
        FirewallConstants.updateDatabase("contextBasedCMNotification",ctxtNotiValue);
        FirewallConstants.setNotificationType(ctxtNotiValue);
      }
      else if ("nipperLoc".equals(actionType)) {
        String nipperLocation=request.getParameter("nipperLocation");
        try
        {
          DataObject dobj=getUserConfigDataObject("nipperLocation");
          // With no stored row, the location is inserted, even when it is empty. With a stored
          // row, an empty value deletes it and anything else updates it.
          if(dobj.isEmpty()) {
            dobj = new WritableDataObject();
            Row r=new Row("SystemConfigurations");
            r.set("CONF_NAME","nipperLocation");
            r.set("CONF_VALUE",nipperLocation);
            dobj.addRow(r);
            DataAccess.add(dobj);
          }
          else
          {
            if ("".equals(nipperLocation)) {
              Criteria crt = new Criteria(new Column("SystemConfigurations","CONF_NAME"), "nipperLocation", QueryConstants.EQUAL);
              DataAccess.delete(crt);
            }
            else {
              Row r = dobj.getFirstRow("SystemConfigurations");
              r.set("CONF_VALUE",nipperLocation);
              dobj.updateRow(r);
              DataAccess.update(dobj);
            }
          }
          // The tool is initialized again after every change, so it picks up the new location or
          // its removal.
          DeviceConnection.getInstance().intializeNipper();
        }
        catch (Exception exp) {
          exp.printStackTrace();
        }
      }
      else if ("adminUserGroupSetting".equals(actionType)) {
        String adminUserGroup=request.getParameter("adminUserGroup");
        FirewallConstants.updateDatabase("adminUserGroup",adminUserGroup);
        FirewallConstants.setAdminUserGroup(adminUserGroup);
      }
      else if ("virtualFirewall".equals(actionType)) {
        String virtualFirewall=request.getParameter("virtualFirewall");
        String virtualDisabled=request.getParameter("virtualDisabled");
        HashMap<String, String> dispNameIpMap = new HashMap();
        // The excluded device list holds IPs. The enable and disable loops use it to decide which
        // per-device rules to remove.
        List nonVdomList = FAServerUtil.getExcludedDevList();
        // Parameters are JSON arrays; "[]" or shorter means nothing to process
        if (virtualFirewall.length() > 2) {
          try
          {
            JSONArray virList = new JSONArray(virtualFirewall);
            for (int j = 0; j < virList.length(); j++) {
              JSONObject objList = new JSONObject(String.valueOf(virList.get(j)));
              dispNameIpMap.put(objList.getString("dispname"), objList.getString("ipaddress"));
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          // An enabled device previously on the excluded list loses its device rule. Every enabled
          // IP is then added to the virtual-domain list and taken off the excluded list.
          for (Iterator enabledIterator = dispNameIpMap.entrySet().iterator(); enabledIterator.hasNext(); ) {
            Map.Entry entry=(Map.Entry) enabledIterator.next();
            String dispName=(String)entry.getKey();
            String ip=(String)entry.getValue();
            if (nonVdomList.contains(ip)) {
              UserConfigUtil.removeDeviceRule(ip, dispName);
            }
            FAServerUtil.addDeviceToVdomDevicesList(ip);
            FAServerUtil.removeDevFrmExcludeList(ip);
          }
          UserConfigUtil.updateResourceTable(dispNameIpMap, "enable");
        }
        // Both maps are keyed by display name, so two entries with the same name keep only the
        // later IP.
        if (virtualDisabled.length() > 2) {
          HashMap<String, String> dispNameIpVDisabledMap = new HashMap();
          try
          {
            JSONArray virDisabledList = new JSONArray(virtualDisabled);
            for (int j = 0; j < virDisabledList.length(); j++) {
              JSONObject objList = new JSONObject(String.valueOf(virDisabledList.get(j)));
              dispNameIpVDisabledMap.put(objList.getString("dispname"), objList.getString("ipaddress"));
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          for (Iterator disabledIterator = dispNameIpVDisabledMap.entrySet().iterator(); disabledIterator.hasNext(); ) {
            Map.Entry entry=(Map.Entry) disabledIterator.next();
            String dispName=(String)entry.getKey();
            String ip=(String)entry.getValue();
            // A disabled IP that is not yet excluded loses its rule. It is moved to the excluded
            // list only when the same request did not also enable it under another name.
            if (!nonVdomList.contains(ip)) {
              UserConfigUtil.removeDeviceRule(ip, dispName);
              if (!dispNameIpMap.containsValue(ip)) {
                FAServerUtil.addToExcludedDevicesList(ip);
                FAServerUtil.removeDeviceFromVdomDevicesList(ip);
              }
            }
          }
          UserConfigUtil.updateResourceTable(dispNameIpVDisabledMap, "disable");
        }
        // Saves the updated device lists once, after both loops.
        FAServerUtil.updateSysConf();
      }
      else if ("SaveLocation".equals(actionType)) {
        LaUtil.setReportSavePath(request.getParameter("reportSavePath"));
      }
      else if ("deleteLocation".equals(actionType)) {
        Criteria cr = new Criteria( new Column("SystemConfigurations","CONF_NAME"), "reportSaveLocation", QueryConstants.EQUAL);
        DataAccess.delete(cr);
        LaUtil.setReportSavePath(null);
      }
      else if ("indexTrafficLog".equals(actionType)) {
        // Only "true" (any case) turns on traffic indexing. The value is saved and applied before
        // the comparison below.
        String indexTrafficLog=request.getParameter("indexTrafficLog");
        boolean temp=Boolean.parseBoolean(indexTrafficLog);
        boolean currentStat=FirewallConstants.getTrafficIndex();
        FirewallConstants.updateDatabase("indexTrafficLog",indexTrafficLog);
        FirewallConstants.setTrafficIndex(temp);
        FAServerUtil.indexTrafficChanges(temp);
        // An instant zip is created only when the setting actually changes, with argument 2 when
        // indexing was turned on and 1 when it was turned off.
        if (temp != currentStat)
        {
          int c=temp==true?2:1;
          FirewallConstants.createInstantZipFile(c);
        }
      }
      else if ("dmzDetails".equals(actionType)) {
        String chosenDevice=request.getParameter("selectedDevice");
        String dmzInterfaces=request.getParameter("dmzInterfaces");
        try
        {
          // DMZ interfaces are stored under "<device>_DMZ", inserting or updating, the same key
          // that getFWAUserConfiguration reads.
          DataObject dobj=getUserConfigDataObject(chosenDevice+"_DMZ");
          if(dobj.isEmpty()) {
            dobj = new WritableDataObject();
            Row r=new Row("SystemConfigurations");
            r.set("CONF_NAME",chosenDevice+"_DMZ");
            r.set("CONF_VALUE",dmzInterfaces);
            dobj.addRow(r);
            DataAccess.add(dobj);
          }
          else{
            Row r = dobj.getFirstRow("SystemConfigurations");
            r.set("CONF_VALUE",dmzInterfaces);
            dobj.updateRow(r);
            DataAccess.update(dobj);
          }
        }
        catch (Exception exp) {
          exp.printStackTrace();
        }
        Long rID = UserConfigUtil.getResourceID(chosenDevice);
		String[] dmzInterfaceArray = dmzInterfaces.split(",");
		String dmzNetworkDetails = "";
		for (int i = 0; i < dmzInterfaceArray.length; i++) {
			String dmzInterface = dmzInterfaceArray[i];
			dmzInterface = dmzInterface.trim();

			String interfaceIP = DepartmentUtil.getInterfaceIPAddr(rID,
					dmzInterface);
			if ((interfaceIP != null) && (!"".equals(interfaceIP))) {
				dmzNetworkDetails = dmzNetworkDetails + "," + interfaceIP;
			}
		}

		if (dmzNetworkDetails.indexOf(",") > -1) {
			dmzNetworkDetails = dmzNetworkDetails.substring(1);
		}
		// The resolved IPs are passed to DepartmentUtil with the device name even when every
		// interface was dropped and the string is "".
		DepartmentUtil.populateDMZDetails(rID, chosenDevice, dmzNetworkDetails);
      }
      else if ("mgmtIP".equals(actionType)) {
        String displayName=request.getParameter("selectedDevice");
        String mgmtIP=request.getParameter("mgmtIp");
        UserConfigUtil.addDevMgmtIP(displayName, mgmtIP);
      }
      else if ("loadEncProtocolFile".equals(actionType)) {
        FACacheManager.getInstance().loadEncryptProtocolsFromFile();
      }
      else if ("tftpRootDirSetting".equals(actionType)) {
        String tftpRootDir=request.getParameter("tftpRootDir");
        FirewallConstants.updateDatabase("tftpRootDir",tftpRootDir);
      }
      else if ("raUser".equals(actionType)) {
        String userId=request.getParameter("raUser");
        FirewallConstants.reload(actionType, userId);
      }
    }
    catch (Exception e1) {
      // A branch without its own catch that throws, for example on a missing parameter, ends here
      // and turns the reply into the failure key.
      e1.printStackTrace();
      message="webclient.fwa.userconfigaction.failure";
    }
    try
    {
      String dataJson=FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
      params.resp.sendResponse(response, dataJson);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Lists availability alerts with their devices and targets. Users with the manageUsers role see
   * all alerts and their owners, and other users see only their own.
   */
  public void getFWAAvailabilityAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response){
    List availAlertList = new ArrayList();
    try
    {
      String propertyName = "availability_alert_page";
      String helpP = "fwAvailability";
      if (StartUPUtil.getInstance().isAdminServer()) {
       helpP = "colAvailability";
       propertyName = "availability_alert_page_col";
      }
      DataObject dobj=null;
      // On an admin server alerts point at collectors instead of resources, so both the device
      // table and the mapping table change with the server type.
      String tableName = StartUPUtil.getInstance().isAdminServer() ? "Collectors" : "Resources";
      String mapTableName = StartUPUtil.getInstance().isAdminServer() ? "FWAAToCollectors" : "FWAAToResources";
    
      if(request.isUserInRole("manageUsers")) {
    	  dobj = FAServerUtil.getFwAvailConfig();
      }else { 
    	  Properties prop = apiUtil.getUserDetailsForKey(request.getParameter("apiKey"));
    	  String loginUserId=prop.getProperty( "USERID" );
    	  dobj = FAServerUtil.getFwAvailConfig(Long.valueOf(loginUserId));
      }
    
      Iterator iter1 = dobj.getRows("FWAvailabilityAlert");
      if (iter1.hasNext()) {
        while (iter1.hasNext())
        {
          HashMap availMap = new HashMap();
          Row baseRow = (Row)iter1.next();
          // Follows the mapping rows for this alert to the device rows inside the same DataObject
          // to build the device list.
          Iterator iter2 = dobj.getRows(mapTableName, baseRow);
          String devices = "";
          while (iter2.hasNext())
          {
            Row z = dobj.getRow(tableName, (Row)iter2.next());
            devices = devices + z.get("DISPLAYNAME") + ", ";
          }
          // Removes the trailing ", ". An alert with no mapped devices makes substring(0, -2)
          // throw, which ends the loop and sends the alerts collected so far.
          devices = devices.substring(0, devices.length() - 2);
          availMap.put("Devices", devices);
          availMap.put("ToAddress", baseRow.get("TO_ADDRESS"));
          availMap.put("ToNumber", baseRow.get("TO_NUMBER"));
          availMap.put("Location", baseRow.get("LOCATION"));
          // The owner's login name is added only for users with the manageUsers role, whose query
          // brings in the AaaLogin rows.
          if(request.isUserInRole("manageUsers")) {
        	  Row y = dobj.getRow("AaaLogin", baseRow);
              availMap.put("Name", y.get("NAME"));
          }
          availMap.put("Interval", baseRow.get("TIME_INTERVAL"));
          boolean enabled = ((Boolean)baseRow.get("ENABLED")).booleanValue();

          availMap.put("Enabled", enabled+"");
          Long faa_id = (Long)baseRow.get("FAA_ID");
          availMap.put("FAAID", faa_id+"");
          availAlertList.add(availMap);
        }
      }
      FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    try {
        JSONArray dataJson= FwJsonUtil.listToJSONArray(availAlertList);
        params.resp.sendResponse(response, dataJson);
    }catch (Exception ee) {
        ee.printStackTrace();
    }
  }

  /**
   * Sets the ENABLED flag of one alert by id, without reading it first.
   */
  private void setStatus(Long faa_id, boolean status)
    throws Exception
  {
    Criteria cr = new Criteria(new Column("FWAvailabilityAlert", "FAA_ID"), faa_id, QueryConstants.EQUAL);
    UpdateQuery query = new UpdateQueryImpl("FWAvailabilityAlert");
    query.setCriteria(cr);
    query.setUpdateColumn("ENABLED", Boolean.valueOf(status));
    DataAccess.update(query);
  }
  
  /**
   * Enables, disables or deletes one alert, naming its devices in the audit. The device list is
   * read before the change so that a deleted alert can still be named.
   */
  public void handleAvailabilityAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
   String mode = request.getParameter("mode");
   String message = "";
   String operationID = "";
   String description = "";
   ArrayList resList = null;
   String propertyName = "availability_alert_enableordisable";
   try
   {
      if ("disable".equals(mode)) {
       Long faa_id = new Long(request.getParameter("faa_id"));
       // A missing or non-numeric faa_id throws here and produces the failure key.
       resList = getAvailabilityAlertResources(faa_id);
       setStatus(faa_id, false);
       message = "webclient.fwa.disableavailabilityalert.success";
       operationID = "webclient.audit.fwa.editAvailabilityAlert";
       description = "webclient.audit.fwa.disableAvailabilityAlert";
      } else if ("enable".equals(mode)) {
       Long faa_id = new Long(request.getParameter("faa_id"));
       resList = getAvailabilityAlertResources(faa_id);
       setStatus(faa_id, true);
       message = "webclient.fwa.enableavailabilityalert.success";
       operationID = "webclient.audit.fwa.editAvailabilityAlert";
       description = "webclient.audit.fwa.enableAvailabilityAlert";
      } else if ("delete".equals(mode)) {
       Long faa_id = new Long(request.getParameter("faa_id"));
       resList = getAvailabilityAlertResources(faa_id);
       Criteria crt = new Criteria(new Column("FWAvailabilityAlert", "FAA_ID"), faa_id, QueryConstants.EQUAL);
       new DeleteUtil();
       // The static executeDelete removes the alert row by FAA_ID.
       DeleteUtil.executeDelete("FWAvailabilityAlert", crt);
       message = "webclient.fwa.deleteavailabilityalert.success";
       operationID = "webclient.audit.fwa.deleteAvailabilityAlert";
       description = "webclient.audit.fwa.deleteAvailabilityAlert";
       propertyName = "availability_alert_delete";
      }
      // One call writes the audit for the whole device list.
      FWAAudit.getInstance().addAuditDB(resList, operationID, description, 3);
      FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
    } catch (Exception e1) {
      e1.printStackTrace();
      message = "webclient.fwa.availabilityalertaction.failure";
    }
    try {
      String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
      params.resp.sendResponse(response, dataJson);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    // Serves firewall settings API requests.



    public void addAvailabilityAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        // Creates an availability alert and its device links in one add. Email, SMS and script
        // targets are chosen by substrings of alertType, and "-" marks an unused target. The
        // status poller is refreshed whether or not the add succeeded.
        HashMap resultMap = new HashMap();
        String message = "webclient.fwa.addavailabilityalert.success";
        String issuccess = "true";
        String selDevices = "";
        String propertyName = "availability_alert_add";
        try {
            Properties prop = apiUtil.getUserDetailsForKey(request.getParameter("apiKey"));
            String uid = prop.getProperty("USERID");
            String alertType = request.getParameter("alertType");
            String sub = request.getParameter("subject");
            selDevices = request.getParameter("selectedDevices");
            // A missing or non-numeric interval throws here, and the alert is reported as failed
            // before anything is stored.
            long interval = Long.parseLong(request.getParameter("timeInterval"));
            String tableName;
            String mapTableName;
            String deviceID;
            String mapID = "";
            // On an admin server the alert links to collectors by CID, and otherwise to resources
            // by RESOURCEID through the RID column.
            if (StartUPUtil.getInstance().isAdminServer()) {
                tableName = "Collectors";
                mapTableName = "FWAAToCollectors";
                deviceID = "CID";
                mapID = "CID";
                propertyName = "availability_alert_add_col";
            } else {
                tableName = "Resources";
                mapTableName = "FWAAToResources";
                deviceID = "RESOURCEID";
                mapID = "RID";
            }
            String to = "-";
            String toNo = "-";
            String path = "-";
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            DataObject resDobj = DataAccess.get(sql);
            DataObject doo = DataAccess.constructDataObject();
            Row fwaa = new Row("FWAvailabilityAlert");
            fwaa.set("USER_ID", new Long(uid));

            // alertType can name several targets at once. For example "email,sms" fills both
            // TO_ADDRESS and TO_NUMBER.
            if (alertType.indexOf("email") > -1) {
                to = request.getParameter("toMailId");
            }
            if (alertType.indexOf("sms") > -1) {
                toNo = request.getParameter("toNumber");
            }
            if (alertType.indexOf("runscript") > -1) {
                // For a script alert the last uploaded item is used. A non-multipart request
                // leaves LOCATION "-", and an empty upload list leaves fileitem null.
                FileItem fileitem = null;
                boolean isMultipart = request.getAttribute("MULTIPART_FORM_REQUEST") != null;
                if (isMultipart) {
                    ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>) request.getAttribute("MULTIPART_FORM_REQUEST");
                    for (UploadedFileItem uploadedFileItem : filesList) {
                        fileitem = uploadedFileItem.getDiskFileItem();
                    }
                    String dirPath;
                    // 5 × 1024 × 1024 = 5,242,880 bytes. A file of that size or larger is rejected
                    // with an exception.
                    long size = 1024 * 1024 * 5;
                    if (fileitem.getSize() < size) {

                        dirPath = System.getProperty("server.dir") + File.separator + "availalert";
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The extension is compared case-insensitively with the seven listed
                        // script and executable types. Any other extension replies with failure at
                        // once and returns.
                        String extension = FilenameUtils.getExtension(fileitem.getName());
                        if (!extension.equalsIgnoreCase("bat") && !extension.equalsIgnoreCase("sh") && !extension.equalsIgnoreCase("vbs") && !extension.equalsIgnoreCase("py") && !extension.equalsIgnoreCase("jar") && !extension.equalsIgnoreCase("bin") && !extension.equalsIgnoreCase("exe")) {
                            message = "webclient.fwa.availabilityalertaction.failure";
                            issuccess = "false";
                            resultMap.put("message", NmsUtil.GetString(message));
                            resultMap.put("isSuccess", issuccess);
                            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
                            params.resp.sendResponse(params.response, jsonData.toString());
                            return;
                        }

                        // The stored name gets a millisecond timestamp so that repeated uploads do
                        // not overwrite each other. Its absolute path is saved as LOCATION.
                        File scriptFile = new File(dirPath + File.separator + "Availability_Alert_" + System.currentTimeMillis() + "." + extension);
                        path = scriptFile.getAbsolutePath();
                        fileitem.write(scriptFile);
                    } else {
                        throw new Exception("Script file size exceeds the allowed limit");
                    }
                }
            }
            fwaa.set("TIME_INTERVAL", new Long(interval));
            fwaa.set("ENABLED", Boolean.valueOf(true));
            fwaa.set("TO_ADDRESS", to);
            fwaa.set("SUBJECT", sub);
            fwaa.set("TO_NUMBER", toNo);
            fwaa.set("LOCATION", path);
            fwaa.set("ALERTTYPE", alertType);
            doo.addRow(fwaa);
            // Each comma-separated display name is trimmed and looked up in the rows loaded
            // earlier. An unknown name gives a null row, and the alert fails before anything is
            // added.
            String[] selDev = selDevices.split(",");
            for (int i = 0; i < selDev.length; i++) {
                Criteria crit = new Criteria(new Column(tableName, "DISPLAYNAME"), selDev[i].trim(), QueryConstants.EQUAL);
                Row resRow = resDobj.getRow(tableName, crit);
                Row fwtores = new Row(mapTableName);
                fwtores.set(mapID, resRow.get(deviceID));
                // Each mapping row takes the alert row's FAA_ID while both rows are still unsaved,
                // and both are added together in one call.
                fwtores.set("FAA_ID", fwaa.get("FAA_ID"));
                doo.addRow(fwtores);
            }
            DataAccess.add(doo);
        } catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.addavailabilityalert.failure";
            issuccess = "false";
        }
        // The poller thread is refreshed even when the add failed.
        StatusPoll sPoll = StatusPoll.getInstance();
        sPoll.updateRunningThread();
        try {
            resultMap.put("message", NmsUtil.GetString(message));
            resultMap.put("isSuccess", issuccess);
            // The audit uses the untrimmed names exactly as the client sent them.
            if (issuccess.equals("true")) {
                String[] selDev = selDevices.split(",");
                ArrayList resList = new ArrayList();
                Collections.addAll(resList, selDev);
                FWAAudit.getInstance().addAuditDB(resList, "webclient.audit.fwa.addAvailabilityAlert", "webclient.audit.fwa.addAvailabilityAlert", 3);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Lists the user's devices of the two listed vendor types as [display name, resource id,
     * vendor type] lists. A failure sends an empty array.
     */
    public void getFWAResourceDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        ArrayList retData = new ArrayList();
        try {
            SelectQueryImpl sel = new SelectQueryImpl(new Table("Resources"));
            sel.addSelectColumn(new Column("Resources", "DISPLAYNAME"));
            sel.addSelectColumn(new Column("Resources", "IPADDRESS"));
            sel.addSelectColumn(new Column("Resources", "RESOURCEID"));
            sel.addSelectColumn(new Column("Resources", "VENDOR_TYPE"));

            String[] devTypesStr = new String[]{"Cisco", "Netscreen Native"};
            Properties prop = apiUtil.getUserDetailsForKey(request.getParameter("apiKey"));
            Long userID = Long.valueOf(prop.getProperty("USERID"));
            // A null array means no per-user restriction, so only the vendor filter applies.
            long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
            Criteria deviceFormatCrit = new Criteria(new Column("Resources", "VENDOR_TYPE"), devTypesStr, QueryConstants.IN);
            Criteria finalCrit = null;
            if (rIDs != null) {
                Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, QueryConstants.IN);
                finalCrit = deviceFormatCrit.and(assignedResources);
            } else {
                finalCrit = deviceFormatCrit;
            }
            sel.setCriteria(finalCrit);
            ArrayList resID = new ArrayList();
            ArrayList resName = new ArrayList();
            ArrayList resIP = new ArrayList();
            ArrayList resType = new ArrayList();
            DataObject obj = DataAccess.get(sel);
            Iterator iter = obj.getRows("Resources");
            // Each device is sent as a positional list, not a map, so the client reads it by
            // index.
            while (iter.hasNext()) {
                ArrayList resourceDetails = new ArrayList();
                Row row = (Row) iter.next();
                resourceDetails.add((String) row.get("DISPLAYNAME"));
                resourceDetails.add((Long) row.get("RESOURCEID"));
                resourceDetails.add((String) row.get("VENDOR_TYPE"));
                retData.add(resourceDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("diagnose_connection_page");
            JSONArray dataJson = FwJsonUtil.listToJSONArray(retData);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Returns all device profiles as id to name, plus the profile tied to the requested resource.
     * -1 means none, and showProfile "false" means the resource has its own login credentials.
     */
    public void getFWADeviceProfiles(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        HashMap retMap = new HashMap();
        try {
            HashMap allDIPs = new HashMap();
            SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
            sel.addSelectColumn(new Column("DeviceInfoProfiles", "DIPID"));
            sel.addSelectColumn(new Column("DeviceInfoProfiles", "PROFILENAME"));
            Iterator iter = null;
            // A DataAccessException leaves iter null, and the hasNext call below then throws into
            // the outer catch, so only an empty object is sent.
            try {
                DataObject obj = DataAccess.get(sel);
                iter = obj.getRows("DeviceInfoProfiles");
            } catch (DataAccessException dae) {
                dae.printStackTrace();
            }
            while (iter.hasNext()) {
                Row row = (Row) iter.next();
                allDIPs.put((Long) row.get("DIPID"), (String) row.get("PROFILENAME"));
            }
            retMap.put("AllDIProfiles", allDIPs);
            String profileName = null;
            try {
                Long rid = Long.parseLong(request.getParameter("resourceId"));
                profileName = DiagnoseConnectionUtil.hasLoginCredentials(rid);
            } catch (DataAccessException dae) {
                dae.printStackTrace();
            }
            // "$true$" marks a resource with its own credentials: no profile is shown, and -1 is
            // sent.
            if ("$true$".equals(profileName)) {
                retMap.put("AssociatedDeviceProfileName", -1L);
                retMap.put("showProfile", "false");
            } else if (profileName == null) {
                retMap.put("AssociatedDeviceProfileName", -1L);
            } else {
                // Only the first comma-separated value is used, parsed as the profile id.
                String[] temp = profileName.split(",");
                retMap.put("AssociatedDeviceProfileName", new Long(temp[0]));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Fetches live connections from one device with an optional device profile. The profile link
     * is rewritten first, and the fetch is then audited and counted.
     */
    public void diagnoseFWConnection(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        Long rid = Long.parseLong(request.getParameter("resourceId"));
        // A resource the API key's user cannot see returns without writing any reply.
        if (!FwUtil.getUserDeviceIdList(Long.valueOf(apiUtil.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"))).contains(rid)) {
            return;
        }
        String profileId = request.getParameter("associatedDeviceProfileId");
        String deviceType = request.getParameter("deviceType");
        String ciscoType = request.getParameter("ciscoType");
        String proName = request.getParameter("associatedDeviceProfileName");
        // A missing profile id makes Long.valueOf throw here, outside any try.
        Long dipId = Long.valueOf(profileId);
        // -1 means keep the current profile. Any other id replaces the device's profile-linked
        // report settings with one row for that profile.
        if (dipId != -1L) {
            try {    //code for removing associate device profile and readding it to fareportsetting
                Long dummyDipId = null;
                // Only this device's rows whose DIPID compares NOT_EQUAL to null are removed
                // before the new row is added.
                Criteria crt = new Criteria(new Column("FAReportSettings", "RID"), rid, QueryConstants.EQUAL);
                crt = crt.and(new Criteria(new Column("FAReportSettings", "DIPID"), dummyDipId, QueryConstants.NOT_EQUAL));
                DataAccess.delete("FAReportSettings", crt);
                SelectQuery query = (SelectQuery) new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
                query.addSelectColumn(new Column("ReportBuildingBlockGroup", "RBBGID"));
                query.addSelectColumn(new Column("ReportBuildingBlockGroup", "RBBGNAME"));
                // The new setting row links to the "Live Connections" report block group, looked
                // up by name.
                Criteria crit = new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Live Connections", QueryConstants.EQUAL);
                query.setCriteria(crit);
                DataObject dataObj = DataAccess.get(query);
                Long rbbgId = (Long) dataObj.getFirstValue("ReportBuildingBlockGroup", "RBBGID");
                DataObject dObj = DataAccess.constructDataObject();
                Row reportSet = new Row("FAReportSettings");
                reportSet.set("RID", rid);
                reportSet.set("RBBGID", rbbgId);
                reportSet.set("DIPID", dipId);
                reportSet.set("ENABLED", Boolean.TRUE);
                dObj.addRow(reportSet);
                DataAccess.add(dObj);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        List diagnoseConnResult = new ArrayList();
        try {
            DiagnoseConnectionUtil obj = DiagnoseConnectionUtil.getInstance();
            // The request is passed through so fetchConnections can read any further parameters it
            // needs.
            diagnoseConnResult = obj.fetchConnections(deviceType, ciscoType, rid, profileId, request);
            JSONArray dataJson = FwJsonUtil.listToJSONArray(diagnoseConnResult);
            String resourceName = (String) LaCacheManager.getInstance().getResourceName(rid);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.fetchConnection", resourceName, "webclient.audit.fwa.fetchConnection", 3, resourceName);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("diagnose_fetch_connection");
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                String dataJson = FwJsonUtil.keyMessToJSON("message", "webclient.fwa.diagnoseconnection.failure");
                params.resp.sendResponse(response, dataJson);
            } catch (Exception ee) {
                ee.printStackTrace();
                APIError.sendResponse(request, response, 0, "Problem while fetching diagnose connection");
            }
        }
    }

    /*
     * Returns the default cruncher pointer value for the given task,
     * or 10000 when the task is not known.
     */
    private String getDefaultValue(String taskName) {
        // The two arrays are parallel. For example "ToDaily" maps to "40000", and an unknown task
        // gets "10000".
        String[] taskNames = {"ToMemory", "ToHourly", "ToDaily", "ToMonthly", "ToYearly", "ToTrendHrTablet", "ToHrTrend", "ToDOWTrend"};
        String[] defaultValues = {"10000", "25000", "40000", "20000", "20000", "20000", "20000", "20000"};
        List temp = Arrays.asList(taskNames);
        int index = temp.indexOf(taskName);
        return index < 0 ? "10000" : defaultValues[index];
    }

    /**
     * Updates the cruncher pointer of each listed task that already has a CruncherState row,
     * reading the request parameter named after the task, for example ToHourly. Tasks with no row
     * or no value are left alone.
     */
    public void configureDataManagement(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        String message = "webclient.fwa.configuredatamgmt.success";

        String tableName = "CruncherState";
        String CriteriaColumnName = "TABLE_NAME";
        String columnName = "CRUNCHER_POINTER";

        String[] taskNames = {"ToMemory", "ToHourly", "ToDaily", "ToMonthly", "ToYearly", "ToTrendHrTablet", "ToHrTrend", "ToDOWTrend"};
        String[] labelNames = {"Raw Table", "Hourly Table", "Daily Table", "Monthly Table", "Yearly Table", "Minute Trend", "Hourly Trend", "DOW Trend"};
        try {
            int length = taskNames.length;

            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            // Rows are fetched by task name, so a task missing from the table cannot be created
            // here.
            sql.setCriteria(new Criteria(new Column(tableName, CriteriaColumnName), taskNames, QueryConstants.IN));
            DataObject valueDO = DataAccess.get(sql);
            Iterator itr = valueDO.getRows(tableName);
            while (itr.hasNext()) {
                Row r = (Row) itr.next();
                String tName = (String) r.get(CriteriaColumnName);
                // An empty or missing value leaves the row unchanged. A non-numeric one falls back
                // to the task's default, for example ToDaily becomes 40000.
                String frmRequest = request.getParameter(tName);
                if (frmRequest == null || "".equals(frmRequest)) {
                    continue;
                }
                try {
                    r.set(columnName, new Long(frmRequest));
                } catch (NumberFormatException nfe) { // sets the task's default value when the input is not a number
                    r.set(columnName, new Long(getDefaultValue(tName)));
                }
                valueDO.updateRow(r);
            }
            // Every changed row goes back in one update call after the loop.
            DataAccess.update(valueDO);
        } catch (Exception excep) {
            excep.printStackTrace();
            message = "webclient.fwa.configuredatamgmt.failure";
        }
        try {
            String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the pointer for each task keyed by its label, for example "Daily Table". A task
     * whose lookup throws DataAccessException reports its default instead.
     */
    public void getDataManagementDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {

        HashMap retMap = new HashMap();
        try {
            String tableName = "CruncherState";
            String CriteriaColumnName = "TABLE_NAME";
            String columnName = "CRUNCHER_POINTER";

            String[] taskNames = {"ToMemory", "ToHourly", "ToDaily", "ToMonthly", "ToYearly", "ToTrendHrTablet", "ToHrTrend", "ToDOWTrend"};
            String[] labelNames = {"Raw Table", "Hourly Table", "Daily Table", "Monthly Table", "Yearly Table", "Minute Trend", "Hourly Trend", "DOW Trend"};
            String[] defualtValues = {"10000","25000","40000","20000","20000","20000","20000","20000"};
            SelectQueryImpl sql = new SelectQueryImpl(new Table(tableName));
            sql.addSelectColumn(new Column(tableName, "*"));
            sql.setCriteria(new Criteria(new Column(tableName, CriteriaColumnName), taskNames, QueryConstants.IN));
            DataObject doo = DataAccess.get(sql);
            int size = taskNames.length;
            // The three arrays are parallel: index i gives the task, its label and its default.
            for (int i = 0; i < size; i++) {
                String taskName = taskNames[i];
                String labelName = labelNames[i];
                Long val = new Long(defualtValues[i]);
                Row r = new Row(tableName);
                r.set(CriteriaColumnName, taskName);
                // The row built from the task name acts as a match pattern for getFirstRow on
                // TABLE_NAME.
                try {
                    Row resultRow = doo.getFirstRow(tableName, r);
                    val = (Long) resultRow.get(columnName);
                } catch (DataAccessException dExp) {
                    val =  new Long(defualtValues[i]);
                    dExp.printStackTrace();
                }
                retMap.put(labelName, val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Saves the indexing switches and five index settings in one request. The switches are applied
     * before the settings, so a settings failure leaves the switch changes in place while the
     * reply reports failure.
     */
    public void setRawConfigData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.rawdataconfig.success";
        Boolean isSuccess = true;
        Map resultMap = new HashMap();
        try {
            // Checkbox semantics: only "on" enables, and an absent parameter disables.
            if ("on".equals(request.getParameter("eIndex"))) {
                FirewallConstants.enableIndexing(true);
            } else {
                FirewallConstants.enableIndexing(false);
            }
            if ("on".equals(request.getParameter("proxyIndex"))) {
                FirewallConstants.enableProxyLogIndexing(true);
            } else {
                FirewallConstants.enableProxyLogIndexing(false);
            }
            // The two arrays are parallel: request name to stored property key, for example
            // maxDocLimit to maxDocLimit_Basic.
            String[] reqParams = {"maxDocLimit", "archiveTime", "mergeFactor", "maxBuffDocs", "indexPath"};
            String[] array = {"maxDocLimit_Basic", "archiveTime_Basic", "mergeFactor_Basic", "maxBuffDocs_Basic", "indexPath"};
            Properties prop = new Properties();
            for (int i = 0; i < reqParams.length; i++) {
                prop.setProperty(array[i], request.getParameter(reqParams[i]));
            }
            LogIndexingAPI api = LogIndexingAPI.getInstance();
            // A missing parameter makes Properties.setProperty throw on its null value before this
            // call, so none of the five settings is saved.
            api.updateIndexConfigVals(prop);
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
            message = "webclient.fwa.rawdataconfig.failure";
        }
        try {
            resultMap.put("statusMsg", NmsUtil.GetString(message));
            resultMap.put("isSuccess", isSuccess);
            JSONObject jsonData = apiUtil.mapToJSONObject(resultMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the inverse of setRawConfigData: the switches as "on" (left out when off), the five
     * settings under their request names, and the index header string.
     */
    public void getRawConfigData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap retMap = new HashMap();
        try {

            LogIndexingAPI api = LogIndexingAPI.getInstance();
            Properties prop = api.getProperties();

            if (FirewallConstants.isIndexingEnabled()) {
                retMap.put("eIndex", "on");
            }

            if (FirewallConstants.isProxyIndexingEnabled()) {
                retMap.put("proxyIndex", "on");
            }
            String[] reqParams = {"maxDocLimit", "archiveTime", "mergeFactor", "maxBuffDocs", "indexPath"};
            String[] array = {"maxDocLimit_Basic", "archiveTime_Basic", "mergeFactor_Basic", "maxBuffDocs_Basic", "indexPath"};
            // Reads each stored key back under the request name the form uses.
            for (int i = 0; i < array.length; i++) {
                retMap.put(reqParams[i], prop.getProperty(array[i]));
            }
            retMap.put("headerString", RecordHandler.getIndexString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(retMap));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }



    /**
     * Runs the roll-up task groups through startCompleteReport and replies with the localized
     * result.
     */
    public void generateCompleteReport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = startCompleteReport();
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Runs the report roll-up's task groups; the key of the message that tells how it went (genreport.do answers it too). */
    public static String startCompleteReport() {
        String message = "webclient.fwa.generatereport.success";
        try {
            String[] array = new String[]
                    {
                            "ConfigurationTablePopulator-1",
                            "ConfigurationTablePopulator-2",
                            "ConfigurationTablePopulator-3",
                            "ConfigurationTablePopulator-4",
                            "ConfigurationTablePopulator-5",
                            "ConfigurationTablePopulator-6",
                            "ConfigurationTablePopulator-7",
                            "Hourly_Trend_Table_Populator",
                            "Daily_Trend_Table_Populator",
                            "DOW_Trend_Table_Populator"
                    };
            // With the highFlow property "true" only the last three configuration populators run,
            // and the trend populators are skipped.
            if ("true".equals(System.getProperty("highFlow", "false"))) {
                array = new String[]
                        {
                                "ConfigurationTablePopulator-5",
                                "ConfigurationTablePopulator-6",
                                "ConfigurationTablePopulator-7"
                        };
            }
            // Runs the listed groups in the order given.
            PacketUtil.executeTaskGroups(array);
        }catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.generatereport.failure";
        }
        return message;
    }

    /**
     * For each comma-separated resource IP, tells each handler of its learned format to flush that
     * IP's data and then removes the learning. A null list throws and reports failure.
     */
    public void removeLearnings(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.removelearnings.success";
        try{
            ParserEngineContext context = FwParserEngine.getInstance().getContext();
            StringTokenizer stk = new StringTokenizer(request.getParameter("resourcesList"), ",");
            while (stk.hasMoreElements()){
                String resIP = stk.nextToken();
                // A negative index means no learned format, so no handler is flushed but
                // removeLearnings still runs.
                int index = context.findFormatFromLearnings(resIP);
                if(index > -1){
                    Vector handlers = context.getHandlerInstances(index);
                    if(handlers != null){
                        for(int ii = 0; ii < handlers.size(); ii++){
                            ParserEngineHandler noti = (ParserEngineHandler)handlers.elementAt(ii);
                            noti.flushMemory(resIP);// flush the handler's in-memory data for this resource
                        }
                    }
                }
                // Runs even when no format was found, so every listed IP ends up with no learning
                // entry.
                context.removeLearnings(resIP);
            }
        }catch (Exception e) {
            e.printStackTrace();
            message = "webclient.fwa.removelearnings.failure";
        }

        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Status Alert Notifications
    public void configureStatusAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Replaces the status-alert settings: both rows are deleted, then the options row and the
        // emails row (when sent) are added, and the notifier thread is started.
        String message = "webclient.fwa.configstatusalert.success";
        try{
            FirewallStatusNotifier  statusNotifier = FirewallStatusNotifier.getInstance();

            // Deleting before adding keeps a single row per name. It also removes the emails row
            // when a later request sends none.
            Criteria crit1 = new Criteria(new Column("SystemConfigurations","CONF_NAME"),"statusAlertConfig",QueryConstants.EQUAL);
            DataAccess.delete(crit1);

            Criteria crit2 =new Criteria(new Column("SystemConfigurations","CONF_NAME"),"statusAlertEmails",QueryConstants.EQUAL);
            DataAccess.delete(crit2);

            String notiEMails = request.getParameter("notiEMails");
            String statusConfig = getUserInputDetails(request);
            DataObject doo = DataAccess.constructDataObject();
            Row row1 = new Row("SystemConfigurations");
            row1.set("CONF_NAME","statusAlertConfig");
            row1.set("CONF_VALUE",statusConfig);
            doo.addRow(row1);

            // With no notiEMails parameter the old emails row stays deleted and nothing is added
            // in its place.
            if(notiEMails != null) {
                Row row2 = new Row("SystemConfigurations");
                row2.set("CONF_NAME", "statusAlertEmails");
                row2.set("CONF_VALUE", notiEMails);
                doo.addRow(row2);
            }
            DataAccess.add(doo);
            // The notifier thread is started after the new settings are stored, so it reads the
            // new values.
            statusNotifier.startThread();
        } catch (Exception ee) {
            ee.printStackTrace();
            message = "webclient.fwa.configstatusalert.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the options string from the checkboxes in a fixed order: table, port, disk, minDisk,
     * archive, sTime. For example table, disk with minDisk 500, archive and hour 6 give
     * "table,disk,minDisk=500,archivetrue,sTime=6".
     */
    private String getUserInputDetails(HttpServletRequest request) {
        StringBuffer userInput = new StringBuffer();
        String tableCheck = request.getParameter("tableCheck");
        String diskCheck = request.getParameter("diskCheck");
        String portCheck = request.getParameter("portCheck");
        String minDisk = request.getParameter("minDisk");
        String archiveCheck = request.getParameter("archiveCheck");
        String scheduleHour = request.getParameter("scheduleHour");

        if("true".equals(tableCheck))userInput.append("table"+",");
        if("true".equals(portCheck))userInput.append("port"+",");
        if("true".equals(diskCheck))
        {
            userInput.append("disk"+",");
            if(minDisk != null)userInput.append("minDisk="+minDisk+",");
        }
        if("true".equals(archiveCheck))
        {
            boolean archiveWrite = FirewallConstants.getArchiveWriteStatus();
            // The archive entry carries the current archive-write status glued to the word, as in
            // "archivetrue" or "archivefalse".
            userInput.append("archive"+archiveWrite+",");
        }
        if(scheduleHour != null && !"".equals(scheduleHour))userInput.append("sTime="+scheduleHour);

        String selOptions = userInput.toString();
        // Drops the trailing comma left when no hour was given.
        if(selOptions.endsWith(","))selOptions = selOptions.substring(0,selOptions.length()-1);
        return selOptions;
    }

    /**
     * Deletes both status-alert rows and stops the notifier thread.
     */
    public void disableStatusAlert(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.disablestatusalert.success";
        try {
            FirewallStatusNotifier statusNotifier = FirewallStatusNotifier.getInstance();
            Criteria crit1 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "statusAlertConfig", QueryConstants.EQUAL);
            DataAccess.delete(crit1);

            Criteria crit2 = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "statusAlertEmails", QueryConstants.EQUAL);
            DataAccess.delete(crit2);

            statusNotifier.stopThread();
        } catch (Exception e1) {
            e1.printStackTrace();
            message = "webclient.fwa.disablestatusalert.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Customize report
    public void getFWAReportsList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Wraps the complete-report structure in a one-element list so it is sent as a JSON array.
        List reportsList = new ArrayList();
        CustomizeReportUtil.getInstance();
        reportsList.add(CustomizeReportUtil.getCompleteReports(request.getLocale()));
        try {
            JSONArray dataJson = jsonUtil.listToJSONArray(reportsList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Sends the first two maps from getLHSRHSReports as a two-element array. Failures before the
     * try, such as a bad API key, escape the method.
     */
    public void getDeviceSpecificReports(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        CustomizeReportUtil.getInstance();
        List reportsList =  CustomizeReportUtil.getLHSRHSReports(request.getParameter("resId"), request.getLocale());
        Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
        FwUtil.getUserCompleteDeviceArray(userId);
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("customize_report_page");
            JSONArray dataJson = new JSONArray();
            // A result with fewer than two maps throws here and no reply is written.
            dataJson.put(new JSONObject((Map)reportsList.get(0)));
            dataJson.put(new JSONObject((Map)reportsList.get(1)));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * resId -1 applies the selected reports to every device the user can see. Any other id applies
     * them to that one device.
     */
    public void configureDefaultReports(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.customizereport.success";
        Long resId = Long.valueOf(request.getParameter("resId"));
        String selectedReportsList = request.getParameter("selectedReports");

        // The user's full device array is passed in place of a single id for the all-devices case.
        if (resId == -1l) {
            Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            long[] completeDeviceArray = FwUtil.getUserCompleteDeviceArray(userId);
            CustomizeReportUtil.getInstance();
            if (!CustomizeReportUtil.updateSelectedDeviceReports(null, completeDeviceArray, selectedReportsList)) {
                message = "webclient.fwa.customizereport.failure";
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("customize_report_foralldevices");
        }else{
            CustomizeReportUtil.getInstance();
            if (!CustomizeReportUtil.updateSelectedDeviceReports(resId, null, selectedReportsList)) {
                message = "webclient.fwa.customizereport.failure";
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("customize_report_forselecteddevices");
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            // Audits only on success. The resource name is looked up for every id, including -1,
            // but only used for a single device.
            if ("webclient.fwa.customizereport.success".equals(message)) {
                String resourceName = (String)LaCacheManager.getInstance().getResourceName(resId);
                if (resId != -1l) {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editCustomizeReport", resourceName, "webclient.audit.fwa.customDefaultReport", 3, resourceName);
                } else {
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editCustomizeReport", null, "webclient.audit.fwa.customDefaultReportforAll", 3, null);
                }
            }
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Schedule Reports
    public void getFWAScheduleList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        // Lists the firewall schedules. Administrators see all of them, and other users see only
        // their own through the login-user report block.
        Object userId = fwaUtil.getUserId(request);
        String scheduleListRBBName = "Task_Details";
        List<HashMap> firewallScheduleList = new ArrayList<>();
        try {
            Map reportCtxt = new HashMap();
            reportCtxt.put("module", "FIREWALL");
            String role = fwaDBUtil.getUserRole(userId);
            // Any role other than "Administrator" switches to the per-user report block and passes
            // the user id into its context.
            if (!"Administrator".equals(role)) {
                scheduleListRBBName = "Task_Details For Login User";
                reportCtxt.put("loginUserID", userId);
            }
            reportCtxt.put("RBBNAME", scheduleListRBBName);
            TableDatasetModel data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
            // Rows come back as positional lists. Columns 0, 1, 3, 4 and 5 are sent, and column 2
            // is skipped.
            for (Object l : data.tableData) {
                List dataMap = (List)l;
                HashMap retData = new HashMap();
                retData.put("ScheduleName", dataMap.get(0));
                retData.put("ProfileName", dataMap.get(1));
                retData.put("ScheduleType", dataMap.get(3));
                retData.put("ScheduleDetails", dataMap.get(4));
                retData.put("Status", dataMap.get(5));
                firewallScheduleList.add(retData);
                retData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(firewallScheduleList);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Flips each schedule of the named task between admin status 3 and 4 and audits each change. A
     * missing TASKNAME replies with the no-task-name failure.
     */
    public void setFWAScheduleStatus(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.modifyschedule.success";
        try{
            Persistence persistence = (Persistence) BeanUtil.lookup("Persistence");
            String taskName = request.getParameter("TASKNAME");
            if(taskName != null) {
                taskName = URLDecoder.decode(taskName, "UTF-8"); //decoding the URL-encoded task name
                Table t = new Table("TaskToScheduleMap");
                SelectQueryImpl sql = new SelectQueryImpl(t);
                com.adventnet.ds.query.Column col = new com.adventnet.ds.query.Column("TaskToScheduleMap", "TASKNAME");
                Criteria cri = new Criteria(col, taskName, QueryConstants.EQUAL);
                sql.setCriteria(cri);
                sql.addSelectColumn(new Column("TaskToScheduleMap", "*"));
                DataObject doo = persistence.get(sql);
                Row r;
                // A task can map to several schedules. Each one is switched and audited
                // separately, with its own update call.
                Iterator itr = doo.getRows("TaskToScheduleMap");
                String description = "";
                while (itr.hasNext()) {
                    r = (Row) itr.next();
                    String scheduleName = (String) r.get("SCHEDULENAME");
                    t = new Table("Schedule");
                    sql = new SelectQueryImpl(t);
                    col = new com.adventnet.ds.query.Column("Schedule", "SCHEDULE_NAME");
                    cri = new Criteria(col, scheduleName, QueryConstants.EQUAL);
                    sql.setCriteria(cri);
                    sql.addSelectColumn(new Column("Schedule", "*"));
                    doo = persistence.get(sql);
                    Row r2 = doo.getFirstRow("Schedule");
                    Long schedule_id = (Long) r2.get("SCHEDULE_ID");
                    t = new Table("Task_Input");
                    sql = new SelectQueryImpl(t);
                    col = new com.adventnet.ds.query.Column("Task_Input", "SCHEDULE_ID");
                    cri = new Criteria(col, schedule_id, QueryConstants.EQUAL);
                    sql.setCriteria(cri);
                    sql.addSelectColumn(new Column("Task_Input", "*"));
                    doo = persistence.get(sql);
                    Row r22 = doo.getFirstRow("Task_Input");
                    // 3 becomes 4 and is audited as a disable. 4 becomes 3 and is audited as an
                    // enable, and the PDF mail notification is prepared when attachment security
                    // is on. Other values are left as they are, while the update still runs.
                    int admStat = (Integer) r22.get("ADMIN_STATUS");
                    if (admStat == 3) {
                        r22.set("ADMIN_STATUS", new Long(4));
                        doo.updateRow(r22);
                        description = "webclient.audit.fwa.disableTaskSchedule";
                    } else if (admStat == 4) {
                        r22.set("ADMIN_STATUS", new Long(3));
                        doo.updateRow(r22);
                        if (AttachmentSecurityUtil.isEnabled) {
                            LaUtil.getInstance().getSchIDBasedPDFMailNotification(schedule_id);
                        }
                        description = "webclient.audit.fwa.enableTaskSchedule";
                    }
                    // Writes the changed Task_Input row for this schedule before moving on to the
                    // next one.
                    persistence.update(doo);
                    FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSchedule", null, description, 2, taskName);
                    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_enableordisable");
                }
            }else{
                message = "webclient.fwa.modifyschedule.failurenotaskname";
            }
        }catch(Exception de){
            de.printStackTrace();
            message = "webclient.fwa.modifyschedule.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the schedules of the named task after URL-decoding the name. A missing TASKNAME
     * replies with the no-task-name failure.
     */
    public void deleteFWASchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.deleteschedule.success";
        try{

            String taskName = request.getParameter("TASKNAME");
            if(taskName != null) {
                taskName = URLDecoder.decode(taskName, "UTF-8"); //decoding the URL-encoded task name
                ScheduleUtil.deleteOldSchedules(taskName);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.editSchedule", null, "webclient.audit.fwa.deleteSchedule", 1, taskName);
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_delete");
            }else{
                message = "webclient.fwa.deleteschedule.failurenotaskname";
            }
        }catch(Exception de){
            de.printStackTrace();
            message = "webclient.fwa.deleteschedule.failure";
        }
        try {
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
            params.resp.sendResponse(response, dataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Collects report profiles the user can use: those linked to any of the user's devices, then
     * the user's own firewall and search reports. Profiles are keyed by name, so a later row with
     * the same name replaces the earlier one.
     */
    public void getFWAProfileList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap profileNames = new HashMap();
        HashMap mailIds = new HashMap();
        DataObject doo;
        try {
            Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            long[] userDevices = FwUtil.getUserCompleteDeviceArray(userId);
            Table table = new Table("ReportConfig");
            SelectQueryImpl sql = new SelectQueryImpl(table);
            Column col = new Column("ReportConfig", "*");
            sql.addSelectColumn(col);
            String[] reportTypes = {"FIREWALL", "FW_SEARCH"};
            // Only the user's own reports are limited to the two report types. The device-linked
            // query has no type filter.
            Criteria fwCrt = new Criteria(new Column("ReportConfig", "REPORTTYPE"), reportTypes, QueryConstants.IN);//checking for FIREWALL report type
            SelectQueryImpl sqlUser = new SelectQueryImpl(new Table("ReportConfig"));
            final Join joinUser = new Join("ReportConfig", "ResourcesToReportConfig", new String[]{"REPORTID"}, new String[]{"REPORTID"}, Join.INNER_JOIN);
            sqlUser.addJoin(joinUser);
            sqlUser.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
            sqlUser.addSelectColumn(col);
            // A report linked to any device in the user's list is included, whoever created it.
            Criteria anotherCriteria = new Criteria(new Column("ResourcesToReportConfig", "RESOURCEID"), userDevices, QueryConstants.IN);
            sqlUser.setCriteria(anotherCriteria);

            DataObject dooAnother = DataAccess.get(sqlUser);
            Iterator itrAnother = dooAnother.getRows("ReportConfig");
            while (itrAnother.hasNext()) {
                Row pRow = (Row) itrAnother.next();

                Long reportId = (Long) pRow.get("REPORTID");
                String mail = (String) pRow.get("MAILID");
                String profName = (String) pRow.get("PROFILENAME");
                if (mail != null && mail.indexOf("@") >= 0) {
                    mailIds.put(profName, "true");
                } else {
                    mailIds.put(profName, "false");
                }
                profileNames.put(profName, reportId);
            }
            // The user filter is added to the type filter after the first query, so it applies
            // only to the second.
            Column col_uid = new Column("ReportConfig", "USERID");
            Criteria crt = new Criteria(col_uid, userId, QueryConstants.EQUAL);
            fwCrt = fwCrt.and(crt);

            sql.setCriteria(fwCrt);
            doo = DataAccess.get(sql);
            Iterator itr = doo.getRows("ReportConfig");
            while (itr.hasNext()) {
                Row pRow = (Row) itr.next();
                String profName = (String) pRow.get("PROFILENAME");
                Long reportId = (Long) pRow.get("REPORTID");
                String mail = (String) pRow.get("MAILID");
                if (mail != null && mail.indexOf("@") >= 0) {
                    mailIds.put(profName, "true");
                } else {
                    mailIds.put(profName, "false");
                }
                // mailConf is "true" when MAILID contains '@'. For example "ops@host" gives "true"
                // and an empty value gives "false".
                profileNames.put(profName, reportId);
            }
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        }

        try {
            // A path containing "/v2" gets a list of {repName, rid, mailConf} entries. Other paths
            // get a plain name-to-id object.
            if (request.getRequestURI().contains("/v2")) {
                List ReportDet = new ArrayList();
                Iterator iter = profileNames.entrySet().iterator();
                while (iter.hasNext()) {
                    HashMap singleDet = new HashMap();
                    Map.Entry entry = (Map.Entry) iter.next();
                    String reportname = (String) entry.getKey();
                    Long rid = (Long) entry.getValue();
                    String mailConf = (String) mailIds.get(reportname);
                    singleDet.put("repName", reportname);
                    singleDet.put("rid", rid);
                    singleDet.put("mailConf", mailConf);
                    ReportDet.add(singleDet);
                }
                JSONArray dataJson = jsonUtil.listToJSONArray(ReportDet);
                params.resp.sendResponse(response, dataJson);
            } else {
                params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(profileNames));
            }
        } catch (final Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Sets MAILID for one report. Errors are rethrown unchecked so that addFWASchedule's catch
     * sees them and reports failure.
     */
    public void updateMail(String mail, Long reportId) {
        try {
            UpdateQuery query = new UpdateQueryImpl("ReportConfig");
            query.setUpdateColumn("MAILID", mail);
            Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL);
            query.setCriteria(crt);
            DataAccess.update(query);
        } catch (Exception ee) {
            ee.printStackTrace();
            throw new RuntimeException(ee);
        }

    }

    /**
     * Schedules a report: the profileName parameter carries the numeric report id, an optional
     * mail address is saved first, and the schedule utility then reads the rest of the request.
     */
    public void addFWASchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.addschedule.success";
        String status = "success";
        try {
            APIClientScheduleUtil util = new APIClientScheduleUtil("FirewallAnalyzer");
            String profileName = request.getParameter("profileName");
            // A non-numeric value throws here and reports failure before anything is changed.
            Long reportId = new Long(profileName);
            String mail = request.getParameter("mail");
            // The mail address is saved before scheduling, so it stays even if execute fails
            // afterwards.
            if (mail != null && !mail.trim().equals("")) {
                updateMail(mail, reportId);
            }
            util.execute(request, (reportId + ""));
            String profileNameStr = getProfileName(reportId);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.addSchedule", null, "webclient.audit.fwa.addSchedule", 3, profileNameStr);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_add");
        } catch (Exception de) {
            de.printStackTrace();
            message = "webclient.fwa.addschedule.failure";
            status = "failure";
        }

        try {
            // A "/v2" path gets a status/message object with the raw key. Other paths get the
            // localized message.
            if (request.getRequestURI().contains("/v2")) {
                HashMap resultJson = new HashMap();
                resultJson.put("status", status);
                resultJson.put("message", message);
                JSONObject dataJson = jsonUtil.mapToJSONObject(resultJson);
                params.resp.sendResponse(response, dataJson);
            } else {
                String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
                params.resp.sendResponse(response, dataJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the archived files for the user's devices, with start time, archive time, size and
     * load status. The device filter is passed into the report context as SQL text.
     */
    public void getArchiveSettingsTableData(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            String userDev = FwUtil.getUserDevice(String.valueOf(fwaUtil.getUserId(request)));
            List<HashMap> archiveList = new ArrayList<>();
            Map reportCtxt = new HashMap();
            reportCtxt.put("RBBNAME", "ArchivedFiles_FW");
            // " 1=1 " matches all devices. It is kept when getUserDevice returns "1=1" or null,
            // and otherwise the filter becomes a RESOURCEID IN list.
            reportCtxt.put("devCrit", " 1=1 ");
            if (userDev != null && !"1=1".equals(userDev)) {
                reportCtxt.put("devCrit", "Resources.RESOURCEID IN (" + userDev + ") ");
            }
            final TableDatasetModel data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
            HashMap arcData;
            List dataMap;
            DateFormat df1 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm");
            for (Object l : data.tableData) {
                dataMap = (List) l;
                arcData = new HashMap();
                // Rows are positional: 8 is the archive id, 0 the device, 3 the file, 4 and 5
                // start and archive times, 6 the size and 9 the load status.
                arcData.put("arcId", (dataMap.get(8)));
                arcData.put("DeviceName", dataMap.get(0));
                arcData.put("FileName", (dataMap.get(3)));
                arcData.put("StartTime", df1.format(new Date((Long) dataMap.get(4))));
                arcData.put("ArchivedTime", df1.format(new Date((Long) dataMap.get(5))));
                arcData.put("FileSize", FwSettingsUtil.getFileSize((Long) dataMap.get(6)));
                // The status number goes through getFileLoadStatus, so the client gets text rather
                // than a code.
                arcData.put("Status", getFileLoadStatus((Long) dataMap.get(9)));
                archiveList.add(arcData);
                arcData = null;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archived_files_page");

            JSONArray dataJson = jsonUtil.listToJSONArray(archiveList);
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getArchiveSettingsTableData >>>> Exception occurred while getting archive page details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching archive details");
        }
    }

    /**
     * Maps the archive load code to text. Any negative code is the error text, 0 to 4 have fixed
     * texts (2 is empty), and anything above 4 is "Loaded".
     */
    private String getFileLoadStatus(long status) {
        if (status < 0) {
            return "Unable to load archive!";
        } else if (status == 0L) {
            return "Not Loaded";
        } else if (status == 1L) {
            return "Loading...";
        } else if (status == 2L) {
            return "";
        } else if (status == 3L) {
            return "Integrity Verified";
        } else if (status == 4L) {
            return "File Tampered";
        }
        return "Loaded";
    }

    /**
     * Hands the afid list to FwSettingsUtil for deletion and replies with a fixed English message.
     */
    public void deleteFWAArchivedFiles(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            final String arcIds = (String) requestParams.get("afid");
            FwSettingsUtil.deleteArchivedFiles(arcIds);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archived_settings_delete");
            String dataJson = jsonUtil.keyMessToJSON("message", "Archived files deleted successfully.");
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< deleteFWAArchivedFiles >>>> Exception occurred while deleting archived files for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while deleting archived files");
        }
    }

    /**
     * Reports the archive switches, intervals, first zip time, retention, encryption and
     * time-stamping flags, and the archive and index locations, all as strings.
     */
    public void getArchiveSettingDBValues(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap arcHash = new HashMap();
            arcHash.put("enableArchive", FirewallConstants.needToArchive() + "");
            arcHash.put("fileInterval", FirewallConstants.getArchiveFileHours() + "");
            arcHash.put("zipInterval", FirewallConstants.getArchiveZipHours() + "");
            arcHash.put("startZipHour", FirewallConstants.getFirstArchiveZipHour() + "");
            arcHash.put("startZipMin", FirewallConstants.getFirstArchiveZipMin() + "");

            // A missing or non-numeric archiveDWS row shows as "-1".
            int archiveDWS = getDataValueFromDB("SystemConfigurations", "CONF_NAME", "archiveDWS", "CONF_VALUE");
            arcHash.put("archiveDWS", archiveDWS + "");

            arcHash.put("archiveEncryption", FirewallConstants.isEncryptionEnabled() + "");
            arcHash.put("timeStamping", FirewallConstants.isTimeStampingEnabled() + "");

            arcHash.put("archiveLocation", FirewallConstants.getArchiveLocation());
            arcHash.put("indexLocation", LogIndexingAPI.getInstance().getIndexDirPath());

            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archive_encryption_page");
            JSONObject dataJson = jsonUtil.mapToJSONObject(arcHash);
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getArchiveSettingDBValues >>>> Exception occurred while getting archive config data for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while getting archive config data");
        }
    }

    /**
     * Applies the archive settings: intervals and first zip time when archiving is enabled, then
     * the stored settings, then optional archive and index location moves. Each number that fails
     * to parse is skipped without stopping the rest.
     */
    public void handleArchiveSettingChanges(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String createZip = (String) requestParams.get("createZip");
            String enableArchive = (String) requestParams.get("enableArchive");
            String arcChange = (String) requestParams.get("arcLocChange");
            String indChange = (String) requestParams.get("indLocChange");
            String propertyName = "archived_settings_save";
            String statusMess = "webclient.fwa.changes.updated";
            // Only "true" enables archiving. Any other value, including null, disables it and
            // skips every interval setting.
            if ("true".equals(enableArchive)) {
                FirewallConstants.enableArchiving(true);
                String temp = (String) requestParams.get("fileInterval");
                // A bad interval is printed and the old value is kept.
                try {
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveFileInterval(value);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                temp = (String) requestParams.get("zipInterval");
                try {
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveZipInterval(value);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                int prevHour = FirewallConstants.getFirstArchiveZipHour();
                int prevMin = FirewallConstants.getFirstArchiveZipMin();
                String prevTempHr = Integer.toString(prevHour);
                String prevTempMin = Integer.toString(prevMin);
                String tempHour = (String) requestParams.get("startZipHour");
                String tempMin = (String) requestParams.get("startZipMin");
                // A missing hour or minute counts as "0".
                if (tempHour == null) {
                    tempHour = "0";
                }
                if (tempMin == null) {
                    tempMin = "0";
                }
                // The first zip time is recomputed only when the hour or minute text differs from
                // the current value. For example "02" against 2 counts as a change.
                if (!tempHour.equals(prevTempHr) || !tempMin.equals(prevTempMin)) {
                    int hour = 0;
                    int min = 0;
                    try {
                        hour = Integer.parseInt(tempHour);
                        FirewallConstants.setFirstArchiveZipHour(hour);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    try {
                        min = Integer.parseInt(tempMin);
                        FirewallConstants.setFirstArchiveZipMin(min);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // The hour and minute stay 0 when parsing fails, so a bad hour still sets a
                    // first zip at midnight.
                    long firstZipCreationTime = getFirstZipCreationTime(hour, min);
                    FirewallConstants.setFirstZipCreationTime(firstZipCreationTime);
                    FirewallConstants.setNewInitialCompressTime(true);
                }

                String archiveDWS = (String) requestParams.get("archiveDWS");
                try {
                    // Store the DWS archive setting, then reset the DWS tables
                    UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
                    Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", QueryConstants.EQUAL);
                    uquery.setCriteria(crt);
                    // String.valueOf on a null parameter stores the text "null".
                    uquery.setUpdateColumn("CONF_VALUE", String.valueOf(archiveDWS));
                    DataAccess.update(uquery);
                    DWSManager dwsm = DWSManager.getInstance();
                    // Empty lists and splitter false tell DWSManager to reset the tables without
                    // dropping any level.
                    dwsm.dropAndTruncate(new ArrayList(), new ArrayList(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The zip is started only in the enabled branch, and the reply says compression
                // has started.
                if ("true".equals(createZip)) {
                    FirewallConstants.createInstantZipFile();
                    statusMess = "webclient.fwa.archive.compresion.started";
                    propertyName = "archived_settings_zipnow_action";
                }
            } else {
                FirewallConstants.enableArchiving(false);
            }
            // Saves the in-memory archive settings set above. It runs in both branches.
            FirewallConstants.updateDatabase();
            // Archiving is switched off while the base directory moves and switched back on
            // afterwards. The result is that archiving is enabled even when this request disabled
            // it.
            if ("true".equals(arcChange)) {
                String archiveLocation = (String) requestParams.get("archiveLocation");
                FirewallConstants.enableArchiving(false);
                File fileDir = new File(archiveLocation);
                FirewallConstants.updateArchiveLocation(fileDir);
                DataArchiver.setBaseArchiveDirectory(fileDir.toString());
                FirewallConstants.enableArchiving(true);
                LOGGER.log(Level.INFO, "Latest Archive Directory ::::::: " + archiveLocation);
            }
            // A failed index move is only printed, and the reply still reports success.
            if ("true".equals(indChange)) {
                String indexLocation = (String) requestParams.get("indexLocation");
                try {
                    LogIndexingAPI.getInstance().updateIndexDirName(indexLocation);
                    LOGGER.log(Level.INFO, "Latest Index Directory ::::::: " + indexLocation);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editArchivedFiles", null, "webclient.audit.fwa.updateArchiveSettings", 3, null);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(statusMess));
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< handleArchiveSettingChanges >>>> Exception occurred while updating archive settings for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating archive settings");
        }

    }

    /**
     * Today's date with the given hour and minute. GregorianCalendar.set leaves seconds and
     * milliseconds at their current values, so at 10:15:42.123 a request for 2:30 gives today
     * 02:30:42.123, which may already be in the past.
     */
    private long getFirstZipCreationTime(int hour, int min) {
        GregorianCalendar gc = new GregorianCalendar();
        int today = gc.get(Calendar.DATE);
        int year = gc.get(Calendar.YEAR);
        int month = gc.get(Calendar.MONTH);
        gc.set(year, month, today, hour, min);
        long l = gc.getTimeInMillis();
        return l;
    }


	
	/* fetching Imported Log's Table data*/
	public void getImportedLogTableData(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) {
		List<HashMap> impList = new ArrayList<>();	
		try {
			SelectQueryImpl query = new SelectQueryImpl(new Table("ImportedLogs"));
            query.addSelectColumn(new Column("ImportedLogs", "*"));
            // The false flag sets the sort direction on LAST_MODIFIED_TIME.
            SortColumn sort = new SortColumn("ImportedLogs", "LAST_MODIFIED_TIME", false);
            query.addSortColumn(sort);
            DataObject doo = DataAccess.get(query);
            if (!doo.isEmpty()) {
                Iterator<Row> itr = doo.getRows("ImportedLogs");
                while(itr.hasNext()) {
                	Row r = itr.next();
                	HashMap rowMap = new HashMap();
                	rowMap.put("imp_id", r.get("IL_ID"));
                	StringBuffer fileName = new StringBuffer((String) r.get("FILE_NAME"));
                    fileName.append("<br/>");
                    fileName.append("(");
                    // File name and record count go into one HTML cell, for example
                    // "fw.log<br/>(120 Records)". A null count shows 0.
                    long records = r.get("RECORDS") != null ? (Long) r.get("RECORDS"): 0;
                    fileName.append(records+ " ");
                    fileName.append(bundle.getString("ImportLogList.Records"));
                    fileName.append(")");
                	rowMap.put("FileName", fileName.toString());
                	String logType = (String) r.get("LOG_TYPE");
                	// A LOG_TYPE containing "local" shows the uploading client, and other types
                	// show the remote host. A null LOG_TYPE throws and ends the request with
                	// APIError.
                	if(logType.indexOf("local") > -1) {
                		rowMap.put("RemoteHost", r.get("REMOTE_CLIENT"));
                	} else {
                		rowMap.put("RemoteHost", r.get("REMOTE_HOSTNAME"));
                	}
                	// A null or empty interval counts as 0, which means the import is not
                	// scheduled.
                	long time = (r.get("TIME_INTERVAL") == null || "".equals(r.get("TIME_INTERVAL"))) ? 0 : (Long) r.get("TIME_INTERVAL");  // timeinterval for disabling expand arrows
                    String proto = (String) r.get("PROTOCOL");
                	// HTTP imports with no schedule have no details link.
                	if("HTTP".equals(proto) && time < 1) {
                    	rowMap.put("Protocol", proto);
                    	rowMap.put("ProtoLink", "false");
                    } else {
                    	rowMap.put("Protocol", proto);
                    	rowMap.put("ProtoLink", "true");
                    }
                    Long status1 = (Long) r.get("STATUS");
                    Long ttaken =(Long) r.get("TIME_TAKEN");
                    long status = -1;
                    long timeTaken = 0;
                    // A null STATUS or TIME_TAKEN makes the unboxing throw, and status becomes -1.
                    // A null TIME_TAKEN therefore also turns a known status into -1.
                    try {
                        status = status1;
                        timeTaken = ttaken;
                    } catch (Exception e) {
                        status = -1;
                    }
                    String I18nStatusKey = FwSettingsUtil.getImportStatusMessageKey((int) status);
                    String timeTakenStr = new DefaultDataFormatter().formatDurationFromMillis(timeTaken);
                    String timeVal = FwUtil.getI18nTimeValue(timeTakenStr);
                    String errMsg = (String)r.get("MESSAGE");
                    // Status 1016 shows the stored MESSAGE text instead of the localized status.
                    if(status == 1016){
                    	rowMap.put("Status", errMsg);
                    } else {
                    	rowMap.put("Status", bundle.getString(I18nStatusKey));
                    }
                	rowMap.put("ImportedTime", r.get("IMPORTED_TIME"));
                	rowMap.put("Size", r.get("SIZE"));
                	rowMap.put("TimeTaken", timeVal);
                	Object startDate = (String) r.get("STARTDATE");
                			
                	// To enable/disable the view report link
                	if(startDate != null && !"".equals(startDate)){
                		// With a STARTDATE the view-report link covers the start date at 00:00 to
                		// ENDDATE at 23:59 as a custom time frame.
                		rowMap.put("startDate", startDate+ " 00:00");
                		rowMap.put("endDate", r.get("ENDDATE")+ " 23:59");
                		rowMap.put("timeFrame", "custom");
                		rowMap.put("ViewReport", "true");
                	} else {
                		rowMap.put("ViewReport", "false");
                	}
                	// Display disable or enable link 
                	if(time > 0) {
                		// Scheduled imports in status 1011 get the "disableSchedule" action, and
                		// all other scheduled statuses get "enableSchedule".
                		if(status == 1011) {
                			rowMap.put("Action", "disableSchedule");
                			rowMap.put("toolTip",bundle.getString("ImportLogList.EnableLink"));
                		} else {
                			rowMap.put("Action", "enableSchedule");
                			rowMap.put("toolTip",bundle.getString("ImportLogList.DiableLink"));
                		}
                	} else {
                		rowMap.put("Action", "-");
                	} 
                    impList.add(rowMap);
                    rowMap = null;
                }
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("import_log_files_page");
            JSONArray dataJson = jsonUtil.listToJSONArray(impList);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getImportedLogTableData >>>> Exception occurred while getting imported log details for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while fetching imported log details");
		}
	}
	
	
	/* Enable/disable the Import schedule */
	public void handleImportScheduleAction(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) {
		// Enables or disables a scheduled import and maps ImportLogManager's result code to a
		// localized message. A code that is not listed keeps the empty-message key.
		try {
			HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
			String status = (String)requestParams.get("status");
			String imp_id = (String)requestParams.get("imp_id");
			String msg = "ImportAction.EmptyMess";
			try{
				Long il_id = Long.valueOf(imp_id);
				// Only "enable" (any case) enables. Any other status, including null, disables.
				if("enable".equalsIgnoreCase(status)){
					int outVal = ImportLogManager.getInstance().enableImport(il_id);
					if(outVal == 1010){
						msg = "ImportAction.EnableMess";
					} else if(outVal == 1013){
						msg = "ImportAction.AlreadyEnable";
					} else if(outVal == 1014){
						msg = "ImportAction.NoImportLog";
					}
				}else{
					// 1011 means disabled now and 1012 means it already was.
					int outVal = ImportLogManager.getInstance().disableImport(il_id);
					if(outVal == 1011){
						msg = "ImportAction.DisableSuccess";
					} else if(outVal == 1012) {
						msg = "ImportAction.AlreadyDisable";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = "ImportAction.UnableToProcess";
			}
			String dataJson = jsonUtil.keyMessToJSON("message", bundle.getString(msg));
			params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< handleImportScheduleAction >>>> Exception occurred while enable/disable import schedule for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while enable/disable import schedule action");
		}
	}
	
	
	/* Delete imported log files */
	public void deleteImportedFiles(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		// For each id the file name is read for the audit, the import is disabled, and its
		// ImportedLogs row is deleted through the configuration DataObject. A failing id stops the
		// loop and leaves earlier deletions done.
		try {
			HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
			String imp_ids = (String)requestParams.get("imp_id");
        	String[] il_id  = imp_ids.split(",");
        	DataObject dobj = null;
            
            String fileName = null;
            ImportLogManager ilm = ImportLogManager.getInstance();
            int size = il_id.length;
            // Disabling before the row is deleted stops the schedule from running against a row
            // that no longer exists.
            for (int z = 0; z < size; z++) {
                fileName = getImportFileName(new Long(il_id[z]));
                dobj = ilm.getConfiguration(new Long(Long.parseLong(il_id[z])));
                ilm.disableImport(new Long(Long.parseLong(il_id[z])));
                // Only the first ImportedLogs row of the configuration is deleted, and the update
                // call saves that deletion.
                dobj.deleteRow(dobj.getFirstRow("ImportedLogs"));
                DataAccess.update(dobj);
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.deleteLogEntries", null, "webclient.audit.fwa.deletefileImportEntry", 3, fileName);
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("import_logs_delete");
            String dataJson = jsonUtil.keyMessToJSON("message", "successfully deleted.");
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< deleteImportedFiles >>>> Exception occurred while deleting the imported files for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while deleting imported files");
		}
	}
	
	
	/* Get Protocol popup details */
	public void getProtocolPopupDetails(FWAApiRequestParams params,  HttpServletRequest request, HttpServletResponse response) {
		// Builds the details popup for one import, keyed by localized column labels. FTP and SFTP
		// imports show remote host, user, protocol and directory, and other imports show client
		// and log type.
		HashMap popupData = new HashMap();

		HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
		String protocol = (String)requestParams.get("protocol");
		String id = (String)requestParams.get("imp_id");
		try {
			SelectQueryImpl query = new SelectQueryImpl(new Table("ImportedLogs"));
            query.addSelectColumn(new Column("ImportedLogs", "*"));
            Criteria crt = new Criteria(new Column("ImportedLogs", "IL_ID"), new Long(id), QueryConstants.EQUAL);
            query.setCriteria(crt);
            DataObject doo = DataAccess.get(query);
            if(! doo.isEmpty()) {
        		Row r = doo.getFirstRow("ImportedLogs");
                String fileName = (String)r.get("FILE_NAME");
            	Long logcount = (Long)r.get("RECORDS");
            	if(logcount == null){
            		logcount = 0L;
            	}
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col1"), fileName+"<br>( "+logcount+" records)");
            	// Protocol comes from the request, not the row, so the client picks which layout
            	// it gets.
            	if("FTP".equals(protocol) || "SFTP".equals(protocol)){
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col2"), (String)r.get("REMOTE_HOSTNAME"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col3"), (String)r.get("REMOTE_USERNAME"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col11"), (String)r.get("PROTOCOL"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col4"), (String)r.get("REMOTE_DIR"));
            	} else {
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col9"), (String)r.get("REMOTE_CLIENT"));
            		popupData.put(bundle.getString("ImportLog.RemoteInfo.Col10"), (String)r.get("LOG_TYPE"));
            	}
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col5"), (Long)r.get("TIME_INTERVAL"));
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col6"), (Object)r.get("LAST_MODIFIED_TIME"));
            	popupData.put(bundle.getString("ImportLog.RemoteInfo.Col7"), (String)r.get("RECORD_MARKER"));
        	}
            JSONObject dataJson = jsonUtil.mapToJSONObject(popupData);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getProtocolPopupDetails >>>> Exception occurred while getting Protocol popup details for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while fetching Protocol popup details");
		}
	}
	
	
	/* Get Local import options */
	public void getLocalImportOptions(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		// Directory and scheduled imports ("all") are offered only to clients on one of this
		// server's own addresses, or when EnableDirImport or isDemo is set. Other clients get
		// "file" only.
		try {
			boolean isLocal = false;
			HashMap localDet = new HashMap();
			String impOption = "file";
			String hostName = request.getRemoteHost();
			isLocal = isLocalHost(hostName);
			// Only whether the properties exist is checked, not their values.
			if(isLocal || (System.getProperty("EnableDirImport") != null) || (System.getProperty("isDemo") !=null)) {
				impOption = "all";
			}
			localDet.put("importOptions", impOption);
			localDet.put("hostName", hostName);
			JSONObject dataJson = jsonUtil.mapToJSONObject(localDet);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getLocalImportOptions >>>> Exception occurred while getting local import options for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while getting local import options");
		}
	}
	
	
	/* Get newly added file patterns */
	public void getImportLogNewFilePatternList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		// Sends the file patterns FwUtil reports as newly added.
		try {
			List newPatterns = FwUtil.getImportNewPatternList();
			JSONArray dataJson = jsonUtil.listToJSONArray(newPatterns);
            params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< getImportLogNewFilePatterList >>>> Exception occurred while getting import file pattern for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while getting import file patterns");
		}
	}
	
	
	/**
	 * True when hostName exactly equals one of this machine's interface addresses. An IPv6 zone
	 * suffix is removed first, so "fe80::1%eth0" compares as "fe80::1". A host name, as opposed to
	 * an address, never matches.
	 */
	private boolean isLocalHost(String hostName) throws Exception {
		Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
		while (nics.hasMoreElements()) {
			Enumeration<InetAddress> addrs = nics.nextElement().getInetAddresses();
			while (addrs.hasMoreElements()) {
				String ipAdd = addrs.nextElement().getHostAddress();
				// indexOf("%") > 0 leaves a string that starts with '%' unchanged.
				if (ipAdd.indexOf("%") > 0) {
					ipAdd = ipAdd.substring(0, ipAdd.indexOf("%"));
				}
				if (ipAdd.equals(hostName)) {
					return true;
				}
			}
		}
		return false;
	}

	/* Import local files */
	public void handleLocalHostImport(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
		// Imports from the server's own disk: a directory tree, uploaded files, or a scheduled
		// file. A client connecting from one of the server's own addresses is recorded as the IPv4
		// loopback address.
		String fileName = "";
		try {
			HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
			
			Hashtable myMap = new Hashtable();
			myMap.putAll(requestParams);
			String hostName = request.getRemoteHost();
			// The skip flag is checked only before each interface's address loop, so the remaining
			// addresses of the matching interface are still compared.
			java.util.Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
			boolean skip = false;
			while (nics.hasMoreElements()) {
				NetworkInterface nic = (NetworkInterface) nics.nextElement();
				java.util.Enumeration<InetAddress> addrs = nic.getInetAddresses();
				if(skip) {
					break;
				}
				while (addrs.hasMoreElements()) {
					InetAddress addr = (InetAddress) addrs.nextElement();
					// Unlike isLocalHost, this comparison does not strip IPv6 zone suffixes.
					if(hostName.equals(addr.getHostAddress())){
						hostName=InetAddress.getByAddress(ipv4Arr).getHostAddress();
						skip = true;
					}
				}
			}
			myMap.put("REMOTE_CLIENT", hostName);
			// Uploaded files are moved into server/tmp under server.dir, and the folder is created
			// if missing.
			String localLocation = System.getProperty("server.dir")+File.separator+"server"+File.separator+"tmp";
			File saveDir = new File(localLocation);
			if(!saveDir.exists()){
				saveDir.mkdir();
			}
			String importType = (String)myMap.get("importType");
			
			String fileLocation;
			if("dir".equals(importType)){
				// Directory import repeats the same local-client check as getLocalImportOptions,
				// because the path read is on the server.
				if(!isLocalHost(request.getRemoteHost()) && System.getProperty("EnableDirImport") == null && System.getProperty("isDemo") == null) {
					APIError.sendResponse(request, response, 0,"Directory import is allowed only from the server host.");
					return;
				}
				String completePath = (String)myMap.get("dirName");
				File temp = new File(completePath);
				if(temp.isDirectory()){
					localfolderImport(temp, myMap);
				} else {
					LOGGER.log(Level.INFO,"ImportLogAction: Directory path {0} is invalid.", completePath);
					APIError.sendResponse(request, response, 0,"Please provide the valid directory path.");
					return;
				}
			} else if("file".equals(importType)){
				// Each upload is moved into the temp folder. With several files, the map keeps the
				// last file's name, location and size, and one importLog call follows.
				if(request.getAttribute("MULTIPART_FORM_REQUEST") != null){
					ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>)request.getAttribute("MULTIPART_FORM_REQUEST");
					for (UploadedFileItem uploadedFileItem : filesList) {
						fileName = uploadedFileItem.getFileName();
						File srcFile = uploadedFileItem.getUploadedFile();
						fileLocation = localLocation + File.separator + srcFile.getName();
						myMap.put("FILE_NAME", fileName);
						myMap.put("LOCATION", fileLocation);
						myMap.put("IS_LOCAL_FILE", true);
						// REPLACE_EXISTING lets a new upload with the same stored name overwrite
						// the old one.
						Files.move(Paths.get(srcFile.getPath()), Paths.get(fileLocation), StandardCopyOption.REPLACE_EXISTING);
						File file = new File(fileLocation);
						myMap.put("SIZE_IN_BYTES", file.length());
					}
				}
				// Learning for the client host is reset before import, so the log format is
				// learned again from the imported data.
				FAServerUtil.doRemoveLearning(hostName);
				updateParams(myMap);
				LOGGER.log(Level.FINER, "ImportLogAction: Local File Import Hashtable parameters<->{0}", myMap);
				ImportLogManager.getInstance().importLog(myMap);
			} else if("schedule".equals(importType)){
				// A failing scheduled import is only printed, and the reply still reports success.
				FAServerUtil.doRemoveLearning(hostName);
				try {
					myMap.put("FILE_NAME", myMap.get("schFile"));
					if(myMap.get("scheduleTime") != null){
						myMap.put("TIME_INTERVAL", myMap.get("scheduleTime"));
					}
					myMap.put("LOCATION", myMap.get("schFile"));
					updateParams(myMap);
					LOGGER.log(Level.FINER, "ImportLogAction: Local Schedule Import Hashtable parameters<->{0}", myMap);
					ImportLogManager.getInstance().importLog(myMap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.import.local.success"));
			FWAAudit.getInstance().putAudit("webclient.audit.fwa.importLogs", null, "webclient.audit.fwa.fileImport", 3, fileName);
			FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("import_logs_action");
			params.resp.sendResponse(response, dataJson);
		} catch (Exception ee) {
			LOGGER.log(Level.INFO, "<<<< handleLocalHostImport >>>> Exception occurred while schedule local import for OPM ######");
			ee.printStackTrace();
			APIError.sendResponse(request, response, 0, "Problem while local import action");
		}
	}





    /**
     * Imports logs over FTP or SFTP: either one remote file or every file under a remote
     * directory. Each file is a separate import task built from a copy of the request parameters.
     */
    public void handleRemoteHostImport(FWAApiRequestParams params, HttpServletRequest request,
            HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String logType = (String) requestParams.get("logtype");
            String importType = (String) requestParams.get("importType");
            Hashtable myMap = new Hashtable();
            // A client on the IPv6 loopback address is recorded as the IPv4 loopback address, as
            // in handleLocalHostImport.
            String hostName = request.getRemoteHost();
            // Report the IPv6 loopback address as the IPv4 loopback address
            String ipv6 = InetAddress.getByAddress(ipv6Arr).getHostAddress();
            if (ipv6.equals(hostName)) {
                hostName = InetAddress.getByAddress(ipv4Arr).getHostAddress();
            }
            myMap.put("REMOTE_CLIENT", hostName);
            // putAll runs after REMOTE_CLIENT is set, so a request parameter with that name would
            // replace the detected host.
            myMap.putAll(requestParams);
            if ("file".equals(importType)) {
                FAServerUtil.doRemoveLearning(hostName);
                updateParams(myMap);
                // The logged copy has both password keys removed, and the original map, with the
                // password, goes to importLog.
                Hashtable logMap = (Hashtable) myMap.clone();
                logMap.remove("remotepasswd");
                logMap.remove("REMOTE_PASSWORD");
                LOGGER.log(Level.FINER, "ImportLogAction: Local File Import Hashtable parameters<->{0}", logMap);
                ImportLogManager.getInstance().importLog(myMap);
            } else if ("dir".equals(importType)) {
                // The directory branch fills the same keys updateParams sets for remote files,
                // because per-file maps are cloned from this map.
                String remoteHost = (String) myMap.get("remotehostName");
                String userName = (String) myMap.get("remoteuserName");
                String password = (String) myMap.get("remotepasswd");
                String protocol = (String) myMap.get("protocol");
                int ftpPort = Integer.parseInt((String) myMap.get("ftpPort"));
                FAServerUtil.doRemoveLearning(remoteHost);
                myMap.put("LOG_TYPE", myMap.get("logtype"));
                myMap.put("IMPORTED_TIME", new Long(System.currentTimeMillis()));
                myMap.put("REMOTE_HOSTNAME", remoteHost);
                myMap.put("REMOTE_USERNAME", userName);
                myMap.put("REMOTE_PASSWORD", password);
                myMap.put("PROTOCOL", protocol);
                myMap.put("FTPPORT", myMap.get("ftpPort"));
                myMap.put("TIME_INTERVAL", myMap.get("remoteTime"));
                // remoteTime must be numeric. A positive value means a recurring schedule, whose
                // start gap is worked out first.
                if (Long.parseLong((String) myMap.get("TIME_INTERVAL")) > 0) {
                    FAServerUtil.calculateTimeGap(myMap);
                }
                LOGGER.log(Level.WARNING, "ImportLogAction time to start--" + myMap.get("timeTostartHour") + " mins-" + myMap.get("timeTostartMins"));
                String remoteURL = (String) myMap.get("remotedirlocation");
                // Strips the "user@host" prefix from the remote URL to get the directory path, or
                // null when the host is not in it.
                String selectedDir = getSelectedRemoteDirectory(remoteURL, remoteHost);
                // The FTP client is quit only after a normal walk. importFTPFilesOneByOne catches
                // its own errors, so that is the usual path.
                if (protocol.equals("FTP")) {
                    FTPClient ftpClient = null;
                    ftpClient = FTPUtil.getFTPClient(remoteHost, userName, password, false, ftpPort);
                    importFTPFilesOneByOne(selectedDir, myMap, remoteURL, ftpClient);
                    if (ftpClient != null && ftpClient.connected()) {
                        ftpClient.quit();
                    }
                } else if (protocol.equals("SFTP")) {
                    // The SFTP walk rethrows errors, so quit is in a finally block to close the
                    // session either way.
                    SftpClient sftpClient = SFTPUtil.getSFTPClient(remoteHost, userName, password, false, ftpPort);
                    try {
                        importSFTPFilesOneByOne(selectedDir, myMap, remoteURL, sftpClient);
                    } finally {
                        if (sftpClient != null) {
                            sftpClient.quit();
                        }
                    }
                }
            }
            String dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString("webclient.fwa.import.remote.success"));
            params.resp.sendResponse(response, dataJson);

        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< handleRemoteHostImport >>>> Exception occurred while doing remote import for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while doing remote import action");
        }
    }


    /**
     * Lists one remote directory for the file picker: its entries split into folders and files,
     * the parent link, and the URL of the current directory. Connection failures reply with a
     * message rather than an error.
     */
    public void getRemoteFilesAndDirectories(FWAApiRequestParams params, HttpServletRequest request,
            HttpServletResponse response) {
        HashMap dirFileMap = new HashMap();
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String serverName = (String) requestParams.get("sn");
            String userName = (String) requestParams.get("un");
            String userPassword = (String) requestParams.get("pw");
            // dir is decoded from the raw query string instead of the request parameter map.
            String nextDir = getDecodedString(request, "dir");
            String protocol = (String) requestParams.get("pro"); // FTP or SFTP
            int port = Integer.parseInt((String) requestParams.get("port")); // Port number associate with protocol
            String pwd = null;
            // An empty dir means the login directory.
            if ("".equalsIgnoreCase(nextDir)) {
                nextDir = null;
            }
            HashMap parentDirLinkMap = new HashMap();
            List dirList = new ArrayList();
            List fileList = new ArrayList();
            parentDirLinkMap.put("sn", serverName);
            parentDirLinkMap.put("un", userName);
            parentDirLinkMap.put("pw", userPassword);
            parentDirLinkMap.put("pro", protocol);
            parentDirLinkMap.put("port", port);
            if (protocol.equals("FTP")) {
                FTPClient fC = null;
                try {
                    fC = FTPUtil.getFTPClient(serverName, userName, userPassword, false, port);
                    if (fC == null) {
                        String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                        params.resp.sendResponse(response, dataJson);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                    params.resp.sendResponse(response, dataJson);
                    return;
                }
                // The client is asked for the listing first and then for its current directory,
                // which is reported as worKdir.
                FTPFile[] list = FTPUtil.getList(nextDir, fC);
                pwd = fC.pwd();
                String parentDir = FTPUtil.getParentDir(pwd, fC);
                parentDirLinkMap.put("dir", parentDir);
                parentDirLinkMap.put("worKdir", pwd);
                dirFileMap.put("parentDir", parentDirLinkMap);
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        if (list[i].isDir()) {
                            String dirName = list[i].getName();
                            // Folder names are URL-encoded because the client sends them back as
                            // the next dir value, and getDecodedString decodes them there.
                            String encoded = URLEncoder.encode(dirName, "UTF-8");
                            dirList.add(encoded);
                        } else {
                            fileList.add(list[i].getName());
                        }
                    }
                }
                dirFileMap.put("dirList", dirList);
                dirFileMap.put("fileList", fileList);
                if (fC.connected()) {
                    fC.quit();
                }
            } else if (protocol.equals("SFTP")) {
                SftpClient sC = null;
                try {
                    sC = SFTPUtil.getSFTPClient(serverName, userName, userPassword, false, port);
                    if (sC == null) {

                        String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                        params.resp.sendResponse(response, dataJson);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    String dataJson = FwJsonUtil.keyMessToJSON("message", "Unable to connect the server " + serverName);
                    params.resp.sendResponse(response, dataJson);
                    return;
                }

                SftpFile[] slist = SFTPUtil.getList(nextDir, sC);
                pwd = sC.pwd();
                String parentDir = SFTPUtil.getParentDir(pwd, sC);
                // When the utility returns the current directory as its own parent, the parent is
                // rebuilt from the path up to its last '/' with a leading "/".
                if (parentDir.equals(pwd)) {
                    int index = pwd.lastIndexOf("/");
                    parentDir = "/" + pwd.substring(0, index);
                }
                parentDirLinkMap.put("dir", parentDir);
                parentDirLinkMap.put("worKdir", pwd);
                dirFileMap.put("parentDir", parentDirLinkMap);
                if (slist != null) {
                    for (int i = 0; i < slist.length; i++) {
                        if (slist[i].isDirectory()) {
                            String dirName = slist[i].getFilename();
                            String encoded = URLEncoder.encode(dirName, "UTF-8");
                            dirList.add(encoded);
                        } else {
                            fileList.add(slist[i].getFilename());
                        }
                    }
                }
                dirFileMap.put("dirList", dirList);
                dirFileMap.put("fileList", fileList);
                sC.quit();
            }
            String selFileVal = "ftp://" + userName + "@" + serverName + pwd;
            if (!pwd.equals("/")) {
                selFileVal = selFileVal + "/";
            }
            dirFileMap.put("selectedFileDir", selFileVal);

            JSONObject dataJson = FwJsonUtil.mapToJSONObject(dirFileMap);
            params.resp.sendResponse(response, dataJson);
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getRemoteFilesAndDirectories >>>> Exception occurred while getting remote files and dir for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while getting remote files and directories");
        }
    }

    /**
     * Returns the URL-decoded value of the first-matching-prefix parameter in the raw query
     * string, or "". For example "dir=%2Fvar%2Flog" gives "/var/log".
     */
    private String getDecodedString(HttpServletRequest request, String paramName) {
        String queryStr = request.getQueryString();
        String outputString = "";
        if (queryStr != null) {
            String[] params = queryStr.split("&");
            for (int i = 0; i < params.length; i++) {
                // startsWith also matches longer names such as "dirX", and a later match
                // overwrites an earlier one.
                if (params[i].startsWith(paramName)) {
                    try {
                        String[] paramValue = params[i].split("=");
                        // A value containing '=' splits into more than two parts and is ignored.
                        if (paramValue.length == 2) {
                            outputString = URLDecoder.decode(paramValue[1], "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return outputString;
    }

    /**
     * Fills the import keys from the raw form fields. Local imports get size, splitter and pattern
     * handling and the HTTP protocol. Remote imports copy host, credentials, port and schedule and
     * split the file location into directory and name.
     */
    private void updateParams(Hashtable myMap) throws Exception {
        myMap.put("LOG_TYPE", myMap.get("logtype"));
        myMap.put("IMPORTED_TIME", new Long(System.currentTimeMillis()));
        // LOG_TYPE was just copied from logtype, so this case-insensitive "local" test sees the
        // plain type before any pattern is appended.
        if ("local".equalsIgnoreCase((String) myMap.get("LOG_TYPE"))) {
            long sizeInBytes = 0L;
            String directory = (String) myMap.get("dirName");
            // Uploaded files already carry their size. Otherwise FILE_NAME is treated as a path on
            // disk, which updateHashLocaldir sets to the full path.
            if (myMap.get("IS_LOCAL_FILE") != null && (Boolean) myMap.get("IS_LOCAL_FILE")) {
                sizeInBytes = (Long) myMap.get("SIZE_IN_BYTES");
            } else if (myMap.get("FILE_NAME") != null && !"".equals(myMap.get("FILE_NAME"))) {
                try {
                    File file = new File((String) myMap.get("FILE_NAME"));
                    sizeInBytes = file.length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 1024 × 1024 × 1024 fits in an int and the final 2L makes the product a long:
            // 2,147,483,648 bytes. Files above that get RUN_SPLITTER.
            if (sizeInBytes > 1024 * 1024 * 1024 * 2L) {
                myMap.put("RUN_SPLITTER", "true");
            }
            String size = getFileSize(sizeInBytes);
            myMap.put("SIZE", size);
            // With a dynamic pattern, LOG_TYPE becomes the type plus '!' plus the pattern, for
            // example "local!fw*.log".
            String dynamicLocalFileSelected = (String) myMap.get("patternCombo");
            if ("true".equals(dynamicLocalFileSelected)
                    || "on".equals(dynamicLocalFileSelected)) {
                String filePattern = (String) myMap.get("filePattern");
                if (filePattern != null && !"".equals(filePattern)) {
                    String localLogType = (String) myMap.get("LOG_TYPE");
                    localLogType = localLogType + "!" + filePattern;
                    myMap.put("LOG_TYPE", localLogType);
                }
            }
            // A local TIME_INTERVAL must be numeric when present. A positive interval makes
            // calculateTimeGap set the schedule start.
            if (myMap.get("TIME_INTERVAL") != null && Long.parseLong((String) myMap.get("TIME_INTERVAL")) > 0) {
                FAServerUtil.calculateTimeGap(myMap);
            }
            updateStartTime(myMap);
            myMap.put("PROTOCOL", "HTTP");
        } else {// remote
            // Remote imports need remoteTime to be numeric, because it is parsed without a null
            // check.
            String host = (String) myMap.get("remotehostName");
            myMap.put("REMOTE_HOSTNAME", host);
            myMap.put("REMOTE_USERNAME", myMap.get("remoteuserName"));
            myMap.put("REMOTE_PASSWORD", myMap.get("remotepasswd"));
            myMap.put("PROTOCOL", myMap.get("protocol"));
            myMap.put("FTPPORT", myMap.get("ftpPort"));
            myMap.put("TIME_INTERVAL", myMap.get("remoteTime"));
            // A positive interval makes calculateTimeGap set the schedule start.
            if (Long.parseLong((String) myMap.get("TIME_INTERVAL")) > 0) {
                FAServerUtil.calculateTimeGap(myMap);
            }
            String dynamicFileSelected = (String) myMap.get("dynamic");
            if ("true".equals(dynamicFileSelected)) {
                String pattern = (String) myMap.get("pattern");
                if (pattern != null && !"".equals(pattern)) {
                    String logType = (String) myMap.get("LOG_TYPE");
                    logType = logType + "!" + pattern;
                    myMap.put("LOG_TYPE", logType);
                }
            }
            updateStartTime(myMap);
            String location = (String) myMap.get("remotefilelocation");
            // Splits the remote file location into REMOTE_DIR and FILE_NAME. "remoteFile" keeps
            // the other keys as they are.
            updateHashParams(myMap, host, location, "remoteFile");
        }
    }

    /**
     * Formats a byte count with two decimals truncated. For example 600000 bytes gives "0.57 MB",
     * 2048 gives "2.0 KB" and 500 gives "500 Bytes".
     */
    private String getFileSize(long sizeInBytes) {
        String fileSize = null;
        // Sizes above 512 KB are shown in MB, so 600 KB reads as 0.57 MB, not 600 KB.
        if (sizeInBytes > 512 * 1024) {
            fileSize = (((sizeInBytes * 100) / (1024 * 1024)) / 100.0f) + " MB";
        } else if (sizeInBytes > 1024) {
            fileSize = (((sizeInBytes * 100) / 1024) / 100.0f) + " KB";
        } else {
            fileSize = sizeInBytes + " Bytes";
        }
        return fileSize;
    }


    /**
     * Sets LOCATION, FILE_NAME and REMOTE_DIR from a "user@host/path" URL. With "remoteDIR" it
     * also clears the per-file keys first, so each task cloned from the directory map starts
     * clean.
     */
    private void updateHashParams(Hashtable myMap, String remoteHost, String fileLocation, String fileORdir) {
        // The reset also forces LOG_TYPE and logtype to "remote", dropping any pattern suffix the
        // base map carried.
        if (fileORdir.equals("remoteDIR")) {
            myMap.remove("remotefilelocation");
            myMap.remove("LOCATION");
            myMap.remove("FILE_NAME");
            myMap.remove("REMOTE_DIR");
            myMap.remove("LOG_TYPE");
            myMap.remove("logtype");
            myMap.remove("IL_ID");
            myMap.put("remotefilelocation", fileLocation);
            myMap.put("LOG_TYPE", "remote");
            myMap.put("logtype", "remote");
        }
        int index = -1;
        LOGGER.log(Level.FINER, "ImportLogAction1:{0}", fileLocation);
        index = fileLocation.indexOf("@" + remoteHost);
        if (index > 0) {
            fileLocation = fileLocation.substring(index + remoteHost.length() + 1);
        } else {
            LOGGER.log(Level.FINER, "ImportLogAction:  FileLocation not mentioned...");
        }
        LOGGER.log(Level.FINER, "ImportLogAction2:{0}", fileLocation);

        index = fileLocation.indexOf("@" + remoteHost);
        myMap.put("LOCATION", fileLocation);
        index = -1;
        // The last '/' or, failing that, the last '\' splits the name from the directory.
        // "/logs/a.log" gives FILE_NAME "a.log" and REMOTE_DIR "/logs/".
        if ((index = fileLocation.lastIndexOf("/")) < 0) {
            if ((index = fileLocation.lastIndexOf("\\")) < 0) {
                LOGGER.log(Level.FINER, "ImportLogAction: No file mentioned...");
            } else {
                myMap.put("FILE_NAME", fileLocation.substring(index + 1));
                myMap.put("REMOTE_DIR", fileLocation.substring(0, index + 1));
            }
        } else {
            myMap.put("FILE_NAME", fileLocation.substring(index + 1));
            myMap.put("REMOTE_DIR", fileLocation.substring(0, index + 1));
        }
    }

    private String getSelectedRemoteDirectory(String ftpURL, String remoteHost) {
        String selectedDIR = null;
        int index = -1;
        index = ftpURL.indexOf("@" + remoteHost);
        if (index > 0) {
            selectedDIR = ftpURL.substring(index + remoteHost.length() + 1);
        } else {
            LOGGER.log(Level.FINER, "ImportLogAction:fileLocation file mentioned...");
        }
        return selectedDIR;
    }

    /**
     * Walks the directory tree depth first over one FTP session and queues one import per file.
     * Each file gets its own copy of the base map, and any error ends the walk at that level
     * without being rethrown.
     */
    private void importFTPFilesOneByOne(String selectedDir, Hashtable myMap,
            String remoteFTPURL, FTPClient ftpClient) {
        try {
            String remoteHost = (String) myMap.get("remotehostName");
            FTPFile[] dirList = FTPUtil.getList(selectedDir, ftpClient);
            if (dirList != null) {
                for (int i = 0; i < dirList.length; i++) {
                    String childName = dirList[i].getName();
                    if (!dirList[i].isDir()) {
                        String remoteFileLocation = remoteFTPURL + childName;
                        // The base map is cloned per file so that updateHashParams's per-file keys
                        // never leak into the next file or into a subdirectory.
                        Hashtable mapForTask = (Hashtable) myMap.clone();
                        updateHashParams(mapForTask, remoteHost, remoteFileLocation, "remoteDIR");
                        Hashtable logMap = (Hashtable) mapForTask.clone();
                        logMap.remove("remotepasswd");
                        logMap.remove("REMOTE_PASSWORD");
                        LOGGER.log(Level.FINER, "ImportLogAction: Remote File Import [Directory] Hashtable Parameters<->{0}", logMap);
                        ImportLogManager.getInstance().importLog(mapForTask);
                    } else if (dirList[i].isDir()) {
                        String newDir = selectedDir;
                        String newFTPURL = remoteFTPURL;
                        // The child name and the separator already in the path are appended to
                        // both the directory and the URL, so they stay aligned.
                        if (newDir.lastIndexOf("/") >= 0) {
                            newDir = newDir + childName + "/";
                            newFTPURL = newFTPURL + childName + "/";
                        } else if (newDir.lastIndexOf("\\") > 0) {
                            newDir = newDir + childName + "\\";
                            newFTPURL = newFTPURL + childName + "\\";
                        }
                        // The original base map is passed down, not a per-file clone.
                        importFTPFilesOneByOne(newDir, myMap, newFTPURL, ftpClient);
                    }
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Same walk as the FTP version, but errors are rethrown so handleRemoteHostImport reports
     * failure. The directory listed is selectedDir without its trailing part.
     */
    private void importSFTPFilesOneByOne(String selectedDir, Hashtable myMap,
            String remoteSFTPURL, SftpClient sftpClient) {
        try {
            String dir = null;
            int index = -1;
            // For "/logs/" the listed path is "/logs". A path whose only separator is at index 0,
            // such as "/", leaves dir null.
            if ((index = selectedDir.lastIndexOf("/")) > 0) {
                dir = selectedDir.substring(0, index);
            } else if ((index = selectedDir.lastIndexOf("\\")) > 0) {
                dir = selectedDir.substring(0, index);
            }
            String remoteHost = (String) myMap.get("remotehostName");
            SftpFile[] dirList = SFTPUtil.getList(dir, sftpClient);
            if (dirList != null) {
                for (int i = 0; i < dirList.length; i++) {
                    String childFileName = dirList[i].getFilename();
                    if (!dirList[i].isDirectory()) {
                        String remoteFileLocation = remoteSFTPURL + childFileName;
                        Hashtable mapForTask = (Hashtable) myMap.clone();
                        updateHashParams(mapForTask, remoteHost, remoteFileLocation, "remoteDIR");
                        Hashtable logMap = (Hashtable) mapForTask.clone();
                        logMap.remove("remotepasswd");
                        logMap.remove("REMOTE_PASSWORD");
                        LOGGER.log(Level.FINER, "ImportLogAction: Remote File Import [Directory] Hashtable Parameters<->{0}", logMap);
                        ImportLogManager.getInstance().importLog(mapForTask);
                    } else if (dirList[i].isDirectory()) {
                        String newDir = selectedDir;
                        String newSFTPURL = remoteSFTPURL;
                        if (newDir.lastIndexOf("/") >= 0) {
                            newDir = newDir + childFileName + "/";
                            newSFTPURL = newSFTPURL + childFileName + "/";
                        } else if (newDir.lastIndexOf("\\") > 0) {
                            newDir = newDir + childFileName + "\\";
                            newSFTPURL = newSFTPURL + childFileName + "\\";
                        }
                        importSFTPFilesOneByOne(newDir, myMap, newSFTPURL, sftpClient);
                    }
                }
            }
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, "Exception while importing the Directory files", exp);
            // Wrapping keeps the cause, and the finally block in handleRemoteHostImport still
            // quits the session.
            throw new RuntimeException(exp);
        }
    }

    /**
     * When DELAY_TIME is set, the start-time code is appended once to LOG_TYPE after "!-". For
     * example "remote" with IMPORT_STIME "10" becomes "remote!-10", and a type already containing
     * "!-" is left as it is.
     */
    private void updateStartTime(Hashtable myMap) {
        if (myMap.get("DELAY_TIME") != null) {
            String timeType = (String) myMap.get("IMPORT_STIME");
            String type = (String) myMap.get("LOG_TYPE");
            if (type.indexOf("!-") > -1) {
            } else {
                timeType = type + "!-" + timeType;
                myMap.put("LOG_TYPE", timeType);
            }
        }
    }

    /**
     * Walks a local directory tree and queues one import per file. LOG_TYPE is forced to "local"
     * and the schedule interval comes from scheduleTime. Any error stops the walk and is only
     * printed.
     */
    private void localfolderImport(File temp, Hashtable myMap) {
        try {
            myMap.put("TIME_INTERVAL", myMap.get("scheduleTime"));
            String hostName = (String) myMap.get("REMOTE_CLIENT");
            myMap.put("LOG_TYPE", "local");
            if (temp.isDirectory()) {
                File[] listOfFiles = temp.listFiles();
                // listFiles returns null for an unreadable directory, and the length check then
                // throws into the catch.
                for (int i = 0; i < listOfFiles.length; i++) {
                    if (listOfFiles[i].isDirectory()) {
                        localfolderImport(listOfFiles[i], myMap);
                    } else if (listOfFiles[i].isFile()) {
                        FAServerUtil.doRemoveLearning(hostName);
                        myMap.put("NEWFILE_LOC", listOfFiles[i].getAbsolutePath());
                        updateHashLocaldir(myMap);
                        // updateParams runs on a clone, so size and pattern changes for one file
                        // do not carry over to the next. The shared map still gets each file's
                        // location keys.
                        Hashtable mapForTask1 = (Hashtable) myMap.clone();
                        updateParams(mapForTask1);
                        ImportLogManager.getInstance().importLog(mapForTask1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FILE_NAME is set to the full path, so updateParams can measure the file size from it.
     */
    private void updateHashLocaldir(Hashtable myMap) {
        int index = -1;
        myMap.remove("LOCATION");
        myMap.remove("IL_ID");
        myMap.remove("myFile");
        String newFileloc = (String) myMap.get("NEWFILE_LOC");
        myMap.put("LOCATION", newFileloc);
        myMap.put("FILE_NAME", newFileloc);
        myMap.put("myFile", newFileloc);
    }

    /**
     * Handlers for firewall settings: import and export of profiles, PDF password
     * settings, archive settings, the firewall simulator, and lookups of names
     * for various stored entities.
     */

    

    
    public void exportFirewallProfiles(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Export and import share one FwSettingsUtil call that reads action and type from the
        // request. A null result means success, and anything else is the error text sent back.
        String action = request.getParameter("action");
        String type = request.getParameter("type");

        // The response object is passed in as well, so the utility can write the exported data
        // itself.
        String error  = FwSettingsUtil.getInstance().importExportProf(action, request, response, type);            

        JSONObject ouputData = new JSONObject();
        // The type picks the audit keys and counter: "report" and "alert" have their own, and any
        // other type counts as protocol data.
        if (error == null) {
            ouputData.put("response","Profile "+ action +" completed Successfully");
            String operationID = "",description = "";
            if("report".equals(type)){
                operationID = "webclient.audit.fwa.reportOperations";  
                description = "webclient.audit.fwa.exportReport";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_export");
            } else if("alert".equals(type)){
                operationID = "webclient.audit.fwa.exportAlarmProfile";  
                description = "webclient.audit.fwa.exportAlert";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_export");
            } else {
                operationID = "webclient.audit.fwa.exportProtocolData";  
                description = "webclient.audit.fwa.exportProtocol";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_export");
            }
            FWAAudit.getInstance().putAudit(operationID, null, description, 3,null);
        }else{
            ouputData.put("response",error);
        }
        params.resp.sendResponse(response, ouputData);
    }
    
    /**
     * Same call as exportFirewallProfiles with the import action. On success the reply carries the
     * localized completion text for the type.
     */
    public void importFirewallProfiles(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String action = request.getParameter("action");
        String type = request.getParameter("type");

        String error  = FwSettingsUtil.getInstance().importExportProf(action, request, response, type);            

        JSONObject ouputData = new JSONObject();
        // An error text from the utility is sent as is, and no audit is written.
        if (error == null) {
            String operationID = "",description = "";
            if("report".equals(type)){
                ouputData.put("response",bundle.getString("ReportList.ImportCompleted"));
                operationID = "webclient.audit.fwa.reportOperations";  
                description = "webclient.audit.fwa.ImportReport";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("custom_report_import");
            } else if("alert".equals(type)){
                ouputData.put("response",bundle.getString("AlertList.ImportCompleted"));
                operationID = "webclient.audit.fwa.importAlarmProfile";   
                description = "webclient.audit.fwa.ImportAlert";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("alarm_profiles_import");
            } else {
                ouputData.put("response",bundle.getString("ProtocolList.ImportCompleted"));
                operationID = "webclient.audit.fwa.importProtocolData";
                description = "webclient.audit.fwa.ImportProtocol";
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("protocol_groups_import");
            }
            FWAAudit.getInstance().putAudit(operationID, null, description, 3,null);
        }else{
            ouputData.put("response",error);
        }
        params.resp.sendResponse(response, ouputData);
    }
    
    /**
     * Only Administrators get the PDF settings. This view drops the password, and
     * getPDFSecurityCode is the call that returns it.
     */
    public void getPDFSettings(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Object userId = fwaUtil.getUserId(request);
        JSONObject ouputData = null;
        if("Administrator".equals(fwaDBUtil.getUserRole(userId))) {//No I18N
            ouputData = getPDFSettings();
            // The password is removed before sending, so only type and pattern are shown.
            ouputData.remove("pwd");
            ouputData.put("status", "success");//No I18N
        } else {
            ouputData = new JSONObject();
            ouputData.put("status", "failure");//No I18N
            LOGGER.log(Level.INFO, "getPDFSettings : The user doesn't have the Administrator previledge");//No I18N
        }

        params.resp.sendResponse(response, ouputData);
    }
    
    /**
     * Returns the PDF settings including the password, to Administrators only, and audits each
     * reveal.
     */
    public void getPDFSecurityCode(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Object userId = fwaUtil.getUserId(request);
        JSONObject ouputData = null;
        if ("Administrator".equals(fwaDBUtil.getUserRole(userId))) {//No I18N
            ouputData = getPDFSettings();
            ouputData.put("status", "success");//No I18N
            // The reveal is audited so that every display of the password is recorded.
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.showPDFPassword", null, "webclient.audit.fwa.showPDFPassword",3,null); //No I18N
        } else {
            ouputData = new JSONObject();
            ouputData.put("status", "failure");//No I18N
            LOGGER.log(Level.INFO, "getPDFSecurityCode : The user doesn't have the Administrator previledge");//No I18N
        }

        params.resp.sendResponse(response, ouputData);
    }
    
    /**
     * Saves a new PDF password and type for Administrators and returns the stored settings,
     * password included.
     */
    public void updatePDFSettings(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONObject ouputData = new JSONObject();
        try {
            Object userId = fwaUtil.getUserId(request);
            if ("Administrator".equals(fwaDBUtil.getUserRole(userId))) {//No I18N
                HttpSession session = request.getSession();
                String userName = (String) session.getAttribute("userName");//No I18N
                String type = request.getParameter("type");//No I18N
                String pwd = request.getParameter("pwd");//No I18N
                Properties props = new Properties();
                // Properties rejects null values, so a missing type or pwd parameter, or no
                // userName in the session, throws and the reply reports failure.
                props.setProperty("TYPE", type);//No I18N
                props.setProperty("VALUE", pwd);//No I18N
                props.setProperty("CHANGED_BY", userName);//No I18N
                // FEATURE_ID "1" matches the id getPDFSettings reads with getChangeInfoData(1).
                props.setProperty("FEATURE_ID", "1");//No I18N
                ReportExporter.getInstance().addFWAChangeInfoData(props);
                ouputData = getPDFSettings();
                ouputData.put("status", "success");//No I18N
                FWAAudit.getInstance().putAudit("webclient.audit.fwa.updatePDFPassword",null,"webclient.audit.fwa.updatePDFPassword",1,null);//No I18N
            } else {
                ouputData = new JSONObject();
                ouputData.put("status", "failure");//No I18N
                LOGGER.log(Level.INFO, "updatePDFSettings : The user doesn't have the Administrator previledge");//No I18N
             }
        }catch(Exception ex){
        // The status is set on whatever object was being built, so a failure after the save can
        // still send settings with status failure.
        ouputData.put("status", "failure");//No I18N
        ex.printStackTrace();
        }
        
        params.resp.sendResponse(response, ouputData);
    }
    
    /**
     * Reads the stored PDF protection. For type "2" the value is a password, then '-', then a
     * pattern. For example "abc-dd-MM-yyyy" gives pwd "abc" and pattern "dd-MM-yyyy". Any other
     * type sends the value as the password.
     */
    public JSONObject getPDFSettings() throws Exception {
        JSONObject ouputData = new JSONObject();
        Properties props = ReportExporter.getInstance().getChangeInfoData(new Integer(1));
        if(!props.isEmpty()) {
            String pdfPwd = props.getProperty("value");//No I18N
            String type = props.getProperty("type");//No I18N
            ouputData.put("type", type);//No I18N
            // The first dash-separated part is the password, and the rest are joined back with '-'
            // to form the pattern.
            if("2".equals(type)) {//No I18N
                String[] dataAry = pdfPwd.split("-");//No I18N
                String pattrn = "";//No I18N
                String pwd = "";//No I18N
                for(int i=0; i< dataAry.length; i++){
                    if(i==0) {
                        pwd = dataAry[i];
                    } else if("".equals(pattrn)) {//No I18N
                        pattrn = dataAry[i];
                    } else {
                        pattrn += "-"+dataAry[i];//No I18N
                    }
                }
                ouputData.put("pwd", pwd);//No I18N
                ouputData.put("pattern", pattrn);//No I18N
            } else {
                ouputData.put("pwd", pdfPwd);//No I18N
            }
        }
        return ouputData;
    }
    
    /**
     * Returns the collector's server name, or null when the id is unknown or the query fails.
     */
    public String getFASyslogServerName(Long sys_id){

        String serverName =null;
        try{
            Criteria crit = new Criteria(new Column("SyslogCollectors", "SYSLOGCOLLECTOR_ID"), sys_id, QueryConstants.EQUAL);//No I18N
            DataObject dobj = DataAccess.get("SyslogCollectors", crit); //No I18N
            if(!dobj.isEmpty()){
                Row row = dobj.getFirstRow("SyslogCollectors"); //No I18N
                serverName = (String)row.get("SYSLOGSERVERNAME");//No I18N
            }
        
        }catch(Exception ex){
        
        ex.printStackTrace();
        }
    return serverName;
    
    }
    
    /**
     * Returns the names of the given rules in the order the DataObject returns them, not the input
     * order. A non-numeric id gives an empty list.
     */
    public ArrayList getExcludeCritName(String[] critId){
        ArrayList critNameList = new ArrayList();
        try{
             Long[] critArry = new Long[critId.length];
            for(int i=0;i<critId.length; i++){
                critArry[i] = new Long(critId[i]);
            }
            // One IN query fetches all the names at once.
            Criteria crit = new Criteria(new Column("ExcludeRule", "CRIT_ID"), critArry, QueryConstants.IN);//No I18N
            DataObject dobj = DataAccess.get("ExcludeRule",crit); //No I18N
            if(!dobj.isEmpty()){
                Iterator iter = dobj.getRows("ExcludeRule"); //No I18N
                while(iter.hasNext()) {
                    Row row = (Row) iter.next();
                    String critName = (String)row.get("CRITERIA_NAME");//No I18N
                    critNameList.add(critName);
                }
            }
        }catch(Exception ex){
        
            ex.printStackTrace();
        }
        return critNameList;
    }
    
    /**
     * Returns the RESOURCENAME of every resource linked to the alert, always through the resource
     * mapping table.
     */
    public ArrayList getAvailabilityAlertResources(Long id)
    {
    ArrayList resList = new ArrayList();
   
    try{
       SelectQuery query = new SelectQueryImpl(new Table("FWAvailabilityAlert")); //No I18N
       query.addJoin(new Join("FWAvailabilityAlert", "FWAAToResources", new String[] {"FAA_ID"}, new String[] {"FAA_ID"}, Join.INNER_JOIN)); //No I18N
       query.addJoin(new Join("FWAAToResources", "Resources", new String[] {"RID" }, new String[] { "RESOURCEID" }, Join.INNER_JOIN)); //No I18N
        Criteria crit = new Criteria(new Column("FWAAToResources", "FAA_ID"), id, QueryConstants.EQUAL); //No I18N
        query.setCriteria(crit);
        query.addSelectColumn(new Column("Resources","*")); //No I18N
        
        DataObject dobj = DataAccess.get(query);
        if(!dobj.isEmpty()){
            Iterator iter = dobj.getRows("Resources"); //No I18N
            while(iter.hasNext()) {
                Row row = (Row) iter.next();
                String resName = (String)row.get("RESOURCENAME");//No I18N
                resList.add(resName);
            }
        }
    }
    catch(Exception ex)
    {
    ex.printStackTrace();
    }
    return resList;
    }
    
    /**
     * Returns "" when the import id is unknown or the query fails.
     */
    public String getImportFileName(Long id)
    {
    String fileName = "";
    try{
        Criteria crit = new Criteria(new Column("ImportedLogs", "IL_ID"),id, QueryConstants.EQUAL);//No I18N
        DataObject dobj = DataAccess.get("ImportedLogs", crit); //No I18N
        if(!dobj.isEmpty()){
            Row row = dobj.getFirstRow("ImportedLogs"); //No I18N
            fileName = (String)row.get("FILE_NAME");//No I18N
        
            
        }
    }
    catch(Exception ex)
    {
    ex.printStackTrace();
    }
    return fileName;    
    }
    
    /**
     * Returns "" when the report id is unknown or the query fails.
     */
    public String getProfileName(Long reportId){
    
    String profileName = "";
    try{
        Criteria crit = new Criteria(new Column("ReportConfig", "REPORTID"), reportId, QueryConstants.EQUAL);//No I18N
        DataObject dobj = DataAccess.get("ReportConfig",crit); //No I18N
        if(!dobj.isEmpty()) {
            Row row = dobj.getFirstRow("ReportConfig"); //No I18N
            profileName  = (String)row.get("PROFILENAME");//No I18N
        }
    }
    catch(Exception ex){
    
    ex.printStackTrace();
    }
    return profileName;
    
    }
    
    /**
     * Returns "" when the DNS id is unknown or the query fails.
     */
    public String getDNSName(Long dnsid)
    {
    
    String dnsName = "";
    try{
        Criteria crit = new Criteria(new Column("ManualDNSMapping", "DNSID"), dnsid, QueryConstants.EQUAL);//No I18N
        DataObject dobj = DataAccess.get("ManualDNSMapping", crit); //No I18N
        if(!dobj.isEmpty()){
            Row row = dobj.getFirstRow("ManualDNSMapping"); //No I18N
            dnsName = (String)row.get("DNSNAME");//No I18N
            
         }
    }
    catch(Exception ex){
    ex.printStackTrace();
    }
    
    return dnsName;
    }
    
    /**
     * Returns the SERVERNAME of each AD entry whose AD_ID is in the given list, which is passed as
     * strings.
     */
    public ArrayList getADServername(String[] ids)
    {
         ArrayList adServerNameList = new ArrayList();
        
    try{
        
        // The ids stay strings in the IN criteria, as they came from the comma split.
        Criteria crit = new Criteria(new Column("ActiveDirectoryInfo", "AD_ID"), ids, QueryConstants.IN);//No I18N
        DataObject dobj = DataAccess.get("ActiveDirectoryInfo",crit); //No I18N
        if(!dobj.isEmpty()){
            Iterator iter = dobj.getRows("ActiveDirectoryInfo"); //No I18N
            while(iter.hasNext()) {
                Row row = (Row) iter.next();
                String resName = (String) row.get("SERVERNAME");//No I18N
                adServerNameList.add(resName);
                
            }
            
        }
    }
    catch(Exception ex){
    ex.printStackTrace();
    }
    return adServerNameList;
    }
    
    /**
     * Applies encryption and time-stamping from the two parameters. Boolean.valueOf treats a
     * missing value as false. On failure the reply carries an empty message.
     */
    public void updateArchiveSettingValues(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String statusMess= "webclient.fwa.changes.updated";
        String temp  = request.getParameter("archiveEncryption");
        String dataJson = "";

        try {
            // Encryption is applied first, so a time-stamping failure leaves the encryption change
            // in place.
            FirewallConstants.enableEncryption(Boolean.valueOf(temp));
            temp  = request.getParameter("timeStamping");

            FirewallConstants.enableTimeStamping(Boolean.valueOf(temp));
            dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString(statusMess)); //No I18n
        } catch (Exception ee) {
            dataJson = FwJsonUtil.keyMessToJSON("message", NmsUtil.GetString("")); //No I18n
            ee.printStackTrace();
        }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archive_encryption_update");    //No I18N
        params.resp.sendResponse(response, dataJson);
    }
    
    /**
     * Reports the simulator from its first stored row: vendor, source range split into start IP
     * and mask, and running state. With no row it reports disabled plus the available firewall
     * type. A failure writes no reply.
     */
    public void getSimulatorFWDetails(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            SelectQuery query = new SelectQueryImpl(new Table("FWSimulator")); //NO I18N
            query.addSelectColumn(new Column("FWSimulator", "*")); //No I18N
            DataObject resultDO = DataAccess.get(query); //Gets all the simulator rows
            HashMap toRetMap = new HashMap();
            List<HashMap> resList = new ArrayList();

            if (resultDO.isEmpty()) {
                toRetMap.put("isSimultorEnabled", "false"); //No I18N
                toRetMap.put("firewallType", FwSettingsUtil.getSimulatorFWType()); //No I18N
            } else {
                Row row = resultDO.getFirstRow("FWSimulator"); //No I18N
                toRetMap.put("vendorType", (String) row.get("VENDOR_TYPE")); //No I18N
                String[] srcRange = ((String) row.get("SRC_RANGE")).split(","); //No I18N
                toRetMap.put("startIp", srcRange[0]); //No I18N
                toRetMap.put("netMask", srcRange[1]); //No I18N
                boolean status = (Boolean) row.get("STATUS"); //No I18N
                String simStatus = status ? "Started" : "Stopped"; //No I18N
                toRetMap.put("status", simStatus); //No I18N
                toRetMap.put("isSimultorEnabled", "true"); //No I18N
            }

            resList.add(toRetMap);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("simulate_page"); //No I18N
            JSONArray jsonData = FwJsonUtil.listToJSONArray(resList);
            params.resp.sendResponse(params.response, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Saves, starts, stops or deletes the record simulator for one vendor type and keeps the
     * STATUS column in step. A missing action throws into the catch, and no reply is written.
     */
    public void handleSimulatorFWAction(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String action = request.getParameter("action"); //No I18N 
        String vendorType = request.getParameter("vendor"); //No I18N
        String srcRange = request.getParameter("srcRange"); //No I18N
        HashMap toRetMap = new HashMap();
        boolean status = true;
        try {
            // Save inserts a row already marked running and then starts the simulator thread.
            if (action.equals("save")) { //No I18N
                DataObject dObj = DataAccess.constructDataObject();
                Row simulatorFW = new Row("FWSimulator"); //No I18N
                simulatorFW.set("VENDOR_TYPE", vendorType); //No I18N
                simulatorFW.set("SRC_RANGE", srcRange); //No I18N
                simulatorFW.set("STATUS", status); //No I18N
                dObj.addRow(simulatorFW);
                DataAccess.add(dObj);
                // The thread comes from SimulateRecords for the vendor and source range, and start
                // runs it.
                Thread t = SimulateRecords.getInstance(vendorType,srcRange);
                t.start();
                toRetMap.put("statusMsg", bundle.getString("Home.NoLogs.SimStart")); //No I18N
                FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("start_simulate");    //No I18N
            } else if (action.equals("start")) { //No I18N
                Thread t1 = SimulateRecords.getInstance(vendorType, srcRange);
                t1.start();
                updateSimulatorStatus(vendorType, status);
                toRetMap.put("statusMsg", bundle.getString("Home.NoLogs.SimStart")); //No I18N
            } else if (action.equals("stop")) { //No I18N
                status = false;
                SimulateRecords.stopSimulate(vendorType);
                updateSimulatorStatus(vendorType, status);
                toRetMap.put("statusMsg", bundle.getString("FWSimulator.stop")); //No I18N
            } else if (action.equals("delete")) { //No I18N
                // The simulator is stopped before its rows are deleted, so no thread runs without
                // a stored row.
                SimulateRecords.stopSimulate(vendorType);
                Criteria delCrit = new Criteria(new Column("FWSimulator", "VENDOR_TYPE"), vendorType, QueryConstants.EQUAL); //No I18N
                DataAccess.delete(delCrit);
                toRetMap.put("statusMsg", bundle.getString("FWSimulator.delete")); //No I18N
            }
            JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(toRetMap);
            params.resp.sendResponse(params.response, jsonData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes the running flag for every simulator row of the vendor type. Errors are only printed.
     */
    private void updateSimulatorStatus(String type, boolean status) {
        try {
            UpdateQueryImpl uq = new UpdateQueryImpl("FWSimulator"); //No I18N
            Criteria crit = new Criteria(new Column("FWSimulator", "VENDOR_TYPE"), type, QueryConstants.EQUAL); //No I18N
            uq.setCriteria(crit);
            uq.setUpdateColumn("STATUS", status); //No I18N
            DataAccess.update(uq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Mails an unparsed log sample to the given address through the configured mail server. The
     * subject names the firewall type.
     */
    public void sendUnParsedLog(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            JSONObject jsonParams = new JSONObject();
            fwaUtil.fillJSONParamsWithReqParams(request, jsonParams);
            String mailCtnt = jsonParams.getString("msg");
            String toAddr = jsonParams.getString("toAddr");
            String frm = jsonParams.getString("frmAddr");
            String fwType = jsonParams.getString("fwType");
            Properties activeMailProps = OpManagerUtil.getInstance().getActiveMailProps();
            // Mail properties that exist but are empty mean no server is configured, and the reply
            // is an error. A null result is not checked here and the send is attempted.
            if (activeMailProps != null && activeMailProps.size() == 0) {
                APIError.sendResponse(request, response, 0, NmsUtil.GetString("webclient.wf.tasks.sendmail.servernotconfig"));
                return;
            }
            OpManagerUtil.getInstance().sendMail(mailCtnt, null, "HTML", null, "Unsupported syslog received from " + fwType, new String[]{toAddr}, frm, null);
            params.resp.sendResponse(params.response, new JSONObject().put("message", NmsUtil.GetString("webclient.support.upload.mail.success"))); //No I18N
        } catch (Exception e) {
            e.printStackTrace();
            APIError.sendResponse(request, response, 0, NmsUtil.GetString("webclient.support.upload.mail.failure"));
        }
    }
}
