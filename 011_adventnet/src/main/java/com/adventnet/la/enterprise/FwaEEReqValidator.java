package com.adventnet.la.enterprise;

import HTTPClient.Codecs;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ParseException;

import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.api.ExportPDFWidgetData;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.me.opmanager.server.util.OpManagerUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.Row;
import com.calvodex.server.pns.PNSProvider;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.websocket.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decides whether an incoming request is served locally or relayed to a collector, and relays
 * license management updates to each collector named in the request.
 */
public class FwaEEReqValidator {
    private static final Logger LOGGER = Logger.getLogger(FwaEEReqValidator.class.getName());
    private static FwaEEReqValidator reqValidator      = null;
  	private   AdminURIList           adminUriList      = null;

    public FwaEEReqValidator() {
        this.adminUriList = AdminURIList.getInstance();
    }


    public static synchronized FwaEEReqValidator getInstance() {
        if (reqValidator == null) {
            reqValidator = new FwaEEReqValidator();
        }
        return reqValidator;
    }

    /**
     * Returns false only for admin URIs, which the caller serves itself; true means this class has
     * already handled the response or has deliberately written nothing.
     */
    public boolean processReq(HttpServletRequest request, HttpServletResponse response) {
        // Only the first "/client/" is stripped, so "/client/x/client/y" becomes "/x/client/y";
        // frameCollectorUrl applies the same rewrite so both use the same path.
        String uri = request.getRequestURI().replaceFirst("/client/", "/");
        String licUpdateReq = (String) request.getAttribute("licMgmtUpdate");
        LOGGER.log(Level.FINE, "Requested URI :::: "+uri+" :::::::::::::::::: "+licUpdateReq);
        // A license update takes priority over the admin URI check, so such a request is never
        // served locally even when its path is an admin URI.
        if (licUpdateReq != null) {
            //Lic mgmt msg to collector
            handleUpdateReq(request, response, uri);
      	  	return true;
        }
  	    if (adminUriList.isForAdmin(uri)) {
  	  	    LOGGER.log(Level.FINE, "It is an admin URI. No need to request Collector   :::: "+uri);
   	  	    return false;
        }
        requestCollector(request, response);
        return true;
    }
    
    /**
     * Sends one collector request per entry of collDevIdList, each with its own licParam; any
     * parse or lookup failure stops the remaining entries.
     */
    private void handleUpdateReq(HttpServletRequest request, HttpServletResponse response, String uri) {
        try{
            JSONArray jarr = new JSONArray(request.getParameter("collDevIdList"));
            for(int itr = 0;itr < jarr.length();itr++) {
                JSONObject jobj = (JSONObject) jarr.get(itr);
                Long collId = Long.parseLong(jobj.get("cid").toString());
                Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(collId);
                if (collectorRow != null && collectorRow.get("APIKEY") != null) {
                    Map licParam = new HashMap();
                    // Only deleteFirewall and manageFirewall add resource fields; for any other
                    // URI, licParam stays empty and only the API key and other parameters reach
                    // the collector.
                    if(uri.endsWith("deleteFirewall")) {
                        licParam.put("resIdList",new String[] {jobj.getString("rid")});
                        licParam.put("resNameList",new String[] {jobj.optString("resName")});
                    }
                    else if(uri.endsWith("manageFirewall")) {
                        licParam.put("devIdList",new String[] {jobj.getString("rid")});
                    }
                    // getNVPairArrOfForm reads this attribute to swap collDevIdList for the
                    // per-entry fields, so it must be set before each call.
                    request.setAttribute("licParam", licParam);
                    frameCollectorUrl(request, response, collectorRow);
                }
                else {
                    LOGGER.log(Level.INFO,"No APIKEY found for the given collector. Not performing LicMgmt");
                    AdminServerUtil.getInstance().updateLicStatusInCollectorMap(collId, false);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    private void requestCollector(HttpServletRequest request, HttpServletResponse response) {
        try {
            String collId = request.getParameter("selColId");
            // With no selected collector, or "-1", nothing is written and the response stays
            // empty.
            if(collId==null || "-1".equals(collId)) {
                return;
            }
            Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(Long.parseLong(collId));
            if (collectorRow != null && collectorRow.get("APIKEY") != null) {
                frameCollectorUrl(request, response, collectorRow);
            }
            else {
                writeErrorInResponse(response, "No APIKEY found for the given collector. Wait for 5min or check Error log");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void frameCollectorUrl(HttpServletRequest request, HttpServletResponse response, Row collectorRow) throws Exception {
        try {
            String newServerProtocol = null;
            String newServer = null;
            String newServerPort = null;
            String queryString = request.getQueryString();
            LOGGER.log(Level.FINE, "queryString :::: "+queryString);
            newServerProtocol = ((Boolean) collectorRow.get("USEHTTPS")).booleanValue() ? "https" : "http";
            newServer = (String) collectorRow.get("HOSTNAME");
            newServerPort = ((Integer) collectorRow.get("WEBSERVERPORT")).toString();
            String modifiedURL = newServerProtocol + "://" + newServer + ":" + newServerPort + request.getRequestURI().replaceFirst("/client/", "/");
            LOGGER.log(Level.FINE, "Modified URL  ----> {0} ", modifiedURL);
            requestDataFromNewURL(modifiedURL, queryString, request, response, collectorRow);
        } catch (Exception exp) {
            exp.printStackTrace();
            throw (exp);
        }

    }

    /**
     * Relays the request to the collector and copies the reply back; a license update writes
     * nothing to the client on any path.
     */
    private void requestDataFromNewURL(String modifiedURL, String querString, HttpServletRequest request, HttpServletResponse response, Row collectorRow) throws Exception {
        Long colId = (Long) collectorRow.get("CID");
        String licUpdateReq = (String) request.getAttribute("licMgmtUpdate");
        String localeSetInHeader = request.getHeader("Accept-Language");
        if (localeSetInHeader == null) {
            localeSetInHeader = "en-us";
        }
        NVPair header1 = new NVPair("reqFrm", "fwaas");
        NVPair header2 = new NVPair("Referer", modifiedURL);
        NVPair header3 = new NVPair("Accept-Language", localeSetInHeader);
        NVPair headers[] = new NVPair[] {header1, header2, header3};
        // The collector API key travels as a form parameter, not as a header.
        NVPair formArr[] = this.getNVPairArrOfForm(querString, request, (String) collectorRow.get("APIKEY"));
        HTTPResponse rsp = null;
        try {
            if ("GET".equals(request.getMethod())) {
                rsp = HTTPUtil.getInstance().Get(null, modifiedURL, formArr, headers);
            } else {
                rsp = HTTPUtil.getInstance().Post(null, modifiedURL, formArr, headers);
            }
        } catch (Exception e) {
            if (licUpdateReq != null) {
                LOGGER.log(Level.FINE, ">>>>Lic mgmt update to colletor faild . Going to set lic status to false in collectordetails table<<<<");
                AdminServerUtil.getInstance().updateLicStatusInCollectorMap(colId, false);
            } else {
            	// The row's status decides the reply: a collector still marked up is now marked
            	// down and sessions are notified, while one already down gets an error reply.
            	boolean colStatus = (boolean) collectorRow.get("COLLECTOR_STATUS");
            	if (colStatus){
	             	showFWACollDownMsg(colId);
            	}else{
            		writeErrorInResponse(response, "Unable to connect " + collectorRow.get("DISPLAYNAME"));
            	}
            }
            return;
        }
        int responseCode = rsp.getStatusCode();
        LOGGER.log(Level.FINE, "responseCode :::: " + responseCode);
        if (responseCode == 200) {
            // A 200 from a collector that is not in the active list is still treated as down, and
            // its body is dropped.
            if (!DCManager.getInstance().getActiveColl().contains(colId)) {
                LOGGER.log(Level.INFO, "Getting REST API resp code as 200. But CollectorId is not in ActiveColl list. May be " + collectorRow.get("DISPLAYNAME") + " is in maintenance mode.");
                showFWACollDownMsg(colId);
                return;
            }
            if (licUpdateReq != null) {
                LOGGER.log(Level.FINER, "License management actions done");
            } else {
                String head = rsp.getHeader("Content-Type");
                LOGGER.log(Level.FINE, "content _ type " + head);
                if (head != null && head.indexOf("json") != -1) {
                    if (APIThreadLocal.get() != null && request != null) {
                        if (request.getParameter("exportFWAV2WidData") != null) {
                            Properties threadVal = (Properties) APIThreadLocal.get();
                            // The PDF export path runs only when both the request parameter and
                            // the thread-local flag are set; otherwise the JSON is passed through
                            // unchanged.
                            if (threadVal.containsKey("exportFWAV2WidData") && (boolean) threadVal.get("exportFWAV2WidData")) {
                                if (request.getSession() != null) {
                                    threadVal.put("userTimeZone", request.getSession().getAttribute("userTimeZone"));
                                    threadVal.put("userLocale", (request.getParameter("userLocale") != null ? request.getParameter("userLocale") : "en_US"));
                                }
                                String jsonData = new String(rsp.getData(), StandardCharsets.UTF_8);
                                // exportFWAMail is kept as a String in the thread-local, hence
                                // Boolean.valueOf rather than a cast.
                                if (threadVal.containsKey("exportFWAMail") && Boolean.valueOf((String) threadVal.get("exportFWAMail"))) {
                                    JSONObject mailResp = new JSONObject();
                                    try {
                                        String emailSubject = (String) threadVal.get("emailSubject");
                                        String message = (String) threadVal.get("message");
                                        String fromIds = (String) threadVal.get("fromEmailid");
                                        // toEmailid must be present, otherwise the cast value is
                                        // null and split throws, which is reported as a mail
                                        // failure.
                                        String[] toIds = ((String) threadVal.get("toEmailid")).split(",");
                                        String pdfFile = ExportPDFWidgetData.getInstance().generateFWAZChart(jsonData, threadVal, request);
                                        OpManagerUtil.getInstance().sendMail(message, null, null, null, emailSubject, toIds, fromIds, pdfFile);
                                        mailResp.put("result", new JSONObject().put("message", NmsUtil.GetString("webclient.support.upload.mail.success")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mailResp.put("error", NmsUtil.GetString("webclient.support.upload.mail.failure"));
                                    }
                                    response.setContentType("application/json");
                                    response.setDateHeader("Expires", 0L);
                                    response.getOutputStream().write(mailResp.toString().getBytes());
                                    closeResponseStream(rsp);
                                } else {
                                    ExportPDFWidgetData.getInstance().downloadFile(ExportPDFWidgetData.getInstance().generateFWAZChart(jsonData, threadVal, request), response, (String) threadVal.get("defaultFileName"));
                                }
                            } else {
                                response.setContentType("application/json");
                                response.setDateHeader("Expires", 0L);
                                response.getOutputStream().write(rsp.getData());
                                closeResponseStream(rsp);
                            }
                        } else {
                            response.setContentType("application/json");
                            response.setDateHeader("Expires", 0L);
                            response.getOutputStream().write(rsp.getData());
                            closeResponseStream(rsp);
                        }
                    } else {
                        response.setContentType("application/json");
                        response.setDateHeader("Expires", 0L);
                        response.getOutputStream().write(rsp.getData());
                        closeResponseStream(rsp);
                    }
                } else {
                    response.setContentType(rsp.getHeader("Content-Type"));
                    String contentDispos = rsp.getHeader("Content-Disposition");
                    if (contentDispos != null) {
                        response.setHeader("Content-Disposition", contentDispos);
                    }
                    // Non-JSON bodies are streamed in 2048-byte chunks, along with the collector's
                    // content type and any Content-Disposition.
                    response.setDateHeader("Expires", 5000L);
                    InputStream insp = null;
                    try {
                        insp = rsp.getInputStream();
                        int len;
                        byte buf[] = new byte[2048];
                        while ((len = insp.read(buf)) > 0) {
                            response.getOutputStream().write(buf, 0, len);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            if (insp != null) {
                                insp.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // Non-200 replies write nothing to the client; only the collector stream is closed.
            closeResponseStream(rsp);
            LOGGER.log(Level.WARNING, "ERROR condition accounted in FWAAdminServerFilter.login() ");
        }
    }

    private void closeResponseStream(HTTPResponse rsp) {
        try {
            rsp.getInputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private NVPair[] getNVPairArrOfForm(String queryString, HttpServletRequest request, String reqKey) throws Exception {
        // The servlet parameter map is changed in place below (selColId removed, apiKey added).
        Map paramMap = (Map) request.getParameterMap();
        if (paramMap.size() == 0) {
            // With no parsed parameters, the raw query string is forwarded as is, without the API
            // key.
            return Codecs.query2nv(queryString);
        }
        List<NVPair> formList = new ArrayList();
        LOGGER.log(Level.FINE, " paramMap :::: "+paramMap);
        paramMap.remove("selColId");
        // On license updates, the collDevIdList JSON is replaced by the fields for one entry that
        // handleUpdateReq stored in licParam.
        if(paramMap.get("collDevIdList")!=null) {
            paramMap.putAll((Map)request.getAttribute("licParam"));
            paramMap.remove("collDevIdList");
        }
        paramMap.put("apiKey",new String[]{reqKey});
        for (Iterator paramItr = paramMap.entrySet().iterator(); paramItr.hasNext();) {
            Map.Entry entry = (Map.Entry) paramItr.next();
            String key = (String) entry.getKey();
            String values[] = (String[]) (String[]) entry.getValue();
            for (int i = 0; i < values.length; i++) {
                formList.add(new NVPair(key, values[i]));
            }
        }
        NVPair queryArr[] = getAdditionalNVPairFrmQueryString(queryString, paramMap);
        if (queryArr != null) {
            List tmpList = Arrays.asList(queryArr);
            formList.addAll(tmpList);
        }
        // The form carries the collector API key, so only its size is logged
        LOGGER.log(Level.FINE, "getNVPairArrOfForm formList size ::: " + formList.size());
        NVPair formArr[] = (NVPair[]) (NVPair[]) formList.toArray(new NVPair[formList.size()]);
        return formArr;
    }

    /**
     * Returns query pairs whose key is not already in paramMap, so none is sent twice; a pair
     * without exactly one "=" gets a null key and is always kept.
     */
    private NVPair[] getAdditionalNVPairFrmQueryString(String queryString, Map paramMap) throws ParseException {
        if (queryString == null) {
            return null;
        }
        String[] qStringArray = queryString.split("&");
        // split never returns null, so length is always the piece count and the -1 branch is never
        // used.
        int length = qStringArray != null ? qStringArray.length : -1;
        StringBuffer sb = new StringBuffer();
        String tempKey;
        boolean appendAnd = false;
        for (int i = 0; i < length; i++) {
            String tempKV = qStringArray[i];
            String[] tempKVArray = tempKV.split("=");
            tempKey = (tempKVArray != null && tempKVArray.length == 2) ? tempKVArray[0] : null;
            boolean contains = (paramMap.get(tempKey) != null);
            if (!contains) {
                if (appendAnd) {
                    sb.append("&");
                }
                sb.append(tempKV);
                appendAnd = true;
            }
        }
        LOGGER.log(Level.FINE, "FWAAdminServerFilter.getAdditionalNVPairFrmQueryString() Final Query String is -------> " + sb.toString());
        // Returns null when every query pair was already present.
        return appendAnd ? Codecs.query2nv(sb.toString()) : null;
    }

    private void writeErrorInResponse(HttpServletResponse response, String msg) throws Exception {
        response.setContentType("application/json; charset=UTF-8");
        response
                .getOutputStream().write(
                new JSONObject().put("error", new JSONObject().put("message", msg)).toString().getBytes());
    }

    /**
     * Marks the collector down and pushes a notice with cid and status false to every open push
     * session.
     */
    private void showFWACollDownMsg(Long colId) {
        try {
            DCManager.getInstance().updateCollectorStatus(colId, false);
            DCManager.getInstance().updateDataCollectionStatus(colId, 0, ProductBundle.getInstance().getString("Collector.Setting.Unable.Connect"));
            JSONObject notifObj = new JSONObject();
            notifObj.put("showFWACollDownMsg", new JSONObject().put("cid", colId + "").put("status", false));
            for (Iterator iterator = PNSProvider.getAllSessions().values().iterator(); iterator.hasNext();) {
                Session session = (Session) iterator.next();
                PNSProvider.sendToSession(session, notifObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
