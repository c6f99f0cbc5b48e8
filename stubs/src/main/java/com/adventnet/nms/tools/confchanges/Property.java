/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: one property of a
 * property set.
 */
package com.adventnet.nms.tools.confchanges;

import org.w3c.dom.Element;

public class Property {
    private final Element element;

    Property(Element element) {
        this.element = element;
    }

    public String getName() { return element.getAttribute("name"); }
}
