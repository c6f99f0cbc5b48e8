/*
 * Forwards region ID requests to SPPNOCHandler. The private constructor registers the single
 * instance for notification type 0, the value getModuleID reports, so setRequest receives each
 * such request and passes the first child of its element data to processRegionIdRequest. shutDown
 * deregisters type 0 and clears the instance, so a later getInstance registers again.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.ModuleListener;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import org.w3c.dom.Element;

public class NocIDRequestListener implements ModuleListener {

	private static NocIDRequestListener listen = null;

	private NocIDRequestListener() {
		initialize();
	}

	public static synchronized NocIDRequestListener getInstance() {
		if (listen == null) {
			listen = new NocIDRequestListener();
		}
		return listen;
	}

	private void initialize() {
		try {
			// A failed registration is only logged; the instance is still created.
			SPPNOCHandler.getInstance().registerForNotification(0, this);
		} catch (Exception exp) {
			DistributedLogManager.DISTERR.fail("Exception while registering for ID Request data from DMS ",exp);
		}

	}

	public void setRequest(DataObject dataObject) {
		SPPNOCHandler handler = SPPNOCHandler.getInstance();
		Element element = XmlParseUtil.getFirstChild(dataObject.getElementData());
		handler.processRegionIdRequest(element);
	}

	public int getModuleID() {
		return 0;
	}

	public void shutDown() {
		SPPNOCHandler.getInstance().deRegister(0);
		listen = null;
	}
}
