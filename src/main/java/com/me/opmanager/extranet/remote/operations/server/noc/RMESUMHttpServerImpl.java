/*
 * Implements the SUM transport interface with empty bodies: both init overloads and close do
 * nothing, and open returns 0 without reading its parameters.
 */
package com.me.opmanager.extranet.remote.operations.server.noc;

import com.adventnet.tools.sum.transport.SUMTransportException;
import com.adventnet.tools.sum.transport.SUMTransportInterface;

import java.util.Properties;

public class RMESUMHttpServerImpl implements SUMTransportInterface 
{
    public RMESUMHttpServerImpl()
    {
    }

    public void init(Properties pm)
    {

    }

    public void init(Object[] ob) throws SUMTransportException 
    {

    }

    public int open(String[] parameters)throws SUMTransportException
    {

        return 0;
    }

    public void close()throws SUMTransportException
    {

    }

}
