/*
 * Stand-in for the maker's log search library, which no registry serves: the flags of the searches
 * that web sessions have running (session id + "_" + the page's flag id). A page that shows a new
 * result clears the flag of the page before it; the single index here runs each search to its end
 * within the request, so no search is left running and there is no flag to clear.
 */
package com.adventnet.logsearch.search;

public final class SearchSessionChecker {
    private static final SearchSessionChecker INSTANCE = new SearchSessionChecker();

    private SearchSessionChecker() {
    }

    public static SearchSessionChecker getInstance() {
        return INSTANCE;
    }

    public void clearFlag(String flagId) {
    }
}
