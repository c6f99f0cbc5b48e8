/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): told when
 * a poll is added (22), modified (21) or removed (26), and when a polling object is deleted (33).
 */
package com.adventnet.nms.poll;

import com.adventnet.nms.util.XMLNode;

import java.util.Vector;

public interface PollUnitObserver {
    void update(int type, PolledData pd);

    void update(int type, PollingObject po);

    void update(Vector v);

    void update(XMLNode node);
}
