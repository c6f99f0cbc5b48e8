/*
 * Runs an Enterprise Edition registration check before the normal server start. When
 * enterprise.txt exists in server.home, it is loaded as properties. A server typed "AS" starts
 * without further checks. A deleted registration, a recorded error or a missing start-id range
 * prints what to run and exits with status 1. Without the file, startup goes ahead unchecked.
 */
package com.adventnet.fa.server;

import com.adventnet.mfw.ConsoleOut;
import com.adventnet.mfw.Server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Checks the Enterprise Edition configuration file before the server starts.
 * If a problem is found, it quits the server with a message explaining what
 * to do.
 *
 */
public class FirewallStartupChecker extends Server {

    /**
     * Checks the Enterprise Edition configuration and then starts the server.
     *
     * @param startupNotifyProps <code>Properties</code> object passed on to
     * the server start up.
     * @throws <code>Throwable</code> incase any error occurs during the start
     * up phase of server.
     */
    @Override
    public void startServer(Properties startupNotifyProps) throws Throwable {

	// This must run first: a failed check calls System.exit, which stops the JVM before
	// super.startServer is reached.
	CheckEnterpriseStartup();

	super.startServer(startupNotifyProps);
    }

    private void CheckEnterpriseStartup(){

	String homeDir = System.getProperty("server.home");
	File f= new File(homeDir, "enterprise.txt");
	if(f.exists())
	{
	    checkForError(homeDir);
	}
    }

    /**
     * The isDeleted check comes before the error check, and its exit means a deleted server never
     * shows the error message.
     */
    private void checkForError(String fileLoc)
    {
	FileInputStream fIn = null;
	try{
	    File enterpriseFile = new File(fileLoc, "enterprise.txt");
	    if(!enterpriseFile.exists())
	    {
		ConsoleOut.println("Configuration file for Enterprise Edition doesn't exists. Hence quitting !!");
		System.exit(1);
	    }
	    fIn = new FileInputStream(enterpriseFile);
	    Properties prop = new Properties();
	    prop.load(fIn);
	    // A file that loads no keys is treated as broken.
	    if(prop.size() == 0)
	    {
		ConsoleOut.println("Enterprise Edition: Problem while loading properties from configuration file.");
		System.exit(1);
	    }
	    String serverType = prop.getProperty("server.type");
            if("AS".equals(serverType))
            {
                return;
            }

	    String error = prop.getProperty("error");
	    String startID = prop.getProperty("server.startidrange");
	   	    
	    String deleted = prop.getProperty("isDeleted");
	    if(deleted != null)
	    {
	    	printReregisterDetails(fileLoc);
	    }

	    // A server without server.startidrange is treated as unregistered even when no error is
	    // recorded.
	    if(error != null || startID == null)
	    {
		printErrorDetails(fileLoc, error);
	    }
	}
	catch(FileNotFoundException fExp)
	{
	    // A file that vanished after the existence check gets the generic re-register message.
	    printErrorDetails(fileLoc);
	}
	catch(IOException ioExp)
	{
	    ConsoleOut.println("Enterprise Edition: Unable to load properties from configuration file.");
	    System.exit(1);
	}
	finally {
	    try {
		if( fIn != null){ 
		    fIn.close();
		}
	    }catch(Exception exp){
		exp.printStackTrace();
	    }
	}   	    
    }
	
    private void printErrorDetails(String fileLoc)
    {
	printErrorDetails(fileLoc, null);
    }
    /**
     * Only this exact error text adds the changeDBServer step before the registerWithAdminServer
     * step; every path ends in exit status 1.
     */
    private void printErrorDetails(String fileLoc, String errorMsg)
    {
	StringBuffer sb = new StringBuffer("Enterprise Edition: Problem encountered while registering with Admin Server. ");
	sb.append("Kindly execute ");
	if("Database Type mismatch unable to register".equals(errorMsg))
	{
	    sb.append(fileLoc+File.separator+"tools"+File.separator+"changeDBServer.bat");
	    sb.append(" to change the required database type and execute ");
	}
	sb.append(fileLoc+File.separator+"troubleshooting"+File.separator+"registerWithAdminServer.bat/sh");
	sb.append(" to register with Admin Server again. ");

	ConsoleOut.println(sb.toString());
	System.exit(1);
    }
    /**
     * Points to reinitializeDB before registering again, then exits with status 1.
     */
    private void printReregisterDetails(String fileLoc)
    {
	StringBuffer sb = new StringBuffer("You have deleted this server from Admin Server collector settings.\n To start data collection again, kindly execute ");
	sb.append(fileLoc+File.separator+"bin"+File.separator+"reinitializeDB.bat/sh");
	sb.append(" and then execute ");
	sb.append(fileLoc+File.separator+"troubleshooting"+File.separator+"registerWithAdminServer.bat/sh");
	
	ConsoleOut.println(sb.toString());
	System.exit(1);
    }

    private void printUsage(){
	ConsoleOut.println("Usage: java com.adventnet.fa.server.FirewallStartupChecker $HOME_DIR");
	System.exit(1);
    }
}
