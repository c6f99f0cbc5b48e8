package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The configurable policy parser settings, kept in the database: the device types whose policies
 * are parsed, a comma separated list under SystemConfigurations "policyParsingSupportedDevices".
 */
public class FWAPolicyParserRulesLoader
{
	private static final Logger LOGGER = Logger.getLogger(FWAPolicyParserRulesLoader.class.getName());
	private static FWAPolicyParserRulesLoader loader = null;

	public static synchronized FWAPolicyParserRulesLoader getInstance()
	{
		if(loader == null)
		{
			loader = new FWAPolicyParserRulesLoader();
		}
		return loader;
	}

	/**
	 * Read at each call, so a changed setting takes effect at once; no setting gives "".
	 */
	public String getPolicyParsingSupportedDevices()
	{
		try
		{
			DataObject doo = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations","CONF_NAME"),"policyParsingSupportedDevices",0));
			Object value = doo.isEmpty() ? null : doo.getFirstValue("SystemConfigurations","CONF_VALUE");
			return (value == null) ? "" : value.toString();
		}
		catch(Exception ex)
		{
			LOGGER.log(Level.WARNING,"Unable to read the policy parsing devices",ex);
			return "";
		}
	}
}
