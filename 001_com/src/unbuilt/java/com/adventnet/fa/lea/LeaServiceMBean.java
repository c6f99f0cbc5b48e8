/*
 * Management interface for LeaService, adding one notification setter to ServiceMBean.
 */
package com.adventnet.fa.lea;

import com.adventnet.service.ServiceMBean;

public interface LeaServiceMBean extends ServiceMBean {

    public void setListenCISNotification(String notify);
}
