/*
 * Stand-in for the maker's log search library, which no registry serves: one batch (page) of the
 * records a search found in the log index (see LogIndexingAPI.search), newest first, with where it
 * starts and ends among all the hits. The index here is one Lucene index (index id 0), a hit's doc id
 * is its place among the hits and each record is one row of its document.
 */
package com.adventnet.logsearch.search;

import java.util.List;
import java.util.Map;

public class BatchResult {
    private final List<Map<String, String>> records;
    private final long startDocID;
    private final long totalCount;
    private final long indexedCount;

    public BatchResult(List<Map<String, String>> records, long startDocID, long totalCount, long indexedCount) {
        this.records = records;
        this.startDocID = startDocID;
        this.totalCount = totalCount;
        this.indexedCount = indexedCount;
    }

    /** The records of the batch, each its stored fields by name. */
    public List<Map<String, String>> getRecords() {
        return records;
    }

    public long getStartIndexID() {
        return 0;
    }

    public long getStartDocID() {
        return startDocID;
    }

    public long getStartRowID() {
        return 0;
    }

    public long getIndexID() {
        return 0;
    }

    /** The place of the batch's last record among the hits. */
    public long getDocID() {
        return startDocID + records.size() - 1;
    }

    public long getRowID() {
        return 0;
    }

    /** How many records the index holds. */
    public long getRealDocsCount() {
        return indexedCount;
    }

    /** How many records the search found. */
    public long getTotalCount() {
        return totalCount;
    }

    /** The hits are counted exactly, so the approximate count is the total. */
    public long getApproxCount() {
        return totalCount;
    }

    public long getStoredIndexID() {
        return 0;
    }

    public long getStoredDocID() {
        return getDocID();
    }

    public boolean isEndReached() {
        return startDocID + records.size() >= totalCount;
    }
}
