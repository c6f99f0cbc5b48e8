/*
 * Runs upgrade steps for a firewall component. installChanges swaps in the MSSQL report
 * configuration when the database is MSSQL, removes upload_ temp files and the FirewallService
 * library folder, empties the CountryCode table and logs the previous build number.
 * postInstallChanges adds a SystemConfigurations row setting regenerateSQL to true. Each private
 * helper catches and prints its own exceptions, so a failed step does not stop the ones after it.
 */
package com.adventnet.me.opmanager.operations.util;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FwaMigrationHandler {
    private static final Logger LOGGER = Logger.getLogger(FwaMigrationHandler.class.getName());
    private static FwaMigrationHandler handler = null;
    
    /**
     * Synchronized on the class, so concurrent first calls create only one handler.
     */
    public static synchronized FwaMigrationHandler getInstance() {
        if (handler == null) {
            handler = new FwaMigrationHandler();
        }
        return handler;
    }
    
    public void installChanges(Properties p) throws Exception {
        // The helpers swallow their errors, so the later steps still run when an earlier one
        // fails.
        dbSpecificFileHandling();
        deleteImportTmpFiles();
        executeQuery("truncate table CountryCode");
        int preBuildNo = PostInvocationUtil.getInstance().getPreviousBuildNumber(p.getProperty("context", "BE"), p.getProperty("patchversion"));
        LOGGER.log(java.util.logging.Level.INFO, "preBuildNo :::: " + preBuildNo);
    }
    
    public void postInstallChanges(Properties p) {
        PostInvocationUtil.getInstance().getPreviousBuildNumber(p.getProperty("context", "BE"), p.getProperty("patchversion"));
        setFwaProperty();
    }
    
    public void revertChanges(Properties p) throws Exception {}


    private void setFwaProperty() {
        try {
            // Adds a new regenerateSQL row with value true; a failed insert is only printed.
            Row row = new Row("SystemConfigurations");
            row.set("CONF_NAME", "regenerateSQL");
            row.set("CONF_VALUE", "true");
            DataObject dobj = DataAccess.constructDataObject();
            dobj.addRow(row);
            DataAccess.add(dobj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    private void deleteImportTmpFiles(){
    	try {
        	File tmpLoc = new File(PureUtils.rootDir+File.separator+"server"+File.separator+"tmp");
        	
        	if(tmpLoc.exists()) {
        		// Only entries whose names start with upload_ are removed. A non-empty directory
        		// with that prefix stays, since File.delete does not remove non-empty directories.
        		for(String file : tmpLoc.list()) {
        			if(file.startsWith("upload_")) {
        				new File(tmpLoc+File.separator+file).delete();
        			}
        		}
        	}
        	PostInvocationUtil.getInstance().deleteDirectory(PureUtils.rootDir+File.separator+"lib"+File.separator+"FirewallService");
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    private void dbSpecificFileHandling(){
    	try{
    		File rootDir = new File(PureUtils.rootDir);
    		Properties dbProps = getConfigurationProps(rootDir.getCanonicalPath() + File.separator + "conf" + File.separator + "database_params.conf");
    		// If the conf file cannot be read, getConfigurationProps returns null, this line
    		// throws and the catch skips the rename.
    		String dbType = (String) dbProps.get("databasename");
    		if ("mssql".equalsIgnoreCase(dbType)) {
    			String  fa_path = PureUtils.rootDir + File.separator + "conf" + File.separator + "FirewallAnalyzer" + File.separator;
    			// For MSSQL, reportconfigurations_mssql.xml replaces reportconfigurations.xml, and
    			// the previous file is kept as reportconfigurations_postgres.xml.
    			renameFile("postgres","mssql",fa_path + "reportconfigurations", ".xml");
    		}
    	}
    	catch(Exception x){
    		x.printStackTrace();
    	}
    }
    
    private void executeQuery(String qry){
    	try{
    		RelationalAPI rel = RelationalAPI.getInstance();
    		rel.execute(qry);
    	}
    	catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    
    
    /**
     * Returns null rather than empty Properties when the file cannot be opened or read.
     */
    private Properties getConfigurationProps(String confFile){
        Properties prop = null;
        FileInputStream fis = null;
        try{
            fis = new FileInputStream(new File(confFile));
            prop = new Properties();
            prop.load(fis);    
        }
        catch(Exception e){
            LOGGER.log(Level.INFO, "Failed to read the {0} file...{1}", new Object[]{ confFile , e.getMessage() });
        }finally{
            try
            {   if(fis != null)
                    fis.close();
            }catch(Exception ex){
            }
        }
        return prop;
    }
    private static void renameFile(String oldExt, String newExt, String filePath, String fileExtension) throws Exception {
        
            File fileObj = new File(filePath + fileExtension); 
            File renameExists = new File(filePath + "_" + oldExt + fileExtension);
            File modifiedFile = new File(filePath + "_" + newExt + fileExtension);
            LOGGER.log(java.util.logging.Level.INFO, " is modifiedFile exists :: {0}", modifiedFile.exists());
            // Nothing changes unless the new-variant file exists, so once it has been moved in, a
            // second run leaves the files as they are.
            if (modifiedFile.exists()) {
                if (fileObj.exists()) {
                    if (renameExists.exists()) {
                        // An older backup is removed first because File.renameTo may fail when the
                        // target already exists.
                        renameExists.delete();
                    }
                    boolean isrptConfRenamed = fileObj.renameTo(new File(filePath + "_" + oldExt + fileExtension));
                    LOGGER.log(java.util.logging.Level.INFO, " isrptConfRenamed {0} ", isrptConfRenamed);
                }
                // Clears the base path in case the backup rename failed, so the new-variant file
                // can take its name.
                renameExists = new File(filePath + fileExtension);
                if(renameExists.exists())
                renameExists.delete();
                boolean ismssqlFileRenamed = modifiedFile.renameTo(new File(filePath + fileExtension));
                LOGGER.log(java.util.logging.Level.INFO, " ismssqlFileRenamed {0}", ismssqlFileRenamed);
            }
        
    }
}
