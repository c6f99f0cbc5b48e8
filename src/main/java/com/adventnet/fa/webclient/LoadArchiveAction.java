/*
 * Starts an archive load and reports its progress, using the one shared load handler. A request
 * with afid looks up that archived file and its resource. If the handler shows no load under way
 * and the file qualifies, the handler is initialised and run on a new thread. A request with
 * status copies the handler's progress counters into request attributes for the status page. With
 * needResp, a short text word is written to the response in place of a page; with neither afid nor
 * status the request ends at the success forward.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.lc.LoadArchiveHandler;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * STRUTS Action Class. 
 * 
 * 
 */
public class LoadArchiveAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(LoadArchiveAction.class.getName());

    // Guards the idle check and the start of a load on the shared handler.
    private static final Object LOAD_LOCK = new Object();

    // STRUTS MVC Method execute.
    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

        try{

            final Object afid = request.getParameter("afid");
            final Object statusReq = request.getParameter("status");

            final LoadArchiveHandler archiveHandler = LoadArchiveHandler.getInstance();

            if(afid != null){

                // The archive ID is set first, so the busy, progress and success forwards all
                // carry it.
                request.setAttribute("arcID",afid);

                synchronized (LOAD_LOCK) {
                final long handlerID = archiveHandler.getIDVal();

                // A non-negative ID from the handler is taken as a load already in progress, so no
                // second load starts and the caller gets "someprocess" or the progress page.
                if(handlerID >= 0 ) {
                    if(request.getParameter("needResp") != null){
                        setResponseMsg(response, "someprocess");
                        return mapping.findForward(null);
                    } else {
                        return mapping.findForward("progress");
                    }
                }
                LOGGER.log(Level.FINER, "Loading file with AFID = " + afid);

                try {


                    DataObject dobj = DataAccess.constructDataObject();
                    Row row = new Row("FAArchivedFiles");
                    row.set("AFID", afid);

                    final String[] arr = {"FAArchivedFiles","Resources"};
                    final List list = Arrays.asList(arr);
                    dobj = DataAccess.get(list,row);

                    row = dobj.getRow("Resources");

                    String hostName = "-";
                    if(row != null) {
                        hostName = (String)row.get("RESOURCENAME");
                    }
                    row = dobj.getRow("FAArchivedFiles");

                    // If no FAArchivedFiles row matches the AFID, row is null here and the
                    // exception goes to the catch below, which answers "failed".
                    final String fileName  = (String) row.get("FILE_NAME");
                    final Long archivedTime  = (Long) row.get("ARCHIVED_TIME");
                    // The size given to the handler is the stored SIZE times ten; a stored 0 stays
                    // 0 and is refused by the next check.
                    final long size  = ((Long) row.get("SIZE")).longValue() * 10;

                    // && binds tighter than ||, so either case alone refuses the load: size 500
                    // with STATUS 2 is refused, as is size 0 with any STATUS.
                    if(size == 0 || ((Long) row.get("STATUS")).longValue() > 0 && ((Long) row.get("STATUS")).longValue() <= 2)
                    {
                        if(request.getParameter("needResp") != null) {
                            setResponseMsg(response, "someprocess");
                            return mapping.findForward(null);
                        } else {
                            return mapping.findForward("success");
                        }
                    }

                    // afid is a request string, so a non-numeric value makes parseLong throw and
                    // the catch answers before any thread starts.
                    archiveHandler.init(Long.parseLong(afid + ""), fileName, hostName, size, archivedTime);
                    // The handler is the Runnable, so the load runs on its own thread while this
                    // request returns.
                    final Thread thread = new Thread(archiveHandler);
                    thread.start();

                    request.setAttribute("resName", hostName);
                } catch (final Exception e) {
                    e.printStackTrace();
                    if(request.getParameter("needResp") != null) {
                        setResponseMsg(response, "failed");
                        return mapping.findForward(null);
                    }
                    return mapping.findForward("success");
                }
                }

                // This is reached only after the load has been started.
                if(request.getParameter("needResp") != null) {
                    setResponseMsg(response, "success");
                    return mapping.findForward(null);
                } else {
                    return mapping.findForward("progress");
                }
            } else if (statusReq != null){

                final int status = archiveHandler.getStatus();
                final String idVal = request.getParameter("arcID");
                // With status=0, a handler busy on a different archive sends the page to the busy
                // notice: handler ID 5 with arcID 7 sets processInfo to "1". A missing or
                // non-numeric arcID throws and ends at the success forward.
                if(Integer.parseInt(statusReq + "") == 0){
                    final long handlerID = archiveHandler.getIDVal();
                    if(handlerID >= 0 && handlerID != Long.parseLong(idVal)){
                        request.setAttribute("processInfo", "1");
                        return mapping.findForward("status");
                    }
                }

                request.setAttribute("infoNo", archiveHandler.getInfoNo());
                // infoNo is set before this check, so the status page gets it together with
                // processInfo.
                if(archiveHandler.getInfoNo() > 0){
                    request.setAttribute("processInfo", "1");
                    return mapping.findForward("status");
                }

                request.setAttribute("totalRecords", archiveHandler.getTotalRecords() + "");
                request.setAttribute("indexedRecords", archiveHandler.getIndexedRecordsCount() + "");
                request.setAttribute("startTime", archiveHandler.getStartTime() + "");
                // A missing selectedDevices parameter is echoed as the text "null".
                request.setAttribute("selectedDevices", request.getParameter("selectedDevices") + "");
                request.setAttribute("status", status + "");
                if(status == 2){
                    request.setAttribute("logStartTime", archiveHandler.getLogStartTime());
                    request.setAttribute("logEndTime", archiveHandler.getLogEndTime());
                }
                return mapping.findForward("status");

            }
        }catch (final Exception e){
            // Exceptions not caught inside, such as a non-numeric status, are printed and end at
            // the success forward.
            e.printStackTrace();
        }

        return mapping.findForward("success");

    }

    private void setResponseMsg(final HttpServletResponse response, final String msg){
        try{
            // A failure while writing is printed and swallowed, so the caller still returns its
            // forward.
            response.setContentType("text/html");

            final PrintWriter writer = response.getWriter();
            writer.write(msg);
        }catch (final Exception e){
            e.printStackTrace();
        }
    }
}
