/*
 * Reads DataHandlers.xml under server.home/server/conf once, at the first getInstance, and from
 * its SystemConfigurations rows builds the data retriever, the synchronizer and the collector
 * class name. Each lookup matches CONF_NAME and takes CONF_VALUE; the retriever is keyed by the
 * DBType system property, defaulting to mysql, and the synchronizer by Synchronizer, each falling
 * back to a built-in class. The retriever is built first because the synchronizer's constructor
 * receives it. The collector entry stays a name that DCManager instantiates later.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.xml.Xml2DoConverter;

import java.io.File;
import java.lang.reflect.Constructor;

public class DataHandlerUtil {

    /**
     * Set only after construction succeeds; if initHandlers throws, it stays null and the next
     * getInstance call retries.
     */
    private static DataHandlerUtil dUtil = null;
    private String defaultDataSynchronizer = "com.adventnet.la.enterprise.dc.DefaultDataSynchronizer";
    private String defaultDataRetriver = "com.adventnet.la.enterprise.dc.MySQLDataRetriver";
    private String handlersFileName = "DataHandlers.xml";
    private DataRetriver dataRetriver = null;
    private DataSync dSync = null;
    private String tableName = "SystemConfigurations";
    private String criteriaColumnName = "CONF_NAME";
    private String valueColumnName = "CONF_VALUE";

    /**
     * Class name from the Collector entry, or null when absent; no default is applied here.
     */
    private String dataCollector = null;

    private DataHandlerUtil() throws EnterpriseException{
        initHandlers();
    }

    public static synchronized DataHandlerUtil getInstance() throws EnterpriseException {
        if ( dUtil == null ){
            dUtil = new DataHandlerUtil();
        }
        return dUtil;
    }

    private void initHandlers() throws EnterpriseException{
        DataObject dataHandlers = getHandlers();
        String dbType = System.getProperty("DBType","mysql");
        dataRetriver = (DataRetriver) initialize( dataHandlers, dbType, defaultDataRetriver, null);
        dSync = (DataSync) initialize( dataHandlers, "Synchronizer", defaultDataSynchronizer, dataRetriver);

        dataCollector = getClassName(dataHandlers, "Collector" );
    }

    private DataObject getHandlers() throws EnterpriseException{
        try{
            // A missing server.home property makes this path begin with the text null.
            String fileLoc = System.getProperty("server.home") + File.separator +
                                        "server" + File.separator + "conf" +
                                        File.separator + handlersFileName;
            return Xml2DoConverter.transform(fileLoc);
        }catch(Exception exp){
            exp.printStackTrace();
            throw new EnterpriseException("Unable to retrive handlers from configuration file",exp);
        }
    }

    // Instantiates the configured class; passes the retriever to its constructor when one is given
    private Object initialize( DataObject dataHandlers,String searchFor, String defaultHandlerClass, DataRetriver dataRetriver) throws EnterpriseException{
        boolean errorCondition = false;
        Object toReturn = null;
        try{
            String className = getClassName(dataHandlers, searchFor);
            if ( className == null ) className = defaultHandlerClass;
            // Without a retriever the class needs a public no-argument constructor; with one, it
            // must declare a constructor whose single parameter is DataRetriver.
            if ( dataRetriver == null ){
                toReturn = (Class.forName(className)).newInstance();
            }else{
                Class temp = Class.forName(className);
                Constructor tempCons = temp.getDeclaredConstructor( new Class[]
                                    { Class.forName("com.adventnet.la.enterprise.dc.DataRetriver")} );
                toReturn = tempCons.newInstance(new Object[] { dataRetriver });
            }
        }catch(Exception cnfExp){
            errorCondition = true;
            cnfExp.printStackTrace();
            // Any failure, such as a missing class or constructor, aborts construction of
            // DataHandlerUtil.
            throw new EnterpriseException("Unable to initialize handler for " + searchFor, cnfExp);
        }
        return toReturn;
    }

    private String getClassName(DataObject dataHandlers, String searchFor){
        String className = null;
        try{
            Row crtRow = new Row(tableName);
            crtRow.set(criteriaColumnName, searchFor);
            // Finds the row whose CONF_NAME equals searchFor; a data access error is logged and
            // treated as no match, so the caller sees null.
            Row firstRow = ((WritableDataObject)dataHandlers).getRow(tableName,crtRow);
            if ( firstRow != null ){
                className = (String)firstRow.get(valueColumnName);
            }
        }catch(DataAccessException dExp){
            dExp.printStackTrace();
        }
        return className;
    }

    public DataSync getHandlerForDataSyncing(){
        return dSync;
    }

    public DataRetriver getHandlerForDataRetrival(){
        return dataRetriver;
    }

    public static void main(String[] args) throws Exception{
        // Only forces the configuration load, so a bad handlers file surfaces as an exception.
        DataHandlerUtil.getInstance();
    }

    public String getDataCollectorName() {
        return dataCollector;
    }
}
