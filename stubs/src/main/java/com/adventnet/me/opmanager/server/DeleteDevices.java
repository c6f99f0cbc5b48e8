/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server), which no
 * registry serves: deletes devices from the topology, with their polls.
 */
package com.adventnet.me.opmanager.server;

import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.TopoAPI;
import com.adventnet.nms.util.NmsUtil;

public class DeleteDevices {
    public void delete(String[] devices) throws Exception {
        TopoAPI topo = (TopoAPI) NmsUtil.getAPI("TopoAPI");
        for (String d : devices) {
            ManagedObject mo = topo.getByName(d);
            if (mo == null) continue;
            topo.deleteObject(mo, true, true);
            ((PollAPI) NmsUtil.getAPI("PollAPI")).deletePoll(d);
        }
    }
}
