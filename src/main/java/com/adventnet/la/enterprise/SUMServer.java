/*
 * Sends a patch file, or a revert request, to one collector's sumClient servlet on a background
 * thread. The constructor fixes the target URL from the base URL and the action. run picks the
 * action, and upgrade finds the patch under server.home, fetches the collector's API key, opens a
 * POST through HTTPUtil and then streams the file as its body. Errors are printed and never leave
 * the thread.
 */
package com.adventnet.la.enterprise;

import HTTPClient.HttpOutputStream;
import HTTPClient.NVPair;

import com.adventnet.tools.update.installer.UpdateManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SUMServer extends Thread 
{ 
    private final static Logger LOGGER = Logger.getLogger(SUMServer.class.getName());
	private String servletUrl="/servlet/sumClient";
	private String baseURL="";
	private String completeURL="";
	private String todo="";
	private long collectorID= 0;

	public SUMServer(String baseURL,long collectorID, String todo) 
	{
		this.baseURL=baseURL;
		this.collectorID=collectorID;
		this.todo=todo;
		this.completeURL=baseURL+servletUrl+"?process="+todo;
	}

	public void run()
	{
		try
		{
			UpdateManager umgr= new UpdateManager("conf",System.getProperty("server.home"));
			// Only "UP" leads to any work; any other value ends the thread once the UpdateManager
			// is built.
			if(todo.equals("UP"))
			{
				  // The patch is the file named for the current service pack version inside the
				  // Patch directory of server.home.
				  String ppm = System.getProperty("server.home")+File.separator+"Patch"+File.separator+umgr.getPatchFileName(UpdateManager.getCurrentServicePackVersion()); 
				  upgrade(ppm);
			}
		}
		catch (Exception e)
		{
			System.out.println("Err in SumServer Thread");
			e.printStackTrace();
		}
	}



	private void revert(String revertVersion)
	{
       revertVersion = revertVersion.trim();
       // A version that is blank after trimming means there is nothing to revert, so no request is
       // sent.
       if(revertVersion == null || "".equals(revertVersion))
       {
    	   System.out.println("There is no patch uninstallation in Admin, so i leave collector untouched");
    	   return;
       }
        try
        {
			// The field itself is extended, so the revertVer parameter stays in completeURL for
			// this object.
			completeURL=completeURL+"&revertVer="+revertVersion;
        	NVPair nvpair1 = new NVPair("Pragma", "no-cache");
        	NVPair[] headers = {nvpair1};
        	NVPair[] formelements=new NVPair[0];
        	HTTPUtil.getInstance().Post(new Long(collectorID), completeURL, formelements, headers);
		}
        catch (Exception e) 
        {
            System.out.println("BuildCompatibility: ERROR Unable to connect to collector using URL: "+baseURL);
            e.printStackTrace();
        }   
		
	}


	private void upgrade(String ppm)
	{
		try
		{
        File file = new File(ppm);
        if(!file.exists())
        {
        	System.out.println("BuildCompatibility: Patch file does not exist ::"+ppm);
        	return;
        }
        // The body length is declared up front as the file size, so the bytes written below must
        // total exactly that; the int cast holds for files up to Integer.MAX_VALUE bytes.
        HttpOutputStream outStream = new HttpOutputStream((int)file.length());
        FileInputStream fis = new FileInputStream(file);
        try
        {	
        	// The collector's API key is sent in the "name" header; without a key the patch is not
        	// sent.
        	String tok = (String) AdminServerUtil.getInstance().getCollectorDetails(collectorID).get("APIKEY");
        	if(tok == null)
        	{
        		LOGGER.log(Level.INFO, " Found no APIKey for this collector. So returing without sending Patch");
        		fis.close();
        		return;
        	}
        	
        	NVPair nvpair1 = new NVPair("Pragma", "no-cache");
        	NVPair nvpair2 = new NVPair("name", tok);
        	NVPair[] headers = {nvpair1,nvpair2};
			// On a socket failure, HTTPUtil marks this collector's status false before the
			// exception reaches the catch below.
			HTTPUtil.getInstance().Post(new Long(collectorID), completeURL, outStream, headers); 
        }
        catch (Exception e) 
        {
            System.out.println("BuildCompatibility: ERROR when I connect collector using URL: "+baseURL);
            e.printStackTrace();
            fis.close();
            return;
        }

        // The request is already open; stream the patch file into it
        try
        {
        	byte[] b = new byte[1024];
    		int c;
        	// Copies in 1024-byte chunks, writing only the c bytes that each read returned.
        	while ((c = fis.read(b)) != -1) {
                outStream.write(b, 0, c);
            }
            outStream.flush();
            System.out.println("BuildCompatibility: Patch file has been sent "+ppm);
        }
        catch (Exception e) 
        {
            System.out.println("BuildCompatibility: ERROR while sending patch file "+ppm);
            e.printStackTrace();
            return;
        }
        finally
        {
        	// Streams are closed even when copying fails; the "sent" message prints only on
        	// success.
        	fis.close();
        	outStream.close();
        }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
