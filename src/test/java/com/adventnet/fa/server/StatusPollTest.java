/*
 * Two tests drive the availability status poll against a local SmtpReceiver. A Firewall row whose
 * LAST_UPDATE_TIME lies two hours back is linked through FWAAToResources to an enabled email alert
 * with an interval of 1, and the poll must mail the alert's address. The second test adds a device
 * without a last-update time, and the alert, after the license reset has run, and expects the
 * silent device to be mailed anyway. The poll helper restarts the singleton and prods it until a
 * mail arrives. The row helpers build unsaved rows, linked by key values taken from rows in the
 * same DataObject.
 */
package com.adventnet.fa.server;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;

import org.junit.Test;

public class StatusPollTest {
    /**
     * A device that sent its last log two hours ago, under an availability alert of 1 minute:
     * the status poll, started as DService starts it, mails the alert's address.
     */
    @Test
    public void silentDeviceRaisesItsAlertMail() throws Exception {
        // Emptying the tables leaves this alert, its mapping and this device as the only ones the
        // poll can see.
        TestDatabase.empty("FWAAToResources", "FWAvailabilityAlert", "MailServerSettings", "Resources");
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            DataObject d = DataAccess.constructDataObject();
            d.addRow(mailServer(smtp));
            // Two hours is 7,200,000 ms, far beyond the 1-minute interval the alert sets.
            Row device = device("silent-fw", "Silent FW", "192.0.2.9", new Timestamp(System.currentTimeMillis() - 2 * 3600 * 1000L));
            d.addRow(device);
            Row alert = alert();
            d.addRow(alert);
            d.addRow(map(device, alert));
            DataAccess.add(d);
            // The reset runs after the device is stored, so it sees the silent device.
            FirewallLicenseManager.getInstance().resetDeviceLicense();

            String received = poll(smtp);
            assertNotNull("no availability mail reached the SMTP server", received);
            // The recipient comes from the alert's TO_ADDRESS, and the subject comes from its
            // SUBJECT.
            assertTrue(received, received.contains("RCPT TO:<noc@example.com>"));
            assertTrue(received, received.contains("Subject: Device silent"));
            // The mail names the device by its display name.
            assertTrue(received, received.contains("Silent FW"));
        }
    }

    /**
     * A device added after the last-update times were read has no entry there yet; it is passed
     * over, and the silent device under the same alert is still mailed. The poll, stopped as
     * DService stops it, starts again.
     */
    @Test
    public void deviceWithoutLastUpdateDoesNotStopTheAlert() throws Exception {
        TestDatabase.empty("FWAAToResources", "FWAvailabilityAlert", "MailServerSettings", "Resources");
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            DataObject d = DataAccess.constructDataObject();
            d.addRow(mailServer(smtp));
            Row silent = device("silent-fw", "Silent FW", "192.0.2.9", new Timestamp(System.currentTimeMillis() - 2 * 3600 * 1000L));
            d.addRow(silent);
            DataAccess.add(d);
            // The reset runs before the second add, so new-fw is added after it.
            FirewallLicenseManager.getInstance().resetDeviceLicense();
            d = DataAccess.constructDataObject();
            // A null time leaves LAST_UPDATE_TIME unset on this row.
            Row added = device("new-fw", "New FW", "192.0.2.10", null);
            d.addRow(added);
            Row alert = alert();
            d.addRow(alert);
            d.addRow(map(added, alert));
            // Both devices are mapped under the same alert, so one mail must still name the silent
            // one.
            d.addRow(map(silent, alert));
            DataAccess.add(d);

            String received = poll(smtp);
            assertNotNull("no availability mail reached the SMTP server", received);
            assertTrue(received, received.contains("Silent FW"));
        }
    }

    /** Stops the poll (a server started earlier in this JVM may run it), starts it again and waits for a mail. */
    private static String poll(SmtpReceiver smtp) throws Exception {
        StatusPoll poll = StatusPoll.getInstance();
        // The shut is needed before init because an earlier server in this JVM may already run the
        // poll.
        poll.shut();
        poll.init();
        String received = null;
        // At most 40 rounds with a one-second wait each, about 40 seconds in all.
        for (int i = 0; i < 40 && received == null; i++) {
            // Each round calls updateRunningThread, then waits up to a second for a mail.
            poll.updateRunningThread();
            received = smtp.next(1);
        }
        // The poll is shut again so it does not keep running into later tests.
        poll.shut();
        return received;
    }

    /**
     * Mail settings of type FIREWALL point at the receiver's loopback port, stored as a long.
     */
    private static Row mailServer(SmtpReceiver smtp) {
        Row mail = new Row("MailServerSettings");
        mail.set("TYPE", "FIREWALL");
        mail.set("SMTPSERVER", "127.0.0.1");
        mail.set("SMTPSERVERPORT", (long) smtp.port());
        mail.set("SENDER_MAILID", "fw@localhost");
        return mail;
    }

    private static Row device(String name, String displayName, String ip, Timestamp lastUpdate) {
        Row device = new Row("Resources");
        device.set("RESOURCENAME", name);
        device.set("DISPLAYNAME", displayName);
        device.set("IPADDRESS", ip);
        device.set("RESOURCETYPE", "Firewall");
        device.set("LIC_STATUS", 1L);
        // LAST_UPDATE_TIME is set only when a time is given.
        if (lastUpdate != null) {
            device.set("LAST_UPDATE_TIME", lastUpdate);
        }
        return device;
    }

    private static Row alert() {
        Row alert = new Row("FWAvailabilityAlert");
        alert.set("USER_ID", 1L);
        alert.set("TO_ADDRESS", "noc@example.com");
        // An interval of 1, the one-minute interval in the test descriptions.
        alert.set("TIME_INTERVAL", 1L);
        alert.set("ENABLED", true);
        alert.set("ALERTTYPE", "email");
        alert.set("SUBJECT", "Device silent");
        return alert;
    }

    /**
     * Links a device and an alert by the key values their rows hold, so all of them can be added
     * in one DataObject.
     */
    private static Row map(Row device, Row alert) {
        Row map = new Row("FWAAToResources");
        map.set("RID", device.get("RESOURCEID"));
        map.set("FAA_ID", alert.get("FAA_ID"));
        return map;
    }
}
