package com.adventnet.fa.server;

import com.adventnet.service.ServiceMBean;

/**
 * interface DServiceMBean exposes the attributes(set/get) and operations
 * (invoke) for composite service DService
 * 
 */
public interface DServiceMBean extends ServiceMBean {

    /**
     * The implementation ignores the value.
     */
    public void setListenCISNotification(String status);

}
