/*
 * Pairs an integer status with primary and standby server modes, both initially null.
 */
package com.me.opmanager.extranet.remote.services.noc;

class Probe {
    ServerMode primary=null;
    ServerMode standBy=null;
    int status;
    public Probe(int status){
        this.status = status;
    }
}
