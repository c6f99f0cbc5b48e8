/*
 * Reads report data from a device over SNMP through one request bean per fetcher, set up with
 * host, version, community, port and optional MIBs. Every request sets its OIDs on that same bean
 * and then sends, so the bean always holds the last request's OIDs. getTableOid walks several
 * columns in step, and execReport turns the resulting rows into columns for every version except
 * v1. testNow builds a short-lived fetcher just to check that the device answers.
 */
package com.adventnet.fa.server.dataCollection;

import com.adventnet.persistence.Row;
import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a device's values over SNMP (the SNMP library's request bean): single values, and columns
 * of a table walked together, one row per instance.
 */
public class SnmpFetcher implements DataFetcher
{
    private final SnmpTarget target = new SnmpTarget();
    /**
     * Holds the SNMP library's number, 0 for v1 as DeviceConfig.getVersion maps it, and decides
     * the layout execReport returns.
     */
    private final int version;

    public SnmpFetcher(String remoteHost, int version, String community, Long port, String mibs) throws Exception
    {
        this.version = version;
        target.setTargetHost(remoteHost);
        target.setSnmpVersion(version);
        target.setCommunity(community);
        target.setTargetPort(port.intValue());
        // A null mibs skips MIB loading, as in testNow.
        if (mibs != null)
        {
            target.loadMibs(mibs);
        }
    }

    /** The SNMPv3 user of the resource (its SnmpV3 row). */
    public void setV3Params(Row v3row)
    {
        target.setPrincipal((String) v3row.get("UNAME"));
        target.setContextName((String) v3row.get("CONTEXT_NAME"));
        target.setAuthProtocol((Integer) v3row.get("AUTH_PROTOCOL"));
        target.setAuthPassword((String) v3row.get("AUTH_PASSWORD"));
        target.setPrivProtocol((Integer) v3row.get("ENCRYPT_PROTOCOL"));
        target.setPrivPassword((String) v3row.get("ENCRYPT_PASSWORD"));
    }

    public String getMode()
    {
        return "snmp";
    }

    public String getScalarOid(String oid) throws FetcherException
    {
        target.setObjectID(oid);
        String value = target.snmpGet();
        // A null reply means the get failed, and the bean's error string becomes the exception
        // message.
        if (value == null)
        {
            throw new FetcherException(target.getErrorString());
        }
        return value;
    }

    /** The columns walked together: one row per instance of the first, its values in column order. */
    public String[][] getTableOid(String[] oids) throws FetcherException
    {
        target.setObjectIDList(oids);
        SnmpOID first = target.getSnmpOID();
        // A null first OID means the first column could not be resolved.
        if (first == null)
        {
            throw new FetcherException("Unknown OID " + oids[0]);
        }
        List<String[]> rows = new ArrayList<String[]>();
        String[] values;
        // The walk stops at the first empty reply, or once the first column's next OID leaves its
        // subtree.
        while ((values = target.snmpGetNextList()) != null && SnmpTarget.isInSubTree(first, target.getSnmpOID()))
        {
            rows.add(values);
        }
        // Throws only when nothing was read and the error string is non-empty. An empty table with
        // no error gives an empty array, and rows read before an error are returned.
        if (values == null && rows.isEmpty() && !"".equals(target.getErrorString()))
        {
            throw new FetcherException(target.getErrorString());
        }
        return rows.toArray(new String[0][]);
    }

    public String[][] execReport(Report rep) throws FetcherException
    {
        // The report must be an SnmpReport.
        String[][] rows = getTableOid(((SnmpReport) rep).getOids());
        if (version == 0 || rows.length == 0)
        {
            return rows;
        }
        // Rows are transposed into columns. For example, 3 instances of 2 columns give a 2×3 array
        // in which columns[1][2] is rows[2][1].
        String[][] columns = new String[rows[0].length][rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            for (int j = 0; j < rows[i].length; j++)
            {
                columns[j][i] = rows[i][j];
            }
        }
        return columns;
    }

    public void close()
    {
        target.releaseResources();
    }

    public SnmpTarget getTarget()
    {
        return target;
    }

    /** Whether the device answers a get of its system description with these settings. */
    public static boolean testNow(String remoteHost, Integer port, String community, java.util.Map v3Map)
    {
        try
        {
            // The version string comes from v3Map even when it is not v3, and "v2" maps to 1.
            SnmpFetcher f = new SnmpFetcher(remoteHost, DeviceConfig.getVersion((String) v3Map.get("version")), community, Long.valueOf(port.longValue()), null);
            if ("v3".equals(v3Map.get("version")))
            {
                f.target.setPrincipal((String) v3Map.get("userName"));
                f.target.setContextName((String) v3Map.get("ctxName"));
                f.target.setAuthProtocol((Integer) v3Map.get("authProto"));
                f.target.setAuthPassword((String) v3Map.get("authPwd"));
                f.target.setPrivProtocol((Integer) v3Map.get("encProto"));
                f.target.setPrivPassword((String) v3Map.get("encPwd"));
            }
            try
            {
                // getScalarOid throws instead of returning null, so a failed get yields false
                // through the catch.
                return f.getScalarOid(".1.3.6.1.2.1.1.1.0") != null;
            }
            finally
            {
                // The bean is released whether or not the get succeeds.
                f.close();
            }
        }
        catch (Exception e)
        {
            // Any failure, including a missing map entry or a bad setting, counts as not
            // answering.
            return false;
        }
    }
}
