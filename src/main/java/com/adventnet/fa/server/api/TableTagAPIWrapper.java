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

    /**
     * The table of the parameters' block (RBBNAME) for the period of their timeFrame: the period
     * (startTime, endTime), the columns (SelectColumns) and the rows (data, each a list).
     */
    public org.json.JSONObject getResultData(org.json.JSONObject params) throws Exception {
        Map ctx = contextOf(params);
        TableDatasetModel model = getFinalDatasetModel(ctx);
        org.json.JSONObject result = new org.json.JSONObject().put("startTime", ctx.get("startDate")).put("endTime", ctx.get("endDate"));
        if (model != null) {
            org.json.JSONArray rows = new org.json.JSONArray();
            for (Object row : model.tableData) rows.put(row);
            result.put("SelectColumns", new org.json.JSONArray(model.columnNames)).put("data", rows);
        }
        return result;
    }

    /** The API parameters as a report context, with the start and end of their period. */
    static Map contextOf(org.json.JSONObject params) throws Exception {
        Map ctx = new java.util.HashMap();
        for (String key : params.keySet()) ctx.put(key, String.valueOf(params.get(key)));
        FwCloudDataUtil.calculateStartAndEndTime(ctx);
        return ctx;
    }
}
