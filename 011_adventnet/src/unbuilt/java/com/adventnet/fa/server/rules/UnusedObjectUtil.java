/*
 * Builds, for each rule of one device, a report of which source addresses, destination addresses
 * and services in the rule's definition saw traffic and which did not. getUnusedDetails runs a
 * rule-list report, loads the device's RULEDETAILS rows once, and for each rule runs a second
 * report whose rows carry hit maps keyed by address number or by "protocol/port" text. Address
 * objects are matched against numeric id ranges in getUnusedip, while getUnusedService and
 * handleUnusedPortsOfRule parse service member text into protocols and port ranges. Hits are
 * listed with their counts, and the untouched parts of each range become gap lists through the two
 * range helpers. Names shown on the page become links through findLink and usageLink, with text
 * escaped for HTML and for JavaScript strings.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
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

public class UnusedObjectUtil {
	private static final Logger LOGGER = Logger.getLogger(UnusedObjectUtil.class.getName());
	/**
	 * Shared instance handed out by getInstance; it stays null until the first call creates it.
	 */
	private static UnusedObjectUtil unused_object = null;
	
	FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();

	/**
	 * Lazy creation under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized UnusedObjectUtil getInstance() {
		if (unused_object == null) {
			unused_object = new UnusedObjectUtil();
		}
		return unused_object;
	}
	/**
	 * Renders an object name as page HTML: each "<br>"-separated part becomes a blue link that
	 * calls showObjectDetails with the part and the device id, both escaped for a JavaScript
	 * string. A name equal to the detailed text, ignoring case, is only HTML-escaped, with no
	 * link. The text "null" or "-" gives "-", and so does a null name, whose equalsIgnoreCase call
	 * lands in the catch.
	 */
	private String findLink(String values,String detailedValue,String devId){
		StringBuffer sb = null;
		try{
			if("null".equals(values) || "-".equals(values))
				return "-";
			else if(values.equalsIgnoreCase(detailedValue))
				return escapeHtml(values);
			sb = new StringBuffer();
			for(String values1:values.split("<br>")) {
				sb.append("<a href=\"javascript:showObjectDetails('" + escapeJs(values1) + "','','" + escapeJs(devId) + "','false','false',this.target)\" style=\"color:blue\">" + escapeHtml(values1) + "</a>");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return sb != null ? sb.substring(0,sb.length()):"-";
	}
	/**
	 * Replaces the five HTML-special characters with entities, so the text can sit in element
	 * content or in a single- or double-quoted attribute; null gives null.
	 */
	private static String escapeHtml(String s){
		if(s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length());
		for(int k = 0; k < s.length(); k++){
			char c = s.charAt(k);
			switch(c){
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
	private static String escapeJs(String s){
		if(s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length());
		for(int k = 0; k < s.length(); k++){
			char c = s.charAt(k);
			// The c < 128 test is needed because Character.isLetterOrDigit also accepts non-ASCII
			// letters, which would otherwise pass through unescaped.
			if(c < 128 && Character.isLetterOrDigit(c)){
				out.append(c);
			}else{
				out.append(String.format("\\u%04x", (int) c));
			}
		}
		return out.toString();
	}
	/**
	 * Builds per-rule rows of used and unused source, destination and service objects. For Cisco
	 * devices the policy name is resolved to its POLICYID, and only the first policy row is taken.
	 * An exception is logged and leaves the map empty.
	 */
	public Map getUnusedDetails(Map reportCtxt,String deviceId,String rbbname){
		// resultList gets one entry per matched RULEDETAILS row; usageList maps each rule name to
		// its used source, destination and service details for drill-down.
		List resultList = new ArrayList();
		Map resultMap = new HashMap();
		HashMap usageList = new HashMap();
		try{
			// The first report lists the rules to walk; column 0 of each of its rows is the rule
			// name.
			TableDatasetModel data = SQLConstructor.generateReport("Complete Used Rules", reportCtxt,0);
			if(data != null){
				LOGGER.log(Level.FINER, "total no of rules.." + data.tableData.size());
				// Fetched once for the device before the loop; each rule then picks its own rows
				// out of this DataObject with a criteria.
				SelectQuery sql = new SelectQueryImpl(new Table("RULEDETAILS"));
				Column col =new Column("RULEDETAILS","*");
				sql.addSelectColumn(col);
				String vendorType = (String) FwaApiUtil.getValFromResTable("RESOURCEID",deviceId,"VENDOR_TYPE");

				Criteria crit= new Criteria(new Column("RULEDETAILS","RID"),deviceId,QueryConstants.EQUAL);
				sql.setCriteria(crit);
				DataObject doo=DataAccess.get(sql);
				for (Object result : data.tableData) {
					HashMap objectmap = new HashMap();
					HashMap usedList = new HashMap();
					ArrayList rs = (ArrayList) result;

					String rule = (String) rs.get(0);
					// The caller's reportCtxt is changed in place, so the per-rule report below
					// receives this rule's name, and the last rule's name stays in the map
					// afterwards.
					reportCtxt.put("rulename",rule);
					// A rule named default, in any case, is skipped, though it still counts in
					// totalRecords, which is the size of the first report.
					if(rule.equalsIgnoreCase("default")) {
						continue;
					}
					TableDatasetModel dat = SQLConstructor.generateReport(rbbname, reportCtxt,0);
					Iterator it = null;
					if(vendorType.equalsIgnoreCase("Cisco")){
						Criteria crit3= new Criteria(new Column("PolicyDetails","RID"),deviceId,QueryConstants.EQUAL);
						Criteria crit2= new Criteria(new Column("PolicyDetails","POLICYNAME"),rule,QueryConstants.EQUAL);
						Criteria combCrit = crit3.and(crit2);
						DataObject dooo= DataAccess.get("PolicyDetails",combCrit);
						Iterator itr=dooo.getRows("PolicyDetails",combCrit);
						// With no PolicyDetails row for the name, the rule is skipped and adds
						// nothing to data or drillData.
						if(itr.hasNext()){
							Row r= (Row)itr.next();
							String policyId = String.valueOf(r.get("POLICYID"));
							Criteria crit1= new Criteria(new Column("RULEDETAILS","POLICYID"),policyId,QueryConstants.EQUAL);
							it=doo.getRows("RULEDETAILS",crit1);
						}else{
							continue;
						}
					}else{
						Criteria crit1= new Criteria(new Column("RULEDETAILS","RULENAME"),rule,QueryConstants.EQUAL);
						it=doo.getRows("RULEDETAILS",crit1);
					}
					// One rule can map to several RULEDETAILS rows; each becomes its own entry in
					// data, all sharing the same policyname.
					while(it.hasNext()) {
						Row r =(Row)it.next();
						objectmap = new HashMap();
						usedList = new HashMap();
						// All three analyses read the same per-rule report, each picking its own
						// hit map out of it by the name in column 0.
						Map<String,Object> serviceList = handleUnusedService(r, dat,deviceId);
						Map<String,Object> srcObjList = handleUnusedIP(r,dat,"SrcIP",deviceId);
						Map<String,Object> dstObjList = handleUnusedIP(r,dat,"DstIP",deviceId);

						usedList.put("Service", serviceList.get("usedport"));
						usedList.put("Source", srcObjList.get("ip"));
						usedList.put("Destination", dstObjList.get("ip"));
						// drillData is keyed by rule name, so with several rows for one rule only
						// the last row's details remain.
						usageList.put(rule,usedList);

						objectmap.put("policyname", rule);
						objectmap.put("rulename", r.get("RULENAME"));
						// Used objects arrive as plain names and are turned into links here; the
						// unused sets already hold findLink HTML.
						objectmap.put("usedsrc", usageLink((Set)srcObjList.get("usedObject"),rule+"","Source"));
						objectmap.put("unusedsrc", srcObjList.get("unusedObject"));
						objectmap.put("useddst", usageLink((Set)dstObjList.get("usedObject"),rule+"","Destination"));
						objectmap.put("unuseddst", dstObjList.get("unusedObject"));
						objectmap.put("totalSourceCount", srcObjList.get("totalObjectCount"));
						objectmap.put("unusedSourceCount", srcObjList.get("unusedObjectCount"));
						objectmap.put("usedSourceCount", srcObjList.get("usedObjectCount"));
						objectmap.put("totalDestinationCount", dstObjList.get("totalObjectCount"));
						objectmap.put("unusedDestinationCount", dstObjList.get("unusedObjectCount"));
						objectmap.put("usedDestinationCount", dstObjList.get("usedObjectCount"));
						// The result is filed under either the service keys or the application
						// keys, and the other group gets empty lists and zero counts, so every
						// entry carries the same keys.
						if(((String)serviceList.get("type")).equalsIgnoreCase("service")){
							objectmap.put("usedservice", usageLink((Set)serviceList.get("usedservice"),rule,"Service"));
							objectmap.put("unusedservice", serviceList.get("unusedservice"));
							objectmap.put("usedapp", new ArrayList());
							objectmap.put("unusedapp", new ArrayList());
							objectmap.put("totalServiceCount", serviceList.get("totalServiceCount"));
							objectmap.put("unusedServiceCount", serviceList.get("unusedServiceCount"));
							objectmap.put("usedServiceCount", serviceList.get("usedServiceCount"));
							objectmap.put("totalApplicationCount", 0);
							objectmap.put("unusedApplicationCount", 0);
							objectmap.put("usedApplicationCount", 0);
						}
						else if(((String)serviceList.get("type")).equalsIgnoreCase("application")){
							objectmap.put("usedapp", usageLink((Set)serviceList.get("usedservice"),rule,"Application"));
							objectmap.put("unusedapp", serviceList.get("unusedservice"));
							objectmap.put("usedservice", new ArrayList());
							objectmap.put("unusedservice", new ArrayList());
							objectmap.put("totalApplicationCount", serviceList.get("totalServiceCount"));
							objectmap.put("unusedApplicationCount", serviceList.get("unusedServiceCount"));
							objectmap.put("usedApplicationCount", serviceList.get("usedServiceCount"));
							objectmap.put("totalServiceCount", 0);
							objectmap.put("unusedServiceCount", 0);
							objectmap.put("usedServiceCount", 0);
						}
						resultList.add(objectmap);
					}
				}
			}
			// When data is null this throws into the catch, which logs it and leaves resultMap empty.
			resultMap.put("totalRecords", data.tableData.size());
			resultMap.put("data", resultList);
			resultMap.put("drillData", usageList);
		}catch(Exception e){
			LOGGER.log(Level.SEVERE, "Unable to build the unused object details of device " + deviceId, e);
		}
		return resultMap;
	}

	/**
	 * Takes the port hit map from the per-rule report, the column-1 value of the first row whose
	 * column 0 is SERVICE, and passes it with the rule's service text to getUnusedService. Its
	 * keys are "protocol/port" strings with AtomicLong hit counts; with no such row or a null
	 * report the map is empty and nothing counts as used.
	 */
	private Map handleUnusedService(Row r,TableDatasetModel dat,String deviceId){
		HashMap valmap = new HashMap();
		if(dat != null) {
			for (Object result1 : dat.tableData) {
				ArrayList rs1 = (ArrayList) result1;
				if(((String)rs1.get(0)).equalsIgnoreCase("SERVICE")) {
					valmap=(HashMap)rs1.get(1);
					break;
				}
			}
		}
		LOGGER.log(Level.FINER, "Used Ports valamp.." + valmap);
		Map<String,Object> serviceList = null;
		String rulename = (String) r.get("RULENAME");
		String Grouped_port = (String) r.get("GROUPED_PORTS");
		String service = (String)r.get("SERVICE");
		String Detailed_service = (String) r.get("DETAILED_SERVICE");
		// usedports is a live key view of valmap, not a copy.
		Set<String> usedports = valmap.keySet();
		// For application-default the DETAILED_APPLICATION text is parsed in place of
		// DETAILED_SERVICE and the result is tagged application; the SERVICE column still supplies
		// the list of names.
		if(service.equalsIgnoreCase("application-default")) {
			String appliation = (String)r.get("APPLICATION");
			String Detailed_application = (String) r.get("DETAILED_APPLICATION");
			LOGGER.log(Level.FINER, "Detailed application.." + Detailed_application);
			serviceList = getUnusedService(Detailed_application,usedports,valmap,service,deviceId);
			serviceList.put("type", "application");
		}else{
			serviceList = getUnusedService(Detailed_service,usedports,valmap,service,deviceId);
			serviceList.put("type", "service");
		}
		LOGGER.log(Level.FINER, "ServiceList.." + serviceList);
		return serviceList;
	}

	/**
	 * Picks the SRC_ID or DST_ID hit map from the per-rule report, by type SrcIP or DstIP, and
	 * rekeys it from decimal text to Long so it can be compared with the numeric id ranges. It
	 * then reads the rule row's detailed object text and id range list for the same side and hands
	 * them to getUnusedip.
	 */
	private Map handleUnusedIP(Row r,TableDatasetModel dat,String type,String deviceId) {
		HashMap<Long,AtomicLong> valmap = new HashMap<Long,AtomicLong>() ;
		Set<Long> usedip = new HashSet();
		String usedObject = null;
		String unusedObject = null ;
		String Detailed_ip = null;
		String Rule_ip = null;
		String id_range = null;
		if(dat != null) {
			for (Object result1 : dat.tableData) {
				ArrayList rs1 = (ArrayList) result1;
				if(type.equals("SrcIP")) {
					if(!((String)rs1.get(0)).equalsIgnoreCase("SRC_ID")) {
						continue;
					}
					Map<String,AtomicLong> map=(Map) rs1.get(1);
					for (Map.Entry<String, AtomicLong> entry : map.entrySet()) {
						// A key that is not a decimal number makes parseLong throw; the exception
						// reaches the catch in getUnusedDetails, which returns an empty map.
						valmap.put(Long.parseLong(entry.getKey()), entry.getValue());
					}
					break;
				}else if(type.equals("DstIP")){
					if(!((String)rs1.get(0)).equalsIgnoreCase("DST_ID")) {
						continue;
					}
					Map<String,AtomicLong> map=(Map) rs1.get(1);
					for (Map.Entry<String, AtomicLong> entry : map.entrySet()) {
						valmap.put(Long.parseLong(entry.getKey()), entry.getValue());
					}
					break;
				}
			}   
			usedip = valmap.keySet();
		}
		String rulename = (String) r.get("RULENAME");
		if(type.equals("SrcIP")){
			Detailed_ip = (String) r.get("DETAILED_SRC");
			Rule_ip = (String)r.get("RULE_SRC");
			id_range = (String)r.get("SRCID_RANGE");
		}
		if(type.equals("DstIP")){
			Detailed_ip = (String) r.get("DETAILED_DST");
			Rule_ip = (String)r.get("RULE_DST");
			id_range = (String)r.get("DSTID_RANGE");
		}
		Map res = getUnusedip(Detailed_ip,usedip,id_range,valmap,deviceId);
		return res;
	}
	/**
	 * detailed_ip lists the objects separated by "<br>", and id_range lists "start-end" number
	 * ranges separated by commas, consumed in order by the objects whose value part has no
	 * letters. The result holds used names as plain text, unused ones as findLink HTML, per-object
	 * used and unused addresses under "ip", and the counts.
	 */
	private Map getUnusedip(String detailed_ip,Set<Long> usedipvalues,String id_range,Map<Long,AtomicLong> valmap,String deviceId){
		List<Long> usedipvalue = new ArrayList(usedipvalues);
		// Sorting makes each object's used list come out in ascending address order.
		Collections.sort(usedipvalue);
		List usedipList = new LinkedList();
		Map<String,Map<String,Object>> objectList = new HashMap<String,Map<String,Object>>();
		Set<String> usedobject = new HashSet<String>();
		Set<String> unusedobject = new HashSet<String>();
		List<Long> matchip= new ArrayList();
		Map<String,Object> usedIP= new HashMap();
		Map matchIP= new LinkedHashMap();
		StringBuilder usedip = new StringBuilder();
		String[] Detailip = null;
		LOGGER.log(Level.FINER, "valmap.." + valmap);
		if(detailed_ip != null){
			Detailip = detailed_ip.split("<br>");
			String[] idRange =  id_range.split(",");
			// j advances only when an object takes a range, so an object skipped for holding
			// letters does not use up an id range entry.
			int j =0;
			for(int i=0;i< Detailip.length;i++){
				usedIP = new HashMap<String,Object>();
				// Any is used when any address on this side had hits, and then lists every hit
				// address with its count; it takes no id range.
				if(Detailip[i].equalsIgnoreCase("Any")){
					if(valmap ==null || valmap.size() == 0){
						unusedobject.add("Any");
					}else{
						usedipList =new LinkedList(); 
						usedip =new StringBuilder();
						for(Long val:usedipvalue){
							matchIP = new LinkedHashMap();
							matchIP.put("val", IPRange.convertAddr(val));
							matchIP.put("hits", valmap.get(val));
							usedipList.add(matchIP);
						}
						usedIP.put("used",usedipList);
						usedIP.put("unused",new ArrayList());
						objectList.put("Any",usedIP);
						usedobject.add("Any");
					}
				}
				else{
					String object=null;
					String ip_range=null;
					String ipvalue =null;
					String objectname = Detailip[i];
					// An IPMap entry sets object and ipvalue here; the "(" check below decides
					// them for every other entry.
					if(Detailip[i].contains("(Group):")){
						objectname = Detailip[i].substring(Detailip[i].indexOf(":")+1);
					}else if(Detailip[i].contains("IPMap")){
						// For an IPMap entry, ipvalue is the text after "IPMap:" up to the first
						// "and", set only when "and PortMap" follows; the object name is the text
						// before "(" or, without one, that ipvalue.
						String[] objname = Detailip[i].split("IPMap:");
						if(objname[1].contains("and PortMap")){
							ipvalue = objname[1].substring(0,objname[1].indexOf("and"));
						}
						if(objname[0].indexOf("(") > 0){
							object = Detailip[i].substring(0,Detailip[i].indexOf("("));
						}else{
							object = ipvalue;
						}
					}
					if(ipvalue != null){
						// IPMap entry: object and ipvalue are already set
					}else if(Detailip[i].indexOf("(") <= 0){								 
						object = Detailip[i];
						// An entry with no "(" after its first character is itself the object;
						// this ipvalue has no letters, so the entry goes on to take the next id
						// range like a numeric address object.
						ipvalue ="12";
					}else{
						object = Detailip[i].substring(0,Detailip[i].indexOf("("));
						ipvalue = Detailip[i].substring(Detailip[i].indexOf("("),Detailip[i].indexOf(")"));
					}
					// A value containing any ASCII letter puts the object straight into the unused
					// set, and it takes no id range.
					if(ipvalue.matches(".*[a-zA-Z]+.*")){
						unusedobject.add(findLink(object,Detailip[i],deviceId));
					}else{						
						// With more numeric objects than id ranges, the extra objects are unused
						// and get no entry in the ip map.
						if(j < idRange.length){
							ip_range = idRange[j];
							j++;
						}else{
							unusedobject.add(findLink(object,Detailip[i],deviceId));
							continue;
						}
						matchip = new ArrayList<Long>();
						usedipList =new LinkedList(); 
						matchIP = new LinkedHashMap();
						// The range text must be two decimal numbers joined by one "-"; other text
						// makes parseLong or the index throw out of this method.
						String[] ip_range_split = ip_range.split("\\-");
						long start = Long.parseLong(ip_range_split[0]);
						long end = Long.parseLong(ip_range_split[1]);
						LOGGER.log(Level.FINER, "usedipvalue.." + usedipvalue);
						LOGGER.log(Level.FINER, "Start.." + start + " End.." + end);
						// A single-address range is used only if that exact address had hits, and
						// it never goes through the gap builder.
						if(start == end){
							if(!usedipvalue.contains(start)){
								unusedobject.add(findLink(object,Detailip[i],deviceId));
								usedIP.put("unused",Arrays.asList(IPRange.convertAddr(start)));
								usedIP.put("used",new ArrayList());	
								objectList.put(object,usedIP);
							}else{								
								usedobject.add(object);
								matchIP.put("val", IPRange.convertAddr(start));
								matchIP.put("hits", valmap.get(start));
								usedipList.add(matchIP);
								usedIP.put("used",usedipList);
								usedIP.put("unused",new ArrayList());	
								objectList.put(object,usedIP);
							}
							continue;
						}
						// Every used address inside the inclusive range is listed with its hits;
						// the set keeps the object name once however many addresses match.
						for (long ip : usedipvalue) {
							matchIP = new LinkedHashMap();
							if(ip>= start && ip <= end){
								matchip.add(ip);
								matchIP.put("val",IPRange.convertAddr(ip));
								matchIP.put("hits",valmap.get(ip));
								usedipList.add(matchIP);
								usedobject.add(object);
							}
						}
						if(matchip.size() > 0){
							String unused;
							// matchip is already ascending because usedipvalue was sorted; the gap
							// text is split on commas into the unused entries.
							unused = handleUnusedIPRangeValues(matchip,start,end);
							usedIP.put("used",usedipList);	
							usedIP.put("unused",unused.split(","));
							objectList.put(object,usedIP);
						}else{
							// No hit in the range: the whole range, as converted start-end
							// addresses, is the unused value.
							unusedobject.add(findLink(object,Detailip[i],deviceId));
							String unused = IPRange.convertAddr(start)+"-"+IPRange.convertAddr(end);
							usedIP.put("unused", Arrays.asList(unused));
							usedIP.put("used",new ArrayList());	
							objectList.put(object,usedIP);
						}
					}
				}
			}
		}
		LOGGER.log(Level.FINER, "Detailed_ip.." + detailed_ip);  
		LOGGER.log(Level.FINER, "usedObject.." + usedobject);
		LOGGER.log(Level.FINER, "unusedObject.." + unusedobject);
		LOGGER.log(Level.FINER, "objectList..." + objectList);  
		Map<String,Object> res = new HashMap();
		res.put("usedObject",usedobject);
		res.put("unusedObject", unusedobject);
		res.put("ip",objectList);
		// The total counts listed entries, while the used and unused counts are set sizes, so
		// repeated names count once and the two need not add up to the total.
		res.put("totalObjectCount",Detailip.length);
		res.put("unusedObjectCount",unusedobject.size());
		res.put("usedObjectCount",usedobject.size());
		return res;
	}
	
	/**
	 * Returns the addresses from start to end, both inclusive, that are missing from usedports,
	 * comma-separated, with a lone address written as is and a run as "(a-b)", each through
	 * IPRange.convertAddr. usedports must be non-empty with every value inside the range, and it
	 * is sorted in place. Before conversion: start 10, end 20, used 12 and 15 give
	 * (10-11),(13-14),(16-20).
	 */
	public String handleUnusedIPRangeValues(List<Long> usedports,long start,long end) {
		Collections.sort(usedports);
		StringBuilder str = new StringBuilder();
		int i = 0;
		long var = 1;
		// Leading gap before the first used address; the comma is left off when that address is
		// end, since no gap can follow it.
		if(start != usedports.get(0)){
			if(usedports.get(0) - start != var){
				str.append("("+IPRange.convertAddr(start)+"-"+IPRange.convertAddr(usedports.get(0) - var)+")");
			}
			else{
				str.append(IPRange.convertAddr(start));
			}
			if(end !=usedports.get(0)){
				str.append(",");	
			}
		}
		while(i < usedports.size()) {
			// Trailing gap after the last used address, none when it is end. The text can then end
			// in a comma: used 12 and 20 in 10..20 give "(10-11),(13-19),", and split(",") drops
			// the empty last piece.
			if(i == usedports.size()-1) {
				List<Long> dummy = new LinkedList<Long>();
				if(usedports.get(i) ==  end) {
					break;
				}
				// When the range holds just two addresses, the last used one must be start, so the
				// single missing address is end.
				if(end-start == var) {
					str.append(IPRange.convertAddr(end));
				}
				else if(end - usedports.get(i) == var) {
					str.append(IPRange.convertAddr(end));
				}else {
					str.append("("+IPRange.convertAddr(usedports.get(i)+var));
					str.append("-");
					str.append(IPRange.convertAddr(end)+")");
				}
				break;
			}
			else if(usedports.get(i+1) - usedports.get(i) != var) {
				// Between used neighbours more than one apart, a gap of exactly one value is
				// written alone (used 12 and 14 give 13,), a longer gap as a run.
				if(usedports.get(i) + var+var == usedports.get(i+1)) {
					str.append(IPRange.convertAddr(usedports.get(i)+var)+",");
				}
				else {
					str.append("("+IPRange.convertAddr(usedports.get(i)+var)+"-"+IPRange.convertAddr(usedports.get(i+1)-var)+"),");
				}
			}
			i++;
		}
		return str.toString();
	}
	/**
	 * Orders port hit entries for display: each "protocol/port" key becomes a {val, hits} map,
	 * sorted by port number within TCP, then UDP, then ICMP. Keys of any other protocol are
	 * dropped, and the part after "/" must parse as an int.
	 */
	private LinkedList sortPortList(Map<String,AtomicLong> usedport){
		Set<String> usedPorts = usedport.keySet();
		LinkedList sortedmap = new LinkedList();
		TreeMap<Integer,Map> tcpmap = new TreeMap<Integer, Map>();
		TreeMap<Integer,Map> udpmap = new TreeMap<Integer, Map>();
		TreeMap<Integer,Map> icmpmap = new TreeMap<Integer, Map>();
		for (String service : usedPorts) {
			String[] serviceSplit = service.split("/");
			int port = Integer.parseInt(serviceSplit[1]);
			HashMap map = new LinkedHashMap();
			map.put("val", service);
			map.put("hits", usedport.get(service));
			if(serviceSplit[0].equalsIgnoreCase("TCP")){
				tcpmap.put(port, map);
			}
			if(serviceSplit[0].equalsIgnoreCase("UDP")){
				udpmap.put(port, map);
			}
			if(serviceSplit[0].equalsIgnoreCase("ICMP")){
				icmpmap.put(port, map);
			}
		}
		if(tcpmap.size() > 0 && tcpmap!=null){
			sortedmap.addAll(tcpmap.values());
		}
		if(udpmap.size() > 0 && udpmap!=null){
			sortedmap.addAll(udpmap.values());
		}
		if(icmpmap.size() > 0 && icmpmap!=null){
			sortedmap.addAll(icmpmap.values());
		}
		return sortedmap;
	}
	// If atleast one port is used ,the used port is stored in usedService variable 
	// If the service Type = ALL_TCP ,ALL_ICMP or Any then it is checked in usedports and stored the corresponding value to used array 
	private Map getUnusedService(String detailed_service, Set<String> usedports,
			Map<String, AtomicLong> valmap, String service_List,String deviceId) {
		// Splits detailed_service on "<br>" into service objects and their "|_|"-separated
		// members, and marks an object used when a member's protocol and port match a used key.
		// service_List gives the name at the same position when an entry has no "(name)" form.
		// usedservice holds plain names, unusedservice findLink HTML, and usedport each name's
		// port details.
		LOGGER.log(Level.FINER, "Detailed_Service" + detailed_service);
		// Greedy groups: everything before the last "dstPort=" is the protocol part and everything
		// after it is the port.
		String pattern = "(.*)dstPort=(.*)";
		String unused = null;
		Map<String,Object> portList = new HashMap<String, Object>();
		Map<String,Object> unusedport = new HashMap<String, Object>();
		Set<String> unused_Service = new HashSet<String>();
		Map<String,Object> serviceList = new HashMap<String, Object>();
		Map<String,Map<String,Object>> usedportList = new HashMap<String, Map<String,Object>>();
		Set<String> usedService = new HashSet<String>();
		Set<String> unusedService = new HashSet<String>();
		String service = null;
		String[] services;
		String detailservice=null;
		String[] Detail_service = detailed_service.split("<br>");
		String[] serviceListSplit = service_List.split("<br>");
		for(int i=0;i<Detail_service.length;i++){
			portList=new HashMap();
			if(Detail_service[i].equalsIgnoreCase("Any")){
				// For Any the port details hold TCP and UDP gap lists plus icmp/Any, split on
				// commas, and Any counts as used when any port had hits.
				portList =  handleUnusedPortsOfRule("Any",usedports,"Any",valmap);
				unused = (String)portList.get("unused");
				String[] unusedSplit = unused.split(",");
				portList.put("unused", unusedSplit);
				if(valmap ==null || valmap.size() == 0){
					unusedService.add("Any");
				}else{
					usedService.add("Any");
				}
				service = "Any";
			}else if(!Detail_service[i].equalsIgnoreCase("Any")){
				String groupService = Detail_service[i];
				// A "(Group)" entry keeps only the text after its first ":"; anything after a
				// second ":" is dropped.
				if(Detail_service[i].indexOf("(Group)") > 0){
					String[] groupServiceSplit = Detail_service[i].split(":");
					groupService = groupServiceSplit[1];
				}
				// Name(members) form: the name is the text before "(" and the members are the text
				// inside the parentheses.
				if(groupService.indexOf("(") > 0){
					service = groupService.substring(0, groupService.indexOf("("));
					detailservice = groupService.substring(groupService.indexOf("(")+1, groupService.indexOf(")"));
				}else{
					// Without parentheses, the name comes from service_List at the same index when
					// that index exists, otherwise the detailed entry itself is the name; the
					// whole entry is the member text.
					if(serviceListSplit.length == Detail_service.length){
						service = serviceListSplit[i];
					}else if((i+1) > serviceListSplit.length){
						service = Detail_service[i];
					}else if((i+1) > Detail_service.length){
						service =	serviceListSplit[i];
					}
					else{
						service = serviceListSplit[i];
					}
					detailservice = Detail_service[i];
				}
				unused_Service.add(service);
				String port = null;
				String protocol = null;
				Pattern p = Pattern.compile(pattern);
				services  = detailservice.split("\\|_\\|");
				if(services.length>0) {
					Set unusedList = new HashSet();
					LinkedList usedList = new LinkedList();
					for(String sers:services){
						// icmp and ALL_ICMP count as used when any used key contains lowercase
						// "icmp", ALL_TCP when one contains "tcp"; the member, not the object
						// name, goes into the used set.
						if(sers.equalsIgnoreCase("icmp") || sers.equalsIgnoreCase("ALL_ICMP")){
							boolean check = true;
							for(String port1:usedports){
								if(port1.contains("icmp")){
									usedService.add(sers);
									check=false;
								}
							}
							if(check){
								unusedService.add(findLink(sers,sers,deviceId));
							}
						}else if(sers.equalsIgnoreCase("ALL_TCP")) {
							boolean check = true;
							for(String port1:usedports){
								if(port1.contains("tcp")){
									usedService.add("ALL_TCP");
									check=false;
								}
							}
							if(check)
								unusedService.add(findLink("ALL_TCP","ALL_TCP",deviceId));

						}
						else{
							// Other members may join several conditions with "and"; each part is
							// read either as "protocol port" or in a "...dstPort=..." form.
							String[] sers_split = sers.split("and");
							for(String ser:sers_split){
								String[] ser_split = ser.split(" ");
								if(ser_split.length >= 2) {
									Matcher m = p.matcher(ser);
									// A second space-separated token that is a number or a
									// "to"/"-" range, e.g. "tcp 80" or "udp 1000to2000", gives
									// protocol and port directly.
									if(((ser_split[1]).matches("^\\d+((to|-)\\d+)?$"))){
										port = ser_split[1];
										protocol = ser_split[0];
									}else{
										if(m.find()){ 
											String proto = m.group(1);
											if(!proto.contains("srcPort=")){
												protocol = proto;		
											}else{
												// When the protocol part also carries "srcPort=",
												// only the text before it is kept, and only when
												// that text starts after index 1.
												if(proto.indexOf("srcPort=")>1){
													protocol = proto.substring(0,proto.indexOf("srcPort"));
												}
											}
											port = m.group(2);
											protocol = protocol.replaceAll(" ", "");
											port = port.replaceAll(" ", "");
											// A port that is still not a number or range, or a
											// member with no dstPort=, marks the object unused
											// unless an earlier member already made it used.
											if(!port.matches("^\\d+((to|-)\\d+)?$")) {
												if(!usedService.contains(service)){
													unusedService.add(findLink(service,Detail_service[i],deviceId));
													unusedList.add(ser);
												}
												continue;
											}
										}else{
											if(!usedService.contains(service)){
												unusedService.add(findLink(service,Detail_service[i],deviceId));
												unusedList.add(ser);
											}
											continue;
										}} 
									portList = handleUnusedPortsOfRule(port,usedports,protocol,valmap);
									if(portList != null){
										unused =(String)portList.get("unused");
										if(unused != null){
											// An unused text equal to "protocol/port<br>", case
											// ignored, marks the object unused; any other text is
											// read as a partly hit range whose gaps, with "to"
											// turned into "-", join the unused list.
											if(unused.equalsIgnoreCase(protocol+"/"+port+"<br>")){
												unused = unused.replaceAll(" ", "");
												unused = unused.replaceAll("to","\\-");
												unusedList.add(unused.split(","));
												if(!usedService.contains(service)){
													unusedService.add(findLink(service,Detail_service[i],deviceId));
												}
											}else{
												usedService.add(service);
												unused = unused.replaceAll(" ", "");
												unused = unused.replaceAll("to","\\-");
												unusedList.add(unused.split(","));
												usedList.addAll((List)portList.get("used"));
											}
										}else{
											// A null unused text comes from a single port, or a
											// range with equal bounds, that had hits; its used
											// value is added as one item.
											usedService.add(service);
											usedList.add(portList.get("used"));
										}
									}}
								else{	
									if(!usedService.contains(service)){
										unusedService.add(findLink(service,Detail_service[i],deviceId));
										unusedList.add(ser);
									}
								}
							}	 	 
							// The lists gathered so far over this object's members overwrite the
							// keys of the last port result.
							portList.put("unused", unusedList);
							portList.put("used", usedList);
						}
					}}}
			// A member with hits makes the whole object used, also when an earlier member had none.
			if(usedService.contains(service))
				unusedService.remove(findLink(service,Detail_service[i],deviceId));
			// Port details are keyed by object name, so a repeated name keeps only its last
			// entry's details.
			usedportList.put(service, portList);
		} 
		unused_Service.removeAll(usedService);
		serviceList.put("unusedservice", unusedService);
		serviceList.put("usedservice", usedService);
		serviceList.put("usedport", usedportList);
		// The total is the entry count while the other two are set sizes, and the used set may
		// also hold member texts such as ALL_TCP.
		serviceList.put("totalServiceCount", Detail_service.length);
		serviceList.put("unusedServiceCount", unusedService.size());
		serviceList.put("usedServiceCount", usedService.size());
		LOGGER.log(Level.FINER, "Detailed_service.." + detailed_service);
		LOGGER.log(Level.FINER, "unusedservice.." + unusedService);
		LOGGER.log(Level.FINER, "usedservice.." + usedService);
		LOGGER.log(Level.FINER, "usedvalue.." + serviceList);
		return serviceList;
	}
	/**
	 * Integer twin of handleUnusedIPRangeValues with plain numbers: start 1, end 65535 and used 80
	 * and 443 give (1-79),(81-442),(444-65535). The list must be non-empty and is sorted in place.
	 */
	private String handleUnusedPortRangeValues(List<Integer> usedports,int start,int end) {
		Collections.sort(usedports);
		StringBuilder str = new StringBuilder();
		int i = 0;
		if(start != usedports.get(0)){
			if(usedports.get(0)-start != 1){
				str.append("("+start+"-"+(usedports.get(0) - 1)+")");
			}else{
				str.append(start);
			}
			if(end !=usedports.get(0)){
				str.append(",");	
			}
		}
		while(i < usedports.size()) {
			if(i == usedports.size()-1) {
				if(usedports.get(i) ==  end) {
					break;
				}
				if(end-start == 1) {
					str.append(end);
				}
				else if(end - usedports.get(i) == 1) {
					str.append(end);
				}else {
					str.append("("+Integer.toString(usedports.get(i)+1));
					str.append("-");
					str.append(end+")");
				}
				break;
			}
			else if(usedports.get(i+1) - usedports.get(i) != 1) {
				if(usedports.get(i) + 2 == usedports.get(i+1)) {
					str.append(((usedports.get(i)+1)) + ",");
				}
				else {
					str.append("("+(usedports.get(i)+1)+"-"+(usedports.get(i+1)-1)+"),");
				}
			}
			i++;
		}
		return str.toString();
	}
	/**
	 * Matches one port spec of a protocol against the used "protocol/port" keys. The result may
	 * hold "used", the hit entries, and "unused", text of the form "protocol/ports<br>"; a fully
	 * missed port has no "used" key and a hit single port has no "unused" key.
	 */
	public Map<String,Object> handleUnusedPortsOfRule(String groupedPort,Set<String> usedPorts,String proto,Map<String,AtomicLong> valmap){
		Map<String,Object> portDetails = new HashMap<String, Object>();
		Map<String,AtomicLong> matchPort = new HashMap<String, AtomicLong>();
		LinkedList usedlist = new LinkedList();
		int start;
		int end;
		if(groupedPort.equalsIgnoreCase("Any")){
			// Any with icmp lists every ICMP hit and always reports icmp/Any as the unused text.
			if(proto.equalsIgnoreCase("icmp")){
				for(String usedPort:usedPorts){
					String[] usedPortSplit=usedPort.split("/");
					if(usedPortSplit[0].equalsIgnoreCase("ICMP")){
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}
				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused",(proto.toLowerCase()+"/"+"Any"+"<br>").toString());
				return portDetails;
			}
			List<Integer> tcpmatchedPort = new ArrayList<Integer>();
			List<Integer> udpmatchedPort = new ArrayList<Integer>();
			// Only ports 1 to 65535 are kept, so the gap lists built from them stay inside that
			// range; ICMP keys only add to the hit list.
			for(String usedPort:usedPorts){
				String[] usedPortSplit=usedPort.split("/");
				if(usedPortSplit[0].equalsIgnoreCase("TCP")){
					int upint = Integer.parseInt(usedPortSplit[1]);
					if(upint >= 1 && upint <= 65535){
						tcpmatchedPort.add(upint);
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}else if(usedPortSplit[0].equalsIgnoreCase("UDP")){
					int upint = Integer.parseInt(usedPortSplit[1]);
					if(upint >= 1 && upint <= 65535){
						udpmatchedPort.add(upint);
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}else if(usedPortSplit[0].equalsIgnoreCase("ICMP")){
					int upint = Integer.parseInt(usedPortSplit[1]);
					if(upint >= 1 && upint <= 65535){
						matchPort.put(usedPort, valmap.get(usedPort));
					}
				}
			}
			// A protocol section appears only if it had hits, and icmp/Any is always appended; a
			// TCP hit on 80 alone gives tcp/(1-79),(81-65535)<br>icmp/Any.
			if(proto.equalsIgnoreCase("ANY")){
				StringBuilder portvalue =new StringBuilder();
				if(tcpmatchedPort.size()>0){
					portvalue.append("tcp/");
					portvalue.append(handleUnusedPortRangeValues(tcpmatchedPort, 1, 65535)+"<br>");
				}
				if(udpmatchedPort.size()>0){
					portvalue.append("udp/");
					portvalue.append(handleUnusedPortRangeValues(udpmatchedPort, 1, 65535)+"<br>");
				}
				portvalue.append("icmp/Any");
				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused", portvalue.toString());
				return portDetails;
			}else if(proto.equalsIgnoreCase("TCP")){
				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused",(proto.toLowerCase()+"/"+handleUnusedPortRangeValues(tcpmatchedPort,1, 65535)+"<br>").toString());
				return portDetails;
			}else{
				usedlist = sortPortList(matchPort);
				portDetails.put("used", usedlist);
				portDetails.put("unused",(proto.toLowerCase()+"/"+handleUnusedPortRangeValues(udpmatchedPort,1, 65535)+"<br>").toString());
				return portDetails;
			}
		}else if(groupedPort != null){
			String portrange[] = null;
			// indexOf greater than 0 needs at least one character before the separator. A leading
			// "-" or "to" is therefore not read as a range.
			if(groupedPort.indexOf("to") > 0 || groupedPort.indexOf("-") > 0){ 
				// When the spec holds both "to" and "-" after its first character, the "-" split
				// wins because it runs second.
				if(groupedPort.indexOf("to") > 0){
					portrange = groupedPort.split("to");
				}
				if(groupedPort.indexOf("-") > 0){
					portrange = groupedPort.split("\\-");
				}
				// Different bounds: keys whose protocol equals proto, case ignored, and whose port
				// lies in the inclusive range are hits; 1000to2000 with tcp/1500 used gives unused
				// tcp/(1000-1499),(1501-2000)<br>.
				if(!(portrange[0].equals(portrange[1]))){
					start = Integer.parseInt(portrange[0].replaceAll(" ", ""));
					end = Integer.parseInt(portrange[1].replaceAll(" ", ""));
					String usedPort1[];
					List<Integer> matchedPort = new ArrayList<Integer>();
					for(String usedPort:usedPorts){
						usedPort1 = usedPort.split("/");
						if(usedPort1[0].equalsIgnoreCase(proto)){
							int upint = Integer.parseInt(usedPort1[1]);
							if(upint >= start && upint <= end){
								matchedPort.add(upint);
								matchPort.put(usedPort, valmap.get(usedPort));
							}
						}
					}
					if(matchedPort.size() > 0){
						usedlist = sortPortList(matchPort);
						portDetails.put("used", usedlist);
						portDetails.put("unused",(proto.toLowerCase()+"/"+handleUnusedPortRangeValues(matchedPort, start,end)+"<br>").toString());
						return portDetails;
					}else{
						// No hit: the original spec, still with its "to" or "-", is the unused
						// text and no used key is set.
						portDetails.put("unused",(proto.toLowerCase()+"/"+groupedPort+"<br>").toString());
						return portDetails;
					}
				}else{	
					// Equal bounds are checked as one port with the protocol lower-cased, unlike
					// the case-ignoring range match, and the used value is a key-to-hits map
					// rather than a {val, hits} entry.
					if(!usedPorts.contains(proto.toLowerCase()+"/"+portrange[0])){
						portDetails.put("unused",(proto.toLowerCase()+"/"+portrange[0]+"<br>").toString());
						return portDetails;
					}else{
						matchPort.put(proto.toLowerCase()+"/"+portrange[0],valmap.get(proto.toLowerCase()+"/"+portrange[0]));
						portDetails.put("used", matchPort);
						return portDetails;
					}}
			}else{
				if(!usedPorts.contains(proto.toLowerCase()+"/"+groupedPort)){
					portDetails.put("unused",(proto.toLowerCase()+"/"+groupedPort+"<br>").toString());
					return portDetails;
				}else{
					// A single used port comes back as one {val, hits} entry and no unused text.
					matchPort.put(proto.toLowerCase()+"/"+groupedPort,valmap.get(proto.toLowerCase()+"/"+groupedPort));
					Map usedports = new LinkedHashMap();
					usedports.put("val", proto.toLowerCase()+"/"+groupedPort);
					usedports.put("hits", valmap.get(proto.toLowerCase()+"/"+groupedPort));
					portDetails.put("used", usedports);
					return portDetails;
				}
			}
		}
		return null;
			}
	/**
	 * Turns each used name into a blue link that calls showUsedObjectDetails with the name, rule
	 * and type, all escaped for a JavaScript string. The list holds StringBuffer objects in the
	 * set's iteration order; a null or empty set gives an empty list.
	 */
	private List usageLink(Set<String> usedList,String rule,String type){
		StringBuffer sb = null;
		List usedObject = new ArrayList();
		try{
			if(usedList !=null && usedList.size()>0){
				for(String str:usedList){
					sb = new StringBuffer();
					if(sb.length() > 0) {
						sb.append(" <hr class=\"opmFormHrLine\" style=\"margin: 5px 0 5px 0px;\">");
					}
					sb.append("<a href=\"javascript:showUsedObjectDetails('"+escapeJs(str)+"','"+escapeJs(rule)+"','"+escapeJs(type)+"')\" style=\"color:blue\">"+escapeHtml(str)+"</a>");
					usedObject.add(sb);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return usedObject;
	}
}
