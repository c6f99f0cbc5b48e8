package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

/**
 * PPMAuditUtil marks a pack INPROGRESS in InstalledPatchDetails while it installs; an entry left
 * so means an earlier pack stopped half way, and no other goes on until it is settled.
 */
public class CommonDBChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking previous upgrades";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		DataObject dObj = DataAccess.get("InstalledPatchDetails", new Criteria(new Column("InstalledPatchDetails", "STATUS"), "INPROGRESS", QueryConstants.EQUAL));
		if (!dObj.isEmpty()) {
			setExitInfo("The upgrade " + dObj.getFirstRow("InstalledPatchDetails").get("DESCRIPTION") + " did not complete. Revert it before applying this PPM.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
