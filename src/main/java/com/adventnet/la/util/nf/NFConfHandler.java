/*
 * Builds the in-memory notification setup from persisted filter configuration and tears it down
 * again. For each NotificationFilters row it walks Filters2Criteria to LACriteria, then
 * LACriteria2Expressions to LAExpression. That walk yields an NFCriteria whose constraint values
 * are typed from table metadata. Built criteria are either subscribed with the NotificationEngine
 * under a per-filter notifier (addFilterConfiguration, populateConfiguration) or unsubscribed
 * before the filter is dropped (removeFilterFromCache). Two maps keyed by filter id hold the
 * shared state: filterMap for NotificationFilter objects and notifiables for the notifier each
 * filter's criteria are subscribed with.
 */
package com.adventnet.la.util.nf;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NFConfHandler {
	private static final Logger LOGGER = Logger.getLogger(NFConfHandler.class.getName());

	DataObject      nfConfig = null;
	private static NFConfHandler handler = null;
	/**
	 * Times in configured DATETIME values must use hyphens, not colons, between hour, minute and
	 * second to parse.
	 */
	private SimpleDateFormat dateFormat = null;

	/**
	 * Keyed by NotificationFilter.getFilterId(); doesAlertProfileExists reports whether it is
	 * non-empty.
	 */
	private HashMap filterMap  = new HashMap();
	/**
	 * Keyed by the NF_ID column value; as a Hashtable it throws NullPointerException on a null key
	 * or value.
	 */
	private Hashtable notifiables = new Hashtable();
	private NotificationEngine ne = null;

	/**
	 * The most recently constructed handler is the one getInstance() returns; before any is built
	 * getInstance() builds one for the notification engine.
	 */
	public NFConfHandler (NotificationEngine ne){
		this.ne = ne;
		handler = this;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
	}

	/**
	 * Because the constructor assigns the static handler itself, a handler built directly is also
	 * what this returns; synchronized keeps concurrent first calls from each building one.
	 */
	public static synchronized NFConfHandler getInstance() {
		if(handler == null) {
			new NFConfHandler(NotificationEngine.getInstance());
		}
		return handler;
	}
	/**
	 * Reverse lookup by identity (==), not equals, scanning every entry; returns null when the
	 * notifier is not registered.
	 */
	public Object getFilterId( Notifiable notify){
		Enumeration e = notifiables.keys();
		while ( e.hasMoreElements()){
			Object key = e.nextElement();
			Notifiable original = (Notifiable) notifiables.get( key);
			if ( original == notify ){
				return key;
			}
		}
		return null;
	}

	private void addFilters (String type)
	{

	}

	private NFCriteria constructCriteria(String criteriaName,Object critid){
			return new NFCriteria (criteriaName,critid);
	}
	/**
	 * Returns null for an unknown id.
	 */
	public NotificationFilter getNotificationFilter( Object nfid ){
		return (NotificationFilter)filterMap.get(nfid);
	}
	/**
	 * Any filter already stored under the same id is replaced.
	 */
	private NotificationFilter createNotificationFilter(Row fw){
			NotificationFilter filter = new NotificationFilter( fw );
			filterMap.put(filter.getFilterId(),filter);
			LOGGER.log(Level.FINER, " Filter Map After creating New Notification Filter :: {0}", filterMap);
			return filter ;
	}

	/**
	 * Clears all three per-filter stores: the filter, its threshold and its notifier, whose
	 * contacts are then dropped from the engine.
	 */
	private void removeNotificationFilter(Object nfid){
		filterMap.remove(nfid);
		ThresholdManager.getInstance().removeThreshhold(nfid);
		Notifiable n = (Notifiable)notifiables.remove(nfid);
		ne.removeContacts(n);
	}

	public boolean removeFilterByName(String name){
		// Looks the filter up through NFManager, then tears it down from the cache as
		// removeFilterFromCache does.
		DataObject nfc = NFManager.getInstance().getFilterByName(name);
		return this.removeFilterFromCache(nfc);
	}

	public boolean removeFilter(Object nf_id ){
			DataObject nfc = NFManager.getInstance().getFilter(nf_id);
			return this.removeFilterFromCache(nfc);
	}

	/**
	 * Rebuilds each filter's criteria from the rows so that the matching NFCriteria can be
	 * unsubscribed, then removes the filter. createNotificationFilter re-puts the filter into
	 * filterMap just before removeNotificationFilter takes it out. Any exception is printed and
	 * gives false; otherwise true, even when nfc holds no filter rows.
	 */
	public boolean removeFilterFromCache(DataObject nfc){
		try {
					Iterator filters = nfc.getRows("NotificationFilters");
					while (filters.hasNext()) {
						Row fw = (Row) filters.next();
						String notificationMethod = (String)fw.get("NOTIFICATION_METHOD");
						Object nf_id = fw.get("NF_ID");
						NotificationFilter filter = createNotificationFilter(fw);


						Column nfCol = new Column("Filters2Criteria","NF_ID");
						Criteria nfCrit = new Criteria(nfCol,nf_id,0);
						Iterator it     = nfc.getRows("Filters2Criteria",nfCrit);
						while ( it.hasNext() ){
							Row fwRow = (Row)it.next();
                                                        Object crit_id = fwRow.get("CRIT_ID");
							Row cRow = new Row ("LACriteria");
							cRow.set("CRIT_ID",crit_id);
							// The pattern row carries only CRIT_ID, so the lookup selects the
							// LACriteria row with that id.
							Row cv = nfc.getFirstRow("LACriteria",cRow );
							String critName = (String)cv.get("CRITERIA_NAME");
                                                        Object critid = cv.get("CRIT_ID");
							NFCriteria nFCriteria = constructCriteria(critName,critid);
							filter.addCriteria(critid);

							Column c         = new Column("LACriteria2Expressions","CRIT_ID");
							Criteria ct      = new Criteria(c,crit_id,0);
							Iterator itcrit  = nfc.getRows("LACriteria2Expressions",ct);
                                                        while ( itcrit.hasNext()) {
								Row expRow = (Row) itcrit.next();
								// Each expression row sets matchAll again, so when rows disagree
								// the last row read wins.
								Boolean matchAll = (Boolean) expRow.get("MATCH_ALL");
								nFCriteria.setMatchAll(matchAll);
								Object exp_id = expRow.get("EXP_ID");
								Row eRow = new Row("LAExpression");
								eRow.set("EXP_ID",exp_id);
								Row ev = nfc.getFirstRow("LAExpression",eRow);

								String columnName = (String)ev.get("COLUMN_NAME");
								String comparator = (String)ev.get("COMPARATOR");
								String value      = (String)ev.get("VALUE");
								String tableName  = (String)ev.get("TABLE_NAME");
								addExpression(nFCriteria,tableName,columnName,comparator,value);
							}
							// Must run before removeNotificationFilter, because unsubscribing
							// looks up the filter's notifier in notifiables, which that call
							// empties.
							unsubscribeCriteria(nFCriteria,nf_id);
						}
						removeNotificationFilter( nf_id );		
					}
				return true;
			} catch (Exception ex)
	                {
		        	ex.printStackTrace();
			}
		return false;
	}

	private void unsubscribeCriteria (NFCriteria nFCriteria,Object filter_id){
		try{
			// With no notifier stored for the filter, nothing was subscribed and nothing is
			// unsubscribed.
			Notifiable n = (Notifiable)notifiables.get(filter_id);
			LOGGER.log(Level.FINER," NFContHandler Unsubscribe :::::::Notifiable::: {0} nfCriteria ={1}", new Object[]{n , nFCriteria.getCriteriaId()});
			if( n != null){
				ne.unsubscribe( nFCriteria, n);
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * One notifier per filter id, created for the first criteria and reused for the rest. A method
	 * naming "sms" in any case gives an SMSNotifier (that also mails first when it names "email",
	 * as "email,sms"), "email" alone an EMailNotifier, each with its settings loaded; any other
	 * non-null method gives an EmptyNotifier. With a null method and no existing notifier, nothing
	 * is stored or subscribed.
	 */
	private void subscribeCriteria(NFCriteria nFCriteria,String notificationMethod,Object filter_id){
		try {
	                Notifiable n = (Notifiable)notifiables.get(filter_id);
			LOGGER.log(Level.FINER," GOING TO SUBSCRIBE ::::::::::: {0} CRITERNAME ={1}",  new Object[]{ n , nFCriteria.getNFCriteriaName()});
			if( n == null ){
				if ( notificationMethod != null) {
					// Declared final so the anonymous SMSNotifier below can capture it; the match
					// ignores case, so "EMail" also counts.
					final EMailNotifier mail = notificationMethod.toLowerCase().indexOf("email") > -1 ? new EMailNotifier(filter_id) : null;
					if (notificationMethod.toLowerCase().indexOf("sms") > -1 ){
						n = new SMSNotifier(filter_id) {
							public void notify(Notification nf, List criterias) throws NotifierException {
								// The finally block sends the SMS even when the mail send throws;
								// the mail exception then propagates unless the SMS send throws
								// too.
								try { if (mail != null) mail.notify(nf, criterias); } finally { super.notify(nf, criterias); }
							}
						};
						((SMSNotifier)n).loadSettings();
					}else if (mail != null ){
						n = mail;
					}else {
						n = new EmptyNotifier();
					}
					// Runs in both the mail-only and the combined SMS branch, so the captured
					// mailer is configured before first use.
					if (mail != null) mail.loadSettings();
					notifiables.put(filter_id , n );
				}
			}
			if ( n != null ) {
				ne.subscribe(nFCriteria,n);
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Returns the metadata data type name, or null when the table or column is unknown or the
	 * metadata lookup fails.
	 */
	private String getTableType(String tableName,String columnName){
		try {
			TableDefinition tableDef = MetaDataUtil.getTableDefinitionByName(tableName);
			if ( tableDef == null){
				return null;
			}
			ColumnDefinition colDef = tableDef.getColumnDefinitionByName(columnName);
			if (colDef == null){
				return null;
			}
			return colDef.getDataType();
		}catch (MetaDataException ee){
			ee.printStackTrace();
		}
		return null;
	}

	/**
	 * The column's declared type decides how the stored string value is converted before it
	 * becomes a constraint.
	 */
	private void addExpression(NFCriteria nFCriteria,String tableName,String columnName,String comparator,String value){
		String columnType = getTableType(tableName,columnName);
		// An unresolvable column type drops this one expression silently; the criteria is still
		// built and subscribed without it.
		if ( columnType == null ){
			return;
		}

		if (columnType.equalsIgnoreCase("CHAR")){
			nFCriteria.addConstraint(columnName,Op.op(comparator),value);
		}else if(columnType.equalsIgnoreCase("BOOLEAN")){
			// new Boolean(value) is true only for "true" in any case; any other text, including
			// null, becomes false.
			nFCriteria.addConstraint(columnName,Op.op(comparator),new Boolean(value).booleanValue());
		}else if(columnType.equalsIgnoreCase("BIGINT")){
			// A non-numeric value throws NumberFormatException here, which escapes to the caller's
			// catch and stops processing of every remaining filter row.
			nFCriteria.addConstraint(columnName,Op.op(comparator),new Long(value).longValue());
		}else if(columnType.equalsIgnoreCase("INTEGER")){
			nFCriteria.addConstraint(columnName,Op.op(comparator),new Integer(value).intValue());
		}else if(columnType.equalsIgnoreCase("DATETIME") ){
			// A date that fails to parse is logged and only this expression is skipped.
			try{
			   nFCriteria.addConstraint(columnName,Op.op(comparator),dateFormat.parse(value));
			} catch( Exception ee){
			LOGGER.log(Level.FINER, " Exception while parsing Date {0} table name {1} columnName {2}", new Object[]{value , tableName, columnName});
				ee.printStackTrace();
			}
		}else{
			// CHAR and any unlisted type both keep the raw string value.
			nFCriteria.addConstraint(columnName,Op.op(comparator),value);
		}
	}
	/**
	 * Creates and subscribes every filter in nfc without checking isEnabled. Notifiers already
	 * stored for a filter id are reused. One exception ends processing of all remaining rows.
	 */
	public void addFilterConfiguration ( DataObject nfc ){
                  
		try {
                      
			Iterator filters = nfc.getRows("NotificationFilters");
                         
			while (filters.hasNext()) {
				Row fw = (Row) filters.next();
				String notificationMethod = (String)fw.get("NOTIFICATION_METHOD");
				Object nf_id = fw.get("NF_ID");
				NotificationFilter filter = createNotificationFilter(fw);

			        Column nfCol = new Column("Filters2Criteria","NF_ID");
                                Criteria nfCrit = new Criteria(nfCol,nf_id,QueryConstants.EQUAL);
                                Iterator it     = nfc.getRows("Filters2Criteria",nfCrit);
                                while ( it.hasNext() ){
                                        Row fwRow = (Row)it.next();
                                        Object crit_id = fwRow.get("CRIT_ID");
                                        Row cRow = new Row ("LACriteria");
                                        cRow.set("CRIT_ID",crit_id);
                                        Row cv = nfc.getFirstRow("LACriteria",cRow );
                                        String critName = (String)cv.get("CRITERIA_NAME");
                                        Object critid = cv.get("CRIT_ID");
                                        NFCriteria nFCriteria = constructCriteria(critName,critid);
					filter.addCriteria(critid);
 
                                        Column c         = new Column("LACriteria2Expressions","CRIT_ID");
                                        Criteria ct      = new Criteria(c,crit_id,QueryConstants.EQUAL);
                                        Iterator itcrit  = nfc.getRows("LACriteria2Expressions",ct);
                                        while ( itcrit.hasNext()) {
                                                Row expRow = (Row) itcrit.next();
                                                Boolean matchAll = (Boolean) expRow.get("MATCH_ALL");
                                                nFCriteria.setMatchAll(matchAll);
                                                Object exp_id = expRow.get("EXP_ID");
                                                Row eRow = new Row("LAExpression");
                                                eRow.set("EXP_ID",exp_id);
                                                Row ev = nfc.getFirstRow("LAExpression",eRow);

                                                String columnName = (String)ev.get("COLUMN_NAME");
                                                String comparator = (String)ev.get("COMPARATOR");
                                                String value      = (String)ev.get("VALUE");
                                                String tableName  = (String)ev.get("TABLE_NAME");
                                                addExpression(nFCriteria,tableName,columnName,comparator,value);
                                        }

	                                subscribeCriteria(nFCriteria,notificationMethod,nf_id);
                                }
			}

			} catch (Exception ex)
                {
			ex.printStackTrace();
                }

	}

	public void populateConfiguration ( DataObject nfc ){

			try {
				// nfc must be a WritableDataObject holding one DataObject per filter; otherwise
				// the cast throws and nothing is loaded.
				List dos= ((WritableDataObject)nfc).getDataObjects();
				LOGGER.log(Level.FINER, " ----------------------------------------------------");
				for (Iterator dit = dos.iterator();dit.hasNext();){
					LOGGER.log(Level.FINER, " %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% ");
					DataObject d = (DataObject)dit.next();
					Row fw = d.getFirstRow("NotificationFilters");
					NotificationFilter filter = createNotificationFilter(fw);
					// A disabled filter is put into filterMap and removed again at once; this also
					// removes any earlier filter stored under the same id. None of its criteria
					// are subscribed.
					if ( !filter.isEnabled() ){
						filterMap.remove( filter.getFilterId() );
						continue;
					}
					String notificationMethod = (String)fw.get("NOTIFICATION_METHOD");
					Object nf_id = fw.get("NF_ID");

		        		Column nfCol = new Column("Filters2Criteria","NF_ID");
					Criteria nfCrit = new Criteria(nfCol,nf_id,QueryConstants.EQUAL);
					Iterator it     = d.getRows("Filters2Criteria",nfCrit);
					while ( it.hasNext() ){
						Row fwRow = (Row)it.next();
						Object crit_id = fwRow.get("CRIT_ID");
						Row cRow = new Row ("LACriteria");
						cRow.set("CRIT_ID",crit_id);
						Row cv = d.getFirstRow("LACriteria",cRow );
						String critName = (String)cv.get("CRITERIA_NAME");
						Object critid = cv.get("CRIT_ID");
						NFCriteria nFCriteria = constructCriteria(critName,critid);
						filter.addCriteria(critid);

						Column c         = new Column("LACriteria2Expressions","CRIT_ID");
						Criteria ct      = new Criteria(c,crit_id,QueryConstants.EQUAL);
						Iterator itcrit  = d.getRows("LACriteria2Expressions",ct); 
                                		while ( itcrit.hasNext()) {
                                        		Row expRow = (Row) itcrit.next();
							Boolean matchAll = (Boolean) expRow.get("MATCH_ALL");
							nFCriteria.setMatchAll(matchAll);
                                        		Object exp_id = expRow.get("EXP_ID");
							Row eRow = new Row("LAExpression");
							eRow.set("EXP_ID",exp_id);
							Row ev = d.getFirstRow("LAExpression",eRow);
							
							String columnName = (String)ev.get("COLUMN_NAME");
							String comparator = (String)ev.get("COMPARATOR");
							String value      = (String)ev.get("VALUE");
							String tableName  = (String)ev.get("TABLE_NAME");
                                                        addExpression(nFCriteria,tableName,columnName,comparator,value);
                                		}
						
						subscribeCriteria(nFCriteria,notificationMethod,nf_id);
					}
				}
			} catch (Exception ex)
                	{
		        	ex.printStackTrace();
			}
	
	}
	/**
	 * True while any filter is held in filterMap.
	 */
	public boolean  doesAlertProfileExists(){
		return ( filterMap.size() > 0 ) ;
	}
}
