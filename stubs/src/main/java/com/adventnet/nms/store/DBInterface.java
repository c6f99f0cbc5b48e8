/*
 * Stand-in for the network management platform's store (com.adventnet.nms.store): an object kept
 * in the database as a set of string properties.
 */
package com.adventnet.nms.store;

import java.util.Properties;

public interface DBInterface {
    String getKey();

    Properties getProperties();

    void setProperties(Properties p);
}
