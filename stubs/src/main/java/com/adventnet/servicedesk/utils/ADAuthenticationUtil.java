/*
 * Stand-in for the maker's help-desk host library: signs a user in against a directory. Active
 * Directory: a simple LDAP bind as user@domain on the named server. RADIUS: this host has no
 * RADIUS client, so such sign-ins are refused.
 */
package com.adventnet.servicedesk.utils;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

public class ADAuthenticationUtil {
    private static final Logger LOGGER = Logger.getLogger(ADAuthenticationUtil.class.getName());

    public boolean authenticateUser(String serverName, String domainName, String loginName, String password, boolean ssl) {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, (ssl ? "ldaps://" : "ldap://") + serverName);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, loginName + "@" + domainName);
        env.put(Context.SECURITY_CREDENTIALS, password);
        try {
            new InitialDirContext(env).close();
            return true;
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Directory sign-in of " + loginName + " failed: " + e);
            return false;
        }
    }

    public boolean checkRadiusAuthentication(String loginName, String password) {
        LOGGER.log(Level.INFO, "No RADIUS client: sign-in of {0} refused", loginName);
        return false;
    }
}
