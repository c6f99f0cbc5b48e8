/*
 * Stand-in for the maker's flow analysis add-on (com.adventnet.me.opmanager.npm), which no registry serves: it is installed
 * when its folder (netflow) is in the product home.
 */
package com.adventnet.me.opmanager.npm;

public class NetFlowDetails {
    private static final NetFlowDetails INSTANCE = new NetFlowDetails();

    public static NetFlowDetails getInstance() {
        return INSTANCE;
    }

    public boolean isNetFlowInstalled() {
        return new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "netflow").isDirectory();
    }
}
