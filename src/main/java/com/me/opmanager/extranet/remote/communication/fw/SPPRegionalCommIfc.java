/*
 * Contract for a regional communicator: it is initialized from properties, exchanges DataObject
 * requests and replies, posts archive files, checks the web server connection and is shut down.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import java.io.File;
import java.util.Properties;

/**
 * communicator interface
 */
public interface  SPPRegionalCommIfc
{

    public boolean initialize(Properties p) throws CommunicationException;

    public DataObject write(DataObject requestObject) throws CommunicationException ;

    public DataObject read() throws CommunicationException;

    public void shutdown() throws CommunicationException;

    public boolean postArchives(File file) throws CommunicationException;

    /**
     * The only method that declares no checked exception.
     */
    public Properties checkWebServerConnection(DataObject request, String carrierCompatibleType);
}
