/*
 * Extends the default synchronizer in two ways: it appends the flow rate after an "sData" sync,
 * and on a "DS" server that is a converted collector it prepares foreign-key maps and per-table
 * insert queries. handleSelectDataToOutfile then exports a table with its prepared query when one
 * exists, otherwise with the default query.
 */
package com.adventnet.fa.server.enterprise.dc;

import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.enterprise.dc.DataRetriver;
import com.adventnet.la.enterprise.dc.DefaultDataSynchronizer;
import com.adventnet.la.enterprise.dc.SyncUtil;

import java.io.OutputStream;
import java.util.HashMap;

public class FWADataSynchronizer extends DefaultDataSynchronizer {

    private HashMap insertTableVsQueryMap = null;

    public FWADataSynchronizer(DataRetriver dataRetriver) {
        super(dataRetriver);
        // On any other server type loadDefaultInfo is skipped, the query map stays null, and every
        // table takes the default export.
        if ("DS".equals(System.getProperty("server.type"))) {
            loadDefaultInfo();
        }
    }

    @Override
    public void sync(String toProcess, OutputStream out) throws EnterpriseException {
        super.sync(toProcess, out);
        // After the base output it writes "flowRate=Start", a newline, then the text before the
        // first comma of getFlowRate(), e.g. "120,5" gives "120". A value without a comma makes
        // substring throw before the try block.
        if ("sData".equals(toProcess)) {
            String flowRateStr = FAServerUtil.getFlowRate();
            final String rate = flowRateStr.substring(0, flowRateStr.indexOf(','));
            try {
                out.write("flowRate=Start".getBytes());
                out.write('\n');
                out.write(rate.getBytes());
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void loadDefaultInfo() {
        try {
            final boolean isConvCollector = EnterpriseStartUpUtil.isConvertedCollector();
            // If the converted-collector check throws, the error is printed and loading continues
            // as if the check had passed.
            if (!(isConvCollector)) {
                return;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Delete and update
        final HashMap delUpdateFKMap = new HashMap();
        delUpdateFKMap.put("Resources", "RESOURCEID");
        delUpdateFKMap.put("ResourcesToReportConfig", "RESOURCEID");
        delUpdateFKMap.put("ResToDept", "RID");
        delUpdateFKMap.put("ComplianceDashboardInfo", "RID");
        delUpdateFKMap.put("ComplianceStatusSummary", "RID");
        delUpdateFKMap.put("ComplianceUserInputs", "RID");
        duListener.setFKTableVsColumnMap(delUpdateFKMap);

        // Insert
        insertTableVsQueryMap = new HashMap();
        // insertTables and insertColumns are parallel arrays paired by index and must stay the
        // same length (nine each). If building a query throws, the map keeps only the queries
        // built before it.
        final String[] insertTables = { "Resources", "ResourcesToReportConfig", "FAArchivedFiles", "ResToDept", "DeviceDetails",
                "DIPToResourcesMapping", "ComplianceUserInputs", "ComplianceStatusSummary", "ComplianceDashboardInfo" };
        final String[] insertColumns = { "RESOURCEID", "RESOURCEID", "RID", "RID", "RID", "RID", "RID", "RID", "RID" };
        try {
            final SyncUtil sUtil = SyncUtil.getInstance();
            for (int i = 0; i < insertTables.length; i++) {
                final String query = sUtil.getSyncInsertQuery(insertTables[i], insertColumns[i]);
                insertTableVsQueryMap.put(insertTables[i], query);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    protected void handleSelectDataToOutfile(String tableName, String columnName, long[] range, String fileName) {
        try {
            // A table with a prepared insert query is exported with that query; all others use the
            // retriever's default export.
            if (insertTableVsQueryMap != null && insertTableVsQueryMap.get(tableName) != null) {
                final String query = (String) insertTableVsQueryMap.get(tableName);
                dataRetriver.selectDataToOutfile(query, tableName, columnName, range, fileName);
            } else {
                dataRetriver.selectDataToOutfile(tableName, columnName, range, fileName);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
