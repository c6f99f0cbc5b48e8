package com.me.opmanager.extranet.services.server;

import java.io.ByteArrayInputStream;

/**
 * Implemented by sub modules that register with RMESessionHandlerBE under a sub module name.
 */
public interface RMEMainSocketSessionBE { 
	
    /** 
	* Called with data received from a client for the registered sub module.
	*/
	public void receive(RMESessionBE session,String requestID ,ByteArrayInputStream input );  
}
