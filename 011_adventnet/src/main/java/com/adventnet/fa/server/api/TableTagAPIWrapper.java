package com.adventnet.fa.server.api;

import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;

import java.util.Map;

/**
 * The report table tag's work for the API: the table of a report building block, made from the
 * report context as the table pages make it.
 */
public class TableTagAPIWrapper {
    private static TableTagAPIWrapper instance = null;

    public static synchronized TableTagAPIWrapper getInstance() {
        if (instance == null) {
            instance = new TableTagAPIWrapper();
        }
        return instance;
    }

    /** The table of the context's block (RBBNAME), its SQL filled from the context. */
    public TableDatasetModel getFinalDatasetModel(Map reportCtxt) {
        return SQLConstructor.generateReport((String) reportCtxt.get("RBBNAME"), reportCtxt, 2);
    }
}
