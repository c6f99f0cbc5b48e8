/*
 * Reads the attributes of one textual convention from the TCTABLE row chosen by MODULETCNAME,
 * using the table prefix that jMibOps gives for the module. Each getter runs its own query on
 * every call and caches nothing. It returns "" when there is no row or the value is missing, and a
 * SQLException is printed rather than thrown. The hint, reference, status and description getters
 * share one shape: optional timing and debug messages placed around the query. getSyntax and
 * getType hand off to a JdbcLeafSyntax built from the same module, name and operations object.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.utils.SnmpUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

class JdbcMibTC extends MibTC implements Serializable,Cloneable {
    
    String moduleName=null;
    String name=null;
    String queryString=null;
    ResultSet rs=null;
    String tableName="";
    JdbcMibOperations jMibOps=null;
    
    /**
     * Leaves every field at its default, so tableName stays "" and jMibOps stays null.
     */
    JdbcMibTC() {
	
    }
    
    JdbcMibTC(String moduleName, String name, JdbcMibOperations mibOperations) {
	
	this.moduleName = moduleName;
	this.name = name;
	this.jMibOps=mibOperations;
	tableName = this.jMibOps.getTableName(moduleName);
	
    }
    
    /**
     * Builds a fresh object from the three constructor values instead of copying fields, so
     * queryString and rs start empty and tableName is looked up again.
     */
    public Object clone() throws CloneNotSupportedException {
	return new JdbcMibTC(moduleName, name, jMibOps);
    }

    public String getDisplayHint() {
        String displayHint = "";

	// The flag read from isPerformanceLog gates the timing below, and the one read from isDebugLog
	// gates the debug messages.
	boolean logDebug =  MibOperations.isPerformanceLog(1);
	boolean logPerform = MibOperations.isDebugLog(1);
	        
	long startTime = 0;
	if(logDebug)  { 
	    startTime =  System.currentTimeMillis(); 
	}
        if(logPerform){
	    MibOperations.debugLogging("getDisplayHint()","MibTC",new StringBuffer(SnmpUtils.getString("MibTC")).append(" : ").append(this.getName()).toString());
	}

	try {
	    queryString=new StringBuffer("SELECT DISPHINT FROM ")
		.append(tableName)
		.append("TCTABLE WHERE MODULETCNAME='")
		.append(quote(name))
		.append("'")
		.toString();
	    rs=jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1=rs.getString("DISPHINT");
		// The text "null" stands for a missing value. A real SQL NULL is treated the same way.
		if(s1!=null && !s1.equals("null")){
		    displayHint=s1;
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
	 if(logDebug) {
	     MibOperations.performanceLogging("getDisplayHint()","MibTC", (System.currentTimeMillis() - startTime));
	}
	 if(logPerform){
	     String msg = null;
	     // This compares references. msg is built only when displayHint was reassigned from the
	     // row; otherwise null is passed to debugLogging.
	     if(displayHint != ""){
		 msg = new StringBuffer(SnmpUtils.getString("MibTC")).append(" : ").append(this.getName()).
		     append(" ").append(SnmpUtils.getString("Display Hint")).append(" : ").append(displayHint).toString();
	     }
	     MibOperations.debugLogging("getDisplayHint()","MibTC",msg);
        }
	return displayHint;
    }
    
     public String getName() {
	
	return name;
    }
    
    public String getReference() {
        String reference = "";

	boolean logDebug = MibOperations.isPerformanceLog(1);
	boolean logPerform = MibOperations.isDebugLog(1);
	long startTime = 0;

	if(logDebug){
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getReference()","MibTC",new StringBuffer(SnmpUtils.getString("MibTC")).
					   append(" : ").append(this.getName()).toString());
	}
	try {
	    queryString=new StringBuffer("SELECT REF FROM ")
		.append(tableName)
		.append("TCTABLE WHERE MODULETCNAME='")
		.append(quote(name))
		.append("'")
		.toString();
	    rs=jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1=rs.getString("REF");
		// A SQL NULL in REF is treated as a missing value.
		if(s1!=null) {
		    if(!s1.equals("null")){
			reference=s1;
		    }
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
	if(logDebug){
	    MibOperations.performanceLogging("getReference()","MibTC",(System.currentTimeMillis() - startTime));
	}
	if(logPerform){
	    String msg = null;
	    // The same reference comparison as in getDisplayHint decides whether a message or null is
	    // logged.
	    if(reference != ""){
		msg = new StringBuffer(SnmpUtils.getString("MibTC")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("Reference")).append(" : ").append(reference).toString();
	    }
	    MibOperations.debugLogging("getReference()","MibTC",msg);
	}
	return reference;
    }
    
    public String getStatus() {
	
	String Status="";

	boolean logDebug = MibOperations.isPerformanceLog(1);
	boolean logPerform =  MibOperations.isDebugLog(1);
	long startTime = 0;
	if(logDebug){
	    startTime = System.currentTimeMillis(); 
	}
	if(logPerform){
	    MibOperations.debugLogging("getStatus()","MibTC",new StringBuffer(SnmpUtils.getString("MibTC")).append(" : ").
				       append(this.getName()).toString());	    
	}

	try {
            queryString=new StringBuffer("SELECT STAT FROM ")
		.append(tableName)
		.append("TCTABLE WHERE MODULETCNAME='")
		.append(quote(name))
		.append("'").toString();
	    rs=jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1=rs.getString("STAT");
		// Both a SQL NULL and the text "null" leave Status as "".
		if(s1!=null && !s1.equals("null")){
		    Status=s1;
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
        if(logDebug){
	    MibOperations.performanceLogging("getStatus()","MibTC",(System.currentTimeMillis() - startTime));
	}
	if(logPerform){
	    String msg = null;
	    if(Status != ""){
		msg = new StringBuffer(SnmpUtils.getString("MibTC")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("root Node")).append(" : ").append(Status).toString();
	    }
	    MibOperations.debugLogging("getStatus()","MibTC",msg);
        }
	return Status;
    }
    /**
     * Each call creates a new JdbcLeafSyntax, so no syntax object is shared between calls.
     */
    public LeafSyntax getSyntax() {
 	return new JdbcLeafSyntax(moduleName, name,jMibOps);
   
    }
    
    public String getTCDescription() {
	    
	 String TCDescription = "";
	
	// Priting logging information for debugging purpose.
	boolean logDebug = MibOperations.isPerformanceLog(1);
	boolean logPerform = MibOperations.isDebugLog(1);
	long startTime = 0;
	if(logDebug) {
	    startTime = System.currentTimeMillis();
	}
	if(logPerform){
	    MibOperations.debugLogging("getTCDescription()","MibTC",new StringBuffer(SnmpUtils.getString("MibTC"))
				       .append(" : ").append(this.getName()).toString());

	}

	try {
	    queryString = new StringBuffer("SELECT DESCR FROM ")
		.append(tableName)
		.append("TCTABLE WHERE MODULETCNAME='")
		.append(quote(name))
		.append("'")
		.toString();
	    rs = jMibOps.executeQuery(queryString);
	    if(rs.next()) {
		String s1 = rs.getString("DESCR");
		// Characters 150 and 200 in stored text are mapped back to '#' and to a single quote. This
		// runs after a SQL NULL and the text "null" have been ruled out.
		if(s1 != null && !s1.equals("null")){
		    s1 = s1.replace((char)150, '#');
		    s1 = s1.replace((char)200, '\'');
		    TCDescription = s1;
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
        if(logDebug){
	    MibOperations.performanceLogging("getTCDescription()","MibTC",(System.currentTimeMillis() - startTime));
	}
        if(logPerform){
	    String msg = null;
	    if(TCDescription != ""){
		msg = new StringBuffer(SnmpUtils.getString("MibTC")).append(" : ").append(this.getName())
		    .append(" ").append(SnmpUtils.getString("TC Description"))
		    .append(" : ").append(TCDescription).toString();
	    }
	    MibOperations.debugLogging("getTCDescription()","MibTC",msg);
	}
	return TCDescription;
    }
    
    public byte getType() {
	// The cast holds because getSyntax returns a JdbcLeafSyntax, and the type is read through a
	// fresh syntax object on each call.
	JdbcLeafSyntax ls=(JdbcLeafSyntax)this.getSyntax();
       	return ls.getType();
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
    
}
