package com.adventnet.fa.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceDetailsTest {
    /**
     * Beside "fw1-root", a resource "fw10" of physical device "fw1" starts with the device name
     * but has no "-" after it: it is kept under its whole name and removed by it.
     */
    @Test
    public void aResourceStartingWithTheDeviceNameWithoutHyphenIsKeptWhole() {
        ResourceDetails res = new ResourceDetails("10.0.0.1", "fw1-root", "fw1");
        res.addVdom("fw10", "fw1");
        assertEquals(2, res.getResCount());
        res.removeVdom("fw10");
        assertEquals(1, res.getResCount());
    }
}
