/*
 * Reads the report definition XML at server.dir/conf/FirewallAnalyzer/CustomReport.xml and turns
 * it into Personality objects held in an insertion-ordered map keyed by name. The constructor
 * parses the file and calls visitDocument, which dispatches on the root tag. The visitElement
 * methods then descend from PERSONALITIES to PERSONALITY, then to MAIN_TABLE and COLUMN, and from
 * COLUMN to JOIN. Each step passes the current Personality and column alias down, so every level
 * adds its part to the same object. The accessors only read the map built during construction, and
 * getInstance keeps one shared instance.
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

public class CustomReportScanner 
{    
    /**
     * Used only by main, to log the parsed map.
     */
    private static final Logger LOGGER = Logger.getLogger(CustomReportScanner.class.getName());
    /**
     * Parsed tree of the file, kept after construction; visitDocument reads its root element.
     */
    Document document;
    /**
     * Maps each Personality name to its Personality, in the order the PERSONALITY elements appear
     * in the file; every accessor below reads from this map.
     */
    LinkedHashMap personalityMap = new LinkedHashMap();
    /**
     * Shared instance set by getInstance; it stays null until a construction succeeds.
     */
    static CustomReportScanner scanner = null;
    /**
     * Field initializers run before the constructor body, so this path is already set when the
     * constructor opens it. If the server.dir property is unset, the path starts with the text
     * null.
     */
    String fileName = System.getProperty("server.dir") + File.separator + "conf" + File.separator+"FirewallAnalyzer"+File.separator+"CustomReport.xml";
    /**
     * Parses the file and fills personalityMap. Any failure is printed and rethrown, so the caller
     * gets an exception rather than an instance.
     */
    public CustomReportScanner() throws Exception
    {   
        InputStream is = null;
        try {
            DocumentBuilderFactory  dBuildFac = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are turned off, so entity references to
            // outside resources are not fetched during parsing.
            dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder         builder   = dBuildFac.newDocumentBuilder();
                       
            File       customFile = new File(fileName);
            URL        url        = customFile.toURL();
            is                    = url.openStream();
            
            // parse consumes the whole stream, so the walk that follows works only on the
            // in-memory tree.
            document             = builder.parse(is);
            visitDocument();
        } catch (Exception e) {
            // The trace is printed here and the exception rethrown, so getInstance prints the same
            // failure a second time.
            e.printStackTrace();
            throw e;
        }finally{
            // The empty catch drops any failure on close, including the NullPointerException
            // raised when opening failed and is is still null.
            try{
              is.close();
            }catch(Exception e){}
        }
    }
    
    /**
     * Looks only at the root element and hands it to the visitor for its tag. The five tags are
     * distinct, so at most one branch runs. A root with any other tag leaves personalityMap empty.
     * Only the PERSONALITY and PERSONALITIES branches create a Personality; the other branches
     * pass null for it.
     */
    public void visitDocument()
    {
        Element element = document.getDocumentElement();
        if ((element != null) && (element.getTagName().equals("JOIN")))
        {
            visitElement_JOIN(element,null,null);
        }
        if ((element != null) && (element.getTagName().equals("COLUMN")))
        {
            visitElement_COLUMN(element,null);
        }
        if ((element != null) && (element.getTagName().equals("MAIN_TABLE")))
        {
            visitElement_MAIN_TABLE(element,null);
        }
        if ((element != null) && (element.getTagName().equals("PERSONALITY")))
        {
            visitElement_PERSONALITY(element);
        }
        if ((element != null) && (element.getTagName().equals("PERSONALITIES")))
        {
            visitElement_PERSONALITIES(element);
        }
        
    }
    
    /**
     * Collects fromTable, fromColumn, toTable and toColumn into single-element column arrays and
     * registers the Join on per under the owning column's alias, cAlias. An absent attribute
     * leaves its value null. Child elements are walked, but nothing is done with them.
     */
    void visitElement_JOIN(Element element,Personality per,String cAlias)
    {
        NamedNodeMap attrs   = element.getAttributes();
        String baseTable     = null;
        String refTable      = null;
        String [] baseColumns = new String[1];
        String [] refColumns = new String[1];
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Attr attr = (Attr) attrs.item(i);
            
            if(attr.getName().equals("toColumn"))
            {
                refColumns[0] = attr.getValue();
            }
            if(attr.getName().equals("toTable"))
            {
                refTable = attr.getValue();
            }
            if(attr.getName().equals("fromColumn"))
            {
                baseColumns[0] = attr.getValue();
            }
            if(attr.getName().equals("fromTable"))
            {
                baseTable = attr.getValue();
            }
        }
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element) node;
                    //skip - nothing after join
                }
        }
        per.addJoin(cAlias,new Join(baseTable,refTable,baseColumns,refColumns,2));
    }
    
    /**
     * Builds a Column from the table, name and displayName attributes. displayName serves both as
     * the alias and as the key the column is added under, and nested JOIN children are then
     * visited with that same alias.
     */
    void visitElement_COLUMN(Element element,Personality per)
    {
        NamedNodeMap attrs          = element.getAttributes();
        String columnName           = null;
        String cAlias               = null;
        String tableName            = null;
        boolean isAggregate         = false;
        for (int i = 0; i < attrs.getLength(); i++) 
        {
            Attr attr = (Attr) attrs.item(i);
            if(attr.getName().equals("table"))
            {
                tableName = attr.getValue();
            }
            if(attr.getName().equals("name"))
            {
                columnName = attr.getValue();
            }
            if(attr.getName().equals("displayName"))
            {
                cAlias = attr.getValue();
            }
            if(attr.getName().equals("isAggregate"))
            {
                // Boolean parsing gives true only for the text true in any letter case, so "TRUE"
                // gives true while "yes" or "1" gives false. Without the attribute, the value
                // stays false.
                isAggregate = (new Boolean(attr.getValue()));
            }
        }
        
        // The column is added before its JOIN children are visited, so each addJoin runs when the
        // column it belongs to is already on per.
        per.addColumn(cAlias,new Column(tableName,columnName,cAlias),isAggregate);
        
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) 
        {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element) node;
                    if(nodeElement.getTagName().equals("JOIN"))
                    {
                       visitElement_JOIN (nodeElement,per,cAlias);
                    }
					break;
            }
        }
        
    }
    
    /**
     * Stores the table name and the time column on per under the same key attribute, then visits
     * nested COLUMN children against the same Personality. A missing attribute is passed on as
     * null.
     */
    void visitElement_MAIN_TABLE(Element element,Personality per)
    {
        NamedNodeMap attrs  = element.getAttributes();
        String tableName    = null;
        String key          = null;
        String timeColumn   = null;
        for (int i = 0; i < attrs.getLength(); i++) 
        {
            Attr attr = (Attr) attrs.item(i);
            if(attr.getName().equals("name"))
            {
                tableName = attr.getValue();
            }
            else if(attr.getName().equals("key"))
            {
                key = attr.getValue();
            }
            else if(attr.getName().equals("timeColumn"))
            {
                timeColumn = attr.getValue();
            }
        }
        
        per.addTimeRange(key,tableName);
        per.addTimeColumn(key,timeColumn);
        
        
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) 
        {
            Node node = nodes.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element) node;
                    if(nodeElement.getTagName().equals("COLUMN"))
                    {
                        visitElement_COLUMN (nodeElement,per);
                    }
                    
					break;
            }
        }
    }
    
    /**
     * Creates one Personality from the type and name attributes, then visits its MAIN_TABLE and
     * COLUMN children; other child tags are ignored.
     */
    void visitElement_PERSONALITY (Element element)
    {
        Personality per = new Personality();
        NamedNodeMap attrs = element.getAttributes();
        
        for (int i = 0; i < attrs.getLength(); i++) 
        {
            Attr attr = (Attr) attrs.item(i);
            if(attr.getName().equals("type"))
            {
                per.setType(attr.getValue());
            }
            if(attr.getName().equals("name"))
            {
                per.setName(attr.getValue());
            }
            
        }
        // The Personality is stored before its children are visited. Because the map holds this
        // same object, whatever the children add is visible through the map. A repeated name
        // replaces the earlier entry but keeps the first position, since LinkedHashMap keeps order
        // when a key is re-inserted.
        personalityMap.put(per.getName(),per);
        
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) 
        {
            Node node = nodes.item(i);
            // Only element nodes are handled, so whitespace text and comments between child
            // elements are skipped.
            switch (node.getNodeType()) 
            {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element) node;
                    if(nodeElement.getTagName().equals("MAIN_TABLE"))
                    {
                        visitElement_MAIN_TABLE(nodeElement,per);
                    }
                    else if(nodeElement.getTagName().equals("COLUMN"))
                    {
                        visitElement_COLUMN(nodeElement,per);
                    }
					break;
            }
        }
    }
    
    /**
     * Visits PERSONALITY children in document order. That order fixes the order of personalityMap,
     * and so which name getDefaultPersonalityName returns.
     */
    void visitElement_PERSONALITIES(Element element)
    {
        
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) 
        {
            Node node = nodes.item(i);
            switch (node.getNodeType()) 
            {
                case Node.ELEMENT_NODE:
                    Element nodeElement = (Element) node;
                    if(nodeElement.getTagName().equals("PERSONALITY"))
                    {
                        visitElement_PERSONALITY(nodeElement);
                    }
					break;
            }
        }
    }
    public String toString()
    {
        return personalityMap.toString();
    }
    /**
     * Returns a new list of personality names in file order; changing the list does not touch
     * personalityMap.
     */
    public List getAvailablePersonalities() 
    {
        ArrayList list = new ArrayList();
        Iterator iter = personalityMap.keySet().iterator();
        while(iter.hasNext())
        {
            String key = (String)iter.next();
            list.add(key);
        }
        return list;
    }
    /**
     * The loop returns on its first pass. The result is therefore the first personality in file
     * order, or null when none were read.
     */
    public String getDefaultPersonalityName(){
        Iterator iter = personalityMap.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry entry =  (Map.Entry) iter.next();
            return (String)entry.getKey();
        }
        return null;

    }
    /**
     * Returns null for a name that was not read from the file.
     */
    public Personality getPersonality(String name)
    {
         return (Personality) personalityMap.get(name);

    }
    /**
     * Builds a new HashMap from each personality name to that Personality's getAvailableHeaders
     * result. Unlike personalityMap, this map keeps no file order.
     */
    public HashMap getPersonalityMap()
    {
         Personality per = null;
         HashMap map = new HashMap();
         Iterator iter = personalityMap.entrySet().iterator();
         while(iter.hasNext())
         {
            Map.Entry entry = (Map.Entry)iter.next();
            per = (Personality)entry.getValue();
            map.put(entry.getKey(),per.getAvailableHeaders());
         }
        return map;
    }
	
    /**
     * Lazy singleton, created under the class lock. If construction fails, null is returned and
     * the next call tries again.
     */
    public static synchronized CustomReportScanner getInstance() {
        if(scanner==null){
            try{
                 scanner = new CustomReportScanner();
            }catch(Exception ee){
                ee.printStackTrace(); 
            }
        }
        return scanner;
    }
    /**
     * Parses the file into a new scanner, separate from the shared instance, and logs its map at
     * FINER. The output shows only when the logger is set to FINER or finer.
     */
    public static void main(String [] args) throws Exception
    {
        LOGGER.log(Level.FINER,new CustomReportScanner().toString());
        
    }
}
