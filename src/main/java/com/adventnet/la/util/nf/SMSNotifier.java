/*
 * Sends SMS alerts for one notification filter. The constructor stores the filter id and gets the
 * persistence handle. loadSettings reads the linked SmsSettings row and replaces the recipient
 * list in to. notify then builds a labelled text from the map that prepareMessageBody returns and
 * sends it to each comma-separated number through LaUtil. Any failure during building or sending
 * becomes a NotifierException.
 */
package com.adventnet.la.util.nf;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaUtil;
import com.adventnet.la.util.PersistenceDBUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.MessagingException;

public class SMSNotifier extends AbstractNotifier
{
	private static final Logger LOGGER = Logger.getLogger(SMSNotifier.class.getName());
	
	/**
	 * Only these log fields appear in the firewallLog text, and they appear in this order.
	 */
	private static String[] keys= new String[]	{"TIME","SRC","PROTOCOL","TYPE","PRI"};
	
	public Persistence persistence=null;
	Object filterId=null;
	DataObject pgDo=null;
	/**
	 * Holds the first SmsSettings row from the most recent load, or null if none matched.
	 */
	Row ms = null;
	// Result map is reused per thread and cleared on each call
	private static ThreadLocal<HashMap>  resultHashMap= new ThreadLocal<HashMap>()
    {
    	// Each thread gets its own map. A second prepareMessageBody call on the same thread clears
    	// and refills it, so callers must read the result before calling again.
    	protected synchronized HashMap initialValue()
    	{
    		return new HashMap();
    	}
    };
	public SMSNotifier( Object filterId )
	{
		persistence 	= PersistenceDBUtil.getPersistence();
		this.filterId	= filterId;
	}
	public void loadSettings()
	{
		LOGGER.log(Level.FINER, " LOADING configuration :: {0}", filterId);
		loadSmsSettings();
	}	
	/**
	 * Default recipient, used until loadSmsSettings runs. After a failed load it becomes null.
	 */
	private String to = "+15550100000";
	private String smsport;
	private String message;
	
	private void loadSmsSettings( )
	{
	    Table fASmsSettings = new Table("NotificationFilters");
	    SelectQuery selectquery  = new SelectQueryImpl(fASmsSettings);
	    Column selectAtt1 = new Column("SmsSettings","*");
	    selectquery.addSelectColumn(selectAtt1);
	    Column selectAtt2 = new Column("NotificationFilters","*");
	    selectquery.addSelectColumn(selectAtt2);
	    Column selectAtt4 = new Column("NFToSmsSettings","*");
	    selectquery.addSelectColumn(selectAtt4);
	    Column nfCol = new Column("NotificationFilters","NF_ID");
	    Criteria nfCrit = new Criteria(nfCol,filterId,QueryConstants.EQUAL);
	    selectquery.setCriteria(nfCrit);
	    // Both joins are inner joins, so a filter with no linked SmsSettings row returns no
	    // SmsSettings row at all.
	    selectquery.addJoin(new Join("NotificationFilters","NFToSmsSettings",new String[] {"NF_ID"},new String[] {"NF_ID"},Join.INNER_JOIN));
    	selectquery.addJoin(new Join("NFToSmsSettings","SmsSettings",new String[] {"SMSSETTINGSID"},new String[] {"SMSSETTINGSID"},Join.INNER_JOIN));
	    try
	    {
	    	pgDo = persistence.get(selectquery);
	    	ms = pgDo.getFirstRow("SmsSettings");
	    	LOGGER.log(Level.FINER, " Got sms settings :: {0}", ms);
	    	// If the query finds no settings row, ms is null and the resulting exception is caught
	    	// below, and no recipient is set.
	    	to = (String) ms.get("TO_NUMBER");
	    }
	    catch(Exception exc)
	    {
	    	exc.printStackTrace();
	    	// A null recipient list makes the next notify call fail on split and throw
	    	// NotifierException.
	    	to = null;
	    }
	}
	
	public void notify( Map[] s ) throws NotifierException
	{
	}
	public void notify( NotificationFilter filter , Map nf , List criterias ) throws NotifierException
	{
		ResourceBundle bundle = ProductBundle.getInstance().getBundle();
    	String err = null;
        try
        {
        	HashMap map = prepareMessageBody( filter , nf , criterias );
        	List temp = new ArrayList();
            // Each part is a bundle label, "=", and the value, joined by commas. For example,
            // criteria, devices, profile name and latest log give four pairs.
            String text = bundle.getString("SmsNotify.criteria")+"="+(String)map.get("criteria")+","+
            			bundle.getString("SmsNotify.devices")+"="+(String)map.get("devices")+","+
            			bundle.getString("SmsNotify.profilename")+"="+(String)map.get("profileName")+","+
            			bundle.getString("SmsNotify.LatestLog")+"="+(String)map.get("firewallLog");
            // "+1555...,+1666..." gives two sends. Numbers are not trimmed, and an exception on
            // one send skips the numbers after it.
            String[] num = to.split(",");
            for(String recipient : num)
            {
            	LOGGER.log(Level.FINER, " insdie notify recipient "+recipient);
            	LaUtil.getInstance().sendSms(recipient, text);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            err = "SMSNotifier SEND SMS  : FAILED";
        }
        // The exception is thrown only after the catch block has logged the stack trace.
        if(err != null)
        {
        	throw new NotifierException(err);
        }
	}
  public HashMap  prepareMessageBody( NotificationFilter filter , Map nf, List criterias )
          					throws MessagingException, IOException
    {
		// Clearing the reused per-thread map stops keys from an earlier call leaking into this
		// result.
		HashMap  result = resultHashMap.get();
		result.clear();
		
	    StringBuffer sb = new StringBuffer();
	    StringBuffer resBuffer = new StringBuffer();
        // getConstraints fills sb and resBuffer, which become the criteria and devices entries.
        getConstraints( sb, resBuffer,criterias, filter);
		result.put("criteria", sb.toString());
		result.put("devices", resBuffer.toString());
		result.put("profileName", filter.getFilterName());	
        sb = new StringBuffer();
        boolean firstTime = true;
        for (String key : keys)
        {
            Object val = nf.get(key);
            if (val != null)
            {
                // A comma goes before every field but the first one present. For example, only
                // TIME=t and PRI=3 gives "time = t,pri = 3". Null fields are left out.
                sb = ( !firstTime ) ? sb.append(",") : sb;
                sb.append(key.toLowerCase());
                sb.append(" = ");
                sb.append(val.toString());
                firstTime = false;
            }
        }
        result.put("firewallLog" ,  sb.toString());	
        return result;
    }
}
