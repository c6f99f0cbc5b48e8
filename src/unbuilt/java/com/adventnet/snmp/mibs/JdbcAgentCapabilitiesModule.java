package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Agent-capabilities data read from a JDBC-backed MIB store; every getter re-queries the ACMTABLE
 * row keyed by this capabilities name, so results reflect the table at call time.
 */
class JdbcAgentCapabilitiesModule extends AgentCapabilitiesModule implements Serializable{
	
	String queryString = null;
	ResultSet rs = null;
	String moduleName = null;
	String name = null;
	String tableName = "";
	JdbcMibOperations jMibOps = null;
	
	public JdbcAgentCapabilitiesModule(String moduleName, String name,JdbcMibOperations jMibOps){
		this.moduleName = moduleName;
		this.name = name;
		this.jMibOps = jMibOps;
		// The table prefix is resolved once per module; each query appends "ACMTABLE" to it, so
		// this must be set before any getter runs.
		tableName = this.jMibOps.getTableName(moduleName);
	}
	
	/**
	 * Escapes single quotes so the value can be used inside an SQL string literal
	 */
	private static String quote(String value){
		// Doubling each quote keeps a name such as O'Brien inside the literal: it becomes
		// O''Brien.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Creates and returns a Vector of JdbcACVariation objects defining this agent
	 * capabilities
	 */
	public Vector getACVariations(){
		Vector var = new Vector();
		try{
			queryString = new StringBuffer("SELECT ACVNAME FROM ").append(tableName).append("ACMTABLE WHERE ACMNAME='").append(quote(name)).append("'").toString();
			rs = jMibOps.executeQuery(queryString);
			if(rs.next()){
				// ACVNAME holds variation names separated by commas or spaces, so "ifIndex,
				// ifDescr" yields two tokens.
				StringTokenizer st = new StringTokenizer(rs.getString("ACVNAME"),", ");
				String acvName = "";
				while(st.hasMoreTokens()){
					acvName = st.nextToken();
					// The literal token "null" marks a row with no variations and produces no
					// JdbcACVariation.
					if(!(acvName.equals("null"))){
						var.addElement(new JdbcACVariation(moduleName,name,acvName,jMibOps));
					}
				}
				return var;
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return var;
	}
	
	/**
	 * @return the variations and the access defined by each variation
	 */
	public Vector getAccess(){
		Vector access = new Vector();
		Vector acVariations = getACVariations();
		int size = acVariations.size();
		String temp = "";
		for(int i=0;i<size;i++){
			temp = ((JdbcACVariation)acVariations.elementAt(i)).printAccess();
			// Variations whose access text is empty are dropped, so this Vector's indexes need not
			// line up with getACVariations().
			if(!(temp.equals(""))){
				access.addElement(temp);
			}
		}
		return access;	
	}
	
	/**
	 * @return the creationRequires with respect to variations
	 */
	public Vector getCreationRequires(){
		Vector creationRequires = new Vector();
		Vector acVariations = getACVariations();
		int size = acVariations.size();
		for(int i=0;i<size;i++){
			// Unlike getAccess, one entry is added per variation, keeping positions aligned with
			// the variation list.
			creationRequires.addElement(((JdbcACVariation)acVariations.elementAt(i)).getCreationObjects());
		}
		return creationRequires;	
	}
	
	
	/**
	 * Returns the Vector with the Defval of each variation
	 */
	public Vector getDefval(){
		Vector defval = new Vector();
		Vector acVariations = getACVariations();
		int size = acVariations.size();
		for(int i=0;i<size;i++){
			defval.addElement(((JdbcACVariation)acVariations.elementAt(i)).getDefVal());
		}	
		return defval;
	}
	
	
	/**
	 * @return the modulename from which the object in included in this agent
	 * capabilities
	 */
	public String getIncludes(){
		try{
			queryString = new StringBuffer("SELECT ACVINCLUDES FROM ").append(tableName).append("ACMTABLE WHERE ACMNAME='").append(quote(name)).append("'").toString();
			rs = jMibOps.executeQuery(queryString);
			if(rs.next()){
				String includes = rs.getString("ACVINCLUDES");
				// The stored value carries one wrapper character at each end, which is stripped;
				// "{IF-MIB}" gives "IF-MIB".
				return includes.substring(1,includes.length()-1);
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * @return the module supported by this agent capalibilities
	 */
	public String getSupports(){
		try{
			queryString = new StringBuffer("SELECT SUPPORTS FROM ").append(tableName).append("ACMTABLE WHERE ACMNAME='").append(quote(name)).append("'").toString();
			rs = jMibOps.executeQuery(queryString);
			if(rs.next()){
				return rs.getString("SUPPORTS");
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return "";
	}
	
	
	/**
	 * @return the syntax of the objects in this agent capabilities with respect
	 * to variations
	 */
	public Vector getSyntax(){
		Vector syntax = new Vector();
		Vector acVariations = getACVariations();
		int size = acVariations.size();
		for(int i=0;i<size;i++){
			syntax.addElement(((JdbcACVariation)acVariations.elementAt(i)).getSyntax());
		}	
		return syntax;
    }
	
	/**
	 * @return the the variation string defined in this agent capabilties
	 */
	public Vector getVariation(){
		Vector variations = new Vector();
		// Unlike getACVariations, every token is kept here, including "null".
		queryString = new StringBuffer("SELECT ACVNAME FROM ").append(tableName).append("ACMTABLE WHERE ACMNAME='").append(quote(name)).append("'").toString();
		try{
			rs = jMibOps.executeQuery(queryString);
			if(rs.next()){
				String variation = rs.getString("ACVNAME");
				StringTokenizer st = new StringTokenizer(variation,", ");
				while(st.hasMoreTokens()){
					variations.addElement(st.nextToken());
				}
				return variations;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return variations;
	}
	
	/**
	 * @return the variations descriptions Vector with respect to Variations
	 */
	public Vector getVariationDescription(){
		Vector descr = new Vector();
		Vector acVariations = getACVariations();
		int size = acVariations.size();
		for(int i=0;i<size;i++){
			descr.addElement(((JdbcACVariation)acVariations.elementAt(i)).getDescription());
		}	
		return descr;
	}
	
	/**
	 * @return the writesyntax of the agent capabilities with respect
	 * to variations
	 */
	public Vector getWriteSyntax(){
		Vector writeSyntax = new Vector();
		Vector acVariations = getACVariations();
		int size = acVariations.size();
		for(int i=0;i<size;i++){
			writeSyntax.addElement(((JdbcACVariation)acVariations.elementAt(i)).getWriteSyntax());
		}	
		return writeSyntax;
	}
	
}
