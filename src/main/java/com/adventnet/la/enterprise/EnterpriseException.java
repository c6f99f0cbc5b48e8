package com.adventnet.la.enterprise;

/**
 * A failure in the enterprise (admin server / collector) edition.
 */
public class EnterpriseException extends Exception {
    public EnterpriseException(String message) {
        super(message);
    }

    public EnterpriseException(String message, Throwable cause) {
        super(message, cause);
    }

    public EnterpriseException(Throwable cause) {
        super(cause);
    }
}
