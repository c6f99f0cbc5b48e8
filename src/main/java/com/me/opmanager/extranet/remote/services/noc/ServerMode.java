/*
 * Holds a state and a message; the constructor takes the message first, then the state.
 */
package com.me.opmanager.extranet.remote.services.noc;

class ServerMode{
    String state;
    String message;
    public ServerMode(String message,String state){
        this.state=state;
        this.message=message;
    }
}
