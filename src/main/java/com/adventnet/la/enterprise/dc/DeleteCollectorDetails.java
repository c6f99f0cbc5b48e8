/*
 * Removes or resets data collectors and tells each collector's distributed server about it over
 * HTTP. handleDelete drops the sync data, calls clearCollectorCache and posts a "del" request for
 * each id, then deletes the Collectors rows. handleReset posts "rPtr" for each id and processes
 * the reply in full. postRequestToDistr builds the request URL from the collector's Collectors
 * row, and sendData posts it and branches on the status code and the isLoginPage and status
 * headers. A first reply line of "cleared" drops the sync data, restarts the collector task and
 * records success; any other reply records an error status.
 */
package com.adventnet.la.enterprise.dc;

import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.la.enterprise.AdminServerUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.HTTPUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

public class DeleteCollectorDetails {

  /**
   * Shared instance, built on the first getInstance call; the managers fetched in the constructor
   * are reused by every later caller.
   */
  private static DeleteCollectorDetails myObj           = null;
  private String applicationContext                     = System.getProperty("Context","fw");
  private DataSync dataSynchronizer                     = null;
  private DCManager dcManager                           = null;
  private HTTPUtil hUtil                                = null;
  /**
   * Supplies the localized messages written into collector status records.
   */
  ResourceBundle rb = ProductBundle.getInstance().getBundle();


  private DeleteCollectorDetails() throws EnterpriseException
  {
	  dcManager = DCManager.getInstance();
	  hUtil     = HTTPUtil.getInstance();
	  this.dataSynchronizer = DataHandlerUtil.getInstance().getHandlerForDataSyncing();
  }

  public static DeleteCollectorDetails getInstance() throws EnterpriseException
  {
	  if(myObj == null){
		  myObj = new DeleteCollectorDetails();
	  }
	  return myObj;
  }

  /**
   * Deletes the data collected by the Distributed server
   *
   * @param   cidArr
   * @throws  EnterpriseException
   */
  public void handleDelete(String[] cidArr) throws EnterpriseException
  	{
	  	// Sync data for all ids is removed before any server is contacted; a non-numeric id then
	  	// makes new Long throw out of the loop, after this step has already run.
	  	this.dataSynchronizer.deleteSyncData(cidArr);
	  	for(int i = 0; i < cidArr.length ; i++ )
	  	{
	  		AdminServerUtil.getInstance().clearCollectorCache(new Long(cidArr[i]));
	  		// A failed request for one collector is only printed, so the remaining collectors are
	  		// still notified.
	  		try{
	  			postRequestToDistr(new Long(cidArr[i]), "del",false);
	  		}catch(Exception ee)
	  		{
	  			ee.printStackTrace();
	  		}
	  	}

		try{
	  	// 8: IN comparison
	  	Criteria crit = new Criteria(new Column("Collectors", "CID"), cidArr,QueryConstants.IN);
		DataAccess.delete(crit);
	} catch(Exception  e){
		e.printStackTrace();
		throw new EnterpriseException(e);
	}

  }//handleDelete() eof


  /**
   * Sends a reset request to the Distributed server of each collector
   *
   * @param   cidArr
   * @throws  EnterpriseException
   */
  public void handleReset(String[] cidArr) throws EnterpriseException {
	  for(int i = 0; i < cidArr.length ; i++ ){
		  String cid = cidArr[i];
		  // Unlike a delete, the reply is fully processed, and any exception ends the loop, so
		  // later collectors in the array are not reset.
		  postRequestToDistr(new Long(cid), "rPtr",true);
	  }
  }



  /**
   * Call this function to post data to the distributed server
   *
   * @param   cid
   * @param   process
   * @param   processContent
   * @throws  EnterpriseException
   */
  private void postRequestToDistr(Long cid,String process, boolean processContent) throws EnterpriseException {
	  try
	  {
		  SelectQueryImpl select = new SelectQueryImpl(new Table("Collectors"));
		  select.addSelectColumn(new Column("Collectors","*"));
		  // 0: EQUAL comparison
		  Criteria crit = new Criteria(new Column("Collectors", "CID"),cid,QueryConstants.EQUAL);
		  select.setCriteria(crit);
		  DataObject dobj = DataAccess.get(select);
		  Row row = dobj.getFirstRow("Collectors");
		  String serverToContact  = (String)row.get("HOSTNAME");        // hostname
		  int webServerPort       = (Integer)row.get("WEBSERVERPORT");  // WebServerport
		  String user             = (String)row.get("USERNAME");        // username
		  String accessKey        = (String)row.get("ACCESS_KEY");      // password
		  boolean useHttps        = (Boolean)row.get("USEHTTPS");       // use https
		  String baseURL          = (useHttps ?"https://":"http://") + serverToContact + ":" + webServerPort;
		  String completeURL      = baseURL + "/servlet/sendData?process=" + process+"&UID="+ (String)row.get("UID");
		  sendData(cid,baseURL, completeURL, user, accessKey,processContent);
	  }catch(Exception e){
		  throw new EnterpriseException(e);
	  }
  }


  /**
   * Posts the request to the distributed server and handles its response
   *
   * @param   cid
   * @param   baseURL
   * @param   completeURL
   * @param   user
   * @param   accessKey
   * @param   processContent
   * @throws  EnterpriseException
   */
  private void sendData(Long cid,String baseURL, String completeURL, String user, String accessKey, boolean processContent)throws EnterpriseException
  {
    NVPair nvpair1 = new NVPair("Pragma", "no-cache");
	NVPair nvpair2 = new NVPair("Content-Type", "text/html");
	NVPair[] headers = {nvpair1, nvpair2};
	HTTPResponse rsp = null;

	try{
		// Only the headers are sent, with no form parameters. If the connection fails, status 0 is
		// recorded with the unable-to-connect message and the method returns without throwing.
		rsp = hUtil.Post(cid,completeURL, new NVPair[0], headers);
	}catch(Exception e1)
	    {
		   e1.printStackTrace();
		   dcManager.updateDataCollectionStatus(cid,0,rb.getString("Collector.Setting.Unable.Connect"));
		   return;
	    }

	// For deletes only the login header is inspected; on a login page the code logs in, but the
	// delete request itself is not sent again.
	if(!processContent){
		try{
			String isLoginPage =  rsp.getHeader("isLoginPage");
			closeResponseStream(rsp);
			if("true".equals(isLoginPage))
			{
				hUtil.login(cid,baseURL,user,accessKey);
			}
		}catch(Exception ee){ee.printStackTrace();}
		return;
	}
	// The collector is marked as reachable before the status code is checked, because a response
	// was received.
	dcManager.updateCollectorStatus(cid, true);
    try{

		int responseCode = rsp.getStatusCode();
		// A non-200 reply is only printed; the data collection status is left unchanged.
		if (responseCode != 200) {
			System.out.println("WARNING: ERROR Unable to reterive the data from " + completeURL);
			closeResponseStream(rsp);
			return;
		}
		String isLoginPage =  rsp.getHeader("isLoginPage");
		if("true".equals(isLoginPage))
		{
			 closeResponseStream(rsp);
			 login(cid,baseURL, completeURL, user, accessKey);
			 return;
		}
		// The reader wraps the response stream; processResponse closes it after reading the
		// first line.
		BufferedReader br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
		String status = rsp.getHeader("status");
		if("error".equals(status))
		{
			processError(cid,br);
			closeResponseStream(rsp);
			return;
		}
		processResponse(cid,br);
    } catch(Exception ex) {
		throw new EnterpriseException(ex);
  }
}//sendData()


  private void processError(Long cid,BufferedReader reader)
  {
	  try
	  {
		  String line = null;
		  String start = "stackTrace=Start";
		  String end   = "stackTrace=Completed";
		  boolean startRecoding = false;
		  StringBuffer sb = new StringBuffer();
		  // Lines up to "stackTrace=Start" are skipped, and the lines after it are joined without
		  // separators until "stackTrace=Completed" or the end of the stream. For example, "x",
		  // "stackTrace=Start", "a", "b", "stackTrace=Completed" yields "ab".
		  while ((line = reader.readLine()) != null)
		  {
			if(end.equals(line))
			{
				break;
			}
			if(startRecoding)
			{
				sb.append(line);
				continue;
			}
			if(start.equals(line))
			{
				startRecoding = true;
				continue;
			}
		  }
		  // Status 0 is recorded even when no stack trace was found and the message is empty.
		  dcManager.updateDataCollectionStatus(cid,0,sb.toString());
	  }catch(Exception exp){exp.printStackTrace();}
  }

  private void processResponse(Long cid, BufferedReader br) throws EnterpriseException
  {
	  try
	  {
		  // Only the first line of the body decides the outcome; the reader is closed in both
		  // branches.
		  if("cleared".equals(br.readLine()))
		  {
			  br.close();
			  // On success the order is: remove this collector's sync data, restart its task, then
			  // record status 1.
			  this.dataSynchronizer.deleteSyncData(new String[]{cid.toString()});
			  dcManager.restartCollectorTask(cid,true);
			  dcManager.updateDataCollectionStatus(cid,1,rb.getString("Collector.Setting.Collection.Succ"));
		  }else
	      {
	    	  dcManager.updateDataCollectionStatus(cid,0,rb.getString("Collector.Setting.Collection.Error"));
	    	  br.close();
	      }
	  }catch(Exception e){ e.printStackTrace();throw new EnterpriseException(e);}
  }

/**
 * User login is required. Logs in to the distributed server and
 * processes the response of the login request.
 *
 * @param   cid
 * @param   baseURL
 * @param   completeURL
 * @param   user
 * @param   accessKey
 * @throws  Exception
 */
private void login(Long cid,String baseURL, String completeURL, String user, String accessKey)throws Exception{
	// The login response stands in for the original request's reply: if it is accepted, its body
	// is processed exactly like a sendData reply.
	HTTPResponse rsp = hUtil.login(cid,baseURL,user,accessKey);
    int responseCode = rsp.getStatusCode();
    if (responseCode != 200) {
      System.out.println("WARNING: ERROR WHILE reterving data from source ........ " + baseURL);
      closeResponseStream(rsp);
      return;
    }
    String isLoginPage =  rsp.getHeader("isLoginPage");
    // A login page returned after logging in means the credentials were rejected, so a login
    // failure naming the server is recorded.
    if("true".equals(isLoginPage))
    {
    	dcManager.updateDataCollectionStatus(cid,0,rb.getString("Collector.Setting.Unable.Login") +" "+ baseURL);
    	closeResponseStream(rsp);
    	return;
    }
    BufferedReader br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
    processResponse(cid,br);
    // The stream is closed on this path as well as on the early returns above.
    closeResponseStream(rsp);
}//login()

    /**
     * Closes the input stream of the response.
     *
     * @param   rsp
     */
    private void closeResponseStream(HTTPResponse rsp) {
      try {
          // Exceptions are only printed, so a failed close never replaces the result that was
          // already recorded.
          rsp.getInputStream().close();
      } catch(Exception e) {
        e.printStackTrace();
      }
     }

}
