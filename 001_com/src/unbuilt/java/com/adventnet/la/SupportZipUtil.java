/*
 * Builds a support bundle by staging the product's log directory and one small file from each
 * archive subdirectory under destDir/support/logs, zipping that staging folder, gzipping the zip
 * into destDir/support/<name>.zip.gz and then deleting the temporary copies. createSupportZip
 * drives the whole sequence: it clears old .gz bundles, runs a platform diagnostic script, copies
 * through copyDirectory, copyRecursively and copyFile, zips through zipRecursively and
 * getFileContents, and removes the staging tree with emptyFile. getFileSize and checkForSize let a
 * caller test a log tree against the size limit, and getFileName supplies a timestamped base name.
 * The only shared state is the public static paths and limits; createSupportZip is synchronized,
 * so concurrent calls run one after another over the same staging folders.
 */
package com.adventnet.la;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SupportZipUtil
{

    /**
     * 50 MB, i.e. 52,428,800 bytes, is the cutoff used by getFileSize and checkForSize; the text
     * form in the next field is not derived from it, so changing one leaves the other as it is.
     */
    public static long ALLOWED_FILE_SIZE = 1024 * 1024 * 50L;
    public static String STRING_ALLOWED_FILE_SIZE = "50 MB";
    /**
     * 5 MB, i.e. 5,242,880 bytes; copyArchivedFiles skips any archived file of this size or
     * larger.
     */
    public static long ARCHIVE_FILE_SIZE = 1024 * 1024 * 5L;
    public static String SUPPORT_DIRECTORY = "support";
    /**
     * These script and directory paths are relative and get prefixed with a home directory by the
     * methods that use them.
     */
    public static String WINDOWS_EXECUTABLE = "troubleshooting" + File.separator + "DBInfo.bat";
    public static String LINUX_EXECUTABLE = "troubleshooting" + File.separator + "DBInfo.sh";
    public static String LOGS_DIRECTORY = "server" + File.separator + "default" + File.separator + "log";
    public static String ARCHIVE_DIRECTORY = "server" + File.separator + "default" + File.separator + "archive";
    private static final Logger LOGGER = Logger.getLogger(SupportZipUtil.class.getName());

    /**
     * When the support directory already exists, only its top-level .gz files (earlier bundles)
     * are deleted and other content is kept; otherwise the directory is created along with any
     * missing parents.
     */
    private static void createSupportDirectory(String destDir)
    {
        File supportDir = new File(destDir + File.separator + SUPPORT_DIRECTORY);
            if (supportDir.exists()) {
                    String[] fileContents = supportDir.list();
                    for (int i = 0; i < fileContents.length; i++)
                        {
                            String fileContentName = fileContents[i];
                            if(fileContentName.endsWith(".gz")){
                                    new File(supportDir+File.separator+fileContentName).delete();
                            }
                        }
			LOGGER.log(Level.INFO, " Support Dir ::" + supportDir +" already exists. " );
            return;
        }
		else
		{
			supportDir.mkdirs();
            LOGGER.log(Level.INFO," Support Dir ::" + supportDir + " created.  ");
        }
    }

    /**
     * Picks the script by the os.name prefix, so only names starting with "Win" or "Lin" run
     * anything, and every other system skips this step.
     */
    private static void executeScripts(String home)
    {
        String osName = System.getProperty("os.name");
        final String DB_CMD = home + File.separator + WINDOWS_EXECUTABLE;
        final String DB_LIN_CMD = home + File.separator + LINUX_EXECUTABLE;
        // Start or read failures are printed and swallowed, so createSupportZip goes on to build
        // the bundle without the script's output.
        try
        {
			BufferedReader in = null;
            Runtime rt = Runtime.getRuntime();
           	Process proc = null;
			if (osName.startsWith("Win")) {
                                // Merging stderr into stdout lets the single reader below drain
                                // both streams, so the script cannot stall on a full pipe; the
                                // loop ends when the script closes its output, and the exit code
                                // is never checked.
                                proc = new ProcessBuilder(DB_CMD).redirectErrorStream(true).start();
                                try
                                        {
                                                // drain the script output until it finishes
                                                in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                                                String line; 
                                                while ((line = in.readLine()) != null)
                                                        ;
                                        }
                                        catch (IOException ioex) {
                                                System.out.println("Problem in executing DBInfo bat command");
                                                ioex.printStackTrace();
                                        }
                                        finally {
                                                if(in!=null){
                                                        try {
                                                                in.close();
                                                        }catch(Exception ee){}
                                                }
                                        }
			 } 
			 if (osName.startsWith("Lin")) {
                                proc = new ProcessBuilder(DB_LIN_CMD).redirectErrorStream(true).start();
                                try
                                         {
                                                        in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                                                        String line = null;
                                                        while ((line = in.readLine()) != null)
                                                                ;
                                        }
                                        catch (IOException ioex) {
                                                System.out.println("Problem in executing DBInfo shell command");
                                                ioex.printStackTrace();
                                        }
                                        finally {
                                                if(in!=null){
                                                        try {
                                                                in.close();
                                                        }catch(Exception ee){}
                                                }
                                        }
			}

        }
        catch (Exception rtp)
        {
            System.out.println("Problem in executing Runtime Command"+rtp);
            rtp.printStackTrace();
        }
    }


    /**
     * Stages archived files into tempFolder/archive, which is created even when the product has no
     * archive directory, so that folder always appears in the zip.
     */
    private static void copyArchivedFiles(String tempFolder, String home)
    {
         File tempArchiveFolder = new File(tempFolder + File.separator + "archive");
            if(!tempArchiveFolder.exists()){
                tempArchiveFolder.mkdirs();
            }
            File archiveFolder = new File(home + File.separator + ARCHIVE_DIRECTORY);
            if (!archiveFolder.exists()){
			 return;
			}
            String tmpStr = archiveFolder.getAbsolutePath() + File.separator;
            String[] fileArr = archiveFolder.list();
            // Only subdirectories are examined, and from each one only the first name returned by
            // list() is copied; the order of that list is not defined by File.list.
            for( int i = 0; i < fileArr.length; i++)
            {
                File archiveDir = new File(tmpStr+fileArr[i]);
                if(archiveDir.isDirectory())
                {
                    String[] archiveFile = archiveDir.list();
                    if (archiveFile.length>0)
                    {
                        File copyFile = new File(archiveDir.getAbsolutePath() + File.separator + archiveFile[0]);
                        if(copyFile.length() < ARCHIVE_FILE_SIZE)
                        {
                            // The destination is a directory, so copyFile keeps the source file
                            // name, and a later file with the same name replaces an earlier one.
                            copyFile(copyFile, tempArchiveFolder, false);
                        }
                    }
                }
            }
    }

    /**
     * Example with productHome "/p", destDir "/d" and fileName "S": logs are copied to
     * /d/support/logs/log, the zip is written to /d/tempzip/S.zip, and the result is
     * /d/support/S.zip.gz. Errors after the copy step are printed and rethrown.
     */
    public synchronized static void createSupportZip(String fileName, String productHome, String destDir) throws Exception
    {
        createSupportDirectory(destDir);
        ZipOutputStream zipOut = null;
	GZIPOutputStream gzipOut = null;
        // The diagnostic script is resolved from the jboss.home.dir system property, not from
        // productHome.
        String jbossHome = System.getProperty("jboss.home.dir");
        executeScripts(jbossHome);
        FileInputStream fileIn = null;
		try
		{
			String logsDirectory = null;
                        String tempFolder = null;
                          logsDirectory = productHome + File.separator + LOGS_DIRECTORY;
                          tempFolder = destDir + File.separator + SUPPORT_DIRECTORY + File.separator + "logs";

			File dirTemp = null;
			String outFilename = null;
                          dirTemp = new File(tempFolder);
                          dirTemp.mkdirs();
                          // A failed log copy is only printed, so a bundle is still produced from
                          // whatever was staged.
                          try
                           {
					copyDirectory(logsDirectory, tempFolder);
                           }
                           catch(Exception el)
                           {
                                el.printStackTrace();
                            }
                          copyArchivedFiles(tempFolder, productHome);
                          outFilename = fileName+".zip.gz";
				  fileName = fileName+".zip";
				  File dirZipTemp = new File(destDir + File.separator + "tempzip");
				  dirZipTemp.mkdirs();
				  fileName = destDir + File.separator + "tempzip" + File.separator +fileName;
			         // This is the same folder as tempFolder, so the zip contains exactly what was
			         // staged above.
			         String zipDir = destDir + File.separator +"support"+ File.separator + "logs"  ;
			         zipOut = new ZipOutputStream(new FileOutputStream(fileName));
				  zipRecursively(zipOut, zipDir);
				  // The zip must be closed first so that its central directory is written before
				  // the file is read back for gzipping.
				  zipOut.close();
                        outFilename = destDir + File.separator + SUPPORT_DIRECTORY + File.separator + outFilename;
                        gzipOut = new GZIPOutputStream(new FileOutputStream(outFilename));
			    fileIn = new FileInputStream(fileName);
				     int read;
					byte[] buf = new byte[1024];
					while((read = fileIn.read(buf)) > 0 ) {
						gzipOut.write(buf, 0, read);
					}
					fileIn.close();
					// finish writes the gzip trailer; without it the .gz would be truncated.
					gzipOut.finish();
					gzipOut.close();				
				new File (fileName).delete();
				// File.delete removes a directory only when it is empty, so this succeeds only
				// after the temporary zip is gone.
				dirZipTemp.delete();
				try
				{
					// Removes the staging logs tree; a failed delete is turned into an exception,
					// which the outer catch prints and rethrows to the caller.
					if (!emptyFile(dirTemp))
						throw new IOException("Could not delete " + dirTemp);
				}
				catch(Exception dte)
				{
					System.out.println("Exception in deleting the Folder logs under support directory"+dte);
					throw dte;
				}
			     LOGGER.log(Level.INFO, " Support File ::" + outFilename+" Successfully created ");
			
		}
		catch (Exception e)
		{
			System.out.println("There was a problem in creating the support file. Please zip it manually.");
			throw e;
		}
                finally
                {    
                        // Closes anything still open after an early failure; streams already
                        // closed on the success path are closed again, and any error here is
                        // ignored.
                        try{
                        if (fileIn != null ) {
                          fileIn.close();
                          }
                         if (zipOut != null) {
                          zipOut.close();
                        }
                        if ( gzipOut != null) {
                         gzipOut.close();
                         }
                        }
                        catch(Exception ee){}
                }

                
    }

    /**
     * Deletes depth-first and returns false at the first child that cannot be removed, leaving the
     * items already deleted gone; a plain file is simply deleted.
     */
    public static boolean emptyFile(File dir){
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++){
                boolean success = emptyFile(new File(dir, children[i]));
                if (!success) 
                    return false;
            }
        }
        return dir.delete();
    }

    /**
     * Entry names keep only one parent level: a directory becomes "name/", and a file becomes
     * "parentName/fileName", so staging/log/a/b.txt is stored as "a/b.txt" and deeper paths lose
     * their upper folders. The names use File.separator, so they contain backslashes on Windows.
     */
    public static void zipRecursively( ZipOutputStream jos, String directory )
    {
        File dir = new File( directory );
        File[] files = dir.listFiles();
        ZipEntry je = null;
        String fi = null;
	 File file = null;
        for( int i = 0; i < files.length; i++ )
        {
            file = files[i];
            if(file.isDirectory())
            {
                fi = file.getName();
                je = new ZipEntry(fi + File.separator);
                // A failed entry is printed and the walk continues; putNextEntry on
                // ZipOutputStream also closes the previous entry, so no explicit closeEntry is
                // needed.
                try{jos.putNextEntry( je );}catch(IOException ioe) {System.out.println(ioe);ioe.printStackTrace();}
                zipRecursively( jos, file.getAbsolutePath() );
            }
            else
            {
                fi = file.getParentFile().getName() + File.separator + file.getName();
                je = new ZipEntry( fi );
                try{jos.putNextEntry( je );}catch(IOException ioex) {System.out.println(ioex);ioex.printStackTrace();}
                try{
                     getFileContents(file.getAbsolutePath(), jos );
                                   
                    }
                catch(Exception fe)
                {
                    System.out.println("Exception in getFileContents");
                    fe.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams the file into ous one byte at a time through a buffer and returns false if it cannot
     * be opened or read; ous is left open because the caller owns it.
     */
    public static boolean getFileContents(String fileName, OutputStream ous )
    {
        File fi = new File(fileName);
        FileInputStream fis = null;
		BufferedInputStream bis = null;
        try
        {
            fis = new FileInputStream(fi);
            bis = new BufferedInputStream(fis);
        }
        catch (FileNotFoundException fnfe)
        {
            System.out.println("Exception thrown in getfilecontents method");
            fnfe.printStackTrace();
            return false;
        }
        int read;
        try
        {
            // When ous is the zip stream, these bytes become the data of the entry opened just
            // before the call.
            while ((read = bis.read()) != -1)
                ous.write(read);
            return true;
        }
        catch (IOException ioe)
        {
            System.out.println("Exception thrown in getContentfiles method");
            ioe.printStackTrace();
            return false;
        }
		finally
		{
			try
			{
				if (fis != null)
					fis.close();
				if (bis != null)
					bis.close();
			}
			catch (Exception ee)
			{
			}
		}
    }

    /**
     * Adds file lengths to totalsize and stops visiting siblings once the running total passes
     * ALLOWED_FILE_SIZE, so past the limit the result is only a lower bound; for example, if 60 MB
     * has been counted, the remaining entries are skipped and 60 MB is returned.
     */
    public static long getFileSize(File file, long totalsize)
    {
                int i;
                if(file.isDirectory())
                {
                        String[] entries = file.list();
                        // list() returns null for an unreadable directory, which is counted here
                        // as empty.
                        int maxlen = entries ==null ?0 :entries.length;
                        for ( i = 0; i < maxlen && totalsize <= ALLOWED_FILE_SIZE; i++)
                        {
                                totalsize = getFileSize(new File(file, entries[i]), totalsize);
                        }
                        return totalsize;
                }
                else if(file.isFile())
                {
                        totalsize += file.length();
                        return totalsize;
                }
                else
                {
                        // A path that is neither a file nor a directory, such as one that does not
                        // exist, adds nothing.
                        return totalsize;
                }
    }

    public static boolean checkForSize(String logDirectory)
    {
        File file = new File(logDirectory);
        // Returns true only when the total is strictly below 52,428,800 bytes; a missing path
        // totals 0 and passes.
        return getFileSize(file, 0L) < ALLOWED_FILE_SIZE ? true : false;
    }

    public static String getFileName()
    {
        Date now = new Date();
        // The month abbreviation, day, year, hour, minute and second are joined by underscores,
        // using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MMM_dd_yyyy_HH_mm_ss");
        return "Support_" + format.format(now);
    }

    /**
     * Copies the contents of source into destination/<source name>; for example, source ".../log"
     * with destination "/d/support/logs" gives "/d/support/logs/log". It returns false only when
     * source is missing or not a directory, and failures inside the copy are not reported.
     */
    public static boolean copyDirectory(String source, String destination)
    {
	    File src = new File(source);
            if (!src.exists() || !src.isDirectory()) {
                return false;
        }
                File dest = new File(destination);
                File destsrc = new File(dest.getPath()+File.separator+src.getName());
                File[] files = getListOfFiles(src);
                copyRecursively(files, destsrc.getPath());
        return true;
    }

    /**
     * Overwrites destFile, or writes into it under the source's name when destFile is an existing
     * directory; it returns false for a null argument or an IOException. With createParent, the
     * parent of destFile is created before that directory check.
     */
    public static boolean copyFile(File sourceFile, File destFile, boolean createParent)
    {
        PrintStream ps = null;
		BufferedOutputStream bos = null;
		FileInputStream fileIn = null;
		BufferedInputStream bis = null;
        try
		{

			if (sourceFile != null && destFile != null)
            {
                if (createParent)
                {
					File parentDir = new File(destFile.getParent());
					if (parentDir != null && !parentDir.exists())
						parentDir.mkdirs();
				}
                if (destFile.isDirectory())
                {
					destFile = new File(appendFileSeparator(destFile.getAbsolutePath()) + sourceFile.getName());
				}
		    ps = new PrintStream(new FileOutputStream(destFile));
				bos = new BufferedOutputStream(ps);
		    fileIn = new FileInputStream(sourceFile);
		    bis = new BufferedInputStream(fileIn);
		    int read;
                while ((read = bis.read()) != -1)
                {
                    bos.write(read);
                }
		    return true;

            }
            else
            {
                return false;
            }
        }
        catch (IOException ioe)
        {
                ioe.printStackTrace();
                return false;
        }
		finally
		{
			// The buffered stream is flushed before the underlying streams are closed, so its
			// remaining bytes reach the file.
			try
			{
				if( bos != null)
					bos.flush();
				if (fileIn != null)
					fileIn.close();
				if (bis != null)
					bis.close();
				if (ps != null)
					ps.close();
				if (bos != null)
					bos.close();
			}
			catch (Exception ee)
			{
			}
			}
    }

    /**
     * Mirrors the directory structure under dest: subdirectories recurse with dest/<name>, and
     * files are copied into dest keeping their names.
     */
    public static void copyRecursively(File[] files, String dest)
    {
        File f = new File(dest);
        if (!f.exists())	
		    f.mkdirs();
            for (int i = 0; i < files.length; i++)
            {
                f = files[i];
                if (f.isDirectory())
                {
                    String destStr = appendFileSeparator(dest) + f.getName();
                    File[] fil = getListOfFiles(f);
                    copyRecursively(fil, destStr);
                }
                else
                {
                    File destssfi = new File(dest);
                    copyFile(f, destssfi, true);
                }
            }
    }

    /**
     * Builds an absolute File for each name that list() returns, in the same order.
     */
    public static File[] getListOfFiles(File src)
    {
            String tmpStr = src.getAbsolutePath() + File.separator;
            String[] fileArr = src.list();
            File[] file = new File[fileArr.length];
            for( int i = 0; i < fileArr.length; i++)
            {
                file[i] = new File(tmpStr+fileArr[i]);
            }
			return file;
    }

    /**
     * For example, "/a" becomes "/a/" and "/a/" is returned unchanged, while null yields the
     * separator alone.
     */
    public static String appendFileSeparator(String path)
    {
        if (path == null)
        {
			return File.separator;
		}
        if (!path.endsWith(File.separator))
			return path + File.separator;
		return path;
	}


    
}
