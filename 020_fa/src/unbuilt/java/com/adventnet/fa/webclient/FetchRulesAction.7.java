package com.adventnet.fa.webclient;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

/**
 * This action is used to add the device details for 
 * fetching the rules
 */
public class FetchRulesAction extends Action
{
	// Logger instance
	private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    
    private DeviceConnection dCon = null;
    private String typeSeparator = "|_|";
    
    /**
     * Starts the rule fetch for one device according to DeviceDetails.MODE: 1 or 4 fetch from the
     * device, 2 imports a rule file, 3 imports a config file, 0 imports either or both. Any
     * failure sets the status to -1 with the exception message.
     */
    private void fetchRules(DataObject doo, String device, ActionForm form)
    {
        Row fetchRulesInfo = null;
        try
        {
            fetchRulesInfo = doo.getFirstRow("DeviceDetails");
            Integer mode = (Integer) fetchRulesInfo.get("MODE");
            
            if(mode.intValue() == 1 || mode.intValue() == 4)
            {
            	// A DataObject that carries DIPToResourcesMapping rows belongs to a profile-based
            	// device, which needs the profile-aware fetch.
            	boolean isProfileBased = doo != null ? doo.getTableNames().contains("DIPToResourcesMapping") : false;

            	LOGGER.log(Level.FINE, " FetchRulesAction.fetchRules() Value of isProfileBased is :::::: " + isProfileBased);
            	
        		if(isProfileBased) {
        			dCon.fetchAndUpdateRules(doo, device, true);
        		}
        		else {
        			dCon.fetchAndUpdateRules(doo, device);
        		}
            }
            else if(mode.intValue() == 2)
            {
                DynaActionForm dynaForm = (DynaActionForm) form;
                FormFile file = (FormFile) dynaForm.get("ruleFile");
                int size = file == null ? 0 : file.getFileSize();
                String loc = null;                
                if(file != null && size > 0)
                {
                    loc = storeFile(file);
                    // The fetch call gets the device name and the stored file location joined by
                    // "|_|", e.g. "fw1|_|/tmp/rules.txt".
                    loc = device + typeSeparator + loc;
                    dCon.fetchAndUpdateRules(doo, loc);                      
                }
                else
                {
                    // With no uploaded rule file, the fetch uses the device name alone.
                    dCon.fetchAndUpdateRules(doo, device);
                }
                updateStatus(doo, 1, null);
            }
            else if(mode.intValue() == 3)
            {
                DynaActionForm dynaForm = (DynaActionForm) form;                
                FormFile file = (FormFile) dynaForm.get("configFile");
                int size = file == null ? 0 : file.getFileSize();
                if(file != null && size > 0)
                {
                    Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
                    String deviceType = getDeviceTypeFor(rID);
                    String deviceName = FACacheManager.getInstance().getDisplayName(rID);
                    
                    // Config files for a device go under <server.dir>/server/configData/<RID>, one
                    // directory per resource.
                    String dirPath = System.getProperty("server.dir") + File.separator +
                    "server" +  File.separator + "configData" + File.separator + rID;
                    
                    File dirFilePath = new File(dirPath);
                    if (!dirFilePath.exists()) {
                    	dirFilePath.mkdirs();
                    }
                    
                    file.getFileName();
                    String path = dirPath + File.separator + deviceName + "_ConfigFile.txt";
                    
                    boolean isZip = false;
                    // Check Point config uploads are stored as a zip and unpacked into the same
                    // directory; every other vendor is stored as a single text file.
                    if ("Check Point".equals(deviceType)) {
                    	path = dirPath + File.separator + deviceName + "_ConfigFile.zip";
                    	isZip = true;
                    }
                    
                    storeFile(file, path);                    
                    if (isZip) {
                    	FileInputStream fIn = null;
                    	ZipInputStream zIn = null;
                    	try {
                    		fIn = new FileInputStream(new File(path));
                    		zIn = new ZipInputStream(fIn);
                    		ZipEntry zEntry = null;
                    		while((zEntry = zIn.getNextEntry()) != null) {
                    			FileOutputStream fOut = null;
                    			try {
		                    		// The entry name comes from the archive, so it may hold "../"
		                    		// or an absolute path; resolving it under dirPath and then
		                    		// comparing canonical paths is what keeps every extracted file
		                    		// inside this device's config directory.
		                    		String zipEntryName = zEntry.getName();
		                    		File outFile = new File(dirPath + File.separator + zipEntryName);
		                    		// Skip entries that would be written outside the config directory
		                    		if (!outFile.getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
		                    			continue;
		                    		}
		                    		fOut = new FileOutputStream(outFile);
		                    		int len; byte[] buf  = new byte[1024];
		                    		while((len = zIn.read(buf)) > 0) {
		                    			fOut.write(buf, 0, len);
		                    		}
                    			}
                    			catch (Exception exp) {
                    				exp.printStackTrace();
                    			}
	                    		finally {
	                    			try {
	                    				if (fOut != null) {
	                    					fOut.close();
	                    				}
	                    			}
	                    			catch (Exception exp) {
	                    				fOut = null;
	                    			}
	                    			// closeEntry runs in finally so a skipped or failed entry is
	                    			// still consumed before getNextEntry reads the next one.
	                    			zIn.closeEntry();
	                    		}
                    		}//End of while loop
                    	}
                    	catch (Exception exp) {
                    		exp.printStackTrace();
                    	}
            			finally {
            				try {
	                    		if(zIn != null) {
	                    			zIn.close();
	                    		}
	                    		if (fIn != null) {
	                    			fIn.close();
	                    		}
            				}
            				catch (Exception exp) {
            					exp.printStackTrace();
            					zIn = null;
            					fIn = null;
            				}
                    	}
                    }
                    
                    // The stored path is recorded and GEN_COMP_RPT is set and persisted before the
                    // fetch, so the fetch works from the updated rows.
                    Row fdRow = doo.getFirstRow("FileDetails");
                    fdRow.set("CONFIG_FILE_NAME", path);
                    doo.updateRow(fdRow);
                    
                    fdRow = doo.getFirstRow("DeviceDetails");
                    fdRow.set("GEN_COMP_RPT", Boolean.TRUE);
                    doo.updateRow(fdRow); 
                    doo = DataAccess.update(doo);
                }
                dCon.fetchAndUpdateRules(doo, device);
                updateStatus(doo, 1, null);
            }
            else if(mode.intValue() == 0)
            {
                DynaActionForm dynaForm = (DynaActionForm) form;                
                FormFile file = (FormFile) dynaForm.get("ruleFileName");
                int size = file == null ? 0 : file.getFileSize();
                                
                // These flags decide which DeviceDetails flags are switched on after the uploads
                // are stored.
                boolean ruleFileImport = false, configFileImport = false;
                String path = null;
                String loc = null;
                
                if(file != null && size > 0)
                {
                    loc = storeFile(file);
                    loc = device + typeSeparator + loc;
                    ruleFileImport = true;
                }
                
                file = (FormFile) dynaForm.get("configFileName");
                size = file == null ? 0 : file.getFileSize();
                if(file != null && size > 0)
                {
                    configFileImport = true;
                    // When only a config file was uploaded, the fetch location is just the device
                    // name, with no "|_|" part.
                    if(loc == null)
                    {
                        loc = device;
                    }
                    Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
                    String deviceType = getDeviceTypeFor(rID);
                    String deviceName = FACacheManager.getInstance().getDisplayName(rID);
                    String dirPath = System.getProperty("server.dir") + File.separator +
                    "server" +  File.separator + "configData" + File.separator + rID;
                    
                    File dirFilePath = new File(dirPath);
                    if (!dirFilePath.exists()) {
                    	dirFilePath.mkdirs();
                    }
                    
                    file.getFileName();
                    path = dirPath + File.separator + deviceName + "_ConfigFile.txt";
                    
                    boolean isZip = false;
                    if ("Check Point".equals(deviceType)) {
                    	path = dirPath + File.separator + deviceName + "_ConfigFile.zip";
                    	isZip = true;
                    }
                    
                    storeFile(file, path);                    
                    if (isZip) {
                    	FileInputStream fIn = null;
                    	ZipInputStream zIn = null;
                    	try {
                    		fIn = new FileInputStream(new File(path));
                    		zIn = new ZipInputStream(fIn);
                    		ZipEntry zEntry = null;
                    		while((zEntry = zIn.getNextEntry()) != null) {
                    			FileOutputStream fOut = null;
                    			try {
		                    		// The entry name comes from the archive, so it may hold "../"
		                    		// or an absolute path; the canonical-path check below is what
		                    		// keeps extracted files inside this device's config directory.
		                    		String zipEntryName = zEntry.getName();
		                    		File outFile = new File(dirPath + File.separator + zipEntryName);
		                    		// Skip entries that would be written outside the config directory
		                    		if (!outFile.getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
		                    			continue;
		                    		}
		                    		fOut = new FileOutputStream(outFile);
		                    		int len; byte[] buf  = new byte[1024];
		                    		while((len = zIn.read(buf)) > 0) {
		                    			fOut.write(buf, 0, len);
		                    		}
                    			}
                    			catch (Exception exp) {
                    				exp.printStackTrace();
                    			}
	                    		finally {
	                    			try {
	                    				if (fOut != null) {
	                    					fOut.close();
	                    				}
	                    			}
	                    			catch (Exception exp) {
	                    				fOut = null;
	                    			}
	                    			// closeEntry runs in finally so a skipped or failed entry is
	                    			// still consumed before getNextEntry reads the next one.
	                    			zIn.closeEntry();
	                    		}
                    		}//End of while loop
                    	}
                    	catch (Exception exp) {
                    		exp.printStackTrace();
                    	}
            			finally {
            				try {
	                    		if(zIn != null) {
	                    			zIn.close();
	                    		}
	                    		if (fIn != null) {
	                    			fIn.close();
	                    		}
            				}
            				catch (Exception exp) {
            					exp.printStackTrace();
            					zIn = null;
            					fIn = null;
            				}
                    	}
                    }
                }
                
                // This runs even with no config upload, so CONFIG_FILE_NAME is then set to null.
                Row fdRow = doo.getFirstRow("FileDetails");
                fdRow.set("CONFIG_FILE_NAME", path);
                doo.updateRow(fdRow);
                
                fdRow = doo.getFirstRow("DeviceDetails");
                if(ruleFileImport)
                {
                    fdRow.set("FETCH_RULES", Boolean.TRUE);
                }
                if(configFileImport)
                {
                    fdRow.set("GEN_COMP_RPT", Boolean.TRUE);
                }
                doo.updateRow(fdRow);                
                doo = DataAccess.update(doo);
                
                // loc stays null when neither file was uploaded.
                dCon.fetchAndUpdateRules(doo, loc);
                updateStatus(doo, 1, null);
            }
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
            updateStatus(doo, -1, exp.getMessage());
        }
    }
    
    /**
     * Returns the VENDOR_TYPE of the Resources row with this RESOURCEID, or null if the lookup
     * fails.
     */
    private String getDeviceTypeFor(Long rID)
    {
        String toReturn = null;
        try
        {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            // Operator 0 is used for an equality match on RESOURCEID.
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, 
                    0));            
            
            DataObject dobj = DataAccess.get(sql);
            toReturn = (String) dobj.getFirstValue("Resources", "VENDOR_TYPE");
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
            toReturn = null;
        }
        return toReturn;
    }
    
    private String storeFile(FormFile file)
    {
        String fileName = file.getFileName();
        // Keep only the base name so the upload stays inside the temp directory
        fileName = fileName != null ? new File(fileName).getName() : fileName;
        String fPath = System.getProperty("java.io.tmpdir") + File.separator + fileName;
        return storeFile(file, fPath);
    }
    
    /**
     * Copies the uploaded content to fPath, overwriting any existing file, and returns fPath even
     * when the copy failed, since errors are only printed.
     */
    private String storeFile(FormFile file, String fPath)
    {
        InputStream is = null;
        OutputStream os = null;
        try
        {
            file.getFileName();
            file.getFileSize();
           
            File localFile = new File(fPath);
            if(!localFile.exists())
            {
            	localFile.createNewFile();
            }
            is = file.getInputStream();
            os = new FileOutputStream(localFile);
            
            byte[] buff = new byte[8*1024];
            int bytesRead = 0;
            // Copies in 8 KB blocks; a read of 0 or -1 ends the loop.
            while((bytesRead = is.read(buff)) > 0)
            {
                os.write(buff, 0, bytesRead);
            }
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
        finally
        {
            try
            {
                if(is != null)
                {
                    is.close();
                }
                if(os != null)
                {
                    os.close();
                }
            }
            catch(Exception exp)
            {
                exp.printStackTrace();
            }
        }
        return fPath;
    }
    
    //Method to edit the attributes of the device
    private void handleEdit(ActionForm form, HttpServletRequest request) throws Exception
    {
    	DataObject added = null;
		try
		{
			DynaActionForm dForm = (DynaActionForm) form;
			String frid = request.getParameter("frid");
			boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
			
			LOGGER.log(Level.FINER, " FetchRulesAction.handleEdit() isProfileBased attribute value is ::::::: "+isProfileBased);
			
			Long associatedProfileID = (Long) ((DynaActionForm) form).get("associatedDeviceProfileName");
			
			DataObject ref = !isProfileBased ? dCon.getDO(new Long(frid)) : dCon.getProfileDO(new Long(frid),true);
			
			// If the profile lookup gives nothing, the plain device DataObject is used instead.
			ref = ref != null && !ref.isEmpty() ? ref : dCon.getDO(new Long(frid));

			if(ref == null || ref.isEmpty())
			{
				LOGGER.log(Level.INFO, " Unable to fetch the details. Status of isProfileBased is ::: "+isProfileBased+" and associatedProfileID is "+associatedProfileID);
				
				throw new Exception("Unable to fetch details");
			}
			
			LOGGER.log(Level.FINE, "DataObject is :::::::::::::: "+ref);
			
			// To check whether, previously, the device is working under profile or not
			boolean previouslyIsProfileBased = (Boolean) ref.getFirstValue("DeviceDetails", "ISPROFILEBASED");
			
			// If device is previously not profile based and now it is profile based,then delete and add the device details & profile details
			if(!previouslyIsProfileBased && isProfileBased) {
				LOGGER.log(Level.INFO, " Inside code portion of deleting and re-adding the DeviceDetails information");
				populateCredentialFields(ref, form, "DIPCredentials",true);
				removeRow("DeviceDetails", "DDID", new Long(frid), 0);
				FAServerUtil.removeResListForDDID(new Long(frid));
				handleAdd(form,request);
				return;
			}
			
			boolean deleteAndAdd = true;
			
			if(isProfileBased) {
				((Boolean) ref.getFirstValue("DeviceDetails", "PROF_VAL_OVERWRITTEN")).booleanValue();
				
				Long previouslyAssociatedProfile = (Long) ref.getFirstValue("DIPToResourcesMapping", "DIPID");
				// The existing rows can be kept only when the same profile stays associated; any
				// other profile forces a delete and re-add.
				deleteAndAdd = associatedProfileID.compareTo(previouslyAssociatedProfile) != 0;
			}
			
			if(deleteAndAdd) {
				String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
				populateCredentialFields(ref, form, tableName,true);
				
				tableName = isProfileBased ? "DIPToResourcesMapping" : "DeviceDetails";
				removeRow(tableName, "DDID", frid, 0);
				FAServerUtil.removeResListForDDID(new Long(frid));
				handleAdd(form,request);
			}
			else {
				Long ddID = (Long) ref.getFirstValue("DeviceDetails", "DDID");
				String overriddenAttributes = request.getParameter("attributesOverwritten");

				LOGGER.log(Level.FINE, " Inside handleEdit() Changed attributes are "+overriddenAttributes);
				
				// Attribute names arrive comma separated; an empty or missing value gives length
				// -1, which skips the per-attribute loop.
				String[] arrayOfOverriddenAttributes = (overriddenAttributes != null && !"".equals(overriddenAttributes)) ? overriddenAttributes.split(",") : null;
				int length = arrayOfOverriddenAttributes != null ? arrayOfOverriddenAttributes.length : -1;
				
				if (length > 0) {
					// Remove those credential attributes that are not selected as editable from the DataObject 'ref'
					List modifiedAttributes = Arrays.asList(arrayOfOverriddenAttributes); // Convert String array to list
					Iterator dcRowsItr = ref.getRows("DeviceCredentials");
					while(dcRowsItr.hasNext()) {
						Row dcRow = (Row) dcRowsItr.next();
						String name = (String) dcRow.get("CREDENTIAL_NAME");
						// Credential rows not listed as overridden are dropped from ref, so
						// update() leaves only the listed ones.
						if(!modifiedAttributes.contains(name)) {
							dcRowsItr.remove();
						}
					}					
				}
				else {
					// Delete all the credential values for device.
					Criteria overriddenAttributesCrt = new Criteria(new Column("DeviceCredentials","DDID"),ddID,0);
					DataAccess.delete(overriddenAttributesCrt);
				}
				
				Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ?  Boolean.TRUE : Boolean.FALSE;
				Boolean genConfMgmtReport = "changeMgmt".equals(request.getParameter("genConfMgmtRpt")) ?  Boolean.TRUE : Boolean.FALSE;
	            Boolean devRules = "true".equals(request.getParameter("devRules")) ?  Boolean.TRUE : Boolean.FALSE;

				Row ddRow = ref.getFirstRow("DeviceDetails");
				ddRow.set("GEN_COMP_RPT", genCompReport);
				ddRow.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
				ddRow.set("FETCH_RULES", devRules);
				ddRow.set("PROF_VAL_OVERWRITTEN", length > 0 ? Boolean.TRUE : Boolean.FALSE);
				
				ref.updateRow(ddRow);

				for (int i = 0; i < length; i++)
				{
					String key = arrayOfOverriddenAttributes[i];
					key = key.trim();
					
					String valueFrmRequest = (String) dForm.get(key);
					// The form field "selectedProtocol" is stored under the credential name
					// "protocol".
					key = "selectedProtocol".equals(key) ? "protocol" : key;
					String valueFrmDB = null;
					Row rowInDB = null;
					try
					{
						Row criteriaRow = new Row("DeviceCredentials");
						criteriaRow.set("DDID", ddID);
						criteriaRow.set("CREDENTIAL_NAME", key);						
						rowInDB = ref.getRow("DeviceCredentials", criteriaRow);
						valueFrmDB = (rowInDB != null ? (String) rowInDB.get("CREDENTIAL_VALUE") : null);
					}
					catch (DataAccessException dExp)
					{
					}
					if (valueFrmDB == null)
					{
						Row r = new Row("DeviceCredentials");
						r.set("DDID", ddID);
						r.set("CREDENTIAL_NAME", key);
						r.set("CREDENTIAL_VALUE", valueFrmRequest);
						ref.addRow(r);
					}
					else
					{
						// Stored passwords are compared with "." changed to "*", so a masked value
						// sent back unchanged does not overwrite the stored one.
						if (key.endsWith("assword"))
						{
							String encryptedValue = valueFrmDB.replace(".", "*");
							if (!encryptedValue.equals(valueFrmRequest))
							{
								rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
							}
						}
						else if (!valueFrmDB.equals(valueFrmRequest.trim()))
						{
							rowInDB.set("CREDENTIAL_VALUE", valueFrmRequest);
						}
						ref.updateRow(rowInDB);
					}
				}
					
				added = DataAccess.update(ref);
					
				// Schedules, notifications and change-management settings are deleted and
				// recreated from the form, so stale ones never survive an edit.
				Criteria deleteSchedule = new Criteria(new Column("DDSchedules", "DDID"), ddID, 0);
				DataAccess.delete(deleteSchedule);
					
				String schedule = (String) ((DynaActionForm) form).get("schedule");
				
				if((genCompReport || devRules) && "Periodic".equals(schedule)) { 
					addSchedule(form, added);
				}
				Criteria deleteNotification = new Criteria(new Column("DDNotifications", "DDID"), ddID, 0);
				DataAccess.delete(deleteNotification);
	                
				Criteria deleteCM2RptCnfgSchedule = new Criteria(new Column("ChangeMgmt2RptConfig", "DDID"), ddID, 0);
				DataAccess.delete(deleteCM2RptCnfgSchedule);
	
				Criteria deleteCMSchedule = new Criteria(new Column("ChangeMgmtSchedules", "DDID"), ddID, 0);
				DataAccess.delete(deleteCMSchedule);
				
				if(genConfMgmtReport) {
					String alertType = (String) ((DynaActionForm) form).get("notifyType");
					populateDDNotifications(form, added, alertType); 

					addChangeMgmtScheduledReporting(form, added, request);
				}
	                
				// The status is reset to 0 before fetchRules sets it to 1 or -1.
				updateStatus(added, 0, null);
				String device = (String) ((DynaActionForm) form).get("selectedDeviceName");
				fetchRules(added, device, form);
			}
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
		finally
		{
			// The edited DataObject is written again in finally, so it is persisted even when a
			// later step throws.
			try
			{
				if (added != null)
				{
					DataAccess.update(added);
				}
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
    }
    
    
}
