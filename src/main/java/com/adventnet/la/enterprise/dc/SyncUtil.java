package com.adventnet.la.enterprise.dc;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the admin server still has to tell each collector: a licence to apply, unmanaged
 * firewalls that were resolved. On a collector: how far each synced table has been sent (its
 * cruncher pointer, kept in CruncherState) and how a data file goes onto the admin's stream.
 */
public class SyncUtil {
    private static SyncUtil instance;
    private final Map<String, Long> cruncherPointers = new ConcurrentHashMap<String, Long>();

    public static synchronized SyncUtil getInstance() {
        if (instance == null) instance = new SyncUtil();
        return instance;
    }

    /** Nothing marks a licence to apply or an unmanaged firewall resolved, so both are false. */
    public boolean isApplyLicense(long collectorID) {
        return false;
    }

    /** The collector took the licence. */
    public void updateLicenseStatus(long collectorID) {
    }

    public boolean isUnManageFWResolved(long collectorID) {
        return false;
    }

    /** Whether the distributed edition's device count is exceeded ("true"/"false"). */
    public String getFwaDEDeviceExceedCountStatus() {
        return FirewallConstants.getFwDELicStatus();
    }

    /** Every table to sync (SystemConfigurations CONF_NAME) starts at pointer 0. */
    public void populateInitialValues(DataObject tablesToSync) throws Exception {
        for (Iterator it = tablesToSync.getRows("SystemConfigurations"); it.hasNext(); ) {
            cruncherPointers.put((String) ((Row) it.next()).get("CONF_NAME"), 0L);
        }
    }

    /** The pointers the CruncherState rows keep for the tables to sync. */
    public void loadCruncherPointerFrmDB() throws Exception {
        for (Iterator it = DataAccess.get("CruncherState", (Criteria) null).getRows("CruncherState"); it.hasNext(); ) {
            Row r = (Row) it.next();
            String table = (String) r.get("TABLE_NAME");
            if (cruncherPointers.containsKey(table) && r.get("CRUNCHER_POINTER") != null) cruncherPointers.put(table, (Long) r.get("CRUNCHER_POINTER"));
        }
    }

    public void setDUListener(DeleteUpdateNotificationListener listener) {
    }

    public long getCruncherPointer(String tableName) {
        Long p = cruncherPointers.get(tableName);
        return p == null ? 0L : p;
    }

    public void updateCruncherPointer(String tableName, long pointer) throws Exception {
        cruncherPointers.put(tableName, pointer);
        UpdateQueryImpl uq = new UpdateQueryImpl("CruncherState");
        uq.setCriteria(new Criteria(new Column("CruncherState", "TABLE_NAME"), tableName, QueryConstants.EQUAL));
        uq.setUpdateColumn("CRUNCHER_POINTER", pointer);
        DataAccess.update(uq);
    }

    /** The admin server asked for everything again: every table's pointer goes back to 0. */
    public void clearCruncherDetailsFromMmy(DataObject tablesToSync) throws com.adventnet.la.enterprise.EnterpriseException {
        try {
            for (Iterator it = tablesToSync.getRows("SystemConfigurations"); it.hasNext(); ) {
                updateCruncherPointer((String) ((Row) it.next()).get("CONF_NAME"), 0L);
            }
        } catch (Exception e) {
            throw new com.adventnet.la.enterprise.EnterpriseException(e);
        }
    }

    /** Statements still to run after the pointers were cleared (they are written as they clear). */
    public List getCruncherPtrClearQueryList() {
        return new ArrayList();
    }

    /**
     * Puts the file onto the stream: a table's data between StartedProcessingFor= and
     * CompletedProcessingFor= lines, or (no table) the statements it holds as they stand.
     */
    public void pushData(String tableName, String fileName, OutputStream out) throws Exception {
        if (tableName != null) out.write(("StartedProcessingFor=" + tableName + "\n").getBytes("UTF-8"));
        File f = new File(fileName);
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                in.transferTo(out);
            }
        }
        if (tableName != null) out.write(("CompletedProcessingFor=" + tableName + "\n").getBytes("UTF-8"));
    }

    public void pushNoDataMsg(String tableName, OutputStream out) throws Exception {
        out.write(("NoDataFor=" + tableName + "\n").getBytes("UTF-8"));
    }

    public void deleteTheFile(String fileName) {
        new File(fileName).delete();
    }
}
