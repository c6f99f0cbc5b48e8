/*
 * Reads one module-compliance definition from database tables reached through jMibOps. The
 * constructor resolves a table-name prefix, then fills parallel vectors of groups and objects from
 * the GRPOBJ column. The get... accessors hand back those same vectors and run no further query.
 * getModule finds the owning module by OID, and both getGrpObjTable and getMandatoryGroup call it
 * first to build their WHERE clause. Every query overwrites the shared queryString and rs fields.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

class JdbcMibModuleCompliance extends MibModuleCompliance implements Serializable {
    String moduleName=null;
    String oid=null;
    String name=null;
    String tableName="";
    String queryString=null;
    ResultSet rs=null;
    Vector objVector = new Vector();
    Vector descrVector = new Vector();
    Vector accessVector = new Vector();
    Vector objDescrVector = new Vector();
    Vector synVector = new Vector();
    Vector wsynVector = new Vector();
    Vector grpVector= new Vector();
    JdbcMibOperations jMibOps=null;

    /**
     * tableName has to be set before getGrpObjTable runs, because that query is built from it.
     */
    JdbcMibModuleCompliance(String module, String name, String oid, JdbcMibOperations jMibOps) {

	this.jMibOps=jMibOps;
	moduleName = module;
	this.name = name;
	this.oid = oid;
	tableName = this.jMibOps.getTableName(moduleName);
	getGrpObjTable();
    }
    
    public Vector getGroup(){
	return grpVector;
    }

    public Vector getGroupDescription(){
	return descrVector;
    }

    /**
     * GRPOBJ holds '@'-separated entries, each split on '+'. An entry with exactly one field after
     * the name is a group, as name+descr. An entry with 2 to 4 fields after the name is an object,
     * as name+syntax+writeSyntax+access+descr. With fewer than 4 fields, the missing trailing fields
     * are stored as null, and a missing access as -1.
     */
    private void getGrpObjTable(){
	// An empty module becomes null, and quote(null) is null, which StringBuffer.append writes as
	// the text null, so the query then matches MCMNAME='null'.
	String localModuleName =getModule();
	if(localModuleName.equals("")){
	    localModuleName=null;
	}
	try {
	    queryString=  new StringBuffer("SELECT GRPOBJ FROM ").
		append(tableName).append("MCMTABLE WHERE MCNAME='").append(quote(name)).
		append("' AND MCMNAME='").append(quote(localModuleName)).append("'").toString();
	    rs=jMibOps.executeQuery(queryString);
	    // Every matching row is parsed, and entries from all rows are appended to the same
	    // vectors.
	    while(rs.next()) {
		String grpobjstring=rs.getString("GRPOBJ");
		StringTokenizer strTok=new StringTokenizer(grpobjstring,"@");             
		while(strTok.hasMoreTokens()){	
		    String firstTok=strTok.nextToken();
		    StringTokenizer st1=new StringTokenizer(firstTok,"+");	
		    if (st1.hasMoreTokens()){			
                        String objname=st1.nextToken();
			int noOfTokens=st1.countTokens();
			// Index i of grpVector pairs with index i of descrVector, and objVector, synVector,
			// wsynVector, accessVector and objDescrVector share indexes the same way. Entries with
			// no field after the name, or more than four, are dropped. For example
			// "g1+text@o1+INTEGER+INTEGER" gives group g1 with description text, and object o1
			// with access -1 and a null description.
			if(noOfTokens==1) {
			    grpVector.addElement(objname);
			    descrVector.addElement(st1.nextToken());
			}
                        else if(noOfTokens>1 && noOfTokens<=4){
			    objVector.addElement(objname);
			    synVector.addElement(st1.nextToken());
			    wsynVector.addElement(st1.nextToken());
			    String obj_str=st1.hasMoreTokens() ? st1.nextToken() : null;
			    if((obj_str==null) || (obj_str.equals("null"))) {
				// A missing access is stored as the Integer -1, while a found one is stored as the
				// text of the Integer that accessTable maps it to.
				accessVector.addElement(new Integer(-1));
			    }
			    else {
				accessVector.addElement(((Integer)jMibOps.accessTable.get(obj_str)).toString());
			    }
			    objDescrVector.addElement(st1.hasMoreTokens() ? st1.nextToken() : null);
			}  
		    }
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
    }
    
    public String getMandatoryGroup(){
	String retValue=null;
	String localModuleName =getModule();
	if(localModuleName.equals("")){
	    localModuleName=null;
	}
	try {
	    queryString=  new StringBuffer("SELECT MANDATORYGP FROM ").
		append(tableName).
		append("MCMTABLE WHERE MCNAME='").
		append(quote(name)).append("' AND MCMNAME='").
		append(quote(localModuleName)).
		append("'").
		toString();	    
	    rs=jMibOps.executeQuery(queryString);
	    // Only the first matching row is read.
	    if(rs.next()) {
		retValue=rs.getString("MANDATORYGP");
		// Drops the first and last character of the stored value, so a two-character value leaves
		// "" and the method returns null.
		retValue=retValue.substring(1,retValue.length()-1);
		if(retValue.equals("")){
		    retValue=null;
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
	return retValue;    
    }

    public String getModule() {
	String retValue="";
	try {
	    queryString=  new StringBuffer("SELECT ACMMCMNAME\t")
		.append("FROM ").
		append(tableName)
		.append("ACMCTABLE WHERE \tOID='")
		.append(quote(oid))
		.append("'")
		.toString();
	    rs=jMibOps.executeQuery(queryString);
	    // Both the stored text "null" and the case of no matching row give "".
	    if(rs.next()) {
		String value=rs.getString("ACMMCMNAME");
		if(!value.equals("null")){
		    retValue=value;
		}
	    }
	}
	catch(SQLException ex){
	    ex.printStackTrace();
	}
	return retValue;
    }

    public Vector getObject() {
	return (Vector)objVector;
    }

    public Vector getObjectAccess() {
	return (Vector)accessVector;
    }

    public Vector getObjectDescription() {
	return objDescrVector;
    }

    public Vector getObjectSyntax() {
	return synVector;
    }

    public Vector getObjectWriteSyntax(){
	return wsynVector;
    }

    /**
     * Doubles each single quote so the value stays inside the quoted SQL literal; for example a'b
     * becomes a''b.
     */
    private static String quote(String value) {
	return value == null ? null : value.replace("'", "''");
    }
}
