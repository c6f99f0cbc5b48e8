/*
 * Declares the single no-argument initialize hook that a server role implements.
 */
package com.me.opmanager.extranet.remote.operations.common;

public interface InitializeServerRoleIfc 
{
    public void initialize();       
}
