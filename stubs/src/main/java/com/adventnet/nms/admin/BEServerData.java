/*
 * Stand-in for the network management platform's administration (com.adventnet.nms.admin): where a
 * back-end server's web server answers.
 */
package com.adventnet.nms.admin;

import java.io.Serializable;

public class BEServerData implements Serializable {
    private String hostAddress;
    private int webServerPort;
    private String webProtocol;

    public String getHostAddress() { return hostAddress; }
    public void setHostAddress(String s) { hostAddress = s; }
    public int getWebServerPort() { return webServerPort; }
    public void setWebServerPort(int p) { webServerPort = p; }
    public String getWebProtocol() { return webProtocol; }
    public void setWebProtocol(String s) { webProtocol = s; }
}
