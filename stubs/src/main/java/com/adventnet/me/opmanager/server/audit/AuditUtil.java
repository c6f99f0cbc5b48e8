// Stand-in for the host product's audit trail: each entry is a row of the host's Audit table.
package com.adventnet.me.opmanager.server.audit;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Properties;

public class AuditUtil {
    private static final AuditUtil INSTANCE = new AuditUtil();

    public static AuditUtil getInstance() {
        return INSTANCE;
    }

    /** OPERATIONID, TIME, MOID, DESCRIPTION, LEVEL of the entry. */
    public void auditEntry(Properties entry) throws Exception {
        Row row = new Row("Audit");
        for (String column : new String[]{"OPERATIONID", "TIME", "MOID", "DESCRIPTION", "LEVEL"}) {
            row.set(column, entry.get(column));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row);
        DataAccess.add(d);
    }
}
