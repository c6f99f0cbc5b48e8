/*
 * Reads one trap definition from the TRAPTABLE row chosen by MODULETRAPNAME, using the table
 * prefix that jMibOps gives for the module. Each getter runs its query on every call and keeps no
 * result. getEnterprise resolves the enterprise name to a numbered OID through a fresh
 * JdbcMibModule. toTagString builds a TRAP-TYPE style text from getVariables, getEnterpriseString
 * and getValue, which costs three queries. A missing row gives "", -1 or an empty vector, and a
 * SQLException is printed rather than thrown.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcMibTrap extends MibTrap implements Serializable {
    
    String moduleName=null;
    String name=null;
    String enterprise=null;
    String description=null;
    String reference=null;
    Vector variables=null;
    int value;
    String queryString=null;
    ResultSet rs=null;
    String tableName="";
    JdbcMibOperations jMibOps=null;
    
    /**
     * Leaves jMibOps null and tableName "", so every field that the query getters use has to be
     * set some other way.
     */
    public JdbcMibTrap() {
	
	super();
    }
    
    JdbcMibTrap(String module, String name, JdbcMibOperations mibOperations) {
	super();
	
	this.jMibOps=mibOperations;
	moduleName = module;
	this.name = name;
	tableName = this.jMibOps.getTableName(moduleName);
	
    }
    public String getDescription() {	
	
	// This local hides the description field, and the field is left unchanged.
	String description = "";

	 boolean logDebug = MibOperations.isPerformanceLog(1);
	 boolean logPerform = MibOperations.isDebugLog(1);
	 long startTime = 0;
	if(logDebug) {
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getDescription()","MibTrap",new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName()).toString());
	}
	try {
	    queryString = new StringBuffer("SELECT DESCR FROM ").
		                                    append(tableName).append("TRAPTABLE WHERE MODULETRAPNAME='").
		                                    append(quote(name)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1 = rs.getString("DESCR");
		// The character mapping runs only for values that are not the text "null", as in
		// JdbcMibTC.
		if(s1 != null && !s1.equals("null")){
		    s1 = s1.replace((char)150,'#');
		    s1 = s1.replace((char)200,'\'');
		    description = s1;
		}
	    }
	}
	catch(SQLException ex){
	        ex.printStackTrace();
	}
	  if(logDebug){
	    MibOperations.performanceLogging("getDescription()","MibTrap",(System.currentTimeMillis() - startTime));
	    }
	    if(logPerform){
	    String msg = null;
	    // This is a reference comparison, so the message is built only when description was
	    // reassigned from the row.
	    if(description != ""){
		msg  = new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("Display Hint is")).append(" : ").append(description).toString();
	    }
	    MibOperations.debugLogging("getDescription()","MibTrap",msg);
	}
	return description;
    }
    
     public SnmpOID getEnterprise() {
	
	// Takes two lookups: getEnterpriseString reads the trap row, then the module is searched for a
	// node with that name, and its numbered OID string is parsed into an SnmpOID.
	return new SnmpOID(
			   new JdbcMibModule(moduleName,jMibOps).getMibNodeByName(getEnterpriseString()).getNumberedOIDString());
    }
    public String getEnterpriseString() {

	String string = "";
	
	// Priting logging information for debugging purpose.
	boolean logDebug =  MibOperations.isPerformanceLog(1);
	boolean logPerform = MibOperations.isDebugLog(1);
	long startTime = 0;
	if(logDebug) {
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getEnterpriseString()","MibTrap",
				       new StringBuffer(SnmpUtils.getString("MibTrap"))
				       .append(" : ").append(this.getName()).toString());
	    
	}
	try {
	    queryString = new StringBuffer("SELECT ENTERPRISES FROM ")
		.append(tableName)
		.append("TRAPTABLE WHERE MODULETRAPNAME = '")
		.append(quote(name))
		.append("'")
		.toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		// The value is returned just as read, so a SQL NULL gives null, and the text "null" is not
		// mapped to "" as the other getters do.
		string = rs.getString("ENTERPRISES");
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
         if(logDebug){
	    MibOperations.performanceLogging("getEnterpriseString()","MibTrap",(System.currentTimeMillis() - startTime));
	}
	if(logPerform){
	    String msg = null;
	    // A value read from the row counts as different from the initial "" even when it is empty,
	    // so the message is then built.
	    if(string != ""){
		msg = new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("Enterprise string"))
		    .append(" : ").append(string)
		    .toString();
	    }
	    MibOperations.debugLogging("getEnterpriseString()","MibTrap",msg);
	}
	return string;
    }

    public String getModuleName() {
		
	// For example, a module stored as IF_MIB is reported as IF-MIB.
	return moduleName.replace('_','-');
    }
    
    public String getName() {
	
	return name;
    }

    public String getReference() {
			
	String string = "";	
	
	// Priting logging information for debugging purpose.
	 boolean logDebug = MibOperations.isPerformanceLog(1);
	 boolean logPerform = MibOperations.isDebugLog(1);
	 long startTime = 0;
	if(logDebug) {
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getReference()","MibTrap",new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName()).toString());
	}
	try {
	    queryString = new StringBuffer("SELECT REF FROM ").
		                                    append(tableName).append("TRAPTABLE WHERE MODULETRAPNAME='").
		                                    append(quote(name)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1 = rs.getString("REF");
		// Both a SQL NULL and the text "null" leave the result as "".
		if(s1 != null) {
		    if(!s1.equals("null")){
		    string = s1; 
		    }
	        }
	    }
	}
	catch(SQLException ex){
	  ex.printStackTrace();
	}
	if(logDebug){
	    MibOperations.performanceLogging("getReference()","MibTrap",(System.currentTimeMillis() - startTime));
	}
	if(logPerform){
	    String msg = null;
	    if(string != ""){
		msg = new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("Reference")).append(" : ").append(string).toString();
	    }
	    MibOperations.debugLogging("getReference()","MibTrap",msg);
	}
	return string;
    }
    
     public int getValue() {
	
	// -1 stands for no row or a failed query, and the debug message is skipped when value is still
	// -1.
	int value = -1;

	// Priting logging information for debugging purpose.
	 boolean logDebug = MibOperations.isPerformanceLog(1);
	 boolean logPerform = MibOperations.isDebugLog(1);
	 long startTime = 0;
	if(logDebug) {
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getValue()","MibTrap",new StringBuffer(SnmpUtils.getString("MibTrap"))
				       .append(" : ").append(this.getName())
				       .toString());
	}
	try {
	    queryString = new StringBuffer("SELECT TRAPTYPE").append(" FROM ")
		                                    .append(tableName).append("TRAPTABLE WHERE MODULETRAPNAME='")
		                                    .append(quote(name)).append("'").toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1 = rs.getString("TRAPTYPE");
		// A non-numeric or NULL TRAPTYPE makes parseInt throw NumberFormatException, which the
		// SQLException handler does not catch.
		value  = Integer.parseInt(s1);
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
	if(logDebug){
	    MibOperations.performanceLogging("getValue()","MibTrap", (System.currentTimeMillis() - startTime));
	}
	if(logPerform){
	    String msg = null;
		if(value != -1){
		msg = new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("Value")).append(" : ").append(value).toString();
	    }
	    MibOperations.debugLogging("getValue()","MibTrap",msg);
        }

	return value; 
    }
    
     public Vector getVariables() {
	
	Vector vec = new Vector();
	
	// Priting logging information for debugging purpose.
         boolean logDebug =  MibOperations.isPerformanceLog(1);
	 boolean logPerform = MibOperations.isDebugLog(1);
	 long startTime = 0;
	if(logDebug) {
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getVariables()","MibTrap",new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName()).toString());
	}
	try {
	    queryString = new StringBuffer("SELECT VARIABLES").append(" FROM ")
		.append(tableName).append("TRAPTABLE WHERE")
		.append(" MODULETRAPNAME").append(" ='").append(quote(name)).append("'")
		.toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		
		String s =  rs.getString("VARIABLES");
		// Each of '[', ',', ' ' and ']' is a delimiter, so "[ifIndex, ifDescr]" yields ifIndex and
		// ifDescr. A SQL NULL is read as an empty string.
		StringTokenizer st = new StringTokenizer(s == null ? "" : s,"[, ]");
		  int num = st.countTokens();
	         // With no tokens the method returns at once and skips timing and debug logging. With
	         // no row it falls through and logs an empty vector.
	         if ( num != 0 )
		 {
	             for(int i=0;i<num;i++) {
	             	vec.addElement(st.nextToken());
	             }
		  }
		 else
		    return vec;
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
	if(logDebug){
	    MibOperations.performanceLogging("getVariables()","MibTrap",(System.currentTimeMillis() - startTime));
	}
	if(logPerform){
	    String msg = null;
	    // vec is assigned once and never reassigned to null, so a message is always built.
	    if(vec != null){
		msg = new StringBuffer(SnmpUtils.getString("MibTrap")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("variables")).append(" : ").append(vec).toString();
	    }
	    MibOperations.debugLogging("getVariables()","MibTrap",msg);
	}    
	return vec;
    }   
    
	public String toString() {
	return name;	
    }

    /**
     * Doubles each single quote so the name stays inside the quoted SQL literal.
     */
    private static String quote(String value) {
	return value == null ? null : value.replace("'", "''");
    }
    
     public String toTagString() {
	
	StringBuffer sb = new StringBuffer();
	// Vector.toString gives "[a, b]". Stripping the brackets and wrapping gives "{ a, b}", and an
	// empty vector gives "{ }".
	String vars = this.getVariables().toString();
	vars = vars.substring(1,vars.length()-1);
	vars = new StringBuffer("{ ").append(vars).append("}").toString();
	// The labels come from SnmpUtils.getString. After the name and the TRAP-TYPE label, the
	// ENTERPRISE, VARIABLES and ::= parts each start on a new tab-indented line; for example, trap
	// type 6 ends the text with "::=", a tab and 6.
	return new StringBuffer().append(name).append(" ").
	                                             append(SnmpUtils.getString("TRAP-TYPE")).append("\n\t").
	                                             append(SnmpUtils.getString("ENTERPRISE")).append("\t")
	    .append(this.getEnterpriseString()).append("\n\t")
	    .append(SnmpUtils.getString("VARIABLES")).append("\t")
	    .append(vars).append("\n\t")
	    .append("::=\t")
	    .append(this.getValue()).toString();
	    }

   
}
