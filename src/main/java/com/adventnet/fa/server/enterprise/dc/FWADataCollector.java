/*
 * DataCollector variant whose license-reset hook clears the firewall device licensing through
 * FirewallLicenseManager; the constructor passes the details row to the base class.
 */
package com.adventnet.fa.server.enterprise.dc;

import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.dc.DataCollector;
import com.adventnet.persistence.Row;

public class FWADataCollector extends DataCollector {

    public FWADataCollector(Row details) throws EnterpriseException {
        super(details);
    }

    protected void resetLicenseManager() {
        FirewallLicenseManager.getInstance().resetDeviceLicense();
    }

}
