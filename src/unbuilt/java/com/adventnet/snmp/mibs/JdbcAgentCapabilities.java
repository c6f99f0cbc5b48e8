package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

class JdbcAgentCapabilities extends AgentCapabilities implements Serializable{
    /**
     * name keys rows in the ACMTABLE table and oid keys rows in the ACMCTABLE table. tableName is
     * prepended to both table names.
     */
    String name, moduleName, oid, tableName;
    JdbcMibOperations jMibOps = null;

    JdbcAgentCapabilities(String name,String moduleName,String oid, JdbcMibOperations jMibOps,String tableName) 
    {
        this.name = name;
        this.moduleName = moduleName;
        this.oid = oid;
        this.jMibOps = jMibOps;
        this.tableName = tableName;
    }

    private static String quote(String value)
    {
        if (value == null) return null;
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if (c == '\'') sb.append('\'');
            sb.append(c);
        }
        return sb.toString();
    }
    /**
	 * Returns the AgentCapabilitiesModule List 
	 * @return java.util.Vector
	 */       
    public Vector getACModules(){
        ResultSet rs = null;
        Vector result = new Vector();
        // Only the existence of a row matters. At most one module is returned, built from the
        // names rather than from the row's columns.
        String queryStr = "SELECT * FROM "+tableName+"ACMTABLE WHERE ACMNAME='"+quote(name)+"'";
        try {
            rs = jMibOps.executeQuery(queryStr);
            if(rs.next()){
                result.addElement(new JdbcAgentCapabilitiesModule(moduleName,this.name,jMibOps));
            }
            return result;
        }catch (SQLException e){
            e.printStackTrace();
        }
        return result;
    }
	/**
	 * Returns the description of the Agent Capabilities
     * the description may contain information about the anomalies
     * of the real-life implementations
     * <p>
     * <B>MIB code</B> : description
     * <p>
	 * @return String
	 */ 	
    public String getDescription(){
        ResultSet rs = null;
        String result = "";
        String queryStr = "SELECT DESCR FROM "+tableName+"ACMCTABLE WHERE OID='"+quote(oid)+"'";
        try {
            rs = jMibOps.executeQuery(queryStr);
            if(rs.next()){
                String descr = rs.getString("DESCR");
                // A stored "null" leaves the result as "".
                if (descr != null && !descr.equals("null")) result = descr.replace('\226','#').replace('\310', '\'');
            }
	}catch (SQLException sqlexp){
            sqlexp.printStackTrace();
	}
	return result;
    }
     
	/**
	 * Returns the name of the Agent Capabilities.
	 * @return String
	 */
    public String getName(){
        return name;
    }
    /**
	 * Returns the name and the version of the product.
	 * @return String
	 */
    public String getProductRelease(){
        // Returns null when there is no row, and SQL errors are swallowed without a trace.
        // getDescription returns "" in the same cases.
        ResultSet rs = null;
        String result = null;
        String queryStr = "SELECT PDTREL FROM "+tableName+"ACMCTABLE WHERE OID='"+quote(oid)+"'";
        try{
            rs = jMibOps.executeQuery(queryStr);
            if(rs.next()){
                result = rs.getString("PDTREL");
            }
	}catch(SQLException sqlexp){
    	}
	return result;
    }
    /**
	 * Returns the reference of the Agent Capabilities. 
	 * (whether the IETF/IEEE/ITU approved or not)
	 * @return String
	 */
    public String getReference(){
        String result = "";
        ResultSet rs = null;
        String queryStr = "SELECT REF FROM "+tableName+"ACMCTABLE WHERE OID='"+quote(oid)+"'";
        try {
            rs = jMibOps.executeQuery(queryStr);
            if(rs.next()){
		result = rs.getString("REF");
                // Both an SQL NULL and the text "null" become "".
                if(result == null || result.equals("null")) result = "";
            }
        }catch (SQLException sqlexp){
            sqlexp.printStackTrace();
        }
        return result;
    }
    /**
	 * Returns the status of the AC. (whether current, obsol..)
	 * @return String
	 */
    public String getStatus(){
        // Stays null when no row matches or the query fails.
        String result = null;
        ResultSet rs = null;
        String queryStr = "SELECT STAT FROM "+tableName+"ACMCTABLE  WHERE OID='"+quote(oid)+"'";
        try {
            rs = jMibOps.executeQuery(queryStr);
            if(rs.next()){
		result = rs.getString("STAT");
            }
        }catch (SQLException sqlexp){
            sqlexp.printStackTrace();
        }
	return result;
    }
    /**
	 * Returns the name of the Agent Capabilities.
	 * @return String
	 */
    public String toString(){
        return name;
    }
}
