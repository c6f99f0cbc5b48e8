/*
 * Two tests call SUMClient.doPost directly, passing HttpServletRequest proxies built by request()
 * and a null response. Before the call, server.home points at a temporary product home whose
 * troubleshooting/fwaSUM.sh writes its first two arguments into ran.txt. The encrypted key is
 * written to enterprise.txt in the server.home the JVM began with. server.type DS and
 * NmsUtil.isFWADistributed are set for the call, and the finally restores them and deletes that
 * enterprise.txt. The first test checks the stored patch and the script's arguments; the second
 * cuts the upload off and checks that the script never ran.
 */
package com.adventnet.la.enterprise.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.nms.util.NmsUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * A collector of the distributed edition (server.type DS, as its start sets it) receives the
 * service pack that the admin server's SUMServer posts to /servlet/sumClient?process=UP with the
 * collector's key in the "name" header, the UID that enterprise.txt keeps encrypted: the file lands
 * as Patch/patch.ppm of the product home and troubleshooting/fwaSUM.sh runs with the console flag
 * and the process.
 */
public class SUMClientTest {

    @Test
    public void receivesThePatchAndRunsTheScript() throws Exception {
        // the collector's start-up reads enterprise.txt of the product home it began with
        StartUPUtil.getInstance();
        // Resolved before server.home is switched, so the key lands in the file that start-up
        // reads rather than in the temporary home.
        File enterprise = new File(System.getProperty("server.home"), "enterprise.txt");
        File home = Files.createTempDirectory("sum").toFile();
        File script = new File(home, "troubleshooting/fwaSUM.sh");
        script.getParentFile().mkdirs();
        // The script writes "$1 $2" to ran.txt one level above its own folder, that is, at the
        // temporary home's top.
        Files.write(script.toPath(), "echo \"$1 $2\" > \"$(dirname \"$0\")/../ran.txt\"\n".getBytes(StandardCharsets.UTF_8));
        byte[] patch = "service pack bytes".getBytes(StandardCharsets.UTF_8);

        // Saved so the finally can put them back; restore clears a property that was unset before.
        String oldHome = System.getProperty("server.home"), oldType = System.getProperty("server.type");
        boolean oldDistributed = NmsUtil.isFWADistributed;
        System.setProperty("server.home", home.getPath());
        System.setProperty("server.type", "DS");
        NmsUtil.isFWADistributed = true;
        try {
            // The UID is stored encrypted, while the request carries the plain coll-key-1 in its
            // name header; the two must match for the upload to be accepted.
            Files.write(enterprise.toPath(), ("server.type=DS\nUID=" + AuthUtil.encryptString("coll-key-1") + "\n").getBytes(StandardCharsets.ISO_8859_1));
            new SUMClient().doPost(request("coll-key-1", "UP", patch), null);
            // The stored patch must hold exactly the bytes posted as the body.
            assertArrayEquals(patch, Files.readAllBytes(new File(home, "Patch/patch.ppm").toPath()));
            File ran = new File(home, "ran.txt");
            // The script finishes on its own schedule, so this polls for at most about 10 seconds
            // until ran.txt is non-empty; "true UP" is the console flag followed by the process.
            for (int i = 0; i < 100 && ran.length() == 0; i++) Thread.sleep(100);
            assertEquals("true UP", new String(Files.readAllBytes(ran.toPath()), StandardCharsets.UTF_8).trim());
        } finally {
            enterprise.delete();
            NmsUtil.isFWADistributed = oldDistributed;
            restore("server.home", oldHome);
            restore("server.type", oldType);
        }
    }

    /** An upload that breaks off leaves a partial patch, so no upgrade is started with it. */
    @Test
    public void aBrokenUploadRunsNoUpgrade() throws Exception {
        StartUPUtil.getInstance();
        File enterprise = new File(System.getProperty("server.home"), "enterprise.txt");
        File home = Files.createTempDirectory("sum").toFile();
        File script = new File(home, "troubleshooting/fwaSUM.sh");
        script.getParentFile().mkdirs();
        Files.write(script.toPath(), "echo \"$1 $2\" > \"$(dirname \"$0\")/../ran.txt\"\n".getBytes(StandardCharsets.UTF_8));
        // getBoolean(null) works only on a static field; the flag is saved and forced to false so
        // an earlier download cannot count for this upload.
        java.lang.reflect.Field downloaded = SUMClient.class.getDeclaredField("isPPMDownloaded");
        downloaded.setAccessible(true);

        String oldHome = System.getProperty("server.home"), oldType = System.getProperty("server.type");
        boolean oldDistributed = NmsUtil.isFWADistributed;
        boolean oldDownloaded = downloaded.getBoolean(null);
        System.setProperty("server.home", home.getPath());
        System.setProperty("server.type", "DS");
        NmsUtil.isFWADistributed = true;
        downloaded.setBoolean(null, false);
        try {
            Files.write(enterprise.toPath(), ("server.type=DS\nUID=" + AuthUtil.encryptString("coll-key-1") + "\n").getBytes(StandardCharsets.ISO_8859_1));
            // Supplies the headers and parameters; its own empty input stream is replaced by the
            // cut one below.
            HttpServletRequest broken = request("coll-key-1", "UP", new byte[0]);
            ServletInputStream cut = new ServletInputStream() {
                int sent = 0;
                public int read() throws java.io.IOException {
                    // Returns ten 'x' bytes, then fails every later read as a reset connection
                    // would.
                    if (sent++ < 10) return 'x';
                    throw new java.io.IOException("connection reset");
                }
            };
            // Every call except getInputStream is forwarded to the broken request.
            new SUMClient().doPost((HttpServletRequest) Proxy.newProxyInstance(SUMClientTest.class.getClassLoader(), new Class[] {HttpServletRequest.class},
                (proxy, method, args) -> "getInputStream".equals(method.getName()) ? cut : method.invoke(broken, args)), null);
            // A fixed wait, because the absence of ran.txt cannot be polled for.
            Thread.sleep(3000);
            assertFalse(new File(home, "ran.txt").exists());
        } finally {
            enterprise.delete();
            downloaded.setBoolean(null, oldDownloaded);
            NmsUtil.isFWADistributed = oldDistributed;
            restore("server.home", oldHome);
            restore("server.type", oldType);
        }
    }

    /**
     * System.setProperty throws on a null value, so a property that was unset is cleared instead.
     */
    private static void restore(String key, String value) {
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    /** The admin's post: the key as the "name" header, the process as parameter, the file as body. */
    private static HttpServletRequest request(String name, String process, byte[] body) {
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        // Only read() is implemented; it returns -1 once the byte array is used up.
        ServletInputStream stream = new ServletInputStream() {
            public int read() {
                return in.read();
            }
        };
        // Any other method returns null, so a call to one that returns a primitive would throw
        // NullPointerException from the proxy.
        return (HttpServletRequest) Proxy.newProxyInstance(SUMClientTest.class.getClassLoader(), new Class[] {HttpServletRequest.class},
            (proxy, method, args) -> "getHeader".equals(method.getName()) ? ("name".equals(args[0]) ? name : null)
                : "getParameter".equals(method.getName()) ? ("process".equals(args[0]) ? process : null)
                : "getInputStream".equals(method.getName()) ? stream : null);
    }
}
