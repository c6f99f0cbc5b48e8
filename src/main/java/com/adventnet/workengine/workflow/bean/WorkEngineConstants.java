/*
 * Integer codes naming a storage mode (in-memory or database), an enable/disable switch, and a
 * "none" value.
 */
package com.adventnet.workengine.workflow.bean;

public class WorkEngineConstants {
    public static int INMEMORY =0;
    public static int DATABASE =1;
    public static int ENABLE = 3;
    public static int DISABLE = 4;
    public static int NONE = -1;
}
