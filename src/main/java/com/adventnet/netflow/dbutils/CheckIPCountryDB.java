/*
 * Compares a local file with a web resource by SHA-256 digest and, when they differ, overwrites
 * the local file with the web text, reporting the outcome through the process exit code. main
 * hands its two arguments to check. check resolves the local path under the parent of java.home
 * and digests both sources through createCheckIPCountryDB, which also buffers the web text in the
 * static field file2. check then writes that buffered text only on a mismatch.
 */
package com.adventnet.netflow.dbutils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * To check if the database file is same as that of web
 */
public class CheckIPCountryDB
{

    /**
     * Text read from the web source, line breaks included; check writes it
     * over the existing file when the digests differ.
     */
    private static String file2 = "";

    public static void main(String[] args)
    {
        // Expects the existing file name, relative to the parent of java.home, followed by the URL
        // of the web copy.
        if (args.length == 2)
        {
            System.out.println("Files coming to check are : File 1 --> " + args[0] + " File 2 --> " + args[1]);
            new CheckIPCountryDB().check(args[0], args[1]);
        }
        else
        {
            System.out.println("Usage : java CheckIPCountryDB check [filename1] [filename2]");
        }
    }

    public void check(String existingFile, String webFile)
    {
        try
        {
            // Example: with java.home /opt/app/jre and existingFile data.csv this gives
            // /opt/app/jre/../data.csv.
            String existingFileName = System.getProperty("java.home") + File.separator + ".." + File.separator + existingFile;
            byte[] oldChk = createCheckIPCountryDB(existingFileName, "old");
            byte[] newChk = createCheckIPCountryDB(webFile, "new");
            // The two digests are compared as strings built from their bytes with the platform
            // charset.
            if (!new String(oldChk).equals(new String(newChk)))
            {
                
                // Truncates the existing file and writes file2 with the platform default encoding,
                // the same encoding whose bytes were hashed for the web side.
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(existingFileName))));
                
                
                bw.write(file2);
                bw.flush();
                bw.close();
                
                System.out.println("Files are different");
                // Exit status 2 means the file was replaced and 1 means it matched; an exception
                // instead prints a trace and lets main return normally.
                System.exit(2);
            }
            else
            {
                System.out.println("Files are same");
                System.exit(1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Type "old" (any case) opens filename as a local file, and any other type opens it as a URL;
     * returns the 32-byte SHA-256 digest of the content.
     */
    public byte[] createCheckIPCountryDB(String filename, String type) throws Exception
    {
        InputStream fis;
        if (type.equalsIgnoreCase("old"))
        {
            fis = new FileInputStream(filename);
        }
        else
        {
            
            URL url = new URL(filename);
            HttpURLConnection hc = (HttpURLConnection) url.openConnection();          
            fis = hc.getInputStream();
           
        }
        byte[] buffer = new byte[1024];
        // For "new", the reader drains the stream into file2 first, and the digest loop then reads
        // the bytes of file2 as they will be written.
        if (type.equalsIgnoreCase("new"))
        {
            
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            char[] chars = new char[1024];
            int charsRead;
            while ((charsRead = br.read(chars)) != -1)
            {
                
                file2 = file2 + new String(chars, 0, charsRead);
            }            
            br.close();
            fis = new ByteArrayInputStream(file2.getBytes());
            
        }
        
        MessageDigest complete = MessageDigest.getInstance("SHA-256");
        int numRead;
        
        do
        {
            // read returns up to 1024 bytes or -1 at end of stream, and only positive counts are
            // fed to the digest.
            numRead = fis.read(buffer);
            if (numRead > 0)
            {
                complete.update(buffer, 0, numRead);
            }
        }
        while (numRead != -1);
        fis.close();
        byte digestval[] = complete.digest();
       
        return digestval;
    }
    
    
}
