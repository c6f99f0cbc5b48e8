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
}
