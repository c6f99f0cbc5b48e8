/*
 * Handles the central end of probe messaging over HTTP POST. doPost checks the server role, waits
 * for modules to start, refuses requests in standby mode, then checks the headers and the region's
 * auth key. A "Get" method header makes handleReadOperation fetch the region's DataObject from
 * SPPRegionalCommBE, write it serialized and then delete the buffer. Any other method reads a
 * DataObject from the request body, passes it to transferDataToNOC and writes back any non-null
 * reply. doGet answers 401 to every request.
 */
package com.me.opmanager.extranet.remote.communication.fw.fe;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.nms.util.FailOverUtil;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommAPI;
import com.me.opmanager.extranet.remote.communication.fw.noc.SPPRegionalCommBE;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RegionalListener extends HttpServlet {

	public void doPost(HttpServletRequest servReq, HttpServletResponse servResp) throws ServletException,IOException {
		
		// As with archive uploads, only a server whose role value is 1 serves these requests.
		if(NmsUtil.getServerRole() != 1) {
			servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised product access.");
			DistributedLogManager.DISTERR.fail("Unauthorised product access for Incoming request from host Name :: "+servReq.getRemoteHost(),null);
			return;
		}
		
		servResp.setContentType("text/plain");		
		// This call blocks until the modules have started, so the standby and initialization
		// checks below run against a started server.
		NmsWrapperUtil.waitTillWebNMSModulesAreStarted();
		// The SERVER_ROLE header is set on the response before the exception is thrown, and the
		// request then ends as a servlet error.
		if(FailOverUtil.getServerMode().equals("STANDBY")) {
			servResp.setHeader("SERVER_ROLE", "STANDBY");
			throw new ServletException("Server in Standby mode");
		}
		if (NmsWrapperUtil.isServerInitialized()) {

			String regionID = servReq.getHeader("regionID");
			String authKey = servReq.getHeader("authKey");
			String method = servReq.getHeader("method");
			
			if (regionID == null || method == null || authKey == null) {
				servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Parameters missing");
				DistributedLogManager.DISTERR.fail("An Incoming request from host Name :: "+servReq.getRemoteHost()+"has some parameters missing",null);
				return;
			}
			
			regionID = URLDecoder.decode(regionID, "UTF-8");

			// There are three outcomes: null gets 403 with "Probe already exists", false gets 401,
			// and true continues.
			Boolean isValidRequest = ProbeAuthenticationHandler.getInstance().validateAuthKey(regionID, authKey);
			if (isValidRequest == null) {
				DistributedLogManager.DISTERR.fail("The region ::"+regionID+" is accessing the central with wrong key",null);
				servResp.sendError(HttpServletResponse.SC_FORBIDDEN, "Probe already exists");

				return;
			} else if (!isValidRequest) {
				servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
				DistributedLogManager.DISTERR.fail("An unauthenicated access by region ::"+regionID+" host Name :: "+servReq.getRemoteHost(),null);
				return;
			}

			// The comparison is case-sensitive: only "Get" reads, and any other value, including
			// "GET", is handled as a write.
			if ("Get".equals(method)) {
				handleReadOperation(servReq, servResp);
			} else {
				/**
				 * Handling the write operation from the regional server
				 */
				ObjectOutputStream oos = null;
				ITOMObjectInputStream itomObjectInputStream = null;
				try {
					itomObjectInputStream = new ITOMObjectInputStream(servReq.getInputStream());
					// The stream is given the DataObject class name before readObject. If the
					// object read is another type, the cast throws, and the general catch turns
					// that into a ServletException.
					itomObjectInputStream.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
					Object object = itomObjectInputStream.readObject();
					DataObject dataObject = (DataObject) object;
					SPPRegionalCommAPI commApi = SPPRegionalCommBE.getInstance();
					// The reply replaces the received object; when it is null nothing is written
					// and the response body stays empty.
					dataObject = commApi.transferDataToNOC(dataObject, regionID);
					if (dataObject != null) {
						oos = new ObjectOutputStream(servResp.getOutputStream());
						oos.writeObject(dataObject);
						oos.flush();
						oos.close();
					}
				} catch (RemoteException ce) {
					DistributedLogManager.DISTERR.fail("RemoteException while sending data from the Central Server", null);
					throw new ServletException("RemoteException while sending data from the Central Server");
				} catch (Exception ex) {
					ex.printStackTrace();
					DistributedLogManager.DISTERR.fail("Exception in RegionalListener servlet while sending the data from the Central Server : " + ex.getMessage(), null);
					throw new ServletException("Exception while sending data from the Central Server");
				} finally {
					// Both streams are closed here even after a failure; oos may already be closed
					// in the try block, and any error from closing is only printed.
					if(itomObjectInputStream!=null){
						try {
							itomObjectInputStream.close();
						} catch (Exception e) {
							
							e.printStackTrace();
						}
					}
					if (oos != null) {
						try {
							oos.close();
						} catch (Exception e) {
							
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			throw new ServletException("This is not a NOC Server, please configure your NOC Server Properly");
		}
	}
	
	
	@Override
	public void doGet(HttpServletRequest req,HttpServletResponse res)throws java.io.IOException,javax.servlet.ServletException{
		res.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
		}

	/**
	 * The region header was already checked for null and validated in doPost and is decoded again
	 * here; any failure to fetch becomes a ServletException, so nothing is written to the
	 * response.
	 */
	private void handleReadOperation(HttpServletRequest servReq, HttpServletResponse servResp) throws ServletException {
		SPPRegionalCommAPI commApi = SPPRegionalCommBE.getInstance();

		DataObject dataObject = null;
		String regionID = null;
		try {
			regionID = URLDecoder.decode(servReq.getHeader("regionID"), "UTF-8");
			dataObject = commApi.transferDataToReg(regionID);
		} catch (RemoteException ce) {
			DistributedLogManager.DISTERR.fail("RemoteException while receiving data to the Central Server", null);
			throw new ServletException("RemoteException while receiving data to the Central Server");
		} catch (Exception ce) {
			DistributedLogManager.DISTERR.fail("Exception while receiving data to the Central Server", null);
			throw new ServletException("Exception while receiving data to the Central Server");
		}

		if (dataObject != null) {
			ObjectOutputStream oos = null;
			try {
				oos = new ObjectOutputStream(servResp.getOutputStream());
				oos.writeObject(dataObject);
				oos.flush();
				oos.close();
				// deleteBuffer runs only after writeObject, flush and close all succeed, so if the
				// connection drops during the write the region's buffer is kept and the failure is
				// only logged.
				commApi.deleteBuffer(regionID);
			} catch (Exception e) {
				DistributedLogManager.DISTERR.fail("Connection Closed before the data has been written", e);;
			} finally {
				if (oos != null) {
					try {
						oos.close();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			}
		}
		return;
	}

}
