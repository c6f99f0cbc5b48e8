/*
 * Stand-in for the host product's dashboard snapshots (SnapshotDetails). The host's dashboards
 * are not part of this program, so no snapshot association exists to be read.
 */
package com.adventnet.me.opmanager.server.widgets;

import java.util.ArrayList;
import java.util.List;

public class SnapshotDetails {
    public List widgetList = new ArrayList();

    public static SnapshotDetails constructSnapshotDetailsBySnapAssociation(long snapAssociationId) {
        throw new UnsupportedOperationException("No dashboard snapshot " + snapAssociationId + ": the host's dashboards are not served");
    }

    public static org.json.JSONObject getSnapDetailsList(String snapshotName) {
        throw new UnsupportedOperationException("No dashboard snapshot " + snapshotName + ": the host's dashboards are not served");
    }
}
