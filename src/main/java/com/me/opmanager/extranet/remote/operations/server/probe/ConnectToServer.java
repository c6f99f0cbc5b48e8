/*
 * Entry point that performs no work and ends the JVM with exit status zero.
 */
package com.me.opmanager.extranet.remote.operations.server.probe;

public class ConnectToServer {
	public static void main(String[] args)throws Exception{
		System.exit(0);
	}
}
