/*
 * Runs a configuration backup schedule through the task engine. It registers task CBWorkFlow,
 * stores a device whose REST details point at VendorApiFetchTest's server, creates a periodic
 * schedule and its FWAConfigBackupSchedule row, and schedules the task. It then moves the task's
 * time into the past so the engine runs it. The test polls FWAConfigBackup for the first row, then
 * waits further before asserting that exactly one row was stored and that it decrypts to the
 * fetched configuration.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.taskengine.Scheduler;

import java.sql.Timestamp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A configuration backup schedule run by the task engine (task CBWorkFlow): the device's
 * configuration is fetched over its REST API (the stand-in FortiGate of VendorApiFetchTest) and
 * stored encrypted as the schedule's latest backup; a run that stands for times the schedule missed
 * stores one version.
 */
public class ConfigBackupTest {

    /**
     * Starting VendorApiFetchTest's server sets VendorApiFetchTest.base, which the device row
     * below needs.
     */
    @BeforeClass
    public static void startDevice() throws Exception {
        VendorApiFetchTest.startDevice();
    }

    @AfterClass
    public static void stopDevice() {
        VendorApiFetchTest.stopDevice();
    }

    /**
     * Arguments alternate column name and value, e.g. add(d, "Schedule", "SCHEDULE_NAME",
     * "backup-9") sets one column; an odd count throws ArrayIndexOutOfBoundsException.
     */
    static Row add(DataObject d, String table, Object... values) throws Exception {
        Row r = new Row(table);
        for (int i = 0; i < values.length; i += 2) r.set((String) values[i], values[i + 1]);
        d.addRow(r);
        return r;
    }

    @Test
    public void scheduledBackupStoresTheConfiguration() throws Exception {
        TestDatabase.empty("Resources", "DeviceDetails", "DeviceCredentials", "FWDeviceRestAPIDetails", "FWAConfigBackupSchedule", "FWAConfigBackup",
                "Scheduled_Task", "Task_Input", "Schedule");
        // The WHERE NOT EXISTS makes the registration run only once across repeated runs.
        RelationalAPI.getInstance().execute("INSERT INTO TaskEngine_Task (TASK_NAME, CLASS_NAME) SELECT 'CBWorkFlow', 'com.adventnet.fa.server.rules.ConfigBackupFetcherTask'"
                + " WHERE NOT EXISTS (SELECT 1 FROM TaskEngine_Task WHERE TASK_NAME = 'CBWorkFlow')");
        DataObject d = DataAccess.constructDataObject();
        Row res = add(d, "Resources", "RESOURCENAME", "fgt-bk", "DISPLAYNAME", "fgt-bk", "RESOURCETYPE", "Firewall", "VENDOR_TYPE", "FortiGate", "IPADDRESS", "127.0.0.1");
        add(d, "DeviceDetails", "RID", res.get("RESOURCEID"), "MODE", 100, "STATUS", 0, "GEN_COMP_RPT", false, "GEN_CONF_MGMT_RPT", true, "FETCH_RULES", false);
        add(d, "FWDeviceRestAPIDetails", "RID", res.get("RESOURCEID"), "WEB_SERVER_PATH", VendorApiFetchTest.base, "USERNAME", "admin", "PASSWORD", "pw1");
        DataAccess.add(d);
        Long rid = (Long) res.get("RESOURCEID");

        Scheduler scheduler = (Scheduler) BeanUtil.lookup("Scheduler");
        DataObject schedule = DataAccess.constructDataObject();
        Row s = add(schedule, "Schedule", "SCHEDULE_NAME", "backup-9");
        // The start date is an hour ahead, so the run comes only from the SCHEDULE_TIME moved back
        // below.
        add(schedule, "Periodic", "SCHEDULE_ID", s.get("SCHEDULE_ID"), "START_DATE", new Timestamp(System.currentTimeMillis() + 3600000L), "TIME_PERIOD", 60L, "UNIT_OF_TIME", "minutes");
        long scheduleId = scheduler.createSchedule(schedule);
        DataObject backup = DataAccess.constructDataObject();
        // DEVICELIST holds the resource id as text.
        add(backup, "FWAConfigBackupSchedule", "SCHEDULEID", scheduleId, "SCHEDULENAME", "backup-9", "DEVICELIST", String.valueOf(rid), "BACKUP_TYPE", "last_5", "ENABLED", true);
        DataAccess.add(backup);
        DataObject input = new WritableDataObject();
        add(input, "Task_Input");
        scheduler.scheduleTask("backup-9", "CBWorkFlow", input, 1, 0);
        // 150 minutes back spans two and a half of the 60-minute periods, so this run stands for
        // missed times.
        RelationalAPI.getInstance().execute("UPDATE Task_Input SET SCHEDULE_TIME = now() - interval '150 minutes' WHERE SCHEDULE_ID = " + scheduleId);

        DataObject stored = null;
        // Up to 150 polls of 200 ms, about 30 seconds, until the first backup row appears.
        for (int i = 0; i < 150 && (stored == null || stored.isEmpty()); i++) {
            Thread.sleep(200);
            stored = DataAccess.get("FWAConfigBackup", new Criteria(new Column("FWAConfigBackup", "RID"), rid, 0));
        }
        // The extra wait gives any further runs for the missed times a chance to store rows, which
        // the size check would then catch.
        Thread.sleep(2500);
        stored = DataAccess.get("FWAConfigBackup", new Criteria(new Column("FWAConfigBackup", "RID"), rid, 0));
        assertEquals(1, stored.size("FWAConfigBackup"));
        Row row = stored.getFirstRow("FWAConfigBackup");
        assertEquals(true, row.get("IS_SUCCESS"));
        // FILE_CONTENTS comes back as a stream; its bytes are read as UTF-8 and decrypted with
        // decryptLog.
        String config = EncryptionAPI.getDecryptionObj().decryptLog(new String(((java.io.InputStream) row.get("FILE_CONTENTS")).readAllBytes(), "UTF-8"));
        assertEquals("config firewall policy", config.split("\n")[0]);
    }
}
