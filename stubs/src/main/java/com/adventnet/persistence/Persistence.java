/*
 * Stand-in for the maker's persistence framework: the persistence service that older code looks
 * up by name. It does what DataAccess does.
 */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.UpdateQuery;

import java.util.List;

public interface Persistence extends ReadOnlyPersistence {
    default DataObject constructDataObject() throws DataAccessException { return DataAccess.constructDataObject(); }

    default DataObject add(DataObject d) throws DataAccessException { return DataAccess.add(d); }

    default DataObject update(DataObject d) throws DataAccessException { return DataAccess.update(d); }

    default int update(UpdateQuery q) throws DataAccessException { return DataAccess.update(q); }

    default int delete(Criteria c) throws DataAccessException { return DataAccess.delete(c); }

    default int delete(Row r) throws DataAccessException { return DataAccess.delete(r); }

    default DataObject get(SelectQuery q) throws DataAccessException { return DataAccess.get(q); }

    default DataObject get(String table, Criteria c) throws DataAccessException { return DataAccess.get(table, c); }

    default DataObject get(String table, Row r) throws DataAccessException { return DataAccess.get(table, r); }

    default DataObject get(List tables, Criteria c) throws DataAccessException { return DataAccess.get(tables, c); }

    default DataObject getForPersonality(String personality, Criteria c) throws DataAccessException {
        return DataAccess.get(QueryConstructor.getForPersonality(personality, c));
    }

    default DataObject getForPersonalities(List personalities, List optional, Criteria c) throws DataAccessException {
        List<String> tables = new java.util.ArrayList<String>();
        for (Object p : personalities) {
            for (String t : QueryConstructor.personalityTables((String) p)) if (!tables.contains(t)) tables.add(t);
        }
        boolean[] left = new boolean[tables.size()];
        java.util.Arrays.fill(left, true);
        try {
            return DataAccess.get(QueryConstructor.get(tables, left, c));
        } catch (com.adventnet.ds.query.QueryConstructionException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }
}
