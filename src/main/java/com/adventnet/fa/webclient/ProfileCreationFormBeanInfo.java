/*
 * Adds four extra property names to the properties that reflection finds on ProfileCreationForm,
 * each bound to an existing getter and setter pair.
 */
package com.adventnet.fa.webclient;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The report wizard form's properties, and the report options also under the names the wizard
 * pages post them: SaveReportAs, MailId, ReportFormat and ShouldSchedule.
 */
public class ProfileCreationFormBeanInfo extends SimpleBeanInfo {
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // IGNORE_IMMEDIATE_BEANINFO makes the Introspector skip this class for
            // ProfileCreationForm; without it the call would come back here and recurse.
            List<PropertyDescriptor> all = new ArrayList<PropertyDescriptor>(Arrays.asList(Introspector.getBeanInfo(ProfileCreationForm.class, Introspector.IGNORE_IMMEDIATE_BEANINFO).getPropertyDescriptors()));
            all.add(new PropertyDescriptor("SaveReportAs", ProfileCreationForm.class, "getSaveReportAs", "setSaveReportAs"));
            // The alias names differ from the accessors: MailId uses getMailIds and ReportFormat
            // uses getReportType.
            all.add(new PropertyDescriptor("MailId", ProfileCreationForm.class, "getMailIds", "setMailIds"));
            all.add(new PropertyDescriptor("ReportFormat", ProfileCreationForm.class, "getReportType", "setReportType"));
            all.add(new PropertyDescriptor("ShouldSchedule", ProfileCreationForm.class, "getShouldSchedule", "setShouldSchedule"));
            return all.toArray(new PropertyDescriptor[all.size()]);
        } catch (IntrospectionException e) {
            // If any named getter or setter is missing, the constructor throws and no descriptors
            // are returned; a null result tells the Introspector to use plain reflection.
            return null;
        }
    }
}
