/*
 * Stand-in for the maker's network monitoring product (com.adventnet.me.opmanager.store.relational),
 * which no registry serves: keeps a monitored device in the OpManagerObject table (its name and
 * category) besides its ManagedObject row, as the device counts and the data sync read it.
 */
package com.adventnet.me.opmanager.store.relational;

import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.store.DBInterface;
import com.adventnet.nms.store.relational.RelationalAPI;
import com.adventnet.nms.store.relational.RelationalManagedObject;

import java.sql.SQLException;
import java.util.Vector;

public class RelationalOpManagerObject extends RelationalManagedObject {
    private static int psAdd = -1, psDelete;

    public void init(RelationalAPI relapi) {
        super.init(relapi);
        synchronized (RelationalOpManagerObject.class) {
            if (psAdd >= 0) return;
            psAdd = relapi.getPreparedStatementID("insert into OpManagerObject (NAME, CATEGORY) values (?, ?)");
            psDelete = relapi.getPreparedStatementID("delete from OpManagerObject where NAME = ?");
        }
    }

    public Vector getStatementsForAdd(DBInterface dbObj) {
        return with(super.getStatementsForAdd(dbObj), psAdd, dbObj.getKey(), ((OpManagerObject) dbObj).getCategory());
    }

    public Vector getStatementsForDelete(DBInterface dbObj) {
        return with(super.getStatementsForDelete(dbObj), psDelete, dbObj.getKey());
    }

    private Vector with(Vector v, int id, String... values) {
        PreparedStatementWrapper ps = relapi.fetchPreparedStatement(id);
        try {
            for (int i = 0; i < values.length; i++) ps.getPreparedStatement().setString(i + 1, values[i]);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        v.addElement(ps);
        return v;
    }
}
