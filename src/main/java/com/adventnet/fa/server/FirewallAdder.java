/*
 * Turns each newly added resource into stored report profiles. A data-model message carrying
 * Resources rows reaches handleFirewallAddition through onMessage or populateConfFiles. For each
 * row it loads an XML template chosen by resource type. addDetails then renames the template's
 * reports for that resource, restricts them with a filter on its RESOURCEID, stores them,
 * generates their SQL and records a report id on the Resources row. When other resources share the
 * address and vendor, addHAReport builds one extra report covering all of them from an unmodified
 * copy of the template. If the Firewall.addAlert property is true, firewall resources also get
 * notification filters from a further template.
 */
package com.adventnet.fa.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.la.DefaultAdder;
import com.adventnet.la.SQLGenerator;
import com.adventnet.la.util.DNSResolver;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.OperationInfo;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.xml.Xml2DoConverter;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.naming.NamingException;

public class FirewallAdder extends DefaultAdder implements com.adventnet.mfw.message.MessageListener {

    private static final Logger LOGGER = Logger.getLogger(FirewallAdder.class.getName());
    private boolean addAlert = false;
    private boolean addProfile = true;
    private Xml2DoConverter doConverter;
    /**
     * Both loggers are obtained by the same name, so Logger.getLogger returns one logger for
     * either field.
     */
    private static Logger logger=Logger.getLogger(FirewallAdder.class.getName());
    /**
     * Classpath resource paths, resolved through this class's class loader. confFile serves any
     * resource type other than Squid or Radius.
     */
    private String confFile = "conf/default-report.xml";
    private String squidConfFile="conf/squid-profiles.xml";
    private String radiusConfFile="conf/radius-profiles.xml";
    /**
     * Template read by addDefaultFilters.
     */
    private String filterConfFile = "conf/NotificationFilterConfiguration.xml";


    public FirewallAdder(String criteria) throws JMSException, NamingException {
        super(criteria);
    }

    /** Subscribed by DService to the host's DataModelTopic, whose messages are OperationInfo. */
    public FirewallAdder() {
    }

    /**
     * Messages other than OperationInfo are ignored. Any failure is logged and not rethrown to the
     * message source.
     */
    public void onMessage(Object msg) {
        try {
            if (msg instanceof OperationInfo) {
                // No JMS message exists on this path, so null is passed.
                handleFirewallAddition(null, ((OperationInfo) msg).getDataObject());
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "", e);
        }
    }

    public void populateConfFiles(ObjectMessage obj) throws Exception {
        // A null message is ignored. A payload that is not an OperationInfo throws
        // ClassCastException to the caller.
        if(obj == null)
            return;
        ObjectMessage objMsg = obj;
        DataObject doo = ((OperationInfo)objMsg.getObject()).getDataObject();
        if(doo.getTableNames().contains("Resources")) {
            handleFirewallAddition(objMsg, doo);
        }
    }

    /**
     * Reads only the first Resources row and its TYPE column, and goes on only when that value is
     * exactly "Squid". It then stores the Squid template's profiles for that name and rId through
     * addDetails.
     */
    private void handleSquidAddition(ObjectMessage obj, DataObject doo, Long rId) throws Exception{
                    if(!doo.getTableNames().contains("Resources"))
                        return;
                    logger.entering(FirewallAdder.class.getName(),"populateConfFiles");
                    String sqName  = (String)doo.getFirstValue("Resources","RESOURCENAME");
                    String type = (String)doo.getFirstValue("Resources","TYPE");
                    if(!"Squid".equals(type)) {
                        return;
                    }
                    URL url = FirewallAdder.class.getClassLoader().getResource(squidConfFile);
                    DataObject object = Xml2DoConverter.transform(url,false);
                    logger.log(Level.FINE,"DataObject equivalent to the above url: is {0}",new Object[]{object});
                    if(object.getTableNames().size() <= 0)
                        throw new Exception("Emtpy DataObject obtained.");
                    // Boolean(String) is true only for "true" ignoring case; when the property is
                    // unset, the default "true" applies.
                    if(new Boolean(System.getProperty("Firewall.addProfile","true")))
                        addDetails(object,sqName,rId);
    }

    private void handleFirewallAddition(ObjectMessage obj, DataObject doo) throws Exception {
        if(!doo.getTableNames().contains("Resources"))
            return;
        logger.entering(FirewallAdder.class.getName(),"populateConfFiles");
        // Rows are handled one at a time. An exception from any row, such as an empty template,
        // leaves the remaining rows unprocessed.
        Iterator itr = doo.getRows("Resources");
        while(itr.hasNext()) {
            Row resRow  = (Row)itr.next();
            String fwName  = (String)resRow.get("RESOURCENAME");
            Long resId = (Long)resRow.get("RESOURCEID");
            // A null RESOURCETYPE throws at the equalsIgnoreCase checks below.
            String ressourceType = (String)resRow.get("RESOURCETYPE");
            String vendor = (String)resRow.get("VENDOR_TYPE");
            String ipaddr    = (String)resRow.get("IPADDRESS");
            SelectQuery query = new SelectQueryImpl(new Table("Resources"));
            query.addSelectColumn(new Column("Resources","*"));
            // other resources with the same address and vendor but a different name (HA pair)
            Criteria ipcrt   = new Criteria(new Column("Resources","IPADDRESS"),ipaddr,QueryConstants.EQUAL);
            Criteria vencrt  = new Criteria(new Column("Resources","VENDOR_TYPE"),vendor,QueryConstants.EQUAL);
            ipcrt = ipcrt.and(vencrt).and(new Criteria(new Column("Resources","RESOURCENAME"),fwName,QueryConstants.NOT_EQUAL));
            // The resource itself is excluded by name, so haObj has Resources rows only when
            // another resource has the same address and vendor.
            query.setCriteria(ipcrt.and(vencrt));
            DataObject haObj = DataAccess.get(query);
            
            String file = confFile;
            // The match ignores case, so "SQUID" picks the Squid template, "radius" the Radius
            // one, and any other type the default report file.
            if(ressourceType.equalsIgnoreCase("Squid"))
            	file = squidConfFile;
            else if(ressourceType.equalsIgnoreCase("Radius"))
            	file = radiusConfFile;
            
            URL url = FirewallAdder.class.getClassLoader().getResource(file);
            DataObject object = Xml2DoConverter.transform(url,false);
            logger.log(Level.FINE,"DataObject equivalent to the above url: is {0}",new Object[]{object});
            if(object.getTableNames().size() <= 0)
                throw new Exception("Emtpy DataObject obtained.");
            if(new Boolean(System.getProperty("Firewall.addProfile","true"))){
            	DataObject orgObj = null;
            	// The copy is taken before addDetails renames and extends the template, so the HA
            	// report starts from the unmodified profiles. It is made only when peers exist.
            	if(haObj.containsTable("Resources"))
            		orgObj = (DataObject)object.clone();
                addDetails(object,fwName,resId);
                // Firewall.enableHA defaults to true. addHAReport runs only when the copy was
                // made.
                if(orgObj != null && new Boolean(System.getProperty("Firewall.enableHA","true")))
                	addHAReport(orgObj,haObj,ipaddr+"_HA",resId);
            }
            // Firewall.addAlert has no default, and a null property makes the Boolean false, so
            // alerts are added only when it is set to "true" and the type matches Firewall in any
            // case.
            if(new Boolean(System.getProperty("Firewall.addAlert")) && ressourceType.equalsIgnoreCase("Firewall"))
                addDefaultFilters(fwName,resId);
        }
    }

    /**
     * rName is the IPADDRESS value with "_HA" appended, and the filter is rName +
     * "_DefaultFilter". Errors are printed, not thrown, so the caller's loop over resources goes
     * on.
     */
    private void addHAReport(DataObject object, DataObject haObj, String rName, Long rId){
        try{
            Criteria crt = new Criteria(new Column("ReportConfig","PROFILENAME"),rName,QueryConstants.EQUAL);
            // Any ReportConfig already named rName is deleted first, so a later addition for the
            // same address replaces the earlier HA report.
            DataAccess.delete(crt);
            Row filterRow = new Row("Filters");
            filterRow.set("FILTERNAME",rName+"_DefaultFilter");
            object.addRow(filterRow);
            // The list holds the new resource first, then every peer in haObj. With two peers,
            // three RESOURCEID expressions are created, all linked to the one filter.
            List rList = new ArrayList();
            rList.add(rId);
            Iterator itr = haObj.getRows("Resources");
            while(itr.hasNext()){
                Row row = (Row)itr.next();
                rList.add(row.get("RESOURCEID"));
            }
            {
                for(int i=0;i<rList.size();i++){
                    Long id = (Long)rList.get(i);
                    Row laExpRow = new Row("LAExpression");
                    laExpRow.set("TABLE_NAME","Resources");
                    laExpRow.set("COLUMN_NAME","RESOURCEID");
                    laExpRow.set("COMPARATOR","=");
                    laExpRow.set("VALUE",id);
                    object.addRow(laExpRow);
                    Row flt2LaExp = new Row("FilterToLAExpression");
                    flt2LaExp.set("EXP_ID",laExpRow.get("EXP_ID"));
                    flt2LaExp.set("FILTERNAME",filterRow.get("FILTERNAME"));
                    object.addRow(flt2LaExp);
                }
                // Unlike addDetails, every report gets the same PROFILENAME, rName, instead of a
                // prefixed name.
                itr  = object.getRows("ReportConfig");
                while(itr.hasNext()){
                    Row rc = (Row)itr.next();
                    String profileName = (String)rc.get("PROFILENAME");
                    rc.set("PROFILENAME",rName);
                    rc.set("CREATED_ON",getTime());
                    object.updateRow(rc);
                    Row rptToFilter = new Row("ReportConfigToFilters");
                    rptToFilter.set("FILTERNAME",filterRow.get("FILTERNAME"));
                    rptToFilter.set("REPORTID",rc.get("REPORTID"));
                    rptToFilter.set("TYPE","Include");
                    object.addRow(rptToFilter);
                    Row rptToDefaultFilter = new Row("ReportConfigToDF");
                    rptToDefaultFilter.set("FILTERNAME",filterRow.get("FILTERNAME"));
                    rptToDefaultFilter.set("REPORTID",rc.get("REPORTID"));
                    object.addRow(rptToDefaultFilter);

                }
                
                Criteria dCriteria = null;
                object.deleteRows("ResourcesToReportConfig",dCriteria);

            }
            // All rows are stored in one add. SQL is then generated for each stored ReportConfig,
            // with its REPORTID narrowed to int.
            DataObject added = DataAccess.add(object);
            itr = added.getRows("ReportConfig");
            while(itr.hasNext()){
                Row r = (Row)itr.next();
                Long reportId =  (Long)r.get("REPORTID");
                SQLGenerator sqlGen = new SQLGenerator((int)reportId.longValue(),new HashMap());
                sqlGen.generate();
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }

    // add report profiles with the Resourcename
    private void addDetails(DataObject object,String rName,Long rId) throws Exception{
        //Add Filters for this particular resource
        Row filterRow = new Row("Filters");
        // The filter has a single expression, RESOURCEID = rId.
        filterRow.set("FILTERNAME",rName+"_DefaultFilter");
        object.addRow(filterRow);
        Row laExpRow = new Row("LAExpression");
        laExpRow.set("TABLE_NAME","Resources");
        laExpRow.set("COLUMN_NAME","RESOURCEID");
        laExpRow.set("COMPARATOR","=");
        laExpRow.set("VALUE",rId);
        object.addRow(laExpRow);
        Row flt2LaExp = new Row("FilterToLAExpression");
        // The link row copies EXP_ID from the expression row after that row is in the DataObject
        // and pairs it with the filter name.
        flt2LaExp.set("EXP_ID",laExpRow.get("EXP_ID"));
        flt2LaExp.set("FILTERNAME",filterRow.get("FILTERNAME"));
        object.addRow(flt2LaExp);
        Iterator itr  = object.getRows("ReportConfig");
        while(itr.hasNext()){
            Row rc = (Row)itr.next();
            String profileName = (String)rc.get("PROFILENAME");
            // Names are joined without a separator: resource "fw1" with template profile "Traffic"
            // gives "fw1Traffic".
            rc.set("PROFILENAME",rName+profileName);
            rc.set("CREATED_ON",getTime());
            object.updateRow(rc);
            // Each report is tied to the filter twice, once as an Include filter and once as its
            // default filter.
            Row rptToFilter = new Row("ReportConfigToFilters");
            rptToFilter.set("FILTERNAME",filterRow.get("FILTERNAME"));
            rptToFilter.set("REPORTID",rc.get("REPORTID"));
            rptToFilter.set("TYPE","Include");
            object.addRow(rptToFilter);
            Row rptToDefaultFilter = new Row("ReportConfigToDF");
            rptToDefaultFilter.set("FILTERNAME",filterRow.get("FILTERNAME"));
            rptToDefaultFilter.set("REPORTID",rc.get("REPORTID"));
            object.addRow(rptToDefaultFilter);

        }
        // Every ResourcesToReportConfig row in the template is rebound to this resource.
        itr = object.getRows("ResourcesToReportConfig");
        while(itr.hasNext()){
            Row r = (Row)itr.next();
            r.set("RESOURCEID",rId);
        }
        DataObject added = DataAccess.add(object);
        itr = added.getRows("ReportConfig");
        while(itr.hasNext()){
            Row r = (Row)itr.next();
            Long reportId =  (Long)r.get("REPORTID");
            // REPORTID comes from the stored DataObject and is narrowed to int; the map passed to
            // SQLGenerator is empty.
            SQLGenerator sqlGen = new SQLGenerator((int)reportId.longValue(),new HashMap());
            sqlGen.generate();
        }
        // the device's own report, which the API tabs read from its Resources row
        itr = added.getRows("ResourcesToReportConfig");
        // Each link row causes one update, so with several rows the Resources row ends up with the
        // last REPORTID iterated.
        while(itr.hasNext()){
            UpdateQuery query = new UpdateQueryImpl("Resources");
            query.setUpdateColumn("REPORTID", ((Row)itr.next()).get("REPORTID"));
            query.setCriteria(new Criteria(new Column("Resources","RESOURCEID"),rId,QueryConstants.EQUAL));
            DataAccess.update(query);
        }

    }

    private String getTime(){
        // The output is month/day/year, then a hyphen and a space, then 24-hour time; a new
        // formatter is built on every call.
        String pattern = "MM/dd/yyyy- HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * Loads the notification filter template, sends alerts to the email of the template's first
     * user, and limits every criterion to resource rid. All rows are stored in one add, which
     * throws to the caller on failure.
     */
    private void addDefaultFilters(String name, Long rid) throws Exception{
        // add default filters per resources
        URL url = FirewallAdder.class.getClassLoader().getResource(filterConfFile);
        DataObject object = Xml2DoConverter.transform(url,false);
        // The recipient is decided by the first USER_ID in UserToNotificationFilters.
        String email = getEmail(object);
        {
            Row r = new Row("MailSettings");
            r.set("TO_ADDRESS",email);
            object.addRow(r);
        }
        Iterator itr = object.getRows("LACriteria");
        while(itr.hasNext()){
            Row crit = (Row)itr.next();
            String criteriaName = (String)crit.get("CRITERIA_NAME");
            // Each criterion gets a "Default_" prefix and one new LAExpression, RESOURCEID = rid,
            // linked through an LACriteria2Expressions row.
            crit.set("CRITERIA_NAME","Default_"+criteriaName);
            object.updateRow(crit);
            Row rr = new Row("LAExpression");
            rr.set("TABLE_NAME","Resources");
            rr.set("COLUMN_NAME","RESOURCEID");
            rr.set("COMPARATOR","=");
            rr.set("VALUE",rid);
            object.addRow(rr);
            Row la2Crt = new Row("LACriteria2Expressions");
            la2Crt.set("CRIT_ID",crit.get("CRIT_ID"));
            la2Crt.set("EXP_ID",rr.get("EXP_ID"));
            object.addRow(la2Crt);
        }
        itr = object.getRows("NotificationFilters");
        while(itr.hasNext()){
            Row crit = (Row)itr.next();
            String filterName = (String)crit.get("FILTER_NAME");
            // Filter names get the resource name as a prefix, with no separator.
            crit.set("FILTER_NAME",name+filterName);
            object.updateRow(crit);
        }
        DataAccess.add(object);
    }

    private String getEmail(DataObject doo) throws Exception{
        Long userId = (Long)doo.getFirstValue("UserToNotificationFilters","USER_ID");
        Table table = new Table("AaaContactInfo");
        SelectQueryImpl sql = new SelectQueryImpl(table);
        // Joins AaaContactInfo to AaaUserContactInfo on CONTACTINFO_ID for the given user. When
        // there are several contact rows, the first EMAILID is returned.
        sql.addSelectColumn(new Column("AaaUserContactInfo","*"));
        sql.addSelectColumn(new Column("AaaContactInfo","*"));
        String cols[] = {"CONTACTINFO_ID"};
        Join j = new Join(table,new Table("AaaUserContactInfo"),cols,cols, Join.INNER_JOIN);
        Criteria crt = new Criteria(new Column("AaaUserContactInfo","USER_ID"),userId,QueryConstants.EQUAL);
        sql.addJoin(j);
        sql.setCriteria(crt);
        DataObject obtained = DataAccess.get(sql);
        return (String)obtained.getFirstValue("AaaContactInfo","EMAILID");
    }

    public void shutdown(){
        // Stops the DNSResolver instance returned by getInstance, which is not specific to this
        // adder.
        DNSResolver.getInstance().shutdown();
    }

}
