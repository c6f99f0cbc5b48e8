/*
 * Command-line backup that zips a directory tree into a timestamped archive, skipping files whose
 * names match entries in an optional ignore list. main builds the archive name from a build number
 * and the current time, and the constructor does all the work. It loads the ignore list, starts a
 * spinner thread, recursively writes every allowed file into one zip and then sets ch. The spinner
 * checks ch every 75 ms; once ch is true, it prints success and ends the JVM with status 0. A
 * failure while zipping exits with status 1.
 */
package com.adventnet.la.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackupDB
{
	/**
	 * The keys are the ignore patterns and the values are never read; the list stays empty when no
	 * file is given or the file cannot be read.
	 */
	private Properties ignoreFilesList = null ;
	boolean ch = false;
	String zipFilName = null;
	public BackupDB ( String dirName, String zipName, String propFile) { 
		loadIgnoreFileList ( propFile);
		startAnimate ( );
		ZipOutputStream zos  = null;
		try { 
		
			zipFilName = zipName;
			zos = new ZipOutputStream(new FileOutputStream (zipName));    
			zipDir ( dirName, zos);  
		}
		catch (Exception e) { 
			e.printStackTrace();
			System.exit (1);
		} 
		finally { 
			if ( zos != null) { 
				try { 
					zos.close ( );
				}
				catch (IOException ioe) { 
					System.out.println ( " Error closing zip output stream  "+ioe.getMessage ( ));
					ioe.printStackTrace();
					System.exit (1);
				}
			}
			// This line is reached only on success, because both failure paths call System.exit,
			// which does not return; the spinner then reports success and exits.
			ch = true;
		}
	}

	private void loadIgnoreFileList ( String fileName) {  

		ignoreFilesList = new Properties ( );
		if ( fileName == null)  {
			return;
		}
		try { 
			// Because the file is read in properties format, a line holding only a pattern becomes
			// a key with an empty value.
			ignoreFilesList.load ( new FileInputStream ( new File ( fileName) ) );
			System.out.println ( " Loaded Ignore list As "+ignoreFilesList);
		}
		catch ( IOException ie) { 
			System.out.println ( "Error reading file");
		}
	}

	public void zipDir (String dir2zip , ZipOutputStream zos) { 
		try { 
			File zipDir = new File (dir2zip);       
						
			// list returns null when dir2zip is not a readable directory; the loop then throws and
			// the outer catch exits with status 1.
			String [ ] dirList = zipDir.list ( );       
			byte [] readBuffer = new byte [2156];
			int bytesIn = 0;
			for ( int i = 0; i < dirList.length; i ++) {  
				File f = new File ( zipDir, dirList [i]);
				if ( f.isDirectory ( ) ) {  
					String filePath = f.getPath ( );

					// Subdirectories recurse with the same stream, so everything lands in one
					// archive; directories get no entry of their own and are never checked against
					// the ignore list.
					zipDir (  filePath, zos);
					continue;
				}
				String fileName = f.getName ( );

				
				
				
				boolean allow = allowFile ( fileName);
				if  ( !allow) { 
					
					continue;
				}

				
				FileInputStream fis = null;
				
				try { 
					fis = new FileInputStream ( f);
						
					// The entry name is the path built from dir2zip, so a relative argument gives
					// relative entry names and an absolute argument gives absolute ones.
					ZipEntry anEntry = new ZipEntry ( f.getPath ( ) );
					
					zos.putNextEntry ( anEntry );
					while (( bytesIn = fis.read ( readBuffer ) ) != -1 ) { 
						zos.write ( readBuffer, 0, bytesIn);
					}
				}
				catch (IOException ios) {  
					System.out.println ( " Error zipping"+ ios.getMessage ( ));
					ios.printStackTrace();
					System.exit (1);
				}
				finally { 
					if ( fis != null) { 
						fis.close ( );
					}
				}
			}
			
			
		}
		catch (Exception e) {  
			e.printStackTrace();
			System.exit (1);
		}
		
	}

	/**
	 * Each ignore key is tried as a full-name regular expression and as a plain substring, and
	 * either match rejects the file. For example, key tmp rejects data.tmp as a substring, and key
	 * core.* rejects core.1234 as a regex. A key that is not a valid regex makes compile throw,
	 * which reaches zipDir's outer catch and exits with status 1.
	 */
	private boolean allowFile ( String fileName) {  
		Enumeration e = ignoreFilesList.keys ( );
		while ( e.hasMoreElements ( ) ) { 
			String ignore =  ( String ) e.nextElement ( );
			Pattern p = Pattern.compile ( ignore);
			Matcher m = p.matcher (  fileName);    
			boolean b = m.matches ( );
			if ( b) {  
		
				return false;
			}
			if ( fileName.indexOf ( ignore) != -1) {
				return false;
			}
		}
		return true;			
	} 
	
	
	private void startAnimate ( ) { 
		System.out.print ( "\n\nPlease wait. Backup in Progress.....................  ");    
		PrintAnimate pran = new PrintAnimate ( );  
		Thread t = new Thread ( pran);
		t.start ( );
	}
	
	class PrintAnimate extends Thread 
	{ 
		public void run ( ) 
		{
			int i = 0;
			char [ ] c = new char [ ] { '|', '/', '-', '\\' };  
			while ( true) { 
				// The backspace erases the previous character, so |, /, - and \ cycle in one
				// place.
				System.out.print ( "\b"+c [ i]);
				i ++;
				if ( i > 3) { 
					i = 0;
				}
				try { 
					if ( ch) {
						System.out.print ( "\b O.K.");     
						System.out.println ( "\n\n\nBackup data file "+zipFilName+" successfully created");     
						// System.exit stops the whole JVM, including the main thread, so break is
						// never reached.
						System.exit ( 0);
						break;
					}
					Thread.sleep ( 75); 
				}
				catch (InterruptedException e) { 
					e.printStackTrace();
					System.exit ( 1);
				}
				catch (Exception ee) { 
					ee.printStackTrace();
					System.exit ( 1);
				}
			}
			
		} 
	}

	/**
	 * Reads buildnumber from troubleshooting/build.properties relative to the working directory
	 * and keeps its first four characters, so 12345 gives 1234. A missing file or key, a value
	 * shorter than four characters, or non-digits make this throw; main does not catch it, so the
	 * program stops before any archive is created.
	 */
	private static int getBuildNumber ( ) {     
		int buildNumber = -1;
		String buildFile = "troubleshooting/build.properties";
		FileInputStream fi = null;
		Properties buildProp = new Properties ( );
		try { 
			fi = new FileInputStream ( new File ( buildFile ) ); 
			buildProp.load ( fi);
		}
		catch (Exception e) {  
		
			System.out.println ( e.getMessage ( ));       
			e.printStackTrace ( );
		}
		finally { 
			try { 
				if ( fi != null) { 
					fi.close ( );
				}
			}
			catch (Exception ee) { 
			
			}
		}
		String buildNumberString = ( String ) buildProp.get ( "buildnumber");  
		buildNumberString = buildNumberString.substring ( 0, 4);
		buildNumber = Integer.parseInt ( buildNumberString);   
		System.out.println ( "Build Number from Installation :::::"+ buildNumber);
		return buildNumber;
	}

	
	public static void main ( String [ ] args) {  
		if ( args.length < 1) { 
			System.out.println ( " Directory to be compressor not provided");    
			System.exit ( 1);
		}
		String dirToZip = args [  0 ].trim ( );
		String propFile = null;
		// The ignore list is used only when there are exactly two arguments; with three or more,
		// propFile stays null.
		if ( args.length == 2) {
			propFile = args [  1 ].trim ( );
		}
		System.out.println ( " The directory that is backed up is  = "+dirToZip);
		System.out.println ( " The properties file = "+propFile);
		Date dtime = new Date ( System.currentTimeMillis ( ));
		// The quoted underscores join weekday, day, month abbreviation, year, hour, minute and
		// second into one token with no spaces.
		SimpleDateFormat getdtime = new SimpleDateFormat ( "EEE'_'dd'_'MMM'_'yyyy'_'HH'_'mm'_'ss");    
		String filname = "database_backup_"+getBuildNumber ( )+"_"+getdtime.format(dtime) +".zip";
		System.out.println ( " The Backup filename is "+filname);
	
		new BackupDB ( dirToZip, filname, propFile);
	}
		
}
