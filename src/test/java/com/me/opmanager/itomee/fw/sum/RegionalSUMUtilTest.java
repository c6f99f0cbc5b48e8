/*
 * Tests two steps of the probe's upgrade. The first sends a zip to a local HTTP server that
 * answers at the PPM download path, and records how many body bytes arrive. The second writes a
 * three-byte file into SUM_DIR and expects getPPMName to reject it when the checksum differs even
 * though the size matches.
 */
package com.me.opmanager.itomee.fw.sum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

/** The probe's side of the upgrade: what it sends to the Central Server and the package it takes. */
public class RegionalSUMUtilTest {

    @Test(timeout = 20000)
    public void anEmptyLogZipIsPostedToTheCentralAndTheSendReturns() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for centralPort.
        HttpServer central = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda write the result; -1 means no request
        // arrived.
        long[] received = {-1};
        central.createContext(SUMConstants.PPMDOWNLOADSERVELET, x -> {
            received[0] = x.getRequestBody().readAllBytes().length;
            // A length of -1 sends the response with no body.
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        central.start();
        File dir = Files.createTempDirectory("sum").toFile();
        // The zip is empty, so the body the server reads should be 0 bytes long.
        Files.write(new File(dir, "probe1_failed.zip").toPath(), new byte[0]);
        try {
            Properties p = new Properties();
            p.put("centralHost", "127.0.0.1");
            p.put("centralPort", central.getAddress().getPort());
            p.put("centralProtocol", "http");
            p.put("authKey", "key");
            p.put("probeName", "probe1");
            p.put("probeID", "1");
            p.put("loggerName", "opmanager.ee.smartupdate");
            RegionalSUMUtil.getInstance().init(p);
            // If this call never returns, the 20-second timeout on the test fails it.
            RegionalSUMUtil.getInstance().sendDataToCentral(null, true, dir.getPath(), "probe1_failed.zip");
            assertEquals(0, received[0]);
        } finally {
            central.stop(0);
        }
    }

    @Test
    public void aPackageOfTheRightSizeFailingItsChecksumIsNotTakenForTheUpgrade() throws Exception {
        File sum = new File(SUMConstants.SUM_DIR);
        // Records whether the test created the folder, so cleanup removes only a folder it made.
        boolean made = sum.mkdirs();
        File ppm = new File(sum, "corrupt.ppm");
        Files.write(ppm.toPath(), new byte[] {1, 2, 3});
        try {
            // the checksum of {1, 2, 4}: the package the Central Server offers
            assertNull(RegionalSUMUtil.getInstance().getPPMName("d4b29a968c40173638ded8d174c86957afa211be479cee020dba5dfe127d91ca", "3"));
        } finally {
            ppm.delete();
            if (made) sum.delete();
        }
    }
}
