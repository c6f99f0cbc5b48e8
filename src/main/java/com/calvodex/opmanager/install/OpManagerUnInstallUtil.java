/*
 * Command-line entry that reads an operation code from the first argument and, for code 1, exits
 * with the status MultiProbeUtil.stopTrayIcon returns; other input prints usage and exits with
 * status 1.
 */
package com.calvodex.opmanager.install;

import com.me.opmanager.itomee.MultiProbeUtil;

public class OpManagerUnInstallUtil {
    public static final int STOP_TRAYICON = 1;
    
    public static void main(String args[]) {
        int opCode = Integer.parseInt(args[0]);
        switch (opCode) {
            case STOP_TRAYICON:
                // Code 1 accepts no extra arguments: args {"1", "x"} prints usage and exits with
                // status 1.
                if (args.length == 1) {
                   System.exit(MultiProbeUtil.stopTrayIcon());
                } else {
                    System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil " + STOP_TRAYICON);
                    System.exit(1);
                }
                break;
            default:
                System.out.println("USAGE: com.calvodex.opmanager.install.OpManagerInstallUtil <2 http HTTP_PORT $WEBSERVERPORT NETFLOW_LISTENER_PORT $NETFLOWPORT> / <10 $WEBSERVERPORT true>");
                System.exit(1);
                break;
        }
        System.exit(0);
    }
}
