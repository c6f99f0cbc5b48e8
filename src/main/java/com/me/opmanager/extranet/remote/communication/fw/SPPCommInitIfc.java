/*
 * Declares methods to initialise from properties, open an SPPRegionalCommIfc from properties, and
 * shut down, each able to throw CommunicationException.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import java.util.Properties;

public interface SPPCommInitIfc
{

    public abstract void init(Properties properties) throws CommunicationException;

    public abstract SPPRegionalCommIfc open(Properties properties) throws CommunicationException;

    public abstract void shutdown() throws CommunicationException;
}
