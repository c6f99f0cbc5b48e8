/*
 * Stand-in for the network management platform's topology API (com.adventnet.nms.topodb), which no
 * registry serves. Managed objects live in the ManagedObject table (common properties, the others
 * in USERPROPERTIES) and in the table of their class's relational store; conf/RelationalClasses.conf
 * names, for a classname, its Java class and relational class ("classname=class,relationalClass").
 * Action listeners and observers are told of each add, update and delete; topology listeners of
 * each bulk delete.
 */
package com.adventnet.nms.topodb;

import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.nms.store.relational.RelationalManagedObject;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.util.NmsLogMgr;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.nms.util.XMLNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every lookup reads the database again, so no object is held in memory between calls. Adds,
 * updates and deletes run the statements of the object's relational class, named by mapping
 * (loaded once) or else a plain RelationalManagedObject. Adds and updates then rewrite
 * USERPROPERTIES from the properties outside RelationalManagedObject.PROPERTIES. getByName
 * rebuilds an object from its ManagedObject row plus the first row of each class statement. A
 * probe or site id set here is given only to an added object whose own id is negative. Locks map a
 * name to the holding thread: lock ignores its type argument and waits on that map until unlock,
 * which updates and deletes call by default, wakes it or the timeout ends. getLockTimeout is fixed
 * at 30. An update is sent as "Status Update" when status is among the changed keys.
 */
public class TopoAPI {
    private final List<Object> listeners = new CopyOnWriteArrayList<Object>();
    private final List<TopoListener> topoListeners = new CopyOnWriteArrayList<TopoListener>();
    private final Map<String, Thread> locks = new HashMap<String, Thread>();
    private Properties classes;
    private long probeID = -1;
    private long siteID = -1;

    public void setProbeID(long id) {
        probeID = id;
    }

    public void setSiteID(long id) {
        siteID = id;
    }

    public int getLockTimeout() {
        return 30;
    }

    private synchronized String[] mapping(String classname) {
        if (classes == null) {
            classes = new Properties();
            File f = new File(PureUtils.rootDir + "conf" + File.separator + "RelationalClasses.conf");
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    classes.load(in);
                } catch (Exception e) {
                    NmsLogMgr.MISCERR.fail("Cannot read " + f, e);
                }
            }
        }
        String m = classes.getProperty(classname);
        return m == null ? null : m.split("\\s*,\\s*");
    }

    private RelationalManagedObject relational(String classname) throws Exception {
        String[] m = mapping(classname);
        RelationalManagedObject r = m == null || m.length < 2 ? new RelationalManagedObject()
            : (RelationalManagedObject) Class.forName(m[1]).getDeclaredConstructor().newInstance();
        r.init(NmsUtil.relapi);
        return r;
    }

    private void run(Vector statements) throws SQLException {
        try {
            for (Object o : statements) ((PreparedStatementWrapper) o).getPreparedStatement().executeUpdate();
        } finally {
            for (Object o : statements) NmsUtil.relapi.returnPreparedStatement((PreparedStatementWrapper) o);
        }
    }

    private void storeUserProperties(ManagedObject mo) throws SQLException {
        Properties user = mo.getProperties();
        for (String p : RelationalManagedObject.PROPERTIES) user.remove(p);
        StringWriter w = new StringWriter();
        try {
            user.store(w, null);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("update ManagedObject set USERPROPERTIES = ? where NAME = ?")) {
            ps.setString(1, w.toString());
            ps.setString(2, mo.getName());
            ps.executeUpdate();
        }
    }

    /** False, adding nothing, when an object of that name stands. */
    public synchronized boolean addObject(ManagedObject mo) throws Exception {
        if (!names("select NAME from ManagedObject where NAME = ?", mo.getName()).isEmpty()) return false;
        if (mo.getProbeID() < 0 && probeID >= 0) mo.setProbeID(probeID);
        if (mo.getSiteID() < 0 && siteID >= 0) mo.setSiteID(siteID);
        run(relational(mo.getClassname()).getStatementsForAdd(mo));
        storeUserProperties(mo);
        notify(mo, null, "Added", new Vector());
        return true;
    }

    public ManagedObject getByName(String name) throws Exception {
        String classname;
        String user;
        String owner;
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement("select CLASSNAME, OWNERNAME, USERPROPERTIES from ManagedObject where NAME = ?")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) return null;
                classname = rs.getString(1);
                owner = rs.getString(2);
                user = rs.getString(3);
            }
        }
        String[] m = mapping(classname);
        Class<?> c;
        try {
            c = Class.forName(m != null ? m[0] : "com.adventnet.nms.topodb." + classname);
        } catch (ClassNotFoundException e) {
            c = ManagedObject.class;
        }
        ManagedObject mo = (ManagedObject) c.getDeclaredConstructor().newInstance();
        Properties p = new Properties();
        if (user != null) p.load(new StringReader(user));
        Vector statements = relational(classname).getStatementsForGet(new String[]{name, owner});
        try {
            for (Object o : statements) {
                try (ResultSet rs = ((PreparedStatementWrapper) o).getPreparedStatement().executeQuery()) {
                    if (!rs.next()) continue;
                    ResultSetMetaData md = rs.getMetaData();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        String v = rs.getString(i);
                        // the user properties, loaded above, are no property of their own
                        if (v != null && !"NULL".equals(v) && !"USERPROPERTIES".equalsIgnoreCase(md.getColumnLabel(i))) p.setProperty(RelationalUtil.getProperty(md.getColumnLabel(i)), v);
                    }
                }
            }
        } finally {
            for (Object o : statements) NmsUtil.relapi.returnPreparedStatement((PreparedStatementWrapper) o);
        }
        relational(classname).fillProperties(mo, p);
        return mo;
    }

    public boolean updateObject(ManagedObject mo) throws Exception {
        return updateObject(mo, true, true);
    }

    public boolean updateObject(ManagedObject mo, boolean notify) throws Exception {
        return updateObject(mo, notify, true);
    }

    public synchronized boolean updateObject(ManagedObject mo, boolean notify, boolean unlock) throws Exception {
        ManagedObject old = getByName(mo.getName());
        if (old == null) return false;
        run(relational(mo.getClassname()).getStatementsForUpdate(mo));
        storeUserProperties(mo);
        if (unlock) unlock(mo);
        Vector modified = new Vector();
        Properties before = old.getProperties(), after = mo.getProperties();
        for (String k : after.stringPropertyNames()) {
            if (!after.getProperty(k).equals(before.getProperty(k))) modified.add(k);
        }
        if (notify) notify(mo, old, modified.contains("status") ? "Status Update" : "Property Update", modified);
        return true;
    }

    public boolean refreshObject(ManagedObject mo) throws Exception {
        return updateObject(mo, true, true);
    }

    public synchronized boolean deleteObject(ManagedObject mo, boolean notify, boolean unlock) throws Exception {
        ManagedObject old = getByName(mo.getName());
        if (old == null) return false;
        run(relational(old.getClassname()).getStatementsForDelete(old));
        if (unlock) unlock(mo);
        if (notify) notify(null, old, "Deleted", new Vector());
        return true;
    }

    public void deleteObjectAndSubElements(String parentKey) throws Exception {
        deleteObjectAndSubElements(parentKey, -1);
    }

    public void deleteObjectAndSubElements(String parentKey, int level) throws Exception {
        for (Object name : names("select NAME from ManagedObject where PARENTKEY = ?", parentKey)) {
            ManagedObject mo = getByName((String) name);
            if (mo != null) deleteObject(mo, true, true);
        }
        ManagedObject mo = getByName(parentKey);
        if (mo != null) deleteObject(mo, true, true);
        XMLNode node = new XMLNode();
        node.setNodeType(1);
        node.setNodeName("OBJECT");
        XMLNode props = new XMLNode();
        props.setNodeType(1);
        props.setNodeName("PROPS");
        Hashtable attrs = new Hashtable();
        attrs.put("parentkey", parentKey);
        if (level >= 0) attrs.put("level", String.valueOf(level));
        props.setAttributeList(attrs);
        node.addChildNode(props);
        for (TopoListener l : topoListeners) {
            try {
                l.deleteObject(node);
            } catch (Exception e) {
                NmsLogMgr.MISCERR.fail("Topology listener failed on the delete of " + parentKey, e);
            }
        }
    }

    public void setManaged(String name, boolean managed) throws Exception {
        ManagedObject mo = getByName(name);
        if (mo == null) return;
        mo.setManaged(managed);
        updateObject(mo, true, true);
    }

    public void setManagedAll(Network network, boolean managed) throws Exception {
        for (Object name : names("select NAME from ManagedObject where PARENTKEY = ?", network.getName())) setManaged((String) name, managed);
        setManaged(network.getName(), managed);
    }

    public void updateStatus(String name, int status) throws Exception {
        ManagedObject mo = getByName(name);
        if (mo == null) return;
        mo.setStatus(status);
        mo.setStatusChangeTime(System.currentTimeMillis());
        updateObject(mo, true, true);
    }

    public Vector getNodesOfNetwork(String network) throws SQLException {
        return names("select NAME from ManagedObject where PARENTKEY = ? and CLASSNAME not in ('IpAddress', 'SnmpInterface')", network);
    }

    public Vector getInterfacesOfNetwork(String network) throws SQLException {
        return names("select NAME from ManagedObject where PARENTKEY = ? and CLASSNAME in ('IpAddress', 'SnmpInterface')", network);
    }

    private Vector names(String sql, String arg) throws SQLException {
        Vector v = new Vector();
        try (PreparedStatement ps = NmsUtil.relapi.getPreparedStatement(sql)) {
            ps.setString(1, arg);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) v.add(rs.getString(1));
            }
        }
        return v;
    }

    /** Waits up to timeout seconds while another thread holds the object. */
    public boolean lock(ManagedObject mo, int type, int timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout * 1000L;
        synchronized (locks) {
            Thread owner;
            while ((owner = locks.get(mo.getName())) != null && owner != Thread.currentThread()) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                locks.wait(left);
            }
            locks.put(mo.getName(), Thread.currentThread());
        }
        return true;
    }

    public ManagedObject checkOut(String name) throws Exception {
        ManagedObject mo = getByName(name);
        if (mo != null && !lock(mo, 3, getLockTimeout())) return null;
        return mo;
    }

    public void unlock(ManagedObject mo) throws java.rmi.RemoteException {
        synchronized (locks) {
            locks.remove(mo.getName());
            locks.notifyAll();
        }
    }

    public void addTopoListener(TopoListener listener) {
        topoListeners.add(listener);
    }

    public void removeTopoListener(TopoListener listener) {
        topoListeners.remove(listener);
    }

    public void unregister(TopoActionListener listener) {
        listeners.remove(listener);
    }

    public void register(TopoObserver observer) {
        listeners.add(observer);
    }

    public void register(TopoActionListener listener) {
        listeners.add(listener);
    }

    /** Frees what is cached: nothing is, every read goes to the database. */
    public void clearMemory() {
    }

    private void notify(ManagedObject now, ManagedObject old, String type, Vector modified) {
        TopoNotificationEvent evt = new TopoNotificationEvent(now, old, type, modified);
        for (Object l : listeners) {
            try {
                if (l instanceof TopoActionListener) ((TopoActionListener) l).update(evt);
                else if (l instanceof TopoObserver) ((TopoObserver) l).update(type, now != null ? now : old);
            } catch (Exception e) {
                NmsLogMgr.MISCERR.fail("Topology listener failed on " + type, e);
            }
        }
    }
}
