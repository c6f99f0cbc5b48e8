/*
 * Lazily created single holder that lets one part of the server store a DMProcessor and other
 * parts fetch it later; the getter returns null until the setter has been called.
 */
package com.adventnet.fa.server;

import com.adventnet.la.util.dm.DMProcessor;

public class ClientServerConnector
{
    private static ClientServerConnector conn = null;
    private DMProcessor processor = null;
    
    public static ClientServerConnector getInstance()
    {
    	if (conn == null)
    	{
    		conn  = new ClientServerConnector();
    	}
    	return conn;
    }
    
    public void setDMProcessor(DMProcessor proc)
    {
    	this.processor = proc;
    }
    
    public DMProcessor getDMProcessor()
    {
    	return this.processor;
    }
}
