/*
 * Checks license limits across a central server and its probes, applies uploaded license files,
 * and hands license files to probes. applyLicense splits a combined license XML into per-product
 * files, validates the result, switches add-on monitors to match, and then recomputes the static
 * device and interface exceed flags. Most count methods branch on NmsUtil.getServerRole(). Role 2
 * asks the central server through RegionalLicenseListener and falls back to a local count, role 1
 * sums the per-probe figures that updataLicenseModuleCount stores in the static licenseData map,
 * and other roles count locally. A lazily created singleton owns the request-id counter, the
 * license read lock and, on role 2, a scheduled push of module counts.
 */
package com.me.opmanager.extranet.utils.common;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.management.transaction.ConnectionPool;
import com.adventnet.me.appmanager.AppManagerAuthUtil;
import com.adventnet.me.appmanager.AppManagerRequestUtil;
import com.adventnet.me.opmanager.ela.EventLogDetails;
import com.adventnet.me.opmanager.ela.OpManELACommandGen;
import com.adventnet.me.opmanager.exchange.ExchangeMonitoringUtil;
import com.adventnet.me.opmanager.ipsla.IPSLAUtil;
import com.adventnet.me.opmanager.mssql.MSSQLMonitoringUtil;
import com.adventnet.me.opmanager.npm.NetFlowDetails;
import com.adventnet.me.opmanager.server.api.APIDBUtil;
import com.adventnet.me.opmanager.server.util.DeviceDetailsUtil;
import com.adventnet.me.opmanager.server.util.LicenseUtil;
import com.adventnet.me.opmanager.server.util.MODBUtil;
import com.adventnet.me.opmanager.server.util.OpManagerDBUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.me.opmanager.wireless.utils.WLCLicenseUtil;
import com.adventnet.ncm.ncmee.NCMEEUtil;
import com.adventnet.netflow.utils.IfInfo;
import com.adventnet.netutils.fw.OpUtilsLicenseManager;
import com.adventnet.nms.util.FailOverUtil;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.LicenseValidatorIfc;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;
import com.calvodex.opmanager.server.adauthentication.WinDomainDiscoveryUtil;
import com.calvodex.opmanager.server.util.OpManagerLicenseUtil;
import com.me.opmanager.extranet.remote.communication.di.noc.NocLicenseListener;
import com.me.opmanager.extranet.remote.communication.di.probe.RegionalLicenseListener;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.communication.fw.noc.NocDownloadHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPNOCHandler;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.probe.SPPRegionalSession;
import com.me.opmanager.itomee.OpmeeHandler;
import com.me.opmanager.server.license.LicenseFrameWorkAPI;
import com.me.opstor.license.SANLicenseChecker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Util Class to be Used for Check the License Against the Request. The Request can
 * be the any aspect of Monitoring. It will used Global License Mangement Request Id
 * Counter.
 */
public class LicenseQueryUtil implements LicenseValidatorIfc {
    
    /**
     * Integer request-type codes. DEVICE_COUNT tags the exceed notice built in
     * sendLicenseExceedInfoToAllProbes, and MODULE_COUNT is sent by pushLicenceModuleCountToNOC.
     * Several of the other codes name the figure asked of the central server through
     * getLicenseCount or getLicenseCountDetails.
     */
    public static final int DEVICE_COUNT                    = 1; 
    public static final int INTERFACE_COUNT                 = 2;
    
    public static final int IPSLA_MONITOR_COUNT             = 3;
    public static final int VOIP_MONITOR_COUNT              = 4;
    public static final int VIRTUALHOST_COUNT               = 5;
    
    public static final int IPSLA_MONITOR_DELETE_REQUEST    = 6; 
    public static final int VOIP_MONITOR_DELETE_REQUEST     = 7;
    
    public static final int PROBE_STATUS_POLL_UPDATE        = 8;
    public static final int MODULE_COUNT                    = 9;
    public static final int NFA_INTERFACE_COUNT             = 10;
    public static final int NCM_DEVICE_COUNT                = 11;
    public static final int FWA_DEVICE_COUNT                = 12;
    public static final int IPAM_IP_COUNT                   = 13;
    public static final int SPM_PORT_COUNT                  = 14;
    public static final int STORAGE_DISK_COUNT              = 15;
    public static final int WIRELESS_MONITORING             = 16;
    public static final int URL_COUNT                       = 17;
    public static final int NBA_INTERFACE_COUNT             = 18;
    public static final int USERS_COUNT                     = 19;
    public static final int PLAIN_SQL_QUERY                 = 200;
    /**
     * Add-on name used twice: in the isAddonEnabled check in applyLicense, and as the module key
     * whose properties getAllowedVHostsCount reads.
     */
    public static final String VIRTUAL_DEVICES_MONITORING = "VirtualDevicesMonitoring";


    /**
     * Per-instance timeout in seconds, 60 until setTimeOut changes it. Only its getter and setter
     * touch it here, and neither takes a lock.
     */
    private int timeout_in_seconds = 60;
    /**
     * Static flags shared by every caller. updateDeviceAndIntfCount and
     * updateDeviceCountStatusInfo write them, and isDeviceCountExceed and isIntfCountExceed read
     * them. They start false, so nothing counts as exceeded until the first recalculation.
     */
    private static boolean deviceCountExceed = false;
    private static boolean intfCountExceed = false;

    /**
     * Set once by the static initializer when the marker file exists. While it is true, role-2
     * servers compute NFA interface, NCM device, IPAM IP, SPM port and storage disk counts
     * locally, even when the central server is connected.
     */
    public static boolean migratedFrom11600 = false;
    /**
     * Maps a probe name to its count key and value, filled by updataLicenseModuleCount. The
     * getProbe* getters read it, and so do the role-1 branches that sum a count over all probes.
     * It is held statically, so entries stay for the life of the JVM; no method here removes them.
     */
    private static Map<String, Map<String, Integer>> licenseData = new HashMap();

    /**
     * Last issued request id, advanced only under the write lock of rwl in getRequestId.
     */
    private static int reqIdCounter = 0;
    private static LicenseQueryUtil licenseUtil = null;
    /**
     * Guards reqIdCounter; only its write side is used.
     */
    ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    
    /* The READ LOCK is held while the license data object is being built for probes. */
    public ReentrantReadWriteLock licenserwLock = new ReentrantReadWriteLock();    
    
    static {
        // Runs once at class load, so the marker file must already be in CONF_DIR at startup.
        // Creating the file later changes nothing until the class is loaded again.
        if (new File(FileConstants.CONF_DIR+"12200pluginmigration.txt").exists()) {
            migratedFrom11600 = true;
        }
    }
    
    public static final int NETWORK_BUNDLE = 100;
    public static final int SERVER_BUNDLE = 101;
    public static final int STORAGE_BUNDLE = 102;

    
    /**
     * Synchronized so that concurrent first calls build a single instance. This matters because
     * the constructor may start a scheduler, and a second instance would start a second one.
     */
    public static synchronized LicenseQueryUtil getInstance () {
        if (licenseUtil == null) {
            licenseUtil = new LicenseQueryUtil();
        }
        return licenseUtil;
    }    
    
    /**
     * Private so that instances come only from getInstance.
     */
    private LicenseQueryUtil() {
        // regional server
        if(NmsUtil.getServerRole() == 2){
            // On role 2 the instance starts a background push of module counts to the central
            // server. The first push runs after five minutes and later ones follow six hours
            // apart.
            schedulePushModuleCountToNOC();
        }
    }
    
    /**
     * Hands out request ids for license traffic such as pushLicenceModuleCountToNOC. The
     * check-and-increment runs under the write lock of rwl.
     */
    public int getRequestId () {
        Lock writeLock = null;
        try {
            writeLock = rwl.writeLock();
            writeLock.lock();
            // Wraps before overflow. Once the counter holds Integer.MAX_VALUE it is reset to 11
            // and then incremented, so the next id is 12 and ids never turn negative.
            if (reqIdCounter == Integer.MAX_VALUE) {
                reqIdCounter = 11;
            }
            reqIdCounter ++;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Unlocking in finally means an exception after lock() cannot leave the write lock
            // held and block every later caller.
            writeLock.unlock();
        }
        return reqIdCounter;
    }
    
    public int getTimeOut () {
        return timeout_in_seconds;
    }
    
    public void setTimeOut (int timeout) {
        timeout_in_seconds = timeout;
    }
    
    /**
     * Reads the attributes of the first Request element inside the data object as integer counts;
     * parseLicenseXML does the work.
     */
    public Map<String, Integer> parseLicenseQryRequestXML(DataObject dataObj) {        
        return parseLicenseXML(dataObj, "Request");
    }
    
    /**
     * Same as the request parser, but reads the first Response element.
     */
    public Map<String, Integer> parseLicenseQryResponseXML(DataObject dataObj) {        
        return parseLicenseXML(dataObj, "Response");        
    }


    //files inside license will be in xml format if it is AdventNetLicense.xml and normal xml in case of if it is Opmlicense.xml & NetFlowlicene.xml
    //AdventNetLicense file will have Element <MELicense></MELicense> in case of OpManager.xml will be like <AdventnetLicense></AdventnetLicense>
    /**
     * Parses the License File and creates the individual product
     * specific license file
     * @param licenseFileName
     */
    public boolean applyLicense(String licenseFileName) throws InvalidLicenseException {
        
        boolean applyLicense = true;
        // Starts as the uploaded file under AIM_ROOT/temp_license. It is replaced by the extracted
        // OpManager file when a MELicense bundle holds an OpManager product, and the path it holds
        // at the end is the one passed to doValidateLicense.
        String registered_license_dir = NmsUtil.AIM_ROOT+File.separator+"temp_license"+File.separator+licenseFileName;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Turns off external general and parameter entities, so parsing the uploaded file does
            // not pull in external entity content.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            System.out.println("Coming to parse the file");
            Document doc = db.parse(registered_license_dir);
            Element rootNode = doc.getDocumentElement();
            String rootElement = rootNode.getTagName();
            System.out.println("rootElement is:"+rootElement);
            // A MELicense root is a bundle in which each AdventNetLicense element carries a
            // product name in its name attribute. Each matched product is written out as a
            // standalone document, and the root tag is compared ignoring case.
            if((rootElement != null) && (rootElement.equalsIgnoreCase("MELicense")))
            {
                //reading Adventnet license
                NodeList productTag = doc.getElementsByTagName("AdventNetLicense");
                System.out.println("Product Name Tag : " + productTag.toString());
                // One Transformer serves every product. Each product gets a fresh empty Document,
                // so importNode copies the element and its subtree without altering the parsed
                // bundle.
                Transformer tf = TransformerFactory.newInstance().newTransformer();
                for (int j = 0; j < productTag.getLength(); ++j) {
                    // Each product has its own try, so a failure while writing one product's file
                    // is printed and the loop moves on to the next product.
                    try {
                        Document doc1 = db.newDocument();
                        Element productN = (Element) productTag.item(j); 
                        String productName1 = productN.getAttribute("name"); 
                        System.out.println("product name is:" + productName1);
                        // Product names are compared ignoring case. A name that matches no branch,
                        // or whose component is not installed, is skipped without error.
                        if (productName1.equalsIgnoreCase("AdventNet CalvoDex OpManager")) {
                            // reading product tag of opmanager
                            File licFile = new File(NmsUtil.AIM_ROOT + File.separator + "temp_license" + File.separator
                                + "OpManagerLicense.xml");
                            // createNewFile leaves an existing file in place; transform then
                            // overwrites its content with the extracted product element.
                            licFile.createNewFile();
                            Element componentTag = (Element) doc1.importNode(productN, true); 
                            doc1.appendChild(componentTag);
                            StreamResult stResult = new StreamResult(licFile.toURI().getPath());
                            tf.transform(new DOMSource(doc1), stResult);
                            // Validation below now uses the extracted OpManager file instead of
                            // the whole bundle.
                            registered_license_dir = licFile.toString();
                        } else if (productName1.equalsIgnoreCase("AdventNet CalvoDex NetFlow Analyzer") && (NetFlowDetails.getInstance().isNetFlowInstalled())) {
                            // reading product tag of netflow
                            File licFile = new File(NmsUtil.AIM_ROOT + File.separator + "NetFlow" + File.separator
                                + "license" + File.separator + "NetFlowLicense.xml");
                            licFile.createNewFile();
                            Element componentTag = (Element) doc1.importNode(productN, true); 
                            doc1.appendChild(componentTag);
                            StreamResult stResult = new StreamResult(licFile.toURI().getPath());
                            tf.transform(new DOMSource(doc1), stResult);
                            // After the NetFlow file is written, OpManagerLicenseUtil applies it.
                            if (NetFlowDetails.getInstance().isNetFlowInstalled())
                                OpManagerLicenseUtil.getInstance().applyLicenseForNetFlow();
                        } else if ((AppManagerAuthUtil.isAppManagerInstalled()) && (productName1.equalsIgnoreCase("AdventNet CalvoDex Applications Manager"))) {
                            // reading product tag of applications manager
                            File licFile = new File(NmsUtil.AIM_ROOT + File.separator + "AppManager" + File.separator
                                + "working" + File.separator + "classes" + File.separator + "ApmPlugin_AdventNetLicense.xml");
      
                            if (!licFile.exists()) {
                                licFile.createNewFile();
                            }
                            Element componentTag = (Element) doc1.importNode(productN, true); 
                            doc1.appendChild(componentTag);
                            StreamResult stResult = new StreamResult(licFile.toURI().getPath());
                            tf.transform(new DOMSource(doc1), stResult);
                            // After the file is written, Applications Manager is asked to load it.
                            AppManagerRequestUtil.applyLicenseForAppManager();
                        } else if (productName1.equalsIgnoreCase("AdventNet CalvoDex EventLog Analyzer") && (EventLogDetails.getInstance().isEventLogInstalled())) {
                            // reading product tag of eventlog analyzer
                            File licFolder = new File(NmsUtil.AIM_ROOT + File.separator + "EventLog" + File.separator
                                + "bin" + File.separator + "license");
                            // mkdir creates only the last directory level, so the EventLog bin
                            // directory must already exist. Otherwise createNewFile throws and the
                            // catch skips this product.
                            if (!licFolder.exists()) {
                                licFolder.mkdir();
                            }
                            File licFile = new File(licFolder + File.separator + "ELAPlugin_AdventNetLicense.xml");
                            if (!licFile.exists()) {
                              licFile.createNewFile();
                            }
                            Element componentTag = (Element) doc1.importNode(productN, true); 
                            doc1.appendChild(componentTag);
                            StreamResult stResult = new StreamResult(licFile.toURI().getPath());
                            tf.transform(new DOMSource(doc1), stResult);
                            // Tells the EventLog side to reload its license after the file is
                            // written.
                            OpManELACommandGen.getInstance().applyLicenseForEventLog(); 
                        } 
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }    
            } else if ((rootElement != null) && (rootElement.equalsIgnoreCase("AdventnetLicense"))) {
                //reading opmanager license
                NodeList component = doc.getElementsByTagName("AdventNetLicense");
                Element ele = (Element) doc.getElementsByTagName("Product").item(0);
                String Name = ele.getAttribute("Name");
            }  
        } catch (Exception e) {
            // A parse or I/O failure of the bundle is only printed, and validation still runs
            // against the original uploaded path.
            e.printStackTrace();
        }
        if (applyLicense) {
            //Call the API method to validate the license.
            boolean success = FailOverUtil.doValidateLicense(NmsUtil.AIM_ROOT+ File.separator, registered_license_dir);
            if (success)
            {
                //  Enable/disable Exchange Monitors
                ExchangeMonitoringUtil.enableExchangeMonitors(LicenseUtil.getInstance().isAddonEnabled("MSExchangeMonitoring"));
                //  Enable/disable Active Directory monitors
                ExchangeMonitoringUtil.enableADMonitors(LicenseUtil.getInstance().isAddonEnabled("ActiveDirectoryMonitoring"));
                // os.name must start with "win" or "Win", so MSSQL monitors are switched only on
                // Windows hosts.
                if(System.getProperty("os.name").startsWith("win") || System.getProperty("os.name").startsWith("Win")){
                    // Enable / disable MSSQL Monitors
                    MSSQLMonitoringUtil.enableMSSQLMonitors( LicenseUtil.getInstance().isAddonEnabled("MSSQLMonitoring"));
                }
                // Refreshes NmsUtil.isOPMStandardEdition from the license type now in force.
                checkifStandardEdition();
                
                // regional server
                if(NmsUtil.getServerRole() == 2){
                    boolean vmWareMonitoring = LicenseUtil.getInstance().isAddonEnabled("VMWAREMonitoring");
                    boolean virtualDeviceMonitoring = LicenseUtil.getInstance().isAddonEnabled(VIRTUAL_DEVICES_MONITORING);
                    // On role 2, virtual polling is switched on when either the VMware add-on or
                    // the virtual-devices add-on is enabled.
                    OpManagerLicenseUtil.getInstance().activateVIPolledData(null, null,null, virtualDeviceMonitoring || vmWareMonitoring );
                }
            }
            // Runs whether or not validation succeeded, so the exceed flags are recomputed after
            // every apply attempt.
            updateDeviceAndIntfCount();
            return success;
        } else {
            return true;
        }
    }
    
    /**
     * Fetch the License Present On the Central Server and Send It to
     * Different Probes
     * @param licenseFileName
     * @return 
     */
    public boolean sendLicenseFileToAllProbe (String licenseFileName) {
        //Get the Probe Names
        Vector probeNames = OpmeeHandler.getInstance().getAllProbeNames();
        // The data object is built once and reused; only its region id changes before each probe's
        // send. With no probes, nothing is sent and the method still returns true.
        DataObject licenseDO = getLicenseDataObject(licenseFileName);
        for (int i = 0; i < probeNames.size(); i++) {
            String probeName = (String) probeNames.get(i);
            licenseDO.setRegionID(probeName);
            boolean sendStatus = SPPNOCHandler.getInstance().sendDataToPeer(probeName, licenseDO, 13, true);
            // A failed send is queued in LicenseUpdateDetails so that checkAndUpdateLicenseToProbe
            // can resend it later. The method reports true even when sends fail.
            if (!sendStatus) {
                //Add the license update information to the DB table
                updateLicenseToBeSendToProbe(probeName, licenseFileName);
            }
        }
        return true;
    }
    
    /**
     * Update the Probe Name and License File Name To the DB Table
     * @param probeName
     * @param licenseFileName
     * @return 
     */
    public boolean updateLicenseToBeSendToProbe(String probeName, String licenseFileName) {
        try {
            // Queues one pending row that pairs the probe name with the license file name. Errors
            // from the add are printed, and the method still returns true.
            Row licenseUpdateRow = new Row("LicenseUpdateDetails");
            licenseUpdateRow.set("PROBEID", probeName);
            licenseUpdateRow.set("LICENSEFILENAME", licenseFileName);
            
            com.adventnet.persistence.DataObject licenseUpdateDO = DataAccess.constructDataObject();
            licenseUpdateDO.addRow(licenseUpdateRow);
            
            DataAccess.add(licenseUpdateDO);
        } catch (Exception ex) {   
            ex.printStackTrace();
        }
        return true;
    }
    
    /**
     * Sends the License to Given Probe and removes the pending license update entry on success
     * @param probeName
     * @param licenseFileName
     * @return 
     */
    public boolean sendLicenseToProbe(String probeName, String licenseFileName) {
        // Builds a fresh data object for this probe, then sends it the same way
        // sendLicenseFileToAllProbe does.
        DataObject licenseDO = getLicenseDataObject(licenseFileName);
        licenseDO.setRegionID(probeName);
        boolean sendStatus = SPPNOCHandler.getInstance().sendDataToPeer(probeName, licenseDO, 13, true);
        if (sendStatus) {
            try {
                // On success, pending rows are removed by a criterion on LICENSEFILENAME alone, so
                // the probe name plays no part in which rows go. A delete error is printed, but
                // the send still counts as successful.
                DataAccess.delete(new Criteria(new Column("LicenseUpdateDetails", "LICENSEFILENAME"), licenseFileName, 0));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        } else {
            // Returning false leaves the pending row in place for another try.
            return false;
        }
    }
    
    /**
     * Copies the License to the temp dir and creates the license Data Object for the given Probe
     * @param probeName
     * @param licenseFileName
     * @return 
     */
    public DataObject getLicenseDOForProbe(String probeName, String licenseFileName) {
        // getLicenseDataObject points the download handler at temp_license. Copying the live
        // license file there first means the data object carries its current content when
        // licenseFileName is AdventNetLicense.xml.
        copyFile(FileConstants.ADVENTNETLICENSE_XML, PureUtils.rootDir+"temp_license"+File.separator+"AdventNetLicense.xml", true);
        DataObject licenseDO = getLicenseDataObject(licenseFileName);
        licenseDO.setRegionID(probeName);
        
        return licenseDO;
    }
    
    /**
     * Fetch the License Update Information, if any to the Probe From DB and Sends it to Probe
     * @param probeName
     * @return 
     */
    public boolean checkAndUpdateLicenseToProbe (String probeName) {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Binds the probe name as a parameter. Only the first pending row is read and resent,
            // so further rows for the same probe wait for later calls.
            stmt = ConnectionPool.getInstance().getConnection().prepareStatement("SELECT LICENSEFILENAME from LicenseUpdateDetails where PROBEID=?");
            stmt.setString(1, probeName);
            rs = stmt.executeQuery();
            if (rs.next()) {
                sendLicenseToProbe(probeName, rs.getString(1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The result set and statement are closed separately, each with its failure swallowed,
            // so one failed close does not stop the other.
            try { if(rs != null) rs.close(); } catch (Exception e) {}
            try { if(stmt != null) stmt.close(); } catch (Exception e) {}
        }
        return true;
    }
    
    public boolean copyLicenseFileToTempDir() {
        try {
            File reg_licenseFile = new File (PureUtils.rootDir+"temp_license"+File.separator+"AdventNetLicense.xml");

            // Copies with override on, so any older temp copy is replaced. The result is
            // copyFile's, or true if an exception escapes before the copy.
            return copyFile(FileConstants.ADVENTNETLICENSE_XML, reg_licenseFile.getAbsolutePath(), true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
    
    /**
     * copies the files from one place to another
     * @param src
     * @param des
     * @param override
     */
	public boolean copyFile(String src, String des, boolean override) {
		// Copies text line by line with readLine and println, so line endings in the copy become
		// the platform separator and a final newline is always written. Returns true only when the
		// whole loop finished.
		boolean isFileCopied = false;
		if (src != null && des != null) {
			File source = new File(src);
			File dest = new File(des);
			// The parent directory is taken from the last File.separator in des, so des must
			// contain one. mkdirs creates every missing level.
			if (!dest.exists()) {
				File destDir = new File(des.substring(0, des
						.lastIndexOf(File.separator)));
				destDir.mkdirs();
			}
			// With override false, an existing destination is left untouched and the method
			// returns false.
			if (override || !dest.exists()) {
				// The source must exist, be a regular file, and be both readable and writable.
				// Otherwise nothing is copied and the method returns false.
				if (source.exists() && source.isFile() && source.canRead()
						&& source.canRead() && source.canWrite()) {
					BufferedReader bufferedreader = null;
					PrintWriter printwriter = null;
					try {
						bufferedreader = new BufferedReader(new FileReader(
								source));
						printwriter = new PrintWriter(new BufferedWriter(
								new FileWriter(dest)));
						String s2;
						while ((s2 = bufferedreader.readLine()) != null) {
							printwriter.println(s2);
						}
						isFileCopied = true;
					} catch (Exception e) {
						System.err.println("Unable to copy the file from " + src
								+ " to  " + des + ". The Error is "
								+ e.getMessage());
					} finally {
						if (bufferedreader != null) {
							try {
								bufferedreader.close();
							} catch (Exception ex) {
							}
						}
						if (printwriter != null) {
							// Flushing before close makes sure buffered lines reach the file.
							printwriter.flush();
							printwriter.close();
						}
					}
				}
			}
		}
		return isFileCopied;
	}

	/**
     * Creates the license download request and returns the Data Object
     * produced by the download handler for the given license file
     * @param licenseFileName
     */
    private DataObject getLicenseDataObject(String licenseFileName) {
        Document doc = null;
        Lock licenseReadLock = null;
        DataObject licenseDO = null;
        try {
            // Builds a standalone request document in the shape NocDownloadHandler expects. The
            // result is null if any step fails.
            doc = XmlParseUtil.createNewDocument();
            //Create the dummy Request XML which can be added to to work with Downloadhandler interface
            Element request = doc.createElement("DownloadRequest");
            // The same name is used for fileName and destFileName, and both paths are
            // temp_license, so the NOC side and the probe side use the same relative location and
            // name.
            request.setAttribute("fileName", licenseFileName);
            request.setAttribute("nocPath", "temp_license" + File.separator);
            request.setAttribute("probePath", "temp_license" + File.separator);
            request.setAttribute("localUpdate", "false");
            request.setAttribute("isLicenseDownload", "true"); // Used for only license Downloads
            request.setAttribute("destFileName", licenseFileName);
            
            doc.appendChild(request);
            
            // The read lock covers only processDownloadRequest. Several callers may build data
            // objects at once, while a holder of licenserwLock's write lock makes them wait.
            licenseReadLock = licenserwLock.readLock();
            licenseReadLock.lock();
            licenseDO = NocDownloadHandler.getInstance().processDownloadRequest(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                licenseReadLock.unlock();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return licenseDO;
    }
    
    public static void sendLicenseExceedInfoToAllProbes(int maxLimit, int availableDeviceCnt) {
        try {
            //Get Available Probes
            Vector probeNames = OpmeeHandler.getInstance().getAllProbeNames();
            
            // Uses the keys maxLimit and availableDeviceCnt, the same keys
            // updateDeviceCountStatusInfo reads. For example, a limit of 50 with 52 devices yields
            // requestType 1 and data {maxLimit=50, availableDeviceCnt=52}.
            Map<String, Integer> deviceCnt = new HashMap();
            deviceCnt.put("maxLimit", maxLimit);
            deviceCnt.put("availableDeviceCnt", availableDeviceCnt);
            //Creating The Request Map
            Map request = new HashMap();
            request.put("requestType",DEVICE_COUNT);
            request.put("data", deviceCnt);
            
            // Converted once, and the same object goes to every probe.
            DataObject dataObj = DataObjectUtil.getDataObject(request);
            
            // The catch surrounds the whole loop, so an exception while sending to one probe ends
            // sending to every probe after it.
            for(int i=0;i<probeNames.size();i++){
                String probeName = (String)probeNames.get(i);
                NocLicenseListener.getInstance().sendResponseToRegional(probeName, dataObj);
            } 
        } catch(Exception e) {
            e.printStackTrace();
        }        
    }
    
    public static boolean isIntfCountExceed() {
        return intfCountExceed;
    }
    
    public static boolean isDeviceCountExceed() {
        return deviceCountExceed;
    }
    
    /**
     * On role 2 while connected, this asks the central server for INTERFACE_COUNT and falls back
     * to the local SnmpInterface row count if that throws. Other roles, or a disconnected
     * regional, use the local row count directly. Any other failure returns 0.
     */
    public static int getAvailableInterfaceCount() {
        int interfaceCount = 0;
        try {
            if(NmsUtil.getServerRole() == 2 && SPPRegionalSession.centralStatus) {
                try {
                    interfaceCount = RegionalLicenseListener.getInstance().getLicenseCount(INTERFACE_COUNT, null); 
                } catch(Exception ex) {
                    OpManagerLogger.printLog(3,"[getAvailableInterfaceCount] unable to get license count from Central server. "+ex.getMessage());
                    interfaceCount = MODBUtil.getInstance().getRowsCount("SnmpInterface");
                }
            } else {
                interfaceCount = MODBUtil.getInstance().getRowsCount("SnmpInterface");
            }            
        } catch(Exception ex) {
            System.out.println(" Exception while getting available interface count :: "+ex);
        }
        return interfaceCount;
    }
    
    public static int getAvailableDeviceCount() {
        // The local baseline comes from MODBUtil and may be replaced by the central server's
        // figure.
        return getAvailableDeviceCount(MODBUtil.getInstance().getAvailableDeviceCount());
    }
    
    /**
     * Starts from the caller's count and replaces it with the central server's DEVICE_COUNT only
     * on role 2 while connected. If the central query throws, the caller's value is kept. For
     * example, passing 40 returns 120 when the central server answers 120, and returns 40 when it
     * is unreachable.
     */
    public static int getAvailableDeviceCount(int deviceCount) {
        try {
            if(NmsUtil.getServerRole() == 2 && SPPRegionalSession.centralStatus) {
                try {
                    deviceCount = RegionalLicenseListener.getInstance().getLicenseCount(DEVICE_COUNT, null); 
                } catch(Exception ex) {
                    OpManagerLogger.printLog(3,"[updateDeviceAndIntfCount] unable to get license count from Central server. "+ex.getMessage());
                }
            }
        } catch(Exception ex) {
            System.out.println(" Exception while getting available device count :: "+ex);
        }        
        return deviceCount;
    }
    
    public static int getManagedDeviceCountExcludingStorage(){
        return DeviceDetailsUtil.getManagedDeviceCountExcludingStorage();
    }
    
    /**
     * Recomputes the static exceed flags. The network edition checks only the interface flag, and
     * other editions check only the device flag, so the flag that is not checked keeps its
     * previous value.
     */
    public static void updateDeviceAndIntfCount() {
        try {
            // Module 1's allowed count arrives as text. "unlimited" in any case maps to
            // Integer.MAX_VALUE, and anything else is parsed. A null or non-numeric limit throws
            // here, the outer catch prints it, and neither flag changes.
            String deviceMaxLimit = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(1);            
            int deviceCount = LicenseFrameWorkAPI.getInstance().getAvailableModuleCount(1);
            int maxDeviceCnt=0;
            if(deviceMaxLimit!=null && deviceMaxLimit
                    .equalsIgnoreCase("unlimited")){
                maxDeviceCnt = Integer.MAX_VALUE;
            }else{
                maxDeviceCnt = Integer.parseInt(deviceMaxLimit);
            }
            if(NmsUtil.getServerRole() == 2){
                // On role 2, checkLicenseVersion may download the central server's license before
                // the checks below, which still use the values already read.
                checkLicenseVersion(maxDeviceCnt);
            }
            int interfaceCount = getAvailableInterfaceCount();
            String interfaceMaxLimit = LicenseUtil.getInstance().getMaxInterfacesCountAllowed();
            if(LicenseUtil.isNetworkEdition()){
                if(interfaceMaxLimit.equalsIgnoreCase("unlimited")) {
                    intfCountExceed = false;
                }
                else {
                    // In the numeric case the flag is only ever set here; it is cleared only when
                    // the limit reads "unlimited". For example, a limit of 500 with 510 interfaces
                    // sets it, and a later count of 480 leaves it true.
                    int noOfInterfaces = Integer.parseInt(interfaceMaxLimit);
                    if (interfaceCount > noOfInterfaces) {
                        intfCountExceed = true;
                    }
                }
            }            
            else {
                if(deviceMaxLimit.equalsIgnoreCase("unlimited"))
                {
                    deviceCountExceed = false;
                }
                else
                {
                    // Equal counts stay within the limit. For example, with a limit of 50, 52
                    // devices sets the flag and 50 clears it.
                    if (deviceCount > maxDeviceCnt) {
                        deviceCountExceed = true;
                    }
                    else {
                        deviceCountExceed = false;
                    }                    
                    //Send Notification To Probe, Device Count Has Been Exceeded
                    if(deviceCountExceed) {
                        // Only role 1 pushes the exceed notice out to probes.
                        if(NmsUtil.getServerRole() == 1) { 
                            // Curretly Enabling the Notification For Central Only
                            sendLicenseExceedInfoToAllProbes(maxDeviceCnt, deviceCount);
                        }
                    }   
                }
            }
            
        } catch(Exception ex) {
            System.out.println(" Exception while calculating device / interface count :: "+ex);
        }
    }
    
    /**
     * Reads module 1's limit again and compares it with maxEntityCnt, with "unlimited" meaning
     * Integer.MAX_VALUE. Only a difference triggers a license download from the central server;
     * for example, a caller value of 100 against a fresh read of 250 downloads. Returns true in
     * every case, and a null limit throws NullPointerException to the caller.
     */
    public static boolean checkLicenseVersion(int maxEntityCnt) {
        int maxAllowedDevice =0 ;
        String deviceMaxLimit = LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(1);
        if(deviceMaxLimit.equalsIgnoreCase("unlimited")) {
           maxAllowedDevice = Integer.MAX_VALUE;
        }
        else {
           maxAllowedDevice = Integer.parseInt(deviceMaxLimit);
        }
        if(maxAllowedDevice != maxEntityCnt) {
            // Goes through the singleton because this method is static and the download method is
            // an instance method.
            boolean licenseDownloadStatus = LicenseQueryUtil.getInstance().downloadAndValidateLicense();
            if (licenseDownloadStatus) {
                System.out.println("Regional server License is updated with Central server. ");
            }
        }
        return true;
    }
    
    /**
     * Compares the Values Available On the Server and the Values Reported From the Central
     * Updates the licensed variable based on the results.
     * @param licenseInfo 
     */
    public static void updateDeviceCountStatusInfo(Map<String, Integer> licenseInfo) {
        // Applies a notice built by sendLicenseExceedInfoToAllProbes: the flag is set when
        // availableDeviceCnt exceeds maxLimit and is never cleared here. For example,
        // {maxLimit=50, availableDeviceCnt=52} sets it, and {50, 50} leaves it unchanged. A
        // missing key unboxes null, and the resulting exception is printed.
        try {
            if(licenseInfo.get("availableDeviceCnt") > licenseInfo.get("maxLimit")) {
                deviceCountExceed = true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }        
    }
    
    public boolean isProbeServer() {
        try {
            File nocServerDetails = new File(FileConstants.NOCDOWNLOADS_XML);
            String serverRoleImplName = NmsUtil.loadInterfacesList().getProperty("serverRole","");
            // True only when the serverRole entry names the probe initializer class exactly and
            // the NOC downloads file exists. Exceptions yield false.
            return (serverRoleImplName.equals("com.me.opmanager.extranet.remote.operations.probe.InitializeProbe") && nocServerDetails.exists());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
    
    public boolean downloadAndValidateLicense(){
        try{
            SPPCommParser commInfoParser = SPPCommParser.getInstance();
            String initImpl = commInfoParser.getMainProperty("InitImpl");
            boolean isHttps = false;
            // HTTPS is used only when InitImpl, after trimming, equals the HTTPS probe init class;
            // a missing or different value means plain transport.
            if (initImpl != null && initImpl.trim().equals("com.me.opmanager.extranet.remote.communication.https.probe.HTTPSProbeCommInit")) {
                isHttps = true;
            }
            NOCServerCommAPI commAPI = NOCServerCommAPI.getInstance();
            String licenseFile = FileConstants.ADVENTNETLICENSE_XML;
            // Fetches the license file from the central server's host and port with POST, and
            // returns downloadFile's result as is.
            return FailOverUtil.downloadFile(commAPI.getNOCServerName(), Integer.toString(commAPI.getNOCServerPort()), "POST", isHttps, licenseFile);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
    
    /**
     * Returns null unless the data type is 1, data is available, and an element named attrName
     * exists below the root. Element.getElementsByTagName searches descendants only, so the root
     * element itself never matches.
     */
    private Map<String, Integer> parseLicenseXML (DataObject dataObj, String attrName) {
        Map<String, Integer> rspPros = null;
        if (dataObj.getDataType() == 1 && dataObj.isDataAvailable()) {
            Element root    = dataObj.getElementData();
            NodeList nl     = root.getElementsByTagName(attrName);  //Check the node with Request/Response depends on proper data obj
            
            // Only the first matching element is read, and any later ones are ignored.
            Node node = nl.item(0); //It is single ELEMENT
            if (node != null) {
                rspPros = new HashMap ();
                NamedNodeMap rspAttributes = node.getAttributes();
                if (rspAttributes != null && rspAttributes.getLength() > 0) {
                    int length = rspAttributes.getLength();
                    for(int i=0; i<length; i++){
                        Node respAttrNode = rspAttributes.item(i);
                        // Each attribute whose value parses as an int becomes an entry keyed by
                        // its trimmed name, and others are dropped silently. For example,
                        // <Response maxLimit="50" status="ok"/> gives {maxLimit=50}, and an
                        // element with no attributes gives an empty map rather than null.
                        if (respAttrNode.getNodeType() == Node.ATTRIBUTE_NODE) {
                            String licenseCount = respAttrNode.getNodeValue();
                            if (licenseCount != null) {
                                try {
                                    int value = Integer.parseInt(respAttrNode.getNodeValue());
                                    rspPros.put(respAttrNode.getNodeName().trim(), value);
                                } catch(Exception e) {}
                            }
                        }
                    }
                }
            }
        }
        return rspPros;
    }

    public static int getAllowedVHostsCount() {
        // Returns -1 when the module has no properties, and Integer.MAX_VALUE for "unlimited" in
        // any case; otherwise the value is parsed. When properties exist, NumberOfVirtualHosts
        // must be present and numeric, or the exception reaches the caller.
        int cnt = -1;
        Properties virtualDevicesLicenseProps = LicenseUtil.getInstance().getModuleProperties(VIRTUAL_DEVICES_MONITORING);
        
        if(virtualDevicesLicenseProps!=null){
            String noOfVIDevices = virtualDevicesLicenseProps.getProperty("NumberOfVirtualHosts");
            if(noOfVIDevices.equalsIgnoreCase("unlimited")){
                cnt = Integer.MAX_VALUE;
            }
            else{
                cnt = Integer.parseInt(noOfVIDevices);
            }
        }        
        return cnt;
    }
    
    private static void schedulePushModuleCountToNOC() {
        // A single-thread pool with a fixed delay. The first run starts after 5 minutes, and each
        // later run starts 360 minutes after the previous one ends, so a slow run pushes the
        // schedule back. Under the ScheduledExecutorService contract, an exception escaping run
        // cancels all later runs.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.scheduleWithFixedDelay(new Runnable() { 
            public void run() {
                pushLicenceModuleCountToNOC();
            }
        }, 5, 6*60, TimeUnit.MINUTES);
    }
    
    public static void pushLicenceModuleCountToNOC(){
        // Checks centralStatus on every run, so pushes pause while the link to the central server
        // is down. Each push takes a fresh request id.
        if(NmsUtil.getServerRole() == 2 && SPPRegionalSession.centralStatus) {
            int requestId = getInstance().getRequestId();
            RegionalLicenseListener.getInstance().sendLicenseDataToNOC(MODULE_COUNT, requestId, -1);
        }
    }
    
    /**
     * Merges rather than replaces: only non-null values for the seven known keys overwrite the
     * probe's stored values, and other keys in data are ignored. An unknown probe starts with a
     * new map. For example, stored {userCount=3, rackCount=1} plus data {rackCount=2} gives
     * {userCount=3, rackCount=2}.
     */
    public static void updataLicenseModuleCount(String probeName, Map<String, Integer> data){
        Map<String, Integer> probeData = licenseData.get(probeName);
        probeData = probeData == null ? new HashMap() : probeData;
        Integer probeUserCount = data.get("userCount");
        if(probeUserCount!=null){
            probeData.put("userCount", probeUserCount);
        }
        Integer probeRackCount = data.get("rackCount");
        if(probeRackCount!=null){
            probeData.put("rackCount", probeRackCount);
        }
        Integer probeNfaIntfCount = data.get("nfaIntfCount");
        if(probeNfaIntfCount!=null){
            probeData.put("nfaIntfCount", probeNfaIntfCount);
        }
        Integer probeNcmDeviceCount = data.get("ncmDeviceCount");
        if(probeNcmDeviceCount!=null){
            probeData.put("ncmDeviceCount", probeNcmDeviceCount);
        }
        Integer probeFwaDeviceCount = data.get("fwaDeviceCount");
        if(probeFwaDeviceCount!=null){
            probeData.put("fwaDeviceCount", probeFwaDeviceCount);
        }
        Integer probeIpamIPCount = data.get("ipamIPCount");
        if(probeIpamIPCount!=null){
            probeData.put("ipamIPCount", probeIpamIPCount);
        }
        Integer probeSpmPortCount = data.get("spmPortCount");
        if(probeSpmPortCount!=null){
            probeData.put("spmPortCount", probeSpmPortCount);
        }
        licenseData.put(probeName, probeData);
    }
    
    /**
     * Returns -1 when the probe is unknown or has never reported this count, so a missing report
     * differs from a reported zero. The getters below follow the same pattern for their own keys.
     */
    public static int getProbeUserCount(String probeName){
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("userCount") != null){
            return probeData.get("userCount");
        }return -1;
    }
    
    public static int getProbeRackCount(String probeName){
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("rackCount") != null){
            return probeData.get("rackCount");
        }return -1;
    }
    
    public static int getProbeNfaIntfCount(String probeName){
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("nfaIntfCount") != null){
            return probeData.get("nfaIntfCount");
        }return -1;
    }
    
    public static int getProbeNCMDeviceCount(String probeName){
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("ncmDeviceCount") != null){
            return probeData.get("ncmDeviceCount");
        }return -1;
    }
    
    public static int getProbeFWADeviceCount(String probeName){
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("fwaDeviceCount") != null){
            return probeData.get("fwaDeviceCount");
        }return -1;
    }
    
    public static int getProbeIpamIPCount(String probeName){
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("ipamIPCount") != null){
            return probeData.get("ipamIPCount");
        }return -1;
    }
    
    public static int getProbeSpmPortCount(String probeName)
    {
        Map<String, Integer> probeData = licenseData.get(probeName);
        if(probeData!=null && probeData.get("spmPortCount") != null)
        {
            return probeData.get("spmPortCount");
        }return -1;
    }
    
    /**
     * Role 2 uses the local cached count when disconnected or migrated, and otherwise the central
     * server's NFA_INTERFACE_COUNT, falling back to local on failure. Role 1 sums nfaIntfCount
     * over every probe in licenseData, where probes without the key add nothing and an empty map
     * gives 0. For example, probes reporting 10, 5 and nothing total 15.
     */
    public static int getManagedNfaIntfCount() {
        int nfaIntfCount = 0;
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                if (!SPPRegionalSession.centralStatus || migratedFrom11600) {
                    nfaIntfCount = IfInfo.getIfInfoInstance().getCumulativeManagedIfCountFromCache();
                } else {
                    try{
                        nfaIntfCount = RegionalLicenseListener.getInstance().getLicenseCount(NFA_INTERFACE_COUNT, null);
                    } catch(Exception ex) {
                        OpManagerLogger.printLog(3,"[updateDeviceAndIntfCount] unable to get license count from Central server. "+ex.getMessage());
                        nfaIntfCount = IfInfo.getIfInfoInstance().getCumulativeManagedIfCountFromCache();
                    }
                }
                break;
            case 1: // central server
                for (Map.Entry<String,Map<String, Integer>> probeDataEntry : licenseData.entrySet()) {
                    //Pick the License Count for a Probe
                    Map<String, Integer> probeData = probeDataEntry.getValue();
                    Integer probeNfaIntfCount = probeData.get("nfaIntfCount");
                    if(probeNfaIntfCount!=null){
                        nfaIntfCount = nfaIntfCount + probeNfaIntfCount;
                    }
                } break;
            default:
                nfaIntfCount = IfInfo.getIfInfoInstance().getCumulativeManagedIfCountFromCache();
                break;
        }
        OpManagerLogger.printLog(4, "Monitoring NFA Interface Count : "+nfaIntfCount+" Migrated from 11600? "+migratedFrom11600+" Central Status : "+SPPRegionalSession.centralStatus);
        return nfaIntfCount;
    }
    
    /**
     * Follows the same pattern as the NFA count, except on role 1. There, a valid NCMEE
     * installation uses the local database count, and otherwise the per-probe ncmDeviceCount
     * values are summed.
     */
    public static int getManagedNCMDeviceCount() {
        int ncmDeviceCount = 0;
        
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                if (!SPPRegionalSession.centralStatus || migratedFrom11600) {
                    ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
                }else {
                    try {
                        ncmDeviceCount = RegionalLicenseListener.getInstance().getLicenseCount(NCM_DEVICE_COUNT, null);
                    } catch (Exception ex) {
                        OpManagerLogger.printLog(3,"[updateDeviceAndIntfCount] unable to get license count from Central server. "+ex.getMessage());
                        ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
                    }
                } 
                break;
            case 1: // central server
                if (NCMEEUtil.getInstance().isValidInstallation()) {
                    ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
                } else {
                    for (Map.Entry<String,Map<String, Integer>> probeDataEntry : licenseData.entrySet()) {
                        //Pick the License Count for a Probe
                        Map<String, Integer> probeData = probeDataEntry.getValue();
                        Integer probeNCMDeviceCount = probeData.get("ncmDeviceCount");
                        if(probeNCMDeviceCount!=null){
                            ncmDeviceCount = ncmDeviceCount + probeNCMDeviceCount;
                        }
                    }
                }
                break;
            default:
                ncmDeviceCount = OpManagerDBUtil.getInstance().getNCM_ManagedDeviceCount();
                break;
        }
        OpManagerLogger.printLog(4, "Monitoring NCM Device Count : "+ncmDeviceCount+" Migrated from 11600? "+migratedFrom11600+" Central Status : "+SPPRegionalSession.centralStatus);
        return ncmDeviceCount;
    }
    
    /**
     * Unlike the other per-module counts, role 2 here ignores migratedFrom11600 and decides on
     * centralStatus alone.
     */
    public static int getManagedFWADeviceCount() {
        int fwaDeviceCount = 0;
        
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                if (SPPRegionalSession.centralStatus) {
                    try {
                        fwaDeviceCount = RegionalLicenseListener.getInstance().getLicenseCount(FWA_DEVICE_COUNT, null);
                    } catch (Exception ex) {
                        OpManagerLogger.printLog(3,"[updateDeviceAndIntfCount] unable to get license count from Central server. "+ex.getMessage());
                        fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
                    }
                } else {
                    fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
                }
                break;
            case 1: // central server
                for (Map.Entry<String,Map<String, Integer>> probeDataEntry : licenseData.entrySet()) {
                    //Pick the License Count for a Probe
                    Map<String, Integer> probeData = probeDataEntry.getValue();
                    Integer probeFWADeviceCount = probeData.get("fwaDeviceCount");
                    if(probeFWADeviceCount!=null){
                        fwaDeviceCount = fwaDeviceCount + probeFWADeviceCount;
                    }
                } break;
            default:
                fwaDeviceCount = FirewallLicenseManager.getInstance().getManagedDeviceCount();
                break;
        }
        return fwaDeviceCount;
    }
    
    /**
     * OpUtilsLicenseManager returns the count as a string that is parsed. A non-numeric string
     * throws NumberFormatException out of this method, including from the fallback inside the
     * catch.
     */
    public static int getTotalIpamIPCount() {
        int ipamIPCount = 0;
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                if (migratedFrom11600 || !SPPRegionalSession.centralStatus) {
                    ipamIPCount = Integer.parseInt(OpUtilsLicenseManager.getManagedIPsCount());
                } else {
                    //Query the central server
                    try{
                        ipamIPCount = RegionalLicenseListener.getInstance().getLicenseCount(IPAM_IP_COUNT, null);
                    } catch(Exception ex) {
                        OpManagerLogger.printLog(3,"[updateDeviceAndIntfCount] unable to get license count from Central server. "+ex.getMessage());
                        ipamIPCount = Integer.parseInt(OpUtilsLicenseManager.getManagedIPsCount());
                    }
                }
                break;
            case 1: // central server
                for (Map.Entry<String,Map<String, Integer>> probeDataEntry : licenseData.entrySet()) {
                    //Pick the License Count for a Probe
                    Map<String, Integer> probeData = probeDataEntry.getValue();
                    Integer probeIpamIPCount = probeData.get("ipamIPCount");
                    if(probeIpamIPCount!=null){
                        ipamIPCount = ipamIPCount + probeIpamIPCount;
                    }
                } break;
            default:
                ipamIPCount = Integer.parseInt(OpUtilsLicenseManager.getManagedIPsCount());
                break;
        }
        OpManagerLogger.printLog(4, "Monitoring IPAM IP Count : "+ipamIPCount+" Migrated from 11600? "+migratedFrom11600+" Central Status : "+SPPRegionalSession.centralStatus);
        return ipamIPCount;
    }
    
    /**
     * The same role handling and string parsing as the IPAM count, applied to managed ports and
     * the spmPortCount key.
     */
    public static int getTotalSpmPortCount() {
        int spmPortCount = 0;
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                if (migratedFrom11600|| !SPPRegionalSession.centralStatus) {
                    spmPortCount = Integer.parseInt(OpUtilsLicenseManager.getManagedPortsCount());
                } else {
                    //Query the central server
                    try{
                        spmPortCount = RegionalLicenseListener.getInstance().getLicenseCount(SPM_PORT_COUNT, null);
                    } catch(Exception ex) {
                        OpManagerLogger.printLog(3,"[updateDeviceAndIntfCount] unable to get license count from Central server. "+ex.getMessage());
                        spmPortCount = Integer.parseInt(OpUtilsLicenseManager.getManagedPortsCount());
                    }
                }
                break;
            case 1: // central server
                for (Map.Entry<String,Map<String, Integer>> probeDataEntry : licenseData.entrySet()) {
                    //Pick the License Count for a Probe
                    Map<String, Integer> probeData = probeDataEntry.getValue();
                    Integer probeSpmPortCount = probeData.get("spmPortCount");
                    if(probeSpmPortCount!=null){
                        spmPortCount = spmPortCount + probeSpmPortCount;
                    }
                } break;
            default:
                spmPortCount = Integer.parseInt(OpUtilsLicenseManager.getManagedPortsCount());
                break;
        }
        OpManagerLogger.printLog(4, "Monitoring SPM Port Count : "+spmPortCount+" Migrated from 11600? "+migratedFrom11600+" Central Status : "+SPPRegionalSession.centralStatus);
        return spmPortCount;
    }
    
    public static int getAPMPluginMonitorsCount(){
        int monitorsCount = 0;
        try{
            // Returns 0 when the lookup throws, so failure and zero monitors look the same to
            // callers.
            monitorsCount = WinDomainDiscoveryUtil.getInstance().getAPMMonitorsCount();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        return monitorsCount;
    }
    
    public static int getAvailableStorageDiskCount(){
        try {
            // Returns -1 on failure, so callers can tell a failed lookup from zero disks.
            return SANLicenseChecker.getInstance().getCountOfAddedDisks();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    public static String getMaxStorageDiskCount(){
        return LicenseFrameWorkAPI.getInstance().getAllowedModuleCountAsString(STORAGE_DISK_COUNT);
    }
    
    /**
     * Only role 2, connected and not migrated, asks the central server. Role 1 and other roles use
     * the local disk count, and a -1 from getAvailableStorageDiskCount passes through unchanged.
     */
    public static int getManagedStorageDiskCount(){
        int diskCount = 0;
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                if (migratedFrom11600 || !SPPRegionalSession.centralStatus) {
                    diskCount = getAvailableStorageDiskCount();
                }else {
                    try {
                        diskCount = RegionalLicenseListener.getInstance().getLicenseCount(STORAGE_DISK_COUNT, null);
                    } catch (Exception ex) {
                        OpManagerLogger.printLog(3,"[getManagedStorageDiskCount] unable to get license count for Storage disks from Central server. "+ex.getMessage());
                        diskCount = getAvailableStorageDiskCount();
                    }
                } 
                break;
            case 1: // central server
                diskCount = getAvailableStorageDiskCount();
                break;
            default:
                diskCount = getAvailableStorageDiskCount();
                break;
        }
        OpManagerLogger.printLog(4, "Stroage disk Count : "+diskCount+" Migrated from 11600? "+migratedFrom11600+" Central Status : "+SPPRegionalSession.centralStatus);
        return diskCount;
    }

    /**
     * Sets the Standard Edition flag based on the License Type.
     */
    private void checkifStandardEdition() {
        // An exact, case-sensitive match with "Standard". Any other type clears the flag, so each
        // license apply can turn it on or off.
        if (LicenseUtil.getInstance().getLicenseTypeString().equals("Standard")) {
            NmsUtil.isOPMStandardEdition = true;
        } else {
            NmsUtil.isOPMStandardEdition = false;
        }
    }
    
    /**
     * Maps each region's name to its number of devices in both OpManagerObject and ManagedObject
     * that are managed, or unmanaged with STATE 5. Devices are tied to regions where
     * ManagedObject.probeid equals the moid of a Region row. Regions with no such device are
     * absent, and any error yields an empty or partial map.
     */
    public Map getDeviceCountVsProbes(){
        ResultSet rs = null;
        Map deviceCountVsProbeMap = new HashMap();
        try{
            String getDeviceCountOfProbesQuery = "SELECT count(mo.NAME),probeDetails.probeName FROM OpManagerObject oo inner join ManagedObject mo on oo.Name = mo.Name  AND (mo.MANAGED='true' OR( mo.MANAGED='false' AND STATE=5)) inner join (select moid as probeMoid, name as probeName from ManagedObject where TYPE = 'Region') as probeDetails on probeDetails.probeMoid = mo.probeid group by probeDetails.probeName";
            rs = APIDBUtil.getInstance().getResultSet(getDeviceCountOfProbesQuery);
            while(rs.next()){
                deviceCountVsProbeMap.put(rs.getString(2), rs.getInt(1));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        finally{
            try{
                if(rs!=null){
                    rs.close();
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        
        return deviceCountVsProbeMap;
    }
    
    public static int getAvailableUsersCount(){
        return WinDomainDiscoveryUtil.getInstance().getNumberOfUsers();
    }
    
    public static int getAvailableIpslaMonitorsCount(){
        return IPSLAUtil.getInstance().getActiveMonitorsCount();
    }
    
    public static int getManagedWirelessApsCount(){
        int wirelessApsCount = 0;
        int serverRole = NmsUtil.getServerRole();
        switch(serverRole){
            case 2: // regional server
                // Only role 2 while connected asks the central server; every other case counts
                // access points locally, with no migration check.
                if (!SPPRegionalSession.centralStatus) {
                    wirelessApsCount = WLCLicenseUtil.getInstance().getAvailableAPsCount();
                } else {
                    //Query the central server
                    try{
                        wirelessApsCount = RegionalLicenseListener.getInstance().getLicenseCount(WIRELESS_MONITORING, null);
                    } catch(Exception ex) {
                        OpManagerLogger.printLog(3,"[Wireless Monitoring] unable to get license count from Central server. "+ex.getMessage());
                        wirelessApsCount = WLCLicenseUtil.getInstance().getAvailableAPsCount();
                    }
                }
                break;
            case 1: // central server
                wirelessApsCount = WLCLicenseUtil.getInstance().getAvailableAPsCount();
                break;
            default:
                wirelessApsCount = WLCLicenseUtil.getInstance().getAvailableAPsCount();
                break;
        }
        
        OpManagerLogger.printLog(4, "Wireless Monitoring AccessPoints Count : "+wirelessApsCount+" Central Status : "+SPPRegionalSession.centralStatus);
        return wirelessApsCount;
    }

    public boolean isURLModuleCountExceeded()
    {
        // Plain check against the current count, with the limit not lowered.
        return isURLModuleCountExceeded(false);
    }

    /**
     * With isManageOrAddOperation the limit is lowered by one, which asks whether adding one more
     * URL would exceed it. For example, with a maximum of 10 and 10 URLs, the plain check gives
     * false and the add check gives true; with 9 URLs the add check gives false. "unlimited" gives
     * false, and a null or non-numeric maximum is caught and also gives false.
     */
    public boolean isURLModuleCountExceeded(boolean isManageOrAddOperation)
    {
        boolean isExceeded = false;
        try
        {
            int availableCount = getCentralizedURLCount();
            String maxURLCount = LicenseUtil.getInstance().getMaxAllowedURLCount();
            if (maxURLCount != null && maxURLCount.equalsIgnoreCase("unlimited"))
            {
                return isExceeded;
            }
            int maxCount = Integer.parseInt(maxURLCount);
            if (isManageOrAddOperation)
            {
                maxCount--;
            }
            if (availableCount > maxCount)
            {
                isExceeded = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return isExceeded;
    }

    public int getCentralizedURLCount()
    {
        try
        {
            if (NmsUtil.getServerRole() == 2 && SPPRegionalSession.centralStatus)
            {
                try
                {
                    Map<String, Integer> urlDetails = RegionalLicenseListener.getInstance().getLicenseCountDetails(URL_COUNT, null);
                    // If the central server's map lacks availableDeviceOrMonitorCnt, unboxing null
                    // throws and the catch falls back to the local count.
                    return urlDetails.get("availableDeviceOrMonitorCnt");
                }
                catch (Exception ex)
                {
                    OpManagerLogger.printLog(3, "[URLCount] unable to get license count from Central server. " + ex.getMessage());
                    return getAvailableURLCount();
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // A server that is not role 2, a disconnected regional, or an outer error all use the
        // local count.
        return getAvailableURLCount();
    }

    public int getAvailableURLCount()
    {
        ResultSet rs = null;
        PreparedStatement ps = null;
        int URLCount = 0;
        try
        {
            // Counts local ManagedObject rows of type URL that are managed; the result is 0 on
            // failure or when no row comes back.
            String query = "select count(NAME) from managedobject where type='URL' and managed='true';";
            ps = ConnectionPool.getInstance().getPreparedStatement(query);
            rs = ps.executeQuery();
            if (rs.next())
            {
                URLCount = rs.getInt(1);
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                // Closes the statement reached through the result set, then the result set itself;
                // close errors are printed and do not change the count.
                if(rs != null && rs.getStatement() != null)
                {
                    rs.getStatement().close();
                }
                if(rs != null)
                {
                    rs.close();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        return URLCount;
    }
}
