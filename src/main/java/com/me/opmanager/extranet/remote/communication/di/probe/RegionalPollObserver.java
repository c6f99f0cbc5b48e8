/*
 * Listens for bulk poll results and turns them into XML messages for the regional link.
 * getInstance lazily creates one shared observer and registers it with the PollAPI found through
 * NmsWrapperUtil. shutDown deregisters it and clears the handle, so a later getInstance builds and
 * registers a fresh observer. dataUpdate(CollectedInfo) turns each collection into a
 * Collected-Info tree with one Polled-Data node per key and passes it to
 * NOCServerCommAPI.sendData; createStatsTable sends a table creation statement the same way. The
 * single-value dataUpdate overloads do nothing.
 */
package com.me.opmanager.extranet.remote.communication.di.probe;

import com.adventnet.nms.poll.BulkPollObserver;
import com.adventnet.nms.poll.CollectedInfo;
import com.adventnet.nms.poll.PollAPI;
import com.adventnet.nms.poll.PolledData;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.communication.fw.probe.NOCServerCommAPI;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegionalPollObserver implements BulkPollObserver
{
	/**
	 * Shared instance; null until the first getInstance call, and null again after shutDown.
	 */
	private static RegionalPollObserver handle = null;
	private String customizer = null;
	/**
	 * Poll API looked up at registration and reused by shutDown to deregister.
	 */
	private PollAPI api = null;

	/**
	 * Registration happens only when the instance is first created, so later calls return the same
	 * observer without registering it again.
	 */
	public static RegionalPollObserver getInstance()
	{
		if(handle == null){
			handle = new RegionalPollObserver();
			handle.registerWithPollMgr();
		}

		return handle;
	}

	public void registerWithPollMgr() {

          api = (PollAPI) NmsWrapperUtil.getAPI("PollAPI");
           
          try {
             // A registration failure is only printed; the observer is still stored and returned.
             api.registerForBulkData(this);
          } catch (Exception exp) {
             exp.printStackTrace();
          }
  }


//---Stats Data---//
		public void dataUpdate(final CollectedInfo info)
		{
        try {
				DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = fac.newDocumentBuilder();
        Document doc =docBuilder.newDocument();
        Element rootNode = doc.createElement("Collected-Info");
        // The collection time and agent go into one Data node built by XmlParseUtil.createNode,
        // and every polled key becomes a child of that node.
        long time = info.getTime();
		
        Properties collectedInfo = new Properties();
        collectedInfo.setProperty("Time",String.valueOf(time));
        collectedInfo.setProperty("Agent",info.getAgent());
						
        Element currentChild = XmlParseUtil.createNode(doc, collectedInfo, "Data");
        for(String key : info.getKeys()){
						currentChild.appendChild(convertPolledData(doc,info,key));
        }
        rootNode.appendChild(currentChild);
	
	Element element = XmlParseUtil.createDocElement(rootNode);
	DataObject dataObj = DataObjectUtil.getDataObject(element);
        // Handed to the regional link with the fixed numeric arguments 7 and 3; any exception
        // during building or sending is printed and dropped.
        NOCServerCommAPI.getInstance().sendData(dataObj, 7, 3);

        }catch(Exception ex) {
                ex.printStackTrace();
        }
	}
	
	/**
	 * Builds one Polled-Data node holding the key's poll key and id, then adds one Instance-Value
	 * child per instance. A key with no instance list is treated as a scalar and gets a single
	 * child with instance "-1". info must hold PolledData for the key, or pd.getId() throws
	 * NullPointerException.
	 */
	private Element convertPolledData(Document doc,CollectedInfo info, String key) {

        PolledData pd = info.getPolledData(key);
        Properties tempProp = new Properties();
        tempProp.put("pollKey",key);
        tempProp.put("pollID",pd.getId()+"");
        Element polledData = XmlParseUtil.createNode(doc, tempProp, "Polled-Data");

				Vector<String> instances = info.getInstances(key);
				if(instances != null){
				for(String instance : instances){
						Properties prop = new Properties();
						prop.put("instance",instance);
						Object obj = info.getValue(key,instance);
						// Only String values are typed String; everything else, including a null
						// value, is labelled Long, and a null is written as the text "null".
						if(obj instanceof String){
							prop.put("type","String");
						}
						else{
							prop.put("type","Long");
						}
						prop.put("value",obj+"");
            // The stats table name is attached only to instanced values, not to the scalar case
            // below.
            prop.put("table", pd.getStatsDataTableName());
						polledData.appendChild(XmlParseUtil.createNode(doc,prop,"Instance-Value"));
				}
				}
				else
				{
          Properties prop = new Properties();
					// The scalar value is sent with instance "-1".
					prop.put("instance","-1");
          prop.put("value",info.getValue(key)+"");
          // For scalars, the type comes from CollectedInfo by poll id rather than from the value's
          // class.
          prop.put("type", info.getType(pd.getId())+"");
          polledData.appendChild(XmlParseUtil.createNode(doc, prop, "Instance-Value"));

				}
	return polledData;
	}

	/**
	 * Single-value updates are ignored; this observer acts only on whole CollectedInfo updates.
	 */
	public void dataUpdate(String pollKey, long time, long value)
	{
				return;
	}

	public void dataUpdate(String pollKey, long time, String value)
	{
				return;
	}

	public void bulkUpdate(final List<String> inserts) {
        // Wraps each insert statement in its own INSERT-STATEMENT node under a Bulk-Collected-Info
        // root tagged with probe and region, then converts the tree with DataObjectUtil; an empty
        // list yields a root with no children.
        try {
				DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = fac.newDocumentBuilder();
        Document doc =docBuilder.newDocument();
        Element rootNode = doc.createElement("Bulk-Collected-Info");
        rootNode.setAttribute("probeID",NmsUtil.getBatch_StartID()+"");
        rootNode.setAttribute("regionID",NOCServerCommAPI.getInstance().getRegionID());
				for(String insertStr : inserts){
								Properties prop = new Properties();
								prop.setProperty("stmt",insertStr);
								Element children = XmlParseUtil.createNode(doc,prop,"INSERT-STATEMENT");
								rootNode.appendChild(children);
				}

				Element element = XmlParseUtil.createDocElement(rootNode);
				DataObjectUtil.getDataObject(element);
       } catch(Exception ex) {
                  ex.printStackTrace();
      }

	}





  /**
   * Requests creation of a stats table: the root names the table, the child carries the full
   * CREATE statement text, and the message goes out with the fixed arguments 7 and 1. There is no
   * try block, so failures reach the caller.
   */
  public void createStatsTable(String createStmt, String tableName)
  {
    Document doc = XmlParseUtil.createNewDocument();
    Element root = doc.createElement("CREATE-STATSDATA-TABLE");
    root.setAttribute("probeID", NmsUtil.getBatch_StartID()+"");
    root.setAttribute("tableName", tableName);
    root.setAttribute("regionID", NOCServerCommAPI.getInstance().getRegionID());
    doc.appendChild(root);
    Element request = doc.createElement("Element");
    request.setAttribute("CREATE-STATEMENT",createStmt);
    root.appendChild(request);
    DataObject dataObj = DataObjectUtil.getDataObject(root);
    NOCServerCommAPI.getInstance().sendData(dataObj, 7, 1);
  }

   /**
    * Deregisters from the poll manager, printing any failure, then clears the shared handle so the
    * next getInstance creates and registers a new observer. If api was never set, the
    * NullPointerException is thrown inside the try, then caught and printed.
    */
   public void shutDown() {
    try {
      api.deregisterForBulkData(this);    
    } catch (Exception exp) {
         exp.printStackTrace();
    }

      handle = null;
   }
	 
}
