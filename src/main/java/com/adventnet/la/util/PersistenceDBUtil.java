package com.adventnet.la.util;

import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;

/**
 * The persistence service that the host offers (callers such as SMSNotifier's constructor call it
 * without handling a checked exception).
 */
public class PersistenceDBUtil {
    public static Persistence getPersistence() {
        try {
            return (Persistence) BeanUtil.lookup("Persistence");
        } catch (Exception e) {
            throw new IllegalStateException("The persistence service is not available", e);
        }
    }
}
