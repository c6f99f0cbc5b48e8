// Stand-in for the host's (NetFlow module) port helper: opens a port in the Windows firewall with
// netsh, as the code calls it on Windows only.
package com.adventnet.netflow.utils;

public class PortCheckApiHandler {
    private static final PortCheckApiHandler INSTANCE = new PortCheckApiHandler();

    public static PortCheckApiHandler getInstance() {
        return INSTANCE;
    }

    /** A firewall rule of that name letting the protocol's traffic in (or out) on the port; the rule's previous action is not read. */
    public int addFireWallPort(String ruleName, String port, String description, String protocol, String fromAction, String toAction, String direction) throws Exception {
        return new ProcessBuilder("netsh", "advfirewall", "firewall", "add", "rule", "name=" + ruleName, "description=" + description,
                "dir=" + direction.toLowerCase(), "action=" + toAction.toLowerCase(), "protocol=" + protocol, "localport=" + port).inheritIO().start().waitFor();
    }
}
