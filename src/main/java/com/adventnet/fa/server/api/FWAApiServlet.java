/*
 * Splits each request's path info at its last slash into a module key and an operation name, and
 * calls that operation by reflection. The API key is checked first, then the handler and method
 * are resolved, and only then is the user bound to the thread; a finally step clears it. Each
 * error reply is written through a fresh FWAJsonResponse with a matching HTTP status. Handlers are
 * cached by module under getHandler's lock.
 */
package com.adventnet.fa.server.api;

import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.util.APIThreadLocal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The REST API, mapped at /api/json/*: /api/json[/v2]/<module>/<operation>?apiKey=<key>. The
 * key is checked through the host's APIUtil and its user is kept in APIThreadLocal while the
 * operation runs. conf/FirewallAnalyzer/ApiModules.properties names the handler class of each
 * module (a v2 module as "v2/<module>"); the operation is the handler's public method of that name,
 * op(FWAApiRequestParams, HttpServletRequest, HttpServletResponse), which replies through
 * params.resp.
 */
public class FWAApiServlet extends HttpServlet {
    private static final Logger LOGGER = Logger.getLogger(FWAApiServlet.class.getName());
    private final Properties modules = new Properties();
    private final Map<String, Object> handlers = new HashMap<String, Object>();

    @Override
    public void init() throws ServletException {
        // The server.dir system property is used when set, otherwise the working directory; a file
        // that can't be read fails servlet startup.
        File f = new File(System.getProperty("server.dir", "."), "conf/FirewallAnalyzer/ApiModules.properties");
        try (InputStream in = new FileInputStream(f)) {
            modules.load(in);
        } catch (IOException e) {
            throw new ServletException("Cannot read " + f, e);
        }
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        FWAApiResponse resp = new FWAJsonResponse();
        String path = request.getPathInfo() == null ? "" : request.getPathInfo();
        // For "/v2/report/list", cut is 10, so the module is "v2/report" and the operation is
        // "list"; for "/list", cut is 0 and the module becomes "".
        int cut = path.lastIndexOf('/');
        // The key is checked before the path, so a bad key on an unknown path gets 401 rather than
        // 404.
        Properties user = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        if (user == null) {
            sendError(response, resp, HttpServletResponse.SC_UNAUTHORIZED, "Invalid API key");
            return;
        }
        Object handler;
        Method operation;
        try {
            handler = getHandler(cut > 0 ? path.substring(1, cut) : "");
            // Only a public method with exactly these three parameter types matches; any lookup
            // failure, including an unknown module, ends in 404.
            operation = handler.getClass().getMethod(path.substring(cut + 1), FWAApiRequestParams.class, HttpServletRequest.class, HttpServletResponse.class);
        } catch (Exception e) {
            LOGGER.log(Level.FINE, "No API operation at " + path, e);
            sendError(response, resp, HttpServletResponse.SC_NOT_FOUND, "No such API: " + path);
            return;
        }
        // The user is bound only once an operation is found, and it is cleared in the finally step
        // because servlet threads are reused.
        APIThreadLocal.set(user);
        try {
            operation.invoke(handler, new FWAApiRequestParams(request, response, resp), request, response);
        } catch (InvocationTargetException | IllegalAccessException e) {
            // InvocationTargetException wraps the operation's own exception, so its cause is the
            // one logged.
            LOGGER.log(Level.WARNING, "API operation " + path + " failed", e.getCause() != null ? e.getCause() : e);
            // A committed response can no longer take a new status, so no error reply is written.
            if (!response.isCommitted()) {
                sendError(response, resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Problem while processing " + path);
            }
        } finally {
            APIThreadLocal.set(null);
        }
    }

    /** One handler instance a module, made at the module's first call. */
    private synchronized Object getHandler(String module) throws Exception {
        Object handler = handlers.get(module);
        if (handler == null) {
            String className = modules.getProperty(module);
            if (className == null) {
                throw new ClassNotFoundException("No handler for the API module " + module);
            }
            // This needs a no-argument constructor, and the one instance is shared by all
            // concurrent requests for the module.
            handler = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
            handlers.put(module, handler);
        }
        return handler;
    }

    private void sendError(HttpServletResponse response, FWAApiResponse resp, int code, String message) {
        response.setStatus(code);
        resp.sendResponse(response, resp.getErrorResponse(code, message));
    }
}
