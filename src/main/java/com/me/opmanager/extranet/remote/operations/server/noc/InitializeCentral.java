package com.me.opmanager.extranet.remote.operations.server.noc;

import com.me.opmanager.extranet.remote.operations.common.InitializeServerRoleIfc;
import com.me.opmanager.extranet.utils.server.FileHandler;

/**
 * Start of a Central Server: the shared state folder of the Central Server (batch -1) is set up,
 * then the Central Server's back-end starts, which takes in its probes.
 */
public class InitializeCentral implements InitializeServerRoleIfc {

    @Override
    public void initialize() {
        FileHandler.initializerForStaticBlock(1);
        new CentralServerBE();
    }
}
