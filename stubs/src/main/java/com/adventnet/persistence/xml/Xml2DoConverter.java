/*
 * Stand-in for the maker's persistence framework (XML data files), which no registry serves. A
 * data file is a root element holding one element a row, named by its table, whose attributes are
 * the row's columns: <data><Resources RESOURCENAME="fw1" .../></data>. Values take the type of
 * their column in the database.
 */
package com.adventnet.persistence.xml;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class Xml2DoConverter {
    private Xml2DoConverter() {
    }

    public static DataObject transform(URL url) throws Exception {
        DataObject d = DataAccess.constructDataObject();
        try (InputStream in = url.openStream()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE) continue;
                Row row = new Row(n.getNodeName());
                TableDefinition td = RelationalAPI.definition(n.getNodeName());
                NamedNodeMap attrs = n.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    String col = attrs.item(i).getNodeName();
                    ColumnDefinition cd = td == null ? null : td.getColumnDefinitionByName(col);
                    String v = attrs.item(i).getNodeValue();
                    row.set(col, cd == null ? v : RelationalAPI.convert(v, cd.getSQLType()));
                }
                d.addRow(row);
            }
        }
        return d;
    }

    /** The flag of the maker's API (validate against a DTD) is not needed here. */
    public static DataObject transform(URL url, boolean validate) throws Exception {
        return transform(url);
    }
}
