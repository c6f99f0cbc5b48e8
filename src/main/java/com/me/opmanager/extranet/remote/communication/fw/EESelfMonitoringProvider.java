/*
 * Runs the self-monitoring polls that the poll framework schedules under this provider's protocol.
 * collectData passes each PolledData in the vector to performAction. For the basic monitor,
 * performAction asks the EESelfMonitoringUtil singleton for one measurement per instance name. It
 * stores each measurement through StoreData with the poll's agent and the current time. Any other
 * poll name is only logged.
 */
package com.me.opmanager.extranet.remote.communication.fw;

import com.adventnet.nms.poll.CollectedInfo;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.poll.ProtocolProvider;
import com.adventnet.nms.poll.StoreData;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * A Protocol Provider responsible for handling the requests (individual poll) received from Poller class when they are scheduled.
 */
public class EESelfMonitoringProvider implements ProtocolProvider{

	@Override
	public void collectData(Vector pdatas) {

		// One try wraps the whole loop, so an exception from one PolledData skips every PolledData
		// after it in the same vector.
		try{
			List datas = new ArrayList();
			Enumeration<PolledData> enu = pdatas.elements();
			while (enu.hasMoreElements()) {
				PolledData pd = enu.nextElement();
				performAction(pd);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void performAction(PolledData pd) {
		String name = pd.getName();
		double value = 0;
		switch(name) {
		case EESelfMonitoringUtil.MONITOR_EE_BASIC:
			// The names come from the same INSTANCE_ constants the inner switch tests, so each
			// name matches a case; on server role 1 the round-trip instance is left out of the
			// list.
			for(String instance : EESelfMonitoringUtil.getInstance().getInstanceList()) {

				CollectedInfo colInfo = new CollectedInfo();
				colInfo.setAgent(pd.getAgent());
				colInfo.setTime(System.currentTimeMillis());
				switch(instance) {
					case EESelfMonitoringUtil.INSTANCE_CENTRAL_LATENCY:
						value = EESelfMonitoringUtil.getInstance().getCentralResponseTime();
						break;
					case EESelfMonitoringUtil.INSTANCE_STATE_FILE_READ:
						value = EESelfMonitoringUtil.getInstance().getFileReadSpeed();
						break;
					case EESelfMonitoringUtil.INSTANCE_STATE_FILE_WRITE:
						value = EESelfMonitoringUtil.getInstance().getFileWriteSpeed();
						break;
				}
				colInfo.setValue(pd, value, instance);
    			// The StoreData object is built only for its constructor's effect, and the
    			// reference is dropped.
    			new StoreData(colInfo);
			}
			break;
		default:
			DistributedLogManager.DISTOUT.log("Unwanted PD = "+ name +", Unable to Process.", 3);
		}
	}

}
