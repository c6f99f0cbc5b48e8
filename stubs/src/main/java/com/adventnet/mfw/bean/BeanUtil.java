/*
 * Stand-in for the maker's service framework (the host's bean container): a bean by its name, one
 * instance each, of the class that conf/beans.properties (under the product home) names for it.
 */
package com.adventnet.mfw.bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class BeanUtil {
    private static final Map<String, Object> BEANS = new ConcurrentHashMap<String, Object>();

    private BeanUtil() {
    }

    public static Object lookup(String name) throws Exception {
        Object bean = BEANS.get(name);
        if (bean != null) return bean;
        Properties p = new Properties();
        File f = new File(System.getProperty("server.dir", "."), "conf/beans.properties");
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        }
        String cls = p.getProperty(name);
        if (cls == null) throw new Exception("No bean " + name + " in " + f);
        synchronized (BEANS) {
            bean = BEANS.get(name);
            if (bean == null) {
                bean = Class.forName(cls).getDeclaredConstructor().newInstance();
                BEANS.put(name, bean);
            }
        }
        return bean;
    }
}
