package com.adventnet.fa.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Arrays;

import org.junit.Test;

public class ProtocolUtilityTest {
    /**
     * Groups, protocols and identifiers written in one DataObject (the protocol rows take the
     * group's generated key) are read back by the protocol catalogue through its three-table join.
     */
    @Test
    public void loadsTheCatalogueThroughTheJoin() throws Exception {
        TestDatabase.empty("ProtocolIdentifiers", "Protocols", "ProtocolGroups");
        DataObject d = DataAccess.constructDataObject();
        Row group = new Row("ProtocolGroups");
        group.set("PROTOCOL_GROUP", "Web");
        d.addRow(group);
        Row http = new Row("Protocols");
        http.set("PROTOCOL_NAME", "http");
        http.set("PROTOCOL_GROUP", group.get("PG_ID"));
        d.addRow(http);
        Row id = new Row("ProtocolIdentifiers");
        id.set("NAME", "80/TCP");
        id.set("PROTOCOL_ID", http.get("PROTOCOL_ID"));
        d.addRow(id);
        DataAccess.add(d);

        ProtocolUtility.reloadProtocols();
        assertEquals("http", ProtocolUtility.doYouKnow("80/tcp"));
        assertNull(ProtocolUtility.doYouKnow("81/tcp"));
        assertEquals(Arrays.asList("http"), ProtocolUtility.getGroupsMap().get("Web"));
        assertEquals(http.get("PROTOCOL_ID"), ProtocolUtility.changeProtoToID("http"));
    }

    /** A tcp port range no identifier names is unknown. */
    @Test
    public void anUnnamedPortRangeIsUnknown() {
        assertTrue(ProtocolUtility.isUnknownIdentifier("6001-6002/tcp"));
    }
}
