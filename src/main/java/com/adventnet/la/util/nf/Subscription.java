/*
 * Pairs its own copy of a criterion with the subscribers attached to it; the preset, postset and
 * currentset sets start empty.
 */
package com.adventnet.la.util.nf;

import java.util.HashSet;
import java.util.Set;

class Subscription {
    public Set preset = new HashSet();
    public Set postset = new HashSet();
    public Set currentset = new HashSet();

    public final NFCriteria nFCriteria;
    public Subscribers    subscribers;

    public Subscription(NFCriteria f) {
        // Builds a new NFCriteria from f rather than keeping f itself.
        nFCriteria = new NFCriteria(f);
        subscribers = new Subscribers();
    }

    public Subscription(NFCriteria f, Subscriber s) {
        nFCriteria = new NFCriteria(f);
		subscribers = new Subscribers();
        subscribers.add(s);
    }
}
