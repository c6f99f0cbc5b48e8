/*
 * Stand-in for the maker's service framework (host): the beans that the host offers by name,
 * "Persistence" (the persistence stand-in) among them.
 */
package com.adventnet.mfw.bean;

import com.adventnet.persistence.Persistence;

import java.util.Map;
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
        if (bean == null) throw new Exception("No bean named " + name);
        return bean;
    }

    public static void register(String name, Object bean) {
        BEANS.put(name, bean);
    }
}
