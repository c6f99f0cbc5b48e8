/*
 * Loads conf/CustomReport.xml from the classpath and walks its elements into Personality objects,
 * which are kept by name in document order. The constructor parses the file and then calls
 * visitDocument, and the root tag decides which visitElement_ method starts the walk. PERSONALITY
 * visits its MAIN_TABLE and COLUMN children, MAIN_TABLE visits COLUMN children, and COLUMN visits
 * JOIN children, so each Personality is filled while its subtree is visited. getInstance keeps one
 * shared scanner built on first use.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomReportScanner{

	
	private static final Logger LOGGER = Logger.getLogger(CustomReportScanner.class.getName());
	
    Document document;
	/**
	 * The insertion order sets the order of getAvailablePersonalities and the default name. A
	 * second PERSONALITY with the same name replaces the value but keeps the first one's position.
	 */
	LinkedHashMap personalityMap = new LinkedHashMap();
	static CustomReportScanner scanner = null;

/**
 * Resolved through the class loader, so the path is relative to a classpath root and not to the
 * working directory.
 */
String fileName = "conf/CustomReport.xml";



    public CustomReportScanner() throws Exception{

    InputStream is = null;
        try{

            DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are not loaded, and entity references are
            // not expanded, while this file is parsed.
            dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dBuildFac.setExpandEntityReferences(false);
            DocumentBuilder builder = dBuildFac.newDocumentBuilder();

		URL url = getClass().getClassLoader().getResource(fileName);
	     is = url.openStream();
            
      document = builder.parse(is);

	visitDocument();
        }
    catch(Exception e){ 
	e.printStackTrace();
    // Rethrown so that construction fails. getInstance catches it and leaves its cached scanner
    // null.
    throw e;
    }
    finally{
        try {is.close();}catch(Exception ee){}
    }

    }


    /**
     * Only the root element's tag chooses the visitor, and a root can match at most one of these
     * tags. A root with any other tag leaves the map empty.
     */
    public void visitDocument(){
    Element element = document.getDocumentElement();

    if(element!=null)
    if(element.getTagName().equals("JOIN"))
    visitElement_JOIN(element,null,null);

    if(element!=null)
    if(element.getTagName().equals("COLUMN"))
    visitElement_COLUMN(element,null);

    if(element!=null)
    if(element.getTagName().equals("MAIN_TABLE"))
    visitElement_MAIN_TABLE(element,null);

    if(element!=null)
    if(element.getTagName().equals("PERSONALITY"))
    visitElement_PERSONALITY(element);

    if(element!=null)
    if(element.getTagName().equals("PERSONALITIES"))
    visitElement_PERSONALITIES(element);

    }

    /**
     * Reads a single-column join from fromTable/fromColumn (base) to toTable/toColumn
     * (referenced). It adds the join to the Personality under the alias of the COLUMN that
     * contains it.
     */
    void visitElement_JOIN(Element e,Personality per,String cAlias){

    NamedNodeMap attrs =  e.getAttributes();
	String baseTable=null;
	String refTable=null;
	String baseColumns[] = new String[1];
	String refColumns[] = new String[1];
      for(int i=0;i<attrs.getLength();i++){
            Attr attr = (Attr)attrs.item(i);
            if(attr.getName().equals("toColumn"))
           refColumns[0] = attr.getValue();
            if(attr.getName().equals("toTable"))
           refTable = attr.getValue();
            if(attr.getName().equals("fromColumn"))
           baseColumns[0] = attr.getValue();
            if(attr.getName().equals("fromTable"))
           baseTable = attr.getValue();
        }
	NodeList nodes = e.getChildNodes();

        for(int i=0;i<nodes.getLength();i++){
            Node node = nodes.item(i);
            switch(node.getNodeType()) {

                case Node.ELEMENT_NODE:
                    Element ele = (Element) node;
                    break;
                default:
            }
        }
	per.addJoin(cAlias,new Join(baseTable,refTable,baseColumns,refColumns,2));
    }

    /**
     * displayName is both the Column alias and the key given to addColumn. isAggregate is true
     * only when the attribute reads "true" in any case, so "yes" or a missing attribute gives
     * false.
     */
    void visitElement_COLUMN(Element e,Personality per){

	NamedNodeMap attrs =  e.getAttributes();
	String columnName=null;
	String cAlias=null;
	String tableName=null;
        boolean isAggregate=false;

	for(int i=0;i<attrs.getLength();i++){
	    Attr attr = (Attr)attrs.item(i); 
	    if(attr.getName().equals("table")) 
	    tableName = attr.getValue();
	    if(attr.getName().equals("name")) 
	   columnName = attr.getValue();
	    if(attr.getName().equals("displayName"))
	    cAlias = attr.getValue();
            if(attr.getName().equals("isAggregate"))
	    isAggregate = (new Boolean(attr.getValue())).booleanValue();
	}

        per.addColumn(cAlias,new Column(tableName,columnName,cAlias),isAggregate);

	NodeList nodes = e.getChildNodes();
	
	for(int i=0;i<nodes.getLength();i++){
	    Node node = nodes.item(i);
	    switch(node.getNodeType()) {

		case Node.ELEMENT_NODE:
		    Element ele = (Element) node;
		    if(ele.getTagName().equals("JOIN"))
	            visitElement_JOIN(ele,per,cAlias);
		    break;
		default:
	    }
	}
    }

    /**
     * The key attribute is the first argument to both addTimeRange and addTimeColumn, together
     * with the table name and the time column. Only COLUMN children are visited.
     */
    void visitElement_MAIN_TABLE(Element e,Personality per){

	    NamedNodeMap attrs =  e.getAttributes();
	    String tableName=null;
	    String key=null;
        String timeColumn=null;
	    for(int i=0;i<attrs.getLength();i++){
		Attr attr = (Attr)attrs.item(i); 
		if(attr.getName().equals("name")) 
		tableName = attr.getValue();
        else if(attr.getName().equals("key"))
		key = attr.getValue();
        else if(attr.getName().equals("timeColumn"))
		timeColumn = attr.getValue();
	    }

	    per.addTimeRange(key,tableName);
	    per.addTimeColumn(key,timeColumn);

	    NodeList nodes = e.getChildNodes();
	
	    for(int i=0;i<nodes.getLength();i++){
		Node node = nodes.item(i);
		switch(node.getNodeType()){
		case Node.ELEMENT_NODE:
		    Element ele = (Element) node;
		    if(ele.getTagName().equals("COLUMN"))
		   visitElement_COLUMN(ele,per);
		    break;
		default:
		}
	    }
    }

    /**
     * The Personality is put into the map before its children are visited, and the same object is
     * then filled in place. A PERSONALITY without a name attribute is stored under a null key.
     */
    void visitElement_PERSONALITY(Element e){
    	Personality per = new Personality();

    	NamedNodeMap attrs =  e.getAttributes();
    	for(int i=0;i<attrs.getLength();i++){
    	    Attr attr = (Attr)attrs.item(i);
	    
    	    if(attr.getName().equals("type"))		
    		per.setType(attr.getValue());
	    if(attr.getName().equals("name"))
		per.setName(attr.getValue());
	}
	    personalityMap.put((per.getName()),per);
	    
	   NodeList nodes = e.getChildNodes();
	    for(int i=0;i<nodes.getLength();i++){
		Node node = nodes.item(i);
		switch(node.getNodeType()) {
		    case Node.ELEMENT_NODE:
	    		Element ele = (Element) node;
			if(ele.getTagName().equals("MAIN_TABLE")){
			    visitElement_MAIN_TABLE(ele,per);
				// This break skips the COLUMN test for a MAIN_TABLE element. Children with other
				// tags are ignored.
				break;
			}
			if(ele.getTagName().equals("COLUMN"))
			 visitElement_COLUMN(ele,per);
		    break;
    		default:
		}
	    }
	}
	/**
	 * Only direct PERSONALITY children are visited. Other elements and text nodes are skipped.
	 */
	void visitElement_PERSONALITIES(Element e){
	    NodeList nodes = e.getChildNodes();
	    for(int i=0;i<nodes.getLength();i++){
		Node node = nodes.item(i);
		switch(node.getNodeType()){
		    case Node.ELEMENT_NODE:
			Element ele = (Element) node;
			if(ele.getTagName().equals("PERSONALITY"))
			visitElement_PERSONALITY(ele);
			break;
		    default:
		}
	    }
	}
	public String toString(){
	    return personalityMap.toString();
    }
	public List getAvailablePersonalities(){
        List list = new ArrayList();
        Iterator iter = personalityMap.keySet().iterator();
        while(iter.hasNext()){
            String key = (String)iter.next();
            list.add(key);
        }
        return list;
    }

	/**
	 * Returns the first name in document order, or null when no personality was read.
	 */
	public String getDefaultPersonalityName(){
	    Iterator iter = personalityMap.entrySet().iterator();
	    if(!iter.hasNext()) return null;
	    Map.Entry entry =(Map.Entry)iter.next();
	    return (String)entry.getKey();
	}
	public Personality getPersonality(String name){
	    return (Personality)personalityMap.get(name);
	}

    /**
     * Builds a new map from each name to that Personality's getAvailableHeaders result. Because
     * the result is a plain HashMap, document order is lost.
     */
    public HashMap  getPersonalityMap(){
        HashMap map = new HashMap();
        Iterator iter = personalityMap.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry)iter.next();
            Personality per = (Personality)entry.getValue();
            map.put(entry.getKey(),per.getAvailableHeaders());
        }
        return map;
    }

/**
 * Synchronized lazy creation. If the constructor throws, this returns null, and the next call
 * tries to build the scanner again.
 */
public static synchronized CustomReportScanner getInstance(){
if(scanner == null)
{
     try{
     scanner  = new CustomReportScanner();
    }
    catch(Exception ee){ee.printStackTrace();}
}

    return scanner;
}

	public static void main(String ar[]) throws Exception{
        LOGGER.log(Level.FINER, new CustomReportScanner().toString());
	}


}
