/*
 * Names the AnomalyNote table and its six columns as string constants. Each _IDX int gives the
 * column's position from 1, with the same names and positions as in ALERTNOTE.
 */
package com.adventnet.firewallanalyzer;

public final class ANOMALYNOTE {
    private ANOMALYNOTE () {
    }

    public static final String TABLE = "AnomalyNote";
        public static final String NOTE_ID = "NOTE_ID";
    public static final int NOTE_ID_IDX = 1;
	public static final String AUDIT_ID = "AUDIT_ID";
    public static final int AUDIT_ID_IDX = 2;
	public static final String OWNERNAME = "OWNERNAME";
    public static final int OWNERNAME_IDX = 3;
	public static final String ADMINNAME = "ADMINNAME";
    public static final int ADMINNAME_IDX = 4;
	public static final String TIME = "TIME";
    public static final int TIME_IDX = 5;
	/**
	 * The last column is named ALERTNOTE here too, at position 6.
	 */
	public static final String ALERTNOTE = "ALERTNOTE";
    public static final int ALERTNOTE_IDX = 6;

}
