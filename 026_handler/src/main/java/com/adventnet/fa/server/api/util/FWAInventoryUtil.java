package com.adventnet.fa.server.api.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.lc.PacketUtil;
import com.adventnet.persistence.DataAccess;

/**
 * A device taken out of the inventory: its Resources row (and what hangs on it) or, for a device
 * that only sent unparsed records, those records.
 */
public class FWAInventoryUtil {
	private static FWAInventoryUtil instance = null;

	public static synchronized FWAInventoryUtil getInstance() {
		if (instance == null) {
			instance = new FWAInventoryUtil();
		}
		return instance;
	}

	/** unParsed "true": the device's unparsed records deleted; otherwise the device itself, out of the database and the caches. */
	public void deleteResourceFromDB(String resourceId, String resName, String unParsed) throws Exception {
		if ("true".equals(unParsed)) {
			DataAccess.delete(new Criteria(new Column("UnParsedRecords", "RESOURCE"), resName, 0));
			return;
		}
		DataAccess.delete(new Criteria(new Column("Resources", "RESOURCEID"), Long.valueOf(resourceId), 0));
		FACacheManager.getInstance().removeResource(resName);
		PacketUtil.removeResource(resName);
	}
}
