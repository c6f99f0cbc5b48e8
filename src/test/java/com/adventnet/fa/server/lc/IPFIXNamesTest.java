package com.adventnet.fa.server.lc;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An IPFIX application option record names its signature id; a later flow's id is read back as that name. */
public class IPFIXNamesTest {

    @Test
    public void applicationNameLearnedFromItsOptionRecord() {
        String[] data = new String[IPFIXTemplate.IPFIX_IDS.values().length];
        data[IPFIXTemplate.IPFIX_IDS.APP_SIG_ID.ordinal()] = "4711";
        data[IPFIXTemplate.IPFIX_IDS.APP_NAME.ordinal()] = "web-browsing";
        data[IPFIXTemplate.IPFIX_IDS.APP_CAT.ordinal()] = "general-internet";
        IPFIXStaticFlowHandler handler = IPFIXStaticFlowHandler.getInstance();
        handler.handleAppFlow(data, 261, 9);
        assertEquals("web-browsing,general-internet", handler.getApplName(4711, 9));
    }

    @Test
    public void aRecordShorterThanFortyBytesIsRead() {
        // IPFIX header (source 77), a template 261 of three fields (36 bytes a record), one record.
        byte[] p = new byte[16 + 32 + 40];
        p[1] = 10; p[3] = 2; p[15] = 77;
        int[] sets = {0, 2, 0, 32, 1, 5, 0, 3, 0, 44, 0, 4, 0, 0, 0, 10, 0, 41, 0, 16, 0, 0, 0, 0, 0, 43, 0, 16, 0, 0, 0, 0,
                1, 5, 0, 40, 0, 0, 0x12, 0x68};
        for (int i = 0; i < sets.length; i++) {
            p[16 + i] = (byte) sets[i];
        }
        System.arraycopy("web-browsing    general-int".getBytes(), 0, p, 56, 27);
        assertEquals(2, new NetflowToSyslogConvertor("test").flowToSyslog("192.0.2.7", p, p.length, null));
        assertEquals("web-browsing,general-int", IPFIXStaticFlowHandler.getInstance().getApplName(4712, 10));
    }
}
