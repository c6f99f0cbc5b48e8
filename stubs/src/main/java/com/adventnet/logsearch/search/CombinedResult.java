/*
 * Stand-in for the maker's log search library, which no registry serves: the result of a search run
 * over several indexes at once, with the points where the previous and this page start and end.
 * The index here is one Lucene index, so its search answers a BatchResult; this form holds the
 * values a combined search gives.
 */
package com.adventnet.logsearch.search;

public class CombinedResult {
    private final long prevStartIndexId;
    private final long prevEndIndexId;
    private final String startDocRowIds;
    private final String endDocRowIds;
    private final String realDocCurrentApproxTotal;
    private final String storedIndexDocIds;
    private final String prevDocIdArrForBasicSearch;
    private final long basicSearchCount;
    private final String basicPartialCountDetails;

    public CombinedResult(long prevStartIndexId, long prevEndIndexId, String startDocRowIds, String endDocRowIds,
            String realDocCurrentApproxTotal, String storedIndexDocIds, String prevDocIdArrForBasicSearch,
            long basicSearchCount, String basicPartialCountDetails) {
        this.prevStartIndexId = prevStartIndexId;
        this.prevEndIndexId = prevEndIndexId;
        this.startDocRowIds = startDocRowIds;
        this.endDocRowIds = endDocRowIds;
        this.realDocCurrentApproxTotal = realDocCurrentApproxTotal;
        this.storedIndexDocIds = storedIndexDocIds;
        this.prevDocIdArrForBasicSearch = prevDocIdArrForBasicSearch;
        this.basicSearchCount = basicSearchCount;
        this.basicPartialCountDetails = basicPartialCountDetails;
    }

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
