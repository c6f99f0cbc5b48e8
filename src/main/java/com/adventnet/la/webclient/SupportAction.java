/*
 * Struts action that either starts building a support archive or points to one already built. With
 * action "file" it works under a lock on the class: it refuses while a build is in progress and
 * checks the logs folder under server.dir with SupportZipUtil. It then sets alreadyStarted and
 * hands the build to a background thread, which clears the flag when done. Any other action looks
 * in the web application's support folder for a file whose name ends in "gz" and passes on its
 * relative URL. Both paths forward to "supportAction".
 */
package com.adventnet.la.webclient;

import com.adventnet.la.SupportZipUtil;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupportAction extends Action{
    static final Logger LOGGER = Logger.getLogger(SupportAction.class.getName());
    /**
     * A request thread sets this under the class lock, but the worker thread clears it without the
     * lock; volatile makes that clearing visible to later requests.
     */
    static volatile boolean alreadyStarted = false;

    public SupportAction() {
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String action = request.getParameter("action");
		if("file".equals(action)) {
		  synchronized(SupportAction.class) {
			if(alreadyStarted) {
				request.setAttribute("result","failure");
				request.setAttribute("exception","Already another support file creation is going on. Click Support tab after few seconds to download the support file");
				return mapping.findForward("supportAction");
			}	
			String home = System.getProperty("server.dir");
			String logHome = home + File.separator + "logs" + File.separator;
			if(SupportZipUtil.checkForSize(logHome)){
				String fileName = SupportZipUtil.getFileName();
				try
				{					
					String realPath = getRealPath(request);
					alreadyStarted = true;
					createZipFile(fileName, home, realPath);
					// Success here means only that the worker thread was started; the archive may
					// still be in progress or may fail later.
					request.setAttribute("result","success");
					request.setAttribute("exception","Support File creation started. This process will take few seconds. Click Support tab, after few seconds to download the support file");
				}
				catch(Exception e){
                                        e.printStackTrace();
					request.setAttribute("result","failure");
					request.setAttribute("exception","Unable to create support file. Manually ZIP the required files and send it to support");
				}
			}else{
				request.setAttribute("result","failure");
				request.setAttribute("exception","Log File Size Exceeds allowed Limit " + SupportZipUtil.strAllowedFileSize + ". Manually ZIP required files and send it to support");
			}
		  }
		}else{
			String existingSupportFile = getExistingSupportFile(request);
			if(existingSupportFile != null){
				request.setAttribute("result", "existingFile");
				request.setAttribute("fileurl", existingSupportFile);
			}			
		}
        return mapping.findForward("supportAction");
    }
	
	private String getExistingSupportFile(HttpServletRequest request)
	{
		String realPath = getRealPath(request);
		realPath = realPath + File.separator +"support";
		File dir = new File(realPath);
		if(!dir.exists())
			return null;
			
		String re[] = dir.list();
		if(re == null || re.length == 0)
			return null;
		
		boolean noGzFile = true;
		String file = null;	
		// Stops at the first name ending in "gz". File.list gives no guaranteed order, so when
		// there are several archives any one of them may be chosen.
		for(int i=0; i < re.length && noGzFile; i++){
			if(re[i].endsWith("gz")){
				noGzFile = false;
				file = re[i];
			}
		}
		if( file == null)
			return null;
		return "./support/"+file;
	}
	
	/**
	 * Strips the servlet path off its real location to get the web application's root: servlet
	 * path "/Support.do" at "/srv/web/Support.do" yields "/srv/web". Backslashes become slashes
	 * first, so the search for the slash-separated servlet path also works on Windows-style paths.
	 */
	private String getRealPath(HttpServletRequest request)
	{
		String virtualPath = request.getServletPath();
		ServletContext context  = request.getSession().getServletContext();
		String realPath = context.getRealPath(virtualPath);
		realPath = realPath.replace('\\','/');
		realPath = realPath.substring(0,realPath.indexOf(virtualPath));
		return realPath;
	}
	private void createZipFile(final String fileName,final String home ,final String realPath)
	{
		Thread temp = new Thread("SupportFileCreator")
		{
			Object obj = new Integer(0);
			public void run()
			{
				try{
					LOGGER.log(Level.INFO," Hei !!! Good Starting Support File Creator ============>>>>{0}",Thread.currentThread().getName());										
					SupportZipUtil.createSupportZip(fileName,home,realPath,null);
				}catch(Exception ee){
					ee.printStackTrace();
				}
				// Runs after both a successful build and a caught exception, so a failed build
				// does not block later requests.
				alreadyStarted = false;
			}
		};
		temp.start();
	}
}
