/*
 * Holds one report's settings: its name, type and report name, an ordered list of block names, and
 * whether it should be emailed and sent by FTP.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the settings of a single report selected by the user
 */
public class ReportInfo {

    String name;
    List rblocknames;
    String reportType;
    String reportName;
    /**
     * Both delivery flags start as true, so a report is emailed and sent by FTP unless
     * setEmailReport or setShouldFtp turns them off.
     */
    boolean email=true;
    boolean ftp=true;

    public ReportInfo() {
        // addRBBlock appends to this list in call order, duplicates included, and getRBBlock
        // returns the list itself rather than a copy.
        rblocknames = new ArrayList();
    }

    public void setName(String name) {
        this.name = name;

    }

    public String getName() {
        return this.name;
    }

    public void addRBBlock(String block) {
        rblocknames.add(block);
    }

    public List getRBBlock() {
        return rblocknames;
    }

    public void setReportType(String name) {
        this.reportType = name;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportName(String name) {
        reportName = name;
    }

    public String getReportName() {
        return this.reportName;
    }

    public void setEmailReport(boolean email) {
        this.email = email;
    }

    public boolean shouldEmail() {
        return email;
    }

    public void setShouldFtp(boolean ftp) {
        this.ftp = ftp;
    }

    public boolean shouldFtp() {
        return ftp;
    }
}
