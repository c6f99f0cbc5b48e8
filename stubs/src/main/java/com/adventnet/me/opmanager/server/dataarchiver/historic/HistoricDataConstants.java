/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.dataarchiver.historic),
 * which no registry serves: whether probes' archives are also kept as historic data (server
 * parameter DUMP_HISTORIC_DATA).
 */
package com.adventnet.me.opmanager.server.dataarchiver.historic;

import com.adventnet.nms.util.NmsUtil;

public class HistoricDataConstants {
    public static boolean DUMP_HISTORIC_DATA = Boolean.parseBoolean(NmsUtil.getParameter("DUMP_HISTORIC_DATA"));
}
