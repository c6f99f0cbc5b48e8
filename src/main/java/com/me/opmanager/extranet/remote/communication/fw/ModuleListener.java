/*
 * Receives DataObjects routed by ListenerRegistration and is shut down with it.
 */
package com.me.opmanager.extranet.remote.communication.fw;

public interface ModuleListener {

    public void setRequest(DataObject dataObject);

    public int getModuleID();

    public void shutDown();
}
