package com.adventnet.snmp.beans;

import java.util.EventListener;

/**
 * This interface defines an object which can receive request events with the object id (in string form) and return a request id.
 *
 * @see RequestEvent
 */
public interface RequestListener extends EventListener{

    /**
     * @exclude 
     *
     * This initializes the request event
     *
     * @param event -      RequestEvent
     */
	public int addRequest(RequestEvent event)  ;
}
