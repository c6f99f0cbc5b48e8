package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;

/**
 * The report building blocks a search is run over.
 */
public class SearchGroup {

    private static final SearchGroup INSTANCE = new SearchGroup();

    public static SearchGroup getInstance() {
        return INSTANCE;
    }

    /** The search result's building block of that name (the complete-data page of a search result). */
    public DataObject getDOForRBB(String rbbName) throws DataAccessException {
        return DataAccess.get(QueryConstructor.getForPersonality("RBB",
                new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, 0)));
    }
}
