/*
 * Handles the central server's reply to a probe's ID request and sets up this probe from it.
 * setRequest reads the reply's first child element and takes one of three paths: a "Build
 * Mismatch" message restores IDs from stored region properties, any other message shuts the region
 * down, and a regionID sets the batch start ID and probe key and then starts a thread running
 * performAddition. performAddition waits for the topology API and then saves API keys, standby
 * server details, the regional server object and customer rows. Progress is reported through the
 * static ID_REQUEST_STATUS, ID_REQUEST_OVER and probeStarted flags on SPPRegionalSession.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.me.opmanager.server.api.APIDBUtil;
import com.adventnet.me.opmanager.server.api.APIKeyGenerator;
import com.adventnet.me.opmanager.server.util.OpManagerServerUtil;
import com.adventnet.me.opmanager.server.util.UserCacheUtil;
import com.adventnet.nms.topodb.DBServer;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataTransferID;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;
import com.me.opmanager.itomee.OpmeeHandler;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;

import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Receives ID request replies through ModuleListener. The reply element is kept in a field so that
 * a worker thread can finish the database and topology setup after setRequest returns.
 */
public class SPPIDRequestListener implements ModuleListener, DataTransferID {

	/**
	 * Returned by getModuleID.
	 */
	public static final int ModuleID = 0;

	/**
	 * Written by setRequest just before the worker thread starts, and read only by performAddition
	 * on that thread.
	 */
	private Element responseElt;

	public SPPIDRequestListener() {

	}

	public void setRequest(DataObject dataObject) {
		// Replies carrying an OBJECT payload return here without setting ID_REQUEST_OVER. Only
		// element replies are handled.
		if (dataObject.getDataType() == DataObject.OBJECT) {
			return;
		}
		Element root = dataObject.getElementData();
		// The reply's attributes are on the first child of the root element, not on the root
		// itself.
		Element elt = XmlParseUtil.getFirstChild(root);
		try {
			String message = elt.getAttribute("message");
			String regionID = elt.getAttribute("regionID");

			if (message != null && !message.equals("")) {
				// A build mismatch still counts as a successful ID request. IDs come only from the
				// locally stored region properties, and the reply's attributes are not read.
				if (message.equals("Build Mismatch")) {
					SPPRegionalSession.ID_REQUEST_STATUS = true;
					long startID = -1, moID = -1;
					Properties p = NmsWrapperUtil.getRegionIDProps(NOCServerCommAPI.getInstance().getRegionID());
					DistributedLogManager.DISTOUT.log("SPPIDRequestListener :: Property Taken from DB since Central response for IDRequest is empty or invalid: " + p, 3);
					// Nothing here checks that the stored properties contain the keys. A missing
					// moID or startID reaches Long.parseLong as null, which throws
					// NumberFormatException. The outer catch handles that: the batch start ID and
					// probe key are left unset and the ID request is marked failed.
					moID = Long.parseLong(p.getProperty("moID"));
					startID = Long.parseLong(p.getProperty("startID"));
					NmsUtil.setBatch_StartID(startID);
					NmsUtil.setNetflowID();
					NmsUtil.setProbeKey(moID + "");
				} else {
					// Any message other than "Build Mismatch" marks the request failed and shuts
					// the region down, passing the message text as the reason.
					SPPRegionalSession.ID_REQUEST_STATUS = false;
					SPPRegionalSession.probeStarted = true;
					NOCServerCommAPI.getInstance().shutDownRegion(message, 10, "EE_PROBE_ID_CHECK_FAILURE");
				}
			} else if (regionID != null && !regionID.equalsIgnoreCase("")) {
				SPPRegionalSession.ID_REQUEST_STATUS = true;

				long startID = -1, moID = -1;
				Properties p = NmsWrapperUtil.getRegionIDProps(NOCServerCommAPI.getInstance().getRegionID());
				DistributedLogManager.DISTOUT.log("SPPIDRequestListener :: startID , MOID Taken from DB " + p, 4);
				// Stored properties win over the reply whenever both keys exist. For example,
				// stored moID 5000 and startID 5001 are used even if the reply carries other
				// values. The reply's startID and moID are read only when either stored key is
				// missing.
				if (p.getProperty("moID") != null && p.getProperty("startID") != null) {
					moID = Long.parseLong(p.getProperty("moID"));
					startID = Long.parseLong(p.getProperty("startID"));

				} else {
					startID = Long.parseLong(elt.getAttribute("startID"));
					moID = Long.parseLong(elt.getAttribute("moID"));
				}
				NmsUtil.setBatch_StartID(startID);
				NmsUtil.setNetflowID();

				NmsUtil.setProbeKey(moID + "");

				if (elt.getAttribute("CSTimeZone") != null) {
					NmsUtil.setCSTimeZone(elt.getAttribute("CSTimeZone"));
				}
				String s = null;
				// A timeDiff that is not numeric throws into the catch below, which marks the
				// request failed. By then the batch start ID and probe key have already been set.
				if ((s = elt.getAttribute("timeDiff")) != null && !s.equals("")) {
					NmsUtil.setTimeDiff(Long.parseLong(s));
				}
				this.responseElt = elt;
				// The topology and database setup runs on its own thread. So setRequest returns
				// and sets ID_REQUEST_OVER before performAddition has finished.
				Thread addProbeObject = new Thread() {
					public void run() {
						SPPIDRequestListener.this.performAddition();
					}
				};
				addProbeObject.start();
			} else {
				// A reply with neither a message nor a regionID is treated as a duplicate region
				// ID, and the region is shut down.
				SPPRegionalSession.ID_REQUEST_STATUS = false;
				SPPRegionalSession.probeStarted = true;
				NOCServerCommAPI.getInstance().shutDownRegion(NmsUtil.GetString("DMS with ID \" ") + NOCServerCommAPI.getInstance().getRegionID() + NmsUtil.GetString("\" already exists.\nPlease reconfigure the DMS ID in the NOCServerDetails.xml and start the DMS."));
			}
		} catch (Exception e) {
			// Any exception from parsing or setup ends here. ID_REQUEST_STATUS becomes false while
			// ID_REQUEST_OVER still becomes true.
			SPPRegionalSession.ID_REQUEST_STATUS = false;
			SPPRegionalSession.ID_REQUEST_OVER = true;
			e.printStackTrace();
		}
		// Reached after the success path and both shutdown paths alike, so waiters see the request
		// as over in every case except an OBJECT payload.
		SPPRegionalSession.ID_REQUEST_OVER = true;
	}

	/**
	 * Adds the customer row first, then the customer-to-region mapping, then the auth key. It is
	 * called only from the cold-start branch of performAddition.
	 */
	private void addCustomerInfoAndCustomerToRegionalMap(Element elt) {
		this.addCustomerInfo(elt);
		this.addCustomerToRegionalMap(elt);
		DistributedProbeUtil.addAuthKey();
	}

	/**
	 * Links the region's moID to the reply's CustomerID. A DataAccessException is logged and
	 * swallowed. A non-numeric ID throws NumberFormatException, which is not caught here and
	 * passes to the caller.
	 */
	private void addCustomerToRegionalMap(Element elt) {
		Row mapEntry = new Row("CustomerToRegionalServerMap");
		String moID = elt.getAttribute("moID"), customerID = elt.getAttribute("CustomerID");
		mapEntry.set("REGIONALSERVERID", Long.parseLong(moID));
		mapEntry.set("CUSTOMERID", Long.parseLong(customerID));
		com.adventnet.persistence.DataObject dobj = new WritableDataObject();
		try {
			dobj.addRow(mapEntry);
			DataAccess.add(dobj);
		} catch (DataAccessException e) {
			DistributedLogManager.DISTERR.fail("Exception while adding CustomerToRegionalServerMap between region with moid" + moID + " and customer with ID " + customerID, e);
		}
	}

	/**
	 * Copies the customer fields from the reply into one CustomerInfo row. Only CustomerID is
	 * parsed, and the other fields are stored as they arrive, with an absent attribute giving an
	 * empty string.
	 */
	private void addCustomerInfo(Element elt) {
		Row customer = new Row("CustomerInfo");
		customer.set("CUSTOMERID", Long.parseLong(elt.getAttribute("CustomerID")));
		customer.set("CUSTOMERNAME", elt.getAttribute("CustomerName"));
		customer.set("ORGANISATION", elt.getAttribute("Organisation"));
		customer.set("CONTACTPERSON", elt.getAttribute("ContactPerson"));
		customer.set("CONTACTEMAIL", elt.getAttribute("ContactEmail"));
		com.adventnet.persistence.DataObject dobj = new WritableDataObject();
		try {
			dobj.addRow(customer);
			DataAccess.add(dobj);
		} catch (DataAccessException e) {
			DistributedLogManager.DISTERR.fail("Exception while adding a CustomerInfo with details : " + customer.toString(), e);
		}
	}

	@Override
	public int getModuleID() {
		return ModuleID;
	}

	@Override
	public void shutDown() {
	}

	/**
	 * Runs on the thread started by setRequest and reads the reply saved in responseElt. The steps
	 * run in order: console flags, waiting for TopoAPI, API key, standby server, regional object
	 * (cold and/or warm branch), upgrade details, cache reload, and finally the topology database
	 * IDs.
	 */
	public void performAddition() {

		Element elt = this.responseElt;

		TopoAPI topoapi = (TopoAPI) NmsUtil.getAPI("TopoAPI");
		int counter = -1;
		// An absent attribute reads as an empty string, which gives false here. The same applies
		// to apiReqToProbe below.
		NmsUtil.isEEConsole = elt.getAttribute("isEEConsole").equals("true") ? Boolean.TRUE : Boolean.FALSE;
		NmsUtil.isOpmeeDistributed_Probe = elt.getAttribute("isOpmeeDistributed").equals("true") ? Boolean.TRUE : Boolean.FALSE;
		DistributedLogManager.DISTOUT.log("IDRequest ::  isEEConsole=" + NmsUtil.isEEConsole + ", isOpmeeDistributed_Probe=" + NmsUtil.isOpmeeDistributed_Probe, 3);
		// Both flags are saved before the TopoAPI wait, so they take effect even while the handle
		// is not yet available.
		restrictArchieveInProbe(NmsUtil.isEEConsole);
		doEnableDistributedMode(NmsUtil.isOpmeeDistributed_Probe);
		// Polls once a second with no upper limit. Counter starts at -1 and grows by one per
		// completed sleep, so the error prints after 51 sleeps and then every 51 sleeps after
		// that, since it is reset to -1. An interrupted sleep skips both the increment and the
		// retry.
		while (topoapi == null) {

			if (counter == 50) {
				System.err.println("Error : Unable to get TopoAPI handle to save the RegionalServerInfo and CustomerInfo details.");
				counter = -1;
			}
			try {
				Thread.sleep(1000);
				counter++;
			} catch (InterruptedException ie) {
				continue;
			}
			try {
				topoapi = (TopoAPI) NmsUtil.getAPI("TopoAPI");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String regionID = elt.getAttribute("regionID");
		String warmStart = elt.getAttribute("warmStart");
		elt.getAttribute("serverRole");
		String PrimaryHost = elt.getAttribute("PrimaryHost");
		String PrimaryPort = elt.getAttribute("PrimaryPort");
		String SecondaryHost = elt.getAttribute("SecondaryHost");
		String SecondaryPort = elt.getAttribute("SecondaryPort");
		String externalCommKey = elt.getAttribute("externalCommKey");
		boolean apiReqToProbe = elt.getAttribute("apiReqToProbe").equals("true") ? Boolean.TRUE : Boolean.FALSE;
		DistributedProbeUtil.apiReqToProbe = apiReqToProbe;
		// When apiReqToProbe is false, the key is also cached in memory under the region ID. The
		// stored key row is updated if one exists for the region and added otherwise. Failures are
		// only logged.
		if (externalCommKey != null && !externalCommKey.equals("")) {
			try {
				if (!apiReqToProbe) {
					UserCacheUtil.getInstance().probeApiKeys.put(regionID, externalCommKey);
				}
				if (!APIDBUtil.getInstance().getProbeAPIKeyDO(regionID).isEmpty()) {
					new APIKeyGenerator().updateProbeAPIKey(regionID, externalCommKey);
				} else {
					new APIKeyGenerator().addProbeAPIKey(regionID, externalCommKey);
				}
			} catch (Exception e) {
				DistributedLogManager.DISTERR.fail("Exception while add/Updating Communication key through ID request", e);
			}
		}

		// Standby details are set only if no standby server is configured yet and all four primary
		// and secondary values are non-empty. The interval is fixed at 120 and retries at 1,
		// written to the details store, the in-memory settings and the database before update()
		// runs.
		if (NOCServerCommAPI.getInstance().getStandByNOCServerName().equals("") && !PrimaryHost.equals("") && !PrimaryPort.equals("") && !SecondaryHost.equals("") && !SecondaryPort.equals("")) {
			NOCServerCommAPI.getInstance().updateNOCDetails("Details", "StandByNOCServerName", SecondaryHost);
			NOCServerCommAPI.getInstance().updateNOCDetails("Details", "StandByNOCServerPort", SecondaryPort);
			NOCServerCommAPI.getInstance().updateNOCDetails("Details", "SwitchOverInterval", "120");
			NOCServerCommAPI.getInstance().updateNOCDetails("Details", "Retries", "1");
			NOCServerCommAPI.getInstance().setSwitchOverInterval(120);
			NOCServerCommAPI.getInstance().setRetries(1);
			NOCServerCommAPI.getInstance().updateNOCDetailsInDB(SecondaryHost, SecondaryPort, "120", "1");
			NOCServerCommAPI.getInstance().update();
			// The session is looked up by the current central server name and port, and then
			// flagged for failover.
			SPPRegionalSession session = SPPRegionalHandler.getInstance().getSession(NOCServerCommAPI.getInstance().getNOCServerName(), NOCServerCommAPI.getInstance().getNOCServerPort());
			session.setFailoverFlag(true);
		}
		// A missing or non-numeric moID or CustomerID throws here. That ends the thread before any
		// of the steps below run.
		long moID = Long.parseLong(elt.getAttribute("moID"));
		long siteID = Long.parseLong(elt.getAttribute("CustomerID"));

		// Cold path: warmStart is "false", or isInstallation is "true". If isInstallation is
		// "true" and warmStart is "true", this block and the warm block both run. If warmStart is
		// empty and isInstallation is not "true", neither runs and only the final steps execute.
		if ((warmStart != null && warmStart.equals("false")) || elt.getAttribute("isInstallation").equals("true")) {
			// Optional attributes are copied only when non-empty. Numeric ones are parsed and
			// throw on bad input.
			RegionalServerInfo regionalInfoObj = new RegionalServerInfo();
			regionalInfoObj.setName(regionID);
			regionalInfoObj.setType("Region");
			regionalInfoObj.setDisplayName(elt.getAttribute("displayName"));
			regionalInfoObj.setMoID(moID);
			regionalInfoObj.setProbeID(moID);
			regionalInfoObj.setSiteID(siteID);
			String s = null;
			if ((s = elt.getAttribute("timeZone")) != null && ! s.equals("")) {
		            regionalInfoObj.setTimeZone(s);
		        }
			if ((s = elt.getAttribute("ipAddress")) != null && ! s.equals("")) {
	            regionalInfoObj.setIpAddress(s);
	        }
			if ((s = elt.getAttribute("dnsName")) != null && ! s.equals("")) {
	            regionalInfoObj.setDnsName(s);
	        }
			if ((s = elt.getAttribute("timeDiff")) != null && ! s.equals("")) {
	            regionalInfoObj.setTimeDiff(Long.parseLong(s));
	        }
			if ((s = elt.getAttribute("osName")) != null && ! s.equals("")) {
	            regionalInfoObj.setOsName(s);
	        }
			if ((s = elt.getAttribute("webNMS")) != null && ! s.equals("")) {
	            regionalInfoObj.setWebNMS(s);
	        }
			if ((s = elt.getAttribute("readInterval")) != null && ! s.equals("")) {
	            regionalInfoObj.setReadInterval(Long.parseLong(s));
	        }
            if ((s = elt.getAttribute("writeInterval")) != null && ! s.equals("")) {
                        regionalInfoObj.setWriteInterval(Long.parseLong(s));
             }
			if ((s = elt.getAttribute("startID")) != null && ! s.equals("")) {
                        regionalInfoObj.setStartID(Long.parseLong(s));
                 }
			//NAT params
	        if ((s = elt.getAttribute("natName")) != null && ! s.equals("")) {
                        regionalInfoObj.setNatName(s);
                }
		if ((s = elt.getAttribute("natPort")) != null && ! s.equals("")) {
                        regionalInfoObj.setNatPort(Long.parseLong(s));
                }
		if ((s = elt.getAttribute("natProtocol")) != null && ! s.equals("")) {
                        regionalInfoObj.setNatProtocol(s);
                }
			if ((s = elt.getAttribute("pollInterval")) != null && ! s.equals("")) {
	            regionalInfoObj.setPollInterval(Integer.parseInt(s));
	        }

			regionalInfoObj.setLastUpdateTime(System.currentTimeMillis());
			// The new regional object starts with status polling off.
			regionalInfoObj.setStatusPollEnabled(false);
			try {
				// A failed addObject is only printed. The MOID and customer rows below are still
				// written.
				topoapi.addObject((ManagedObject) regionalInfoObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// persist the MOID in DB
			this.addMoID(moID, elt);

			this.addCustomerInfoAndCustomerToRegionalMap(elt);
		}
		if (warmStart != null && warmStart.equals("true")) {
			ManagedObject regionMO = null;
			try {
				regionMO = topoapi.getByName(regionID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If getByName failed or found nothing, regionMO is null and the object update below
			// is skipped.
			RegionalServerInfo regionalInfoObj = (RegionalServerInfo) regionMO;
			// On warm start, moID and siteID are reloaded from stored properties, replacing the
			// reply's values. Those stored values are also what the upgrade details and the
			// topology database receive at the end.
			Properties p = NmsWrapperUtil.getRegionIDProps(NOCServerCommAPI.getInstance().getRegionID());
			moID = Long.parseLong(p.getProperty("moID"));
			siteID = Long.parseLong(p.getProperty("siteID"));
			if (regionalInfoObj != null) {
			regionalInfoObj.setType("Region");
			regionalInfoObj.setDisplayName(elt.getAttribute("displayName"));
			regionalInfoObj.setMoID(moID);
			// startID is first set to moID and is replaced below only if the reply carries a
			// non-empty startID.
			regionalInfoObj.setStartID(moID);
			regionalInfoObj.setProbeID(moID);
			regionalInfoObj.setSiteID(siteID);
			String s = null;
			if ((s = elt.getAttribute("timeZone")) != null && ! s.equals("")) {
		            regionalInfoObj.setTimeZone(s);
		        }
			if ((s = elt.getAttribute("ipAddress")) != null && ! s.equals("")) {
	            regionalInfoObj.setIpAddress(s);
	        }
			if ((s = elt.getAttribute("dnsName")) != null && ! s.equals("")) {
	            regionalInfoObj.setDnsName(s);
	        }
			if ((s = elt.getAttribute("timeDiff")) != null && ! s.equals("")) {
	            regionalInfoObj.setTimeDiff(Long.parseLong(s));
	        }
			if ((s = elt.getAttribute("osName")) != null && ! s.equals("")) {
	            regionalInfoObj.setOsName(s);
	        }
			if ((s = elt.getAttribute("webNMS")) != null && ! s.equals("")) {
	            regionalInfoObj.setWebNMS(s);
	        }
			if ((s = elt.getAttribute("readInterval")) != null && ! s.equals("")) {
	            regionalInfoObj.setReadInterval(Long.parseLong(s));
	        }
            if ((s = elt.getAttribute("writeInterval")) != null && ! s.equals("")) {
                        regionalInfoObj.setWriteInterval(Long.parseLong(s));
             }
			if ((s = elt.getAttribute("startID")) != null && ! s.equals("")) {
                        regionalInfoObj.setStartID(Long.parseLong(s));
                 }
			if ((s = elt.getAttribute("pollInterval")) != null && ! s.equals("")) {
	            regionalInfoObj.setPollInterval(Integer.parseInt(s));
	        }
			try {
				// Saves the changes made above to the topology object that getByName returned.
				topoapi.updateObject((ManagedObject) regionalInfoObj, true, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
			try {
				//Reconfigure NAT details
				if(elt.getAttribute("serverMode")!=null){
					NmsWrapperUtil.updateProbeNATSettings(regionID, elt.getAttribute("serverMode"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// store upgrade details against the probe ID (moID here)
		SUMUtil.getInstance().storeUpgradeDetails(moID, regionID);
		// Runs after the regional and customer data above have been written.
		OpmeeHandler.getInstance().reInitializeCache();

		// The topology database gets its probe and site IDs last, from the moID and siteID chosen
		// by whichever branch ran.
		DBServer.topodb.setProbeID(moID);
		DBServer.topodb.setSiteID(siteID);

	}

	/**
	 * Saves dcView as the text "true" or "false".
	 */
	private void doEnableDistributedMode(boolean dcView) {
		OpManagerServerUtil.checkAndSaveProp("dcView", String.valueOf(dcView));
	}

	/**
	 * Sets PROPVAL to "true" or "false" on SystemSettings rows whose PROPNAME is
	 * DISTRIBUTED_CONSOLE. Only matching rows change. Any error is printed, not rethrown.
	 */
	private void restrictArchieveInProbe(boolean distributed_Console) {
		try {
			Criteria crit = new Criteria(new Column("SystemSettings", "PROPNAME"), "DISTRIBUTED_CONSOLE", QueryConstants.EQUAL);

			UpdateQuery updateQuery = new UpdateQueryImpl("SystemSettings");
			updateQuery.setUpdateColumn("PROPVAL", String.valueOf(distributed_Console));
			updateQuery.setCriteria(crit);
			DataAccess.update(updateQuery);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes a single MANAGEDOBJECTID row for the region's moID. A DataAccessException is logged
	 * and any other exception printed, so the caller always goes on to add the customer data.
	 */
	private void addMoID(long moID, Element elt) {
		Row row = new Row("MANAGEDOBJECTID");
		row.set("MOID", moID);
		com.adventnet.persistence.DataObject dO = new WritableDataObject();
		try {
			dO.addRow(row);
			DataAccess.add(dO);
		} catch (DataAccessException e1) {
			DistributedLogManager.DISTERR.fail("Exception while persisting MOID for the RegionalServerInfo : " + moID, e1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
