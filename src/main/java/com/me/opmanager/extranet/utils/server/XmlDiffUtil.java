/*
 * Converts W3C DOM trees to XMLNode trees and back, and computes which child elements were added,
 * deleted or modified between a cached and a new XML document. getXMLNode walks a DOM node
 * recursively into XMLNode objects, while createElement and createXMLElement rebuild DOM elements
 * through process and setAttributesToNode. The getElemDiff overloads match direct children of two
 * elements by a key attribute, split the ids into Added, Deleted and Modified lists, and for
 * modified ids compare attributes and nested children in getModifiedProp. Nested sections named in
 * getKeys are diffed recursively with their own key attribute, and getModifiedList reduces the
 * detailed result to the ids that actually changed.
 */
package com.me.opmanager.extranet.utils.server;

import com.adventnet.nms.util.XMLNode;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlDiffUtil {

	private XMLNode root = null;
	/**
	 * When false, DOM text nodes are skipped while building XMLNode trees; every other node type
	 * is kept.
	 */
	transient boolean parseTextNode = false;
	
	private Element myElt = null;
	
	private XMLNode rootNode;
	
	private static XmlDiffUtil xmlUtil = null;
	
	/**
	 * Lazily creates one shared instance on first call; main builds its own instance instead.
	 */
	public static XmlDiffUtil getInstance()
	{
		if(xmlUtil == null)
		{
			xmlUtil = new XmlDiffUtil();
			return xmlUtil;
		} else {
			return xmlUtil;
		}
	}
	
	/**
	 * Maps DOM node kinds to XMLNode type codes, for example a comment becomes 4 and an element 1;
	 * a node of any other kind gets no type set here.
	 */
	public XMLNode getXMLNode(Node node, XMLNode pNode) 
	{
			XMLNode xmlNode = new XMLNode();
			xmlNode.setParentNode(pNode);
			if(node.getNodeType() == Node.COMMENT_NODE)
			{
				xmlNode.setNodeType(4);
			} else if(node.getNodeType() == Node.ELEMENT_NODE) {
				xmlNode.setNodeType(1);
			} else if(node.getNodeType() == Node.DOCUMENT_NODE) {
				xmlNode.setNodeType(2);
			} else if(node.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
				xmlNode.setNodeType(3);
			} else if(node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
				xmlNode.setNodeType(5);
			} else if(node.getNodeType() == Node.CDATA_SECTION_NODE) {
				xmlNode.setNodeType(6);
			}
			
			xmlNode.setNodeValue(node.getNodeValue());
			// Comments keep only their value, and entity references return just after the name is
			// set, so neither gets attributes or children.
			if(xmlNode.getNodeType() == 4) return xmlNode;
			
			xmlNode.setNodeName(node.getNodeName());
			if(xmlNode.getNodeType() == 3) return xmlNode;
			
			xmlNode.setAttributeList(getAttributeList(node));
					
			Vector childNodes = getChildNodesV(node,xmlNode);
			// Each child was built with this node as parent; the parent is cleared before
			// addChildNode attaches it.
			for(int i=0;i< childNodes.size();i++)
			{		
				((XMLNode)childNodes.elementAt(i)).setParentNode(null);
				xmlNode.addChildNode((XMLNode)childNodes.elementAt(i));
			}
			return xmlNode;
	}

	private Vector getChildNodesV(Node parentNode,XMLNode pNodeRef)
	{
		Vector childNodesV = new Vector();
		NodeList nodeList = parentNode.getChildNodes();
		int length = nodeList.getLength();
		for(int i=0;i<length;i++)
		{
			Node childNode = nodeList.item(i);
			// Text nodes pass only when parseTextNode is set; all other node types are always
			// converted.
			if(childNode.getNodeType() != Node.TEXT_NODE || (parseTextNode && childNode.getNodeType() == Node.TEXT_NODE))
			{
				XMLNode childXMLNode = getXMLNode(childNode,pNodeRef);
				if (childXMLNode != null){
					childNodesV.addElement(childXMLNode);
				}
			}
		}
		return childNodesV;
	}

	/**
	 * Returns null for nodes without an attribute map and also for elements with zero attributes,
	 * so callers must handle a null table.
	 */
	private Hashtable getAttributeList(Node eNode)
	{
		NamedNodeMap list = eNode.getAttributes();
		if (list == null)
		{
			return null;
		}
		int length = list.getLength();
		Hashtable attrList = null;
		if (length > 0)
		{
			attrList = new Hashtable(length);
		}

		for (int i = 0; i < length; i++)
		{
			Attr nextAttr = (Attr)list.item(i);
			String attrName = nextAttr.getName();
			String attrValue = nextAttr.getValue();
			attrList.put(attrName, attrValue);
		}
		return attrList;
	}

	/**
	 * Recursively appends each XMLNode as a DOM node under rootElement, using the same type codes
	 * as getXMLNode; only element nodes descend into their children.
	 */
	private void process(Document doc1, Vector childs, Element rootElement)
	{
		for (Enumeration enu = childs.elements(); enu.hasMoreElements();)
		{
				XMLNode rootNode = (XMLNode)enu.nextElement();
				if(rootNode.getNodeType() == 1)
				{
					Element element = doc1.createElement(rootNode.getNodeName());
					rootElement.appendChild(element);
					Hashtable hash = rootNode.getAttributeList();
					Vector attrKeys = rootNode.getAttrKeysVector();
					setAttributesToNode(hash, attrKeys, element);
							
					Vector childList = rootNode.getChildNodes();
					if (!childList.isEmpty())
					{
						process(doc1, childList, element); // recursion
					}
				} else if(rootNode.getNodeType() == 4)
				{
					rootElement.appendChild(doc1.createComment(rootNode.getNodeValue()));

				} else if(rootNode.getNodeType() == 6)
				{
					rootElement.appendChild(doc1.createCDATASection(rootNode.getNodeValue()));
				} else if(rootNode.getNodeType() == 3)
				{
					rootElement.appendChild(doc1.createEntityReference(rootNode.getNodeName()));
				} else if(rootNode.getNodeType() == 2)
				{

				} else if(rootNode.getNodeType() == 5)
				{
					rootElement.appendChild(doc1.createProcessingInstruction(rootNode.getNodeName(),rootNode.getNodeValue()));	
				}
		}
	}

	/**
	 * Attribute order follows attrKeys when it is non-empty; otherwise it follows the Hashtable's
	 * own key order, which is unspecified.
	 */
	private void setAttributesToNode(Hashtable attrs, Vector attrKeys,
			Element element)
	{
		if (attrs != null && !attrs.isEmpty())
		{
			Enumeration en = null;
		   	// Assumes every key in attrKeys is present in attrs with a String value.
		   	if(attrKeys != null && !attrKeys.isEmpty()) {
				en = attrKeys.elements();
			} else {
				en = attrs.keys();
			}
			while (en.hasMoreElements())
			{
				String key = (String)en.nextElement();
				element.setAttribute(key, (String)attrs.get(key));
			}
		}
	}
		
	/**
	 * Unlike createElement, the root is always named XML-ELEMENT whatever the XMLNode's name is;
	 * attributes and children are copied the same way.
	 */
	public Element createXMLElement(Document doc1, XMLNode rootNode) throws Exception {		
		Element rootElement = doc1.createElement("XML-ELEMENT");
		setAttributesToNode(rootNode.getAttributeList(), rootNode.getAttrKeysVector(),rootElement);
		Vector children = rootNode.getChildNodes();
		process(doc1, children, rootElement);
		return rootElement;
	}
	
	public Element createElement(Document doc1, XMLNode rootNode) throws Exception {		
		Element rootElement = doc1.createElement(rootNode.getNodeName());
		setAttributesToNode(rootNode.getAttributeList(), rootNode.getAttrKeysVector(),rootElement);
		Vector children = rootNode.getChildNodes();
		process(doc1, children, rootElement);
		return rootElement;
	}
	
	/**
	 * Only direct children are changed. For each child that has the attribute, its name attribute
	 * is mapped to the removed value in the returned Properties, and the child list is replaced
	 * with a new Vector holding the same children.
	 */
	public Properties removeAttribute(XMLNode node,String attributeName){
		Vector vec = node.getChildNodes();
		Vector newVec = new Vector();
		Properties p = new Properties();
		for(int i=0;i<vec.size();i++){
			XMLNode child = (XMLNode)vec.get(i);
			if(child.getAttributeList() != null && child.getAttributeList().containsKey(attributeName)){
				p.put(child.getAttribute("name"),child.getAttribute(attributeName));
				child.removeAttribute(attributeName);
			}
			newVec.add(child);
		}
		node.setChildNodes(newVec);
		return p;
	}
	
	/**
	 * Tag names whose children are matched by their own identifying attribute instead of by tag
	 * name; a new table is built on each call so handleKeys can remove entries.
	 */
	private Hashtable getKeys()
	{
		Hashtable hash = new Hashtable();
		hash.put("CONFIG-PARAMS", "componentName");
		hash.put("DATA_TO_POLL", "name");
		return hash;
	}
	
	/**
	 * Tags that getModifiedProp skips completely, so changes inside them are never reported.
	 */
	private ArrayList getUnKnownTags()
	{
		ArrayList list=new ArrayList();
		list.add("OBJECT-PROPERTY-TEST");
		list.add("MATCH-CRITERIA");
		list.add("PROTOCOL");
		return list;
	}
	
	/**
	 * Same diff without the Modified entry, so the result holds only Added and Deleted.
	 */
	public Hashtable getAddDelElem(Document cacheDoc,Document newDoc)
	{
		return getElemDiff(cacheDoc, newDoc, false);//for getting added and deleted elements ...
		
	}
	
	public Hashtable getElemDiff(Document cacheDoc,Document newDoc)
	{
		return getElemDiff(cacheDoc, newDoc, true);

	}
	
	/**get the elements added,modified and deleted from cacheDoc to newDoc
	 * modified are returned only if the modified parameter is true 
	 * @param cacheDoc
	 * @param newDoc
	 * @param modified
	 * @return
	 */
	public Hashtable getElemDiff(Document cacheDoc,Document newDoc,boolean modified)
	{
		Element cacheElem=cacheDoc.getDocumentElement();
		Element newElem=newDoc.getDocumentElement();
		// normalize merges adjacent text nodes so both trees are compared in the same text layout;
		// the top-level children are then matched by their ID attribute.
		cacheElem.normalize();
		newElem.normalize();
		return getElemDiff(cacheElem, newElem, modified, "ID");
				
	}
	
	/**get added,modified and deleted elements from cacheElem to newElem,
	 * modified elements are returned only if the modified paramter is true
	 * the children of the elements are identified by the attribute named key
	 * @param cacheElem
	 * @param newElem
	 * @param modified
	 * @param key
	 */
	public Hashtable getElemDiff(Element cacheElem,Element newElem,boolean modified,String key) 
	{
		// Returns Modified as a table of id to Properties rather than as elements.
		return getElemDiff(cacheElem, newElem, modified, key,false);
	}
	
	
	/**get the modified children in the Element format if asElem is true
	 * @param cacheElem
	 * @param newElem
	 * @param modified
	 * @param key
	 * @param asElem
	 * @return
	 */
	public Hashtable getElemDiff(Element cacheElem,Element newElem,boolean modified,String key,boolean asElem) 
	{
		
		//first parse the elements and get the element's ids as ArrayList  and get the map which has a key as element id and element as value
		Hashtable cacheHash=new Hashtable();
		// Filled by getIdList with id to child element, so ids can later be turned back into
		// elements.
		Hashtable newHash=new Hashtable();
		// A child without the key attribute gets the empty string as its id under standard DOM
		// getAttribute, so all such children share one id.
		ArrayList cacheList=getIdList(cacheElem, cacheHash, key);
		ArrayList newList=getIdList(newElem, newHash, key);
		//get all the modified,addded and deleted element ids as a map  in which the above mentioned as a key
		Hashtable table=getListDiff(cacheList, newList);
 
		// After getListDiff this is the remainder of newList, holding ids that appear only in the
		// new element.
		ArrayList addedList=(ArrayList)table.get("Added");
		ArrayList deletedList=(ArrayList)table.get("Deleted");
		ArrayList modifiedList=(ArrayList)table.get("Modified");
		Hashtable modifiedTable = null;
		// getKeys() gives the nested-section table passed down to the property comparison of each
		// modified id.
		if(modified)
		{
			//get a map of modified element id and its modified properties as a properties
			modifiedTable=getModifiedHash(modifiedList, cacheHash, newHash, getKeys());
		}
		else
		{
			// With modified false the result keeps only Added and Deleted.
			table.remove("Modified");
		}
		// Added and Deleted are replaced by Vectors of the matching elements, taken from the new
		// and cached trees respectively.
		table.put("Added", getSelectedVector(addedList, newHash));
		table.put("Deleted", getSelectedVector(deletedList, cacheHash));
		
		// With asElem, Modified becomes a Vector of new-tree elements for just those ids that
		// getModifiedList finds really changed; otherwise it stays the full id to Properties
		// table.
		if(asElem){
			if(modifiedTable!=null)
			{
				Hashtable modTable=new Hashtable();
				ArrayList modifiedKeys=getModifiedList(modifiedTable);
				table.put("Modified", getSelectedVector(modifiedKeys, newHash));
			}
		}
		else{
			if(modifiedTable!=null)
			table.put("Modified", modifiedTable);	
		}
		return table;
	}
	
	
	
	/**takes the value of the key attribute of each child element as its id,
	 * returns the list of ids and stores each id with its child element
	 * in the map.
	 * @param elem
	 * @param hash
	 * @return
	 */
	private ArrayList getIdList(Element elem,Hashtable hash,String key)
	{
		// Returns null for a null element, and getListDiff would then fail on that null list.
		if(elem==null)return null;
		ArrayList list=new ArrayList();
		//All child elements should have the identifying key as an attribute
		NodeList nodeList=elem.getChildNodes();
		int len=nodeList.getLength();
		for(int i=0;i<len;i++){
			Node node=nodeList.item(i);
			if(node.getNodeType()==Node.ELEMENT_NODE){
				Element e=(Element)node;
				
				String id=e.getAttribute(key);
				// For a duplicate id the map keeps the last element while the list holds the id
				// twice.
				hash.put(id, e);
				list.add(id);
			}
		}
		return list;
	}
	
	/**get all the modified,deleted and added elements name as a list and
	 * return a hashtable
	 * @param cacheList
	 * @param newList
	 * @return
	 */
	private Hashtable getListDiff(ArrayList cacheList,ArrayList newList)
	{
		// Consumes newList: every matched id is removed from it, so what is left is the added ids.
		// Example: cache [a,b] and new [b,c] give Deleted [a], Modified [b], Added [c].
		int len=cacheList.size();
		Hashtable table=new Hashtable();
		ArrayList deletedList=new ArrayList(); 
		ArrayList modifiedList=new ArrayList();
		for(int i=0;i<len;i++){
			Object obj=cacheList.get(i);
			// contains and remove use equals, so matching is by string value; each cached
			// occurrence removes one new occurrence.
			if(!newList.contains(obj)){
				deletedList.add(obj);
			}
			else
			{
			//present in both
			
				modifiedList.add(newList.remove(newList.indexOf(obj)));
			}
		}
		table.put("Added", newList);
		table.put("Deleted", deletedList);
		table.put("Modified", modifiedList);
		return table;
	}
	
	/**
	 * Each id in list must be present in both maps; the keys argument is not read, since
	 * getModifiedProp builds its own table.
	 */
	private  Hashtable getModifiedHash(ArrayList list,Hashtable cacheHash,Hashtable newHash,Hashtable keys)
	{
		Hashtable table=new Hashtable();
		 
		int len=list.size();
		for(int i=0;i<len;i++){
			String id=(String)list.get(i);
			table.put(id,getModifiedProp((Element)cacheHash.get(id),(Element)newHash.get(id)));
		}
		 
		return table;
	}
	
	/**
	 * Appending moves each looked-up element under the new element, because DOM appendChild
	 * detaches a node from its current parent.
	 */
	private Element getSelectedElem(ArrayList list,Hashtable table,Document doc,String nodeName)
	{
		Element elem= doc.createElement(nodeName);
		int len=list.size();
		for(int i=0;i<len;i++){
			elem.appendChild((Element)table.get(list.get(i)));
		}
		return elem;
	}
	/**
	 * Ids missing from the table add null entries, so the Vector always has the same length as the
	 * list.
	 */
	private Vector getSelectedVector(ArrayList list,Hashtable table)
	{
		Vector vec=new Vector();
		int len=list.size();
		for(int i=0;i<len;i++){
			vec.add(table.get(list.get(i)));
		}
		return vec;
	}
	/**
	 * Builds a Properties of changed attributes by descending into new child elements; values are
	 * attribute strings, "" for a removed attribute, or a Hashtable from a nested diff.
	 */
	private Properties getModifiedProp(Element cacheElem,Element newElem)
	{

		//to determine whether the element is changed,compare the elements
		Properties prop=new Properties();
		// Equal Element objects count as unchanged, and no comparison is made.
		if(cacheElem.equals(newElem))return prop;
		 
		Hashtable keys=getKeys();

		//get the child nodes of the new element and find the corresponding old element 
		NodeList nodeList=newElem.getChildNodes();
		int len1=nodeList.getLength();
		
		for(int i=0;i<len1;i++ ){
			Node node=nodeList.item(i);
			if(node.getNodeType()==Node.ELEMENT_NODE)
			{
			//get the node with same name from cacheElem and compare the attributes and values
			Element e1=(Element)node; 
			String tagName=e1.getTagName();
			// getElementsByTagName searches all descendants of cacheElem in document order, not
			// only its direct children.
			NodeList nList=cacheElem.getElementsByTagName(tagName);
			int len2=nList.getLength();
			Element e2 = null;
			// The keys table is fresh for this call; CONFIG-PARAMS is removed after its first
			// match so it is diffed once, while DATA_TO_POLL stays and is diffed again for each
			// occurrence.
			if(keys.containsKey(tagName))
			{
				// handleKeys receives the two parent elements, so the nested diff covers all their
				// direct children keyed by the mapped attribute.
				Properties p = handleKeys(cacheElem, newElem, tagName, keys);
				prop.putAll(p);
			}else if(!getUnKnownTags().contains(tagName))
			{
				// The first cached element with the same tag is taken as the counterpart; if none
				// exists the new child adds nothing.
				for(int j=0;j<len2;j++){
					Node n=nList.item(j);
					if(n.getNodeType()==Node.ELEMENT_NODE)
					{
						e2=(Element)n;
						break;
					}
				}
				if(e2!=null)
				{
					// The recursive result is merged first, then the parents' own attributes are
					// compared, so parent and child attribute names share one Properties.
					Properties p=getModifiedProp(e2, e1);
					prop.putAll(p);
					fillProperties(cacheElem, newElem, prop);
				}
				
			}
			
			}
		}
		// len1 counts all child nodes, text included, so parent attributes are compared here only
		// for an element with no children at all.
		if(len1<1)
		{
			fillProperties(cacheElem, newElem, prop);
			
		}
		
 
		return prop;
		
	}
	/**
	 * Records attributes that are new or changed with their new value, and attributes only in the
	 * cached element with "". Example: cache {a=1,b=2} and new {a=1,c=3} add c=3 and b="".
	 */
	private void fillProperties(Element cacheElem,Element newElem,Properties prop)
	{
		Properties cacheProp=loadAttributes(cacheElem);
		Properties newProp=loadAttributes(newElem);
		int len1=newProp.size();
		
		Enumeration e=newProp.keys();
		while(e.hasMoreElements() ){
			String name=(String)e.nextElement();
			String value=(String)newProp.get(name);
			// Each matched name is removed from cacheProp, so what is left afterwards is exactly
			// the attributes dropped in the new element.
			if(cacheProp.get(name)!=null)
			{
				
				if(!cacheProp.get(name).equals(value)){
					prop.put(name, value);
				}
				cacheProp.remove(name);
			}
			else{
				prop.put(name, value);	
			}
		}
		// Removed attributes are marked with an empty string rather than being left out.
		Enumeration e1=cacheProp.keys();
		while(e1.hasMoreElements() ){
			prop.put((String)e1.nextElement(), "");
				
		}
	}
	
	private Properties loadAttributes(Element elem)
	{
		Properties prop=new Properties();
		NamedNodeMap attributes = elem.getAttributes(); 
		int len=attributes.getLength();
		for (int j=0; j < len; j++) {
			Node currentAttribute = attributes.item(j);
			String name = currentAttribute.getNodeName();
			String value = currentAttribute.getNodeValue();
			prop.put(name, value);
		}	
		return prop;
	}
	
	/**
	 * Stores the nested diff under the tag name itself, so callers find a Hashtable value instead
	 * of a String for that entry.
	 */
	private Properties handleKeys(Element cacheElem,Element newElem,String key,Hashtable keys)
	{
		Properties prop=new Properties();
		String keyValue=(String)keys.get(key); 
		// CONFIG-PARAMS gets an Added and Deleted diff only, and its key is removed from the
		// caller's table so later siblings with the same tag are not diffed again.
		if(key.equals("CONFIG-PARAMS"))
		{
			
			prop.put(key, getElemDiff(cacheElem, newElem, false, keyValue));
			keys.remove(key);
		}
		else if(key.equals("DATA_TO_POLL"))
		{
			// DATA_TO_POLL also includes modified children, and the parents' attributes are
			// compared as well.
			prop.put(key, getElemDiff(cacheElem, newElem, true, keyValue));
			fillProperties(cacheElem, newElem, prop);
		}
		return prop;
	}
	/**
	 * Returns each id whose Properties has at least one String entry, or a nested diff with
	 * non-empty Added or Deleted lists or a non-empty Modified Properties; every id is added only
	 * once.
	 */
	public ArrayList getModifiedList(Hashtable table){
		ArrayList list=new ArrayList();
		if(table!=null){
		Enumeration e=table.keys();
		while(e.hasMoreElements()){
			String key=(String)e.nextElement();
			Properties p=(Properties)table.get(key);
			Enumeration e1=p.keys();
			while(e1.hasMoreElements()){
				 
				String k=(String)e1.nextElement();
				Object obj=p.get(k);
				if(obj instanceof  String)
				{
					if(!list.contains(key)){
						list.add(key);
					}
				}
				else if(obj instanceof Hashtable){
					// Nested entries from handleKeys hold Added and Deleted as Vectors and
					// Modified, when present, as a Hashtable of Properties.
					Hashtable ta=(Hashtable)obj;
					List t=(List)ta.get("Added");
					if(t!=null)
					{
						if(t.size()!=0)
						{
							if(!list.contains(key))
							{
								list.add(key);
							}
						}
					}
					t=(List)ta.get("Deleted");
					if(t!=null)
					{
						if(t.size()!=0)
						{
							if(!list.contains(key))
							{
								list.add(key);
							}
						}
					}
					// CONFIG-PARAMS diffs carry no Modified entry, so this is null for them and
					// only their Added and Deleted lists count.
					Hashtable t1=(Hashtable)ta.get("Modified");
					if(t1!=null)
					{
						
						Enumeration e2=t1.keys();
						while(e2.hasMoreElements())
						{
							String s=(String)e2.nextElement();
							Properties p1=(Properties)t1.get(s);
							if(p1!=null)
							{
								if(p1.size()!=0)
								{
									if(!list.contains(key))
									{
										list.add(key);
									}
								}
							}
						}
					}
					
				} 
			}
		}
		}
		return list;
	}
	/**
	 * Command-line use: args[0] is the cached file and args[1] the new file, children are matched
	 * by their name attribute, and the result is computed but not printed.
	 */
	public static void main(String[] args)
	{
		try{
			File f1=new File(args[0]);
	 
			File f2=new File(args[1]);
	 
			Element e1=XmlParseUtil.getXmlDocument(f1, false);
			Element e2=XmlParseUtil.getXmlDocument(f2, false);
			XmlDiffUtil dif=new XmlDiffUtil();
			dif.getElemDiff(e1, e2, true, "name",true);
			
		}catch(Exception e){e.printStackTrace();}	
	}
	
}
