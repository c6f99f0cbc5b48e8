/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): told of
 * collected values as they are stored.
 */
package com.adventnet.nms.poll;

import java.util.List;

public interface BulkPollObserver {
    void dataUpdate(CollectedInfo info);

    void dataUpdate(String pollKey, long time, long value);

    void dataUpdate(String pollKey, long time, String value);

    void bulkUpdate(List<String> inserts);
}
