/*
 * Keeps a process-wide map from probe ID to probe name. The map is static, so every instance
 * shares the same entries across threads.
 */
package com.me.opmanager.itomee;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OpmeeCacheHandler {
    
    static Map<Long, String> probeNameVsId = new ConcurrentHashMap<>();
    
    public void put(Long probeID, String probeName)
     {
         probeNameVsId.put(probeID, probeName);
     }
    
    public String get(Long probeID)
    {
         return probeNameVsId.get(probeID);
    }
    
    /**
     * Removes only the first entry found with this name. Iteration order is unspecified, so when
     * names repeat, which ID is removed is not fixed.
     */
    public void clear(String probeName)
    {
        for (Map.Entry<Long, String> itr : probeNameVsId.entrySet()) {
            if (itr.getValue().equals(probeName)) {
                probeNameVsId.remove(itr.getKey());
                break;
            }
        }
    }
}
