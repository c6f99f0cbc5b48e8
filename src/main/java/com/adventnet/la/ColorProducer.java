package com.adventnet.la;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
*Class the produces the colors of each object in reporting page.  
*/

public class ColorProducer
{
        private static final Logger LOGGER = Logger.getLogger(ColorProducer.class.getName());
        /**
         * Cache keyed "table.column.colorColumn" to a map of column value to color. It is shared
         * across threads and accessed only while holding the class lock.
         */
        private static HashMap colorTableMap = null;
        private static boolean debug = false;
        static
        {
                colorTableMap = new HashMap();
                // Debug logging is switched on by the system property "debug" set to "true".
                debug = new Boolean( System.getProperty("debug") ).booleanValue();
        }

        /**
        *This static method returns a map for color properties for a table .  If the map is null then request will be sent
        *to the database to load the colors.
        @param tableName represents the table
        @param columnName represents a key to identify the site ex:site name
        @param colorColumn represents the column that holds the color name ex:color
        @return A map which has key as the value of the column name and value as the value of colorColumnName.
        */

        public static synchronized HashMap getColorMap ( String tableName, String columnName, String colorColumn )
        {
                StringBuffer buff = new StringBuffer().append(tableName);
                buff.append(".");
                buff.append(columnName);
                buff.append(".");
                buff.append(colorColumn);

                String key = buff.toString();
                // A failed load caches null under its key. A later call finds null again and
                // retries the load.
                HashMap resultMap = (HashMap) colorTableMap.get(key);
                if ( resultMap == null )
                {
                        resultMap = loadColors(tableName, columnName, colorColumn);
                        colorTableMap.put(key, resultMap);

                }
                return resultMap;
        }

        /**
         * Reads every row of the table and maps columnName to colorColumn. Rows where either value
         * is null are skipped. If two rows share a key, the later one wins. Any failure is printed
         * and null is returned.
         */
        private static HashMap loadColors(String tableName, String columnName, String colorColumn)
        {

                try
                {
                        debug( " TRYING TO LOAD COLOR ==" + colorColumn+ " and "+columnName+ " in ==" + tableName ) ;

                        SelectQuery select = new SelectQueryImpl ( new Table (tableName) );

                        select.addSelectColumn ( new Column ( tableName , "*"  ));
                        DataObject dobj = DataAccess.get(select);

                        HashMap colorMap = new HashMap();

                        Iterator iter = dobj.getRows(tableName);
                        
                        while ( iter.hasNext() )
                        {
                                Row row = (Row) iter.next();
                                // Both columns are cast to String, so a column of any other type
                                // ends in the catch block and returns null.
                                String key   = ( String ) row.get ( columnName );
                                String value = ( String ) row.get ( colorColumn );

                                if ( key != null && value != null )
                                {
                                        colorMap.put(key, value);
                                }
                        }
                        debug("COLOR MAP AFTER LOADING FROM DATABASE ==" + colorMap );
                        return colorMap;
                }
                catch ( Exception ee )
                {
                        ee.printStackTrace();
                }
                return null;
        }

        public static synchronized void reload( )
        {
                StringTokenizer token = null;
                String key = null;
                Iterator iter = colorTableMap.entrySet().iterator();

                while ( iter.hasNext() )
                {
                         Map.Entry entry = (Map.Entry) iter.next( );
                         key =(String)entry.getKey( );
                         // The key is split on '.', so a table or column name containing a dot
                         // would split into the wrong parts.
                         token =  new StringTokenizer(key,".");
                         String tableName = token.nextToken();
                         String columnName = token.nextToken();
                         String colorColumn = token.nextToken();
                         // Replacing the value of an existing key does not change the map
                         // structure, so this iteration stays valid.
                         colorTableMap.put(key, loadColors(tableName,columnName,colorColumn));
                }
                debug(" AFTER RELOAD COLOR MAP IS ==" +colorTableMap );

        }
        private static void debug ( String st)
        {
                if ( debug )
                {
                      	LOGGER.log(Level.FINER, st);
                }
        }
}
