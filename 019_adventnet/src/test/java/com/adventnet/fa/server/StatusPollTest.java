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
        TestDatabase.empty("FWAAToResources", "FWAvailabilityAlert", "MailServerSettings", "Resources");
        try (SmtpReceiver smtp = new SmtpReceiver()) {
            DataObject d = DataAccess.constructDataObject();
            Row mail = new Row("MailServerSettings");
            mail.set("TYPE", "FIREWALL");
            mail.set("SMTPSERVER", "127.0.0.1");
            mail.set("SMTPSERVERPORT", (long) smtp.port());
            mail.set("SENDER_MAILID", "fw@localhost");
            d.addRow(mail);
            Row device = new Row("Resources");
            device.set("RESOURCENAME", "silent-fw");
            device.set("DISPLAYNAME", "Silent FW");
            device.set("IPADDRESS", "192.0.2.9");
            device.set("RESOURCETYPE", "Firewall");
            device.set("LIC_STATUS", 1L);
            device.set("LAST_UPDATE_TIME", new Timestamp(System.currentTimeMillis() - 2 * 3600 * 1000L));
            d.addRow(device);
            Row alert = new Row("FWAvailabilityAlert");
            alert.set("USER_ID", 1L);
            alert.set("TO_ADDRESS", "noc@example.com");
            alert.set("TIME_INTERVAL", 1L);
            alert.set("ENABLED", true);
            alert.set("ALERTTYPE", "email");
            alert.set("SUBJECT", "Device silent");
            d.addRow(alert);
            Row map = new Row("FWAAToResources");
            map.set("RID", device.get("RESOURCEID"));
            map.set("FAA_ID", alert.get("FAA_ID"));
            d.addRow(map);
            DataAccess.add(d);
            FirewallLicenseManager.getInstance().resetDeviceLicense();

            StatusPoll poll = StatusPoll.getInstance();
            // a server started and stopped earlier in this JVM (DServiceStartTest) has shut the singleton
        java.lang.reflect.Field shut = StatusPoll.class.getDeclaredField("shutDown");
        shut.setAccessible(true);
        shut.set(poll, false);
        poll.init();
            String received = null;
            for (int i = 0; i < 40 && received == null; i++) {
                poll.updateRunningThread();
                received = smtp.next(1);
            }
            poll.shut();
            poll.updateRunningThread();
            assertNotNull("no availability mail reached the SMTP server", received);
            assertTrue(received, received.contains("RCPT TO:<noc@example.com>"));
            assertTrue(received, received.contains("Subject: Device silent"));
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
            Row mail = new Row("MailServerSettings");
            mail.set("TYPE", "FIREWALL");
            mail.set("SMTPSERVER", "127.0.0.1");
            mail.set("SMTPSERVERPORT", (long) smtp.port());
            mail.set("SENDER_MAILID", "fw@localhost");
            d.addRow(mail);
            Row silent = new Row("Resources");
            silent.set("RESOURCENAME", "silent-fw");
            silent.set("DISPLAYNAME", "Silent FW");
            silent.set("IPADDRESS", "192.0.2.9");
            silent.set("RESOURCETYPE", "Firewall");
            silent.set("LIC_STATUS", 1L);
            silent.set("LAST_UPDATE_TIME", new Timestamp(System.currentTimeMillis() - 2 * 3600 * 1000L));
            d.addRow(silent);
            DataAccess.add(d);
            FirewallLicenseManager.getInstance().resetDeviceLicense();
            d = DataAccess.constructDataObject();
            Row added = new Row("Resources");
            added.set("RESOURCENAME", "new-fw");
            added.set("DISPLAYNAME", "New FW");
            added.set("IPADDRESS", "192.0.2.10");
            added.set("RESOURCETYPE", "Firewall");
            added.set("LIC_STATUS", 1L);
            d.addRow(added);
            Row alert = new Row("FWAvailabilityAlert");
            alert.set("USER_ID", 1L);
            alert.set("TO_ADDRESS", "noc@example.com");
            alert.set("TIME_INTERVAL", 1L);
            alert.set("ENABLED", true);
            alert.set("ALERTTYPE", "email");
            alert.set("SUBJECT", "Device silent");
            d.addRow(alert);
            for (Row device : new Row[] {added, silent}) {
                Row map = new Row("FWAAToResources");
                map.set("RID", device.get("RESOURCEID"));
                map.set("FAA_ID", alert.get("FAA_ID"));
                d.addRow(map);
            }
            DataAccess.add(d);

            StatusPoll poll = StatusPoll.getInstance();
            poll.shut();
            poll.init();
            String received = null;
            for (int i = 0; i < 40 && received == null; i++) {
                poll.updateRunningThread();
                received = smtp.next(1);
            }
            poll.shut();
            assertNotNull("no availability mail reached the SMTP server", received);
            assertTrue(received, received.contains("Silent FW"));
        }
    }
}
