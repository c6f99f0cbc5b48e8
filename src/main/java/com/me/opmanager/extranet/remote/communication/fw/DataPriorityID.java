/*
 * Four distinct int priority codes, 0 through 3, available to any class using this interface.
 */
package com.me.opmanager.extranet.remote.communication.fw;

public interface DataPriorityID {
    public static final int SEND_IMMEDIATE_WITHOUT_STORE = 0;
    public static final int HIGHPRIORITY_SEND_IMMEDIATE = 1;
    public static final int HIGHPRIORITY = 2;
    public static final int LOWPRIORITY = 3;
}
