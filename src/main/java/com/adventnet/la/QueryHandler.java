package com.adventnet.la;

import com.adventnet.persistence.DataObject;

import java.util.Map;

/**
 * A QueryHandler appends a SQL Query to an existing StringBuffer or Query buffer.
 */

public interface QueryHandler
{
	/**
	 * Appends a SQL Query to an existing StringBuffer or Query buffer.
	 * @param query <code>StringBuffer</code>
	 * @param doo <code>DataObject</code> containing the Rbbquery Definitions
	 * @param reportContext <code>Map</code>
	 * @return <code>StringBuffer</code> containing the Query
	 */
	public StringBuffer handleSQL(StringBuffer query, DataObject doo, Map reportContext);
	
}
