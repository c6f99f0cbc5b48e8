package com.me.opmanager.extranet.services.server;

import com.adventnet.nms.startnms.MainSocketSessionBE;
import com.adventnet.nms.startnms.SocketServerConnectionBE;
import com.adventnet.nms.util.PureServerUtilsBE;

/**
 * This class manages client connections.
 * ie., accepted socket connections. Implements SocketServerConnectionBE
 * which will be called by ServerSocketBE on creating new Socket 
 *
 */
public class RMEServerBE implements SocketServerConnectionBE
{

	/**
	 * Registering in the constructor ties socket registration to the single instance created by
	 * getInstance.
	 */
	private RMEServerBE()
	{
		PureServerUtilsBE.serverSocketBE.registerForResponses(this);
	}

	private static RMEServerBE serverBE=null;

	public static synchronized RMEServerBE getInstance()
	{
		if(serverBE==null)
		{
			serverBE = new RMEServerBE ();
		}
		return serverBE;
	}

	/*************************************************************************
	 *   CALLED BY ServerSocketBE
	 */
	public void init( MainSocketSessionBE mss )
	{
        // The new session registers itself with mss, so no reference needs to be kept here.
        new RMESessionBE( mss );
	}
}
