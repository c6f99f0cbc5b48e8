/* Stand-in for the maker's persistence library (com.adventnet.persistence): deletes a table's rows matching a criteria. */
package com.adventnet.persistence;

import com.adventnet.ds.query.Criteria;

public class DeleteUtil {
    public static int executeDelete(String table, Criteria criteria) throws DataAccessException {
        return DataAccess.delete(table, criteria);
    }
}
