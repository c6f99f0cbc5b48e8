/*
 * Stand-in for the host platform's upgrade framework, which no registry serves: a conf change
 * that failed.
 */
package com.adventnet.nms.tools.confchanges;

public class ConfUpgradeException extends Exception {
    public ConfUpgradeException(String message) {
        super(message);
    }
}
