/*
 * Stand-in for the maker's log search (indexing) library, which no registry serves. No log is
 * indexed here, so there is nothing buffered to flush and no index to clean up.
 */
package com.adventnet.logsearch.index.api;

public final class LogIndexingAPI {
    private static final LogIndexingAPI INSTANCE = new LogIndexingAPI();

    private LogIndexingAPI() {
    }

    public static LogIndexingAPI getInstance() {
        return INSTANCE;
    }

    public void flush() {
    }

    public void fflush() {
    }

    public void cleanupIndexesByDB(int days) {
    }

    /* The field lists the program gives for indexing, kept for when it indexes. */
    private java.util.Map fieldNames = new java.util.HashMap();
    private java.util.Map viewFields = new java.util.HashMap();
    private java.util.Map aliasFieldNames = new java.util.HashMap();
    private String[] logTypeFieldNames;

    public void setFieldNameMap(java.util.HashMap map) {
        fieldNames = map;
    }

    public void addFieldNameMapValues(String type, java.util.List fields) {
        fieldNames.put(type, fields);
    }

    public void addViewFieldsForType(String type, java.util.List fields) {
        viewFields.put(type, fields);
    }

    public void setAliasFieldNamesMap(java.util.HashMap map) {
        aliasFieldNames = map;
    }

    public void setLogTypeFieldNames(String[] names) {
        logTypeFieldNames = names;
    }

    /* The indexing settings (indexPath, archive times ...): read by the settings screens, changed by them. */
    private final java.util.Properties config = new java.util.Properties();
    {
        config.setProperty("indexPath", new java.io.File(System.getProperty("server.dir", "."), "index").getAbsolutePath());
    }

    public java.util.Properties getProperties() {
        return config;
    }

    public void updateIndexConfigVals(java.util.Properties values) {
        config.putAll(values);
    }

    public void updateIndexDirName(String dir) {
        config.setProperty("indexPath", dir);
    }

    public String getIndexDirPath() {
        return config.getProperty("indexPath");
    }
}
