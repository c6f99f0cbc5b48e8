/*
 * Stand-in for the maker's log search library, which no registry serves: the flags of the searches
 * that web sessions have running (session id + "_" + the page's flag id). A page that shows a new
 * result clears the flag of the page before it, so that search counts as ended.
 */
package com.adventnet.logsearch.search;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SearchSessionChecker {
    private static final SearchSessionChecker INSTANCE = new SearchSessionChecker();

    private final Set<String> flags = ConcurrentHashMap.newKeySet();

    private SearchSessionChecker() {
    }

    public static SearchSessionChecker getInstance() {
        return INSTANCE;
    }

    public void clearFlag(String flagId) {
        flags.remove(flagId);
    }
}
