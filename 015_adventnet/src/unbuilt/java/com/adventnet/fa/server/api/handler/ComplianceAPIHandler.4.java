package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.MultiMemberGZIPInputStream;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles compliance fetch requests: addDetails stores a DeviceDetails row with its related rows,
 * and fetchRules then runs the fetch that the stored MODE selects.
 */
public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    private static final Integer REST_API = new Integer(100);
    private static final String CONFIGDATA_DIR = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "configData" + File.separator;
    String nSupportedList = "3COM,Check Point,Unknown (WELF),Netscreen Native,WatchGuard Firewall";
    private String typeSeparator = "|_|";
    DeviceConnection dCon = DeviceConnection.getInstance();

    private DataObject addDetails(Map dynaForm, HttpServletRequest request) throws Exception {
        DataObject doo = null;
        try {
            doo = DataAccess.constructDataObject();
            String device = request.getParameter("selectedDeviceName");
            String ipAddress = LaCacheManager.getInstance().getResourceIp(device);
            List vdomList = FAServerUtil.getVdomDevicesList();
            boolean isVdom = vdomList.contains(ipAddress);
            String frmRequest = request.getParameter("deviceIP");
            String gatewayName = null;
            if (request.getParameter("gatewayName") != null) {
                gatewayName = request.getParameter("gatewayName");
                dynaForm.put("gatewayName", gatewayName);
            }
            String clusterName = null;
            if (request.getParameter("clusterName") != null) {
                clusterName = request.getParameter("clusterName");
                dynaForm.put("clusterName", clusterName);
            }
            Boolean isPanoramaMgd = null;
            if (request.getParameter("isPanoramaMgd") != null) {
                if ("true".equalsIgnoreCase(request.getParameter("isPanoramaMgd"))) {
                    isPanoramaMgd = true;
                } else {
                    isPanoramaMgd = false;
                }
            }

            Long id = (Long) LaCacheManager.getInstance().getFirewallId(device);
            String deviceType = getDeviceTypeFor(id);
            if (frmRequest != null && !frmRequest.equals(ipAddress)) {
                dynaForm.put("mgmtIp", frmRequest);
            }

            if ("true".equals(request.getParameter("isProfBased"))) {
                // Long.valueOf throws on a missing or non-numeric profile id, so the null fallback
                // on the next line never applies. A value of -1 means no profile is selected and
                // the normal fetch runs.
                Long deviceProfileSelected = Long.valueOf(request.getParameter("associatedDeviceProfileName"));
                deviceProfileSelected = deviceProfileSelected != null ? deviceProfileSelected : -1L;
                if (deviceProfileSelected.compareTo(Long.valueOf(-1L)) != 0) {
                    return handleImportOfDeviceProfile(id, deviceProfileSelected, dynaForm, request, isVdom, ipAddress);
                }
            }
            String fetchFrom = request.getParameter("fetchFrom");
            String fetchModeStr = request.getParameter("fetchMode");
            Boolean genCompReport = "true".equals(request.getParameter("genCompRpt")) ? Boolean.TRUE : Boolean.FALSE;
            // SonicWall fetched through the API or over SSH never generates a compliance report,
            // and WatchGuard skips it when DeviceConnection.skipComplianceGeneration is set.
            if (genCompReport && ("SonicWall".equals(deviceType) && ("api".equals(fetchFrom) || "SSH".equals(request.getParameter("protocol"))) || "WatchGuard Firewall".equals(deviceType) && DeviceConnection.skipComplianceGeneration)) {
                genCompReport = false;
            }
            Boolean genConfMgmtReport = "true".equals(request.getParameter("genConfMgmtRpt")) ? Boolean.TRUE : Boolean.FALSE;
            LOGGER.log(Level.FINE, " FetchRulesAction :: Value of GEN_COMP_RPT is :::::: " + genCompReport);
            Boolean devRules = "true".equals(request.getParameter("devRules")) ? Boolean.TRUE : Boolean.FALSE;
            int fetchMode = new Integer(request.getParameter("fetchMode") != null ? request.getParameter("fetchMode") : "1");
            // Only a "device" fetch keeps the requested mode, and a VDOM device is forced to mode
            // 4. Any other source gets mode 0 (file import), unless the next check turns it into
            // the REST API mode.
            fetchMode = "device".equals(fetchFrom) ? isVdom ? 4 : fetchMode : 0;

            // a fetch mode of 100 is treated as a REST API fetch as well
            if ("api".equals(fetchFrom) || "100".equals(fetchModeStr)) {
                fetchMode = REST_API;
                fetchFrom = "api";
            }

            Row fetchRules = new Row("DeviceDetails");
            fetchRules.set("RID", id);
            fetchRules.set("MODE", new Integer(fetchMode));
            fetchRules.set("STATUS", new Integer(0));
            fetchRules.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            // nSupportedList is a comma-joined string, so contains() does a substring match. A
            // device type that is part of a listed name would pass too, while fetchRules splits
            // the list and checks for exact names.
            if (genCompReport && nSupportedList.contains(deviceType)) {
                fetchRules.set("GEN_COMP_RPT", genCompReport);
            } else {
                fetchRules.set("GEN_COMP_RPT", Boolean.valueOf(false));
            }
            fetchRules.set("GEN_CONF_MGMT_RPT", genConfMgmtReport);
            fetchRules.set("FETCH_RULES", devRules);
            LOGGER.log(Level.FINE, " FetchRulesAction :::: DeviceDetails ROW is :::::::: {0} ", fetchRules);

            boolean rptProfileAdded = false;
            doo.addRow(fetchRules);
            // DDID is read before DataAccess.add, so the child rows take whatever value the row
            // holds at that point, and the DataObject links them to the parent when it is added.
            Object fk = fetchRules.get("DDID");

            if ("device".equals(fetchFrom)) {
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);

                String file = null;
                if (fetchMode == 2) {
                    file = (String) dynaForm.get("ruleFileName");
                    if (file != null && !"".equals(file)) {
                        r.set("FILE_NAME", file);
                    }
                    doo.addRow(r);
                } else if (fetchMode == 3) {
                    file = (String) dynaForm.get("configFileName");
                    if (file != null && !"".equals(file)) {
                        r.set("CONFIG_FILE_NAME", file);
                    }
                    doo.addRow(r);
                }

                // Each request parameter named in keys is stored through populateDC under the
                // DeviceDetails key.
                int size = keys.length;
                String value = null;
                for (int i = 0; i < size; i++) {
                    String key = keys[i];
                    value = request.getParameter(key);
                    // && binds tighter than ||, so "mgmtIp" always comes from the form, and a
                    // password field comes from the form only when the request sent an
                    // all-asterisk mask.
                    if (key.endsWith("assword") && value != null && value.matches("\\*+") || "mgmtIp".equals(key)) {
                        // masked passwords and the management IP are taken from the form
                        value = (String) dynaForm.get(key);
                    }
                    populateDC(key, value, doo, fk);
                }
                // DataAccess.add returns the persisted object. Later reads such as DDID must use
                // that returned object.
                doo = DataAccess.add(doo);
                String vdomRIDs = "";
                if (isVdom) {
                    Long ddid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                    List vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    // If the in-memory VDOM map has no entry for the new DDID, it is reloaded once
                    // and the lookup is repeated. The result is not used afterwards.
                    if (vdomRIDList == null) {
                        FAServerUtil.populateMemoryDetails();
                        vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    }
                }
                if (genConfMgmtReport) {
                    String alertType = request.getParameter("notifyType");
                    populateDDNotifications(dynaForm, doo, alertType);
                }
                if ("Check Point".equals(deviceType)) {
                    String mgmtServerIp = request.getParameter("mgmtServerIp");
                    String mgmtUserName = request.getParameter("mgmtUserName");
                    String mgmtPassword = request.getParameter("mgmtPassword");
                    String mgmtLoginUserName = request.getParameter("mgmtLoginUserName");
                    String mgmtLoginPassword = request.getParameter("mgmtLoginPassword");
                    String domain = null;
                    if (request.getParameter("domain") != null) {
                        domain = request.getParameter("domain");
                    }
                    Properties props = new Properties();
                    // A domain of "-" or an empty string is treated as no domain.
                    if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                        props.setProperty("domain", domain);
                    }
                    if (mgmtLoginUserName != null) {
                        props.setProperty("userName", mgmtLoginUserName);
                    }
                    if (mgmtLoginPassword != null) {
                        props.setProperty("password", mgmtLoginPassword);
                    }
                    if (mgmtUserName != null) {
                        props.setProperty("keyName", mgmtUserName);
                    }
                    if (mgmtPassword != null) {
                        props.setProperty("value", mgmtPassword);
                    }
                    if (mgmtServerIp != null) {
                        props.setProperty("webServerPath", mgmtServerIp);
                    }
                    populateFWDeviceRestAPIDetails(id, props);
                }
            } else if ("api".equals(fetchFrom)) {
                if (gatewayName != null) {
                    populateDC("gatewayName", gatewayName, doo, fk);
                }
                if (clusterName != null) {
                    populateDC("clusterName", clusterName, doo, fk);
                }
                if (isPanoramaMgd != null) {
                    populateDC("isPanoramaMgd", isPanoramaMgd + "", doo, fk);
                }

                doo = DataAccess.add(doo);

                if (isVdom) {
                    Long ddid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
                    List vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    if (vdomRIDList == null) {
                        FAServerUtil.populateMemoryDetails();
                        vdomRIDList = FAServerUtil.getResForDDID(ddid);
                    }
                }
                String webServerPath = request.getParameter("webServerPath");
                String userName = request.getParameter("userName");
                String password = request.getParameter("password");
                String domain = null;
                String keyName = null;
                String value = null;
                String apiToken = null;
                if ("Check Point".equals(deviceType)) {
                    domain = request.getParameter("domain");
                } else if ("Sophos XG".equals(deviceType)) {
                    Properties apiProps = new Properties();
                    apiProps.setProperty("webServerPath", webServerPath);
                    apiProps.setProperty("userName", userName);
                    apiProps.setProperty("password", password);
                    // Sophos XG stores an encrypted password in the keyName/value pair. If
                    // encryption returns null, no key is stored.
                    value = SophosXGRuleMgmtUtil.getEncryptedPassword(apiProps);
                    if (value != null) {
                        keyName = "EncryptedPassword";
                    }
                } else if ("Sophos".equals(deviceType) || "Paloalto".equals(deviceType)) {
                    apiToken = request.getParameter("apiToken");
                    if (apiToken != null) {
                        keyName = "apiToken";
                        value = apiToken;
                    }
                }
                Properties props = new Properties();
                if (webServerPath != null) {
                    props.setProperty("webServerPath", webServerPath);
                }
                if (domain != null && !"-".equals(domain) && !"".equals(domain)) {
                    props.setProperty("domain", domain);
                }
                if (userName != null) {
                    props.setProperty("userName", userName);
                }
                if (password != null) {
                    props.setProperty("password", password);
                }
                if (keyName != null) {
                    props.setProperty("keyName", keyName);
                }
                if (value != null) {
                    props.setProperty("value", value);
                }
                populateFWDeviceRestAPIDetails(id, props);
                if (genConfMgmtReport) {
                    String alertType = request.getParameter("notifyType");
                    populateDDNotifications(dynaForm, doo, alertType);
                }
            } else {
                String hostname = request.getRemoteHost();
                Row r = new Row("FileDetails");
                r.set("DDID", fk);
                r.set("HOSTNAME", hostname);
                String file = (String) dynaForm.get("ruleFileName");
                if (file != null) {
                    r.set("FILE_NAME", file);
                }

                file = (String) dynaForm.get("configFileName");
                if (file != null) {
                    r.set("CONFIG_FILE_NAME", file);
                }
                doo.addRow(r);
                doo = DataAccess.add(doo);
            }
        } catch (Exception dExp) {
            LOGGER.log(Level.INFO, " Error: Unable to add the DO.");
            dExp.printStackTrace();
            throw dExp;
        }
        return doo;
    }

    /**
     * status 1 marks success and -1 marks failure. The row is updated only in the DataObject, not
     * persisted here, and a null DataObject is only logged.
     */
    private void updateStatus(DataObject doo, int status, String error) {
        if (doo == null) {
            LOGGER.log(Level.INFO, "Error: Passed DataObject to updateStatus() is NULL");
            return;
        }
        try {
            Row fRInfo = doo.getFirstRow("DeviceDetails");
            fRInfo.set("STATUS", new Integer(status));
            if (error != null) {
                fRInfo.set("ERRORSTRING", error);
            }
            fRInfo.set("LAST_UPDATED_ON", new Timestamp(System.currentTimeMillis()));
            doo.updateRow(fRInfo);
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        }
    }

    /**
     * Schedules a single device by wrapping its name and its DeviceDetails DDID in one-element
     * lists.
     */
    private void addSchedule(Map form, DataObject doo) throws Exception {
        List deviceNameList = new ArrayList();
        List ddIds = new ArrayList();
        String device = (String) form.get("selectedDeviceName");
        deviceNameList.add(device);

        Long frid = (Long) doo.getFirstValue("DeviceDetails", "DDID");
        ddIds.add(frid);
        addSchedule(form, doo, deviceNameList, ddIds);
    }

    /**
     * Returns the VENDOR_TYPE of the Resources row whose RESOURCEID equals rID. The criteria
     * constant 0 is the equality comparator. Any failure returns null.
     */
    public static String getDeviceTypeFor(Long rID) {
        String toReturn = null;
        try {
            SelectQueryImpl sql = new SelectQueryImpl(new Table("Resources"));
            sql.addSelectColumn(new Column("Resources", "*"));
            sql.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rID, 0));
            DataObject dobj = DataAccess.get(sql);
            toReturn = (String) dobj.getFirstValue("Resources", "VENDOR_TYPE");

        } catch (Exception exp) {
            exp.printStackTrace();
            toReturn = null;
        }
        return toReturn;
    }

    /**
     * Dispatches on the stored MODE: 1 and 4 for a live device fetch, 2 and 3 for device file
     * modes, 0 for uploaded files, and 100 for the REST API. Any exception records status -1 with
     * the exception message.
     */
    private void fetchRules(DataObject doo, String device, Map form) {
        String devType = (String) form.get("devType");
        Row fetchRulesInfo = null;
        try {
            fetchRulesInfo = doo.getFirstRow("DeviceDetails");
            Integer mode = (Integer) fetchRulesInfo.get("MODE");
            // Mode 1 and 4 do not set the status here. The profile flag depends on whether a
            // DIPToResourcesMapping row was added.
            if (mode.intValue() == 1 || mode.intValue() == 4) {
                boolean isProfileBased = doo != null ? doo.getTableNames().contains("DIPToResourcesMapping") : false;
                LOGGER.log(Level.FINE, " FetchRulesAction.fetchRules() Value of isProfileBased is :::::: " + isProfileBased);
                if (isProfileBased) {
                    dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType, true);
                } else {
                    dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType);
                }
            } else if (mode.intValue() == 2) {
                dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType);
                updateStatus(doo, 1, null);
            } else if (mode.intValue() == 3) {
                dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType);
                updateStatus(doo, 1, null);
            } else if (mode.intValue() == 0) {
                Map dynaForm = form;
                boolean ruleFileImport = false;
                boolean configFileImport = false;
                String path = null;
                String loc = null;
                if (dynaForm.get("ruleFilePath") != null && !"".equals(dynaForm.get("ruleFilePath"))) {
                    loc = (String) dynaForm.get("ruleFilePath");
                    // The fetch location is built as device|_|type|_|path, with typeSeparator
                    // between the parts.
                    loc = device + typeSeparator + devType + typeSeparator + loc;
                    ruleFileImport = true;
                }
                if (dynaForm.get("configFileName") != null && !"".equals(dynaForm.get("configFileName"))) {
                    String file = (String) dynaForm.get("configFileName");
                    Long rID = (Long) doo.getFirstValue("DeviceDetails", "RID");
                    File dirPath = new File(CONFIGDATA_DIR + rID);

                    path = dirPath + File.separator + file;
                    // The uploaded name must resolve to a path inside CONFIGDATA_DIR/<rID>/.
                    // Otherwise an IOException is thrown, which makes the whole fetch fail with
                    // status -1.
                    if (!new File(path).getCanonicalPath().startsWith(dirPath.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid config file name: " + file);
                    }
                    configFileImport = true;
                    if (loc == null) {
                        loc = device + typeSeparator + devType;
                    }
                    if ("Check Point".equals(devType)) { // extract the archive entries into the device's config directory
                        
                        FileInputStream fIn = null;
                        ZipInputStream zIn = null;
                        try {
                            fIn = new FileInputStream(new File(path));
                            zIn = new ZipInputStream(fIn);
                            ZipEntry zEntry = null;
                            // Each zip entry is written into the config directory only if its
                            // canonical path stays inside that directory. Other entries are
                            // skipped, and a failure on one entry does not stop the remaining
                            // ones.
                            while ((zEntry = zIn.getNextEntry()) != null) {
                                FileOutputStream fOut = null;
                                try {
                                    String zipEntryName = zEntry.getName();
                                    File f = new File(dirPath + File.separator + zipEntryName);
                                    String dirCanonicalPath = dirPath.getCanonicalPath();
                                    if (f.getCanonicalPath().startsWith(dirCanonicalPath + File.separator)) {
                                        fOut = new FileOutputStream(f);
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = zIn.read(buf)) > 0) {
                                            fOut.write(buf, 0, len); //unzipping and writing
                                        }
                                    }
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                } finally {
                                    try {
                                        if (fOut != null) {
                                            fOut.close();
                                        }
                                    } catch (Exception exp) {
                                        fOut = null;
                                    }
                                    // The entry is closed in finally so that getNextEntry moves on
                                    // even after an entry fails.
                                    zIn.closeEntry();
                                }
                            }
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        } finally {
                            try {
                                if (zIn != null) {
                                    zIn.close();
                                }
                                if (fIn != null) {
                                    fIn.close();
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace();
                                zIn = null;
                                fIn = null;
                            }                            
                        }
                    } else if ("Forcepoint".equals(devType)) {
                        // For Forcepoint, an upload that is not XML is treated as a zip holding
                        // backup.gz. That file is extracted and decompressed into a file named
                        // "backup" in the same directory.
                        boolean check = file != null && !file.endsWith("xml");
                        if (check) { // a non-xml file is an archive holding backup.gz
                            if (extractFileFromZip(path, dirPath.getAbsolutePath(), "backup.gz")) {
                                File tmpFile = new File(path);
                                tmpFile.deleteOnExit();
                                MultiMemberGZIPInputStream in = null;
                                OutputStream out = null;
                                try {

                                    File inputGZFile = new File(dirPath.getAbsolutePath() + File.separator + "backup.gz");
                                    in = new MultiMemberGZIPInputStream(new FileInputStream(inputGZFile));
                                    File tempZipFile = new File(dirPath.getAbsolutePath() + File.separator + "backup");
                                    out = new FileOutputStream(tempZipFile);
                                    String destDir = tempZipFile.getCanonicalPath();
                                    // only decompress when the input lies in the destination directory
                                    if (inputGZFile.getCanonicalPath().startsWith(destDir.substring(0, destDir.lastIndexOf("/") + 1))) {
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = in.read(buf)) > 0) //unzipping and writing            
                                        {
                                            out.write(buf, 0, len);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception ee) {
                                    ee.printStackTrace();
                                } finally {
                                    try {
                                        // The upload and backup.gz are only marked for deletion at
                                        // JVM exit. A second deleteOnExit call on the upload adds
                                        // nothing.
                                        tmpFile.deleteOnExit();
                                        tmpFile = new File(dirPath.getAbsolutePath() + File.separator + "backup.gz");
                                        tmpFile.deleteOnExit();
                                        // If opening a stream failed, in or out is null here, and
                                        // the resulting exception is caught and printed.
                                        in.close();
                                        out.close();
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                Row fdRow = doo.getFirstRow("FileDetails");
                // path stays null when no config file was given, so CONFIG_FILE_NAME is then
                // cleared. getFirstRow assumes a FileDetails row exists.
                fdRow.set("CONFIG_FILE_NAME", path);
                doo.updateRow(fdRow);

                fdRow = doo.getFirstRow("DeviceDetails");
                if (ruleFileImport) {
                    fdRow.set("FETCH_RULES", Boolean.TRUE);
                }
                String[] nipperDevs = nSupportedList.split(",");
                List nipperDevList = Arrays.asList(nipperDevs);
                // Here the supported list is split, so a config import turns the compliance report
                // on only for an exact vendor name.
                if (configFileImport && nipperDevList.contains(devType)) {
                    fdRow.set("GEN_COMP_RPT", Boolean.TRUE);
                }
                doo.updateRow(fdRow);
                // The flags are persisted before the fetch starts so that the fetch sees them.
                doo = DataAccess.update(doo);
                dCon.fetchAndUpdateRules(doo, loc);
                updateStatus(doo, 1, null);
            } else if (mode.intValue() == REST_API.intValue()) {
                Long rID = (Long) fetchRulesInfo.get("RID");
                String deviceType = getDeviceTypeFor(rID);
                // Only these vendors support a REST fetch. Any other vendor is left with its
                // status unchanged.
                if ("Check Point".equals(deviceType) || "Sophos XG".equals(deviceType) || "Sophos".equals(deviceType) || "Paloalto".equals(deviceType) || "SonicWall".equals(deviceType) || "FortiGate".equals(deviceType) || "Firepower".equals(deviceType)) {
                    dCon.fetchAndUpdateRules(doo, device + typeSeparator + devType, true);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            updateStatus(doo, -1, exp.getMessage());
        }
    }
}
