package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.QueryConstructor;

import com.adventnet.la.util.IPRange;

import java.net.URLDecoder;
import java.util.Set;

/**
 * The report building blocks a search is run over: a search group (Host, Protocol, User ...) is the
 * block group of that name, whose blocks take the searched text as ${value}.
 */
public class SearchGroup {

    private static final SearchGroup INSTANCE = new SearchGroup();

    public static SearchGroup getInstance() {
        return INSTANCE;
    }

    private Set defaultGroups;

    /** The groups searched when the search names none. */
    public void setDefaultGroupsToInclude(Set groups) {
        defaultGroups = groups;
    }

    /** The blocks of the groups named, or of the default groups when none is named. */
    public DataObject getRBBsForGroups(String[] groups) throws DataAccessException {
        Object names = groups != null ? groups : defaultGroups.toArray();
        return DataAccess.get(QueryConstructor.getForPersonality("RBB",
                new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), names, QueryConstants.IN)));
    }

    /** The search result's building block of that name (the complete-data page of a search result). */
    public DataObject getDOForRBB(String rbbName) throws DataAccessException {
        return DataAccess.get(QueryConstructor.getForPersonality("RBB",
                new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, QueryConstants.EQUAL)));
    }

    /**
     * A host criteria value as a block's SQL takes it: a range (a-->b) or a network (a/n) becomes
     * the leading octets its addresses share; the value stays URL-encoded as the filter keeps it.
     */
    public String processHostCriteria(String value, String rbbName) {
        String v = URLDecoder.decode(value);
        int index = v.indexOf("-->");
        if (index > 0) {
            return IPRange.getStartsWithString(v.substring(0, index), v.substring(index + 3));
        }
        if (v.indexOf('/') > 0) {
            long[] range = IPRange.getSlashRange(v);
            return IPRange.getStartsWithString(IPRange.convertAddr(range[0]), IPRange.convertAddr(range[1]));
        }
        return value;
    }
}
