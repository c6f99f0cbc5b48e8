package com.adventnet.snmp.snmp2;

/** Tells whether the running class library has a method, for features that older ones lack. */
class ReflectClass {
    static boolean isMethodPresentInClass(String className, String method) {
        try {
            for (java.lang.reflect.Method m : Class.forName(className).getMethods()) {
                if (m.getName().equals(method)) return true;
            }
        } catch (ClassNotFoundException e) {
        }
        return false;
    }
}
