/*
 * Shared constants: server role codes, scheduling timings, data-collection status codes and
 * collector up/down states.
 */
package com.adventnet.la.enterprise;

import java.util.concurrent.TimeUnit;

public class EnterpriseConstants
{
    public static final int INCREMENT_COUNT = 999999999;

    public static final String ADMIN_SERVER = "AS";
    public static final String DISTRIBUTED_SERVER = "DS";
    public static final int SCHEDULE_TIMEINTERVAL = 300;
    /**
     * 60 * 2 is 120, which in TIMEUNIT's seconds is two minutes; SCHEDULE_TIMEINTERVAL's 300 would
     * likewise be five minutes.
     */
    public static final long INITIAL_DELAY = 60 * 2;
    public static final TimeUnit TIMEUNIT = TimeUnit.SECONDS;

    public static final int DATACOLLECTION_FAILED = 0;
    public static final int DATACOLLECTION_SUCCESS = 1;
    public static final int DATACOLLECTION_STOPPED = 2;
    public static final int DATACOLLECTION_PROGRESS = 3;
    public static final int DATACOLLECTION_BUILDMISMATCH = 4;
    public static final int PATCH_IN_PROGRESS = 5;

    public static final int COLLECTOR_DOWN = 0;
    public static final int COLLECTOR_UP = 1;
    public static final int CONNECTION_TIMEOUT = 180;
}
