/*
 * Stand-in for the port object of the maker's network monitoring product, which its code imports
 * from the package "test" and no registry serves: a monitored switch port.
 */
package test;

import com.adventnet.nms.topodb.ManagedObject;

public class PortObject extends ManagedObject {
}
