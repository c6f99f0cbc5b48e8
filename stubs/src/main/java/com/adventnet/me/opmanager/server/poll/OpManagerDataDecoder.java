/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.server.poll), which no registry serves: the poll
 * policies whose values are shown as dials.
 */
package com.adventnet.me.opmanager.server.poll;

public class OpManagerDataDecoder {
    private static java.util.List<String> dialPolicyNames = new java.util.ArrayList<String>();

    public static void setDialPolicyNames(java.util.List<String> names) {
        dialPolicyNames = names;
    }
}
