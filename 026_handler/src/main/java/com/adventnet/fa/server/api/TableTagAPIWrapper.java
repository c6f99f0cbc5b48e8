package com.adventnet.fa.server.api;

import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;

import java.util.Map;

/**
 * The API's access to the web client's report tables: the table model of the report building
 * block named by the context's RBBNAME, as the table tag gets it.
 */
public class TableTagAPIWrapper {
	private static TableTagAPIWrapper instance = null;

	public static synchronized TableTagAPIWrapper getInstance() {
		if (instance == null) {
			instance = new TableTagAPIWrapper();
		}
		return instance;
	}

	public TableDatasetModel getFinalDatasetModel(Map reportCtxt) {
		return SQLConstructor.generateReport((String) reportCtxt.get("RBBNAME"), reportCtxt, 2);
	}
}
