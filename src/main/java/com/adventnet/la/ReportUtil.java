/*
 * Builds report parameter maps, finds exported report files and their times, and picks Jasper
 * template names. getParams and getSubParams put one key into the caller's map and then call
 * putSubParams. putSubParams copies the keys listed in list into a nested "subreportParams" map
 * inside that same map. getSubParams then passes the nested map to SQLConstructor.generateReport
 * and returns the map produced by init on the resulting ReportDS. The static file helpers return
 * "no file" when nothing is found.
 */
package com.adventnet.la;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportUtil{
	private static final Logger LOGGER = Logger.getLogger(ReportUtil.class.getName());
    /**
     * Only these keys, and only when their value is non-null, reach the nested map that subreports
     * receive.
     */
    String[] list= {"reportId","reportName","groupName", "RBBNAME", "HOST_ID", "fix_HOST_ID", "baseURL", "SOURCE", "TYPE", "baseURL", "HOST_NAME", "resourceBundle", "applyTimeCriteria", "timeRange", "rowCount", "timeFrame", "startDate", "endDate", "DateRange", "reportId","TimeCriteria","type","OS","genTime","reportList","isExporting"};//need to update this list when a new parameter is added in report file
    protected boolean debug = false;
    public ReportUtil(){
	// Any value of the DEBUG property, even an empty one, turns on the FINER logging in this
	// class.
	if(System.getProperty("DEBUG") != null){
		debug = true;
	}
    }
    public HashMap getParams(HashMap params,String key, String value){
	// The cast makes this call the Object overload instead of calling itself again.
	return getParams(params,key,(Object)value);
    }
    public HashMap getParams(HashMap params,String key, Object value){
	if(debug){
		LOGGER.log(Level.FINER,"[ReportUtil.getParams()] Called<->{0}<->{1}<->{2}",new Object[]{key,value,params});
	}
	params.put(key,value);
	if(debug){
		LOGGER.log(Level.FINER,"Params<->{0}",params);
	}
	// Runs after the put, so a new key that appears in list is also copied into subreportParams.
	putSubParams(params);
	return params;
    }
	
    public HashMap getSubParams(HashMap params,String key,String value){
        if(debug){
        	LOGGER.log(Level.FINER,"[ReportUtil().getSubParams] Called2< ->{0}<->{1}<->{2}",new Object[]{key,value,params});
        }
        params.put(key,value);
        putSubParams(params);
       	// The returned map is whatever init produces from the nested map, not the map passed in,
       	// although that map still holds the new key and subreportParams.
       	params = ((ReportDS)SQLConstructor.generateReport((String)params.get("RBBNAME"),(HashMap)params.get("subreportParams"),1)).init((HashMap)params.get("subreportParams"));
        
		if(debug){
			LOGGER.log(Level.FINER,"Params2<->{0}",params);
		}
        return params;
    }		

    /**
     * Builds a new map on each call and replaces any earlier subreportParams, so removed keys do
     * not linger; subreportParams itself is not in list, so nesting never grows deeper.
     */
    public void putSubParams(HashMap params){
	HashMap myparams = new HashMap();
		for(int i=0; i<list.length;i++){
			if(params.get(list[i])!= null){
				myparams.put(list[i],params.get(list[i]));
			}
		}
		params.put("subreportParams",myparams);
    }
    
    /**
     * Example: reportId 12, reportName "Daily" and format "pdf" give <base>/reports/12/Daily.pdf,
     * while format "html" in any case gives <base>/reports/12/Daily.zip.
     */
    public static String getFilePath(Long reportId, String reportName, String format) throws Exception{
    	String filePath = null;
		filePath = new StringBuffer().append(System.getProperty("jboss.server.base.dir")).append(File.separator).append("reports").append(File.separator).toString();
    	if(format.equalsIgnoreCase("HTML")){
			filePath =  new StringBuffer().append(filePath).append(reportId).append(File.separator).append(reportName).append(".zip").toString();
    	}
    	else{
    		filePath = new StringBuffer().append(filePath).append(reportId).append(File.separator).append(reportName).append(".").append(format).toString();
    	}
		LOGGER.log(Level.FINER," DEBUG : File Path in ReportUtil : {0}",filePath);    
		File f = new File(filePath);
		if(f.exists()){
			return filePath;
        }
		return "no file";
    }
       
  
   public static String getLastModifiedTime(String absFilePath) throws Exception{
     File file = new File (absFilePath);
	   long modifiedTime = file.lastModified();
	   // File.lastModified returns 0 for a file that does not exist, so that case reports "no
	   // file" instead of the epoch time.
	   if(modifiedTime == 0L)return "no file";
	   SimpleDateFormat displayFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   Date date12 = new Date(modifiedTime);
	   return displayFormat.format(date12);	   
	}

   public static String getXmlName(String rbbname, Map reportCtxt, int datasetType) {
       ReportDS ds = (ReportDS)SQLConstructor.generateReport(rbbname, reportCtxt, datasetType);
       // Stores the data source in the caller's context under DATA_SOURCE as a side effect, so the
       // map must accept puts.
       reportCtxt.put ("DATA_SOURCE", ds);        
       return ds.getXMLName();
   }
   /**
    * A compliance type wins over the OS checks; otherwise a comma after the first character means
    * several OS types, so "Windows,Linux" gives SyslogMaster.jasper, while a comma at position 0
    * does not count.
    */
   public String getJasperName(String type, String osType) {
   
       String template = "Syslog_win_master.jasper";
       if ("comp".equals(type) || "SYSLOG-CR".equals(type)) {
           template = "SyslogMaster_ComplianceReport.jasper";
       } else if (osType.indexOf(",") > 0) {
            template = "SyslogMaster.jasper";
       } else if ("Windows".equals(osType)) {
           template = "Syslog_win_master.jasper";
       } else {
           template = "Syslog_src_unix.jasper";
       }
   
       return template;
   }

}
