// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

public interface Logger {
    String getInstanceName();
    void out(String msg, int level);
    void err(String msg, int level);
}
