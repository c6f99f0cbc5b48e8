/*
 * Exercises MibOperations against the RFC1213-MIB found under the server.home system property. The
 * module is loaded from source, from a compiled .cmi file, together with a hand-written SMI
 * module, and from a path that names no file. Each test builds its own MibOperations, loads
 * modules with loadMibModules, and then queries names, OIDs, nodes and enum labels.
 */
package com.adventnet.snmp.mibs;

import static org.junit.Assert.*;

import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpOID;

import org.junit.Test;

/** Loads the RFC1213-MIB the product ships (server/mibs) and resolves names, tables and enums. */
public class MibOperationsTest {
    @Test
    public void loadsTheMibAndResolvesNames() throws Exception {
        MibOperations ops = new MibOperations();
        // The argument is a space-separated list of modules (the SMI test passes two), so the
        // quotes keep a server.home that contains spaces as one path.
        ops.loadMibModules("\"" + System.getProperty("server.home") + "/server/mibs/RFC1213-MIB\"");
        assertEquals(".1.3.6.1.2.1.2.2.1.2.2", ops.getSnmpOID("ifDescr.2").toString());
        assertEquals("sysName.0", ops.toString(new SnmpOID(".1.3.6.1.2.1.1.5.0")));
        MibNode table = ops.getMibNode("ipAddrTable");
        assertTrue(table.isTable());
        // Columns come in MIB order (ipAdEntAddr, ipAdEntIfIndex, ipAdEntNetMask), so index 2 is
        // the third column.
        assertEquals("ipAdEntNetMask", table.getTableItems().elementAt(2));
        // The table's first child is its entry, and the entry holds the index names.
        assertEquals("ipAdEntAddr", ((MibNode) table.getChildList().elementAt(0)).getIndexNames().elementAt(0));
        // Enum values format as label(number), so the value 2 for ifOperStatus gives down(2).
        assertEquals("down(2)", ops.toString(new SnmpInt(2), ops.getSnmpOID("ifOperStatus.1")));
        assertEquals(66, ops.getMibNode("ifSpeed").getSyntax().getType());
        // An unknown name yields null rather than throwing.
        assertNull(ops.getSnmpOID("noSuchObject.1"));
    }

    @Test
    public void compiledMibLoadsLikeTheSource() throws Exception {
        java.nio.file.Path mib = java.nio.file.Paths.get("target", "cmi-test", "RFC1213-MIB");
        java.nio.file.Files.createDirectories(mib.getParent());
        java.nio.file.Files.copy(java.nio.file.Paths.get(System.getProperty("server.home"), "server", "mibs", "RFC1213-MIB"), mib, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Writes the compiled form beside the copy as RFC1213-MIB.cmi, the file whose time the
        // next steps read.
        com.adventnet.snmp.utils.MibToCMI.main(new String[] {mib.toString()});
        java.nio.file.Files.write(mib, "not a MIB any more".getBytes());
        // The source is now unparseable and dated 10000 ms before the .cmi, so the load can only
        // succeed by reading the compiled file.
        mib.toFile().setLastModified(new java.io.File(mib + ".cmi").lastModified() - 10000);
        MibOperations ops = new MibOperations();
        ops.loadMibModules(mib.toString());
        assertEquals("RFC1213-MIB", ((MibModule) ops.getMibModules().nextElement()).getName());
        assertEquals("up(1)", ops.toString(new SnmpInt(1), ops.getSnmpOID("ifAdminStatus.3")));
        assertTrue(ops.getMibNode("ifTable").isTable());
    }

    @Test
    public void applicationTypesOfAnSmiModuleKeepTheirTags() throws Exception {
        java.nio.file.Path smi = java.nio.file.Paths.get("target", "smi-test", "TEST-SMI");
        java.nio.file.Files.createDirectories(smi.getParent());
        // Declares IpAddress and Counter with application tags 0 and 1. Loaded first, they give
        // the RFC1213 objects the types 0x40+0 = 64 and 0x40+1 = 65 checked below.
        java.nio.file.Files.write(smi, ("TEST-SMI DEFINITIONS ::= BEGIN\n"
                + "IpAddress ::= [APPLICATION 0] IMPLICIT OCTET STRING (SIZE (4))\n"
                + "Counter ::= [APPLICATION 1] IMPLICIT INTEGER (0..4294967295)\n"
                + "END\n").getBytes());
        MibOperations ops = new MibOperations();
        ops.loadMibModules(smi + " \"" + System.getProperty("server.home") + "/server/mibs/RFC1213-MIB\"");
        assertEquals(64, ops.getMibNode("ipAdEntAddr").getSyntax().getType());
        assertEquals(65, ops.getMibNode("ifInOctets").getSyntax().getType());
    }

    @Test(expected = MibException.class)
    public void aMissingFileIsAnError() throws Exception {
        // A relative path that names no file must raise MibException rather than return quietly.
        new MibOperations().loadMibModules("server/mibs/NO-SUCH-MIB");
    }
}
