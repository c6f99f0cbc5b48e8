/*
 * Looks up a resource's DeviceDetails row once, in the constructor, and caches its
 * change-management flag, profile-based flag and DDID, plus whether the resource's IP appears in
 * the VDOM device list. The getters only return these cached values.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.Row;

import java.util.List;

/**
 * Returns registered ruleDetails based on ResourceID Important Fields
 * DeviceDetails table RID DDID GEN_CONF_MGMT_RPT ISPROFILEBASED
 */
public class DeviceDetailsFetcher {

    private boolean isChangeMgmtEnabled;
    private boolean isProfileBased;
    private boolean isVdom;
    private Long ddid;
    private Row deviceRow;
    private Long rID;

    public DeviceDetailsFetcher(Long rID) {
        this.rID = rID;
        checkChangeMgmt();
    }

    private void checkChangeMgmt() {
        String ip = (String) LaCacheManager.getInstance().getResourceIp(rID);
        List vdomList = FAServerUtil.getVdomDevicesList();

        // VDOM membership is decided by the resource's IP string; such devices get their row from
        // getDDRow by rID and IP, others from a DeviceDetails query on RID.
        isVdom = vdomList.contains(ip);

        if (isVdom) {
            deviceRow = FAServerUtil.getDDRow(rID, ip);
        } else {
            Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, QueryConstants.EQUAL);
            try {
                deviceRow = (Row) FAServerUtil.getFromDB("DeviceDetails", crit, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These run only after the row is loaded and all dereference it, so when no row was found
        // the constructor throws.
        setChangeMgmtEnabled();
        setProfileBased();
        setDdid();
    }

    private void setChangeMgmtEnabled()
    {
        isChangeMgmtEnabled = (Boolean)deviceRow.get("GEN_CONF_MGMT_RPT");
    }

    private void setProfileBased()
    {
        isProfileBased = (Boolean)deviceRow.get("ISPROFILEBASED");
    }

    private void setDdid()
    {
        ddid = (Long)deviceRow.get("DDID");
    }

    public boolean isChangeMgmtEnabled() {
        return isChangeMgmtEnabled;
    }

    public boolean isProfileBased() {
        return isProfileBased;
    }

    public boolean isVdom() {
        return isVdom;
    }

    public Long getDDID() {
        return ddid;
    }

    public Long getrID() {
        return rID;
    }
}
