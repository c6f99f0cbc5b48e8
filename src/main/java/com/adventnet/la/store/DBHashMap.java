/*
 * Keeps a size-bounded cache of key/value pairs on top of an access-ordered LinkedHashMap, filling
 * misses from a database query. get(key, crt) first reads the map; on a miss it runs a copy of the
 * stored query, narrowed by the criteria, and caches the result. removeEldestEntry drops the least
 * recently used entry once the size passes cacheSize. Every map operation and both synchronized
 * methods lock on this same object, so a miss lookup and its put happen together.
 */
package com.adventnet.la.store;

import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;


public class DBHashMap extends LinkedHashMap {
    private static final Logger LOGGER = Logger.getLogger(DBHashMap.class.getName());
    private Object mutex;
    /**
     * Upper bound on entries; the default of 10 is always replaced by the constructor argument.
     */
    private int cacheSize = 10;
    /**
     * Base query, cloned on each miss; when null, get(key, crt) never goes to the database.
     */
    private SelectQuery sql = null;
    private Persistence persistence = null;
    /**
     * When tableName and columnName are both set, a fetched DataObject is reduced to the first
     * value of that column before caching; with tableName null the whole DataObject is cached.
     */
    private String tableName = null;
    private String columnName = null;
    private boolean debug = false;

    public DBHashMap(final int cacheSize) {
        this(cacheSize, null);
    }

    public DBHashMap(final int cacheSize, final SelectQuery sql) {
        // Access order true means reads move an entry to the tail, so eviction removes the least
        // recently used entry rather than the oldest inserted.
        this(cacheSize, 0.75f, true, sql);
    }

    public DBHashMap(final int cacheSize, final SelectQuery sql, final String tableName, final String columnName) {
        this(cacheSize, 0.75f, true, sql, tableName, columnName);
    }

    public DBHashMap(final int cacheSize, final float loadFactor, final boolean accessOrder, final SelectQuery sql) {
        this(cacheSize, loadFactor, accessOrder, sql, null, null);
    }

    public DBHashMap(final int cacheSize, final float loadFactor, final boolean accessOrder, final SelectQuery sql, final String tableName, final String columnName) {
        super(cacheSize, loadFactor, accessOrder);
        this.cacheSize = cacheSize;
        this.sql = sql;
        // Using this as the lock gives the synchronized blocks below the same monitor as the
        // synchronized methods.
        mutex = this;
        this.tableName = tableName;
        this.columnName = columnName;
        // Any value of the DEBUG property turns debug logging on, and it is read only once, at
        // construction.
        if (System.getProperty("DEBUG") != null) {
            debug = true;
        }
    }

    /**
     * Maps RESOURCENAME to RESOURCEID for each row of the Resources table. Eviction still applies,
     * so with more rows than cacheSize only the most recent cacheSize remain. On an exception,
     * rows already put stay in the map.
     */
    public synchronized void populate() {
        try {
            final DataObject contents = getPersistence().get(this.sql);
            final Iterator itr = contents.getRows("Resources");
            while (itr.hasNext()) {
                final Row resRow = (Row) itr.next();
                final String resName = (String) resRow.get("RESOURCENAME");
                final Long rId = (Long) resRow.get("RESOURCEID");
                put(resName, rId);
            }
        } catch (Exception dExp) {
            dExp.printStackTrace();
        }
    }

    /**
     * A cache hit returns at once and ignores crt. On a miss the query is cloned so that ANDing
     * crt never changes the stored base query.
     */
    public synchronized Object get(Object key, Criteria crt) {
        Object value = get(key);
        if (value == null && sql != null) {
            SelectQuery sq = (SelectQuery) sql.clone();
            if (crt != null) {
                if (debug) {
                    LOGGER.log(Level.FINER, "<->{0}<->{1}", new Object[] { sq.getCriteria(), crt });
                }

                if (sq.getCriteria() == null) {
                    sq.setCriteria(crt);
                } else {
                    sq.setCriteria(sq.getCriteria().and(crt));
                }
            }
            try {
                if (debug) {
                    LOGGER.log(Level.FINER, "Fetching data for <->{0}<->{1}<-.{2}", new Object[] {
                            sq, tableName, columnName });
                }
                value = getPersistence().get(sq);
                // A null result, or a DataObject without tableName when a column is configured,
                // falls through to null and is not cached, so the next miss queries again.
                if (value != null && tableName != null && columnName != null && ((DataObject) value).containsTable(tableName)) {
                    value = ((DataObject) value).getFirstValue(tableName, columnName);
                    if (debug) {
                        LOGGER.log(Level.FINER, "Value of <->{0}<->{1}<->{2}", new Object[] { tableName, columnName, value });
                    }
                    put(key, value);
                } else if ((value != null) && (tableName == null)) {
                    if (debug) {
                        LOGGER.log(Level.FINER, "putting value for <->{0}<->{1}", new Object[] { key, value });
                    }
                    put(key, value);
                } else {
                    value = null;
                }
            } catch (Exception e) {
                LOGGER.log(Level.FINER, "Failed to fetch data for <->{0}<->{1}<-.{2}", new Object[] {
                        sq, tableName, columnName });
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    @Override
    public synchronized boolean removeEldestEntry(Map.Entry eldest) {
        if (debug) {
            LOGGER.log(Level.FINER, new StringBuffer().append("Sizes<->").append((this.size() > cacheSize)).append(eldest).toString());
        }
        return (this.size() > cacheSize);
    }

    /**
     * Looks up Persistence on first use and keeps it in the field; lookup errors reach callers
     * through their catch blocks.
     */
    private Persistence getPersistence() throws Exception {
        if (persistence != null) {
            return this.persistence;
        }
        this.persistence = (Persistence) BeanUtil.lookup("Persistence");
        return persistence;
    }

    /**
     * With cacheSize 2, putting A3 evicts A1, unless property A is set: then get("A1") makes A2
     * the eldest, and A2 is evicted.
     */
    public static void main(String arg[]) {
        DBHashMap map = new DBHashMap(2);
        map.put("A1", "B1");
        LOGGER.log(Level.FINER, "map<->{0}", map);
        map.put("A2", "B2");
        if (System.getProperty("A") != null) {
            map.get("A1");
        }
        LOGGER.log(Level.FINER, "map<->{0}", map);
        map.put("A3", "B3");
        LOGGER.log(Level.FINER, "map<->{0}", map);
    }

    public int size() {
        synchronized (mutex) {
            return super.size();
        }
    }

    public boolean isEmpty() {
        synchronized (mutex) {
            return super.isEmpty();
        }
    }

    public boolean containsKey(Object key) {
        synchronized (mutex) {
            return super.containsKey(key);
        }
    }

    public boolean containsValue(Object value) {
        synchronized (mutex) {
            return super.containsValue(value);
        }
    }

    public Object get(Object key) {
        synchronized (mutex) {
            return super.get(key);
        }
    }

    public Object put(Object key, Object value) {
        synchronized (mutex) {
            return super.put(key, value);
        }
    }

    public Object remove(Object key) {
        synchronized (mutex) {
            return super.remove(key);
        }
    }

    public void putAll(Map map) {
        synchronized (mutex) {
            super.putAll(map);
        }
    }

    public void clear() {
        synchronized (mutex) {
            super.clear();
        }
    }
}
