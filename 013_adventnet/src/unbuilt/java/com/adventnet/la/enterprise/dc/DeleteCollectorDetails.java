/*
 * Deletes or resets collectors by posting a process command to each collector's own web server and
 * recording the outcome through DCManager. handleDelete clears sync data and the admin cache,
 * posts "del" to each collector and then deletes the Collectors rows, while handleReset only posts
 * "rPtr". postRequestToDistr reads the host, port, HTTPS flag and UID from the Collectors row and
 * builds the URL. sendData posts it and passes the body to processError or processResponse
 * depending on the status header. One shared instance is created by the first getInstance call.
 */
package com.adventnet.la.enterprise.dc;

import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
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

/**
 * This class is responsible for deleting and resetting collector tasks on the distributed servers.
 */
public class DeleteCollectorDetails {

	private static DeleteCollectorDetails myObj = null;
	private String applicationContext =	System.getProperty("Context","fw");
	private DataSync dataSynchronizer = null;
	private DCManager dcManager = null;
	private HTTPUtil hUtil = null;
	/**
	 * Supplies the status messages written through DCManager.
	 */
	ResourceBundle rb = ProductBundle.getInstance().getBundle();

	private DeleteCollectorDetails() throws EnterpriseException {
		dcManager = DCManager.getInstance();
		hUtil = HTTPUtil.getInstance();
		dataSynchronizer=DataHandlerUtil.getInstance().getHandlerForDataSyncing();
	}

	public static DeleteCollectorDetails getInstance() throws EnterpriseException {
		if(myObj==null) {
			myObj = new DeleteCollectorDetails();
		}
		return myObj;
	}
	
	/**
	 * This method asks each distributed server to delete the collector task and removes the collectors from the Collectors table
	 * @param cidArr
	 * @throws EnterpriseException
	 */
	
	public void handleDelete(String[] cidArr) throws EnterpriseException {
		// Sync data for all the ids is removed before any collector is contacted.
		dataSynchronizer.deleteSyncData(cidArr);
		for (int i = 0; i < cidArr.length; i++) {
			AdminServerUtil.getInstance().clearCollectorCache(new Long(cidArr[i]));
			try {
				// A failure to reach one collector is printed and the loop goes on, so the
				// Collectors rows are still deleted for every id.
				postRequestToDistr(new Long(cidArr[i]),"del");
			} catch(Exception ee) {
				ee.printStackTrace();
			}
		}
		try {
			// 8 = IN criteria
			Criteria crit = new Criteria(new Column("Collectors", "CID"), cidArr, 8);
			// One statement deletes the rows for all ids; a failure here is rethrown as
			// EnterpriseException.
			DataAccess.delete(crit);
			
		} catch(Exception e) {
			e.printStackTrace();
			throw new EnterpriseException(e);
		}
		
	}
		
	/**
	 * This method is to invoke the reset method in distributed agent
	 * @param cidArr
	 * @throws EnterpriseException
	 */
	public void handleReset(String[] cidArr) throws EnterpriseException {
		for (int i = 0; i < cidArr.length; i++) {
			String cid = cidArr[i];
			// Unlike handleDelete, an exception here is not caught, so it stops the loop and later
			// ids are not reset.
			postRequestToDistr(new Long(cid),"rPtr");
		}
	}
	
	/**
	 * This method is to constructs the http URL to post requests to distributed agent
	 * @param cid
	 * @param process
	 * @throws EnterpriseException
	 */
	private void postRequestToDistr(Long cid, String process) throws EnterpriseException {
		try {
			SelectQueryImpl select = new SelectQueryImpl(new Table("Collectors"));
			select.addSelectColumn(new Column("Collectors", "*"));
			// 0 = EQUAL criteria
			Criteria crit = new Criteria(new Column("Collectors", "CID"), cid, 0);
			select.setCriteria(crit);
			DataObject dobj = DataAccess.get(select);
			Row row = dobj.getFirstRow("Collectors");
			String serverToContact = (String)row.get("HOSTNAME");
			int webServerPort = (Integer)row.get("WEBSERVERPORT");
			boolean useHttps = (Boolean)row.get("USEHTTPS");
			String baseURL = (useHttps ? "https://" : "http://") + serverToContact + ":" + webServerPort;
			String completeURL = baseURL + "/servlet/sendData?process="+process;
			sendData(cid, baseURL, completeURL, (String) row.get("UID"));
		} catch(Exception e) {
			throw new EnterpriseException(e);
		}
	}


	/**
	 * This method is to get the response from distributed agent 
	 * @param cid
	 * @param baseURL
	 * @param completeURL
	 * @throws EnterpriseException
	 */
	private void sendData(Long cid, String baseURL, String completeURL, String uid) throws EnterpriseException {
		NVPair nvpair1 = new NVPair("Pragma", "no-cache");
		NVPair nvpair2 = new NVPair("Content-Type", "text/html");
		// The collector's UID is sent as the seq header; a collComm header in the response
		// replaces the stored UID.
		NVPair nvpair3 = new NVPair("seq", uid);
		NVPair[] headers = {nvpair1, nvpair2, nvpair3};
		HTTPResponse rsp = null;
		try {
			// A connection failure sets status 0 with the Unable.Connect message and returns
			// without throwing, so callers carry on with the next id.
			rsp =	hUtil.Post(cid, completeURL, new NVPair[0], headers);
		} catch(Exception e) {
			e.printStackTrace();
			dcManager.updateDataCollectionStatus(cid, 0, rb.getString("Collector.Setting.Unable.Connect"));
			return ;
		}
		// Any response, even a non-200 one, marks the collector as reachable.
		dcManager.updateCollectorStatus(cid, true);
		try {
			int responseCode = rsp.getStatusCode();
			// A non-200 code is only printed; the data collection status is left unchanged.
			if(responseCode != 200) {
				System.out.println("WARNING: ERROR Unable to reterive the data from "+completeURL);
				return ;
			}
			if(rsp.getHeader("collComm") != null) {
				AdminServerUtil.getInstance().updateCollector(cid,"UID",rsp.getHeader("collComm"));			
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
			String status = rsp.getHeader("status");
			// A status header of "error" sends the body to processError, and the success status is
			// not recorded.
			if("error".equals(status)){
				processError(cid, br);
				return ;
			}
			processResponse(cid, br);
			dcManager.updateDataCollectionStatus(cid, 1, rb.getString("Collector.Setting.Collection.Succ"));
		}catch(Exception e) {

			throw new EnterpriseException(e);
		} finally {
			// Runs on every path once a response exists, including the early returns above.
			closeResponseStream(rsp);
		}
	}


	/**
	 * This method is process the error while reseting the collector task in distributed agent 
	 * @param cid
	 * @param reader
	 */
	private void processError(Long cid, BufferedReader reader) {
		try {

			String line = null;
			String start = "stackTrace=Start";
			String end = "stackTrace=Completed";
			// Only lines strictly between the start and end markers are kept, joined with no
			// separator. For example, lines x, stackTrace=Start, a, b, stackTrace=Completed give
			// "ab".
			boolean startRecoding = false;
			StringBuffer sb = new StringBuffer();
			while( (line = reader.readLine()) != null ){
				if (end.equals(line)) {
					break;
				}
				if (startRecoding) {
					sb.append(line);
					continue;
				}
				if (start.equals(line)) {
					startRecoding = true;
					continue;
				}
			}
			// The collected trace becomes the status message with status 0; it is empty when the
			// start marker never appears.
			dcManager.updateDataCollectionStatus(cid, 0, sb.toString());
		} catch(Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * This method is process the  response while reseting the collector task in distributed agent
	 * @param cid
	 * @param br
	 * @throws EnterpriseException
	 */
	private void processResponse(Long cid, BufferedReader br) throws EnterpriseException {
		try {
			String line =br.readLine();
			// Only a first line equal to "cleared" counts as success; any other first line, or an
			// empty body, records the Collection.Error message.
			if("cleared".equals(line)) {
				br.close();
				// Sync data for this collector is removed before its task is restarted.
				dataSynchronizer.deleteSyncData(new String[] {cid.toString()});
				dcManager.restartCollectorTask(cid, true);

			} else {
				dcManager.updateDataCollectionStatus(cid, 0, rb.getString("Collector.Setting.Collection.Error"));
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new EnterpriseException(e);
		}
	}

	private void login(Long cid, String baseURL, String completeURL, String user, String accessKey) throws Exception {
		HTTPResponse rsp =	hUtil.login(cid, baseURL, user, accessKey);
		int responseCode = rsp.getStatusCode();
		// A non-200 code is only printed and the response stream is not closed on this path.
		if(responseCode != 200) {
			System.out.println("WARNING: ERROR WHILE reterving data from source ........ "+baseURL);
			return ;
		}
		String isLoginPage = rsp.getHeader("isLoginPage");
		// An isLoginPage header of "true" means the login was refused, recorded as status 0 with
		// the base URL appended.
		if("true".equals(isLoginPage)) {
			dcManager.updateDataCollectionStatus(cid, 0, rb.getString("Collector.Setting.Unable.Login")+" "+baseURL);
			return ;
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(rsp.getInputStream()));
		processResponse(cid, br);
		dcManager.updateDataCollectionStatus(cid, 1, rb.getString("Collector.Setting.Collection.Succ"));
		// The stream is closed only when the body has been processed without an exception.
		closeResponseStream(rsp);
	}




	private void closeResponseStream(HTTPResponse rsp) {
		
		try {
			// Errors while closing are printed and not rethrown, so they never hide the result of
			// the request.
			rsp.getInputStream().close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	



}
