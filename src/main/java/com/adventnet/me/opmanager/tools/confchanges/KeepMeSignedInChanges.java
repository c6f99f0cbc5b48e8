/*
 * Gives conf/customer-config.xml under the product root a "configuration" element named
 * rememberMeCookieName, with a random value, once. If any such element already exists, the file is
 * left untouched, so the value stays the same across later runs. A missing file or any error is
 * logged and skipped. The upgrade step always reports success.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import com.adventnet.me.itom.framework.ITOMSecurityUtil;
import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.nms.tools.confchanges.AbstractConfChanges;
import com.adventnet.nms.tools.confchanges.ConfNode;
import com.adventnet.nms.tools.confchanges.ConfUpgradeException;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KeepMeSignedInChanges extends AbstractConfChanges{

    private static final Logger LOGGER = Logger.getLogger(KeepMeSignedInChanges.class.getName());

    /**
     * Ignores its arguments and returns true even when updateCookie failed, so this step never
     * stops the upgrade.
     */
    @Override
    public boolean updateChanges(ConfNode node, File productConfHome, File productHome, File backupDir) throws ConfUpgradeException {
        updateCookie();
        return true;
    }
    /**
     * Static, so it can be called without an instance of this change class.
     */
    public static void updateCookie(){
        File customerConfigFile = new File(PureUtils.rootDir+File.separator+"conf"+File.separator+"customer-config.xml");
        if(!customerConfigFile.exists()){
            LOGGER.log(Level.INFO, "{0} file doesn't exist. Skipping KeepMeSignedInChanges.updateChanges()",customerConfigFile.getName());
            return;
        }
        try{
        LOGGER.log(Level.INFO, "KeepMeSignedInChanges.updateChanges() :: Entered into rememberMeCookieName changes");
        XPathFactory xPathfactory = XPathFactory.newInstance();
        XPath xpath = xPathfactory.newXPath();
        // "//" matches configuration elements at any depth; finding even one makes the step a
        // no-op.
        XPathExpression expr = xpath.compile("//configuration [@name = 'rememberMeCookieName']");
        Document serverXmlDocument = XmlUtil.createDocument(customerConfigFile.getAbsolutePath());
        NodeList nl = (NodeList) expr.evaluate(serverXmlDocument, XPathConstants.NODESET);
        if(nl != null && nl.getLength() != 0){
            LOGGER.log(Level.INFO, "KeepMeSignedInChanges.updateChanges() :: rememberMeCookieName already updated.");
        }else{            
            // The new element is appended as the last child of the document root, and the whole
            // document is saved back over the same file.
            Element ele = serverXmlDocument.createElement("configuration");
            ele.setAttribute("name", "rememberMeCookieName");
            String rememberMeCookieName = ITOMSecurityUtil.getInstance().getSecureRandomKey();
            ele.setAttribute("value", rememberMeCookieName);
            serverXmlDocument.getDocumentElement().appendChild(ele);
            LOGGER.log(Level.INFO, "KeepMeSignedInChanges.updateChanges() :: Going to update rememberMeCookieName");
            XmlUtil.saveDocument(serverXmlDocument, customerConfigFile);
            LOGGER.log(Level.INFO, "KeepMeSignedInChanges.updateChanges() :: rememberMeCookieName updated successfully");
        }
        }catch(Exception e){
            LOGGER.log(Level.INFO,"KeepMeSignedInChanges.updateChanges() :: Exception occured while trying to check/update rememberMeCookieName changes");
            e.printStackTrace();
        }
    }
    /**
     * Always reports the node as updated.
     */
    @Override
    public boolean isNodeUpdated() {
        return true;
    }
}
