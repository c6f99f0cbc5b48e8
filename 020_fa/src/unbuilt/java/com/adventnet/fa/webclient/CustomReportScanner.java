/*
 * Loads the report personalities from an XML file in the server's conf directory and stores them
 * as Personality objects keyed by name. The constructor parses the file and walks it from the root
 * down: PERSONALITIES holds PERSONALITY elements, a PERSONALITY holds MAIN_TABLE and COLUMN
 * children, a MAIN_TABLE holds COLUMN children, and a COLUMN holds JOIN children. Each visitor
 * passes the current Personality down, so tables, time columns, columns and joins are all added to
 * the personality that encloses them. The getters read the resulting insertion-ordered map, and
 * getInstance keeps one shared scanner built on first use.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Join;

import java.io.File;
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

public class CustomReportScanner {
    private final static Logger LOGGER = Logger.getLogger(CustomReportScanner.class.getName());	
    Document document;
    /**
     * Keys are personality names in document order, and the first key is reported as the default
     * personality. A repeated name replaces the stored value but keeps the entry's first position.
     */
    LinkedHashMap personalityMap = new LinkedHashMap();//nothread safe
    static CustomReportScanner scanner = null;
    /**
     * Built from the server.dir system property; for example "/srv/app" yields
     * /srv/app/conf/FirewallAnalyzer/CustomReport.xml on Unix.
     */
    String fileName = System.getProperty("server.dir")+ File.separator + "conf" + File.separator + "FirewallAnalyzer"+ File.separator +  "CustomReport.xml";
 
    public CustomReportScanner() throws Exception{
        DocumentBuilder builder;
        InputStream is  = null;
        try {
            DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder = dBuildFac.newDocumentBuilder();
            File customFile = new File(fileName);
            // toURL turns the path into a file URL, and its stream is the input the parser reads.
            URL url = customFile.toURL();
            is = url.openStream();
            document = builder.parse(is);
            // The tree is walked straight after parsing, so personalityMap is already filled when
            // the constructor returns.
            visitDocument();
        } catch (Exception e)    {
            e.printStackTrace();
            // Rethrowing after the trace means no instance is produced; getInstance then returns
            // null and tries again on its next call.
            throw e;
        } finally{
            try{
                is.close();
            }catch(Exception ee){}
        }
    }
    /**
     * Visit the root element
     */
    public void visitDocument() {

        // Only the root element's tag is checked. Just the PERSONALITY and PERSONALITIES branches
        // create a Personality, while the other branches pass null in its place.
        Element element = (Element) document.getDocumentElement();
        if(element != null && element.getTagName().equals("JOIN")){
            visitElement_JOIN(element,null,null);
        }
        if(element != null && element.getTagName().equals("COLUMN")){
            visitElement_COLUMN((Element) element,null); 
        }
        if(element != null && element.getTagName().equals("MAIN_TABLE")){
            visitElement_MAIN_TABLE((Element) element,null);
        }
        if(element != null && element.getTagName().equals("PERSONALITY")){
            visitElement_PERSONALITY((Element) element); 
        }
        if(element != null && element.getTagName().equals("PERSONALITIES")){
            visitElement_PERSONALITIES((Element) element);
        }

    }

    /**
     * Copies the four attributes into one-element column arrays and records a Join with the
     * personality under the alias of the enclosing column. For example, fromTable="A"
     * fromColumn="x" toTable="B" toColumn="y" gives Join("A","B",["x"],["y"],2). An absent
     * attribute stays null.
     */
    void visitElement_JOIN(Element element,Personality per ,String cAlias)
    {
        NamedNodeMap attrs;
        String baseTable = null;
        String refTable = null;
        String[] baseColumns = new String[1];
        String[] refColumns = new String[1];

        attrs = element.getAttributes();

        for(int i = 0;i < attrs.getLength(); i++){
            Attr attr = (Attr)attrs.item(i);
            if(attr.getName().equals("toColumn")){
                refColumns[0] = attr.getValue();
            }
            if(attr.getName().equals("toTable")){
                refTable = attr.getValue();
            }
            if( attr.getName().equals("fromColumn")){
                baseColumns[0] = attr.getValue();
            }
            if(attr.getName().equals("fromTable")){
                baseTable = attr.getValue();
            }
        }
        NodeList nodes = element.getChildNodes();
        for (int i =0;i < nodes.getLength(); i++){
            Node node = nodes.item(i);
            switch ( node.getNodeType() ) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element)node;
                    break;
            }
        }
        per.addJoin(cAlias,new Join(baseTable,refTable,baseColumns,refColumns,2));
    }

    /**
     * The displayName attribute serves as both the Column alias and the key passed to addColumn.
     * Any nested JOIN is recorded under that same key.
     */
    void visitElement_COLUMN(Element element,Personality per)
    {
        NamedNodeMap attrs ;
        String columnName =null;
        String cAlias =null;
        String tableName = null;
        boolean isAggregate = false;
        attrs = element.getAttributes();
        for(int i = 0;i < attrs.getLength(); i++){
            Attr attr = (Attr)attrs.item(i);
            if(attr.getName().equals("table")){
                tableName = attr.getValue();
            }
            if(attr.getName().equals("name")){
                columnName = attr.getValue();
            }
            if(attr.getName().equals("displayName")){
                cAlias = attr.getValue();
            }
            if(attr.getName().equals("isAggregate")){
                // Boolean parsing ignores case, so only "true" in any letter case sets the flag;
                // any other text or an absent attribute leaves it false.
                isAggregate = new Boolean(attr.getValue()).booleanValue();
            }

        }
        // The column is added before its child JOINs are visited, so the column is already in the
        // personality when its joins are recorded.
        per.addColumn(cAlias,new Column(tableName,columnName,cAlias),isAggregate);
              
        NodeList nodes = element.getChildNodes();
        for (int i =0;i < nodes.getLength(); i++){
            Node node = nodes.item(i);
            switch ( node.getNodeType() ) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element)node;
                    if(nodeElement.getTagName().equals("JOIN")){
                        visitElement_JOIN(nodeElement,per,cAlias);
                    }
                    break;
            }
        }

    }

    /**
     * The key attribute indexes both the table name and its time column in the personality. Each
     * attribute is matched at most once through the else-if chain, and an absent attribute is
     * passed on as null.
     */
    void visitElement_MAIN_TABLE(Element element,Personality per)
    {
        NamedNodeMap attrs;
        String tableName = null;
        String key =null;
        String timeColumn = null;
        attrs = element.getAttributes();
        for(int i = 0;i < attrs.getLength(); i++){
            Attr attr = (Attr)attrs.item(i);
            if(attr.getName().equals("name")){
                tableName = attr.getValue();

            }else if(attr.getName().equals("key")){
                key = attr.getValue();
            }else if(attr.getName().equals("timeColumn")){
                timeColumn = attr.getValue();
            }
        }

        per.addTimeRange(key,tableName);
        per.addTimeColumn(key,timeColumn);

        NodeList nodes = element.getChildNodes();
        for (int i =0;i < nodes.getLength();i ++){
            Node node = nodes.item(i);
            switch ( node.getNodeType() ) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element)node;
                    // Only COLUMN children are handled here; other element tags and any text or
                    // whitespace nodes are skipped.
                    if(nodeElement.getTagName().equals("COLUMN")){
                        visitElement_COLUMN((Element)nodeElement,per);
                    }
                    break;
		}
	}
			
    }
	
    /**
     * Builds one Personality from its type and name attributes and stores it in the map before
     * visiting its children. Because of that order, the children add to the object that is already
     * stored.
     */
    void visitElement_PERSONALITY(Element element)
    {
        Personality per = new Personality();
        NamedNodeMap attrs;

        attrs = element.getAttributes();
        for(int i = 0;i < attrs.getLength(); i++){
	    Attr attr = (Attr)attrs.item(i);
            if(attr.getName().equals("type")){
                per.setType(attr.getValue());
            }
            if(attr.getName().equals("name")){
                per.setName(attr.getValue());
            }
        }
        personalityMap.put(per.getName(),per);
	NodeList nodes = element.getChildNodes();
        for (int i =0;i < nodes.getLength();i ++){
	    Node node = nodes.item(i);
            switch ( node.getNodeType() ) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element)node;
                    // Children are handled in document order. A COLUMN placed directly under
                    // PERSONALITY is added without an enclosing MAIN_TABLE.
                    if(nodeElement.getTagName().equals("MAIN_TABLE")){
                    visitElement_MAIN_TABLE(nodeElement,per);
                } else if(nodeElement.getTagName().equals("COLUMN")){
                    visitElement_COLUMN(nodeElement,per);
                }
                break;
            }
        }
    }

    void visitElement_PERSONALITIES(Element element)
    {
        NodeList nodes = element.getChildNodes();
        for (int i =0;i < nodes.getLength();i ++){
            Node node = nodes.item(i);
            switch ( node.getNodeType() ) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element)node;
                    // Whitespace text nodes and elements that are not PERSONALITY are ignored.
                    if(nodeElement.getTagName().equals("PERSONALITY")) {
                        visitElement_PERSONALITY((Element)nodeElement); 
                    }
                    break;
            }
        }
    }

    public String toString()
    {
        return (personalityMap.toString());
    }
    
    /**
     * Returns a new list of the names in the order they were read; changing it leaves the scanner
     * unchanged.
     */
    public List getAvailablePersonalities()
    {
        ArrayList list = new ArrayList();
        Iterator iter  = personalityMap.keySet().iterator();
        while(iter.hasNext())
        {
           String key = (String)iter.next();
           list.add(key);
        }
        return list;
    }

    /**
     * Takes the first entry of the insertion-ordered map, which is the first personality in the
     * file. Returns null when no personality was read.
     */
    public String getDefaultPersonalityName()
    {
        Iterator iter = personalityMap.entrySet().iterator();
        if(iter.hasNext())
        {
            Map.Entry entry = (Map.Entry)iter.next();
            return (String)entry.getKey();
        }
        else
        {
            return null;
        }
    }
    
    public Personality getPersonality(String name)
    {
        return (Personality)personalityMap.get(name);
    }

    /**
     * Builds a new HashMap from each name to that personality's getAvailableHeaders result; the
     * file order of the names is not preserved.
     */
    public HashMap getPersonalityMap()
    {
    	HashMap map = new HashMap();
    	Iterator iter = personalityMap.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Map.Entry entry = (Map.Entry)iter.next();
    		Personality per = (Personality)entry.getValue();
    		map.put(entry.getKey(),per.getAvailableHeaders());
    	}
        return map;
    }
    
    /**
     * The class lock lets only one caller create the shared scanner. If construction fails, the
     * trace is printed, null is returned and scanner stays null, so a later call tries again.
     */
    public static synchronized CustomReportScanner getInstance()
    {
        if(scanner == null)
        {
            try
            {
                scanner = new CustomReportScanner();
            }
            catch(Exception ee)
            {
                ee.printStackTrace();
            }
        }
        return scanner;
    }

    /**
     * Parses the file and logs the map at FINER, so the output appears only when that level is
     * enabled for this logger.
     */
    public static void main(String[] args) throws Exception
    {
       CustomReportScanner cs = new CustomReportScanner();
       LOGGER.log(Level.FINER, cs.toString());
	}
}
