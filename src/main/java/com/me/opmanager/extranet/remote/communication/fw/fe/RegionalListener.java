/*
 * Servlet on the central server through which probes exchange serialized DataObject messages.
 * doPost checks, in order, the server role, that modules have started, standby mode, server
 * initialization and the shared folder, and then validates the region's auth key. A method header
 * of "Get" pulls pending data for the region and deletes it once written. Any other value reads a
 * DataObject from the request, hands it to transferDataToNOC and writes back any reply. Plain GET
 * requests are always refused.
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
import com.me.opmanager.itomee.SharedFolderConnectionChecker;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class RegionalListener
 */
public class RegionalListener extends HttpServlet {
    public void doPost(HttpServletRequest servReq, HttpServletResponse servResp) throws ServletException, IOException {
    	//Make Sure only for central server servelt is ready
        if (NmsUtil.getServerRole() != 1) {
            servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised product access.");
            DistributedLogManager.DISTERR.fail("Unauthorised product access for Incoming request from host Name :: " + servReq.getRemoteHost(), null);
            return;
        }else {
        	servResp.setContentType("text/plain");
		}

		// Blocks until the modules have started, so the checks below run against a started server.
		NmsWrapperUtil.waitTillWebNMSModulesAreStarted();
		if(FailOverUtil.getServerMode().equals("STANDBY")) {
			// The header is set before the exception, so it is already on the response when the
			// error is returned.
			servResp.setHeader("SERVER_ROLE", "STANDBY");
			throw new ServletException("Server in Standby mode");
		}
		
		//Make sure server is initialized
		if(!NmsWrapperUtil.isServerInitialized()){
			throw new ServletException("This is not a NOC Server, please configure your NOC Server Properly");
		}
		//Make Sure Itom Shared Folder for Central Server is connected
		if(SharedFolderConnectionChecker.isNetworkShareDisconnected()){
			throw new ServletException("Shared Folder access is not accessible in Central Server");	
		}

        String regionID = servReq.getHeader("regionID");
        String authKey = servReq.getHeader("authKey");
		String method = servReq.getHeader("method");
		// All three headers are required; otherwise the final else answers 401.
		if(regionID != null && method != null && authKey != null){
			regionID = URLDecoder.decode(regionID, "UTF-8");
			// validateAuthKey has three outcomes here: null gives 403 "Probe already exists",
			// FALSE gives 401, and TRUE continues.
			Boolean isValidRequest = ProbeAuthenticationHandler.getInstance().validateAuthKey(regionID,authKey);
			if(isValidRequest == null){
				DistributedLogManager.DISTERR.fail("The region ::"+regionID+" is accessing the central with wrong key", null);
				servResp.sendError(HttpServletResponse.SC_FORBIDDEN, "Probe already exists");
				return;
			}
			if(Boolean.FALSE.equals(isValidRequest)) {
				servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
				DistributedLogManager.DISTERR.fail("An unauthenicated access by region ::"+regionID+" host Name :: "+servReq.getRemoteHost(), null);
				return;
			}

			// Exact, case-sensitive match: "GET" or "get" takes the write path below.
			if ("Get".equals(method)) {// No I18N
				handleReadOperation(servReq, servResp);
			} else {
				ObjectOutputStream oos = null;
				ITOMObjectInputStream ois = null;
				try {
					ois = new ITOMObjectInputStream(servReq.getInputStream());
					ois.setClassName("com.me.opmanager.extranet.remote.communication.fw.DataObject");
					Object object = ois.readObject();
					// A payload of any other type fails this cast, and the generic catch turns it
					// into a ServletException.
					DataObject dataObject = (DataObject) object;

					SPPRegionalCommAPI commApi = SPPRegionalCommBE.getInstance();
					DataObject dataObj = commApi.transferDataToNOC(dataObject, regionID);

					// A null reply writes nothing, so the caller receives an empty body with the
					// content type set earlier.
					if (dataObj != null) {
						oos = new ObjectOutputStream(servResp.getOutputStream());
						oos.writeObject(dataObj);
						oos.flush();
						oos.close();
					}
				} catch (RemoteException ce) {
					DistributedLogManager.DISTERR.fail("RemoteException while sending data from the Central Server", null);
					// Remote failures and other failures are both sent to the caller as a
					// servlet error.
					throw new ServletException("RemoteException while sending data from the Central Server");
				} catch (Exception ex) {
					ex.printStackTrace();
					DistributedLogManager.DISTERR.fail("Exception in RegionalListener servlet while sending the data from the Central Server : " + ex.getMessage(), null);
					throw new ServletException("Exception while sending data from the Central Server");
				} finally {
					if(ois != null) {
						try {
							ois.close();
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
					if (oos != null) {
						try {
							oos.close();
						}catch(Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Parameters missing");
			DistributedLogManager.DISTERR.fail("An Incoming request from host Name :: "+servReq.getRemoteHost()+"has some parameters missing", null);
		}
    }

    /**
     * Every plain GET is answered with 401; probes must use POST.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException {
        res.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access."); 
    }

    /**
     * Fetches pending data for the region and streams it back. The buffer is deleted only after
     * the object has been written, flushed and closed. If writing fails, the error is logged but
     * not sent on to the caller, and deleteBuffer is not called.
     */
    private void handleReadOperation(HttpServletRequest servReq, HttpServletResponse servResp) throws ServletException {
		SPPRegionalCommAPI commApi = SPPRegionalCommBE.getInstance();
		DataObject dataObject = null;
		String regionID = null;
		try {
			// Decodes the header again; doPost has already checked it is not null.
			regionID = URLDecoder.decode(servReq.getHeader("regionID"), "UTF-8");
			dataObject = commApi.transferDataToReg(regionID);
		} catch (RemoteException ce) {
			DistributedLogManager.DISTERR.fail("RemoteException while receiving data to the Central Server", null);
			throw new ServletException("RemoteException while receiving data to the Central Server");
		} catch (Exception ce) {
			DistributedLogManager.DISTERR.fail("Exception while receiving data to the Central Server", null);
			throw new ServletException("Exception while receiving data to the Central Server");
		}
		// When there is nothing pending, no body is written and the buffer is left alone.
		if (dataObject != null) {
			ObjectOutputStream oos = null;
			try {
				oos = new ObjectOutputStream(servResp.getOutputStream());
				oos.writeObject(dataObject);
				oos.flush();
				oos.close();

				commApi.deleteBuffer(regionID);
			} catch (Exception e) {
				DistributedLogManager.DISTERR.fail("Connection Closed before the data has been written", e);
			} finally {
				if (oos != null) {
					try {
						oos.close();
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
