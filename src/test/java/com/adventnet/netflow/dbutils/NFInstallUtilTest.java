/*
 * Drives the install tool in a child JVM and reads back the properties and XML files it wrote. The
 * tool's first argument picks the operation, and the further arguments are values or KEY=value
 * pairs. Each test starts from a fresh copy of the shipped conf tree, so the defaults the
 * assertions rely on come from those files.
 */
package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import org.junit.Test;

public class NFInstallUtilTest {

    private static final String TOOL = "com.adventnet.netflow.dbutils.NFInstallUtil";

    @Test
    public void workingModeIsWrittenWithItsServiceType() throws Exception {
        ToolHome h = new ToolHome();
        // Mode 1 with working mode 2 must also write COLLServ as the service to start.
        assertEquals(0, h.run(null, TOOL, "1", "WORKING_MODE=2"));
        assertEquals("2", h.props("conf/netflow/nfa.properties").getProperty("WORKING_MODE"));
        assertEquals("COLLServ", h.read("bin/serviceStart.conf"));
    }

    @Test
    public void portProtocolChangeEditsServerXmlPortFilesAndNetFlowPort() throws Exception {
        ToolHome h = new ToolHome();
        // The one HTTP port is spread over server.xml, Ports.properties and Startup.properties,
        // and the listener port goes to nfa.properties.
        assertEquals(0, h.run(null, TOOL, "2", "http", "HTTP_PORT=8181", "NETFLOW_LISTENER_PORT=9997"));
        assertTrue(h.read("conf/server.xml").contains("port=\"8181\""));
        assertEquals("8181", h.props("conf/OpManager/Ports.properties").getProperty("WEBSERVER_PORT"));
        assertEquals("8181", h.props("conf/OpManager/Startup.properties").getProperty("ACTUAL_HTTP_PORT"));
        assertEquals("9997", h.props("conf/netflow/nfa.properties").getProperty("NETFLOW_LISTENER_PORT"));
        // A port that is not a number makes the tool exit with 1.
        assertEquals(1, h.run(null, TOOL, "2", "http", "HTTP_PORT=80x"));
    }

    @Test
    public void portChangeSavesTheProtocolWhenNoneIsStoredYet() throws Exception {
        ToolHome h = new ToolHome();
        // The rewritten nfa.properties has no Protocol key, and this run must add one.
        h.write("conf/netflow/nfa.properties", "WORKING_MODE=0\nNETFLOW_LISTENER_PORT=9996\n");
        assertEquals(0, h.run(null, TOOL, "2", "http", "HTTP_PORT=8181"));
        assertEquals("http", h.props("conf/netflow/nfa.properties").getProperty("Protocol"));
    }

    @Test
    public void collectorConfigIsWrittenOnlyOnACollector() throws Exception {
        ToolHome h = new ToolHome();
        String[] args = {"3", "SERVER_IP=central.local", "HTTPS_PORT=8443", "COLLECTOR_NAME=c1", "COLLECTOR_IP=127.0.0.1", "CENTRAL_INSTALLATION_KEY=k1"};
        assertEquals(0, h.run(null, TOOL, args));
        // With the shipped working mode, the collector name stays empty. After WORKING_MODE=2 is
        // written below, the same arguments take effect.
        assertEquals("", h.props("conf/NFAEE/Collector.properties").getProperty("COLLECTOR_NAME"));
        h.write("conf/netflow/nfa.properties", "WORKING_MODE=2\nProtocol=http\n");
        assertEquals(0, h.run(null, TOOL, args));
        assertEquals("c1", h.props("conf/NFAEE/Collector.properties").getProperty("COLLECTOR_NAME"));
        assertEquals("k1", h.props("conf/NFAEE/Collector.properties").getProperty("CENTRAL_INSTALLATION_KEY"));
        assertTrue(h.read("conf/NFAEE/ReportingServerInfo.xml").contains("SERVER_IP=\"central.local\""));
    }

    @Test
    public void webServerPortChangeKeepsTheProtocolOfServerXml() throws Exception {
        ToolHome h = new ToolHome();
        // Mode 9 takes only the port, and the protocol stored afterwards is the one server.xml
        // already had.
        assertEquals(0, h.run(null, TOOL, "9", "8282"));
        assertTrue(h.read("conf/server.xml").contains("port=\"8282\""));
        assertEquals("8282", h.props("conf/OpManager/Ports.properties").getProperty("WEBSERVER_PORT"));
        assertEquals("http", h.props("conf/netflow/nfa.properties").getProperty("Protocol"));
    }

    @Test
    public void checksAnswerThroughTheExitStatus() throws Exception {
        ToolHome h = new ToolHome();
        // Mode 6 takes listener ports and the web port. Disjoint values give 0, and a listener
        // equal to the web port gives 96.
        assertEquals(0, h.run(null, TOOL, "6", "9996,2055", "8080"));
        assertEquals(96, h.run(null, TOOL, "6", "9996,8080", "8080"));
        assertEquals(131, h.run(null, TOOL, "7"));
        assertEquals(ConnectionUtil.DBTYPE_PSQL, h.run(null, TOOL, "8"));
        // Mode 10 takes a port and a flag and answers through the named constants. A socket held
        // open here must count as occupied by others.
        assertEquals(NFInstallUtil.PORT_OCCUPIED_BY_NETFLOW, h.run(null, TOOL, "10", "13310", "true"));
        try (ServerSocket busy = new ServerSocket(0)) {
            assertEquals(NFInstallUtil.PORT_OCCUPIED_BY_OTHERS, h.run(null, TOOL, "10", "" + busy.getLocalPort(), "true"));
        }
        // Mode 5 with no further arguments ends with 1.
        assertEquals(1, h.run(null, TOOL, "5"));
    }
}
