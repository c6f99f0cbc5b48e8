package com.adventnet.fa.server.policyOptimization;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.PolicyProcessor;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class LoaderTest {
    static final Long RID = 19002L;

    /**
     * Policy optimization, as the policy parser task runs it after parsing: a FortiGate rule that
     * an earlier rule already covers with another action is stored as an anomaly of it.
     */
    @Test
    public void coveredRuleIsAnAnomaly() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping",
                "ConfigCheckListStatusSummary", "AnomalyDetails");
        String config = String.join("\n",
                "#config-version=FGT60E-6.4.5",
                "config firewall address",
                "    edit \"lan\"",
                "        set subnet 10.0.0.0 255.255.255.0",
                "    next",
                "end",
                "config firewall service custom",
                "    edit \"WEB\"",
                "        set tcp-portrange 80",
                "    next",
                "end",
                "config firewall policy",
                "    edit 1",
                "        set srcintf \"port2\"",
                "        set dstintf \"port1\"",
                "        set srcaddr \"lan\"",
                "        set dstaddr \"all\"",
                "        set action accept",
                "        set service \"WEB\"",
                "    next",
                "    edit 2",
                "        set srcintf \"port2\"",
                "        set dstintf \"port1\"",
                "        set srcaddr \"lan\"",
                "        set dstaddr \"all\"",
                "        set action deny",
                "        set service \"WEB\"",
                "    next",
                "end",
                "config router static",
                "end",
                "");
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "FortiGate", "fgt-opt", config, 1L);
        pp.processResultsAndPopulateIntoDB(RID, "FortiGate", "fgt-opt");
        pp.cleanupMemory();

        new Loader().loadRules(RID, "FortiGate");

        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.createStatement().executeQuery("select ANOMALYTYPE, ASSOCIATEDRULES from AnomalyDetails where RID = " + RID)) {
            StringBuilder sb = new StringBuilder();
            while (rs.next()) sb.append(rs.getString(1)).append(':').append(rs.getString(2)).append(';');
            assertEquals("Shadow:Rule 2 is shadowed by rule 1;", sb.toString());
        }
    }
}
