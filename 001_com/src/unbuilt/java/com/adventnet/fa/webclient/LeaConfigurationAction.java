/*
 * Saves or deletes a firewall's LEA log-collector setup from a Struts form. In "delete" mode it
 * removes the collector and its LeaServers row. Otherwise it resolves the host and takes the port
 * of a syslog collector with status "UP", or 514 if there is none. It then stores a LeaServers
 * row, marks the session as saved and starts a collector through LCManager. The collector's
 * arguments depend on the auth flag and the "debug" request parameter. Both paths forward to
 * "next" when they end normally.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LeaConfigurationAction
        extends Action
{

    private static final Logger LOGGER = Logger.getLogger(LeaConfigurationAction.class.getName());

    private String useAuthLogin = null;

	/**
	 * Constructor
	 */
	public LeaConfigurationAction() 
	{
		super();
        LOGGER.log(Level.FINER, "LeaConfigurationAction: Constructor called ");
	}

	/**
	 * This is the action called from the Struts framework.
	 * @param mapping The ActionMapping used to select this instance.
	 * @param request The HTTP Request we are processing.
	 * @param response The HTTP Response we are processing.
	 */
	public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
        // The delete branch returns before the form is read, so a delete request depends only on
        // the "leaid" and "fwName" parameters.
        String mode = request.getParameter("mode");
        if ("delete".equals(mode)) {
            removeFirewall(request);
            return mapping.findForward("next");
        }

		// This is a local variable, so it starts as "false" on every call before the form value
		// decides it.
		String useAuthLogin = "false";
		LeaConfigurationForm leaForm = (LeaConfigurationForm)form;
        if (leaForm == null)
            System.err.println(" LeaConfigurationForm: LeaForm is Null ");
		String hostName = leaForm.getLeaHostName();
        // If resolution fails, the exception is printed and hostIp keeps the entered name, so
        // FIREWALL_IP may hold an unresolved name.
        String hostIp = hostName;
        try {
             hostIp = InetAddress.getByName(hostName).getHostAddress();
        } catch (Exception ee) { ee.printStackTrace();}
		String leaPort = leaForm.getLeaPort();
		// This parse runs outside the try block, so a non-numeric port throws before any row is
		// stored or any collector is started.
		int leaPortNum = Integer.parseInt(leaPort);
        String temp = leaForm.getUseAuthenticatedLogin();
        LOGGER.log(Level.FINER, " **** LEA CONFIG: USE AUTH IS   {0}", new Object[]{temp});
		// Only null is tested here. A missing form value gives "true", while any submitted value,
		// even "true", leaves "false".
		if (temp == null)
			useAuthLogin = "true";
		String userName = leaForm.getUserName();
		String password = leaForm.getPassword();
        String sysServerName = leaForm.getSysLogServer();
        LOGGER.log(Level.FINER, "LeaConfigurationAction: Host Name is {0}", new Object[]{hostName});
        LOGGER.log(Level.FINER, "LeaConfigurationAction: Port is {0}", new Object[]{leaPort});
        LOGGER.log(Level.FINER, "LeaConfigurationAction: USE AUTH LOGING IS --->  {0}", new Object[]{useAuthLogin});
        LOGGER.log(Level.FINER, "LeaConfigurationAction: UserName is {0}", new Object[]{userName});
        LOGGER.log(Level.FINER, "LeaConfigurationAction: Password is {0}", new Object[]{"******"});
        LOGGER.log(Level.FINER, "LeaConfigurationAction: SysLogServer is {0}", new Object[]{sysServerName});
        try {
            SelectQuery query = new SelectQueryImpl(new Table("SyslogCollectors"));
            query.addSelectColumn(new Column("SyslogCollectors", "*"));
            Criteria crt = new Criteria(new Column("SyslogCollectors", "STATUS"), "UP", 0);
            query.setCriteria(crt);
            // When several collectors have status "UP", getFirstValue takes the PORT of the first
            // row returned. If the table is absent from the result, the port stays "514".
            DataObject result = DataAccess.get(query);

            String localPort = "514";
            if (result.containsTable("SyslogCollectors")) {
                localPort = result.getFirstValue("SyslogCollectors", "PORT").toString();
            }

            // The row is persisted before the collector is started, so a later failure in
            // addLeaLogCollector leaves the row in place.
            DataObject doo = DataAccess.constructDataObject();

            // The Boolean is true only for the text "true" ignoring case, so authB follows
            // useAuthLogin exactly.
            Boolean authB = new Boolean(useAuthLogin);
            Row r = new Row("LeaServers");
            r.set("FIREWALL_NAME", hostName);
            r.set("FIREWALL_IP", hostIp);
            r.set("LEA_PORT", leaPort);
            r.set("AUTH_LOGIN", authB);
            r.set("USERNAME", userName);
            r.set("PASSWORD", password);
            r.set("RECEIVER_IP", "127.0.0.1");
            r.set("RECEIVER_PORT",localPort);
            r.set("DSERVER_ID", "1");
            doo.addRow(r);
            DataAccess.add(doo);

            HttpSession session = request.getSession(); 
            // The "saved" flag is set once the row is stored, whether or not the collector then
            // starts.
            session.setAttribute("saved","true");

            LCManager lc = LCManager.getInstance();
            List args = new ArrayList();
            args.add("--online");
            if (authB) {
                // per-host config first, falling back to the shared client config
                String confDir = System.getProperty("jboss.server.base.dir")+File.separator+"default"+File.separator+"leaconf";
                String conf = confDir+File.separator+hostName+".conf";
                File file = new File(conf);
                // The per-host file is used only if its canonical path lies under leaconf and it
                // exists. For example, "fw1" uses leaconf/fw1.conf when that file is present,
                // while a name such as "../x" resolves outside leaconf and falls back to
                // leaclient.conf.
                if (!isInsideFolder(new File(confDir), file) || !file.exists()) {
                    conf = System.getProperty("jboss.server.base.dir")+File.separator+"default"+File.separator+"leaconf"+File.separator+"leaclient.conf";
                    file = new File(conf);
                }
                args.add("--auth");
                args.add("--config");
                args.add(file.getAbsolutePath());
            }
            if ("true".equals(request.getParameter("debug")))
                args.add("--debug");
            LOGGER.log(Level.INFO, " LeaClient Arguments ::"+args);

            LOGGER.log(Level.INFO, " adding lea server :: {0}  :: {1}  :: {2}  :: {3} {4} {5}", new Object[]{hostName,hostIp,leaPort,"127.0.0.1",localPort,authB});
            // The list is copied in insertion order. With auth and debug both set, this gives
            // ["--online", "--auth", "--config", path, "--debug"].
            String[] array = new String[args.size()];
            for (int i=0; i< array.length ; i++)
                array[i] = (String) args.get(i);
            // The LEA port was parsed before the row was stored; a non-numeric local port throws
            // NumberFormatException, which the DataAccessException handler does not catch.
            lc.addLeaLogCollector(hostIp,leaPortNum, "127.0.0.1",
                                            Integer.parseInt(localPort), array);
        } catch (DataAccessException dae) { dae.printStackTrace(); }
		return mapping.findForward("next");
	}

    /**
     * Both paths are made canonical so that ".." segments and links are resolved before the prefix
     * test. A separator is appended to the base so that base "/a/leaconf" does not match
     * "/a/leaconf2/x". An IOException returns false, which makes perform use the shared config.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException ioe) {
            return false;
        }
    }

    /**
     * The collector is removed by firewall name and the row by LEA_ID; any exception is printed
     * and rethrown, so the action does not forward to "next".
     */
    private void removeFirewall(HttpServletRequest request) {
        try {
            String leaid = request.getParameter("leaid");
            String fwName = request.getParameter("fwName");
            LCManager lc = LCManager.getInstance();
            // The collector is removed before the row is deleted, so if the removal throws, the
            // LeaServers row stays.
            lc.removeLealogCollector(fwName);
            Criteria crt = new Criteria(new Column("LeaServers", "LEA_ID"), leaid, 0);
            DataAccess.delete("LeaServers",crt);
        } catch (Exception ee) { ee.printStackTrace(); throw new RuntimeException(ee); }
    }
}
