/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): the
 * collector's poll manager.
 */
package com.adventnet.nms.poll;

public class Collector {
    public static PollMgr pollmgr = new PollMgr();
}
