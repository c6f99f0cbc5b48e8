/*
 * Handles the central server's side of the smart update exchange with probes, over POST only. Each
 * request must carry a probeName, probeID and authKey header, and the auth key must validate for
 * that probe ID before any work is done. The requestType header then picks a branch. Type "1"
 * carries a serialized PPMObject: a HANDSHAKE registers a CentralPDMHandler for the probe in the
 * shared static probeHandlers map, and later messages are passed to that handler. Type "2" either
 * saves an uploaded zip or reads a Properties status object and passes it to SUMUtil.updateStatus.
 */
package com.me.opmanager.itomee.fw.sum;

import com.adventnet.me.itom.framework.ITOMObjectInputStream;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.me.opmanager.extranet.remote.communication.fw.noc.ProbeAuthenticationHandler;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.itomee.fw.sum.pdm.PPMObject;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;
import com.me.opmanager.itomee.fw.sum.pdm.central.CentralPDMHandler;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EEUpgradeServlet extends HttpServlet {

    /**
     * GET is always refused with 401, so every exchange has to be a POST, which is what
     * RegionalSUMUtil sends.
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                  java.io.IOException {
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
    }

    @Override
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
                                  java.io.IOException {
        // Only a server whose role is 1 takes these requests; any other role gets 401 and a log
        // entry, with the role read a second time for the message.
        if (NmsUtil.getServerRole() != 1) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised product access.");
            DistributedLogManager.DISTERR.fail("Unauthorised product access for Incoming request from host Name :: "
                + request.getRemoteHost()
                + " current Server role :: "
                + NmsUtil.getServerRole(), null);
            return;
        }
        response.setContentType("text/plain");
        // All three identity headers must be present before anything is parsed; requestType is not
        // part of this check.
        if ((request.getHeader("probeName") == null) || (request.getHeader("probeID") == null)
                    || (request.getHeader("authKey") == null)) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Parameters missing");
            DistributedLogManager.DISTERR.fail("An Incoming request from host Name :: " + request.getRemoteHost()
                + "has some parameters missing", null);
            return;
        }
        String probeName = request.getHeader("probeName");
        // The probeID header must parse as a long; a non-numeric value throws
        // NumberFormatException out of doPost before the try block is reached.
        long probeID = Long.parseLong(request.getHeader("probeID"));
        String authKey = request.getHeader("authKey");
        String requestType = request.getHeader("requestType");

        boolean isValidRequest = ProbeAuthenticationHandler.getInstance().validateAuthKey(probeID, authKey);
        if (!isValidRequest) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
            DistributedLogManager.DISTERR.fail("An unauthenicated access by region :: " + probeName + " host Name :: "
                + request.getRemoteHost(), null);
            return;
        }

        if (probeName != null) {
            // The client URL-encodes the name in UTF-8, so it is decoded here, after
            // authentication, before it is used for handler registration and status updates.
            probeName = URLDecoder.decode(probeName, "UTF-8");
        }
        DataOutputStream dos = null;
        try {
            // "1" is the PPM message exchange and "2" is the status or file upload; any other
            // value writes no body.
            if (requestType.equals(SUMConstants.PPM_DOWNLOAD_REQUEST)) {
                // The request body is one serialized PPMObject, and its id chooses between the
                // handshake and the handler's own processing.
                PPMObject ppmObject = PPMObject.deSerializeObject(request.getInputStream());
                int requestId = ppmObject.getId();
                byte[] responseData = null;
                // A handshake replaces any handler already registered for this probe ID, closing
                // the old one first, so the map holds at most one handler per probe; the reply is
                // a PPMObject with id CONNECTED.
                if (requestId == SUMConstants.HANDSHAKE) {
                    CentralPDMHandler reqHandler = new CentralPDMHandler(request.getRemoteHost(), probeName, probeID);
                    if (CentralPDMHandler.probeHandlers.containsKey(probeID)) {
                        CentralPDMHandler probeObj = (CentralPDMHandler) CentralPDMHandler.probeHandlers.get(probeID);
                        probeObj.close();
                    }
                    CentralPDMHandler.probeHandlers.put(probeID, reqHandler);
                    response.setStatus(HttpServletResponse.SC_OK);
                    PPMObject sendPPMObject = new PPMObject();
                    sendPPMObject.setId(SUMConstants.CONNECTED);
                    responseData = PPMObject.serializeObject(sendPPMObject);
                } else {
                    // Any id other than HANDSHAKE needs a handler from an earlier handshake;
                    // without one the request gets 401.
                    CentralPDMHandler centralPPMHandler = (CentralPDMHandler) CentralPDMHandler.probeHandlers.get(probeID);
                    if (centralPPMHandler == null) {
                        response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
                        DistributedLogManager.DISTERR.fail("No handler registered for region :: " + probeName + " host Name :: "
                            + request.getRemoteHost(), null);
                        return;
                    }
                    responseData = centralPPMHandler.process(ppmObject);
                }
                // A null result is sent as length 0 with an empty payload, so the client can
                // always read a 4-byte count first; for example, a 120-byte reply is sent as the
                // int 120 followed by 120 bytes.
                int length = 0;
                if (responseData != null) {
                    length = responseData.length;
                } else {
                    responseData = new byte[0];
                }
                // response is the payload length followed by the payload bytes
                dos = new DataOutputStream(response.getOutputStream());
                // DataOutputStream writes the count as four big-endian bytes.
                dos.writeInt(length);
                dos.flush();
                dos.write(responseData);
                dos.flush();
            } else if (requestType.equals(SUMConstants.STATUS_DATA_TRANSFER)) {
                handleStatusRequest(request, response);
            }
        } catch (Exception ex) {
            // Exceptions are only printed, so a failure part way through can leave a partial or
            // empty response.
            ex.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    // Closing the DataOutputStream also closes the servlet's output stream.
                    dos.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Takes one of two body forms. A zip upload needs both the application/zip content type and a
     * non-blank filename header; anything else is read as a serialized Properties status.
     */
    private void handleStatusRequest(javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException,
                                  java.io.IOException {
        response.setContentType("text/plain");

        String contentType = request.getContentType();
        String probeName = request.getHeader("probeName");
        String authKey = request.getHeader("authKey");
        String fileName = request.getHeader("filename");

        if (probeName != null) {
            probeName = URLDecoder.decode(probeName, "UTF-8");
        }
        // The client sends the header as "fileName"; HTTP header names are case-insensitive, so
        // getHeader("filename") still finds it.
        if (("application/zip".equals(contentType)) && (fileName != null) && (!fileName.trim().equals(""))) {
            String zipFileName = FileConstants.SUPPORT_DIR + File.separator + fileName;

            // Both paths are made canonical before comparing. A name such as "../conf/x.zip"
            // resolves outside SUPPORT_DIR and is refused with 401. Appending the separator to the
            // directory keeps a sibling such as SUPPORT_DIR2 from passing the prefix test.
            String canonicalDestinationfilePath = new File(zipFileName).getCanonicalPath();
            String canonicalDestinationDirPath = new File(FileConstants.SUPPORT_DIR).getCanonicalPath();
            if (!canonicalDestinationfilePath.startsWith(canonicalDestinationDirPath + File.separator)) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Unauthorised to access.");
                DistributedLogManager.DISTERR.fail("The file name is vulnerable :: " + fileName, null);
                return;
            }
            File zipDir = new File(FileConstants.SUPPORT_DIR);
            if (!zipDir.exists()) {
                zipDir.mkdirs();
            }
            InputStream in = null;
            FileOutputStream fos = null;
            try {
                in = request.getInputStream();
                // An existing file with the same name is overwritten.
                fos = new FileOutputStream(zipFileName);
                byte[] bytes = new byte[10000];
                int i;
                // The body is copied in chunks of up to 10000 bytes until read returns -1.
                while ((i = in.read(bytes)) != -1) {
                    fos.write(bytes, 0, i);
                }

                fos.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
                // The stream is closed before the delete because a file that is still open may not
                // be deletable; the partial file is then removed and the client gets 500.
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
                new File(zipFileName).delete();
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "File upload failed.");
            } finally {
                // After a failure fos has been set to null, so it is not closed a second time
                // here.
                if (fos != null) {
                    fos.close();
                }
                if (in != null) {
                    in.close();
                }
            }
        } else {
            ITOMObjectInputStream ois = null;
            try {
                ois = new ITOMObjectInputStream(request.getInputStream());
                // The stream is given the class name java.util.Properties before the single object
                // is read and cast to Properties.
                ois.setClassName("java.util.Properties");
                Object object = ois.readObject();
                Properties statusProp = (Properties) object;
                // DESCRIPTION defaults to an empty string and PPMNAME may stay null. STATUS is
                // parsed as an int, and all of them go to SUMUtil.updateStatus under the decoded
                // probe name.
                String desc = statusProp.getProperty("DESCRIPTION") == null ? "" : statusProp.getProperty("DESCRIPTION");
                int status = statusProp.getProperty("STATUS") == null ? null : Integer.parseInt(statusProp.getProperty("STATUS"));
                String file = statusProp.getProperty("PPMNAME") == null ? null :  statusProp.getProperty("PPMNAME");
                SUMUtil.getInstance().updateStatus(probeName, status, desc, file);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
