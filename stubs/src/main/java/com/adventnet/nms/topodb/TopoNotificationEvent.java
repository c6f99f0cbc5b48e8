/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): the
 * notice of a change ("Added...", "Deleted", "Property Update", "Status Update") sent to listeners.
 */
package com.adventnet.nms.topodb;

import java.util.Vector;

public class TopoNotificationEvent {
    private final ManagedObject newObject;
    private final ManagedObject oldObject;
    private final String updateType;
    private final Vector modifiedKeys;

    public TopoNotificationEvent(ManagedObject newObject, ManagedObject oldObject, String updateType, Vector modifiedKeys) {
        this.newObject = newObject;
        this.oldObject = oldObject;
        this.updateType = updateType;
        this.modifiedKeys = modifiedKeys;
    }

    public ManagedObject getNewManagedObject() { return newObject; }
    public ManagedObject getOldManagedObject() { return oldObject; }
    public String getUpdateType() { return updateType; }
    public Vector getModifiedPropertyKeys() { return modifiedKeys; }
}
