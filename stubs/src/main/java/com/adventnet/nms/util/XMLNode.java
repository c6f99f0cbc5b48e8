/*
 * Stand-in for the network management platform's XML tree node (com.adventnet.nms.util): a node
 * with a type (1 element, 2 document, 3 entity reference, 4 comment, 5 processing instruction,
 * 6 CDATA), name, value, attributes kept in their order, and children.
 */
package com.adventnet.nms.util;

import java.util.Hashtable;
import java.util.Vector;

public class XMLNode {
    private int nodeType;
    private String nodeName;
    private String nodeValue;
    private XMLNode parentNode;
    private Hashtable attributeList = new Hashtable();
    private Vector attrKeys = new Vector();
    private Vector childNodes = new Vector();

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int type) {
        nodeType = type;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String name) {
        nodeName = name;
    }

    public String getNodeValue() {
        return nodeValue;
    }

    public void setNodeValue(String value) {
        nodeValue = value;
    }

    public void setParentNode(XMLNode parent) {
        parentNode = parent;
    }

    public Hashtable getAttributeList() {
        return attributeList;
    }

    /** Takes the attributes; their order is that of the table's keys. */
    public void setAttributeList(Hashtable attributes) {
        attributeList = attributes == null ? new Hashtable() : attributes;
        attrKeys = new Vector(attributeList.keySet());
    }

    public Vector getAttrKeysVector() {
        return attrKeys;
    }

    public Object getAttribute(String name) {
        return attributeList.get(name);
    }

    public void removeAttribute(String name) {
        attributeList.remove(name);
        attrKeys.remove(name);
    }

    public Vector getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(Vector children) {
        childNodes = children;
    }

    public void addChildNode(XMLNode child) {
        child.setParentNode(this);
        childNodes.addElement(child);
    }
}
