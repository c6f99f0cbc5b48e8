/*
 * For a managed object that is a Node, appends one map symbol to the given vector, placed on a map
 * named from the node's site ID plus ".netmap", but only if that map already exists. The symbol
 * takes its name, label and type from the node, plus status, managed flag, a rendering code and
 * any icon properties registered for the node's type. Any other object, an absent map or a remote
 * error leaves the vector unchanged. update does nothing.
 */
package com.me.opmanager.extranet.remote.services.noc;

import com.adventnet.management.transaction.UserTransactionException;
import com.adventnet.nms.mapdb.ExtendedMapFilter;
import com.adventnet.nms.mapdb.MapAPI;
import com.adventnet.nms.mapdb.MapFilterList;
import com.adventnet.nms.mapdb.MapSymbol;
import com.adventnet.nms.severity.SeverityInfo;
import com.adventnet.nms.store.NmsStorageException;
import com.adventnet.nms.topodb.ManagedObject;
import com.adventnet.nms.topodb.Node;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class SiteMapFilter implements ExtendedMapFilter {
    @Override // com.adventnet.nms.mapdb.ExtendedMapFilter
    public void update(String MOPKey, ManagedObject nmo, MapAPI mapAPI) throws NmsStorageException, UserTransactionException {
    }

    @Override // com.adventnet.nms.mapdb.ExtendedMapFilter
    public Vector filterMapSymbols(Vector vector, ManagedObject moToFilter, MapAPI mapAPI) throws NmsStorageException, UserTransactionException {
        // Anything that is not a Node passes through untouched.
        if (moToFilter == null || !(moToFilter instanceof Node)) {
            return vector;
        }
        String mapName = moToFilter.getSiteID() + ".netmap";
        try {
            if (!mapAPI.doesTheMapExist(mapName)) {
                return vector;
            }
        } catch (RemoteException e) {
            // The lookup failure is logged and the input is returned as it came, so a remote error
            // adds no symbol.
            DistributedLogManager.DISTERR.fail("Error while checking if the map exist : " + mapName, e);
            return vector;
        }
        Node node = (Node) moToFilter;
        MapSymbol mapEvent = new MapSymbol();
        mapEvent.setName(node.getName());
        mapEvent.setMapName(node.getSiteID() + ".netmap");
        mapEvent.setObjName(node.getName());
        mapEvent.setLabel(node.getDisplayName());
        mapEvent.setType(node.getType());
        if (node.getManaged()) {
            mapEvent.setParameter("status", String.valueOf(node.getStatus()));
            mapEvent.setParameter("managed", "true");
        } else {
            mapEvent.setParameter("status", String.valueOf(SeverityInfo.getInstance().getUnknown()));
            mapEvent.setParameter("managed", "false");
        }
        // SNMP nodes get code "1" and all other nodes get "2".
        mapEvent.setParameter("renderingCode", node.getIsSNMP() ? "1" : "2");
        // Icon properties are keyed by node type; with none registered, only the fixed parameters
        // above are set.
        Properties mapIconProperties = (Properties) MapFilterList.propertiesTable.get(node.getType());
        if (mapIconProperties != null) {
            Enumeration keys = mapIconProperties.keys();
            while (keys.hasMoreElements()) {
                String propName = (String) keys.nextElement();
                String propValue = (String) mapIconProperties.get(propName);
                // values of the form MO(name) are resolved from the node's own properties
                if (propValue.indexOf("MO(") >= 0) {
                    // For example, "MO(ipAddress)" yields "ipAddress", which is looked up in the
                    // node's properties; if it is absent, the parameter is skipped.
                    String moPropName = propValue.substring(propValue.indexOf("(") + 1, propValue.indexOf(")"));
                    String moPropValue = node.getProperties().getProperty(moPropName);
                    if (moPropValue != null) {
                        mapEvent.setParameter(propName, moPropValue);
                    }
                } else {
                    mapEvent.setParameter(propName, propValue);
                }
            }
        }
        // The caller's vector is modified in place and also returned.
        vector.add(mapEvent);
        return vector;
    }
}
