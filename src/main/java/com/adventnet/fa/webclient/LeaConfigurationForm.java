/*
 * Struts form bean holding the fields of the LEA firewall page: host and port, login settings, the
 * syslog server, and the OPSEC values used to pull a certificate and write the host's .conf file.
 * Every property is a String with a plain getter and setter and no validation, so any numeric or
 * boolean meaning is applied by the action that reads it.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

public class LeaConfigurationForm extends ActionForm {
    private static final Logger LOGGER = Logger.getLogger(LeaConfigurationForm.class.getName());

    private String leaHostName;
    private String leaPort;
    /**
     * Parsed as a Boolean for login use, and treated as "true" when null.
     */
    private String authType;
    private String userName;
    private String password;
    private String sysLogServer;
    /**
     * opsecName and opsecKey are passed to the certificate tool as its -n and -p arguments.
     */
    private String opsecName;
    private String opsecKey;
    /**
     * The OPSEC and LEA SIC names are written quoted into the .conf file.
     */
    private String opsecSIC;
    /**
     * Unlike authType, this is copied verbatim into the auth_type line of the .conf file.
     */
    private String leaAuthType;
    private String leaSIC;

    public LeaConfigurationForm() {
        LOGGER.log(Level.FINER, "LeaConfigurationForm: Constructor called ");
    }

    public String getLeaHostName() {
        return leaHostName;
    }

    public void setLeaHostName(String newLeaHostName) {
        this.leaHostName = newLeaHostName;
    }

    public String getLeaPort() {
        return leaPort;
    }

    public void setLeaPort(String newLeaPort) {
        this.leaPort = newLeaPort;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String auType) {
        this.authType = auType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String newPassword) {
        this.password = newPassword;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String newUserName) {
        this.userName = newUserName;
    }

    public void setSysLogServer(String name) {
        this.sysLogServer = name;
    }

    public String getSysLogServer() {
        return this.sysLogServer;
    }

    public void setOpsecName(String opName) {
        this.opsecName = opName;
    }

    public String getOpsecName() {
        return this.opsecName;
    }

    public void setOpsecKey(String opKey) {
        this.opsecKey = opKey;
    }

    public String getOpsecKey() {
        return this.opsecKey;
    }

    public void setOpsecSIC(String opSIC) {
        this.opsecSIC = opSIC;
    }

    public String getOpsecSIC() {
        return this.opsecSIC;
    }

    public void setLeaAuthType(String leaAuth) {
        this.leaAuthType = leaAuth;
    }

    public String getLeaAuthType() {
        return this.leaAuthType;
    }

    public void setLeaSIC(String leaSic) {
        this.leaSIC = leaSic;
    }

    public String getLeaSIC() {
        return this.leaSIC;
    }

}
