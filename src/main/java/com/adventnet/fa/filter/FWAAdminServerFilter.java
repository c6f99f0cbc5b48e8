/*
 * Runs as a servlet filter that, on an admin-server install, relays requests to a collector server
 * and writes that collector's reply back to the browser. init decides once whether relaying
 * applies. doFilter always runs validate, then looks up the collector row and sends the request
 * either to handleExportReport (binary download) or through myForwardRequest, which adds
 * session-derived parameters before requestDataFromNewURL fetches the page. When the collector
 * answers with its login page, login signs in with the stored credentials. processContent then
 * relays the page text and first copies any referenced chart images into a local directory through
 * writeMASImageIntoAdminServer.
 */
package com.adventnet.fa.filter;

import HTTPClient.Codecs;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ParseException;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.AccessValidator;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.webclient.ViewUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.tools.prevalent.Wield;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The instance fields are shared by every request that passes through this filter. applyFilter and
 * validator are set only by init, so init must run before doFilter.
 */
public class FWAAdminServerFilter implements Filter {

    private FilterConfig config = null;

    private ServletContext moServletContext = null;

    /**
     * True only when isAdminServer found an admin-server install. When false, doFilter hands every
     * request straight to the chain after validate, and validate lets relayed administrator
     * requests through without checks.
     */
    private boolean applyFilter = true;

    /**
     * Local directory that downloaded chart images are written to: the webapps/fw/cewolf_charts
     * folder under the server.dir system property, built once when the filter is constructed.
     */
    private String locToStore = System.getProperty("server.dir")
            + File.separator + "webapps" + File.separator + "fw" + File.separator + "cewolf_charts";

    private AdminServerUtil adminUtil = null;

    private static final Logger LOGGER = Logger
            .getLogger(FWAAdminServerFilter.class.getName());

    /**
     * Overwritten by each validate call that reaches the license check, and read only right after
     * in that same call.
     */
    private String licType = null;

    private AccessValidator validator = null;

    public void init(FilterConfig config) throws ServletException {
        this.config = config;
        moServletContext = config.getServletContext();
        // Decided once per filter instance, so a change to enterprise.txt after init has no effect
        // until the filter is created again.
        applyFilter = isAdminServer();
        validator = AccessValidator.getInstance();
    }

    @Override
    public void destroy() {
        config = null;
    }

    /**
     * Reads enterprise.txt in server.dir through EnterpriseStartUpUtil and returns true only when
     * its server.type property equals "AS". A missing file, null properties or any exception all
     * give false, so relaying is off in those cases.
     */
    private boolean isAdminServer() {
        boolean toReturn = false;
        try {
            File f = new File(System.getProperty("server.dir"),
                    "enterprise.txt");
            if(!f.exists()) {
                return false;
            }
            Properties installProps = EnterpriseStartUpUtil
                    .getInstallProperties(f);
            toReturn = installProps != null ? ("AS"
                    .equals(installProps
                            .get("server.type"))) : false;
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return toReturn;
    }

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        // check for the request type, if not HttpServletRequest just forward
        // the requests, always should be the case.
        if (!(request instanceof HttpServletRequest)) {
            chain.doFilter(request, response);
            return;
        }

        // Runs before the applyFilter test, so the access checks cover admin and non-admin
        // installs alike; a ServletException thrown here stops the request before the chain or any
        // relay.
        validate((HttpServletRequest) request, (HttpServletResponse) response);

        if (!applyFilter) {
            chain.doFilter(request, response);
            return;
        }

        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse res = (HttpServletResponse) response;

        String uri = req.getRequestURI();
        String queryString = req.getQueryString();
        String includedRequestUri = (String) req
                .getAttribute("javax.servlet.include.request_uri");
        String includedRequestUriQueryStr = (String) req
                .getAttribute("javax.servlet.include.query_string");
        LOGGER.log(Level.FINE, "Request URI ==>> {0} ", uri);
        LOGGER.log(Level.FINE, "QueryString is  ==>> {0} ", queryString);
        LOGGER.log(Level.FINE, "Included JSP is  ==>> {0}", includedRequestUri);
        LOGGER.log(Level.FINE, "Included JSP query String is   ==>> {0} ",
                includedRequestUriQueryStr);
        includedRequestUri = includedRequestUri == null ? "" : includedRequestUri;
        includedRequestUriQueryStr = includedRequestUriQueryStr == null ? ""
                : includedRequestUriQueryStr;

        try {
            String reqURI = req.getRequestURI();
            String tempReqUri = (queryString == null ? "" : queryString);
            boolean convReq = false;
            boolean fwdReq = false;
            boolean actionFwd = false;
            if ("true".equals(request.getParameter("actionFwd"))) {
                actionFwd = true;
            }
            // For a JSP include the included page's URI is the one mapped to an action; otherwise
            // the outer request URI is used.
            String uriToWorkWith = (includedRequestUri == null || ""
                    .equals(includedRequestUri)) ? uri : includedRequestUri;
            if (request.getParameter("eeFwdJsp") != null
                    && "true".equals(request.getParameter("eeFwdJsp"))
                    && uriToWorkWith.indexOf(".jsp") > -1) {
                convReq = true;
            }
            if (request.getParameter("eeFwd") != null
                    && "true".equals(request.getParameter("eeFwd"))) {
                fwdReq = true;
            }

            // May throw EnterpriseException, which the catch below turns into a ServletException.
            Row collectorRow = getCollectorName(req);

            // No collector id available from request or session, so the request is served locally.
            if (collectorRow == null) {
                chain.doFilter(request, response);
                return;
            }

            // Because && binds tighter than ||, mode=genCompRpt is required only for addDevCrd.do;
            // exportReport.do and DisplayPDF match on suffix alone, and alertProfile.do needs
            // exportType=alert. Export takes precedence over the convReq, actionFwd and fwdReq
            // branches, which are tried in that order.
            if (uri.endsWith("addDevCrd.do")
                    && ("genCompRpt".equals(request.getParameter("mode")))
                    || uri.endsWith("exportReport.do")
                    || uri.endsWith("DisplayPDF")
                    || (uri.endsWith("alertProfile.do") && "alert"
                            .equals(request.getParameter("exportType")))) {
                handleExportReport(reqURI, queryString, req, res, collectorRow);

            } else if (convReq) {
                // Maps a JSP path to an action, e.g. "/fw/jsp/Reports.jsp" gives "/fw" +
                // "/Reports" + ".do" = "/fw/Reports.do".
                String actionName = "/fw"
                        + uriToWorkWith.substring(
                                uriToWorkWith.lastIndexOf("/"),
                                uriToWorkWith.lastIndexOf(".jsp"))
                        + ".do";
                // Receives the included query string, or an empty string when not inside an
                // include; myForwardRequest treats an empty string like no query.
                myForwardRequest(
                        actionName,
                        includedRequestUriQueryStr != null ? includedRequestUriQueryStr
                                : queryString, req, res, collectorRow);
            } else if (actionFwd) {
                // Builds the action from the url parameter, e.g. url=alertDetails gives
                // "/fw/alertDetails.do". No query string is passed, but getNVPairArrOfForm still
                // sends the request's own parameters.
                String actionName = "/fw/"
                        + request.getParameter("url")
                        + ".do";
                myForwardRequest(actionName, null, req, res, collectorRow);
            } else if (fwdReq) {
                // A query starting with url=alertDetails gets "&tab=alert&sbuTab=alert" appended
                // before relaying; other queries pass unchanged.
                queryString = (queryString != null && queryString
                        .startsWith("url=alertDetails")) ? queryString
                        + "&tab=alert&sbuTab=alert" : queryString;
                myForwardRequest(reqURI, queryString, req, res, collectorRow);
            } else {
                chain.doFilter(request, response);
            }

        } catch (Exception exp) {
            // Every exception from the lookup or relay reaches the container as a ServletException
            // carrying the original as its cause.
            ServletException s = new ServletException(exp);
            throw s;
        }
    }

    /**
     * Repeats the request on the collector with GET and copies the raw body back as a file
     * download. Unlike myForwardRequest it adds no flushCache, wtahsm or date-range parameters and
     * does not choose between GET and POST.
     */
    private void handleExportReport(String uri, String queryString,
            HttpServletRequest request, HttpServletResponse response, Row cRow) {

        String newServerProtocol = (Boolean) cRow
                .get("USEHTTPS") ? ("https")
                : ("http");
        String newServer = (String) cRow.get("HOSTNAME");
        String newServerPort = ((Integer) cRow
                .get("WEBSERVERPORT")).toString();

        String modifiedUrl = newServerProtocol + "://" + newServer + ":"
                + newServerPort + uri;

        // reqFrm=fwaas marks the call as relayed; validate on a receiving server whose applyFilter
        // is false skips its checks when this header is present and the user has the Administrator
        // role.
        NVPair header1 = new NVPair("reqFrm", "fwaas");
        NVPair header2 = new NVPair("Referer", modifiedUrl);
        NVPair header3 = new NVPair(
                "Accept-Language",
                (request.getHeader("Accept-Language") == null ? "en-us"
                        : (request.getHeader("Accept-Language"))));
        NVPair[] headers = new NVPair[] { header1, header2, header3 };
        HTTPResponse rsp = null;

        try {
            NVPair[] formArr = getNVPairArrOfForm(queryString, request);
            rsp = HTTPUtil.getInstance().Get(null, modifiedUrl, formArr,
                    headers);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        if (rsp == null) {
            return;
        }

        try {
            int responseCode = rsp.getStatusCode();

            if (responseCode == HttpServletResponse.SC_OK) {
                String isLoginPage = rsp
                        .getHeader("isLoginPage");
                // A 200 that carries isLoginPage=true means the collector required sign-in; login
                // then relays the page returned by signing in, with isPdfOutput true so no chart
                // images are copied.
                if ("true".equals(isLoginPage)) {
                    closeResponseStream(rsp);
                    login(modifiedUrl, request, response, cRow, true);
                } else {
                    // Download name comes from reportName, else reportId, else "test".
                    String exportFile = (request.getParameter("reportName") != null) ? request
                            .getParameter("reportName") : request
                            .getParameter("reportId");
                    if (exportFile == null) {
                        exportFile = "test";
                    }
                    // Defaults to PDF; FORMAT sets both the extension and the MIME subtype, with
                    // csv mapped to vnd.ms-excel. E.g. FORMAT=csv and reportName=Traffic give
                    // "application/vnd.ms-excel" and the filename "Traffic-report.csv".
                    String format = "pdf";
                    String contentType = "pdf";
                    if (request.getParameter("FORMAT") != null) {
                        format = request.getParameter("FORMAT");
                        contentType = format;
                        if ("csv".equals(format)) {
                            contentType = "vnd.ms-excel";
                        }
                    }
                    response.setHeader("Content-Type", "application/"
                            + contentType);
                    response.setHeader("Pragma", "public");
                    response.setHeader("Cache-Control", "max-age=60");
                    response.setHeader("Content-Disposition", "inline; filename="
                            + "\"" + exportFile + "-report." + format+ "\";");
                    // getData holds the whole collector body in memory before it is written to the
                    // client.
                    response.getOutputStream().write(rsp.getData());
                }
            } else {
                // Non-200 replies are only logged; nothing is written to the client response.
                LOGGER.log(Level.WARNING,
                        "FRM FWAAdminServerFilter.handleExportReport() ERROR ");
            }

            // close the response stream so that the socket handle is
            // released
            closeResponseStream(rsp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void printDetails(String msg) {
        System.out.println("From FWAAdminServerFilter Message is  " + msg);
    }

    /**
     * Takes the collector id from the collectorSelected parameter, else from the session attribute
     * CID, and returns that collector's row. A value that cannot be parsed is printed and treated
     * as absent. An empty lookup yields null, unless AdminServerUtil reports that a collector was
     * added, in which case it throws EnterpriseException; DataAccessException is rethrown wrapped.
     */
    private Row getCollectorName(HttpServletRequest req)
            throws EnterpriseException {
        Row toReturn = null;
        try {
            javax.servlet.http.HttpSession session = req.getSession();
            Long cid = null;
            String cidFrmRequest = req.getParameter("collectorSelected");
            try {
                cid = cidFrmRequest != null && !"".equals(cidFrmRequest) ? new Long(
                        cidFrmRequest)
                        : (Long) session
                                .getAttribute("CID");
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            // Only when neither source gave an id does ViewUtil.setViewID run, and then the
            // session CID is read again; null afterwards means no relay.
            if (cid == null) {
                ViewUtil.setViewID(req);
                cid = (Long) session.getAttribute("CID");
            }
            if (cid == null) {
                return null;
            }

            // Selects all columns of Collectors whose CID equals the id; the first row found is
            // used.
            SelectQueryImpl sql = new SelectQueryImpl(new Table(
                    "Collectors"));
            sql.addSelectColumn(new Column("Collectors",
                    "*"));
            sql.setCriteria(new Criteria(new Column("Collectors",
                    "CID"), cid, QueryConstants.EQUAL));
            DataObject dobj = DataAccess.get(sql);

            if (dobj.isEmpty()) {
                if (AdminServerUtil.getInstance().isCollectorAdded()) {
                    throw new EnterpriseException(
                            "Unable to find Collector instance !!");
                }
            } else {
                toReturn = dobj
                        .getFirstRow("Collectors");
            }
            return toReturn;
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
            throw new EnterpriseException(dExp);
        }
    }

    /**
     * Appends flushCache, flushAll and reqFrm, then the wtahsm criteria, then any date range, and
     * passes the result to requestDataFromNewURL. The first step makes the query non-null, which
     * the later "&" appends rely on. E.g. "a=1" becomes
     * "a=1&flushCache=true&flushAll=true&reqFrm=fwaas&wtahsm=..." followed by any date parameters.
     */
    private void myForwardRequest(String uri, String queryString,
            HttpServletRequest request, HttpServletResponse response, Row cRow)
            throws Exception {

        try {
            String addtionalParams = "flushCache=true&flushAll=true&reqFrm=fwaas";
            if (queryString != null && !"".equals(queryString)) {
                queryString = queryString + "&" + addtionalParams;
            } else {
                queryString = addtionalParams;
            }

            String newServerProtocol = (Boolean) cRow
                    .get("USEHTTPS") ? ("https")
                    : ("http");
            String newServer = (String) cRow.get("HOSTNAME");
            String newServerPort = ((Integer) cRow
                    .get("WEBSERVERPORT")).toString();

            String modifiedURL = newServerProtocol + "://" + newServer + ":"
                    + newServerPort + uri;

            queryString = setDeviceCriteriaBasedOnUser(request, queryString);
            queryString = setAdminServerCalendarTime(request, queryString);

            LOGGER.log(Level.FINE, "Final URL constructed is ----> {0} ",
                    modifiedURL);

            requestDataFromNewURL(modifiedURL, queryString, request, response,
                    cRow);

        } catch (Exception exp) {
            // Printed and rethrown, so doFilter still wraps it as a ServletException.
            exp.printStackTrace();
            throw exp;
        }

    }

    /**
     * Adds the session's date selection unless the request already carries DateRange. With session
     * DateRange "true" and a startDate, it appends startDate/endDate; otherwise, when timeFrame is
     * set, it appends DateRange and timeFrame. E.g. DateRange "false" and timeFrame "Today" append
     * "&DateRange=false&timeFrame=Today". With no session DateRange, or DateRange already in the
     * request, a reportStartTime adds DateRange=true with reportStartTime and reportEndTime.
     */
    private String setAdminServerCalendarTime(HttpServletRequest request,
            String queryString) {
        HttpSession session = request.getSession();
        String dateRange = (String) session
                .getAttribute("DateRange");
        if ((request.getParameter("DateRange") == null && dateRange != null)) {
            if ("true".equals(dateRange)
                    && (session.getAttribute("startDate") != null)) {
                queryString = queryString + "&" + "DateRange"
                        + "=" + dateRange + "&startDate="
                        + (String) session.getAttribute("startDate")
                        + "&endDate="
                        + (String) session.getAttribute("endDate");
            } else {
                if (session.getAttribute("timeFrame") != null) {
                    queryString = queryString + "&"
                            + "DateRange" + "=" + dateRange
                            + "&timeFrame="
                            + (String) session.getAttribute("timeFrame");
                }

            }

        } else {
            if ((session.getAttribute("reportStartTime") != null)) {
                queryString = queryString
                        + "&"
                        + "DateRange"
                        + "=true&startDate="
                        + (String) session.getAttribute("reportStartTime")
                        + "&endDate="
                        + (String) session.getAttribute("reportEndTime");
            }
        }
        return queryString;

    }

    /**
     * Builds "dList=<devices>&ut=<USER_TYPE>&ui=<USER_ID>" from the session, base64-encodes it
     * with Codecs and appends it as the wtahsm parameter. convertedDeviceList is preferred over
     * deviceList. Precondition: USER_ID must be in the session, since uID.toString() is called on
     * it.
     */
    private String setDeviceCriteriaBasedOnUser(HttpServletRequest request,
            String queryString) {
        HttpSession session = request.getSession();
        String userType = (String) session
                .getAttribute("USER_TYPE");
        Long uID = (Long) session.getAttribute("USER_ID");
        String currentViewDevice = session.getAttribute("convertedDeviceList") != null ? (String) session
                .getAttribute("convertedDeviceList")
                : (String) session.getAttribute("deviceList");
        String dList = "-1".equals(currentViewDevice) ? "-1": currentViewDevice;

        String ui = uID.toString();
        String myCrit = "dList" + "=" + dList
                + "&ut=" + userType
                + "&ui=" + ui;

        // E.g. deviceList "-1", USER_TYPE "Operator" and USER_ID 5 encode
        // "dList=-1&ut=Operator&ui=5" as the wtahsm value.
        String encodedStr = "wtahsm" + "="
                + Codecs.base64Encode(myCrit);
        queryString = queryString == null ? encodedStr : queryString + "&"
                + encodedStr;
        LOGGER.log(Level.FINE,
                "FWAAdminServerFilter: Device List is =========== {0} ",
                queryString);

        return queryString;
    }

    /**
     * Builds the form pairs sent to the collector. With no request parameters the whole query
     * string is parsed. Otherwise each request parameter contributes every one of its values,
     * followed by query-string pairs whose keys the request lacks. E.g. request a=1,a=2 and query
     * "a=1&flushCache=true&wtahsm=X" give a=1, a=2, flushCache=true, wtahsm=X.
     */
    @SuppressWarnings("rawtypes")
    private NVPair[] getNVPairArrOfForm(String queryString,
            HttpServletRequest request) throws Exception {
        Map paramMap = request.getParameterMap();

        if (paramMap.size() == 0) {
            return Codecs.query2nv(queryString);
        }

        Iterator paramItr = paramMap.entrySet().iterator();
        List formList = new ArrayList();

        while (paramItr.hasNext()) {
            Map.Entry entry = (Map.Entry) paramItr.next();
            String key = (String) entry.getKey();
            String[] values = (String[]) entry.getValue();
            // A wtahsm sent by the client is dropped here; any wtahsm that is sent comes from
            // queryString through getAdditionalNVPairFrmQueryString.
            if ("wtahsm".equals(key)) {
                continue;
            }

            // some of the queries are interested in multi value parameters like
            // ip address etc. so lets add multi values
            for (int i = 0; i < values.length; i++) {
                formList.add(new NVPair(key, values[i]));
            }
        }

        NVPair[] queryArr = getAdditionalNVPairFrmQueryString(queryString,
                paramMap);
        if (queryArr != null) {
            List queryStrList = Arrays.asList(queryArr);
            formList.addAll(queryStrList);
        }
        NVPair[] formArr = (NVPair[]) formList.toArray(new NVPair[formList
                .size()]);
        return formArr;
    }

    /**
     * Keeps the query-string pieces whose key is not already a request parameter and moves the
     * wtahsm piece to the end (if several appear, the last one wins). Returns null when nothing is
     * kept or the query is null. E.g. "x=1&flushCache=true" with x in the request gives only
     * "flushCache=true".
     */
    @SuppressWarnings("rawtypes")
    private NVPair[] getAdditionalNVPairFrmQueryString(String queryString,
            Map paramMap) throws ParseException {
        if (queryString == null) {
            return null;
        }
        String[] qStringArray = queryString.split("&");
        int length = (qStringArray != null ? qStringArray.length : -1);
        StringBuffer sb = new StringBuffer();
        boolean appendAnd = false;
        String criteria = null;
        for (int i = 0; i < length; i++) {
            String tempKV = qStringArray[i];
            if (tempKV.startsWith("wtahsm=")) {
                criteria = tempKV;
                continue;
            }
            String[] tempKVArray = tempKV.split("=");
            // Pieces that "=" does not split into exactly two parts, such as "flag" or "a=b=c",
            // get a null key for the lookup below.
            String tempKey = (tempKVArray == null || tempKVArray.length != 2 ? null
                    : tempKVArray[0]);
            boolean contains = paramMap.get(tempKey) != null;
            if (!contains) {
                if (appendAnd) {
                    sb.append("&");
                }
                sb.append(tempKV);
                appendAnd = true;
            }
        }
        if (criteria != null) {
            if (appendAnd) {
                sb.append("&");
            }
            sb.append(criteria);
            appendAnd = true;
        }
        return appendAnd ? Codecs.query2nv(sb.toString()) : null;
    }

    /**
     * Mirrors the browser's method: GET for GET, otherwise POST, with the same form pairs and
     * headers. A 200 reply that is not a login page is relayed as text. A login page first records
     * any collTimeZone header and then goes through login. Any other status closes the stream and
     * writes nothing.
     */
    private void requestDataFromNewURL(String completeURL, String qString,
            HttpServletRequest request, HttpServletResponse response, Row cRow)
            throws Exception {
        String localeSetInHeader = (request
                .getHeader("Accept-Language"));
        if (localeSetInHeader == null) {
            localeSetInHeader = "en-us";
        }
        NVPair header1 = new NVPair("reqFrm", "fwaas");
        NVPair header2 = new NVPair("Referer", completeURL);
        NVPair header3 = new NVPair("Accept-Language",
                localeSetInHeader);
        NVPair[] headers = new NVPair[] { header1, header2, header3 };
        NVPair[] formArr = getNVPairArrOfForm(qString, request);
        HTTPResponse rsp = null;
        if ("GET".equals(request.getMethod())) {
            rsp = HTTPUtil.getInstance().Get(null, completeURL, formArr,
                    headers);
        } else {
            rsp = HTTPUtil.getInstance().Post(null, completeURL, formArr,
                    headers);
        }

        int responseCode = rsp.getStatusCode();
        if (responseCode == HttpServletResponse.SC_OK) {
            String isLoginPage = rsp
                    .getHeader("isLoginPage");
            if ("true".equals(isLoginPage)) {
                // The collector's time zone header is stored under that collector's CID before the
                // login attempt.
                if (rsp.getHeader("collTimeZone") != null) {
                    long collectorID = (Long) cRow.get("CID");
                    AdminServerUtil
                            .getInstance()
                            .setCollectorTimeZone(
                                    collectorID,
                                    rsp.getHeader("collTimeZone"));
                }
                closeResponseStream(rsp);
                login(completeURL, request, response, cRow, false);
            } else {
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(rsp.getInputStream(), "UTF-8"));
                try {
                    // The finally block closes the reader even when relaying throws, which
                    // releases the connection.
                    processContent(response, br, false, cRow);
                } finally {
                    closeConnection(br);
                }
            }
        } else { // Close the response stream so that the socket is released
            closeResponseStream(rsp);
            LOGGER.log(Level.WARNING,
                    "ERROR condition accounted in FWAAdminServerFilter.login() ");
        }
    }

    private void closeConnection(BufferedReader reader) {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Buffers the whole page line by line: lines containing the no_intranet.gif image are dropped,
     * and lines with a graphs;jsessionid image are kept and also queued unless isPdfOutput. The
     * matches use indexOf > 0, so a match at column 0 is ignored. The queued images are downloaded
     * before the page is written, so the copies exist locally by the time the page is sent.
     */
    private void processContent(HttpServletResponse response,
            BufferedReader reader, boolean isPdfOutput, Row cRow)
            throws Exception {

        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();

        String line = null;
        PrintWriter pWrite = response.getWriter();
        ArrayList imagesToSave = new ArrayList();
        while ((line = reader.readLine()) != null) {
            // remember chart image lines so the images can be copied locally
            if ((line.indexOf("src=\"graphs;jsessionid") > 0) && !isPdfOutput) {
                imagesToSave.add(line);
            } else if ((line.indexOf("src=\"images/no_intranet.gif\"") > 0)) {
                continue;
            }
            sb.append(line);
            sb.append("\n");
        }

        try {
            // close the InputStreamReader so that the Connection is released
            // later
            reader.close();
            reader = null;
            LOGGER.log(Level.FINE,
                    " FWAAdminServerFilter.processContent InputStreamReader closed ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        int size = imagesToSave.size();

        // Images are fetched one after another; each failure is handled inside
        // writeMASImageIntoAdminServer and does not stop the page from being written.
        for (int i = 0; i < size; i++) {
            writeMASImageIntoAdminServer((String) imagesToSave.get(i), cRow);
        }

        pWrite.write(sb.toString());
        pWrite.flush();

    }

    /**
     * Signs in at the collector's /fw/j_security_check with the row's USERNAME and ACCESS_KEY
     * through HTTPUtil.login and relays the page that comes back. A login page in reply means the
     * credentials were refused and throws EnterpriseException; a non-200 is only logged.
     */
    private void login(String completeURL, HttpServletRequest request,
            HttpServletResponse response, Row cRow, boolean isPdfOutput)
            throws Exception {
        String hostName = (String) cRow.get("HOSTNAME");
        String newServerProtocol = (Boolean) cRow
                .get("USEHTTPS") ? ("https")
                : ("http");
        String newServerPort = ((Integer) cRow
                .get("WEBSERVERPORT")).toString();

        String baseLoginURL = newServerProtocol + "://" + hostName + ":"
                + newServerPort + "/fw/j_security_check";

        String user = (String) cRow.get("USERNAME");
        String accessKey = (String) cRow.get("ACCESS_KEY");

        HTTPResponse rsp = HTTPUtil.getInstance().login(null, baseLoginURL,
                user, accessKey);

        int responseCode = rsp.getStatusCode();
        if (responseCode == HttpServletResponse.SC_OK) {
            String isLoginPage = rsp
                    .getHeader("isLoginPage");
            if ("true".equals(isLoginPage)) {
                closeResponseStream(rsp);
                // Propagates up to doFilter on the relay path; on the export path
                // handleExportReport catches and prints it.
                throw new EnterpriseException(
                        "Invalid Username/Password Credentials provided.");
            } else {

                BufferedReader br = new BufferedReader(
                        new InputStreamReader(rsp.getInputStream(), "UTF-8"));
                try {
                    processContent(response, br, isPdfOutput, cRow);
                } finally {
                    closeConnection(br);
                }
            }

        } else {
            closeResponseStream(rsp);
            LOGGER.log(Level.WARNING,
                    " FWAAdminServerFilter.login() ERROR  ");
        }

    }

    /*
     * Downloads the chart image referenced by the "?img=" parameter of the
     * given line from the collector and stores it in the local cewolf_charts
     * directory.
     */
    private void writeMASImageIntoAdminServer(String line, Row cRow) {
        try {

            String hostName = (String) cRow.get("HOSTNAME");
            String newServerProtocol = (Boolean) cRow
                    .get("USEHTTPS") ? ("https")
                    : ("http");
            String newServerPort = ((Integer) cRow
                    .get("WEBSERVERPORT")).toString();

            String dFWAServerURL = newServerProtocol + "://" + hostName + ":"
                    + newServerPort + "/fw/cewolf_charts/";

            // E.g. a line holding "...?img=1234&width=..." gives the name "chart1234": the id runs
            // from just after "?img=" to the next "&". If no "&" follows, substring throws and the
            // outer catch skips the image.
            int startingIndex = line.indexOf("?img=");
            int endIndex = line.indexOf("&", startingIndex + 3);

            String imageFilleName = "chart"
                    + line.substring(startingIndex + 5, endIndex);

            LOGGER.log(Level.FINE,
                    " FWAAdminServerFilter: Image File Name to save is {0} ",
                    imageFilleName);

            String completeURL = dFWAServerURL + imageFilleName;
            // The local copy keeps the collector's file name and replaces any existing file
            // (append false).
            File f = new File(locToStore + File.separator + imageFilleName);

            LOGGER.log(
                    Level.FINE,
                    " FWAAdminServerFilter.writeMASImageIntoAdminServer() URL to image is {0} ",
                    completeURL);

            HTTPResponse imgConRes = HTTPUtil.getInstance().Get(null,
                    completeURL, new NVPair[] {}, new NVPair[] {});

            // Any status of 300 or above, redirects included, counts as a failure, and the image
            // is skipped.
            if (imgConRes.getStatusCode() >= 300) {
                closeResponseStream(imgConRes);
                LOGGER.log(
                        Level.WARNING,
                        " ERROR: Unable to save image :: " + imageFilleName
                                + " from location :: " + dFWAServerURL);
            } else {

                DataOutputStream dOut = null;
                try {
                    byte[] data = imgConRes.getData();
                    dOut = new DataOutputStream(new FileOutputStream(f, false));
                    dOut.write(data);

                } catch (Exception exp) {
                    System.out
                            .println("Exception while saving the image file from Distributed Server !!!! ");
                    exp.printStackTrace();
                } finally {
                    if (dOut != null) {
                        try {
                            dOut.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void validate(HttpServletRequest request,
            HttpServletResponse response) throws ServletException {

        String reqFrm = request.getHeader("reqFrm");
        if (!applyFilter && ("fwaas").equals(reqFrm) && request.isUserInRole("Administrator")) {
            return;
        }
        HttpSession session = request.getSession();

        String userType = (String)session.getAttribute("USER_TYPE");

        String loginUserName = (String) session
                .getAttribute("LoginName");

        if (loginUserName == null
                || "Administrator".equals(userType)) {
            return;
        }

        String url = request.getParameter("url");

        String loginId = request.getParameter("loginUserID");
        // Compared as strings, e.g. loginUserID "7" matches USER_ID 7L; USER_ID must be in the
        // session when loginUserID is sent.
        if (loginId != null
                && !loginId.equals(session.getAttribute("USER_ID")
                        .toString())) {
            try {
                throw new ServletException("Unauthorized to view this page");
            } catch (ServletException sExp) {
                throw sExp;
            }
        }

        if (url != null) {
            validator.validateBasedOnUrl(userType, url);
        }

        // The license type is read again on every request that reaches this point.
        licType = Wield.getInstance().getLicenseTypeString();
        /*
         * The Professional-NG license allows users to execute all reports
         * irrespective of access levels
         */
        String deviceList = (String) session
                .getAttribute("deviceList");

        String reportID = request.getParameter("reportId");
        // The report check is skipped when any one holds: the license is Professional-NG, the
        // session deviceList is "-1", or reportId is "99999".
        if (!"Professional-NG".equals(licType)
                && !"-1".equals(deviceList) && !"99999".equals(reportID)) {
            validator.validateBasedOnReportID(request);
        }
    }

    /**
     * Closes the response body so the socket is released; failures are only printed, so callers
     * carry on.
     */
    private void closeResponseStream(HTTPResponse rsp) {
        try {
            rsp.getInputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
