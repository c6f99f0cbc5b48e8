package com.adventnet.fa.server.ad;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.la.util.FixedHashMap;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.HashMap;

/**
 * Maps IP addresses to user names entered by hand or imported (ManualUserIPConfigurations): the
 * SERVER column holds the mapping profile's name itself.
 */
public class ManualUserIPHandler extends AbstractUserIPHandler {

	private static ManualUserIPHandler instance = null;

	public static synchronized ManualUserIPHandler getInstance() {
		if (instance == null) {
			instance = new ManualUserIPHandler();
			instance.init();
		}
		return instance;
	}

	@Override
	public synchronized void init() {
		this.configTableName = "ManualUserIPConfigurations";
		this.dataColumnName = "USER";
		configurationMap = new HashMap();
		dataMap = new FixedHashMap(AbstractUserIPHandler.DATA_MAP_SIZE);
		loadConfigurationDetails();
	}

	@Override
	protected String getServerName(DataObject resDO, Object server) {
		return (String) server;
	}

	@Override
	protected void handleEmptyServer(Object serverId, String serverName) {}

	/** The mapping profile removed with its devices and its address-to-user rows. */
	public void deleteManualMappingServer(String serverName) throws Exception {
		deleteResourceDetails(serverName);
		com.adventnet.fa.server.FAServerUtil.deleteUserIPConfigData(serverName);
		DataAccess.delete(new Criteria(new Column("ManualUserIPConfigurations", "SERVER"), serverName, QueryConstants.EQUAL));
	}
}
