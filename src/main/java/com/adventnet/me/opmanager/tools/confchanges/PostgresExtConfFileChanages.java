/*
 * Makes sure the PostgreSQL config file named by the node exists under productHome, copying it
 * from pgsql/conf when missing. On non-Windows systems it then rewrites the file line by line:
 * lines mentioning shared_buffers have "512MB" changed to "24MB", and lines mentioning wal_buffers
 * are commented out. Errors are printed, and the step always returns true.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import com.adventnet.nms.tools.confchanges.AbstractConfChanges;
import com.adventnet.nms.tools.confchanges.ConfNode;
import com.adventnet.nms.tools.confchanges.ConfUpgradeException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostgresExtConfFileChanages extends AbstractConfChanges {

    @Override
    public boolean updateChanges(ConfNode node, File productConfHome,File productHome, File backupDir) throws ConfUpgradeException {
        FileInputStream fis = null;
        BufferedReader in = null;
        try {

            String os = System.getProperty("os.name").toLowerCase();
	   String fileName = node.getName();
     	   String filePath = node.getAttribute("path");
	   // The target is productHome/<path attribute>/<node name>; the copy source uses the same
	   // file name under pgsql/conf.
	   String destFile=productHome.getCanonicalPath()+File.separator+filePath+File.separator+fileName;
	   File f1 = new File(destFile);
	   if (!f1.exists()){
  	   String sourceFile = productHome.getCanonicalPath() + File.separator + "pgsql" + File.separator + "conf" + File.separator + fileName;
	   copyFile(sourceFile,destFile);
	   }
	   // On Windows only the copy step runs, and the file contents are left unchanged.
	   if(os.startsWith("windows")) {	
		return true;
	   }else{
	  	fis = new FileInputStream(destFile);
                in = new BufferedReader(new InputStreamReader(fis));

	        Vector v=new Vector();
		if(!os.startsWith("windows")){
	  	String aLine = null;
    	        while ((aLine = in.readLine()) != null) {

                // Both patterns match anywhere in the line, commented lines included, and
                // shared_buffers wins when a line has both. Example: "shared_buffers = 512MB"
                // becomes "shared_buffers = 24MB" and "wal_buffers = 16MB" becomes "#wal_buffers =
                // 16MB". A line that is already "#wal_buffers" gains another "#" on each run.
                Matcher sharedbufStr = Pattern.compile("shared_buffers").matcher(aLine);
                Matcher walbufStr = Pattern.compile("wal_buffers").matcher(aLine);
		if(sharedbufStr.find())
                aLine = aLine.replaceAll("512MB", "24MB");
    	        else if(walbufStr.find())
		aLine = walbufStr.replaceAll("#wal_buffers");

                v.addElement(aLine);
                }
               // The collected lines replace the whole file.
               writeFile(v,destFile);
	        }
           }
        }catch (Exception e){
           e.printStackTrace();}
                finally{

               try {
                  if (fis != null) fis.close();
                  if (in != null) in.close();
		} catch (Exception e) { e.printStackTrace();}
               }

// Success is reported even if reading or writing failed.
return true;
}

    /**
     * Reverting does nothing, so the copied file and the rewritten lines stay.
     */
    @Override
    public void revertChanges(ConfNode node, File productConfHome,
        File productHome, File backupDir) throws ConfUpgradeException {
    }

    @Override
    public boolean isNodeUpdated() {
        return true;
    }

   /**
    * Truncates the file and writes each element followed by the platform line separator, flushing
    * after every line.
    */
   private void writeFile(Vector to, String sourceFile){   
       try{
        FileWriter fw=new FileWriter(sourceFile);
        Enumeration e=to.elements();
        while(e.hasMoreElements()){
            String s=(String)e.nextElement();
            fw.write(s+System.getProperty("line.separator"));
	    fw.flush();
        }
        fw.close();
      }catch(Exception e){e.printStackTrace();}

    }
 
/**
 * Line-by-line text copy that uses the platform line separator. Returns false for a null path, a
 * missing source or a source that cannot be read.
 */
public boolean copyFile(String src, String des)
  {
    File source = null;
    File dest = null;
    FileReader fr = null;
    FileWriter fw = null;
    BufferedReader bufferedreader = null;
    PrintWriter printwriter = null;
    boolean isFileCopied = false;
    if((src == null) || (des == null))
    {
      return isFileCopied;
    } else
    {
      source = new File(src);
      dest = new File(des);
      // Parent directories are created from the part before the last separator, before the source
      // is checked, so they can appear even when the copy returns false.
      if(!dest.exists())
      {
        File destDir = new File(des.substring(0, des.lastIndexOf(File.separator)));
        destDir.mkdirs();
      }
      if(!source.exists() || !source.isFile())
        return isFileCopied;
      if(source.canRead())
      {
        String line = null;
        try
        {
          fr = new FileReader(source);
          bufferedreader = new BufferedReader(fr);
          fw = new FileWriter(dest);
          printwriter = new PrintWriter(new BufferedWriter(fw));
          // Line endings are normalised to the platform separator, and a final newline is always
          // written.
          while((line = bufferedreader.readLine()) != null) 
            printwriter.println(line);
          isFileCopied = true;
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
        finally
        {
          try
          {
            if(bufferedreader != null)
              bufferedreader.close();
          }
          catch(Exception e) { }
          // Closing the PrintWriter flushes and closes the BufferedWriter and FileWriter beneath
          // it.
          if(printwriter != null)
          {
            printwriter.flush();
            printwriter.close();
          }
        }
      }
    }
    return isFileCopied;
}


}
