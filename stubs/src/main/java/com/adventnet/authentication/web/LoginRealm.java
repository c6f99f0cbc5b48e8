/*
 * Stand-in for the maker's authentication framework: its web sign-in on Tomcat. The realm runs
 * the JAAS login modules of its appName (the JVM's login configuration, see the Server stand-in)
 * with a callback handler that answers the name, password, service ("System") and the sign-in's
 * HTTP request, and puts the modules' messages into the request attribute "login_status" (the
 * login page shows it). The user's roles are those of the Credential the modules leave in the
 * subject; the Credential (and the name, as "LOGINNAME") is also kept in the session, which is then
 * announced again to the session listeners, now as the signed-in user's. Declared in the web application's
 * META-INF/context.xml with its form authenticator (LoginRealm$Form), which hands the request on.
 */
package com.adventnet.authentication.web;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.callback.ServiceCallback;
import com.adventnet.authentication.callback.ServletCallback;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.authenticator.FormAuthenticator;
import org.apache.catalina.connector.Request;
import org.apache.catalina.connector.Response;
import org.apache.catalina.deploy.LoginConfig;
import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.JAASRealm;
import org.apache.catalina.session.StandardSession;

public class LoginRealm extends JAASRealm {
    private static final ThreadLocal<HttpServletRequest> REQUEST = new ThreadLocal<HttpServletRequest>();

    /** The form sign-in, with the request at hand for the login modules. */
    public static class Form extends FormAuthenticator {
        public boolean authenticate(Request request, Response response, LoginConfig config) throws IOException {
            REQUEST.set(request);
            try {
                return super.authenticate(request, response, config);
            } finally {
                REQUEST.remove();
            }
        }
    }

    public Principal authenticate(final String username, final String password) {
        final HttpServletRequest request = REQUEST.get();
        return authenticate(username, callbacks -> {
            for (Callback c : callbacks) {
                if (c instanceof NameCallback) ((NameCallback) c).setName(username);
                else if (c instanceof PasswordCallback) ((PasswordCallback) c).setPassword(password == null ? null : password.toCharArray());
                else if (c instanceof ServiceCallback) ((ServiceCallback) c).setServiceName("System");
                else if (c instanceof ServletCallback) ((ServletCallback) c).setHttpServletRequest(request);
                else if (c instanceof TextOutputCallback) {
                    if (request != null) request.setAttribute("login_status", ((TextOutputCallback) c).getMessage());
                } else throw new UnsupportedCallbackException(c);
            }
        });
    }

    protected Principal createPrincipal(String username, Subject subject, LoginContext loginContext) {
        Credential c = credential(subject);
        List<String> roles = c == null ? new ArrayList<String>() : c.getRoles();
        if (REQUEST.get() != null) {
            REQUEST.get().getSession().setAttribute(Credential.class.getName(), c);
            REQUEST.get().getSession().setAttribute("LOGINNAME", username);
            ((StandardSession) ((Request) REQUEST.get()).getSessionInternal(false)).tellNew();
        }
        return new GenericPrincipal(this, username, null, roles, null, loginContext);
    }

    private static Credential credential(Subject subject) {
        for (Object o : subject.getPublicCredentials()) if (o instanceof Credential) return (Credential) o;
        return null;
    }
}
