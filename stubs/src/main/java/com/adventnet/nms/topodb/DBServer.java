/*
 * Stand-in for the network management platform's topology database server (com.adventnet.nms.topodb):
 * the topology API of this back-end.
 */
package com.adventnet.nms.topodb;

import com.adventnet.nms.util.NmsUtil;

public class DBServer {
    public static TopoAPI topodb = (TopoAPI) NmsUtil.getAPI("TopoAPI");
    public static TopoAPI comapi = topodb;
}
