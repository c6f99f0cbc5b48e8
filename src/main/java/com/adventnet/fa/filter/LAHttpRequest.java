/*
 * Wraps a servlet request so that the user identity, role checks and selected parameters come from
 * values given at construction, falling back to the wrapped request when those values give no
 * answer.
 */
package com.adventnet.fa.filter;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class LAHttpRequest extends HttpServletRequestWrapper
    {
	Principal principal = null;
	Properties properties = null;
	List roles = new ArrayList();
	HttpServletRequest request = null;

	/**
	 * Splits a semicolon-separated role string; for example, "admin;guest" gives the roles admin
	 * and guest. A null role leaves the list empty.
	 */
	public LAHttpRequest(HttpServletRequest request, String loginName, String role, Properties properties)
	    {
		super(request);
		this.request = request;
		this.properties = properties;
		principal = new SimplePrincipal(loginName);
		if (role != null)
		    {
			String[] rs = role.split(";");
			for (int i = 0; i < rs.length; i++)
			    {
				roles.add(rs[i]);
			    }
		    }
	    }

	/**
	 * Uses the given list itself as the role list; null keeps the empty list.
	 */
	public LAHttpRequest(HttpServletRequest request, String loginName, List role, Properties properties)
	    {
		super(request);
		this.request = request;
		this.properties = properties;
		principal = new SimplePrincipal(loginName);
		if (role != null)
		    {
			roles = role;
		    }
	    }

	public Principal getUserPrincipal()
	    {
		return principal != null ? principal : request.getUserPrincipal();
	    }

	/**
	 * A role missing from the list is still granted if the wrapped request reports the user as
	 * having it.
	 */
	public boolean isUserInRole(String role)
	    {
		return roles.contains(role) ? true : request.isUserInRole(role);
	    }

	public String getRemoteUser()
	    {
		return principal != null ? principal.getName() : request.getRemoteUser();
	    }

	/**
	 * Keys in properties override request parameters of the same name.
	 */
	public String getParameter(String name)
	    {
		if (properties != null && properties.containsKey(name))
		    {
			return properties.getProperty(name);
		    }
		return super.getParameter(name);
	    }


	public static class SimplePrincipal implements Principal {
		String name = "";

		public SimplePrincipal(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

	}
}
