/*
 * Stand-in for the host product's Active Directory login (host): the scope each module gives the
 * users of an AD domain and group filter, kept in the database (ADAuthConfig: domain, filter,
 * module, category and the module's group ids, stored serialized as the host keeps them and handed
 * back as a stream to read them from).
 */
package com.calvodex.opmanager.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.UpdateQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ADCredentialHandler {
    private static final ADCredentialHandler INSTANCE = new ADCredentialHandler();

    public static ADCredentialHandler getInstance() {
        return INSTANCE;
    }

    public void addADAuthConfig(long domainID, long filterID, int module, int category, String groupIds) throws Exception {
        Row row = new Row("ADAuthConfig");
        row.set("AD_ID", domainID);
        row.set("FILTER_ID", filterID);
        row.set("MODULE", module);
        row.set("CATEGORY", category);
        row.set("GROUP_IDS", serialize(groupIds));
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row);
        DataAccess.add(d);
    }

    public void deleteADAuthConfig(long domainID, long filterID) throws Exception {
        DataAccess.delete(new Criteria(new Column("ADAuthConfig", "AD_ID"), domainID, QueryConstants.EQUAL).and(new Criteria(new Column("ADAuthConfig", "FILTER_ID"), filterID, QueryConstants.EQUAL)));
    }

    public void updateADAuthConfig(long domainID, Long filterID, int module, Integer category, String groupIds) throws Exception {
        UpdateQuery q = new UpdateQueryImpl("ADAuthConfig");
        q.setCriteria(new Criteria(new Column("ADAuthConfig", "AD_ID"), domainID, QueryConstants.EQUAL).and(new Criteria(new Column("ADAuthConfig", "FILTER_ID"), filterID, QueryConstants.EQUAL))
                .and(new Criteria(new Column("ADAuthConfig", "MODULE"), module, QueryConstants.EQUAL)));
        q.setUpdateColumn("CATEGORY", category);
        q.setUpdateColumn("GROUP_IDS", serialize(groupIds));
        DataAccess.update(q);
    }

    /** The module's group ids of the domain and filter, by filter id, each as a stream to read. */
    public HashMap getADAuthConfig(long domainID, long filterID, int module) throws Exception {
        HashMap result = new HashMap();
        for (Iterator it = rows(new Criteria(new Column("ADAuthConfig", "AD_ID"), domainID, QueryConstants.EQUAL).and(new Criteria(new Column("ADAuthConfig", "FILTER_ID"), filterID, QueryConstants.EQUAL))
                .and(new Criteria(new Column("ADAuthConfig", "MODULE"), module, QueryConstants.EQUAL))); it.hasNext(); ) {
            Row r = (Row) it.next();
            result.put(r.get("FILTER_ID"), stream(r));
        }
        return result;
    }

    /** Every domain's settings of the module: domain id to its filter, category and group ids. */
    public ArrayList<HashMap<Long, HashMap>> getADAuthConfig(int module) throws Exception {
        ArrayList<HashMap<Long, HashMap>> result = new ArrayList<HashMap<Long, HashMap>>();
        for (Iterator it = rows(new Criteria(new Column("ADAuthConfig", "MODULE"), module, QueryConstants.EQUAL)); it.hasNext(); ) {
            Row r = (Row) it.next();
            HashMap details = new HashMap();
            details.put("filterID", r.get("FILTER_ID"));
            details.put("category", r.get("CATEGORY"));
            details.put("groupIds", stream(r));
            HashMap<Long, HashMap> entry = new HashMap<Long, HashMap>();
            entry.put((Long) r.get("AD_ID"), details);
            result.add(entry);
        }
        return result;
    }

    private static Iterator rows(Criteria c) throws Exception {
        return DataAccess.get("ADAuthConfig", c).getRows("ADAuthConfig");
    }

    private static ObjectInputStream stream(Row r) throws Exception {
        InputStream ids = (InputStream) r.get("GROUP_IDS");
        return ids == null ? null : new ObjectInputStream(ids);
    }

    private static byte[] serialize(String groupIds) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream o = new ObjectOutputStream(out)) {
            o.writeObject(groupIds);
        }
        return out.toByteArray();
    }
}
