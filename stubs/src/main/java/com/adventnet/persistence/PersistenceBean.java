/*
 * Stand-in for the maker's persistence framework: the persistence bean that the host hands out
 * under the names Persistence, CachedPersistence and PersistenceLite (conf/beans.properties).
 */
package com.adventnet.persistence;

public class PersistenceBean implements Persistence {
}
