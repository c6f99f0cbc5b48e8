/*
 * Stand-in for the maker's licence library, which no registry serves. It grants nothing: no
 * firewall may be managed, the licence type is the one the code reads as without premium
 * features, and the evaluation is a trial with no days left, ending today. No key, file, setting
 * or date changes these answers.
 */
package com.adventnet.tools.prevalent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public final class Wield {
    private static final Wield INSTANCE = new Wield();

    private Wield() {
    }

    public static Wield getInstance() {
        return INSTANCE;
    }

    /** "NA" (the product's module) allows no firewalls; any other module has no properties. */
    public Properties getModuleProperties(String module) {
        Properties p = new Properties();
        if ("NA".equals(module)) p.setProperty("NumberOfFirewalls", "0");
        return p;
    }

    /** "T": a trial user. */
    public String getUserType() {
        return "T";
    }

    public long getEvaluationDays() {
        return 0;
    }

    public String getEvaluationExpiryDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** No module is licensed. */
    public boolean isModulePresent(String module) {
        return false;
    }

    public String getLicenseTypeString() {
        return "Professional-NG";
    }

    /** The licensed product: none. */
    public String getProductName() {
        return "";
    }

    public String getProductVersion() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getCompanyName() {
        return "";
    }

    /** Reads the licence again after an upgrade: nothing changes. */
    public void validateInvoke(String title, boolean silent) {
    }
}
