/*
 * Hands out one shared lock object per string key, created on first request, so callers can
 * synchronize on a key's object; entries are never removed.
 */
package com.adventnet.fa.server;

import java.util.concurrent.ConcurrentHashMap;

public class DynamicLocks
{
    private static ConcurrentHashMap<String, Object> lockByKey = new ConcurrentHashMap<String, Object>();
    
    private static final Object SYNCLOCK = new Object();
    
    public static Object getLockFor(String key)
    {
        // The check and the insert run under one global lock, so two first callers for the same
        // key get the same object.
        synchronized (SYNCLOCK)
        {
           if (lockByKey.containsKey(key))
           {
               return lockByKey.get(key);
           }
           Object newLock = new Object();
           lockByKey.put(key, newLock);
           return newLock;
        }
    }
}
