/*
 * Command-line check run with "installNetFlow" or "installNCM" as the first argument. It exits
 * with 1 if the web server port is taken, 2 if the database is not MySQL, and 0 otherwise. Any
 * other argument ends without an explicit exit code.
 */
package com.adventnet.me.opmanager.util;

import com.adventnet.nms.util.DBParamsParser;
import com.adventnet.nms.util.FileConstants;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

public class InstallNetFlow {

  /**
   * Returns the WEBSERVER_PORT value from the port properties file. If the file cannot be loaded,
   * the result is 80.
   */
  public static String getServerPort() {
    return InstallationUtil.getServerPort();
  }
  
  /**
   * A port counts as occupied whenever binding a ServerSocket to it throws any IOException.
   */
  public static boolean isPortOccupied(int port) {
    try {
        ServerSocket ss = new ServerSocket(port);
        ss.close();
        ss = null;
        return false;
    } catch (IOException e) {
        return true;
    }
  }
 
  /**
   * Reads the database name from the DB params file; any error while parsing counts as not MySQL.
   */
  public static boolean isMySQL(){
    try{
      File file=new File(FileConstants.DBPARAMS_CONF);
      DBParamsParser dbparamsparser=DBParamsParser.getInstance(file);
      String databaseName=dbparamsparser.getDatabaseName();
      if(databaseName.equalsIgnoreCase("MYSQL")){ 
        return true;
      }
      else{
        return false;
      }
    }
    catch(Exception ee){
      ee.printStackTrace();
      return false;
    }
  }
  
  public static void main(String args[]){
    String doInstall = args[0];
    if (doInstall != null & (doInstall.equalsIgnoreCase("installNetFlow") || doInstall.equalsIgnoreCase("installNCM"))) {
      String opmPort = getServerPort();
      // This holds the result of isPortOccupied, so true means the port is in use and leads to
      // exit code 1.
      boolean portFree = isPortOccupied(Integer.parseInt(opmPort));
      boolean isMySql = isMySQL();
      System.out.println("isMySql is:" + isMySql);
      if (portFree) {
        System.exit(1) ;
      } else  if(!isMySql){
        System.exit(2) ;
      }else {
        System.exit(0) ;
      }
    } 
  }
}
