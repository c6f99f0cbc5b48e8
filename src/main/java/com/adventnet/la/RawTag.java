/*
 * Builds a report context map from request parameters, session attributes and page attributes,
 * hands it to a RawTableModel, and publishes the model's results as page and request attributes
 * for the JSP. doStartTag fills the shared reportCtxt field in a fixed order: time values,
 * session-derived device and group criteria, log format, then (when useParams is on) every request
 * parameter, some re-decoded names, and paging indexes. Table reports then go through
 * fillRangeComponentData, which builds the paging attributes and the forward, header and
 * column-config URLs. Graph reports instead publish chart helpers taken from the model. doEndTag
 * calls init, which resets the fields so a reused handler instance starts from the defaults.
 */
package com.adventnet.la;

import com.adventnet.logsearch.search.BatchResult;
import com.adventnet.logsearch.search.CombinedResult;
import com.adventnet.logsearch.search.SearchSessionChecker;
import com.adventnet.persistence.DataObject;

import de.laures.cewolf.ChartPostProcessor;
import de.laures.cewolf.links.LinkGenerator;
import de.laures.cewolf.tooltips.ToolTipGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class RawTag extends TagSupport {

    private static final Logger LOGGER = Logger.getLogger(RawTag.class.getName());

    /**
     * Page sizes offered by the range panel, published unchanged as RANGE_LIST for every table
     * report.
     */
    private static List rangeList = Arrays.asList(new Integer[]{new Integer(5), new Integer(10), new Integer(20), new Integer(25), new Integer(50), new Integer(75), new Integer(100), new Integer(250), new Integer(500)});

    private String rbbname = null;

    /**
     * Name of the page attribute under which doStartTag stores the RawTableModel.
     */
    private String attribute = null;

    /**
     * When true, doStartTag copies request parameters into the context and computes Start_Index
     * and End_Index; when false, neither happens.
     */
    private boolean useParams = true;

    /**
     * Created fresh in each doStartTag, filled by the helper methods, passed to RawTableModel, and
     * cleared by init.
     */
    private Map reportCtxt = null;

    /**
     * Only the exact value "Graph" selects the chart path; any other value takes the table path.
     */
    private String reportType = "Table";

    /**
     * Passed to the model only on the graph path.
     */
    private String type = null;

    public void setRbbname(String value) {
        this.rbbname = value;
    }

    public void setAttribute(String value) {
        this.attribute = value;
    }
                                                                                
    public void setType(String type){
        this.type = type;
    }
    
    public void setReportType(String reportType){
        this.reportType = reportType;
    }
                                                                                
    public void setUseparams(String value) {
        // Boolean parsing yields true only for "true" in any letter case; null or any other text
        // turns request parameter copying off.
        useParams = (new Boolean(value)).booleanValue();
    }

    /**
     * retrieve the value of the request parameter, falling back to the session attribute
     * @param key
     * @return 
     */
    private String getTimeParameter(String key) {
        // A request parameter takes precedence over a session attribute of the same name, and the
        // session value must be a String or the cast fails.
        String value = pageContext.getRequest().getParameter(key);
        HttpSession session = pageContext.getSession();
        if (value == null) {
            value = (String) session.getAttribute(key);
        }
        return value;
    }

    /**
     * Returns the session's "userDNSSession" list, possibly null; the caller stores it in the
     * context even when null.
     */
    private List getUserSessionDNSList() {
        HttpSession session = pageContext.getSession();
        return (List) session.getAttribute("userDNSSession");
    }

    /**
     * Turns the session "deviceList" into a criterion: "-1" gives " 1=1 ", and a list such as
     * "3,7" gives " Resources.RESOURCEID IN (3,7) ". Returns null when the attribute is absent, so
     * doStartTag then leaves devCrit unset.
     */
    private String getUserSpecificResourceList() {
        HttpSession session = pageContext.getSession();
        String sessionUserCriteria = null;
        if (session.getAttribute("deviceList") != null) {
            String userDevList = (String) session.getAttribute("deviceList");
            if ("-1".equals(userDevList)) {
                sessionUserCriteria = " 1=1 ";                    
            } else {
                sessionUserCriteria = " Resources.RESOURCEID IN (" + userDevList + ") ";   
            }            
        }
        return sessionUserCriteria;
    }

    private void updateTimeParams() {
        // Only keys that resolve to a non-null value are stored, so absent time keys stay absent
        // from the context.
        String[] array = {"DateRange", "startDate", "endDate", "timeFrame"};
        for (int i = 0; i < array.length; i++) {
            String value = getTimeParameter(array[i]);
            if (value != null) {
                reportCtxt.put(array[i], value);
            }
        }
    }    

    /**
     * 
     * @param sessionKey
     * @param mapKey
     * @param tableName
     * @param columnName
     */
    private void setUserSpecificDeviceList(String sessionKey,String mapKey,String tableName,String columnName) {
        // Works like getUserSpecificResourceList but with the session key, table and column as
        // arguments. It always stores a criterion under mapKey, using "1=1" when the attribute is
        // missing. Example: groupList "5" gives "HostGroupMapping.GROUPID IN (5) " under
        // grpMapCrit.
        HttpSession session = pageContext.getSession();
        String sessionCriteria = null;
        if (session.getAttribute(sessionKey) != null) {
            String userDevList = (String) session.getAttribute(sessionKey);
            if ("-1".equals(userDevList)) {
                sessionCriteria = " 1=1 ";                    
            } else {
                sessionCriteria = tableName+"."+columnName+" IN (" + userDevList + ") ";   
            }            
        } else{
            sessionCriteria = "1=1";
        }
        reportCtxt.put(mapKey, sessionCriteria);
    }

    public int doStartTag() throws JspException {
        String frm_index = null;
        String to_index = null;
        reportCtxt = new HashMap();
        // Values stored before the request-parameter copy below can be overwritten by parameters
        // of the same name, except the three keys skipped there.
        updateTimeParams();        
        reportCtxt.put("userDNSSession",getUserSessionDNSList());
        String myDeviceCriteria = getUserSpecificResourceList();
        if(myDeviceCriteria != null){
            reportCtxt.put("devCrit", myDeviceCriteria);
        }
        String logFormat = pageContext.getRequest().getParameter("logFormat");
        if (logFormat != null) {
            // indexVari "1" switches the table to "lt" unless the format is "s".
            if("1".equals(pageContext.getRequest().getParameter("indexVari")) && !"s".equals(logFormat)) {
                logFormat = "lt";
            }
            reportCtxt.put("table", logFormat);
        }
        setUserSpecificDeviceList("groupList","grpMapCrit","HostGroupMapping","GROUPID");
        if ("Graph".equals(reportType)) {
            reportCtxt.put("completeGraph", "false");
        }    
        if (useParams) {
            Map map = pageContext.getRequest().getParameterMap();
            java.util.Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Skipping these keys stops request parameters from replacing the session-derived
                // criteria and DNS list stored above.
                if ("devCrit".equals(key) || "grpMapCrit".equals(key) || "userDNSSession".equals(key)) {
                    continue;
                }
                String[] array = (String[]) map.get(key);
                // Only the first value of a multi-valued parameter is kept.
                String value = array[0];
                reportCtxt.put(key, value);
            }
            
            //Search Result Fix
            if (reportCtxt.get("flagId")!= null) {
                // Prefixing with the session id scopes the flag to this session, e.g. session
                // "ABC" and flagId 3 give "ABC_3". The previous flag, built the same way, is
                // cleared in SearchSessionChecker.
                String flagId = pageContext.getSession().getId() +"_"+reportCtxt.get("flagId");
                reportCtxt.put("flagId", flagId);
                if (reportCtxt.get("prevFlagId") != null) {
                    String prevFlagId = pageContext.getSession().getId() + "_" + reportCtxt.get("prevFlagId");
                    SearchSessionChecker.getInstance().clearFlag(prevFlagId);
                    
                }
            }

            if (reportCtxt.get("hostName") != null) {
                try {
                    // The value is re-read from the raw query string and decoded as UTF-8; any
                    // exception is swallowed and the copied parameter value stays.
                    String hostName = getDecodedString("hostName");
                    reportCtxt.put("hostName", hostName);                    
                } catch (Exception ex) {
                }
            }
            
            if (reportCtxt.get("userName") != null) {
                try {
                    String userName = getDecodedString("userName");
                    reportCtxt.put("userName", userName);                    
                } catch (Exception ex) {
                }
            }

            if (reportCtxt.get("HOST_NAME") != null) {
                try {
                    String hostName = getDecodedString("HOST_NAME");
                    reportCtxt.put("HOST_NAME", hostName);
                } catch (Exception ex) {
                }
            }
            
            if (reportCtxt.get("RBBNAME") != null) {
                try {
                    String rbbValue = getDecodedString("RBBNAME");
                    reportCtxt.put("RBBNAME", rbbValue);
                } catch (Exception ex) {
                }
            }
            
            // FROM_INDEX arrives 1-based and is stored 0-based: "11" becomes "10", while zero or
            // negative values become "0". A non-numeric value makes parseLong throw out of the
            // tag.
            frm_index = pageContext.getRequest().getParameter("FROM_INDEX");
            to_index = pageContext.getRequest().getParameter("TO_INDEX");
            if (frm_index == null) {
                frm_index = "0";
            } else {
                long l = Long.parseLong(frm_index);
                if (l > 0) {
                    frm_index = "" + (l - 1);
                } else {
                    frm_index = "0";
                }
            }
            // Without TO_INDEX the end is from plus RANGE, e.g. from "10" and RANGE "25" give
            // "35". Without RANGE the EC_range system property, default "10", is used as is and is
            // not offset by from. A non-positive TO_INDEX becomes "10".
            if (to_index == null) {
                String range = pageContext.getRequest().getParameter("RANGE");
                if (range != null) {
                    to_index = (Long.parseLong(frm_index) + Long.parseLong(range)) + "";
                } else {
                    to_index = System.getProperty("EC_range", "10");
                }
            } else {
                long l = Long.parseLong(to_index);
                if (l > 0) {
                    to_index = "" + l;
                } else {
                    to_index = "10";
                }
            }
            reportCtxt.put("Start_Index", frm_index);
            reportCtxt.put("End_Index", to_index);
        }
        
        // findAttribute searches page, request, session and application scope in that order.
        DataObject doo = (DataObject) pageContext.findAttribute("_RDO");
        if (doo != null) {
            reportCtxt.put("_DO", doo);
        }

        
        //advanced search results
        String isSearchResultPage = (String) pageContext.getRequest().getAttribute("isSearchResultPage");
        LOGGER.log(Level.FINE, "RawTag: isSearchResultPage value is {0}   ", isSearchResultPage);
        // On a search result page searchText is copied to value, and a searchRBB object replaces
        // any _DO taken from _RDO.
        if (isSearchResultPage != null) {            
            DataObject searchRbbs = (DataObject) pageContext.getRequest().getAttribute("searchRBB");           
            String searchText = (String) reportCtxt.get("searchText");
            reportCtxt.put("value", searchText);
            if (searchRbbs != null)
                reportCtxt.put("_DO", searchRbbs);
        }
                    
        // values is re-decoded from the raw query string; if the name does not occur there, null
        // is stored.
        if(reportCtxt.get("values") != null){
            reportCtxt.put("values", getDecodedString("values"));
        }
        
        // Stored after the parameter copy, so a request parameter named reportType cannot override
        // the tag attribute.
        reportCtxt.put("reportType", reportType);
        
        
        
        // The same map is passed to the constructor and again through setReportContext.
        RawTableModel data = new RawTableModel(reportCtxt);
        if (data != null) {
            pageContext.setAttribute(attribute, data);
            data.setReportContext(reportCtxt);
            // The table path publishes the path list, paging data, message index, search time and,
            // when present, the key/value field map.
            if (!"Graph".equals(reportType)) {
                pageContext.setAttribute("pathList", data.getPathList());
                fillRangeComponentData(pageContext.getRequest(), data,frm_index);
                pageContext.setAttribute("msgIndex", data.getMsgIndex());
                pageContext.setAttribute("time", new Long(data.getSearchTime()));
                HashMap<String, HashSet<String>> kvpairFields = data.getKvpairFields();
                if (kvpairFields != null){
                    pageContext.setAttribute("StandardFields", kvpairFields);
                }
            } else {
                // The graph path stores the model's time pattern and field back into the context.
                // The post-processor, tooltip and link generator are published only when non-null.
                String timePattern = data.getTimePattern();
                String timeField = data.getTimeFieldName();
                data.setType(type);
                reportCtxt.put("timePattern",timePattern);
                reportCtxt.put("timeField", timeField);
                pageContext.setAttribute("completeGraph", data.isCompleteGraph()+"");
                ChartPostProcessor cpp=data.getPP();
                LOGGER.log(Level.FINER, "RawTag.doStartTag() ChartPostProcessor Object obtained is ::::::::::::::: {0}",cpp);
                if(cpp != null){
                    pageContext.setAttribute("Hour_vs_Count_chart_pp",cpp);
                }
                ToolTipGenerator tt = (ToolTipGenerator)data.getToolTipGenerator();
                LinkGenerator lg =data.getLinkGeneratorForAdvSearch(timeField);
                if(tt != null){
                    pageContext.setAttribute("ELA_Hour_Vs_Count_toolTip",tt);
                }
                if(lg != null){
                    pageContext.setAttribute("ELA_Hour_Vs_Count_glink",lg);
                }
            }
        } else {
            System.err.println("Data Null TableDatasetModel in Tag");
        }
        // The tag body is evaluated with the attributes set above available to it.
        return Tag.EVAL_BODY_INCLUDE;
    }

    /**
     * 
     * @param request
     * @param data
     * @param frm_index
     */
    private void fillRangeComponentData(ServletRequest request, RawTableModel data, String frm_index) {
        // Publishes paging attributes; SPN is always "0" here.
        request.setAttribute("RANGE_PANEL_ENABLED", "true");
        request.setAttribute("RANGE_LIST", rangeList);
        request.setAttribute("RECORDS_COUNT", "" + data.getTotalRecordsCount());
        request.setAttribute("SPN", "0");
        request.setAttribute("hLS", data.highLightString());
        // PAGE_NUMBER defaults to "1". On a refresh without selectedCols it is decremented, e.g.
        // "4" becomes "3"; non-numeric text makes parseInt throw.
        String pageNumber = request.getParameter("PAGE_NUMBER");
        if (pageNumber == null) {
            pageNumber = "1";
        } else if ("true".equals(request.getParameter("refresh")) && request.getParameter("selectedCols") == null) {
            pageNumber = ((Integer.parseInt(pageNumber)) - 1) + "";
           }
        request.setAttribute("PAGE_NUMBER", pageNumber);

        // An RBBORDERID parameter takes precedence in every URL built below, so RBBNAME is only
        // decoded when it is absent.
        String rbbOrderId= request.getParameter("RBBORDERID");
        String rbbName=null;
        if(rbbOrderId == null){
            rbbName = getDecodedString("RBBNAME");
       }

        String reportId = request.getParameter("reportId");
        String baseUrl = request.getParameter("baseUrl");

        String searchResultParams = "";

        //Search Result Fix
        Object luceneResult = data.getLuceneResultObj();
        // The search result type decides which continuation parameters go into the URL. For
        // BatchResult each point is ids joined by "_", such as index_doc_row. CombinedResult
        // supplies its point strings directly.
        if (luceneResult != null) {
            if (luceneResult instanceof BatchResult) {
                BatchResult batchResult = (BatchResult) luceneResult;
                String startPoint = batchResult.getStartIndexID() + "_" + batchResult.getStartDocID() + "_" + batchResult.getStartRowID();
                String endPoint = batchResult.getIndexID() + "_" + batchResult.getDocID() + "_" + batchResult.getRowID();
                String totalPoint = batchResult.getRealDocsCount() + "_" + batchResult.getTotalCount() + "_" + batchResult.getApproxCount();
                String storedPoint = batchResult.getStoredIndexID() + "_" + batchResult.getStoredDocID();
                // rc is set to "1" only when the batch reports its end was reached.
                if (batchResult.isEndReached())
                    request.setAttribute("rc", "1");

                Object[] arg = new Object[]{startPoint, endPoint, totalPoint, storedPoint, new Boolean(batchResult.isEndReached())};
                LOGGER.log(Level.FINER," Result::: startPoint ::{0} endPoint {1} totalPoint ::{2} storedPoint ::{3} isEndReached {4}",arg);

                searchResultParams = "&startPoint=" + startPoint + "&endPoint=" + endPoint + "&totalPoint=" + totalPoint + "&storedPoint=" + storedPoint;
            } else if (luceneResult instanceof CombinedResult) {
                CombinedResult combRes = (CombinedResult) luceneResult;
                String startIndex = combRes.getPrevStartIndexId() + "";
                String endIndex = combRes.getPrevEndIndexId() + "";
                String startPoint = combRes.getStartDoc_Row_Ids();
                String endPoint = combRes.getEndDoc_Row_Ids();
                String totalPoint = combRes.getRealDoc_Current_Approx_total();
                String storedPoint = combRes.getStored_Index_Doc_Ids();
                String basicPrevDocIdArr = combRes.getPrevDocIdArrForBasicSearch();
                String basicCount = combRes.getBasicSearchCount() + "";
                String partialCountDetails = combRes.getBasicPartialCountDetails();

                LOGGER.log(Level.FINER, " Result::: startPoint ::{0} endPoint {1} totalPoint ::{2} storedPoint ::{3} basicPrevDocIdArr ::{4} partialCountDetails ::{5}", new Object[]{startPoint, endPoint, totalPoint, storedPoint, basicPrevDocIdArr, partialCountDetails});

                searchResultParams = "&startIndex=" + startIndex + "&endIndex=" + endIndex + "&startPoint=" + startPoint + "&endPoint=" + endPoint + "&totalPoint=" + totalPoint + "&storedPoint=" + storedPoint + "&basicDocIdArr=" + basicPrevDocIdArr + "&basicCount=" + basicCount + "&partialCountDetails=" + partialCountDetails;
            }
        
            // The "path" attribute is set only when a search result object exists.
            setPath(request, data);
            if (rbbName != null) {
                try {                        
                    // On an encoding failure the stack trace is printed and the unencoded name is
                    // kept.
                    rbbName = URLEncoder.encode(rbbName,"UTF-8");
                } catch (UnsupportedEncodingException e) {                  
                    e.printStackTrace();
                }
            }
            
            // A null baseUrl gives the default mindex.do link. A baseUrl containing "?" gets
            // parameters joined with "&", and any other baseUrl gets them after "?". Example:
            // "view.do" with RBBORDERID 7 and reportId 2 gives
            // "view.do?RBBORDERID=7&reportId=2&baseUrl=view.do&subTab=rawLog".
            if(baseUrl == null) {
                baseUrl = (rbbOrderId != null) ? "mindex.do?url=rgroup&RBBORDERID=" + rbbOrderId + "&reportId=" + reportId : "mindex.do?url=rgroup&RBBNAME=" + rbbName + "&reportId=" + reportId ;
            } else if((baseUrl.indexOf("?")) > -1){
                baseUrl = baseUrl + ((rbbOrderId != null)?"&RBBORDERID=" + rbbOrderId + "&reportId=" + reportId + "&baseUrl=" + baseUrl + "&subTab=rawLog": "&RBBNAME=" + rbbName + "&reportId=" + reportId +"&baseUrl=" + baseUrl + "&subTab=rawLog");
            } else {
                baseUrl = baseUrl + ((rbbOrderId != null)?"?RBBORDERID=" + rbbOrderId + "&reportId=" + reportId + "&baseUrl=" + baseUrl + "&subTab=rawLog": "?RBBNAME=" + rbbName + "&reportId=" + reportId +"&baseUrl=" + baseUrl + "&subTab=rawLog");
            }
            // Search continuation parameters always come after the report identifiers.
            baseUrl = baseUrl + searchResultParams;
        } else if(baseUrl == null) {
            // Without a search result, a given baseUrl is used unchanged and only a null one gets
            // the default link. Here the name is encoded with the platform default charset.
            baseUrl = (rbbOrderId != null) ? "mindex.do?url=rgroup&RBBORDERID=" + rbbOrderId + "&reportId=" + reportId : "mindex.do?url=rgroup&RBBNAME=" + (rbbName == null ? null : URLEncoder.encode(rbbName)) + "&reportId=" + reportId ;
        }
        String[] arr = {"PAGE_NUMBER", "FROM_INDEX", "TO_INDEX", "RANGE", "orderBy", "mode", "url"};

        Arrays.asList(arr);
        request.getParameterNames();
        StringBuffer parameterBuffer = new StringBuffer(baseUrl);
        parameterBuffer.append("&eeFwd=true");
        // appending advance search parmas if used 
        if("true".equals(request.getParameter("aCC"))){
            parameterBuffer.append("&aCC=true");
            String sTerm = request.getParameter("sTerm");        
            if(sTerm != null){           
                request.setAttribute("sTerm",sTerm);
            }
        }else if("true".equals(request.getParameter("aSC"))){
            parameterBuffer.append("&aSC="+request.getParameter("aSC"));
            
        }else if("true".equals(request.getParameter("learnme"))){
           parameterBuffer.append("&learnme=true");
        }
        // The presence of startDate alone adds both dates plus DateRange=true.
        if( request.getParameter("startDate")!=null){
                   parameterBuffer.append("&startDate="+URLEncoder.encode( request.getParameter("startDate"))+"&endDate="+URLEncoder.encode(request.getParameter("endDate"))+"&DateRange=true");                   
        }
        if(request.getParameter("logFormat") != null){
            parameterBuffer.append("&logFormat=" + request.getParameter("logFormat"));            
         }
        if(request.getParameter("showExport") != null){
            parameterBuffer.append("&showExport=" + request.getParameter("showExport"));            
         }
        // The range falls back to EC_range or "10"; non-numeric text makes the Integer constructor
        // throw.
        String strRange =request.getParameter("RANGE");
        if(strRange==null){
                 strRange=System.getProperty("EC_range", "10");
        }
        Integer rangeToShow=strRange!=null ?new Integer(strRange):new Integer(10);
        request.setAttribute("RANGE",rangeToShow);
        
        
        // appending drilldown parameters if present in request like - value,prevValue etc
        appendDrillDownParameters(parameterBuffer,reportCtxt,request);
        
        request.setAttribute("fwdUrl", parameterBuffer.toString());

        // The header link restarts at FROM_INDEX 0. The column-config link keeps the 0-based start
        // index computed in doStartTag and the current page.
        String headerLink = parameterBuffer.toString() + "&FROM_INDEX=0&RANGE=" + rangeToShow;
        String columnConfigUrl = parameterBuffer.toString() + "&FROM_INDEX=" + frm_index + "&RANGE=" + rangeToShow + "&PAGE_NUMBER=" + pageNumber;
        
        request.setAttribute("logFormat", request.getParameter("logFormat"));
        request.setAttribute("colChanged", request.getParameter("colChanged"));
        request.setAttribute("selectedCols", data.getSelectedColumnIndexes());
        request.setAttribute("cUrl", columnConfigUrl);
        request.setAttribute("hUrl", headerLink);
    }

    /**
     * Scans the raw query string for a "name=" pair and URL-decodes the text between the first and
     * second "=". For example "RBBNAME=My%20Report" gives "My Report". If decoding fails, the
     * container's getParameter value is kept and the scan continues to later matches. Returns null
     * when there is no query string or the name never occurs in it.
     */
    private String getDecodedString(String paramName) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        String queryStr = request.getQueryString();
        String outputString = null;
        if (queryStr != null) {
            String[] params = queryStr.split("&");
            for (int i = 0; i < params.length; i++) {
                if (params[i].startsWith(paramName + "=")) {
                    outputString = request.getParameter(paramName);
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
    
    /**
     * set the path
     * @param request
     * @param data
     */
    private void setPath(ServletRequest request, RawTableModel data) {
        // With rtab, each path in the model's list is replaced by the output of
        // RawExtracter.getRawLog, and rtab is echoed. Without rtab, the path list is published
        // unchanged.
        String tab = request.getParameter("rtab");
        if(tab != null){
            List pathList = data.getPathList();
            java.util.List logs = new java.util.ArrayList();
            java.util.Iterator iter = pathList.iterator();
            while(iter.hasNext()) {
                logs.add(RawExtracter.getRawLog((String)iter.next()));
            }
            request.setAttribute("rtab",tab);
            request.setAttribute("path",logs);
        }else {
            request.setAttribute("path", data.getPathList());
        }
    }

    
    /**
     *  append drilDownParameter to Url
     * @param query
     * @param reportCtxt
     * @param request
     */
    private void appendDrillDownParameters(StringBuffer query,
            Map reportCtxt, ServletRequest request) {
        // Each present value among these four is URL-encoded with the platform default charset and
        // appended in this fixed order.
        String[] values = {"value","prevValue","series","prevSeries" };
        for(int i = 0; i < values.length; i++) {
            String temp = request.getParameter(values[i]);
            if(temp!=null){
                query.append("&");
                query.append(values[i]);
                query.append("=");
                query.append(URLEncoder.encode(temp));
            }
        }
    }
    
    /**
     * Resets the handler's fields, then lets the rest of the page be evaluated.
     */
    public int doEndTag() {
        init();
        return Tag.EVAL_PAGE;
    }

    /**
     * Restores the field defaults; type is not among the fields reset here.
     */
    private void init() {
        rbbname = null;
        attribute = null;
        useParams = true;
        reportCtxt = null;
        reportType = "Table";
    }
}
