/*
 * Stand-in for the maker's connection-pool library (com.zoho.cp), which no registry serves: the
 * pool's logical connection, through which the driver's own connection is reached.
 */
package com.zoho.cp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;

public interface LogicalConnection extends Connection {
    Connection getPhysicalConnection();

    /** The logical connection over a driver's connection; it answers as the driver's connection too. */
    static Connection of(Connection physical) {
        return (Connection) Proxy.newProxyInstance(LogicalConnection.class.getClassLoader(),
                new Class<?>[] {LogicalConnection.class, org.postgresql.core.BaseConnection.class}, (proxy, m, args) -> {
                    if (m.getName().equals("getPhysicalConnection")) return physical;
                    if (m.getName().equals("equals") && m.getParameterCount() == 1) return proxy == args[0];
                    if (m.getName().equals("hashCode") && m.getParameterCount() == 0) return System.identityHashCode(proxy);
                    try {
                        return m.invoke(physical, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
