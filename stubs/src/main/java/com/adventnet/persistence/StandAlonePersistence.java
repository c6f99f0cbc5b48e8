/*
 * Stand-in for the maker's persistence framework (stand-alone use), which no registry serves: a tool
 * that runs against the product database outside the server: startServer connects to it
 * (conf/database_params.conf), postPopulation is the tool's work, stopDB lets go of it.
 */
package com.adventnet.persistence;

import com.adventnet.nms.util.PureUtils;

public class StandAlonePersistence {
    public void startServer() throws Exception {
        PersistenceInitializer.initialize(PureUtils.rootDir + "conf");
    }

    public void postPopulation() {
    }

    public void stopDB() {
        PersistenceInitializer.stopDB();
    }
}
