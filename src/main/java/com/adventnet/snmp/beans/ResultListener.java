package com.adventnet.snmp.beans;

import java.util.EventListener;

/** Receives the results of the requests a bean sends without waiting. */
public interface ResultListener extends EventListener {
    void setResult(ResultEvent event);
}
