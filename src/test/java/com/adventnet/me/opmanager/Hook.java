package com.adventnet.me.opmanager;

import com.adventnet.me.opmanager.operations.server.ppm.checks.PPMPreCheckHandler;
import com.adventnet.nms.tools.confchanges.ConfNode;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Test helper playing the installer: Hook class method [key=value ...] gets the hook (getInstance
 * or a new one), hands a pre-check handler the key=values as patch properties, and calls the
 * method with them (Properties, Hashtable or none); updateChanges takes a conf-changes XML file
 * and runs on the working folder as product home. Prints RESULT and, for a check, ERROR.
 */
public class Hook {
    public static void main(String[] a) throws Exception {
        Class<?> c = Class.forName(a[0]);
        Properties p = new Properties();
        for (int i = 2; i < a.length; i++) if (a[i].contains("=")) p.setProperty(a[i].split("=", 2)[0], a[i].split("=", 2)[1]);
        Object o;
        try {
            o = c.getMethod("getInstance").invoke(null);
        } catch (NoSuchMethodException e) {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            o = k.newInstance();
        }
        if (o instanceof PPMPreCheckHandler) ((PPMPreCheckHandler) o).setPatchProps(p);
        Object r = null;
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (!m.getName().equals(a[1]) || r != null) continue;
                m.setAccessible(true);
                Class<?>[] t = m.getParameterTypes();
                if (t.length == 0) r = String.valueOf(m.invoke(o));
                else if (t[0] == Properties.class) r = String.valueOf(m.invoke(o, p));
                else if (t[0] == Hashtable.class) r = String.valueOf(m.invoke(o, new Hashtable(p)));
                else if (t[0] == ConfNode.class) {
                    File home = new File(".").getCanonicalFile();
                    ConfNode node = new ConfNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(a[2])).getDocumentElement());
                    r = String.valueOf(m.invoke(o, node, home, home, new File(home, "backup")));
                }
            }
        }
        System.out.println("RESULT " + r);
        try {
            Method e = c.getSuperclass().getDeclaredMethod("getErrorMessage");
            e.setAccessible(true);
            System.out.println("ERROR " + e.invoke(o));
        } catch (NoSuchMethodException e) {
            // no check
        }
    }
}
