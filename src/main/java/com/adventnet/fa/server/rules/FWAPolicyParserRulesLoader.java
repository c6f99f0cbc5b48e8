package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FWAEnumConstants;
import java.io.File;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the policy parser rules, once, from server/conf/FirewallPolicyParserRules.xml under the
 * product home into FirewallPolicyFormat's list. Each Policy-Format element (attribute deviceType)
 * holds Expression elements (attribute name, the regex as text) and Parser-Rules elements (attribute
 * name) of Parser-Rule elements, each a regex element and Attribute elements (name: a parser key,
 * group: its group number). The device types of the formats are the ones whose policies are parsed.
 */
public class FWAPolicyParserRulesLoader {

    private static final Logger LOGGER = Logger.getLogger(FWAPolicyParserRulesLoader.class.getName());

    private static FWAPolicyParserRulesLoader loader = null;

    private String policyParsingSupportedDevices = "";

    private FWAPolicyParserRulesLoader() {
        String fileName = System.getProperty("server.home") + File.separator + "server" + File.separator + "conf" + File.separator + "FirewallPolicyParserRules.xml";
        try {
            DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
            dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Element root = dBuildFac.newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
            NodeList formats = root.getElementsByTagName("Policy-Format");
            for (int i = 0; i < formats.getLength(); i++) {
                Element format = (Element) formats.item(i);
                FirewallPolicyFormat fpf = new FirewallPolicyFormat(format.getAttribute("deviceType"));
                NodeList expressions = format.getElementsByTagName("Expression");
                for (int j = 0; j < expressions.getLength(); j++) {
                    Element expression = (Element) expressions.item(j);
                    fpf.setExpression(expression.getAttribute("name"), expression.getTextContent().trim());
                }
                NodeList ruleLists = format.getElementsByTagName("Parser-Rules");
                for (int j = 0; j < ruleLists.getLength(); j++) {
                    Element ruleList = (Element) ruleLists.item(j);
                    Vector<FirewallPolicyParserRule> rules = new Vector<FirewallPolicyParserRule>();
                    NodeList ruleNodes = ruleList.getElementsByTagName("Parser-Rule");
                    for (int k = 0; k < ruleNodes.getLength(); k++) {
                        Element ruleNode = (Element) ruleNodes.item(k);
                        FirewallPolicyParserRule rule = new FirewallPolicyParserRule(ruleNode.getElementsByTagName("regex").item(0).getTextContent().trim());
                        NodeList attrs = ruleNode.getElementsByTagName("Attribute");
                        for (int l = 0; l < attrs.getLength(); l++) {
                            Element attr = (Element) attrs.item(l);
                            rule.getAttributes().add(new FirewallPolicyParserRuleAttribute(FWAEnumConstants.ParserKeys.valueOf(attr.getAttribute("name")), Integer.parseInt(attr.getAttribute("group"))));
                        }
                        rules.add(rule);
                    }
                    fpf.setParserRules(ruleList.getAttribute("name"), rules);
                }
                FirewallPolicyFormat.getFWAPolicyParserRules().add(fpf);
                policyParsingSupportedDevices = policyParsingSupportedDevices.isEmpty() ? fpf.getDeviceType() : policyParsingSupportedDevices + "," + fpf.getDeviceType();
            }
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, "Unable to load the policy parser rules from " + fileName, exp);
        }
    }

    public static synchronized FWAPolicyParserRulesLoader getInstance() {
        if (loader == null) {
            loader = new FWAPolicyParserRulesLoader();
        }
        return loader;
    }

    /**
     * The device types with a policy format, comma separated.
     */
    public String getPolicyParsingSupportedDevices() {
        return policyParsingSupportedDevices;
    }

    /** The device types whose policies are parsed from their API rather than a rules format. */
    public String getAPIPolicyParsingSupportedDevices() {
        DeviceConnection.getInstance();
        return String.join(",", DeviceConnection.apiPolicyParsingSupportedDevList);
    }
}
