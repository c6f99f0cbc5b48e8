/*
 * Handles a Struts request that adds, edits, deletes, enables or disables an SSO customer record,
 * chosen by the cusAction parameter. execute reads every parameter up front, dispatches to one
 * private helper, reports the outcome through the actionMessage request attribute and then
 * forwards to "success". The helpers share the Persistence handle fetched at the start of execute
 * and work on SSOCustomers rows keyed by CUSTOMER_ID. Deleting a customer also removes its users
 * from AaaUser and LoginToDomainMapping, using IDs gathered from UserResourceView. Add and edit
 * signal failure by throwing, which execute turns into a generic failure message, while the status
 * and delete helpers set their own messages.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.util.PersistenceDBUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerDetailsAction extends Action {

     private static final Logger LOGGER = Logger.getLogger(CustomerDetailsAction.class.getName());
     /**
      * Assigned at the top of each execute call and read by every helper, so the helpers rely on
      * that assignment having run first.
      */
     private Persistence persistence = null;

     public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

         persistence = PersistenceDBUtil.getPersistence();
         String cActId = request.getParameter("cusActionId");
         String cAction = request.getParameter("cusAction");
         String cDevices = request.getParameter("custDevices");
         String cusName = request.getParameter("custName");
         String colId = request.getParameter("collectorName");
         String whoUpAdd = request.getParameter("whoUpdate");
         try {
             // The two if chains are separate, but cAction holds a single value, so at most one
             // helper runs. A missing or unknown cAction runs none and sets no message.
             if ("add".equals(cAction)) {
                 String addCusId = request.getParameter("custId");
                 // Strips surrounding whitespace from the new ID. A missing custId makes this
                 // throw, and the catch below turns that into the failure message.
                 addCusId = addCusId.trim();
                 addNewSSOCustomer(addCusId, cusName, colId, cDevices, whoUpAdd);
             } else if("edit".equals(cAction)) {
                 updateExistingCustomer(cActId, cusName, cDevices, whoUpAdd); 
             }
             if("delete".equals(cAction)) {
                 deleteSSOCustomerUsers(cActId, request);
             } else if("enable".equals(cAction) || "disable".equals(cAction)) {
                 changeCustomerStatus(cActId, cAction, whoUpAdd, request);
             }
         } catch(Exception e) {
             e.printStackTrace();
             request.setAttribute("actionMessage", "Unable to " + cAction + " the customer. Try again !");
         }
         return mapping.findForward("success");
     }

     private void addNewSSOCustomer(String addCusId, String cusName, String colId, String cDevices, String whoAdd) {
         try {
             // Resolves the collector ID from the request to its host name, which is stored on the
             // customer row instead of the ID.
             String collecName = getCollectorName(colId);
             DataObject ssoDOO = DataAccess.constructDataObject(); 
             // Add and update dates are stored as text in yyyy-MM-dd HH:mm:ss form, using the
             // server's default time zone.
             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
             String formatedDate = sdf.format(new Date(System.currentTimeMillis()));
             Row ssoCus = new Row("SSOCustomers");
             ssoCus.set("CUSTOMER_ID", addCusId);
             ssoCus.set("CUSTOMER_NAME", cusName);
             ssoCus.set("CUSTOMER_ADD_DATE", formatedDate);
             ssoCus.set("COLLECTOR_NAME", collecName);
             ssoCus.set("CUSTOMER_DEVICES", cDevices);
             ssoCus.set("LAST_UPDATE_BY", whoAdd);
             ssoCus.set("LAST_UPDATE_DATE", formatedDate);
             // Status 1 is the value changeCustomerStatus writes for "enable", so a new customer
             // starts out enabled.
             ssoCus.set("CUSTOMER_STATUS", new Long("1"));
             ssoDOO.addRow(ssoCus);
             persistence.add(ssoDOO);
         } catch(Exception e) {
             e.printStackTrace();
             throw new RuntimeException(e);
         }
     }

     /**
      * Looks up the Collectors row whose CID equals colId parsed as a Long and returns its
      * HOSTNAME. Any failure, such as a null or non-numeric colId, is only printed, and the result
      * stays empty.
      */
     private String getCollectorName(String colId) {
         String collect = "";
         try {
              SelectQueryImpl sql = new SelectQueryImpl(new Table("Collectors"));
              Column col = new Column("Collectors", "*");
              sql.addSelectColumn(col);
              sql.setCriteria(new Criteria(new Column("Collectors", "CID"), new Long(colId), QueryConstants.EQUAL));
              DataObject dobj = persistence.get(sql);
              collect = (String)dobj.getFirstValue("Collectors", "HOSTNAME");
         } catch(Exception e ) {
             e.printStackTrace();
         }
         return collect;
     }
     /**
      * Sets the name, the devices and both audit fields on the SSOCustomers rows whose CUSTOMER_ID
      * equals cActId, in one update query and without reading the rows first.
      */
     private void updateExistingCustomer(String cActId, String cusName, String cDevices, String whoEdit) {
         try {
             UpdateQuery query = new UpdateQueryImpl("SSOCustomers");
             query.setCriteria(new Criteria(new Column("SSOCustomers", "CUSTOMER_ID"), cActId, QueryConstants.EQUAL));
             query.setUpdateColumn("CUSTOMER_NAME", cusName);
             query.setUpdateColumn("CUSTOMER_DEVICES", cDevices);
             query.setUpdateColumn("LAST_UPDATE_BY", whoEdit);
             SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
             String formatedDate = sdf.format(new Date(System.currentTimeMillis()));
             query.setUpdateColumn("LAST_UPDATE_DATE", formatedDate);
             persistence.update(query); 
         } catch(Exception e ) {
             e.printStackTrace();
             throw new RuntimeException(e);
         }
     }
     private void changeCustomerStatus(String cusId, String status, String whoUpdate, HttpServletRequest request) {
         try {
              // "disable" maps to status 0, and any other value maps to 1; execute calls this only
              // with "enable" or "disable".
              String activeStatus = "1";
              if("disable".equals(status)) {
                   activeStatus = "0";
              }
              SelectQueryImpl sql = new SelectQueryImpl(new Table("SSOCustomers"));
              Column col = new Column("SSOCustomers", "*");
              sql.addSelectColumn(col);
              sql.setCriteria(new Criteria(new Column("SSOCustomers", "CUSTOMER_ID"), cusId, QueryConstants.EQUAL));
              DataObject dobj = persistence.get(sql);
              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
              String formatedDate = sdf.format(new Date(System.currentTimeMillis()));
              // An empty result means no customer has this ID, so nothing is written and the
              // failure message is set instead.
              if(!dobj.isEmpty()) {
                      Iterator cusItr = dobj.getRows("SSOCustomers");        
                     while(cusItr.hasNext()) {
                           Row cusRow = (Row)cusItr.next();
                           cusRow.set("CUSTOMER_STATUS", new Long(activeStatus));
                           cusRow.set("LAST_UPDATE_BY", whoUpdate);
                           cusRow.set("LAST_UPDATE_DATE", formatedDate);
                           // Each row is changed in the fetched DataObject first, and then all of
                           // them are written together by the single persistence.update call
                           // below.
                           dobj.updateRow(cusRow);
                     }
                 persistence.update(dobj);
                 request.setAttribute("actionMessage", "Customer status successfully updated.");
             } else {
                 request.setAttribute("actionMessage", "Unable to update Customer status. Try again !");
             }
         } catch(Exception e) {
             // An exception here is only printed, so no actionMessage is set for this request.
             e.printStackTrace();
         }
     }

     /**
      * Removes the customer row, then the AaaUser and LoginToDomainMapping rows for that
      * customer's users, matching the users with an IN criterion.
      */
     private void deleteSSOCustomerUsers(String cusId, HttpServletRequest request) {
         try {
             persistence.delete(new Criteria(new Column("SSOCustomers", "CUSTOMER_ID"), cusId, QueryConstants.EQUAL));
             String userIds = getListOfUserIds(cusId);
             // a customer without users has no user rows to delete
             if (userIds != null) {
                 // Splitting the comma list gives the IN values; for example, "5,9" becomes the
                 // two values "5" and "9".
                 persistence.delete(new Criteria(new Column("AaaUser", "USER_ID"), userIds.split(","), QueryConstants.IN));
                 persistence.delete(new Criteria(new Column("LoginToDomainMapping", "LOGINID"), userIds.split(","), QueryConstants.IN));
             }
             request.setAttribute("actionMessage", "Successfully deleted the customer.");
         } catch(Exception e) {
             e.printStackTrace();
             request.setAttribute("actionMessage", "Unable to delete the customer. Try again !");
         }
     }

     /**
      * Collects the USER_ID of every UserResourceView row for the customer into a comma-separated
      * string, or returns null when there are none. Query failures are rethrown as
      * RuntimeException, which the delete helper catches and reports as a failed delete.
      */
     private String getListOfUserIds(String cusId) {
         String userList = null;
         try {
           SelectQueryImpl sql = new SelectQueryImpl(new Table("UserResourceView"));
           Column col = new Column("UserResourceView", "*");
           sql.addSelectColumn(col);
           sql.setCriteria(new Criteria(new Column("UserResourceView", "CUSTOMER_ID"), cusId, QueryConstants.EQUAL));
           DataObject dobj = persistence.get(sql);
           if(!dobj.isEmpty()) {
             StringBuffer userIdList = new StringBuffer();
             Iterator itr = dobj.getRows("UserResourceView");        
             while(itr.hasNext()) {
                  Row cRow = (Row)itr.next();
                  Long user_id = (Long)cRow.get("USER_ID");
                  // Each ID is followed by a comma; for example, users 5 and 9 give "5,9,", and
                  // the trailing comma removed below leaves "5,9".
                  userIdList.append(user_id+",");
             }         
             int lastComma = userIdList.lastIndexOf(",");        
             if(lastComma != -1) {
                 userIdList.deleteCharAt(lastComma);
                 userList = userIdList.toString();
             }
          }
        } catch(Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return userList;
     }
}
