/*
 * Builds a connection-listing command for a firewall device, runs it, and parses the device output
 * into a table. getInstance must run first, because its constructor fills the static command
 * templates and the protocol-number map that the static methods read. fetchConnections turns
 * request parameters into command arguments through frameCmdStr and splices the result into a copy
 * of the device type's template. getCmdOutput then gathers credentials from the database and runs
 * the list through the device connection, and each output line is matched against the type's
 * parser rule and reordered by validateSrcDst. hasLoginCredentials separately reports where a
 * resource's login details come from.
 */
package com.adventnet.fa.server.api.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.rules.DeviceCommandParser;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.util.pe.Attribute;
import com.adventnet.la.util.pe.ParserRule;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class DiagnoseConnectionUtil {

    private static final int LIMIT=1000;
    /**
     * Both are set by initialize; dCon runs the assembled command list in getCmdOutput.
     */
    private static DeviceConnection dCon = null;
    private static DeviceCommandParser dcp = null;
    /**
     * Maps lower-case protocol names to the numbers that FortiGate and Netscreen commands take; a
     * protocol name not in this map is left out of those commands.
     */
    private static Map<String,Integer> protocolNumbers = null;
    private static DiagnoseConnectionUtil dcu = null;
    /**
     * Command template per device type. The "<connCmd>" entry is a placeholder that
     * fetchConnections replaces with the framed command, and the entries around it set paging
     * before and after. Every caller shares these lists, so fetchConnections works on a clone.
     */
    static Map<String,ArrayList<String>> cmds = null;



    /**
     * This method initiates the protocol numbers and the command lists for each device type
     */

    public void initialize() {
	dCon = DeviceConnection.getInstance();
	dcp = DeviceCommandParser.getInstance();

	protocolNumbers = new HashMap<String,Integer>();

	protocolNumbers.put("ah",51);
	protocolNumbers.put("eigrp",88);
	protocolNumbers.put("esp",50);
	protocolNumbers.put("gre",47);
	protocolNumbers.put("icmp",1);
	protocolNumbers.put("igmp",2);
	protocolNumbers.put("igrp",9);
	protocolNumbers.put("ip",0);
	protocolNumbers.put("ipinip",4);
	protocolNumbers.put("nos",94);
	protocolNumbers.put("ospf",89);
	protocolNumbers.put("pcp",108);
	protocolNumbers.put("snp",109);
	protocolNumbers.put("tcp",6);
	protocolNumbers.put("ucp",17);

	// Keys must match the deviceType strings fetchConnections looks up, including "CiscoPIX",
	// which it substitutes for PIX devices.
	cmds = new HashMap<String,ArrayList<String>>();
	ArrayList<String> temp = new ArrayList<String>();
	temp.add("terminal pager 1000");
	temp.add("<connCmd>");
	cmds.put("Cisco",temp);

	temp = new ArrayList<String>();
	temp.add("pager lines 1000");
	temp.add("<connCmd>");
	temp.add("pager lines 24"); /* Reset the pagerlines to 24 after the command execution */
	cmds.put("CiscoPIX",temp);


	temp = new ArrayList<String>();
	temp.add("set console page 1000");
	temp.add("<connCmd>");
	temp.add("set console page 20"); /*Reset the pagerlines to 20 after command execution */
	cmds.put("Netscreen Native", temp);

	temp = new ArrayList<String>();
	temp.add("config system console");
	temp.add("set output more");
	temp.add("<connCmd>");
	temp.add("end");
	cmds.put("FortiGate",temp);

    }

    private DiagnoseConnectionUtil() {
	initialize();
    }

    /**
     * Synchronised so that concurrent first calls build only one instance. The static methods
     * depend on the maps filled by the constructor, so this must be called before
     * fetchConnections.
     */
    public static synchronized DiagnoseConnectionUtil getInstance() {
	if(dcu==null) {
	    dcu = new DiagnoseConnectionUtil();
	}
	return dcu;
    }

    /**
     *This method frameCmdStr and fetch the connection details for the given resource
     * 
     * @param deviceType Device Type - Cisco, CiscoPix, NetScreen Native, etc
     * @param ciscoType CSCO types like ASA, PIX, etc
     * @param resourceId Resource ID
     * @param profileId Profile ID
     * @param request HttpServletRequest
     * @throws Exception
     */
    public static List fetchConnections(String deviceType, String ciscoType, Long resourceId, String profileId, HttpServletRequest request) throws Exception {

	// PIX devices get their own template and their own argument keywords (local/foreign,
	// lport/fport) in frameCmdStr.
	if("PIX".equals(ciscoType)) {
	    deviceType="CiscoPIX";
	}

	// configs supplies the base command under "connCmd", an optional "pagerCmd" and the parser
	// rule under "cp".
	Map configs = DeviceCommandParser.getInstance().getConfigForType(deviceType);
	String command = (String)configs.get("connCmd");
	command = frameCmdStr(deviceType, command, request);
	// -1 means no profile was given; getCmdOutput then resolves credentials from the device's own
	// record.
	Long dipId =-1L;
	if(profileId!=null) {
	    dipId=new Long(profileId);
	}

	// The clone keeps the replacements below from altering the shared template in cmds.
	ArrayList allCmds = (ArrayList)cmds.get(deviceType).clone();

	// A configured pagerCmd replaces the default "set output more" at the same index. This keeps
	// it between "config system console" and the connection command.
	if(deviceType.equalsIgnoreCase("Fortigate")) {
	    String pagerCmd = (String)configs.get("pagerCmd");
	    if(pagerCmd!=null) {
		int pagerCmdIndex=allCmds.indexOf("set output more");
		if(pagerCmdIndex!=-1) {
		    allCmds.remove(pagerCmdIndex);
		    allCmds.add(pagerCmdIndex,pagerCmd);
		}
	    }
	}

	// The placeholder is replaced at its own index. For Cisco that is index 1, giving ["terminal
	// pager 1000", framed command]. The same index is passed on to getCmdOutput.
	int keyCmdIndex=allCmds.indexOf("<connCmd>");
	allCmds.remove(keyCmdIndex);
	allCmds.add(keyCmdIndex,command);

	String cmdOutput = getCmdOutput(resourceId,dipId,allCmds,keyCmdIndex,deviceType);

	ParserRule rnPR = (ParserRule)configs.get("cp");
	ArrayList attrs = rnPR.getAttributes();
	Pattern connPattern = rnPR.getPattern();
	List output = new ArrayList();
	List<String> i18Nheaders = new ArrayList<String>();
	List<String> headers = new ArrayList<String>();
	for(int j=0; j<attrs.size(); j++) {
	    Attribute attr = (Attribute)attrs.get(j);
	    String groupName = attr.getGroupName();
	    i18Nheaders.add(groupName);
	    headers.add(groupName);
	}

	// The first element of the result is the header row of group names. Each later element holds
	// one line's matched values in the same column order.
	output.add(i18Nheaders);
	int srcIndex = headers.indexOf("src");
	int dstIndex = headers.indexOf("dst");
	int srcPortIndex = headers.indexOf("srcPort");
	int dstPortIndex = headers.indexOf("dstPort");
	int srcIntIndex = headers.indexOf("srcInt");
	int dstIntIndex = headers.indexOf("dstInt");

	// The swap needs all four of the src, dst, srcPort and dstPort columns; the interface columns
	// are optional.
	boolean validateSrcDst=true;

	if(srcIndex == -1 || dstIndex == -1 ||
		srcPortIndex == -1 || dstPortIndex == -1) {
	    validateSrcDst=false;
	}

	Scanner scan = new Scanner(cmdOutput);
	while(scan.hasNextLine()) {
	    List<String> row = new ArrayList<String>();
	    String line = scan.nextLine();
	    Matcher m = connPattern.matcher(line);
	    // Lines that don't match the whole pattern are skipped, so only connection rows reach the
	    // output.
	    if(m.matches()){
		for(int j=0; j<attrs.size(); j++) {
		    Attribute attr = (Attribute)attrs.get(j);
		    String value = m.group((attr.getGroupNumber()).intValue());
		    row.add(value);
		}

		if(validateSrcDst) {
		    validateSrcDst(row,srcIndex,dstIndex,srcPortIndex,dstPortIndex,srcIntIndex,dstIntIndex);
		}
		output.add(row);
	    }
	}
	return output;
    }

    /**
     * This method swaps the src and dst ip's, ports and interfaces of a connection
     * when the source port is lower than the destination port
     * 
     * @param row row values of each connection 
     * @param srcIndex source IP index
     * @param dstIndex destination IP index
     * @param srcPortIndex source port index
     * @param dstPortIndex destination port index
     * @param srcIntIndex source interface index
     * @param dstIntIndex destination interface index
     * 
     */
    private static void validateSrcDst(List<String> row, int srcIndex, int dstIndex, int srcPortIndex, int dstPortIndex,int srcIntIndex, int dstIntIndex) {
	// Ports are compared as integers. With srcPort 443 and dstPort 51000 the row is swapped, so
	// 51000 becomes the source port and 443 the destination, with the addresses swapped to match.
	// Interfaces are swapped only when both interface columns exist.
	String srcPort = row.get(srcPortIndex);
	String dstPort = row.get(dstPortIndex);
	try {
	    if(Integer.parseInt(srcPort)<Integer.parseInt(dstPort)) {
		String src = row.get(srcIndex);
		String dst = row.get(dstIndex);
		row.set(srcIndex,dst);
		row.set(dstIndex,src);
		row.set(srcPortIndex,dstPort);
		row.set(dstPortIndex,srcPort);
		if(srcIntIndex!=-1 && dstIntIndex!=-1) {
		    String srcInt=row.get(srcIntIndex);
		    String dstInt=row.get(dstIntIndex);
		    row.set(srcIntIndex,dstInt);
		    row.set(dstIntIndex,srcInt);
		}
	    }
	}
	catch(NumberFormatException nfe) {
	    nfe.printStackTrace();
	}
    }

    /**
     * This method checks the login credentials existence for the respective resource
     * 
     * @param rid Resource ID
     * @throws DataAccessException
     */
    public static String hasLoginCredentials(Long rid) throws DataAccessException {
	// Returns "$true$" when the device holds its own details, "DIPID,PROFILENAME" when the details
	// come from a profile, and null when neither is found.
	String result=null;
	SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceDetails"));
	sel.addSelectColumn(new Column("DeviceDetails","*"));

	Criteria resCrit = new Criteria(new Column("DeviceDetails","RID"),rid,QueryConstants.EQUAL);
	// A device's own details count when the device is not profile-based, or when its profile
	// values were overwritten.
	Criteria crit1 = new Criteria(new Column("DeviceDetails","ISPROFILEBASED"),Boolean.FALSE,QueryConstants.EQUAL);
	crit1=crit1.or(new Criteria(new Column("DeviceDetails","PROF_VAL_OVERWRITTEN"),Boolean.TRUE,QueryConstants.EQUAL));
	sel.setCriteria(resCrit.and(crit1));

	DataObject dObj = DataAccess.get(sel);
	if(!dObj.isEmpty()) {
	    return "$true$";
	}

	// The second query looks for a profile-based device, joined through DIPToResourcesMapping to
	// its profile; resCrit still filters on DeviceDetails.RID.
	sel = new SelectQueryImpl(new Table("DeviceInfoProfiles"));
	sel.addSelectColumn(new Column("DeviceInfoProfiles","*"));
	sel.addSelectColumn(new Column("DeviceDetails","*"));
	sel.addSelectColumn(new Column("DIPToResourcesMapping","*"));

	Criteria isProfileBased = new Criteria(new Column("DeviceDetails","ISPROFILEBASED"),Boolean.TRUE,QueryConstants.EQUAL);
	sel.setCriteria(resCrit.and(isProfileBased));

	Join join1 = new Join("DeviceInfoProfiles","DIPToResourcesMapping",new String[] {"DIPID"},new String[] {"DIPID"},Join.INNER_JOIN);
	Join join2 = new Join("DIPToResourcesMapping","DeviceDetails",new String[] {"DDID"},new String[] {"DDID"},Join.INNER_JOIN);
	sel.addJoin(join1);
	sel.addJoin(join2);
	dObj = DataAccess.get(sel);
	if(!dObj.isEmpty()) {
	    Row dipRow = dObj.getRow("DeviceInfoProfiles");
	    // For example, DIPID 5 and profile name "Core" give "5,Core".
	    result = dipRow.get("DIPID")+","+dipRow.get("PROFILENAME");
	    return result;
	}
	else {
	    // As a fallback, the profile assigned to the resource in FAReportSettings is used.
	    sel = new SelectQueryImpl(new Table("FAReportSettings"));
	    sel.addSelectColumn(new Column("FAReportSettings","*"));
	    sel.addSelectColumn(new Column("DeviceInfoProfiles","*"));
	    resCrit = new Criteria(new Column("FAReportSettings","RID"),rid,QueryConstants.EQUAL);
	    sel.setCriteria(resCrit);
	    Join dipJoin = new Join("FAReportSettings","DeviceInfoProfiles",new String[] {"DIPID"},new String[] {"DIPID"},Join.INNER_JOIN);
	    sel.addJoin(dipJoin);
	    dObj = DataAccess.get(sel);
	    if(dObj.isEmpty()) {
		result=null;
	    } else {
	    result = dObj.getFirstValue("DeviceInfoProfiles","DIPID")+","+dObj.getFirstValue("DeviceInfoProfiles","PROFILENAME");
	    }
	    return result;
	}
    }

    /**
     * This method is framing the command String using parameter
     * 
     * @param deviceType Device Type - Cisco, CiscoPix, NetScreen Native, etc
     * @param command existing command String
     * @param request HttpServletRequest
     */
    private static String frameCmdStr(String deviceType,String command,HttpServletRequest request) {
	// Reads the pairs lhs1/rhs1 up to lhs7/rhs7, where lhs is a field label and rhs its value. The
	// loop stops at the first missing lhs, so a gap ends reading, and a repeated label keeps its
	// later value.
	Map<String,String> map = new HashMap<String,String>();
	for(int i=1;i<8;i++) {
	    String lhs = request.getParameter("lhs"+i);
	    if(lhs==null) {
		break;
	    }
	    String rhs= request.getParameter("rhs"+i);
	    map.put(lhs,checkCmdArgument(rhs.trim()));
	}
	String src = null;
	String dst = null;
	String proto = null;
	String srcPort = null;
	String dstPort = null;
	String srcMask = null;
	String dstMask = null;

	proto= map.get("Protocol");
	if("Cisco".equals(deviceType)) {
	    srcPort= map.get("Port");
	    src = map.get("IP Address");
	    String temp = map.get("Between IP's");
	    if( temp!= null) {
		String temp1[] = temp.split("&");
		src = temp1[0].trim();
		if(temp1.length>1) {
		    dst = temp1[1].trim();
		}
	    }
	    if(proto!=null) {
		command = command+" protocol "+proto;
	    }
	    if(src!=null) {
		command = command+" address "+src;
	    }
	    if(srcPort!=null) {
		command = command+" port "+srcPort;
	    }
	    if(dst!=null) {
		command=command+ " address "+dst;
	    }
	    if(dstPort!=null) {
		command += " port "+dstPort;

	    }
	}
	else if("CiscoPIX".equals(deviceType)) {
	    src = map.get("Local IP");
	    dst= map.get("Foreign IP");
	    srcPort=map.get("Local Port");
	    dstPort=map.get("Foreign Port");


	    if(proto!=null) {
		command = command+" protocol "+proto;
	    }
	    if(src!=null) {
		command = command+" local "+src;
	    }
	    if(srcPort!=null) {
		command = command+" lport "+srcPort;
	    }
	    if(dst!=null) {
		command=command+ " foreign "+dst;
	    }
	    if(dstPort!=null) {
		command += " fport "+dstPort;
	    }
	}
	else if("FortiGate".equals(deviceType)) {
	    srcPort = map.get("Source Port");
	    dstPort = map.get("Destination Port");
	    src = map.get("Source IP");
	    dst = map.get("Destination IP");
	    if(dstPort !=null) {
		command+=" dport "+dstPort;
	    }
	    if(dst!=null) {
		command+= " dst "+dst;
	    }
	    if(proto!=null) {
		// The protocol is sent as its number, so "tcp" appends " proto 6"; an unmapped name adds
		// nothing.
		Integer protoNum  = protocolNumbers.get(proto);
		if(protoNum!=null){
		    command+= " proto "+protoNum;
		}
	    }
	    if(srcPort!=null) {
		command+= " sport "+srcPort;
	    }
	    if(src!=null) {
		command+=" src "+src;
	    }
	}
	else if("Netscreen Native".equals(deviceType)) {
	    srcPort = map.get("Source Port");
	    dstPort = map.get("Destination Port");
	    src = map.get("Source IP");
	    if(src!=null && src.indexOf("(")>0) {
		srcMask = src.substring(src.indexOf("(")+1,src.indexOf(")")>src.indexOf("(") ? src.indexOf(")") : src.length()).trim();
		src = src.substring(0,src.indexOf("(")).trim();
	    }
	    if(src!=null) {
		command+= " src-ip "+src;
		if(srcMask!=null) {
		    command+= " netmask "+srcMask;
		}
	    }
	    dst = map.get("Destination IP");
	    if(dst!=null && dst.indexOf("(")>0) {
		dstMask = dst.substring(dst.indexOf("(")+1,dst.indexOf(")")>dst.indexOf("(") ? dst.indexOf(")") : dst.length()).trim();
		dst = dst.substring(0,dst.indexOf("(")).trim();
	    }
	    if(dst!=null) {
		command+= " dst-ip "+dst;
		if(dstMask!=null) {
		    command+= " netmask "+dstMask;
		}
	    }

	    if(proto!=null) {
		Integer protoNum  = protocolNumbers.get(proto);
		if(protoNum!=null){
		    command+= " protocol "+protoNum;
		}
	    }

	    if(srcPort!=null) {
		command+= " src-port "+srcPort;
	    }
	    if(dstPort!=null) {
		command += " dst-port "+dstPort;
	    }
	}
	// For any other deviceType, the base command is returned unchanged.
	return command;
    }

    /**
     * Ensures a value appended to a device command stays on the command line
     * 
     * @param value value to append to the command
     */
    private static String checkCmdArgument(String value) {
	// Any ISO control character, such as CR or LF, raises IllegalArgumentException, which
	// propagates out of fetchConnections. A single value therefore cannot add extra lines to what
	// is sent to the device.
	for(int i=0; i<value.length(); i++) {
	    if(Character.isISOControl(value.charAt(i))) {
		throw new IllegalArgumentException("Invalid character in command argument");
	    }
	}
	return value;
    }


    /**
     * This method executes the command and returns the command output for connection details of respective resource
     * 
     * @param rid Resource ID
     * @param dipId Profile ID
     * @param allCmds commands to execute
     * @param keyCmdIndex command index to execute the command
     * @param deviceType Device Type - Cisco, CiscoPix, NetScreen Native, etc
     * 
     */
    private static String getCmdOutput(Long rid,Long dipId,ArrayList allCmds, int keyCmdIndex, String deviceType) throws Exception{
	Properties prop = new Properties();
	Long ddid=-1L;
	// When no profile id is given, the device's own row supplies the DDID used for device
	// credentials below. If its profile values were overwritten, the mapped DIPID is also taken so
	// both credential sets load. The left join keeps a device row that has no mapping.
	if(dipId.longValue() == -1L) {
	    SelectQueryImpl sel = new SelectQueryImpl(new Table("DeviceDetails"));
	    sel.addSelectColumn(new Column("DeviceDetails","*"));
	    sel.addSelectColumn(new Column("DIPToResourcesMapping","*"));

	    Criteria resCrit = new Criteria(new Column("DeviceDetails","RID"),rid,QueryConstants.EQUAL);
	    Criteria crit1 = new Criteria(new Column("DeviceDetails","ISPROFILEBASED"),Boolean.FALSE,QueryConstants.EQUAL);
	    crit1=crit1.or(new Criteria(new Column("DeviceDetails","PROF_VAL_OVERWRITTEN"),Boolean.TRUE,QueryConstants.EQUAL));
	    sel.setCriteria(resCrit.and(crit1));
	    Join join1 = new Join("DeviceDetails","DIPToResourcesMapping",new String[] {"DDID"},new String[] {"DDID"},Join.LEFT_JOIN);
	    sel.addJoin(join1);

	    DataObject obj = DataAccess.get(sel);
	    ddid =(Long)obj.getFirstValue("DeviceDetails","DDID");
	    Boolean profOverriden = (Boolean)obj.getFirstValue("DeviceDetails","PROF_VAL_OVERWRITTEN");
	    if(profOverriden) {
		dipId = (Long)obj.getFirstValue("DIPToResourcesMapping","DIPID");
	    }
	}

	// Profile credentials are loaded first and device credentials second, so a device value
	// replaces a profile value with the same CREDENTIAL_NAME. An id that was not resolved stays -1
	// in its query.
	SelectQueryImpl sel = new SelectQueryImpl(new Table("DIPCredentials"));
	sel.addSelectColumn(new Column("DIPCredentials","*"));
	Criteria dipCrit = new Criteria(new Column("DIPCredentials","DIPID"),dipId,QueryConstants.EQUAL);
	sel.setCriteria(dipCrit);
	DataObject obj = DataAccess.get(sel);
	Iterator<Row> iter =  obj.getRows("DIPCredentials");
	while (iter.hasNext()) {
	    Row row = iter.next();
	    String key  = (String)row.get("CREDENTIAL_NAME");
	    String value = (String) row.get("CREDENTIAL_VALUE");
	    prop.setProperty(key, value);
	}

	sel = new SelectQueryImpl(new Table("DeviceCredentials"));
	sel.addSelectColumn(new Column("DeviceCredentials","*"));
	Criteria ddCrit = new Criteria(new Column("DeviceCredentials","DDID"),ddid,QueryConstants.EQUAL);
	sel.setCriteria(ddCrit);
	obj=DataAccess.get(sel);
	iter =  obj.getRows("DeviceCredentials");
	while (iter.hasNext()) {
	    Row row = iter.next();
	    String key  = (String)row.get("CREDENTIAL_NAME");
	    String value = (String) row.get("CREDENTIAL_VALUE");
	    prop.setProperty(key, value);
	}

	// deviceType, and enableCommand for Cisco types, are set after the credentials, so they
	// override any stored values of the same name.
	prop.setProperty("deviceType",deviceType);

	if(deviceType.startsWith("Cisco")) {
	    prop.setProperty("enableCommand", "enable");
	}


	// The resource id is resolved to a name and the name to an IP through the cache; that IP
	// becomes hostName.
	LaCacheManager lcm = LaCacheManager.getInstance();
	String resName = (String)lcm.getResourceName(rid);
	String resIp = lcm.getResourceIp(resName);
	prop.setProperty("hostName",resIp);
	prop.setProperty("resourceID",rid.toString());


	// Runs the whole list in "auto" mode and passes the connection command's position along with
	// it.
	return dCon.execCmds(prop,"auto",allCmds,keyCmdIndex);

    }
}
