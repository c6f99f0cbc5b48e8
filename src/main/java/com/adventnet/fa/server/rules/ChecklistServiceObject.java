package com.adventnet.fa.server.rules;

/**
 * A service named by the configuration checklist (for example an insecure service such as
 * telnet), with its standard and custom protocols and ports as comma-separated strings.
 */
public class ChecklistServiceObject {
    private String cklServiceName = null;
    private String stdProtocols = null;
    private String stdPorts = null;
    private String custProtocols = null;
    private String custPorts = null;

    public ChecklistServiceObject(String cklServiceName) {
        this.cklServiceName = cklServiceName;
    }

    public String getCKLServiceName() { return this.cklServiceName; }

    public void setStdProtocols(String stdProtocols) { this.stdProtocols = stdProtocols; }

    public String getStdProtocols() { return this.stdProtocols; }

    public void setStdPorts(String stdPorts) { this.stdPorts = stdPorts; }

    public String getStdPorts() { return this.stdPorts; }

    public void setCustProtocols(String custProtocols) { this.custProtocols = custProtocols; }

    public void setCustPorts(String custPorts) { this.custPorts = custPorts; }

    public String getCustPorts() { return this.custPorts; }
}
