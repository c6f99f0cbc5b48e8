/*
 * Pulls one collector's data over HTTP and applies it to the admin server's database. run calls
 * fetchData, which builds the request URL, sends a GET (or a POST when SSH parameters are set),
 * and checks the status code, the login-page header and the build compatibility before handing the
 * body to processResponse. processResponse reads the body line by line: delete and update SQL
 * sections go to the data retriever's executeQueries, and insert sections are written as one file
 * per table under locToStore and passed to loadDataIntoDB. The key, sequence and flow-rate lines
 * update the admin's collector record or maps. Every outcome is reported through
 * updateCollectionStatus. The protected no-op hooks let a subclass add SSH, central-archive and
 * license steps.
 */
package com.adventnet.la.enterprise.dc;

import HTTPClient.Codecs;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.enterprise.SUMServer;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.TransactionHandler;
import com.adventnet.me.opmanager.server.util.PatchVersionChecker;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.tools.update.installer.UpdateManager;
import com.calvodex.server.pns.PNSProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.websocket.Session;

import org.json.JSONObject;

/**
 * One instance serves one collector row and keeps state between runs: buildCompatible, apiKey and
 * updateLicenseManager carry over from one fetch to the next.
 */
public class DataCollector implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(DataCollector.class.getName());

    // If this collector's build compatibility with admin is not checked
    private boolean buildCompatible = false;

    private String serverToContact;
    private int webServerPort;
    private boolean useHttps = false;
    protected long collectorID;
    /**
     * The Collectors row that assignValue copies into the connection fields below; setCredentials
     * can replace it.
     */
    private Row collectorDetails = null;
    private String userName = "admin";
    private String servletUrl = "/servlet/sendData";
    private String applicationContext = System.getProperty("Context", "fw");
    /**
     * Chooses the charset for both reading responses and writing insert files: the platform
     * default when DBType is mssql, UTF-8 otherwise.
     */
    private boolean isMssql = "mssql".equals(System.getProperty("DBType", "mysql"));

    /**
     * Sent as the password when the collector answers with its login page.
     */
    private String accessKey;
    private String baseURL;
    /**
     * Set in the constructor to server.home/server/tmp/<CID>; every insert file must resolve
     * directly inside it, as checkInsideStoreDir enforces.
     */
    private String locToStore;

    /**
     * Chosen for the database type by DataHandlerUtil; it runs the delete and update batches and
     * loads the insert files.
     */
    private DataRetriver dataRetriver;

    private HTTPUtil hUtil = null;
    private SyncUtil sUtil = null;
    private TransactionHandler txn = null;

    /**
     * Set when a delete, update or insert section reaches its end marker; run clears it after each
     * fetch.
     */
    protected boolean updateLicenseManager = false;
    
    /**
     * When non-null, fetchData posts instead of getting; nothing in this class assigns it.
     */
    protected String sshServerParams = null;
    protected boolean filesReceived = false;
    protected boolean resetAfterTransfer = false;
    protected String successAFIDs = "";
    
    /**
     * While null, each request asks for a key with key=true and the user name; it is replaced when
     * the response carries a key=Start section.
     */
    private String apiKey;

    /**
     * Protocol markers in the collector's response: each "=Start" line opens a section that is
     * read up to its matching "=Completed" line.
     */
    private static final String INSERTION_STARTED_START = "insertSQLsProcessing=Start";
    private static final String INSERTION_COMPLETED = "insertSQLsProcessing=Completed";

    private static final String DELETION_STARTED_START = "deleteSQLsProcessing=Start";
    private static final String DELETION_COMPLETED = "deleteSQLsProcessing=Completed";    

    private static final String UPDATION_STARTED_START = "updateSQLsProcessing=Start";
    private static final String UPDATION_COMPLETED = "updateSQLsProcessing=Completed";    

    /**
     * The line after this marker is the collector's next UID, which is sent back as the UID
     * parameter on the following request.
     */
    private static final String GOT_SEQ = "seq=Start";
    private static final String GOT_FLOW_RATE = "flowRate=Start";

    /**
     * Marks lines of the form "StartedProcessingFor=<table>", each of which opens a new insert
     * file for that table.
     */
    private static final String DATA_FILES_PREFIX = "StartedProcessingFor";

    private static final String CENTRALARCH_STARTED_START = "centralArchiveProcessing=Start";
    
    /**
     * The line after this marker is the API key the collector issued.
     */
    private static final String KEY_START = "key=Start";

    ResourceBundle rb = ProductBundle.getInstance().getBundle();
    /**
     * Constructs the DataCollector instance with necessary details
     * @param details Row object that represents Collectors table
     */
    public DataCollector(Row details) throws EnterpriseException {


        if(details==null)
        {
            LOGGER.log(Level.INFO, "WARNING: Collector Row Passed is NULL");
        }
        hUtil = HTTPUtil.getInstance();
        sUtil = SyncUtil.getInstance();

        collectorDetails = details;

        // Taken before assignValue so that every instance has a retriever, whatever the row holds.
        dataRetriver = DataHandlerUtil.getInstance().getHandlerForDataRetrival();

        // assignValue must run before locToStore is built because the path ends with collectorID;
        // setCentralArchiveParams runs after it so an override can read the assigned fields.
        assignValue(collectorDetails);
        setCentralArchiveParams();
        locToStore = System.getProperty("server.home")+File.separator+"server"+File.separator+"tmp"+File.separator+collectorID;

        try {
            LOGGER.log(Level.INFO, " DataCollector's Constructor Called, localtion to store is :::::::::: {0} ", locToStore);

            (new File(locToStore)).mkdirs();
        }
        catch(Exception exp) {
            exp.printStackTrace();
        }

    }

    private void assignValue(Row collectorDetails) {


        // The casts expect CID as Long, WEBSERVERPORT as Integer and USEHTTPS as Boolean; a null
        // USEHTTPS would fail on unboxing.
        collectorID = (Long)collectorDetails.get("CID");
        serverToContact = (String)collectorDetails.get("HOSTNAME");
        webServerPort = (Integer)collectorDetails.get("WEBSERVERPORT");
        userName = (String)collectorDetails.get("USERNAME");
        accessKey = (String)collectorDetails.get("ACCESS_KEY");
        useHttps=(Boolean)collectorDetails.get("USEHTTPS");
        apiKey = (String)collectorDetails.get("APIKEY");

        // baseURL is recomputed on every call, so a credential change through setCredentials also
        // changes the host that is contacted.
        baseURL = (useHttps?"https://":"http://")+serverToContact+":"+webServerPort+"/";
    }

    /**
     * set the credential details of the collector from the given row if the collector id differs from the one passed in the parameter.
     * @param collectorID collector id to compare with
     * @param row Row object that represents Collectors table
     */
    protected void setCredentials(long collectorID, Row row) {
        // Reloads only when the ids differ; a changed row with the same CID leaves the current
        // host, user and key in place.
        if(this.collectorID != collectorID) {
            collectorDetails = row;
            assignValue(collectorDetails);
        }
    }

    /**
     * Fetches and processes the data from the collector
     */
    @Override
    public void run() {

        LOGGER.log(Level.FINE, "Starting data collection process for collector {0} by collector instance {1}", new Object[]{serverToContact, this});

        // "sData" becomes the process parameter, asking the collector for its pending data.
        String reqParam = "sData";
        fetchData(reqParam);

        // The flag only records that a section was completed during this fetch; it is cleared here
        // so the next run starts clean.
        if(updateLicenseManager) {
              updateLicenseManager = false;
        }
        LOGGER.log(Level.FINE, "Successfully completed data collection for collector {0} by collector instance {1}", new Object[]{serverToContact, this});
        
        // Runs after every fetch, whether or not it succeeded; it does nothing in this class.
        resetLicenseManager();
    }

    private void fetchData(String toFetch) {

        // addSSHParams runs after the base URL so a subclass can append its parameters last.
        String completeURL = getRequestURL(toFetch);
        completeURL = addSSHParams(completeURL);
        // The admin build number is sent on each request until the compatibility check passes once
        // for this instance.
        if (!buildCompatible) {
            try {
                String adminBuild = AdminServerUtil.getInstance().getAdminBuildNumber();
                completeURL = completeURL + "&adminBuild=" + adminBuild;
            } catch (EnterpriseException e) {
                LOGGER.log(Level.FINE, "Exception in build check");
            }
        }

        LOGGER.log(Level.FINE, " Complete URL formed for fetching data is ::: {0}", completeURL);
        // The reqFrm header is sent on every data request, and again on the license-status post in
        // updateLicMgmtToCollector.
        NVPair nvpair1 = new NVPair("Pragma","no-cache");
        NVPair nvpair2 = new NVPair("Content-Type", "text/html");
        NVPair nvpair3 = new NVPair("Referer", completeURL);
        NVPair nvpair4 = new NVPair("reqFrm", "fwaas"); //NO I18N
        NVPair[] headers = {nvpair1,nvpair2,nvpair3,nvpair4};
        HTTPResponse rsp = null;

        try {
            if(sshServerParams != null) {
                // The POST carries no form fields; any SSH parameters travel in the URL that
                // addSSHParams returned.
                rsp  = hUtil.Post(new Long(collectorID), completeURL,new NVPair[0],headers);
            }
            else {
                rsp = hUtil.Get(new Long(collectorID), completeURL, new NVPair[0], headers);
            }

        }
        catch(Exception e) {
            // Any transport failure ends this run with status 0; the collector's up or down state
            // is left unchanged.
            LOGGER.log(Level.WARNING, " Unable to contact collector {0}", serverToContact);
            updateCollectionStatus(0, rb.getString("Collector.Setting.Unable.Connect"));
            return;
        }

        BufferedReader br = null;
        try {

            int responseCode = rsp.getStatusCode();
            // A non-200 status records status 0, marks the collector down and pushes the down
            // notice to every session through showCollDownPage.
            if(responseCode!=200) {
                closeResponseStream(rsp);
                LOGGER.log(Level.INFO, "WARNING: ERROR Unable to retrieve the data from "+completeURL);
                updateCollectionStatus(0, " "+rb.getString("Collector.Setting.Unable.Retrieve"));
                showCollDownPage(collectorID);
                return;
            }
            // Reaching here means the collector answered 200, so it is marked up before any
            // further checks.
            DCManager.getInstance().updateCollectorStatus(new Long(collectorID), true);

            if(rsp.getHeader("collTimeZone")!=null) {
                AdminServerUtil.getInstance().setCollectorTimeZone(collectorID, rsp.getHeader("collTimeZone"));
            }
            String isLoginPage=rsp.getHeader("isLoginPage");
            // A login page means this session is not authenticated; login posts the credentials
            // and processes that response's body as the data, so no second data request is sent.
            if("true".equals(isLoginPage)) {
                closeResponseStream(rsp);
                //retry with logins
                login(toFetch);
                return;

            }
            if(isMssql) {
                br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
            } else {
                br = new BufferedReader(new InputStreamReader(rsp.getInputStream(), "UTF-8")); //No I18N
            }

//            This is a error like condition so no logging
            if(hUtil.isErrorCondition(rsp,br ,new Long(collectorID))){
                return;
            }
            // An incompatible build stops collection with status 5 and marks the collector down;
            // buildCompatibility has already started the update in that case.
            if(!buildCompatible) {
                buildCompatible = buildCompatibility(rsp);
                LOGGER.log(Level.INFO,"BuildCompatibility result for collector ID {0} is {1}",new Object[]{collectorID,buildCompatible});
                if(!buildCompatible) {
                    closeResponseStream(rsp);
                    updateCollectionStatus(5, rb.getString("Collector.Setting.Collector.Down"));
                    DCManager.getInstance().updateCollectorStatus(new Long(collectorID),false);
                    return;
                }
            }
            // Until license management has been applied to the collector, each run only sends the
            // resource-license map and returns without processing data.
            if(AdminServerUtil.getInstance().isNonLicMgmtAppliedCollector(collectorID)) {
                closeResponseStream(rsp);
                LOGGER.log(Level.INFO, " Lic status not applied to this collector. Going to Update :::::::::::");
                updateLicMgmtToCollector();
                return;
            }
            processResponse(br);
            // The license file is uploaded only after the data has been processed, and the status
            // is updated only when the upload returns 200.
            if(sUtil.isApplyLicense(collectorID)) {
                closeResponseStream(rsp);
                int respCode =applyLicense();
                if(respCode ==200) {
                    sUtil.updateLicenseStatus(collectorID);
                }
            }
            updateCollectionStatus(1, rb.getString("Collector.Setting.Collection.Succ"));
            // Reached only after a successful fetch, so a subclass can clear its per-transfer
            // state here.
            resetScpVariables();
        }
        catch(Exception e) {
            LOGGER.log(Level.WARNING, " Problem occurred while collecting data from collector {0} ", serverToContact);
            // The exception's toString is appended to the localized message so that the stored
            // status shows the cause.
            updateCollectionStatus(0, rb.getString("Collector.Setting.Collection.Exce")+e);
            return;
        }
        finally {
            closeConnection(br);
        }
    }

	// Returning false means that collector's buildCompatible has false
private boolean buildCompatibility(HTTPResponse rsp) {

	    try {
	        // The collector returns its build compatibility result in the BCResult header
	        String buildComp = rsp.getHeader("BCResult");

	        // A collector that sends no BCResult header is treated as compatible.
	        if(buildComp == null) {
	        	LOGGER.log(Level.INFO, "Unable to get Build Compatibility from collector ID {0}, so I quit BuildCompatibility check in Datacollector", collectorID);
	        	return true;
	        }

	        // "NC" is passed to PatchVersionChecker with the admin's service pack, the collector's
	        // patch version and its issue ids; only when that check asks for a custom patch does
	        // the flow go on, with the value changed to "UP".
	        if ("NC".equals(buildComp)){
	            String collPatchVersion = rsp.getHeader("patchVersion");

	            LOGGER.log(Level.FINE,"collPatchVersion >>>> {0}",collPatchVersion);

	            String collIssueIds = rsp.getHeader("patchIssueIds");

	            LOGGER.log(Level.FINE,"collIssueIds >>>> {0}" ,collIssueIds );			                    

	            // Constructing the UpdateManager with the conf directory and server.home comes
	            // before the static getCurrentServicePackVersion call that follows.
	            new UpdateManager("conf",System.getProperty("server.home"));
	            String adminSevicePackVersion = UpdateManager.getCurrentServicePackVersion();
	            boolean applyQPM = PatchVersionChecker.getInstance().checkforCustomPatch(adminSevicePackVersion,collPatchVersion,serverToContact,collIssueIds);

	            if(!applyQPM){

	                LOGGER.log(Level.FINE,"apply qpm is false . Going to return true ");
	                return true;
	            }

	            LOGGER.log(Level.INFO, "Going to apply QPM for {0} ", serverToContact);
	            buildComp = "UP";
	        }

	        // Any value that reaches here, whether "UP" or another header value, starts SUMServer
	        // for this collector, and false stops the current collection.
	        SUMServer sum = new SUMServer(baseURL,collectorID,buildComp);
	        sum.start();
	        return false;
	        
	    }catch(Exception e) {
	        LOGGER.log(Level.INFO, "Error in BuildCompatibility check for collector ID ",collectorID);
	        e.printStackTrace();
	    }
	    
	    // Reached only when an exception occurred; the collector is then treated as compatible so
	    // that collection is not blocked.
	    return true;
	}
    private void closeConnection(BufferedReader reader) {
        try {
            if(reader!=null) {
                reader.close();
            }
        }
        catch(Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Builds baseURL, the servlet path and the query; for example, sequence 42 with no API key
     * gives "?process=sData&UID=42&key=true&user=admin". An exception skips the parameters that
     * were not yet appended, and whatever was built so far is returned.
     */
    private String getRequestURL(String toFetch) {

        StringBuffer urlBuffer = new StringBuffer(baseURL);

        try {
            urlBuffer.append(servletUrl);
            urlBuffer.append("?process="+toFetch+"&UID="+getSeq());

            if(apiKey == null) {
                urlBuffer.append("&key=true");  //No I18N
                urlBuffer.append("&user="+userName);  //No I18N
            }

            // Adds fwaDEcountEx=false once SyncUtil reports that the unmanaged-firewall case has
            // been resolved for this collector.
            if(sUtil.isUnManageFWResolved(collectorID)) {
            	urlBuffer.append("&fwaDEcountEx=false");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return urlBuffer.toString();
    }

    private String getSeq() throws Exception {
        // Reads UID from the admin's stored collector details, the value that a seq=Start line
        // last saved.
        return (String) AdminServerUtil.getInstance().getCollectorDetails(collectorID).get("UID"); //No I18N
    }

    private void login(String toFetch) throws Exception {

        // The toFetch argument is not used here; the data comes from the body of the login
        // response itself.
        HTTPResponse rsp = hUtil.login(new Long(collectorID),baseURL,userName,accessKey);
        int responseCode = rsp.getStatusCode();

        if(responseCode != 200 ) {
            closeResponseStream(rsp);
            LOGGER.log(Level.INFO, "WARNING: ERROR WHILE reterving data from source ........ "+baseURL);
            updateCollectionStatus(0, " "+rb.getString("Collector.Setting.Problem.Retrieve"));
            return;
        }
        String isLoginPage=rsp.getHeader("isLoginPage");
        // A login page after posting the credentials means they were rejected, so the run ends
        // with status 0 and the collector's URL in the message.
        if("true".equals(isLoginPage)) {
            closeResponseStream(rsp);
            updateCollectionStatus(0, " "+rb.getString("Collector.Setting.Unable.Login")+" "+baseURL);
            return;
        }
        BufferedReader br1 = null;
        if(isMssql) {
            br1 = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
        } else {
            br1 = new BufferedReader(new InputStreamReader(rsp.getInputStream(), "UTF-8")); //No I18N
        }
//        This is a error like condition so no logging
        if(hUtil.isErrorCondition(rsp,br1 ,new Long(collectorID))){
            try {
                br1.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The same build check as in fetchData, since a run that needed a login skipped that
        // check.
        if(!buildCompatible) {
            buildCompatible = buildCompatibility(rsp);
            LOGGER.log(Level.INFO,"BuildCompatibility result for collector ID {0} is {1}",new Object[]{collectorID,buildCompatible});
            if(!buildCompatible) {
                closeResponseStream(rsp);
                updateCollectionStatus(5, rb.getString("Collector.Setting.Collector.Down"));
                DCManager.getInstance().updateCollectorStatus(new Long(collectorID),false);
                return;
            }
        }

        try {
            processResponse(br1);
        } finally {
            closeConnection(br1);
        }
        updateCollectionStatus(1, rb.getString("Collector.Setting.Collection.Succ"));

    }

    /**
     * Dispatches on whole lines that match a marker and ignores all other lines; each branch reads
     * its own section, so the sections are applied in the order the collector sent them.
     */
    private void processResponse(BufferedReader br) throws EnterpriseException, IOException {
        String line = null;
        while((line=br.readLine()) != null) {

            if(KEY_START.equals(line)) {
                // The key is saved to the Collectors table right away, so that later requests stop
                // sending key=true.
                apiKey = br.readLine();

                AdminServerUtil.getInstance().updateCollector(collectorID, "APIKEY", apiKey); //No I18N

                continue;
            }

            if(DELETION_STARTED_START.equals(line)) {
                List deleteSQLs = new ArrayList();
                String start = DELETION_STARTED_START;
                String end = DELETION_COMPLETED;
                process(br, start, end, deleteSQLs);
                // With AbstractDataRetriver's executeQueries, an empty list does nothing and the
                // statements otherwise run as one batch committed together; a failure throws
                // EnterpriseException and stops reading the rest of the response.
                dataRetriver.executeQueries(deleteSQLs);
                deleteSQLs = null;
                continue;
            }

            if(UPDATION_STARTED_START.equals(line)) {

                List updateSQLs = new ArrayList();
                String start = UPDATION_STARTED_START;
                String end = UPDATION_COMPLETED;
                process(br, start, end, updateSQLs);
                dataRetriver.executeQueries(updateSQLs);
                updateSQLs = null;
                continue;
            }

            if(INSERTION_STARTED_START.equals(line)) { //Receiving Insertion Queries

                // Start receiving inserts
                String end = INSERTION_COMPLETED;
                // The linked map iterates the tables in the order their files were completed; a
                // table repeated within one section keeps its first position and takes the newest
                // path.
                LinkedHashMap listOfFileNamesToLoad = new LinkedHashMap();
                processInserts(br,listOfFileNamesToLoad,end);

                dataRetriver.loadDataIntoDB(listOfFileNamesToLoad);
                listOfFileNamesToLoad = null;

                continue;
            }
            
            if(GOT_SEQ.equals(line)) { // sequence for collecting logs
                String seq = br.readLine();

                // A null here means the stream ended right after the marker, so the stored UID is
                // kept.
                if(seq!=null) {
                    AdminServerUtil.getInstance().updateCollector(collectorID, "UID", seq);
                }
                continue;
            }
            
            if(GOT_FLOW_RATE.equals(line)) { // flow rate limit configured in the collector
                // Stores the raw next line, which is null if the stream ended.
                AdminServerUtil.getInstance().getFlowMap().put(new Long(collectorID), br.readLine());
                continue;
            }
            
            if(CENTRALARCH_STARTED_START.equals(line)) {
                String end = "centralArchiveProcessing=Completed";
                // In this class processCentralArchive reads nothing, so the section's lines fall
                // through to this loop and are ignored there.
                processCentralArchive(br, end);
            }
        }
    }

    /**
     * Collects every line up to the end marker; if the stream ends first, the lines read so far
     * are kept and updateLicenseManager stays unchanged.
     */
    private void process( BufferedReader br, String start, String end, List storage) throws EnterpriseException{
        try {
            String line = null;
            while((line = br.readLine())!=null) {

                if(line.equals(end)) {

                    updateLicenseManager = true;

                    return;
                }

                storage.add(line);
            }
        } catch(IOException ioExp) {
            ioExp.printStackTrace();
            throw new EnterpriseException("Error while processing response from Collector",ioExp);
        }
    }
    
    /**
     * Reads the insert section: a "StartedProcessingFor=T" line opens locToStore/T, the data lines
     * that follow are written to it, a "CompletedProcessingFor" line closes it and records T with
     * its path, "NoDataFor" lines are skipped, and the end marker returns.
     */
    private void processInserts(BufferedReader br, LinkedHashMap listOfFileNamesToLoad,String end) throws IOException {

        String line=null;
        FileOutputStream fOut = null;
        PrintWriter pWriter = null;
        String fileName = null;
        String tableName = null;

        try {
            while((line=br.readLine())!=null) {

                try {

                    if(line.startsWith(DATA_FILES_PREFIX)) {
                        LOGGER.log(Level.FINER, line);
                        // For example, "StartedProcessingFor=Resources" splits to "Resources" and
                        // opens <locToStore>/Resources; a line with no "=" throws out of the array
                        // bounds and ends the section through the catch below.
                        String[] tokens = line.split("=");
                        tableName = tokens[1];
                        fileName = locToStore+File.separator+tableName;
                        // The path is checked before the file is opened, so a table name
                        // containing separators or ".." fails before anything is written.
                        checkInsideStoreDir(fileName);
                        try {
                            fOut = new FileOutputStream(new File(fileName));
                            if (isMssql) {
                                pWriter = new PrintWriter(new OutputStreamWriter(fOut), false);
                            } else {
                                pWriter = new PrintWriter(new OutputStreamWriter(fOut, "UTF-8"), false); //No I18N
                            }
                        }catch(FileNotFoundException ee) {
                            (new File(locToStore)).mkdirs();
                            fOut = new FileOutputStream(new File(fileName));
                            if (isMssql) {
                                pWriter = new PrintWriter(new OutputStreamWriter(fOut), false);
                            } else {
                                pWriter = new PrintWriter(new OutputStreamWriter(fOut, "UTF-8"), false); //No I18N
                            }
                        }
                        continue;
                    }

                    if(line.startsWith("CompletedProcessingFor")) {
                        pWriter.close();
                        fOut.close();
                        listOfFileNamesToLoad.put(tableName, fileName);
                        continue;
                    }

                    if(line.startsWith("NoDataFor")) {
                        LOGGER.log(Level.FINER, "No Data Message Received. MSG is " + line);
                        continue;
                    }
                    if( line.equals(end)) {

                        updateLicenseManager = true;
                        return;
                    }
                    
                    pWriter.println(line);

                } catch(Exception exp) {
                    exp.printStackTrace();
                    updateCollectionStatus(0, rb.getString("Collector.Setting.Retrieve.Exce")+" \n "+getErrorString(exp)); 
                    throw new IOException(exp);
                }

            }
        } catch(IOException exp) {
            exp.printStackTrace();
            throw exp;
        } finally {
            try {
                if(pWriter!=null) {
                    pWriter.close();
                }
                if(fOut!=null) {
                    fOut.close();
                }
            } catch(Exception exp) {
                LOGGER.log(Level.WARNING, " Inside finally block, exception occurred while closing streams ", exp);
            }
        }

    }

    /**
     * Both paths are made canonical, so the target's parent must be exactly the store directory;
     * for example, the name "../x" resolves to a file under server/tmp and is rejected.
     */
    private void checkInsideStoreDir(String fileName) throws IOException {
        File baseDir = new File(locToStore).getCanonicalFile();
        File target = new File(fileName).getCanonicalFile();
        if(!baseDir.equals(target.getParentFile())) {
            throw new IOException("Invalid table name received from collector: " + fileName); //No I18N
        }
    }

    private void clearInterrupt(String fileToDump) {

        Thread th = Thread.currentThread();
        if(th.isInterrupted()) {
            LOGGER.log(Level.INFO, "Thread was interrupted while running loading File "+fileToDump);
            Thread.interrupted();
            LOGGER.log(Level.INFO, "Interruption cleared ");
        }
    }

    /**
     * Returns the whole stack trace as text, or null for a null error or a failed close.
     */
    private String getErrorString(Throwable error) {
        String errorString=null;
        if(error!=null){
        try{
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            error.printStackTrace(pw);
            sw.close();
            pw.close();
            errorString= sw.toString();
        }catch(IOException ioExp){
            ioExp.printStackTrace();
        }
        }
        return errorString;
    }

    /**
     * Status codes used in this class: 0 for failure, 1 for success and 5 for a stopped,
     * incompatible build.
     */
    private void updateCollectionStatus(int status, String msg) {
        DCManager.getInstance().updateDataCollectionStatus(new Long(collectorID), status, msg);
    }

    /**
     * Returns -1 when the license file is missing or the upload throws; otherwise it returns the
     * HTTP status of the multipart upload.
     */
    private int applyLicense() {
    	int responsecode=-1;
        String licenseFileLoc = System.getProperty("server.home")+File.separator+"lib"+File.separator+"AdventNetLicense.xml"; //No I18N
        if(!new File(licenseFileLoc).exists()) {
            LOGGER.log(Level.INFO, "WARNING: license file 'AdventNetLicense.xml' not exists in default location");
            return responsecode;
        }

        try {
            String completeUrl = getRequestURL("applyLic")+"&fwaDEcountEx="+sUtil.getFwaDEDeviceExceedCountStatus();
            NVPair[] formelements = new NVPair[1];
            new NVPair("filename", licenseFileLoc); //No I18N
            NVPair[] headers = new NVPair[]{new NVPair("Content-type","multipart/form-data;"),new NVPair("Cache-Control","no-cache")};
            NVPair[] files = new NVPair[]{new NVPair("file", licenseFileLoc)};
            byte[] form_data = Codecs.mpFormDataEncode(formelements, files, headers);
            HTTPResponse rsp = hUtil.PostFile(completeUrl,form_data,headers);
            responsecode = rsp.getStatusCode();
            closeResponseStream(rsp);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return responsecode;
    }

    private void updateLicMgmtToCollector() {
        try{
            LOGGER.log(Level.INFO, "Sending License Management details to collector :::::::::::");
            // The map travels as the ridvslic header; only a 200 marks license management as
            // applied, so any other result sends the map again on the next run.
            String completeUrl = getRequestURL("licStatusUpdate");
            NVPair nvpair1 = new NVPair("ridvslic", getCollectorRIDVsLicStatusMap(collectorID));
            NVPair nvpair2 = new NVPair("Pragma","no-cache");
            NVPair nvpair3 = new NVPair("Content-Type", "text/html");
            NVPair nvpair4 = new NVPair("Referer", completeUrl);
            NVPair nvpair5 = new NVPair("reqFrm", "fwaas"); //NO I18N
            NVPair[] headers = {nvpair1,nvpair2,nvpair3,nvpair4,nvpair5};

            HTTPResponse rsp  = hUtil.Post(new Long(collectorID), completeUrl,new NVPair[0],headers);
            if(rsp.getStatusCode() == 200) {
                AdminServerUtil.getInstance().updateLicStatusInCollectorMap(collectorID, true);
            }
            else {
                updateCollectionStatus(0, rb.getString("Collector.Setting.Unable.Connect"));
            }

        } catch(Exception e) {
            LOGGER.log(Level.INFO, " Unable to contact collector {0}", serverToContact);
            LOGGER.log(Level.INFO, " Exception Trace is ",e);
            updateCollectionStatus(0, rb.getString("Collector.Setting.Unable.Connect"));
        }
    }

    /**
     * Does nothing in this class; it is called at the end of every run.
     */
    protected void resetLicenseManager() {

    }
    
    /**
     * Does nothing in this class; it receives the reader just after the
     * centralArchiveProcessing=Start line, together with the end marker to read up to.
     */
    protected void processCentralArchive(BufferedReader br, String end) throws EnterpriseException {
    }
    
    /**
     * Returns the URL unchanged in this class; an override may add SSH parameters, which also
     * switches fetchData to POST when it sets sshServerParams.
     */
    protected String addSSHParams(String url) {
        return url;
    }
    
    /**
     * Called from the constructor, so by Java rules an override runs before the subclass's own
     * field initializers.
     */
    protected void setCentralArchiveParams() {
    }

    protected void resetScpVariables() {
    }

    /**
     * Closing the input stream releases the response body on the paths that return without reading
     * it.
     */
    private void closeResponseStream(HTTPResponse rsp) {

        try {
            rsp.getInputStream().close();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Deletes every row of the three compliance tables in one transaction; on any failure the
     * transaction is rolled back and the cause is rethrown wrapped in an EnterpriseException.
     */
    public void deleteCompData(String[] cidArr) throws EnterpriseException {

        Connection con= null;
        Statement stmt= null;
        try{
            txn = TransactionHandler.getInstance();
            getCollectorDO(cidArr);
            txn.begin();
            con = RelationalAPI.getInstance().getConnection();
            stmt = con.createStatement();
            
            int returnRowsComp=0;

            try{
                String[] tables = {"ComplianceUserInputs", "ComplianceStatusSummary", "ComplianceDashboardInfo"};
                ArrayList<String> tablelist = new ArrayList<String>(Arrays.asList(tables));
                for(int i = 0; i < tablelist.size(); i++){
                    StringBuffer completeString = new StringBuffer(" delete from ");
                    completeString.append(tablelist.get(i));
                    returnRowsComp = stmt.executeUpdate(completeString.toString());

                    LOGGER.log(Level.WARNING, " DataCollector.deleteCompData() Total Rows delete/update is ::::::::::: "+returnRowsComp+"  query is"+completeString.toString());
                    completeString = null;
                }
            }
            catch(Exception e){
                e.printStackTrace();
                // Rethrown so that the outer catch rolls back whatever the earlier deletes in the
                // loop did.
                throw e;
            }

            

            LOGGER.log(Level.FINE, " Executed all statements. Now commiting them.");

            txn.commit();
        }catch(Exception e){
            e.printStackTrace();
            try {
                txn.rollback();

            } catch (Exception exp) {
                LOGGER.log(Level.WARNING, "Problem while rolling back the transaction");
                exp.printStackTrace();
            }
            throw new EnterpriseException(e);
        }
        finally{
            // The statement and connection are closed even after a rollback; an error while
            // closing is ignored.
            try {
                if(stmt!=null) {
                    stmt.close();
                }
                if(con!=null) {
                    con.close();
                }
            } catch (Exception exp) {
                con = null;
                stmt = null;
            }
        }

    }
    /**
     * Loads the Collectors rows whose CID is in the array, returning null if the query fails.
     */
    private DataObject getCollectorDO(String[] cidArr){
        DataObject dobj = null;
        try{
        SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors"));
        sql.addSelectColumn(new Column("Collectors", "*"));
        Criteria crit = new Criteria(new Column("Collectors","CID"),cidArr,QueryConstants.IN);
        sql.setCriteria(crit);
        dobj = DataAccess.get(sql);//No i18n
        }catch(Exception e){
            e.printStackTrace();
        }
        return dobj;
    }

    private void updateCollector(String column, Object value){
        try{
            UpdateQueryImpl query = new UpdateQueryImpl("Collectors");
            Criteria crt = new Criteria(new Column("Collectors", "CID"), this.collectorID, QueryConstants.EQUAL); //No i18n
            query.setCriteria(crt);
            query.setUpdateColumn(column, value);
            DataAccess.update(query);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lists each resource in the collector's id range as "rid=status," (for example
     * "101=1,102=0,") and returns the list encrypted with AuthUtil, or null on any failure.
     */
    public static String getCollectorRIDVsLicStatusMap(Long cid){
        try{

            Criteria crt = null;
            // getIDRangeForCollector gives the first and last resource ids that belong to this
            // collector; the two criteria below bound RESOURCEID by them.
            Long[] range = AdminServerUtil.getInstance().getIDRangeForCollector(cid);

            Criteria crtStart = new Criteria(new Column("Resources", "RESOURCEID"), range[0], 4); //NO I18N
            Criteria crtEnd = new Criteria(new Column("Resources", "RESOURCEID"), range[1], 6); //NO I18N
            crt = crtStart.and(crtEnd);


            SelectQuery query = new SelectQueryImpl(new Table("Resources")); //NO I18N
            query.addSelectColumn(new Column("Resources", "*")); //NO I18N
            if(crt != null) {
                query.setCriteria(crt);
            }
            DataObject result = DataAccess.get(query);

            Iterator iter = result.getRows("Resources" ); //NO I18N
            StringBuilder stringBuilder = new StringBuilder();
            while(iter.hasNext()) {	
                Row row = (Row)iter.next();
                long rid  = (Long)row.get("RESOURCEID");
                // LIC_STATUS is unboxed as Long, so a null value throws and the whole method
                // returns null.
                long licStat = (Long)row.get("LIC_STATUS"); //No I18N
                stringBuilder.append(Long.toString(rid)).append("=").append(Long.toString(licStat)).append(",");
            }
            String ridList = AuthUtil.encryptString(stringBuilder.toString());
            return ridList;

        }catch(Exception ee){
            ee.printStackTrace();

        }
        return null;
    }

    /**
     * This method will mark the collector as down and notify all sessions to show the Collector Down page
     * @param colId
     */
 private void showCollDownPage(Long colId) {
     // Marks the collector down, then sends {"showFWACollDownMsg":{"cid":"<id>","status":false}}
     // to each open push session; a failure is only printed.
     try {
         DCManager.getInstance().updateCollectorStatus(colId, false);
         JSONObject notifObj = new JSONObject();
         notifObj.put("showFWACollDownMsg", new JSONObject().put("cid", colId + "").put("status", false));
         for (Object client : PNSProvider.getAllSessions().values()) {
             PNSProvider.sendToSession((Session) client, notifObj.toString());
         }
     } catch (Exception e) {
         e.printStackTrace();
     }
    }

}
