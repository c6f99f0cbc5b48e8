/*
 * Serves the report customization page: it reads the action parameter, fills the form with the
 * user's firewall devices, and fills two parallel id/name lists of report groups, one for the left
 * side and one for the right. For the single and all actions it also rewrites a device's
 * report-group mappings. A device is identified by its report configuration id, not its resource
 * id, and that id also names the folder under server/reports that holds the device's pdf.jpg and
 * foot.jpg images. Helper methods print and swallow their exceptions, so the page is still
 * forwarded with whatever lists were filled.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLGenerator;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Struts action with no fields, so all state moves through the form, the session and request
 * parameters.
 */
public class CustomizeReportAction extends Action{

	/**
	 * Uses the older Struts perform entry point and dispatches on the action parameter; every
	 * path, including an absent or unknown action, ends at the customizePage forward.
	 */
	public ActionForward perform(ActionMapping mapping ,ActionForm form, HttpServletRequest request, HttpServletResponse response){
		// Locale-specific bundle, used for the leading Select label and for the report-group
		// titles.
		ResourceBundle bundle = ResourceBundle.getBundle("MessageResources",request.getLocale());
		CustomizeReportForm customForm = (CustomizeReportForm) form;

		HttpSession session = request.getSession();
		// May be null; it is passed unchanged to FwUtil.getUserCompleteDeviceArray, which decides
		// which devices are listed.
		Long userId = (Long) session.getAttribute("USER_ID") ;

		String action = request.getParameter("action");
		List defaultRBBGList = new ArrayList();
		// Group titles that populateCompleteReports accepts; the list created on the line above is
		// replaced here.
		defaultRBBGList = LaCacheManager.getInstance().getDefaultProfilesRBBGList(); 
		//removing the "Quick View Reports" rbbg group.
		if(defaultRBBGList.contains("Quick View Reports")) {
			// Titles removed from this list never reach populateCompleteReports, so those groups
			// appear on neither side of the page.
			defaultRBBGList.remove("Quick View Reports");
		}
		//"Change Management Report Across Devices" is not loaded by default.
		if(defaultRBBGList.contains("Change Management Report Across Devices")) {
			defaultRBBGList.remove("Change Management Report Across Devices");
		}
		
		// The image upload runs before and independently of the action branch, so images are
		// written whatever the action value is.
		if("true".equals(request.getParameter("updateImage"))){
			FormFile homeImageFile = customForm.getHomeImage();
			FormFile footImageFile = customForm.getFootImage();
			String reportsDir = System.getProperty("server.dir")
				+File.separator+"server"+File.separator+"reports";
			// The folder is named by the selected report config id, for example reports/5.
			String imageCopyDir = reportsDir+File.separator+customForm.getSelectedDevice();
			// Writing happens only when the canonical target lies below reports; a selected device
			// of "../x" resolves outside that folder and nothing is written.
			if(isInsideDirectory(new File(reportsDir), new File(imageCopyDir))){
				writeImageFile(imageCopyDir,"pdf.jpg",homeImageFile);
				writeImageFile(imageCopyDir,"foot.jpg",footImageFile);
			}
		}

		// First entry to the page: the device list gets a Select placeholder, every allowed group
		// goes on the left, and the right is empty.
		if("customize".equals(action)){
			//Device List Population Starts here..
			List deviceIdList = new ArrayList();
			List deviceNameList =  new ArrayList();
			// false adds the "-1" placeholder and resets selectedDevice to "-1".
			populateDeviceList(userId,deviceIdList,deviceNameList,customForm,false,bundle);

			//The following code is to reset the existing values and to populate the forms with all
			//reportid on LHS and no reportid on RHS
			List LHSIdList = new ArrayList();
			List LHSNameList = new ArrayList();
			populateCompleteReports(defaultRBBGList,LHSIdList,LHSNameList,bundle);
			int length = LHSIdList.size();
			String[] LHSIdArray = new String[length];
			String[] LHSNameArray = new String[length];
			for(int i=0;i<length;i++){
				LHSIdArray[i] = (String) LHSIdList.get(i);
				LHSNameArray[i] = (String) LHSNameList.get(i);
			}
			customForm.setLHSReportIds(LHSIdArray);
			customForm.setLHSReportNames(LHSNameArray);
			//The RHS will be an empty list and will be populated from populateLHSRHSReports() 	
			String[] RHSIdArray = new String[0];
			String[] RHSNameArray = new String[0];
			customForm.setRHSReportIds(RHSIdArray);
			customForm.setRHSReportNames(RHSNameArray);
		}

		//On first entering the Report Customization Page
		//when a particular device has been selected 
		else if("view".equals(action)){
			/** Selecting Device Begins **/            
			List deviceIdList = new ArrayList();
			List deviceNameList =  new ArrayList();
			String deviceSelected = customForm.getSelectedDevice();
			customForm.setSelectedDevice(deviceSelected);
			populateDeviceList(userId,deviceIdList,deviceNameList,customForm,true,bundle);
			// A non-numeric selected device makes new Long throw here, and perform has no catch
			// for it.
			populateLHSRHSReports(new Long(deviceSelected),defaultRBBGList,customForm,bundle);

		}//view ends.
		else if("single".equals(action)){
			List deviceIdList = new ArrayList();
			List deviceNameList =  new ArrayList();
			String deviceSelected = customForm.getSelectedDevice();
			customForm.setSelectedDevice(deviceSelected);
			populateDeviceList(userId,deviceIdList,deviceNameList,customForm,true,bundle);
			// A null device list means only this device's mappings are rewritten; the reload on
			// the next line then shows the stored result.
			updateSelectedDeviceReports(new Long(deviceSelected),null, customForm,request);
			populateLHSRHSReports(new Long(deviceSelected),defaultRBBGList,customForm,bundle);
			request.setAttribute("reportUpdation", "failure");
		}

		else if("all".equals(action)){
			//Device List Population Starts here..
			List deviceIdList = new ArrayList();
			List deviceNameList =  new ArrayList();

			String deviceSelected = customForm.getSelectedDevice();

			// true adds no placeholder, so deviceIdList holds only real report ids, and those are
			// what updateSelectedDeviceReports iterates.
			populateDeviceList(userId,deviceIdList,deviceNameList,customForm,true,bundle);

			// Every listed device receives the same selection of groups from the form.
			updateSelectedDeviceReports(null,deviceIdList, customForm, request);
			// With no device chosen, the page shows the first device; for example, a selection of
			// "-1" with devices ["5","7"] displays device 5.
			if("-1".equals(customForm.getSelectedDevice()) && !deviceIdList.isEmpty()){
				customForm.setSelectedDevice((String) deviceIdList.get(0));
				populateLHSRHSReports(new Long((String) deviceIdList.get(0)),defaultRBBGList,customForm,bundle);
			}else {
				customForm.setSelectedDevice(deviceSelected);
				populateLHSRHSReports(new Long(deviceSelected),defaultRBBGList,customForm,bundle);
			}
			request.setAttribute("reportUpdation", "failure");
		}

		return mapping.findForward("customizePage");
	}//Main Perform method ends.	

	//Helper method to check that the target lies below the given base directory
	private boolean isInsideDirectory(File baseDir, File target){
		// Accepts the target only if its canonical path starts with the base path plus a
		// separator; if resolving either path fails, it returns false.
		try {
			// The added separator stops a sibling such as reports2 from matching the base reports,
			// and it also rejects a target equal to the base itself.
			String basePath = baseDir.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		}
		catch(IOException e){
			e.printStackTrace();
			return false;
		}
	}

	//Helper method to write the uploaded image into the given directory
	private void writeImageFile(String dirName, String fileName, FormFile formFileObject){
		//create the directory if it does not exist
		File imageDir = new File(dirName);
		// Old files are removed only when the folder already exists; otherwise the folder and any
		// missing parents are created.
		if(imageDir.exists()){
			//first deleting all existing files ending with the given file name
			String[] fileContents = imageDir.list();
			for(int fi=0;fi<fileContents.length;fi++ ){
				String fileContentName = fileContents[fi];
				// This is a suffix match, so a file such as oldpdf.jpg is removed along with
				// pdf.jpg.
				if(fileContentName.endsWith(fileName)){
					new File(imageDir+File.separator+fileContentName).delete();
				}
			}
		}
		else{
			imageDir.mkdirs();
		}
                InputStream input = null;
                OutputStream output = null; 
                try {
                        input = formFileObject.getInputStream();
                        // The new file always gets the exact given name, replacing any file of
                        // that name.
                        output = new FileOutputStream(new File(imageDir, fileName));
                        byte[] buf = new byte[1024];
                        int len;
                        // Copies in chunks of up to 1024 bytes until read signals the end of the
                        // stream.
                        while ((len = input.read(buf))>0){
                                output.write(buf, 0, len);
                        }
                }
                catch(Exception e){
                        e.printStackTrace();
                }
                finally{
                        try {
                                input.close();
                                output.close();
                        }
                        catch(Exception e){
                                e.printStackTrace();
                        }
                }
	}
	/**
	 * Copies pdf.jpg and foot.jpg from reports/srcId to reports/destId, first removing destination
	 * files that end with either name, using the same suffix rule as writeImageFile.
	 */
	private void copyImageFiles( String srcId,  String destId){
		//create the destination directory if it does not exist
		String srcLocation = System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+srcId;
		String destLocation = System.getProperty("server.dir")+File.separator+"server"+File.separator+"reports"+File.separator+destId;
		File srcDir = new File(srcLocation);
		File destDir = new File(destLocation);
		if(destDir.exists()){
			//first deleting all existing files ending with pdf.jpg or foot.jpg
			String[] fileContents = destDir.list();
			for(int fi=0;fi<fileContents.length;fi++ ){
				String fileContentName = fileContents[fi];
				if(fileContentName.endsWith("pdf.jpg") || fileContentName.endsWith("foot.jpg")){
					new File(destDir+File.separator+fileContentName).delete();
				}
			}
		}
		else{
			destDir.mkdirs();
		}
		String[] fileName = new String[]{"pdf.jpg","foot.jpg"};
		// Each image is copied in its own try block, so a missing pdf.jpg does not stop foot.jpg
		// from being copied.
		for(int i=0;i<fileName.length;i++){
			InputStream input = null;
			OutputStream output = null; 
			try {
				input = new FileInputStream(new File(srcDir,fileName[i]));
				output = new FileOutputStream(new File(destDir, fileName[i]));
				byte[] buf = new byte[1024];
				int len;
				while ((len = input.read(buf))>0){
					output.write(buf, 0, len);
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				try {
					input.close();
					output.close();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	//helper method for entering into Edit report view
	private void populateDeviceList(Long userId, List deviceIdList, List deviceNameList, CustomizeReportForm customForm, boolean userSelect, ResourceBundle bundle){

		// A null array leaves only the Firewall type filter, so every firewall resource with a
		// report config is listed.
		long[] userDeviceArray = FwUtil.getUserCompleteDeviceArray(userId);
		try {
			SelectQuery select = new SelectQueryImpl(new Table("Resources"));
			select.addSelectColumn(new Column("Resources","*"));
			select.addSelectColumn(new Column("ResourcesToReportConfig","*"));
			// The inner join drops resources that have no ResourcesToReportConfig row.
			Join join = new Join("Resources","ResourcesToReportConfig",new String[] {"RESOURCEID"},new String[] {"RESOURCEID"},Join.INNER_JOIN);
			select.addJoin(join);
			Criteria crt1 = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", QueryConstants.EQUAL);
			//returns the device for the user only.
			if(userDeviceArray != null){
				Criteria crt2 = new Criteria(new Column("Resources", "RESOURCEID"), userDeviceArray , QueryConstants.IN);
				select.setCriteria(crt1.and(crt2));
			}else{
				select.setCriteria(crt1);
			}
			DataObject result = DataAccess.get(select);

			Iterator resourceIter = result.getRows("Resources");
			while(resourceIter.hasNext()){
				Row rRow = (Row)resourceIter.next();
				// Only the first config row per resource is used, and the list stores its REPORTID
				// rather than the RESOURCEID.
				Row reportRow = result.getFirstRow("ResourcesToReportConfig",rRow);
				Long deviceReportId = (Long) reportRow.get("REPORTID");
				String displayName =(String) rRow.get("DISPLAYNAME");
				deviceIdList.add(deviceReportId + "");
				deviceNameList.add(displayName);
			}
		} catch (Exception e) {
			// After a failure the lists keep the rows already added, and the arrays below are
			// still built from them.
			e.printStackTrace();
		}
		String[] deviceIdArray;
		String[] deviceNameArray;

		//without a user selection, a leading "Select" option is added
		if (userSelect) {
			int length = deviceIdList.size();
			deviceIdArray = new String[length];
			deviceNameArray = new String[length];
			for (int i = 0; i < length; i++) {
				deviceIdArray[i] = (String) deviceIdList.get(i);
				deviceNameArray[i] = (String) deviceNameList.get(i);
			}
		} else {
			// For example, two devices with report ids 5 and 7 give ids ["-1","5","7"] and names
			// [Select label, name of 5, name of 7].
			int length = deviceIdList.size() + 1;
			deviceIdArray = new String[length];
			deviceNameArray = new String[length];
			deviceIdArray[0] = "-1";
			deviceNameArray[0] = bundle.getString("CustomizeReport.Select");
			for (int i = 1; i < length; i++) {
				deviceIdArray[i] = (String) deviceIdList.get(i-1);
				deviceNameArray[i] = (String) deviceNameList.get(i-1);
			}
			customForm.setSelectedDevice("-1");
		}
		customForm.setDeviceIds(deviceIdArray);
		customForm.setDeviceNames(deviceNameArray);
	}

	//helper method to get all the reports
	private void populateCompleteReports(List defaultRBBGList,List reportIdList,List reportNameList, ResourceBundle bundle){
		// Appends, in query order, the id and localized title of each FIREWALL group that passes
		// the filter; reportIdList and reportNameList stay index-aligned.
		try{
			Table table = new Table("ReportBuildingBlockGroup");
			SelectQueryImpl sql = new SelectQueryImpl(table);

			Column col1 = new Column("ReportBuildingBlockGroup","*");
			sql.addSelectColumn(col1);
			Criteria crt = new Criteria(new Column("ReportBuildingBlockGroup","REPORTTYPE"),"FIREWALL",QueryConstants.EQUAL);
			sql.setCriteria(crt);
			DataObject doo = DataAccess.get(sql);
			Iterator it = doo.getRows("ReportBuildingBlockGroup");
			while(it.hasNext()){
				String type = "";
				Row r = (Row) it.next();
				String groupName = (String) r.get("TITLE");
				String rbbgname = (String) r.get("RBBGNAME");
				String groupId = r.get("RBBGID").toString();
				// Rejects any name containing Squid or Radius, and any group whose TITLE is not in
				// the default list.
				if(rbbgname.indexOf("Squid")<0 && rbbgname.indexOf("Radius")<0 && defaultRBBGList.contains(groupName)){

					String i18nKey = rbbgname + ".RBBGTitle";
					// For example, the name Foo is looked up under Foo.RBBGTitle; a missing key
					// makes getString throw, and the outer catch then ends the loop, keeping the
					// entries already added.
					String i18nValue = bundle.getString(i18nKey);
					reportIdList.add(groupId);
					reportNameList.add(i18nValue + type);
				}
			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}


	//helper methods for filling the LHS and RHS of report customization page.
	//LHS is retrieved from the ReportBuildingBlockGroup Table.
	private void populateLHSRHSReports(Long rid, List defaultRBBGList,CustomizeReportForm customForm,ResourceBundle bundle){
		// Group ids mapped to this report, kept as strings so they compare equal to the string ids
		// from populateCompleteReports.
		List deviceReportIdList = new ArrayList();
		try {
			SelectQueryImpl selectquery = new SelectQueryImpl(new Table("ReportConfigToRBBGMapping"));
			selectquery.addSelectColumn(new Column("ReportConfigToRBBGMapping","*"));
			Criteria crt = new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),rid,QueryConstants.EQUAL);
			selectquery.setCriteria(crt);
			DataObject dataOb = DataAccess.get(selectquery);
			Iterator reportIter = dataOb.getRows("ReportConfigToRBBGMapping");
			while(reportIter.hasNext()){
				Row reportRow = (Row)reportIter.next();
				Long reportId = (Long)reportRow.get("RBBGID");
				deviceReportIdList.add(reportId+"");
			}
		} catch (Exception ex) {
			// If the query fails the mapping list stays empty, so every group is shown on the
			// left.
			ex.printStackTrace();
		}
		List LHSIdList = new ArrayList();
		List LHSNameList = new ArrayList();
		List RHSIdList = new ArrayList();
		List RHSNameList = new ArrayList();
		populateCompleteReports(defaultRBBGList,LHSIdList,LHSNameList,bundle);

		Iterator reportIdItr = LHSIdList.iterator();
		Iterator reportNameItr = LHSNameList.iterator();

		// Moves mapped groups from left to right; removing through both iterators keeps the id and
		// name lists aligned. For example, full [1,2,3] with mapped [2] gives left [1,3] and right
		// [2].
		while(reportIdItr.hasNext()){
			String reportid = (String)reportIdItr.next();
			String reportName = (String) reportNameItr.next();
			if(deviceReportIdList.contains(reportid)){
				RHSIdList.add(reportid);
				RHSNameList.add(reportName);
				reportIdItr.remove();
				reportNameItr.remove();
			}
		}//while ends.
		int lenLHS = LHSIdList.size();
		int lenRHS = RHSIdList.size();
		String[] LHSIdArray = new String[lenLHS];
		String[] LHSNameArray = new String[lenLHS];
		String[] RHSIdArray = new String[lenRHS];
		String[] RHSNameArray = new String[lenRHS];
		for(int i=0;i<lenLHS;i++){
			LHSIdArray[i] = (String)LHSIdList.get(i);
			LHSNameArray[i] = (String)LHSNameList.get(i);
		}
		for(int i=0;i<lenRHS;i++){
			RHSIdArray[i] = (String)RHSIdList.get(i);
			RHSNameArray[i] = (String)RHSNameList.get(i);
		}
		customForm.setLHSReportIds(LHSIdArray);
		customForm.setLHSReportNames(LHSNameArray);
		customForm.setRHSReportIds(RHSIdArray);
		customForm.setRHSReportNames(RHSNameArray);
	}
	//Deleting the earlier entries in ReportConfigToRBBG table and updating it with the new values.
	private void updateSelectedDeviceReports(Long deviceSelected,List userDevices, CustomizeReportForm customForm, HttpServletRequest request){

		/** Collecting the common rbbgs that are always mapped to the report .begins --  */
		List  missingRbbgs= new ArrayList();
		// Collects the extra group ids that every rewritten device gets in addition to the groups
		// picked in the form.
		try{

			SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
			query.addSelectColumn(new Column("ReportBuildingBlockGroup","*"));

			//rbbgs which are included in addition to the common report type.
			String[] missingRBBGNames = {"LiveReports","Firewall Drill Down","Security Overview","Security Overview License Based","Lucene_Resource_View_RS",
					"Ask Me Questions","OUT Traffic Report Drilldown","Application- IN Traffic Drilldown","Application- All Traffic Drilldown",
					"Total Traffic Report Drilldown","Application- Out Traffic Drilldown" ,"Firewall Rules Details With Pre-Defined Filters","Policy Optimization Queries","IN Traffic Report Drilldown","Firewall Rules Summary Details","Compliance Queries for PDF"};

			//rbbgs which are excluded from the selection.
			String[] commonTypeRBBG = {"SquidLiveReports","VPN Raw Transaction Report_RS","SquidLiveReportsMbps","SquidLiveReportsGbps"};

			Criteria crit1 = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"), missingRBBGNames, 8);
			Criteria crit2 = new Criteria(new Column("ReportBuildingBlockGroup","REPORTTYPE"), "COMMON", 0);
			Criteria crit3 = new Criteria(new Column("ReportBuildingBlockGroup","RBBGNAME"), commonTypeRBBG, 9);
			// Evaluated as (crit1 or crit2) and crit3, because and is applied to the result of or.
			Criteria crit = crit1.or(crit2).and(crit3);
			query.setCriteria(crit);
			DataObject obj = DataAccess.get(query);
			Iterator iter = obj.getRows("ReportBuildingBlockGroup");
			while(iter.hasNext()){
				Row row = (Row)iter.next();
				missingRbbgs.add(row.get("RBBGID"));
			}
		}
		catch(Exception ee){
			ee.printStackTrace();
			// If the lookup fails, the method returns before any device's mappings are touched.
			return;
		}

		/** Collecting the common rbbgs .end --  */



		if(userDevices == null){
			//code for a specific device.
			deleteOldUpdateNewReports(deviceSelected,missingRbbgs,customForm);
		}else{
			//To update the image File info.
			//This to ensure that the selected device image gets replicated to all devices.
			if("true".equals(request.getParameter("updateImage"))){
				Long selectedDeviceInUI = new Long(customForm.getSelectedDevice());
				// If selectedDevice is "-1", it still parses on the line above, but that device is
				// not rewritten.
				if(!"-1".equals(customForm.getSelectedDevice())){
					deleteOldUpdateNewReports(selectedDeviceInUI,missingRbbgs,customForm);
				}
				// The list holds strings, so the id is removed in string form; this keeps the
				// source device from being rewritten again or copied onto itself.
				userDevices.remove(selectedDeviceInUI+"");
				for(int i=0;i<userDevices.size();i++){
					Long reportid = new Long ((String)userDevices.get(i));
					deleteOldUpdateNewReports(reportid,missingRbbgs,customForm);
					copyImageFiles(selectedDeviceInUI+"",reportid+"");
				}
			}else{
				for(int i=0;i<userDevices.size();i++){
					Long reportid = new Long ((String)userDevices.get(i));
					// Ids equal to -1 are skipped.
					if(!"-1".equals(reportid.toString())){
						deleteOldUpdateNewReports(reportid,missingRbbgs,customForm);
					}
				}
			}
		}
	}
	/**
	 * Replaces all of reportId's mappings with the form's selected groups plus missingRbbgs, then
	 * runs SQLGenerator for that report.
	 */
	private void deleteOldUpdateNewReports(Long reportId, List missingRbbgs,CustomizeReportForm customForm){
		try{
			// Parsing runs before any delete, so a null or non-numeric selection throws into the
			// outer catch and leaves the existing mappings untouched.
			String[] selectedReports = customForm.getSelectedReports();
			Long[] selectedIds = new Long[selectedReports.length];
			for(int i=0;i<selectedReports.length;i++){
				selectedIds[i] = new Long(selectedReports[i]);
			}
			Criteria rbb = new Criteria(new Column("ReportConfigToRBBMapping","REPORTID"),reportId,QueryConstants.EQUAL);
			// Together, the three deletes remove every row for this report id from all three
			// mapping tables.
			DataAccess.delete(rbb);

			Criteria rbbg = new Criteria(new Column("ReportConfigToRBBGMapping","REPORTID"),reportId,QueryConstants.EQUAL);
			DataAccess.delete(rbbg);

			Criteria rbbp = new Criteria(new Column("ReportConfigToRBBPMapping","REPORTID"),reportId,QueryConstants.EQUAL);
			DataAccess.delete(rbbp);

			/** Creating DOE to update the selected rbbg files .begins**/
			//no need of constructing table rows , simply adding the rows to dataobject is enough.
			DataObject doe = DataAccess.constructDataObject();
			int selectLen = selectedReports.length;
			//rbbgs selected in the form
			for(int i=0;i<selectLen;i++){
				Long rbbgId = selectedIds[i];
				try{
					Row row = new Row("ReportConfigToRBBGMapping");
					row.set("REPORTID",reportId);
					row.set("RBBGID",rbbgId);
					doe.addRow(row);
				}
				catch(Exception e){
					e.printStackTrace();
				}
				
			}//for ends

			//common rbbgs
			for(int j=0;j<missingRbbgs.size();j++){
				Row row = new Row("ReportConfigToRBBGMapping");
				row.set("REPORTID",reportId);
				row.set("RBBGID",missingRbbgs.get(j));
				doe.addRow(row);
			}//for ends here.

			// If add throws, the earlier deletes remain, and the generator below does not run.
			DataAccess.add(doe);
			HashMap map = new HashMap();
			// Called with the report id and an empty map, only after the new rows are stored.
			SQLGenerator sqlGen=new SQLGenerator( reportId,map);
			sqlGen.generate();
		}//try ends
		catch(Exception ex){
			ex.printStackTrace();
		}
	}//deleteOldUpdateNewReports ends

}//action class ends
