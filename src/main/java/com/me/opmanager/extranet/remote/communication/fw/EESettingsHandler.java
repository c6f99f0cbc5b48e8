/*
 * Caches the rows of the EESettings table in a static map from PROPNAME to PROPVAL. getInstance
 * keeps building a new handler until a load finishes without an exception. After a successful
 * load, the handler adds EE_INSTALLATION_KEY_TIMER with 900000 to both table and map if it is
 * missing. getPropertyVal reads only the map, so it returns null for every key until getInstance
 * has loaded the table.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.util.HashMap;
import java.util.Iterator;

public class EESettingsHandler {
	private static EESettingsHandler eeSettingsHandler = null;

	/**
	 * The map is shared by every instance and is never cleared, so a reload overwrites keys but
	 * keeps entries no longer in the table.
	 */
	public static HashMap eeSettingsProps = new HashMap();
	private static String tableName = "EESettings";
	private static boolean propsLoaded = false;

	private EESettingsHandler(){
		loadEESettingsProps();
		if(propsLoaded){
			addInstallationKeyTimer();
		}
	}

	public static synchronized EESettingsHandler getInstance() {
        // If an earlier load threw, propsLoaded is still false, so this call builds a new handler
        // and queries the table again.
        if (eeSettingsHandler == null || !propsLoaded) {
        	eeSettingsHandler = new EESettingsHandler();
        }
        return eeSettingsHandler;
    }

	private void loadEESettingsProps(){
		try{
			SelectQuery sq = new SelectQueryImpl(new Table(tableName));
		  	sq.addSelectColumn(new Column(tableName,"*"));
			com.adventnet.persistence.DataObject dObj = DataAccess.get(sq);
			if (dObj != null && !dObj.isEmpty()){
				Iterator itr =  dObj.getRows(tableName);
				while(itr.hasNext()){
					Row row = (Row) itr.next();
					eeSettingsProps.put((String)row.get("PROPNAME"),(String)row.get("PROPVAL"));
				}
			}
			// An empty or null result still counts as loaded.
			propsLoaded = true;
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void addInstallationKeyTimer(){
		if(eeSettingsProps.get("EE_INSTALLATION_KEY_TIMER")==null){
			// 900000 ms is 15 × 60 × 1000.
			addProperty("EE_INSTALLATION_KEY_TIMER", "900000");//15mins
		}
	}

	private void addProperty(String propKey,String propVal){
		try{
			com.adventnet.persistence.DataObject dObj = new WritableDataObject();
			Row row = new Row(tableName);
			row.set("PROPNAME", propKey);
			row.set("PROPVAL", propVal);
			dObj.addRow(row);
			DataAccess.add(dObj);

			// The map changes only after the database add returns without an exception.
			eeSettingsProps.put(propKey, propVal);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void updateProperty(String propKey,String propVal){
		try{
		SelectQuery sq = new SelectQueryImpl(new Table(tableName));
      	sq.addSelectColumn(new Column(tableName,"*"));
      	Criteria crit = new Criteria(new Column(tableName,"PROPNAME"),propKey,QueryConstants.EQUAL);
		sq.setCriteria(crit);
		com.adventnet.persistence.DataObject dObj = DataAccess.get(sq);
		if( dObj != null ) {
			Row eeSettingsRow = dObj.getRow(tableName);
			eeSettingsRow.set("PROPVAL", propVal);
			dObj.updateRow(eeSettingsRow);
			DataAccess.update(dObj);
			// The cached value changes only after DataAccess.update succeeds.
			eeSettingsProps.put(propKey,propVal);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void deleteProperty(String propKey){
		try{
			Criteria crit = new Criteria(new Column(tableName,"PROPNAME"),propKey,QueryConstants.EQUAL);
			// Only the table row is removed, so the cached map keeps returning the old value until
			// the process restarts.
			DataAccess.delete(crit);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public String getPropertyVal(String propkey){
		return (String)eeSettingsProps.get(propkey);
	}

}
