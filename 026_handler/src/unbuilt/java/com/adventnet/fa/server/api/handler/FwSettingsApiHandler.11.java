package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.DWSManager;
import com.adventnet.fa.server.FirewallConstants;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwJsonUtil;
import com.adventnet.fa.server.api.FwSettingsUtil;
import com.adventnet.fa.server.api.TableTagAPIWrapper;
import com.adventnet.fa.server.api.util.APIClientScheduleUtil;
import com.adventnet.fa.server.imp.DataArchiver;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.logsearch.index.api.LogIndexingAPI;
import com.adventnet.me.opmanager.server.api.APIError;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class FwSettingsApiHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(FwSettingsApiHandler.class.getName());
    FwJsonUtil jsonUtil = FwJsonUtil.getInstance();

    public void getFWAProfileList(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        HashMap profileNames = new HashMap();
        HashMap mailIds = new HashMap();
        DataObject doo;
        try {
            Long userId = Long.valueOf(util.getUserDetailsForKey(request.getParameter("apiKey")).getProperty("USERID"));
            long[] userDevices = FwUtil.getUserCompleteDeviceArray(userId);
            Table table = new Table("ReportConfig");
            SelectQueryImpl sql = new SelectQueryImpl(table);
            Column col = new Column("ReportConfig", "*");
            sql.addSelectColumn(col);
            String[] reportTypes = {"FIREWALL", "FW_SEARCH"};
            Criteria fwCrt = new Criteria(new Column("ReportConfig", "REPORTTYPE"), reportTypes, 8);//checking for FIREWALL report type
            SelectQueryImpl sqlUser = new SelectQueryImpl(new Table("ReportConfig"));
            final Join joinUser = new Join("ReportConfig", "ResourcesToReportConfig", new String[]{"REPORTID"}, new String[]{"REPORTID"}, 2);
            sqlUser.addJoin(joinUser);
            sqlUser.addSelectColumn(new Column("ResourcesToReportConfig", "*"));
            sqlUser.addSelectColumn(col);
            Criteria anotherCriteria = new Criteria(new Column("ResourcesToReportConfig", "RESOURCEID"), userDevices, 8);
            sqlUser.setCriteria(anotherCriteria);

            DataObject dooAnother = DataAccess.get(sqlUser);
            Iterator itrAnother = dooAnother.getRows("ReportConfig");
            while (itrAnother.hasNext()) {
                Row pRow = (Row) itrAnother.next();

                Long reportId = (Long) pRow.get("REPORTID");
                String mail = (String) pRow.get("MAILID");
                String profName = (String) pRow.get("PROFILENAME");
                if (mail != null && mail.indexOf("@") >= 0) {
                    mailIds.put(profName, "true");
                } else {
                    mailIds.put(profName, "false");
                }
                profileNames.put(profName, reportId);
            }
            Column col_uid = new Column("ReportConfig", "USERID");
            Criteria crt = new Criteria(col_uid, userId, 0);
            fwCrt = fwCrt.and(crt);

            sql.setCriteria(fwCrt);
            doo = DataAccess.get(sql);
            Iterator itr = doo.getRows("ReportConfig");
            while (itr.hasNext()) {
                Row pRow = (Row) itr.next();
                String profName = (String) pRow.get("PROFILENAME");
                Long reportId = (Long) pRow.get("REPORTID");
                String mail = (String) pRow.get("MAILID");
                if (mail != null && mail.indexOf("@") >= 0) {
                    mailIds.put(profName, "true");
                } else {
                    mailIds.put(profName, "false");
                }
                profileNames.put(profName, reportId);
            }
        } catch (DataAccessException dExp) {
            dExp.printStackTrace();
        }

        try {
            if (request.getRequestURI().contains("/v2")) {
                List ReportDet = new ArrayList();
                Iterator iter = profileNames.entrySet().iterator();
                while (iter.hasNext()) {
                    HashMap singleDet = new HashMap();
                    Map.Entry entry = (Map.Entry) iter.next();
                    String reportname = (String) entry.getKey();
                    Long rid = (Long) entry.getValue();
                    String mailConf = (String) mailIds.get(reportname);
                    singleDet.put("repName", reportname);
                    singleDet.put("rid", rid);
                    singleDet.put("mailConf", mailConf);
                    ReportDet.add(singleDet);
                }
                JSONArray dataJson = jsonUtil.listToJSONArray(ReportDet);
                params.resp.sendResponse(response, dataJson);
            } else {
                params.resp.sendResponse(response, APIUtil.getInstance().mapToJSONObject(profileNames));
            }
        } catch (final Exception ee) {
            ee.printStackTrace();
        }
    }

    public void updateMail(String mail, Long reportId) {
        try {
            UpdateQuery query = new UpdateQueryImpl("ReportConfig");
            query.setUpdateColumn("MAILID", mail);
            Criteria crt = new Criteria(new Column("ReportConfig", "REPORTID"), reportId, 0);
            query.setCriteria(crt);
            DataAccess.update(query);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    public void addFWASchedule(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        String message = "webclient.fwa.addschedule.success";
        String status = "success";
        try {
            APIClientScheduleUtil util = new APIClientScheduleUtil("FirewallAnalyzer");
            String profileName = request.getParameter("profileName");
            Long reportId = new Long(profileName);
            String mail = request.getParameter("mail");
            if (mail != null && !mail.trim().equals("")) {
                updateMail(mail, reportId);
            }
            util.execute(request, (reportId + ""));
            String profileNameStr = getProfileName(reportId);
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.addSchedule", null, "webclient.audit.fwa.addSchedule", 3, profileNameStr);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("reports_schedule_add");
        } catch (Exception de) {
            de.printStackTrace();
            message = "webclient.fwa.addschedule.failure";
            status = "failure";
        }

        try {
            if (request.getRequestURI().contains("/v2")) {
                HashMap resultJson = new HashMap();
                resultJson.put("status", status);
                resultJson.put("message", message);
                JSONObject dataJson = jsonUtil.mapToJSONObject(resultJson);
                params.resp.sendResponse(response, dataJson);
            } else {
                String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(message));
                params.resp.sendResponse(response, dataJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getArchiveSettingsTableData(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            String userDev = FwUtil.getUserDevice(fwaUtil.getUserId(request));
            List<HashMap> archiveList = new ArrayList<>();
            Map reportCtxt = new HashMap();
            reportCtxt.put("RBBNAME", "ArchivedFiles_FW");
            reportCtxt.put("devCrit", " 1=1 ");
            if (userDev != null && !"1=1".equals(userDev)) {
                reportCtxt.put("devCrit", "Resources.RESOURCEID IN (" + userDev + ") ");
            }
            final TableDatasetModel data = TableTagAPIWrapper.getInstance().getFinalDatasetModel(reportCtxt);
            HashMap arcData;
            List dataMap;
            DateFormat df1 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm");
            for (Object l : data.tableData) {
                dataMap = (List) l;
                arcData = new HashMap();
                arcData.put("arcId", (dataMap.get(8)));
                arcData.put("DeviceName", dataMap.get(0));
                arcData.put("FileName", (dataMap.get(3)));
                arcData.put("StartTime", df1.format(new Date((Long) dataMap.get(4))));
                arcData.put("ArchivedTime", df1.format(new Date((Long) dataMap.get(5))));
                arcData.put("FileSize", FwSettingsUtil.getFileSize((Long) dataMap.get(6)));
                arcData.put("Status", getFileLoadStatus((Long) dataMap.get(9)));
                archiveList.add(arcData);
                arcData = null;
            }
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archived_files_page");

            JSONArray dataJson = jsonUtil.listToJSONArray(archiveList);
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getArchiveSettingsTableData >>>> Exception occurred while getting archive page details for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while fetching archive details");
        }
    }

    private String getFileLoadStatus(long status) {
        if (status < 0) {
            return "Unable to load archive!";
        } else if (status == 0L) {
            return "Not Loaded";
        } else if (status == 1L) {
            return "Loading...";
        } else if (status == 2L) {
            return "";
        } else if (status == 3L) {
            return "Integrity Verified";
        } else if (status == 4L) {
            return "File Tampered";
        }
        return "Loaded";
    }

    public void deleteFWAArchivedFiles(final FWAApiRequestParams params, final HttpServletRequest request, final HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            final String arcIds = (String) requestParams.get("afid");
            FwSettingsUtil.deleteArchivedFiles(arcIds);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archived_settings_delete");
            String dataJson = jsonUtil.keyMessToJSON("message", "Archived files deleted successfully.");
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< deleteFWAArchivedFiles >>>> Exception occurred while deleting archived files for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while deleting archived files");
        }
    }

    public void getArchiveSettingDBValues(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap arcHash = new HashMap();
            arcHash.put("enableArchive", FirewallConstants.needToArchive() + "");
            arcHash.put("fileInterval", FirewallConstants.getArchiveFileHours() + "");
            arcHash.put("zipInterval", FirewallConstants.getArchiveZipHours() + "");
            arcHash.put("startZipHour", FirewallConstants.getFirstArchiveZipHour() + "");
            arcHash.put("startZipMin", FirewallConstants.getFirstArchiveZipMin() + "");

            int archiveDWS = getDataValueFromDB("SystemConfigurations", "CONF_NAME", "archiveDWS", "CONF_VALUE");
            arcHash.put("archiveDWS", archiveDWS + "");

            arcHash.put("archiveEncryption", FirewallConstants.isEncryptionEnabled() + "");
            arcHash.put("timeStamping", FirewallConstants.isTimeStampingEnabled() + "");

            arcHash.put("archiveLocation", FirewallConstants.getArchiveLocation());
            arcHash.put("indexLocation", LogIndexingAPI.getInstance().getIndexDirPath());

            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("archive_encryption_page");
            JSONObject dataJson = jsonUtil.mapToJSONObject(arcHash);
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< getArchiveSettingDBValues >>>> Exception occurred while getting archive config data for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while getting archive config data");
        }
    }

    public void handleArchiveSettingChanges(final FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response) {
        try {
            HashMap requestParams = jsonUtil.getAllRequestParamMap(request);
            String createZip = (String) requestParams.get("createZip");
            String enableArchive = (String) requestParams.get("enableArchive");
            String arcChange = (String) requestParams.get("arcLocChange");
            String indChange = (String) requestParams.get("indLocChange");
            String propertyName = "archived_settings_save";
            String statusMess = "webclient.fwa.changes.updated";
            if ("true".equals(enableArchive)) {
                FirewallConstants.enableArchiving(true);
                String temp = (String) requestParams.get("fileInterval");
                try {
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveFileInterval(value);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                temp = (String) requestParams.get("zipInterval");
                try {
                    float value = Float.parseFloat(temp);
                    FirewallConstants.setArchiveZipInterval(value);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                int prevHour = FirewallConstants.getFirstArchiveZipHour();
                int prevMin = FirewallConstants.getFirstArchiveZipMin();
                String prevTempHr = Integer.toString(prevHour);
                String prevTempMin = Integer.toString(prevMin);
                String tempHour = (String) requestParams.get("startZipHour");
                String tempMin = (String) requestParams.get("startZipMin");
                if (tempHour == null) {
                    tempHour = "0";
                }
                if (tempMin == null) {
                    tempMin = "0";
                }
                if (!tempHour.equals(prevTempHr) || !tempMin.equals(prevTempMin)) {
                    int hour = 0;
                    int min = 0;
                    try {
                        hour = Integer.parseInt(tempHour);
                        FirewallConstants.setFirstArchiveZipHour(hour);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    try {
                        min = Integer.parseInt(tempMin);
                        FirewallConstants.setFirstArchiveZipMin(min);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    long firstZipCreationTime = getFirstZipCreationTime(hour, min);
                    FirewallConstants.setFirstZipCreationTime(firstZipCreationTime);
                    FirewallConstants.setNewInitialCompressTime(true);
                }

                String archiveDWS = (String) requestParams.get("archiveDWS");
                try {
                    // Store the DWS archive setting, then reset the DWS tables
                    UpdateQuery uquery = new UpdateQueryImpl("SystemConfigurations");
                    Criteria crt = new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "archiveDWS", 0);
                    uquery.setCriteria(crt);
                    uquery.setUpdateColumn("CONF_VALUE", String.valueOf(archiveDWS));
                    DataAccess.update(uquery);
                    DWSManager dwsm = DWSManager.getInstance();
                    dwsm.dropAndTruncate(new ArrayList(), new ArrayList(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("true".equals(createZip)) {
                    FirewallConstants.createInstantZipFile();
                    statusMess = "webclient.fwa.archive.compresion.started";
                    propertyName = "archived_settings_zipnow_action";
                }
            } else {
                FirewallConstants.enableArchiving(false);
            }
            FirewallConstants.updateDatabase();
            if ("true".equals(arcChange)) {
                String archiveLocation = (String) requestParams.get("archiveLocation");
                FirewallConstants.enableArchiving(false);
                File fileDir = new File(archiveLocation);
                FirewallConstants.updateArchiveLocation(fileDir);
                DataArchiver.setBaseArchiveDirectory(fileDir.toString());
                FirewallConstants.enableArchiving(true);
                LOGGER.log(Level.INFO, "Latest Archive Directory ::::::: " + archiveLocation);
            }
            if ("true".equals(indChange)) {
                String indexLocation = (String) requestParams.get("indexLocation");
                try {
                    LogIndexingAPI.getInstance().updateIndexDirName(indexLocation);
                    LOGGER.log(Level.INFO, "Latest Index Directory ::::::: " + indexLocation);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            FWAAudit.getInstance().putAudit("webclient.audit.fwa.editArchivedFiles", null, "webclient.audit.fwa.updateArchiveSettings", 3, null);
            FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics(propertyName);
            String dataJson = jsonUtil.keyMessToJSON("message", NmsUtil.GetString(statusMess));
            params.resp.sendResponse(response, dataJson);

        } catch (final Exception ee) {
            LOGGER.log(Level.INFO, "<<<< handleArchiveSettingChanges >>>> Exception occurred while updating archive settings for OPM ######");
            ee.printStackTrace();
            APIError.sendResponse(request, response, 0, "Problem while updating archive settings");
        }

    }

    private long getFirstZipCreationTime(int hour, int min) {
        GregorianCalendar gc = new GregorianCalendar();
        int today = gc.get(Calendar.DATE);
        int year = gc.get(Calendar.YEAR);
        int month = gc.get(Calendar.MONTH);
        gc.set(year, month, today, hour, min);
        long l = gc.getTimeInMillis();
        return l;
    }

}
