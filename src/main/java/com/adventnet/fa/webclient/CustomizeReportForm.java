/*
 * Struts form bean carrying the page state between the view and CustomizeReportAction: the
 * selected device, two uploaded images, the device list, and the left and right report-group
 * lists. Each property is a plain field whose setter stores the given reference and whose getter
 * returns it. The action fills most arrays, and it reads selectedDevice, selectedReports and both
 * images.
 */
package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

public class CustomizeReportForm extends ActionForm {
    /**
     * Used only by the constructor.
     */
    private static final Logger LOGGER = Logger.getLogger(CustomizeReportForm.class.getName());
	// --------------------------------------------------------- Instance Variables

	 private String selectedDevice;
	 /**
	  * Written by the action as pdf.jpg in the selected device's report folder.
	  */
	 private FormFile homeImage;
	 /**
	  * Written by the action as foot.jpg in the same folder.
	  */
	 private FormFile footImage;
     /**
      * Report config ids, index-aligned with deviceNames; the array may start with the "-1"
      * placeholder.
      */
     private String[] deviceIds;
	 private String[] deviceNames;

     private String[] availableReports;
	 /**
	  * Group ids picked by the user; the action parses each one as a Long.
	  */
	 private String[] selectedReports;

	 /**
	  * Left-side group ids; LHSReportNames holds the title at the same index, and the RHS arrays
	  * pair up the same way.
	  */
	 private String[] LHSReportIds;
	 private String[] LHSReportNames;
	 private String[] RHSReportIds;
	 private String[] RHSReportNames;
	 
	 
	 public  CustomizeReportForm() {
		// Logs at FINER, so the message appears only when that level is enabled.
		LOGGER.log(Level.FINER, "DEBUG: Inside CustomizeReportForm ****");
	 }

	/**
	 * Holds a report config id as a string, or "-1" for no selection.
	 */
	public void setSelectedDevice(String device) {
		selectedDevice = device;
	}

	public String getSelectedDevice() {
		return selectedDevice;
	}

	public void setHomeImage(FormFile file) {
		this.homeImage = file;
	}
	public FormFile getHomeImage() {
		return this.homeImage;
	}
	public void setFootImage(FormFile file) {
		this.footImage = file;
	}
	public FormFile getFootImage() {
		return this.footImage;
	}
	public void setDeviceIds(String [] ids) {
		deviceIds = ids;
	}
	public String[] getDeviceIds() {
		return deviceIds;
	}
	public void setDeviceNames(String[] names) {
		deviceNames = names;
	}
	public String[] getDeviceNames() {
		return deviceNames;
	}
    public void setAvailableReports(String[] reports) {
	    availableReports = reports;
	}
	public String[] getAvailableReports() {
		return availableReports;
	}
	public void setSelectedReports(String[] reports) {
		selectedReports = reports;
	}
	public String[] getSelectedReports() {
		return selectedReports;
	}
	public void setLHSReportIds(String[] LHSids) {
		LHSReportIds = LHSids;
	}
	public String[] getLHSReportIds() {
		return LHSReportIds;
	}
	public void setLHSReportNames(String[] LHSNames) {
		LHSReportNames = LHSNames;
	}
	public String[] getLHSReportNames() {
		return LHSReportNames;
	}
	public void setRHSReportIds(String[] RHSids) {
		RHSReportIds = RHSids;
	}
	public String[] getRHSReportIds() {
		return RHSReportIds;
	}
	public void setRHSReportNames(String[] RHSNames) {
		RHSReportNames = RHSNames;
	}
	public String[] getRHSReportNames() {
		return RHSReportNames;
	}
}
