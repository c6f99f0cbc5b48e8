package com.adventnet.snmp.beans;

import java.util.EventObject;

/** The result of a request, from the bean that sent it. */
public class ResultEvent extends EventObject {
    public ResultEvent(Object source) {
        super(source);
    }
}
