/*
 * Starts a NocSASessionBE for each main socket session the server is initialised with.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import com.adventnet.nms.sas.NMSSAServer;
import com.adventnet.nms.startnms.MainSocketSessionBE;

public class NocSAServer extends NMSSAServer {

	public void init(MainSocketSessionBE mssbe){
		new NocSASessionBE(mssbe,this);
	}
}
