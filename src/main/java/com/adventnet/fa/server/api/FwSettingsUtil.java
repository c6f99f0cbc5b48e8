/*
 * Static helpers behind the firewall settings screens. They write, read and delete the LEA client
 * files under the leaconf folder, run the certificate-pull executable, and register LEA log
 * collectors along with their LeaServers rows. They also maintain department membership (networks,
 * single addresses, ranges), protocol groups and identifiers, and archived log files. The instance
 * methods import and export alert, protocol and report profiles as XML, then recreate the imported
 * schedules through the task-engine Scheduler. Shared state is limited to paths resolved at class
 * load, the cached simulator list and the cached Scheduler.
 */
package com.adventnet.fa.server.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.iam.security.UploadedFileItem;
import com.adventnet.la.util.DepartmentUtil;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.nf.NotificationEngine;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.me.itom.framework.usermgmnt.ITOMAAAUtil;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.internal.UniqueValueHolder;
import com.adventnet.persistence.xml.Do2XmlConverter;
import com.adventnet.persistence.xml.Xml2DoConverter;
import com.adventnet.taskengine.Scheduler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FwSettingsUtil {
    static private final Logger LOGGER = Logger.getLogger(FwSettingsUtil.class.getName());
    /**
     * Lazily created single instance handed out by getInstance; only the import/export and
     * authorisation methods need an instance, the rest are static.
     */
    private static FwSettingsUtil apiUtil = null;
    /**
     * Resolved once at class load. It is the base for the leaconf and bin paths used by the LEA
     * certificate and config helpers, but generateLeaClientConf builds its path from
     * PureUtils.rootDir instead.
     */
    private static String serverHome = ITOMFosUtil.getInstance().getSharedPathOrHomeDir();
    private static ProductBundle rb = ProductBundle.getInstance();
    /**
     * Column names treated as numeric when a report import decides whether to swap a bar graph's X
     * and Y columns.
     */
    private static List numberColumns = Arrays.asList( new String[] {"RequestCount","Bytes_Received","Bytes_Sent","Total_Bytes","EventCount"});
    /**
     * Filled once by getSimulatorFWType; null means the XML has not been read yet, and after that
     * the same list object is returned every time.
     */
    private static List simulatorFws = null;
    private FwSettingsUtil() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static FwSettingsUtil getInstance() {
	if (apiUtil == null) {
	    apiUtil = new FwSettingsUtil();
	}
	return apiUtil;
    }

    /**
     * Finds leaconf/<leaHost>.conf, falling back to leaconf/<leaIp>.conf when host and IP differ
     * and the host file is absent. It returns the values the edit form needs, or a map holding
     * only authType "false" when neither file exists. Any exception while parsing is printed, and
     * the map is returned with whatever keys were filled before the failure.
     */
    public static HashMap getEditAuthDetails(final String leaHost, final String leaIp){
	String obsecObject = "Ex. myleaclient";
	String obsecKey = "Ex. def456";
	String obsecSIC = "Ex. CN=myleaclient,O=mgmt-server..7abc12";
	String leaType = "Ex. sslca";
	String leaSIC = "Ex. cn=cp_mgmt,o=mgmt-server..7abc12";
	String leaLocation = serverHome+File.separator+"server"+File.separator+"leaconf"+File.separator;
	File leaFile = new File(leaLocation+leaHost+".conf");
	if(!leaHost.equals(leaIp) && !leaFile.exists()){
	    leaFile = new File(leaLocation+leaIp+".conf");
	}
	HashMap leaHash=new HashMap();
	if(leaFile.exists()){
	    try {
		// Canonical-path containment check, so a host value such as "../x" that resolves outside
		// leaconf aborts before the file is read.
		if(!isInsideFolder(new File(leaLocation), leaFile)){
		    throw new IOException("Invalid host name: "+leaHost);
		}
		HashMap authMap = getLEAdetailsFromFile(leaFile);
		// Worked example with the quoted value generateLeaClientConf writes,
		// "\"CN=client1,O=mgmt\"": "CN=" is found at index 1 and the first comma at 11, so
		// substring(4, 11) yields "client1".
		int objStart = 0;
		int objEnd = 5;
		String opSIC = (String)authMap.get("opsecSIC");
		if(opSIC.indexOf("CN")>=0){
		    objStart = opSIC.indexOf("CN=");
		}
		if(opSIC.indexOf(",")>0){
		    objEnd = opSIC.indexOf(",");
		}
		obsecObject = opSIC.substring(objStart+3,objEnd);
		// The file written by generateLeaClientConf stores no activation key, so the edit form
		// always gets an empty one.
		obsecKey = "";   
		// Drops the leading and trailing quote characters that generateLeaClientConf wraps around
		// the SIC values.
		obsecSIC = opSIC.substring(1,opSIC.length()-1); 
		leaType = (String)authMap.get("leaAuthType");
		// Trimmed before the quotes are cut, so trailing whitespace does not shift which
		// characters are removed.
		leaSIC = ((String)authMap.get("leaSIC")).trim();
		leaSIC  = (leaSIC).substring(1,leaSIC.length()-1);
		leaHash.put("leaHost", (String)authMap.get("leaHost"));
		leaHash.put("leaPort", (String)authMap.get("leaPort"));
		leaHash.put("obsecName", obsecObject);
		leaHash.put("obsecKey", obsecKey);
		leaHash.put("obsecSIC", obsecSIC);
		leaHash.put("authType", leaType);
		leaHash.put("leaSIC", leaSIC);
	    }catch(Exception e){
		e.printStackTrace(); 	
	    }
	}else{
	    leaHash.put("authType", "false");
	}
	return leaHash;
    }

    /**
     * Positional parser: line i must begin with params[i], and the text after that prefix,
     * trimmed, is stored under paramKeys[i]. For example, "lea_server auth_port 18184" loses its
     * 21-character prefix and stores "18184" as leaPort. A seventh line indexes past both arrays;
     * the exception is caught and the first six values are kept. Returns null only when the file
     * does not exist.
     */
    private static HashMap getLEAdetailsFromFile(File leaFile){
	String params[] = {"lea_server ip ","lea_server auth_port ","lea_server auth_type ","opsec_sslca_file ","opsec_sic_name ","lea_server opsec_entity_sic_name "};
	String paramKeys[] = {"leaHost","leaPort","leaAuthType","opsecFile","opsecSIC","leaSIC"};
	if(leaFile.exists()){
	    BufferedReader buffer = null;
	    HashMap leaAuthMap = new HashMap();
	    int lineNo = 0;
	    String leaString = null;
	    try {
		buffer = new BufferedReader(new FileReader(leaFile));
		while ((leaString = buffer.readLine()) != null) {
		    String paramKey = paramKeys[lineNo];
		    String paramPrefix = params[lineNo];
		    leaString = leaString.trim();
		    int len = leaString.length();
		    int start = paramPrefix.length();
		    String paramValue = leaString.substring(start,len).trim();
		    leaAuthMap.put(paramKey, paramValue);
		    lineNo++;
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }finally{
		try{
		    // buffer is still null when opening the reader failed; the resulting exception is
		    // swallowed here.
		    buffer.close();
		}catch(Exception e){
		}
	    }
	    return leaAuthMap;
	}
	return null;
    }
    /**
     * Collects the element names of every child of each <firewall> element in
     * server/conf/firewall_records.xml under server.home. Hyphens are turned into spaces, so
     * "Foo-Bar" becomes "Foo Bar". A parse or I/O failure is printed and leaves the cached list
     * empty or partly filled, and it is not re-read on later calls.
     */
    public static List getSimulatorFWType(){
	if(simulatorFws == null){
	    simulatorFws = new ArrayList();	    	    	    	  	   	    
	    boolean isCpSupported = "32".equals(System.getProperty("sun.arch.data.model")) ? true : false;
	    try {
		String xmlName = System.getProperty("server.home") + File.separator +"server" + File.separator +"conf"+ File.separator+"firewall_records.xml";	
		Document doc = XmlUtil.parseXML(new File(xmlName));
		if (doc != null) {
		    Element rootNode = doc.getDocumentElement();
		    rootNode.normalize();
		    NodeList nodes = rootNode.getElementsByTagName("firewall");	 	   	
		    for(int i = 0;i<nodes.getLength(); i++) {
			Element currElement = (Element)nodes.item(i); 
			NodeList childNode = currElement.getChildNodes();
			for(int  j= 0; j < childNode.getLength(); j++) {
			    Node mynodes = childNode.item(j); 
			    if (mynodes.getNodeType() == Node.ELEMENT_NODE) {
				String fwName = mynodes.getNodeName();
				// The one element name compared here is kept only when the JVM reports a 32-bit
				// data model; every other name is always kept.
				if(isCpSupported || !fwName.equals("Check-Point")){
				    fwName = fwName.replace("-"," ");
				    simulatorFws.add(fwName);
				}						
			    }
			}
		    }
		}
	    }catch (Exception exp){
		exp.printStackTrace();
	    }  
	}
	return simulatorFws;
    }

    /**
     * Stops the collector registered for fwip before deleting the LeaServers row with the given
     * LEA_ID. If stopping throws, the row is not deleted and false is returned; true means both
     * steps completed.
     */
    public static boolean deleteCheckPointFirewall(HashMap paramMap){
	try {
	    String leaid = (String)paramMap.get("leaid");
	    String fwip = (String)paramMap.get("fwip");      
	    LCManager lc = LCManager.getInstance();
	    lc.removeLealogCollector(fwip);
	    Criteria crt = new Criteria(new Column("LeaServers","LEA_ID"), leaid,QueryConstants.EQUAL);
	    DataAccess.delete("LeaServers",crt);
	    return true;
	} catch (Exception ee) {
	    ee.printStackTrace();
	}
	return false;
    }

    /**
     * Deletes <name>.p12 and <name>.conf from leaconf only when both resolve inside that folder.
     * bin/opsec.p12 is removed in every case, whatever the name check decides.
     */
    public static void deleteOpsecLEAClientFiles(String leaServerName){
	String opsecLocation = serverHome+File.separator+"bin"+File.separator;
	String leaFolder = serverHome+File.separator+"server"+File.separator+"leaconf";
	String leaLocation = leaFolder+File.separator+leaServerName;
	try {
	    File opsecServerFile = new File(leaLocation+".p12");
	    File leaFile = new File(leaLocation+".conf");
	    if(isInsideFolder(new File(leaFolder), opsecServerFile) && isInsideFolder(new File(leaFolder), leaFile)){
		if(opsecServerFile.exists()){
		    opsecServerFile.delete();
		}
		if(leaFile.exists()){
		    leaFile.delete();
		}
	    }
	    File opsecFile = new File(opsecLocation+"opsec.p12");
	    if(opsecFile.exists()){
		opsecFile.delete();
	    }
	} catch (Exception ee) {
	    ee.printStackTrace();
	}
    }

    /**
     * Runs the pull-cert executable in leaconf with the host, client name and activation key,
     * reading its error stream until the process ends. It then moves the bin/opsec.p12 the tool
     * produces to leaconf/<host>.p12. Returns the captured error-stream text, or that text plus a
     * "<br>" failure message when anything throws.
     */
    public static String generateOpsecCertificate(HashMap paramMap){
	String hostName = (String)paramMap.get("leaHost");
	String opsecName = (String)paramMap.get("opsecName");
	String opsecKey = (String)paramMap.get("opsecKey");
	String leaLocation = serverHome+File.separator+"server"+File.separator+"leaconf"+File.separator;
	String opsecLocation = serverHome+File.separator+"bin"+File.separator+"opsec.p12";
	String osname = System.getProperty("os.name", "Windows");
	String executeFile = leaLocation;
	if(osname.startsWith("Win")){
	    executeFile += "opsec_pull_cert.exe";
	}else{
	    executeFile += "opsec_pull_cert";
	}
	// The array form of exec passes each value as one argument with no shell parsing, so spaces in
	// the host or key do not split arguments.
	String[] certCommand = {executeFile, "-h", hostName, "-n", opsecName, "-p", opsecKey};
	// the activation key is masked in the log
	String logCommand = "\""+executeFile+"\""+" -h "+hostName + " -n " + opsecName + " -p ****";
	LOGGER.log(Level.INFO, "LeaConfiguration::::::Certificate Creation Query::::"+logCommand);
	StringBuffer certOutput = new StringBuffer();
	Runtime run = Runtime.getRuntime();
	BufferedReader inBuf = null;	 	  	
	try{	    	         
	    File dstFile = new File(leaLocation+File.separator+hostName+".p12");
	    // Checked before exec, so a host name resolving outside leaconf never starts the external
	    // tool.
	    if(!isInsideFolder(new File(leaLocation), dstFile)){
		throw new IOException("Invalid host name: "+hostName);
	    }
	    Process runProcess = run.exec(certCommand);	  	  
	    inBuf = new BufferedReader(new InputStreamReader(runProcess.getErrorStream()));	  	  
	    String line = null;	  	  
	    while ((line = inBuf.readLine()) != null){	  	      
		certOutput.append(line);	  	      
		certOutput.append(System.getProperty("line.separator"));	  	  
	    }	    	      	  	  
	    // Waiting for exit before the rename makes sure the tool has finished writing opsec.p12.
	    runProcess.waitFor();	  
	    File srcFile = new File(opsecLocation);
	    // When the tool produced no bin/opsec.p12, nothing is moved and the returned output text
	    // is the only sign of failure; the rename result is not checked.
	    if(srcFile.exists()){
		srcFile.renameTo(dstFile);
	    }
	}catch(Exception e){	    
	    e.printStackTrace();	  	 
	    String errorMessage = e.getMessage();
	    certOutput.append("Problem while creating opsec certificate:::<br>");
	    certOutput.append(errorMessage);
	}finally{      
	    try{	    	  	  
		// inBuf is null when the path check or exec threw; the NullPointerException is caught and
		// printed.
		inBuf.close();        	  
	    }catch (Exception ee){	    	  	  
		ee.printStackTrace();	  	  
	    }	    	  
	}
	return certOutput.toString();
    }

    /**
     * Writes leaconf/<leaHost>.conf under PureUtils.rootDir as six "prefix value" lines, in the
     * order getLEAdetailsFromFile expects. For host "fw1" and port "18184" the first two lines are
     * "lea_server ip fw1" and "lea_server auth_port 18184". The .p12 path and both SIC values are
     * wrapped in double quotes, which getEditAuthDetails strips again.
     */
    public static void generateLeaClientConf(HashMap paramMap){
	String leaServerName = (String)paramMap.get("leaHost");
	String leaPort = (String)paramMap.get("leaPort");
	String authType = (String)paramMap.get("authType");
	String leaSIC = (String)paramMap.get("leaSIC");
	String opsecSIC = (String)paramMap.get("opsecSIC");
	String leaLocation = PureUtils.rootDir+File.separator+"server"+File.separator+"leaconf"+File.separator+leaServerName;
	String params[] = {"lea_server ip ","lea_server auth_port ","lea_server auth_type ","opsec_sslca_file ","opsec_sic_name ","lea_server opsec_entity_sic_name "};
	List inputList = new ArrayList();
	inputList.add(leaServerName);
	inputList.add(leaPort);
	inputList.add(authType);
	inputList.add("\""+leaLocation+".p12\"");
	inputList.add("\""+opsecSIC+"\"");
	inputList.add("\""+leaSIC+"\"");
	Writer output = null;
	try{
	    File newLeaFile = new File(leaLocation+".conf");
	    File leaFolder = new File(PureUtils.rootDir+File.separator+"server"+File.separator+"leaconf");
	    if(!isInsideFolder(leaFolder, newLeaFile)){
		throw new IOException("Invalid host name: "+leaServerName);
	    }
	    // FileWriter truncates any existing conf, so an edit replaces all six lines.
	    output = new BufferedWriter(new FileWriter(newLeaFile));
	    for(int i=0;i < params.length ;i++ ){
		String inputLine = params[i]+inputList.get(i)+System.getProperty("line.separator");
		output.write(inputLine);
	    }	  
	}catch(Exception e){
	    e.printStackTrace();
	}finally{
	    try{
		// output is null when the containment check threw before the writer was opened; that
		// exception is printed.
		output.close();
	    }catch(Exception ee){
		ee.printStackTrace();
	    }	    
	}	
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Requiring the folder path plus a separator
     * as a prefix rejects the folder itself and siblings such as "leaconf2". Example:
     * /h/leaconf/../x.conf becomes /h/x.conf, which does not start with "/h/leaconf/", so the
     * result is false.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
	String base = folder.getCanonicalPath();
	return file.getCanonicalPath().startsWith(base + File.separator);
    }

    public static void addCheckPointDBEntry(HashMap paramsMap){
	String leaHost = (String)paramsMap.get("leaHost");
	String hostIp = leaHost;
	try{
	    hostIp = InetAddress.getByName(leaHost).getHostAddress();
	}catch(Exception ee){
	    ee.printStackTrace();
	}
	String leaPort = (String)paramsMap.get("leaPort");
	String authLogin = (String)paramsMap.get("authLogin");
	LOGGER.log(Level.INFO, "LeaConfigurationAction: Host Name is {0}", leaHost);
	LOGGER.log(Level.INFO, "LeaConfigurationAction: Port is {0}", leaPort);
	LOGGER.log(Level.INFO, "LeaConfigurationAction: USE AUTH LOGING IS --->  {0}", authLogin);
	try {
	    String localPort = getLocalPort();
	    DataObject doo = DataAccess.constructDataObject();
	    // Boolean(String) is true only for "true" in any letter case; null or any other text gives
	    // false.
	    Boolean authB = new Boolean(authLogin);
	    Row r = new Row("LeaServers");
	    r.set("FIREWALL_NAME", leaHost);
	    r.set("FIREWALL_IP", hostIp);
	    r.set("LEA_PORT", leaPort);
	    r.set("AUTH_LOGIN", authB);
	    r.set("USERNAME", "");
	    r.set("PASSWORD", "");
	    r.set("RECEIVER_IP", "127.0.0.1");
	    r.set("RECEIVER_PORT", localPort);
	    Long dServerID = FwUtil.getDServerID();
	    if (dServerID == null) {
		dServerID = new Long(1);
	    }
	    r.set("DSERVER_ID", dServerID);
	    doo.addRow(r);
	    DataAccess.add(doo);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Uses the PORT of the first SyslogCollectors row with STATUS "UP". Falls back to "1514" when
     * no such row exists or the query fails.
     */
    private static String getLocalPort() {
	String localPort = "1514";
	try {
	    SelectQuery query = new SelectQueryImpl(new Table("SyslogCollectors"));
	    query.addSelectColumn(new Column("SyslogCollectors", "*"));
	    Criteria crt = new Criteria(new Column("SyslogCollectors", "STATUS"), "UP", QueryConstants.EQUAL);
	    query.setCriteria(crt);
	    DataObject result = DataAccess.get(query);
	    if (result.containsTable("SyslogCollectors")) {
		localPort = result.getFirstValue("SyslogCollectors", "PORT").toString();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return localPort;
    }

    public static void updateFWAMemoryDetails(HashMap requestParams){
	try{
	    String hostName = (String)requestParams.get("leaHost");
	    String hostIp = hostName;
	    try{
		hostIp = InetAddress.getByName(hostName).getHostAddress();
	    }catch(Exception ee){
		ee.printStackTrace();
	    }
	    String leaPort = (String)requestParams.get("leaPort");
	    String debug = (String)requestParams.get("debug");	
	    String localPort = getLocalPort();
	    String authLogin = (String)requestParams.get("authLogin");
	    Boolean authB=new Boolean(authLogin);
	    LCManager lc = LCManager.getInstance();
	    List args = new ArrayList();
	    args.add("--online");
	    args.add("--ifleafw");
	    if (authB) {
		String conf = serverHome+File.separator+"server"+File.separator+"leaconf"+File.separator+hostName+".conf";
		File file=new File(conf);
		// Without a per-host conf the shared leaclient.conf is passed instead; its existence is
		// not checked.
		if(!file.exists()){
		    conf = serverHome+File.separator+"server"+File.separator+"leaconf"+File.separator+"leaclient.conf";
		    file=new File(conf);
		}
		args.add("--auth");
		args.add("--config");
		args.add(file.getAbsolutePath());
	    }
	    if ("true".equals(debug)) {
		args.add("--debug");
	    }
	    LOGGER.log(Level.INFO, " LeaClient Arguments ::" + args);
	    LOGGER.log(Level.INFO, " adding lea server :: {0}  :: {1}  :: {2}  :: {3} :: {4} :: {5}", new Object[] {hostName,hostIp, leaPort, "127.0.0.1", localPort, authB});
	    String[] array = new String[args.size()];
	    for (int i = 0; i < array.length; i++) {
		array[i] = (String) args.get(i);
	    }   	    
	    lc.addLeaLogCollector(hostIp,Integer.parseInt(leaPort),"127.0.0.1", Integer.parseInt(localPort),array);
	} catch (Exception dae) {
	    dae.printStackTrace();
	}
    }

    /**
     * Returns the entries of the named department under "intraList", each a list starting with its
     * kind: ["IP Network", name, mask], ["IP Address", node] or ["IP Range", start, end, mask]. An
     * unknown department yields an empty map with no intraList. A non-numeric resId throws inside
     * the try and yields an empty intraList.
     */
    public static HashMap getIntranetDetails(final String resId, final String deptName) {
	HashMap intranetMap = new HashMap();
	List intranetList = new ArrayList();
	try {
	    DataObject fullDept = DepartmentUtil.getDepartment(deptName);
	    DataObject result = fullDept;
	    if (!fullDept.containsTable("Department")) {
		return intranetMap;
	    }
	    // When the department has ResToDept rows, its entries are read per device. resId "-1" then
	    // returns only a message: one key for the "Intranet" department and another for every
	    // other department.
	    if (fullDept.containsTable("ResToDept")) {
		if ("-1".equals(resId)) {
		    intranetMap.put("intraList", intranetList);
		    if ("Intranet".equals(deptName)) {
			intranetMap.put("message", rb.getString("DepartmentAction.Exception10"));
		    } else {
			intranetMap.put("message", rb.getString("ExcludeHosts.ConfigAllDevicesAlert"));
		    }
		    return intranetMap;
		}
		final Criteria crit = new Criteria(new Column("ResToDept", "RID"), new Long(resId), QueryConstants.EQUAL);
		final Row row = fullDept.getRow("ResToDept", crit);
		// A device with no mapping to this department returns a map without intraList.
		if (row == null) {
		    return intranetMap;
		}
		// From here on only the DataObject derived from the device's mapping row is read, not the
		// whole department.
		result = fullDept.getDataObject(fullDept.getTableNames(), row);
	    }
	    Iterator iter = result.getRows("FANetwork");
	    while (iter.hasNext()) {
		List netList = new ArrayList();
		final Row row = (Row) iter.next();
		netList.add("IP Network");
		netList.add(row.get("NETWORK_NAME").toString());
		netList.add(row.get("NETMASK").toString());
		intranetList.add(netList);

		netList = null;
	    }
	    iter = result.getRows("FAIPAddress");
	    while (iter.hasNext()) {
		List ipList = new ArrayList();
		final Row row = (Row) iter.next();
		ipList.add("IP Address");
		ipList.add(row.get("NODE_NAME").toString());
		intranetList.add(ipList);
		ipList = null;
	    }
	    iter = result.getRows("IPRange");
	    while (iter.hasNext()) {
		final Row row = (Row) iter.next();
		List rangeList = new ArrayList();
		rangeList.add("IP Range");
		rangeList.add(row.get("START_IP").toString());
		rangeList.add(row.get("END_IP").toString());
		rangeList.add(row.get("NETMASK").toString());
		intranetList.add(rangeList);
		rangeList = null;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	intranetMap.put("intraList", intranetList);
	return intranetMap;
    }

    /**
     * Rebuilds the selected department's data for the devices named in devName. A new DataObject
     * holds a Department row, a ResToDept row per matching firewall resource, and FAIPAddress,
     * FANetwork and IPRange rows parsed from the request. Any invalid address, mask or range
     * returns false before the database is touched. Otherwise the existing ResToDept rows linking
     * those devices to any department of that name are deleted, and the new object is added.
     */
    public static boolean updateIntranetSettingsDetails(final HttpServletRequest request) throws Exception {
	FwJsonUtil.getInstance();
	final HashMap requestParams = FwJsonUtil.getAllRequestParamMap(request);
	final String devName = (String)requestParams.get("devName");
	final String devId = (String)requestParams.get("devId");
	final String network = (String)requestParams.get("network");
	final String ipaddress = (String)requestParams.get("ipaddress");
	final String iprange = (String)requestParams.get("iprange");
	String deptName = (String)requestParams.get("selectedtab");
	request.getParameter("devId");
	final String currentDevice = request.getParameter("devName");
	// devName is a comma-separated list of display names, trimmed one by one; it is matched only
	// against Resources rows of type "Firewall".
	final List currentDevDisList = getDeviceNameList(currentDevice);
	final List currentDevIdList = getDeviceIdList(currentDevDisList);
	DeviceManager dman = DeviceManager.getInstance();
	DataObject obj = DataAccess.constructDataObject();
	final Row dept = new Row("Department");
	dept.set("DEPT_NAME", deptName);
	obj.addRow(dept);
	DataObject resObj = getMyResources();
	if ((currentDevDisList != null) && (resObj != null)) {
	    Iterator iter = resObj.getRows("Resources");
	    while(iter.hasNext()) {
		Row resource = (Row) iter.next();
		Long rid = (Long) resource.get("RESOURCEID");
		String resDisplay = (String) resource.get("DISPLAYNAME");
		if (currentDevDisList.contains(resDisplay)) {
		    Row mapRow = new Row("ResToDept");
		    mapRow.set("RID", rid);
		    // Each child row copies the new Department row's DEPT_ID, so all rows in obj are
		    // linked when the object is added in one call.
		    mapRow.set("DEPT_ID", dept.get("DEPT_ID"));
		    obj.addRow(mapRow);
		    dman.disableProfile(rid, true);
		    dman.disableProfile(rid, false);
		}
	    }
	}
	if (ipaddress != null) {
	    final List ipaddList = getStringAsList(ipaddress, ",");
	    int size = ipaddList.size();
	    for (int i = 0; i < size; i++) {
		String ipadd = (String) ipaddList.get(i);
		long ip = IPRange.getAddrLong(ipadd);
		// IPRange.getAddrLong returning 0 is treated as an invalid address, and the whole update
		// is abandoned with nothing written.
		if (ip == 0L) {
		    return false;
		}
		try {
		    Row ip_address = new Row("FAIPAddress");
		    ip_address.set("DEPT_ID", dept.get("DEPT_ID"));
		    ip_address.set("NODE_ID", new Long(ip));
		    ip_address.set("NODE_NAME", ipadd);
		    obj.addRow(ip_address);
		} catch (Exception ee) {
		    ee.printStackTrace();
		    return false;
		}
	    }
	}
	if (network != null) {
	    // StringTokenizer treats "$$$" as a set of delimiter characters, so a single "$" also
	    // separates entries; each entry must read "network,mask".
	    final List networkList = getStringAsList(network, "$$$");
	    int size = networkList.size();
	    for (int i = 0; i < size; i++) {
		String networkdata = (String) networkList.get(i);
		List net_mask = getStringAsList(networkdata, ",");
		// An entry without a comma throws IndexOutOfBoundsException at get(1); this is outside any
		// try, so it propagates out of the method.
		String netVal = (String) net_mask.get(0);
		String maskVal = (String) net_mask.get(1);
		long ip = IPRange.getAddrLong(maskVal);
		if (ip == 0L) {
		    return false;
		}
		// The mask is validated first; the long value of the network address then becomes
		// NETWORK_ID.
		ip = IPRange.getAddrLong(netVal);
		if (ip == 0L) {
		    return false;
		}
		try {
		    Row net_work = new Row("FANetwork");
		    net_work.set("DEPT_ID", dept.get("DEPT_ID"));
		    net_work.set("NETWORK_ID", new Long(ip));
		    net_work.set("NETWORK_NAME", netVal);
		    net_work.set("NETMASK", maskVal);
		    obj.addRow(net_work);
		} catch (Exception ee) {
		    ee.printStackTrace();
		    return false;
		}
	    }
	}
	if (iprange != null) {
	    final List iprangeList = getStringAsList(iprange, "$$$");
	    int size = iprangeList.size();
	    for (int i = 0; i < size; i++) {
		String iprangedata = (String) iprangeList.get(i);
		List start_end_mask = getStringAsList(iprangedata, ",");
		String start = (String) start_end_mask.get(0);
		String end = (String) start_end_mask.get(1);
		String mask = (String) start_end_mask.get(2);
		// Each range entry must read "start,end,mask". The range is rejected unless
		// IPRange.checkRangeValidity accepts all three, and RANGE_ID is the network value of start
		// under mask.
		boolean result = IPRange.checkRangeValidity(start, end, mask);
		if (!result) {
		    return false;
		}
		long ip = IPRange.getNetworkLong(mask, start);
		try {
		    Row range = new Row("IPRange");
		    range.set("DEPT_ID", dept.get("DEPT_ID"));
		    range.set("RANGE_ID", new Long(ip));
		    range.set("START_IP", start);
		    range.set("END_IP", end);
		    range.set("NETMASK", mask);
		    obj.addRow(range);
		} catch (Exception ee) {
		    ee.printStackTrace();
		    return false;
		}
	    }
	}
	try {
	    // Gathers every DEPT_ID carrying this name, so stale mappings are removed from any
	    // department that shares it.
	    ArrayList<Long> DeptIdList = new ArrayList<Long>();
	    SelectQueryImpl sql = new SelectQueryImpl(new Table("Department"));
	    sql.addSelectColumn(new Column("Department", "*"));
	    Criteria Deptcrt = new Criteria(new Column("Department", "DEPT_NAME"), deptName,QueryConstants.EQUAL);
	    sql.setCriteria(Deptcrt);	
	    DataObject dobj = DataAccess.get(sql);
	    if (dobj !=null){
		Iterator itr = dobj.getRows("Department");
		while(itr.hasNext()) {
		    Row devRow = (Row) itr.next();
		    Long deptid = (Long) devRow.get("DEPT_ID");
		    DeptIdList.add(deptid);
		}
	    }	    
	    Criteria crt = new Criteria(new Column("ResToDept","RID"), currentDevIdList.toArray(),QueryConstants.IN);
	    crt = crt.and(new Criteria(new Column("ResToDept", "DEPT_ID"), DeptIdList.toArray(),QueryConstants.IN));
	    // The old device mappings are deleted before the new rows are added, so each listed device
	    // ends up mapped only through the rows in obj.
	    FAServerUtil.getPersistence().delete(crt);
	    if (!obj.isEmpty()) {
		DataAccess.add(obj);
	    }
	} catch (Exception ee) {
	    ee.printStackTrace();
	    return false;
	} finally {
	    try {
		// A failure while clearing the department caches returns false from the finally block,
		// overriding an otherwise successful true.
		DepartmentUtil.clearInAndOut();
	    } catch (Exception ee) {
		ee.printStackTrace();
		return false;
	    }
	}
	return true;
    }

    /**
     * Splits on any character of separator, skips empty tokens and trims each one, so "a, ,b"
     * becomes ["a", "b"].
     */
    private static List getStringAsList(final String strToken, final String separator) {
	final List dataList = new ArrayList();
	final StringTokenizer stk = new StringTokenizer(strToken, separator);
	while (stk.hasMoreElements()) {
	    final String data = stk.nextToken();
	    dataList.add(data.trim());
	}
	return dataList;
    }
    
    /**
     * Returns null for a null input, which makes the caller skip device mapping; otherwise it
     * returns the trimmed comma-separated names.
     */
    private static List getDeviceNameList(String currentDevice) {
	if (currentDevice != null) {
	    List currentDevDisList = new ArrayList();
	    final StringTokenizer stk = new StringTokenizer(currentDevice, ",");
	    while (stk.hasMoreElements()) {
		final String disName = stk.nextToken();
		currentDevDisList.add(disName.trim());
	    }
	    return currentDevDisList;
	}
	return null;
    }

    /**
     * Converts display names to the RESOURCEID values, as strings, of matching firewall resources.
     * The list is empty when the input is null, nothing matches, or the lookup fails.
     */
    private static List getDeviceIdList(List devDisList){
	List currentDevIdList = new ArrayList();
	if (devDisList != null) {
	    try {
		DataObject resObj = getMyResources();
		if (resObj != null) {
		    Iterator iter = resObj.getRows("Resources");
		    while(iter.hasNext()) {
			Row resource = (Row) iter.next();
			Long rid = (Long) resource.get("RESOURCEID");
			String resDisplay = (String) resource.get("DISPLAYNAME");
			if (devDisList.contains(resDisplay)) {
			    currentDevIdList.add(rid + "");
			}
		    }
		}
	    }catch(Exception e){
		e.printStackTrace();
	    }
	}
	return currentDevIdList;
    }

    /**
     * Returns null when the query throws; both callers check for null before reading rows.
     */
    private static DataObject getMyResources(){
	try {
	    SelectQuery query = new SelectQueryImpl(new Table("Resources"));
	    query.addSelectColumn(new Column("Resources", "*"));
	    Criteria crit = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall",QueryConstants.EQUAL);
	    query.setCriteria(crit);
	    return DataAccess.get(query);
	}catch(Exception ee){
	    ee.printStackTrace();
	}
	return null;
    }

	/**
	 * Builds the data for the protocol group view. It holds every group name, the selected groups
	 * (or all groups for "All") with each protocol's identifiers as an HTML snippet, and
	 * per-protocol and per-group counts, each at least 1. Example: protocol p1 with identifiers a
	 * and b gives proIdentifier "<i>a</i><br/><i>b</i><br/>" and count "2". Adding p2 with none
	 * gives "1" for p2 and "3" for their group.
	 */
	public static HashMap getProtocolGroupsDetails(final String gName,HttpServletRequest request) {
		HashMap completeMap = new HashMap();
		Map protocolsMap = ProtocolUtility.getProtocolsMap();
		Map groupCount = new LinkedHashMap();
		Map protoCount = new HashMap();
		Map resultMap = new LinkedHashMap();
		Map tempMap = ProtocolUtility.getGroupsMap();
		ArrayList allGrp = new ArrayList();
		for (Iterator iter = tempMap.keySet().iterator(); iter.hasNext();) {
			HashMap sinProGroup = new HashMap();
			String group = (String) iter.next();
			sinProGroup.put("proGroupName", group);
			allGrp.add(sinProGroup);
		}
		Map groupsMap = new HashMap();

		if ("All".equals(gName)) {
			groupsMap = ProtocolUtility.getGroupsMap();
		} else {
			// A gName that is not a known group maps to null here, and iterating its list throws
			// NullPointerException.
			groupsMap.put(gName, ProtocolUtility.getGroupsMap().get(gName));
		}
		for (Iterator iter = groupsMap.entrySet().iterator(); iter.hasNext();) {
			int rowCount = 0;
			Map.Entry entry =(Map.Entry) iter.next();
			String group = (String) entry.getKey();
			List list = (List) entry.getValue();
			ArrayList proArr = new ArrayList();
			for (Iterator listIter = list.iterator(); listIter.hasNext();) {
				String proto = (String) listIter.next();
				HashMap proMap = new HashMap();
				List protoList = (List) protocolsMap.get(proto);
				String proIdentifier="";
				if(protoList == null){
					protoList = new ArrayList();
				}
				for(int i=0;i<protoList.size();i++){
					proIdentifier = proIdentifier + "<i>"+protoList.get(i)+"</i><br/>";
				}
				proMap.put("Protocol", proto);
				proMap.put("proIdentifier", proIdentifier);
				proArr.add(proMap);
				int size = protoList.size();
				if (size == 0) {
					size = 1;
				}
				protoCount.put(proto, ""+size);
				rowCount = rowCount + size;
			}
			resultMap.put(group, proArr);
			if(rowCount == 0){
				rowCount =1;
			}
			groupCount.put(group, ""+rowCount);
		}
		completeMap.put("allGroups", allGrp);
		completeMap.put("selectedGroups", resultMap);
		completeMap.put("groupCount", groupCount);
		completeMap.put("protocolCount", protoCount);
		return completeMap;
	}

    /**
     * Deletes the rows of the given table where the column equals colVal, then reloads the
     * protocol cache so lookups see the change. Returns false on any exception, in which case the
     * reload does not run.
     */
    public static boolean deleteProtocolAndGroupData(String tableName,String colName,String colVal){
	try {
	    Criteria crt = new Criteria(new Column(tableName,colName), colVal,QueryConstants.EQUAL);
	    DataAccess.delete(crt);  
	    ProtocolUtility.reloadProtocols();
	    return true;
	}catch(Exception ee){
	    ee.printStackTrace();
	}
	return false;
    }

    /**
     * Loads the ProtocolGroups row with this PG_ID and saves a new DESCRIPTION. When no row
     * exists, getRow returns null and the set call throws NullPointerException.
     */
    public static void updateGroup(final Long id, final String desc)
	throws DataAccessException {
	final Criteria crt = new Criteria(new Column("ProtocolGroups", "PG_ID"), id, QueryConstants.EQUAL);
	SelectQuery query = new SelectQueryImpl(new Table("ProtocolGroups"));
	query.addSelectColumn(new Column("ProtocolGroups", "*"));
	query.setCriteria(crt);
	DataObject obj = DataAccess.get(query);
	Row row = obj.getRow("ProtocolGroups");
	row.set("DESCRIPTION", desc);
	obj.updateRow(row);
	DataAccess.update(obj);
    }

    /**
     * Builds an unsaved ProtocolGroups row; the caller decides when to add it.
     */
    public static Row getPGRow(final String groupName, final String desc)
	throws DataAccessException {
	final Row group = new Row("ProtocolGroups");
	group.set("PROTOCOL_GROUP", groupName);
	group.set("DESCRIPTION", desc);
	return group;
    }

    /**
     * Comma split that skips empty tokens without trimming, so "a,,b" gives ["a", "b"] and "a, b"
     * gives ["a", " b"].
     */
    public static String[] getStringAsArray(String commaString){
	List valList = new ArrayList();
	StringTokenizer st=new StringTokenizer(commaString,",");
	while(st.hasMoreTokens()){
	    valList.add(st.nextToken());
	}
	String []returnArray = new String[valList.size()];
	for(int i = 0;i < valList.size() ; i++){
	    returnArray[i] = (String)valList.get(i);
	}
	return returnArray;
    }

    /**
     * Replaces a protocol's identifiers. With delete set, the current rows are kept in old,
     * removed from the database and the cache is reloaded; protoId is then taken from the protocol
     * name rather than the argument. Each id containing "[ran" after its first character is
     * checked against the tcp or udp range object. If an id is not accepted, rangeError names it,
     * no new rows are added, and the saved old rows are restored.
     */
    public static void updateIdentifiers(String protocol,String ids[],Object protoId, boolean delete,HttpServletRequest request) throws Exception{
	DataObject old = DataAccess.constructDataObject();
	if(delete){
	    protoId = FwUtil.getProtocolId(protocol);
	    Criteria crt = new Criteria(new Column("ProtocolIdentifiers","PROTOCOL_ID"),protoId, QueryConstants.EQUAL);
	    for(Iterator it = DataAccess.get("ProtocolIdentifiers",crt).getRows("ProtocolIdentifiers"); it.hasNext();){
		old.addRow((Row)it.next());
	    }
	    DataAccess.delete("ProtocolIdentifiers",crt);
	    ProtocolUtility.reloadProtocols();
	}
	DataObject obj = DataAccess.constructDataObject();
	boolean updateDB = true;
	boolean properRange = true;
	for(int i = 0; i<ids.length;i++){
	    String pid = ids[i];
	    if(pid.indexOf("[ran")>0){
		if(pid.indexOf("tcp")>0){
		    properRange=ProtocolUtility.getIdentifierRangeObject("tcp").updateRange(pid,protocol);
		}else if(pid.indexOf("udp")>0){
		    properRange=ProtocolUtility.getIdentifierRangeObject("udp").updateRange(pid,protocol);
		}
	    }
	    if(properRange){
		Row row = new Row("ProtocolIdentifiers");
		row.set("NAME",pid);
		row.set("PROTOCOL_ID",protoId);
		obj.addRow(row);
	    }else{
		updateDB = false;
		request.setAttribute("rangeError",pid);
	    }
	}
	// All or nothing: new identifiers are stored only when every id passed its range check.
	if(updateDB)
	    DataAccess.add(obj);
	else if(delete)
	    DataAccess.add(old);
    }

    /**
     * Reuses the group's PG_ID when the group exists. Otherwise a new ProtocolGroups row goes into
     * the same DataObject, and its PG_ID value is set on the protocol row, so both rows are added
     * in one call. Returns the PROTOCOL_ID read from the protocol row after the add.
     */
    public static Object addProtocol(String group,String protocol)throws Exception{
	Object id = null;
	DataObject obj = DataAccess.constructDataObject();
	if(ProtocolUtility.containsGroup(group)){
	    id = FwUtil.getGroupId(group);
	}else{
	    Row row = new Row("ProtocolGroups");
	    row.set("PROTOCOL_GROUP",group);
	    obj.addRow(row);
	    id = row.get("PG_ID");
	}
	Row row = new Row("Protocols");
	row.set("PROTOCOL_NAME",protocol);
	row.set("PROTOCOL_GROUP",id);
	obj.addRow(row);
	DataAccess.add(obj);
	return row.get("PROTOCOL_ID");
    }
    
    /**
     * Makes sure the group exists, adding it at once when new, then moves every Protocols row with
     * this name to that group with a single UpdateQuery.
     */
    public static void updateProtocol(String group,String protocol)throws Exception{
	Object id = null;
	if(ProtocolUtility.containsGroup(group)){
	    id = FwUtil.getGroupId(group);
	}else{
	    DataObject obj = DataAccess.constructDataObject();
	    Row row = new Row("ProtocolGroups");
	    row.set("PROTOCOL_GROUP",group);
	    obj.addRow(row);
	    DataAccess.add(obj);
	    id = row.get("PG_ID");
	}
	UpdateQuery query = new UpdateQueryImpl("Protocols");
	query.setUpdateColumn("PROTOCOL_GROUP",id);
	Criteria crt = new Criteria(new Column("Protocols","PROTOCOL_NAME"),protocol, QueryConstants.EQUAL);
	query.setCriteria(crt);
	DataAccess.update(query);
    }

    /**
     * Uses integer division, so values are truncated rather than rounded: 1536 gives "1 KB",
     * 1048575 gives "1023 KB", and 3145728 gives "3 MB". A null argument throws
     * NullPointerException.
     */
    public static String getFileSize(Long fileSize) {
	long value = fileSize.longValue();
	String stringSize = null;

	if (value >= (1024 * 1024)) {
	    stringSize = (value / (1024 * 1024)) + " MB";
	} else if (value >= 1024) {
	    stringSize = (value / 1024) + " KB";
	} else {
	    stringSize = value + " B";
	}
	return stringSize;
    }

    /**
     * For each comma-separated AFID, reads FILE_NAME from FAArchivedFiles, falling back to
     * "archive.log" when no row exists, with the last row read winning. It deletes that file only
     * when it resolves inside the configured archive folder, then deletes the database row. The
     * catch sits outside the loop, so a non-numeric id or a file outside the folder stops all
     * remaining ids.
     */
    public static void deleteArchivedFiles(String arcids) {
	try {
	    String []afids = arcids.split(",");
	    SelectQueryImpl sql =new SelectQueryImpl(new Table("FAArchivedFiles"));
	    sql.addSelectColumn(new Column("FAArchivedFiles","*"));
	    Criteria crit = null;
	    DataObject doo = null;
	    Iterator itr = null;
	    File f = null;
	    for (int i = 0; i < afids.length; i++) {
		crit  = new Criteria(new Column("FAArchivedFiles", "AFID"), new Long(afids[i]),QueryConstants.EQUAL);
		sql.setCriteria(crit);
		doo = DataAccess.get(sql);
		itr = doo.getRows("FAArchivedFiles");
		String fileName= "archive.log";
		while(itr.hasNext()) {
		    Row row = (Row) itr.next();
		    fileName= (String)row.get("FILE_NAME");
		}
	    f = new File(fileName);
	    if (!f.exists()) {
		LOGGER.log(Level.INFO, "No such file::::"+fileName);
	    }
	    SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
	    query.addSelectColumn(new Column("SystemConfigurations", "*"));
	    Criteria cri = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveLocation",QueryConstants.EQUAL);
	    query.setCriteria(cri);
	    DataObject obj = DataAccess.get(query);
	    String archivePath = (String) obj.getValue("SystemConfigurations", "CONF_VALUE", cri);
	    // A stored location of "archive" stands for server/default/archive under the server.dir
	    // system property.
	    if("archive".equals(archivePath)){
	    archivePath = System.getProperty("server.dir")+File.separator+"server"+File.separator+"default"+File.separator+ "archive";
	    }
	    File archiveFile = new File(archivePath);
	    String archiveCanonicalPath = archiveFile.getCanonicalPath();
	    // Canonical containment check like isInsideFolder, so a FILE_NAME reaching outside the
	    // archive folder raises an exception before anything is deleted.
	    if (!f.getCanonicalPath().startsWith(archiveCanonicalPath + File.separator)) {
		throw new Exception("The file is outside target directory");
	    }
		boolean test=f.delete();
		if(test){
		    LOGGER.log(Level.INFO, "Archive File Deleted Successfully:::::"+fileName);
		}else{
		    LOGGER.log(Level.INFO, "Archive File not deleted::::::"+fileName);
		}  	  
		// The row is deleted even when the file was missing or f.delete() returned false; only the
		// log message differs.
		FAServerUtil.getPersistence().delete(crit);
	    }
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Maps import status codes to resource-bundle keys. Key suffixes do not follow the codes
     * one-to-one, for example 1009 maps to Status8, and every code not listed falls to Status14.
     */
    public static String getImportStatusMessageKey(int status) {
		switch (status) {
		case 1001:
			return "ImportLogList.Status1";
		case 1002:
			return "ImportLogList.Status2";
		case 1003:
			return "ImportLogList.Status3";
		case 1004:
			return "ImportLogList.Status4";
		case 1005:
			return "ImportLogList.Status5";
		case 1006:
			return "ImportLogList.Status6";
		case 1007:
			return "ImportLogList.Status7";
		case 1009:
			return "ImportLogList.Status8";
		case 1010:
			return "ImportLogList.Status9";
		case 1011:
			return "ImportLogList.Status10";
		case 1012:
			return "ImportLogList.Status11";
		case 1013:
			return "ImportLogList.Status12";
		case 1014:
			return "ImportLogList.Status13";
		case 1017:
			return "ImportLogList.Status17";
		case 1018:
			return "ImportLogList.Status18";
		case 1019:
			return "ImportLogList.Status19";
		case 1020:
			return "ImportLogList.Status20";
		case 1021:
			return "ImportLogList.Status21";
		case 1022:
			return "ImportLogList.Status22";
		default:
			return "ImportLogList.Status14";
		}
	}

    /**
     * "export" streams an XML attachment into the response; any other action, null included,
     * imports an uploaded file. Returns null on success or a message to show on failure.
     */
    public String importExportProf(String action, HttpServletRequest request, HttpServletResponse response,String type) {
	String error = null;
	if ("export".equals(action)) {
	    error = exportToXML(request, response, type);
	} else {
	    error = importFromXML(request, type);
	}
	return error;
    }
     
  /**
   * Handles three types: alert, protocol and report. Any other type writes nothing and returns
   * null. On success the XML is written straight to the response and null is returned.
   */
  private String exportToXML(HttpServletRequest request, HttpServletResponse response,String type) {
	if("alert".equals(type)){
	    try {
		String selected = request.getParameter("selected");  
		SelectQuery query = new SelectQueryImpl(new Table("NotificationFilters"));
		query.addSelectColumn(new Column("NotificationFilters", "*"));
		final Column filter2Crit = new Column("Filters2Criteria", "*");
		query.addSelectColumn(filter2Crit);
		final Column criteria = new Column("LACriteria", "*");
		query.addSelectColumn(criteria);
		final Column critToExp = new Column("LACriteria2Expressions", "*");
		query.addSelectColumn(critToExp);
		final Column exp = new Column("LAExpression", "*");
		query.addSelectColumn(exp);
		final Column nfToMail = new Column("NFToMailSettings", "*");
		query.addSelectColumn(nfToMail);
		final Column mail = new Column("MailSettings", "*");
		query.addSelectColumn(mail);
		final Column nfToScript = new Column("NFToScriptSettings", "*");
		query.addSelectColumn(nfToScript);
		final Column script = new Column("ScriptSettings", "*");
		query.addSelectColumn(script);
		final Column nfToSms = new Column("NFToSmsSettings", "*");
		query.addSelectColumn(nfToSms);
		final Column sms = new Column("SmsSettings", "*");
		query.addSelectColumn(sms);
		// Inner joins along the criteria chain leave out notification filters that have no
		// criteria and expressions. The left joins keep filters that have no mail, script or SMS
		// settings.
		query.addJoin(new Join("NotificationFilters", "Filters2Criteria", new String[] { "NF_ID" },new String[] { "NF_ID" }, Join.INNER_JOIN));
		query.addJoin(new Join("Filters2Criteria", "LACriteria", new String[] { "CRIT_ID" },new String[] { "CRIT_ID" }, Join.INNER_JOIN));
		query.addJoin(new Join("LACriteria", "LACriteria2Expressions", new String[] { "CRIT_ID" },new String[] { "CRIT_ID" }, Join.INNER_JOIN));
		query.addJoin(new Join("LACriteria2Expressions", "LAExpression", new String[] { "EXP_ID" },new String[] { "EXP_ID" }, Join.INNER_JOIN));
	    query.addJoin(new Join("NotificationFilters", "NFToMailSettings", new String[] { "NF_ID" },new String[] { "NF_ID" }, Join.LEFT_JOIN));
	    query.addJoin(new Join("NFToMailSettings", "MailSettings", new String[] { "MAILSETTINGSID" },new String[] { "MAILSETTINGSID" }, Join.LEFT_JOIN));
	    query.addJoin(new Join("NotificationFilters", "NFToScriptSettings", new String[] { "NF_ID" },new String[] { "NF_ID" }, Join.LEFT_JOIN));
	    query.addJoin(new Join("NFToScriptSettings", "ScriptSettings", new String[] { "SCRIPTID" },new String[] { "SCRIPTID" }, Join.LEFT_JOIN));
	    query.addJoin(new Join("NotificationFilters", "NFToSmsSettings", new String[] { "NF_ID" },new String[] { "NF_ID" }, Join.LEFT_JOIN));
	    query.addJoin(new Join("NFToSmsSettings", "SmsSettings", new String[] { "SMSSETTINGSID" },new String[] { "SMSSETTINGSID" }, Join.LEFT_JOIN));
		SelectQuery anomalyQuery = FwSettingsUtil.getInstance().getAnomalyFilterQuery();
		boolean queryAlertProfiles = true;
		boolean queryAnomalyProfiles = true;
		boolean isAdmin = ITOMAAAUtil.checkUserPermission("adminAccess");
		// Non-admins are limited to the filters mapped to their own user. This must run before
		// addIdCriteria, because setUserCriteria replaces the query's criteria while addIdCriteria
		// ANDs onto it.
		if(!isAdmin){
		    setUserCriteria("NotificationFilters", "UserToNotificationFilters","NF_ID", query, request);
		    setUserCriteria("AnomalyFilters", "UserToAnomalyFilters", "AF_ID",anomalyQuery, request);
		}
		// Tokens read "<id>_Alert" or "<id>_<other>", and anything not marked Alert counts as an
		// anomaly filter. Example: "12_Alert,7_Anomaly" gives alert ids [12] and anomaly ids [7].
		// A token without "_" throws and the export fails with its message.
		if(!("all".equals(selected) || (null ==selected))) {
		    List alertList = new ArrayList();
		    List anomalyList = new ArrayList();
		    StringTokenizer st=new StringTokenizer(selected,",");
		    while(st.hasMoreTokens()) {
			String commaString = st.nextToken();
			String [] result = commaString.split("_");
			if("Alert".equals(result[1])) {
			    alertList.add(new Long(result[0]));

			}
			else {
			    anomalyList.add(new Long(result[0]));
			}
		    }
		    // When one kind has no selected ids, addIdCriteria returns false and that query is
		    // skipped instead of exporting every filter of that kind.
		    queryAlertProfiles = addIdCriteria(query, "NotificationFilters", "NF_ID", alertList);
		    queryAnomalyProfiles = addIdCriteria(anomalyQuery, "AnomalyFilters", "AF_ID", anomalyList);
		}
		DataObject result = null;
		if (queryAlertProfiles) {
		    result = DataAccess.get(query);
		}
		if (queryAnomalyProfiles) {
		    if (result != null) {
			result.merge(DataAccess.get(anomalyQuery));
		    } else {
			result = DataAccess.get(anomalyQuery);
		    }
		}
		populateResponse(response, result, "AlertProfiles.xml", "AlertProfiles", false);
	    }
	    catch(Exception ee){
		ee.printStackTrace();
		return "Failed to Export AlertProfiles";
	    }
	}
	else if("protocol".equals(type)){
		try {
		    Table parent = new Table("ProtocolGroups");
		    SelectQuery query = new SelectQueryImpl(parent);
		    String jcol1[] = new String[] {"PG_ID"};
		    String jcol2[] = new String[] {"PROTOCOL_GROUP"};
		    String jcol3[] = new String[] {"PROTOCOL_ID"};
		    // Groups are left-joined to Protocols on PG_ID = PROTOCOL_GROUP and protocols to
		    // identifiers, so empty groups and protocols still export. When there are no groups at
		    // all, nothing is written.
		    Join join1 = new Join(parent, new Table("Protocols"), jcol1, jcol2,Join.LEFT_JOIN);
		    Join join2 = new Join(new Table("Protocols"), new Table("ProtocolIdentifiers"), jcol3, jcol3,Join.LEFT_JOIN);
		    query.addSortColumn(new SortColumn(new Column("ProtocolGroups","PG_ID"),true));
		    query.addSelectColumn(new Column("ProtocolGroups", "*"));
		    query.addSelectColumn(new Column("Protocols", "*"));
		    query.addSelectColumn(new Column("ProtocolIdentifiers", "*"));
		    query.addJoin(join1);
		    query.addJoin(join2);
		    DataObject result = DataAccess.get(query);
		    if(result.containsTable("ProtocolGroups")){
			populateResponse(response, result, "ProtocolList.xml", "ProtocolList", true);
		    }
		} catch (Exception ee) {
		    ee.printStackTrace();
		    return "Failed to Export ProtocolGroups";
		}
	    }
		else if("report".equals(type)){
			try{
			    List tableNames = new ArrayList();
			    tableNames.add("ReportConfig");
			    tableNames.add("ReportConfigToRBBGMapping");
			    tableNames.add("ReportBuildingBlockGroup");
			    tableNames.add("ReportConfigToFilters");
				tableNames.add("ReportConfigToDF");
				tableNames.add("Filters");
				tableNames.add("FilterToLAExpression");
				tableNames.add("LAExpression");
			   
			    tableNames.add("TaskDetails");
			    tableNames.add("TaskToScheduleMap");
			    tableNames.add("Schedule");
			    tableNames.add("Periodic");
			    tableNames.add("Calendar");

			    tableNames.add("ReportTaskInput");
			    tableNames.add("Task_Input"); 

			    boolean[] array = {false,false,false,true,true,true,true,true,true,true,true,true,true,true,true};
			    // The first query takes report configs, their links and their schedule tables. It
			    // excludes profile names matching the three "*_" patterns and reports whose type
			    // is SYSTEM.
			    Criteria crit = new Criteria(new Column("ReportConfig","PROFILENAME"), "*_CompleteReportProfile", QueryConstants.NOT_LIKE);
			    crit = crit.and(new Criteria(new Column("ReportConfig","PROFILENAME"), "*_Profile", QueryConstants.NOT_LIKE));
			    crit = crit.and(new Criteria(new Column("ReportConfig","PROFILENAME"), "*_Scheduled_ChangeMgmt_Report", QueryConstants.NOT_LIKE));
			    crit = crit.and(new Criteria(new Column("ReportConfig","REPORTTYPE"),"SYSTEM", QueryConstants.NOT_EQUAL));
			    SelectQuery query = QueryConstructor.get(tableNames, array, crit); 
			    DataObject result =DataAccess.get(query);
			    
			    tableNames = new ArrayList();
			    tableNames.add("ReportConfig");
			    tableNames.add("ReportConfigToRBBGMapping");
			    tableNames.add("ReportBuildingBlockGroup");
			    tableNames.add("ReportBuildingBlock");
			    tableNames.add("ReportBuildingBlockParams");
			    tableNames.add("RBBGraphOptions");
			    tableNames.add("ReportBuildingBlockColumn");
			    array=new boolean[]{false,false,false,false,true,true,true};
			    // The second query adds firewall building-block groups whose names end in _ALS,
			    // Search Views, _RS or _CR. The chain evaluates as (((a or b) or c) or d) and
			    // type.
			    crit = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*_ALS",QueryConstants.LIKE);
			    crit  = crit.or( new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*Search Views",QueryConstants.LIKE));
			    crit = crit.or(new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*_RS",QueryConstants.LIKE));
			    crit = crit.or(new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"),"*_CR",QueryConstants.LIKE));
			    crit = crit.and(new Criteria(new Column("ReportBuildingBlockGroup","REPORTTYPE"),"FIREWALL", QueryConstants.EQUAL));
			    query = QueryConstructor.get(tableNames, array, crit);
			    DataObject userQueries = DataAccess.get(query);
			    result.merge(userQueries);
			    if(result.containsTable("ReportConfig")){
				populateResponse(response, result, "ReportProfiles.xml", "ReportProfiles", false);
			    }
			}catch(Exception ee){
			    ee.printStackTrace();
			    return "Failed to Export ReportProfiles";
			}   
		}
	return null;
    }

    /**
     * Takes the last file listed in the MULTIPART_FORM_REQUEST attribute and parses it once to
     * reject files that are not XML. With no upload, newFile stays null and the
     * NullPointerException returns "Problem while getting file details". The file is then
     * converted again according to the type: alert, protocol or report. Returns null on success
     * and sets the request's "status" attribute to "success".
     */
    private String importFromXML(HttpServletRequest request,String type) {
	String displayName = null;
	String fileName = null;
	File newFile = null;
	try {	
	    if(request.getAttribute("MULTIPART_FORM_REQUEST") !=null){
		ArrayList<UploadedFileItem> filesList = (ArrayList<UploadedFileItem>)request.getAttribute("MULTIPART_FORM_REQUEST");
		for(UploadedFileItem uploadedFileItem : filesList){
		    newFile = uploadedFileItem.getUploadedFile();
		}
	    }
	    fileName = newFile.getAbsolutePath();
	    Document doc = XmlUtil.parseXML(new File(fileName));
	    if(doc == null){
		return rb.getString("Xml.Profile.Not.Valid");
	    }
	}catch (Exception e) {
	    e.printStackTrace();
	    return "Problem while getting file details";
	}	
	if("alert".equals(type)){
	    try {
		DataObject obj = Xml2DoConverter.transform(fileName);
		Criteria nullCrit = null;
		// UVHValues rows are dropped so that only the profile tables are added.
		obj.deleteRows("UVHValues", nullCrit);
		if(obj.containsTable("NotificationFilters") || obj.containsTable("AnomalyFilters")){
		    HashSet nfDbSet = getFromDatabase("NotificationFilters","FILTER_NAME");
		    Iterator iter = obj.getRows("NotificationFilters");
			while (iter.hasNext()) {
			    final Row row = (Row) iter.next();
			    final String xmlName = (String) row.get("FILTER_NAME");
			    displayName = xmlName;
			    // A name already in the database aborts the whole import with a message before
			    // anything is written.
			    if (nfDbSet.contains(xmlName)) {
				return rb.getString("AlertList.Available1") +" "+ xmlName +" "+ rb.getString("AlertList.Available2");
			    }
			    final Row userTonf = new Row("UserToNotificationFilters");
			    userTonf.set("NF_ID", row.get("NF_ID"));
			    Long uId = (Long) request.getSession().getAttribute("USER_ID");
			    // A user mapping row is added only when the session holds USER_ID; without it, the
			    // imported filter has no owner row.
			    if (uId != null) {
				userTonf.set("USER_ID", uId);
				obj.addRow(userTonf);
			    }
			}
		    HashSet afDbSet = getFromDatabase("AnomalyFilters","FILTER_NAME");
		    iter = obj.getRows("AnomalyFilters");
		    while (iter.hasNext()) {
			final Row row = (Row) iter.next();
			final String xmlName = (String) row.get("FILTER_NAME");
			displayName = xmlName;
			if (afDbSet.contains(xmlName)) {
			    return rb.getString("Alert.Profile.Available.Msg1") + " " + xmlName +" "+rb.getString("Profile.Available.Msg");
			}
			final Row userTonf = new Row("UserToAnomalyFilters");
			userTonf.set("AF_ID", row.get("AF_ID"));
			Long uId = (Long) request.getSession().getAttribute("USER_ID");
			if (uId != null) {
			    userTonf.set("USER_ID", uId);
			    obj.addRow(userTonf);
			}
		    }
		    iter = obj.getRows("ReportBuildingBlock");
		    while (iter.hasNext()) {
			final Row row = (Row) iter.next();
			// Every imported building block is attached to the group id returned by
			// FwUtil.getOthersRBBGId().
			row.set("RBBGID", FwUtil.getOthersRBBGId());
		    }
		    iter = obj.getRows("RBBGraphOptions");
		    while (iter.hasNext()) {
			final Row row = (Row) iter.next();
			// horizontalBar3D graphs are imported as verticalBar3D, with XCOLUMN and YCOLUMN
			// swapped to match.
			if("horizontalBar3D".equals(row.get("GRAPHTYPE"))){
			    row.set("GRAPHTYPE", "verticalBar3D");
			    String xColumn = (String)row.get("XCOLUMN");
			    row.set("XCOLUMN", (String)row.get("YCOLUMN"));
			    row.set("YCOLUMN", xColumn);
			}
		    }
		    // Schedules are removed from obj before the add and created afterwards through the
		    // Scheduler, which needs the anomaly filter rows already present in obj.
		    ArrayList schedules = splitScheduleObject(obj);
		    DataAccess.add(obj);
		    addSchedules(obj, schedules);
		    NotificationEngine.getInstance().refreshFilters();
		    request.setAttribute("status", "success");
		}else{
		    return rb.getString("Alert.Profile.Not.Valid");  
		}
	    }catch(Exception ee) {
		ee.printStackTrace();
		return rb.getString("Profile.Unable.Import1") +" "+ displayName +" "+ rb.getString("Profile.Unable.Import2")+" :" +ee.toString();
	    }
	}
	else if("protocol".equals(type)){
		try {
		    Table parent = new Table("ProtocolGroups");
		    SelectQuery query = new SelectQueryImpl(parent);
		    String jcol1[] = new String[] {"PG_ID"};
		    String jcol2[] = new String[] {"PROTOCOL_GROUP"};
		    String jcol3[] = new String[] {"PROTOCOL_ID"};
		    Join join1 = new Join(parent, new Table("Protocols"), jcol1, jcol2,Join.LEFT_JOIN);
		    Join join2 = new Join(new Table("Protocols"), new Table("ProtocolIdentifiers"), jcol3, jcol3,Join.LEFT_JOIN);
		    query.addSortColumn(new SortColumn(new Column("ProtocolGroups","PG_ID"),true));
		    query.addSelectColumn(new Column("ProtocolGroups", "*"));
		    query.addSelectColumn(new Column("Protocols", "*"));
		    query.addSelectColumn(new Column("ProtocolIdentifiers", "*"));
		    query.addJoin(join1);
		    query.addJoin(join2);
		    DataObject result = DataAccess.get(query);
		    DataObject obj = Xml2DoConverter.transform(fileName);
		    Criteria nullCrit = null;
		    // Applies the difference between the current protocol tables and the file's contents,
		    // then reloads the protocol cache.
		    DataObject diffObj = result.diff(obj);
		    DataAccess.update(diffObj);
		    request.setAttribute("status", "success");
		    ProtocolUtility.reloadProtocols(); 
		}catch(Exception ee){
		    ee.printStackTrace();
		    return rb.getString("Profile.Unable.Import1") +" "+ displayName +" "+ rb.getString("Profile.Unable.Import2")+" :" +ee.toString();
		}
	    }
		else if("report".equals(type)){
			try{
			    DataObject obj = Xml2DoConverter.transform(new File(fileName).toURI().toURL());
			    Iterator rbbgiter = obj.getRows("ReportBuildingBlockGroup");
				while(rbbgiter.hasNext()){
					Row r = (Row) rbbgiter.next();
					// RBBGID holds a UniqueValueHolder after conversion; any other type throws
					// ClassCastException and the import fails with its message.
					UniqueValueHolder uvhValue = (UniqueValueHolder)r.get("RBBGID");
					String pattern = (String) obj.getValue("UVHValues", "PATTERN",new Criteria(new Column("UVHValues","GENVALUES"),uvhValue,QueryConstants.EQUAL));
					// The pattern "ReportBuildingBlockGroup:rbbgid:42" becomes RBBGID 42. The
					// number is written into the group, the first matching building block and the
					// first matching mapping row.
					if(pattern != null){
						pattern = pattern.replace("ReportBuildingBlockGroup:rbbgid:", "");
						r.set("RBBGID", Long.valueOf(Long.parseLong(pattern)));
						obj.updateRow(r);
						r = obj.getRow("ReportBuildingBlock",new Criteria(new Column("ReportBuildingBlock","RBBGID"), uvhValue, QueryConstants.EQUAL));
						if(r != null){
							r.set("RBBGID", Long.valueOf(Long.parseLong(pattern)));
							obj.updateRow(r);
						}
						r = obj.getRow("ReportConfigToRBBGMapping",new Criteria(new Column("ReportConfigToRBBGMapping","RBBGID"), uvhValue, QueryConstants.EQUAL));
						if(r != null){
							r.set("RBBGID", Long.valueOf(Long.parseLong(pattern)));
							obj.updateRow(r);
						}
					}
				}
			    Criteria nullCrit = null;
				obj.deleteRows("UVHValues", nullCrit);
				if(obj.containsTable("ReportConfig")){
				    // Any report profile name already in the database aborts the import before
				    // anything is written.
				    HashSet dbReportConfig = getFromDatabase("ReportConfig","PROFILENAME");

				    if(dbReportConfig.size() > 0){
					for (Iterator iter = obj.getRows("ReportConfig"); iter.hasNext();) {
					    final Row row = (Row) iter.next();
					    final String reportName = (String) row.get("PROFILENAME");
					    displayName = reportName;
					    if (dbReportConfig.contains(reportName)) {
						return rb.getString("Report.Profile.Available.Msg1") +" "+ reportName +" "+ rb.getString("Profile.Available.Msg");
					    }
					}
				    }
					
					
					// Display-filter links and LAExpression rows on the RESOURCEID column are
					// dropped from the imported data.
					obj.deleteRows("ReportConfigToDF", (Criteria)null);
					Criteria laCrit = new Criteria(new Column("LAExpression","COLUMN_NAME"),"RESOURCEID",QueryConstants.EQUAL);
					obj.deleteRows("LAExpression", laCrit);
					
					// Scheduling tables go into scheduleObj and are created later by
					// addReportSchedules; all other tables go into reportObj, which is added
					// directly.
					HashSet scheduleSet = new HashSet();
				    scheduleSet.add("TaskDetails");
				    scheduleSet.add("TaskToScheduleMap");
				    scheduleSet.add("Schedule");
				    scheduleSet.add("Periodic");
				    scheduleSet.add("Calendar");

				    scheduleSet.add("Task_Input");
				    scheduleSet.add("ReportTaskInput");
				    DataObject reportObj = DataAccess.constructDataObject();
				    DataObject scheduleObj = DataAccess.constructDataObject();
				    
				    List tableNames = obj.getTableNames();
					for (Iterator iter = tableNames.iterator(); iter.hasNext();) {
						String table = (String) iter.next();
						if (scheduleSet.contains(table)) {
							addRows(table, obj,scheduleObj);
						} else {
							addRows(table, obj,reportObj);
						}
					}
					// The owner comes from the session "userId" string attribute, a different
					// attribute from the alert import's USER_ID; a missing value throws and fails
					// the import.
					Long uId = Long.parseLong((String)request.getSession().getAttribute("userId"));
					for (Iterator iter = reportObj.getRows("ReportConfig"); iter.hasNext();) {
						final Row row = (Row) iter.next();
					    row.set("USERID", uId);
					    obj.updateRow(row);
					}
					
					// rbbgMap starts as name to existing database id, and the loop also stores the
					// file's in-memory id to name. Example: file group "G" with holder h already
					// stored as 15. The first mapping records h → "G", drops the group, its blocks
					// and their graph options, and points the mapping at 15. A later mapping with
					// h finds no group row and resolves "G" → 15 through the two lookups.
					HashMap rbbgMap = getRbbgMap();
					Row rbbg = null;
					Row rbb = null;
					Iterator itr = null;
					Iterator mappingIter = reportObj.getRows("ReportConfigToRBBGMapping");
					while(mappingIter.hasNext()){
						Row rbbgMapping = (Row)mappingIter.next();
						Object inMemoryId = rbbgMapping.get("RBBGID");
						Criteria rbbgidCrit = new Criteria(new Column("ReportBuildingBlockGroup","RBBGID"), inMemoryId,QueryConstants.EQUAL);
						rbbg =  reportObj.getRow("ReportBuildingBlockGroup",rbbgidCrit);
						Criteria rbbidCrit = new Criteria(new Column("ReportBuildingBlock","RBBGID"), inMemoryId, QueryConstants.EQUAL);
						itr = reportObj.getRows("ReportBuildingBlock", rbbidCrit);
						if(rbbg !=null){
							String rbbgName = (String)rbbg.get("RBBGNAME");
							Object newRbbgId = rbbgMap.get(rbbgName);
							if(newRbbgId !=null){
							 rbbgMap.put(inMemoryId, rbbgName);	
							 reportObj.deleteRowIgnoreFK(rbbg);	
							 rbbgMapping.set("RBBGID", newRbbgId);
							 while(itr.hasNext()){
							     rbb = (Row) itr.next();
							     Criteria rbbgraphCrit = new Criteria(new Column("RBBGraphOptions","RBBNAME"), rbb.get("RBBNAME"),QueryConstants.EQUAL);
							     Row rbbgraph = reportObj.getRow("RBBGraphOptions", rbbgraphCrit);
							     if(rbbgraph !=null){
								 reportObj.deleteRowIgnoreFK(rbbgraph);
							     }
							     reportObj.deleteRowIgnoreFK(rbb);
							}
							}else{
							 // For a new group, bar graphs whose X column is in numberColumns get
							 // their axes swapped and their orientation flipped. For example,
							 // horizontalBar3D with XCOLUMN Bytes_Sent becomes verticalBar3D with
							 // that column as Y.
							 while(itr.hasNext()){
							     rbb = (Row) itr.next();
							     Criteria rbbgraphCrit = new Criteria(new Column("RBBGraphOptions","RBBNAME"), rbb.get("RBBNAME"),QueryConstants.EQUAL);
							     Row rbbgraph = reportObj.getRow("RBBGraphOptions", rbbgraphCrit);
							     if(rbbgraph !=null){
								 String graphType = (String)rbbgraph.get("GRAPHTYPE");
								 if(graphType.startsWith("horizontalBar")|| graphType.startsWith("verticalBar")){
								     String xColumn = (String)rbbgraph.get("XCOLUMN");
								     if(numberColumns.contains(xColumn)){
									 rbbgraph.set("XCOLUMN", rbbgraph.get("YCOLUMN"));
									 rbbgraph.set("YCOLUMN", xColumn);
									 String newGraphType = graphType.startsWith("horizontalBar") ?graphType.replaceAll("horizontalBar", "verticalBar"):graphType.replaceAll("verticalBar", "horizontalBar");
									 rbbgraph.set("GRAPHTYPE", newGraphType);
								     }
								 }
							     }
							 }
						}
						}else{
						 String rbbgName = (String)rbbgMap.get(inMemoryId);
						 rbbgMapping.set("RBBGID",rbbgMap.get(rbbgName));
						}
					}
					// Report rows are stored first, then each report's query is generated from its
					// REPORTID, and only then are its schedules created.
					DataAccess.add(reportObj);
					for (Iterator iter = obj.getRows("ReportConfig"); iter.hasNext();) {
					    final Row row = (Row) iter.next();
					    final Long reportId = (Long) row.get("REPORTID"); 
					    FwUtil.generateProfileSpecificQuery(reportId);
					}
					addReportSchedules(scheduleObj);
					request.setAttribute("status", "success");	
				}else{
				    return rb.getString("Report.Profile.Not.Valid");  
				}
			}catch(Exception ee){
			    ee.printStackTrace();
			    return rb.getString("Profile.Unable.Import1") +" "+ displayName +" "+ rb.getString("Profile.Unable.Import2")+" :" +ee.toString();
			}   
		}
	return null;
    }

    /**
     * Mirrors the alert query for anomaly filters. It additionally inner-joins AFToRBB and
     * ReportBuildingBlock, so filters without a building block are left out. It left-joins graph
     * options and the Schedule named like the filter (FILTER_NAME = SCHEDULE_NAME) with its
     * Periodic row.
     */
    private SelectQuery getAnomalyFilterQuery(){
	SelectQuery query = new SelectQueryImpl(new Table("AnomalyFilters"));
	query.addSelectColumn(new Column("AnomalyFilters", "*"));
	final Column filter2Crit = new Column("AF2Criteria", "*");
	query.addSelectColumn(filter2Crit);
	final Column criteria = new Column("LACriteria", "*");
	query.addSelectColumn(criteria);
	final Column critToExp = new Column("LACriteria2Expressions", "*");
	query.addSelectColumn(critToExp);
	final Column exp = new Column("LAExpression", "*");
	query.addSelectColumn(exp);
	final Column nfToMail = new Column("AFToMailSettings", "*");
	query.addSelectColumn(nfToMail);
	final Column mail = new Column("MailSettings", "*");
	query.addSelectColumn(mail);
	final Column nfToScript = new Column("AFToScriptSettings", "*");
	query.addSelectColumn(nfToScript);
	final Column script = new Column("ScriptSettings", "*");
	query.addSelectColumn(script);
	final Column nfToSms = new Column("AFToSmsSettings", "*");
	query.addSelectColumn(nfToSms);
	final Column sms = new Column("SmsSettings", "*");
	query.addSelectColumn(sms);
	final Column aftorbb = new Column("AFToRBB", "*");
	query.addSelectColumn(aftorbb);
	final Column rbb = new Column("ReportBuildingBlock", "*");
	query.addSelectColumn(rbb);
	final Column graphOptions = new Column("RBBGraphOptions", "*");
	query.addSelectColumn(graphOptions);
	final Column schedule = new Column("Schedule", "*");
	query.addSelectColumn(schedule);
	final Column periodic = new Column("Periodic", "*");
	query.addSelectColumn(periodic);
	query.addJoin(new Join("AnomalyFilters", "AF2Criteria", new String[] { "AF_ID" },new String[] { "AF_ID" }, Join.INNER_JOIN));
	query.addJoin(new Join("AF2Criteria", "LACriteria", new String[] { "CRIT_ID" },new String[] { "CRIT_ID" }, Join.INNER_JOIN));
	query.addJoin(new Join("LACriteria", "LACriteria2Expressions", new String[] { "CRIT_ID" },new String[] { "CRIT_ID" }, Join.INNER_JOIN));
	query.addJoin(new Join("LACriteria2Expressions", "LAExpression", new String[] { "EXP_ID" },new String[] { "EXP_ID" }, Join.INNER_JOIN));
	query.addJoin(new Join("AnomalyFilters", "AFToRBB", new String[] { "AF_ID" },new String[] { "AF_ID" }, Join.INNER_JOIN));
	query.addJoin(new Join("AFToRBB", "ReportBuildingBlock", new String[] { "RBBNAME" },new String[] { "RBBNAME" }, Join.INNER_JOIN));
	query.addJoin(new Join("ReportBuildingBlock", "RBBGraphOptions", new String[] { "RBBNAME" },new String[] { "RBBNAME" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AnomalyFilters", "AFToMailSettings", new String[] { "AF_ID" },new String[] { "AF_ID" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AFToMailSettings", "MailSettings", new String[] { "MAILSETTINGSID" },new String[] { "MAILSETTINGSID" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AnomalyFilters", "AFToScriptSettings", new String[] { "AF_ID" },new String[] { "AF_ID" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AFToScriptSettings", "ScriptSettings", new String[] { "SCRIPTID" },new String[] { "SCRIPTID" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AnomalyFilters", "AFToSmsSettings", new String[] { "AF_ID" },new String[] { "AF_ID" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AFToSmsSettings", "SmsSettings", new String[] { "SMSSETTINGSID" },new String[] { "SMSSETTINGSID" }, Join.LEFT_JOIN));
	query.addJoin(new Join("AnomalyFilters", "Schedule", new String[] { "FILTER_NAME" },new String[] { "SCHEDULE_NAME" }, Join.LEFT_JOIN));
	query.addJoin(new Join("Schedule", "Periodic", new String[] { "SCHEDULE_ID" },new String[] { "SCHEDULE_ID" }, Join.LEFT_JOIN));
	return query;
    }

    /**
     * Returns false and leaves the query unchanged for an empty list, which tells the caller to
     * skip that query. Otherwise it ANDs an IN criterion onto any existing criteria, such as the
     * user filter.
     */
    private static boolean addIdCriteria(SelectQuery query, String table, String column, List ids){
	if(ids.isEmpty()){
	    return false;
	}
	Criteria crit = new Criteria(new Column(table, column), ids.toArray(), QueryConstants.IN);
	if(query.getCriteria() != null){
	    crit = query.getCriteria().and(crit);
	}
	query.setCriteria(crit);
	return true;
    }

    /**
     * Inner-joins the user mapping table and sets USER_ID equal to the current user. setCriteria
     * replaces any criteria already set.
     */
    private void setUserCriteria(String filterTable, String userToFilterTable,String joinColumn, SelectQuery query,HttpServletRequest request){
	query.addJoin(new Join(filterTable, userToFilterTable,new String[] { joinColumn }, new String[] { joinColumn },Join.INNER_JOIN));
	final Long userid = FwaApiUtil.getInstance().getUserId(request);
	final Criteria crit = new Criteria(new Column(userToFilterTable,"USER_ID"), userid ,QueryConstants.EQUAL);
	query.setCriteria(crit);
    }

    /**
     * Clears anything already buffered and resets the headers, then marks the response as a
     * text/xml attachment with the given file name. It streams the DataObject as XML under the
     * root element xmlHead. If the response is already committed, reset throws and the failure is
     * only logged, so the caller still reports success.
     */
    private void populateResponse(HttpServletResponse response,DataObject result,String fileName,String xmlHead,boolean updateUVH){
	try {
	    response.resetBuffer();
	    response.reset();
	    response.setContentType("text/xml");
	    response.setHeader("Content-Disposition", "attachment; filename=" +fileName);
	    response.setHeader("Cache-Control", "max-age=60");
	    response.setHeader("Pragma", "public");
	    response.setDateHeader("Expires", 0L);
	    Do2XmlConverter.transform(result,response.getOutputStream(),xmlHead,updateUVH);
	} catch (Exception ee) {
	    LOGGER.log(Level.INFO, " Exception occured while writing in file =====" + fileName + " XMLHeader " +xmlHead);
	    ee.printStackTrace();
	}
    }

    /**
     * Reads the whole table and returns the distinct values of one column; it is used for
     * duplicate-name checks.
     */
    private HashSet getFromDatabase(String tableName,String colName) throws Exception{
	SelectQuery query = new SelectQueryImpl(new Table(tableName));
	query.addSelectColumn(new Column(tableName, "*"));
	DataObject obj = DataAccess.get(query);  
	HashSet set = new HashSet();
	Iterator iter = obj.getRows(tableName);
	while (iter.hasNext()) {
	    Row row = (Row) iter.next();
	    set.add(row.get(colName));
	}
	return set;
    }

    /**
     * For each split schedule (a Schedule plus its Periodic row), the Scheduler creates the
     * schedule and a Task_Input row is built pointing at the new id. A Scheduled_Task row links it
     * to the AFWorkFlow task, with a timeout from the ReportTimeOut property (default 1500),
     * before the task is scheduled. The owning anomaly filter is found in obj by FILTER_NAME =
     * SCHEDULE_NAME. When its ENABLED value is false, the scheduled task's admin status is
     * changed.
     */
    private void addSchedules(DataObject obj,ArrayList list) throws Exception {
	Iterator iter = list.iterator();
	while (iter.hasNext()) {
	    DataObject doo = (DataObject) iter.next();
	    Row row = doo.getRow("Schedule");
	    long scheduleID = getScheduler().createSchedule(doo);
	    Row taskInput = new Row("Task_Input");
	    taskInput.set(2,new Long(scheduleID));
	    DataObject tIDO = new WritableDataObject();
	    tIDO.addRow(taskInput);
	    String scheduleName = (String) row.get("SCHEDULE_NAME");
	    String taskName = "AFWorkFlow";
	    Long taskID = getTaskID(taskName);
	    Row scheduledTaskRow = new Row("Scheduled_Task");
	    scheduledTaskRow.set(1,new Long(scheduleID));
	    scheduledTaskRow.set(2,taskID);
	    scheduledTaskRow.set(7, new Integer(Integer.parseInt(System.getProperty("ReportTimeOut", "1500"))));
	    doo.addRow(scheduledTaskRow);
	    DataAccess.update(doo);
	    getScheduler().scheduleTask(scheduleName, taskName, tIDO, 1,5);
	    Row anomalyFilterRow = obj.getRow("AnomalyFilters",row,new Join("AnomalyFilters","Schedule",new String[]{"FILTER_NAME"},new String[]{"SCHEDULE_NAME"},Join.INNER_JOIN));
	    Object enabled = anomalyFilterRow.get("ENABLED");
	    if (enabled != null && (!(Boolean)enabled)) {
		Scheduler scheduler = getScheduler();
		scheduler.setScheduledTaskAdminStatus(scheduleName, "AFWorkFlow", 4);
	    }
	}
    }

    /**
     * Moves each Schedule row and its Periodic row into their own DataObject. iterator.remove
     * takes the Schedule row out of obj, so the later add of obj does not insert it directly.
     */
    private ArrayList splitScheduleObject(DataObject obj) throws Exception {
	ArrayList scheduleList = new ArrayList();
	Iterator scheduleIter = obj.getRows("Schedule");
	while (scheduleIter.hasNext()) {
	    DataObject schObj = DataAccess.constructDataObject();
	    Row schedule = (Row) scheduleIter.next();
	    schObj.addRow(schedule);
	    Row period = obj.getRow("Periodic", schedule);
	    schObj.addRow(period);
	    scheduleIter.remove();
	    scheduleList.add(schObj);
	}
	return scheduleList;
    }

    /**
     * Adds every row of one table from parent to child.
     */
    private void addRows(String tableName,DataObject parent,DataObject child) throws Exception{
	Iterator rowIter = parent.getRows(tableName);
	while(rowIter.hasNext()){
	    Row row = (Row)rowIter.next();
	    child.addRow(row);
	}
    }

    /**
     * Maps each existing building-block group name to its RBBGID; the map is empty when the query
     * fails.
     */
    private HashMap getRbbgMap(){
	HashMap map = new HashMap();
	try {
	    SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
	    query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
	    DataObject result = DataAccess.get(query);
	    Iterator iter = result.getRows("ReportBuildingBlockGroup");
	    while(iter.hasNext()){
		Row rbbg = (Row)iter.next();
		map.put(rbbg.get("RBBGNAME"), rbbg.get("RBBGID"));
	    }
	}
	catch (Exception ee) {
            ee.printStackTrace();
        }
	return map;
    }

    /**
     * Recreates imported report schedules; an empty scheduleObj does nothing. The timeout is
     * EC_reportTimeOut in minutes times 60: "5" gives 300 and "0" gives 1500. For each TaskDetails
     * row a clone is added, and then for each of its TaskToScheduleMap rows the schedule is
     * created. A Task_Input and ReportTaskInput pair carrying REPORTID and the file's SCHEDULETYPE
     * is built, and the ReportWorkFlow task is scheduled with the timeout.
     */
    private void addReportSchedules(DataObject allSchedules) throws Exception {
	if(allSchedules.isEmpty()) {
	    return;
	} 
	String reportTimeOut = "0";
	SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
	query.addSelectColumn(new Column("SystemConfigurations", "*"));
	Criteria cri = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "EC_reportTimeOut",QueryConstants.EQUAL);
	query.setCriteria(cri);
	DataObject obj = DataAccess.get(query);
	if (obj.size("SystemConfigurations") > 0) {
	     reportTimeOut = (String) obj.getValue("SystemConfigurations", "CONF_VALUE", cri);
	}
	int rptTime = Integer.parseInt(reportTimeOut)*60;
	if(rptTime ==0){
	    rptTime =1500;
	}
	Iterator iter = allSchedules.getRows("TaskDetails");
	while(iter.hasNext()) {
	    Row taskDetails = (Row) iter.next();
	    DataObject taskDetailsDO = new WritableDataObject();  
	    taskDetailsDO.addRow((Row)taskDetails.clone());
	    DataAccess.add(taskDetailsDO);
	    Iterator itr = allSchedules.getRows("TaskToScheduleMap",taskDetails); 
	    while(itr.hasNext()) {
		DataObject schObj = DataAccess.constructDataObject();
		Row taskToScheduleMap = (Row) itr.next();
		Row schedule = allSchedules.getRow("Schedule", taskToScheduleMap);
		Row periodic = allSchedules.getRow("Periodic", schedule);
		// A schedule with no Periodic row uses its Calendar row, which is given the schedule's
		// SCHEDULE_ID first.
		if(periodic ==null){
		    periodic = allSchedules.getRow("Calendar", schedule);
		    periodic.set("SCHEDULE_ID",schedule.get("SCHEDULE_ID"));
		}
		Criteria reportCriteria = new Criteria(new Column("ReportTaskInput","REPORTID"),taskDetails.get("REPORTID"), QueryConstants.EQUAL); 
		Row reportTaskInputFrmFile = allSchedules.getRow("ReportTaskInput", reportCriteria);
		if (taskToScheduleMap != null) {
		    schObj.addRow((Row)taskToScheduleMap.clone());
		}
		if (schedule != null) {
		    schObj.addRow((Row) schedule.clone());
		}
		if (periodic != null) {
		    schObj.addRow((Row) periodic.clone());
		}
		long scheduleID = getScheduler().createSchedule(schObj);
		Row taskInput = new Row("Task_Input");
		taskInput.set(2,new Long(scheduleID));
		Row reportTaskInput = new Row("ReportTaskInput");
		// ReportTaskInput takes the Task_Input row's INSTANCE_ID, so both rows go to the scheduler
		// as one linked input.
		reportTaskInput.set("INSTANCE_ID", taskInput.get("INSTANCE_ID"));
		reportTaskInput.set("REPORTID", taskDetails.get("REPORTID"));
		String schedulerType = (String)reportTaskInputFrmFile.get("SCHEDULETYPE");
		if(schedulerType != null){
		    reportTaskInput.set("SCHEDULETYPE", schedulerType);
		}
		DataObject tIDO = new WritableDataObject();
		tIDO.addRow(taskInput);
		tIDO.addRow(reportTaskInput);
		String scheduleName = (String) schObj.getFirstValue("Schedule", "SCHEDULE_NAME");
		String taskName = "ReportWorkFlow";
		Long taskID = getTaskID(taskName);
		Row scheduledTaskRow = new Row("Scheduled_Task");
		scheduledTaskRow.set(1,new Long(scheduleID));
		scheduledTaskRow.set(2,taskID);
		scheduledTaskRow.set(7, new Integer(rptTime));
		schObj.addRow(scheduledTaskRow);
		DataAccess.update(schObj);
		getScheduler().scheduleTask(scheduleName, taskName, tIDO, 0,5);
	    }
	}
    }

    /**
     * Looked up from BeanUtil on first use by getScheduler, then reused for every schedule created
     * during imports.
     */
    static Scheduler scheduler = null;

    public static Scheduler getScheduler() throws Exception
    {
	if(scheduler==null){
	    scheduler = (Scheduler)BeanUtil.lookup("Scheduler");
	}
	return scheduler;
    }
    /**
     * Matches TaskEngine_Task by name with LIKE and returns the value at column index 1 of the
     * first row, or null when no task matches.
     */
    public Long getTaskID(String taskName) throws Exception
    {
	DataObject taskDO = DataAccess.get("TaskEngine_Task",
	new Criteria(new Column("TaskEngine_Task","TASK_NAME"),taskName, QueryConstants.LIKE));
	Long taskID = null;
	Row taskEngTaskRow = taskDO.getRow("TaskEngine_Task",(Row) null);
	if(taskEngTaskRow != null)
	{
	    taskID = (Long) taskEngTaskRow.get(1);
	}
	return taskID;
    }
    /**
     * True only when one FWAvailabilityAlert row matches both the user and FAA_ID. An empty result
     * or any query error gives false.
     */
    public boolean isAuthorisedFWAvailAlert(final Long userId, final String faaId) {
	try {
	    final SelectQuery query = new SelectQueryImpl(new Table("FWAvailabilityAlert"));
	    query.addSelectColumn(new Column("FWAvailabilityAlert", "*"));
	    Criteria crit = new Criteria(new Column("FWAvailabilityAlert", "USER_ID"), userId, QueryConstants.EQUAL);
	    crit = crit.and(new Criteria(new Column("FWAvailabilityAlert", "FAA_ID"), faaId, QueryConstants.EQUAL));
	    query.setCriteria(crit);
	    final DataObject faaDO = DataAccess.get(query);
	    if ((faaDO == null) || faaDO.isEmpty()) {
		return false;
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    return false;
	}
	return true;
    }

    // Check the given user is authorized for the given Firewall to delete the ArchivedFile
    
    public boolean isAuthorisedArchivedFile(final Long userId,final String afId) throws Exception {
	// rid stays null when afId is not numeric or no row exists, because the exception is caught,
	// and the decision is passed to FwaApiDBUtil with that value as is.
	String rid = null;
	try {
	    SelectQuery query = new SelectQueryImpl(new Table("FAArchivedFiles"));
	    query.addSelectColumn(new Column("FAArchivedFiles", "*"));
	    Criteria crit = new Criteria(new Column("FAArchivedFiles", "AFID"), Long.valueOf(afId),QueryConstants.EQUAL);
	    query.setCriteria(crit);
	    DataObject afDO = DataAccess.get(query);
	    Row row = afDO.getRow("FAArchivedFiles");
	    rid = ((Long) row.get("RID")).toString();
	} catch (Exception e) {
	   e.printStackTrace();
	}
	return FwaApiDBUtil.getInstance().isAuthorisedResource(userId, rid);
    }
}
