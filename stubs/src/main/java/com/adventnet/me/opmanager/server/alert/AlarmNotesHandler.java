/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.alert), which
 * no registry serves: the notes on alarms (Annotation table) that a probe's Central Server holds
 * for it, and the taking over of a probe's notes (its difference from them).
 */
package com.adventnet.me.opmanager.server.alert;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

public class AlarmNotesHandler {
    private static final AlarmNotesHandler INSTANCE = new AlarmNotesHandler();

    public static AlarmNotesHandler getInstance() {
        return INSTANCE;
    }

    public DataObject getCentralNotesDO(String probeName) throws Exception {
        return DataAccess.get("Annotation", new Criteria(new Column("Annotation", "PROBENAME"), probeName, QueryConstants.EQUAL));
    }

    public void processMSPMigration(DataObject diff) throws Exception {
        DataAccess.update(diff);
    }
}
