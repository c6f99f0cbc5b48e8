/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb): told
 * when an object and its sub elements are deleted together (bulk delete); the node's PROPS child
 * holds parentkey (and level).
 */
package com.adventnet.nms.topodb;

import com.adventnet.nms.util.NmsException;
import com.adventnet.nms.util.XMLNode;

import java.rmi.RemoteException;

public interface TopoListener {
    boolean deleteObject(XMLNode node) throws RemoteException, NmsException;
}
