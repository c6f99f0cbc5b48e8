/*
 * Checked exception raised by the notification publish and subscribe operations.
 */
package com.adventnet.la.util.nf;

public class NotifierException extends Exception {
    public NotifierException() {
        super();
    }

    public NotifierException(String s) {
        super(s);
    }
}
