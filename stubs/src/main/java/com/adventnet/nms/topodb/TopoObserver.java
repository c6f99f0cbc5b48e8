/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): told
 * when an object is added ("Added") or deleted ("Deleted").
 */
package com.adventnet.nms.topodb;

import java.rmi.RemoteException;

public interface TopoObserver {
    void update(String status, ManagedObject topoObj) throws RemoteException;
}
