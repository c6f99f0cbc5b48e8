/*
 * Builds one zip archive from the directory trees named on the command line while a console
 * spinner shows progress. The constructor does all the work. It starts the spinner thread, walks
 * each directory through zipDir, closes the stream, and then sets the shared volatile flag that
 * tells the spinner to print its success text and stop. Any error prints a stack trace and ends
 * the process with status 1. main checks the arguments, calls ServerUtil before and after the
 * zipping with paths under the EXEC_DIR system property, and writes support_info.zip in the
 * working directory.
 */
package com.adventnet.la.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SupportInfoUtil {

    /**
     * The constructor's thread writes this flag and the spinner thread reads it; volatile makes
     * the write visible to the spinner without any other locking.
     */
    volatile boolean finished = false;

    /**
     * Directories go into one stream in array order, so overlapping inputs clash. For example,
     * listing "a" and "a/b" reaches "a/b/f" twice, and ZipOutputStream rejects the duplicate entry
     * name with an exception that ends the process.
     */
    public SupportInfoUtil(String[] dirNames, String zipName) {
        startAnimate();
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipName));
            int dirCount = dirNames.length;

            for(int i = 0; i < dirCount; i++) {
                zipDir(dirNames[i], zos);
            }
        }
        catch(Exception e) {
        	e.printStackTrace();
        	// System.exit does not return, so on this path the finally block and the flag never
        	// run and the spinner never prints its success lines.
        	System.exit(1);
        }
        finally {
            if(zos != null) {
                try {
                    zos.close();
                }
                catch(IOException ioe) {
                    System.out.println(" Error closing zip output stream " +" "+ioe.getMessage());
                    ioe.printStackTrace();
                    System.exit(1);
                }
            }
            // This flag is what lets the spinner thread print its success message and stop,
            // so it must be set only after the stream is closed.
            finished = true;
        }
    }

    /**
     * Recurses depth first. Each regular file becomes one entry named by its path built from
     * dir2zip: dir2zip "logs" holding sub/a.txt gives the entry "logs/sub/a.txt" with the platform
     * separator. Directories get no entries of their own, so an empty directory leaves nothing in
     * the archive.
     */
    public void zipDir(String dir2zip, ZipOutputStream zos) {
        try {
            File zipDir = new File(dir2zip);
            if(zipDir.isDirectory()) {
                String[] dirList = zipDir.list();
                byte[] readBuffer = new byte[2156];
                int bytesIn = 0;

                for(int i=0; i<dirList.length; i++) {
                    File f = new File(zipDir, dirList[i]);
                    if(f.isDirectory()) {
                        String filePath = f.getPath();
                        zipDir(filePath, zos);
                       
                    }
                    else {
                        String dirStr = f.getName();  
                        FileInputStream fis = null;
                        try {
                            fis = new FileInputStream(f);
                            ZipEntry anEntry = new ZipEntry(f.getPath());
                            zos.putNextEntry(anEntry);
                            while((bytesIn = fis.read(readBuffer)) != -1) {
                                zos.write(readBuffer, 0, bytesIn);
                            }
                        }
                        catch(IOException ios) {

                            System.out.println(" Error zipping" +ios.getMessage());
                            ios.printStackTrace();
                            System.exit(1);
                        }
                        finally {
                            if(fis != null) {
                                fis.close();
                            }
                        }
                    }
                }
            }
            else {
            	// A path that is not a directory, whether a plain file or a missing path, is
            	// reported and skipped, and the run goes on.
            	System.out.println("\n");
            	System.out.println("\""+dir2zip+"\""+ " directory not exists!");
               }
            }
            catch(Exception e) {
          	e.printStackTrace();
          	System.exit(1);
          	}
    }

    private void startAnimate(){
     	System.out.print("\n\nPlease wait. Support Information File Creation is in Progress.....................  ");
        PrintAnimate pran = new PrintAnimate();
        Thread t = new Thread(pran);
        t.start();
    }

    class PrintAnimate extends Thread {
        public void run() {
             int i =0;

             char c[] = new char[4];
             c[0] = '|';
             c[1] = '/';
             c[2] = '-';
             c[3] = '\\';

             while(true) {
                 // The backspace erases the previous glyph, so the four characters overwrite each
                 // other in place, one every 75 ms.
                 System.out.print("\b" + c[i]);
                 if(++i > 3) { i = 0; }
                 try {
                    if(!finished)
                      Thread.currentThread().sleep(75);
                    else {
                        System.out.print("\b O.K.");
                        System.out.println("\n\nSupport Information File [support_info.zip] successfully created");
                        break;
                    }
                 }
                 catch(InterruptedException e) {
                  e.printStackTrace();
                  System.exit(1);
                  }
                 catch(Exception ee) {
                  ee.printStackTrace();
                  System.exit(1);
                  }
             }
        }

    }

    public static void main (String args[])
    {
        int noOfDirs = args.length;
        
        // If EXEC_DIR is not set, getProperty returns null and the path begins with the text
        // "null".
        String path= System.getProperty("EXEC_DIR") + File.separator + "support";
        
		if(noOfDirs < 1) {
			System.out.println(" Directory to be compressed not provided");
			System.exit(1);
		}
        else {
            // This runs before any zipping, and its counterpart on the archive subfolder of the
            // same path runs only after the constructor returns.
            ServerUtil.copyArchivedFiles(path);
            String dirToZip[] = new String[noOfDirs];
            for(int i = 0; i < noOfDirs; i++) {
            dirToZip[i] = args[i].trim();
            System.out.println("\nThe directory to be zipped is  = " + dirToZip[i]);
            }

            SupportInfoUtil zf = new SupportInfoUtil(dirToZip,"support_info.zip");

        }
        ServerUtil.emptyFile(new File(path+File.separator+ "archive"));
    }
}
