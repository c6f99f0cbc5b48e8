/*
 * Holds a UDP port with an open socket, records a syslog collector on that port as UP, and points
 * the firewall mail settings at a local SmtpReceiver. Starting a SyslogServer on the taken port
 * must fail. The status notifier's thread is then started, and the first mail it sends is checked
 * for the alert recipient and the port in parentheses. The receiver and the socket both close
 * through try-with-resources.
 */
package com.adventnet.fa.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.lc.SyslogServer;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.net.DatagramSocket;

import org.junit.Test;

public class FirewallStatusNotifierTest {
    /**
     * A syslog listener whose port is taken is marked FAILED; the health check, started as
     * DService starts it, mails the failed port to the addresses of the status alert settings.
     */
    @Test
    public void failedListenerPortIsMailed() throws Exception {
        // Emptying the tables leaves this collector and these mail settings as the only ones the
        // notifier can see.
        TestDatabase.empty("MailServerSettings", "SyslogCollectors");
        RelationalAPI.getInstance().execute("DELETE FROM SystemConfigurations WHERE CONF_NAME IN ('statusAlertConfig', 'statusAlertEmails')");
        // Port 0 lets the system pick a free port. The socket keeps it bound, so the listener's
        // own bind on it fails.
        try (SmtpReceiver smtp = new SmtpReceiver(); DatagramSocket taken = new DatagramSocket(0)) {
            DataObject d = DataAccess.constructDataObject();
            Row mail = new Row("MailServerSettings");
            mail.set("TYPE", "FIREWALL");
            mail.set("SMTPSERVER", "127.0.0.1");
            // The port is stored as a long, as the column is set elsewhere.
            mail.set("SMTPSERVERPORT", (long) smtp.port());
            mail.set("SENDER_MAILID", "fw@localhost");
            d.addRow(mail);
            d.addRow(conf("statusAlertConfig", "port"));
            d.addRow(conf("statusAlertEmails", "ops@example.com"));
            Row collector = new Row("SyslogCollectors");
            collector.set("SYSLOGSERVERNAME", "taken");
            // The collector is given the held port, so its listener cannot start.
            collector.set("PORT", (long) taken.getLocalPort());
            collector.set("STATUS", "UP");
            d.addRow(collector);
            DataAccess.add(d);

            // startLogFetcher reports the failed bind by returning false.
            assertFalse(new SyslogServer(String.valueOf(collector.get("SYSLOGCOLLECTOR_ID")), taken.getLocalPort()).startLogFetcher());
            FirewallStatusNotifier.getInstance().startThread();
            // Waits up to 20 seconds; null means no mail came in that time.
            String received = smtp.next(20);
            assertNotNull("no status mail reached the SMTP server", received);
            assertTrue(received, received.contains("RCPT TO:<ops@example.com>"));
            // The port appears in parentheses, for example (51234) when the system picked 51234.
            assertTrue(received, received.contains("(" + taken.getLocalPort() + ")"));
        }
    }

    /**
     * Builds an unsaved SystemConfigurations row with the given name and value.
     */
    private static Row conf(String name, String value) {
        Row r = new Row("SystemConfigurations");
        r.set("CONF_NAME", name);
        r.set("CONF_VALUE", value);
        return r;
    }
}
