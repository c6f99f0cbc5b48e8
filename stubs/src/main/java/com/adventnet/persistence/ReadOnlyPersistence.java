/*
 * Stand-in for the maker's persistence framework: the read side of the persistence service
 * (looked up as "CachedPersistence"), over the same database.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;

import java.util.ArrayList;
import java.util.List;

public interface ReadOnlyPersistence {
    DataObject get(SelectQuery q) throws DataAccessException;

    DataObject get(String table, Criteria c) throws DataAccessException;

    DataObject get(String table, Row condition) throws DataAccessException;

    DataObject get(List tables, Criteria c) throws DataAccessException;

    DataObject getForPersonality(String personality, Criteria c) throws DataAccessException;

    /** The personalities whose own (first) table is the row's table. */
    default List getDominantPersonalities(Row row) throws DataAccessException {
        List<String> out = new ArrayList<String>();
        for (String p : QueryConstructor.personalities().stringPropertyNames()) {
            if (QueryConstructor.personalityTables(p).get(0).equalsIgnoreCase(row.getTableName())) out.add(p);
        }
        return out;
    }

    /** Whether the row's table is one of the personality's tables. */
    default boolean isInstanceOf(Row row, String personality) throws DataAccessException {
        for (String t : QueryConstructor.personalityTables(personality)) {
            if (t.equalsIgnoreCase(row.getTableName())) return true;
        }
        return false;
    }
}
