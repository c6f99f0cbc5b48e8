/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: an update node of
 * a ConfNode; its child elements are property sets.
 */
package com.adventnet.nms.tools.confchanges;

import java.util.Vector;

import org.w3c.dom.Element;

public class ConfUpdateNode {
    private final Element element;

    ConfUpdateNode(Element element) {
        this.element = element;
    }

    public Vector getAllPropertySet() {
        Vector v = new Vector();
        for (Element e : ConfNode.children(element)) v.add(new PropertySet(e));
        return v;
    }
}
