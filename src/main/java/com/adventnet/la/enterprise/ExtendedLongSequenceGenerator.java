/*
 * Chooses the first value of database sequences so that IDs generated on a distributed server
 * begin at the start ID its Admin Server assigned. enterprise.txt under server.home is read once
 * per instance when the instance is created. getStartValue leaves listed tables, and hosts and
 * resources on a converted collector, at the inherited current value. For other sequences on a
 * non-"AS" server it uses the cached start ID when that is larger.
 */
package com.adventnet.la.enterprise;

import com.adventnet.db.persistence.LongSequenceGenerator;
import com.adventnet.persistence.DataAccessException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Returns the start Value of the Sequence based on the startID value received from the Admin Server during start-up
 * 
 */
public class ExtendedLongSequenceGenerator extends LongSequenceGenerator {

	private static Logger out =  Logger.getLogger(ExtendedLongSequenceGenerator.class.getName());
	
	/**
	 * Fixed to enterprise.txt under the server.home system property, the same file the start-up
	 * utility writes.
	 */
	private  String enterpriseTxt = System.getProperty("server.home") + File.separator + "enterprise.txt";
	/**
	 * Static, so the first successful read is shared by every generator instance; -1 means not yet
	 * read.
	 */
	private static long startID = -1; 
	
	/**
	 * Null when enterprise.txt is unreadable or empty; the resulting exception in getStartValue is
	 * caught and the current value returned.
	 */
	Properties installProps = getInstallProperties();
	
	public Object getStartValue(){
		
		if (name.startsWith("AaaService.") || name.startsWith("AaaRole.") || name.startsWith("SquidCacheCode.") || name.startsWith("FWAConfigCheckListDetails") || name.startsWith("FWAComplianceSectionDetails") || name.startsWith("GeoLocation") || name.startsWith("CategoryDefinition") || name.startsWith("MANAGEDOBJECTID")) {
			return currVal;
		}else if(EnterpriseStartUpUtil.isConvertedCollector() && (name.startsWith("Resources.") ||  name.startsWith("Hosts."))){			
			return currVal;
		}
		try{
			long startID = 0L;
			if(!"AS".equals(installProps.getProperty("server.type"))){
				startID = getStartID();
			}
			// With currVal 1 and server.startidrange 100000 the result is 100000; with currVal 200
			// and a start ID of 50, currVal stays.
			if(startID <= 0L || startID <= currVal){	
				return currVal;
			}else{
				return new Long(startID);
			}
		}catch(Exception dExp){
			dExp.printStackTrace();
		}
		return currVal;
	}
	
	/**
	 * Returns the startID from the properties obtained from the enterprise.txt file
	 * 
	 * @return startID 
	 */
	 
	 private long getStartID() {
		 
		 try{
			 // A failed read leaves the cache at -1, so each later call reads the properties and
			 // prints the exception again.
			 if(startID != -1){ // The startID can not be zero.So initalized with -1. 
				 return startID;
			 }
			 
			 String error = installProps.getProperty("error");
			 String startid = installProps.getProperty("server.startidrange");
			 
			 // An error entry left by the start-up utility counts as having no start ID, even when
			 // a server.startidrange line also exists.
			 if(error != null || startid == null) {
				 throw new DataAccessException("FWA Enterprise Exception: Unable to reterive startid from Admin Server");
			 }
			
			 startID = new Long(startid).longValue();
			 
		 }catch (Exception exp){
			 exp.printStackTrace();
		 }		
		 return startID;
	 }
 
	 
	 private Properties getInstallProperties(){
	      	Properties eProps = new Properties();
	      	FileInputStream fis = null;
	      	try{
	      		File enterpriseTxtFile = new File(enterpriseTxt);
	      		fis = new FileInputStream(enterpriseTxtFile);
	      		eProps.load(fis);
	      	}catch(Exception exp){
	      		exp.printStackTrace();
	      	}finally{
	      		if(fis != null){
	      			try{ fis.close(); }catch(Exception cExp){ cExp.printStackTrace(); }
	      		}
	      	}
	      	return eProps.size() > 0 ? eProps : null;
	      }
}
