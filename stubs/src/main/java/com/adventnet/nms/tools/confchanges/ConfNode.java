/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: one entry of the
 * upgrade's conf-changes XML, naming a file (name, path attributes) and holding its update nodes
 * (the child elements).
 */
package com.adventnet.nms.tools.confchanges;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConfNode {
    private final Element element;

    public ConfNode(Element element) {
        this.element = element;
    }

    public String getName() { return element.getAttribute("name"); }

    public String getAttribute(String name) { return element.getAttribute(name); }

    public Vector getAllUpdateNodes() {
        Vector v = new Vector();
        for (Element e : children(element)) v.add(new ConfUpdateNode(e));
        return v;
    }

    static Vector<Element> children(Element parent) {
        Vector<Element> v = new Vector<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) v.add((Element) n);
        }
        return v;
    }
}
