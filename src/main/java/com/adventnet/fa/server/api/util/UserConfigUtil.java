/*
 * Keeps the settings API's global settings in the database and in the data limits XML file.
 * Resources are found by display name or by address, and the matching DeviceDetails,
 * DeviceCredentials and Resources rows are deleted, replaced or updated. The limits file is
 * changed by reading it with parseXml and then handing its root element and path to
 * changeProperty, which rewrites the file and applies the new limit. updateResourceTable also
 * keeps FAServerUtil's in-memory resource objects in step with the PHYSICALDEVIP values it writes.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.ResourceDetails;
import com.adventnet.la.util.dm.LimitFinder;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The global settings of the settings API: the data limits file, virtual firewalls (VDOMs) taken in
 * or left out, a device's management address.
 */
public class UserConfigUtil {
	private static final Logger LOGGER = Logger.getLogger(UserConfigUtil.class.getName());

	/**
	 * Returns null when no resource has that display name, and the first match when several do.
	 */
	public static Long getResourceID(String displayName) throws Exception {
		DataObject doo = DataAccess.get("Resources", new Criteria(new Column("Resources", "DISPLAYNAME"), displayName, QueryConstants.EQUAL));
		return doo.isEmpty() ? null : (Long) doo.getFirstValue("Resources", "RESOURCEID");
	}

	/** The root element of the limits file. */
	public static Element parseXml(String filePath) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External general and parameter entities are turned off, so the parser does not pull in
		// files or URLs that the limits file refers to.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newDocumentBuilder().parse(new File(filePath)).getDocumentElement();
	}

	/** Every table's limit (or minimum limit, where it has no limit) set to the value, the file written and the limits applied. */
	public static void changeProperty(String value, Element rootElement, String filePath) throws Exception {
		NodeList tables = rootElement.getElementsByTagName("table");
		for (int j = 0; j < tables.getLength(); j++) {
			Element table = (Element) tables.item(j);
			// getAttribute gives "" when the attribute is absent, so a table with no limit, or
			// with neither attribute, gets minlimit. For example, limit="500" becomes limit=value
			// and minlimit="10" becomes minlimit=value.
			table.setAttribute("".equals(table.getAttribute("limit")) ? "minlimit" : "limit", value);
		}
		javax.xml.transform.Transformer trans = TransformerFactory.newInstance().newTransformer();
		trans.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
		// The file is written before the limits are applied, so a failed write leaves the applied
		// limits unchanged.
		trans.transform(new DOMSource(rootElement), new StreamResult(new File(filePath)));
		LimitFinder.resetTableLimitsFromUI(value, FirewallLicenseManager.getInstance().getDeviceHashSize());
	}

	/** The rule-management details (DeviceDetails) of the device of that address and display name deleted. */
	public static void removeDeviceRule(String ip, String dispName) {
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceDetails"));
			sql.addJoin(new Join("DeviceDetails", "Resources", new String[] {"RID"}, new String[] {"RESOURCEID"}, Join.INNER_JOIN));
			sql.addSelectColumn(new Column("DeviceDetails", "*"));
			// Both the address and the display name must match, so a device that shares an address
			// with another is not touched.
			sql.setCriteria(new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL).and(new Criteria(new Column("Resources", "DISPLAYNAME"), dispName, QueryConstants.EQUAL)));
			for (Iterator itr = DataAccess.get(sql).getRows("DeviceDetails"); itr.hasNext();) {
				Long ddid = (Long) ((Row) itr.next()).get("DDID");
				// Each matching row is deleted on its own together with its resource list, so a
				// failure part way keeps the earlier deletions.
				DataAccess.delete(new Criteria(new Column("DeviceDetails", "DDID"), ddid, QueryConstants.EQUAL));
				FAServerUtil.removeResListForDDID(ddid);
			}
		} catch (Exception e) {
			// Failures are only logged, and the caller gets no sign of them.
			LOGGER.log(Level.INFO, "Cannot delete the device rule details of " + dispName + " (" + ip + ")", e);
		}
	}

	/**
	 * The devices of each address (display name to address) taken in as virtual firewalls
	 * ("enable": all but the physical device get the address as PHYSICALDEVIP) or left out
	 * ("disable": PHYSICALDEVIP cleared).
	 */
	public static void updateResourceTable(Map<String, String> dispNameIpMap, String status) throws Exception {
		// Copying the values into a set handles each address once, even when several display names
		// map to it.
		for (String ip : new java.util.HashSet<String>(dispNameIpMap.values())) {
			DataObject doo = DataAccess.get("Resources", new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL));
			if (doo.isEmpty()) continue;
			String physicalDevName = (String) doo.getFirstValue("Resources", "PHYSICALDEVICENAME");
			boolean isFortigate = "FortiGate".equals(doo.getFirstValue("Resources", "VENDOR_TYPE"));
			String resObjKey = isFortigate ? physicalDevName : ip;
			// The physical device's row is the one named after the physical device for FortiGate,
			// and the one named "admin" otherwise.
			String physical = isFortigate ? physicalDevName : "admin";
			boolean isFirst = true;
			for (Iterator itr = doo.getRows("Resources"); itr.hasNext();) {
				Row row = (Row) itr.next();
				String resName = (String) row.get("RESOURCENAME");
				if ("disable".equals(status)) {
					row.set("PHYSICALDEVIP", null);
					if (isFortigate) FAServerUtil.removeResObject(resObjKey);
				} else {
					// When no row has the physical name, the first row read counts as physical.
					// For example, rows root and vd1 with no "admin" row give root "" and vd1 the
					// address.
					boolean isPhysical = resName.equals(physical) || (isFirst && doo.getRow("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), physical, QueryConstants.EQUAL)) == null);
					row.set("PHYSICALDEVIP", isPhysical ? "" : ip);
					// Once a physical row is found, the fallback for the first row cannot pick
					// another.
					isFirst &= !isPhysical;
					if (isFortigate) {
						ResourceDetails resObj = FAServerUtil.getResObject(resObjKey);
						// The first virtual firewall creates the resource object, and later ones
						// are added to it as VDOMs.
						if (resObj == null) FAServerUtil.setResObjHash(resObjKey, new ResourceDetails(ip, resName, physicalDevName));
						else resObj.addVdom(resName, physicalDevName);
					}
				}
				doo.updateRow(row);
			}
			// All rows of one address are written together in a single update.
			DataAccess.update(doo);
		}
	}

	/** The device's management address kept as its mgmtIp credential (replacing an earlier one). */
	public static void addDevMgmtIP(String displayName, String mgmtIP) throws Exception {
		DataObject dd = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), getResourceID(displayName), QueryConstants.EQUAL));
		// A resource with no DeviceDetails row gets no credential.
		if (dd.isEmpty()) return;
		Object ddid = dd.getFirstValue("DeviceDetails", "DDID");
		// The earlier mgmtIp credential is deleted first, so the device keeps only one.
		DataAccess.delete(new Criteria(new Column("DeviceCredentials", "DDID"), ddid, QueryConstants.EQUAL).and(new Criteria(new Column("DeviceCredentials", "CREDENTIAL_NAME"), "mgmtIp", QueryConstants.EQUAL)));
		Row row = new Row("DeviceCredentials");
		row.set("DDID", ddid);
		row.set("CREDENTIAL_NAME", "mgmtIp");
		row.set("CREDENTIAL_VALUE", mgmtIP);
		DataObject d = DataAccess.constructDataObject();
		d.addRow(row);
		DataAccess.add(d);
	}
}
