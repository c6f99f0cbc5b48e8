package com.adventnet.la.util;

import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.persistence.Persistence;

/**
 * The persistence service that the host offers.
 */
public class PersistenceDBUtil {
    public static Persistence getPersistence() throws Exception {
        return (Persistence) BeanUtil.lookup("Persistence");
    }
}
