package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Decides whether a signed-in user who is not an administrator may open what a request names; a
 * refusal is the ServletException "Unauthorized to view this page".
 * A page named by its url (the Struts action "/url") may be opened by the user types that the
 * action's roles in the web application's struts-config.xml name (any user type when it names
 * none). A report (reportId) may be run when it reports on devices (ResourcesToReportConfig) and
 * all of them are among the user's devices (the session's deviceList, resource ids separated by
 * commas); each report's devices are kept until clearCache.
 */
public class AccessValidator {
	private static AccessValidator validator = null;
	private Map urlRoles = null;
	private final Map reportDevices = new ConcurrentHashMap();

	public static synchronized AccessValidator getInstance()
	{
		if (validator == null)
		{
			validator = new AccessValidator();
		}
		return validator;
	}

	public void validateBasedOnUrl(String userType, String url) throws ServletException
	{
		List roles = (List) urlRoles().get("/" + url);
		if (roles != null && !roles.contains(userType))
		{
			throw new ServletException("Unauthorized to view this page");
		}
	}

	public void validateBasedOnReportID(HttpServletRequest request) throws ServletException
	{
		String reportId = request.getParameter("reportId");
		if (reportId == null)
		{
			return;
		}
		String deviceList = (String) request.getSession().getAttribute("deviceList");
		List own = deviceList == null ? new ArrayList() : Arrays.asList(deviceList.replace(" ", "").split(","));
		try
		{
			Long id = Long.valueOf(reportId);
			Set devices = (Set) reportDevices.get(id);
			if (devices == null)
			{
				devices = new HashSet();
				Iterator it = DataAccess.get("ResourcesToReportConfig", new Criteria(new Column("ResourcesToReportConfig", "REPORTID"), id, QueryConstants.EQUAL)).getRows("ResourcesToReportConfig");
				while (it.hasNext())
				{
					devices.add(String.valueOf(((Row) it.next()).get("RESOURCEID")));
				}
				reportDevices.put(id, devices);
			}
			if (!devices.isEmpty() && own.containsAll(devices))
			{
				return;
			}
		}
		catch (Exception e)
		{
			throw new ServletException("Unauthorized to view this page", e);
		}
		throw new ServletException("Unauthorized to view this page");
	}

	public void clearCache()
	{
		reportDevices.clear();
	}

	private synchronized Map urlRoles() throws ServletException
	{
		if (urlRoles == null)
		{
			Map roles = new HashMap();
			try
			{
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				File config = new File(System.getProperty("server.dir"), "webapps/fw/WEB-INF/struts-config.xml");
				NodeList actions = f.newDocumentBuilder().parse(config).getElementsByTagName("action");
				for (int i = 0; i < actions.getLength(); i++)
				{
					Element action = (Element) actions.item(i);
					if (action.getAttribute("roles").length() > 0)
					{
						roles.put(action.getAttribute("path"), Arrays.asList(action.getAttribute("roles").replace(" ", "").split(",")));
					}
				}
			}
			catch (Exception e)
			{
				throw new ServletException("Cannot read the actions' roles", e);
			}
			urlRoles = roles;
		}
		return urlRoles;
	}
}
