/*
 * Tags events on a probe with its region and forwards them to the central server as XML data
 * objects, while alerts pass through unchanged. filter stamps the event with the region ID and,
 * unless alert filtering is enabled, calls sendEvent. sendEvent turns the event's properties into
 * an XML element and hands it to sendData, which sends it on channel 2.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.nms.alertdb.Alert;
import com.adventnet.nms.eventdb.Event;
import com.adventnet.nms.eventdb.FilterClient;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.remote.services.probe.DistributedProbeUtil;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.util.Properties;

import org.w3c.dom.Element;

public class RegionalEventFilter implements FilterClient
{

	public void init()
	{
	 // No need to report.
	}

	/**
	 * Builds the XML payload from the event's properties plus the region ID, so the receiver sees
	 * where the event came from.
	 */
	private void sendEvent(Event event)
	{
		// reset the previous severity before forwarding the event to central
		event.setUserProperty("previousSeverity", "-1");
		Properties eventProp = event.getProperties();
		eventProp.setProperty("region",NOCServerCommAPI.getInstance().getRegionID());
		Element elt = XmlParseUtil.createNodeFromProperties(eventProp, "Event");
		// Records the event's runtime class, which may be a subclass, not the declared Event type.
		elt.setAttribute("implClassName",event.getClass().getName());
		Element element = XmlParseUtil.createDocElement(elt);
		DataObject dataObj = DataObjectUtil.getDataObject(element);

		sendData(dataObj);
	}
	public Event filter(Event event)
	{
		// tag the event with this region
		String regionID = NOCServerCommAPI.getInstance().getRegionID();
		if(regionID!=null){
			event.setWebNMS(regionID);
		}
		// Events are forwarded only when alert filtering is off; either way, the tagged event is
		// returned to the filter chain.
		if(!DistributedProbeUtil.isAlertFilterEnabled()) {
			sendEvent(event);
		}
		return event;
	}

	public Alert filter(Alert alert)
	{
		return alert;
	}

	private void sendData(DataObject dataObj)
	{
		// The third sendData argument is 1 when sendEventsImmediate is set and 2 otherwise; the
		// module stays 2.
		if(DistributedProbeUtil.sendEventsImmediate)
		{
			NOCServerCommAPI.getInstance().sendData(dataObj, 2, 1);
		}
		else
		{
			NOCServerCommAPI.getInstance().sendData(dataObj, 2, 2);
		}
	}
}
