/*
 * Stand-in for the maker's service framework (host): the beans that the host offers by name,
 * "Persistence" (the persistence stand-in) among them; a bean not registered is made once from
 * the class that conf/beans.properties (under the product home) names for it.
 */
package com.adventnet.mfw.bean;

import com.adventnet.persistence.Persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class BeanUtil {
    private static final Map<String, Object> BEANS = new ConcurrentHashMap<String, Object>();

    static {
        BEANS.put("Persistence", new Persistence() {
        });
    }

    private BeanUtil() {
    }

    public static Object lookup(String name) throws Exception {
        Object bean = BEANS.get(name);
        if (bean != null) return bean;
        Properties p = new Properties();
        File f = new File(System.getProperty("server.dir", "."), "conf/beans.properties");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        if (p.getProperty(name) == null) throw new Exception("No bean named " + name);
        synchronized (BEANS) {
            bean = BEANS.get(name);
            if (bean == null) {
                bean = Class.forName(p.getProperty(name)).getDeclaredConstructor().newInstance();
                BEANS.put(name, bean);
            }
        }
        return bean;
    }

    public static void register(String name, Object bean) {
        BEANS.put(name, bean);
    }
}
