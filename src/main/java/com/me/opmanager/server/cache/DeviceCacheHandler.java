/*
 * Lazily created singleton that maps a device name to the probe name it was added with. Adding the
 * same name again replaces the probe, and removal is keyed by name only.
 */
package com.me.opmanager.server.cache;

import com.adventnet.me.opmanager.topodb.OpManagerObject;
import com.adventnet.nms.topodb.ManagedObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The devices a managed service provider's Central Server knows, with the probe each one is
 * monitored from.
 */
public class DeviceCacheHandler {

    private static DeviceCacheHandler handle = null;
    /**
     * A ConcurrentHashMap, so adds and removes from several threads need no lock. A null name or
     * probe name makes put throw NullPointerException.
     */
    private final Map<String, String> deviceToProbe = new ConcurrentHashMap<String, String>();

    public static synchronized DeviceCacheHandler getInstance() {
        if (handle == null) {
            handle = new DeviceCacheHandler();
        }
        return handle;
    }

    public void addDevice(OpManagerObject device, String probeName) {
        deviceToProbe.put(device.getName(), probeName);
    }

    public void removeDevice(ManagedObject device) {
        deviceToProbe.remove(device.getName());
    }
}
