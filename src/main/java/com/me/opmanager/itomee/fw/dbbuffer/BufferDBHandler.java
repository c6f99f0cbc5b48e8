/*
 * Stores serialized Vectors as rows of BUFFER_DATA, with one handler per data type taken from
 * args[0]. Reads, deletes and counts are all filtered on that DATA_TYPE, so handlers for different
 * types share the table without seeing each other's rows. A row is addressed by the pair DATA_ID
 * and DATA_TYPE. addData serializes through EEDBHandler.getStream, and getData(String) turns the
 * stored stream back into a Vector through getObjectData. getData(int,int) only builds a paged
 * query for the caller to execute.
 */
package com.me.opmanager.itomee.fw.dbbuffer;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

public class BufferDBHandler extends EEDBHandler {
    private String data_type = null;

    protected BufferDBHandler(String[] args) {
        // Instances come from EEDBHandler.createDBHandler; an empty args array throws
        // ArrayIndexOutOfBoundsException here.
        data_type = args[0];
    }

    @Override
    public boolean addData(Vector inQ,String fileName) {
        DataObject dobj = null;
        try {
            dobj = new WritableDataObject();
            Row data = new Row(EEDBHandler.BUFF_TABLE);
            // Insert time, which the paged query orders rows by.
            Timestamp timestamp = new Timestamp(new Date().getTime());
            data.set("ADDED_TIME", timestamp);
            data.set("DATA", getStream(inQ));
            data.set("DATA_TYPE", data_type);
            data.set("DATA_ID", fileName);
            dobj.addRow(data);
            // Any failure, whether in serialization or in the insert, is printed and reported as
            // false.
            DataAccess.add(dobj);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public Object getData(String fileName) {
        Vector data = null;
        try {
            SelectQuery selectQ = new SelectQueryImpl(new Table(EEDBHandler.BUFF_TABLE));
            selectQ.addSelectColumn(new Column(EEDBHandler.BUFF_TABLE, "*"));
            Criteria criteria = new Criteria(new Column(EEDBHandler.BUFF_TABLE,"DATA_ID"), fileName, QueryConstants.EQUAL);
            criteria = criteria.and(new Criteria(new Column(EEDBHandler.BUFF_TABLE,"DATA_TYPE"), data_type, QueryConstants.EQUAL));
            selectQ.setCriteria(criteria);
            // When no row matches, the result is still null: a null stream makes
            // readBytesFromStream return null, and a thrown exception is caught below.
            DataObject dataObj = DataAccess.get(selectQ);
            InputStream dataStream = (InputStream) dataObj.getFirstValue(EEDBHandler.BUFF_TABLE, "DATA");
            // The cast relies on addData having stored a Vector; anything else throws
            // ClassCastException, which is caught, leaving null.
            data = (Vector) getObjectData(dataStream);
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public Object getData(int startIndex, int offSet) {
        SelectQuery selectQ = new SelectQueryImpl(new Table(EEDBHandler.BUFF_TABLE));
        selectQ.addSelectColumn(new Column(EEDBHandler.BUFF_TABLE, "*"));
        Criteria criteria = new Criteria(new Column(EEDBHandler.BUFF_TABLE,"DATA_TYPE"), data_type, QueryConstants.EQUAL);
        selectQ.setCriteria(criteria);
        selectQ.addSortColumn(new SortColumn(EEDBHandler.BUFF_TABLE, "ADDED_TIME", true));
        selectQ.setRange(new Range(startIndex, offSet));
        return selectQ;
    }

    @Override
    public boolean deleteData(String fileName) {
        try {
            Criteria criteria = new Criteria(new Column(EEDBHandler.BUFF_TABLE,"DATA_ID"), fileName, QueryConstants.EQUAL);
            criteria = criteria.and(new Criteria(new Column(BUFF_TABLE,"DATA_TYPE"), data_type, QueryConstants.EQUAL));
            // Removes every row matching the pair. true only means the delete did not throw,
            // whether or not a row existed.
            DataAccess.delete(criteria);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getTableName() {
        return EEDBHandler.BUFF_TABLE;
    }

    @Override
    public long getTotalDataCount() {
        long count = 0;
        Connection conn =null;
        DataSet ds = null;
        try {
            RelationalAPI relAPI = RelationalAPI.getInstance();;
            SelectQuery sq = new SelectQueryImpl(new Table(EEDBHandler.BUFF_TABLE));

            Column column = new Column(EEDBHandler.BUFF_TABLE, "DATA_ID");
            // A COUNT over DATA_ID restricted to this handler's type, run directly through
            // RelationalAPI on its own connection.
            Column countCol = column.count();
            Criteria criteria = new Criteria(new Column(EEDBHandler.BUFF_TABLE,"DATA_TYPE"), data_type, QueryConstants.EQUAL);
            sq.setCriteria(criteria);
            sq.addSelectColumn(countCol);

            conn = relAPI.getConnection();
            ds = relAPI.executeQuery(sq,conn);
            while(ds.next()){
                // The aggregate yields one row. Its value is read as Integer and widened to long,
                // and any failure leaves count at 0.
                count = (long)(Integer) ds.getValue(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The dataset and the connection close in separate try blocks, so a failing close of
            // one still lets the other close.
            try{
                if(ds!=null){
                    ds.close();
                }
            }catch (Exception ea){}

            try {
                if(conn!=null) {
                    conn.close();
                }
            } catch (Exception ea) {
            }
        }
        return count;
    }
}
