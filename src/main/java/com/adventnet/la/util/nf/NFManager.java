/*
 * Loads notification filter definitions from persistence, hands them out as DataObjects, and adds
 * collected hit counts to the stored filters. Each read builds the same five-table inner-join
 * query from NotificationFilters through Filters2Criteria, LACriteria and LACriteria2Expressions
 * to LAExpression; loadConfiguration keeps the full result in nfConfig, while getFilter and
 * getFilterByName narrow it to one filter and return it without storing it. The Persistence bean
 * is looked up once and cached in the persistence field for later reads and writes. Exceptions are
 * printed and not rethrown, so callers see null or the previous value instead.
 */
package com.adventnet.la.util.nf;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.xml.Do2XmlConverter;

import java.util.Iterator;
import java.util.Map;


public class NFManager {

	/**
	 * Whole filter configuration from the last successful load; null until one succeeds, and a
	 * failed refresh leaves the older value in place.
	 */
	DataObject nfConfig = null;
	public Persistence persistence = null;

	/**
	 * Created on the first getInstance call; the constructor is public too, so further instances
	 * can also be built directly.
	 */
	private static NFManager manager = null;
	public static NFManager getInstance() {
		if (manager == null) {
			manager = new NFManager();
		}
		return manager;
	}

	/**
	 * Order matters: persistence is set first so the getPersistence call inside loadConfiguration
	 * reuses it instead of looking it up again.
	 */
	public NFManager() {
		persistence = getPersistence();
		loadConfiguration();
	}

	public DataObject getNFConfiguration() {
		return nfConfig;
	}

	private void loadConfiguration() {

		Table ent = new com.adventnet.ds.query.Table("NotificationFilters");
		SelectQuery selectquery = new com.adventnet.ds.query.SelectQueryImpl(ent);
		Column selectAtt = new Column("NotificationFilters","*");
		selectquery.addSelectColumn(selectAtt);

		Column selectAtt2 = new Column("Filters2Criteria","*");
		selectquery.addSelectColumn(selectAtt2);

		Column selectAtt3 = new Column("LACriteria","*");
		selectquery.addSelectColumn(selectAtt3);

		Column selectAtt4 = new Column("LACriteria2Expressions","*");
		selectquery.addSelectColumn(selectAtt4);

		Column selectAtt5 = new Column("LAExpression","*");
		selectquery.addSelectColumn(selectAtt5);

		// Inner joins mean a filter is fetched only if it has at least one criterion that has at
		// least one expression; filters missing either link are absent from the result.
		selectquery.addJoin((new Join("NotificationFilters", "Filters2Criteria", new String[]{"NF_ID"}, new String[]{"NF_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("Filters2Criteria", "LACriteria", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("LACriteria", "LACriteria2Expressions", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("LACriteria2Expressions",	"LAExpression" ,new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, Join.INNER_JOIN)));

		try {
			// On an exception nfConfig keeps what it held, which is null on the first load.
			nfConfig = getPersistence().get(selectquery);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	/**
	 * Writes the loaded configuration as XML to the given location; errors are only printed.
	 */
	private void dumpConfiguration(String loc) {
		try {
			Do2XmlConverter.transform(nfConfig, loc);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	Persistence getPersistence()
	{
		// Cached after the first successful lookup; a failed lookup returns null and leaves the
		// field null, so the next call tries the lookup again.
		if(persistence!=null)
		{
			return persistence;
		}


		try{
			persistence= (Persistence) BeanUtil.lookup("Persistence");
			return persistence;
		}catch(Exception me)
		{
			me.printStackTrace();
			return null;
		}

	}

	public DataObject getFilterByName(String filter_name) {
		Table ent = new com.adventnet.ds.query.Table("NotificationFilters");
		SelectQuery selectquery = new com.adventnet.ds.query.SelectQueryImpl(ent);
		Column selectAtt = new Column("NotificationFilters","*");
		selectquery.addSelectColumn(selectAtt);

		Column critAtt = new Column("NotificationFilters","FILTER_NAME");
		// Matches FILTER_NAME exactly; the joins below are those of loadConfiguration, so a filter
		// with no criteria or no expressions gives an empty result.
		Criteria fCrit = new Criteria(critAtt, filter_name,QueryConstants.EQUAL);
		selectquery.setCriteria(fCrit);

		Column selectAtt2 = new Column("Filters2Criteria","*");
		selectquery.addSelectColumn(selectAtt2);

		Column selectAtt3 = new Column("LACriteria","*");
		selectquery.addSelectColumn(selectAtt3);

		Column selectAtt4 = new Column("LACriteria2Expressions","*");
		selectquery.addSelectColumn(selectAtt4);

		Column selectAtt5 = new Column("LAExpression","*");
		selectquery.addSelectColumn(selectAtt5);

		selectquery.addJoin((new Join("NotificationFilters", "Filters2Criteria", new String[]{"NF_ID"}, new String[]{"NF_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("Filters2Criteria", "LACriteria", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("LACriteria", "LACriteria2Expressions", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("LACriteria2Expressions",	"LAExpression" ,new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, Join.INNER_JOIN)));

		// Local variable, so it shadows the nfConfig field and leaves the cached configuration
		// unchanged; null is returned if the query throws.
		DataObject nfConfig = null;
		try {
			nfConfig = getPersistence().get(selectquery);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return nfConfig;
	}

	public DataObject getFilter(Object filter_id) {
		Table ent = new com.adventnet.ds.query.Table("NotificationFilters");
		SelectQuery selectquery = new com.adventnet.ds.query.SelectQueryImpl(ent);
		Column selectAtt = new Column("NotificationFilters","*");
		selectquery.addSelectColumn(selectAtt);

		Column critAtt = new Column("NotificationFilters","NF_ID");
		// filter_id is compared with NF_ID as passed in; getFilterByNameOrID passes a Long parsed
		// from a string.
		Criteria fCrit = new Criteria(critAtt,filter_id,QueryConstants.EQUAL);
		selectquery.setCriteria(fCrit);

		Column selectAtt2 = new Column("Filters2Criteria","*");
		selectquery.addSelectColumn(selectAtt2);

		Column selectAtt3 = new Column("LACriteria","*");
		selectquery.addSelectColumn(selectAtt3);

		Column selectAtt4 = new Column("LACriteria2Expressions","*");
		selectquery.addSelectColumn(selectAtt4);

		Column selectAtt5 = new Column("LAExpression","*");
		selectquery.addSelectColumn(selectAtt5);

		selectquery.addJoin((new Join("NotificationFilters", "Filters2Criteria", new String[]{"NF_ID"}, new String[]{"NF_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("Filters2Criteria", "LACriteria", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("LACriteria", "LACriteria2Expressions", new String[]{"CRIT_ID"}, new String[]{"CRIT_ID"}, Join.INNER_JOIN)));
		selectquery.addJoin((new Join("LACriteria2Expressions",	"LAExpression" ,new String[]{"EXP_ID"}, new String[]{"EXP_ID"}, Join.INNER_JOIN)));

		// As in getFilterByName, the result stays local and is null if the query throws.
		DataObject nfConfig = null;
		try {
			nfConfig = getPersistence().get(selectquery);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return nfConfig;
	}

	/**
	 * hitsMap maps an NF_ID (Long) to the hits to add (Long); the filters are read in one query,
	 * each increment is added to HITS, and all rows are written back in one update.
	 */
	public void updateHitsCount(Map hitsMap)
	{
		try
		{
		  Criteria crit = null;
		  for(Iterator iter=hitsMap.entrySet().iterator();iter.hasNext();)
		  {
			 Map.Entry entry = (Map.Entry)iter.next();
			 Long filterId = (Long)entry.getKey();
			 // Builds one OR chain, e.g. keys 5 and 7 give NF_ID = 5 OR NF_ID = 7, so a single
			 // query fetches every filter named in the map.
			 if(crit==null)
			 {
				crit = new Criteria(new Column("NotificationFilters","NF_ID"),filterId,QueryConstants.EQUAL);
			 }
			 else
			 {
				crit = crit.or(new Criteria(new Column("NotificationFilters","NF_ID"),filterId,QueryConstants.EQUAL));
			 }
		  }
		  SelectQuery query = new SelectQueryImpl(new Table("NotificationFilters"));
		  query.addSelectColumn(new Column("NotificationFilters","*"));
		  query.setCriteria(crit);
		  // Rows are read through DataAccess but written through the cached Persistence bean
		  // below.
		  DataObject dobj = DataAccess.get(query);
		  // add the collected hits to each filter's stored count
		  for(Iterator iter=dobj.getRows("NotificationFilters");iter.hasNext();)
		  {
			  Row filter = (Row)iter.next();
			  Long filterId = (Long)filter.get("NF_ID");
			  // Every fetched row comes from an id in hitsMap, so addCount is present. If HITS is
			  // null in the row, the stored count is taken as zero.
			  Long addCount = (Long)hitsMap.get(filterId);
			  Long existingCount = (Long)filter.get("HITS");
			  // Example: hitsMap {5=3} with stored HITS 10 sets filter 5 to 13.
			  existingCount = new Long(addCount.longValue()+(existingCount == null ? 0L : existingCount.longValue()));
			  filter.set("HITS",existingCount);
			  // Marks the changed row for the later update; ids in hitsMap with no stored filter
			  // return no row and are passed over.
			  dobj.updateRow(filter);
		  }
		  // One update call writes all changed rows; any exception in the method is printed and
		  // not passed to the caller.
		  dobj = getPersistence().update(dobj);
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}


	}

	/** The filter of that name, or (name null) of that NF_ID. */
	public DataObject getFilterByNameOrID(String filter_name, String filter_id) {
		// filter_id is used only when filter_name is null and must then parse as a long, or
		// Long.valueOf throws NumberFormatException to the caller.
		return filter_name != null ? getFilterByName(filter_name) : getFilter(Long.valueOf(filter_id));
	}

	/** Reads the filters again (after profiles were added or changed). */
	public void refreshConfiguration() {
		// nfConfig is replaced only if the new query succeeds; DataObjects handed out earlier are
		// not touched by this.
		loadConfiguration();
	}
}
