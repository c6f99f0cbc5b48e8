// Stands in for the maker's logging framework (com.adventnet.afp.log), which no registry serves.
package com.adventnet.afp.log;

public class LogException extends Exception {
    public LogException(String msg) { super(msg); }
}
