/*
 * Stand-in for the maker's persistence framework (XML data files): reads a DataObject from XML.
 * Each child element of the root is a row: its name is the table, its attributes the columns.
 * A value written as "Table:column:name" in a generated-key column names a place-holder: every
 * attribute with the same text, in any row, holds the same place-holder, so that the rows are
 * linked when the DataObject is written.
 */
package com.adventnet.persistence.xml;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.internal.UniqueValueHolder;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class Xml2DoConverter {
    private Xml2DoConverter() {
    }

    public static DataObject transform(String path) throws Exception { return transform(new File(path).toURI().toURL()); }

    public static DataObject transform(File file) throws Exception { return transform(file.toURI().toURL()); }

    public static DataObject transform(URL url) throws Exception { return transform(url, false); }

    public static DataObject transform(URL url, boolean validate) throws Exception {
        try (InputStream in = url.openStream()) {
            return transform(in);
        }
    }

    public static DataObject transform(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
        DataObject d = DataAccess.constructDataObject();
        Map<String, UniqueValueHolder> holders = new HashMap<String, UniqueValueHolder>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            Element e = (Element) n;
            Row r = new Row(e.getTagName());
            TableDefinition td = RelationalAPI.definition(e.getTagName());
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                String col = attrs.item(i).getNodeName();
                String v = attrs.item(i).getNodeValue();
                ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(col);
                if (v.matches("\\w+:\\w+:.+") && !v.matches("-?\\d+")) {
                    String[] p = v.split(":", 3);
                    holders.computeIfAbsent(v, k -> new UniqueValueHolder(p[0], p[1].toUpperCase()));
                    r.set(col, holders.get(v));
                } else {
                    r.set(col, cd == null ? v : RelationalAPI.convert(v, cd.getSQLType()));
                }
            }
            try {
                d.addRow(r);
            } catch (DataAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return d;
    }
}
