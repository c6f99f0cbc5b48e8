/*
 * Names the FirewallWidgetAssociation table and its four columns, ASSOCIATIONID to DEVICE, each
 * paired with a position from 1 to 4; the class only holds constants and cannot be instantiated.
 */
package com.adventnet.firewallanalyzer;

public final class FIREWALLWIDGETASSOCIATION
{
    private FIREWALLWIDGETASSOCIATION() {
    }

    public static final String TABLE = "FirewallWidgetAssociation";

    public static final String ASSOCIATIONID = "ASSOCIATIONID";

    public static final int ASSOCIATIONID_IDX = 1;

    public static final String TOPN = "TOPN";

    public static final int TOPN_IDX = 2;

    public static final String CATEGORY = "CATEGORY";

    public static final int CATEGORY_IDX = 3;

    public static final String DEVICE = "DEVICE";

    public static final int DEVICE_IDX = 4;

}
