/*
 * Stand-in for the network management platform's polling engine (com.adventnet.nms.poll): a poll
 * collecting several instances.
 */
package com.adventnet.nms.poll;

public class MultiplePolledData extends PolledData {
}
