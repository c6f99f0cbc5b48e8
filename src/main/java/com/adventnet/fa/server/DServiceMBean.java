/*
 * Management interface for the service, adding one setter for whether CIS notifications are
 * listened for.
 */
package com.adventnet.fa.server;

import com.adventnet.mfw.service.Service;

public interface DServiceMBean extends Service
{
    public void setListenCISNotification(String status);
}
