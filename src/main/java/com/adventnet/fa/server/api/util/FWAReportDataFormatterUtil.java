/*
 * Turns firewall report data held as org.json arrays and objects into display or export text,
 * choosing the style by a type string. CSV output uses carriage returns inside a cell and wraps
 * cells in double quotes, while other types use newlines. getRuleMgmtData orders rule rows by a
 * column list and sends suggestion columns through ruleSuggestionObjFormatter;
 * getAuditLogsFormatter relabels audit rows through getAuditLogsActionFormatter.
 * unusedPercentFormatter renders unused-object percentages one line per category, and
 * modifyChangeManagementPDFData rewrites change text inside PDF widget data in place. One shared
 * instance is handed out by getInstance.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.nms.util.NmsUtil;

import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class FWAReportDataFormatterUtil {

    private static final Logger LOGGER = Logger.getLogger(FWAReportDataFormatterUtil.class.getName());
    
    private boolean isDisclaimerText = false;
    
    /**
     * Lazily created shared instance; getInstance is synchronized so concurrent first calls still
     * create only one.
     */
    private static FWAReportDataFormatterUtil reportDataFormatter = null;
    
    public static synchronized FWAReportDataFormatterUtil getInstance() {
        if(reportDataFormatter == null){
            reportDataFormatter = new FWAReportDataFormatterUtil();
        }    
        return reportDataFormatter;
    }
    public String ruleSuggestionObjFormatter(JSONArray obj, String type) throws Exception
    {
        String returnObj = "";
     
        for(int i=0;i<obj.length();i++)
        {
            String singleObject = (String) obj.get(i);
            if("Any".equals(singleObject))
            {
                return singleObject;
            }
            String[] singleObjectSplit = singleObject.split("'");
            if("csv".equalsIgnoreCase(type))
            {
                returnObj = returnObj + singleObjectSplit[1] + '\r';
            }
            else
            {
                returnObj = returnObj + singleObjectSplit[1] + '\n';
            }            
        }
        

        if(returnObj.isEmpty())
        {
            return "-";
        }
        
        return returnObj;
    }  
    
     /**
      * Codes "1" to "4" map to localized labels through NmsUtil.GetString resource keys, and any
      * other code gives "-". A null code throws NullPointerException from the String switch.
      */
     public String getAuditLogsActionFormatter(String auditAction) throws Exception
    {
        String retAction = "";
        switch(auditAction)
        {
            case "1" :
                retAction = NmsUtil.GetString("webclient.login");
                break;
            case "2" :  
                retAction = NmsUtil.GetString("webclient.fwa.audit.logout");
                break;
            case "3" :  
                retAction = NmsUtil.GetString("webclient.fwa.audit.failed.login");
                break;
            case "4" :  
                retAction = NmsUtil.GetString("webclient.fwa.audit.comm.exec");
                break;
            default: 
                retAction = "-";
                break;
                    
        }
        return retAction;
    }
     
    /**
     * Copies each audit row without its last column and replaces column 3, which must be a String,
     * with its label. For example, [user, host, time, "2", id] becomes [user, host, time, logout
     * label].
     */
    public JSONArray getAuditLogsFormatter(JSONArray datavect) throws Exception
     {
        JSONArray auditLogData = new JSONArray();
        
         for(int d=0;d < datavect.length();d++)
         {
            JSONArray auditRowData = datavect.getJSONArray(d);
            JSONArray temprowVec = new JSONArray();

            for(int e=0;e<auditRowData.length()-1;e++)
            {
                if(e==3)
                {
                   String auditAction =  (String) auditRowData.get(3);
                   String modifyAuditAction = getAuditLogsActionFormatter(auditAction);
                   temprowVec.put(modifyAuditAction);
                }
                else
                temprowVec.put(auditRowData.get(e));
             }
            auditLogData.put(temprowVec);
         }
             
        return auditLogData;
     }
    
    
    /**
     * Converts rule objects into row arrays ordered by the column list, taken from colheader, else
     * from the colModelList JSON string in reqParams. With neither, the list is empty and every
     * row becomes an empty array. The built array replaces datavect as the result.
     */
    public JSONArray getRuleMgmtData(JSONArray datavect,Map reqParams,JSONArray colheader,String type) throws Exception
    { 
        JSONArray tempdatavect = new JSONArray();
        JSONArray tempColModelList = new JSONArray();
            
        if(colheader != null)
        {
            tempColModelList =  colheader;
        }
        else if(reqParams.get("colModelList") != null)
        {
            tempColModelList = new JSONArray((String)reqParams.get("colModelList"));
        }

        if(tempColModelList != null )
        {
            int len = tempColModelList.length();
            int datalen = datavect.length(); 


            for(int i=0;i < datalen;i++)
            {
                JSONObject rowData =  datavect.getJSONObject(i);
                JSONArray temprowVec = new JSONArray();

                for(int j=0;j<len ;j++)
                {

                    // Shows deny only for the exact value deny; any other value, or a missing key,
                    // shows allow.
                    if("action".equals(tempColModelList.get(j)))
                    {
                        if(rowData.has((String)tempColModelList.get(j)) && "deny".equals(rowData.get((String)tempColModelList.get(j))))
                        {
                            temprowVec.put(NmsUtil.GetString("deny"));
                        }
                        else
                        {
                            temprowVec.put(NmsUtil.GetString("webclient.fwa.policy.allow"));
                        }
                    }

                    else if("suggestSrcObj".equals(tempColModelList.get(j)) || "suggestDstObj".equals(tempColModelList.get(j)) || 
                            "suggestPort".equals(tempColModelList.get(j))|| "suggestApp".equals(tempColModelList.get(j)) ) 
                    {
                        // These columns must be present and hold a JSONArray. Wrapping the CSV
                        // cell in double quotes keeps its \r-separated names in one CSV field.
                        Object  obj = rowData.get((String)tempColModelList.get(j));
                        String objName = ruleSuggestionObjFormatter((JSONArray)obj,type);
                        if("csv".equalsIgnoreCase(type))
                        {
                            objName = '\"'+objName+'\"';
                        }
                        temprowVec.put(objName);                        
                    }
                    else if("Position (From - To)".equals(tempColModelList.get(j)))
                    {
                        String objName = rowData.get((String)tempColModelList.get(j)).toString();
                        // Each tag such as <br> becomes an arrow, e.g. 3<br>7 gives "3 -> 7".
                        // Unlike the generic columns below, this key must be present.
                        objName = objName.replaceAll("\\<.*?>", " -> ");
                        temprowVec.put(objName);
                    }

                    else if(rowData.has((String)tempColModelList.get(j)) && !rowData.isNull((String)tempColModelList.get(j)))
                    {
                        String objName = rowData.get((String)tempColModelList.get(j)).toString();
                        if("csv".equalsIgnoreCase(type))
                        {
                            // Inner double quotes become single quotes before wrapping, so the
                            // added quotes are the only ones in the field. Then <br> becomes a
                            // line break within the cell.
                            objName = objName.replaceAll("\"", "'");
                            objName = objName.replaceAll("<br>","\r");
                            objName = '\"'+objName+'\"';                   
                        }
                        else
                        {
                            objName = objName.replaceAll("<br>","\n");
                        }

                        temprowVec.put(objName);
                    }
                    else
                    {
                        // Missing or JSON-null columns show "-", so every row keeps one cell per
                        // listed column.
                        temprowVec.put("-");
                    }

                } 
                tempdatavect.put(temprowVec); 
            }
            datavect= tempdatavect;
        }
        return datavect; 

    }
    /**
     * Builds one line per category: source, destination, service and, for Paloalto only,
     * application. Each line is round(unused / total * 100); e.g. 3 unused of 8 gives 37.5,
     * rounded to 38, and a missing unused count counts as 0. Lines end with \r for csv and \n
     * otherwise, except that a computed application percentage gets no trailing break.
     */
    public String unusedPercentFormatter(JSONObject rowData,String deviceType,String exportType) throws Exception
    {
        String returnObj = "";
        double source,destination,service,application;
        
        // A zero or missing total skips the division and yields "0" with the export type's line
        // break, so the result never holds NaN or Infinity.
        if(rowData.has("totalSourceCount") && rowData.getInt("totalSourceCount") != 0)
        {
            int unusedsourceCount = rowData.has("unusedSourceCount") ? rowData.getInt("unusedSourceCount") : 0;
            int totalSourceCount = rowData.has("totalSourceCount") ? rowData.getInt("totalSourceCount") : 0;
            source = (double) unusedsourceCount/totalSourceCount;
            double percentsource = source * 100;
            if("csv".equalsIgnoreCase(exportType))
            {
               returnObj = returnObj + Math.round(percentsource)+"\r";
            }
            else
            {
               returnObj = returnObj + Math.round(percentsource)+"\n";
            }
            
        }
        else
            returnObj = "csv".equalsIgnoreCase(exportType) ? "0\r" : "0\n";
        
        if(rowData.has("totalDestinationCount") && rowData.getInt("totalDestinationCount") != 0)
        {
            int unuseddstCount = rowData.has("unusedDestinationCount") ? rowData.getInt("unusedDestinationCount") : 0;
            int totaldstCount = rowData.has("totalDestinationCount") ? rowData.getInt("totalDestinationCount") : 0;
            destination = (double) unuseddstCount/totaldstCount;
            double percentdst = destination * 100;
            if("csv".equalsIgnoreCase(exportType))
            {
               returnObj = returnObj + Math.round(percentdst)+"\r";
            }
            else
            {
               returnObj = returnObj + Math.round(percentdst)+"\n";
            }            
        }
        else
          returnObj = returnObj + ("csv".equalsIgnoreCase(exportType) ? "0\r" : "0\n");
        // The guard and the divisor both read "totalServiceCount".
        if(rowData.has("totalServiceCount") && rowData.getInt("totalServiceCount") != 0)
        {
            int unusedserviceCount = rowData.has("unusedServiceCount") ? rowData.getInt("unusedServiceCount") : 0;
            int totalserviceCount = rowData.has("totalServiceCount") ? rowData.getInt("totalServiceCount") : 0;
            service = (double) unusedserviceCount/totalserviceCount;
            double percentservice = service * 100;
            if("csv".equalsIgnoreCase(exportType))
            {
              returnObj = returnObj + Math.round(percentservice)+"\r";
            }
            else
            {
               returnObj = returnObj + Math.round(percentservice)+"\n";
            }    
        }
        else
           returnObj = returnObj + ("csv".equalsIgnoreCase(exportType) ? "0\r" : "0\n");
 
        // The device match ignores case; every other device type gets only the three lines above.
        if("Paloalto".equalsIgnoreCase(deviceType))
        {
            if(rowData.has("totalApplicationCount") && rowData.getInt("totalApplicationCount") != 0)
            {
                int unusedApplicationCount = rowData.has("unusedApplicationCount") ? rowData.getInt("unusedApplicationCount") : 0;
                int totalApplicationCount = rowData.has("totalApplicationCount") ? rowData.getInt("totalApplicationCount") : 0;
                application = (double) unusedApplicationCount/totalApplicationCount;
                double percentApplication = application * 100;
                returnObj = returnObj + Math.round(percentApplication);
            }
            else
              returnObj = returnObj + ("csv".equalsIgnoreCase(exportType) ? "0\r" : "0\n");
        }

        return returnObj;
    } 
     
    /**
     * Rewrites in place the change column of the three startup and running configuration PDF
     * widgets and returns the same array. The column defaults to index 4, or moves to the last
     * header equal to Changes_Made, ignoring case. Only the first headerCount cells of each row
     * are read, so a missing headerCount of 0 leaves rows untouched.
     */
    public JSONArray modifyChangeManagementPDFData(JSONArray completeReportData){
            JSONObject singleWidgetData;
            for (int k = 0; k < completeReportData.length(); k++) {
                singleWidgetData = (JSONObject) completeReportData.get(k);
                String rbbName = singleWidgetData.has("rbbName") ? singleWidgetData.getString("rbbName") : "";
                    if ("PDF_Startup_Running Conflict".equals(rbbName) || "PDF_Startup Configuration Changes".equals(rbbName) || "PDF_Running Configuration Changes".equals(rbbName)){
                                JSONArray widgetData;
                                JSONArray columnHeader;
                                JSONObject resultData = singleWidgetData.has("resultData") ? (JSONObject)singleWidgetData.get("resultData") : null;
                                int headerCount = singleWidgetData.has("headerCount") ? (int)singleWidgetData.get("headerCount") : 0;
                           if (resultData != null && resultData.has("data")) {
                                       widgetData = (JSONArray)resultData.get("data");
                                       int changeIndex = 4;
                                   if(singleWidgetData.has("columnHeader"))
                                   {
                                       columnHeader = (JSONArray) singleWidgetData.get("columnHeader");
                                       for (int i = 0; i < columnHeader.length(); i++) {
                                           if("Changes_Made".equalsIgnoreCase((String) columnHeader.get(i))){
                                               changeIndex=i;
                                           }
                               }
                                  }
                           if(widgetData.length()>0){
                            for (int i = 0; i < widgetData.length(); i++) {
                                JSONArray rowData = (JSONArray) widgetData.get(i);
                                for (int ij = 0; ij < headerCount; ij++) {
                                    String cellVal = rowData.get(ij).toString();
                                     // Text starting with [ is left unchanged. Other change text
                                     // gets <br> for each newline and single quotes for double
                                     // quotes, e.g. a, newline, b becomes a<br>b.
                                     if(ij == changeIndex && cellVal!=null && cellVal.indexOf("[") !=0)
                                     {
                                         cellVal = cellVal.replaceAll("\n", "<br>");
                                         cellVal = cellVal.replaceAll("\"", "'");
                                         rowData.put(ij, cellVal);
                                     } 
                           }
                    }
                }                        
                 }
            }
    }
    return completeReportData;
  }
    
}
