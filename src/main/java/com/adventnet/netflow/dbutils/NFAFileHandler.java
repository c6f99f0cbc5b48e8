/*
 * A java.util.logging FileHandler whose only addition is a static initializer. It creates the logs
 * directory under server.home and five subfolders before the first handler is built, and each
 * constructor passes its arguments straight to FileHandler.
 */
package com.adventnet.netflow.dbutils;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;

public class NFAFileHandler extends FileHandler {

    static {
        String serverHome = System.getProperty("server.home");
        // Uses the logs directory under server.home.
        String logDir = serverHome + File.separator + "logs";

        File file=new File(logDir);
        // mkdir does nothing if the parent is missing, but the mkdirs calls below create logs
        // along with each subfolder; with server.home unset, the path starts with the text null.
        file.mkdir();
        
        //Create log sub-folders
        String[] logSubFolders = {"ncm","netflow","opm","oputils", "fwa"};
        for(String folderName : logSubFolders)
        {
            File temp = new File(logDir + File.separator + folderName);
            temp.mkdirs();
        }        
    }
    
    public NFAFileHandler() throws IOException, SecurityException {
    }

    public NFAFileHandler(String pattern) throws IOException, SecurityException {
        super(pattern);
    }

    public NFAFileHandler(String pattern, boolean append) throws IOException, SecurityException {
        super(pattern, append);
    }

    public NFAFileHandler(String pattern, int limit, int count) throws IOException, SecurityException {
        super(pattern, limit, count);
    }

    public NFAFileHandler(String pattern, int limit, int count, boolean append) throws IOException, SecurityException {
        super(pattern, limit, count, append);
    }
}
