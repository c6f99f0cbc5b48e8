/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): a check on
 * the polls made for a managed object before they are stored.
 */
package com.adventnet.nms.poll;

import com.adventnet.nms.topodb.ManagedObject;

import java.util.Vector;

public interface PollFilter {
    Vector applyPollFilter(ManagedObject managedObject, Vector polledDataVector);
}
