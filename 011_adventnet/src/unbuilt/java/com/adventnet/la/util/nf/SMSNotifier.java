/*
 * Sends an SMS alert for a notification filter by reading the recipient numbers from the database
 * and texting each one a summary of the matched log. The constructor keeps the filter id, and
 * loadSettings must run before notify so that the recipient list comes from the FASmsSettings row
 * linked to that filter. notify builds its text through prepareMessageBody, which fills a
 * per-thread map from the filter, its criteria and the log fields. Both loaders write the shared
 * row field ms, so after loadSettings it holds the filter's SMS settings row when one was found.
 */
package com.adventnet.la.util.nf;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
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

import org.smslib.AGateway;
import org.smslib.IOutboundMessageNotification;
import org.smslib.OutboundMessage;

public class SMSNotifier extends AbstractNotifier {

    private static final Logger LOGGER = Logger.getLogger(SMSNotifier.class.getName());
    /**
     * Log fields copied into the firewallLog text, in this order; a field absent from the map is
     * left out.
     */
    private static String[] keys = {"TIME", "SRC", "PROTOCOL", "TYPE", "PRI"};

	public Persistence persistence = null;
	Object filterId = null;
	DataObject pgDo = null;
	Row ms = null;

    /**
     * One reusable result map per thread, so prepareMessageBody allocates no new map per call; a
     * map already returned to a caller is overwritten by that thread's next call.
     */
    static private ThreadLocal<HashMap> resultHashMap = new ThreadLocal<HashMap>() {
        @Override
        protected synchronized HashMap initialValue() {
            return new HashMap();
        }
    };

    public SMSNotifier(Object filterId) {
        this.persistence = PersistenceDBUtil.getPersistence();
        this.filterId = filterId;
    }

    /**
     * Runs the server query first and the filter query second, so the ms field ends up holding the
     * filter's settings row; each loader catches its own exceptions, so a failure in the first
     * does not stop the second.
     */
    public void loadSettings() {
        LOGGER.log(Level.FINER, " LOADING configuration :: {0}", filterId);
        loadSmsServerSettings();
        loadSmsSettings();
    }


    /**
     * Comma separated recipient numbers; loadSmsSettings replaces this with the filter's TO_NUMBER
     * value, or sets it to null when that lookup fails.
     */
    private String to="+15550100001";
   
	private String smsport;
    private String message;


    /**
     * Reads the first SmsSettings row, if that table came back, and keeps its SERIALPORT value;
     * any exception is printed and leaves the fields as they were.
     */
    private void loadSmsServerSettings()
    {	
    	try{

            SelectQuery selectquery = new SelectQueryImpl(new Table("SmsSettings"));
            Column col = new Column("SmsSettings","*");
            selectquery.addSelectColumn(col);
		   	DataObject smsResult = persistence.get(selectquery);
		   	if(smsResult.containsTable("SmsSettings"))
		   	{
		   	ms = smsResult.getFirstRow("SmsSettings");
		   	LOGGER.log(Level.FINER, " Got sms server settings {0}" , ms);
		   	smsport = (String)ms.get("SERIALPORT");

		   	}
    	}
    	catch( Exception exc){
    		exc.printStackTrace();
    	} 

    }
 /**
  * Selects the notification filter whose NF_ID equals filterId, together with its linked
  * NFToSmsSettings and FASmsSettings rows, joined on NF_ID and then on SMSSETTINGSID.
  */
 private void loadSmsSettings() {
        Table ent = new Table("NotificationFilters");
        SelectQuery selectquery = new SelectQueryImpl(ent);
        Column selectAtt = new Column("FASmsSettings","*");
        selectquery.addSelectColumn(selectAtt);
        Column selectAtt3 = new Column("NotificationFilters","*");
        selectquery.addSelectColumn(selectAtt3);
        Column selectAtt4 = new Column("NFToSmsSettings","*");
        selectquery.addSelectColumn(selectAtt4);
        Column nfCol = new Column("NotificationFilters","NF_ID");
        Criteria nfCrit = new Criteria(nfCol, filterId, 0);
        selectquery.setCriteria(nfCrit);
        selectquery.addJoin(new Join("NotificationFilters","NFToSmsSettings",new String[]{"NF_ID"},new String[]{"NF_ID"},2));
        selectquery.addJoin(new Join("NFToSmsSettings","FASmsSettings",new String[]{"SMSSETTINGSID"},new String[]{"SMSSETTINGSID"},2));
        
        try {
        pgDo = persistence.get(selectquery);
        // Only the first matching FASmsSettings row is used; when none exists the exception is
        // caught and no recipient is set.
        ms = pgDo.getFirstRow("FASmsSettings");
        LOGGER.log(Level.FINER, " Got sms settings :: {0}" , ms);
        to = (String)ms.get("TO_NUMBER");

    } catch (Exception exc) {
            exc.printStackTrace();
            to = null;
        }

 }

    @Override
    public void notify(Map[] notifierMaps) throws com.adventnet.la.util.nf.NotifierException {

    }

	  private class OutboundNotification implements IOutboundMessageNotification {

        public void process(AGateway gateway, OutboundMessage msg) {}
        
    }


    /**
     * Builds one text of four label=value pairs, with labels taken from the product resource
     * bundle, and sends it to each number in the recipient list in turn. Any exception, including
     * the one raised when the recipient list is null, is printed and turned into a
     * NotifierException after the loop stops, so numbers after a failing one get no message.
     */
    @Override
    public void notify(NotificationFilter filter, Map nfMap, List criterias) throws com.adventnet.la.util.nf.NotifierException {

        ResourceBundle bundle = ProductBundle.getInstance().getBundle();
        String err = null;
        try {

        HashMap map = prepareMessageBody(filter, nfMap, criterias);
        List<String> urlList = new ArrayList();
        String text = bundle.getString("SmsNotify.criteria") + "=" + (String)map.get("criteria") + "," + bundle.getString("SmsNotify.devices") + "=" + (String)map.get("devices") + "," + bundle.getString("SmsNotify.profilename") + "=" + (String)map.get("profileName") + "," + bundle.getString("SmsNotify.LatestLog") + "=" + (String)map.get("firewallLog");
        // the configured recipients are a comma separated list of numbers
        String[] num= to.split(",");

        for (String recipient : num) 
        {
            LOGGER.log(Level.FINER, " insdie notify recipient "+ recipient);
            LaUtil.getInstance().sendSms(null,recipient,text);
        }
        }
        catch (Exception e) {
            e.printStackTrace();
            err = "SMSNotifier SEND SMS  : FAILED";
        }
        if (err != null) {
            throw new com.adventnet.la.util.nf.NotifierException(err);
        }
    }

   

    public HashMap prepareMessageBody(NotificationFilter filter, Map nfMap, List criterias) throws MessagingException, IOException {
        HashMap result = resultHashMap.get();

        result.clear();
        StringBuffer sb = new StringBuffer();
        StringBuffer resBuffer = new StringBuffer();
        getConstraints(sb, resBuffer, criterias, filter);
        result.put("criteria", sb.toString());
        result.put("devices", resBuffer.toString());
        result.put("profileName", filter.getFilterName());
        sb = new StringBuffer();
        boolean firstTime = true;
        for (String key : keys) {
            Object val = nfMap.get(key);
            if (val != null) {
                // Adds the separator before every field except the first one present.
                sb = firstTime ? sb : sb.append(",");
                sb.append(key.toLowerCase());
                sb.append(" = ");
                sb.append(val.toString());
                firstTime = false;
            }
        }
        result.put("firewallLog", sb.toString());
        return result;
    }

}
