/*
 * Registers, re-registers or removes a firewall log source read over LEA, keeping three things in
 * step: a LeaServers database row, per-host files under server.dir/server/leaconf, and a running
 * collector in LCManager. perform resolves the host to an IP. In delete or edit mode it first
 * stops the old collector and deletes its row through removeFirewall. When the authentication
 * values change, it deletes the old key files, runs the certificate pull tool and then writes the
 * host's .conf, in that order, so the new .conf names the .p12 the tool just produced. It then
 * stores the row and starts a collector whose arguments point at a config file.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.lc.LCManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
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

public class LeaConfigurationAction extends Action {
    private static final Logger LOGGER = Logger.getLogger(LeaConfigurationAction.class.getName());

    public LeaConfigurationAction() {
        LOGGER.log(Level.FINER, "LeaConfigurationAction: Constructor called ");
    }

    /**
     * Reads the mode parameter: delete returns right after cleanup, edit removes the old entry
     * before re-adding, and any other value only adds. Every path that completes returns the next
     * forward.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String mode = request.getParameter("mode");
        HttpSession session = request.getSession();
        LeaConfigurationForm leaForm = (LeaConfigurationForm) form;
        if (leaForm == null) {
            System.err.println(" LeaConfigurationForm: LeaForm is Null ");
        }
        String hostName = leaForm.getLeaHostName();
        // If DNS lookup fails, hostIp keeps the raw host name, so the stored row and the collector
        // receive that name instead of an address.
        String hostIp = hostName;
        try {
            hostIp = InetAddress.getByName(hostName).getHostAddress();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        // Host files are deleted under both the fwName and the fwip parameter, and each only when
        // that parameter is present.
        if ("delete".equals(mode)) {
            removeFirewall(request);
            String fwName = request.getParameter("fwName");
            String fwip = request.getParameter("fwip");
            if (fwName != null) {
                deleteOpsecLEAClientFiles(fwName);
            }
            if (fwip != null) {
                deleteOpsecLEAClientFiles(fwip);
            }
            return mapping.findForward("next");
        }
        String leaPort = leaForm.getLeaPort();
        // The port is parsed before anything changes, so in edit mode a non-numeric port throws
        // before the existing firewall is removed.
        int leaPortNum = Integer.parseInt(leaPort);
        if ("edit".equals(mode)) {
            removeFirewall(request);
        }
        // The order here matters. Old files go first, then the tool runs and its bin/opsec.p12 is
        // moved to leaconf/<host>.p12, then the .conf is written pointing at that .p12.
        // commandResult carries the tool's error-stream text to the page.
        if ("true".equals(request.getParameter("authValueChanged"))) {
            deleteOpsecLEAClientFiles(hostName);
            String commandResult = generateOpsecCertificate(leaForm);
            session.setAttribute("commandResult", commandResult);
            generateLeaClientConf(leaForm);
        }
        String useAuthLogin = leaForm.getAuthType();
        if (useAuthLogin == null) {
            // A missing auth type means authenticated login.
            useAuthLogin = "true";
        }
        String userName = leaForm.getUserName();
        String password = leaForm.getPassword();
        String sysServerName = leaForm.getSysLogServer();
        LOGGER.log(Level.INFO, "LeaConfigurationAction: Host Name is {0}", hostName);
        LOGGER.log(Level.INFO, "LeaConfigurationAction: Port is {0}", leaPort);
        LOGGER.log(Level.INFO, "LeaConfigurationAction: USE AUTH LOGING IS --->  {0}", useAuthLogin);
        LOGGER.log(Level.INFO, "LeaConfigurationAction: UserName is {0}", userName);
        LOGGER.log(Level.INFO, "LeaConfigurationAction: Password is {0}", password == null ? null : "****");
        LOGGER.log(Level.INFO, "LeaConfigurationAction: SysLogServer is {0}", sysServerName);
        try {
            
            // The receiver port comes from the first SyslogCollectors row whose STATUS is UP. With
            // no such row, it stays 514.
            SelectQuery query = new SelectQueryImpl(new Table("SyslogCollectors"));
            query.addSelectColumn(new Column("SyslogCollectors", "*"));
            Criteria crt = new Criteria(new Column("SyslogCollectors", "STATUS"), "UP", QueryConstants.EQUAL);
            query.setCriteria(crt);
            DataObject result = DataAccess.get(query);
            String localPort = "514";
            if (result.containsTable("SyslogCollectors")) {
                localPort = result.getFirstValue("SyslogCollectors", "PORT").toString();
            }

            DataObject doo = com.adventnet.persistence.DataAccess.constructDataObject();
            // The Boolean string constructor gives true only for "true", ignoring case; any other
            // text, such as "yes", gives false.
            Boolean authB = new Boolean(useAuthLogin);
            Row r = new Row("LeaServers");
            r.set("FIREWALL_NAME", hostName);
            r.set("FIREWALL_IP", hostIp);
            r.set("LEA_PORT", leaPort);
            r.set("AUTH_LOGIN", authB);
            r.set("USERNAME", userName);
            r.set("PASSWORD", password);
            r.set("RECEIVER_IP", "127.0.0.1");
            r.set("RECEIVER_PORT", localPort);
            // A null id from FwUtil.getDServerID falls back to 1.
            Long dServerID = FwUtil.getDServerID();
            if (dServerID == null) {
                dServerID = new Long(1);
            }
            r.set("DSERVER_ID", dServerID);
            doo.addRow(r);
            // The row is stored and the saved flag set before the collector starts, so both remain
            // even if starting the collector throws.
            com.adventnet.persistence.DataAccess.add(doo);
            session.setAttribute("saved", "true");
            LCManager lc = LCManager.getInstance();
            List args = new ArrayList();
            args.add("--online");
            args.add("--ifleafw");
            // With authentication on, the host-specific leaconf/<host>.conf is used when it exists
            // inside leaconf; otherwise the shared leaclient.conf is passed. For host fw1 that
            // means leaconf/fw1.conf if present.
            if (authB) {
                String conf = System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf" + File.separator + hostName + ".conf";
                File file = new File(conf);
                if (!file.exists() || !isInLeaConf(file)) {
                    conf = System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf" + File.separator + "leaclient.conf";
                    file = new File(conf);
                }
                args.add("--auth");
                args.add("--config");
                args.add(file.getAbsolutePath());
            }
            if ("true".equals(request.getParameter("debug"))) {
                args.add("--debug");
            }
            LOGGER.log(Level.INFO, " LeaClient Arguments ::" + args);
            LOGGER.log(Level.INFO, " adding lea server :: {0}  :: {1}  :: {2}  :: {3} {4} {5}", new Object[] {hostName, hostIp, leaPort, "127.0.0.1", localPort, authB});
            // LCManager takes the arguments as a String array, so the raw List is copied element
            // by element.
            String[] array = new String[args.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = (String) args.get(i);
            }
            // The LEA port was parsed before the row was stored; a non-numeric local port throws
            // NumberFormatException, which the DataAccessException handler does not catch.
            lc.addLeaLogCollector(hostIp, leaPortNum, "127.0.0.1", Integer.parseInt(localPort), array);
        } catch (DataAccessException dae) {
            dae.printStackTrace();
        }

        return mapping.findForward("next");
    }

    /**
     * Stops the collector for fwip and deletes the LeaServers row for leaid; failures are printed
     * and rethrown, so the action does not carry on as if the firewall was removed.
     */
    private void removeFirewall(HttpServletRequest request) {
        try {
            String leaid = request.getParameter("leaid");
            String fwip = request.getParameter("fwip");
            LCManager lc = LCManager.getInstance();
            // The collector is looked up by the fwip parameter while the row is deleted by the
            // leaid parameter, so both must be sent for the two to match.
            lc.removeLealogCollector(fwip);
            Criteria crt = new Criteria(new Column("LeaServers", "LEA_ID"), leaid, QueryConstants.EQUAL);
            com.adventnet.persistence.DataAccess.delete("LeaServers", crt);
        } catch (Exception ee) {
            ee.printStackTrace();
            throw new RuntimeException(ee);
        }
    }

    /**
     * Deletes <name>.p12 and <name>.conf when they exist inside leaconf, plus the bin/opsec.p12
     * that the certificate tool leaves behind, which does not depend on the name. Errors are only
     * printed.
     */
    private void deleteOpsecLEAClientFiles(String leaServerName) {
        String opsecLocation = System.getProperty("server.dir") + File.separator + "bin" + File.separator;
        String leaLocation = System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf" + File.separator + leaServerName;
        try {
            File opsecServerFile = new File(leaLocation + ".p12");
            if (opsecServerFile.exists() && isInLeaConf(opsecServerFile)) {
                opsecServerFile.delete();
            }
            File leaFile = new File(leaLocation + ".conf");
            if (leaFile.exists() && isInLeaConf(leaFile)) {
                leaFile.delete();
            }
            File opsecFile = new File(opsecLocation + "opsec.p12");
            if (opsecFile.exists()) {
                opsecFile.delete();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Runs opsec_pull_cert from leaconf, using the .exe name when os.name starts with Win (or is
     * unset), and returns the text collected from its error stream, with an error note appended on
     * failure.
     */
    private String generateOpsecCertificate(LeaConfigurationForm leaForm) {
        String hostName = leaForm.getLeaHostName();
        String opsecName = leaForm.getOpsecName();
        String opsecKey = leaForm.getOpsecKey();
        String leaLocation = System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf" + File.separator;
        String opsecLocation = System.getProperty("server.dir") + File.separator + "bin" + File.separator + "opsec.p12";
        String osname = System.getProperty("os.name", "Windows");
        String executeFile = leaLocation;
        if (osname.startsWith("Win")) {
            executeFile = executeFile + "opsec_pull_cert.exe";
        } else {
            executeFile = executeFile + "opsec_pull_cert";
        }

        // String.valueOf turns a null form value into the text null instead of throwing.
        String[] certCommand = {executeFile, "-h", String.valueOf(hostName), "-n", String.valueOf(opsecName), "-p", String.valueOf(opsecKey)};
        // The key is masked in the log.
        LOGGER.log(Level.INFO, "LeaConfiguration::::::Certificate Creation Query::::" + executeFile + " -h " + hostName + " -n " + opsecName + " -p ****");
        StringBuffer certOutput = new StringBuffer();
        Runtime run = Runtime.getRuntime();
        BufferedReader inBuf = null;
        try {
            Process runProcess = run.exec(certCommand);
            // Only the error stream is read; that text becomes the returned command result.
            inBuf = new BufferedReader(new InputStreamReader(runProcess.getErrorStream()));
            String line;
            while ((line = inBuf.readLine()) != null) {
                certOutput.append(line);
                certOutput.append(System.getProperty("line.separator"));
            }
            // Waits for the tool to exit after its error stream reaches end of file, before
            // looking for the file it produces.
            runProcess.waitFor();
            File srcFile = new File(opsecLocation);
            // The tool's bin/opsec.p12 is moved to leaconf/<host>.p12 only when that destination
            // resolves inside leaconf; otherwise it stays where it is.
            if (srcFile.exists()) {
                String serverFile = leaLocation + File.separator + hostName + ".p12";
                File dstFile = new File(serverFile);
                if (isInLeaConf(dstFile)) {
                    srcFile.renameTo(dstFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorMessage = e.getMessage();
            certOutput.append("Problem while creating opsec certificate:::<br>");
            certOutput.append(errorMessage);
            System.out.println(errorMessage);
        } finally {
            try {
                inBuf.close();
            } catch (Exception ee) {
            }
        }
        return certOutput.toString();
    }

    /**
     * Writes leaconf/<host>.conf as six lines, each made of a params prefix plus the matching
     * value. The values are host, port, auth type, the quoted .p12 path, the quoted OPSEC SIC name
     * and the quoted LEA SIC name. getEditAuthDetails reads the lines back by position, so params,
     * paramKeys and inputList must stay in the same order.
     */
    private void generateLeaClientConf(LeaConfigurationForm leaForm) {
        String leaServerName = leaForm.getLeaHostName();
        String leaPort = leaForm.getLeaPort();
        String leaAuthType = leaForm.getLeaAuthType();
        String leaSIC = leaForm.getLeaSIC();
        String opsecSIC = leaForm.getOpsecSIC();
        String leaLocation = System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf" + File.separator + leaServerName;
        List inputList = new ArrayList();
        inputList.add(leaServerName);
        inputList.add(leaPort);
        inputList.add(leaAuthType);
        inputList.add("\"" + leaLocation + ".p12\"");
        inputList.add("\"" + opsecSIC + "\"");
        inputList.add("\"" + leaSIC + "\"");
        Writer output = null;
        try {
            File newLeaFile = new File(leaLocation + ".conf");
            // A host name that resolves outside leaconf, such as ../x, is rejected before the file
            // is opened. FileWriter overwrites an existing file.
            if (!isInLeaConf(newLeaFile)) {
                throw new IOException("Invalid LEA server name: " + leaServerName);
            }
            output = new BufferedWriter(new FileWriter(newLeaFile));
            // params has six entries, the same count as inputList. For example, line two becomes
            // "lea_server auth_port " followed by the port.
            for (int i = 0; i < params.length; i++) {
                String inputLine = params[i] + inputList.get(i) + System.getProperty("line.separator");
                output.write(inputLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                output.close();
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Returns true only when the canonical path lies strictly below leaconf. The trailing
     * separator stops a sibling such as leaconf2 from matching, and leaconf itself fails.
     * Canonicalization resolves .. segments, and an IOException gives false.
     */
    private static boolean isInLeaConf(File file) {
        File base = new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf");
        try {
            return file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * These are the .conf line prefixes in file order. Each ends in a space, which
     * getEditAuthDetails strips by length together with the prefix.
     */
    private String[] params = {"lea_server ip ", "lea_server auth_port ", "lea_server auth_type ", "opsec_sslca_file ", "opsec_sic_name ", "lea_server opsec_entity_sic_name "};
    /**
     * These are the result-map keys, aligned by index with params.
     */
    private String[] paramKeys = {"leaServer", "leaPort", "leaAuthType", "opsecFile", "opsecSIC", "leaSIC"};

    /**
     * Parses the host's .conf into a map keyed by paramKeys, where line n's value is its trimmed
     * text after the length of params[n]. For example, "lea_server auth_port 18184" yields
     * leaPort=18184. Returns null when the file is missing or outside leaconf, and after a read
     * error returns the entries gathered so far.
     */
    public HashMap getEditAuthDetails(String leaServerName) {
        String leaLocation = System.getProperty("server.dir") + File.separator + "server" + File.separator + "leaconf" + File.separator + leaServerName;
        File leaFile = new File(leaLocation + ".conf");
        if (leaFile.exists() && isInLeaConf(leaFile)) {
            BufferedReader buffer = null;
            HashMap leaAuthMap = new HashMap();
            String leaString = null;
            int lineNo = 0;
            try {
                buffer = new BufferedReader(new FileReader(leaFile));
                while ((leaString = buffer.readLine()) != null) {
                    // The line number indexes both arrays, so a seventh line throws an index
                    // exception; the catch below keeps the first six entries.
                    String paramKey = paramKeys[lineNo];
                    String paramPrefix = params[lineNo];
                    leaString = leaString.trim();
                    int len = leaString.length();
                    int start = paramPrefix.length();
                    // The prefix is removed by character count, not by matching its text. A line
                    // shorter than its prefix throws and ends the parsing.
                    String paramValue = leaString.substring(start, len).trim();
                    leaAuthMap.put(paramKey, paramValue);
                    lineNo++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    buffer.close();
                } catch (Exception e) {
                }
            }
            return leaAuthMap;
        } else {
            return null;
        }
    }

}
