/*
 * Keeps process-wide static settings: whether the server runs as the firewall or the event log
 * module, and where the archive folders live. It also provides file helpers. copyArchivedFiles
 * walks each archive subfolder, picks one sample file from it, and copies samples under the size
 * limit into a temp archive folder through copyFile. emptyFile deletes a tree recursively.
 * calculateNextNotificationTime turns a pause setting into an epoch-millisecond time: the next
 * day, week or month boundary, or a number of minutes from now.
 */
package com.adventnet.la.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.locks.ReentrantLock;

public class ServerUtil {
    public static final int FIREWALL = 1;
    public static final int EVENTLOG = 2;
    /**
     * Defaults to EVENTLOG until setModuleType is called. isFirewall and isEventLog compare
     * against this one shared value.
     */
    private static int moduleType = EVENTLOG;
    /**
     * Built from the server.home property at class load. If that property is unset, the path
     * starts with "null".
     */
    private static String archiveHome=System.getProperty("server.home")+File.separator+"server"+File.separator+"archive";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. Only files smaller than this are copied.
     */
    public static long archiveFileSize=(5*1024*1024); /// 5 MB
	public static final ReentrantLock BCPLOCK = new ReentrantLock();

    public static void setModuleType(int type) {
        moduleType = type;
    }
    public static int getModuleType() {
        return moduleType;
    }
    public static boolean isFirewall() {
        return (moduleType == FIREWALL);
    }
    public static boolean isEventLog() {
        return (moduleType == EVENTLOG);
    }
    public static void setArchiveFileLocation(String newArchiveDIRName){
        archiveHome=newArchiveDIRName;
    }
    public static String getArchiveFileLocation(){
        return archiveHome;
    }
    public static void copyArchivedFiles(String tempFolder){
        // Overwrites any location set through setArchiveFileLocation, and the change stays for
        // later callers.
        archiveHome=System.getProperty("EXEC_DIR")+File.separator+"archive";
        copyArchivedFiles(tempFolder,"");
    }
    public static void copyArchivedFiles(String tempFolder,String home) {
        // The temp archive folder is created even when there turns out to be nothing to copy.
        File tempArchiveFolder = new File(tempFolder + File.separator+"archive");
        if(!tempArchiveFolder.exists()){
            tempArchiveFolder.mkdirs();
        }
        File archiveFolder = new File(archiveHome);
        if(!archiveFolder.exists())
        {return ;}
        String tmpStr = archiveFolder.getAbsolutePath() + File.separator;
        String[] fileArr = archiveFolder.list();
        for(int i=0;i<fileArr.length;i++){
            File archiveDir = new File(tmpStr+fileArr[i]);
            if(archiveDir.isDirectory()){
                String[] archiveFile = archiveDir.list();
                if(archiveFile.length>0){

                    // File.list gives no ordering guarantee, so which entry counts as "first"
                    // depends on the file system. If that entry is a plain file, it is copied
                    // directly.
                    File copyFile = new File(archiveDir.getAbsolutePath()+File.separator+archiveFile[0]);
                    if(copyFile.isDirectory())
                    {
                        File hotDir = new File(archiveDir.getAbsolutePath()+File.separator+"hot");
                        if(hotDir.isDirectory() && hotDir.list().length!=0)
                        {}
                        else
                        {
                            // Falls back to the cold folder only when hot is missing or empty. If
                            // both are empty, the subfolder is skipped.
                            hotDir = new File(archiveDir.getAbsolutePath()+File.separator+"cold");
                            if(hotDir.isDirectory() && hotDir.list().length!=0)
                            {}
                            else
                                continue;
                        }
                        String[] hotFiles=hotDir.list();
                        copyFile=new File(hotDir.getAbsolutePath(),hotFiles[0]);
                    }

                    if(copyFile.length()<archiveFileSize)
                    {
                        // Files are renamed with their folder prefix to avoid collisions.
                        File destName = new File(tempArchiveFolder,fileArr[i]+"_"+copyFile.getName());
                        copyFile(copyFile, destName,false);
                    }
                }
            }
        } // for
    } // method
    /**
     * Copies one byte at a time through buffered streams. It returns false when either argument is
     * null, on an IOException, or when the PrintStream reports an error.
     */
    public static boolean copyFile(File sourceFile,File destFile,boolean createParent)
    {
        PrintStream ps=null;
        BufferedOutputStream bos=null;
		FileInputStream fr=null;
		BufferedInputStream bis=null;
        try
        {
			if(sourceFile==null||destFile==null)
			{
				return false;
			}
            if(createParent)
            {
				File parentDestFile_lv=new File(destFile.getParent());
				if(parentDestFile_lv!=null && !parentDestFile_lv.exists())
				{
					parentDestFile_lv.mkdirs();
				}
            }
            if(destFile.isDirectory())
            {
                // When the target is a directory, the copy goes inside it under the source's name.
                destFile = new File(appendFileSeparator(destFile.getAbsolutePath()) + sourceFile.getName());
            }
            ps = new PrintStream(new FileOutputStream(destFile));
            bos= new BufferedOutputStream(ps);
			fr = new FileInputStream(sourceFile);
			bis=new BufferedInputStream(fr);
			int i;
			while((i=bis.read())!=-1)
			{
				bos.write(i);
            }
            bos.flush();
            bos.close();
            // PrintStream swallows write errors and only sets a flag, so this check is the only
            // way such a failure turns into false.
            if(ps.checkError())
            {
                return false;
            }
        }
        				  catch(IOException io)
        				  {
							  System.out.println("Problem while reading the file during Archiving Support Zip."+io.getMessage());
							  return false;
						  }
						  finally
						  {
							  try
							  {
                                  if(bos!=null)
								 bos.flush();
								if(fr!=null)
								 fr.close();
								if(bis !=null)
									bis.close();
								if(ps!=null)
									ps.close();
                                if(bos!=null)
								bos.close();
							  }
							  catch(Exception e)
							  {
							  }
						  }
        return true;
    }
	private static String appendFileSeparator ( String path )
    {
        if(path == null) {
            return File.separator ;
        }
        if( ! path.endsWith( File.separator ) ) {
            return path + File.separator ;
        }
        return path ;
    }
    /**
     * Deletes children depth-first and then the directory itself. It stops at the first entry that
     * cannot be deleted, so entries handled before that point stay removed.
     */
    public static boolean emptyFile(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = emptyFile(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    public static long calculateNextNotificationTime(String pauseTime){
		Calendar cal = new GregorianCalendar();
		// Each case is tested in order, so a string that contains both "Day" and "Week" is treated
		// as "Day".
		if(pauseTime.indexOf("Day")>-1){
			cal.add(Calendar.DATE,1);
			tuneCalendarTime(cal);
		}
		else if(pauseTime.indexOf("Week")>-1){
			cal.add(Calendar.WEEK_OF_YEAR,1);
			// Moves to the Sunday of the week one week ahead, using the default locale's idea of
			// which days make up a week.
			cal.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
			tuneCalendarTime(cal);
		}
		else if(pauseTime.indexOf("Month")>-1){
			cal.add(Calendar.MONTH,1);
			cal.set(Calendar.DAY_OF_MONTH,1);
			tuneCalendarTime(cal);
		}
		else{
			// Any other value must parse as a number of minutes. For example, "30" adds 1,800,000
			// ms to now, and a non-numeric string throws NumberFormatException.
			return System.currentTimeMillis()+(Long.parseLong(pauseTime)*60*1000);
		}
		return cal.getTimeInMillis();
	}
	/**
	 * Hours, minutes and seconds are set to zero, while the millisecond field keeps its value from
	 * the current time.
	 */
	private static void tuneCalendarTime(Calendar cal){
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
	}
}
