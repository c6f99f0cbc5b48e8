/*
 * Callback through which reply vectors of MibBrowserData reach session objects.
 */
package com.me.opmanager.extranet.remote.communication.di.noc;

import java.util.Vector;

public interface SASDataListener {
    void returnDataToSAS(Vector dataVector);
    
}
