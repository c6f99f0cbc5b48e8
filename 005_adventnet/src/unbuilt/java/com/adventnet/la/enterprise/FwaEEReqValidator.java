/*
 * Forwards servlet requests from this server to a data collector server and relays the collector's
 * reply back to the client. processReq picks the path: requests with a "licMgmtUpdate" attribute
 * go to handleUpdateReq, URIs that AdminURIList marks as admin are left to the caller, and all
 * others go to requestCollector. Both forwarding paths look up a collector Row by ID, build the
 * target URL in frameCollectorUrl, and send the parameters and extra headers in
 * requestDataFromNewURL. That method then writes relayed JSON, an exported report, a mail result
 * or a streamed body into the servlet response. When a collector can't be reached, the code either
 * sets its license status to false or marks it down and notifies the connected sessions.
 */
package com.adventnet.la.enterprise;

import HTTPClient.Codecs;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ParseException;

import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.api.util.FWAReportExporterUtil;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Used as a lazily created singleton; its only instance state is the admin URI list taken when it
 * is constructed.
 */
public class FwaEEReqValidator {
    private static final Logger LOGGER = java.util.logging.Logger.getLogger(FwaEEReqValidator.class.getName());
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static FwaEEReqValidator reqValidator = null;
    
    /**
     * Used by processReq to decide which URIs stay on this server instead of being forwarded.
     */
    private AdminURIList adminUriList = null;
    
    public FwaEEReqValidator(){
       adminUriList = AdminURIList.getInstance(); 
    }
    
    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return
     * that same object.
     */
    public synchronized static FwaEEReqValidator getInstance() {
        if(reqValidator == null){
            reqValidator = new FwaEEReqValidator();
        }
        return reqValidator;
    }
    
    /**
     * Returns true when this class took over the request and false when the caller should serve it
     * as an admin URI. A request with no selected collector still returns true, even though
     * requestCollector writes nothing for it.
     */
    public boolean processReq(HttpServletRequest request, HttpServletResponse response){
        // Replaces the first "/client/" with "/", so "/client/api/json/x" and "/api/json/x" are
        // looked up as the same admin-list entry.
        String uri = request.getRequestURI().replaceFirst("/client/", "/");        
        String licUpdateReq = (String) request.getAttribute("licMgmtUpdate");
        LOGGER.log(Level.FINE, "Requested URI :::: "+uri+" :::::::::::::::::: "+licUpdateReq);
        
        // The license check runs before the admin-list check, so license requests are forwarded
        // even when their URI is an admin URI.
        if(licUpdateReq != null){
            //For license management requests
            handleUpdateReq(request, response,uri);
            return true;
        }
        
        if(adminUriList.isForAdmin(uri)){
            LOGGER.log(Level.FINE, "It is an admin URI. No need to request Collector   :::: "+uri);
            return false;
        }
        requestCollector(request, response);
        return true;
    }

    /**
     * Accepts two input forms. With deviceList present, it forwards once to the collector named by
     * selColId. Otherwise it parses collDevIdList as a JSON array of {"cid","rid"} objects and
     * forwards once per entry. Any exception, such as a non-numeric cid, ends the remaining
     * entries and is only printed.
     */
    private void handleUpdateReq(HttpServletRequest request, HttpServletResponse response, String uri) {
        try{
            
            Long collId = null;
            // One map is reused for every entry and stored as the "licParam" attribute.
            // getNVPairArrOfForm merges it into the forwarded parameters in place of
            // collDevIdList.
            Map licParam = new HashMap();
            
            //manage-device single device update
            if(request.getParameter("deviceList") != null){
                collId = Long.parseLong(request.getParameter("selColId"));
                Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(collId);
                frameCollectorUrl(request, response, collectorRow);
            }else{
                JSONArray jarr = new JSONArray(request.getParameter("collDevIdList"));
                for(int i=0;i<jarr.length();i++){
                    JSONObject jobj = (JSONObject) jarr.get(i);
                    collId = Long.parseLong(jobj.get("cid").toString());
                    Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(collId);
                    
                    if(collectorRow != null){
                        // Example: for entry {"cid":"3","rid":"17"} and a URI ending in
                        // deleteFirewall, collector 3 receives resIdList=17. For manageFirewall it
                        // receives devIdList=17. Each entry overwrites the same key, so each
                        // forward carries one ID.
                        if(uri.endsWith("deleteFirewall")){
                            licParam.put("resIdList", new String[]{jobj.getString("rid")});
                        }else if(uri.endsWith("manageFirewall")){
                            licParam.put("devIdList", new String[]{jobj.getString("rid")});
                        }
                        request.setAttribute("licParam", licParam);
                        frameCollectorUrl(request, response, collectorRow);
                    }else{
                        // For an unknown collector no request is sent; only its license status is
                        // recorded as false.
                        LOGGER.log(Level.INFO,"No Row found for the given collector. Not performing LicMgmt");
                        AdminServerUtil.getInstance().updateLicStatusInCollectorMap(collId, false);
                    }
                }
            }
            
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void requestCollector(HttpServletRequest request, HttpServletResponse response){
        try {
            String collId = request.getParameter("selColId");//Represents the current selected collector ID            
            // A missing selColId or "-1" means no collector is selected, so the method returns
            // without writing a response.
            if(collId == null || "-1".equals(collId)){
                return;
            }            
            Row collectorRow = AdminServerUtil.getInstance().getCollectorDetails(Long.parseLong(collId));
            if(collectorRow != null){
                frameCollectorUrl(request, response, collectorRow);
            }else{
                writeErrorInResponse(response, "No APIKEY found for the given collector. Wait for 5min or check Error log");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    private void frameCollectorUrl(HttpServletRequest request, HttpServletResponse response, Row collectorRow) throws Exception {
        
        try {
            String queryString = request.getQueryString();
            LOGGER.log(Level.FINE, "queryString :::: " + queryString);
            String newServerProtocol = ((Boolean) collectorRow.get("USEHTTPS")) ? "https" : "http";
            String newServer = (String) collectorRow.get("HOSTNAME");
            String newServerPort = ((Integer)collectorRow.get("WEBSERVERPORT")).toString();            
            String modifiedURL = newServerProtocol + "://" + newServer + ":" + newServerPort + request.getRequestURI().replaceFirst("/client/", "/");
            LOGGER.log(Level.FINE, "Modified URL  ----> {0} ", modifiedURL);            
            requestDataFromNewURL(modifiedURL, queryString, request, response, collectorRow);        
        } catch (Exception exp) {
            exp.printStackTrace();
            throw exp;
        }
    }

    /**
     * Repeats the call with GET when the client used GET and with POST for every other method. The
     * output then depends on the status code, the active-collector list, the license flag and the
     * reply's Content-Type.
     */
    private void requestDataFromNewURL(String modifiedURL, String querString, HttpServletRequest request, HttpServletResponse response, Row collectorRow) throws Exception {
        Long colId =  (Long) collectorRow.get("CID");
        String licUpdateReq = (String) request.getAttribute("licMgmtUpdate");

        String localeSetInHeader = request.getHeader("Accept-Language");
        // Without an Accept-Language header the collector still receives a locale, "en-us".
        if(localeSetInHeader == null) {
            localeSetInHeader = "en-us";
        }
        // Together with the locale, the collector receives the fixed reqFrm header and the row's
        // COMMKEY value as CollSeq.
        NVPair header1 =  new NVPair("reqFrm", "fwaas");
        NVPair header3 =  new NVPair("Accept-Language", localeSetInHeader);
        NVPair header4 =  new NVPair("CollSeq",(String) collectorRow.get("COMMKEY"));
        NVPair[] headers = {header1, header3,header4};
        NVPair[] formArr = getNVPairArrOfForm(querString, request);
        HTTPResponse rsp = null;
        try {
            if ("GET".equals(request.getMethod())) {
                rsp = HTTPUtil.getInstance().Get(null, modifiedURL, formArr, headers);
            } else {
                rsp = HTTPUtil.getInstance().Post(null, modifiedURL, formArr, headers);
            }
        }catch (Exception e) {
            // On a connection failure a license update only sets the license status to false.
            // Otherwise, a collector whose row says it is up is marked down and the sessions are
            // notified. If the row already says it is down, an error naming the collector is
            // written instead.
            if(licUpdateReq != null){
                LOGGER.log(Level.FINE, ">>>>Lic mgmt update to colletor faild . Going to set lic status to false in collectordetails table<<<<");
                AdminServerUtil.getInstance().updateLicStatusInCollectorMap(colId,false);
                return;
            }else{
                boolean colStatus = (boolean)collectorRow.get("COLLECTOR_STATUS");
                if(colStatus){
                    showFWACollDownMsg(colId);
                }else{
                    writeErrorInResponse(response,"Unable to connect "+ collectorRow.get("DISPLAYNAME"));
                }            
                return;
            }
        }
        // rsp is set here, because every failure path above returns.
        int responseCode = rsp.getStatusCode();
        LOGGER.log(Level.FINE, "responseCode :::: " + responseCode);
        if(responseCode == 200){
            String reqUrl = request.getRequestURI();
            // Group 5 is the last path segment. Example: "/client/api/json/v2/fwa/exportFWAReport"
            // gives "exportFWAReport", which sets a thread-local flag that the export branch below
            // checks.
            Matcher m = Pattern.compile("(/client)?/api/(json|xml)(/v1|/v2)?(/.*)/([^/]*)").matcher(reqUrl);
            if(m.matches()){
               boolean isexportFWAFile = "exportFWAReport".equalsIgnoreCase(m.group(5));
               if(isexportFWAFile){
                   // Reuses the thread-local map if one exists, otherwise starts a new one, and
                   // then adds exportFWAReport=true.
                   Map threadHash = APIThreadLocal.get() != null ? (Map) APIThreadLocal.get() : new HashMap();
                   threadHash.put("exportFWAReport", true);
                   APIThreadLocal.set(threadHash);
               } 
            }
            // Even a 200 reply counts as a down collector when its CID is missing from DCManager's
            // active list; the reply body is then discarded.
            if( !DCManager.getInstance().getActiveColl().contains(colId)){
                LOGGER.log(Level.INFO,"Getting REST API resp code as 200. But CollectorId is not in ActiveColl list. May be "+collectorRow.get("DISPLAYNAME")+" is in maintenance mode.");
                showFWACollDownMsg(colId);
                return;
            }
            
            // License updates need no reply body relayed to the client.
            if(licUpdateReq != null){
                LOGGER.log(java.util.logging.Level.FINER, "License management actions done"); //NO I18N
            }else{
            String head = rsp.getHeader("Content-Type");
            LOGGER.log(Level.FINE, "content _ type " + head);
            // A JSON reply is relayed unchanged unless the exportFWAV2WidData parameter is present
            // and the thread-local values exportFWAV2WidData and exportFWAReport are both true. In
            // that case the reply is turned into an exported file.
            if(head != null && head.indexOf("json") != -1){
                if(APIThreadLocal.get() != null && request != null && request.getParameter("exportFWAV2WidData") != null){
                    Properties threadVal = (Properties)APIThreadLocal.get();
                    if(threadVal.containsKey("exportFWAV2WidData") && (boolean) threadVal.get("exportFWAV2WidData") &&
                        threadVal.containsKey("exportFWAReport") && (boolean) threadVal.get("exportFWAReport")){
                        // Stores the session time zone and the userLocale parameter, defaulting to
                        // en_US, for the exporters to use.
                        if(request.getSession() != null){
                            threadVal.put("userTimeZone",request.getSession().getAttribute("userTimeZone"));
                            threadVal.put("userLocale",request.getParameter("userLocale") != null ?  request.getParameter("userLocale") : "en_US");
                        }
                        String jsonData = new String(rsp.getData(), StandardCharsets.UTF_8);
                        // The file type defaults to pdf. xls and csv go through
                        // FWAReportExporterUtil and every other type goes through
                        // ExportPDFWidgetData.
                        String exportFileType = threadVal.containsKey("exportFileType") ? (String) threadVal.get("exportFileType") : "pdf";
                        String pdfReqFrom = request.getParameter("pdfReqFrom") != null ? request.getParameter("pdfReqFrom") : "";
                        String fileName = (String) threadVal.get("defaultFileName");
                        String pdfFile = "";
                        // Example: defaultFileName "Top Hosts" with type xls becomes
                        // "Top_Hosts.xlsx", and with csv becomes "Top_Hosts.csv".
                        if("xls".equalsIgnoreCase(exportFileType) || "csv".equalsIgnoreCase(exportFileType)){
                            if("xls".equalsIgnoreCase(exportFileType)){
                                fileName = fileName.replaceAll(" ", "_")+".xlsx";
                            }else{
                                fileName = fileName.replaceAll(" ", "_")+".csv";
                            }
                        pdfFile = FWAReportExporterUtil.getInstance().generateFWAZChart(jsonData, threadVal, pdfReqFrom,exportFileType,fileName,request,response);
                        }else{
                         pdfFile = ExportPDFWidgetData.getInstance().generateFWAZChart(jsonData,threadVal,request);
                            }
                        // exportFWAMail is stored as the string "true". In that case the file is
                        // zipped and mailed instead of downloaded, and the client gets JSON with a
                        // localized result message or error message.
                        if(threadVal.containsKey("exportFWAMail") && Boolean.valueOf((String) threadVal.get("exportFWAMail"))){
                            JSONObject mailResp = new JSONObject();
                            try {
                                String emailSubject = (String) threadVal.get("emailSubject");
                                String message = (String) threadVal.get("message");
                                String fromIds = (String) threadVal.get("fromEmailid");
                                String[] toIds = FwaApiUtil.getInstance().getAsStringArray((String) threadVal.get("toEmailid"));
                                String zipFile = FWAReportExporterUtil.getInstance().createReportZip(pdfFile,fileName);
                                OpManagerUtil.getInstance().sendMail(message, null, null, null, emailSubject, toIds, fromIds, zipFile);
                                mailResp.put("result", new JSONObject().put("message", NmsUtil.GetString("webclient.support.upload.mail.success")));
                            } catch (Exception e) {
                                e.printStackTrace();
                                mailResp.put("error",  NmsUtil.GetString("webclient.support.upload.mail.failure"));
                            }
                            response.setContentType("application/json");
                                response.setDateHeader("Expires", 0);
                            response.getOutputStream().write(mailResp.toString().getBytes());
                            closeResponseStream(rsp);
                        }else if("xls".equalsIgnoreCase(exportFileType)){
                            // xls and csv downloads use the renamed file name and their own MIME
                            // types.
                            FWAReportExporterUtil.getInstance().downloadExportedFile(pdfFile, fileName,request, response,"application/vnd.ms-excel");
                        }else if("csv".equalsIgnoreCase(exportFileType)){
                            FWAReportExporterUtil.getInstance().downloadExportedFile(pdfFile, fileName, request, response, "application/CSV");
                        }else{
                            // The PDF download uses defaultFileName as stored, without the
                            // underscore renaming.
                            ExportPDFWidgetData.getInstance().downloadFile(pdfFile, response,(String) threadVal.get("defaultFileName"));
                            }
                    }else{
                        // Expires 0 keeps clients from caching relayed JSON.
                        response.setContentType("application/json");
                        response.setDateHeader("Expires", 0);
                        response.getOutputStream().write(rsp.getData());
                        closeResponseStream(rsp);
                        }
                  }else{
                    response.setContentType("application/json");
                    response.setDateHeader("Expires", 0);
                    response.getOutputStream().write(rsp.getData());
                    closeResponseStream(rsp);
                      }
            }else{
                    // A non-JSON reply passes through with its Content-Type and, if present, its
                    // Content-Disposition, so downloads keep their file name. The body is copied
                    // in 2048-byte chunks until read returns 0 or less.
                    response.setContentType(rsp.getHeader("Content-Type"));
                String contentDispos = rsp.getHeader("Content-Disposition");
                if(contentDispos!=null)
                {
                response.setHeader("Content-Disposition", contentDispos );
                }
                response.setDateHeader("Expires",5000);
                InputStream insp = null;
                try {
                    insp= rsp.getInputStream();
                    byte buf[] = new byte[2048];
                    int len;
                    while((len = insp.read(buf)) > 0){
                        response.getOutputStream().write(buf, 0, len);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }finally{
                    try{
                        if(insp!=null){
                            insp.close();
                        }
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                }
            }
        } else{
            // For a non-200 status the connection is released and a warning is logged, but nothing
            // is written to the client.
            closeResponseStream(rsp);
            LOGGER.log(Level.WARNING, "ERROR condition accounted in FWAAdminServerFilter.login() "); 
        }       
    }
    
    /**
     * Closing the response's input stream releases the HTTP connection; a failure here is only
     * printed.
     */
    private void closeResponseStream(HTTPResponse rsp) {
        try {
            rsp.getInputStream().close(); //This call will Disconnect HTTP connection.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
            
    /**
     * An empty parameter map means the whole query string is parsed. Otherwise selColId and apiKey
     * are dropped, and licParam replaces collDevIdList. Each value of a multi-valued parameter
     * becomes its own pair, so {a:[1,2]} gives (a,1) and (a,2). Query-string pairs whose keys are
     * not already present are appended after these.
     */
    private NVPair[] getNVPairArrOfForm(String queryString, HttpServletRequest request) throws Exception {
        
        Map paramMap = request.getParameterMap();
        if(paramMap.size() == 0){
            return Codecs.query2nv(queryString);
        }
        List<NVPair> formList = new ArrayList<NVPair>();
        
        LOGGER.log(Level.FINE, " paramMap :::: " + paramMap);
        
        //Added for lic mgmt
        paramMap.remove("selColId");
        paramMap.remove("apiKey");
        if(paramMap.get("collDevIdList") != null){
            // This relies on handleUpdateReq having set the licParam attribute before forwarding.
            paramMap.putAll((Map) request.getAttribute("licParam"));
            paramMap.remove("collDevIdList");
        }
        
        Iterator paramItr = paramMap.entrySet().iterator();
        
        while(paramItr.hasNext()){
            Map.Entry entry = (Map.Entry) paramItr.next();
            String key = (String) entry.getKey();
            String values[] = (String[]) entry.getValue();
            for(int i=0;i<values.length;i++){
                formList.add(new NVPair(key, values[i]));
            }
        }

        //If both POST and GET contains the same parameter, then the value that are available in the POST method will be taken. So add the GET parameters 
        //if the values are not available as POST.
        NVPair[] queryArr = getAdditionalNVPairFrmQueryString(queryString,paramMap);
        if(queryArr != null){
            List<NVPair> queryStrList = Arrays.asList(queryArr);
            formList.addAll(queryStrList);
        }
        
        LOGGER.log(Level.FINE, "getNVPairArrOfForm formList ::: " + formList);
        NVPair[] formArr =(NVPair[]) formList.toArray(new NVPair[formList.size()]);        
        return formArr;       
    }
        
    /**
     * Splits the raw query on '&', keeps the pieces whose key is not in paramMap, joins them with
     * '&' again and parses the result. Example: "a=1&b=2" with a already present gives one pair
     * for b=2. Returns null when nothing is kept, so the caller adds nothing.
     */
    private NVPair[] getAdditionalNVPairFrmQueryString(String queryString, Map paramMap) throws ParseException{
        
        if(queryString == null){
            return null;
        }

        String[] qStringArray=queryString.split("&");

        int length = qStringArray != null ?  qStringArray.length : -1;
        StringBuffer sb = new StringBuffer();
        boolean appendAnd = false;
        for (int i = 0; i < length; i++) {
            String tempKV = qStringArray[i];
            String[] tempKVArray = tempKV.split("=");
            // A piece that doesn't split on '=' into exactly two parts gets a null key.
            String tempKey = (tempKVArray != null && tempKVArray.length == 2) ? tempKVArray[0] : null;
            boolean contains = paramMap.get(tempKey) != null; 
            if (!contains) {
                if(appendAnd){
                    sb.append("&");
                }
                sb.append(tempKV);
                appendAnd = true;
            }
        }
            LOGGER.log(Level.FINE, "FWAAdminServerFilter.getAdditionalNVPairFrmQueryString() Final Query String is -------> " + sb.toString());
            return (appendAnd) ? Codecs.query2nv(sb.toString()) : null;
        }
    
    /**
     * Writes the body {"error":{"message":msg}} as JSON and leaves the status code unchanged.
     */
    private void writeErrorInResponse(HttpServletResponse response, String msg) throws Exception{
        response.setContentType("application/json; charset=UTF-8");
        response.getOutputStream().write(new JSONObject().put("error", new JSONObject().put("message", msg)).toString().getBytes());
    }
    

    /**
     * Marks the collector down in DCManager and sets its data-collection status to 0 with a
     * localized message. It then broadcasts {"showFWACollDownMsg":{"cid":"<id>","status":false}}
     * to every connected session. Any exception is only printed.
     */
    private void showFWACollDownMsg(Long colId){
        try{
            DCManager.getInstance().updateCollectorStatus(colId,false);
            DCManager.getInstance().updateDataCollectionStatus(colId,0,ProductBundle.getInstance().getString("Collector.Setting.Unable.Connect")); //NO I18N
            JSONObject notifObj = new JSONObject();
            notifObj.put("showFWACollDownMsg", new JSONObject().put("cid", colId+"").put("status", false));
            PNSProvider.sendToAllConnectedSessions(notifObj.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    
    
}
