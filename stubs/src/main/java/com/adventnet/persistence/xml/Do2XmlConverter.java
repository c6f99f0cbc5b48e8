/*
 * Stand-in for the maker's persistence framework (XML data files): writes a DataObject as XML in
 * the form Xml2DoConverter reads (one element a row, named by its table, columns as attributes;
 * an unwritten generated key as its place-holder's "Table:column:name" text).
 */
package com.adventnet.persistence.xml;

import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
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

    public static void transform(DataObject d, String path) throws Exception { transform(d, new File(path)); }

    public static void transform(DataObject d, String path, boolean overwrite) throws Exception { transform(d, new File(path)); }

    public static void transform(DataObject d, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            transform(d, out, "data");
        }
    }

    public static void transform(DataObject d, OutputStream out, String rootName) throws Exception {
        transform(d, out, rootName, false);
    }

    /** Writes the rows under a root element of the given name. */
    public static void transform(DataObject d, OutputStream out, String rootName, boolean placeHolders) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement(rootName == null || rootName.trim().isEmpty() ? "data" : rootName.trim());
        doc.appendChild(root);
        for (Object t : d.getTableNames()) {
            for (Iterator it = d.getRows((String) t); it.hasNext();) {
                Row r = (Row) it.next();
                Element e = doc.createElement(r.getTableName());
                List<String> cols = r.getColumns();
                for (String c : cols) {
                    Object v = r.get(c);
                    if (v != null) e.setAttribute(c, v.toString());
                }
                root.appendChild(e);
            }
        }
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.INDENT, "yes");
        tf.transform(new DOMSource(doc), new StreamResult(out));
    }
}
