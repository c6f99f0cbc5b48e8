/*
 * Serves one MIB module's definitions from database tables rather than from a parsed file. Each
 * lookup builds a SQL string against tables named by the module's prefix (NODETABLE, TCTABLE,
 * TRAPTABLE, UNITTABLE) or the shared MODULETABLE, runs it through jMibOps, and wraps matching
 * rows in Jdbc objects that keep the same jMibOps for their own later queries. OID resolution runs
 * from labels, integer arrays or SnmpOID through the getMibNode overloads down to getMibnode's
 * exact OID match. Misses fall back to dependent modules, the stdNode maps in jMibOps and finally
 * the nearest ancestor node. Most query methods reassign the shared queryString and rs fields,
 * including nested lookups made while another method is still reading rows.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.utils.SnmpUtils;

import java.io.File;
import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcMibModule extends MibModule implements MIBConstants, Serializable {
    /**
     * Name of this module; matched in MODULETABLE queries and handed to every node, group and trap
     * object built here as its owning module.
     */
    String moduleName = null;
    /**
     * Text of the most recent query; each query method overwrites it, so it only ever shows the
     * last statement run.
     */
    String queryString = null;
    /**
     * Prefix put in front of suffixes such as NODETABLE or TCTABLE to form this module's table
     * names; stays empty until the two-argument constructor fills it.
     */
    String tableName = "";

    /**
     * Result of the latest query; any nested lookup made through this object replaces it.
     */
    ResultSet rs = null;
    ResultSet rs1 = null;
    /**
     * Runs the SQL, maps module names to table prefixes, lists dependent modules and holds the
     * stdNode and stdNodeOID maps; every object created here receives this same instance.
     */
    JdbcMibOperations jMibOps = null;

    /**
     * Leaves jMibOps null and tableName empty, so the query methods need an instance built with
     * the two-argument constructor.
     */
    JdbcMibModule() {
    }

    JdbcMibModule(String moduleName, JdbcMibOperations jMibOps) {
      	this.moduleName = moduleName;
	this.jMibOps = jMibOps;
	// The prefix is fetched once here and reused by every later query, so a module's table name is
	// fixed for the life of the object.
	tableName = this.jMibOps.getTableName(this.moduleName);
    }

    // Doubles single quotes so the value can be placed inside a SQL string literal.
    static String escapeSql(String value) {
	return value == null ? null : value.replace("'", "''");
    }


    /**
     * Returns the first AC row of the node table as a plain JdbcMibNode, or null when there is no
     * such row or the query throws.
     */
    public MibNode getAgentCapabilities()
    {
        // Both switches are read once at entry so the closing timing and debug output follow the
        // same decision as the opening ones.
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        // Start time in milliseconds; only set, and only used, when performance logging is on.
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getAgentCapabilities()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

        JdbcMibNode mibnode = null;
        try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='AC'").toString();
	    rs = jMibOps.executeQuery(queryString);

	    while(rs.next())
	    {
		String oid = rs.getString("OID");
		mibnode = new JdbcMibNode(moduleName,rs.getString("NODENAME"),oid,"AC",jMibOps);
		// Only the first row is used; with several AC rows the one returned depends on the order
		// the database returns them, since the query has no ORDER BY.
		break;
	    }
	}catch(SQLException expp){
	    expp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getAgentCapabilities()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( mibnode != null){
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Agent capabilities")).append(" : ").append(mibnode).toString();
	    }
	    MibOperations.debugLogging("getAgentCapabilities()", "MibModule", text);
	}
	return mibnode;
    }

    /**
     * Looks up one AC node by name and wraps it as JdbcAgentCapabilities, which also receives
     * tableName for its own queries; null when no row matches.
     */
    public AgentCapabilities getAgentCapabilities(String acName) {
	AgentCapabilities ac = null;
	queryString = new StringBuffer("SELECT OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='AC' AND NODENAME='").append(escapeSql(acName)).append("'").toString();
	try {
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next())
	    {
		ac = new JdbcAgentCapabilities(acName, moduleName, rs.getString("OID"),jMibOps, tableName);
		break;
	    }
	}catch (SQLException expp) {
	    expp.printStackTrace();
	}

	return ac;
    }

    /**
     * Builds one JdbcAgentCapabilities per AC row; the enumeration is empty when there are none or
     * the query throws, and holds whatever rows were read before an exception.
     */
    public Enumeration getDefinedAgentCapabilities() {
	Vector acs = new Vector();
	JdbcAgentCapabilities ac = null;
	try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='AC'").toString();
	    rs = jMibOps.executeQuery(queryString);

	    while(rs.next()) {
		ac = new JdbcAgentCapabilities(rs.getString("NODENAME"),moduleName,rs.getString("OID"),jMibOps, tableName);
		acs.addElement(ac);
	    }
	}catch(SQLException expp){
	    expp.printStackTrace();
	}
	return acs.elements();
    }

    /**
     * Turns each MC row into a JdbcModuleCompliance that carries both the stored OID text and the
     * numbered form resolved through getMibNode.
     */
    public Enumeration getDefinedModuleCompliances() {
	Vector mcs = new Vector();

	JdbcModuleCompliance mc = null;
	String oidString = "";
	String numberedOID = "";
	MibNode mn = null;

	try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='MC'").toString();
	    // The rows are read through a local ResultSet, because getMibNode below runs its own
	    // queries and reassigns the rs field while this loop is still open.
	    ResultSet mcSet = jMibOps.executeQuery(queryString);
	    while(mcSet.next()) {
		oidString = mcSet.getString("OID");
		String nodeName = mcSet.getString("NODENAME");
		// The OID column may hold a label form. The numbered form comes from resolving it and
		// stays "" if that fails. It is reset for every row.
		numberedOID = "";
		mn = getMibNode(oidString);
		if(mn != null)
		{
		numberedOID = mn.getOIDString();}
		mc = new JdbcModuleCompliance(nodeName,oidString,numberedOID,jMibOps,tableName);
		mcs.addElement(mc);
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	return mcs.elements();
    }

    /**
     * Returns every row of the node table, whatever its macro type, each wrapped as a JdbcMibNode
     * in database order.
     */
    public Enumeration getDefinedNodes() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedNodes()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	Vector nodes = new Vector();
	JdbcMibNode mibnode = null;
	try{
	    queryString = new StringBuffer("SELECT  NODENAME , OID , MACROTYPE FROM ").append(tableName).append("NODETABLE").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()){
		mibnode = new JdbcMibNode(moduleName,rs.getString("NODENAME"),rs.getString("OID"),rs.getString("MACROTYPE"),jMibOps);
		nodes.addElement(mibnode);
	    }
	}catch(SQLException expp){
	    expp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getDefinedNodes()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( nodes != null){
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("root Node")).append(" : ").append(nodes).toString();
	    }
	    MibOperations.debugLogging("getDefinedNodes()", "MibModule", text);
	}
	return nodes.elements();
    }

    /**
     * Each NG row becomes a JdbcNotificationGroup with its stored OID and the numbered form found
     * by getMibNode.
     */
    public Enumeration getDefinedNotificationGroups() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedNotificationGroups()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	Vector vNotificationGroups = new Vector();
	JdbcNotificationGroup notificationGroup = null;
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='NG'").toString();

	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		oidString = rs.getString("OID");
		// Reset per row so a row whose OID cannot be resolved gets "" instead of the numbered OID
		// left from the previous row.
		numberedOID = "";
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{numberedOID = mibnode.getOIDString();}
		notificationGroup = new JdbcNotificationGroup(moduleName,rs.getString("NODENAME"),oidString,numberedOID,jMibOps);
		vNotificationGroups.addElement(notificationGroup);
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	Enumeration eNotificationGroups = vNotificationGroups.elements();
	if (performance) {
	    MibOperations.performanceLogging("getDefinedNotificationGroups()", "MibModule", (System.currentTimeMillis() - x));
	}
	if(debug){
	    String text = null;
	    if(vNotificationGroups != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Notification groups")).append(" : ").append(vNotificationGroups).toString();}
	    MibOperations.debugLogging("getDefinedNotificationGroups()","MibModule", text );
	}
	return eNotificationGroups;
    }

    /**
     * Each NT row becomes a JdbcNotificationType carrying its stored OID and numbered OID.
     */
    public Enumeration getDefinedNotificationTypes() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedNotificationTypes()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	Vector vJnotificationTypes = new Vector();
	JdbcNotificationType jNotificationType = null;
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='NT'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		oidString = rs.getString("OID");
		numberedOID = "";
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{
		    numberedOID = mibnode.getOIDString();
		}
		jNotificationType = new JdbcNotificationType(moduleName,rs.getString("NODENAME"),oidString,numberedOID,jMibOps);
		vJnotificationTypes.addElement(jNotificationType);
	    }
	}catch(SQLException expp)
	{
	    expp.printStackTrace();
	}
	Enumeration notificationTypes = vJnotificationTypes.elements();
	if (performance) {
	    MibOperations.performanceLogging("getDefinedNotificationTypes()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(vJnotificationTypes != null) {
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Defined notification types")).append(" : ").append(vJnotificationTypes).toString();
	    }
	    MibOperations.debugLogging("getDefinedNotificationTypes()", "MibModule", text);
	}
	return notificationTypes;
    }

    /**
     * Reads the same NT rows as getDefinedNotificationTypes but wraps them as plain JdbcMibNode
     * objects, without resolving numbered OIDs.
     */
    public Enumeration getDefinedNotifications() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedNotifications()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	Vector vJdbcNotifications = new Vector();
	JdbcMibNode t = null;
	try{
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='NT'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()){
		t = new JdbcMibNode(moduleName,rs.getString("NODENAME"),rs.getString("OID"),"NT",jMibOps);
		vJdbcNotifications.addElement(t);
	    }
	}catch(SQLException expp){
	    expp.printStackTrace();
	}

	Enumeration moduleNotifications = vJdbcNotifications.elements();
	if (performance) {
	    MibOperations.performanceLogging("getDefinedNotifications()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(vJdbcNotifications != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("notification")).append(" : ").append(vJdbcNotifications).toString();
	    }
	    MibOperations.debugLogging("getDefinedNotifications()", "MibModule", text);
	}
	return moduleNotifications;
    }

    /**
     * Each OG row becomes a JdbcObjectGroup with both OID forms, the numbered one being "" when
     * resolution fails.
     */
    public Enumeration getDefinedObjectGroups() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedObjectGroups()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	Vector vObjectGroups = new Vector();
	JdbcObjectGroup objectGroup = null;
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='OG'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		oidString = rs.getString("OID");
		numberedOID = "";
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{numberedOID = mibnode.getOIDString();
		}
		objectGroup = new JdbcObjectGroup(moduleName,rs.getString("NODENAME"),oidString,numberedOID,jMibOps);
		vObjectGroups.addElement(objectGroup);
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	Enumeration eObjectGroups = vObjectGroups.elements();
	if (performance) {
	    MibOperations.performanceLogging("getDefinedObjectGroups()", "MibModule", (System.currentTimeMillis() - x));
	}
	if(debug){
	    String text = null;
	    if(vObjectGroups != null){text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Object Group")).append(" : ").append(vObjectGroups).toString();
	    }
	    MibOperations.debugLogging("getDefinedObjectGroups()","MibModule", text );
	}
	return eObjectGroups;
    }

    /**
     * Only TC names are read here; each JdbcMibTC receives the module name and its TC name and
     * loads its own details through jMibOps.
     */
    public Enumeration getDefinedTCs() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedTCs()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	String name = moduleName;
	Vector v = new Vector();
	try {
	    queryString = new StringBuffer("SELECT MODULETCNAME FROM ").append(tableName).append("TCTABLE").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next())
	    {
		String str = rs.getString("MODULETCNAME");
		JdbcMibTC jtc = new JdbcMibTC(name,str,jMibOps);
		v.addElement(jtc);
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	Enumeration e = v.elements();
	if (performance) {
	    MibOperations.performanceLogging("getDefinedTCs()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(v != null) {
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Defined TCs")).append(" : ").append(v).toString();
	    }
	    MibOperations.debugLogging("getDefinedTCs()", "MibModule", text);
	}
	return e;
    }

    /**
     * Only trap names are read; each JdbcMibTrap is built from the module name and trap name and
     * queries its details itself.
     */
    public Enumeration getDefinedTraps() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getDefinedTraps()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	String name = moduleName;
	String mtName = "";
	Vector v = new Vector();
	try {
	    queryString = new StringBuffer("SELECT MODULETRAPNAME FROM ").append(tableName).append("TRAPTABLE ").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		mtName  = rs.getString("MODULETRAPNAME");
		JdbcMibTrap mt = new JdbcMibTrap(name,mtName,jMibOps);
		v.addElement(mt);
	    }
	}catch(SQLException exp){
	    exp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getDefinedTraps()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(v != null) {
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Defined traps")).append(" : ").append(v).toString();
	    }
	    MibOperations.debugLogging("getDefinedTraps()", "MibModule", text);
	}
	return v.elements();
    }

    /**
     * Returns the stored path with forward slashes turned into the platform separator, so
     * "mibs/a.mib" becomes "mibs\a.mib" on Windows; null passes through unchanged.
     */
    public String getFileName() {
	String fileName = getFilename();
	if(fileName != null) {
	    fileName = fileName.replace('/',File.separatorChar);
	}
	return fileName;
    }

    /**
     * Queries the shared MODULETABLE by module name; the loop has no break, so with several
     * matching rows the last one wins, and null is returned when none match.
     */
    public String getFilename(){
	String fileName = null;
	try{
	    queryString = new StringBuffer("SELECT  FILENAME FROM MODULETABLE WHERE MODULENAME='").append(escapeSql(moduleName)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		fileName = rs.getString("FILENAME");
	    }
	}catch(SQLException exp){
	    exp.printStackTrace();}
	return fileName;
    }

    /**
     * Returns the inherited importedModules value as is, without querying the database.
     */
    public String getImportedModules() {
	return importedModules;
    }

    /**
     * Parses the IMPORTS text into a table keyed by source module, each value a Vector of the
     * names listed before that module's FROM. For "a, b FROM M1 c FROM M2" the result is {M1=[a,
     * b], M2=[c]}.
     */
    public Hashtable getImports() {
	Hashtable ht = null;
	String importString = null;
	Vector  items = null;
	importString = getImportsString();
	// Newline, tab, carriage return, space and comma all separate tokens, so line breaks and comma
	// lists in the stored text need no extra handling.
	StringTokenizer imports = new StringTokenizer(importString,"\n\t\r ,");
	// With no tokens at all, as for an empty imports string, the method returns null rather than
	// an empty table.
	if(imports.countTokens() > 0){
	    ht = new Hashtable();
	    items = new Vector();
	    String str = null;
	    while(imports.hasMoreTokens()){
		str = imports.nextToken();
		if(!str.equals("FROM")) {
		    items.addElement(str);
		}else {
		    // The token after FROM is the module key; a module named twice keeps only the later
		    // list, since put replaces the earlier one.
		    ht.put(imports.nextToken(),items);
		    items = new Vector();
		}
	    }
	    return ht;
	}else {
	    return ht;
	}
    }

    /**
     * Reads the UNITVAL of the first UNITTABLE row whose OID column holds IMPORTS; returns "" when
     * there is no such row or the query fails.
     */
    String getImportsString() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getImportsString()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	queryString = new StringBuffer("SELECT * FROM ").append(tableName).append("UNITTABLE WHERE OID='IMPORTS'").toString();

	String importString = "";

	try {
	    rs = jMibOps.executeQuery(queryString);

	    while(rs.next())
	    {
		importString = rs.getString("UNITVAL");
		break;
	    }
	}catch(SQLException expp){}

	if (performance) {
	    MibOperations.performanceLogging("getImportsString()", "MibModule", (System.currentTimeMillis() - x));
	}
	if(debug){
	    String text = null;
	    if(importString != null) { text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Imports String")).append(" : ").append(importString).toString();
	    }
	    MibOperations.debugLogging("getImportsString()", "MibModule", text );
	}
	return importString;
    }

    // Returns the trailing instance part of oidLabel beyond the sub-ids of labelToNumbered.
    String getInstance(String oidLabel,String labelToNumbered){
	// First checks whether any sub-id of oidLabel is not a number; only a label form needs
	// converting to digits before the sub-ids can be counted.
	StringTokenizer st = new StringTokenizer(oidLabel,".");
        boolean nonIntFound = false;

        // Number of sub-ids in the resolved node's numbered OID; any sub-ids of the input beyond
        // this count form the instance.
        int CO = new StringTokenizer(labelToNumbered,".").countTokens();

        while(st.hasMoreTokens()){
            String nmbr = st.nextToken();
            try{
                Long.parseLong(nmbr);
            }catch(NumberFormatException nfe) {
                nonIntFound = true;
                break;
            }
        }
        if(nonIntFound == true){
            String temp = "";
            String instance = "";
            // Peels trailing numeric sub-ids into instance until a label is reached. For
            // "sysDescr.0" the "0" is peeled, leaving "sysDescr" with instance ".0".
            while(true) {
                int  id = oidLabel.lastIndexOf(".");
                if(id == -1) {
		    // No dot is left, so the whole remainder is a label; it is replaced by its numbered
		    // OID and the peeled instance is put back on.
		    oidLabel = getMibNode(oidLabel).getNumberedOIDString();
		    oidLabel += instance;
                    break;
                }
                   temp = oidLabel.substring(id+1,oidLabel.length());
		   oidLabel = oidLabel.substring(0,id);

                   try{
                      Long.parseLong(temp);
                      instance  = "." + temp + instance;
                   }catch(NumberFormatException nfe) {
			     // A non-numeric sub-id ends the peeling; the prefix up to and including it is
			     // resolved to its numbered OID, then the peeled instance is appended.
			     oidLabel = getMibNode(oidLabel + "." + temp).getNumberedOIDString();
			     oidLabel += instance;
			     break;
			}
            }
        }
        int I = new StringTokenizer(oidLabel,".").countTokens();

        // Extra sub-ids beyond the base. With base ".1.3.6.1.2.1.1.1" (8 tokens) and input
        // ".1.3.6.1.2.1.1.1.0" (9 tokens), O is 1 and the loop returns ".0"; when O is zero or
        // less it returns "".
        int O = I - CO;
        String instance = "";
        for(int count = 0; count < O ; count++){
	    int dot = oidLabel.lastIndexOf(".");
            if (dot != -1) {
                String tempStr = oidLabel.substring(dot+1,oidLabel.length());
                instance = "." + tempStr + instance;
                oidLabel = oidLabel.substring(0,dot);
            }
        }
        return instance;
    }

    /**
     * Takes the syntax from the node getMibNode(SnmpOID) returns, which can be the nearest
     * ancestor, so an instance OID such as a column plus an index yields the column's syntax; null
     * for a null OID or no node.
     */
    public LeafSyntax getLeafSyntax(SnmpOID oid) {
        LeafSyntax ls = null;
        if(oid != null) {
            MibNode mibnode = getMibNode(oid);
            if(mibnode != null) {
                ls = mibnode.getSyntax();
            }
        }
        return ls;
    }

    /**
     * Wraps the first MODIDTY row as a JdbcModuleIdentity with its stored and numbered OID; null
     * when there is none.
     */
    public ModuleIdentity getMibModuleIdentity() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibModuleIdentity()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	ModuleIdentity moduleIdentity = null;
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try{
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='MODIDTY'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()){
		oidString = rs.getString("OID");
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{numberedOID = mibnode.getOIDString();
		}
		moduleIdentity = new JdbcModuleIdentity(moduleName,rs.getString("NODENAME"),jMibOps,oidString,numberedOID);
		break;
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getMibModuleIdentity()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(moduleIdentity != null) { text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Module Identity")).append(" : ").append(moduleIdentity.getName()).toString();
	    }
	    MibOperations.debugLogging("getMibModuleIdentity()", "MibModule", text );
	}
	return moduleIdentity;
    }

    /**
     * Public entry for OID lookup with the nearest-node fallback enabled.
     */
    public MibNode getMibNode(SnmpOID oid) {
        return (getMibNode(oid, false));
    }

    /**
     * Tries an exact match in this module, then in each dependent module; if that fails and
     * bMibTool is false, returns the nearest ancestor unless that ancestor is a plain OID
     * definition.
     */
    MibNode getMibNode(SnmpOID oid, boolean bMibTool) {
	MibNode mibnode = null;
	String oidStr = null;
	// Null input, or an OID whose text is null, returns null without any query.
	if( oid == null ||  oid.toString() == null ) {
	    return mibnode;
	}
	oidStr = oid.toString();
	mibnode = getMibnode(oidStr);
	if( mibnode == null ) {
	    // Each dependent module is opened as a fresh JdbcMibModule, which fetches its table
	    // prefix, so every miss costs one prefix query plus one node query per dependent.
	    Vector dependents = jMibOps.getDependentFileNames(this.moduleName);
	    // This local shadows the field; it only names the dependent being tried, while this
	    // object's own moduleName stays unchanged.
	    String moduleName = "";
	    JdbcMibModule jdbcmodule = null;
	    int dependent_sz = dependents.size();
            for( int i = 0; i < dependent_sz; i++ ) {
		moduleName = (String) dependents.elementAt(i);
		jdbcmodule = new JdbcMibModule(moduleName,jMibOps);
		MibNode temp = jdbcmodule.getMibnode(oidStr);
		if( temp != null ) {
		    mibnode = temp;
		    break;
		}
	    }

	    // bMibTool callers want exact matches only, so they get null here instead of an ancestor.
	    if(bMibTool || mibnode != null) return mibnode;
	    MibNode nearest = getnearestnode( new SnmpOID(oidStr));
	    if (nearest == null) return mibnode;
	    String type = nearest.getMacroType();
	    type = type.trim();
	    // An ancestor whose macro type is OBJECT IDENTIFIER or OBJECT-IDENTITY is not returned, so
	    // an unknown OID under a plain branch node resolves to null rather than to the branch.
	    if (!type.equals("OBJECT IDENTIFIER") && !type.equals("OBJECT-IDENTITY"))
		mibnode = nearest;
	}
	return mibnode;
    }

    /**
     * Accepts dotted numbers, labels or a mix. Input that starts with a digit but neither with a
     * dot nor with "1.3.6.1.2.1" is put under ".1.3.6.1.2.1.", so "1.1.0" becomes
     * ".1.3.6.1.2.1.1.1.0".
     */
    public MibNode getMibNode(String oidString) {
	MibNode mibnode = null;
	if( oidString == null || oidString.equals("")){ return mibnode; }
	if( !oidString.startsWith(".")
	    && !oidString.startsWith("1.3.6.1.2.1")
	    && isDigit(oidString) ) {
	    oidString =  ".1.3.6.1.2.1."+ oidString;
	}
	Vector labels = new Vector();
	// Splitting on dots drops empty pieces, so a leading dot produces no empty component.
	StringTokenizer st = new StringTokenizer(oidString,".");
	while( st.hasMoreTokens() ) {
	    labels.addElement ( st.nextToken() );
	}
	mibnode = getMibNode(labels);
	return mibnode;
    }

    /**
     * Folds the components into one numbered OID string and looks it up through
     * getMibNode(SnmpOID); null for a null or empty Vector or any label that cannot be resolved.
     */
    public MibNode getMibNode(Vector oidComponents) {
	MibNode mibnode = null;
        boolean error = false;
	if( oidComponents == null || oidComponents.size() == 0 ) { return mibnode; }
	String oidStr = "";
	String aNode = null;
        for( int i = 0; i < oidComponents.size(); i++ ) {
	    try {
		aNode = (String)oidComponents.elementAt(i);
		// A numeric component is appended to the OID built so far.
		Long.parseLong( aNode );
		oidStr += "."+ aNode;
	    } catch( NumberFormatException exp ) {
		// A label component is resolved through getAugmentNode for this module; if that fails the
		// whole lookup stops and returns null.
		MibNode temp = new JdbcMibNode().getAugmentNode(moduleName,aNode,jMibOps);
		if(temp == null ) {
		    error = true;
		    break;
		}
		// A resolved label replaces everything accumulated so far with its full numbered OID, so
		// ["system","5"] becomes the numbered OID of system followed by ".5".
		oidStr = temp.getNumberedOIDString();
	    }
        }
	if( !error ) {
	    mibnode = getMibNode(new SnmpOID(oidStr));
	}
        return mibnode;
    }

    /**
     * Converts the array to ".a.b.c" form and resolves it like a string; null for a null array.
     */
    public MibNode getMibNode(int[] integerPathArray) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibNode(int[])", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).append(" ").append(SnmpUtils.getString("input oid")).append(" : ").append(integerPathArray).toString());
	}

	MibNode mibnode = null;
	if(integerPathArray != null) {
	    StringBuffer sb = new StringBuffer();
	    for( int i = 0; i < integerPathArray.length; i++ ) {
		sb.append(".");
		sb.append( new Integer(integerPathArray[i]).toString());
	    }
	    // The string always starts with a dot, so no standard prefix is added; an empty array
	    // gives "" and so null.
	    mibnode = getMibNode(sb.toString());
	}
	if (performance) {
	    MibOperations.performanceLogging("getMibNode(int[])", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(mibnode != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("MibNode")).append(" : ").append(mibnode).toString();
	    }
	    MibOperations.debugLogging("getMibNode(int[])", "MibModule", text);
	}
	return mibnode;
    }

    /**
     * Finds a node by exact name in this module's node table, falling back to the built-in
     * stdNodeOID map; null for a null or empty label.
     */
    public MibNode getMibNodeByName(String moduleLabel) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibNodeByName(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcMibNode mibnode = null;
	if(moduleLabel != null && !moduleLabel.equals("")) {
	try {
	    queryString =new StringBuffer( "SELECT OID , MACROTYPE FROM ").append(tableName).append("NODETABLE WHERE NODENAME='").append(escapeSql(moduleLabel)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		mibnode = new JdbcMibNode(moduleName,moduleLabel,rs.getString("OID"),rs.getString("MACROTYPE"),jMibOps);
		break;
	    }
	    if(mibnode == null) {
		// A standard name that is absent from the table still yields a node, typed "OID", with the
		// OID held in the map.
		if(jMibOps.stdNodeOID.containsKey(moduleLabel)) {
		    mibnode = new JdbcMibNode(moduleName,moduleLabel,(String)jMibOps.stdNodeOID.get(moduleLabel),"OID",jMibOps);
		}
	    }
	}catch(SQLException expp){
	    expp.printStackTrace();
	}
	}
	if (performance) {
	    MibOperations.performanceLogging("getMibNodeByName(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(mibnode != null ) { text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("root Node")).append(" : ").append(mibnode).toString();
	    }
	    MibOperations.debugLogging("getMibNodeByName(String)", "MibModule", text);
	}
	return mibnode;
    }

    /**
     * Looks up a node by name restricted to macro type NT and returns it as a plain JdbcMibNode;
     * null for a null or empty label or no match.
     */
    public MibNode getMibNotification(String notificationLabel)
    {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibNotification(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}


	JdbcMibNode mibnode = null;
	if(notificationLabel != null && !notificationLabel.equals("")) {
	try {
	    queryString = new StringBuffer("SELECT OID FROM ").append(tableName).append("NODETABLE WHERE NODENAME='").append(escapeSql(notificationLabel)).append("' AND MACROTYPE='NT'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while( rs.next() ) {
		mibnode = new JdbcMibNode(moduleName,notificationLabel,rs.getString("OID"),"NT",jMibOps);
		break;
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	}
	if (performance) {
	    MibOperations.performanceLogging("getMibNotification(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( mibnode != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("root Node")).append(" : ").append(mibnode).toString();
	    }
	    MibOperations.debugLogging("getMibNotification(String)", "MibModule", text);
	}
	return mibnode;
    }

    /**
     * The parameter is matched against MODULETCNAME, so it names a TC, not a module; the result's
     * owner is this.moduleName.
     */
    public MibTC getMibTC(String moduleName) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibTC(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcMibTC jdt = null;
	if(moduleName != null && !moduleName.equals("")) {
	try {
	    queryString = new StringBuffer("SELECT MODULETCNAME FROM ").append(tableName).append("TCTABLE WHERE MODULETCNAME='").append(escapeSql(moduleName)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while( rs.next() ) {
		jdt = new JdbcMibTC(this.moduleName,moduleName,jMibOps);
		break;
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	}

	if (performance) {
	    MibOperations.performanceLogging("getMibTC(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( jdt != null){text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Mib TC")).append(" : ").append(jdt).toString();
	    }
	    MibOperations.debugLogging("getMibTC(String)", "MibModule", text);
	}
	return jdt;
    }

    /**
     * Confirms the trap name exists in the trap table before building a JdbcMibTrap for it. There
     * is no empty check, and StringBuffer appends a null label as the text null.
     */
    public MibTrap getMibTrap(String trapLabel)
    {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibTrap(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcMibTrap JdbcTrap = null;
	String name = this.moduleName;
	try{
	    queryString = new StringBuffer("SELECT MODULETRAPNAME FROM ").append(tableName).append("TRAPTABLE WHERE MODULETRAPNAME = '").append(escapeSql(trapLabel)).append("'" ).toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()){
		JdbcTrap = new JdbcMibTrap(name,trapLabel,jMibOps);
		break;
	    }
	}catch(SQLException sqlexp){
	    sqlexp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getMibTrap(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( JdbcTrap != null) {
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append("MibTrap").append(" : ").append(JdbcTrap).toString();
	    }
	    MibOperations.debugLogging("getMibTrap(String)","MibModule", text);
	}
	return JdbcTrap;
    }

    /**
     * Decides the module's SMI version from the first row of the node table. A TC row defers to
     * the first TCTABLE row's STAT column; a row with one of the listed macro types gives true;
     * anything else, or no rows, gives false.
     */
    public boolean getMibVersion() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibVersion()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	boolean mibVersion = false;
	try {
	    queryString = new StringBuffer("SELECT MACROTYPE FROM ").append(tableName).append("NODETABLE ").toString();
	    // Only the first row's macro type is examined, and with no ORDER BY that row is whichever
	    // the database returns first.
	    rs = jMibOps.executeQuery(queryString);
	    String temp = null;
	    String macroType = null;

	    while(rs.next()) {
		temp = rs.getString("MACROTYPE");
		macroType = temp;
		break;
	    }
	    if(macroType != null) {
		if(macroType.equals("TC")) {
		    queryString = new StringBuffer("SELECT STAT FROM ").append(tableName).append("TCTABLE").toString();
		    rs = jMibOps.executeQuery(queryString);
		    while(rs.next()) {
			// STAT holding the text "null" counts as the older version; any other value sets true.
			if( !(rs.getString("STAT").equals("null") )) {  mibVersion = true;   }
			break;
		    }

		} else if(macroType.equals("MC") || macroType.equals("AC") || macroType.equals("OG") || macroType.equals("MODIDTY") || macroType.equals("OIDTY") || macroType.equals("MC") || macroType.equals("NG") || macroType.equals("NT")){
		    mibVersion = true;
		}
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}

	if (performance) {
	    MibOperations.performanceLogging("getMibVersion()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    MibOperations.debugLogging("getMibVersion()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("mib version")).append(" : ").append(mibVersion).toString());
	}
	return mibVersion;
    }

    /**
     * Exact-match lookup of a numbered OID in this module only; null for null or empty input, no
     * match or a failed query.
     */
    MibNode getMibnode(String numberedOID) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getMibnode(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcMibNode mibnode = null;
	if(numberedOID != null && !numberedOID.equals("")) {
	try {
	    queryString = new StringBuffer("SELECT NODENAME , MACROTYPE  FROM ").append(tableName).append("NODETABLE WHERE OID='").append(escapeSql(numberedOID)).append("'" ).toString();
	    rs = jMibOps.executeQuery(queryString);

	    while(rs.next())
	    {
		mibnode = new JdbcMibNode(moduleName,rs.getString("NODENAME"),numberedOID,rs.getString("MACROTYPE"),jMibOps);
		break;
	    }

	    if( numberedOID != null ) {
		// A standard node from stdNode takes precedence: even when the table returned a row, the
		// result is replaced by a node typed "OID" whose name comes from the map.
		if(jMibOps.stdNode.containsKey(numberedOID))
		{
		    String str = (String)jMibOps.stdNode.get(numberedOID);
		    mibnode = new JdbcMibNode(moduleName,str,numberedOID,"OID",jMibOps);
		}
	    }
	}catch(SQLException e){
	    e.printStackTrace();
	}
	}

	if (performance) {
	    MibOperations.performanceLogging("getMibnode(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( mibnode != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("root Node")).append(" : ").append(mibnode).toString();
	    }
	    MibOperations.debugLogging("getMibnode(String)", "MibModule", text );
	}
	return mibnode;
    }

    /**
     * The parameter is the compliance name matched against NODENAME among MC rows; the result
     * carries the stored OID and its numbered form, or null.
     */
    public ModuleCompliance getModuleCompliance(String moduleName) {
	ModuleCompliance mc = null;
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	queryString =  new StringBuffer("SELECT OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='MC' AND NODENAME='").append(escapeSql(moduleName)).append("'" ).toString();

	try {
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		oidString = rs.getString("OID");
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{numberedOID = mibnode.getOIDString();
		}
		mc = new JdbcModuleCompliance(moduleName,oidString,numberedOID,jMibOps,tableName);
		break;
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	return mc;
    }

    /**
     * Returns the first MODIDTY row as a plain JdbcMibNode typed MODIDTY, unlike
     * getMibModuleIdentity, which builds a JdbcModuleIdentity.
     */
    public MibNode getModuleIdentity() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getModuleIdentity()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcMibNode mibnode = null;
	try {
	    queryString = new StringBuffer("SELECT NODENAME,OID FROM ").append(tableName).append("NODETABLE WHERE MACROTYPE='MODIDTY'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next()) {
		String oid = rs.getString("OID");
		mibnode = new JdbcMibNode(moduleName,rs.getString("NODENAME"),oid,"MODIDTY",jMibOps);
		break;
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getModuleIdentity()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(mibnode != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Module Identity")).append(" : ").append(mibnode).toString();
	    }
	    MibOperations.debugLogging("getModuleIdentity()", "MibModule", text );
	}
	return mibnode;
    }

    public String getName(){
	return moduleName;
    }

    /**
     * Returns the node for the array's OID or, failing that, its closest ancestor found in this
     * module or its dependents.
     */
    public MibNode getNearestNode(int[] integerPathArr) {
	return getnearestnode(new SnmpOID(integerPathArr));
    }

    /**
     * Looks up a name in the node table of the given module, not necessarily this one; the local
     * tableName is that module's prefix.
     */
    String getNodeName(String moduleName,String oidString) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getNodeName(String, String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	String nodeName = null;
	try{
	    String tableName = jMibOps.getTableName(moduleName);
	    String query = new StringBuffer("SELECT NODENAME FROM ").append(tableName).append("NODETABLE WHERE OID='").append(escapeSql(oidString)).append("'").toString();
	    rs = jMibOps.executeQuery(query);
	    // Only the first matching row is read; null when none match or the query fails.
	    if(rs.next())
	    {
		nodeName = rs.getString("NODENAME");
	    }
	}catch(SQLException exp)
	{
	    exp.printStackTrace();
	}
	if (performance) {
	    MibOperations.performanceLogging("getNodeName(String, String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( nodeName != null) { text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Node name")).append(" : ").append(nodeName).toString();
	    }
	    MibOperations.debugLogging("getNodeName(String, String)", "MibModule", text );
	}
	return nodeName;
    }

    /**
     * Finds an NG row by name and wraps it with both OID forms; null for a null or empty label or
     * no match.
     */
    public NotificationGroup getNotificationGroup(String notificationGroupLabel) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getNotificationGroup(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcNotificationGroup jngp = null;
	if(notificationGroupLabel != null && !notificationGroupLabel.equals("")) {
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try {
	    queryString =  new StringBuffer("SELECT OID FROM ").append(tableName).append("NODETABLE WHERE NODENAME='").append(escapeSql(notificationGroupLabel)).append("' AND MACROTYPE='NG'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while( rs.next() ) {

		oidString = rs.getString("OID");
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{numberedOID = mibnode.getOIDString();
		}
		jngp = new JdbcNotificationGroup(moduleName,notificationGroupLabel,oidString,numberedOID,jMibOps);
		break;
	    }
	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	}
	if (performance) {
	    MibOperations.performanceLogging("getNotificationGroup(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( jngp != null ) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Notification Group")).append(" : ").append(jngp).toString();
	    }
	    MibOperations.debugLogging("getNotificationGroup(String)", "MibModule", text);
	}
	return jngp;
    }

    /**
     * Finds an NT row by name and wraps it as a JdbcNotificationType with both OID forms; null for
     * a null or empty label or no match.
     */
    public NotificationType getNotificationType(String notificationTypeLabel) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getNotificationType(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcNotificationType jntp = null;
	if(notificationTypeLabel != null && !notificationTypeLabel.equals("")) {
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try{
	    queryString =  new StringBuffer("SELECT OID FROM ").append(tableName).append("NODETABLE WHERE NODENAME='").append(escapeSql(notificationTypeLabel)).append("' AND MACROTYPE='NT'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    while( rs.next())
	    {
		oidString = rs.getString("OID");
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{
		numberedOID = mibnode.getOIDString();}
		jntp = new JdbcNotificationType(moduleName,notificationTypeLabel,oidString,numberedOID,jMibOps);
		break;
	    }
	}catch(SQLException expp)
	{
	    expp.printStackTrace();
	}
	}
	if (performance) {
	    MibOperations.performanceLogging("getNotificationType(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( jntp != null ) {
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Notification Type")).append(" : ").append(jntp).toString();
	    }
	    MibOperations.debugLogging("getNotificationType(String)", "MibModule", text);
	}
	return jntp;
    }

    /**
     * Finds an OG row by name and wraps it as a JdbcObjectGroup with both OID forms; null for a
     * null or empty label or no match.
     */
    public ObjectGroup getObjectGroup(String objectGroupLabel){
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getObjectGroup(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	JdbcObjectGroup jogp = null;
	if(objectGroupLabel != null && !objectGroupLabel.equals("")) {
	String oidString = "";
	String numberedOID = "";
	MibNode mibnode = null;
	try{
	    queryString =  new StringBuffer("SELECT OID FROM ").append(tableName).append("NODETABLE WHERE NODENAME='").append(escapeSql(objectGroupLabel)).append("' AND MACROTYPE='OG'" ).toString();
	    rs = jMibOps.executeQuery(queryString);
	    while(rs.next())
	    {

		oidString = rs.getString("OID");
		mibnode = getMibNode(oidString);
		if(mibnode != null)
		{numberedOID = mibnode.getOIDString();
		}
		jogp = new JdbcObjectGroup(moduleName,objectGroupLabel,oidString,numberedOID,jMibOps);
		break;
	    }
	}catch(SQLException expp)
	{
	    expp.printStackTrace();
	}
	}
	if (performance) {
	    MibOperations.performanceLogging("getObjectGroup(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( jogp != null) {
		text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("object group")).append(" : ").append(jogp).toString();
	    }
	    MibOperations.debugLogging("getObjectGroup(String)","MibModule", text);
	}
	return jogp;
    }

     /**
      * Returns the single root when getRootNodes leaves exactly one, and null for zero or several.
      */
     public MibNode getRootNode()
    {
	Vector rootNodes = getRootNodes();
	if(rootNodes.size() == 1 )
	    return (MibNode)rootNodes.elementAt(0);
	else
	    return null;
    }

    /**
     * Collapses a list of nodes to the common ancestors of neighbouring pairs. For [A, B, C] whose
     * pairs both share ancestor P the result is [P]; an empty list comes back empty.
     */
    Vector getRootNodeVect(Vector vect)
    {
	if(vect.size() == 1 )
	    return vect;
	Vector retVect = new Vector();
	// Only adjacent pairs are compared, so the result depends on the list order.
	for( int i = 0; i < vect.size()-1 ; i++ ) {
	    MibNode rootNode = ((MibNode)vect.elementAt(i)).getCommonAncestorWith((MibNode)vect.elementAt(i+1));
	    // If any pair has no common ancestor, the input list is returned unchanged rather than a
	    // partial result.
	    if(rootNode == null) {
		return vect;
	    }
	    if(!retVect.contains(rootNode))
		retVect.addElement(rootNode);
	}
	return retVect;
    }

    /**
     * Reads the module's root node names from MODULETABLE, resolves them, drops any that sit under
     * another root, then reduces the rest with getRootNodeVect.
     */
    public Vector getRootNodes() {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("getRootNodes()", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).toString());
	}

	Vector vect = new Vector();
	try {
	    queryString = new StringBuffer("SELECT OTHERROOTNODES FROM MODULETABLE WHERE MODULENAME ='").append(escapeSql(moduleName)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		vect = new Vector();
		// Names in OTHERROOTNODES are separated by "|" or spaces.
		StringTokenizer st = new StringTokenizer(rs.getString("OTHERROOTNODES"),"| ");
		while(st.hasMoreTokens()) {
		    String s = st.nextToken();
		    // A "null" token ends processing at once, returning only the nodes gathered so far and
		    // skipping the pruning and ancestor steps below.
		    if(s.equals("null")) return vect;
		    JdbcMibNode node = (JdbcMibNode)new JdbcMibNode().getAugmentNode(moduleName,s,jMibOps);
		    if (node != null)
		    { node.setMibModuleName(moduleName);}
		    // Only resolved nodes are added. The loop below calls getNumberedOIDString on every
		    // element.
		    if (node != null)
		    vect.addElement(node);
		}
	    }

	}catch(SQLException expp) {
	    expp.printStackTrace();
	}
	Vector v = new Vector();
	String childOid = "";
	int size = vect.size();
	String[] rootNodesOID = new String[size];

	// Numbered OIDs are computed once, up front, so the nested comparison below does not repeat
	// the lookups.
	for(int k= 0;k < size; k++)
	{
	    childOid =((MibNode)vect.elementAt(k)).getNumberedOIDString();
	    rootNodesOID[k] = childOid;
	}
	// Removals go into a copy so that vect and rootNodesOID keep matching indexes during the
	// comparison.
	v = (Vector)vect.clone();
	for(int count = 0; count < size-1; count++)
	{
	    for(int k=count+1; k<vect.size(); k++)
	    {
		// The shorter OID is treated as the ancestor: with ".1.3.6.1.2.1.1" and
		// ".1.3.6.1.2.1.1.5", the longer one starts with the shorter and is removed.
		if(rootNodesOID[count].length() < rootNodesOID[k].length())
		{
		    if(rootNodesOID[k].startsWith(rootNodesOID[count]))
		    {
			v.removeElement((MibNode)vect.elementAt(k));
		    }
		}else{
		    // For equal or greater length, the earlier entry is removed if it starts with the
		    // later one, which includes two identical OIDs.
		    if(rootNodesOID[count].startsWith(rootNodesOID[k]))
		    {
			v.removeElement((MibNode)vect.elementAt(count));
		    }
		}
	    }
	}

	if (performance) {
	    MibOperations.performanceLogging("getRootNodes()", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( v != null) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("root Node")).append(" : ").append(v).toString();
	    }
	    MibOperations.debugLogging("getRootNodes()", "MibModule", text );
	}
        // The remaining roots are reduced to shared ancestors before being returned.
        v = getRootNodeVect(v);
	return v;
    }

    /**
     * Builds an SnmpOID from a numbered or labelled OID. An all-numeric string is passed straight
     * to SnmpOID; otherwise the node is resolved, its sub-ids are range checked and the instance
     * is appended. Null for empty input or an unknown label.
     */
    public SnmpOID getSnmpOID(String label ) {
      	if( label == null  || label.equals("")) return null;
	StringTokenizer st = new StringTokenizer(label,".");
	String oid = "";
	boolean non_num = false;
	// Every token is parsed; one non-numeric token is enough to take the label path.
	while( st.hasMoreTokens() ){
	    try {
		Long.parseLong(st.nextToken());
	    } catch ( NumberFormatException exp) {
		non_num = true;
	    }
	}
	if( non_num == false ) {
	    return new SnmpOID(label);
	} else {
	    MibNode mibnode = getMibNode(label);
	    if(mibnode != null)
	    {
		long TEST = 0;
		int ind = 0;
		oid = mibnode.getNumberedOIDString();
		st = new StringTokenizer(oid,".");
		int[] temp = new int[st.countTokens()];
		String outofrange = "";
		while(st.hasMoreTokens()) {
		    try{
			TEST = Long.parseLong(st.nextToken());
			// Sub-ids above 4294967295, the largest unsigned 32-bit value, are logged and make the
			// method return null.
			if(TEST > 4294967295L )
			{
			    outofrange = new StringBuffer().append(SnmpUtils.getString("subID value should be less than 4294967295:")).append(" ").append(label).toString();
			    MibOperations.printLogMessage(outofrange,2);
			    return null;
			}
			else
			    {
				// The mask keeps the low 32 bits, so values above the int range are stored as
				// their two's-complement int form.
				temp[ind++]=(int)(0xffffffffL&TEST);
			    }
		    }catch(NumberFormatException NFexp)
		    {
			String text = new StringBuffer().append(SnmpUtils.getString("Invalid OID format:")).append(" ").append(label).toString();
			MibOperations.printLogMessage(text,2);
			return null;
		    }
		}
		// getInstance supplies the trailing sub-ids of the label beyond the node, so "sysDescr.0"
		// yields the node's numbered OID followed by ".0".
		String instance = getInstance(label,oid);
		oid += instance;
		return new SnmpOID(oid);
	    }
	}
	return null;
    }

    /**
     * Walks back from the end of a numbered OID, moving sub-ids into the instance until the
     * remaining prefix names a node in this module. For ".1.3.6.1.2.1.1.1.0" the first step tries
     * ".1.3.6.1.2.1.1.1" with instance ".0"; null if no prefix matches.
     */
    String getinstance(String oid){
	StringTokenizer st = new StringTokenizer(oid,".");
	String previousOid = oid;
	String instance = "";
	String childStr = "";
	int id = 0;
	int tokenCount = st.countTokens();
	// Runs at most tokenCount-1 times, so the first sub-id is never removed on its own.
	for(int i = tokenCount-1; i > 0; i--) {
	    id = previousOid.lastIndexOf(".");
	    childStr = previousOid.substring(id+1,previousOid.length());
	    instance = "." + childStr + instance;
	    previousOid = previousOid.substring(0,id);
	    MibNode mibnodetemp = getMibnode(previousOid);
	    if( mibnodetemp != null)
	    {
		return instance;
	    }
	}
	return null;
    }

    /**
     * Returns the node for the OID or its nearest ancestor found in this module or its dependents,
     * trimming one sub-id per step; null for null input or when nothing matches.
     */
    MibNode getnearestnode(SnmpOID soid) {
	if( soid == null) { return null; }
	MibNode nearestNode = null;
	MibNode tempnode = getMibnode(soid.toString());
	if(tempnode == null)
	{
	    nearestNode = null;
	    String oidStr = soid.toString();
	    int dotIndex = oidStr.lastIndexOf(".");
	    // The trimming stops once the last dot is at index 0 or 1, as for ".1" or "1.3", and the
	    // result stays null.
	    if(dotIndex > 1 )
	    {
		oidStr = oidStr.substring(0,dotIndex);
		tempnode = getMibnode(oidStr);
		if(tempnode == null)
		{
		    // The trimmed OID is tried in each dependent module before trimming further.
		    Vector vect = jMibOps.getDependentFileNames(moduleName);
		    for(int i= 0; i< vect.size();i++)
		    {
			String dependfilename = (String)vect.elementAt(i);
			JdbcMibModule mibmodule = new JdbcMibModule(dependfilename,jMibOps);
			nearestNode = mibmodule.getMibnode(oidStr);
			if(nearestNode != null)
			{
			    break;
			}
		    }
		    if(nearestNode == null)
		    {
			// Recursing repeats the exact check on the trimmed OID in this module and then trims
			// one more sub-id.
			nearestNode = getnearestnode(new SnmpOID(oidStr));
		    }
		}else {
		    nearestNode = tempnode;
		}
	    }
	}else{
	    nearestNode = tempnode;
	}
	return nearestNode;
    }

    /**
     * Only the first character is tested; callers check for null and empty first, since charAt(0)
     * needs at least one character.
     */
    boolean isDigit(String oidString) {
	if( Character.isDigit(oidString.charAt(0))) {
	    return true;
	}
	return false;
    }

    public String toString() {
	return moduleName;
    }

    /**
     * Turns a numbered or mixed OID into dotted names plus any numeric instance; null when the
     * input is null, empty or does not resolve to a node.
     */
    public String translateToNames( String oidString) {
        boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("translateToNames(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).append(" ").append(SnmpUtils.getString("input oid")).append(" : ").append(oidString).toString());
	}

	String translatedOID = null;
	if( oidString != null && !oidString.equals("")) {
	// The same standard-prefix rule as getMibNode(String) applies, so "1.1.0" is read as
	// ".1.3.6.1.2.1.1.1.0".
	if( !oidString.startsWith(".")
	    && !oidString.startsWith("1.3.6.1.2.1")
	    && isDigit(oidString) ) { oidString =  ".1.3.6.1.2.1."+ oidString;
	}

	String oidInstance = null;
	String numberedOID = null;
	String alphaOID = "";
	String nodeName = "";
	String temp = "";

	MibNode mibnode =  getMibNode(oidString);

	if(mibnode != null) {
	    numberedOID = mibnode.getNumberedOIDString();
	    // The instance is the part of the input beyond the resolved node, for example ".0".
	    oidInstance = getInstance(oidString,numberedOID);
	    temp = numberedOID;
	    int subID = new StringTokenizer(temp,".").countTokens();
	    // Goes up the numbered OID one sub-id at a time, naming each prefix: 8 sub-ids produce 8
	    // names, from the node itself up to the first arc.
	    for( int count=0; count < subID; count++ ) {
		nodeName = getNodeName(moduleName,temp);
		if(nodeName == null) {
		    // A prefix not found in this module is looked up in the standard node map, then in
		    // each dependent module's node table.
		    nodeName = (String)jMibOps.stdNode.get(temp);
		    if( nodeName == null ) {
			Vector dependents = jMibOps.getDependentFileNames(moduleName);
			int size = dependents.size();
			for( int index= 0; index < size; index++ ) {

			    nodeName = getNodeName((String)dependents.elementAt(index),temp);
			    if(nodeName != null) {
				break;
			    }
			}
		    }
		}
		// Names are prepended, so after the walk alphaOID reads from root to leaf.
		alphaOID = "."+ nodeName + alphaOID;
		temp = temp.substring(0,temp.lastIndexOf("."));
	    }
	    translatedOID = alphaOID + oidInstance;
	}
	}
	if (performance) { MibOperations.performanceLogging("translateToNames(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if(  name != null ) {text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("translateToNames")).append(" : ").append(name).toString();
	    }
	    MibOperations.debugLogging("translateToNames(String)", "MibModule", text);
	}
	return translatedOID;
    }

    /**
     * Returns the node's numbered OID plus the input's trailing instance, so "sysDescr.0" gives
     * the numbered OID of sysDescr followed by ".0"; null when the input is null, empty or
     * unresolved.
     */
    public String translateToNumbers(String oidString) {
	boolean performance = MibOperations.isPerformanceLog(1);
        boolean debug = MibOperations.isDebugLog(1);
        long x = 0;
        if (performance) {
	    x = System.currentTimeMillis();
	}
	if(debug)
	{
	    MibOperations.debugLogging("translateToNumbers(String)", "MibModule", new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append( getName()).append(" ").append(SnmpUtils.getString("input oid")).append(" : ").append(oidString).toString());
	}

	String numberedOID = null;
	if( oidString != null && !oidString.equals("")) {
	if( !oidString.startsWith(".")
	    && !oidString.startsWith("1.3.6.1.2.1")
	    && isDigit(oidString) )
        { oidString =  ".1.3.6.1.2.1."+ oidString;
        }
	MibNode mibnode = getMibNode(oidString);
	if( mibnode != null ) {
	    String temp = mibnode.getNumberedOIDString();
	    // A resolved input returns directly from here.
	    return temp + getInstance(oidString,temp);
	}
	}
	if (performance) {
	    MibOperations.performanceLogging("translateToNumbers(String)", "MibModule", (System.currentTimeMillis() - x));
	}
	if( debug ) {
	    String text = null;
	    if( numberedOID != null) { text = new StringBuffer(SnmpUtils.getString("MibModule")).append(" : ").append(getName()).append(" ").append(SnmpUtils.getString("Numbered oid")).append(" : ").append(numberedOID).toString();
	    }
	    MibOperations.debugLogging("translateToNumbers(String)", "MibModule", text);
	}
	return numberedOID;
    }
}
