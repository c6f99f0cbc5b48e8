/*
 * Serves the Active Directory import popup. It copies the domain form fields back into request
 * attributes, loads the domain list and device details, then uses the next parameter to pick a
 * step. populateDevicesForPopup runs before that choice and can rewrite next, so the step taken
 * depends on whether a domain controller was given. The import and load steps only prepare the
 * device list page, and rescan refreshes the domain list. The fetch step checks the credentials
 * and adds or updates the domain entry, writing the resulting id or Failed straight to the
 * response writer, while any exception outside the inner handlers forwards to error.
 */
package com.adventnet.fa.webclient;

import com.adventnet.fa.server.ad.ADHandlerForLA;
import com.adventnet.la.webclient.ImportADUserAction;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ADUserImportAction extends ImportADUserAction {

    private static final Logger LOGGER = Logger.getLogger(ADUserImportAction.class.getName());

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        try {
            String next = request.getParameter("next");
            boolean isFromPopup = Boolean.parseBoolean(request.getParameter("isFromPopup"));
            String domainName = request.getParameter("domainName");
            String domainController = request.getParameter("domainController");
            String domainUser = request.getParameter("domainUser");
            String domainPassword = request.getParameter("domainPassword");
            String staticUsers = request.getParameter("staticUsers");
            // The domain list is set before the branches so every forward has it; rescan replaces
            // it after scanning.
            ArrayList domainList = getDomains();
            request.setAttribute("domainList", domainList);

            request.setAttribute("domainName", domainName);
            request.setAttribute("domainController", domainController);
            request.setAttribute("domainPassword", domainPassword);
            request.setAttribute("domainUser", domainUser);
            request.setAttribute("staticUsers", staticUsers);
            request.setAttribute("isFromPopup", isFromPopup);

            // After this call next is fetch when a controller was given, import when not, or the
            // original value when it was rescan or load; for example, next null with controller
            // dc1 becomes fetch.
            next = populateDevicesForPopup(request, domainController, next);

            /*
             * To populate device list page
             */
            if ("import".equals(next) || "load".equals(next)) {
                // import moves the page on to load, and load moves it to loading and passes the
                // chosen OUs through.
                if ("import".equals(next)) {
                    request.setAttribute("next", "load");
                } else {
                    request.setAttribute("next", "loading");
                    request.setAttribute("selectedOUs", request.getParameterValues("selectedOUs"));
                }
                String action = request.getParameter("submitAction");
                request.setAttribute("submitAction", action);
                return mapping.findForward("import");
            } /*
             * To scan new domains
             */
            else if ("rescan".equals(next)) {
                // A failed rescan still returns to the import page, keeping the domain list read
                // before the scan.
                try {
                    reScanNetwork();
                    domainList = getDomains();
                    request.setAttribute("next", "fetch");
                    request.setAttribute("domainList", domainList);
                    return mapping.findForward("import");
                } catch (Exception e) {
                    LOGGER.log(Level.INFO, "Exception while fetching Domains in the Network :::::::: {0}", e);
                    e.printStackTrace();
                    return mapping.findForward("import");
                }
            } /*
             * To fetch domain info from db/network
             */
            else if (!"fetch".equals(next)) {
                request.setAttribute("next", "fetch");
                return mapping.findForward("import");
            } /*
             * To add/update devices to DB
             */
            else {
                try {
                    String selectedDevices = request.getParameter("selectedDevices");
                    String action = request.getParameter("submitAction");
                    printWriter = response.getWriter();

                    // Without submitAction this branch only shows the page, which gets
                    // submitAction Update in both cases; with it, the credentials are checked
                    // before anything is stored.
                    if (action != null) {

                        ADHandlerForLA handler = new ADHandlerForLA();
                        // Invalid credentials stop here, before any domain or entry is saved; the
                        // client gets Failed and the forward named null is returned.
                        if (!handler.isValid(domainName, domainController, domainUser, domainPassword)) {
                            writeToClient("Failed");
                            return mapping.findForward("null");
                        }
                        // A typed domain name that is not among the discovered domains is added to
                        // them before the AD entry is saved.
                        processManualEntry(domainName);

                        ADHandlerForLA.updateAdThreadMap(domainController, handler);

                        Long ad_Id;
                        // Update changes the existing entry; any other submitAction value adds a
                        // new one, with false passed as the sixth argument.
                        if ("Update".equals(action)) {
                            ad_Id = ADHandlerForLA.updateAD(domainController, domainName, domainUser, domainPassword, selectedDevices, staticUsers);
                        } else {
                            ad_Id = ADHandlerForLA.addNewAD(domainController, domainName, domainUser, domainPassword, selectedDevices, false, staticUsers);
                        }

                        request.setAttribute("next", "closeWindow");
                        request.setAttribute("submitAction", action);
                        // The new or updated id goes to the client as text, or an empty string
                        // when the call returned null.
                        writeToClient(ad_Id != null ? ad_Id.toString() : "");
                    }

                    request.setAttribute("submitAction", "Update");
                    return mapping.findForward("import");
                } catch (Exception e) {
                    LOGGER.log(Level.INFO, "Exception while fetching AD details from DB :::::::: {0}", e);
                    e.printStackTrace();
                    // Only a submitted save reports Failed to the client; a plain page load falls
                    // back to the import page.
                    if (request.getParameter("submitAction") != null) {
                        writeToClient("Failed");
                        return mapping.findForward("null");
                    }
                    return mapping.findForward("import");
                }
            }
        } catch (Exception de) {
            de.printStackTrace();
            return mapping.findForward("error");
        }
    }

    /**
     * An empty name is skipped, so a blank manual entry adds no domain.
     */
    private void processManualEntry(String manualEntry) {
        ArrayList discoveredDomains = getDomains();
        if (!"".equals(manualEntry) && !containsString(discoveredDomains, manualEntry)) {
            addNewDomain(manualEntry);
        }
    }

    private String populateDevicesForPopup(HttpServletRequest request, String serverName, String next) throws Exception {
        String nextAction = null;
        // A non-blank controller means an existing entry: its details are loaded and the page
        // switches to Update.
        if (StringUtils.isNotBlank(serverName)) {
            nextAction = "fetch";
            getADInfo(serverName, request);
            request.setAttribute("submitAction", "Update");
        } else {
            nextAction = "import";
            populalteDeviceDetails(request, null);
        }
        // rescan and load are kept so their branches still run; every other value, including null,
        // is replaced.
        if (!"rescan".equals(next) && !"load".equals(next)) {
            request.setAttribute("next", nextAction);
            next = nextAction;
        }
        return next;
    }
}
