/*
 * Keeps one process-wide copy of the configured OpManager base URL. The constructor reads it from
 * the SystemConfigurations table through DataAccess. setOpManagerSettings replaces the cached
 * value, so getOpManagerURL returns what was loaded or last set.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;

public class FWAOpManagerRSSProp {
	
  private static FWAOpManagerRSSProp handle = null;
  private String opManagerURL=null;
  
  /**
   * Creates the instance on first call only; synchronization stops two threads from both building
   * it and querying the table twice.
   */
  public static synchronized FWAOpManagerRSSProp getInstance(){
	if(handle == null){
	  handle = new FWAOpManagerRSSProp();
	}
	return handle;
  }
  
  public FWAOpManagerRSSProp(){
	retreiveOpManagerSetting();
  }
  
  public void retreiveOpManagerSetting(){
    String opmURL = null;
	try{
      SelectQuery query = new SelectQueryImpl(new Table("SystemConfigurations"));
      query.addSelectColumn(new Column("SystemConfigurations","*"));
      DataObject obj = DataAccess.get(query);
      Iterator iter = obj.getRows("SystemConfigurations");
      while(iter.hasNext()){
        Row row = (Row) iter.next();
        String cName = (String) row.get("CONF_NAME");
        Object cValue = row.get("CONF_VALUE");
        if(cValue == null){continue;}
          if("opmURL".equals(cName))
            opmURL = cValue.toString();
          // This runs for every row with a non-null value, so the field ends holding the latest
          // opmURL seen, or null while none has matched.
          opManagerURL = opmURL;
        }
      }catch (Exception e){
        e.printStackTrace();
      }
  }
  
  public String getOpManagerURL(){
    return opManagerURL;
  }
  
  public void setOpManagerSettings(String opmURL){
    opManagerURL = opmURL;
  }
  
}
