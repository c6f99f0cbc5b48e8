/*
 * A JSP tag that gathers request parameters, session values, scoped attributes and system
 * properties into one report-context map in doStartTag, hands that map with rbbname to
 * SQLConstructor.generateReport, and stores the returned TableDatasetModel at page scope under the
 * name set through setAttribute. The private helpers each read request or session state and write
 * entries into the shared reportCtxt, so they depend on doStartTag creating that map first. Paging
 * keys come from FROM_INDEX and RANGE, and user restrictions become SQL fragments. doEndTag clears
 * every field through init, so the setters must run again before each doStartTag.
 */
package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TableTag extends TagSupport {

    private static final Logger LOGGER = Logger.getLogger(TableTag.class.getName());
    private String rbbname = null;
    private String title = null;
    private String type = null;
    private String xColumn = null;
    private String yColumn = null;
    private String attribute = null;
    private boolean useParams = true;
    /**
     * Rebuilt at the start of each doStartTag and cleared by init; the same map is passed to the
     * report generator and attached to the returned model.
     */
    private Map reportCtxt = null;
    /**
     * Turned on when completeData is "true" or totalRecords is present; it makes doStartTag format
     * the data and set its start and end indexes.
     */
    private boolean setRecordCount = false;

    public void setRbbname(final String value) {
        rbbname = value;
    }

    public void setAttribute(final String value) {
        attribute = value;
    }

    public void setUseparams(final String value) {
        // Any value other than "true" (case-insensitive), including null, turns the
        // request-parameter copying off.
        useParams = Boolean.valueOf(value);
    }

    /**
     * A request parameter wins and is also saved to the session, unless updateSession is "false"
     * or bwAlert is "true"; without the parameter, the value saved by an earlier request is used.
     */
    private String getTimeParameter(final String key) {
        String value = pageContext.getRequest().getParameter(key);
        final HttpSession session = pageContext.getSession();
        if (value == null) {
            value = (String) session.getAttribute(key);
        } else if (!("false".equals(pageContext.getRequest().getParameter("updateSession")))
                && !"true".equals(pageContext.getRequest().getParameter("bwAlert"))) {
            session.setAttribute(key, value);
        }
        return value;
    }

	private List getUserSessionDNSList()
	{
		final HttpSession session = pageContext.getSession();
		// Null when the session has no such attribute; the cast fails if the attribute is not a
		// List.
		return (List)session.getAttribute("userDNSSession");
	}

    /**
     * Never returns null: a missing or non-numeric ifIndex gives 0, and " 12 " gives 12 after
     * trim.
     */
    private Long getInterfaceCriteria() {
        final String value = pageContext.getRequest().getParameter("ifIndex");
        if (value != null) {
            try {
                return new Long(value.trim());
            } catch (NumberFormatException e) {
                LOGGER.log(Level.FINE, "Invalid ifIndex parameter, using default");
            }
        }
        return new Long(0L);
    }

    /**
     * A session value of "-1" lifts the restriction, and a missing attribute also yields "1=1".
     * Otherwise the stored id list is put into an IN clause, so "3,7" with Resources and
     * RESOURCEID gives "Resources.RESOURCEID IN (3,7) ".
     */
    private void setUserSpecificDeviceList(final String sessionKey, final String mapKey,
            final String tableName, final String columnName) {
        final HttpSession session = pageContext.getSession();
        String sessionCriteria = null;
        if (session.getAttribute(sessionKey) != null) {
            final String userDevList = (String) session.getAttribute(sessionKey);
            if ("-1".equals(userDevList)) {
                sessionCriteria = " 1=1 ";
            } else {
                sessionCriteria = tableName + "."+columnName+" IN (" + userDevList + ") ";
            }
        } else {
            sessionCriteria = "1=1";
        }
        reportCtxt.put(mapKey, sessionCriteria);
    }
    

    private void updateTimeParams() {
        // The request parameter is checked before the request attribute, and only "true" adds the
        // four time keys; null values are left out of the map.
        String applyTimeCriteria = pageContext.getRequest().getParameter("applyTimeCriteria");
        if (applyTimeCriteria == null) {
            applyTimeCriteria = (String) pageContext.getRequest().getAttribute("applyTimeCriteria");
        }
        if ("true".equals(applyTimeCriteria)) {
            reportCtxt.put("applyTimeCriteria", applyTimeCriteria);
            final String[] array = {"DateRange", "startDate", "endDate", "timeFrame"};
            for (int i = 0; i < array.length; i++) {
                String value = getTimeParameter(array[i]);
                if (value != null) {
                    reportCtxt.put(array[i], value);
                }
            }
        }
    }

    public int doStartTag() throws JspException {
        String frm_index = null;
        String to_index = null;
        // Context "event" selects EventLogAnalyzer, and any other value (default "fw") selects
        // FirewallAnalyzer; here this choice only decides how the user id is quoted.
        final String productName = "event".equals(System.getProperty("Context", "fw")) ? "EventLogAnalyzer" : "FirewallAnalyzer";
        final boolean isPostgres = "postgres".equals(System.getProperty("DBType"));
        reportCtxt = new HashMap();
        // Time values are put in first so that the later parameter copy, which skips existing
        // keys, cannot overwrite them.
        updateTimeParams();

        final String isPolicyBasedReport = (String) pageContext.findAttribute("isPolicyBasedReport");

        if (isPolicyBasedReport != null) {
            reportCtxt.put("isPolicyBasedReport", isPolicyBasedReport);

            final String policyID = (String) pageContext.findAttribute("policyID");

            if (policyID != null) {
                reportCtxt.put("policyID", policyID);
            }

            reportCtxt.put("tableTagPolicyBasedReport", "true");
        }

        //Get the User details from the session and put that into context
        final Long user_id = (Long) pageContext.findAttribute("USER_ID");
        if (user_id != null) {
            reportCtxt.put("loginUserID", user_id);
        }

        final String userType = (String) pageContext.findAttribute("USER_TYPE");
        final boolean isPremium =  "true".equals(System.getProperty("isPremium","false"));

        // A logged-in, non-Administrator user on a premium install is limited to their own id. For
        // user 42 this gives "IN ('42')" on EventLogAnalyzer with postgres and "IN (42)"
        // otherwise; every other case matches all rows with "like '%'".
        if (user_id != null && !("Administrator".equals(userType)) && isPremium) {
            if (productName.contains("EventLogAnalyzer") && isPostgres) {
                final StringBuffer sb = new StringBuffer();
                sb.append("'").append(user_id.toString()).append("'");
                reportCtxt.put("loginUserIDSA", "IN (" + sb.toString() + ")");
            } else {
                reportCtxt.put("loginUserIDSA", "IN (" + user_id + ")");
            }
        } else {
            reportCtxt.put("loginUserIDSA", "like '%'");
        }
        reportCtxt.put("userDNSSession", getUserSessionDNSList());

        //Got ifIndex and put into reportCtxt
        final Long ifCriteria = getInterfaceCriteria();
        // ifCriteria is never null, so ifIndex is always set, as "0" when the parameter is absent.
        reportCtxt.put("ifCrit", ifCriteria);
        if (ifCriteria != null) {
            final long ifInd = ifCriteria.longValue();
            reportCtxt.put("ifIndex", ifInd + "");
        }

        setUserSpecificDeviceList("deviceList", "devCrit", "Resources", "RESOURCEID");
        setUserSpecificDeviceList("groupList", "grpCrit", "HostGroup", "ID");
        // The same groupList session value feeds two criteria on different tables and columns.
        setUserSpecificDeviceList("groupList", "grpMapCrit", "HostGroupMapping", "GROUPID");

        // With useParams false, parameter copying, collector selection, decoding and paging are
        // all skipped; setRecordCount then stays false.
        if (useParams) {
            final Map map = pageContext.getRequest().getParameterMap();
            final Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                final String key = (String) it.next();
                // Keys already in the map take precedence, and only the first value of a
                // multi-valued parameter is kept.
                if (reportCtxt.containsKey(key)) {
                    continue;
                }
                final String[] array = (String[]) map.get(key);
                final String value = array[0];
                reportCtxt.put(key, value);
            }

            final String valueAsRequestAttr = (String) pageContext.findAttribute("collectorSelected");
            final Long collectorIDFrmSession = (Long) pageContext.getSession().getAttribute("CID");
            // A scoped collectorSelected attribute comes before the session CID, which is turned
            // into a string; either one overwrites a request parameter of the same name copied
            // above.
            String collectorIDFrmRequest = valueAsRequestAttr != null ? valueAsRequestAttr : (collectorIDFrmSession != null ? collectorIDFrmSession.toString() : null);
            if (collectorIDFrmRequest != null) {
                reportCtxt.put("collectorSelected", collectorIDFrmRequest);
            }

            final String isDistributedDemo = (String) pageContext.findAttribute("isDistributedDemo");
            if (isDistributedDemo != null) {
                reportCtxt.put("isDistributedDemo", isDistributedDemo);
            }


            //Get unicode encoded search string from URL and pass it as decoded String
            if (reportCtxt.get("cdSearch") != null) {
                try {
                    //  decode the searchStr
                    final String searchStr = getDecodedString("cdSearch");
                    reportCtxt.put("cdSearch", searchStr);
                } catch (Exception e) {
                }
            }
            if (reportCtxt.get("HOST_NAME") != null) {
                try {
                    //  decode the hostname
                    final String hostName = getDecodedString("HOST_NAME");
                    reportCtxt.put("HOST_NAME", hostName);
                } catch (Exception e) {
                }
            }

            frm_index = pageContext.getRequest().getParameter("FROM_INDEX");
            to_index = pageContext.getRequest().getParameter("RANGE");
             // When neither index is given, the start is 0 and the range comes from session
             // HOST_RANGE, then the EC_range property, then "10".
             if ((frm_index == null) && (to_index == null)) {
                
                 frm_index = "0";
                try {
                    final HttpSession session = pageContext.getSession();
                    to_index = (String) session.getAttribute("HOST_RANGE");
                    if(to_index == null){
                     to_index = System.getProperty("EC_range", "10");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                 if (to_index == null) {
                    to_index = "10";
                }
            } else {
                 if ((frm_index == null) && (to_index != null)) {
                    
                     frm_index = "0";
                    // parseLong normalises the range, and a non-numeric RANGE throws
                    // NumberFormatException out of doStartTag.
                    to_index = "" + Long.parseLong(to_index);

                } else {

                    
                        // FROM_INDEX is treated as 1-based: 1 becomes 0 and 11 becomes 10, while 0
                        // or a negative value is kept as given.
                        final long l = Long.parseLong(frm_index);
                        if (l > 0) {
                            frm_index = "" + (l - 1);
                        }
                        if (to_index != null) {
                            to_index = "" + Long.parseLong(to_index);
                        } else {
                            to_index = "10";
                        }

                    
                }
            }

            reportCtxt.put("Start_Index", frm_index);
            reportCtxt.put("End_Index", to_index);

            // A completeData value of "true" or any totalRecords value, usually copied from the
            // request, enables record counting.
            if ("true".equals((String) reportCtxt.get("completeData")) || (reportCtxt.get("totalRecords") != null)) {
                reportCtxt.put("completeData", "true");
                setRecordCount = true;
            }

        }
        // cdCount is copied even when useParams is false.
        final String cdCount = pageContext.getRequest().getParameter("cdCount");
        if (cdCount != null) {
            reportCtxt.put("cdCount", cdCount);
        }
        // On search-result pages this entry is replaced by searchRBB when that attribute exists.
        final DataObject doo = (DataObject) pageContext.findAttribute("_DO");
        if (doo != null) {
            reportCtxt.put("_DO", doo);
        }
        
        final String ruleFilterCrit = (String)pageContext.findAttribute("ruleFilterCrit");
        
        if(ruleFilterCrit!=null) {
            reportCtxt.put("ruleFilterCrit",ruleFilterCrit);
        }

        final String isSearchResultPage = (String) pageContext.getRequest().getAttribute("isSearchResultPage");
        LOGGER.log(Level.FINE, "TableTag: isSearchResultPage value is {0}   ", isSearchResultPage);
        TableDatasetModel data = null;
//			If incident search page then the corresponding RBB ids are passed on in the Request
        if (isSearchResultPage != null) {
            final DataObject searchRbbs = (DataObject) pageContext.getRequest().getAttribute("searchRBB");
            final String searchText = (String) reportCtxt.get("searchText");
            reportCtxt.put("value", searchText);
            if (searchRbbs != null) {
                reportCtxt.put("_DO", searchRbbs);
            }

            data = SQLConstructor.generateReport(rbbname, reportCtxt, 2);
        } else {
            data = SQLConstructor.generateReport(rbbname, reportCtxt, 2);
        }

        if (data != null) {
            pageContext.setAttribute(attribute, data);
            data.setReportContext(reportCtxt);
            // orderBy and mode are read back from the context, which may have been filled from
            // request parameters, so the page can use them.
            pageContext.setAttribute("orderBy", (String) reportCtxt.get("orderBy"));
            pageContext.setAttribute("mode", (String) reportCtxt.get("mode"));
            if (setRecordCount) {
                data.formatData(true);
            }
            if (setRecordCount) {
                // Start_Index is always set when setRecordCount is true, because both are set only
                // inside the useParams block.
                data.setStartIndex(Long.parseLong((String) reportCtxt.get("Start_Index")));
                // A TO_INDEX entry, which can only come from the copied request parameters, takes
                // precedence over End_Index.
                if (reportCtxt.get("TO_INDEX") != null) {
                    data.setEndIndex(Long.parseLong((String) reportCtxt.get("TO_INDEX")));
                } else {
                    data.setEndIndex(Long.parseLong((String) reportCtxt.get("End_Index")));
                }
                pageContext.setAttribute("RECORDS_COUNT", "" + data.getTotalRecordsCount());
                pageContext.setAttribute("completeData", "true");
            }
        } else {
            LOGGER.log(Level.INFO, "Data Null TableDatasetModel in Tag");
        }

        // The body is evaluated so it can read the model and the attributes set above.
        return TagSupport.EVAL_BODY_INCLUDE;
    }

    public int doEndTag() {
        // Clearing the fields keeps values from one use of the tag from leaking into the next use
        // of the same instance.
        init();
        return TagSupport.EVAL_PAGE;
    }

    private void init() {
        rbbname = null;
        title = null;
        type = null;
        xColumn = null;
        yColumn = null;
        attribute = null;
        useParams = true;
        reportCtxt = null;
        setRecordCount = false;
    }

    public static void main(final String[] arg) {
        final TableTag tag = new TableTag();
        final HashMap map = new HashMap();
        map.put("ABC", "abc");
    }


    /**
     * Splits the raw query string on "&" and takes the first entry that starts with the name, so a
     * longer name with the same prefix also matches. An entry with no value after "=" throws
     * inside the try, and the loop moves on to the next entry. Null is returned when there is no
     * query string or nothing matches.
     */
    private String getDecodedString(final String paramName) {
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final String queryStr = request.getQueryString();
        String outputString = null;
        if (queryStr != null) {
            final String[] params = queryStr.split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].startsWith(paramName)) {
                    try {
                        outputString = URLDecoder.decode(params[i].split("=")[1], "UTF-8");
                        return outputString;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return outputString;
    }

}
