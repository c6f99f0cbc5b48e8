/*
 * Stand-in for the network management platform's module API marker (com.adventnet.nms.util).
 */
package com.adventnet.nms.util;

public interface CommonModuleAPI {
}
