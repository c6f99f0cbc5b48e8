package com.adventnet.fa.webclient;

import org.apache.struts.action.ActionForm;

/**
 * An <code>ActionForm</code> class to store the user selection on the page
 * that allows him to add/edit a protocol group. It contains the group name,
 * its description and the lists of selected and available protocols.
 */
public class ProtocolGroupingForm extends ActionForm {

    /**
     * All fields start null, so the action may get null protocol arrays when nothing is submitted.
     */
    String selectedGroupName = null;
    String description = null;
    String selectedProtocols[] = null;
    String availableProtocols[] = null;
    String mode = null;

    public String getMode() {
        return mode;
    }

    public void setMode(String temp) {
        this.mode = temp;
    }

    public String getSelectedGroupName() {
        return selectedGroupName;
    }

    public void setSelectedGroupName(String temp) {
        this.selectedGroupName = temp;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public String getDescription() {
        return description;
    }

    public String[] getAvailableProtocols() {
        return availableProtocols;
    }

    public void setAvailableProtocols(String[] temp) {
        availableProtocols = temp;
    }// End of setAvailableProtocols()

    public String[] getSelectedProtocols() {
        return selectedProtocols;
    }

    public void setSelectedProtocols(String[] temp) {
        this.selectedProtocols = temp;
    }// End of setSelectedProtocols()

}// End of ProtocolGroupingForm
