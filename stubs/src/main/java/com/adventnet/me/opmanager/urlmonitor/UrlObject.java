/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.urlmonitor): a
 * monitored URL.
 */
package com.adventnet.me.opmanager.urlmonitor;

import com.adventnet.nms.topodb.ManagedObject;

public class UrlObject extends ManagedObject {
}
