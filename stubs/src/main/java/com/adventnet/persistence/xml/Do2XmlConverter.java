/*
 * Stand-in for the maker's persistence framework (XML data files), which no registry serves: writes
 * a DataObject's rows in the form that Xml2DoConverter reads, one element a row named by its
 * table, a column a attribute (columns without a value left out).
 */
package com.adventnet.persistence.xml;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.Iterator;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class Do2XmlConverter {
    private Do2XmlConverter() {
    }

    /** The flag of the maker's API (write the place-holders of generated keys) is not needed here. */
    public static void transform(DataObject data, String fileName, boolean withUVH) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("data");
        doc.appendChild(root);
        for (Object table : data.getTableNames()) {
            for (Iterator it = data.getRows((String) table); it.hasNext(); ) {
                Row row = (Row) it.next();
                Element e = doc.createElement(row.getTableName());
                for (String col : row.getColumns()) {
                    Object v = row.get(col);
                    if (v != null) e.setAttribute(col, v.toString());
                }
                root.appendChild(e);
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(new File(fileName)));
    }
}
