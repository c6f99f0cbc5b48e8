/*
 * Blocks a patch unless more than 24 hours have passed since the most recent successfully
 * installed patch recorded in InstalledPatchDetails. invoke first honours two bypasses, the
 * IgnoreNFACstore24HrCheck property and a non-empty baseHighPerfVersion. It then runs the time
 * check and passes errorMessage to setExitInfo when the check fails.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NFACstore24HourChecks extends PPMPreChecks {

    private static final Logger LOGGER = Logger.getLogger(NFACstore24HourChecks.class.getName());

    private String errorMessage = null;

    @Override
    protected String getProgressMsg() {
        return "Checking HighPerf compatibility";
    }

    @Override
    protected void preInvoke() {

    }

    @Override
    protected void invoke() throws Exception {

        String baseHighPerfVersion = System.getProperty("baseHighPerfVersion");

        // parseBoolean gives true only for the text true in any case, so a missing or different
        // value keeps the check active.
        if (Boolean.parseBoolean(System.getProperty("IgnoreNFACstore24HrCheck", "false"))) {

            LOGGER.log(Level.INFO, "Ignoring the Cstore 24 Hour check with SystemProperty {0} ", System.getProperty("IgnoreNFACstore24HrCheck"));
            return;
        }
        if (baseHighPerfVersion != null && !baseHighPerfVersion.isEmpty()) {
            LOGGER.log(Level.INFO, "Ignoring the Cstore 24 Hour check for existing HighPerf upgrade");
            return;
        }

        if (!is24HourPassedFromLastPPM()) {
            setExitInfo(errorMessage, true);
            return;
        }
    }

    private boolean is24HourPassedFromLastPPM() throws Exception {

        long currentTime = System.currentTimeMillis();

        // Latest successfully installed patch first
        SelectQueryImpl selectQuery = new SelectQueryImpl(new Table("InstalledPatchDetails"));
        selectQuery.addSelectColumn(new Column("InstalledPatchDetails", "*"));
        // Sorting ID in descending order puts the newest successful patch first, and getFirstRow
        // below reads that row.
        selectQuery.addSortColumn(new SortColumn("InstalledPatchDetails", "ID", false));

        selectQuery.setCriteria(new Criteria(new Column("InstalledPatchDetails", "STATUS"), "SUCCESS", QueryConstants.EQUAL));
        DataObject obj = DataAccess.get(selectQuery);

        // No successful patch rows means nothing was applied before, so there is no waiting period
        // to enforce.
        if (obj == null || obj.isEmpty()) {

            LOGGER.info("NFACstore24HourChecks : Fresh setup. Hence proceeding");
            return true;
        }

        Row r = obj.getFirstRow("InstalledPatchDetails");
        long lastppmTime = ((Timestamp) r.get("APPLIED_DATE")).getTime();

        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A patch applied 23 hours ago gives 82,800,000,
        // which is not greater, so the check fails. Exactly 24 hours also fails because the
        // comparison is strict.
        if ((currentTime - lastppmTime) > (24 * 60 * 60 * 1000)) {

            LOGGER.info("NFACstore24HourChecks : Last ppm not within 24 hours. Hence proceeding");
            return true;
        }

        // Stored for invoke, which passes it to setExitInfo.
        errorMessage = "HighPerf PPM can only be applied 24 hours after applying the base PPM.";

        LOGGER.severe("NFACstore24HourChecks : " + errorMessage);
        return false;
    }

    @Override
    public void preExit() {

    }
}
