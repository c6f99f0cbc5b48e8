package com.adventnet.la.util.pe;

import java.io.Serializable;

/**
 * One log line as received: the sending host, the syslog collector that took it and the text.
 */
public class Record implements Serializable
{
	private String host;
	private String syslogServer;
	private String data;

	public Record(String host,String syslogServer,String data)
	{
		this.host = host;
		this.syslogServer = syslogServer;
		this.data = data;
	}

	public String getHost()
	{
		return host;
	}

	public String getSyslogServer()
	{
		return syslogServer;
	}

	public String getData()
	{
		return data;
	}
}
