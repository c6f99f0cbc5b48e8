/*
 * Collects live VPN session data from every configured resource on a background thread and stores
 * one summary row per resource in the live_vpn_basic table. A single instance runs the loop. The
 * first pass waits a startup delay, and later passes run every 30 minutes. Each pass goes
 * getAllDetails, then getLiveMap per resource, then getFromMap, then formatDetails, then updateDB.
 * resVsUserMap carries the per-resource maps between these steps. Times are stored rounded to a
 * half-hour boundary, so rows from one pass share a TIME value.
 */
package com.adventnet.fa.server;

import com.adventnet.fa.server.dc.PIXVPNObject;
import com.adventnet.fa.server.imp.ImportLogManager;
import com.adventnet.la.DefaultDataFormatter;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LiveVPNCount implements Runnable {
	
		private static final Logger LOGGER = Logger.getLogger(LiveVPNCount.class.getName());
		/**
		 * Created lazily by getInstance. run also uses it as the wait monitor, so calling notify
		 * on this instance wakes the worker before its timeout.
		 */
		private static LiveVPNCount vpnNotifier = null;
		/**
		 * Starts true, so only the first loop pass waits the startup delay. It is static, so every
		 * thread started by init shares it.
		 */
		private static boolean shutdown = true;
		/**
		 * Maps resource name to the live map from getLiveMap. This class only puts into it, so
		 * entries from earlier passes remain, and getFromMap writes a row for every entry on each
		 * pass.
		 */
		public Hashtable resVsUserMap = new Hashtable();
		
		private LiveVPNCount(){
			LOGGER.log(Level.INFO, "LiveVPNCount Thread started");
		}
		
		public static synchronized LiveVPNCount getInstance(){
			if(vpnNotifier == null){
				vpnNotifier = new LiveVPNCount();
			}
			return vpnNotifier;
		}
		
		/**
		 * Runs the static instance, not this. That is the same object, because the private
		 * constructor leaves getInstance as the only way to obtain one. Each call starts another
		 * thread.
		 */
		public void init(){
				Thread t = new Thread(vpnNotifier);
				t.start();
		}
		
		/**
		 * Every exception is caught and printed and the loop continues. A failing pass therefore
		 * waits 1,800,000 ms (30 minutes) and is then tried again.
		 */
		public void run(){
		do{ 
			try{
				if(shutdown){
					synchronized(vpnNotifier){
						// dl is only logged; the wait on the next lines calls logicalDelay again
						// with the same arguments and converts seconds to milliseconds.
						long dl = ImportLogManager.logicalDelay(new String[]{"10", "00"}, 30);
						LOGGER.log(Level.WARNING,"LiveVPNCount Shut down mode waiting period is" + dl*1000 + "<--in mIll sec");
						vpnNotifier.wait(ImportLogManager.logicalDelay(new String[]{"10", "00"}, 30)*1000);
					}
					shutdown = false;
				}
				getAllDetails();	
				synchronized(vpnNotifier){
		        	vpnNotifier.wait(1800000);
		    	}
			}catch(Exception e){
				e.getMessage();
				e.printStackTrace();
			}
		 }while(true);
		}
		
		/**
		 * The resource IP selects a learned format index. A null IP or index -1 returns an empty
		 * TreeMap. When several handlers exist, each call replaces vpnHashMap, so the map from the
		 * last handler is returned.
		 */
		private Map getLiveMap(String resIP, String resourceName){
			Map vpnHashMap = new TreeMap();
			int index = -1;
			ParserEngineContext context = null;
			context = FwParserEngine.getInstance().getContext();
			if(resIP != null){
			index = context.findFormatFromLearnings(resIP);
			}
			if(index > -1){
			Vector<ParserEngineHandler> handlers = context.getHandlerInstances(index);
			if(handlers != null){
					for (int ii=0; ii < handlers.size(); ii++ ){
						ParserEngineHandler noti = handlers.elementAt(ii);
						vpnHashMap = noti.getLiveData(resourceName);
					}
				}
			}
			return vpnHashMap;
		}
		
		public void getAllDetails(){
			//Gets Details from all resources configured 
		ArrayList<String> al = (ArrayList) FAServerUtil.getResList();
		// The cast requires getResList to return an ArrayList at runtime; a null list would throw
		// here.
		for(String resName : al){
		String resIP 	       = LaCacheManager.getInstance().getResourceIp(resName); 
		Map userMap		=getLiveMap(resIP, resName );
		// Replaces the map stored for this name on the previous pass.
		resVsUserMap.put(resName,userMap);
		}
		getFromMap();
		}
		
		private void getFromMap(){
			if(resVsUserMap.size()>0){
				Set set = resVsUserMap.entrySet();
				Iterator it = set.iterator(); 
					while(it.hasNext()){
    					Map.Entry entry = (Map.Entry)it.next();
    					String rname = (String) entry.getKey();
    					// The resource ID is turned into a string here and parsed back to a long
    					// in formatDetails.
    					String rid = (LaCacheManager.getInstance().getResourceID(entry.getKey().toString())).toString();
 		   					formatDetails((Map) entry.getValue(), rid);
					}
			}
		}
		
		/**
		 * An empty map writes no row. Otherwise each field is joined with "#!" after every item:
		 * users u1 and u2 give "u1#!u2#!", and START_TIME holds epoch milliseconds in the same
		 * form.
		 */
		private void formatDetails(Map vpnHashMap, String rid){	
			if(vpnHashMap.size()>0){
			String [] keys = {"TIME","RID","ALLUSERS","SRC_IP","TOTAL_COUNT","START_TIME"};
			String [] values = {"roundedTime","rid","allUsers","allsrcIp","totalSize","allusrTime"};
			String allUsers=""; String allsrcIp=""; String allusrTime="";
			long totalSize = vpnHashMap.size();
			Timestamp roundedTime = Timestamp.valueOf(roundoffDate());////use this string for storing as time so that same time period data can be shown in query
			long resid = Long.parseLong(rid);
			Iterator itr = vpnHashMap.keySet().iterator();
			while(itr.hasNext()){
				// Keys must be Timestamps and values PIXVPNObject, or a ClassCastException ends
				// the pass.
				Timestamp hashKey = (Timestamp) itr.next();
				PIXVPNObject vpnObj = (PIXVPNObject) vpnHashMap.get(hashKey);
				String user = vpnObj.getUser();	
				allUsers = allUsers + user + "#!";
				String src =vpnObj.getSource();
				allsrcIp = allsrcIp+src +"#!";
				String vpnName =vpnObj.getVPNName();
				Timestamp time = vpnObj.getVPNTime();
				long inUnixTim = time.getTime();
                                allusrTime = allusrTime+inUnixTim + "#!";
                                int duration = (new Long(vpnObj.getLiveDuration())).intValue();//Need not be added to DB as it can be calculated from live data
				String strDuration = new DefaultDataFormatter().formatDuration(duration);
		        String strDurations = getI18nTimeValue(strDuration);		
			}
					LOGGER.log(Level.FINER,"Live VPN Count"+roundedTime+"<--RID->"+rid+"<--allusers--->"+allUsers+"<--totalcount-->"+totalSize+"<--allip-->"+allsrcIp+"<--allunixtime-->"+allusrTime);
					HashMap toInsert = new HashMap();
					toInsert.put(keys[0], roundedTime); //	TIME		--> LIVE_VPN_BASIC Table 	
					toInsert.put(keys[1], resid);		//	RID
					toInsert.put(keys[2], allUsers);
					toInsert.put(keys[3], allsrcIp);
					toInsert.put(keys[4], totalSize);
					toInsert.put(keys[5], allusrTime);
					updateDB(toInsert);
			}
		}
	public String roundoffDate() {        		
       		return roundoffDate(System.currentTimeMillis());    		
    		}
	/**
	 * 1.8*1000000 is 1,800,000 ms, so Math.round picks the nearest half-hour counted from the
	 * epoch. Example: 10:14 rounds to 10:00:00.000, and the 1 ms step formats it as "09:59:59".
	 * 10:16 rounds to 10:30 and formats as "10:29:59".
	 */
	public String roundoffDate(long timeMs) {
		long roundedtimeMs = Math.round(timeMs/(1.8*1000000) )*1800000;
		System.out.println(roundedtimeMs);
		roundedtimeMs=roundedtimeMs-1; //To set previous day when roundoff midnight date
		Date d = new Date(roundedtimeMs);		
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return f.format(d);
		}
		
	/**
	 * Each value is cast to its column type, so RID and TOTAL_COUNT must be Long. Any exception is
	 * logged and the row is dropped without telling the caller.
	 */
	private void updateDB(HashMap values){
			try{
			DataObject doo = DataAccess.constructDataObject();
		    Row row1 = new Row("live_vpn_basic");   
			row1.set("TIME", (Timestamp)values.get("TIME"));
			row1.set("RID", (Long)values.get("RID"));
			row1.set("ALLUSERS", (String)values.get("ALLUSERS"));
			row1.set("SRC_IP", (String)values.get("SRC_IP"));
			row1.set("TOTAL_COUNT", (Long)values.get("TOTAL_COUNT"));
			row1.set("START_TIME", (String)values.get("START_TIME"));
			
			doo.addRow(row1);
			DataAccess.add(doo);
			}catch(Exception e){
			LOGGER.log(Level.WARNING,"Exception while inserting data into live_vpn_basic table");
			e.getMessage();
			e.printStackTrace();
			}
		}
		
		
		
		
		/**
		 * Runs one collection pass on the calling thread, with no delay and no background thread.
		 */
		public static void main(String[] args){
			LiveVPNCount lvc = LiveVPNCount.getInstance();
			lvc.getAllDetails();
		}
	/**
	 * Plurals are tested before singulars so "Days" is not half-replaced as "Day". "mSecs" comes
	 * before "Secs" for the same reason. The "Min " and " Secs" tests include a space. Strings
	 * without a known unit come back unchanged.
	 */
	public static String  getI18nTimeValue(String time)
		{
		ResourceBundle bundle = ProductBundle.getInstance().getBundle();  
		if(time.indexOf("Days")>=0)
			{
		      time = time.replaceAll("Days",bundle.getString("DataFormater.Days"));
		    }
		else if(time.indexOf("Day")>=0)
			{
		          time= time.replaceAll("Day",bundle.getString("DataFormater.Day"));
		     }
		     if(time.indexOf("Hrs")>=0)
			{
		     time = time.replaceAll("Hrs",bundle.getString("DataFormater.Hrs"));
		     }
		else if(time.indexOf("Hr")>=0)
			{
		     time = time.replaceAll("Hr",bundle.getString("DataFormater.Hr"));
		       }
		      if(time.indexOf("Mins")>=0)
			{
		         time = time.replaceAll("Mins",bundle.getString("DataFormater.Mins"));
			}
		 else if(time.indexOf("Min ")>=0)
			{
		        time = time.replaceAll("Min",bundle.getString("DataFormater.Min"));
			}

		       if(time.indexOf("mSecs")>=0)
		       {
		             time = time.replaceAll("mSecs",bundle.getString("DataFormater.mSecs"));
		       }
			else if(time.indexOf(" Secs")>=0)
			{
		       time = time.replaceAll("Secs",bundle.getString("DataFormater.Secs"));
			}
		return time;
       }
    }
