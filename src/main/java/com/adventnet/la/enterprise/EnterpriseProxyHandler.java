/*
 * Supplies one stored proxy user name and password to the HTTPClient library whenever it prompts
 * for authorization; callers store the credentials through setProxyInfo on the shared instance
 * first.
 */
package com.adventnet.la.enterprise;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

public class EnterpriseProxyHandler implements AuthorizationPrompter
{

	public static EnterpriseProxyHandler handler = null;

	private String proxyUserName = null;

	private String proxyPassword = null;

	private EnterpriseProxyHandler()
	{
	}

	public static EnterpriseProxyHandler getInstance()
	{
		if (handler == null)
		{
			handler = new EnterpriseProxyHandler();
		}
		return handler;
	}

	public void setProxyInfo(String userName, String password)
	{
		proxyUserName = userName;
		proxyPassword = password;
	}

	/**
	 * Ignores the challenge and the forProxy flag, returning the same pair for every prompt;
	 * before setProxyInfo runs, both values are null.
	 */
	public NVPair getUsernamePassword(AuthorizationInfo challenge, boolean forProxy)
	{
		return new NVPair(proxyUserName, proxyPassword);
	}
}
