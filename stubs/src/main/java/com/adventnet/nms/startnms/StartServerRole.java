/*
 * Stand-in for the network management platform's start (com.adventnet.nms.startnms), the host's
 * part that no registry serves, as a service of the Starter's list: it runs the initialiser of the
 * server's role that conf/OpManager/nmsInterfaces.conf names (INTERFACES@serverRole), then starts
 * the back-end processes it names (INTERFACES@processes, comma separated RunProcessInterface
 * classes), marks the back-end modules started, and on a Central Server polls the status of its
 * probes with each one's tester; the host's module listener takes the data sync's objects. Like
 * the platform it tells its code the web server's port
 * (webserver.port, from the web host's http.port). A server with no role does nothing here.
 */
package com.adventnet.nms.startnms;

import com.adventnet.mfw.Server;
import com.adventnet.me.opmanager.server.util.GetModuleListener;
import com.adventnet.mfw.service.Service;
import com.adventnet.nms.poll.ProbeStatusPoller;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.RunProcessInterface;
import com.adventnet.persistence.DataObject;
import com.me.opmanager.extranet.remote.operations.common.InitializeServerRoleIfc;

import java.util.Properties;

public class StartServerRole implements Service {
    public void create(DataObject serviceDO) {
    }

    public void start() throws Exception {
        Properties p = NmsUtil.loadInterfacesList();
        String role = p.getProperty("serverRole", "").trim();
        if (role.isEmpty()) return;
        if (System.getProperty("webserver.port") == null) System.setProperty("webserver.port", Server.setting("http.port", "18080"));
        ((InitializeServerRoleIfc) Class.forName(role).getDeclaredConstructor().newInstance()).initialize();
        for (String process : p.getProperty("processes", "").split(",")) {
            if (process.trim().isEmpty()) continue;
            NmsUtil.runProcessModules.add((RunProcessInterface) Class.forName(process.trim()).getDeclaredConstructor().newInstance());
        }
        GetModuleListener.getInstance().register();
        NmsUtil.webNMSModulesStarted = true;
        if (NmsUtil.getServerRole() == 1) ProbeStatusPoller.getInstance().start();
    }

    public void stop() {
        ProbeStatusPoller.getInstance().shutDown();
        for (Object process : NmsUtil.runProcessModules) ((RunProcessInterface) process).shutDown();
        NmsUtil.runProcessModules.clear();
        NmsUtil.webNMSModulesStarted = false;
    }

    public void destroy() {
    }
}
