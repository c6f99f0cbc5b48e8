package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolicyProcessorUtilityClass {

    private static final Logger LOGGER = Logger.getLogger(PolicyProcessorUtilityClass.class.getName());

    private HashMap<String, HashMap<String, String>> deviceTypeVsserviceToPortMap = new HashMap<String, HashMap<String, String>>();

    private Vector<ChecklistServiceObject> checkListServices = new Vector<ChecklistServiceObject>();
    private ArrayList<Pattern> servicePatternList = new ArrayList<Pattern>();

    private HashMap<String, String> ipNumberToProtocolMap = new HashMap<String, String>();


    private HashMap<String, String> icmpNameVsTypeMap = new HashMap<String, String>();

    private String privateIPRange = "10.0.0.0/255.0.0.0,172.16.0.0/255.240.0.0,192.168.0.0/255.255.0.0";
    private String localhostIPRange = "127.0.0.0/255.0.0.0,0.0.0.0/255.255.255.255,169.254.0.0/255.255.0.0";


    private Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    private Pattern objNamePattern = Pattern.compile("(\\S+)(?:\\((?:\\S+)\\))?");
    private Pattern objGroupNamePattern = Pattern.compile("(\\S+)\\(Group\\):.*(?:(?:\\S+)\\))?");

    private Pattern ipPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)(?:\\/(\\d+\\.\\d+\\.\\d+\\.\\d+))?");
    private Pattern invalidIPPattern = Pattern.compile("(\\d+)\\.(.*)");

    private Pattern ipCheckPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    private Pattern ipv6CheckPattern = Pattern.compile("((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)");

    private ArrayList<String> vyattaProtocolList = new ArrayList<String>();


    public String getICMPType(String icmpName) {
        return icmpNameVsTypeMap.get(icmpName);
    }

    public HashMap<String, String> getServiceToPortMap(String deviceType) {
        return deviceTypeVsserviceToPortMap.get(deviceType);
    }

    public HashMap<String, String> getIpNumberToProtocolMap() {
        return ipNumberToProtocolMap;
    }

    public Vector<ChecklistServiceObject> getCheckListServices() {
        return checkListServices;
    }

    public ArrayList<Pattern> getServiceListPatterns(){
        return servicePatternList;
    }
    public ArrayList<String> getVyattaProtocolList() {
        return vyattaProtocolList;
    }

    private void initServiceListPatterns(){
        // The first pattern captures the field, the operator and the value from forms like
        // TCP:dstPort=80. The second is a broader fallback of protocol, whitespace and the next
        // token.
        servicePatternList.add(Pattern.compile("(?:TCP|UDP|Any):(dstPort)(=|!=|<|>)([^\\#]+)"));
        servicePatternList.add(Pattern.compile("(TCP|UDP|Any|\\S+)(\\s+)(\\S+).*"));
    }

    /*
     * Populate checklist service with details.
     */
    private void populateCheckListServiceDetails() {
        try {

            SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigCheckListDetails"));
            sql.addSelectColumn(new Column("FWAConfigCheckListDetails", "*"));
            DataObject doo = DataAccess.get(sql);
            Row cRow = null;

            if (!doo.isEmpty()) {

                String serName = null;
                String stdPorts = null;
                String stdProto = null;
                String custPorts = null;
                String custProto = null;

                ChecklistServiceObject cklService = null;
                Iterator iter = doo.getRows("FWAConfigCheckListDetails");
                while (iter.hasNext()) {
                    cRow = (Row) iter.next();
                    // One ChecklistServiceObject is added per row. A failure part way through
                    // leaves the services added before it in place.
                    serName = (String) cRow.get("SERVICENAME");
                    stdPorts = (String) cRow.get("STD_PORTS");
                    stdProto = (String) cRow.get("STD_PROTOCOLS");
                    custPorts = (String) cRow.get("CUST_PORTS");
                    custProto = (String) cRow.get("CUST_PROTOCOLS");

                    cklService = new ChecklistServiceObject(serName);
                    cklService.setStdPorts(stdPorts);
                    cklService.setStdProtocols(stdProto);
                    cklService.setCustPorts(custPorts);
                    cklService.setCustProtocols(custProto);

                    checkListServices.add(cklService);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*
     * Converts a comma separated list of IP ranges (start-end), networks (net/mask) or single IPs
     * into ranges of long values, e.g. 10.67.2.0/255.255.255.0,10.16.44.55-10.16.44.56
     */
    public ArrayList<long[]> getIPLongDetails(String ipZoneDetails) {
        ArrayList<long[]> list = new ArrayList<long[]>();
        // Null or empty input yields an empty list, not null.
        if (ipZoneDetails != null && !"".equals(ipZoneDetails)) {
            String ipZones[] = ipZoneDetails.split(",");
            String vals[] = null;
            String start = null, end = null, net = null, mask = null, network = null;
            long array[] = null;
            for (String val : ipZones) {
                // A range is split on '-', so text after a second '-' is ignored and a value with
                // nothing after the '-' throws ArrayIndexOutOfBoundsException. Entries are not
                // trimmed, so spaces around commas reach the parser.
                if (val.indexOf("-") > -1) {
                    vals = val.split("-");
                    start = vals[0];
                    end = vals[1];
                    array = new long[2];
                    array[0] = IPRange.getAddrLong(start);
                    array[1] = IPRange.getAddrLong(end);
                    list.add(array);
                } else if (val.indexOf("/") > -1) {
                    vals = val.split("/");
                    net = vals[0];
                    mask = vals[1];
                    network = IPRange.getNetwork(mask, net);
                    array = IPRange.getMinMaxLong(network, mask);
                    list.add(array);
                } else {
                    // Single IP Scenario
                    array = new long[2];
                    array[0] = IPRange.getAddrLong(val);
                    array[1] = array[0];
                    list.add(array);
                }
            }
        }
        return list;
    }

    /*
     * Converts a comma separated list of IP ranges (start-end), networks (net/mask) or single IPs
     * into "lowLong-highLong" strings, e.g. 10.67.2.0/255.255.255.0,10.16.44.55-10.16.44.56
     */
    public ArrayList<String> getIPLongList(String ipZoneDetails) {
        ArrayList<String> networkIPList = new ArrayList<String>();
        if (ipZoneDetails != null && !"".equals(ipZoneDetails)) {
            String ipZones[] = ipZoneDetails.split(",");
            String vals[] = null;
            String net = null, mask = null, network = null;
            long array[] = null;
            long startIP = -1, endIP = -1;
            for (String val : ipZones) {
                // The result mirrors getIPLongDetails entry for entry, but each range is formatted
                // as "low-high", the form isIPIDStringInRange and isIPInRange parse back.
                if (val.indexOf("-") > -1) {
                    vals = val.split("-");
                    startIP = IPRange.getAddrLong(vals[0]);
                    endIP = IPRange.getAddrLong(vals[1]);
                    networkIPList.add(startIP+"-"+endIP);
                } else if (val.indexOf("/") > -1) {
                    vals = val.split("/");
                    net = vals[0];
                    mask = vals[1];
                    network = IPRange.getNetwork(mask, net);
                    array = IPRange.getMinMaxLong(network, mask);
                    networkIPList.add(array[0]+"-"+array[1]);
                } else {
                    // Single IP Scenario
                    startIP = IPRange.getAddrLong(val);
                    endIP = startIP;
                    networkIPList.add(startIP+"-"+endIP);
                }
            }
        }
        return networkIPList;
    }

    public ArrayList<String> getBroadCastIPDetails(String ipZoneDetails) {
        ArrayList<String> list = new ArrayList<String>();
        if (ipZoneDetails != null && !"".equals(ipZoneDetails)) {
            String ipZones[] = ipZoneDetails.split(",");
            // Entries without '/' (ranges and single IPs) add nothing, so the result can be
            // shorter than the input list.
            for (String val : ipZones) {
                if (val.indexOf("/") > -1) {
                    String[] vals = val.split("/");
                    String net = vals[0];
                    String mask = vals[1];
                    long ipLong = IPRange.getAddrLong(net);
                    long lNetmask = IPRange.getAddrLong(mask);
                    long bitComplement = ~lNetmask;
                    long broadcastIPLong = ipLong | bitComplement;
                    list.add(IPRange.convertAddr(broadcastIPLong));
                }
            }
        }
        return list;
    }

    /*
     * For a given device type get the matching policy format, or null if there is none
     */
    public FirewallPolicyFormat getVendorSpecificPolicyFormat(String deviceType) {
        String vendorType = null;
        Vector<FirewallPolicyFormat> allVendoPolicyFormats = FirewallPolicyFormat.getFWAPolicyParserRules();
        for (FirewallPolicyFormat fpf : allVendoPolicyFormats) {
            vendorType = fpf.getDeviceType();
            // The first format with an equal device type wins. A format with a null device type
            // throws NullPointerException here.
            if (vendorType.equals(deviceType)) {
                return fpf;
            }
        }
        return null;
    }

    /*
     * JAVA Regular Expression matcher
     */
    public boolean matchPattern(String data, String expression) throws Exception {

        // The expression is compiled on every call; use the three-argument overload when a
        // precompiled pattern is available.
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(data);
        if (m.find()) {
            return true;
        } else {
            LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
            return false;
        }
    }

    /*
     * The overloaded method which checks the data with precompiled pattern
     */
    public boolean matchPattern(String data, String expression, Pattern pattern) throws Exception {
        try {

            Matcher matcher = pattern.matcher(data);
            if (matcher.find()) {
                return true;
            } else {
                LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
            }
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, " Recompiling the Pattern :: {0}", expression);
            Pattern p = Pattern.compile(expression);
            Matcher m = p.matcher(data);
            if (m.find()) {
                return true;
            }
        }

        return false;
    }

    /*
     * Using Pre-Compiled Patterns Execute More than one group from the Regular Expression
     */
    public boolean executeParserRule(String data, String expression, ArrayList<FirewallPolicyParserRuleAttribute> groups, Pattern p, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        // resultMap is cleared even when the match fails, so after a false return it is always
        // empty.
        resultMap.clear();
        // Check for Pre-Compiled Regular Expression
        if (p == null) {
            p = Pattern.compile(expression);
            LOGGER.log(Level.FINER, "PolicyProcessorUtilityClass: Inside executeParserRule() Compiling ParserRule ");
        }
        Matcher m = p.matcher(data);
        boolean found = m.find();
        if (found) {
            Iterator<FirewallPolicyParserRuleAttribute> iter = groups.iterator();
            while (iter.hasNext()) {
                FirewallPolicyParserRuleAttribute attr = iter.next();

                FWAEnumConstants.ParserKeys groupName = attr.getGroupName();
                // A group that did not take part in the match returns null and is skipped, so
                // optional groups leave no key. A group number beyond the pattern's group count
                // throws IndexOutOfBoundsException.
                String result = m.group(attr.getGroupNumber());
                if (result != null) {

                    try {
                        resultMap.put(groupName, result);
                    } catch (Exception exp) {
                        LOGGER.log(Level.INFO, "Exception: executeParserRule  groupName is --> {0} Result is --> {1}", new Object[]{groupName, result});
                        exp.printStackTrace();
                    }
                }
            }
        } else {
            LOGGER.log(Level.FINER, " ########################### FAILED Expression :: " + expression + " for the data:::" + data);
        }
        return found;
    }


    public boolean isDigit(String value) {
        return value.matches("\\d+");
    }

    public String getIPProtocol(String ipNumber) {
        // Protocol numbers with no mapped name are returned unchanged, so the caller always gets a
        // non-null value for non-null input.
        return ipNumberToProtocolMap.containsKey(ipNumber) ? ipNumberToProtocolMap.get(ipNumber) : ipNumber;
    }

    /**
     * Checks whether the given "low-high" IP ID range overlaps any of the given long IP ranges.
     *
     * @param ipID range of long IP values in the form low-high
     * @param ipLongDetails ranges of long IP values to check against
     * @return true if the ranges overlap
     * @throws Exception
     */
    public boolean isIPInRange(String ipID, ArrayList<long[]> ipLongDetails) throws Exception {

        try {
            if (ipID != null && !"".equals(ipID) && !"null".equals(ipID)) {
                long array[] = null;
                String[] ipIDRange = ipID.split("-");
                // ipID must contain a '-' with a parseable long on each side; a missing half or a
                // non-numeric part is rethrown as a wrapped Exception rather than returning false.
                long lowerIP = Long.parseLong(ipIDRange[0]);
                long higherIP = Long.parseLong(ipIDRange[1]);
                if (ipLongDetails != null) {
                    for (Iterator iterator = ipLongDetails.iterator(); iterator.hasNext();) {
                        array = (long[]) iterator.next();
                        // lowest-highest
                        if (array[0] >= lowerIP && array[0] <= higherIP) {
                            return true;
                        } else if (array[1] >= lowerIP && array[1] <= higherIP) {
                            return true;
                        } else if (lowerIP >= array[0] && lowerIP <= array[1]) {
                            return true;
                        } else if (higherIP >= array[0] && higherIP <= array[1]) {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }

        } catch (Exception ee) {
            throw new Exception("Exception while checking the IP in given range...", ee);
        }
        return false;
    }
    /**
     * Checks whether the given "low-high" IP ID range overlaps any of the given "low-high" IP ID strings.
     *
     * @param ip range of long IP values in the form low-high
     * @param ipIDStringDetails ranges of long IP values in the form low-high
     * @return true if the ranges overlap
     */
    public boolean isIPIDStringInRange(String ip, ArrayList<String> ipIDStringDetails) {

        try {
            // Any parse failure here is printed and yields false, so a malformed entry anywhere in
            // the list stops the scan with no match.
            if (ip != null && !"".equals(ip) && !"null".equals(ip) && ipIDStringDetails != null) {
                long array[] = null;
                String[] ipIDRange = ip.split("-");
                long lowerIP = Long.parseLong(ipIDRange[0]);
                long higherIP = Long.parseLong(ipIDRange[1]);
                for (Iterator iterator = ipIDStringDetails.iterator(); iterator.hasNext();) {
                    String ipID = (String) iterator.next();
                    String ipIDArr[] = ipID.split("-");
                    array= new long[2];
                    array[0] = Long.parseLong(ipIDArr[0]);
                    array[1] = Long.parseLong(ipIDArr[1]);
                    // lowest-highest
                    if (array[0] >= lowerIP && array[0] <= higherIP) {
                        return true;
                    } else if (array[1] >= lowerIP && array[1] <= higherIP) {
                        return true;
                    } else if (lowerIP >= array[0] && lowerIP <= array[1]) {
                        return true;
                    } else if (higherIP >= array[0] && higherIP <= array[1]) {
                        return true;
                    }
                }
            } else {
                return false;
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return false;
    }
    /**
     * Returns the zone of the given long IP: private address range, local address range or WAN.
     *
     * @param rID resource id
     * @param ip long value of the IP
     * @return PrivateIPZone, LocalIPZone, WAN or NotKnown
     */
    public String isIPInSpecialZoneRange(Long rID, String ip) {
        if (rID != null && ip != null && !"null".equals(ip)) {

            // ip is the numeric form of the address, not dotted text; a non-numeric string throws
            // NumberFormatException to the caller.
            long toBeChecked = Long.parseLong(ip);

            if (toBeChecked < 1) {
                return "NotKnown";
            }

            // PrivateIP range check
            ArrayList<long[]> privateIPLongList = getIPLongDetails(privateIPRange);

            for (long[] array : privateIPLongList) {
                if (toBeChecked >= array[0] && toBeChecked <= array[1]) {
                    return "PrivateIPZone";
                }
            }

            // LocalHost IP range
            ArrayList<long[]> localIPLongList = getIPLongDetails(localhostIPRange);

            for (long[] array : localIPLongList) {
                if (toBeChecked >= array[0] && toBeChecked <= array[1]) {
                    return "LocalIPZone";
                }
            }
        } else {
            return "NotKnown";
        }

        // Any positive value outside the private and local ranges is treated as WAN.
        return "WAN";

    }
    public String getPreciseObjName(String obj, boolean isGroup) {
        Pattern pat = objNamePattern;
        if (isGroup) {
            pat = objGroupNamePattern;
        }
        // find() takes the first match anywhere in obj. When nothing matches, the input is
        // returned unchanged.
        Matcher mat = pat.matcher(obj);
        if (mat.find()) {
            return mat.group(1);
        }

        return obj;
    }

    /**
     * The delimiter is also appended after the last element, e.g. [a,b] with "," gives "a,b,".
     */
    public String convertArrayListToString(ArrayList<String> list, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(delimiter);
        }
        return sb.toString();
    }

    public String convertHashSetToString(HashSet<String> setObj) throws Exception {
        if (!setObj.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String setElement : setObj) {
                sb.append(setElement);
                sb.append(",");
            }

            // Iteration order follows the HashSet, so the joined order is not stable. An empty set
            // returns null, not "".
            return removeLastChar(sb, sb.length());
        }
        return null;
    }

    public String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception {

        // This cuts at the last occurrence of the delimiter, dropping anything after it. If the
        // delimiter is absent, lastIndexOf gives -1 and substring throws.
        return (protocolPortBuilder.length() > 0 ? protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter)) : "");
    }

    public String removeLastChar(StringBuilder protocolPortBuilder, int length) throws Exception {

        // length is supplied by the caller and is not checked against the builder, so a value
        // above the builder length throws.
        return (length > 0 ? protocolPortBuilder.substring(0, length - 1) : "");
    }


    /*
     * Based on the(FWAConfigCheckListDetails) GENERIC_SECTION_ID get the STATUS_DECIDER value
     */
    public String getDefaultCheckListItemStatus(Long genericSectionID) {
        String defaultStatus;
        try {
            Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"), genericSectionID, 0);
            DataObject complianceCheckListSectionDO = DataAccess.get("FWAConfigCheckListDetails", crit);

            if (complianceCheckListSectionDO.isEmpty()) {
                return null;
            }

            defaultStatus = (String) complianceCheckListSectionDO.getFirstValue("FWAConfigCheckListDetails", "STATUS_DECIDER");
            // A null STATUS_DECIDER throws NullPointerException here, which the catch turns into
            // null. Only the first row is read when several share the section id.
            defaultStatus = defaultStatus.trim();
            defaultStatus = "".equals(defaultStatus) ? null : defaultStatus;

            return defaultStatus;

        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
    }

    public String getIPNumber(String ip) {
        if(ip == null) {
            return ip;
        }
        Matcher mat = null;
        String ipValue = null;
        String ipMask = null;
        mat = ipPattern.matcher(ip);
        if(mat.matches()) {
            ipValue = mat.group(1);
            ipMask = mat.group(2);
        }
        // Only net/mask input takes this path; a first octet of 0 or of 255 or more yields null
        // instead of a range.
        if(ipValue != null && ipMask != null) {
            if(checkForInvalidIP(ipValue)) {
                return null;
            }
            String network = IPRange.getNetwork(ipMask, ipValue);
            long minMaxIPLong[] = IPRange.getMinMaxLong(network, ipMask );
            StringBuffer sb = new StringBuffer();
            sb.append(String.valueOf(minMaxIPLong[0]));
            sb.append("-");
            sb.append(String.valueOf(minMaxIPLong[1]));
            return sb.toString();
        } else  if(ipValue != null)  {
            long ipNumber = IPRange.getIPNumber(ipValue);
            return ipNumber+"-"+ipNumber;
        } else {
            return ip;
        }
    }

    public boolean checkForInvalidIP(String ipValue) {
        Matcher mat = invalidIPPattern.matcher(ipValue);
        if(mat.matches()) {
            String firstLiteral = mat.group(1);
            int firstLiteralVal = Integer.parseInt(firstLiteral);
            // The first octet must be in 1..254. Input that does not start with digits followed by
            // a dot is also reported as invalid.
            if(firstLiteralVal > 0 && firstLiteralVal < 255) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public boolean checkForValidIP(String ipValue) {
        Matcher mat = ipCheckPattern.matcher(ipValue);
        if(mat.matches()) {
            return true;
        }
        // This only accepts IPv6 text that contains "::"; a fully written address with eight
        // groups and no "::" is rejected.
        mat = ipv6CheckPattern.matcher(ipValue);
        if(mat.matches()) {
            return true;
        }
        return false;
    }
    
    
    public String getInterfacesForTheZone(String dstZone, HashMap<String, String> interfaceVsZoneMap) {
        try {
            String interfaceZone = null;
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (Map.Entry<String, String> mapEntry : interfaceVsZoneMap.entrySet()) {
                interfaceZone = mapEntry.getValue();
                // A null zone value in the map throws; the exception is printed and null is
                // returned instead of a partial list.
                if (interfaceZone.equals(dstZone)) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(mapEntry.getKey());
                    i++;
                }
            }
            return sb.toString();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    public HashMap<String, String> getInterfaceIPDetails(Long rID, String resourceName) {
        HashMap<String, String> interfaceVsIPMap = new HashMap<String, String>();
        try {
            Criteria crit = new Criteria(new Column("InterfaceDetails", "RID"), rID, 0);
            DataObject doo = DataAccess.get("InterfaceDetails", crit);
            if (!doo.isEmpty()) {
                Iterator itr = doo.getRows("InterfaceDetails");
                Row interfaceDetailsRow = null;
                String interfaceName = null;
                String interfaceNetwork = null;
                while (itr.hasNext()) {
                    interfaceDetailsRow = (Row) itr.next();
                    interfaceNetwork = (String) interfaceDetailsRow.get("IPADDRESS");
                    if (interfaceNetwork != null) {

                        interfaceName = (String) interfaceDetailsRow.get("INTERFACE_NAME");
                        // The interface name may be given under brackets,
                        // e.g. AggregatedInterface(RSA_Interface1)

                        Matcher mat = bracketExtractPattern.matcher(interfaceName);
                        // For a name like AggregatedInterface(RSA_Interface1), only the text in
                        // the last brackets is kept. A null INTERFACE_NAME throws, and the rows
                        // read so far are returned.
                        if (mat.matches()) {
                            interfaceName = mat.group(1);
                        }

                        // Two rows that reduce to the same name keep only the later IP.
                        interfaceVsIPMap.put(interfaceName, interfaceNetwork);
                    }
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return interfaceVsIPMap;
    }

}
