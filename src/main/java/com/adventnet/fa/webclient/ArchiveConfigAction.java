/*
 * Struts action behind the archive settings page: when updateData is "true" it applies the
 * submitted archiving, zip-schedule, DWS, encryption, timestamping, archive-location and
 * index-location values through FirewallConstants and related singletons, in that order. Otherwise
 * it only shows current values. Each early return on a failed parse or update sets statusMessage,
 * fills the request through prepareRequest and forwards to "success". Settings changed before that
 * point stay in effect, but updateDatabase is not reached. Every path, successful or not, ends
 * with prepareRequest so the view reads the values as they stand after the changes.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.DWSManager;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.persistence.DataAccess;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ArchiveConfigAction extends Action {

    /**
     * Only the index-location branch logs through this; other failures print stack traces or write
     * to standard output.
     */
    private static final Logger LOGGER = Logger.getLogger(ArchiveConfigAction.class.getName());

    @Override
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        // Reused for each parameter in turn; its last value is appended to several status keys, so
        // bad input such as "abc" for fileInterval yields "ArchiveConfigAction.Status1abc".
        String temp = null;

        String update = request.getParameter("updateData");

        // A missing or non-"true" updateData falls to the else branch, which changes nothing and
        // just renders the current settings.
        if ("true".equals(update)) {

            temp = request.getParameter("enableArchiving");

            // Both are read here because the relocation step after updateDatabase runs whether
            // archiving was enabled or disabled.
            String archiveChange = request.getParameter("changeArcLocation");

            String archiveLocation = request.getParameter("arcLocation");

            if ("true".equals(temp)) {

                FirewallConstants.enableArchiving(true);

                // Float.parseFloat throws NullPointerException for a missing field and
                // NumberFormatException for bad text; catching Exception turns both into a status
                // message.
                temp = request.getParameter("fileInterval");
                try {
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveFileInterval(value);
                } catch (Exception ee) {

                    ee.printStackTrace();
                    request.setAttribute("statusMessage", "ArchiveConfigAction.Status1" + temp);
                    prepareRequest(request);
                    return mapping.findForward("success");
                }

                temp = request.getParameter("zipInterval");
                try {
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveZipInterval(value);
                } catch (Exception ee) {

                    ee.printStackTrace();
                    request.setAttribute("statusMessage", "ArchiveConfigAction.Status2" + temp);
                    prepareRequest(request);
                    return mapping.findForward("success");
                }

                // Stored values are turned into strings so the submitted text can be compared
                // directly; "05" differs from "5" and so still goes through the reparse below,
                // which gives the same number.
                int prevHour = FirewallConstants.getFirstArchiveZipHour();
                int prevMin = FirewallConstants.getFirstArchiveZipMin();
                String prevTempHr = Integer.toString(prevHour);
                String prevTempMin = Integer.toString(prevMin);

                String tempHour = request.getParameter("zipFileCreationTimeHour");
                String tempMin = request.getParameter("zipFileCreationTimeMin");
                // Missing hour or minute fields count as 0, so an absent pair compares equal to a
                // stored 0:00 and skips the update.
                if (tempHour == null) {
                    tempHour = "0";
                }
                if (tempMin == null) {
                    tempMin = "0";
                }

                // The zip start time is recomputed only when the submitted text differs, so an
                // unchanged form leaves the stored first-zip time alone.
                if (!tempHour.equals(prevTempHr) || !tempMin.equals(prevTempMin)) {

                    int hour = 0;
                    int min = 0;

                    try {
                        // The hour is stored before the minute is parsed, so a bad minute returns
                        // with the new hour already set.
                        hour = Integer.parseInt(tempHour);
                        FirewallConstants.setFirstArchiveZipHour(hour);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        request.setAttribute("statusMessage", "ArchiveConfigAction.Status5");
                        prepareRequest(request);
                        return mapping.findForward("success");
                    }

                    try {
                        min = Integer.parseInt(tempMin);
                        FirewallConstants.setFirstArchiveZipMin(min);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        request.setAttribute("statusMessage", "ArchiveConfigAction.Status6");
                        prepareRequest(request);
                        return mapping.findForward("success");
                    }

                    // For hour 14 and min 30 this gives today's date at 14:30 local time, even if
                    // that moment has already passed today.
                    long firstZipCreationTime = getFirstZipCreationTime(hour, min);
                    FirewallConstants.setFirstZipCreationTime(firstZipCreationTime);

                    FirewallConstants.setNewInitialCompressTime(true);

                }

                temp = request.getParameter("DWSChanged");

                if ("true".equals(temp)) {

                    String archiveDWS = request.getParameter("archiveDWS");

                    try {
                        // Targets the SystemConfigurations row whose CONF_NAME is archiveDWS;
                        // String.valueOf stores the text "null" if archiveDWS was not submitted.
                        UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
                        Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", QueryConstants.EQUAL);
                        uquery.setCriteria(crt);
                        uquery.setUpdateColumn("CONF_VALUE", String.valueOf(archiveDWS));
                        DataAccess.update(uquery);
                    } catch (Exception e) {
                        System.out.println("\nException while updating archiveDWS value in DB: " + e.getMessage());
                        request.setAttribute("statusMessage", e.toString());
                        prepareRequest(request);
                        return mapping.findForward("success");
                    }

                    // Reached only after the database update succeeds; a failed update returns
                    // before this call.
                    DWSManager dwsm = DWSManager.getInstance();
                    dwsm.dropAndTruncate(new ArrayList(), new ArrayList(), false);
                }


                temp = request.getParameter("archiveEncryption");
                // A missing parameter keeps the current setting; Boolean.valueOf maps anything but
                // a case-insensitive "true" to false.
                if (temp != null) {
                    try {
                        FirewallConstants.enableEncryption(Boolean.valueOf(temp));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        request.setAttribute("statusMessage", "ArchiveConfigAction.Status5" + temp);
                        prepareRequest(request);
                        return mapping.findForward("success");
                    }
                }
                temp = request.getParameter("timeStamping");
                if (temp != null) {
                    try {
                        FirewallConstants.enableTimeStamping(Boolean.valueOf(temp));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        request.setAttribute("statusMessage", "ArchiveConfigAction.Status7" + temp);
                        prepareRequest(request);
                        return mapping.findForward("success");
                    }
                }

                temp = request.getParameter("createZipFile");

                // Status3 is shown only when an instant zip was requested, and Status4 otherwise,
                // including when archiving is being disabled.
                if ("true".equals(temp)) {

                    FirewallConstants.createInstantZipFile();

                    request.setAttribute("statusMessage", "ArchiveConfigAction.Status3");

                } else {

                    request.setAttribute("statusMessage", "ArchiveConfigAction.Status4");
                }

            } else {

                // Disabling skips every interval, schedule, DWS, encryption and timestamping
                // field, leaving their stored values untouched.
                FirewallConstants.enableArchiving(false);

                request.setAttribute("statusMessage", "ArchiveConfigAction.Status4");
            }

            // Runs after either branch, but not after any early return above.
            FirewallConstants.updateDatabase();

            // Archiving is switched off while the base directory moves, then set again from the
            // enableArchiving parameter, so a disabled form leaves it off.
            if (archiveChange != null && "true".equals(archiveChange)) {
                FirewallConstants.enableArchiving(false);
                File fileDir = new File(archiveLocation);

                FirewallConstants.updateArchiveLocation(fileDir);

                DataArchiver.setBaseArchiveDirectory(fileDir.toString());
                FirewallConstants.enableArchiving("true".equals(request.getParameter("enableArchiving")));
            }

            // Index relocation is independent of the archiving switch and runs after
            // updateDatabase, so its failure does not undo the saved archive settings.
            if ("true".equals(request.getParameter("changeIndexLocation"))) {

                try {
                    LogIndexingAPI.getInstance().updateIndexDirName(request.getParameter("indexLocation"));
                    LOGGER.log(Level.INFO, "Latest Index Dirctory ::::::: " + request.getParameter("indexLocation"));
                } catch (Exception ee) {
                    ee.printStackTrace();
                    request.setAttribute("statusMessage", ee.toString());
                    prepareRequest(request);
                    return mapping.findForward("success");
                }
            }

            prepareRequest(request);
            return mapping.findForward("success");

        } else {

            prepareRequest(request);
            return mapping.findForward("success");
        }
    }

    /**
     * Every attribute is stored as a string for the view. Because this is called after the
     * updates, the page shows what was applied, including partial changes left by an early return.
     */
    private void prepareRequest(HttpServletRequest request) {

        request.setAttribute("needToArchive", FirewallConstants.needToArchive() + "");
        request.setAttribute("fileInterval", FirewallConstants.getArchiveFileHours() + "");
        request.setAttribute("zipInterval", FirewallConstants.getArchiveZipHours() + "");
        request.setAttribute("latestArchive", FirewallConstants.getArchiveLocation());
        request.setAttribute("indexLocation", LogIndexingAPI.getInstance().getIndexDirPath());
        request.setAttribute("firstZipHour", FirewallConstants.getFirstArchiveZipHour() + "");
        request.setAttribute("firstZipMin", FirewallConstants.getFirstArchiveZipMin() + "");
        request.setAttribute("archiveEncryption", FirewallConstants.isEncryptionEnabled() + "");
        request.setAttribute("timeStamping", FirewallConstants.isTimeStampingEnabled() + "");
    }

    // Today's date at the given hour and minute, in milliseconds.
    private long getFirstZipCreationTime(int hour, int min) {
        // A new calendar starts at the current moment. set(year, month, day, hour, minute) changes
        // only those fields, so seconds and milliseconds carry over from now. A call at 16:00:42
        // with 9 and 0 returns this morning's 09:00:42.
        GregorianCalendar gc = new GregorianCalendar();
        int today = gc.get(gc.DAY_OF_MONTH);
        int year = gc.get(gc.YEAR);
        int month = gc.get(gc.MONTH);

        gc.set(year, month, today, hour, min);
        return gc.getTimeInMillis();
    }
}
