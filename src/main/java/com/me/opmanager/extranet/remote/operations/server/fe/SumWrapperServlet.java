/*
 * Answers POST requests with a Java-serialized Properties object that always holds the product
 * name, plus the patch version and trimmed build number when they are available. It first waits
 * for the server modules to start, and throws a ServletException if the server is not initialized.
 * It serves the data only when the server role is 1; otherwise it sends a 401 and logs the remote
 * host. An IOException while writing is logged, not propagated.
 */
package com.me.opmanager.extranet.remote.operations.server.fe;

import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.tools.sum.common.api.UpdateManagerAPIImpl;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SumWrapperServlet extends HttpServlet
{
        @Override
	public void doPost(HttpServletRequest servReq, HttpServletResponse servResp) throws ServletException
	{
		NmsWrapperUtil.waitTillWebNMSModulesAreStarted();
                if(!NmsWrapperUtil.isServerInitialized()){
                        throw new ServletException("This is not a NOC Server, please configure your NOC Server Properly");
                }
                try {
                        if(NmsUtil.getServerRole() == 1) {
				// Constructing the ObjectOutputStream already writes its stream header to the
				// response, so the client must read the body with an ObjectInputStream.
				ObjectOutputStream oos = new ObjectOutputStream(servResp.getOutputStream());
				UpdateManagerAPIImpl update = new UpdateManagerAPIImpl();
				Properties p = new Properties();
				// The update API is initialized with a relative conf path and the install root
				// before any of its getters are called.
				p.put("ConfPath","conf");
                                p.put("RootDir", PureUtils.rootDir);
				update.init(p);
				Properties props = new Properties();
				String productName = update.getProductName();
				props.setProperty("productName" , productName);
				String patchVersion = update.getCurrentPatchVersion();
				// Properties rejects null values, so optional keys are added only when a value
				// exists; a missing patch version or build number just leaves that key out.
				if(patchVersion != null){
				    props.setProperty("patchVersion" , patchVersion);
                }
                String buildNumber = NmsWrapperUtil.getBuildNumber();
                if(buildNumber != null) {
                    props.setProperty("buildNumber", buildNumber.trim());
                }
				oos.writeObject(props);
				oos.flush();
				oos.close();
			} else {
				servResp.sendError(HttpServletResponse.SC_UNAUTHORIZED,"Unauthorised product access.");
				DistributedLogManager.DISTERR.fail("Unauthorised product access for Incoming request from host Name :: "+servReq.getRemoteHost(), null);
			}
		}
		catch(IOException ioe){
			DistributedLogManager.DISTERR.fail("IOException occured while writing the stream", ioe);
		}
	}
}
