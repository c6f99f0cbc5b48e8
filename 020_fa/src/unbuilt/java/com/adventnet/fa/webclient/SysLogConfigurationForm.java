/*
 * Struts form bean that carries a syslog server's name, IP address and port, all held as unparsed
 * strings. Each setter stores the value and logs it at FINER, and the constructor logs its own
 * call in the same way. No validation or conversion is done here.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

public class SysLogConfigurationForm extends ActionForm
{

    private static final Logger LOGGER = Logger.getLogger(SysLogConfigurationForm.class.getName());

    String sysLogServerName;
    
    String sysLogServerIpAddress;
    
    /**
     * Kept as text, so a non-numeric port is held exactly as given.
     */
    String sysLogPort;

    public SysLogConfigurationForm()
    {
        LOGGER.log(Level.FINER, "SysLogConfigurationForm: Constructor Called ");
    }

    public String getSysLogServerName()
    {
        return sysLogServerName;
    }
    
    public void setSysLogServerName(String newSysLogServerName)
    {
        this.sysLogServerName = newSysLogServerName;
        // java.util.logging fills the {0} placeholder with the new value, and only when FINER is
        // enabled for this logger.
        LOGGER.log(Level.FINER, "SysLogConfigurationForm: setSysLogServerName() Called with {0}", sysLogServerName);
    }

    public String getSysLogServerIpAddress()
    {
        return sysLogServerIpAddress;
    }
    
    public void setSysLogServerIpAddress(String newSysLogServerIpAddress)
    {
        this.sysLogServerIpAddress = newSysLogServerIpAddress;
        LOGGER.log(Level.FINER, "SysLogConfigurationForm: sysLogServerIpAddress() Called with {0}", sysLogServerIpAddress);
    }

    public String getSysLogPort()
    {
        return sysLogPort;
    }
    
    public void setSysLogPort(String newSysLogPort)
    {
        this.sysLogPort = newSysLogPort;
        LOGGER.log(Level.FINER, "SysLogConfigurationForm: sysLogPort() Called with {0}", sysLogPort);
    }
    
}
