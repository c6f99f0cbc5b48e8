/*
 * Builds device package seed data from configuration files under the given root's conf directory
 * and writes it as two XML documents under conf/do. The migrate method first loads lookup tables
 * through the private readers: device type to category id and to category name, device type to
 * sysOIDs, device type to graph names, the custom types and the excluded types. It then walks each
 * device type that has at least one kept sysOID. For each, it assigns sequential ids and appends
 * package, custom, OID, vendor, category and graph rows to one document, which is saved before the
 * fixed template-share document is written. The caller's vendor list is extended in place and
 * determines the vendor ids.
 */
package com.adventnet.me.opmanager.server.devicetype;

import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.map.common.MapIconDataReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DevicePackageMigration {

    /**
     * graphNameVsIDMap maps a graph name to Properties carrying id and interval. categoryList
     * gives category ids by 1-based position. enterprise_prps maps a device type to a vendor name.
     * vendorList is read and appended to, and a vendor's id is its 1-based position in it, so
     * vendors already present when this is called get no VENDORDETAILS row here.
     */
    public void migrate(String rootDir, HashMap graphNameVsIDMap, ArrayList categoryList,
            Properties enterprise_prps, ArrayList vendorList) {
        String oidTypeXml = rootDir+File.separator+"conf"+File.separator+"OIDType.data";
        String customDevXml = rootDir+File.separator+"conf"+File.separator+"Custom_DeviceInfo.conf";
        String mapIconData = rootDir+File.separator+"conf"+File.separator+"mapIcon.data";
        String defaultDataXml = rootDir+File.separator+"conf"+File.separator+"do"+File.separator+"DevicePackages.xml";
        String shareDataXml = rootDir+File.separator+"conf"+File.separator+"do"+File.separator+"DeviceTemplateShare.xml";
        
        String deviceTypeGraphMapXml = rootDir+File.separator+"conf"+File.separator+"devicetypegraphmap.xml";
        String deviceTypeCategoryMapXml = rootDir+File.separator+"conf"+File.separator+"devicetypecategorymap.xml";
        
        // Both returned maps are keyed by the same device types, so a type lacks a category id
        // exactly when it lacks a graph entry further down.
        Object[] dtcat = this.getDeviceTypeCategory(deviceTypeCategoryMapXml,categoryList);
        HashMap deviceTypeVsCategory = (HashMap)dtcat[0]; //This hashmap holds the deviceType vs the respective category id
        HashMap deviceTypeVsCategoryName = (HashMap)dtcat[1]; //This hashmap holds the deviceType vs the respective category name
        
        HashMap typeVsOids = this.getTypeVsOids(oidTypeXml);
        // Returns a graph list for every type in the category-name map, empty when no graph row
        // matched it.
        HashMap deviceTypeVsGraph = this.getDeviceTypeGraph(deviceTypeGraphMapXml,deviceTypeVsCategoryName);
        ArrayList customDevTypes = this.getCustomDevTypes(customDevXml);
        MapIconDataReader mapIconReader = new MapIconDataReader(mapIconData);
        ArrayList toRemoveList = this.getDevTypesToRemove();
        
        Document defaultDataDoc = XmlUtil.createDocument();
        Element rootElt = defaultDataDoc.createElement("DEVICEPACKAGE-DATA");
        defaultDataDoc.appendChild(rootElt);
        Element root = defaultDataDoc.getDocumentElement();
        
        // Package and graph ids are 1-based counters shared across all types; the graph counter is
        // never reset per type.
        long start = 1;
        long thr_start = 1;
        
        String type = null;
        String iconName = null;
        String key = null;
        String thr_key = null;
        String oid = null; 
        
        HashMap vendorMap = new HashMap();
        // Only types with at least one kept sysOID become packages. Row order, and so the
        // numbering, follows HashMap iteration order, which is unspecified, not file order.
        Iterator itr = typeVsOids.keySet().iterator();
        while(itr.hasNext()){
            type = (String)itr.next();
            if(toRemoveList.contains(type)){
                continue;
            }
            Properties macIconProp = mapIconReader.getPropertiesForType(type);
            // A type with no map icon entry falls back to pc.png.
            iconName = (macIconProp != null )?macIconProp.getProperty("iconName"):"pc.png";
            
            key = "devicepackageid:"+start++;
            Element elm = defaultDataDoc.createElement("DevicePackage");
            elm.setAttribute("devicetypeid", key);
            elm.setAttribute("devicetype", type);
            elm.setAttribute("iconname", iconName);
            elm.setAttribute("pinginterval", "5");
            root.appendChild(elm);
            
            // A custom type with no kept sysOID never reaches this loop, so it gets no
            // CustomDevicePackage row.
            if(customDevTypes.contains(type)){
                Element custElm = defaultDataDoc.createElement("CustomDevicePackage");
                custElm.setAttribute("devicetypeid", key);
                root.appendChild(custElm);
            }
            
            ArrayList oids = (ArrayList)typeVsOids.get(type);
            Iterator it = oids.iterator();
            while(it.hasNext()){
                oid = (String)it.next();
                Element oidElm = defaultDataDoc.createElement("DeviceTypeToSysOID");
                oidElm.setAttribute("devicetypeid", key);
                oidElm.setAttribute("sysoid", oid);
                root.appendChild(oidElm);
            }
            
           // Example: with vendorList empty, the first type whose vendor is V adds V at index 0
           // and writes VENDORDETAILS with vendorid 1. A later type with vendor V skips the add
           // and only writes DevicePackageToVendor with vendorid 1.
           if(enterprise_prps.containsKey(type)){
               String enterpriseName = enterprise_prps.getProperty(type);
               if(!vendorList.contains(enterpriseName)){
                   vendorList.add(enterpriseName);
                   this.addNode(defaultDataDoc, "VENDORDETAILS", "vendorid", 
                                String.valueOf(vendorList.indexOf(enterpriseName)+1), "name", enterpriseName);
               }
               int vendorID = vendorList.indexOf(enterpriseName)+1;
               this.addNode(defaultDataDoc, "DevicePackageToVendor", "devicetypeid", key, "vendorid",String.valueOf(vendorID));
           }
           
           String categoryid = (String)deviceTypeVsCategory.get(type);
           if(categoryid != null){
               Element typecategoryElm = defaultDataDoc.createElement("DevicePackageToCategory");
               typecategoryElm.setAttribute("devicetypeid", key);
               typecategoryElm.setAttribute("categoryid", categoryid);
               root.appendChild(typecategoryElm);  
           }else{
                // Such a type still keeps its package, custom, OID and vendor rows; only the
                // category link is missing.
                System.out.println("The type for which category is null::"+type);
            }
           
           ArrayList typeGraph = (ArrayList)deviceTypeVsGraph.get(type);
           // This is null only for types absent from devicetypecategorymap.xml, the same ones
           // logged just above; the continue only skips graph rows, since nothing follows in the
           // loop.
           if(typeGraph == null){
                System.out.println("The type for which graph is null::"+type);
                continue;
           }
           
           Iterator graphIt = typeGraph.iterator();
           while(graphIt.hasNext()){
                // The id is consumed before the lookup, so a graph name missing from
                // graphNameVsIDMap leaves a gap in the devicegraphid numbering.
                thr_key = "devicegraphid:"+thr_start++;
                String graphName = (String)graphIt.next();
                Properties devPackToGraProps = (Properties)graphNameVsIDMap.get(graphName);
                if(devPackToGraProps != null){
                    Element graphElm = defaultDataDoc.createElement("DevicePackageToGraph");
                    graphElm.setAttribute("devicegraphid", thr_key);
                    graphElm.setAttribute("devicetypeid", key);
                    graphElm.setAttribute("graphid",devPackToGraProps.getProperty("id"));
                    graphElm.setAttribute("dtinterval", devPackToGraProps.getProperty("interval"));
                    root.appendChild(graphElm);
                }
           }
        }
        
        // The package document is saved first, then the share document is written as a separate
        // file.
        XmlUtil.saveDocument(defaultDataDoc,defaultDataXml);
        this.addShareXml(shareDataXml);
    }
    
    /**
     * Writes a fixed document: five status messages numbered 1 to 5 by array position, a current
     * status of 5 (the position of NO_UPDATES), template version 0 and a direct internet
     * connection property set to true.
     */
    private void addShareXml(String fileName){
        Document defaultDataDoc = XmlUtil.createDocument();
        Element rootElt = defaultDataDoc.createElement("DeviceTemplateShare");
        defaultDataDoc.appendChild(rootElt);
        Element root = defaultDataDoc.getDocumentElement();
        
        // Array order fixes the status numbers, so inserting or reordering entries changes which
        // message status 5 below refers to.
        String[] status = {"UPDATES_AVAILABLE","INVALID_PROXY","DISABLED","NONE","NO_UPDATES"};
        int len = status.length;
        for(int i=0 ; i<len ; i++){
            Element elm = defaultDataDoc.createElement("DEVICETEMPLATESTATUSMESSAGE");
            elm.setAttribute("status", String.valueOf(i+1));
            elm.setAttribute("description", status[i]);
            root.appendChild(elm);
        }
        Element custElm = defaultDataDoc.createElement("DEVICETEMPLATESTATUS");
        custElm.setAttribute("status", "5");
        root.appendChild(custElm);
        
        custElm = defaultDataDoc.createElement("DEVICETEMPLATE");
        custElm.setAttribute("version","0");
        root.appendChild(custElm);
        
        custElm = defaultDataDoc.createElement("DEVICETEMPLATEPROPS");
        custElm.setAttribute("propertyname","DIRECT_CONNECTION_TO_INTERNET");
        custElm.setAttribute("propertyvalue", "true");
        root.appendChild(custElm);
        
        XmlUtil.saveDocument(defaultDataDoc, fileName);
    }
    
    /**
     * Appends a two-attribute element under the document element, so the document must already
     * have its root element.
     */
    private void addNode(Document doc, String elementName, String attr1,
                         String val1, String attr2, String val2){
        Element stdNode = doc.createElement(elementName);
        stdNode.setAttribute(attr1, val1);
        stdNode.setAttribute(attr2, val2);
        doc.getDocumentElement().appendChild(stdNode);
    }

    /**
     * Reads devicetypegraphmap.xml, whose child elements carry a category, an optional type
     * fragment and GRAPHNAME children. Each element's graph list is assigned to device types of
     * that category taken from dtvscat (type to category name). Because an assigned type is never
     * replaced, the first matching element in file order wins. An element with no type placed
     * before a typed one of the same category therefore claims all of that category's types.
     */
    private HashMap getDeviceTypeGraph(String file,HashMap dtvscat) {
        HashMap devicetypeVsGraph = new HashMap();
        Document deviceGraphDocument = XmlUtil.createDocument(file);
        Element root = deviceGraphDocument.getDocumentElement();
        NodeList list = root.getChildNodes();
        int length = list.getLength();
        for (int i = 0; i < length; i++) {
            Node nextNode = list.item(i);
            if (nextNode.getNodeType() == Node.ELEMENT_NODE) {
                Element resourceTypeNode = (Element) nextNode;
                String deviceType = resourceTypeNode.getAttribute("type");
                String category = resourceTypeNode.getAttribute("category");
                NodeList childlist = resourceTypeNode.getChildNodes();
                int len = childlist.getLength();
                        
                ArrayList graphList = new ArrayList();
                for (int j = 0; j < len; j++) {
                    Node childNode = childlist.item(j);
                    if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                        if (childNode.getNodeName().equals("GRAPHNAME")) {
                            // Takes the text of the element's first child as the graph name.
                            graphList.add(childNode.getFirstChild().getNodeValue());
                        }
                    }
                }
                Object[] dtarray = dtvscat.keySet().toArray();
                int size = dtarray.length;               
                for(int k =0; k<size ; k++){
                    Object key = dtarray[k];
                    Object value = dtvscat.get(key);
                    if(value.equals(category)){
                        // getAttribute returns an empty string when the attribute is absent, so a
                        // missing type applies the list to every type in the category.
                        if(deviceType.equals("")){
                            if (!devicetypeVsGraph.containsKey(key)) {
                                // The same list instance is shared by every type it is assigned
                                // to.
                                devicetypeVsGraph.put(key,graphList);
                            }
                        }else{
                            // Example: fragment router with category Network matches device type
                            // Core Router, because core router contains router, but not Switch.
                            // Only the key is lower-cased; the fragment is used as written.
                            if ((key.toString()).toLowerCase().indexOf(deviceType) != -1) {
                                if (!devicetypeVsGraph.containsKey(key)) {
                                    devicetypeVsGraph.put(key,graphList);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Gives every known type at least an empty list, so the only null graph lookups in migrate
        // are for types absent from the category file.
        Object[] dtarray = dtvscat.keySet().toArray();
        int size = dtarray.length;
        for(int k =0; k<size ; k++){
            Object key = dtarray[k];
            if(!devicetypeVsGraph.containsKey(key)){
                devicetypeVsGraph.put(key,new ArrayList());
            }
        }
        return devicetypeVsGraph;
    }
                
    /**
     * Returns a two-element array: index 0 maps device type to its category id as a string, and
     * index 1 maps device type to category name. The id is the category's 1-based position in
     * categoryList. A category not in the list gives indexOf -1 and so id 0; e.g. list [A, B]
     * gives A 1, B 2, C 0. A type listed twice keeps its last row.
     */
    private Object[] getDeviceTypeCategory(String file,ArrayList categoryList){
        HashMap devicetypeVsCategory = new HashMap();
        HashMap devicetypeVsCategoryName = new HashMap();
        Document deviceGraphDocument = XmlUtil.createDocument(file);
        Element root = deviceGraphDocument.getDocumentElement();
        NodeList list = root.getChildNodes();
        int length = list.getLength();
        for (int i = 0; i < length; i++) {
            Node nextNode = list.item(i);
            if (nextNode.getNodeType() == Node.ELEMENT_NODE) {
                Element resourceTypeNode = (Element) nextNode;
                String deviceType = resourceTypeNode.getAttribute("type");
                String category = resourceTypeNode.getAttribute("category");
                int index = categoryList.indexOf(category);
                devicetypeVsCategory.put(deviceType,String.valueOf(index+1));
                devicetypeVsCategoryName.put(deviceType,category);
            }
        }
        Object[] objArr = new Object[2];
        objArr[0] = devicetypeVsCategory;
        objArr[1] = devicetypeVsCategoryName;
        return objArr;
    }
                
    /**
     * Reads TYPE and OID attributes from each child element of the document root and returns a map
     * from type to its list of OIDs.
     */
    private HashMap getTypeVsOids(String oidTypeXml){
        HashMap typeVsOids = new HashMap();
        Document oidTypeDocument = XmlUtil.createDocument(oidTypeXml);
        Element root = oidTypeDocument.getDocumentElement();
        NodeList list = root.getChildNodes();
        int length = list.getLength();
        
        String deviceType = null;
        String oid = null;
        Properties oidVsType = new Properties();        
        for (int i = 0; i < length; i++) {
            Node nextNode = list.item(i);
            if (nextNode.getNodeType() == Node.ELEMENT_NODE) {
                Element resourceTypeNode = (Element) nextNode;
                deviceType = resourceTypeNode.getAttribute("TYPE");

                // Unknown rows are dropped entirely. OIDs that start with 1 are dropped too, so
                // ones written with a leading dot, such as .1.3.6, are kept.
                if(deviceType.equals("Unknown")){
                    continue;
                }
                oid = resourceTypeNode.getAttribute("OID");
                if(!oid.startsWith("1")){
                    // Keying by OID removes duplicates: an OID listed twice keeps only the type
                    // from its last row.
                    oidVsType.setProperty(oid, deviceType);
                }
            }
        }
        
        // Inverts the map. The order of OIDs within each list follows Properties enumeration,
        // which is unspecified.
        Enumeration oidKeys = oidVsType.keys();
        ArrayList oids;
        while(oidKeys.hasMoreElements()){
            oid = (String)oidKeys.nextElement();
            deviceType = oidVsType.getProperty(oid);
            oids = (ArrayList)typeVsOids.get(deviceType);
            if(oids == null){
                oids = new ArrayList();
                typeVsOids.put(deviceType, oids);
            }
            oids.add(oid);
        }
        return typeVsOids;
    }
    
    /**
     * migrate matches these with List.contains, so names must equal the OID file's TYPE values
     * exactly, case included; the repeated entry has no extra effect.
     */
    private ArrayList getDevTypesToRemove(){
        //Device types that are left out of the migration
        ArrayList toRet = new ArrayList();
        toRet.add("3COM");
        toRet.add("Epson");
        toRet.add("Gigabit Switch Router 12000");
        toRet.add("DEC Bridge");
        toRet.add("Network-Appliance");
        toRet.add("Network-Appliance");
        toRet.add("Laptop");          
        toRet.add("Edge Services Router");
        toRet.add("Integrated Access Device"); 
        toRet.add("Microsoft");
        toRet.add("Nokia");
        toRet.add("Netlink");
        toRet.add("DECHub");
        toRet.add("DEC Router");
        toRet.add("Verilink");
        toRet.add("IBM");
        toRet.add("IBM3090");
        toRet.add("DomainController");
        return toRet;
    }

    /**
     * Collects distinct TYPE values, in file order, of elements that carry a CUSTOM attribute,
     * whatever its value, skipping Unknown.
     */
    private ArrayList getCustomDevTypes(String oidTypeXml){
        ArrayList toRet = new ArrayList();
        Document oidTypeDocument = XmlUtil.createDocument(oidTypeXml);
        Element root = oidTypeDocument.getDocumentElement();
        NodeList list = root.getChildNodes();
        int length = list.getLength();
        
        String deviceType = null;
        for (int i = 0; i < length; i++) {
            Node nextNode = list.item(i);
            if (nextNode.getNodeType() == Node.ELEMENT_NODE) {
                Element resourceTypeNode = (Element) nextNode;
                if(resourceTypeNode.hasAttribute("CUSTOM")){
                    deviceType = resourceTypeNode.getAttribute("TYPE");
                    if(!toRet.contains(deviceType) && !deviceType.equals("Unknown")){
                        toRet.add(deviceType);
                    }
                }
            }
        }
        return toRet;
    }
}
