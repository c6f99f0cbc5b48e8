/*
 * Stand-in for the maker's persistence framework (schema metadata): reads table definitions
 * from the database's own catalogue (JDBC DatabaseMetaData) and keeps them. All tables form one
 * module, named as the product's module.
 */
package com.adventnet.db.persistence.metadata.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.DataDictionary;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MetaDataUtil {
    public static final String MODULE = "FirewallAnalyzer";
    private static final Map<String, TableDefinition> CACHE = new ConcurrentHashMap<String, TableDefinition>();

    private MetaDataUtil() {
    }

    /** Forgets what was read, after the schema changed. */
    public static void clear() { CACHE.clear(); }

    public static TableDefinition getTableDefinitionByName(String tableName) throws MetaDataException {
        if (tableName == null) return null;
        String key = tableName.toLowerCase();
        TableDefinition td = CACHE.get(key);
        if (td != null) return td;
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            td = read(c, tableName);
        } catch (SQLException e) {
            throw new MetaDataException("Cannot read the definition of " + tableName, e);
        }
        if (td != null) CACHE.put(key, td);
        return td;
    }

    private static TableDefinition read(Connection c, String tableName) throws SQLException {
        DatabaseMetaData md = c.getMetaData();
        String t = tableName.toLowerCase();
        TableDefinition td = new TableDefinition(tableName);
        try (ResultSet rs = md.getColumns(null, null, t, null)) {
            while (rs.next()) {
                ColumnDefinition cd = new ColumnDefinition(tableName, rs.getString("COLUMN_NAME").toUpperCase(),
                        rs.getInt("DATA_TYPE"), rs.getInt("ORDINAL_POSITION"));
                String def = rs.getString("COLUMN_DEF");
                cd.setGenerated("YES".equals(rs.getString("IS_AUTOINCREMENT")) || (def != null && def.startsWith("nextval(")));
                cd.setDefaultValue(constant(def, cd.getSQLType()));
                td.getColumnList().add(cd);
            }
        }
        if (td.getColumnList().isEmpty()) return null;
        td.getColumnList().sort((a, b) -> a.getPosition() - b.getPosition());
        try (ResultSet rs = md.getPrimaryKeys(null, null, t)) {
            List<Object[]> pk = new ArrayList<Object[]>();
            while (rs.next()) pk.add(new Object[] {rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME").toUpperCase()});
            pk.sort((a, b) -> (Integer) a[0] - (Integer) b[0]);
            for (Object[] p : pk) {
                td.getPrimaryKey().getColumnList().add((String) p[1]);
                td.getColumnDefinitionByName((String) p[1]).setKey(true);
            }
        }
        try (ResultSet rs = md.getIndexInfo(null, null, t, true, false)) {
            while (rs.next()) {
                String col = rs.getString("COLUMN_NAME");
                ColumnDefinition cd = col == null ? null : td.getColumnDefinitionByName(col);
                if (cd != null) cd.setUnique(true);
            }
        }
        try (ResultSet rs = md.getImportedKeys(null, null, t)) {
            while (rs.next()) addKey(td, tableName, rs.getString("FK_NAME"), rs.getString("PKTABLE_NAME"), rs.getString("FKCOLUMN_NAME"), rs.getString("PKCOLUMN_NAME"));
        }
        // a key of the data model that the database can't hold (its master column is not unique):
        // the column's comment "references Table (COLUMN)"
        try (ResultSet rs = md.getColumns(null, null, t, null)) {
            while (rs.next()) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("references (\\w+) \\((\\w+)\\)").matcher(String.valueOf(rs.getString("REMARKS")));
                String col = rs.getString("COLUMN_NAME");
                if (m.matches()) addKey(td, tableName, t + "_" + col + "_ref", m.group(1), col, m.group(2));
            }
        }
        return td;
    }

    private static void addKey(TableDefinition td, String tableName, String name, String master, String local, String referenced) {
        ForeignKeyDefinition fk = null;
        for (ForeignKeyDefinition f : td.getForeignKeyList()) if (f.getName().equals(name)) fk = f;
        if (fk == null) {
            fk = new ForeignKeyDefinition();
            fk.setName(name);
            fk.setSlaveTableName(tableName);
            fk.setMasterTableName(master);
            td.getForeignKeyList().add(fk);
        }
        ForeignKeyColumnDefinition fc = new ForeignKeyColumnDefinition();
        fc.setLocalColumnDefinition(td.getColumnDefinitionByName(local));
        fc.setReferencedColumnDefinition(new ColumnDefinition(master, referenced.toUpperCase(), java.sql.Types.OTHER, 0));
        fk.addForeignKeyColumns(fc);
    }

    /** The value of a column default that is a constant (false, 3, 'UP'::text), else null. */
    private static Object constant(String def, int sqlType) {
        if (def == null) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'((?:[^']|'')*)'(?:::[\\w ]+)?|(true|false|-?\\d+(?:\\.\\d+)?)").matcher(def.trim());
        if (!m.matches()) return null;
        return RelationalAPI.convert(m.group(1) != null ? m.group(1).replace("''", "'") : m.group(2), sqlType);
    }

    public static DataDictionary getDataDictionary(String moduleName) throws MetaDataException {
        DataDictionary dd = new DataDictionary(moduleName);
        for (String t : getTableNames()) {
            TableDefinition td = getTableDefinitionByName(t);
            if (td != null) dd.getTableDefinitions().add(td);
        }
        return dd;
    }

    public static String getModuleNameOfTable(String tableName) throws MetaDataException {
        return getTableDefinitionByName(tableName) == null ? null : MODULE;
    }

    public static ForeignKeyDefinition getForeignKeyDefinitionByName(String name) throws MetaDataException {
        for (String t : getTableNames()) {
            for (ForeignKeyDefinition fk : getTableDefinitionByName(t).getForeignKeyList()) {
                if (fk.getName().equalsIgnoreCase(name)) return fk;
            }
        }
        return null;
    }

    /** The names of the tables in the database's public schema. */
    public static List<String> getTableNames() throws MetaDataException {
        List<String> names = new ArrayList<String>();
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.getMetaData().getTables(null, "public", null, new String[] {"TABLE"})) {
            while (rs.next()) names.add(rs.getString("TABLE_NAME"));
        } catch (SQLException e) {
            throw new MetaDataException("Cannot list the tables", e);
        }
        return names;
    }
}
