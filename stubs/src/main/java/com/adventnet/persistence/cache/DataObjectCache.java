/* Stand-in for the maker's persistence framework (its cache): the tables that DataObjects hold. */
package com.adventnet.persistence.cache;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import java.util.ArrayList;
import java.util.List;

public final class DataObjectCache {
    private DataObjectCache() {
    }

    public static List getTableNames(List dataObjects) throws DataAccessException {
        List<String> out = new ArrayList<String>();
        for (Object d : dataObjects) {
            for (String t : ((DataObject) d).getTableNames()) if (!out.contains(t)) out.add(t);
        }
        return out;
    }
}
