package com.adventnet.la.util.nf;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.dc.FirewallAuditHandler;
import com.adventnet.persistence.Row;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An alert profile notifying by SMS: a record matching its criteria is texted through the
 * modem (the serial device of the SMS server settings, a file here) to the profile's number, and
 * the alert is audited.
 */
public class SMSNotifierTest {
    private static final File MODEM = new File("target/alert-modem");

    @Test
    public void aMatchingRecordIsTextedThroughTheModem() throws Exception {
        publish(901, "SSH in", true, "ssh", "+15550199", "203.0.113.7");

        String sms = new String(Files.readAllBytes(MODEM.toPath()), "UTF-8");
        assertTrue(sms, sms.startsWith("AT+CMGF=1\rAT+CMGS=\"+15550199\"\r")
                && sms.contains("Criteria=(PROTOCOL = ssh)") && sms.contains("Profile=SSH in") && sms.contains("src = 203.0.113.7"));
        assertEquals("901|fw1|1|FirewallRecords.LRID|905", first("select NF_ID, SOURCE, STATUS, RECORD_COLUMN, RECORD_ID from LAAlertAudit"));
    }

    /** A profile that needs any one of its criteria (MATCH_ALL false) alerts as well. */
    @Test
    public void aProfileMatchingAnyCriteriaTextsToo() throws Exception {
        publish(911, "Telnet in", false, "telnet", "+15550198", "203.0.113.8");

        String sms = new String(Files.readAllBytes(MODEM.toPath()), "UTF-8");
        assertTrue(sms, sms.startsWith("AT+CMGF=1\rAT+CMGS=\"+15550198\"\r") && sms.contains("Criteria=(PROTOCOL = telnet)"));
    }

    /** A profile without SMS settings texts no one, not the number the notifier starts with. */
    @Test
    public void aProfileWithoutSmsSettingsTextsNoOne() throws Exception {
        publish(921, "FTP in", true, "ftp", null, "203.0.113.9");

        assertFalse("an SMS was sent: " + (MODEM.exists() ? new String(Files.readAllBytes(MODEM.toPath()), "UTF-8") : ""), MODEM.exists());
    }

    /** A target unsubscribed with no criterion given is taken out of its subscriptions and no longer notified. */
    @Test
    public void aTargetUnsubscribedWholeIsNoLongerNotified() throws Exception {
        final List<Notification> got = new ArrayList<Notification>();
        Notifiable n = new Notifiable() {
            public void notify(Notification nf, List criterias) { got.add(nf); }
            public void notify(Notification[] nfs) { }
        };
        NFCriteria gopher = new NFCriteria("gopher", 941L);
        gopher.setMatchAll(true);
        gopher.addConstraint("PROTOCOL", Op.op("="), "gopher");
        NotificationEngine ne = NotificationEngine.getInstance();
        ne.subscribe(gopher, n);
        ne.unsubscribe(n);

        Row record = new Row("FirewallRecords");
        record.set("LRID", 945L);
        record.set("RESOURCE", "fw1");
        record.set("PROTOCOL", "gopher");
        ne.publish(new Notification(record, 1));
        assertTrue(got.isEmpty());
    }

    /**
     * An SMS alert profile (NF_ID id, criteria id+1, expression id+2, SMS settings id+3 when a
     * number is given) on PROTOCOL = proto, the modem file emptied, and a matching record from src
     * (LRID id+4) published.
     */
    private static void publish(int id, String name, boolean matchAll, String proto, String to, String src) throws Exception {
        TestDatabase.empty("NotificationFilters", "Filters2Criteria", "LACriteria", "LACriteria2Expressions", "LAExpression",
                "NFToSmsSettings", "SmsSettings", "SmsServerSettings", "LAAlertAudit");
        MODEM.delete();
        RelationalAPI db = RelationalAPI.getInstance();
        db.execute("INSERT INTO NotificationFilters (NF_ID, FILTER_NAME, NOTIFICATION_METHOD, CRITICALITY, THRESHOLD, MULTIPLE, MATCH_ALL, PERIOD, ENABLED) "
                + "VALUES (" + id + ", '" + name + "', 'sms', 'High', 0, false, " + matchAll + ", 60000, true)");
        db.execute("INSERT INTO LACriteria (CRIT_ID, CRITERIA_NAME) VALUES (" + (id + 1) + ", '" + proto + "')");
        db.execute("INSERT INTO Filters2Criteria (NF_ID, CRIT_ID) VALUES (" + id + ", " + (id + 1) + ")");
        db.execute("INSERT INTO LAExpression (EXP_ID, TABLE_NAME, COLUMN_NAME, COMPARATOR, VALUE) VALUES (" + (id + 2) + ", 'FirewallRecords', 'PROTOCOL', '=', '" + proto + "')");
        db.execute("INSERT INTO LACriteria2Expressions (CRIT_ID, EXP_ID, MATCH_ALL) VALUES (" + (id + 1) + ", " + (id + 2) + ", true)");
        if (to != null) {
            db.execute("INSERT INTO SmsSettings (SMSSETTINGSID, TO_NUMBER) VALUES (" + (id + 3) + ", '" + to + "')");
            db.execute("INSERT INTO NFToSmsSettings (NF_ID, SMSSETTINGSID) VALUES (" + id + ", " + (id + 3) + ")");
        }
        db.execute("INSERT INTO SmsServerSettings (TYPE, PORT) VALUES ('FIREWALL', '" + MODEM.getPath() + "')");

        // as DServer sets the notification engine up
        NotificationEngine ne = NotificationEngine.getInstance();
        ne.registerAuditHandler(1, new FirewallAuditHandler());
        NFConfHandler.getInstance().populateConfiguration(new NFManager().getNFConfiguration());

        Row record = new Row("FirewallRecords");
        record.set("LRID", (long) (id + 4));
        record.set("RESOURCE", "fw1");
        record.set("SRC", src);
        record.set("PROTOCOL", proto);
        record.set("STATUS", "deny");
        ne.publish(new Notification(record, 1));
    }

    private static String first(String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            if (!rs.next()) return null;
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) sb.append(i > 1 ? "|" : "").append(rs.getString(i));
            return sb.toString();
        }
    }
}
