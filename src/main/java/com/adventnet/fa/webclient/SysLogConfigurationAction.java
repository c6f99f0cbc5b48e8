/*
 * Handles a form submission that adds a syslog collector. It stores a SyslogCollectors row with
 * the server name, port and a DSERVER_ID, then reads back the generated collector id. It registers
 * that id and port with LCManager, starts the collector's log fetcher and reloads the cached
 * syslog details. The result is reported through session flags: "saved" on success and
 * "duplicatePort" when a DataAccessException is caught. The request forwards to "next" either way.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.FACacheManager;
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

public class SysLogConfigurationAction extends Action
{

    private static final Logger LOGGER = Logger.getLogger(SysLogConfigurationAction.class.getName());

    public SysLogConfigurationAction()
    {
        LOGGER.log(Level.FINER, "SysLogConfigurationAction: Constructor Called ");
    }

    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
        LOGGER.log(Level.FINER, "SysLogConfigurationAction: perform() called .. ");        
        String sysLogName = null;
        String sysLogIp = null;
        String port = null;
        // Any other form type makes this cast throw ClassCastException; a null form skips all work
        // but still forwards.
        SysLogConfigurationForm sysForm = (SysLogConfigurationForm)form;
        if(sysForm != null)
        {
            HttpSession session = request.getSession();            
            sysLogName = sysForm.getSysLogServerName();
            LOGGER.log(Level.FINER, "SysLogConfigurationAction: SysLogName {0}", sysLogName);
            sysLogIp = sysForm.getSysLogServerIpAddress();
            LOGGER.log(Level.FINER, "SysLogConfigurationAction: SysLogIP {0}", sysLogIp);
            port = sysForm.getSysLogPort();
            LOGGER.log(Level.FINER, "SysLogConfigurationAction: Port {0}", port);            
            try
            {
                DataObject doo = DataAccess.constructDataObject();
                Row r = new Row("SyslogCollectors");
                r.set("SYSLOGSERVERNAME", sysLogName);                
                // For a null or non-numeric port, new Long throws NumberFormatException. That is
                // not a DataAccessException, so it escapes the catch and neither session flag is
                // set.
                r.set("PORT", new Long(port));
                Long dServerID = FwUtil.getDServerID();
                // When FwUtil finds no server id, 1 is used, so the row always carries a
                // DSERVER_ID.
                if(dServerID == null)
                    dServerID = new Long(1L);
                r.set("DSERVER_ID", dServerID);
                doo.addRow(r);
                DataObject added = DataAccess.add(doo);
                // The collector id is generated on insert, so it is read from the DataObject that
                // add returns, not from the row built above.
                Long sysID = (Long)added.getFirstValue("SyslogCollectors", "SYSLOGCOLLECTOR_ID");
                // The port is parsed again and narrowed to int; a value above Integer.MAX_VALUE
                // wraps, so 4294967297 becomes 1.
                int key = (int)Long.parseLong(port);
                LCManager lc = LCManager.getInstance();                
                lc.addSyslogCollector(sysID, key);                
                // The fetcher starts only after addSyslogCollector has registered the id, and the
                // cache reload comes last so it sees the new row.
                lc.startLogFetcher(sysID + "");
                FACacheManager.getInstance().reloadSyslogDetails();
                session.setAttribute("saved", "true");                
            } catch(DataAccessException dae) {
                // Every DataAccessException caught here is flagged as a duplicate port, whatever
                // its cause. If the add itself fails, the LCManager and cache steps after it do
                // not run.
                session.setAttribute("duplicatePort", "true"); 
                LOGGER.log(Level.SEVERE, "SysLogConfigurationAction: Unable to add syslog collector", dae);
            }
        }
        // The same forward is used on success, failure and a null form; only the session flags
        // tell them apart.
        return mapping.findForward("next");
    }
        
}
