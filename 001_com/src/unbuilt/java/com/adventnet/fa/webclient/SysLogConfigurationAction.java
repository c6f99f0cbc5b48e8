package com.adventnet.fa.webclient;

import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** This class is called when the user adds a SysLog Configuration*/
public class SysLogConfigurationAction extends Action {
	private static final Logger LOGGER = Logger.getLogger(SysLogConfigurationAction.class.getName()); 
     public SysLogConfigurationAction(){
		 super();
		 LOGGER.log(Level.FINER, "SysLogConfigurationAction: Constructor Called "); 
	}
	/** This method is called when the user adds a SysLog Configuration. This makes an entry in the db and also starts the fetcher
	 * @param mapping the ActionMapping used to select the forward
	 * @param form The form bean that contains possible values for the syslog configuration entered by the user
	 * @param request the HttpServletRequest to the page
	 * @param response the Servlet response associated with the request
	 * @return the ActionForward after updating SysLogConfiguration
	 * @see com.adventnet.fa.server.lc.LCManager#addSyslogCollector(Long id, int port)
	 * */ 
	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		
		LOGGER.log(Level.FINER, "SysLogConfigurationAction: perform() called .. ");
		
		// A null form skips the insert and still forwards to "next".
		SysLogConfigurationForm sysForm = (SysLogConfigurationForm) form;
		if(sysForm!=null){
			HttpSession sess = request.getSession();
			
			/** get the sysLog parameters */
			String sysLogName = sysForm.getSysLogServerName();
			LOGGER.log(Level.FINER, "SysLogConfigurationAction: SysLogName {0}", sysLogName);
			String sysLogIp = sysForm.getSysLogServerIpAddress();
			LOGGER.log(Level.FINER, "SysLogConfigurationAction: SysLogIP {0}", sysLogIp);
			String port = sysForm.getSysLogPort();
			LOGGER.log(Level.FINER, "SysLogConfigurationAction: Port {0}", port);
			/** add them to the db */
			try{
				DataObject doo = DataAccess.constructDataObject();
				Row r = new Row("SyslogCollectors");
				r.set("SYSLOGSERVERNAME",sysLogName);
				// Only DataAccessException is caught below, so a non-numeric port leaves this
				// method as a NumberFormatException.
				r.set("PORT", new Long(port));
				r.set("DSERVER_ID", "1");
				doo.addRow(r);
				DataObject added = DataAccess.add(doo);
				/** spawn the log fetcher */
				Long sysID = (Long)added.getFirstValue("SyslogCollectors", "SYSLOGCOLLECTOR_ID");
				// The cast keeps the low 32 bits; ports up to 65535 pass unchanged.
				int key = (int) Long.parseLong(port); 
				LCManager lc = LCManager.getInstance();
				// The collector is registered before its fetcher starts, and both use the same
				// generated ID.
				lc.addSyslogCollector(sysID, key);
				lc.startLogFetcher(""+sysID);
				sess.setAttribute("saved", "true");
				
			}
			catch(DataAccessException dae){
				// Any DataAccessException from the insert is reported to the page as a duplicate
				// port, and "saved" is not set.
				sess.setAttribute("duplicatePort", "true");
				LOGGER.log(Level.SEVERE, "SysLogConfigurationAction: Unable to add syslog collector", dae);
			}
		}
	   // Forwards to "next" on success and failure alike; the page tells them apart by the session
	   // flags.
	   return mapping.findForward("next");
	}
}
