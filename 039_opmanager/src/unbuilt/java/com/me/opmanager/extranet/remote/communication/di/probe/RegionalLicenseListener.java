/*
 * Carries license-count traffic between this regional probe and the central server over
 * communication module 201. getLicenseCountDetails builds an XML request, records its expiry in
 * requestQueue, sends it, then polls until setRequest, the callback registered for module 201,
 * stores the parsed reply in responseQueue under the same request id. Replies that carry all
 * license data also refresh a per-instance cache and its fetch time, which login-related API calls
 * reuse for up to five minutes. setRequest also applies commands pushed from central, and
 * sendLicenseDataToNOC reports locally counted module usage to central.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.management.scheduler.Scheduler;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.netflow.utils.IfInfo;
import com.adventnet.netutils.fw.OpUtilsLicenseManager;
import com.adventnet.netutils.spm.util.SPMUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.TimeoutException;
import com.calvodex.opmanager.server.adauthentication.WinDomainDiscoveryUtil;
import com.me.opmanager.extranet.remote.communication.fw.CommunicationException;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.ProbeStatusUpdater;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.LicenseQueryUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.server.license.LicenseFrameWorkAPI;

import java.sql.PreparedStatement;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionalLicenseListener implements ModuleListener{
    
    /**
     * Singleton instance; shutDown clears it so the next getInstance builds a fresh listener that
     * registers again.
     */
    private static RegionalLicenseListener handle= null;
    /**
     * Request id to expiry time in epoch milliseconds, added before sending and removed whenever
     * the wait in getLicenseCountDetails ends.
     */
    private static Map<Integer,Long> requestQueue = new HashMap<Integer,Long>();
    /**
     * Request id to parsed reply, filled by setRequest and drained by the thread waiting on that
     * id.
     */
    private static Map<Integer,Map<String,Integer>> responseQueue = new HashMap<Integer,Map<String,Integer>>();    
    
    
    
    /**
     * Synchronized so concurrent first calls create a single instance and register only once.
     */
    public synchronized static RegionalLicenseListener getInstance(){
        if(handle == null){
            handle = new RegionalLicenseListener();
        }
        return handle;
    }
    
    /**
     * A failed registration is only printed, leaving this listener without a module 201
     * registration, so setRequest is not reached through it.
     */
    private RegionalLicenseListener(){
        try{
            NOCServerCommAPI.getInstance().registerForNotification(201, this);
        } catch(Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Two reply formats arrive: data type 0 carries a Java map, and any other type is XML parsed
     * by LicenseQueryUtil into string-to-integer properties.
     */
    public void setRequest(DataObject dataObject){
        try {
            if(dataObject.getDataType() == 0){
                DistributedLogManager.DISTOUT.log( "Object Type data is received from Central " , 4);
                Map data = (Map)dataObject.getObjectData();
                DistributedLogManager.DISTOUT.log( "Data from Central :: "+data, 4);
                // An all-license reply is stored for the waiter under requestID, using the entry
                // whose Integer key equals requestType (for requestType 5, data.get(5)). The whole
                // map then becomes the cache, and the fetch time is reset so login calls can reuse
                // it.
                if(data.containsKey("allLicenseData")){
                    int reqType = (Integer)data.get("requestType");
                    responseQueue.put(((Integer)data.get("requestID")).intValue(), (Map<String,Integer>)data.get(reqType));
                    licenseDataFromCentral = data;
                    lastFetchedTime = System.currentTimeMillis();
                    return;
                }
                // Other maps are commands from central and are acted on only when the object
                // reports data available.
                if(dataObject.isDataAvailable()) {
                    processData(data);
                }
                return;         
            }
            Map<String,Integer> licenseProps = LicenseQueryUtil.getInstance().parseLicenseQryResponseXML(dataObject);
            
            // A null parse result stores nothing, so the waiting caller runs until its timeout.
            if(licenseProps!=null){
                responseQueue.put(licenseProps.get("requestId"), licenseProps);
            }
        }catch(Exception e){
            DistributedLogManager.DISTERR.fail("Error while processing the LicenseCount request. "+e.toString(),null);
            e.printStackTrace();
        }
    }
    
    /**
     * requestType 1 passes the nested "data" map to LicenseQueryUtil, 8 applies a new probe status
     * poll interval, and any other value is only logged.
     */
    public void processData(Map requestDetails){
        
        int reqType = (Integer)requestDetails.get("requestType");
        
        switch(reqType){
            case 1 :
                LicenseQueryUtil.getInstance().updateDeviceCountStatusInfo((Map)requestDetails.get("data"));
                break;
            case 8:{
                PreparedStatement ps=null;
                try{
                    // The interval is written to every ManagedObject row of type Region.
                    String query="UPDATE ManagedObject SET POLLINTERVAL= ? WHERE TYPE='Region'";
                    int interval=(Integer)requestDetails.get("interval");
                    ps=NmsUtil.relapi.getPreparedStatement(query);
                    ps.setInt(1, interval);
                    ps.executeUpdate();
                    ProbeStatusUpdater updater=ProbeStatusUpdater.getInstance();
                    Scheduler scheduler=Scheduler.getScheduler("probeStatusUpdater");
                    // The updater is removed before it is rescheduled so it is not queued twice;
                    // it restarts 10 seconds later with the new interval.
                    scheduler.removeTask(updater);
                    updater.setStatusUpdateTime(interval);
                    scheduler.scheduleTask(updater,System.currentTimeMillis()+10*1000L);
                    
                }catch(Exception ex){
                    DistributedLogManager.DISTERR.fail("[RegionalLicenseListener] Error while reschdule the probe status poll. ",ex);
                }finally{
                    // The statement is closed even when the update or rescheduling fails; errors
                    // on close are ignored.
                    if(ps!=null){
                        try{ps.close();}catch(Exception e){}
                    }
                }
                break;
            }
            default:
                DistributedLogManager.DISTERR.fail("[RegionalLicenseListener] invalid requestType received. "+reqType,null);
        }
    }

    public int getModuleID(){
        return 201;
    }
    
    /**
     * Last all-license reply, keyed by Integer request type; replaced as a whole on each such
     * reply.
     */
    private Map licenseDataFromCentral=new HashMap();
    
    /**
     * Zero means never fetched, so the first login call always finds the cache stale.
     */
    private long lastFetchedTime = 0;
    private static final long FIVE_MINUTES = 300000;
    /**
     * Static and reset at the start of every call, so it only reflects the current call.
     */
    private static boolean isLoginCall = false;
    /**
     * Thread that last triggered a full refresh; a login call from any other thread refreshes even
     * inside the five-minute window.
     */
    private long prevThreadID=0;
    
    /**
     * Login-related calls for module types in modulesForProbeCache are answered from the cache
     * when it is fresh and was refreshed by this thread; otherwise a request is sent and the
     * caller blocks, polling responseQueue, until the reply or the timeout.
     */
    public Map<String,Integer> getLicenseCountDetails(int requestType,final Map requestProps) throws CommunicationException,TimeoutException{
        isLoginCall=false;
        DataObject dataObj =null;
        int requestId = LicenseQueryUtil.getInstance().getRequestId();
        DistributedLogManager.DISTOUT.log("Fetching License from Central ::  last Fetched Time "+new Date(lastFetchedTime), 4);
        if(APIThreadLocal.get()!=null){
            Properties threadProps = (Properties)APIThreadLocal.get();
            // These three request URLs mark the call as login-related.
            if("/client/api/json/admin/licenseDetails".equals(threadProps.getProperty("url")) || "/apiclient/ember/index.jsp".equals(threadProps.getProperty("url")) || "/apiclient/ember/Login.jsp".equals(threadProps.getProperty("url"))){
                isLoginCall=true;
            }
        }
        long currentThreadID=Thread.currentThread().getId();
        if(isLoginCall  && LicenseQueryUtil.getInstance().modulesForProbeCache.contains(requestType)){
            // Example: lastFetchedTime 1,000,000 and now 1,200,000 gives 1,000,000 < 900,000,
            // false, so the cache is used; at now 1,400,000 the test 1,000,000 < 1,100,000 is true
            // and all license data is requested.
            if(lastFetchedTime < (System.currentTimeMillis() - FIVE_MINUTES) || prevThreadID!=currentThreadID){
                DistributedLogManager.DISTOUT.log("Sendng request to Central for updating the cache", 4);
                dataObj = createLicenseCountDO(requestType,requestId,requestProps,true);
                prevThreadID=currentThreadID;
            }else{
                // A fresh cache without this type falls back to a single-type request.
                if(licenseDataFromCentral.containsKey(requestType) && licenseDataFromCentral.get(requestType) != null){
                    DistributedLogManager.DISTOUT.log("returning Data from Cache :: "+licenseDataFromCentral, 4);
                    return (Map)licenseDataFromCentral.get(requestType);
                }else{
                    DistributedLogManager.DISTOUT.log("Sendng request to Central for a specific Request Type", 4);
                    dataObj = createLicenseCountDO(requestType,requestId,requestProps);
                }
            }
        }else{
            DistributedLogManager.DISTOUT.log("Sendng request to Central for a specific Request Type", 4);
            dataObj = createLicenseCountDO(requestType,requestId,requestProps);
        }
        
        
        
        
        // getTimeOut is in seconds; a value of 30 sets the deadline 30,000 ms from now.
        long expireTime = System.currentTimeMillis() + (LicenseQueryUtil.getInstance().getTimeOut()*1000);
        requestQueue.put(requestId, expireTime);
        
        boolean isRequestSend = sendLicenseCountRequestToNOC(dataObj);
        
        // Skipped entirely when sending failed; otherwise checks every 200 ms until the deadline.
        while(isRequestSend && System.currentTimeMillis() < expireTime){
            if(responseQueue.containsKey(requestId)){
                Map<String ,Integer> responseProps = responseQueue.remove(requestId);
                requestQueue.remove(requestId);
                return responseProps;
            }
            try{
                Thread.sleep(200);
            }catch(Exception ex){
                DistributedLogManager.DISTERR.fail(" Waiting thread throws Interrupted Exception ",null);
            }
        }
        // Reached on timeout or failed send; a reply that arrives later stays in responseQueue.
        requestQueue.remove(requestId);
        // A request that was sent but got no reply in time raises CommunicationException, while
        // one that could not be sent raises TimeoutException.
        if(isRequestSend){
            throw new CommunicationException("Failed to send license count request. DMS server may be down.");
        }
        throw new TimeoutException("Timeout exceed. Unable to get license count from Central server. ");
    }
    
    public int getLicenseCount(int requestType,Map requestProps) throws CommunicationException,TimeoutException{
        Map<String,Integer> responseProps = getLicenseCountDetails(requestType,requestProps);
        // Unboxing throws NullPointerException if the reply lacks availableDeviceOrMonitorCnt.
        return responseProps.get("availableDeviceOrMonitorCnt");
    }

    public DataObject createLicenseCountDO(int requestType,long requestId,Map additionalProps){
        return createLicenseCountDO(requestType, requestId, additionalProps, false);
    }
    
    /**
     * Builds LicenseCount/Request carrying requestType, requestId, an optional
     * getAllLicenseData="true", and one attribute per additionalProps entry, whose keys and values
     * are cast to String.
     */
    public DataObject createLicenseCountDO(int requestType,long requestId,Map additionalProps,boolean getAllLicenseData){
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("LicenseCount");
        doc.appendChild(root);
        Element request = doc.createElement("Request");
        request.setAttribute("requestType",String.valueOf(requestType));
        request.setAttribute("requestId",String.valueOf(requestId));
        if(getAllLicenseData){
            request.setAttribute("getAllLicenseData", "true");
        }
        if(additionalProps != null){
            Set<Map.Entry<String,String>> values = additionalProps.entrySet();
            Iterator ite = values.iterator();
            while(ite.hasNext()){
                Map.Entry<String,String> prop = (Map.Entry<String,String>)ite.next();
                request.setAttribute(prop.getKey(),prop.getValue());
            }
        }

        root.appendChild(request);
        return DataObjectUtil.getDataObject(root);
    }
    
    /**
     * Returns false without sending while the central connection is marked down; otherwise returns
     * the result of sendData on module 201.
     */
    public boolean sendLicenseCountRequestToNOC(DataObject dataObj){
        NOCServerCommAPI.getInstance().getNOCServerName();
        if(!SPPRegionalSession.centralStatus){
            return false;
        }
        return NOCServerCommAPI.getInstance().sendData(dataObj,201,0);
    }
    
    /**
     * Full usage snapshot: every module count is read fresh and written as a string attribute of
     * the Request element.
     */
    private DataObject createLicenseDetailsDO(int requestType,long requestId){
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("LicenseData");
        doc.appendChild(root);
        Element request = doc.createElement("Request");
        request.setAttribute("requestType",String.valueOf(requestType));
        request.setAttribute("requestId",String.valueOf(requestId));
        int userCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(19);
        request.setAttribute("userCount",userCount+"");
        int rackCount =WinDomainDiscoveryUtil.getInstance().getNumberOfRacks();
        request.setAttribute("rackCount",rackCount+"");
        int nfaIntfCount = IfInfo.getIfInfoInstance().getManagedIfAndAPCountFromDB();
        request.setAttribute("nfaIntfCount",nfaIntfCount+"");

        int dpiEngineCount = IfInfo.getIfInfoInstance().getManagedDPIEngineCountFromDB();
        request.setAttribute("dpiEngineCount",dpiEngineCount+"");

        int ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
        request.setAttribute("ncmDeviceCount",ncmDeviceCount+"");

        int fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
        request.setAttribute("fwaDeviceCount", fwaDeviceCount+"");

        String ipamIPCount = OpUtilsLicenseManager.getManagedIPsCount();
        request.setAttribute("ipamIPCount",ipamIPCount+"");

        long spmPortCount = SPMUtil.addedPortCount();
        request.setAttribute("spmPortCount", spmPortCount+"");
        int storageDiskCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(15);
        request.setAttribute("storageDiskCount", storageDiskCount+"");
                                        
        root.appendChild(request);
        return DataObjectUtil.getDataObject(root);
    }
    
    /**
     * Module -1 sends the full snapshot; modules 10, 11, 12, 13, 14 and 20 send one count each;
     * any other module returns null.
     */
    private DataObject createLicenseDetailsDO(int requestType,long requestId,int module){
        if(module == -1) {
            return createLicenseDetailsDO(requestType,requestId);
        }
        Document doc = XmlParseUtil.createNewDocument();
        Element root = doc.createElement("LicenseData");
        doc.appendChild(root);
        Element request = doc.createElement("Request");
        request.setAttribute("requestType",String.valueOf(requestType));
        request.setAttribute("requestId",String.valueOf(requestId));
        switch(module) {
            case 10 : {
                int nfaIntfCount = IfInfo.getIfInfoInstance().getManagedIfAndAPCountFromDB();
                request.setAttribute("nfaIntfCount",nfaIntfCount+"");
                root.appendChild(request);
                break;
            }
            case 13 : {
                String ipamIPCount = OpUtilsLicenseManager.getManagedIPsCount();
                request.setAttribute("ipamIPCount",ipamIPCount+"");
                root.appendChild(request);
                break;
            }
            case 20 : {
               int dpiEngineCount = IfInfo.getIfInfoInstance().getManagedDPIEngineCountFromDB();
               request.setAttribute("dpiEngineCount",dpiEngineCount+"");
               root.appendChild(request);
               break;
           }
            case 11 : {
                int ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
                request.setAttribute("ncmDeviceCount",ncmDeviceCount+"");
                root.appendChild(request);
                break;
            }
            case 14 : {
                // Unlike the full snapshot, which uses SPMUtil, this single-module case reads the
                // port count from OpUtilsLicenseManager.
                String spmPortCount = OpUtilsLicenseManager.getManagedPortsCount();
                request.setAttribute("spmPortCount",spmPortCount+"");
                root.appendChild(request);
                break;
            }
            case 12 : {
                FirewallLicenseManager.getInstance().resetDeviceLicense(); 
                int fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
                request.setAttribute("fwaDeviceCount", fwaDeviceCount+"");
                root.appendChild(request);
                break;
            }
            default : return null;
        }
        return DataObjectUtil.getDataObject(root);
    }
    
    /**
     * False when central is down or the module has no builder case, in which case nothing is sent.
     */
    public boolean sendLicenseDataToNOC(int requestType,long requestId,int module){
        if(!SPPRegionalSession.centralStatus){
            return false;
        }
        DataObject dataObj = createLicenseDetailsDO(requestType,requestId,module);
        if(dataObj == null) {
            return false;
        }
        return NOCServerCommAPI.getInstance().sendData(dataObj,201,0);
    }
    
    /**
     * Deregisters module 201 and clears the singleton; the static request and response queues keep
     * their entries.
     */
    public void shutDown(){
        NOCServerCommAPI.getInstance().deRegister(201);
        handle = null;
    }
}
