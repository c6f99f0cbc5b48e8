/*
 * Fills process-wide static fields with database connection settings. setDBDetails requires
 * conf/database_params.conf under server.home, or under user.dir/.. when that property is unset,
 * and has ConnectionUtil parse it. For postgres (exact case) or mssql (any case), it then takes
 * the user name and password from ConnectionUtil and cuts the port, database name and, for mssql,
 * the server, instance and a Windows-auth flag out of the connection URL. Other types change no
 * field, and any exception is printed, keeping whatever was assigned before it.
 */
package com.adventnet.netflow.dbutils;

import java.io.File;

public class NFADBDetails {

    public static String dbName = "netflow";
    public static String dbPort = null;
    public static String dbUsername = "";
    public static String dbPassword = "";
    public static String serverName = null;
    public static String instanceName = null;
    public static boolean isWinAuthType = false;

    public static void setDBDetails(String dbType) 
    {
        try {
            String serverHome = System.getProperty("server.home");
            if (serverHome == null) {
                serverHome = System.getProperty("user.dir") + File.separator + ".."; //NO I18N
            }
            String dbfile = serverHome + File.separator + "conf" + File.separator + "database_params.conf"; //NO I18N
            if (!new File(dbfile).isFile()) {
                throw new Exception("database_params.conf file not found [" + dbfile + "]");
            }
            ConnectionUtil.parseDSFile();
            String connectionUrl = ConnectionUtil.getConnectionURL();
        if ("postgres".equals(dbType))
        {
                connectionUrl = ConnectionUtil.getConnectionURL();
        dbUsername = ConnectionUtil.getUserName();
        dbPassword = ConnectionUtil.getPassword();
           String[] tmp = connectionUrl.split(":");
                        tmp = tmp[3].split("/");
                        dbPort = tmp[0];
                        if(!tmp[1].contains("?"))
                            {
                        dbName = tmp[1];
                        }
                        else
                            {
                        dbName = tmp[1].substring(0,tmp[1].indexOf("?"));
                        }
                
        }
            else if ("mssql".equalsIgnoreCase(dbType)) 
            {
                connectionUrl = ConnectionUtil.getConnectionURL();
                String[] tmp = connectionUrl.split(":"); //NO I18N
                serverName = tmp[3].substring(2);
                // This is true whenever the text Domain= appears anywhere in the URL, whichever
                // piece holds it.
                isWinAuthType = connectionUrl.indexOf("Domain=") != -1; //NO I18N
                tmp = tmp[4].split("/"); //NO I18N
                dbPort = tmp[0];
                tmp = tmp[1].split(";"); //NO I18N
                dbName = tmp[0];
                tmp = connectionUrl.split(":"); //NO I18N
                // The colon-separated piece that names instanceName decides it; it becomes
                // "\name" or the empty string.
                instanceName = "";
                for (int i = 1; i < tmp.length; i++) {
                    String[] tmp1 = tmp[i].split("="); //NO I18N
                    // The text before the first '=' must be exactly instanceName, so a piece like
                    // 1433/netflow;instanceName=A does not match; when several pieces match, the
                    // last one wins.
                    if ("instanceName".equals(tmp1[0])) { //NO I18N
                        instanceName = "\\" + tmp1[1];
                    }
            }
                dbUsername = ConnectionUtil.getUserName();
                dbPassword = ConnectionUtil.getPassword();
        }
    
        } catch (Exception e) {
            e.printStackTrace();
                }
            }

    @Override
    public String toString() {
        // This reads the static fields, so every instance prints the same values, password
        // included.
        StringBuilder sb = new StringBuilder();
        sb.append(("DBNAME = " + dbName + "DBPORT = " + dbPort)); //NO I18N
        sb.append(("DBUSERNAME = " + dbUsername + " dbpassword = " + dbPassword)); //NO I18N
        sb.append(("servername = " + serverName + " instancename = " + instanceName)); //NO I18N
        sb.append(("isWinAuthType = " + isWinAuthType)); //NO I18N
        return sb.toString();
}
}
