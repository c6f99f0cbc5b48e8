/*
 * Holds an array of criteria: one constructor copies the references, the other builds a new
 * NFCriteria from each element.
 */
package com.adventnet.la.util.nf;

public class Pattern {
    public NFCriteria[] nFCriterias = null;

    public Pattern(NFCriteria[] p) {
	nFCriterias = new NFCriteria[p.length];
	// Counts down from length minus one to zero.
	for (int i = p.length; --i >= 0; ) {
	    nFCriterias[i] = p[i];
	}
    }

    public Pattern(Pattern p) {
	nFCriterias = new NFCriteria[p.nFCriterias.length];
	for (int i = p.nFCriterias.length; --i >= 0; ) {
	    nFCriterias[i] = new NFCriteria(p.nFCriterias[i]);
	}
    }
}
