/*
 * Routes incoming client requests either to local handling or to a remote collector, and relays
 * the collector's answer back. processReq sends license-management requests to each listed
 * collector, returns false for admin URIs so the caller serves them locally, and otherwise
 * forwards to the collector named by selColId. frameCollectorUrl builds the collector URL from its
 * database row, and requestDataFromNewURL resends the request parameters with GET or POST and
 * fixed headers. A JSON reply is either exported (mail, xls or PDF, driven by Properties in
 * APIThreadLocal) or copied as-is, and any other reply is streamed through. When the collector
 * cannot be reached, the code marks the license status false, writes a JSON error, or tells every
 * push session that the collector is down. handleUpdateReq passes per-collector parameters to
 * getNVPairArrOfForm through the "licParam" request attribute.
 */
package com.adventnet.la.enterprise;

import HTTPClient.Codecs;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ParseException;

import com.adventnet.la.enterprise.dc.DCManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.opmanager.server.api.APIUtil;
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

public class FwaEEReqValidator {
    private static final Logger LOGGER = Logger.getLogger(FwaEEReqValidator.class.getName());
    /**
     * Shared instance, created lazily inside the class-locked getInstance().
     */
    private static FwaEEReqValidator reqValidator = null;
    private AdminURIList adminUriList = null;

    /**
     * The constructor - Gets AminURIList instance
     */
    public FwaEEReqValidator() {
        adminUriList = AdminURIList.getInstance();
    }

    /**
     * Gets FwaEEReqValidator instance
     *
     * @return FwaEEReqValidator class instance
     */
    public static synchronized FwaEEReqValidator getInstance() {
        if (reqValidator == null) {
            reqValidator = new FwaEEReqValidator();
        }
        return reqValidator;
    }

    /**
     * This method processes the Request and sends the request to corresponding collector
     *
     * @param request  - HttpServletRequest object
     * @param response - HttpServletResponse object
     * @return boolean - true for redirecting the requests to collector else false
     */
    public boolean processReq (HttpServletRequest request, HttpServletResponse response){
        // Drops the first "/client/" occurrence, e.g. "/client/api/json/x" becomes "/api/json/x",
        // so admin-URI checks and collector URLs use the bare path.
        String uri = request.getRequestURI().replaceFirst("/client/", "/");
        String licUpdateReq = (String) request.getAttribute("licMgmtUpdate");
        LOGGER.log(Level.FINE, "Requested URI :::: "+uri+" :::::::::::::::::: "+licUpdateReq);
        // A licMgmtUpdate attribute takes precedence over the admin-URI check, so license updates
        // always go to collectors.
        if( licUpdateReq != null){//Single line Condition checking for License related request
            handleUpdateReq(request,response,uri);
            return true;
        }
        // Returning false tells the caller to process the request locally. Every other path
        // returns true, even when no collector was contacted.
        if(adminUriList.isForAdmin(uri)){
            LOGGER.log(Level.FINE, "It is an admin URI. No need to request Collector   :::: "+uri);
            return false;
        }else{
            requestCollector(request, response);
        }
        return true;
    }

    /**
     * This method requests hnadleUpdate request to the respective collectors
     *
     * @param request  - HttpServletRequest object
     * @param response - HttpServletResponse object
     * @param uri      - respective Device URI
     */
    private void handleUpdateReq ( HttpServletRequest request, HttpServletResponse response, String uri) {
        try{
            // collDevIdList is a JSON array of objects carrying "cid", "rid" and, for deletes,
            // "resName"; each entry is handled as its own collector request.
            JSONArray jarr = new JSONArray(request.getParameter("collDevIdList"));
            for(int i=0;i<jarr.length();i++){
                JSONObject jobj = (JSONObject) jarr.get(i);
                // The cid is read as text before parsing, so it may arrive as a JSON number or as
                // a string.
                Long collId = Long.parseLong(jobj.get("cid").toString());
                Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(collId);
                if(collectorRow != null){
                    Map licParam = new HashMap();
                    // The URI suffix selects the parameter names the collector expects. Any other
                    // suffix leaves the map empty, and the forwarded form then holds only the
                    // remaining request parameters.
                    if(uri.endsWith("deleteFirewall")){
                        licParam.put("resIdList", new String[]{jobj.getString("rid")});
                        licParam.put("resNameList", new String[]{jobj.optString("resName")});
                    }else if(uri.endsWith("manageFirewall")){
                        licParam.put("devIdList", new String[]{jobj.getString("rid")});
                    }
                    // Overwritten on every iteration; getNVPairArrOfForm reads it during the
                    // frameCollectorUrl call just below, so the two steps must stay in this order.
                    request.setAttribute("licParam", licParam);
                    // An exception here is caught outside the loop, so the entries after a failing
                    // collector are not processed.
                    frameCollectorUrl(request, response, collectorRow);
                }else{
                    LOGGER.log(Level.INFO, "No Row found for the given collector. Not performing LicMgmt");
                    // An unknown collector is recorded as having failed the license update.
                    AdminServerUtil.getInstance().updateLicStatusInCollectorMap(collId, false);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Forwards the request to the collector selected by the selColId parameter
     *
     * @param request  - HttpServletRequest object
     * @param response - HttpServletResponse object
     */
    private void requestCollector ( HttpServletRequest request, HttpServletResponse response) {
        try{
            String collId = request.getParameter("selColId");
            // A missing selColId or "-1" means no collector is chosen, and nothing is written to
            // the response.
            if(collId != null && !"-1".equals(collId)){
                Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(Long.parseLong(collId));
                if(collectorRow != null){
                    frameCollectorUrl(request, response, collectorRow);
                }else{
                    // A missing row is reported to the client as a JSON error body.
                    writeErrorInResponse(response, "No APIKEY found for the given collector. Wait for 5min or check Error log");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * frame the modified URL for the corresponding device and collector
     *
     * @param request      - HttpServletRequest object
     * @param response     - HttpServletResponse object
     * @param collectorRow - database row for the corresponding collector
     * @throws Exception e
     */
    private void frameCollectorUrl (HttpServletRequest request, HttpServletResponse response, Row collectorRow) throws Exception {
        try{
            String queryString = request.getQueryString();
            LOGGER.log(Level.FINE, "queryString :::: "+queryString);
            String newServerProtocol = (Boolean)collectorRow.get("USEHTTPS")? "https": "http";
            String newServer = (String)collectorRow.get("HOSTNAME");
            String newServerPort = ((Integer)collectorRow.get("WEBSERVERPORT")).toString();
            String modifiedURL =newServerProtocol+"://"+newServer+":"+newServerPort+request.getRequestURI().replaceFirst("/client/", "/");  // No I18N
            LOGGER.log(Level.FINE, "Modified URL  ----> {0} ", modifiedURL );
            requestDataFromNewURL(modifiedURL, queryString, request, response, collectorRow);
        }catch(Exception exp){
            exp.printStackTrace();
            // The exception is logged and rethrown so callers abandon the request (or the rest of
            // the license loop).
            throw exp;
        }
    }

    /**
     * Sends the modified requests to collector and gets the response from that collector
     *
     * @param modifiedURL  - device forwarded collector URL
     * @param querString   - query string of the original request
     * @param request      - HttpServletRequest object
     * @param response     - HttpServletResponse object
     * @param collectorRow - corresponding collector database row
     * @throws Exception e
     */
    private void requestDataFromNewURL (String modifiedURL, String querString, HttpServletRequest request, HttpServletResponse response, Row collectorRow) throws Exception {
        Long colId = (Long)collectorRow.get("CID");
        String licUpdateReq = (String) request.getAttribute("licMgmtUpdate");
        String localeSetInHeader = request.getHeader("Accept-Language");
        // Defaults to "en-us" when the client sends no language, so the collector always gets an
        // Accept-Language header.
        if(localeSetInHeader == null){
            localeSetInHeader = "en-us"; // No I18N
        }
        NVPair header1 = new NVPair("reqFrm","fwaas"); // No I18N
        NVPair header2 = new NVPair("Referer",modifiedURL); // No I18N
        NVPair header3 = new NVPair("Accept-Language", localeSetInHeader); // No I18N
        // The collector's COMMKEY value is sent in the CollSeq header on every forwarded request.
        NVPair header4 = new NVPair("CollSeq", (String)collectorRow.get("COMMKEY")); // No I18N
        NVPair headers[] = {header1,header2, header3, header4};
        NVPair[] formArr = getNVPairArrOfForm(querString, request);
        HTTPResponse rsp = null;
        try{
            // Only GET is forwarded as GET; every other method (PUT, DELETE and others) is sent as
            // POST with the same form pairs.
            if("GET".equals(request.getMethod())) { // No I18N
                rsp = HTTPUtil.getInstance().Get(null, modifiedURL, formArr, headers);
            }else{
                rsp = HTTPUtil.getInstance().Post(null, modifiedURL, formArr, headers);
            }
        }catch(Exception e){
            // Going to check the collector status and show the error msg
            if(licUpdateReq != null){
                LOGGER.log(Level.FINE,">>>>Lic mgmt update to colletor faild . Going to set lic status to false in collectordetails table<<<<"); //No I18N
                AdminServerUtil.getInstance().updateLicStatusInCollectorMap(colId,false);
            }else{
                boolean colStatus = (Boolean) collectorRow.get("COLLECTOR_STATUS");
                // A collector already marked down gets a plain error reply. One still marked up is
                // switched to down and every push session is notified, with no body written.
                if(!colStatus){
                    writeErrorInResponse(response, "Unable to connect "+collectorRow.get("DISPLAYNAME"));   //No I18N
                }else{
                    showFWACollDownMsg(colId);
                }
            }
            return;
        }
        int responseCode = rsp.getStatusCode();
        LOGGER.log(Level.FINE, "responseCode :::: "+responseCode);
        // A 200 still counts as a failure when the collector is missing from DCManager's active
        // list.
        if(responseCode == 200){ // Proper communication is established with collector.
            if(DCManager.getInstance().getActiveColl().contains(colId))
            {
                // License updates need nothing relayed; the collector's reply is discarded.
                if(licUpdateReq != null){
                    LOGGER.log(Level.FINER, "License management actions done");
                }else{
                    String head = rsp.getHeader("Content-Type"); // No I18N
                    LOGGER.log(Level.FINE, "content _ type " + head); // No I18N
                    // JSON is detected by the substring "json" in Content-Type, e.g.
                    // "application/json;charset=UTF-8".
                    if(head != null && head.indexOf("json") != -1) // No I18N
                    {
                        // The export path needs all three: thread-local Properties, a non-null
                        // request, and an exportFWAV2WidData request parameter.
                        if(APIThreadLocal.get() != null && request!=null && request.getParameter("exportFWAV2WidData")!=null){
                            Properties threadVal = (Properties)APIThreadLocal.get();
                            // The thread-local flag must be a Boolean true; the request parameter
                            // alone is not enough.
                            if(threadVal.containsKey("exportFWAV2WidData") && (boolean)threadVal.get("exportFWAV2WidData"))
                            {
                                if(request.getSession() != null)
                                {
                                    threadVal.put("userTimeZone",request.getSession().getAttribute("userTimeZone"));
                                    // Locale falls back to "en_US" when the request has no
                                    // userLocale parameter.
                                    threadVal.put("userLocale",(request.getParameter("userLocale") != null ? request.getParameter("userLocale") : "en_US"));
                                }
                                String jsonData =new String(rsp.getData(),StandardCharsets.UTF_8);
                                // exportFWAMail is stored as the text "true", unlike the Boolean
                                // export flag, so it is parsed with Boolean.valueOf.
                                if(threadVal.containsKey("exportFWAMail") && Boolean.valueOf((String)threadVal.get("exportFWAMail")))
                                {
                                    JSONObject mailResp = new JSONObject();
                                    try{
                                        String emailSubject = (String)threadVal.get("emailSubject");
                                        String message = (String)threadVal.get("message");
                                        String fromIds=(String)threadVal.get("fromEmailid");
                                        // Recipients are split on commas with no trimming, so
                                        // "a@x, b@y" keeps the leading space on the second
                                        // address.
                                        String toIds[]=((String)threadVal.get("toEmailid")).split(",");
                                        String pdfFile = ExportPDFWidgetData.getInstance().generateFWAZChart(jsonData,threadVal,request);
                                        OpManagerUtil.getInstance().sendMail(message,null,null,null,emailSubject,toIds,fromIds,pdfFile);
                                        mailResp.put("result",new JSONObject().put("message",NmsUtil.GetString("webclient.support.upload.mail.success")));
                                    }catch(Exception e){
                                        e.printStackTrace();
                                        // A failed mail still gets a normal JSON reply, carrying
                                        // an "error" key instead of "result".
                                        mailResp.put("error", NmsUtil.GetString("webclient.support.upload.mail.failure"));
                                    }
                                    response.setContentType("application/json");
                                    // Expires set to the epoch marks the reply as already stale,
                                    // so clients do not cache it.
                                    response.setDateHeader("Expires", 0L);
                                    response.getOutputStream().write(mailResp.toString().getBytes());
                                    closeResponseStream(rsp);
                                }else if(threadVal.containsKey("exportFileType") && "xls".equalsIgnoreCase((String)threadVal.get("exportFileType")) ){
                                    String fileName=(String)threadVal.get("defaultFileName");
                                    String title=(String)threadVal.get("defaultFileName");
                                    String columnheaders=(String)threadVal.get("columnheaders");
                                    JSONObject tempjsonObj=new JSONObject(jsonData);
                                    JSONArray datavect= new JSONArray();
                                    // A reply without "data" yields a spreadsheet with headers
                                    // only, because datavect stays an empty array.
                                    if(tempjsonObj!=null && tempjsonObj.has("data")){
                                        datavect=tempjsonObj.getJSONArray("data");
                                    }
                                    JSONArray colheader=new JSONArray(columnheaders);
                                    APIUtil.getInstance().generatexlsFile(datavect,fileName,colheader,title,"",request,response); //No I18N
                                } else{
                                    // The default export renders a PDF chart from the JSON and
                                    // sends it as a download named defaultFileName.
                                    ExportPDFWidgetData.getInstance().downloadFile(ExportPDFWidgetData.getInstance().generateFWAZChart(jsonData,threadVal,request),response,(String)threadVal.get("defaultFileName"));
                                }
                            }else{
                                // With the thread-local flag absent or false, the collector's JSON
                                // bytes are relayed unchanged.
                                response.setContentType("application/json");
                                response.setDateHeader("Expires", 0L);
                                response.getOutputStream().write(rsp.getData());
                                closeResponseStream(rsp);
                            }
                        }else{
                            response.setContentType("application/json");
                            response.setDateHeader("Expires", 0L);
                            response.getOutputStream().write(rsp.getData());
                            closeResponseStream(rsp);
                        }

                    } else {
                        // Non-JSON replies keep the collector's Content-Type and, when present,
                        // its Content-Disposition, so file downloads keep their names.
                        response.setContentType(rsp.getHeader("Content-Type"));
                        String contentDispos = rsp.getHeader("Content-Disposition"); // No I18N
                        if(contentDispos != null) {
                            response.setHeader("Content-Disposition", contentDispos); // No I18N
                        }
                        // 5000 ms after the epoch is also a date in the past, so this content is
                        // treated as expired as well.
                        response.setDateHeader("Expires", 5000L);
                        InputStream insp = null;
                        try
                        {
                            insp = rsp.getInputStream();
                            byte[] buf = new byte[2048];
                            int len;
                            // Copies 2048-byte chunks until read returns a value of zero or less;
                            // a copy error stops relaying and leaves the output partly written.
                            while((len = insp.read(buf)) > 0)
                            {
                                response.getOutputStream().write(buf, 0, len);
                            }
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                        finally{
                            try
                            {
                                if(insp != null)
                                {
                                    // Only the collector stream is closed; the servlet output
                                    // stream is left to the container.
                                    insp.close();
                                }
                            }
                            catch(Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }else
            {
                LOGGER.log(Level.INFO, "Getting REST API resp code as 200. But CollectorId is not in ActiveColl list. May be "+collectorRow.get("DISPLAYNAME")+" is in maintenance mode.");
                showFWACollDownMsg(colId);
            }
        }else{
            // Any status other than 200 only closes the collector stream and logs; the client gets
            // no body from this method.
            closeResponseStream(rsp);
            LOGGER.log(Level.WARNING, "ERROR condition accounted in FWAAdminServerFilter.login() ");
        }
    }

    /**
     * This method closes the response stream
     *
     * @param rsp - HTTPResponse object
     */
    private void closeResponseStream(HTTPResponse rsp){
        try{
            rsp.getInputStream().close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method returns the NVPair array for the given query string
     *
     * @param queryString - query string of the request
     * @param request     - HttpServletRequest object
     * @return NVPair     - NVPair array for the query string
     * @throws Exception e
     */
    private NVPair[] getNVPairArrOfForm(String queryString, HttpServletRequest request) throws Exception {
        Map  paramMap = request.getParameterMap();
        // With no parsed parameters the whole query string is converted directly into pairs.
        if(paramMap.size() == 0){
            return Codecs.query2nv(queryString);
        }
        List formList = new ArrayList();
        LOGGER.log(Level.FINE," paramMap :::: " +paramMap);
        // selColId and apiKey are removed before copying the remaining parameters into the
        // forwarded form.
        paramMap.remove("selColId");  // No I18N
        paramMap.remove("apiKey");    // No I18N
        // For license requests, the per-collector licParam values replace the collDevIdList array
        // in the forwarded form.
        if(paramMap.get("collDevIdList") != null){
            paramMap.putAll((Map)request.getAttribute("licParam"));
            paramMap.remove("collDevIdList");
        }
        Iterator paramItr = paramMap.entrySet().iterator();
        while(paramItr.hasNext()){
            Map.Entry entry = (Map.Entry) paramItr.next();
            String key = (String) entry.getKey();
            String values[] = (String[]) entry.getValue();
            // A parameter with several values becomes one pair per value, all with the same key.
            for(int i=0;i<values.length;i++)
            {
                formList.add(new NVPair(key, values[i]));
            }
        }
        // Query-string pairs whose key is not in paramMap are added after the parameter pairs.
        NVPair[] queryArr = getAdditionalNVPairFrmQueryString(queryString, paramMap);
        if(queryArr != null){
            List queryStrList = Arrays.asList(queryArr);
            formList.addAll(queryStrList);
        }

        LOGGER.log(Level.FINE,"getNVPairArrOfForm formList ::: "+ formList);
        NVPair formArr[] =  (NVPair[]) formList.toArray(new NVPair[formList.size()]);
        return formArr;
    }

    /**
     * This method forms a NVPair array for the given request parameters.
     *
     * @param queryString -  queryString object
     * @param paramMap    - parameter map
     * @return - NVPair   array
     * @throws HTTPClient.ParseException
     */
    private NVPair[] getAdditionalNVPairFrmQueryString(String queryString, Map paramMap) throws ParseException {
        if(queryString == null){
            return null;
        }
        // Example: "a=1&b=2" with "a" in paramMap keeps only "b=2", which becomes one pair.
        String[] qStringArray = queryString.split("&");
        int length = qStringArray!= null ? qStringArray.length : -1;
        StringBuffer sb = new StringBuffer();
        boolean appendAnd = false;
        for(int i=0;i<length;i++){
            String tempKV = qStringArray[i];
            String[] tempKVArray = tempKV.split("=");
            // A piece without exactly one "=" (such as "k" or "k=v=w") gets a null key, and the
            // piece is kept whenever paramMap returns null for that key.
            String tempKey = (tempKVArray != null && tempKVArray.length == 2 ) ? tempKVArray[0] : null;
            boolean contains = paramMap.get(tempKey) != null;
            if(!contains){
                if(appendAnd){
                    sb.append("&");
                }
                sb.append(tempKV);
                appendAnd = true;
            }
        }
        LOGGER.log(Level.FINE, "FWAAdminServerFilter.getAdditionalNVPairFrmQueryString() Final Query String is ------->" +" "+sb.toString());
        // Returns null when nothing was kept, and the caller then adds no extra pairs.
        return appendAnd ? Codecs.query2nv(sb.toString()) : null;
    }

    /**
     * This method writes the error in JSONObject format
     *
     * @param response - HttpServletResponse object
     * @param msg      - message
     * @throws Exception e
     */
    private void writeErrorInResponse(HttpServletResponse response, String msg) throws Exception {
        response.setContentType("application/json; charset=UTF-8");
        // The body has the form {"error":{"message":msg}}, encoded as UTF-8 to match the declared
        // charset.
        response.getOutputStream().write(new JSONObject().put("error", new JSONObject().put("message", msg)).toString().getBytes(StandardCharsets.UTF_8));
    }


    /**
     * This method marks the collector as down and notifies all client sessions about it
     *
     * @param colId - collector id for which down message have to be shown
     */
    private void showFWACollDownMsg(Long colId) {
        try{
            // The collector is marked down, and its data-collection status is set to 0 with the
            // localized "unable to connect" text.
            DCManager.getInstance().updateCollectorStatus(colId, false);
            DCManager.getInstance().updateDataCollectionStatus(colId, 0, ProductBundle.getInstance().getString("Collector.Setting.Unable.Connect"));
            JSONObject notifObj = new JSONObject();
            // Example payload for collector 12:
            // {"showFWACollDownMsg":{"cid":"12","status":false}}; the cid is sent as a string.
            notifObj.put("showFWACollDownMsg", new JSONObject().put("cid", colId + "").put("status",false));//No I18N
            // Every open push session gets the notice, not only the one belonging to the
            // requesting user.
            for (Object session : PNSProvider.getAllSessions().values()) {
                PNSProvider.sendToSession((Session) session, notifObj.toString());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
