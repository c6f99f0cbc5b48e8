/*
 * Wraps a Notifiable target with a suspend flag that NotificationEngine's suspend and resume
 * toggle; deliveries pass through only while the flag is clear.
 */
package com.adventnet.la.util.nf;

import java.util.List;

class Subscriber {
    private Notifiable localobj;
    protected boolean suspended = false;

    public Subscriber(Notifiable n) {
        localobj = n;
    }

    public Object getKey() {
        return localobj;
    }
    
    /**
     * The flag check and the delivery hold the same lock, so suspend waits for a delivery already
     * in progress.
     */
    public synchronized void notify(Notification n, List criterias) throws NotifierException {
		if (suspended) return;
		localobj.notify(n, criterias);
    }

    public synchronized void notify(Notification [] s) throws NotifierException {
        if (suspended) return;
        localobj.notify(s);
    }

    public synchronized void suspend() { suspended = true; }
    public synchronized void resume() { suspended = false; }
}
