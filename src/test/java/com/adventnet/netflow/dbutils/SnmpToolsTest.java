package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The SNMP tools against Debian's snmpd on 127.0.0.1, whose vendor subtrees a router's table (src/test/snmp) answers. */
public class SnmpToolsTest {

    private static File dir;
    private static String port;
    private static long pid;

    @BeforeClass
    public static void startAgent() throws Exception {
        Assume.assumeTrue(new File("/usr/sbin/snmpd").canExecute());
        dir = Files.createTempDirectory("agent").toFile();
        for (String f : new String[] {"device.sh", "device.db"}) {
            // COPY_ATTRIBUTES keeps device.sh executable, which snmpd needs in order to run it.
            Files.copy(new File(System.getProperty("server.home"), "src/test/snmp/" + f).toPath(), new File(dir, f).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
        // The socket only picks a free UDP port, and it is closed before the agent binds that
        // port.
        try (DatagramSocket s = new DatagramSocket(0)) {
            port = "" + s.getLocalPort();
        }
        String sh = dir + "/device.sh";
        // public may only read, while private may also write. These match the communities the
        // tests pass to each tool.
        Files.write(new File(dir, "snmpd.conf").toPath(), ("rocommunity public 127.0.0.1\nrwcommunity private 127.0.0.1\n"
                + "pass .1.3.6.1.4.1.9.9 " + sh + "\npass .1.3.6.1.4.1.14706 " + sh + "\n").getBytes());
        new File(dir, "persist").mkdir();
        // -C keeps snmpd from reading any configuration except this file, and the log and pid
        // files land in the temporary directory.
        ProcessBuilder pb = new ProcessBuilder("/usr/sbin/snmpd", "-C", "-c", dir + "/snmpd.conf", "-Lf", dir + "/snmpd.log",
                "-p", dir + "/snmpd.pid", "-I", "-smux,mteTrigger,mteTriggerConf", "udp:127.0.0.1:" + port);
        pb.environment().put("SNMP_PERSISTENT_DIR", dir + "/persist");
        // snmpd forks into the background, so waitFor returns once it has forked, and the pid file
        // may still be empty.
        assertEquals(0, pb.inheritIO().start().waitFor());
        File pidFile = new File(dir, "snmpd.pid");
        // Waits up to 50 × 100 ms = 5 s for the agent to write its pid.
        for (int i = 0; i < 50 && pidFile.length() == 0; i++) Thread.sleep(100);
        pid = Long.parseLong(new String(Files.readAllBytes(pidFile.toPath())).trim());
    }

    @AfterClass
    public static void stopAgent() {
        // pid stays 0 when setup was skipped or failed before reading it, and then nothing is
        // stopped.
        if (pid > 0) ProcessHandle.of(pid).ifPresent(ProcessHandle::destroy);
    }

    private static String device() throws Exception {
        return new String(Files.readAllBytes(new File(dir, "device.db").toPath()));
    }

    /**
     * Puts the agent's host and port before the tool's own arguments and returns the output. The
     * exit status is ignored.
     */
    private static String tool(String name, String... args) throws Exception {
        ToolHome h = new ToolHome();
        String[] all = new String[args.length + 2];
        all[0] = "127.0.0.1";
        all[1] = port;
        System.arraycopy(args, 0, all, 2, args.length);
        h.run(null, "com.adventnet.netflow.dbutils." + name, all);
        return h.out;
    }

    @Test
    public void walkPrintsTheAgentsInterfaces() throws Exception {
        String out = tool("SnmpWalkUtil", "public");
        assertTrue(out, out.contains(".1.3.6.1.2.1.2.2.1.1.1: 1"));
        assertTrue(out, out.contains(".1.3.6.1.2.1.2.2.1.2.1: lo"));
        assertTrue(out, out.contains(".1.3.6.1.2.1.31.1.1.1.1.1: lo"));
    }

    @Test
    public void nbarAndCbqosSupportAreFoundOnTheDevice() throws Exception {
        String out = tool("NbarTest", "public");
        assertTrue(out, out.contains("Device supports NBAR.") && out.contains("http\nftp\n"));
        assertTrue(tool("CBQOSTest", "public").contains("Policy Map is configured in the device."));
    }

    @Test
    public void nbarEnableSetsTheInterfaceState() throws Exception {
        assertTrue(tool("NbarEnable", "private", "1", "true").contains("NBAR Enabled"));
        // Enabling interface 1 must leave value 1 in device.db, and the disable test below expects
        // 2.
        assertTrue(device().contains(".1.3.6.1.4.1.9.9.244.1.1.1.1.1.1 integer 1\n"));
    }

    @Test
    public void nbarDisableAnswersItsSuccessWithStatusZero() throws Exception {
        assertEquals(0, new ToolHome().run(null, "com.adventnet.netflow.dbutils.NbarEnable", "127.0.0.1", port, "private", "1", "false"));
        assertTrue(device().contains(".1.3.6.1.4.1.9.9.244.1.1.1.1.1.1 integer 2\n"));
    }

    @Test
    public void sflowEnableSetsReceiverAndSamplingThenDisableReleasesIt() throws Exception {
        assertTrue(tool("SFlowEnable", "private", "127.0.0.1", "9996", "256").contains("SFlow Enabled"));
        String d = device();
        assertTrue(d, d.contains(".1.3.6.1.4.1.14706.1.1.4.1.2.1 string ExampleOwner\n"));
        assertTrue(d, d.contains(".1.3.6.1.4.1.14706.1.1.4.1.6.1 octet 7f 00 00 01\n"));
        assertTrue(d, d.contains(".1.3.6.1.4.1.14706.1.1.4.1.7.1 integer 9996\n"));
        assertTrue(d, d.contains(".1.3.6.1.4.1.14706.1.1.5.1.4.11.1.3.6.1.2.1.2.2.1.1.1.1 integer 256\n"));
        assertTrue(tool("SFlowDisable", "private").contains("SFlow Disabled"));
        // Disabling leaves the owner string empty.
        assertTrue(device().contains(".1.3.6.1.4.1.14706.1.1.4.1.2.1 string \n"));
    }
}
