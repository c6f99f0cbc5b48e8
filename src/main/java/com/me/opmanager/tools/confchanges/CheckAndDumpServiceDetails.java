/*
 * Loads TCP service definitions from ServiceDiscoveryList.xml into the TCPServicesDefinition
 * table. A service is marked for auto-discovery when its ID also appears in
 * ApplicationDiscovery.xml. The constructor counts the table's rows, so the migration step
 * executeUpdate fills the table only if it was empty at that moment. execute walks the service
 * elements, and dumpToDB reads each one's first COMMON-ARGS and PORT elements. addToDB queues a
 * row in the shared data object, which execute saves in a single DataAccess.add call. Run from
 * main with "cleanup", the table's rows are deleted first and the table is refilled.
 */
package com.me.opmanager.tools.confchanges;

import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.me.opmanager.tools.confchanges.DBConnection;
import com.adventnet.me.opmanager.tools.confchanges.DBMigrationIfc;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CheckAndDumpServiceDetails implements DBMigrationIfc {

    /**
     * The service list supplies the rows; appfileName only supplies the IDs that count as
     * auto-discovered.
     */
    private final String fileName = FileConstants.CONF_APPLICATION_DIR+"ServiceDiscoveryList.xml";
    private final String appfileName = FileConstants.CONF_APPLICATION_DIR+"ApplicationDiscovery.xml";
    /**
     * Collects the rows queued by addToDB until execute saves them all at once.
     */
    private DataObject dobj = null;
    private boolean execute;
    /**
     * When true, dumpToDB sends one INSERT statement per service instead of queuing a row in dobj.
     */
    private boolean cleanup;
    /**
     * MySQL returns count(*) as Long; other databases are read as any Number.
     */
    private boolean mysql = (DBConnection.getInstance().getDatabaseType()).equalsIgnoreCase("mysql");

    /**
     * Field initializers, including mysql, run before this body, so getCount can rely on mysql. A
     * database connection must therefore already be available when the object is created.
     */
    public CheckAndDumpServiceDetails() {
        dobj = new WritableDataObject();
        execute = isEmpty();
    }

    private CheckAndDumpServiceDetails(boolean cleanup) {
        this();
        if(cleanup) {
            // this() has already measured emptiness, so execute reflects the table before this
            // delete.
            String query = new String("delete from TCPServicesDefinition");
            executeQuery(query);
        }
        // Runs only when the table was emptied or was already empty.
        if(cleanup || execute) {
            execute();
        }
    }

    private boolean isEmpty() {
        String qry = new String("select count(*) from TCPServicesDefinition");
        return (getCount(qry) == 0);
    }

    /**
     * Returns 0 both for an empty result and for any failure. A count query that fails therefore
     * makes isEmpty report true, and the fill still runs.
     */
    private int getCount(String sql) {
        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = DBConnection.getInstance().getStatement();
            rs = stmt.executeQuery(sql);
            int count = 0;
            if(rs.next()) {
                Object result = rs.getObject(1);
                if(result != null){
                    // On other databases any numeric count type is accepted.
                    count = (mysql) ? ((Long)result).intValue() : ((Number)result).intValue();
                }
            }
            return count;
        }catch(Exception x) {
            x.printStackTrace();
        }finally {
            close(stmt, rs);
        }
        return 0;
    }

    /**
     * Only SQLException is caught and printed, so a failed statement does not stop the caller.
     */
    private void executeQuery(String sql) {
        Statement stmt = null;
        try{
            stmt = DBConnection.getInstance().getStatement();
            stmt.executeUpdate(sql);
        }catch(SQLException x) {
            x.printStackTrace();
        }finally {
            close(stmt, null);
        }
    }

    private void close(Statement stmt, ResultSet rs) {
        try{
            if(rs != null) {
                rs.close();
            }
            if(stmt != null) {
                stmt.close();
            }
        }catch(SQLException x) {
            x.printStackTrace();
        }
    }

    /**
     * ht is ignored; whether to fill depends only on the emptiness check made in the constructor.
     */
    public void executeUpdate(Hashtable ht){
        if(execute) {
            this.execute();
        }
    }

    public void executeRevert(Hashtable ht){
        //No implementation
    }

    /**
     * Any exception, such as an XML file failing to parse, is printed and ends the run before
     * DataAccess.add. In that case none of the queued rows are saved. Only element children of the
     * root are processed.
     */
    private void execute(){
        try{
            NodeList list = this.getNodeList();
            List discServList = this.getDiscoveryServiceDetails();
            for(int i=0; i<list.getLength(); i++){
                Node node = list.item(i);
                if(node.getNodeType() == Node.ELEMENT_NODE){
                    Element resourceTypeElem = (Element)node;
                    String serviceName = resourceTypeElem.getAttribute("ID");
                    if(serviceName != null){
                        dumpToDB(resourceTypeElem, serviceName, discServList);
                    }
                }
            }
            // Saves every row queued by addToDB in one call.
            DataAccess.add(dobj);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Returns all children of the root, including text nodes; execute skips the non-element ones.
     */
    private NodeList getNodeList() throws Exception{
        Document doc = XmlUtil.createDocument(fileName);
        Element elem = doc.getDocumentElement();
        return elem.getChildNodes();
    }

    private List getDiscoveryServiceDetails() throws Exception{
        List<String> toRet = new ArrayList<String>();
        Document appDoc = XmlUtil.createDocument(appfileName);
        Element root = appDoc.getDocumentElement();
        // Merges adjacent text nodes before the children are walked.
        root.normalize();
        NodeList list = root.getChildNodes();
        for(int i=0; i<list.getLength(); i++){
            Node nextNode = list.item(i);
            if(nextNode.getNodeType() == Node.ELEMENT_NODE){
                Element resourceTypeNode = (Element)nextNode;
                // Every element child must carry an ID attribute. Otherwise the exception
                // propagates to execute, which then stores nothing.
                String serviceName = resourceTypeNode.getAttributes().getNamedItem("ID").getNodeValue() ;
                toRet.add(serviceName);
            }
        }
        return toRet;
    }

    /**
     * Only the first COMMON-ARGS element and the first PORT element inside it are read. A service
     * missing either, or with a blank port number, is skipped without a row. A non-numeric port or
     * timeout is caught below, so only that service is lost. Example: timeout="" becomes "5".
     */
    private void dumpToDB(Element resourceTypeElem, String serviceName, List discServList){
        String query = null;
        try{
            NodeList nodeList = resourceTypeElem.getElementsByTagName("COMMON-ARGS");
            Element nodeArgs = (Element)nodeList.item(0);
            if(nodeArgs == null) {
                return;
            }
            String timeout = nodeArgs.getAttribute("timeout");
            String className = nodeArgs.getAttribute("className");
            // Timeout defaults to 5 when blank; a blank className falls back to the default class.
            timeout = (timeout == null || timeout.equals("")) ? "5" : timeout;
            className = (className == null || className.equals("")) ? "com.adventnet.me.opmanager.server.services.ExpectScriptDiscovery" : className;

            NodeList portList = nodeArgs.getElementsByTagName("PORT");
            Element portElement = (Element)portList.item(0);
            if(portElement == null) {
                return;
            }
            String portNumber = portElement.getAttribute("number");

            // Membership is an exact string match against the IDs read from
            // ApplicationDiscovery.xml.
            boolean auto = discServList.contains(serviceName);

            if(portNumber != null && !portNumber.equals("")){
                if(!cleanup) {
                    this.addToDB(serviceName, Integer.parseInt(portNumber),Integer.parseInt(timeout), auto, className);
                }
                else {
                    // The values follow the table's column order without naming columns: service
                    // name, port, timeout, a failure threshold of 1, auto flag, test class, then
                    // discovery class. These match the values that addToDB sets.
                    query = new String("insert into TCPServicesDefinition values("+
                            "'"+escape(serviceName)+"',"+
                            "'"+escape(portNumber)+"',"+
                            "'"+escape(timeout)+"',"+
                            "'1',"+
                            "'"+auto+"',"+
                            "'com.adventnet.me.opmanager.server.services.ExpectScriptTest',"+
                            "'"+escape(className)+"')");
                    executeQuery(query);
                }
            }
        }catch(Exception x) {
            x.printStackTrace();
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private String escape(String value){
        return value.replace("'", "''");
    }

    /**
     * The row is only queued in dobj; it is written when execute calls DataAccess.add.
     * FAILURETHRESHOLD is fixed at 1, and CLASSNAME is the same test class for every service.
     */
    private void addToDB(String serviceName, int portNumber, int timeout, boolean auto, String className){
        try{
            Row row = new Row("TCPServicesDefinition");
            row.set("SERVICENAME", serviceName);
            row.set("PORTNUMBER",portNumber);
            row.set("TIMEOUT",timeout);
            row.set("FAILURETHRESHOLD",1);
            row.set("AUTODISCOVERY",auto);
            row.set("CLASSNAME","com.adventnet.me.opmanager.server.services.ExpectScriptTest");
            row.set("DISCOVERYCLASSNAME",className);
            dobj.addRow(row);
        }catch(DataAccessException dae){
            dae.printStackTrace();
        }
    }

    /**
     * A first argument of "cleanup", in any letter case, clears the table before filling it.
     * Without it, the table is filled only if it was empty. The constructor does all the work.
     */
    public static void main(String[] args) {
        boolean cleanup = (args != null) && (args.length > 0) && (args[0].equalsIgnoreCase("cleanup"));
        new CheckAndDumpServiceDetails(cleanup);
    }
}
