package com.adventnet.fa.server.rules;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class DeviceConnection{
	private static final Logger LOGGER						= Logger.getLogger(DeviceConnection.class.getName() );

	ArrayList<String> policyParsingSupportedDevList = null;
   public static ArrayList<String> apiPolicyParsingSupportedDevList = null;

	/**
	 * Captures a first field, an optional ",0x" field, and the rest of the line. For example,
	 * "a,0x1f,text" gives group 1 "a", group 3 "1f" and group 4 "text".
	 */
	private Pattern p = Pattern.compile("([^\\,]+)(,0x([^\\,]+))?,([^\\n]+)");
	private String baseStoreDir  = System.getProperty("server.dir")+File.separator+"server";
	private static String	command = System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"nipper";
	private boolean nipperInitialized = false;
	private String runningConfig = null;
	private String startupConfig = null;
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private EncryptionAPI encryptionObj = null;
	
	/**
	 * If the output of the command string is to be stored in a file. To support naming
	 * the file, this method will replace the file name in user input.
	 */
	private String getModifiedCommand(String cmd, String protocol, String fileName, String firewallIP ) throws Exception
	{
		String serverIP = FAServerUtil.getServerIPAddress();
		
		// Protocols are matched by substring. Any protocol containing neither "TFTP" nor "SCP"
		// gets the command back unchanged.
		if(protocol.indexOf("TFTP") > -1)
		{
			// replaceAll reads the replacement text as a regex replacement, so "$" or "\" in the
			// server address or file name are treated specially.
			cmd = cmd.replaceAll("\\$\\{UserInput:tftp_server_address\\}", serverIP);
			cmd = cmd.replaceAll("\\$\\{UserInput:file_name\\}", fileName);
		}
		else if(protocol.indexOf("SCP") > -1)
		{
			cmd = cmd.replaceAll("\\$\\{UserInput:FirewallIP\\}", firewallIP);
			cmd = cmd.replaceAll("\\$\\{UserInput:scp_server_address\\}", serverIP);
			cmd = cmd.replaceAll("\\$\\{UserInput:scp_username\\}", "deviceexpert");
			cmd = cmd.replaceAll("\\$\\{UserInput:scp_password\\}", "<SCP_PASSWORD>");
			cmd = cmd.replaceAll("\\$\\{UserInput:file_name\\}", fileName);
		}
		
		return cmd;
	}
	
	private String readConfigFromFile(String fileName, String protocol) throws Exception
	{
		String inputFile = System.getProperty("server.dir")+File.separator+"tftp_files"+File.separator+fileName;
		
		String tftpRoot = System.getProperty("tftpRootDir");
		
    
    // A custom TFTP root is used only for TFTP and only when it is set and not "default". In every
    // other case the file is read from server.dir/tftp_files.
    if( protocol.indexOf("TFTP")>-1 && ( tftpRoot != null && !"default".equals(tftpRoot) ))
    {
			inputFile = tftpRoot + File.separator + fileName;
    }
		BufferedReader br = null;
		
		StringBuilder sb = new StringBuilder();
		
		try
		{
			br = new BufferedReader( new FileReader(inputFile));

	  		String line = br.readLine();
	  		String lineSeparator = System.getProperty("line.separator");

	  		while (line != null) 
	  		{
	  			sb.append(line);
	  			sb.append(lineSeparator);
	  			line = br.readLine();
	  		}
		}
		catch(Exception ee)
		{
			// If reading fails, the exception skips the delete below, so the fetched file stays on
			// disk.
			throw new Exception("Problem while reading the config from file...");
		}
		finally
		{
			if(br != null)
			{
				br.close();
			}
		}
		
		//delete the file
		try
		{
			File configFile = new File(inputFile);
			// The delete result is only logged; a file that cannot be deleted does not fail the
			// fetch.
			boolean delStatus = configFile.delete();
			LOGGER.fine("Fetched Config File delete status..."+delStatus);
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return sb.toString();
	}
	
	public boolean checkInConfigurationData(Properties props, String mode, List complianceCmds, String configType, Long rID, CLISession cli, Boolean isVirtualDom, Boolean isPolicyParsingDone, String configData) throws Exception 
	{
		try
		{
		if(configData == null)
		{
			// The device is queried in "auto" mode only when the caller passed no config text. A
			// null result from either source returns false.
			configData = reteriveConfigurationData(props, "auto", complianceCmds, rID, configType, Boolean.TRUE, cli, isVirtualDom);
		}
	    
		if(configData == null)
		{
			return false;
		}

		// Any configType other than "running" is stored as the startup config.
		if("running".equals(configType))
		{
			runningConfig = configData;
		}
		else
		{
			startupConfig = configData;
		}
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String date = format.format(new Date());
		// Formatting and re-parsing drops the milliseconds, so the stored time is whole seconds.
		// For example, 12:30:45.678 becomes 12:30:45.000.
		long time = format.parse(date).getTime();
		Timestamp timestamp = new Timestamp( time );
		
		FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
		
		/**
		 * Now that the config is downloaded, check in a new version of it...
		 */
		Long versionNo = confMgmt.getMaxConfigVersion(rID, configType);
		
		// If any version already exists, the new config goes through the diff-based check-in and
		// this returns false. True is returned only when version 1 is inserted here.
		if(! versionNo.equals(new Long(0)))
		{
			confMgmt.checkInNewVersionIfDiffExists(configData, rID, configType, "N/A" , props, false, versionNo );
			return false;
		}
		
    String encryptedConfigFile = encryptionObj.encryptLog(configData);
    InputStream is = new ByteArrayInputStream( encryptedConfigFile.getBytes("UTF-8") );
		
		// Now, its sure that first version of the config file need to be updated ...
		versionNo = new Long(versionNo.longValue()+1);
		
		// Insert a new version 
		Row confRow = new Row("ConfigVersions");
		confRow.set("VERSION_NO", versionNo);
		confRow.set("RID", rID);
		confRow.set("FILE_CONTENTS", is );
		confRow.set("CHANGED_BY", "N/A");
		confRow.set("ANNOTATION", "-");
		confRow.set("CONFIG_TYPE", configType);
		confRow.set("MODIFIED_TIME", timestamp);
		confRow.set("DIFF_CONTENTS", "-");
		confRow.set("DIFF_COUNT", new Integer(0));
		DataObject confDo = DataAccess.constructDataObject();
		confDo.addRow(confRow);
		DataAccess.add(confDo);
		
		// update the latest version information to then latest config table...
		Row latestConfRow = new Row("LatestConfig");
		latestConfRow.set("RID", rID ); 
		latestConfRow.set("VERSION_NO", versionNo);
		latestConfRow.set("CONFIG_TYPE", configType );
		DataObject doo = DataAccess.constructDataObject();
		doo.addRow( latestConfRow );
		DataAccess.add(doo);
		
		String deviceType = (String)props.getProperty("deviceType");
		// Policy processing runs only for the first version, only when not already done, and only
		// for device types in either list. Both lists must be set before this is called.
		if(!isPolicyParsingDone && ( policyParsingSupportedDevList.contains(deviceType) || apiPolicyParsingSupportedDevList.contains(deviceType)))
		{
			FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
			configMgmt.initiatePolicyProcessing(rID, deviceType, configData, configType, versionNo, null, true);
		}
		return true;
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
		throw ex;
	}
}

	public void cleanUp(CLISession session, Long rID)
	{
		try 
		{
			if(session!= null)
			{
				closeSession(session, rID);
			}
		} 
		catch (Exception exp)
		{
			exp.printStackTrace();
			session = null;
		}
	}
	//To trim the command echo followed by the prompt
	private String trimString(String cmd, String response) 
	{
		LOGGER.fine("inside trimstring..cmd is-->"+cmd+"@@response is-->"+response);
		// Only the first echo of cmd is cut, and the text after it is returned untrimmed. For
		// example, cmd "show run" and response "show run\nhost x" give "\nhost x".
		int index  = response.indexOf(cmd);
        	if( index < 0)
        	{
	        	return response.trim();
        	}

		return response.substring(index+cmd.length(), response.length() );
	}
	
	/*
	 * This method initiates the process for generating the Check Point policy report.
	 * It would receive the resource ID whose configuration files are stored in the config data directory, and the report type.
	 */
	public String generateCheckPointPolicyReport(Long resourceID, String compRptType) throws Exception 
	{
		
		// Returns null when the report tool is not ready, so callers must handle a null path.
		if(!nipperInitialized)
		{
			LOGGER.log(Level.WARNING, " Nipper is not initialized, hence returning without creating compliance report");
			return null;
		}
		
		String outputFile = null;
		BufferedReader errorReader = null;
		
		try
		{
			long start = System.currentTimeMillis();
			//Now Preparing the command 
			List<String> cmd = new ArrayList<String>();
			cmd.add(command);
			cmd.add("--resource-dir="+System.getProperty("server.dir")+File.separator+"Nipper");
			cmd.add("--auto");
			
			String reportName = "";
			
			if(compRptType != null && !compRptType.equals(""))
			{
				String rptParam = "no-audit --no-bestpractice --excl-general --excl-admin --excl-auth --excl-banner --excl-printer --excl-dns --excl-snmp --excl-logging --excl-ntp --excl-ids --excl-interfaces --excl-nat --excl-protocols --excl-routing --excl-vpn";
				reportName = "ConfigAnalysisReport";
				if(compRptType.equals("securityAudit"))
				{
					rptParam = "no-config";
					reportName = "SecurityAuditReport";
				}
				
				// rptParam holds many space-separated options, and only its first one gets the
				// "--" prefix here. addOptions splits them into separate arguments, so "--no-audit
				// --no-bestpractice ..." becomes one list entry per flag.
				addOptions(cmd, "--"+rptParam);
			}
			
			cmd.add("--input="+baseStoreDir+File.separator+"configData"+File.separator+resourceID);
			
			String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(resourceID.longValue()));
			String displayName = FACacheManager.getInstance().getDisplayName(new Long(resourceID.longValue()));
			
			String dirPath = baseStoreDir + File.separator+"configData"+File.separator+resourceID;
			
      File dirFilePath = new File(dirPath);
			if ( !(dirFilePath.exists()) )
			{
				dirFilePath.mkdirs();
			}
			
			outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_ComplianceReport.html";
			
			// With resourceName "fw1" and report type "securityAudit", the report file is
			// fw1_SecurityAuditReport.html.
			if(!reportName.equals(""))
			{
				outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_"+reportName+".html";
			}
			
			cmd.add("--report="+outputFile);
			
			cmd.add("--force");
			cmd.add("--company-name="+getCompanyName());
			cmd.add("--device-name="+displayName);
			
			// The "analyzeConfig" type leaves out --bestpractice; every other type includes it.
			if("analyzeConfig".equals(compRptType))
			{
				addOptions(cmd, " --no-appendix --order-by-rating --rule-comments --no-timezones ");
			}
			else
			{
				addOptions(cmd, " --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
			}
			
			cmd.add("--stylesheet="+System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"NReport.css");

		      LOGGER.log(Level.INFO, " CommandLine Options Provided are  {0}", cmd.toString());
		      
    	  //Running the command and collecting the error outputs for any failure
			Runtime runtime = Runtime.getRuntime();
			LOGGER.info(" NipperExportAction::::::  Step :::: 2 Start ,...... ");

			Process p = runtime.exec(cmd.toArray(new String[cmd.size()]));

			// Any line the tool writes to standard output is taken as failure, so a successful run
			// must print nothing. The stream is read to its end before waitFor.
			errorReader = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String error = errorReader.readLine();
			LOGGER.log(Level.INFO, " Error String received is :::: " + error);
			if (error != null)
			{
				LOGGER.log(Level.WARNING, " Inside ERROR Processing Block ... ");
				StringBuffer sb = new StringBuffer(error);
				while ((error = errorReader.readLine()) != null)
				{
					sb.append(error);
				}
				LOGGER.log(Level.WARNING, "ERROR: Unable to generate compliance reports :::: " + sb.toString());
				throw new Exception("Unable to generate compliance reports for "+resourceID);
			}

			p.waitFor();
			long totalTimeTaken = System.currentTimeMillis() - start;
			
			LOGGER.info(" Total Time Taken to complete the compliance generation process is :::::: " + totalTimeTaken);
			
			// Setting the system property dontDeleteCheckPointFiles to "true" keeps the six policy
			// input files after the report.
			boolean dontDelete = ("true".equals(System.getProperty("dontDeleteCheckPointFiles")));
			
			if(!dontDelete)
			{
				String []fileNames = { "objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws" };
				  String fileName = "";

				  String completeFilePath = "";
				
				  for(int i=0; i <fileNames.length; i++)
				  {
				    fileName = fileNames[i];
				    completeFilePath = dirPath + File.separator + fileName;
          
					File fileToDel = new File(completeFilePath);
					fileToDel.delete();
					}
			}
		}
		catch (Exception exp) 
		{
			exp.printStackTrace();
			throw exp;
		}
		finally
		{
			try 
			{
				if(errorReader != null)
				{
					errorReader.close();
				}
				
			}
			catch (Exception exp)
			{
				errorReader = null;
				exp.printStackTrace();
			}
		}
		return outputFile;	
	}

	public String generateComplianceReport(String configurationFile, Long resourceID) throws Exception
	{
		return generateComplianceReport(configurationFile, resourceID, null,true,null);
	}


	public String generateComplianceReport(String configurationFile, Long resourceID, String compRptType) throws Exception
	{
		return generateComplianceReport(configurationFile, resourceID, null,true,compRptType);
	}


	public String generateComplianceReport(String configurationFile, Long resourceID, String deviceType,Boolean toDelete ) throws Exception
	{
		// This overload always passes true for toDelete, whatever the caller gives, and no report
		// type.
		return generateComplianceReport(configurationFile, resourceID, deviceType,true,null);
	}

		/*
		 * This method initiates the process for generating the compliance report. 
		 * It would receive the path of the file in which the configuration is stored, the resource ID, the device type and the report type.
		 */
	public String generateComplianceReport(String configurationFile, Long resourceID, String deviceType,Boolean toDelete, String compRptType) throws Exception 
	{
		if(!nipperInitialized)
		{
			LOGGER.log(Level.WARNING, " Nipper is not initialized, hence returning without creating compliance report");
			return null;
		}

		String outputFile = null;
		BufferedReader errorReader = null;
		
		try
		{
			long start = System.currentTimeMillis();
		    
			// A zip input makes the tool read the whole resource directory instead of the single
			// file.
			boolean isZip = configurationFile.endsWith(".zip");
			//Now Preparing the command 
			List<String> cmd = new ArrayList<String>();
			cmd.add(command);
			cmd.add("--resource-dir="+System.getProperty("server.dir")+File.separator+"Nipper");
			String devTypeForConfig =  System.getProperty("devTypeForConfigFetch");

			// If no device type is given, it is read from Resources.VENDOR_TYPE. If that is still
			// null, the flag falls through to "--auto".
			deviceType = (deviceType==null) ? getDeviceType(resourceID) : deviceType;

			if ("FortiGate".equalsIgnoreCase(deviceType)) 
			{
				cmd.add("--fortigate");
			} 
			else if ("SonicWall".equalsIgnoreCase(deviceType))
			{
				cmd.add("--sonicos");
			} 
			else if (("WatchGuard Firewall".equals(deviceType)) && (devTypeForConfig !=null))
			{
				cmd.add("--"+devTypeForConfig);
			}
			else
			{
				cmd.add("--auto");
			}
			
			String reportName = "";
			
			if(compRptType != null && !compRptType.equals(""))
			{
				String rptParam = "no-audit";
				reportName = "ConfigAnalysisReport";
				if(compRptType.equals("securityAudit"))
				{
					rptParam = "no-config";
					reportName = "SecurityAuditReport";
				}
				
				cmd.add("--"+rptParam);
			}
			
			cmd.add("--input="+(!isZip ? configurationFile : baseStoreDir+File.separator+"configData"+File.separator+resourceID));
			
			String resourceName = (String)LaCacheManager.getInstance().getResourceName(new Long(resourceID.longValue()));
			String displayName = FACacheManager.getInstance().getDisplayName(new Long(resourceID.longValue()));
			
			String dirPath = baseStoreDir + File.separator+"configData"+File.separator+resourceID;
			
            File dirFilePath = new File(dirPath);
			if ( !(dirFilePath.exists()) )
			{
				dirFilePath.mkdirs();
			}
			
			outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_ComplianceReport.html";
			
			if(!reportName.equals(""))
			{
				outputFile = baseStoreDir + File.separator+"configData"+File.separator+resourceID+File.separator+ resourceName + "_"+reportName+".html";
			}
			
			cmd.add("--report="+outputFile);
			cmd.add("--force");
			cmd.add("--company-name="+getCompanyName());
			cmd.add("--device-name="+displayName);
			addOptions(cmd, " --no-appendix --bestpractice --order-by-rating --rule-comments --no-timezones ");
			cmd.add("--stylesheet="+System.getProperty("server.dir")+File.separator+"Nipper"+File.separator+"NReport.css");

			LOGGER.log(Level.INFO, " CommandLine Options Provided are  {0}", cmd.toString());
		      
    	  //Running the command and collecting the error outputs for any failure
    	  
			Runtime runtime = Runtime.getRuntime();

			Process p = runtime.exec(cmd.toArray(new String[cmd.size()]));

			errorReader = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String error = errorReader.readLine();
			LOGGER.log(Level.INFO, " Error String received is :::: " + error);
			if (error != null)
			{
				LOGGER.log(Level.WARNING, " Inside ERROR Processing Block ... ");
				StringBuffer sb = new StringBuffer(error);
				while ((error = errorReader.readLine()) != null)
				{
					sb.append(error);
				}
				LOGGER.log(Level.WARNING, "ERROR: Unable to generate compliance reports :::: " + sb.toString());
				throw new Exception("Unable to generate compliance reports for "+resourceID);
			}

			p.waitFor();
			long totalTimeTaken = System.currentTimeMillis() - start;
			// The input config file is removed after the report. For zip input or that device
			// type, the six extracted policy files are removed too.
			if(toDelete)
			{
				File configFile = new File(configurationFile);
				configFile.delete();
			
				if ( isZip || "Check Point".equals(deviceType) )
				{
					String[] fileNames = { "objects.C","objects.C_41","objects_5_0.C","rules.C","rulebases.fws","rulebases_5_0.fws" };
					String fileName = "";
				
					String completeFilePath = "";
				
				  for( int i = 0; i < fileNames.length; i++  )
				  {
					  fileName = fileNames[i];
					  completeFilePath = dirPath + File.separator + fileName;
          
					  File fileToDel = new File(completeFilePath);
					  if ( fileToDel.exists() )
						{
						fileToDel.delete();
					  }
				  }
				}
			}
			
		// Only this method copies the report to the backup folder; the policy report method does
		// not.
		takeBackup(outputFile, resourceID, resourceName);
		}
		catch (Exception exp) 
		{
			exp.printStackTrace();
			throw exp;
		}
		finally
		{
			try 
			{
				if(errorReader != null)
				{
					errorReader.close();
				}
				
			}
			catch (Exception exp)
			{
				errorReader = null;
				exp.printStackTrace();
			}
		}
		return outputFile;	
	}
	/**
	 * Splits on runs of whitespace after trimming. An all-blank string yields one empty token,
	 * which the length check drops.
	 */
	private static void addOptions(List<String> args, String options)
	{
		for (String option : options.trim().split("\\s+"))
		{
			if (option.length() > 0)
			{
				args.add(option);
			}
		}
	}
	public String getDeviceType(Long resourceID)
	{
		String toReturn = null;
		try{

			// Returns null when no resource row matches or the lookup throws.
			Criteria ridCrit = new Criteria ( new Column( "Resources", "RESOURCEID") , resourceID , 0 );

			DataObject dObj  = DataAccess.get("Resources",ridCrit);

			if(!dObj.isEmpty()){
				toReturn = (String)dObj.getFirstValue("Resources", "VENDOR_TYPE");

			}

		}catch(Exception ee){
			ee.printStackTrace();
		}
		return toReturn;
	}
	/**
	 * The backup folder is named after the third argument, which callers pass as the resource
	 * name. The backup file name has one-second precision, so two backups in the same second write
	 * to the same file.
	 */
	private void takeBackup(String srFile, Long resourceID, String displayName)
	{
		try
		{
			File f1 = new File(srFile);
			String destDirLoc = System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+"ComplianceReports"+File.separator+displayName;
			Date currentTime = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss");
			String fileName = "ComplianceReport_"+dateFormat.format(currentTime)+".html";
			File f2 = new File(destDirLoc, fileName);
			if(!f2.exists()){
				LOGGER.log(Level.FINE," DeviceConnection: takeBackup:::File does not exists ... creating new one .... !!");
				File destDir = new File(destDirLoc);
				if(!destDir.exists())
				{
					LOGGER.log(Level.FINE," DeviceConnection: takeBackup:::No Directory exists ... creating new one .... !!");
					destDir.mkdirs();
				}
				f2.createNewFile();
			}
			InputStream in = new FileInputStream(f1);
			OutputStream out = new FileOutputStream(f2);
	
	    	  	byte[] buf = new byte[1024];
		    	int len;
	
	    	  	// The copy stops when read returns -1 at end of file.
	    	  	while ((len = in.read(buf)) > 0)
		    	{
				   out.write(buf, 0, len);
			   }
			in.close();
			out.close();
		}
		catch (FileNotFoundException ex)
		{
			ex.printStackTrace();
			LOGGER.log(Level.WARNING, "ERROR: FileNotFound... Unable to takeBackup of generateed compliance report for resource :::: "+displayName);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			LOGGER.log(Level.WARNING, "ERROR: Unable to takeBackup of generateed compliance report for resource :::: "+displayName);
		}
	}
	class FetcherTask extends TimerTask
	{
		private DataObject doo = null;
		private String detail = null;
		List complianceCmds = null;
		public FetcherTask(DataObject doo, String detail)
		{
			this.doo = doo;
			this.detail = detail;
		}
	}

}
