// Stand-in for the host product's managed-object store: a device's managed object is its resource,
// so its id is the RESOURCEID of the resource of that name (-1 when there is none).
package com.adventnet.me.opmanager.server.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

public class MODBUtil {
    private static final MODBUtil INSTANCE = new MODBUtil();

    public static MODBUtil getInstance() {
        return INSTANCE;
    }

    public long getMoID(String name) throws Exception {
        DataObject d = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), name, 0));
        return d.isEmpty() ? -1 : (Long) d.getFirstValue("Resources", "RESOURCEID");
    }
}
