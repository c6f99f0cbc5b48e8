package com.adventnet.fa.webclient;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FACacheManager;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

/**
 * Struts action for device rule fetching, device profiles, compliance reports
 * and configuration export.
 */
public class FetchRulesAction extends Action {

    private static final Logger LOGGER = Logger.getLogger(FetchRulesAction.class.getName());
    private String[] rptFor = {"Previous Week", "Last 7 Days", "Previous Month", "Last 30 Days"};
    private DeviceConnection dCon = null;
	private FwConfigMgmt configMgmt = null;
    List<String> policyParsingSupportedDevicesList = Arrays.asList(FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices().split(","));
    ArrayList supportedDeviceTypes = new ArrayList();
    ResourceBundle bundle = ProductBundle.getInstance().getBundle();

    /**
     * Routes the request by its mode and type parameters to the matching handler
     * and returns the forward for it.
     */
    @Override
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        ActionForward actForward = null;
        DataObject added = null;
        try {
            DynaActionForm dynaForm = (DynaActionForm) form;
            String mode = request.getParameter("mode");
            String type = request.getParameter("type");
            String frid = request.getParameter("id");
            mode = mode!=null ? mode : (String) dynaForm.get("importMode");
            String importType = request.getParameter("importType");
			String compRptType = request.getParameter("compRptType");
            if ("disableEmail".equals(mode)) {
                Long ddIdToDisable = new Long(request.getParameter("ddId"));
				LOGGER.log(Level.FINE, " FetchRulesAction .... inside disbale email notification for ddid::::{0} ", ddIdToDisable);
                try {
                    UpdateQueryImpl uq = new UpdateQueryImpl("DDNotifications");
                    Criteria crit = new Criteria(new Column("DDNotifications", "DDID"), ddIdToDisable, 0);
                    uq.setCriteria(crit);

                    uq.setUpdateColumn("ENABLED", Boolean.FALSE);
                    DataAccess.update(uq);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                actForward = mapping.findForward("success");
                return actForward;
            }
            if ("dProf".equals(type)) {
                if (!"add".equals(mode) && !"save".equals(mode)) {
                    if ("edit".equals(mode)) {
                        handleDeviceProfileEdit(request, response, form);
                        return mapping.findForward("dProf");
                    }
                    populateProtocolInformation(dynaForm);
                    setProfileNameList(request);
                    getDevTypeToCmd(dynaForm, supportedDeviceTypes);
                    dynaForm.set("supportedDeviceTypes", supportedDeviceTypes);
                    dynaForm.set("adminPriv", "Yes");
                    return mapping.findForward("dProf");
                }
                boolean add = "add".equals(mode);
                return handleProfileAddOrEdit(request, response, form, mapping, add);
            }

            if ("add".equals(mode)) {
                if ("map".equals(type)) {
                    addDeviceProfileToDeviceMapping(request, response, form);
                    actForward = mapping.findForward("success");
                    return actForward;
                }
                handleAdd(form, request);
                actForward = mapping.findForward("success");
                return actForward;
            }

            if ("save".equals(mode)) {
                handleEdit(form, request);
                actForward = mapping.findForward("success");
                return actForward;
            }
            String resID;
            if ("edit".equals(mode)) {
                if ("map".equals(type)) {
                    handleEditForDIPAssociation(request, response, form);
                    actForward = mapping.findForward("success");
                    return actForward;
                }
                frid = request.getParameter("frid");
                request.setAttribute("mode", "edit");
                request.setAttribute("frid", frid);
                if ("true".equals(request.getParameter("isProfBased"))) {
                    request.setAttribute("isProfBased", "true");
                }
                populateFields(frid, request, form);
                return mapping.findForward("new");

            }

            if ("view".equals(mode)) {
                String isFrmCompTab = request.getParameter("frmCompTab");
                if(isFrmCompTab != null && "false".equals(request.getParameter("fetchRules"))){
                   this.updateReportInDB(request, "FETCH_RULES");
                }
                if ("Rules".equals(importType)) {
                    Long rID = new Long((String) dynaForm.get("resID"));
                    frid = (String) dynaForm.get("ddid");
                    Long id = new Long(frid);
                    FormFile file = (FormFile) dynaForm.get("ruleFileName");
                    String ruleFile = null;

                    if (file != null && file.getFileSize() > 0) {
                        ruleFile = storeFile(file);
                    }

					Map rulesVsHash = new HashMap();
                    Map rulesVsDesc = dCon.fetchRulesFromFile(ruleFile,rulesVsHash);
                    DataAccess.delete(new Criteria(new Column("DeviceRules", "RID"), rID, 0));
			        dCon.updateDB(rID, id, rulesVsDesc,rulesVsHash);
                    actForward = mapping.findForward("success");
                    return actForward;
                }
                frid = request.getParameter("id");
                resID = request.getParameter("rid");
                boolean isProfileBased = "true".equals(request.getParameter("isProfBased"));
                boolean isVdom = "true".equals(request.getParameter("isVdom"));

                Long id = new Long(frid);
                DataObject doo = isProfileBased ? dCon.getProfileDO(id, true) : dCon.getDO(id);
                String tableName = isProfileBased ? "DIPCredentials" : "DeviceCredentials";
                Properties props = dCon.getPropertiesFromDO(doo, tableName);
                Long rid = new Long(resID);
                String vdomName = (String) LaCacheManager.getInstance().getResourceName(rid);
                getDeviceTypeFor(rid);
                props.put("vdomName", vdomName);
                CLISession session = dCon.createSession(props);
                String rules = dCon.fetchRules(props, session, isVdom);
                rules = formatRuleString(rules, props);
                ((DynaActionForm) form).set("ruleString", rules);
                if (props.getProperty("resourceID") != null) {
                    rid = new Long(props.getProperty("resourceID"));
                }
                String dummyKey = rid.toString() + props.getProperty("loginName");
                LOGGER.fine("@@FetchRulesAction:::: Ondemand Rule Fetching... before closing session, updating the lastFetchTimeMap for the key:::" + dummyKey);
                FwConfigMgmt.updateConfigFetcherMap(dummyKey);

				dCon.cleanUp(session, rid);//session removal happens here
				actForward = mapping.findForward("new");
                return actForward;

            } else if ("udr".equals(mode)) {
                updateRules(request, response, form);
                actForward = mapping.findForward("new");
                return actForward;
            } else if ("load".equals(mode)) {
                dynaForm = (DynaActionForm) form;
                populateDIPDetails(request, response, dynaForm);
                actForward = mapping.findForward(null);
                return actForward;
            } else if ("loadVdoms".equals(mode)) {
                dynaForm = (DynaActionForm) form;
                populateVDomsInAssociationScreen(request, response, dynaForm);
                actForward = mapping.findForward(null);
                return actForward;
            } else if ("genCompRpt".equals(mode)) {

				String isFrmCompTab = request.getParameter("frmCompTab");
				if(isFrmCompTab != null && "false".equals(request.getParameter("genCompRpt"))){
				   this.updateReportInDB(request, "GEN_COMP_RPT");
				}
                try {
                    if ("Configuration".equals(importType)) {
						String path = null;
                        Long rID = new Long((String) dynaForm.get("resID"));
                        long enterpriseId = 0;
                        // RES_ID in converted collectors is taken relative to the collector start ID
						if(EnterpriseStartUpUtil.isConvertedCollector())
                        {
                            enterpriseId = com.adventnet.la.enterprise.EnterpriseStartUpUtil.getCollectorStartID();
                            enterpriseId = rID - enterpriseId;
                            if(enterpriseId > 0)
                            {
                                rID = new Long(enterpriseId);
                            }
                        }
                        String deviceType = getDeviceTypeFor(rID);
                        String resourceName = (String) LaCacheManager.getInstance().getResourceName(rID);
                        String dirPath = System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData" + File.separator + rID;
                        File dirFilePath = new File(dirPath);
                        if (!dirFilePath.exists()) {
                            dirFilePath.mkdirs();
                        }

                        String winscpLocation = System.getProperty("winscpLocation");
                        boolean isAutoFileFetch = (winscpLocation != null && "Check Point".equals(deviceType));
                        if (!isAutoFileFetch) {
							boolean isZip = "Check Point".equals(deviceType) ? true : false;
                            path = isZip ? dirPath + File.separator + resourceName + "_ConfigFile.zip" : dirPath + File.separator + resourceName + "_ConfigFile.txt";
                            FormFile file = (FormFile) dynaForm.get("configFileName");
                            String configFile = null;
                            if (file != null && file.getFileSize() > 0) {
                                configFile = storeFile(file, path);
								if(policyParsingSupportedDevicesList.contains(deviceType)){
									LOGGER.info("FetchRulesAction:::: At OnDemand Compliance for import type...before handling policy processing....");
									String configData = dCon.getConfigDataFromFile(configFile);
									configMgmt.initiatePolicyProcessing(rID, deviceType,configData, "running", new Long("0"),null,true);
								}
                            }
                            if (isZip) {
                                FileInputStream fIn = null;
                                ZipInputStream zIn = null;

                                try {
                                    fIn = new FileInputStream(new File(path));
                                    zIn = new ZipInputStream(fIn);
                                    ZipEntry zEntry = null;
                                    while ((zEntry = zIn.getNextEntry()) != null) {
                                        FileOutputStream fOut = null;
                                        try {
                                            String zipEntryName = zEntry.getName();
                                            File outFile = new File(dirPath + File.separator + zipEntryName);
                                            // skip entries that would be written outside the target directory
                                            if (!outFile.getCanonicalPath().startsWith(dirFilePath.getCanonicalPath() + File.separator)) {
                                                continue;
                                            }
                                            fOut = new FileOutputStream(outFile);
                                            byte[] buf = new byte[1024];
                                            int len;
                                            while ((len = zIn.read(buf)) > 0) {
                                                fOut.write(buf, 0, len);
                                            }

                                        } catch (Exception exp) {
                                            exp.printStackTrace();
                                        } finally {
                                            try {
                                                if (fOut != null) {
                                                    fOut.close();
                                                }
                                            } catch (Exception exp) {
                                                fOut = null;
                                            }
                                            zIn.closeEntry();
                                        }
                                    }

                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                } finally {
                                    try {
                                        if (zIn != null) {
                                            zIn.close();
                                        }
										if (fIn != null) {
											fIn.close();
                                        }
                                    } catch (Exception exp) {
                                        exp.printStackTrace();
                                        zIn = null;
										fIn = null;
                                    }
                                }
                            }
                            String compFileName = "";
                            if(compRptType != null){
                              compFileName = dCon.generateComplianceReport(configFile, rID, deviceType, Boolean.FALSE,compRptType);
                            }else{
                              compFileName = dCon.generateComplianceReport(configFile, rID, deviceType, Boolean.FALSE);
                            }

                            readAndSend(compFileName, resourceName, response,compRptType);
                            actForward = mapping.findForward(null);
                            return actForward;
                        }

                        boolean isFrmAdminServer = "true".equals(request.getParameter("nipperRptReqFrmAdminServer"));
						if (isFrmAdminServer) {
							String baseStoreDir = System.getProperty("server.dir")+ File.separator + "server";
							String policyReportName = baseStoreDir+ File.separator + "configData" + File.separator+ rID+ File.separator + resourceName+ "_ComplianceReport.html";
							if ("analyzeConfig".equals(compRptType)) {
								policyReportName = baseStoreDir+ File.separator + "configData" + File.separator+ rID+ File.separator + resourceName+ "_ConfigAnalysisReport.html";
							} else if ("securityAudit".equals(compRptType)) {
								policyReportName = baseStoreDir+ File.separator + "configData" + File.separator+ rID+ File.separator + resourceName+ "_SecurityAuditReport.html";
							}
							findPolicyReportFileAndSend(rID, resourceName,policyReportName, compRptType, request, response);
							actForward = mapping.findForward(null);
							return actForward;
						}

                        BufferedReader errorReader = null;
						FileInputStream in = null;
						try {
							long start = System.currentTimeMillis();
							String homeDir = System.getProperty("server.dir");
							String baseLocation = homeDir+ File.separator+"checkpoint"+File.separator ;
							loadDetailsIntoPropFile(baseLocation);

							String propFilePath = baseLocation +"checkpoint_unencrypted.properties";
							File myFile = new File(propFilePath);
							Properties prop = new Properties();
							in = new FileInputStream(myFile);
							prop.load(in);
							in.close();
							// delete the checkpoint_unencrypted.properties file unless asked to keep it
							boolean dontDelete = "true".equals(System.getProperty("dontDeleteCheckPointFiles"));
							if (!dontDelete) {
								myFile.delete();
							}
							String dispName = FACacheManager.getInstance().getDisplayName(rID);
							String uname = prop.getProperty("username_"+dispName);
							uname = uname.trim();
							String pword = prop.getProperty("password_"+dispName);
							pword = pword.trim();
							String hname = prop.getProperty("hostname_"+dispName);
							hname = hname.trim();
							String ftpPortStr = prop.getProperty("ftpport_"+dispName,"22");
							ftpPortStr = ftpPortStr.trim();
							Integer.parseInt(ftpPortStr);
							String files = "";
							if("analyzeConfig".equals(compRptType)){
							   files = prop.getProperty("policyReportFiles_"+dispName,"objects_5_0.C,rules.C");
							}else{
							   files = prop.getProperty("AllFiles_"+dispName,"objects_5_0.C,rules.C,objects.C_41,objects.C,rulebases_5_0.fws,rulebases.fws");
							}
							files = files.trim();

							if(dontDelete){
								LOGGER.fine("Details from properties file is:::uname-->"+uname+",pword-->****"+",hname-->"+hname+",ftpPortStr-->"+ftpPortStr+",files-->"+files);
							}
							String destDir = homeDir+File.separator+"server" + File.separator+"configData" + File.separator +rID;
								File f1 = new File(destDir);
								if (!f1.exists()) {
									f1.mkdir();
								}
							String[] nooffiles = files.split(",");
							String fileName = "";
							String rmdir = "";
							for(int i=0;i<nooffiles.length;i++){
								fileName = nooffiles[i];
								if(fileName.equals("objects_5_0.C")){
									rmdir = prop.getProperty("objs5File_Remotedir_"+dispName);
								}else if(fileName.equals("objects.C_41")){
									rmdir = prop.getProperty("objs41File_Remotedir_"+dispName);
								}else if(fileName.equals("objects.C")){
									rmdir = prop.getProperty("objsFile_Remotedir_"+dispName);
								}else if(fileName.equals("rules.C")){
									rmdir = prop.getProperty("rulesFile_Remotedir_"+dispName);
								}else if(fileName.equals("rulebases_5_0.fws")){
									rmdir = prop.getProperty("rulebase5File_Remotedir_"+dispName);
								}else if(fileName.equals("rulebases.fws")){
									rmdir = prop.getProperty("rulebaseFile_Remotedir_"+dispName);
								}
								if(rmdir != null){
									rmdir = rmdir.trim();
									String sourceFile = rmdir + "/" + fileName;
									StringBuffer commandBuffer = new StringBuffer();
									commandBuffer.append(winscpLocation);
									commandBuffer.append("\\winscp.exe /console /command \"option batch abort\" \"open ");
									commandBuffer.append(uname);
									commandBuffer.append(":");
									commandBuffer.append(pword);
									commandBuffer.append("@");
									commandBuffer.append(hname);
									commandBuffer.append("\" \"get ");
									commandBuffer.append(sourceFile);
									commandBuffer.append(" ");
									commandBuffer.append(destDir + "\\");
									commandBuffer.append("\" \"exit\"");

									String commandToExec = commandBuffer.toString();
									Process scpProcess = Runtime.getRuntime().exec(commandToExec);
									scpProcess.waitFor();
								}
							}
							String policyReportName = dCon.generateCheckPointPolicyReport(rID,compRptType);
							long totalTimeTaken =  System.currentTimeMillis() - start;
							LOGGER.info(" Total Time Taken to create checkpoint policy based report using Nipper :::::: "+totalTimeTaken);
							readAndSend(policyReportName, resourceName, response,compRptType);
							actForward = mapping.findForward(null);
							return actForward;
						} catch (Exception ee) {
							LOGGER.info("Exception while fetching the files from checkpoint firewall for resource..." + resourceName);
							ee.printStackTrace();
						}finally{
							try{
							if(in != null){
								in.close();
							}
							if(errorReader != null){
								errorReader.close();
							}
							}catch(Exception exp){
								in = null;
								errorReader = null;
								exp.printStackTrace();
							}
						}
                    }

					handleGenComplianceRequest(request, response);
					actForward = mapping.findForward(null);
					return actForward;
				} catch (Exception exp) {
					actForward = mapping.findForward("failure");
					return actForward;
				}

            }else if("exportConfig".equals(mode)){
                response.setContentType("text/html");
                PrintWriter responseWriter = response.getWriter();
                String displayName = request.getParameter("displayName");
                resID = request.getParameter("resID");
                Long rID = new Long(resID);
                Long maxVersion = null;
                try{
                    maxVersion = configMgmt.getMaxConfigVersion(rID, "running");
                    DataObject confDo = configMgmt.getLatestConfigFromDB(maxVersion,"running",rID);
                    InputStream dbConfigDataStream = (InputStream)confDo.getFirstValue("ConfigVersions","FILE_CONTENTS");
                    String dbConfigData = null;
                    if(dbConfigDataStream!=null){
                        Writer writer = new StringWriter();
                        char[] buffer = new char[1024];
                        try {
                        Reader reader = new BufferedReader(new InputStreamReader(dbConfigDataStream,"UTF-8"));
                        int n;
                        while ((n = reader.read(buffer)) != -1) {
                             writer.write(buffer, 0, n);
                        }
                        }catch(Exception ee){
                            ee.printStackTrace();
                            String failedString = bundle.getString("exportConfigFailedString");
                            responseWriter.write(failedString);
                            request.setAttribute("result", "failed");
                        }finally{
                            dbConfigDataStream.close();
                        }
                        dbConfigData = writer.toString();
                    }
                if(dbConfigData!=null){
		    EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
                    String decryptedConfig = decryptionObj.decryptLog(dbConfigData);
		    FileWriter fileWriter = null;
                    try{
                        String homeDir = System.getProperty("server.dir");
                        String destDir = homeDir+File.separator+"server" + File.separator+"configData" + File.separator +rID;
                        File newTextFileDir = new File(destDir);
                        if (!newTextFileDir.exists()) {
                            newTextFileDir.mkdirs();
                        }
                        destDir = destDir + File.separator +displayName+ "_configuration.txt";
                        File newTextFile = new File(destDir);
                        if (!newTextFile.getCanonicalPath().startsWith(newTextFileDir.getCanonicalPath() + File.separator)) {
                            throw new IOException("Export file is outside the configuration directory: " + destDir);
                        }
                        fileWriter = new FileWriter(newTextFile);
                        fileWriter.write(decryptedConfig);
                        fileWriter.close();
                        String successString = bundle.getString("exportConfigSuccessString");
                        successString = successString + "<br>" +destDir;
                        responseWriter.write(successString);
                        request.setAttribute("result", "success");
                        return mapping.findForward(null);
                    }catch(Exception ex){
                        String failedString = bundle.getString("exportConfigFailedString");
                        responseWriter.write(failedString);
                        request.setAttribute("result", "failed");
                        ex.printStackTrace();
                    }finally{
                        try{
                         if (fileWriter != null) {
                             fileWriter.close();
                         }
                        }catch(IOException ex){
                            ex.printStackTrace();
                        }
                    }
                }
                return mapping.findForward(null);
                }catch(Exception ee){
                    ee.printStackTrace();
                    String failedString = bundle.getString("exportConfigFailedString");
                    responseWriter.write(failedString);
                    request.setAttribute("result", "failed");
                }
            }else if("map".equals(type)){

				populateValuesForAssociationScreen(request, response, form);
				this.initializeScheduleValues(dynaForm);
				this.initializeCMScheduleValues(dynaForm);
                List timeCritOptions = new ArrayList();
                List timeCritOptionsLabel = new ArrayList();
                for (int j = 0; j < 4; j++) {
                    String tt = rptFor[j];
                    timeCritOptions.add(tt);
                    timeCritOptionsLabel.add(bundle.getString("Device.Rule." + tt));
                }
                dynaForm.set("rptingOptions", timeCritOptions);
                dynaForm.set("rptingOptionsLabel", timeCritOptionsLabel);
				dynaForm.set("reportType", "pdf");
                actForward = mapping.findForward("mapDIP");
                return actForward;
			}else{
				populateFields(null, request, form);
				this.setDeviceProfileDetails(null, (DynaActionForm)form, true);
				frid = request.getParameter("displayName");
				if(frid != null){
				   actForward = mapping.findForward("toComplianceTab");
			       return actForward;
				}
			}
        } catch (Exception exp) {
            exp.printStackTrace();
            updateStatus(added, -1, exp.getMessage());
        }finally{
            try{
                if(added!=null){
                    DataAccess.update(added);
                }
            }catch(Exception exp){
                 exp.printStackTrace();
            }
        }
        return mapping.findForward("new");
    }
}
