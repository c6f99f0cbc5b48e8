/*
 * Stores one sample raw line per sending host in the UnParsedRecords table through the Persistence
 * bean, and yields no unified record. The constructor loads the hosts already stored into
 * resourceList. unifyData writes a row only for a host not yet in that list and always returns
 * null. flushMemory removes a host from the list, so that host's next record is stored again.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UnParsedFormatDataUnifier extends AbstractLogUnifier
{

	private static final Logger LOGGER = Logger.getLogger(UnParsedFormatDataUnifier.class.getName());
	/**
	 * Held per instance and filled once by the constructor, while the persistence handle is static
	 * and shared by all instances.
	 */
	private ArrayList resourceList = new ArrayList();
	private static Persistence persistence = null;

	public UnParsedFormatDataUnifier()
	{
		populateResourceList();
	}
	public Hashtable unifyData(String host, Hashtable data) 
	{
		LOGGER.log(Level.FINER, new StringBuffer().append("[UnParsedFormatDataUnifier.unifyData()] Called with ").append(data).append(" hashcode ::").append(hashCode()).toString());
		if(!resourceList.contains(host))
		{
			try
			{
				// The host is listed before the insert, so a failed insert still stops further
				// attempts for that host until flushMemory removes it.
				resourceList.add(host);
				Row row = new Row("UnParsedRecords");
				row.set("RESOURCE", host);
				// RECORD and SYSLOG_SERVER come from the incoming table as they are; the rest of
				// the record is not stored.
				row.set("RECORD", data.get("RECORD"));
				row.set("SYSLOG_SERVER", data.get("SYSLOG_SERVER"));
				DataObject obj= getPersistence().constructDataObject();
				obj.addRow(row);
				getPersistence().add(obj);
			}catch (Exception ee)
			{
				ee.printStackTrace();
			}
		}
		// Always null, so the caller gets nothing to pass on.
		return null;
	}
	private void populateResourceList()
	{
		Table resourceTable = null;
		try{
			resourceTable = new Table("UnParsedRecords");
			SelectQueryImpl sqlImpl = new SelectQueryImpl(resourceTable);
			// The "*" column selects every column, but only RESOURCE is read.
			Column col = new Column("UnParsedRecords", "*");
			sqlImpl.addSelectColumn(col);
			DataObject toReturn = getPersistence().get(sqlImpl);
			Iterator itr = toReturn.getRows("UnParsedRecords");
			Row record = null;
			while(itr.hasNext())
			{
				record = (Row)itr.next();
				resourceList.add((String)record.get("RESOURCE"));
			}
		}catch(Exception exp)
		{
			// If the query fails, the list keeps only the rows read before the failure, so hosts
			// already in the table can get a second row.
			LOGGER.log(Level.FINER,"[UnParsedRecords.populateResourceList()] Exception while Populated ResourceList");
			exp.printStackTrace();
		}
	}

	/**
	 * Caches the persistence bean in a static field shared by all instances; a lookup failure
	 * returns null, and callers then fail inside their own catch blocks.
	 */
	private Persistence getPersistence()
	{
		if(persistence != null)
		{
			return persistence;
		}
		try {
			persistence = (Persistence) BeanUtil.lookup("Persistence");
			return persistence;
		} catch (Exception me) {
			me.printStackTrace();
		}
		return null;
	}

	/**
	 * ArrayList.remove(Object) drops only the first matching entry and returns false when the host
	 * is not listed.
	 */
	public void flushMemory(String resource)
	{
		boolean result = resourceList.remove(resource);
		LOGGER.log(Level.FINER, "Flushing Memory Unparsed Host List :::{0}", new StringBuffer().append(resourceList).append(" hashcode ::").append(hashCode()).append(" result::").append(result).append(" res ::").append(resource).toString());
	}

}
