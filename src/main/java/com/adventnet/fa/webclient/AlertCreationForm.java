/*
 * Carries the alert creation form as a plain bean of request values. It holds the alert name and
 * type, the events and attack types picked in multi-select lists, the selected firewalls, and
 * three sets of threshold settings. Each set holds a count, a time span and an applyThresholdFor
 * choice, and the sets are told apart by the _Attack and _AttackCount suffixes. No field is
 * parsed, checked or defaulted here, so every value stays raw text and is null until set.
 */
package com.adventnet.fa.webclient;

import org.apache.struts.action.ActionForm;

public class AlertCreationForm extends ActionForm {
    
    String alertName;
    /**
     * The arrays hold every value picked in a multi-select control, while selectedFirewalls is a
     * single String holding one value.
     */
    String[] selectedEvents;
    String[] selectedAttackTypes;
    String selectedFirewalls;
    String alertType;
    /**
     * Counts are kept as String, so text such as "10" or "abc" is stored alike. Any number check
     * must happen where the form is read.
     */
    String eventCount;
    String timeFrameForApplyingThreshold;
    String applyThresholdFor;
    String attackCount;
    String timeForApplyingThreshold_Attack;
    String applyThresholdFor_Attack;
    String attackCountThreshold;
    String timeForApplyingThreshold_AttackCount;
    String applyThresholdFor_AttackCount;

    public String getAlertName(){
        return alertName;
    }
    
    public void setAlertName(String newAlertName){
        this.alertName = newAlertName;
    }
    
    /**
     * Returns the stored array itself, not a copy, so a caller that edits it changes the form's
     * state.
     */
    public String[] getSelectedEvents(){
        return this.selectedEvents;
    }
    
    public void setSelectedEvents(String[] newSelectedEvents){
        this.selectedEvents = newSelectedEvents;
    }
    
    public String[] getSelectedAttackTypes(){
        return this.selectedAttackTypes;
    }
    
    public void setSelectedAttackTypes(String[] newSelectedAttackTypes){
        this.selectedAttackTypes = newSelectedAttackTypes;
    }
    
    public String getSelectedFirewalls(){
        return this.selectedFirewalls;
    }
    
    public void setSelectedFirewalls(String newSelectedFirewalls){
        this.selectedFirewalls = newSelectedFirewalls;
    }
    
    
     public String getAlertType(){
        return this.alertType;
    }
    
    public void setAlertType(String newAlertType){
        this.alertType = newAlertType;
    }
    
    public String getEventCount(){
        return this.eventCount;
    }
    
    public void setEventCount(String newEventCount){
        this.eventCount = newEventCount;
    }
    
    /**
     * Belongs with eventCount and applyThresholdFor, the one threshold set without a suffix. Each
     * of the three sets is read and written on its own.
     */
    public String getTimeFrameForApplyingThreshold(){
        return this.timeFrameForApplyingThreshold;
    }
    
    public void setTimeFrameForApplyingThreshold(String newTimeFrameForApplyingThreshold){
        this.timeFrameForApplyingThreshold = newTimeFrameForApplyingThreshold;
    }
    
    public String getApplyThresholdFor(){
        return this.applyThresholdFor;
    }
    
    public void setApplyThresholdFor(String newApplyThresholdFor){
        this.applyThresholdFor = newApplyThresholdFor;
    }
    
    
    public String getAttackCount(){
        return this.attackCount;
    }
    
    public void setAttackCount(String newAttackCount){
        this.attackCount = newAttackCount;
    }
    
    /**
     * The _Attack properties pair with attackCount, and the _AttackCount properties pair with
     * attackCountThreshold. Page fields must use these exact names, underscores included, for
     * Struts to bind them.
     */
    public String getTimeForApplyingThreshold_Attack(){
        return this.timeForApplyingThreshold_Attack;
    }
    
    public void setTimeForApplyingThreshold_Attack(String newTimeForApplyingThreshold_Attack){
        this.timeForApplyingThreshold_Attack = newTimeForApplyingThreshold_Attack;
    }
    
    public String getApplyThresholdFor_Attack(){
        return this.applyThresholdFor_Attack;
    }
    
    public void setApplyThresholdFor_Attack(String newApplyThresholdFor_Attack){
        this.applyThresholdFor_Attack = newApplyThresholdFor_Attack;
    }
    
    public String getAttackCountThreshold(){
        return this.attackCountThreshold;
    }
    
    public void setAttackCountThreshold(String newAttackCountThreshold){
        this.attackCountThreshold = newAttackCountThreshold;
    }
    
    public String getTimeForApplyingThreshold_AttackCount(){
        return this.timeForApplyingThreshold_AttackCount;
    }
    
    public void setTimeForApplyingThreshold_AttackCount(String newTimeForApplyingThreshold_AttackCount){
        this.timeForApplyingThreshold_AttackCount = newTimeForApplyingThreshold_AttackCount;
    }
    
    public String getApplyThresholdFor_AttackCount(){
        return this.applyThresholdFor_AttackCount;
    }
    
    public void setApplyThresholdFor_AttackCount(String newApplyThresholdFor_AttackCount){
        this.applyThresholdFor_AttackCount = newApplyThresholdFor_AttackCount;
    }
}
