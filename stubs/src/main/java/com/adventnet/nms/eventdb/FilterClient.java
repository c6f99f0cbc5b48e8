/*
 * Stand-in for the network management platform's event database (com.adventnet.nms.eventdb): a
 * filter that each event, and each alert raised from it, passes through.
 */
package com.adventnet.nms.eventdb;

import com.adventnet.nms.alertdb.Alert;

public interface FilterClient {
    void init();

    Event filter(Event event);

    Alert filter(Alert alert);
}
