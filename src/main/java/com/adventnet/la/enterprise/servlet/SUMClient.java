/*
 * Lets a distributed server start the fwaSUM troubleshooting script on request. processRequest
 * checks the FWA distributed flag, server.type DS and a "name" header that StartUPUtil validates.
 * For process "UP" it first stores the request body as Patch/patch.ppm under server.home. It then
 * calls downloadPatchVerifiers with that path and runs the script only if that call succeeds. A
 * static flag records, for every request, that the patch file has been received.
 */
package com.adventnet.la.enterprise.servlet;

import com.adventnet.la.enterprise.RunCmd;
import com.adventnet.la.enterprise.startup.StartUPUtil;
import com.adventnet.me.itom.framework.enterprise.EEPatchVerificationUtil;
import com.adventnet.nms.util.NmsUtil;

import java.io.File;
import java.io.FileOutputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SUMClient extends HttpServlet{
	/**
	 * Set only after the whole body is written and flushed, and never reset here, so later "UP"
	 * requests skip receiving and use the file already on disk.
	 */
	private static boolean isPPMDownloaded = false;

	public void doGet(HttpServletRequest req, HttpServletResponse res) {
		processRequest(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) {
		processRequest(req, res);
	}

	private void processRequest(HttpServletRequest req, HttpServletResponse res) {
		if( !NmsUtil.isFWADistributed ){
			return ;
		}
		// A server of any other type only logs a warning and writes nothing to the response.
		if(!"DS".equals( System.getProperty("server.type")) ){
			System.out.println(" WARNING: Installation is not of type Distributed Server. ");
			return;
		}
		
		String name = req.getHeader( "name");
		if(name  != null ){
			// A missing "name" header, or one that validate rejects, ends the request without
			// output.
			if(StartUPUtil.getInstance().validate(name)) {
				// The script receives "false" when running as a wrapper service, else "true".
				String isConsole = "TRUE".equalsIgnoreCase( System.getProperty ( "wrapper.service" ) ) ? "false" : "true";
				String process = req.getParameter( "process" );
				try{
					if(!isPPMDownloaded && "UP".equals(process))
						receivePatchFile( req );
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// A failed receive stops the request before the verifier download or the
					// script.
					return;
				}
				System.out.println("INFO : SUMClient.processRequest() :: isPPMDownloaded :: "+isPPMDownloaded);
				System.out.println("INFO : SUMClient.processRequest() :: Going to download patch verifiers for smart upgrade.");
				if( !EEPatchVerificationUtil.getInstance().downloadPatchVerifiers(3, System.getProperty("server.home")+File.separator+"Patch"+File.separator+"patch.ppm")){
					System.out.println("SEVERE : SUMClient.processRequest() :: Unable to download patch verifiers smart upgrade. Hence returning without upgrade.");
					return;
				}
				patchProcess(isConsole, process);
			}
		}
	}
	
	
	
	private void patchProcess(String isConsole, String process) {
		String osname = System.getProperty("os.name","Windows");
		String sumbat = null;
		if( osname.startsWith("Win") ){
			sumbat = System.getProperty("server.home")+File.separator+"troubleshooting"+File.separator+"fwaSUM.bat ";
		}
		else{
			sumbat = "sh "+ System.getProperty("server.home")+File.separator+"troubleshooting"+File.separator+ "fwaSUM.sh ";
		}
		new RunCmd( new String[]{sumbat,isConsole,process} ).start();;
	}
	
	private void receivePatchFile(  HttpServletRequest req  ) throws Exception {
		File ff = new File(  System.getProperty("server.home")+File.separator+"Patch");
		if(  !ff.exists() ) {
			// If the directory cannot be made, no file is written and the flag stays false, yet
			// processRequest still goes on to the verifier download.
			if (!ff.mkdir() ){
				System.out.println("SUMClient.java: Err while creating dir structure: "+ff.getAbsolutePath() );
				return;
			}
		}
		
		FileOutputStream fos = new FileOutputStream(System.getProperty("server.home")+File.separator+"Patch"+File.separator+"patch.ppm");
		ServletInputStream inputStream=req.getInputStream();
		try {
			byte[] b = new byte[1024];
			int c;
			while ((c = inputStream.read(b)) != -1) {
				fos.write(b, 0, c);
			}
			fos.flush();
			isPPMDownloaded = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();	
			throw e;
		}
		finally
		{
			try{
			// Close failures are only printed, so a completed copy is not turned into an error.
			fos.close();
			inputStream.close();
			System.out.println("Buildcompatibility: Patch received completely");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
}
