/*
 * Stand-in for the maker's log search library, which no registry serves: the result of a search run
 * over several indexes at once, with the points where the previous and this page start and end.
 * The index here is one Lucene index, so its search answers a BatchResult and none of these is
 * made; the form holds the values the raw log page reads of a combined search.
 */
package com.adventnet.logsearch.search;

public class CombinedResult {
    private long prevStartIndexId;
    private long prevEndIndexId;
    private String startDocRowIds;
    private String endDocRowIds;
    private String realDocCurrentApproxTotal;
    private String storedIndexDocIds;
    private String prevDocIdArrForBasicSearch;
    private long basicSearchCount;
    private String basicPartialCountDetails;

    public long getPrevStartIndexId() {
        return prevStartIndexId;
    }

    public long getPrevEndIndexId() {
        return prevEndIndexId;
    }

    public String getStartDoc_Row_Ids() {
        return startDocRowIds;
    }

    public String getEndDoc_Row_Ids() {
        return endDocRowIds;
    }

    public String getRealDoc_Current_Approx_total() {
        return realDocCurrentApproxTotal;
    }

    public String getStored_Index_Doc_Ids() {
        return storedIndexDocIds;
    }

    public String getPrevDocIdArrForBasicSearch() {
        return prevDocIdArrForBasicSearch;
    }

    public long getBasicSearchCount() {
        return basicSearchCount;
    }

    public String getBasicPartialCountDetails() {
        return basicPartialCountDetails;
    }
}
