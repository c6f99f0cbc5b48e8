package com.adventnet.la.util.dm;

import java.util.Observable;

/**
 * Tells its observers (the firewall status notifier) about MySQL errors met while writing data.
 */
public class MySQLErrorResolver extends Observable {
    private static final MySQLErrorResolver INSTANCE = new MySQLErrorResolver();

    public static MySQLErrorResolver getInstance() {
        return INSTANCE;
    }

    /** Passes the error message to the observers. */
    public void handleErrors(String message) {
        setChanged();
        notifyObservers(message);
    }
}
