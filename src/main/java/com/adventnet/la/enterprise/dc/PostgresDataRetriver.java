/*
 * Exports and imports PostgreSQL table rows through the JDBC driver's CopyManager, using COPY TO
 * STDOUT and COPY FROM STDIN instead of an external program. Export takes a connection from the
 * NmsUtil.relapi pool and streams the result of COPY over a select into the named file. Import
 * works through the tables in map order: it disables user triggers, opens a separate pooled
 * connection and unwraps it to the driver's BaseConnection, feeds the file in as UTF-8, deletes
 * the file once COPY returns, and turns the triggers back on. The class keeps no state of its own,
 * and both sides use COPY's default text format, so exported files load directly.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.nms.util.NmsUtil;
import com.zoho.cp.LogicalConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.postgresql.copy.CopyManager;
import org.postgresql.core.BaseConnection;

public class PostgresDataRetriver extends AbstractDataRetriver {

    private static final Logger LOGGER = Logger.getLogger(PostgresDataRetriver.class.getName());

    @Override
    public void selectDataToOutfile(String tableName, String criteriaColumn, long[] dataBetween, String fileName) throws EnterpriseException {
        this.selectDataToOutfile(" select * from ", tableName, criteriaColumn, dataBetween, fileName);
    }

    @Override
    public void selectDataToOutfile(String query, String tableName, String criteriaColumn, long[] dataBetween, String fileName) throws EnterpriseException {
        String criteria = getCriteria(tableName, criteriaColumn, dataBetween);
        // With the default query, table "t" and criteria C, the text becomes "copy (  select *
        // from t  where C ) TO STDOUT" once the suffix is added.
        StringBuffer sb = new StringBuffer("copy ( ");
        sb.append(query); 
        sb.append(tableName);
        sb.append("  where ");
        sb.append(criteria);
        sb.append(" )");
        LOGGER.log(Level.FINE, "SQL formed is " + sb.toString());

        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(fileName);
            // The cast needs the pooled connection to be the driver's own BaseConnection, not a
            // wrapper.
            CopyManager cm = new CopyManager((BaseConnection) NmsUtil.relapi.getConnectionPool().getConnection());
            cm.copyOut(sb.toString()+ " TO STDOUT", fileOut);
        } catch (Exception exp) {
            LOGGER.log(Level.INFO, "Error while executing query to fetch data");
            exp.printStackTrace();
            // Any failure, including the failure to open the file, is wrapped in an
            // EnterpriseException for the caller.
            throw new EnterpriseException("Error while executing query to fetch data", exp);
        } finally {
            try {
                if (fileOut != null) {
                    fileOut.close();
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

    }

    @Override
    public void loadDataIntoDB(LinkedHashMap tablenameVsFileNameToLoad)
    throws EnterpriseException {
        RelationalAPI rapi = RelationalAPI.getInstance();
        Connection con = null;
        Statement stmt = null;

        try {
            con = rapi.getConnection();
            stmt = con.createStatement();
            Iterator itr = tablenameVsFileNameToLoad.keySet().iterator();

            while (itr.hasNext()) {
                String tableName = (String) itr.next();
                // DISABLE TRIGGER USER turns off user-defined triggers but leaves the system
                // triggers that enforce foreign keys; it runs before the null check, so the null
                // branch must turn them back on.
                stmt.execute("ALTER TABLE " + tableName + " DISABLE TRIGGER USER");
                String fileToDump = (String) tablenameVsFileNameToLoad.get(tableName);
                LOGGER.log(Level.FINE,"About to load data into TABLE "+tableName+" using file "+fileToDump);

                if( fileToDump == null) {
                    stmt.execute("ALTER TABLE " + tableName + " ENABLE TRIGGER USER");
                    continue;
                }

                try {
                    File tmpFile = new File(fileToDump);
                    String filePath = tmpFile.getCanonicalPath();
                                        filePath =filePath.replace('\\','/');

                    long recordCount = 0;
                    boolean loaded = false;

                    LogicalConnection logicalConnection = null;
                    BaseConnection baseConnection = null;
                    InputStreamReader freader = null;
                    try {
                        CopyManager copyManager = null;
                        // The COPY runs on its own connection, unwrapped from the pool's
                        // LogicalConnection, because CopyManager needs the physical driver
                        // connection.
                        logicalConnection = (LogicalConnection) RelationalAPI.getInstance().getConnection();
                        baseConnection = (BaseConnection) logicalConnection.getPhysicalConnection();
                        copyManager = new CopyManager(baseConnection);	        
                        freader = new InputStreamReader(new FileInputStream(new File(filePath)), StandardCharsets.UTF_8);
                        // copyIn reads the whole file, interprets it as UTF-8 text in COPY's
                        // default format, and returns the number of rows inserted.
                        recordCount = copyManager.copyIn("copy "+ tableName +  " FROM STDIN", freader);
                        // loaded becomes true only once copyIn has returned, so a partial or
                        // failed COPY leaves it false.
                        loaded = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {	
                        try {
                            if(logicalConnection != null) {
                                logicalConnection.close();
                            }
                            if( freader != null) {
                                freader.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // If COPY failed, the count stays 0 and the temp file is kept.
                    LOGGER.log(Level.FINE,"Total number of rows loaded into table "+tableName+" is "+recordCount);
                    if (loaded) {
                        deleteTempFile(fileToDump);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                // Triggers are turned back on after the per-file try, so they are restored even
                // when loading fails; an exception from ALTER itself goes to the outer catch and
                // ends the loop.
                stmt.execute("ALTER TABLE " + tableName + " ENABLE TRIGGER USER");
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            try {
                // If stmt.close throws, con.close is skipped.
                stmt.close();
                con.close();
            } catch (Exception exp) {
                stmt = null;
                con = null;
            }
        }

    }
}
