/*
 * Contract for each sync module: getModule names its report sheet and getData snapshots records by
 * name. compareData turns the central and probe snapshots into operation-keyed lists, which
 * performAction applies and addDataInReport writes to a sheet.
 */
package com.me.opmanager.itomee.fw.sync;

import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public interface SyncHandler {

    public abstract String getModule();
        /*
        * 1. getData for OPS and EE 
        * 2. Compare data
        * 3. perform action
        * 4. Add data in excel
     */
    public abstract Map getData (long probeID);
    
    public abstract Map compareData(Map<String, List> centralData , Map<String, List> probeData);
    
    public abstract boolean performAction(Map<Integer, List> data);
    
    public abstract void addDataInReport(XSSFWorkbook wb, XSSFSheet sheet,Map<Integer, List> data) throws Exception;
}
