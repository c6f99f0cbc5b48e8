package com.adventnet.la.enterprise.dc;

import com.adventnet.la.enterprise.EnterpriseException;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Writes the data a collector sends into the admin server's database: SQL statements, and the
 * data files of each table.
 */
public interface DataRetriver {
    void executeQueries(List queries) throws EnterpriseException;

    /** Table name to data file, loaded in that order. */
    void loadDataIntoDB(LinkedHashMap tableToFile) throws EnterpriseException;
}
