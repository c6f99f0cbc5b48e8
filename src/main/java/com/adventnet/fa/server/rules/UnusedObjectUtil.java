/*
 * Reports how a firewall device's rules use their objects. For rules that a hit report marks as
 * used, unused mode sorts each rule's source, destination and service members into used and unused
 * ones with their hits. Suggest mode turns the hits of Any members into existing objects, address
 * blocks or port ranges to propose. Results are nested maps of HTML links and drill-down lists
 * keyed by rule. A single shared instance keeps lookup tables and scratch fields that each step
 * fills and its caller reads back at once, so both report entry points are synchronized; other
 * methods write encrypted duplicate-object and rule-suggestion report files and page through
 * object-usage reports.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Kept as one shared instance from getInstance; its fields carry state between the private steps
 * of one report call, so calls that use them must not overlap.
 */
public class UnusedObjectUtil
{
	private static final Logger LOGGER = Logger.getLogger(UnusedObjectUtil.class
		.getName());

	/**
	 * Lazily created by getInstance and never reset, so every caller shares the fields below.
	 */
	private static UnusedObjectUtil unused_object = null;
	/**
	 * Used to read a device's VENDOR_TYPE, which picks the Cisco policy lookup and the extra
	 * Paloalto application fields.
	 */
	FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();

	/**
	 * All RULEDETAILS rows of the device being reported, fetched once per getResultMapValues call;
	 * each rule's rows are then picked from it in memory.
	 */
	DataObject doo = null;
	/**
	 * Address number to firewall object name, filled by getFirewallObjects with one entry per
	 * address of each matching range, so a range 100-103 gives four entries. Cleared only at the
	 * start of a suggest run, so lookups within one run build on each other; a later range
	 * covering the same address overwrites the name.
	 */
	HashMap objectMap = new HashMap();
	/**
	 * Names and address or port ranges proposed for the member being handled; replaced at the
	 * start of each suggest pass and handed to the caller through suggestObjectMap.
	 */
	Set suggestObjectList = new HashSet();
	/**
	 * Output of the latest suggest pass, with keys suggestObj (the proposal set), suggestDrill
	 * (per proposal, a map whose used list holds val and hits entries) and, for services, type.
	 * The suggest methods add to the map already here, so callers put a fresh map in before each
	 * pass.
	 */
	Map suggestObjectMap = new HashMap();
	/**
	 * Drill data of the current port suggestion: proposal name to a map whose used list holds one
	 * val and hits entry per port.
	 */
	Map suggestPortMap = new HashMap();
	/**
	 * Every drill map passed through getSuggestUsedUnusedPort, in order; only logged.
	 */
	List suggestPortList = new ArrayList();
	/**
	 * Rule fields shown next to a suggestion (service, source, destination and their detailed
	 * forms); the handle methods add to it, and getResultMapValues starts a fresh one for each
	 * rule row.
	 */
	Map ruleMap = new HashMap();
	/**
	 * TCP service-object ports written as ranges with to, such as 1000to2000, mapped to object
	 * name; checkServiceObject scans these keys and tests whether a port falls inside.
	 */
	Map<String, String> tcpRangeServiceObj = new HashMap<String, String>();
	/**
	 * TCP service-object single ports, as text keys, to object name, found by direct lookup.
	 */
	Map tcpServiceObj = new HashMap();
	Map<String, String> udpRangeServiceObj = new HashMap<String, String>();
	Map udpServiceObj = new HashMap();
	/**
	 * Application object ports per protocol, as text keys with ranges expanded to one key per
	 * port, to object name.
	 */
	Map tcpAppObj = new HashMap();
	Map udpAppObj = new HashMap();
	/**
	 * Static NAT external port text to NAT object name, per protocol.
	 */
	Map tcpnatObj = new HashMap();
	Map udpnatObj = new HashMap();
	/**
	 * Ports of the vendor's named services, taken from serviceToPortMap, to service name; ranges
	 * are expanded to one key per port.
	 */
	Map tcpServicePortMap = new HashMap();
	Map udpServicePortMap = new HashMap();
	/**
	 * Group service object name to the member names listed in its VALUE_IN_CONFIG; only Service
	 * rows without a PROTOCOL are treated as groups.
	 */
	Map<String, List> fwSerObj = new HashMap<String, List>();
	/**
	 * Output of the latest unused-mode handle call; each call replaces it, so the caller reads it
	 * through getResultMap before the next call.
	 */
	Map<String, Object> resultMap = new HashMap<String, Object>();

	/**
	 * FirewallObjects rows of the device, loaded by a suggest run of getResultMapValues and read
	 * by getServiceMap and getFirewallObjects; getFinedResult reuses whatever the last such run
	 * left.
	 */
	DataObject object = null;
	/**
	 * Service name to port description for the device's vendor, from PolicyProcessorUtilityClass;
	 * its entries use the same dstPort= form as service objects.
	 */
	private HashMap<String, String> serviceToPortMap = new HashMap<String, String>();
	
	/**
	 * Synchronized so two first calls cannot each create an instance.
	 */
	public static synchronized UnusedObjectUtil getInstance()
	{
		if (unused_object == null)
		{
			unused_object = new UnusedObjectUtil();
		}
		return unused_object;
	}

	/**
	 * Turns a member text into the HTML shown for an unused object: "-" for the text null or "-",
	 * the escaped text alone when it equals detailedValue ignoring case, and otherwise one
	 * showObjectDetails link per <br>-separated part, joined with nothing between them. A real
	 * null reaches equalsIgnoreCase, throws inside the try and so also yields "-".
	 */
	private String findLink(String values, String detailedValue, String devId)
	{
		StringBuffer sb = null;
		try
		{
			if ("null".equals(values) || "-".equals(values))
			{
				return "-";
			}
			if (values.equalsIgnoreCase(detailedValue))
				return escapeHtml(values);
			sb = new StringBuffer();

			for (String data : values.split("<br>"))
			{
				// Each part is escaped twice: as a JavaScript string inside the handler and as
				// HTML for the visible text, so quotes and angle brackets in names are written as
				// escapes rather than raw characters.
				sb.append("<a href=\"javascript:showObjectDetails('" + escapeJsString(data)
						+ "','','" + escapeJsString(devId) + "','false','false',this.target)\" style=\"color:blue\">" + escapeHtml(data) + "</a>");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// After a failure part-way through the loop, the links built so far are returned.
		return (sb != null) ? sb.substring(0, sb.length()) : "-";
	}

	/**
	 * Replaces the five HTML-special characters with entities; a null argument becomes the text
	 * null through String.valueOf. For example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeHtml(String value)
	{
		String v = String.valueOf(value);
		StringBuilder out = new StringBuilder(v.length());

		for (char c : v.toCharArray())
		{
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	private static String escapeJsString(String value)
	{
		String v = String.valueOf(value);
		StringBuilder out = new StringBuilder(v.length());

		for (char c : v.toCharArray())
		{
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || ".-_/:".indexOf(c) >= 0)
			{
				out.append(c);
			}
			else
			{
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}

	private Set getSuggestList()
	{
		return suggestObjectList;
	}

	/**
	 * Returns the live field, so it must be read right after the handle call whose result is
	 * wanted; the next call replaces it.
	 */
	private Map getResultMap()
	{
		return resultMap;
	}

	/**
	 * Returns the map the caller put in before the pass, now filled by the suggest methods.
	 */
	private Map getsuggestObjectMap()
	{
		return suggestObjectMap;
	}

	/**
	 * Rebuilds every protocol lookup table used by checkServiceObject from the device's
	 * FirewallObjects rows, in four passes: Application objects, StaticNAT objects, Service
	 * objects, then the vendor's serviceToPortMap. All tables are replaced first, so nothing from
	 * an earlier device survives. Any exception is printed and stops the rebuild, leaving the
	 * tables filled only up to that point.
	 */
	private void getServiceMap(DataObject object)
	{
		tcpRangeServiceObj = new HashMap<String, String>();
		tcpServiceObj = new HashMap();
		udpRangeServiceObj = new HashMap<String, String>();
		udpServiceObj = new HashMap();
		tcpAppObj = new HashMap();
		udpAppObj = new HashMap();
		tcpnatObj = new HashMap();
		udpnatObj = new HashMap();
		fwSerObj = new HashMap<String, List>();
		tcpServicePortMap = new HashMap();
		udpServicePortMap = new HashMap();
		try
		{
			// Pass one: Application objects, whose TO_DISPLAY lists protocol and port entries
			// separated by |_|.
			Criteria crit = new Criteria(new Column("FirewallObjects",
				"OBJECT_TYPE"), "Application", QueryConstants.LIKE);
			Iterator iter = object.getRows("FirewallObjects", crit);

			while (iter.hasNext())
			{
				Row row = (Row) iter.next();
				String object_name = (String) row.get("NAME");
				String value_in_config = (String) row.get("VALUE_IN_CONFIG");
				String range = (String) row.get("TO_DISPLAY");

				if (range != null)
				{
					String[] range_split = range.split("\\|_\\|");

					for (String ser : range_split)
					{

						// An entry is read as TCP when it contains tcp anywhere, and tcp is
						// checked before udp, so an entry holding both is treated as TCP only.
						if (ser.contains("tcp"))
						{
							// The port list begins two characters after the first p of the entry:
							// tcp/80-82,443 yields 80-82,443, which the loop turns into keys 80,
							// 81, 82 and 443. When two objects claim a port, the later row's name
							// stays.
							String port = ser.substring(ser.indexOf("p") + 2);
							String[] port_split = port.split(",");

							for (String port_no : port_split)
							{
								if (port_no.contains("-"))
								{
									// A dashed entry is expanded inclusively, one map key per
									// port; a non-numeric bound throws and ends the rebuild.
									String[] port_no_split = port_no.split("-");

									int start = Integer
										.parseInt(port_no_split[0]);
									int end = Integer
										.parseInt(port_no_split[1]);

									for (int i = start; i <= end; i++)
									{
										tcpAppObj.put(String.valueOf(i), object_name);
									}
								}
								else
								{
									tcpAppObj.put(port_no, object_name);
								}
							}
						}
						else if (ser.contains("udp"))
						{
							String port = ser.substring(ser.indexOf("p") + 2);
							String[] port_split = port.split(",");

							for (String port_no : port_split)
							{
								if (port_no.contains("-"))
								{
									String[] port_no_split = port_no.split("-");

									int start = Integer
										.parseInt(port_no_split[0]);
									int end = Integer
										.parseInt(port_no_split[1]);

									for (int i = start; i <= end; i++)
									{
										udpAppObj.put(String.valueOf(i), object_name);
									}
								}
								else
								{
									udpAppObj.put(port_no, object_name);
								}
							}
						}
					}
				}
			}

			// Pass two: StaticNAT objects, keyed by the EXTERNAL_PORT text as stored, so a range
			// there is one key, not one per port.
			crit = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"),
				"StaticNAT", QueryConstants.LIKE);
			iter = object.getRows("FirewallObjects", crit);

			while (iter.hasNext())
			{
				Row row = (Row) iter.next();
				String object_name = (String) row.get("NAME");
				String protocol = (String) row.get("PROTOCOL");
				String range = (String) row.get("EXTERNAL_PORT");

				if (range != null)
				{
					// A row with a port but no PROTOCOL throws here and ends the rebuild at the
					// catch, so the later passes are skipped.
					if (protocol.equalsIgnoreCase("tcp"))
					{
						tcpnatObj.put(range, object_name);
					}
					else if (protocol.equalsIgnoreCase("udp"))
					{
						udpnatObj.put(range, object_name);
					}
				}
			}

			// Pass three: Service objects. TO_DISPLAY and VALUE_IN_CONFIG are split on <br> in
			// step, so the j-th display entry belongs to the j-th configured member.
			crit = new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"),
				"Service", QueryConstants.LIKE);
			iter = object.getRows("FirewallObjects", crit);

			while (iter.hasNext())
			{
				Row row = (Row) iter.next();
				String object_name = (String) row.get("NAME");
				String value_in_config = (String) row.get("VALUE_IN_CONFIG");
				String range = (String) row.get("TO_DISPLAY");
				String protocol = (String) row.get("PROTOCOL");

				// A null TO_DISPLAY or VALUE_IN_CONFIG throws here and ends the rebuild.
				String[] range_split = range.split("<br>");
				String[] config_split = value_in_config.split("<br>");
				List<String> obj_list = new ArrayList<String>();
				String obj_name = object_name;

				for (int j = 0; j < range_split.length; j++)
				{
					String[] portdesc_split = range_split[j].split("\\|_\\|");

					for (String portdesc : portdesc_split)
					{
						// The greedy groups split at the last dstPort=: for TCP srcPort=any
						// dstPort=80, group 1 is TCP srcPort=any and group 2 is 80.
						String pattern = "(.*)dstPort=(.*)";
						Pattern p = Pattern.compile(pattern);
						Matcher m = p.matcher(portdesc);

						if (m.find())
						{
							String proto = m.group(1);
							String port = m.group(2);

							// A row without PROTOCOL is a group: its ports are credited to the
							// member name, and the member is recorded for fwSerObj.
							if (protocol == null)
							{
								// Needs a configured member for each display entry; fewer of them
								// throw and end the rebuild.
								obj_list.add(config_split[j]);
								object_name = config_split[j];
							}

							// Form name(proto dstPort=port): for web(TCP dstPort=8080) the name
							// becomes web, the protocol TCP, and the port 8080 once its closing
							// parenthesis is dropped.
							if (proto.contains("("))
							{
								object_name = proto.substring(0,
									proto.indexOf("("));
								proto = proto
									.substring(proto.indexOf("(") + 1);
								port = port.substring(0, port.length() - 1);

								if (proto.contains("srcPort"))
								{
									proto = proto.substring(0,
										proto.indexOf("srcPort"));
								}
							}
							else if (proto.contains("srcPort"))
							{
								proto = proto.substring(0,
									proto.indexOf("srcPort"));
							}

							proto = proto.trim();

							// Several ports joined by & each become a key; a key containing to,
							// such as 1000to2000, goes to the range table and any other to the
							// single-port table. Protocols other than TCP and UDP are not
							// recorded.
							String[] port_split = port.split("&");

							for (String key : port_split)
							{
								if (proto.equalsIgnoreCase("TCP"))
								{
									if (key.contains("to"))
									{
										tcpRangeServiceObj.put(key, object_name);
									}
									else
									{
										tcpServiceObj.put(key, object_name);
									}
								}
								else if (proto.equalsIgnoreCase("UDP"))
								{
									if (key.contains("to"))
									{
										udpRangeServiceObj.put(key, object_name);
									}
									else
									{
										udpServiceObj.put(key, object_name);
									}
								}
							}
						}
					}
				}

				// Only group rows are recorded, under the row's own name, which was saved before
				// object_name was overwritten by members.
				if (obj_list.size() != 0 && obj_list != null)
				{
					fwSerObj.put(obj_name, obj_list);
				}
			}

			// Pass four: the vendor's named services. Each entry with to is expanded to every
			// port, so TCP dstPort=8000 to 8002 maps 8000, 8001 and 8002 to the service.
			if (serviceToPortMap != null)
			{
				for (String service_name : serviceToPortMap.keySet())
				{
					String portdesc = serviceToPortMap.get(service_name);
					String[] portSplit = portdesc.split("\\|_\\|");

					for (String portval : portSplit)
					{
						String pattern = "(.*)dstPort=(.*)";
						Pattern p = Pattern.compile(pattern);
						Matcher m = p.matcher(portval);

						if (m.find())
						{
							String proto = m.group(1).trim();
							String port = m.group(2);

							if (proto.equalsIgnoreCase("TCP"))
							{
								if (port.contains("to"))
								{
									String[] port_no_split = port.split("to");
									int start = Integer.parseInt(port_no_split[0]
										.trim());
									int end = Integer.parseInt(port_no_split[1]
										.trim());

									for (int i = start; i <= end; i++)
									{
										tcpServicePortMap.put(String.valueOf(i), service_name);
									}
								}
								else
								{
									tcpServicePortMap.put(port, service_name);
								}
							}
							else if (proto.equalsIgnoreCase("UDP"))
								if (port.contains("to"))
								{
									String[] port_no_split = port.split("to");

									int start = Integer.parseInt(port_no_split[0]
										.trim());
									int end = Integer.parseInt(port_no_split[1]
										.trim());

									for (int i = start; i <= end; i++)
									{
										udpServicePortMap.put(String.valueOf(i), service_name);
									}
								}
								else
								{
									udpServicePortMap.put(port, service_name);
								}
						}
					}
				}
			}

		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}

	}

	/**
	 * Adds to objectMap every address of the FirewallObjects rows whose IP_RANGE matches ip, so
	 * getUsedIPRange can name the object covering a hit. It searches for ip itself first and then
	 * for wider patterns, and only the first search that finds rows is used. Does nothing while
	 * object is null, which is the case until a suggest run has loaded it; failures are printed.
	 */
	private void getFirewallObjects(DataObject object, String ip)
	{
		if (object != null)
		{
			Criteria crit1 = null;
			String substr = null;
			try
			{
				crit1 = new Criteria(new Column("FirewallObjects", "IP_RANGE"),
					ip, QueryConstants.LIKE);
				Iterator iter = object.getRows("FirewallObjects", crit1);

				// Widen the match to the /24 and then the /16 prefix when nothing matches
				if (!iter.hasNext())
				{
					int dot1 = ip.lastIndexOf(".");
					substr = "*" + ip.substring(0, dot1) + "*";

					crit1 = new Criteria(new Column("FirewallObjects",
						"IP_RANGE"), substr, QueryConstants.LIKE);
					iter = object.getRows("FirewallObjects", crit1);
				}

				if (!iter.hasNext())
				{
					// Reached with no rows only after the first widening ran, so substr is set;
					// *10.1.2* becomes *10.1*.
					int dot1 = substr.lastIndexOf(".");
					substr = substr.substring(0, dot1) + "*";

					crit1 = new Criteria(new Column("FirewallObjects",
						"IP_RANGE"), substr, QueryConstants.LIKE);
					iter = object.getRows("FirewallObjects", crit1);
				}

				while (iter.hasNext())
				{
					Row row = (Row) iter.next();
					String object_name = (String) row.get("NAME");
					String range = (String) row.get("IPRANGE_ID");
					String value_in_config = (String) row
						.get("VALUE_IN_CONFIG");
					LOGGER.log(Level.INFO,
						"Firewall Object range is created");
					int count = 0;

					// IPRANGE_ID holds comma-separated start-end address numbers; a row without it
					// adds nothing.
					if (range != null)
					{
						String[] config = value_in_config.split("<br>");
						String[] ipRanges = range.split(",");

						for (String ip_range : ipRanges)
						{
							object_name = (String) row.get("NAME");

							// When VALUE_IN_CONFIG lists several members, each range is named
							// name::member, pairing ranges and members by position; more ranges
							// than members throws and ends the scan.
							if (value_in_config.contains("<br>"))
							{
								object_name += ("::" + config[count]);
								count++;
							}

							String[] ipRange = ip_range.split("\\-");
							long start = Long.parseLong(ipRange[0]);
							long end = Long.parseLong(ipRange[1]);
							HashMap value = new HashMap();
							value.put("startIP", start);
							value.put("endIP", end);

							// Every address of the range gets its own key, so 100-103 adds 100,
							// 101, 102 and 103, and the cost grows with the range size.
							if (start == end)
							{
								objectMap.put(start, object_name);
							}
							else
							{
								for (long z = start; z <= end; z++)
								{
									objectMap.put(z, object_name);
								}
							}

						}
					}
				}

				LOGGER.log(Level.FINER,
					"Firewall Object Map.." + objectMap);
			}
			catch (Exception exc)
			{
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Builds the whole report for getUnusedDetails. The Complete Used Rules report supplies the
	 * used rule names in column 0. For each of them except default, the rbbname report is run with
	 * that rule in reportCtxt to get its hit maps, and each of the rule's RULEDETAILS rows goes
	 * through the handle methods in the chosen mode. Returns data (one map per row kept),
	 * drillData (rule name to per-category drill data) and totalRecords; any exception is printed
	 * and gives null.
	 */
	private Map getResultMapValues(Map reportCtxt, String deviceId,
			String rbbname, String type)
	{

		List<Map> resultList = new ArrayList<Map>();
		// A local map, separate from the resultMap field that the handle methods reuse.
		Map resultMap = new HashMap();
		HashMap usageList = new HashMap();
		int count = 0;

		try{
			TableDatasetModel data = SQLConstructor.generateReport(
					"Complete Used Rules", reportCtxt, 0);

			if (data != null)
			{
				LOGGER.log(Level.FINER,
						"total no of rules.." + data.tableData.size());

				SelectQuery sql = new SelectQueryImpl(new Table("RULEDETAILS"));
				Column col = new Column("RULEDETAILS", "*");
				sql.addSelectColumn(col);
				String vendorType = (String) fwaAPIUtil.getValFromResTable(
						"RESOURCEID", deviceId, "VENDOR_TYPE");
				Criteria crit = new Criteria(new Column("RULEDETAILS", "RID"),
						deviceId, QueryConstants.EQUAL);
				sql.setCriteria(crit);

				// Loaded once, so each rule's rows are filtered in memory instead of queried per
				// rule.
				doo = DataAccess.get(sql);

				// Suggest mode needs the device's objects and service tables; they are loaded
				// before the loop because every row's suggestions look them up.
				if (type.equalsIgnoreCase("suggest"))
				{
					object = DataAccess.get("FirewallObjects", new Criteria(
							new Column("FirewallObjects", "RID"), Long.valueOf(deviceId),
							QueryConstants.EQUAL));

					// Must be set before getServiceMap, whose fourth pass reads it.
					serviceToPortMap = new PolicyProcessorUtilityClass()
							.getServiceToPortMap(vendorType);
					// Cleared here so addresses named in an earlier run do not carry over.
					objectMap = new HashMap();
					getServiceMap(object);

				}

				for (Object result : data.tableData)
				{
					HashMap objectmap = new HashMap();
					HashMap usedList = new HashMap();
					ArrayList rs = (ArrayList) result;
					String rule = (String) rs.get(0);
					// Set before generateReport so the per-rule report below is for this rule; the
					// caller's map keeps the last rule name afterwards.
					reportCtxt.put("rulename", rule);

					// The default rule never appears in data, though it still counts in the
					// unused-mode totalRecords.
					if (rule.equalsIgnoreCase("default"))
					{
						continue;
					}

					TableDatasetModel dat = SQLConstructor.generateReport(
							rbbname, reportCtxt, 0);
					Iterator it = null;

					// Cisco rules are found through PolicyDetails: the rule name is a POLICYNAME,
					// and its POLICYID selects the RULEDETAILS rows. A rule without a
					// PolicyDetails row is skipped.
					if (vendorType.equalsIgnoreCase("Cisco"))
					{
						Criteria crit3 = new Criteria(new Column(
								"PolicyDetails", "RID"), deviceId,
								QueryConstants.EQUAL);
						Criteria crit2 = new Criteria(new Column(
								"PolicyDetails", "POLICYNAME"), rule,
								QueryConstants.EQUAL);
						Criteria combCrit = crit3.and(crit2);
						DataObject dooo = DataAccess.get("PolicyDetails",
								combCrit);
						Iterator itr = dooo.getRows("PolicyDetails", combCrit);

						if (itr.hasNext())
						{
							Row r = (Row) itr.next();
							String policyId = String
									.valueOf(r.get("POLICYID"));
							Criteria crit1 = new Criteria(new Column(
									"RULEDETAILS", "POLICYID"), policyId,
									QueryConstants.EQUAL);
							it = doo.getRows("RULEDETAILS", crit1);
						}
						else
						{
							continue;
						}
					}
					else
					{
						Criteria crit1 = new Criteria(
								new Column("RULEDETAILS", "RULENAME"), rule,
								QueryConstants.EQUAL);
						it = doo.getRows("RULEDETAILS", crit1);
					}

					// A rule can have several RULEDETAILS rows; each becomes its own data entry,
					// while drillData keeps only the last row's under the rule name.
					while (it.hasNext())
					{
						Row r = (Row) it.next();
						objectmap = new HashMap();
						usedList = new HashMap();
						// Fresh per row, since the handle methods below add this row's fields to
						// it.
						ruleMap = new HashMap();

						if (type.equalsIgnoreCase("suggest"))
						{
							// Each suggest pass adds to the map already present, so a new one goes
							// in before every pass and is read back straight after it.
							suggestObjectMap = new HashMap();
							String action = (String) r.get("ACTION");

							// Deny and drop rules get no suggestions.
							if (action.equalsIgnoreCase("deny")
									|| action.equalsIgnoreCase("drop"))
							{
								continue;
							}

							handleUnusedService(r, dat, deviceId, "suggest");
							// A local variable that shadows the field of the same name; it holds
							// the service pass result.
							Map suggestPortMap = getsuggestObjectMap();

							LOGGER.log(Level.INFO,
									"suggest service getting succesfully");

							suggestObjectMap = new HashMap();
							handleUnusedIP(r, dat, "SrcIP", deviceId, "suggest");
							Map suggestSrcObjMap = getsuggestObjectMap();
							LOGGER.log(Level.INFO,
									"suggest source getting succesfully");

							suggestObjectMap = new HashMap();
							handleUnusedIP(r, dat, "DstIP", deviceId, "suggest");
							Map suggestDstObjMap = getsuggestObjectMap();
							LOGGER.log(Level.INFO,
									"suggest Destination getting succesfully");

							// A row is dropped when no pass proposed anything; only kept rows
							// count towards totalRecords.
							if ((suggestPortMap == null || suggestPortMap
									.size() == 0)
									&& (suggestSrcObjMap == null || suggestSrcObjMap
											.size() == 0)
									&& (suggestDstObjMap == null || suggestDstObjMap
											.size() == 0))
							{
								continue;
							}

							count++;

							objectmap.put("rulename", r.get("RULENAME"));
							ruleMap.put("src_int", r.get("SRC_INT"));
							ruleMap.put("dst_int", r.get("DST_INT"));
							ruleMap.put("action", r.get("ACTION"));
							// Paloalto rows also carry their application fields.
							if (vendorType.equalsIgnoreCase("Paloalto"))
							{
								ruleMap.put("application",
										r.get("APPLICATION"));
								ruleMap.put("Detailed_app",
										r.get("DETAILED_APPLICATION"));
							}
							objectmap.put("ruledetails", ruleMap);

							// A non-empty map always has type, since handleUnusedService adds it
							// exactly then; it decides whether the proposals are shown as services
							// or applications, and the other column is filled with empty values so
							// both keys always exist.
							if (suggestPortMap != null
									&& suggestPortMap.size() != 0)
							{
								if (((String) suggestPortMap.get("type"))
										.equalsIgnoreCase("service"))
								{
									objectmap.put("suggestPort", usageLink(
											(Set) suggestPortMap.get("suggestObj"),
											rule + "", "Service"));
									usedList.put("Service",
											suggestPortMap.get("suggestDrill"));
									objectmap.put("suggestApp",
											new ArrayList());
									usedList.put("Application",
											new HashMap());
								}
								else if (((String) suggestPortMap.get("type"))
										.equalsIgnoreCase("application"))
								{
									objectmap.put("suggestApp", usageLink(
											(Set) suggestPortMap.get("suggestObj"),
											rule + "", "Application"));
									usedList.put("Application",
											suggestPortMap.get("suggestDrill"));
									objectmap.put("suggestPort",
											new ArrayList());
									usedList.put("Service",
											new HashMap());
								}
							}
							else
							{
								objectmap.put("suggestPort", new ArrayList());
								usedList.put("Service", new HashMap());
								objectmap.put("suggestApp", new ArrayList());
								usedList.put("Application", new HashMap());
							}
							if (suggestSrcObjMap != null
									&& suggestSrcObjMap.size() != 0)
							{
								objectmap.put("suggestSrcObj", usageLink(
										(Set) suggestSrcObjMap.get("suggestObj"),
										rule + "", "Source"));
								usedList.put("Source",
										suggestSrcObjMap.get("suggestDrill"));
							}
							else
							{
								objectmap.put("suggestSrcObj", new ArrayList());
								usedList.put("Source", new HashMap());
							}
							if (suggestDstObjMap != null
									&& suggestDstObjMap.size() != 0)
							{
								objectmap.put("suggestDstObj", usageLink(
										(Set) suggestDstObjMap.get("suggestObj"),
										rule + "", "Destination"));
								usedList.put("Destination",
										suggestDstObjMap.get("suggestDrill"));
							}
							else
							{
								objectmap.put("suggestDstObj", new ArrayList());
								usedList.put("Destination", new HashMap());
							}

							// usageList holds one entry per rule, so a later row of the same rule
							// replaces this one.
							usageList.put(rule, usedList);
							resultList.add(objectmap);

						}
						else if (type.equalsIgnoreCase("unused"))
						{
							// Each handle call replaces the resultMap field, so its result is
							// taken before the next call.
							handleUnusedService(r, dat, deviceId, "unused");
							Map<String, Object> serviceList = getResultMap();
							handleUnusedIP(r, dat, "SrcIP", deviceId, "unused");
							Map<String, Object> srcObjList = getResultMap();
							handleUnusedIP(r, dat, "DstIP", deviceId, "unused");
							Map<String, Object> dstObjList = getResultMap();

							// Drill data: the service pass keeps it under usedport, the address
							// passes under ip.
							usedList.put("Service", serviceList.get("usedport"));
							usedList.put("Source", srcObjList.get("ip"));
							usedList.put("Destination", dstObjList.get("ip"));

							usageList.put(rule, usedList);

							objectmap.put("policyname", rule);
							objectmap.put("rulename", r.get("RULENAME"));

							// Used members are plain names turned into links here; unused ones
							// arrive already as HTML.
							objectmap.put("usedsrc", usageLink(
									(Set) srcObjList.get("usedObject"), rule + "",
									"Source"));
							objectmap.put("unusedsrc",
									srcObjList.get("unusedObject"));
							objectmap.put("useddst", usageLink(
									(Set) dstObjList.get("usedObject"), rule + "",
									"Destination"));
							objectmap.put("unuseddst",
									dstObjList.get("unusedObject"));

							objectmap.put("totalSourceCount",
									srcObjList.get("totalObjectCount"));
							objectmap.put("unusedSourceCount", srcObjList.get("unusedObjectCount"));
							objectmap.put("usedSourceCount", srcObjList.get("usedObjectCount"));
							objectmap.put("totalDestinationCount", dstObjList.get("totalObjectCount"));
							objectmap.put("unusedDestinationCount", dstObjList.get("unusedObjectCount"));
							objectmap.put("usedDestinationCount", dstObjList.get("usedObjectCount"));

							// type is set by handleUnusedService: application when SERVICE is
							// application-default, else service. The counts of the other kind are
							// written as zero.
							if (((String) serviceList.get("type"))
									.equalsIgnoreCase("service"))
							{
								objectmap.put("usedservice", usageLink(
										(Set) serviceList.get("usedservice"),
										rule, "Service"));
								objectmap.put("unusedservice",
										serviceList.get("unusedservice"));
								objectmap.put("usedapp", new ArrayList());
								objectmap.put("unusedapp", new ArrayList());

								objectmap.put("totalServiceCount", serviceList
										.get("totalServiceCount"));
								objectmap.put("unusedServiceCount",
										serviceList.get("unusedServiceCount"));
								objectmap.put("usedServiceCount",
										serviceList.get("usedServiceCount"));
								objectmap.put("totalApplicationCount", 0);
								objectmap.put("unusedApplicationCount", 0);
								objectmap.put("usedApplicationCount", 0);

							}
							else if (((String) serviceList.get("type"))
									.equalsIgnoreCase("application"))
							{
								objectmap.put("usedapp", usageLink(
										(Set) serviceList.get("usedservice"),
										rule, "Application"));
								objectmap.put("unusedapp",
										serviceList.get("unusedservice"));
								objectmap.put("usedservice", new ArrayList());
								objectmap.put("unusedservice", new ArrayList());

								objectmap.put("totalApplicationCount",
										serviceList.get("totalServiceCount"));
								objectmap.put("unusedApplicationCount",
										serviceList.get("unusedServiceCount"));
								objectmap.put("usedApplicationCount",
										serviceList.get("usedServiceCount"));
								objectmap.put("totalServiceCount", 0);
								objectmap.put("unusedServiceCount", 0);
								objectmap.put("usedServiceCount", 0);
							}
							resultList.add(objectmap);
						}
					}
				}
			}

			// Unused mode reports the number of used rules from the first report, default
			// included; suggest mode reports the rows kept.
			if (type.equalsIgnoreCase("unused"))
			{
				resultMap.put("totalRecords", data.tableData.size());
			}

			if (type.equalsIgnoreCase("suggest"))
			{
				resultMap.put("totalRecords", count);
			}

			resultMap.put("data", resultList);
			resultMap.put("drillData", usageList);
			return resultMap;
		}catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Synchronized on the shared instance because the report steps pass results through its
	 * fields. type is suggest or unused in any case; any other value gives empty data with no
	 * totalRecords.
	 */
	public synchronized Map getUnusedDetails(Map reportCtxt, String deviceId,
			String rbbname, String type)
	{
		return getResultMapValues(reportCtxt, deviceId, rbbname, type);
	}

	/**
	 * Collects the service hits of one rule row and hands them to the service checker of the
	 * chosen mode. The SERVICE entry of dat, a row of name and map, supplies hits keyed
	 * protocol/port; without one the hit map is empty. When SERVICE is application-default the
	 * row's DETAILED_APPLICATION is checked and the result tagged application, otherwise
	 * DETAILED_SERVICE tagged service. Unused mode leaves its result in resultMap, suggest mode in
	 * suggestObjectMap.
	 */
	private void handleUnusedService(Row r, TableDatasetModel dat,
			String deviceId, String type)
	{

		HashMap valmap = new HashMap();
		// Cleared first, so a suggest call leaves an empty resultMap behind.
		resultMap = new HashMap();

		if (dat != null)
		{
			for (Object result1 : dat.tableData)
			{
				ArrayList rs1 = (ArrayList) result1;

				// The first SERVICE entry wins; column 0 must hold a string.
				if (((String) rs1.get(0)).equalsIgnoreCase("SERVICE"))
				{
					valmap = (HashMap) rs1.get(1);
					break;
				}
			}
		}

		LOGGER.log(Level.FINER, "Used Ports valamp.." + valmap);

		String rulename = (String) r.get("RULENAME");
		String Grouped_port = (String) r.get("GROUPED_PORTS");
		String service = (String) r.get("SERVICE");
		String Detailed_service = (String) r.get("DETAILED_SERVICE");
		Set<String> usedports = valmap.keySet();
		// Recorded in ruleMap for the rule details shown with suggestions.
		ruleMap.put("service", service);
		ruleMap.put("Detailed_ser", Detailed_service);

		// Rules whose SERVICE is application-default, in any case, are checked against their
		// application list instead of their service list.
		if (service.equalsIgnoreCase("application-default"))
		{
			String appliation = (String) r.get("APPLICATION");
			String Detailed_application = (String) r
				.get("DETAILED_APPLICATION");
			LOGGER.log(Level.FINER, "Detailed application.." + Detailed_application);

			if (type.equalsIgnoreCase("unused"))
			{
				resultMap = getUnusedService(Detailed_application, usedports,
					valmap, service, deviceId);
				resultMap.put("type", "application");
			}
			else if (type.equalsIgnoreCase("suggest"))
			{
				getSuggestPortRange(Detailed_application, usedports, valmap,
					"application");

				// The type tag is added only when some proposal exists, so an empty map means
				// nothing was found.
				if (suggestObjectMap.size() != 0)
				{
					suggestObjectMap.put("type", "application");
				}
			}
		}
		else
		{
			if (type.equalsIgnoreCase("unused"))
			{
				resultMap = getUnusedService(Detailed_service, usedports,
					valmap, service, deviceId);
				resultMap.put("type", "service");
			}
			else if (type.equalsIgnoreCase("suggest"))
			{
				getSuggestPortRange(Detailed_service, usedports, valmap,
					"service");

				if (suggestObjectMap.size() != 0)
				{
					suggestObjectMap.put("type", "service");
				}
			}
		}

		LOGGER.log(Level.FINER, "ServiceList.." + resultMap);
	}

	/**
	 * Collects the source or destination hits of one rule row (ip_type SrcIP or DstIP) and runs
	 * the address checker of the chosen mode. The SRC_ID or DST_ID entry of dat maps address
	 * numbers, as decimal text, to hit counters; they are re-keyed as Long to match the numeric id
	 * ranges. Unused mode passes the detailed member list and its id range list (SRCID_RANGE or
	 * DSTID_RANGE) to getUnusedip; suggest mode passes the detailed list to getSuggestIPRange.
	 */
	private void handleUnusedIP(Row r, TableDatasetModel dat, String ip_type,
			String deviceId, String type)
	{
		HashMap<Long, AtomicLong> valmap = new HashMap<Long, AtomicLong>();
		// Replaced even in suggest mode, where it stays empty.
		resultMap = new HashMap();
		Set<Long> usedip = new HashSet<Long>();
		String usedObject = null;
		String unusedObject = null;
		String Detailed_ip = null;
		String Rule_ip = null;
		String id_range = null;

		if (dat != null)
		{
			for (Object result1 : dat.tableData)
			{
				ArrayList rs1 = (ArrayList) result1;

				if (ip_type.equals("SrcIP"))
				{
					if (((String) rs1.get(0)).equalsIgnoreCase("SRC_ID"))
					{
						Map<String, AtomicLong> map = (Map<String, AtomicLong>) rs1.get(1);

						for (Map.Entry<String, AtomicLong> entry : map.entrySet())
						{
							// A key that is not a decimal number throws NumberFormatException,
							// which the calling report method catches.
							valmap.put(Long.parseLong(entry.getKey()), entry
								.getValue());
						}

						break;
					}
				}
				else if (ip_type.equals("DstIP"))
				{
					if (((String) rs1.get(0)).equalsIgnoreCase("DST_ID"))
					{
						Map<String, AtomicLong> map = (Map<String, AtomicLong>) rs1.get(1);

						for (Map.Entry<String, AtomicLong> entry : map.entrySet())
						{
							valmap.put(Long.parseLong(entry.getKey()), entry
								.getValue());
						}

						break;
					}
				}
			}

			// A key view of valmap, not a separate set.
			usedip = valmap.keySet();
		}

		String rulename = (String) r.get("RULENAME");

		if (ip_type.equals("SrcIP"))
		{
			Detailed_ip = (String) r.get("DETAILED_SRC");
			Rule_ip = (String) r.get("RULE_SRC");
			id_range = (String) r.get("SRCID_RANGE");
			// Recorded in ruleMap for the rule details shown with suggestions.
			ruleMap.put("source", Rule_ip);
			ruleMap.put("Detailed_src", Detailed_ip);
		}

		if (ip_type.equals("DstIP"))
		{
			Detailed_ip = (String) r.get("DETAILED_DST");
			Rule_ip = (String) r.get("RULE_DST");
			id_range = (String) r.get("DSTID_RANGE");
			ruleMap.put("Destination", Rule_ip);
			ruleMap.put("Detailed_Dst", Detailed_ip);
		}

		if (type.equalsIgnoreCase("unused"))
		{
			resultMap = getUnusedip(Detailed_ip, usedip, id_range, valmap,
				deviceId);
		}
		else if (type.equalsIgnoreCase("suggest"))
		{
			getSuggestIPRange(Detailed_ip, usedip, valmap);
		}
	}

	/**
	 * Proposes objects or address blocks for a member only when it is Any, ignoring case, and
	 * there are hits; otherwise the proposal set is left empty and suggestObjectMap untouched.
	 * Addresses are sorted first because getUsedIPRange takes the first and last of each group as
	 * its lowest and highest.
	 */
	private void getSuggestIPRange(String detailed_ip,
			Set<Long> usedipvalues, Map<Long, AtomicLong> valmap)
	{

		if (usedipvalues != null && usedipvalues.size() != 0)
		{
			List usedipvalue = new ArrayList(usedipvalues);
			suggestObjectList = new HashSet();

			if (detailed_ip.equalsIgnoreCase("Any"))
			{
				Collections.sort(usedipvalue);
				suggestObjectList = getUsedIPRange(usedipvalue, valmap);
			}
		}
	}

	/**
	 * Proposes named objects or port ranges covering the service hits of an Any member. Hits keyed
	 * tcp, udp or icmp, a slash and a number are split by protocol, and ports outside 1 to 65535
	 * are dropped, so tcp/0 never takes part. TCP and UDP ports, sorted ascending, go through
	 * getUsedPortRange, which fills suggestObjectList and suggestPortMap. ICMP hits count only
	 * when TCP and UDP gave nothing, and then become a single ICMP proposal.
	 */
	private void getSuggestPortRange(String detailed_service,
			Set<String> usedportvalues,Map<Long, AtomicLong> valmap, String type)
	{
		if (usedportvalues != null && usedportvalues.size() != 0)
		{
			suggestObjectList = new HashSet();
			suggestPortList = new ArrayList();
			suggestPortMap = new HashMap();

			if (detailed_service.equalsIgnoreCase("Any"))
			{
				List<Integer> tcpmatchedPort = new ArrayList<Integer>();
				List<Integer> udpmatchedPort = new ArrayList<Integer>();
				List<Integer> icmpmatchedPort = new ArrayList<Integer>();

				for (String usedPort : usedportvalues)
				{
					// A key whose part after the slash is not a number throws; the calling report
					// method catches it and returns null.
					String[] usedPortSplit = usedPort.split("/");

					if (usedPortSplit[0].equalsIgnoreCase("TCP"))
					{
						int upint = Integer.parseInt(usedPortSplit[1]);

						if (upint >= 1 && upint <= 65535)
						{
							tcpmatchedPort.add(upint);
						}
					}
					else if (usedPortSplit[0].equalsIgnoreCase("UDP"))
					{
						int upint = Integer.parseInt(usedPortSplit[1]);

						if (upint >= 1 && upint <= 65535)
						{
							udpmatchedPort.add(upint);
						}
					}
					else if (usedPortSplit[0].equalsIgnoreCase("ICMP"))
					{
						int upint = Integer.parseInt(usedPortSplit[1]);

						if (upint >= 1 && upint <= 65535)
						{
							icmpmatchedPort.add(upint);
						}
					}

				}

				if (tcpmatchedPort.size() > 0)
				{
					Collections.sort(tcpmatchedPort);
					getUsedPortRange(tcpmatchedPort, "tcp", valmap, type);
				}

				if (udpmatchedPort.size() > 0)
				{
					Collections.sort(udpmatchedPort);
					getUsedPortRange(udpmatchedPort, "udp", valmap, type);
				}
								
				if (suggestObjectList.size() != 0)
				{
					if (type.equalsIgnoreCase("service"))
					{
						List copySugObj = new ArrayList(suggestObjectList);						
						
						// Replace member objects by their group when every member was suggested
						for (String sugObj : fwSerObj.keySet())
						{
							List<String> obj = fwSerObj.get(sugObj);

							if (obj != null && obj.size() != 0)
							{
								// The intersection of the proposals with the group's members,
								// compared as sets: a group G with members a and b, and proposals
								// {a, b, tcp/9000}, becomes {G, tcp/9000}.
								copySugObj = new ArrayList(suggestObjectList);
								copySugObj.retainAll(obj);

								if (new HashSet(copySugObj).equals(new HashSet(obj)))
								{
									suggestObjectList.removeAll(obj);
									suggestObjectList.add(sugObj);

									ArrayList usedport=new ArrayList();
									Map objectMap=new HashMap();
									
									// The members' drill lists are joined into one used list under
									// the group, and the members' own drill entries are removed.
									for(String fwobj : obj)
                                    {
									
									Map object_Map=(Map)suggestPortMap.get(fwobj);
									
									List used_List = (List)object_Map.get("used");
									usedport.addAll(used_List);
									suggestPortMap.remove(fwobj);
									objectMap.put("used", usedport);
									}

								suggestPortMap.put(sugObj, objectMap);
								}
							}
						}
					}
					// Set only when something was proposed; an empty result leaves the map empty,
					// so the caller sees no proposals.
					suggestObjectMap.put("suggestObj", suggestObjectList);
					suggestObjectMap.put("suggestDrill", suggestPortMap);
				}
				else if (icmpmatchedPort.size() > 0)
				{
					Set<String> obj = new HashSet<String>();
					obj.add("ICMP");
					suggestObjectMap.put("suggestObj", obj);
					ArrayList ports = new ArrayList();

					for (int port : icmpmatchedPort)
					{
						Map usedMap = new HashMap();
						usedMap.put("val", "icmp/" + port);
						// Hits are looked up under the lowercase key icmp/ plus the port number.
						usedMap.put("hits", valmap.get("icmp/" + port));

						ports.add(usedMap);
					}

					Map portMap = new HashMap();
					Map usedport = new HashMap();
					usedport.put("used", ports);
					portMap.put("ICMP", usedport);

					suggestObjectMap.put("suggestDrill", portMap);
				}
			}
		}
	}

	/**
	 * Turns the sorted hit addresses of an Any member into proposals. An address covered by a
	 * firewall object proposes that object and joins the object's drill list. The others are
	 * grouped by their first three octets (classC_IP holding last octets, suggestusedMap holding
	 * drill entries) and by their first two (classB_IP holding third.fourth strings). Each
	 * two-octet group then yields one block, or one entry per three-octet group. Writes
	 * suggestObjectMap and returns the proposal set, which the caller stores in the field.
	 */
	private Set getUsedIPRange(List<Long> usedipvalues,
			Map<Long, AtomicLong> valmap)
	{
		// A local set that shadows the field; the caller assigns the returned set to the field.
		Set suggestObjectList = new HashSet();
		Map suggestusedMap = new HashMap();
		Map suggestObjList = new HashMap();

		if (usedipvalues.size() != 0)
		{
			Long min = usedipvalues.get(0);

			HashMap<String, ArrayList> classC_IP = new HashMap<String, ArrayList>();
			HashMap<String, ArrayList> classB_IP = new HashMap<String, ArrayList>();

			for (Long usedip : usedipvalues)
			{
				// Runs the object lookup once per hit address, adding to objectMap before it is
				// checked.
				getFirewallObjects(object, IPRange.convertAddr(usedip));
				Map usedmap = new HashMap();
				usedmap.put("val", IPRange.convertAddr(usedip));
				usedmap.put("hits", valmap.get(usedip));

				if (objectMap.get(usedip) != null)
				{
					String object_name = (String) objectMap.get(usedip);
					suggestObjectList.add(object_name);

					if (suggestObjList.get(object_name) == null)
					{
						ArrayList usedvalue = new ArrayList();
						usedvalue.add(usedmap);
						Map objMap=new HashMap();
						objMap.put("used", usedvalue);

						suggestObjList.put(object_name, objMap);

					}
					else
					{
						Map objMap=(Map)suggestObjList.get(object_name);
						ArrayList usedvalue = (ArrayList) objMap.get("used");
						usedvalue.add(usedmap);
						objMap.put("used", usedvalue);
						suggestObjList.put(object_name, objMap);
					}

				}
				else
				{
					// Group addresses without a firewall object by their /24 and /16 prefixes
					String ip = IPRange.convertAddr(usedip);

					int lastIndxDot = ip.lastIndexOf('.');

					if (lastIndxDot != -1)
					{
						String cbeforeDot = ip.substring(0, lastIndxDot);
						String afterDot = ip.substring(lastIndxDot + 1);

						if (classC_IP.get(cbeforeDot) == null)
						{
							ArrayList lastvalue = new ArrayList();
							lastvalue.add(afterDot);
							classC_IP.put(cbeforeDot, lastvalue);

							ArrayList usedvalue = new ArrayList();
							usedvalue.add(usedmap);
							suggestusedMap.put(cbeforeDot, usedvalue);
						}
						else
						{
							ArrayList lastvalue = classC_IP.get(cbeforeDot);
							lastvalue.add(afterDot);
							classC_IP.put(cbeforeDot, lastvalue);

							ArrayList usedvalue = (ArrayList) suggestusedMap
								.get(cbeforeDot);
							usedvalue.add(usedmap);
							suggestusedMap.put(cbeforeDot, usedvalue);
						}

						lastIndxDot = cbeforeDot.lastIndexOf('.');

						if (lastIndxDot != -1)
						{
							String beforeDot = cbeforeDot
								.substring(0, lastIndxDot);
							afterDot = ip.substring(lastIndxDot + 1);

							if (classB_IP.get(beforeDot) == null)
							{
								ArrayList lastvalue = new ArrayList();
								lastvalue.add(afterDot);
								classB_IP.put(beforeDot, lastvalue);
							}
							else
							{
								ArrayList lastvalue = classB_IP.get(beforeDot);
								lastvalue.add(afterDot);
								classB_IP.put(beforeDot, lastvalue);
							}
						}
					}

				}
			}

			LOGGER.log(Level.FINER, "suggestusedMap.." + suggestusedMap);

			String ipFormat = null;

			// Only the two-octet groups are walked; every address in them also sits in a
			// three-octet group, which the smaller groups use.
			if (classB_IP.size() != 0)
			{
				for (String key : classB_IP.keySet())
				{
					ArrayList<String> thirdValueArray = classB_IP.get(key);

					// Five or more uncovered hits in one two-octet group become a single block
					// starting at the lowest hit, sized by the distance from the lowest to the
					// highest.
					if (thirdValueArray.size() >= 5)
					{
						String start = thirdValueArray.get(0);
						String end = thirdValueArray.get(thirdValueArray
							.size() - 1);

						String[] startsplit = start.split("\\.");
						String[] endsplit = end.split("\\.");

						int classB = Integer.parseInt(endsplit[0])
								- Integer.parseInt(startsplit[0]);

						if (classB != 0 && Integer.parseInt(endsplit[0]) != 0)
						{
							long diffB = IPRange.getAddrLong(key + "."
									+ end)
									- IPRange.getAddrLong(key
											+ "." + start);

							String subnet = getclassBsubnet(diffB);
							ipFormat = key + "." + thirdValueArray.get(0)
									+ subnet;
							suggestObjectList.add(ipFormat);
							
							Map objMap=new HashMap();
							ArrayList sugused=new ArrayList();

							// Several hits share a three-octet key; each key's drill list is added
							// once.
							Set<String> seenC = new HashSet<String>();
							for (String k : thirdValueArray)
							{
								k = k.split("\\.")[0];
								String key1 = key + "." + k;

								if (!seenC.add(key1))
								{
									continue;
								}
								
								 sugused.addAll((ArrayList) suggestusedMap.get(key1));
								
							}

							objMap.put("used", sugused);
							suggestObjList.put(ipFormat, objMap);
						}
						else
						{
							int diff = (Integer.parseInt(endsplit[1]) - Integer
									.parseInt(startsplit[1]));
							String subnet = getclassCsubnet(diff);
							ipFormat = key + "." + thirdValueArray.get(0)
									+ subnet;
							suggestObjectList.add(ipFormat);

							Map objMap=new HashMap();
							ArrayList sugused=new ArrayList();

							Set<String> seenC = new HashSet<String>();
							for (String k : thirdValueArray)
							{
								k = k.split("\\.")[0];

								String key1 = key + "." + k;

								if (!seenC.add(key1))
								{
									continue;
								}

								 sugused.addAll((ArrayList) suggestusedMap.get(key1));
							}

							objMap.put("used", sugused);
							suggestObjList.put(ipFormat, objMap);
						}
					}
					else
					{
						// Fewer than five hits: each three-octet group they name is proposed on
						// its own, and repeats of one group give the same text, which the set
						// keeps once.
						if (classC_IP.size() != 0)
						{
							for (String thirdval : thirdValueArray)
							{
								String thirdkey = key + "."
										+ thirdval.split("\\.")[0];
								ArrayList<String> lastValueArray = classC_IP
									.get(thirdkey);

								// One hit is proposed as that address with /255.255.255.255.
								if (lastValueArray.size() == 1)
								{
									ipFormat = thirdkey + "."
											+ lastValueArray.get(0)
											+ "/255.255.255.255";
									suggestObjectList.add(ipFormat);

									Map objMap=new HashMap();
									objMap.put("used", suggestusedMap.get(thirdkey));

									suggestObjList.put(ipFormat, objMap);

								}
								else if (lastValueArray.size() == 2
										&& Integer
												.parseInt(lastValueArray
														.get(1))
												- Integer.parseInt(lastValueArray
														.get(0)) == 1)
								{
									ipFormat = thirdkey + "."
											+ lastValueArray.get(0)
											+ "/255.255.255.252";
									suggestObjectList.add(ipFormat);

									Map objMap=new HashMap();
									objMap.put("used", suggestusedMap.get(thirdkey));

									suggestObjList.put(ipFormat, objMap);

								}
								else
								{
									// Otherwise the mask follows the last-octet distance: .10 to
									// .20 differ by 10, giving /255.255.255.240.
									int start = Integer
										.parseInt(lastValueArray.get(0));
									int end = Integer.parseInt(lastValueArray
										.get(lastValueArray.size() - 1));
									int diff = end - start;
									String subnet = getclassCsubnet(diff);
									ipFormat = thirdkey + "."
											+ lastValueArray.get(0) + subnet;
									suggestObjectList.add(ipFormat);

									Map objMap=new HashMap();
									objMap.put("used", suggestusedMap.get(thirdkey));

									suggestObjList.put(ipFormat, objMap);
								}
							}
						}
					}

				}
			}
			LOGGER.log(Level.INFO,
				"suggestObjectList and suggestusedMap is created successfully");
			// The same drill map carries both object proposals and block proposals.
			suggestObjectMap.put("suggestObj", suggestObjectList);
			suggestObjectMap.put("suggestDrill", suggestObjList);
		}

		return suggestObjectList;

	}

	private String getclassBsubnet(long diffB)
	{
		if (diffB < 510)
		{
			return "/255.255.254.0";
		}
		else if (diffB < 1022)
		{
			return "/255.255.252.0";
		}
		else if (diffB < 2046)
		{
			return "/255.255.248.0";
		}
		else if (diffB < 4094)
		{
			return "/255.255.240.0";
		}
		else if (diffB < 8190)
		{
			return "/255.255.224.0";
		}
		else if (diffB < 16382)
		{
			return "/255.255.192.0";
		}
		else if (diffB < 32766)
		{
			return "/255.255.128.0";
		}
		else
			return "/255.255.0.0";
	}

	private String getclassCsubnet(int diff)
	{
		if (diff < 6)
		{
			return "/255.255.255.248";
		}
		else if (diff < 14)
		{
			return "/255.255.255.240";
		}
		else if (diff < 30)
		{
			return "/255.255.255.224";
		}
		else if (diff < 62)
		{
			return "/255.255.255.192";
		}
		else if (diff < 126)
		{
			return "/255.255.255.128";
		}
		else
			return "/255.255.255.0";
	}

	/**
	 * Names the object or service that covers a port, or returns null. For type Service the order
	 * is service object with that exact port, static NAT with that external port, then service
	 * range objects; for Application it is the application table. Either type then falls back to
	 * the vendor service ports and finally to the ProtocolUtility identifier map keyed
	 * port/protocol, such as 443/tcp. Any other type goes straight to the fallbacks.
	 */
	private String checkServiceObject(int portVal, String proto, String type)
	{
		String port = String.valueOf(portVal);

		if (type.equalsIgnoreCase("Service"))
		{
			if (proto.equalsIgnoreCase("tcp"))
			{
				if (tcpServiceObj != null && tcpServiceObj.size() != 0)
				{
					if (tcpServiceObj.get(port) != null)
					{
						return (String) tcpServiceObj.get(port);
					}
				}

				if (tcpnatObj != null && tcpnatObj.size() != 0)
				{
					if (tcpnatObj.get(port) != null)
					{
						return (String) tcpnatObj.get(port);
					}
				}

				// Ranges are scanned in hash order, so when two range objects overlap, which name
				// comes back is not fixed; with no exact or NAT entry first, 8080 inside
				// 8000to8100 returns that object's name.
				if (tcpRangeServiceObj != null && tcpRangeServiceObj.size() != 0)
				{
					for (String range : tcpRangeServiceObj.keySet())
					{
						String[] range_split = range.split("to");
						int start = Integer.parseInt(range_split[0].trim());
						int end = Integer.parseInt(range_split[1].trim());

						if (portVal >= start && portVal <= end)
						{
							return tcpRangeServiceObj.get(range);
						}
					}
				}
			}
			else if (proto.equalsIgnoreCase("udp"))
			{
				if (udpServiceObj != null && udpServiceObj.size() != 0)
				{
					if (udpServiceObj.get(port) != null)
					{
						return (String) udpServiceObj.get(port);
					}
				}

				if (udpnatObj != null && udpnatObj.size() != 0)
				{
					if (udpnatObj.get(port) != null)
					{
						return (String) udpnatObj.get(port);
					}
				}

				if (udpRangeServiceObj != null && udpRangeServiceObj.size() != 0)
				{
					for (String range : udpRangeServiceObj.keySet())
					{
						String[] range_split = range.split("to");
						int start = Integer.parseInt(range_split[0].trim());
						int end = Integer.parseInt(range_split[1].trim());

						if (portVal >= start && portVal <= end)
						{
							return udpRangeServiceObj.get(range);
						}
					}
				}
			}
		}
		else if (type.equalsIgnoreCase("Application"))
		{
			if (proto.equalsIgnoreCase("tcp"))
			{
				if (tcpAppObj != null && tcpAppObj.size() != 0)
				{
					if (tcpAppObj.get(port) != null)
					{
						return (String) tcpAppObj.get(port);
					}
				}
			}
			else if (proto.equalsIgnoreCase("udp"))
			{
				if (udpAppObj != null && udpAppObj.size() != 0)
				{
					if (udpAppObj.get(port) != null)
					{
						return (String) udpAppObj.get(port);
					}
				}
			}
		}

		if (proto.equalsIgnoreCase("tcp"))
		{
			if (tcpServicePortMap != null && tcpServicePortMap.size() != 0)
			{
				if (tcpServicePortMap.get(port) != null)
				{
					return (String) tcpServicePortMap.get(port);
				}
			}
		}
		else if (proto.equalsIgnoreCase("udp"))
		{
			if (udpServicePortMap != null && udpServicePortMap.size() != 0)
			{
				if (udpServicePortMap.get(port) != null)
				{
					return (String) udpServicePortMap.get(port);
				}
			}
		}

		String port_value = port + "/" + proto;
		String port_val = proto + "/" + port;

		// Keyed port then protocol, the reverse of the protocol/port form used elsewhere.
		Map ProtoMap = ProtocolUtility.getIdentifierMap();
		Map protoMap = new HashMap();

		if (ProtoMap.get(port_value) != null)
		{
			return (String) ProtoMap.get(port_value);
		}

		return null;
	}

	/**
	 * Groups the sorted ports of one protocol into proposals: a port covered by checkServiceObject
	 * proposes that name, and the rest form ranges of ports no more than 10 from the previous one,
	 * proposed as proto/start-end or proto/port. Each proposal maps to its ports in portMap, which
	 * getSuggestUsedUnusedPort turns into drill entries.
	 */
	private void getUsedPortRange(List<Integer> usedPortValues,String proto, Map<Long, AtomicLong> valmap, String type)
	{
		List usedPortList = new ArrayList();

		if (usedPortValues.size() != 0)
		{
			List ports = new LinkedList();
			Map<String, ArrayList> portMap = new HashMap<String, ArrayList>();

			for (int port : usedPortValues)
			{
				String port_obj = checkServiceObject(port, proto, type);

				if (port_obj == null)
				{
					ports.add(port);
				}
				else
				{
					suggestObjectList.add(port_obj);

					if (portMap.get(port_obj) == null)
					{
						ArrayList usedPortList1 = new ArrayList();
						usedPortList1.add(port);
						portMap.put(port_obj, usedPortList1);
					}
					else
					{
						ArrayList usedPortList1 = portMap.get(port_obj);
						usedPortList1.add(port);
						portMap.put(port_obj, usedPortList1);
					}
				}
			}

			if (ports.size() != 0)
			{
				int min = (Integer) (ports.get(0));
				int start = min;
				ArrayList ls = new ArrayList();
				ArrayList port_group = new ArrayList();

				// A single uncovered port is proposed alone, such as tcp/443.
				if (ports.size() == 1)
				{
					ls.add(proto + "/" + start);
					suggestObjectList.add(proto + "/" + start);
					port_group.add(start);
					portMap.put(proto + "/" + start, port_group);
					port_group = new ArrayList();
				}
				else
				{
					// Ports closer than 10 to the previous one are merged into one range
					for (int q = 1; q < ports.size(); q++)
					{

						// Trace for 80, 85, 100: 85 is 5 from 80 and joins; 100 is 15 from 85, so
						// tcp/80-85 closes with ports 80 and 85, and the last step proposes
						// tcp/100 alone.
						port_group.add(ports.get(q - 1));

						if (((Integer) ports.get(q)) - min > 10)
						{
							if (start == ((Integer) ports.get(q - 1)))
							{
								ls.add(proto + "/" + start);
								suggestObjectList.add(proto + "/" + start);
								portMap.put(proto + "/" + start, port_group);
								port_group = new ArrayList();
							}
							else
							{
								ls.add(proto + "/" + start + "-"
										+ ports.get(q - 1));
								suggestObjectList.add(proto + "/" + start + "-"
										+ ports.get(q - 1));
								portMap.put(proto + "/" + start + "-"
										+ ports.get(q - 1), port_group);
								port_group = new ArrayList();
							}

							start = (Integer) ports.get(q);
						}

						// min tracks the previous port, not the range start, so a chain 80, 90,
						// 100 stays one range, tcp/80-100.
						min = (Integer) ports.get(q);

						// The last port is added and its range closed here, since the loop ends
						// without another comparison.
						if ((ports.size() - 1) == q)
						{
							port_group.add(ports.get(q));

							if (start == (Integer) ports.get(q))
							{
								ls.add(proto + "/" + start);
								suggestObjectList.add(proto + "/" + start);
								portMap.put(proto + "/" + start, port_group);
								port_group = new ArrayList();
							}
							else
							{
								ls.add(proto + "/" + start + "-" + ports.get(q));
								suggestObjectList.add(proto + "/" + start + "-"
										+ ports.get(q));
								portMap.put(proto + "/" + start + "-"
										+ ports.get(q), port_group);
								port_group = new ArrayList();
							}
						}
					}
				}

			}
			
            
			LOGGER.log(Level.INFO,
				"portMap is created successfully");
			LOGGER.log(Level.FINER, "portMap.." + portMap);
			// Runs even when every port was covered by a name, since portMap then holds only named
			// entries.
			getSuggestUsedUnusedPort(portMap, proto, valmap);

		}
		

	}

	/**
	 * Builds the drill entries of port proposals: for each name in portMap, a val of proto/port
	 * with its hits from valmap, added to the name's used list in suggestPortMap. A name already
	 * present, as when TCP and UDP ports share a service, gets the new entries appended to the
	 * same list.
	 */
	private void getSuggestUsedUnusedPort(
			Map<String, ArrayList> portMap, String proto, Map<Long, AtomicLong> valmap)
	{
		if (portMap != null)
		{
			for (String Obj : portMap.keySet())
			{
				if (suggestPortMap.get(Obj) == null)
				{
					Map pMap = new HashMap();
					ArrayList usedPort = new ArrayList();
					ArrayList<Integer> ports = portMap.get(Obj);

					for (int port : ports)
					{
						Map usedMap = new HashMap();
						usedMap.put("val", proto + "/" + port);
						// Hits are found under the protocol as passed plus the port; a key with
						// other casing gives null hits.
						usedMap.put("hits", valmap.get(proto + "/" + port));

						usedPort.add(usedMap);
					}

					pMap.put("used", usedPort);
					suggestPortMap.put(Obj, pMap);
					suggestPortList.add(pMap);

				}
				else
				{
					Map pMap = (Map) suggestPortMap.get(Obj);
					ArrayList usedPort = (ArrayList) pMap.get("used");

					ArrayList<Integer> ports = portMap.get(Obj);

					for (int port : ports)
					{
						Map usedMap = new HashMap();
						usedMap.put("val", proto + "/" + port);
						usedMap.put("hits", valmap.get(proto + "/" + port));

						usedPort.add(usedMap);
					}

					pMap.put("used", usedPort);

					suggestPortMap.put(Obj, pMap);
					suggestPortList.add(pMap);
				}
			}
		}

		LOGGER.log(Level.FINER, "SuggestPortMap.." + suggestPortMap);
		LOGGER.log(Level.FINER, "SuggestPortList.." + suggestPortList);
	}

	/**
	 * Sorts a rule's source or destination members into used and unused against the hit addresses.
	 * Any is used when there are any hits. Other members with a numeric value take the next id
	 * range in order, so members and ranges pair by position among numeric members only; a member
	 * whose value has letters, or that finds no range left, is unused. A single address is used
	 * when it had hits, a wider range when any hit falls inside. Returns usedObject, unusedObject,
	 * ip (member to used and unused lists) and counts.
	 */
	private Map getUnusedip(String detailed_ip, Set<Long> usedipvalues,
			String id_range, Map<Long, AtomicLong> valmap, String deviceId)
	{
		List<Long> usedipvalue = new ArrayList<Long>(usedipvalues);
		Collections.sort(usedipvalue);

		List usedipList = new LinkedList();
		Map<String, Map<String, Object>> objectList = new HashMap<String, Map<String, Object>>();

		Set<String> usedobject = new HashSet<String>();
		Set<String> unusedobject = new HashSet<String>();

		List<Long> matchip = new ArrayList<Long>();
		Map<String, Object> usedIP = new HashMap<String, Object>();
		Map matchIP =new LinkedHashMap();
        StringBuilder usedip=new StringBuilder();
		String[] Detailip = null;

		LOGGER.log(Level.FINER, "valmap.." + valmap);

		if (detailed_ip != null)
		{
			Detailip = detailed_ip.split("<br>");
			String[] idRange = id_range.split(",");
			int j = 0;

			for (int i = 0; i < Detailip.length; i++)
			{
				usedIP = new HashMap<String, Object>();

				if (Detailip[i].equalsIgnoreCase("Any"))
				{
					// The hits are listed in ascending order because usedipvalue was sorted above.
					if (valmap == null || valmap.size() == 0)
					{
						unusedobject.add("Any");
					}
					else
					{
						usedipList = new LinkedList();
						usedip=new StringBuilder();

						for (Long val : usedipvalue)
						{
							matchIP =new LinkedHashMap();
							matchIP.put("val", IPRange.convertAddr(val));
							matchIP.put("hits", valmap.get(val));

							usedipList.add(matchIP);
						}
						usedIP.put("used", usedipList);
						usedIP.put("unused", new ArrayList());
						objectList.put("Any", usedIP);
						usedobject.add("Any");
					}
				}
				else
				{
					String object_name=null;
					String ip_range=null;
					String ipvalue=null;
					String objectname=Detailip[i];
					
					if(Detailip[i].contains("(Group):"))
						objectname = Detailip[i].substring(Detailip[i].indexOf(":")+1);
					else if(Detailip[i].contains("IPMap"))
					{
						// IPMap entries: the value is the text after IPMap: up to its first and,
						// taken only when and PortMap follows; the name is the text before the
						// first ( when the part before IPMap: has one after its first character,
						// else the value itself.
						String[] objname = Detailip[i].split("IPMap:");
						
						if(objname[1].contains("and PortMap"))
							ipvalue = objname[1].substring(0,objname[1].indexOf("and"));
						
						
						if(objname[0].indexOf("(")>0)
							object_name = Detailip[i].substring(0,Detailip[i].indexOf("("));
						else
							object_name=ipvalue;
					}
					
					
						if (ipvalue != null)
						{
							// IPMap entry: object_name and ipvalue are already set
						}
						else if (Detailip[i].indexOf("(") <= 0)
						{
							// With no ( after the first character the whole entry is the name, and
							// ipvalue gets a value without letters so the entry goes on to range
							// matching.
							object_name =Detailip[i] ;
							ipvalue="12";
						}
						else
						{
							// For web(hostA) the name is web and the value (hostA, parenthesis
							// included; the letters then mark it unused below.
							object_name = Detailip[i].substring(0, Detailip[i].indexOf("("));
							ipvalue = Detailip[i].substring(Detailip[i].indexOf("("), Detailip[i].indexOf(")"));
						}
					
					
					// Values holding letters cannot be matched to an id range, so the member is
					// unused and does not use up a range.
					if (ipvalue.matches(".*[a-zA-Z]+.*"))
					{
						unusedobject.add(findLink(object_name,Detailip[i],deviceId));
					}
					else
					{
						if (j >= idRange.length)
						{
							unusedobject.add(findLink(object_name,Detailip[i],deviceId));
						}
						else
						{
							// j advances only here, keeping ranges aligned with numeric members.
							ip_range = idRange[j];
							j++;

							matchip = new ArrayList<Long>();
							usedipList = new LinkedList();
							matchIP =  new LinkedHashMap();
							
							String[] ip_range_split = ip_range.split("\\-");
							long start = Long.parseLong(ip_range_split[0]);
							long end = Long.parseLong(ip_range_split[1]);
							LOGGER.log(Level.FINER,"usedipvalue.." +usedipvalue);
							LOGGER.log(Level.FINER,"Start.." +start+" End.."+end);

							if (start == end)
							{

								// contains on a List of Long with a long argument autoboxes, so it
								// compares by value.
								if (!usedipvalue.contains(start))
								{
									unusedobject.add(findLink(object_name,Detailip[i],deviceId));
									usedIP.put("unused", Arrays.asList(IPRange.convertAddr(start)));
									usedIP.put("used", new ArrayList());
									objectList.put(object_name, usedIP);
								}
								else
								{
									usedobject.add(object_name);
									matchIP.put("val",IPRange.convertAddr(start));
									matchIP.put("hits", valmap.get(start));
									
									usedipList.add(matchIP);
									usedIP.put("used", usedipList);
									usedIP.put("unused", new ArrayList());
									objectList.put(object_name, usedIP);
								}
							}
							else
							{
								// Every hit inside the range is listed as used, in ascending
								// order.
								for (long ip : usedipvalue)
								{
									matchIP =  new LinkedHashMap();
									
									if (ip >= start && ip <= end)
									{
										matchip.add(ip);
										matchIP.put("val", IPRange.convertAddr(ip));
										matchIP.put("hits", valmap.get(ip));
										
										usedipList.add(matchIP);
										usedobject.add(object_name);
									}
								}

								if (matchip.size() <= 0)
								{
									unusedobject.add(findLink(object_name,Detailip[i],deviceId));

									String unused =IPRange.convertAddr(start)+"-"+IPRange.convertAddr(end);
									usedIP.put("unused", Arrays.asList(unused));
									usedIP.put("used", new ArrayList());
									objectList.put(object_name, usedIP);

								}
								else
								{
									// The gaps between the hits become the unused part, one array
									// element per gap.
									String unused = handleUnusedIPRangeValues(matchip, start, end);
									usedIP.put("used", usedipList);
									usedIP.put("unused", unused.split(","));
									objectList.put(object_name, usedIP);
								}
							}
						}
					}
				}
			}
		}

		LOGGER.log(Level.FINER,"Detailed_ip.." +detailed_ip);
        LOGGER.log(Level.FINER,"usedObject.." + usedobject );
        LOGGER.log(Level.FINER,"unusedObject.." + unusedobject );
        LOGGER.log(Level.FINER,"objectList..." + objectList);

		Map<String, Object> res = new HashMap<String, Object>();
		// Unused members are stored as findLink HTML, apart from a plain Any, and used ones as
		// plain names, which the caller turns into links with usageLink.
		res.put("usedObject", usedobject);
		res.put("unusedObject", unusedobject);
		res.put("ip", objectList);
		// Counts every member, while the two sets collapse repeated names, so used plus unused can
		// be less than the total.
		res.put("totalObjectCount", Detailip.length);
		res.put("unusedObjectCount", unusedobject.size());
		res.put("usedObjectCount", usedobject.size());

		return res;
	}

	/**
	 * Lists the parts of start to end that had no hits, comma-separated, each address written by
	 * IPRange.convertAddr: a gap of several addresses as (a-b), a single address bare. Requires a
	 * non-empty list of hits inside the range and sorts the caller's list in place. On plain
	 * numbers, start 10, end 20 and hits 12, 13, 17 give (10-11), nothing between 12 and 13,
	 * (14-16), then (18-20).
	 */
	public String handleUnusedIPRangeValues(List<Long> usedports, long start,
			long end)
	{

		Collections.sort(usedports);

		StringBuilder str = new StringBuilder();
		int i = 0;
		long var=1;

		if (start != usedports.get(0))
		{
			// A gap of exactly one address before the first hit is written bare.
			if ((usedports.get(0) - start) != var)
			{
				str.append("(" + IPRange.convertAddr(start) + "-" + IPRange.convertAddr(usedports.get(0) - var)
						+ ")");
			}
			else
			{
				str.append(IPRange.convertAddr(start));
			}

			// The comma is left out when the first hit is also the end, since nothing follows.
			if (end != usedports.get(0))
			{
				str.append(",");
			}
		}

		while (i < usedports.size())
		{
			if (!(i == usedports.size() - 1))
			{
				if ((usedports.get(i + 1) - usedports.get(i)) != var)
				{
					// A gap of exactly one address between hits is written bare with a trailing
					// comma.
					if (usedports.get(i) + (var+1) == usedports.get(i + 1))
					{
						str.append(IPRange
								.convertAddr((usedports.get(i) + var)) + ",");
					}
					else
					{
						str.append("(" + IPRange
								.convertAddr((usedports.get(i) + var)) + "-"
								+ IPRange
										.convertAddr(usedports.get(i + 1)
												- var)
								+ "),");
					}
				}
				i++;
			}
			else
			{
				List<String> ports = new LinkedList();
				if (usedports.get(i) != end)
				{
					// After the last hit, a one-address tail is written bare.
					if (end - start == var)
					{
						str.append(IPRange.convertAddr(end));
					}
					else if (end - usedports.get(i) == var)
					{
						str.append(IPRange.convertAddr(end));
					}
					else
					{
						str.append("(" + IPRange.convertAddr(usedports.get(i)+var));
						str.append("-");
						str.append(IPRange.convertAddr(end) + ")");
					}
				}
				break;
			}
		}

		return str.toString();
	}

	/**
	 * Orders hit entries for display: TCP by port, then UDP, then ICMP, each as a val and hits
	 * map. Keys of other protocols are dropped, of two keys with the same protocol and port number
	 * only one is kept, and a non-numeric port throws.
	 */
	private LinkedList sortPortList(Map<String, AtomicLong> usedport)
	{
		Set<String> usedPorts = usedport.keySet();
		LinkedList sortedmap = new LinkedList();

		TreeMap<Integer, Map> tcpmap = new TreeMap<Integer, Map>();
		TreeMap<Integer, Map> udpmap = new TreeMap<Integer, Map>();
		TreeMap<Integer, Map> icmpmap = new TreeMap<Integer, Map>();

		for (String service : usedPorts)
		{
			String[] serviceSplit = service.split("/");
			int port = Integer.parseInt(serviceSplit[1]);
			HashMap map1;

			map1 = new LinkedHashMap();
			map1.put("val", service);
			map1.put("hits", usedport.get(service));

			if (serviceSplit[0].equalsIgnoreCase("TCP"))
			{
				tcpmap.put(port, map1);
			}

			if (serviceSplit[0].equalsIgnoreCase("UDP"))
			{
				udpmap.put(port, map1);
			}

			if (serviceSplit[0].equalsIgnoreCase("ICMP"))
			{
				icmpmap.put(port, map1);
			}
		}

		if (tcpmap.size() > 0 && tcpmap != null)
		{
			sortedmap.addAll(tcpmap.values());
		}

		if (udpmap.size() > 0 && udpmap != null)
		{
			sortedmap.addAll(udpmap.values());
		}

		if (icmpmap.size() > 0 && icmpmap != null)
		{
			sortedmap.addAll(icmpmap.values());
		}

		return sortedmap;
	}

	/**
	 * Sorts a rule's service or application members into used and unused against the hit ports. A
	 * member's name is the text before ( or else the SERVICE entry at the same position, and its
	 * detail is split into |_| parts. ICMP and ALL_ICMP parts are used when any hit key contains
	 * icmp, ALL_TCP when any contains tcp; other parts split on and into clauses, read as proto
	 * port or with dstPort=, and checked with handleUnusedPortsOfRule. Returns usedservice,
	 * unusedservice, usedport (name to drill data) and counts.
	 */
	private Map getUnusedService(String detailed_service,
			Set<String> usedports, Map<String, AtomicLong> valmap,
			String service_List, String deviceId)
	{
		LOGGER.log(Level.FINER,"Detailed_Service" +detailed_service);
		String pattern = "(.*)dstPort=(.*)";
		String unused=null;
		Map<String, Object> portList =  new HashMap<String, Object>();
		HashMap inneramp = new HashMap();
		Set<String> unused_Service = new HashSet<String>();

		Map<String, Object> serviceList = new HashMap<String, Object>();
		Map<String, Map<String, Object>> usedportList = new HashMap<String, Map<String, Object>>();
		Set<String> usedService = new HashSet<String>();
		Set<String> unusedService = new HashSet<String>();
		String service=null;
		String detailservice=null;
		String[] Detail_service = detailed_service.split("<br>");
		String[] serviceListSplit = service_List.split("<br>");

		for (int i = 0; i < Detail_service.length; i++)
		{
			 portList =  new HashMap<String, Object>();

			if (Detail_service[i].equalsIgnoreCase("Any"))
			{
				// An Any member asks for the gaps of every protocol; its unused text is split on
				// commas for display.
				portList =handleUnusedPortsOfRule("Any",usedports,"Any", valmap);
				unused = (String) portList.get("unused");
				String[] unusedSplit = unused.split(",");
				portList.put("unused", unusedSplit);

				if (valmap == null || valmap.size() == 0)
				{
					unusedService.add("Any");
				}
				else
				{
					usedService.add("Any");
				}
				
				service="Any";
				}
			else if (!Detail_service[i].equalsIgnoreCase("Any"))
			{
				String groupService=Detail_service[i];
				
				// Group members carry a prefix before the first colon; the text between the first
				// and second colon is kept.
				if(Detail_service[i].indexOf("(Group)")>0)
				{
					String[] groupServiceSplit=Detail_service[i].split(":");
					groupService=groupServiceSplit[1];
				}
			
			// For web(TCP dstPort=80) the name is web and the detail TCP dstPort=80.
			if (groupService.indexOf("(") > 0)
			{
				service = groupService.substring(0, groupService.indexOf("("));
				detailservice = groupService.substring(groupService.indexOf("(")+1, groupService.indexOf(")"));
				
				
			}
			else
			{
				// Without parentheses the name comes from the SERVICE list at the same position,
				// unless the lists differ in length and SERVICE has no entry there, when the
				// detail text is its own name.
				if (serviceListSplit.length == Detail_service.length)
				{
					service = serviceListSplit[i];
				}
				else if((i + 1) > serviceListSplit.length)
				{
					service = Detail_service[i];
				}
				else if ((i + 1) > Detail_service.length)
				{
					service = serviceListSplit[i];
				}
				else
				{
					service = serviceListSplit[i];
				}

				detailservice = Detail_service[i];
			}
			unused_Service.add(service);

			String port=null;
			String protocol=null;
			Pattern p = Pattern.compile(pattern);
						
			String[] services = detailservice.split("\\|_\\|");
			
			if (services.length>0)
			{
				Set<Object> unusedList = new HashSet<Object>();
				LinkedList usedList = new LinkedList();

				for (String sers : services)
				{
					if (sers.equalsIgnoreCase("icmp") || sers.equalsIgnoreCase("ALL_ICMP"))
					{
						boolean check=true;
						
						for (String port1 : usedports)
						{
							if (port1.contains("icmp"))
							{
								usedService.add(sers);
								check=false;

							}
						}

						if(check)
						unusedService.add(findLink(sers, sers, deviceId));

					}
					else if (sers.equalsIgnoreCase("ALL_TCP"))
					{
						boolean check=true;
						
						for (String port1 : usedports)
						{
							if (port1.contains("tcp"))
							{
								usedService.add("ALL_TCP");
								check=false;
							}
						}

						if(check)
						unusedService.add(findLink("ALL_TCP", "ALL_TCP", deviceId));

					}
					else
					{
						String[] sers_split = sers.split("and");

						for (String ser : sers_split)
						{
							String[] ser_split = ser.split(" ");

							// A clause with fewer than two space-separated tokens cannot name a
							// port, so the member is unused unless already found used.
							if (ser_split.length >= 2)
							{
								Matcher m = p.matcher(ser);
								
								// Plain form: tcp 443 gives protocol tcp and port 443; ports such
								// as 80to90 or 80-90 also match.
								if(ser_split[1].matches("^\\d+((to|-)\\d+)?$"))
								{
									port=ser_split[1];
									protocol=ser_split[0];
								}
								else if(m.find())
								{
									
									String proto=m.group(1);
								
									// The protocol is the text before srcPort= when at least two
									// characters precede it, or the whole group when srcPort= is
									// absent.
									if(!proto.contains("srcPort="))
									{
											protocol = proto;
									}
									else if(proto.indexOf("srcPort=")>1)
									{
										protocol=proto.substring(0, proto.indexOf("srcPort"));
									}
									
									
									port = m.group(2);

									protocol = protocol.replaceAll(" ", "");
									port = port.replaceAll(" ", "");
									
									// A non-numeric port, such as a named one, cannot be compared
									// with hits, so the clause counts as unused.
									if(!port.matches("^\\d+((to|-)\\d+)?$"))
									{
								       if (!usedService.contains(service))
											{
												unusedService
														.add(findLink(
																service,
																Detail_service[i],
																deviceId));
												unusedList.add(ser);
											}
											continue;
									}
								}
								else
								{
									if (!usedService.contains(service))
									{
										unusedService
												.add(findLink(
														service,
														Detail_service[i],
														deviceId));
										unusedList.add(ser);
									}
									continue;
									
								}
							}
							else
							{
								if (!usedService.contains(service))
								{
									unusedService.add(findLink(service, Detail_service[i], deviceId));
									unusedList.add(ser);
								}
								continue;
							}

							// The result replaces portList; the member's collected lists are put
							// back into it after the clauses.
							if((portList=handleUnusedPortsOfRule(port,usedports,protocol,valmap))!=null)
							{
								unused=(String)portList.get("unused");

							if (unused != null)
							{
								// Unused text equal to the whole proto/port<br> means no hit fell
								// inside this clause.
								if (unused.equalsIgnoreCase(protocol+ "/"
													+ port + "<br>"))
								{
									// to becomes - and spaces are removed, so tcp/80to90<br> reads
									// tcp/80-90<br> before the comma split.
									unused = unused.replaceAll(" ", "").replaceAll("to", "\\-");
									
									unusedList.add(unused.split(","));
									
									if (!usedService.contains(service))
													unusedService.add(findLink(service, Detail_service[i],deviceId));
								}
								else
								{
									usedService.add(service);
									unused = unused.replaceAll(" ", "").replaceAll("to", "\\-");
									unusedList.add(unused.split(","));
									usedList.addAll((List)portList.get("used"));
								}
							}
							else
							{
								usedService.add(service);
								usedList.add(portList.get("used"));
							}
							}
						}
						
						// The unused set and used list gather across every clause and part of this
						// member.
						portList.put("unused", unusedList);
						portList.put("used", usedList);
					}
				}
			}
			
			}
			 // A member with hits makes the whole object used, also when an earlier member had none.
			 if (usedService.contains(service))
				 unusedService.remove(findLink(service, Detail_service[i], deviceId));
			 // Members sharing a name replace each other's drill data.
			 usedportList.put(service, portList);
		}

		unused_Service.removeAll(usedService);
		serviceList.put("unusedservice", unusedService);
		serviceList.put("usedservice", usedService);
		serviceList.put("usedport", usedportList);
		// Counts every member, while the sets collapse repeated names and links.
		serviceList.put("totalServiceCount", Detail_service.length);
		serviceList.put("unusedServiceCount", unusedService.size());
		serviceList.put("usedServiceCount", usedService.size());
		LOGGER.log(Level.FINER,"Detailed_service.." +detailed_service);
		LOGGER.log(Level.FINER,"unusedservice.." +unusedService);
	    LOGGER.log(Level.FINER,"usedservice.." +usedService);
	    LOGGER.log(Level.FINER,"usedvalue.." +serviceList);
	    
		return serviceList;
	}

	/**
	 * Integer twin of handleUnusedIPRangeValues: the parts of start to end with no hits,
	 * comma-separated, several-port gaps in parentheses. Requires a non-empty list and sorts it in
	 * place. For start 1, end 65535 and hits 80 and 443 it returns (1-79),(81-442),(444-65535).
	 */
	private String handleUnusedPortRangeValues(List<Integer> usedports,
			int start, int end)
	{
		Collections.sort(usedports);

		StringBuilder str = new StringBuilder();
		int i = 0;

		if (start != usedports.get(0))
		{
			if ((usedports.get(0) - start) != 1)
			{
				str.append("(" + start + "-" + (usedports.get(0) - 1) + ")");
			}
			else
			{
				str.append(start);
			}

			if (end != usedports.get(0))
			{
				str.append(",");
			}
		}

		while (i < usedports.size())
		{
			if (!(i == usedports.size() - 1))
			{
				if ((usedports.get(i + 1) - usedports.get(i)) != 1)
				{
					if (usedports.get(i) + 2 == usedports.get(i + 1))
					{
						str.append((usedports.get(i) + 1) + ",");
					}
					else
					{
						str.append("(" + (usedports.get(i) + 1) + "-"
								+ (usedports.get(i + 1) - 1) + "),");
					}
				}
				i++;
			}
			else
			{
				List<String> ports = new LinkedList();
				if (usedports.get(i) != end)
				{
					if (end - start == 1)
					{
						str.append(end);
					}
					else if (end - usedports.get(i) == 1)
					{
						str.append(end);
					}
					else
					{
						str.append("(" + Integer.toString(usedports.get(i) + 1));
						str.append("-");
						str.append(end + ")");
					}
				}
				break;
			}
		}

		return str.toString();
	}

	/**
	 * Returns used hit entries and unused gap text for one port spec of a protocol. For Any, ICMP
	 * lists all ICMP hits with unused icmp/Any<br>; ANY gives TCP and UDP gaps over 1 to 65535
	 * plus icmp/Any; TCP gives the TCP gaps and any other protocol the UDP gaps. A range spec
	 * reports the protocol's hits inside it and the gaps; a single port is either unused or one
	 * val and hits map without an unused key.
	 */
	public Map<String, Object> handleUnusedPortsOfRule(String groupedPort,
			Set<String> usedPorts, String proto, Map<String, AtomicLong> valmap)
	{
		int start = 0, end = 0;
		Map<String, Object> portDetails = new HashMap<String, Object>();
		Map<String, AtomicLong> matchPort = new HashMap<String, AtomicLong>();
		LinkedList usedlist = new LinkedList();

		if (groupedPort.equalsIgnoreCase("Any"))
		{
			if (proto.equalsIgnoreCase("icmp"))
			{
				for (String usedPort : usedPorts)
				{
					String[] usedPortSplit = usedPort.split("/");

					if (usedPortSplit[0].equalsIgnoreCase("ICMP"))
					{
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}

				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused", (proto.toLowerCase() + "/Any<br>")
					.toString());

				return portDetails;
			}

			// Ports outside 1 to 65535 are not counted as hits.
			List<Integer> tcpmatchedPort = new ArrayList<Integer>();
			List<Integer> udpmatchedPort = new ArrayList<Integer>();

			for (String usedPort : usedPorts)
			{
				String[] usedPortSplit = usedPort.split("/");

				if (usedPortSplit[0].equalsIgnoreCase("TCP"))
				{
					int upint = Integer.parseInt(usedPortSplit[1]);

					if (upint >= 1 && upint <= 65535)
					{
						tcpmatchedPort.add(upint);
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}
				else if (usedPortSplit[0].equalsIgnoreCase("UDP"))
				{
					int upint = Integer.parseInt(usedPortSplit[1]);

					if (upint >= 1 && upint <= 65535)
					{
						udpmatchedPort.add(upint);
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}
				else if (usedPortSplit[0].equalsIgnoreCase("ICMP"))
				{
					int upint = Integer.parseInt(usedPortSplit[1]);

					if (upint >= 1 && upint <= 65535)
					{
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}

			}

			if (proto.equalsIgnoreCase("ANY"))
			{
				StringBuilder portvalue = new StringBuilder();

				if (tcpmatchedPort.size() > 0)
				{
					portvalue.append("tcp/");
					portvalue.append(handleUnusedPortRangeValues(tcpmatchedPort,1,65535) + "<br>");
				}

				if (udpmatchedPort.size() > 0)
				{
					portvalue.append("udp/");
					portvalue.append(handleUnusedPortRangeValues(udpmatchedPort,1,65535) + "<br>");
				}

				portvalue.append("icmp/Any");

				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused", portvalue.toString());

				return portDetails;
			}
			else if (proto.equalsIgnoreCase("TCP"))
			{
				// Assumes at least one TCP hit: with none, handleUnusedPortRangeValues gets an
				// empty list and throws, which the calling report method catches.
				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused", (proto.toLowerCase() + "/"
						+ handleUnusedPortRangeValues(tcpmatchedPort, 1, 65535)
						+ "<br>").toString());
			}
			else
			{
				// Every protocol other than ICMP, ANY and TCP lands here and is compared with the
				// UDP hits, which must also number at least one.
				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused", (proto.toLowerCase() + "/"
						+ handleUnusedPortRangeValues(udpmatchedPort, 1, 65535)
						+ "<br>").toString());
			}

			return portDetails;
		}
		else if (groupedPort != null)
		{
			String[] portrange = null;

			// A range needs at least one character before the separator. "80-90" and "1-9" are
			// ranges. When both "to" and "-" are present, the "-" split wins.
			if ((groupedPort.indexOf("to") > 0) || (groupedPort.indexOf("-") > 0))
			{
				if (groupedPort.indexOf("to") > 0)
				{
					portrange = groupedPort.split("to");
				}

				if (groupedPort.indexOf("-") > 0)
				{
					portrange = groupedPort.split("\\-");
				}

				// Equal ends, such as 80to80, are handled as one port.
				if (portrange[0].equals(portrange[1]))
				{
					if (!usedPorts.contains(proto.toLowerCase() + "/"
						+ portrange[0]))
					{
						portDetails.put("unused", (proto.toLowerCase() + "/"
								+ portrange[0] + "<br>").toString());

						return portDetails;
					}

					matchPort.put(proto.toLowerCase() + "/" + portrange[0],
						valmap.get(proto.toLowerCase() + "/" + portrange[0]));
					portDetails.put("used", matchPort);

					return portDetails;
				}
				else
				{
					// Spaces around the bounds are removed, so 80 to 90 also parses.
					start = Integer.parseInt((portrange[0]).replaceAll(" ", ""));
					end = Integer.parseInt((portrange[1]).replaceAll(" ", ""));
				}

				List<Integer> matchedPort = new ArrayList<Integer>();

				for (String usedPort : usedPorts)
				{
					String[] usedPortSplit = usedPort.split("/");

					// Only hits of the same protocol, ignoring case, count: for TCP 80to90 and a
					// hit tcp/85 the result is used tcp/85 and unused tcp/(80-84),(86-90)<br>.
					if (usedPortSplit[0].equalsIgnoreCase(proto))
					{
						int upint = Integer.parseInt(usedPortSplit[1]);

						if (upint >= start && upint <= end)
						{
							matchedPort.add(upint);
							matchPort.put(usedPort, valmap.get(usedPort));
						}
					}
				}

				if (!(matchedPort.size() <= 0))
				{
					usedlist = sortPortList(matchPort);
					portDetails.put("used", usedlist);
					portDetails.put("unused", (proto.toLowerCase() + "/"
							+ handleUnusedPortRangeValues(matchedPort, start,
								end) + "<br>").toString());

					return portDetails;
				}
				else
				{
					// No hit inside: the whole spec is unused and no used key is set.
					portDetails.put("unused", (proto.toLowerCase() + "/"
							+ groupedPort + "<br>").toString());

					return portDetails;
				}
			}
			else
			{
				// The hit key must match exactly in lowercase, as in tcp/443.
				if (!usedPorts.contains(proto.toLowerCase() + "/" + groupedPort))
				{
					portDetails.put("unused", (proto.toLowerCase() + "/"
							+ groupedPort + "<br>").toString());

					return portDetails;
				}
				else
				{
					matchPort.put(proto.toLowerCase() + "/" + groupedPort,
						valmap.get(proto.toLowerCase() + "/" + groupedPort));
					Map usedports = new LinkedHashMap();
					usedports.put("val", proto.toLowerCase() + "/" + groupedPort);
					usedports.put("hits", valmap.get(proto.toLowerCase() + "/" + groupedPort));
					
					portDetails.put("used", usedports);

					return portDetails;
				}
			}
		}

		return null;
	}

	/**
	 * Makes one showUsedObjectDetails link per name, with name, rule and type escaped for the
	 * JavaScript string and the name escaped for the visible text. Returns a list of StringBuffer,
	 * one per name, in the set's iteration order; a null or empty set gives an empty list.
	 */
	private List usageLink(Set<String> usedList, String rule, String type)
	{
		StringBuffer sb = null;
		List usedObject = new ArrayList();

		try
		{
			if (usedList != null && usedList.size() > 0)
			{
				for (String str : usedList)
				{
					sb = new StringBuffer();

					if (sb.length() > 0)
					{
						sb.append(" <hr class=\"opmFormHrLine\" style=\"margin: 5px 0 5px 0px;\">");
					}

					sb.append("<a href=\"javascript:showUsedObjectDetails('"
							+ escapeJsString(str) + "','" + escapeJsString(rule) + "','" + escapeJsString(type)
							+ "')\" style=\"color:blue\">" + escapeHtml(str) + "</a>");

					usedObject.add(sb);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return usedObject;
	}

	/**
	 * Reports one rule for fine-tuning: each of source, destination and service that is Any gets
	 * proposals as in suggest mode, and any other member list gets used and unused members. The
	 * rule must appear in the Complete Used Rules report and have hits in the rbbname report,
	 * otherwise a msg explains why, as for default, deny and drop rules. It does not reload the
	 * device's objects or service tables, so it uses what the last suggest run left, and adds to
	 * objectMap without clearing it. Returns null after an exception.
	 */
	public synchronized Map getFinedResult(Map reportCtxt, String deviceId, String rbbname, String rulename)
	{
		HashMap objectmap = new HashMap();
		boolean used_rule = false;

		// Checked before any report runs.
		if (rulename.equalsIgnoreCase("default"))
    	{	
    		objectmap.put("msg", "For default rules policyFineTune is not calculated");
    		return objectmap;
    	}
		
		try{
			TableDatasetModel data = SQLConstructor.generateReport("Complete Used Rules", reportCtxt, 0);

			if (data != null)
			{
				for (Object result : data.tableData)
				{
					ArrayList rs = (ArrayList) result;
					String rule = (String) rs.get(0);

					// Matched ignoring case against every used rule name.
					if (rule.equalsIgnoreCase(rulename))
					{
						used_rule = true;
					}
				}
			}

			if (used_rule)
			{
				// Set so the per-rule report below is for this rule; the caller's map keeps it.
				reportCtxt.put("rulename", rulename);
				String vendorType = (String) fwaAPIUtil.getValFromResTable(
						"RESOURCEID", deviceId, "VENDOR_TYPE");
				Iterator it = null;

				SelectQuery sql = new SelectQueryImpl(new Table("RULEDETAILS"));
				Column col = new Column("RULEDETAILS", "*");
				sql.addSelectColumn(col);
				Criteria crit1 = new Criteria(new Column("RULEDETAILS", "RID"),
						deviceId, QueryConstants.EQUAL);
				crit1 = crit1.and(new Criteria(new Column("RULEDETAILS",
						"RULENAME"), rulename, QueryConstants.EQUAL));
				sql.setCriteria(crit1);

				DataObject daobj = DataAccess.get(sql);

				if (daobj != null)
				{
					HashMap usedList = new HashMap();
					// Only the first matching row is examined, even when the rule has several.
					Row r = daobj.getFirstRow("RULEDETAILS");

					String detail_src = (String) r.get("DETAILED_SRC");
					String detail_dst = (String) r.get("DETAILED_DST");
					String detail_ser = (String) r.get("DETAILED_SERVICE");
					String action = (String) r.get("ACTION");

					if (action.equalsIgnoreCase("deny")
							|| action.equalsIgnoreCase("drop"))
					{
						objectmap.put("msg", "selected rule is deny rule, It is not handled");
					}
					else
					{
						TableDatasetModel dat = SQLConstructor.generateReport(rbbname, reportCtxt, 0);

						if (dat != null && dat.tableData.size() != 0)
						{
							objectmap.put("existsrc", (String) r.get("RULE_SRC"));
							objectmap.put("existdst", (String) r.get("RULE_DST"));
							objectmap.put("existser", (String) r.get("SERVICE"));
							objectmap.put("detailsrc", detail_src);
							objectmap.put("detaildst", detail_dst);
							objectmap.put("detailser", detail_ser);

							if (detail_src.equalsIgnoreCase("Any"))
							{
								// A fresh map before each suggest pass, since the pass adds to the
								// map present.
								suggestObjectMap = new HashMap();
								handleUnusedIP(r, dat, "SrcIP", deviceId, "suggest");
								Map suggestSrcObjMap = getsuggestObjectMap();

								objectmap.put("usedsrc",usageLink((Set)suggestSrcObjMap.get("suggestObj"),rulename + "", "Source"));
								objectmap.put("unusedsrc", new ArrayList());
								usedList.put("Source", suggestSrcObjMap.get("suggestDrill"));
							}
							else
							{
								handleUnusedIP(r, dat, "SrcIP", deviceId, "unused");
								Map<String, Object> srcObjList = getResultMap();
								objectmap.put("usedsrc", usageLink((Set) srcObjList.get("usedObject"), rulename+ "", "Source"));
								objectmap.put("unusedsrc",srcObjList.get("unusedObject"));
								usedList.put("Source", srcObjList.get("ip"));
							}

							if (detail_dst.equalsIgnoreCase("Any"))
							{
								suggestObjectMap = new HashMap();
								handleUnusedIP(r, dat, "DstIP", deviceId, "suggest");
								Map suggestDstObjMap = getsuggestObjectMap();

								objectmap.put("useddst",usageLink((Set)suggestDstObjMap.get("suggestObj"), rulename + "","Destination"));
								objectmap.put("unuseddst",new ArrayList());
								usedList.put("Destination",suggestDstObjMap.get("suggestDrill"));
							}
							else
							{
								handleUnusedIP(r, dat, "DstIP", deviceId, "unused");
								Map<String, Object> dstObjList = getResultMap();
								objectmap.put("useddst", usageLink((Set) dstObjList.get("usedObject"), rulename + "","Destination"));
								objectmap.put("unuseddst", dstObjList.get("unusedObject"));
								usedList.put("Destination", dstObjList.get("ip"));
							}

							// Decided on DETAILED_SERVICE here, while handleUnusedService itself
							// picks the application fields from the SERVICE column.
							if (detail_ser.equalsIgnoreCase("Any"))
							{
								suggestObjectMap = new HashMap();
								handleUnusedService(r, dat, deviceId, "suggest");
								Map suggestPortMap = getsuggestObjectMap();

								objectmap.put("usedser", usageLink((Set)suggestPortMap.get("suggestObj"), rulename + "", "Service"));
								objectmap.put("unusedser", new ArrayList());
								usedList.put("Service",suggestPortMap.get("suggestDrill"));
							}
							else if (detail_ser.equalsIgnoreCase("application-default"))
							{
								String detail_app = (String) r.get("DETAILED_APPLICATION");

								if (detail_app.equalsIgnoreCase("Any"))
								{
									suggestObjectMap = new HashMap();
									handleUnusedService(r, dat, deviceId, "suggest");
									Map suggestPortMap = getsuggestObjectMap();
									objectmap.put("existapp",
											(String) r.get("APPLICATION"));
									objectmap.put("detailapp", detail_app);
									objectmap.put("usedapp",

									usageLink((Set) suggestPortMap.get("suggestObj"), rulename + "", "Application"));
									objectmap.put("unusedapp", new ArrayList());
									usedList.put("Application", suggestPortMap.get("suggestDrill"));
								}
								else
								{
									handleUnusedService(r, dat, deviceId, "unused");
									Map<String, Object> serviceList = getResultMap();
									objectmap.put("existapp", (String) r.get("APPLICATION"));
									objectmap.put("detailapp", detail_app);
									objectmap.put("usedapp", usageLink((Set) serviceList.get("usedservice"), rulename, "Application"));
									objectmap.put("unusedapp", serviceList.get("unusedservice"));
									usedList.put("Application", serviceList.get("usedport"));
								}
							}
							else
							{
								handleUnusedService(r, dat, deviceId, "unused");
								Map<String, Object> serviceList = getResultMap();
								objectmap.put("usedser", usageLink((Set) serviceList.get("usedservice"), rulename, "Service"));
								objectmap.put("unusedser", serviceList.get("unusedservice"));
								usedList.put("Service", serviceList.get("usedport"));
							}

							// A single rule, so the total is 1.
							objectmap.put("totalRecords", 1);
							HashMap usageList = new HashMap();
							usageList.put(rulename, usedList);
							objectmap.put("drillData", usageList);
						}
						else
						{
							objectmap.put("msg","Selected rule has not been used within given time period");
						}
					}
				}
			}
			else
			{
				objectmap.put("msg","Selected rule has not been used within given time period");
			}
		}catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return objectmap;
	}

	/**
	 * The duplicate objects report of a device: objects of one type that stand for the same value
	 * (the same address range, or else the same displayed value) under different names, written
	 * encrypted to configData/<rid>/<resource>_DuplicateObject.enc, where the rules API reads it.
	 * False when the report cannot be made.
	 */
	public boolean getDupobjdetails(String rid) {
		try {
			Long rID = Long.valueOf(rid);
			// Sorted by type and then value, so the output order is fixed; the key joins both with
			// a newline.
			Map<String, List<String>> byValue = new TreeMap<String, List<String>>();
			Iterator itr = DataAccess.get("FirewallObjects", new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL)).getRows("FirewallObjects");
			while (itr.hasNext()) {
				Row row = (Row) itr.next();
				// The address range is the value when present, else the displayed value; objects
				// with neither are left out.
				Object value = row.get("IPRANGE_ID") != null ? row.get("IPRANGE_ID") : row.get("TO_DISPLAY");
				if (value == null) continue;
				String key = row.get("OBJECT_TYPE") + "\n" + value;
				// Names are added in row order; the same name twice also counts as a duplicate.
				byValue.computeIfAbsent(key, k -> new ArrayList<String>()).add((String) row.get("NAME"));
			}
			org.json.JSONArray duplicates = new org.json.JSONArray();
			for (Map.Entry<String, List<String>> e : byValue.entrySet()) {
				if (e.getValue().size() > 1) {
					// Limit 2 splits only at the first newline, keeping any newline inside the
					// value.
					String[] typeAndValue = e.getKey().split("\n", 2);
					duplicates.put(new org.json.JSONObject().put("objType", typeAndValue[0]).put("value", typeAndValue[1]).put("objects", new org.json.JSONArray(e.getValue())));
				}
			}
			org.json.JSONObject report = new org.json.JSONObject().put("duplicateObjects", duplicates).put("count", duplicates.length());
			// The file name uses the device's resource name from LaCacheManager.
			String resourceName = (String) com.adventnet.la.LaCacheManager.getInstance().getResourceName(rID);
			java.io.File file = new java.io.File(com.adventnet.fa.server.PureFirewallConstants.CONFIGDATA_DIR + rID, resourceName + "_DuplicateObject.enc");
			// Creates the device folder if needed; Files.write then creates or overwrites the
			// file.
			file.getParentFile().mkdirs();
			// Written as the encrypted text from EncryptionAPI, in UTF-8.
			java.nio.file.Files.write(file.toPath(), com.adventnet.la.util.EncryptionAPI.getEncryptionObj().encryptLog(report.toString()).getBytes("UTF8"));
			return true;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Unable to make the duplicate objects report of " + rid, e);
			return false;
		}
	}

    /*
     * Rule suggestion and object usage reports (RuleSuggestionReportDetails, REPORT_TYPE the
     * report type): a report is the device's parsed rules at generation ({"rules": [...]}) or,
     * for "objectusage", each of its firewall objects with the rules naming it ({"objects":
     * [{name, type, ruleCount, rules}]}), kept encrypted in a file of server/reports/ruleSuggestion.
     */

    private static Criteria suggestReport(Object key, String column) {
        // Equality test on one RuleSuggestionReportDetails column; the report queries below
        // combine these with and.
        return new Criteria(new Column("RuleSuggestionReportDetails", column), key, QueryConstants.EQUAL);
    }

    /**
     * Lists the reports of one device, user and type, each as a map of seven columns in fixed
     * order; file name and path are not included. Database errors propagate to the caller.
     */
    public static List getRuleSuggestionReportDetailsList(long rID, Long userID, String rptType) throws Exception {
        Criteria crit = suggestReport(rID, "RID").and(suggestReport(userID, "USER_ID")).and(suggestReport(rptType, "REPORT_TYPE"));
        List list = new ArrayList();
        for (Iterator it = DataAccess.get("RuleSuggestionReportDetails", crit).getRows("RuleSuggestionReportDetails"); it.hasNext(); ) {
            Row row = (Row) it.next();
            Map report = new LinkedHashMap();
            for (String col : new String[]{"SUGGEST_REPORT_ID", "REPORT_NAME", "RID", "STATUS", "REPORT_FROM_TIME", "REPORT_TO_TIME", "REPORT_GEN_TIME"}) {
                report.put(col, row.get(col));
            }
            list.add(report);
        }
        return list;
    }

    /**
     * Deletes a report's file and then its row, finding the report by id and device only; a
     * non-numeric rid throws to the caller.
     */
    public boolean deleteRuleSuggestiontReportDetails(long suggestReportId, String reportName, String rid, String rptType) throws Exception {
        Criteria crit = suggestReport(suggestReportId, "SUGGEST_REPORT_ID").and(suggestReport(Long.valueOf(rid), "RID"));
        DataObject dobj = DataAccess.get("RuleSuggestionReportDetails", crit);
        // False when no such report belongs to the device.
        if (dobj.isEmpty()) {
            return false;
        }
        Row row = dobj.getFirstRow("RuleSuggestionReportDetails");
        // The delete result is not checked, so a missing file still lets the row go.
        new java.io.File((String) row.get("REPORT_FILE_PATH"), (String) row.get("REPORT_FILE_NAME")).delete();
        DataAccess.delete(crit);
        return true;
    }

    /** Whether a report of this name and type exists. */
    public boolean checkRSReportName(String reportName, String rptType) throws Exception {
        // Searches all devices and users, so a name taken on any device counts.
        return !DataAccess.get("RuleSuggestionReportDetails", suggestReport(reportName, "REPORT_NAME").and(suggestReport(rptType, "REPORT_TYPE"))).isEmpty();
    }

    /** Writes the report of the device (props: RID, Report_Name, Report_From_Time, Report_To_Time, Report_Type, User_ID) and its row. */
    public boolean handleReportGeneration(HashMap props, Map reportCtxt, String rptType) {
        try {
            // RID arrives as text and must be a number, else the method returns false.
            Long rID = Long.valueOf((String) props.get("RID"));
            org.json.JSONArray rules = new org.json.JSONArray();
            for (Iterator it = DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL)).getRows("RuleDetails"); it.hasNext(); ) {
                Row r = (Row) it.next();
                org.json.JSONObject rule = new org.json.JSONObject();
                // Six columns per rule, with null stored as an empty string so every column is
                // present.
                for (String col : new String[]{"RULENAME", "RULE_SRC", "RULE_DST", "SERVICE", "ACTION", "APPLICATION"}) {
                    rule.put(col, r.get(col) == null ? "" : r.get(col));
                }
                rules.put(rule);
            }
            org.json.JSONObject report = new org.json.JSONObject();
            // Object usage: for each firewall object, the rules that name it in RULE_SRC,
            // RULE_DST, SERVICE or APPLICATION. Lists split on commas or <br> with surrounding
            // spaces and names must match exactly, so RULE_SRC web , db<br>dns yields web, db and
            // dns. A rule counts once per object even when several columns name it.
            if ("objectusage".equalsIgnoreCase(rptType)) {
                org.json.JSONArray objects = new org.json.JSONArray();
                for (Iterator it = DataAccess.get("FirewallObjects", new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL)).getRows("FirewallObjects"); it.hasNext(); ) {
                    Row o = (Row) it.next();
                    String name = (String) o.get("NAME");
                    org.json.JSONArray using = new org.json.JSONArray();
                    for (int i = 0; i < rules.length(); i++) {
                        org.json.JSONObject rule = rules.getJSONObject(i);
                        for (String col : new String[]{"RULE_SRC", "RULE_DST", "SERVICE", "APPLICATION"}) {
                            if (Arrays.asList(rule.getString(col).split("\\s*(,|<br>)\\s*")).contains(name)) {
                                using.put(rule.getString("RULENAME"));
                                break;
                            }
                        }
                    }
                    objects.put(new org.json.JSONObject().put("name", name).put("type", o.get("OBJECT_TYPE")).put("ruleCount", using.length()).put("rules", using));
                }
                report.put("objects", objects);
            } else {
                report.put("rules", rules);
            }
            // Reports go under server/reports/ruleSuggestion/ and the device id, inside the
            // server.dir system property's folder, or the working folder when that is unset.
            java.io.File dir = new java.io.File(System.getProperty("server.dir", "."), "server/reports/ruleSuggestion/" + rID);
            dir.mkdirs();
            // Characters other than letters, digits, underscore, dot and dash become underscores,
            // and the current time in milliseconds keeps names apart: My Report! becomes
            // My_Report_ followed by an underscore and the time.
            String fileName = ((String) props.get("Report_Name")).replaceAll("[^\\w.-]", "_") + "_" + System.currentTimeMillis() + ".txt";
            // The file is written before the row; if a later step fails, the method returns false
            // and the file stays without a row.
            java.nio.file.Files.write(new java.io.File(dir, fileName).toPath(), com.adventnet.la.util.EncryptionAPI.getEncryptionObj().encryptLog(report.toString()).getBytes("UTF-8"));
            // Times are parsed in the default time zone and stored as epoch milliseconds; text in
            // another format throws and the method returns false.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            Row row = new Row("RuleSuggestionReportDetails");
            row.set("REPORT_NAME", props.get("Report_Name"));
            row.set("RID", rID);
            row.set("STATUS", "Generated");
            row.set("REPORT_FILE_NAME", fileName);
            row.set("REPORT_FILE_PATH", dir.getPath());
            row.set("REPORT_FROM_TIME", format.parse((String) props.get("Report_From_Time")).getTime());
            row.set("REPORT_TO_TIME", format.parse((String) props.get("Report_To_Time")).getTime());
            row.set("REPORT_GEN_TIME", System.currentTimeMillis());
            row.set("USER_ID", Long.valueOf((String) props.get("User_ID")));
            row.set("REPORT_TYPE", rptType);
            DataObject dobj = DataAccess.constructDataObject();
            dobj.addRow(row);
            DataAccess.add(dobj);
            return true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Cannot generate the " + rptType + " report " + props.get("Report_Name"), e);
            return false;
        }
    }

    /** The rules of an object usage report that name the object (drill type "rules"), else the object's entry. */
    public org.json.JSONObject getObjDrill(org.json.JSONObject report, String type, String objectName, String drillType) {
        org.json.JSONArray objects = report.getJSONArray("objects");
        for (int i = 0; i < objects.length(); i++) {
            org.json.JSONObject o = objects.getJSONObject(i);
            // The type is compared as text; an entry stored without a type matches only the text
            // null.
            if (objectName.equals(o.getString("name")) && type.equals(String.valueOf(o.opt("type")))) {
                // Drill type rules gives the name with its rule list; any other drill type gives
                // the whole entry.
                return "rules".equals(drillType) ? new org.json.JSONObject().put("name", objectName).put("data", o.getJSONArray("rules")) : o;
            }
        }
        // An unknown object gives its name with an empty data list.
        return new org.json.JSONObject().put("name", objectName).put("data", new org.json.JSONArray());
    }

    /**
     * The objects of an object usage report, most used first: the first top_count of them, or
     * with viewAll "true" the page asked for (rows a page), with the total.
     */
    public org.json.JSONObject topReport(String topCount, org.json.JSONObject report, String viewAll, String widget, String page, int rows, Boolean refresh) {
        List<org.json.JSONObject> objects = new ArrayList<org.json.JSONObject>();
        org.json.JSONArray all = report.getJSONArray("objects");
        for (int i = 0; i < all.length(); i++) objects.add(all.getJSONObject(i));
        // Highest ruleCount first; the sort is stable, so ties keep report order.
        Collections.sort(objects, (a, b) -> b.getInt("ruleCount") - a.getInt("ruleCount"));
        // A topCount of zero or less means all objects; 5 with 12 objects gives the first five.
        int from = 0, to = Math.min(objects.size(), Integer.parseInt(topCount) > 0 ? Integer.parseInt(topCount) : objects.size());
        if ("true".equals(viewAll) && rows > 0) {
            // Pages count from 1 and a page of 0 or less is read as 1: page 3 of 10 rows over 25
            // objects gives entries 20 to 24.
            from = Math.min(objects.size(), Math.max(0, Integer.parseInt(page) - 1) * rows);
            to = Math.min(objects.size(), from + rows);
        }
        // A null widget name is written as JSON null.
        return new org.json.JSONObject().put("widgetName", widget == null ? org.json.JSONObject.NULL : widget).put("totalRecords", objects.size()).put("data", new org.json.JSONArray(objects.subList(from, to)));
    }
}
