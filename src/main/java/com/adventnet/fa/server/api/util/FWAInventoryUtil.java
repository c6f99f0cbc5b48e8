package com.adventnet.fa.server.api.util;

/**
 * The API's device inventory helpers.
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
            com.adventnet.persistence.DataAccess.delete(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("UnParsedRecords", "RESOURCE"), resName, com.adventnet.ds.query.QueryConstants.EQUAL));
            return;
        }
        com.adventnet.persistence.DataAccess.delete(new com.adventnet.ds.query.Criteria(new com.adventnet.ds.query.Column("Resources", "RESOURCEID"), Long.valueOf(resourceId), com.adventnet.ds.query.QueryConstants.EQUAL));
        com.adventnet.fa.server.FACacheManager.getInstance().removeResource(resName);
        com.adventnet.fa.server.lc.PacketUtil.removeResource(resName);
    }
}
