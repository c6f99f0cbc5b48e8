// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

import java.util.Properties;

public class LogWriterProperties {
    String instanceName;
    Properties custom = new Properties();

    public LogWriterProperties(String instanceName) { this.instanceName = instanceName; }

    public void addCustomProperty(String key, String value) { custom.setProperty(key, value); }
}
