/*
 * Stand-in for the network management platform's application discovery
 * (com.adventnet.nms.applnfw.discovery.server.model): a monitored network service.
 */
package com.adventnet.nms.applnfw.discovery.server.model;

import com.adventnet.nms.topodb.ManagedObject;

public class InetService extends ManagedObject {
}
