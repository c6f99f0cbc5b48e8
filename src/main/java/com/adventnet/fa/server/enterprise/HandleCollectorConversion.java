/*
 * Converts this server's database into a collector by lifting stored positions that lie below a
 * start ID read from enterprise.txt. main returns early on an error entry or when server.type is
 * AS. It then reads the database kind, which also sets the vendor flags. In one SQL transaction it
 * shifts cruncher pointers and sequence batch ends and records server.type DS. It deletes
 * TablesToSync.xml only after the commit, and rolls back on failure.
 */
package com.adventnet.fa.server.enterprise;

import com.adventnet.la.tools.ConnectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

public class HandleCollectorConversion
{
    /**
     * Written by getDatabaseType and read by setServerType and executeTablePKUpdates to pick
     * vendor SQL; PostgreSQL is assumed until mssql is found.
     */
    private static boolean isMssql = false;
    private static boolean isPostgres = true;

    /**
     * Adds startID to one key column per table and keeps values already at or above it, so a
     * second run does not shift non-negative values twice. For example, with startID 1000000, 42
     * becomes 1000042 while 1000005 stays. The arrays are parallel: table i is updated on column
     * i, so entries must be added or removed in pairs.
     */
    private static void executeTablePKUpdates(Statement stmt, long startID) throws Exception
    {
        //Tables starts here

        String tableList[] = {"ResourcesToReportConfig","ReportConfig","ReportConfigToRBBGMapping",       //ReportConfigTables
                              "ReportConfigToRBBPMapping","TaskDetails","ReportConfigToFilters",
                              "ReportConfigToDF","ReportConfigToRBBMapping","ReportTaskInput",             //ReportConfigTables

                              "SystemStatus","Department","FANetwork",                                      //Netsca(FA) Dept
                              "FAIPAddress","IPRange","ResToDept",                                          //Netsca(FA) Dept

                              "AlertNote","AlertNote",                                                      //Alert tables
                              "NotificationFilters","Filters2Criteria","UserToNotificationFilters",
                              "NFToMailSettings","NFToSmsSettings","NFToScriptSettings","FAArchivedFiles",  //Alert Tables

                              "AnomalyFilters","AF2Criteria","UserToAnomalyFilters","AFToMailSettings",
                              "AFToSmsSettings","AFToRBB","AFToScriptSettings","AnomalyNote","AnomalyNote",     //Anomaly Tables
                              "MailSettings","LAAlertAudit","AnomalyAudit",                                     //Anomaly Tables

                              "DeviceDetails","DeviceCredentials","DDSchedules","ChangeMgmtSchedules",          //Devcie Mgmt Tables
                              "ChangeMgmt2RptConfig","DDNotifications","FileDetails","DeviceRules",             //Devcie Mgmt Tables

                              "DIPToResourcesMapping","NFToMailSettings","AFToMailSettings"                     //Mappings
        };

        String columnList[] = {"REPORTID","REPORTID","REPORTID",
                               "REPORTID","REPORTID","REPORTID",
                               "REPORTID","REPORTID","REPORTID",           //ReportConfigTables

                               "REPORT_ID","DEPT_ID","DEPT_ID",
                               "DEPT_ID","DEPT_ID","DEPT_ID",

                               "NOTE_ID","AUDIT_ID",
                               "NF_ID","NF_ID","NF_ID","NF_ID","NF_ID","NF_ID","AFID",

                               "AF_ID","AF_ID","AF_ID","AF_ID","AF_ID","AF_ID","AF_ID","NOTE_ID","AUDIT_ID",
                               "MAILSETTINGSID","NF_ID","AF_ID",

                               "DDID","DDID","DDID","DDID","DDID","DDID","DDID","DDID","DDID",

                               "MAILSETTINGSID","MAILSETTINGSID"
        };

        //Tables ends here

        if(isPostgres){
            // In PostgreSQL the replica role disables triggers, including the ones that enforce
            // foreign keys, so parent and child keys can be shifted one table at a time.
            stmt.execute("set session_replication_role ='replica'");
        }else if(isMssql){
            // SQL Server counterpart: stops constraint checking on every table.
            stmt.execute("exec sp_MSforeachtable 'ALTER TABLE ? NOCHECK CONSTRAINT ALL'");
        }
        for(int i = 0; i < tableList.length; i++)
        {
            //Increase the Value by StartIDRange if the Value is < StartIDRange
            String query = "update "+tableList[i]+" set "+columnList[i]+" = CASE WHEN "+columnList[i]+" >= "+startID+" THEN "+columnList[i]+" ELSE "+columnList[i]+"+"+startID+" END";

            stmt.execute(query);
            System.out.println("Table "+tableList[i]+" successfully updated");
        }
        if(isPostgres){
            stmt.execute("set session_replication_role ='origin'");
        }else if(isMssql){
            stmt.execute("exec sp_MSforeachtable 'ALTER TABLE ? CHECK CONSTRAINT ALL'");
        }
        System.out.println("Tables PK updated successfully");
    }

    /**
     * Applies the same keep-or-add rule to the CruncherState row of each listed table; a name with
     * no row updates nothing.
     */
    private static void executeCruncherUpdate(Statement stmt, long startID) throws Exception
    {
        String tableNameList[] = {"FirewallRecords","FirewallRecords_1","FirewallRecords_2","LiveFirewallRecords",
                                    "LiveSquidRecords", "SquidRecords","SquidRecords_1","SquidRecords_2"
        };
        for (int i = 0; i < tableNameList.length;i++)
        {
            String query = "update CruncherState set CRUNCHER_POINTER = CASE WHEN CRUNCHER_POINTER >= "+startID+
                        " THEN CRUNCHER_POINTER ELSE CRUNCHER_POINTER+"+startID+" END where TABLE_NAME='"+tableNameList[i]+"'";

            System.out.println("Cruncherpointer for "+tableNameList[i]+" updated successfully");
            stmt.execute(query);

        }
        System.out.println("CruncherPointer updated successfully");
    }

    /**
     * Shifts CURRENTBATCHEND for every sequence except those whose names start with an excluded
     * prefix.
     */
    private static void executeSeqGenStateUpdate(Statement stmt, long startID) throws Exception
    {
        //get the list of seqname which need not be updated
        String exclColumnList[] = { "AaaRole.", "AaaService.", "server.startidrange", "Resources.", "PathInfo.PATHID"};
        // Each entry becomes a prefix test, giving " SEQNAME NOT LIKE 'AaaRole.%' AND ..." with no
        // AND after the last term; only % acts as a wildcard.
        String initStr = " SEQNAME NOT LIKE ";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < exclColumnList.length; i++)
        {
            sb.append(initStr);
            sb.append("'");sb.append(exclColumnList[i]);sb.append("%'");
            if(i < exclColumnList.length - 1){
                sb.append(" AND ");
            }
        }

        //Update SEQGENSTATE: keep CURRENTBATCHEND if it is >= startIDRange, else add startIDRange

        String query = "update SeqGenState set CURRENTBATCHEND = CASE WHEN CURRENTBATCHEND >= "+startID+" THEN CURRENTBATCHEND ELSE CURRENTBATCHEND+"+startID+" END where "+sb.toString();

        stmt.execute(query);
        System.out.println("SeqGenState updated successfully");
    }

    /**
     * On PostgreSQL, any existing row is deleted first so the insert succeeds. Otherwise a failing
     * insert falls back to an update, and an exception from that update reaches main and rolls
     * back. The insert supplies its values by position.
     */
    private static void setServerType(Statement stmt) throws Exception
    {
        try
        {
            if(isPostgres){
                stmt.execute("delete from SystemConfigurations where CONF_NAME='server.type'");
            }
            stmt.execute("insert into SystemConfigurations values('server.type','DS')");
        }
        catch(Exception e)
        {
            stmt.execute("update SystemConfigurations set CONF_VALUE='DS' where CONF_NAME='server.type'");
        }
        System.out.println("Server noted as Converted Collector");
    }

    /**
     * A failure here is only printed and does not undo the committed conversion.
     */
    private static void removeTablesToSync()
    {
        try
        {
            File fileObj = new File(System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+"TablesToSync.xml");
            if (fileObj.exists())
            {
                System.out.println("TablesToSync.xml delete status ::::::: "+fileObj.delete());
            }
        }
        catch(Exception ex)
        {
            System.out.println("Exception deleting the TablesToSync.xml");
            ex.printStackTrace();
        }
    }

         /**
          * Closes the input before opening the output because FileOutputStream truncates the same
          * file. Properties.store rewrites all entries, drops the original comments and order, and
          * adds a timestamp line. The finally block closes whatever an exception left open.
          */
         private static void editServerTypeInBuildProperties(String serverType)
  {

         FileInputStream fis = null;
            FileOutputStream fos = null;

            try
            {
               File buildPropLocation = new File(System.getProperty("server.home")+File.separator+"troubleshooting"+File.separator+"build.properties");
               java.util.Properties properties = new java.util.Properties();
               fis = new FileInputStream(buildPropLocation);
               properties.load(fis);

               properties.put("server.type", serverType);

               fis.close();
               fos = new FileOutputStream(buildPropLocation);
               properties.store(fos, null);
               fos.close();
            }
            catch (Exception e)
            {

                e.printStackTrace();
            }
            finally
            {
               try
               {
                   if(fis != null)
                   {
                    fis.close();
                    fis = null;
                   }
                   if(fos != null)
                   {
                    fos.close();
                    fos = null;
                   }

               }
               catch(Exception ex)
               {

                ex.printStackTrace();
               }
            }


  }

    public static void main(String[] args)
    {
        String filePath = System.getProperty("server.home")+File.separator+"enterprise.txt";
        Properties entProp = new java.util.Properties();
        try
        {
            FileInputStream entIn = new FileInputStream(new File(filePath));
            try
            {
                entProp.load(entIn);
            }
            finally
            {
                entIn.close();
            }
        }
        catch(Exception exc)
        {
            System.out.println("Exception while loading enterprise.txt into Properties");
            exc.printStackTrace();
            return;
        }

        // An error entry means registration failed, so the database is left untouched.
        if(entProp.getProperty("error") != null)
        {
            System.out.println("Exit due to error during register");
            return;
        }

        if("AS".equals(entProp.getProperty("server.type")))
        {
            return;
        }

        // A missing or non-numeric start ID throws NumberFormatException out of main before any
        // connection is opened.
        long startID = Long.parseLong(entProp.getProperty("server.startidrange"));

        Connection conn = null;
        Statement stmt = null;
        try
        {
            String dbserver = getDatabaseType();

            System.out.println("Database Type :::::::::: "+dbserver);

            conn = ConnectionUtil.getConnection(dbserver);

            stmt = conn.createStatement();

            try
            {
                // Groups the three updates so they commit or roll back together.
                stmt.execute("BEGIN TRANSACTION");
                executeCruncherUpdate(stmt, startID);
                executeSeqGenStateUpdate(stmt, startID);
                setServerType(stmt);
                stmt.execute("COMMIT TRANSACTION");
                 removeTablesToSync();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                System.out.println("Going to Rollback due to Exception");
                try
                {
                    stmt.execute("ROLLBACK TRANSACTION");
                }
                catch(Exception ex)
                {
                    System.out.println("Unable to Rollback");
                    ex.printStackTrace();
                }
            }
       }
       catch(Exception en)
       {
            en.printStackTrace();
       }
       finally
       {
           try
           {
               if(stmt != null)
               {
                   stmt.close();
               }

               if(conn != null)
               {
                   conn.close();
               }

               // Runs after both closes; if either close throws, this call is skipped.
               ConnectionUtil.shutDownDB();
           }
           catch(Exception ep)
           {
               ep.printStackTrace();
           }
       }
    }

    /**
     * Only a databasename equal to mssql, ignoring case and surrounding spaces, selects SQL Server
     * and flips the flags. Any other value, a missing key (trim on null throws) or an unreadable
     * file returns postgres and leaves the flags unchanged.
     */
    private static String getDatabaseType()
    {
        try
        {
            Properties prop = new Properties();
            FileInputStream propIn = new FileInputStream(new File(System.getProperty("server.home")+"/conf/database_params.conf"));
            try
            {
                prop.load(propIn);
            }
            finally
            {
                propIn.close();
            }

            if("mssql".equalsIgnoreCase(prop.getProperty("databasename").trim()))
            {
                isMssql = true;
                isPostgres = false;
                return "mssql";
            }
            return "postgres";
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return "postgres";
        }
    }
}
