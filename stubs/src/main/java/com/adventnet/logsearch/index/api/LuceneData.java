/*
 * Stand-in for the maker's log search (indexing) library, which no registry serves: a record handed
 * to it for indexing, read field by field (see LogIndexingAPI.addData).
 */
package com.adventnet.logsearch.index.api;

import java.util.List;

public interface LuceneData {

    /** The record's value of a field, null when it has none. */
    Object get(String field);

    /** The names of the fields to index. */
    List getFieldNames();
}
