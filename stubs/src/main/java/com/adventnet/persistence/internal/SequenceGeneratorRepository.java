/*
 * Stand-in for the maker's persistence framework: the key generators of the serial columns, by
 * "Table.COLUMN". A column type that conf/customer-config.xml of the product home maps to a
 * generator class (configuration SeqGenTypeVsClass, a property per type) gets a generator of that
 * class, which moves the column's sequence to its start value; other columns get LongSequenceGenerator.
 */
package com.adventnet.persistence.internal;

import com.adventnet.db.persistence.LongSequenceGenerator;
import com.adventnet.db.persistence.SequenceGenerator;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SequenceGeneratorRepository {
    private static final Logger LOGGER = Logger.getLogger(SequenceGeneratorRepository.class.getName());
    private static final Map<String, SequenceGenerator> GENERATORS = new ConcurrentHashMap<String, SequenceGenerator>();
    private static Map<String, Class<?>> generatorClasses;

    private SequenceGeneratorRepository() {
    }

    public static SequenceGenerator get(String name) {
        return get(name, "BIGINT");
    }

    private static SequenceGenerator get(String name, String type) {
        return GENERATORS.computeIfAbsent(name.toLowerCase(), k -> {
            Class<?> cls = getGeneratorClasses().get(type);
            SequenceGenerator g;
            try {
                g = cls == null ? new LongSequenceGenerator() : (SequenceGenerator) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to make the generator of " + name, e);
            }
            g.setName(name);
            if (cls != null && g instanceof LongSequenceGenerator) ((LongSequenceGenerator) g).initStartValue();
            return g;
        });
    }

    /** Makes the generators of the table's serial columns. */
    public static void initGeneratorValues(TableDefinition td) {
        for (ColumnDefinition cd : td.getColumnList()) {
            if (cd.isGenerated()) get(td.getTableName() + "." + cd.getColumnName(), cd.getDataType());
        }
    }

    /** At start: the generators of the tables' serial columns, when customer-config.xml names generator classes. */
    public static void initGenerators(Collection<String> tableNames) throws Exception {
        if (getGeneratorClasses().isEmpty()) return;
        for (String table : tableNames) {
            TableDefinition td = MetaDataUtil.getTableDefinitionByName(table);
            if (td != null) initGeneratorValues(td);
        }
    }

    /** The generator class of each column type that customer-config.xml names and the class path holds. */
    private static synchronized Map<String, Class<?>> getGeneratorClasses() {
        if (generatorClasses != null) return generatorClasses;
        Map<String, Class<?>> classes = new HashMap<String, Class<?>>();
        File f = new File(System.getProperty("server.home", System.getProperty("server.dir", ".")), "conf/customer-config.xml");
        try {
            if (f.isFile()) {
                NodeList confs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getElementsByTagName("configuration");
                for (int i = 0; i < confs.getLength(); i++) {
                    if (!"SeqGenTypeVsClass".equals(((Element) confs.item(i)).getAttribute("name"))) continue;
                    NodeList props = ((Element) confs.item(i)).getElementsByTagName("property");
                    for (int j = 0; j < props.getLength(); j++) {
                        Element p = (Element) props.item(j);
                        try {
                            classes.put(p.getAttribute("name"), Class.forName(p.getAttribute("value")));
                        } catch (ClassNotFoundException e) {
                            LOGGER.log(Level.INFO, "No generator class {0}: the {1} keys keep their sequences", new Object[]{p.getAttribute("value"), p.getAttribute("name")});
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Unable to read " + f, e);
        }
        return generatorClasses = classes;
    }
}
