package com.adventnet.fa.server.api;

import com.adventnet.la.SQLConstructor;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The report graph tag's work for the API: the chart data of a report building block for the
 * period of the parameters.
 */
public class GraphTagAPIWrapper {
    private static GraphTagAPIWrapper instance = null;

    public static synchronized GraphTagAPIWrapper getInstance() {
        if (instance == null) {
            instance = new GraphTagAPIWrapper();
        }
        return instance;
    }

    /** The period (startTime, endTime) and GraphData.chartData: the block's rows, column name to value. */
    public JSONObject getResultData(JSONObject params) throws Exception {
        Map ctx = TableTagAPIWrapper.contextOf(params);
        JSONArray chartData = new JSONArray(SQLConstructor.getReportResultList((String) ctx.get("RBBNAME"), ctx, 2));
        return new JSONObject().put("startTime", ctx.get("startDate")).put("endTime", ctx.get("endDate"))
                .put("GraphData", new JSONObject().put("chartData", chartData));
    }
}
