/*
 * Converts this server's database to a collector, recorded as server type "DS", by shifting stored
 * counters above a start ID read from enterprise.txt. main reads that file, picks the database
 * type, then in one transaction raises the CruncherState pointers and SeqGenState batch ends that
 * are below the start ID, and writes server.type. TablesToSync.xml is deleted only after the
 * commit succeeds. getDatabaseType sets the two static flags that the update and server-type
 * methods branch on, so it must run before them.
 */
package com.adventnet.fa.server.enterprise;

import com.adventnet.la.tools.ConnectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

public class HandleCollectorConversion {

	/**
	 * Together with isPostgres, chooses the SQL dialect; only getDatabaseType changes them, and
	 * only for MSSQL.
	 */
	static private boolean isMssql = false;
	static private boolean isPostgres = true;
	
	private static void executeTablePKUpdates(Statement stmt, long startID) throws Exception {
		
		//Updating all tables primary keys// 
		String[] tableList = {"ResourcesToReportConfig", "ReportConfig", "ReportConfigToRBBGMapping", "ReportConfigToRBBPMapping",
							  "TaskDetails", "ReportConfigToFilters", "ReportConfigToDF", "ReportConfigToRBBMapping", "ReportTaskInput",
							  "SystemStatus", "Department", "FANetwork", "FAIPAddress", "IPRange", "ResToDept", "AlertNote", "AlertNote", "NotificationFilters",
							  "Filters2Criteria", "UserToNotificationFilters", "NFToMailSettings", "NFToSmsSettings", "NFToScriptSettings", "FAArchivedFiles", "AnomalyFilters",
							  "AF2Criteria", "UserToAnomalyFilters", "AFToMailSettings", "AFToSmsSettings", "AFToRBB", "AFToScriptSettings", "AnomalyNote", "AnomalyNote", "MailSettings",
							  "LAAlertAudit", "AnomalyAudit", "DeviceDetails", "DeviceCredentials", "DDSchedules", "ChangeMgmtSchedules", "ChangeMgmt2RptConfig", "DDNotifications", 
							  "FileDetails", "DeviceRules", "DIPToResourcesMapping", "NFToMailSettings", "AFToMailSettings"
							  };
		// Paired with tableList by index, so both arrays must keep the same length (47 each) or
		// the loop throws ArrayIndexOutOfBoundsException; a table listed twice, such as AlertNote,
		// has a different column updated on each entry.
		String[] columnList = {"REPORTID", "REPORTID", "REPORTID", "REPORTID", "REPORTID", "REPORTID", "REPORTID", "REPORTID", "REPORTID", 
							   "REPORT_ID", "DEPT_ID", "DEPT_ID", "DEPT_ID", "DEPT_ID", "DEPT_ID", "NOTE_ID", "AUDIT_ID", "NF_ID", "NF_ID",
							   "NF_ID", "NF_ID", "NF_ID", "NF_ID", "AFID", "AF_ID", "AF_ID", "AF_ID", "AF_ID", "AF_ID", "AF_ID", "AF_ID",
							   "NOTE_ID", "AUDIT_ID", "MAILSETTINGSID", "NF_ID", "AF_ID", "DDID", "DDID", "DDID", "DDID", "DDID", "DDID", "DDID", "DDID", "DDID", "MAILSETTINGSID", "MAILSETTINGSID"
							   };
		
		String tableListStr = String.join(",", tableList);
		// On Postgres the replica role stops triggers, including foreign key checks, for this
		// session, so related keys can be shifted one table at a time; on MSSQL the comma-joined
		// table list is passed to the disable procedure instead.
		if (isPostgres) {
			stmt.execute("set session_replication_role ='replica'");
		} else if (isMssql) {
			stmt.execute("exec sp_disableConstraints @TableNames = "+tableListStr);
		}
		for(int i = 0; i < tableList.length; i++){
			
			// With startID 1000000, an ID of 42 becomes 1000042, while 1500000 stays as is, so
			// values already at or above the start ID are never shifted twice.
			String query = "update "+tableList[i]+" set "+columnList[i]+" = CASE WHEN "+columnList[i]+" >= "+startID+" THEN "+columnList[i]+" ELSE "+columnList[i]+"+"+startID+" END";
			stmt.execute(query);
			System.out.println("Table "+tableList[i]+" successfully updated"); 
		}
		// Restores normal trigger and constraint checking once every table has been updated.
		if (isPostgres) {
			stmt.execute("set session_replication_role ='origin'");
		} else if (isMssql) {
			stmt.execute("exec sp_enableConstraints @TableNames = "+tableListStr);
		}
		System.out.println("Tables PK updated successfully");
	}	
		
	private static void executeCruncherUpdate(Statement stmt, long startID) throws Exception { 

		
		//Updating CRUNCHERPOINTER values for all tables's records//
		String[] tableNameList = { "FirewallRecords", "FirewallRecords_1", "FirewallRecords_2", "LiveFirewallRecords", "LiveSquidRecords",
				                   "SquidRecords", "SquidRecords_1", "SquidRecords_2" };
		
		for(int i = 0; i < tableNameList.length; i++){
			// Same shift rule as the primary keys, applied only to the CruncherState row whose
			// TABLE_NAME matches.
			String query = "update CruncherState set CRUNCHER_POINTER = CASE WHEN CRUNCHER_POINTER >= "+startID+" THEN CRUNCHER_POINTER "+
					       "ELSE CRUNCHER_POINTER+"+startID+" END where TABLE_NAME='"+tableNameList[i]+"'";
			System.out.println("Cruncherpointer for "+tableNameList[i]+" updated successfully");
			stmt.execute(query);
		}
		
		System.out.println("CruncherPointer updated successfully");
	}
	
	private static void executeSeqGenStateUpdate(Statement stmt, long startID) throws Exception{
		
		// Sequences whose names start with the following prefixes are left unchanged
		
		String[] exclColumnList = {"AaaRole.", "AaaService.", "server.startidrange", "Resources.","PathInfo.PATHID"};
		// Builds a clause such as "SEQNAME NOT LIKE 'AaaRole.%' AND SEQNAME NOT LIKE
		// 'AaaService.%' ...", with AND only between terms, so these sequences keep their values.
		String initStr = " SEQNAME NOT LIKE ";
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < exclColumnList.length; i++){
			sb.append(initStr);
			sb.append("'");
			sb.append(exclColumnList[i]);
			sb.append("%'");
			if(i<exclColumnList.length-1){
				sb.append(" AND ");
			}
		}
		// A batch end of 500 with startID 1000000 becomes 1000500, so later IDs from these
		// sequences start past the start ID.
		String query = "update SeqGenState set CURRENTBATCHEND = CASE WHEN CURRENTBATCHEND >= "+startID+" THEN CURRENTBATCHEND "+
				       "ELSE CURRENTBATCHEND+"+startID+" END where "+sb.toString();
		stmt.execute(query);
		System.out.println("SeqGenState updated successfully");
		
	}

	private static void setServerType(Statement stmt) throws Exception {
		
		// setting the server type as DS// 
		try {
			// Postgres removes any existing row first so the insert can succeed; elsewhere a
			// failing insert falls through to the update below.
			if (isPostgres) {
				stmt.execute("delete from SystemConfigurations where CONF_NAME='server.type'");
			}
			stmt.execute("insert into SystemConfigurations values('server.type','DS')");
		} catch (Exception ex) {
			stmt.execute("update SystemConfigurations set CONF_VALUE='DS' where CONF_NAME='server.type'");
		}
		System.out.println("Server noted as Converted Collector");
	}
	
	private static void removeTablesToSync() {
		try {
			// Path is server.home/server/conf/TablesToSync.xml; a missing file is skipped and
			// failures are only printed.
			File fileObj = new File(System.getProperty("server.home") + File.separator + "server" + File.separator + "conf" + File.separator + "TablesToSync.xml");
			if (fileObj.exists()) {
				System.out.println("TablesToSync.xml delete status ::::::: " + fileObj.delete());
			}
		} catch (Exception ex) {
			System.out.println("Exception deleting the TablesToSync.xml");
			ex.printStackTrace();
		}
	}
	
	private static void editServerTypeInBuildProperties(String serverType) {

		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			File buildPropLocation = new File(System.getProperty("server.home") + File.separator + "troubleshooting" + File.separator + "build.properties");
			java.util.Properties prop = new java.util.Properties();  
			// The input is read and closed before the output stream opens, because opening the
			// output truncates the file.
			fis = new FileInputStream(buildPropLocation);
			prop.load(fis);
			prop.put("server.type", serverType);
			fis.close();

			fos = new FileOutputStream(buildPropLocation);
			prop.store(fos, null);
			fos.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
					fis = null;
				}
				if (fos != null) {
					fos.close();
					fos = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String args[]) {
		
		String filePath = System.getProperty("server.home") + File.separator + "enterprise.txt";
 
		Properties entProp = new Properties();
		try {
			entProp.load(new FileInputStream(new File(filePath)));
		} catch (Exception exc) {
			System.out.println("Exception while loading enterprise.txt into Properties");
			exc.printStackTrace();
			return;
		}
		
		// An "error" key means registration failed, so nothing is changed.
		if(entProp.getProperty("error")!=null) {
			System.out.println("Exit due to error during register");
			return;
		}
		
		// Servers already marked "AS" are left alone; past this check startIDRange must be present
		// and numeric, or Long.parseLong throws before any connection opens.
		if("AS".equals(entProp.getProperty("server.type"))) {
			return;
		}
		
		//starting primary key id range
		long startID = Long.parseLong(entProp.getProperty("startIDRange"));
		Connection conn = null;
		Statement stmt = null;
		
		try {
			// Must run before the updates, since it sets the dialect flags they read.
			String dbserver = getDatabaseType();
			
			System.out.println("Database Type :::::::::: "+dbserver);
			conn = ConnectionUtil.getConnection(dbserver);
			stmt = conn.createStatement();
			
			
			try {
				// Start Transaction //
				stmt.execute("BEGIN TRANSACTION");
				executeCruncherUpdate(stmt,startID);
				executeSeqGenStateUpdate(stmt, startID);
				setServerType(stmt);
				stmt.execute("COMMIT TRANSACTION");
				// After Commiting, Remove TablesToSync.xml
				removeTablesToSync();
			} catch (Exception ex) {
				ex.printStackTrace();
				System.out.println("Going to Rollback due to Exception");
				try {
					// A failed rollback is printed and not rethrown, so cleanup in finally still
					// runs.
					stmt.execute("ROLLBACK TRANSACTION");
				} catch (Exception e) {
					System.out.println("Unable to Rollback");
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {

				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
				// Called whether or not the conversion succeeded.
				ConnectionUtil.shutDownDB();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
		
	}
	
	private static String getDatabaseType() {
		
		try {
			String dbserver = "postgres";
			java.util.Properties prop = new java.util.Properties();  
			// A missing file or a missing databasename key throws here and is caught, so the
			// result falls back to "postgres" with the flags unchanged.
			prop.load(new FileInputStream(new File(System.getProperty("server.home")+"/conf/database_params.conf")));
			if (("mssql").equalsIgnoreCase(prop.getProperty("databasename").trim())) {
				dbserver = "mssql";  
				HandleCollectorConversion.isMssql=true;
				HandleCollectorConversion.isPostgres=false;
			}
			return dbserver;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "postgres";
	}
}
