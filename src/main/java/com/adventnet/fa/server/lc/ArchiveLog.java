/*
 * Wraps a Hashtable of field values as Lucene data: get looks a field up by name, and
 * getCollection hands back the same table.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.logsearch.index.api.LuceneData;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class ArchiveLog implements LuceneData, Serializable {
    private Hashtable table = null;
    public ArchiveLog(Hashtable table){
        this.table = table;
    }
    public Object get(String fld){
        try{
            return table.get(fld);
        }
        catch(Exception ee){
            // A null table or null field name makes Hashtable throw here; the error is printed and
            // null is returned.
            ee.printStackTrace();
        }
        return null;
    }
    public Object getCollection() {
        return table;
    }
    public List getFieldNames() {
        return null;
    }
}
