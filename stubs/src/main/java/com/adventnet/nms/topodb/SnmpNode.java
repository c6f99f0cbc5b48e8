/*
 * Stand-in for the network management platform's topology database (com.adventnet.nms.topodb).
 */
package com.adventnet.nms.topodb;

public class SnmpNode extends Node {
}
