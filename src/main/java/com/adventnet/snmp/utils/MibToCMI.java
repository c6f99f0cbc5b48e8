/*
 * Command-line entry point that passes its first argument to MibOperations.createCompiledMibs and
 * prints a usage line when there is none.
 */
package com.adventnet.snmp.utils;

import com.adventnet.snmp.mibs.MibOperations;

public class MibToCMI {
    public MibToCMI() {
    }

    public static void main(String[] args) {
	try {
		if (args.length > 0) {
		    MibOperations _mibOperations = new MibOperations();
		    _mibOperations.createCompiledMibs(args[0]);
	    }
		else
			System.out.println("Usage: java MibToCMI \"Directory1/File1 Directory2/File2 ...\"");
	}
	catch (Exception e) {
	    System.out.println("Error in Compiling MIBs "+e.toString());
	}
    }
}
