/*
 * Updates two properties files in place by appending, for each recognised old key, a new key under
 * the replacement name that keeps the old key's value. Migrate runs LauncherChanges on the tools
 * file, then MibBrowserChanges on the browser file, and uses a second location when the first
 * browser file is missing. Both change methods work the same way: load every property, scan the
 * keys, collect the renamed pairs in addtools, and append them through a stream opened in append
 * mode. A file that already holds any key with the new name is left unchanged, so a second run
 * adds no further keys.
 */
package com.adventnet.snmp.snmp2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Appends renamed copies of old property keys to the tools and
 * MibBrowser properties files, unless the renamed keys are already present.
 */
class MigrateProperties{ 

    /**
     * tools holds the loaded file and addtools the renamed pairs to append; each change method
     * creates them again.
     */
    Properties tools = null;
    Properties addtools = null;

    /**
     * Default tools path under the working directory; LauncherChanges replaces it with its
     * argument.
     */
    File toolFile = new File(System.getProperty("user.dir")+File.separator+"conf"+File.separator+"Tools.properties");

    /**
     * Shared by both change methods; each call opens a new stream.
     */
    OutputStream out = null ;
    FileInputStream toolIS = null;

    /**
     * Default browser path; Migrate uses a second location under the working directory when this
     * one does not exist.
     */
    File mibFile = new File(System.getProperty("user.dir")+File.separator+"MibBrowser"+File.separator+"MibBrowser.properties");
    //KEYS TO BE REPLACED 
    Enumeration propertyValues = null;
    /**
     * Exact old keys that trigger a renamed copy; namechange2 is the key whose value the contact
     * branch copies.
     */
    String namechange1 = "AdventNet Help Viewer";
    String namechange2= "Please contact\n\nAdventNet, Inc.\n5645 Gibraltar Drive\nPleasanton, CA  94588  USA\nPhone : +1-925-924-9500\nFax  : +1-925-924-9600\nEmail  :  info@adventnet.com\nWebSite :  http://www.adventnet.com";
  
    String namechange3 = "Please choose AdventNet's Update file." ;
    String namechange4 = "The file chosen is NOT AdventNet's Update file.";
    String namechange5 = "AdventNet MibBrowser";


   /**
    * Does nothing when the file is missing. The output stream is opened in append mode before
    * loading, so the existing contents stay and only new pairs go at the end. A load failure only
    * prints a warning and leaves tools empty, so only the header written by store is appended.
    */
   public void LauncherChanges(File file){
	boolean flag = true ;
	try{
	    toolFile = file ;
	    if(toolFile.exists()){
		tools = new Properties();
		addtools = new Properties();
		
		toolIS = new FileInputStream(toolFile);
		out = new FileOutputStream(toolFile.getCanonicalPath(),true);	
		try{
		    tools.load(toolIS);
		    toolIS.close();
		}catch(Exception e){
		    System.out.println("Warning: Unable to load the tools properties file");
		    toolIS.close();
		}
		propertyValues = tools.propertyNames() ;
		
		while (propertyValues.hasMoreElements()){
		    String toolsPropertyName = (String) propertyValues.nextElement() ;
		    // A key that already contains the new name means the file was migrated before, so
		    // scanning stops and nothing is stored.
		    if((toolsPropertyName.indexOf("WebNMS") != -1) || (toolsPropertyName.indexOf("webnms") != -1)){
			flag = false ;
			break ;
		    }else if((namechange1.equals(toolsPropertyName)) ){
			String newPropertyName = "WebNMS Help Viewer" ;
			String temp = (String) tools.get(toolsPropertyName) ;
			// The new key gets the old key's value; a null value is stored as an empty string
			// instead.
			if(temp !=null && temp !=""){
			    addtools.setProperty(newPropertyName, temp) ;
			}
			else{
			    addtools.setProperty(newPropertyName, "");
			}
		    }
		    else if((toolsPropertyName.indexOf("Please contact")) != -1 ){
			String newPropertyName = "Please contact\n\nZOHO Corp. \n5645 Gibraltar Drive\nPleasanton, CA  94588  USA\nPhone : +1-925-924-9500\nFax  : +1-925-924-9600\nEmail  :  info@adventnet.com\nWebSite :  http://www.webnms.com" ;
			String temp = (String) tools.get(namechange2) ;
			if(temp !=null){
			    addtools.setProperty(newPropertyName, temp) ;
			}
			else{
			    addtools.setProperty(newPropertyName, "");
			}
			
		    }
		    else if(namechange3.equals(toolsPropertyName)){
			String newPropertyName = "Please choose WebNMS Update file." ;
			String temp = (String) tools.get(toolsPropertyName) ;
			if(temp !=null){
			    addtools.setProperty(newPropertyName, temp) ;
			}
			else{
			    addtools.setProperty(newPropertyName, "");
			}
		    }else if((namechange4.equals(toolsPropertyName)) ){
			String newPropertyName = "The file chosen is NOT WebNMS's Update file." ;
			String temp = (String) tools.get(toolsPropertyName) ;
			if(temp !=null){
			    addtools.setProperty(newPropertyName, temp) ;
			}
			else{
			    addtools.setProperty(newPropertyName, "");
			}
		    }
		}
		// Stores only when no migrated key was seen; the stream is closed in both cases.
		if(flag)
		    addtools.store(out,null);
		out.close();
	    }	    
	}catch(Exception e){
	    System.out.println("Error     "+e.getMessage());
	    try{
		if(out != null)
		    out.close();
	    }catch(Exception ex){
	    }
	}
    }
    /**
     * Same load, scan and append steps as LauncherChanges, with only namechange5 to rename.
     */
    public void MibBrowserChanges(File file){
	addtools = new Properties();
	boolean flag = true ;
	try{
	    mibFile=file;
	    if(mibFile.exists()){
		    tools = new Properties();
		    toolIS = new FileInputStream(mibFile);
		    out = new FileOutputStream(mibFile.getCanonicalPath(),true);
		    try{
			tools.load(toolIS);
			toolIS.close();
		    }catch(Exception e){
			System.out.println("Warning: Unable to load the MibBrowser properties file");
			toolIS.close();
		    }
		propertyValues = tools.propertyNames() ;
		
		while (propertyValues.hasMoreElements()){
		    String toolsPropertyName = (String) propertyValues.nextElement() ;
		    if((toolsPropertyName.indexOf("WebNMS") != -1) || (toolsPropertyName.indexOf("webnms") != -1)){
			flag = false ;
			break ;
		    }
		    
		    else if(namechange5.equals(toolsPropertyName)){
			String newPropertyName = "WebNMS MibBrowser" ;
			String temp = (String) tools.get(toolsPropertyName) ;
			if(temp !=null){
			    addtools.setProperty(newPropertyName, temp) ;
			}
			else{
			    addtools.setProperty(newPropertyName, "");
			}
		    } 
		}
		if(flag)
		    addtools.store(out,null);
		out.close();
	    }
	}catch(Exception e){
	    System.out.println("Error     "+e.getMessage());
	    try{
		if(out != null)
		    out.close();
	    }catch(Exception ex){
	    }
	}
    }
    
    /**
     * Tries the default browser path first, then the copy directly in the working directory;
     * MibBrowserChanges itself skips a path that does not exist.
     */
    public void Migrate(){
	try{
	    LauncherChanges(toolFile);
	    if(mibFile.exists()){	    
		MibBrowserChanges(mibFile);
	    }else{
		mibFile = new File(System.getProperty("user.dir")+File.separator+"MibBrowser.properties");
		MibBrowserChanges(mibFile) ;
	    }
	}catch(Exception e){
	    System.out.println("error    "+e.getMessage());
	}
    }
    /**
     * Runs the whole migration with the default paths.
     */
    public static void main(String[] a) throws Exception{
	new MigrateProperties().Migrate();
    }
}
