/*
 * Switches a server to a license file from the command line. The server home comes from the first
 * argument. The license is looked for under its troubleshooting folder, or its path is read from
 * standard input. A license that lives elsewhere is copied into bin/license, then validated and
 * installed through the prevalent licensing classes. Every step runs in one try block, so any
 * failure ends in the same log message and stack trace.
 */
package com.adventnet.la.util;

import com.adventnet.tools.prevalent.CMDClass;
import com.adventnet.tools.prevalent.LUtil;
import com.adventnet.tools.prevalent.Validation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LicenseUpgradeUtil {
	private static final Logger LOGGER = Logger.getLogger(LicenseUpgradeUtil.class.getName());
    public static void main(String[] args)
    {
		try {
			String server_home = args[0].toString();
			// The default location is checked first; standard input is read only when no file
			// exists there.
			String licFile = server_home + File.separator + "troubleshooting" + File.separator + "AdventNetLicense.xml";
			if (!(new File(licFile)).exists()) {
				LOGGER.log(Level.INFO, "License File is not avilable under working directory. Please Enter License file Path...");
				BufferedReader br = new BufferedReader( new InputStreamReader(System.in));
				licFile = br.readLine();
			}
			if (licFile.contains("../") || licFile.contains(".\\")) {
				// A relative path is rebuilt under the server home from its first separator on,
				// e.g. on Unix "../conf/a.xml" becomes server_home + "/conf/a.xml".
				licFile = server_home + licFile.substring(licFile.indexOf(File.separator), licFile.length());
			}
			if (new File(licFile).exists()) {
				String license_dir = File.separator + "lib";
			    int index = -1;
			    String fileName = null;
			    if((index = licFile.lastIndexOf(File.separator)) >= 0) {
			    	// The kept name starts with the separator, so appending it straight to licDir
			    	// gives the full target path.
			    	fileName = licFile.substring(index, licFile.length());
			    }
			    String licDir = server_home + File.separator + "bin" + File.separator + "license";
			    String home_licFile = licDir + fileName;
			    // The comparison ignores case; a license already sitting in bin/license is used in
			    // place and not copied.
			    if(!licFile.equalsIgnoreCase(home_licFile)) {
					File home_licDir = new File(licDir);
					if(!home_licDir.isDirectory()){  
						home_licDir.mkdir(); 
		      		}
					File file = new File(fileName);
					InputStream in = new FileInputStream(licFile);
					OutputStream out = new FileOutputStream(home_licDir+File.separator+file);
					byte[] buf = new byte[in.available()];
					int len;
					while ((len = in.read(buf)) > 0) {
					      out.write(buf, 0, len);
					}
					in.close();
					out.close();
			    }
				// The license directory is set as a relative "lib" path, while the server home is
				// set separately below.
				LUtil.setLicenseDir(license_dir);
		    	LUtil.setDir(server_home);
		    	CMDClass cmd = new CMDClass();
		    	// The first user listed in the license file is the one validated; an empty list or
		    	// unreadable file throws and lands in the catch below.
		    	String user = (String) cmd.getUserList(licFile).elementAt(0);
		    	Validation valid = Validation.getInstance();
		    	boolean success = valid.doValidation(server_home, user, licFile, false);
		    	if(success) {
		    		// The licensing library copies the file into place only after validation
		    		// succeeds.
		    		valid.copyLicenseFile(server_home, licFile);
		    		LOGGER.log(Level.INFO, "License file has been applied successfully. ");
		    	}	
		    	else{
		    		LOGGER.log(Level.INFO, "Invalid Input.... ");
		    	}
			}
	    }
		catch (Exception e) {
			// This also covers a missing first argument and a failed read from standard input.
			LOGGER.log(Level.INFO, "Try again and Enter a proper License file ....");
			e.printStackTrace();
		}
    }
}
