/*
 * Points the resolv.conf system property at a temporary file, adds one domain by hand and then
 * runs discovery. It expects each name in the list once, with the hand-added domain first.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.db.TestDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Domains discovered on the network are stored once each, beside those added by hand. */
public class ADActionHandlerTest {

    @Test
    public void discoveredDomainsStoredOnce() throws Exception {
        TestDatabase.empty("FADiscoveredDomains");
        File resolv = File.createTempFile("resolv", ".conf");
        // corp.example appears on both the domain line and the search line, and lab.example was
        // already added by hand. Even so, the expected list names each domain once.
        Files.write(resolv.toPath(), Arrays.asList("domain corp.example", "search corp.example lab.example", "nameserver 127.0.0.1"));
        System.setProperty("resolv.conf", resolv.getPath());
        assertTrue(ADActionHandler.addNewDomain("lab.example"));
        assertTrue(ADActionHandler.discoverADDomains());
        assertEquals("[lab.example, corp.example]", ADActionHandler.getADDomainsList().toString());
    }
}
