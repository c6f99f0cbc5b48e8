/*
 * Stand-in for the network management platform's event database (com.adventnet.nms.eventdb): an
 * event given to the EventAPI.
 */
package com.adventnet.nms.eventdb;

public class InputEvent extends Event {
}
