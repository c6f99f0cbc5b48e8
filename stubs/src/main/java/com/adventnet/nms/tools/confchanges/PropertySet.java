/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: a named set of
 * properties (its child elements) in an update node.
 */
package com.adventnet.nms.tools.confchanges;

import java.util.Vector;

import org.w3c.dom.Element;

public class PropertySet {
    private final Element element;

    PropertySet(Element element) {
        this.element = element;
    }

    public String getAttribute(String name) { return element.getAttribute(name); }

    public Vector getAllProperties() {
        Vector v = new Vector();
        for (Element e : ConfNode.children(element)) v.add(new Property(e));
        return v;
    }
}
