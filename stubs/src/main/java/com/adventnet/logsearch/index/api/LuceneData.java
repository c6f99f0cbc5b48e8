/*
 * Stand-in for the maker's log search (indexing) library, which no registry serves: a record handed
 * to it for indexing. No log is indexed here (see LogIndexingAPI), so nothing reads one.
 */
package com.adventnet.logsearch.index.api;

public interface LuceneData {
}
