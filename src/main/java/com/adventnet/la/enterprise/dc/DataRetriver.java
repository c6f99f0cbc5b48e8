package com.adventnet.la.enterprise.dc;

import com.adventnet.la.enterprise.EnterpriseException;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Writes the data a collector sends into the admin server's database: SQL statements, and the
 * data files of each table; on the collector, selects a table's new rows into a data file.
 */
public interface DataRetriver {
    void executeQueries(List queries) throws EnterpriseException;

    /** Table name to data file, loaded in that order. */
    void loadDataIntoDB(LinkedHashMap tableToFile) throws EnterpriseException;

    /** The highest id of the column past the pointer, or -1 when there is none. */
    long getMAXIDFor(String tableName, String columnName, long cruncherPointer) throws EnterpriseException;

    void selectDataToOutfile(String tableName, String criteriaColumn, long[] dataBetween, String fileName) throws EnterpriseException;
}
