/*
 * Stand-in for the maker's IT operations framework (com.adventnet.me.itom.framework), which no
 * registry serves: an object stream that reads only the classes it is told to expect, besides the
 * plain java.lang and java.util ones and arrays of those.
 */
package com.adventnet.me.itom.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ITOMObjectInputStream extends ObjectInputStream {
    private final Set<String> allowed = new HashSet<String>();

    public ITOMObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    public void setClassName(String className) {
        allowed.add(className);
    }

    public void setClassName(String[] classNames) {
        allowed.addAll(Arrays.asList(classNames));
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        String name = desc.getName();
        String element = name.replaceFirst("^\\[+L?", "").replaceFirst(";$", "");
        if (!allowed.contains(element) && !element.startsWith("java.lang.") && !element.startsWith("java.util.") && element.length() > 1) {
            throw new InvalidClassException(name, "not expected in this stream");
        }
        return super.resolveClass(desc);
    }
}
