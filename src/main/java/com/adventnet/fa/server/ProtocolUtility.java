/*
 * Loads protocol groups, protocols and their identifiers from the database into static lookup
 * tables, and answers name-to-protocol and ID questions from them. Plain identifiers go to a
 * lowercase map. Port-range identifiers also go to TCP or UDP range objects, so lookups like
 * "8080/tcp" can fall back to a range search. loadProtocols runs once at class load, and
 * reloadProtocols empties every table before loading again.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolUtility {
    
    private static final Logger LOGGER = Logger.getLogger(ProtocolUtility.class.getName());
    /**
     * Keys are stored lowercase, so every lookup lowercases its input first. Range identifiers are
     * stored here as well.
     */
    private static Map identifierMap = new LinkedHashMap();//identifier&protocol mappings
    /**
     * Group name mapped to its protocol names, in ascending PG_ID order because of the query sort.
     */
    private static Map groupsMap = new LinkedHashMap();
    /**
     * Kept in step with protocolIdList: index i in both lists describes the same protocol row.
     */
    private static List protocolsList = new ArrayList();
    private static List protocolIdList = new ArrayList();
    private static ProtocolIdentifierRange tcpRangeIdentifier = new ProtocolIdentifierRange();
    private static ProtocolIdentifierRange udpRangeIdentifier = new ProtocolIdentifierRange();
    /**
     * Needs a whole match, such as "8080/tcp" giving port "8080" and "tcp". The port group may be
     * empty, as in "/tcp".
     */
    private static String l3protocol = "([\\d]*)/(tcp|udp)";
    private static Pattern pattern = Pattern.compile(l3protocol);
    
    static{
        // Static initializers run in textual order, so the maps and range objects above already
        // exist when this load fills them.
        loadProtocols();
    }
    
    /**
     * Clearing must come first: loadProtocols only appends, so without it the lists would hold
     * duplicates and overlapping ranges would be rejected by the range objects.
     */
    public static void reloadProtocols(){
    	identifierMap.clear();
        groupsMap.clear();
        protocolsList.clear();
        protocolIdList.clear();
        tcpRangeIdentifier.clearMemory();
        udpRangeIdentifier.clearMemory();
        loadProtocols();
    }
    
    /**
     * Tries an exact identifier match first, then a range search. "8080/tcp" with no exact entry
     * searches the TCP ranges. An empty port, as in "/tcp", fails to parse and gives null, as does
     * input not matching the pattern.
     */
    public static String doYouKnow(String protocol){//protocol here is the identifier name
        protocol = protocol.toLowerCase();
        String proto = (String)identifierMap.get(protocol);
        if(proto == null) //if it is not present in identifiers check in range list  //need to get the protocol from range list
        {
        	String checkPort = null;//port as found in l3protocol
        	String checkProto = null;// tcp/udp as found in l3protocol
        	Matcher m = pattern.matcher(protocol);
        	if(m.matches()){
        			checkPort = m.group(1);
        			checkProto = m.group(2);
        	}
        	if(checkPort != null)
        	{
        		if("tcp".equals(checkProto)){
        			proto = tcpRangeIdentifier.getProtocolFromRangeList(checkPort);
        		}else if("udp".equals(checkProto)){
        			proto = udpRangeIdentifier.getProtocolFromRangeList(checkPort);
        		}
        	}
        }
        return proto;
    }
    
    public  static Map getIdentifierMap(){
        return identifierMap;
    }
    
    public static Map getGroupsMap(){
        return groupsMap;
    }
    
    /**
     * Anything other than "tcp", including null, returns the UDP ranges.
     */
    public static ProtocolIdentifierRange getIdentifierRangeObject(String l3proto){
    		if("tcp".equals(l3proto)){
			return tcpRangeIdentifier;
    		}else{
    			return udpRangeIdentifier;
    		}
    }
    
    public static List getProtocolsList(){
        return protocolsList;
    }
    
    
    public static List getProtocolIdList(){
        return protocolIdList;
    }
    
    /**
     * Returns the ID at the first index where the name occurs, relying on the two lists staying
     * parallel. Unknown names give null.
     */
    public static Long changeProtoToID(String value){
        int i = protocolsList.indexOf(value);
        if (i != -1)
            return (Long)(protocolIdList.get(i));
        return null;
    }
    
    public static String changeIDToProto(Long value){
        int i = protocolIdList.indexOf(value);
        if (i != -1)
            return (String)(protocolsList.get(i));
        return null;
    }
    
    public static Set getProtocolGroups(){
        return groupsMap.keySet();
    }
    
    
    
    /**
     * The tcp and udp checks need the text after position 0, so an identifier starting with "tcp"
     * skips the range test and stays unknown. TCP is tried before UDP.
     */
    public static boolean isUnknownIdentifier(String identifier){
    	identifier = identifier.toLowerCase();//identifiers just downcased and saved
    	boolean toReturn = !identifierMap.containsKey(identifier);
    	if(toReturn){//if identifier not found in identifiers map
    		if(identifier.indexOf("tcp") > 0){//check the input identifier is tcp or udp
    			toReturn = ! tcpRangeIdentifier.contains(identifier);
    		}else if(identifier.indexOf("udp") > 0){
    			toReturn = ! udpRangeIdentifier.contains(identifier);
    		}
    	}
    	return toReturn;
    }
    
    public static Map getGroupMap(){
        return groupsMap;
    }
    
    
    public static boolean containsGroup(String group){
        return groupsMap.containsKey(group);
    }
    
    public static boolean containsProtocol(String proto){
        return  protocolsList.contains(proto);
    }
    
    
    /**
     * Inverts identifierMap into protocol name mapped to the list of its identifiers, each list in
     * identifierMap's insertion order.
     */
    public static Map getProtocolsMap(){
        Map  protocolsMap = new HashMap();
        Iterator iter = identifierMap.entrySet().iterator();
        Map.Entry entry;
        String proto;
        List list;
        while (iter.hasNext()){
            entry = (Map.Entry)iter.next();
            proto = (String)entry.getValue();
            list = (List)protocolsMap.get(proto);
            if (list ==null){
                list = new ArrayList();
                protocolsMap.put(proto, list);
            }
            list.add(entry.getKey());
        }
        return protocolsMap;
    }
    
    public static void loadProtocols(){
        
        try{
            Table parent = new Table("ProtocolGroups");
            SelectQuery query = new SelectQueryImpl(parent);
            String jcol1[] = {"PG_ID"};
            String jcol2[] = {"PROTOCOL_GROUP"};
            String jcol3[] = {"PROTOCOL_ID"};
            Join join1 = new Join (parent, new Table("Protocols"), jcol1,jcol2, Join.LEFT_JOIN);
            Join join2 = new Join (new Table("Protocols"), new Table("ProtocolIdentifiers"), jcol3, jcol3, Join.LEFT_JOIN);
            // Ascending PG_ID decides the insertion order of groupsMap.
            query.addSortColumn(new SortColumn(new Column("ProtocolGroups","PG_ID"), true));
            query.addSelectColumn(new Column("ProtocolGroups", "*"));
            query.addSelectColumn(new Column("Protocols", "*"));
            query.addSelectColumn(new Column("ProtocolIdentifiers", "*"));
            query.addJoin(join1);
            query.addJoin(join2);
            DataObject obj =DataAccess.get(query);
            Iterator groupIter = obj.getRows("ProtocolGroups");
            Row groupRow;
            Row protoRow;
            Row idRow;
            Iterator protoIter;
            Iterator idIter;
            String group, protocol, identifier;
            Long proto_id;
            List tempList;
            while (groupIter.hasNext()) {
                groupRow = (Row)groupIter.next();
                group = (String)groupRow.get("PROTOCOL_GROUP");
                tempList = new ArrayList();
                
                // Rows of Protocols tied to this group row through the join, then identifiers tied
                // to each protocol row.
                protoIter = obj.getRows("Protocols", groupRow);
                while (protoIter.hasNext()) {
                    protoRow = (Row)protoIter.next();
                    protocol = (String)protoRow.get("PROTOCOL_NAME");
                    proto_id = (Long)protoRow.get("PROTOCOL_ID");
                    tempList.add(protocol);
                    protocolsList.add(protocol);
                    protocolIdList.add(proto_id);
                    
                    idIter = obj.getRows("ProtocolIdentifiers", protoRow);
                    while (idIter.hasNext()){
                        idRow = (Row)idIter.next();
                        identifier = idRow.get("NAME").toString().toLowerCase();
			// A lowercase identifier like "6000-6010/tcp" followed by text with "[ran" is split at
			// "-" and "/" into 6000 and 6010. An overlapping range is not added to the range
			// object but still reaches identifierMap.
			if (identifier.indexOf("[ran") > 0 )
				{
					boolean updateMem = true;;
					if (identifier.indexOf("tcp") > 0)
					{
						updateMem = tcpRangeIdentifier.updateRange(identifier, protocol);
					}
					else if (identifier.indexOf("udp") > 0)
					{
						updateMem = udpRangeIdentifier.updateRange(identifier, protocol);
					}
				}
                        identifierMap.put(identifier, protocol);
                    }
                }

                groupsMap.put(group, tempList);
            }
            LOGGER.log(Level.INFO, "Identifiers Table newly added ");
        }
        catch (Exception ee){
            // Whatever was loaded before the failure stays in the tables.
            ee.printStackTrace();
        }
        
    }
    
}
