/*
 * Management interface that adds the setListenCISNotification setter to the methods inherited from
 * Service.
 */
package com.adventnet.fa.lea;

import com.adventnet.mfw.service.Service;

public interface LeaServiceMBean extends Service
{
	public void setListenCISNotification(String value);	   
}
