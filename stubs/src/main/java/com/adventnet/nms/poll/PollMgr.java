/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll), which no
 * registry serves: the polls of this back-end, kept in the PolledData table (key, id, name, agent,
 * oid, policy, webNMS, active and all properties), and the observers told of each change.
 */
package com.adventnet.nms.poll;

import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLNode;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PollMgr {
    private static AtomicLong nextId;
    final List<PollUnitObserver> observers = new CopyOnWriteArrayList<PollUnitObserver>();
    final List<BulkPollObserver> bulkObservers = new CopyOnWriteArrayList<BulkPollObserver>();

    public static synchronized long getNextPollId() {
        if (nextId == null) {
            long max = 0;
            try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select coalesce(max(ID), 0) from PolledData");
                 ResultSet rs = ps.executeQuery()) {
                if (rs.next()) max = rs.getLong(1);
            } catch (SQLException e) {
                NmsLogMgr.MISCERR.fail("Cannot read the poll ids", e);
            }
            nextId = new AtomicLong(max);
        }
        return nextId.incrementAndGet();
    }

    public void addPoll(PolledData pd) throws SQLException {
        addPDBlindly(pd);
        notify(22, pd);
    }

    public void addPDBlindly(PolledData pd) throws SQLException {
        if (pd.getId() < 0) pd.setId(getNextPollId());
        removePD(pd.getKey());
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(
            "insert into PolledData (PDKEY, ID, NAME, AGENT, OID, POLICYNAME, WEBNMS, ACTIVE, PROPERTIES) values (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            ps.setString(1, pd.getKey());
            ps.setLong(2, pd.getId());
            ps.setString(3, pd.getName());
            ps.setString(4, pd.getAgent());
            ps.setString(5, pd.getOid());
            ps.setString(6, pd.getPolicyName());
            ps.setString(7, pd.getWebNMS());
            ps.setString(8, String.valueOf(pd.getActive()));
            ps.setString(9, text(pd.getProperties()));
            ps.executeUpdate();
        }
    }

    public void modifyPoll(PolledData pd, boolean notifyAll) throws SQLException {
        modifyPDBlindly(pd);
        notify(21, pd);
    }

    public void modifyPDBlindly(PolledData pd) throws SQLException {
        PolledData old = getPolledData(pd.getKey());
        if (old != null && pd.getId() < 0) pd.setId(old.getId());
        addPDBlindly(pd);
    }

    public void removePoll(PolledData pd, boolean notifyAll) throws SQLException {
        if (removePD(pd.getKey()) > 0) notify(26, pd);
    }

    private int removePD(String key) throws SQLException {
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("delete from PolledData where PDKEY = ?")) {
            ps.setString(1, key);
            return ps.executeUpdate();
        }
    }

    public PolledData getPolledData(String key) throws SQLException {
        Vector<PolledData> v = select("select PROPERTIES from PolledData where PDKEY = ?", key);
        return v.isEmpty() ? null : v.get(0);
    }

    Vector<PolledData> select(String sql, String... args) throws SQLException {
        Vector<PolledData> v = new Vector<PolledData>();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setString(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Properties p = new Properties();
                    try {
                        p.load(new StringReader(rs.getString(1)));
                    } catch (IOException e) {
                        throw new SQLException(e);
                    }
                    PolledData pd = "true".equals(p.getProperty("isMultiplePolledData")) ? new MultiplePolledData() : new PolledData();
                    pd.setProperties(p);
                    v.add(pd);
                }
            }
        }
        return v;
    }

    public void execute(String sql) throws com.adventnet.nms.store.NmsStorageException {
        NmsUtil.relapi.execute(sql);
    }

    /** Removes the polls of the object a DATA or PROPS child of the node names. */
    public boolean deleteObject(XMLNode node) throws NmsPollException {
        try {
            for (Object o : node.getChildNodes()) {
                Object name = ((XMLNode) o).getAttribute("name");
                if (name != null) {
                    for (PolledData pd : select("select PROPERTIES from PolledData where AGENT = ? or NAME = ?", (String) name, (String) name)) removePoll(pd, false);
                }
            }
            return true;
        } catch (SQLException e) {
            throw new NmsPollException(e.getMessage());
        }
    }

    private static String text(Properties p) {
        StringWriter w = new StringWriter();
        try {
            p.store(w, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return w.toString();
    }

    private void notify(int type, PolledData pd) {
        for (PollUnitObserver o : observers) {
            try {
                o.update(type, pd);
            } catch (Exception e) {
                NmsLogMgr.MISCERR.fail("Poll observer failed", e);
            }
        }
    }
}
