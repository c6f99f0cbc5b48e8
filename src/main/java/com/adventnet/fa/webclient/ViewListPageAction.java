/*
 * Handles the Struts requests of a page that lists a user's device views, which are rows in the
 * UserResourceView table holding a name and a comma-separated list of Resources ids. perform
 * dispatches on the "mode" parameter. The add and edit modes fill the form's LHS lists (permitted
 * devices not in the view) and RHS lists (devices in the view). The update modes store a new row
 * through updateAndPopulateAddEdit, while delete and set-default change rows and return to the
 * list page. setDefaultView and the default paths of the update write one VIEW_ID into
 * DEFAULT_VIEWID on all of the user's rows, and getDefaultViewId finds the default as the row
 * whose VIEW_ID equals that column.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public  class ViewListPageAction extends Action {
    
    /**
     * Read once when the class loads, so later changes to the system property are not seen; only
     * the exact text "true" turns on the admin-server paths.
     */
    private static boolean isAdminServer = "true".equals(System.getProperty("isAdminServer"));

    /**
     * USER_ID and USER_TYPE come from the session. The editView, editUpdate, deleteView and
     * setDefault modes parse viewid with new Long, so a missing or non-numeric viewid throws
     * NumberFormatException out of perform. An unknown or absent mode, like delete and
     * set-default, ends on the viewListPage forward.
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
        HttpSession session = request.getSession();
        Long userId = (Long)session.getAttribute("USER_ID");
        ViewListPageForm viewForm = (ViewListPageForm)form;
        String viewId = request.getParameter("viewid");
        String mode = request.getParameter("mode");
        String userType = (String)request.getSession().getAttribute("USER_TYPE");
        // A new view starts with an empty name, an empty RHS and every permitted device on the
        // LHS.
        if("addView".equals(mode)){
            
            String[] RHSIdArray = new String[0];
            String[] RHSNameArray = new String[0];
            viewForm.setViewName("");
            populateAddViewLHS(userId,userType,viewForm,request);
            viewForm.setRHSSourceIds(RHSIdArray);
            viewForm.setRHSSourceNames(RHSNameArray);
            return mapping.findForward("addEditView");
        }
        else if("editView".equals(mode)){
            // The LHS then holds the permitted devices not in the view, and the RHS holds those in
            // it.
            populateEditViewLHSandRHS(userId,new Long(viewId),viewForm,userType,request);
            return mapping.findForward("addEditView");
        }
        else if("addUpdate".equals(mode)){  
            
            String viewName = viewForm.getViewName();
            String setAsDefault = request.getParameter("setDefault");
            // A new view becomes the default on its own only for a user who has none. The "false"
            // passed as defaultEdit leaves otherwise only setDefault able to do that.
            String updateStatus = updateAndPopulateAddEdit(userId,setAsDefault,"false",viewForm,request);
            // The raw parameter goes back to the page unchanged, null included, whatever the
            // outcome.
            request.setAttribute("setAsDefault",setAsDefault);
            if(updateStatus.equals("success")){
                request.setAttribute("newView",viewName);
                request.setAttribute("updateStatus","View updation success.");
            }
            else{
                request.setAttribute("newView",viewName);
                request.setAttribute("updateStatus","View updation failure.");
            }
            return mapping.findForward("addEditView");
        }
        else if("editUpdate".equals(mode)){
            String viewName = viewForm.getViewName();
            String setAsDefault = request.getParameter("setDefault");
            // A defaultEdit of "true" acts like setDefault in updateAndPopulateAddEdit: the new
            // row's VIEW_ID becomes DEFAULT_VIEWID on all of the user's rows.
            String defaultEdit = request.getParameter("defaultEdit");
            // The edited view is stored as a new row, then, once that succeeds, the old row is removed
            String updateStatus = updateAndPopulateAddEdit(userId,setAsDefault,defaultEdit,viewForm,request);
            if(updateStatus.equals("success")){
                deleteUserView(userId,new Long(viewId));
            }
            request.setAttribute("setAsDefault",setAsDefault);
            if(updateStatus.equals("success")){
                request.setAttribute("newView",viewName);
                request.setAttribute("updateStatus","View updation success.");
            }
            else{
                request.setAttribute("newView",viewName);
                request.setAttribute("updateStatus","View updation failure.");
            }
            return mapping.findForward("addEditView");
        }
        else if("deleteView".equals(mode)){
            // Only the row matching both the session user and viewid is removed. If it was the
            // default, the user's other rows still hold its VIEW_ID, so getDefaultViewId finds no
            // row and the next added view becomes the default.
            deleteUserView(userId,new Long(viewId));
            if(isAdminServer)
            {
                try{
                    // A failed reload is only printed; the page still forwards to the list.
                    AdminServerUtil.getInstance().reloadDefaultViewDetails();
                }
                catch (EnterpriseException eExp) {
                    eExp.printStackTrace();
                }
            }
        }
        else if("setDefault".equals(mode)){
            setDefaultView(userId,new Long(viewId));
        }
        return mapping.findForward("viewListPage");
    }
    
    /**
     * Joins the permitted selected ids into one string, inserts it as a new row with the form's
     * view name, and settles DEFAULT_VIEWID in one of three ways. It then refills the form from
     * the stored row and returns "success", or "failure" when any step throws.
     */
    private String updateAndPopulateAddEdit(Long userId,String setAsDefault,String defaultEdit,ViewListPageForm viewForm,HttpServletRequest request){
        String viewName = viewForm.getViewName();
        String updateStatus = "success";
        Long updatedView = null;
        String devicesList = "";
        String userType =(String)request.getSession().getAttribute("USER_TYPE");
        String[] selectDevice = viewForm.getSelectedDevices();
        long[] permittedDevices = null;
        // The permitted list comes from the user's "All Devices" row off the admin server and for
        // an Administrator or the guest login. Other users on the admin server get
        // fetchDeviceListForLHS with no view. A null result lets every selection through.
        if(!isAdminServer || "Administrator".equals(userType) || "guest".equals(request.getSession().getAttribute("LoginName"))){
            permittedDevices = getDefaultViewDeviceIDArray(userId);
        }else{
            permittedDevices = fetchDeviceListForLHS(userId, userType, null, request);
        }
        // The form must carry a selected-devices array; an empty one stores an empty
        // VIEW_RESOURCE.
        int selectLen = selectDevice.length;
        String selectID;
        boolean firstDevice = true;
        for(int i=0;i<selectLen;i++){
            selectID = selectDevice[i];
            selectID=selectID!=null?selectID.trim():selectID;
            // Example: selections " 5", "7" and "x" with permitted {5, 9}. " 5" is trimmed to "5"
            // and kept, "7" is not in the list, and "x" fails to parse, so devicesList is "5".
            // Repeated ids are kept, so "5","5" gives "5,5".
            if(!isPermittedDevice(selectID, permittedDevices)){
                continue;
            }
            if(!firstDevice){
                devicesList += ",";
            }
            devicesList += (selectID);
            firstDevice = false;
        }
        devicesList=devicesList!=null?devicesList.trim():devicesList;
        try{
            DataObject userDO = DataAccess.constructDataObject();
            Row userRow = new Row("UserResourceView");
            userRow.set("USER_ID",userId);
            userRow.set("VIEW_NAME",viewName);
            userRow.set("VIEW_RESOURCE",devicesList);
            userDO.addRow(userRow);
            
            if("true".equals(setAsDefault)){
                // The first write takes VIEW_ID from the row as it stands before it is stored.
                // After DataAccess.update, the VIEW_ID read back from the returned object is
                // written into DEFAULT_VIEWID on all of the user's rows, the new one included.
                userRow.set("DEFAULT_VIEWID",userDO.getFirstRow("UserResourceView").get("VIEW_ID"));
                userDO=DataAccess.update(userDO);
                UpdateQuery query = new UpdateQueryImpl("UserResourceView");
                query.setUpdateColumn("DEFAULT_VIEWID",userDO.getFirstRow("UserResourceView").get("VIEW_ID"));
                Criteria crit = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
                query.setCriteria(crit);
                DataAccess.update(query);
            }else if("true".equals(defaultEdit)){
                userRow.set("DEFAULT_VIEWID",userDO.getFirstRow("UserResourceView").get("VIEW_ID"));
                userDO=DataAccess.update(userDO);
                UpdateQuery query = new UpdateQueryImpl("UserResourceView");
                query.setUpdateColumn("DEFAULT_VIEWID",userDO.getFirstRow("UserResourceView").get("VIEW_ID"));
                Criteria crit = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
                query.setCriteria(crit);
                DataAccess.update(query);
            }else{
                // Otherwise the new row copies the user's existing default, so it matches the
                // user's other rows; a user with no default row gets the new view as default.
                Long previousDefaultView = getDefaultViewId(userId);
                userRow.set("DEFAULT_VIEWID",previousDefaultView != null ? previousDefaultView : userRow.get("VIEW_ID"));
                userDO=DataAccess.update(userDO);
            }
            // The id is read from the object returned by the last update, so it is the stored
            // row's VIEW_ID.
            updatedView = (Long)userDO.getFirstRow("UserResourceView").get("VIEW_ID");
        }
        catch(Exception e){
            // A throw after the first DataAccess.update leaves the new row stored while the status
            // says failure; in editUpdate the old row is then kept as well.
            updateStatus = "failure";
            e.printStackTrace();
        }
        // String concatenation turns a null id into the text "null".
        request.setAttribute("viewid", ""+updatedView);
        // Refilling the form from the stored row makes the page show the saved name and device
        // split.
        populateEditViewLHSandRHS(userId,updatedView,viewForm,userType,request);
        return updateStatus;
    }
    
    /**
     * A null list means no restriction, so any string passes, even a non-numeric one. Otherwise
     * the id must parse as a long and equal an entry; Long.parseLong also throws
     * NumberFormatException for null, so a null id is rejected. An empty list rejects everything.
     */
    private boolean isPermittedDevice(String deviceId, long[] permittedDevices){
        if(permittedDevices == null){
            return true;
        }
        try{
            long id = Long.parseLong(deviceId);
            for(int i=0;i<permittedDevices.length;i++){
                if(permittedDevices[i] == id){
                    return true;
                }
            }
        }
        catch(NumberFormatException e){
            // not a device id
        }
        return false;
    }
    
    /**
     * Fills the LHS with every Resources row the user may pick, as parallel id and display-name
     * lists. A failed query is printed and leaves the lists with whatever rows were read before
     * it.
     */
    private void populateAddViewLHS(Long userId,String userType,ViewListPageForm viewForm,HttpServletRequest request){
        List LHSIdList = new ArrayList();
        List LHSNameList = new ArrayList();
        long[] deviceArray = null;
        if(!isAdminServer || "Administrator".equals(userType) || "guest".equals(request.getSession().getAttribute("LoginName"))){
            deviceArray = getDefaultViewDeviceIDArray(userId);
        }else{
            deviceArray = fetchDeviceListForLHS(userId, userType, null, request);
        }
        try{
            SelectQuery query = new SelectQueryImpl(new Table("Resources"));
            query.addSelectColumn(new Column("Resources", "*"));
            // With no id array, no criteria is set and all Resources rows are listed.
            if(deviceArray!=null){
                Criteria crt = new Criteria(new Column("Resources", "RESOURCEID"), deviceArray,QueryConstants.IN);
                query.setCriteria(crt);
            }
            DataObject result = DataAccess.get(query);
            Iterator resListItr = result.getRows("Resources");
            while(resListItr.hasNext()){
                Row rRow = (Row)resListItr.next();
                String displayName = (String)rRow.get("DISPLAYNAME");
                Long deviceId = (Long)rRow.get("RESOURCEID");
                LHSIdList.add(deviceId+"");
                LHSNameList.add(displayName);
            }
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        
        // The lists grow in step, so index i of both arrays names the same device.
        int length = LHSIdList.size();
        String[] LHSIdArray = new String[length];
        String[] LHSNameArray = new String[length];
        for(int i=0;i<length;i++){
            LHSIdArray[i] = (String)LHSIdList.get(i);
            LHSNameArray[i] = (String)LHSNameList.get(i);
        }
        viewForm.setLHSSourceIds(LHSIdArray);
        viewForm.setLHSSourceNames(LHSNameArray);
    }
    
    /**
     * Writes the chosen id into DEFAULT_VIEWID on all of the user's rows, so getDefaultViewId then
     * finds the row with that VIEW_ID. A failure is only printed.
     */
    private void setDefaultView(Long userId,Long defaultViewId){
        try{
            UpdateQuery query = new UpdateQueryImpl("UserResourceView");
            query.setUpdateColumn("DEFAULT_VIEWID",defaultViewId);
            Criteria crit = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
            query.setCriteria(crit);
            DataAccess.update(query);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * The default row is the user's row whose VIEW_ID equals its own DEFAULT_VIEWID; null when
     * the user has none.
     */
    private Long getDefaultViewId(Long userId){
        Long defaultView = null;
        try{
            SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
            query.addSelectColumn(new Column("UserResourceView", "*"));
            Column viewID = new Column("UserResourceView","VIEW_ID");
            Column defaultviewID = new Column("UserResourceView","DEFAULT_VIEWID");
            Criteria crit1 = new Criteria(viewID,defaultviewID,QueryConstants.EQUAL);
            Criteria crit2 = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
            Criteria totalCrt = crit1.and(crit2);
            query.setCriteria(totalCrt);
            DataObject resultDO = DataAccess.get(query);
            // A query error is also printed and yields null, which updateAndPopulateAddEdit treats
            // like a user with no default.
            defaultView = (Long)resultDO.getFirstValue("UserResourceView","DEFAULT_VIEWID");
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return defaultView;
    }
    
    /**
     * Appends to the caller's lists rather than returning new ones, using the same Resources query
     * as populateAddViewLHS.
     */
    private void populateEditViewLHS(Long userId,long[] deviceArray,List LHSIdList,List LHSNameList){
    
        try{
            SelectQuery query = new SelectQueryImpl(new Table("Resources"));
            query.addSelectColumn(new Column("Resources", "*"));
            if(deviceArray!=null){
                Criteria crt = new Criteria(new Column("Resources", "RESOURCEID"), deviceArray,
                                            QueryConstants.IN);
                query.setCriteria(crt);
            }
            DataObject result = DataAccess.get(query);
            Iterator resListItr = result.getRows("Resources");
            while(resListItr.hasNext()){
                Row rRow = (Row)resListItr.next();
                String displayName = (String)rRow.get("DISPLAYNAME");
                Long deviceId = (Long)rRow.get("RESOURCEID");
                LHSIdList.add(deviceId+"");
                LHSNameList.add(displayName);
            }
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
    }
    
    
    private void populateEditViewLHSandRHS(Long userId,Long viewId,ViewListPageForm viewForm,String userType){
        // Passes no request, so fetchDeviceListForLHS sets no assignedCID attribute.
        populateEditViewLHSandRHS(userId,viewId,viewForm,userType,null);
    }
    
    private void populateEditViewLHSandRHS(Long userId,Long viewId,ViewListPageForm viewForm,String userType,HttpServletRequest request){
        List LHSIdList = new ArrayList();
        List LHSNameList = new ArrayList();
        List RHSIdList = new ArrayList();
        List RHSNameList = new ArrayList();
        String viewName = "";
        // On the admin server this always goes through fetchDeviceListForLHS with the view's id,
        // whatever the user type; otherwise the "All Devices" row decides.
        long[] userDeviceArray = isAdminServer? fetchDeviceListForLHS(userId, userType, viewId, request) : getDefaultViewDeviceIDArray(userId);
        populateEditViewLHS(userId, userDeviceArray, LHSIdList, LHSNameList);

        try{
            SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
            query.addSelectColumn(new Column("UserResourceView", "*"));
            Criteria crit1 = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
            Criteria crit2 = new Criteria(new Column("UserResourceView", "VIEW_ID"), viewId, QueryConstants.EQUAL);
            Criteria totalCrt = crit1.and(crit2);
            query.setCriteria(totalCrt);
            DataObject resultDO = DataAccess.get(query);
            // If the view is not the user's or the query fails, the catch leaves the name empty
            // and the RHS empty, and the LHS keeps all permitted devices.
            String editViewDevice = (String)resultDO.getFirstRow("UserResourceView").get("VIEW_RESOURCE");
            viewName = (String)resultDO.getFirstRow("UserResourceView").get("VIEW_NAME");
            List editViewIDList = new ArrayList();
            // StringTokenizer skips empty tokens, so an empty VIEW_RESOURCE gives no ids. Ids are
            // compared as strings, which is why updateAndPopulateAddEdit trims each one before
            // storing.
            StringTokenizer st = new StringTokenizer(editViewDevice,",");
            while(st.hasMoreTokens()){
                editViewIDList.add(st.nextToken());
            }
            Iterator deviceIdItr = LHSIdList.iterator();
            Iterator deviceNameItr = LHSNameList.iterator();
            String deviceid;
            String deviceName;
            // Both iterators advance together and remove together, keeping the LHS pair aligned.
            // Example: LHS ids [3, 5, 9] and stored "9,5" give LHS [3] and RHS [5, 9]; RHS order
            // follows the Resources query, not the stored string.
            while(deviceIdItr.hasNext()){
                deviceid = (String)deviceIdItr.next();
                deviceName = (String)deviceNameItr.next();
                if(editViewIDList.contains(deviceid)){
                    RHSIdList.add(deviceid);
                    RHSNameList.add(deviceName);
                    deviceIdItr.remove();
                    deviceNameItr.remove();
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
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
        viewForm.setViewName(viewName);
        viewForm.setLHSSourceIds(LHSIdArray);
        viewForm.setLHSSourceNames(LHSNameArray);
        viewForm.setRHSSourceIds(RHSIdArray);
        viewForm.setRHSSourceNames(RHSNameArray);
    }
    
    
    /**
     * Both criteria must match, so a viewid belonging to another user deletes nothing. A failure
     * is only printed, and editUpdate does not learn of it.
     */
    private void deleteUserView(Long userId,Long viewId){
        try{
            Criteria crit1 = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
            Criteria crit2 = new Criteria(new Column("UserResourceView", "VIEW_ID"), viewId, QueryConstants.EQUAL);
            Criteria totalCrt = crit1.and(crit2);
            DataAccess.delete(totalCrt);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Parses the user's "All Devices" row into ids. Example: "4,7" gives [4, 7]. The value "1=1",
     * a missing row and a failed query all give null, which callers read as no restriction.
     */
    private long[] getDefaultViewDeviceIDArray(Long userId){
        String defaultDevice = null;
        long[] deviceArray = null;
        try{
            SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
            query.addSelectColumn(new Column("UserResourceView", "*"));
            Criteria crit1 = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
            Criteria crit2 = new Criteria(new Column("UserResourceView", "VIEW_NAME"), "All Devices", QueryConstants.EQUAL);
            Criteria totalCrt = crit1.and(crit2);
            query.setCriteria(totalCrt);
            DataObject resultDO = DataAccess.get(query);
            defaultDevice = (String)resultDO.getFirstRow("UserResourceView").get("VIEW_RESOURCE");
            // "1=1" means no device restriction; a null array selects all resources
            if(!"1=1".equals(defaultDevice)){
                List defaultIDList = new ArrayList();
                StringTokenizer st = new StringTokenizer(defaultDevice,",");
                while(st.hasMoreTokens()){
                    defaultIDList.add(st.nextToken());
                }
                int listSize = defaultIDList.size();
                deviceArray = new long[listSize];
                for(int i=0;i<listSize;i++){
                    deviceArray[i] = new Long((String)defaultIDList.get(i));
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return deviceArray;
    }

    /**
     * An Administrator or the guest login gets every Resources row in the RESOURCEID range that
     * AdminServerUtil gives for the collector of the first id stored in view viewId. Other users
     * get their "All Devices" row. Any exception is printed and returns whatever array was built
     * so far, null if none.
     */
    private long[] fetchDeviceListForLHS(Long userID, String userType, Long viewId, HttpServletRequest request){
        long[] deviceArray = null;
        try{
            String viewResource =null;
            SelectQueryImpl sql = new SelectQueryImpl(new Table("UserResourceView"));
            sql.addSelectColumn(new Column("UserResourceView","*"));
            if("Administrator".equals(userType) || "guest".equals(request.getSession().getAttribute("LoginName"))){
                Criteria crt = new Criteria(new Column("UserResourceView","VIEW_ID"),viewId,QueryConstants.EQUAL);
                sql.setCriteria(crt);
                DataObject resultDO = DataAccess.get(sql);
                String configDevices = (String)resultDO.getFirstValue("UserResourceView","VIEW_RESOURCE");
                configDevices = configDevices!=null?configDevices.trim():configDevices;
                // The first id alone chooses the collector, so the view's devices are expected to
                // share one collector.
                String[] ids = configDevices.split(",");
                if (ids == null) {
                    return null;
                }
                Long cID = AdminServerUtil.getInstance().getCollectorID(Long.parseLong(ids[0]));
                Criteria startEndCrt = AdminServerUtil.getInstance().getRangeCriteria(cID, "Resources", "RESOURCEID");
                SelectQueryImpl resSelect = new SelectQueryImpl(new Table("Resources"));
                resSelect.addSelectColumn(new Column("Resources", "*"));
                resSelect.setCriteria(startEndCrt);
                DataObject resourceDO = DataAccess.get(resSelect);
                Iterator itr = resourceDO.getRows("Resources");
                StringBuffer sb = null;
                while(itr.hasNext()){
                    Row r = (Row)itr.next();
                    Long resID = (Long)r.get("RESOURCEID");
                    sb = sb!=null?sb.append(","):sb;
                    // The comma goes in only once the buffer exists. Example: ids 4 then 7 give
                    // "4", then "4,7"; no rows give "".
                    sb = sb==null?new StringBuffer(resID+""):sb.append(resID);
                }
                viewResource = sb!=null?sb.toString():"";
            } else {
                Criteria crt = new Criteria(new Column("UserResourceView","VIEW_NAME"),"All Devices",QueryConstants.EQUAL);
                Criteria crtUser = new Criteria(new Column("UserResourceView","USER_ID"),userID,QueryConstants.EQUAL);
                sql.setCriteria(crt.and(crtUser));
                DataObject resultDO = DataAccess.get(sql);
                viewResource = (String)resultDO.getFirstValue("UserResourceView","VIEW_RESOURCE");
            }
            String[] ids = viewResource!=null?viewResource.split(","):null;
            // A null VIEW_RESOURCE gives null, meaning unrestricted, while a blank one below gives
            // an empty array, under which isPermittedDevice rejects every selection.
            if (ids == null) {
                return null;
            }
            if(viewResource.trim().length() == 0){
                return new long[0];
            }
            if(request != null)
            {
                // The collector of the first id is handed to the page as the assignedCID
                // attribute; a null request skips this.
                Long cID = AdminServerUtil.getInstance().getCollectorID(Long.parseLong(ids[0]));
                request.setAttribute("assignedCID", cID+"");
            }
            int length = ids.length;
            deviceArray = new long[length];
            for(int i=0;i<length;i++){
                deviceArray[i] = Long.parseLong(ids[i]);
            }   
        }catch(Exception exp){
            exp.printStackTrace();
        }
        return deviceArray;
    }
        
}
