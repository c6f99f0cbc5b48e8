/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework.usermgmnt): the
 * users a probe takes from its Central Server at start (AaaUser and AaaLogin rows).
 */
package com.adventnet.me.itom.framework.usermgmnt;

import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;

import java.util.Arrays;

public class DownloadUserMgmntDOAtStartup {
    public static com.me.opmanager.extranet.remote.communication.fw.DataObject getDataForProbe(String regionID) {
        try {
            DataObject users = DataAccess.get(Arrays.asList("AaaUser", "AaaLogin"), (com.adventnet.ds.query.Criteria) null);
            return DataObjectUtil.getDataObject(users);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read the users for " + regionID, e);
        }
    }
}
