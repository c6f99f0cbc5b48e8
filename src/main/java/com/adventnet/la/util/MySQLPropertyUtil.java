/*
 * Rewrites the JDBC url line of a database params file so that MySQL connects with either Latin-1
 * or Unicode settings. main checks the two arguments (file path and "english" or "native") and
 * exits with 0 on success or 1 otherwise. updateMysqlDatabaseParamsFile reads the url through
 * getDBProperies, rebuilds its query string, then rewrites the file's raw text from
 * readPropertyFile so that every other line stays as it was.
 */
package com.adventnet.la.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class MySQLPropertyUtil {

    public static void main(String[] args) throws Exception {
    	boolean result = false;
        try{
        	// With a single argument the usage is printed and the program exits. With no
        	// arguments, args[1] throws and only "Error in Usage" is printed.
        	if(args.length==1){
        		System.out.println("\n USAGE: DBConnectProp.bat <english/native>");
        		System.exit(1);
        	}
        	if (args[1].equalsIgnoreCase("english") || args[1].equalsIgnoreCase("native")) {
        		result = MySQLPropertyUtil.updateMysqlDatabaseParamsFile(args[0],args[1]);
            }
        	else{
        		System.out.println("\n Invalid option specified ----- USAGE: DBConnectProp.bat <english/native>");
        		System.exit(1);
        	}
        	if(result){
        		System.out.println("\n Mysql startup options have been changed to support "+args[1]);
        		System.exit(0);
        	}
        	else{
        		System.exit(1);
        	}
        	
        }
        catch(Exception e){
        	System.out.println("Error in Usage");
        }
    }
        /**
         * "english" maps to useUnicode=false with ISO-8859-1 and "native" to useUnicode=true with
         * UTF-8; any other value returns false before the file is touched.
         */
        private static boolean updateMysqlDatabaseParamsFile(String dbConfFile,String value) {	
    		String useUni="";
    		String charEn="";
    		if(value.equalsIgnoreCase("english")){
    			useUni="false";
    			charEn="ISO-8859-1";
    		}
    		else if(value.equalsIgnoreCase("native")){
    			useUni="true";
    			charEn="UTF-8";
    		}
    		else{
    			return false;
    		}
    		try {
    			File dbFile = new File(dbConfFile);
    			Properties dbProp = null;
     			if(dbFile.exists()) {
     				dbProp = getDBProperies(dbFile);
     				if (dbProp != null) {
    					StringBuffer strBuf = new StringBuffer();
    					String connectionURL = dbProp.getProperty("url");
    					// With no '?' in the url, questInt is -1, so urlStart is empty and the
    					// whole url is treated as parameters. A missing url property throws here
    					// and the method returns false.
    					int questInt = connectionURL.indexOf("?");
    					String urlStart = connectionURL.substring(0, questInt + 1);
    					String urlEnd = connectionURL.substring(questInt + 1, connectionURL.length());
    					String[] paramTmp = urlEnd.split("&");
    					for (int i = 0; i < paramTmp.length; i++) {
    						String paramVal = paramTmp[i];
    						String[] tmp1 = paramVal.split("=");
    						// Only parameters already present are replaced and none are added. For
    						// native, "db?useUnicode=false&characterEncoding=ISO-8859-1&x=1"
    						// becomes "db?useUnicode=true&characterEncoding=UTF-8&x=1".
    						if ("useUnicode".equals(tmp1[0])) {
    							paramVal = "useUnicode=" + useUni;
    						} else if ("characterEncoding".equals(tmp1[0])) {
    							paramVal = "characterEncoding=" + charEn;
    						}
    						if (i > 0) {
    							strBuf.append("&");
    						}
    						strBuf.append(paramVal);
    					}
    					String finalConnectionURL = urlStart + strBuf.toString();
    					
    					FileOutputStream dbOutFile = null;
    					try {
     						String dbParams = MySQLPropertyUtil.readPropertyFile(dbConfFile);
    						// Since '.' stops at a line break, the pattern replaces just the rest
    						// of the first line containing "url=". A null from readPropertyFile
    						// throws here and returns false.
    						dbParams = dbParams.replaceFirst("url=.*", "url="+finalConnectionURL);
    						dbOutFile = new FileOutputStream(new File(dbConfFile));
    						// DataInputStream.readLine widens each byte to a char, so writing back
    						// as ISO-8859-1 restores the original bytes of untouched lines.
    						dbOutFile.write(dbParams.getBytes("ISO-8859-1"));
    						dbOutFile.close();
    					} catch (Exception e) {
    						System.out.println("Exception while updating database params file "+e);
    						e.printStackTrace();
    						return false;
    					}finally{
    						if(dbOutFile!=null){
    							dbOutFile.close();
    						}
    					}
    				}
     			}
     			else{
     				System.out.println("database_params.conf file does not exists. Please verify!!!!");
     				return false;
     			}
    		} catch (Exception e) {
    			e.printStackTrace();
    			return false;
    		}
           // A failed read or write of the params file returns false after the error is
           // printed.
           return true;
    	}

    	
    	  /**
    	   * Load errors are only printed, so the caller gets an empty or partly filled Properties
    	   * and never null.
    	   */
    	  private static Properties getDBProperies(File dbConfFile) {
     		Properties dbProp = new Properties();
     		FileInputStream fi = null;
     		try {
     			fi = new FileInputStream(dbConfFile);
     			dbProp.load(fi);				
     		} catch (Exception e) {
     			System.out.println(e.getMessage());
     			e.printStackTrace();
    		} finally {
     			try{
     				if(fi != null){
    	    			fi.close();
    	    		}
     			}catch(Exception ee){
     				ee.printStackTrace();
     			}
    		}
    		return dbProp;
     	}
     	 
    private static String readPropertyFile(String propertyFile) throws Exception {
    	DataInputStream infile = null;
    	String params=null;
    	try{
    		infile = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(propertyFile))));
    		StringBuffer paramsBuffer= new StringBuffer();
    		// Each line gets a "\n", so Windows line endings in the file are written back as Unix
    		// ones.
    		while (infile.available() != 0) {
    			paramsBuffer.append(infile.readLine()+"\n");
    		}
    		infile.close();
    		params = paramsBuffer.toString();
    	}
    	catch(Exception e){
    		System.out.println("Exception while reading the propert file "+e);
    		e.printStackTrace();
    	}finally{
    		if(infile != null ){
    			infile.close();
    		}
    	}
    	// Returns null when opening or reading fails.
    	return params;
    }	
}
