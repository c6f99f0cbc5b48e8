/*
 * Keeps an in-memory cache of snapshot dials per device type, each dial being a graph name, a
 * meter or number dial type, a unit and a graph id, loaded from SNAPSHOTDIALGRAPHS joined with
 * DevicePackage and GRAPHDETAILS, plus a flat list of dial policy names. addAll, removeAll and
 * remove first change the SNAPSHOTDIALGRAPHS table and then the cache, clear the APIUtil.dialsMap
 * entries of every device of that type, and push the name list to OpManagerDataDecoder.
 * getGraphIds also prunes cached dials whose graph or snapshot row is gone. The getters return the
 * live shared map and list, not copies.
 */
package com.me.opmanager.server.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.me.opmanager.server.devicetype.DevicePackageHandler;
import com.adventnet.me.opmanager.server.poll.OpManagerDataDecoder;
import com.adventnet.me.opmanager.server.util.DevicePackageUtil;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DeviceSnapShotDialsHandler {

	/**
	 * volatile lets the unsynchronized null check in getInstance see a fully built instance once
	 * another thread has published it.
	 */
	public static volatile DeviceSnapShotDialsHandler handler = null;

	/**
	 * Keyed by the DEVICETYPE name; each list holds the dials in the order they were loaded or
	 * added, and is an ArrayList changed in place by the update methods.
	 */
	private ConcurrentMap<String, List<DialObject>> deviceTypeVsDialProps = null;
	
	/**
	 * Holds one graph name per dial across all device types, so a name used by two types appears
	 * twice; removals drop only its first occurrence.
	 */
	private List<String> dialPolicyNames = null;
	
	private DeviceSnapShotDialsHandler() {
		setDialProps();
	}
	
	/**
	 * Only the first caller builds the instance, which loads the cache from the database; the
	 * second null check inside the lock stops a thread that waited from building another.
	 */
	public static DeviceSnapShotDialsHandler getInstance() {
		if(handler == null) {
			synchronized(DeviceSnapShotDialsHandler.class) {
				handler = (handler == null) ? new DeviceSnapShotDialsHandler() : handler;
			}
		}
		return handler;
	}

	
	/**
	 * Returns the NAME of every ManagedObject whose TYPE equals deviceType; if the query throws,
	 * the exception is printed and the names gathered so far are returned.
	 */
	private List<String> getDevices(String deviceType) {
		
		List<String> toRet = new ArrayList<String>();
		try {
			SelectQuery sq = new SelectQueryImpl(new Table("ManagedObject"));
			sq.addSelectColumn(new Column("ManagedObject", "*"));
			sq.setCriteria(new Criteria(new Column("ManagedObject", "TYPE"), deviceType, QueryConstants.EQUAL));
			DataObject dObj = DataAccess.get(sq);
			Iterator<Row> itr = dObj.getRows("ManagedObject");
			while(itr.hasNext()) {
				Row moRow = itr.next();
				toRet.add((String) moRow.get("NAME"));
			}
		}catch(Exception x) {
			x.printStackTrace();
		}
		return toRet;
	}

	/**
	 * Replaces both the map and the list with new objects rather than clearing them, so a map or
	 * list obtained earlier keeps the old contents; the inner joins skip snapshot rows without a
	 * matching DevicePackage or GRAPHDETAILS row.
	 */
	public void setDialProps() {
		
		try {
			deviceTypeVsDialProps = new ConcurrentHashMap<String, List<DialObject>>();
			dialPolicyNames = new ArrayList<String>();
			SelectQuery sq = new SelectQueryImpl(new Table("SNAPSHOTDIALGRAPHS"));
			sq.addSelectColumn(new Column("SNAPSHOTDIALGRAPHS", "*"));
			sq.addSelectColumn(new Column("DevicePackage", "*"));
			sq.addSelectColumn(new Column("GRAPHDETAILS", "*"));
			String[] deviceTypeIds = {"DEVICETYPEID"};
			String[] graphIds = {"GRAPHID"};
			sq.addJoin(new Join("SNAPSHOTDIALGRAPHS", "DevicePackage", deviceTypeIds, deviceTypeIds, Join.INNER_JOIN));
			sq.addJoin(new Join("SNAPSHOTDIALGRAPHS", "GRAPHDETAILS", graphIds, graphIds, Join.INNER_JOIN));
			DataObject dObj = DataAccess.get(sq);
			Iterator<Row> itr = dObj.getRows("SNAPSHOTDIALGRAPHS");
			while(itr.hasNext()) {
				Row snapShotRow = itr.next();
				Row dtRow = dObj.getRow("DevicePackage", snapShotRow);
				Row gtRow = dObj.getRow("GRAPHDETAILS", snapShotRow);
				String deviceType = (String) dtRow.get("DEVICETYPE");
				String graphName = (String) gtRow.get("GRAPHNAME");
				Long graphId = (Long) gtRow.get("GRAPHID");
				String unit = (String) gtRow.get("YAXISTEXT");
				unit = (unit != null) ? unit : "U";
				// A unit of "%", "percentage" or the localized Percentage string gives a meter
				// dial, and anything else gives a number dial. A null YAXISTEXT becomes "U", as in
				// addAll.
				String dialType = (unit.equals("%") || unit.equalsIgnoreCase("percentage") || unit.equalsIgnoreCase(NmsUtil.GetString("Percentage"))) ? "meter" : "number";
				DialObject dialObj = new DialObject(graphName, dialType, unit, graphId);
				// Creates the list on the first dial of a device type; put stores it, and is
				// harmless for a list already in the map.
				List<DialObject> dialObjects = (deviceTypeVsDialProps.get(deviceType) == null) ? new ArrayList<DialObject>() : deviceTypeVsDialProps.get(deviceType);
				dialObjects.add(dialObj);
				dialPolicyNames.add(graphName);
				deviceTypeVsDialProps.put(deviceType, dialObjects);
			}
		}catch(Exception x) {
			x.printStackTrace();
		}
	}
	
	public ConcurrentMap<String, List<DialObject>> getDialProps() {
		return deviceTypeVsDialProps;
	}
	
	/**
	 * Returns graph names in cache order, or an empty Vector for a type with no cached dials.
	 */
	public Vector<String> getPollKeys(String deviceType) {
		
		if(deviceTypeVsDialProps.get(deviceType) == null) {
			return new Vector<String>(0);
		}
		Vector<String> toRet = new Vector<String>();
		for(DialObject dialObject : deviceTypeVsDialProps.get(deviceType)) {
			toRet.add(dialObject.getGraphName());
		}
		return toRet;
	}
	
	/**
	 * Resolves the id to its type name with a database lookup, then applies the name-based pruning
	 * below.
	 */
	public List<Long> getGraphIds(Long deviceTypeId) {
		
		return getGraphIds(getDeviceType(deviceTypeId));	
	}
	
	/**
	 * Reads DEVICETYPE from the DevicePackage row with this id; any exception is printed and null
	 * returned.
	 */
	public String getDeviceType(Long deviceTypeId) {
		try {
			DataObject dObj = DataAccess.get("DevicePackage", new Criteria(new Column("DevicePackage", "DEVICETYPEID"), deviceTypeId, QueryConstants.EQUAL));
			return (String) dObj.getRow("DevicePackage").get("DEVICETYPE");
		}catch(Exception x) {
			x.printStackTrace();
		}
		return null;
	}
	
	private Row getGraphRow(Long graphId) {
		try {
			return DataAccess.get("GRAPHDETAILS", new Criteria(new Column("GRAPHDETAILS", "GRAPHID"), graphId, QueryConstants.EQUAL)).getRow("GRAPHDETAILS");
		}catch(Exception x) {
			x.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Returns null for a type with no cached list. Example: cached dials with graph ids 10, 11 and
	 * 12, snapshot rows for 10 and 12, and no GRAPHDETAILS row for 12 give [10], and dials 11 and
	 * 12 are dropped from the cached list.
	 */
	public List<Long> getGraphIds(String deviceType) {
		
		if(deviceTypeVsDialProps.get(deviceType) == null) {
			return null;
		}
		List<Long> toRet = new ArrayList<Long>();
		List snapShotDialGraphIdList = getGraphIdList(deviceType);
		List<DialObject> dialObjectsToBeRemoved = new ArrayList<DialObject>();
		// drop cached dials whose graph or snapshot entry no longer exists
		for(DialObject dialObject : deviceTypeVsDialProps.get(deviceType)) {
			Row graphRow = getGraphRow(dialObject.getGraphId());
			if(graphRow != null && snapShotDialGraphIdList.contains(dialObject.getGraphId())) {
				toRet.add(dialObject.getGraphId());
			}else {
				dialObjectsToBeRemoved.add(dialObject);
			}
		}
		List<DialObject> dialObjects = deviceTypeVsDialProps.get(deviceType);
		// DialObject doesn't override equals, so removeAll drops exactly the objects collected
		// above, by identity.
		dialObjects.removeAll(dialObjectsToBeRemoved);
		deviceTypeVsDialProps.put(deviceType, dialObjects);
		return toRet;
	}
	
	public List<String> getDialPolicyNames() {
		return dialPolicyNames;
	}
	
	/**
	 * Keys are graph names, so two dials of one type with the same name collapse into the later
	 * one; null for a type with no cached list.
	 */
	public Map<String, Properties> getSnapshotGraphs(String deviceType) {
		
		if(deviceTypeVsDialProps.get(deviceType) == null) {
			return null;
		}
		Map<String, Properties> toRet = new HashMap<String, Properties>();
		for(DialObject dialObject : deviceTypeVsDialProps.get(deviceType)) {
			Properties prp = new Properties();
			prp.setProperty("dialType", dialObject.getDialType());
			prp.setProperty("unit", dialObject.getUnit());
			toRet.put(dialObject.getGraphName(), prp);
		}
		return toRet;
	}
	
	/**
	 * After adding the dial, the cached dials of every device of this type are cleared and the
	 * policy name list is pushed to OpManagerDataDecoder.
	 */
	public void updateCache(String deviceType, String policyName, String dialType, String unit, Long graphId) {
		List<DialObject> dialObjects = (deviceTypeVsDialProps.get(deviceType) == null) ? new ArrayList<DialObject>() : deviceTypeVsDialProps.get(deviceType);
		dialObjects.add(new DialObject(policyName, dialType, unit, graphId));
		dialPolicyNames.add(policyName);
		deviceTypeVsDialProps.put(deviceType, dialObjects);
		removeDialCache(getDevices(deviceType));
		setPolicyNames();
	}

	private void setPolicyNames() {
		OpManagerDataDecoder.setDialPolicyNames(dialPolicyNames);
	}
	
	/**
	 * Removes the APIUtil.dialsMap entry of each named device and then pushes the policy names, so
	 * each removal path also refreshes OpManagerDataDecoder.
	 */
	private void removeDialCache(List<String> devices) {
		Map dialCacheMap = APIUtil.dialsMap;
		for(String device : devices) {
			if(dialCacheMap.containsKey(device)) {
				dialCacheMap.remove(device);
			}
		}
		setPolicyNames();
	}
	
	private void removeCache(String deviceType, String policyName) {
		List<DialObject> dialObjects =  deviceTypeVsDialProps.get(deviceType);
		if(dialObjects == null) {
			return;
		}
		// The break is needed: removing from the list inside a for-each and then continuing could
		// throw ConcurrentModificationException.
		for(DialObject dialObject : dialObjects) {
			if(policyName.equals(dialObject.getGraphName())) {
				dialObjects.remove(dialObject);
				dialPolicyNames.remove(policyName);
				break;
			}
		}
		removeDialCache(getDevices(deviceType));
		deviceTypeVsDialProps.put(deviceType, dialObjects);
	}

	/**
	 * For each graph id the name comes from GRAPHDETAILS and only the first cached dial with that
	 * name is removed; the devices' dial cache is cleared once per id.
	 */
	private void removeCache(Long deviceTypeId, Long[] graphIds) {
		String deviceType = getDeviceType(deviceTypeId);
		List<DialObject> dialObjects =  deviceTypeVsDialProps.get(deviceType);
		for(Long graphId : graphIds) {
			String graphName = (String) getGraphRow(graphId).get("GRAPHNAME");
			for(DialObject dialObject : dialObjects) {
				if(graphName.equals(dialObject.getGraphName())) {
					dialObjects.remove(dialObject);
					dialPolicyNames.remove(graphName);
					break;
				}
			}
			removeDialCache(getDevices(deviceType));
		}
		deviceTypeVsDialProps.put(deviceType, dialObjects);
	}
	/**
	 * The cache is updated only after the row is added; if the insert throws, the cache is left as
	 * it was.
	 */
	private void addRow(Long deviceTypeId, Long graphId, String dialType, String unit, String graphName) {
		try {
			DataObject dobj = new WritableDataObject();
			Row row = new Row("SNAPSHOTDIALGRAPHS");
			row.set("DEVICETYPEID", deviceTypeId);
			row.set("GRAPHID", graphId);
			row.set("DIALTYPE", dialType);
			row.set("UNIT", unit);
			dobj.addRow(row);
			DataAccess.add(dobj);
			updateCache(getDeviceType(deviceTypeId), graphName, dialType, unit, graphId);
		}catch(Exception x) {
			x.printStackTrace();
		}
	}
	
	public void removeAll(Long deviceTypeId, Long[] graphIds) {
		
		try {
			// Operator 8 matches GRAPHID against any value in the array. The cache is updated only
			// after the delete succeeds.
			DataAccess.delete(new Criteria(new Column("SNAPSHOTDIALGRAPHS", "DEVICETYPEID"), deviceTypeId, QueryConstants.EQUAL).and(new Criteria(new Column("SNAPSHOTDIALGRAPHS", "GRAPHID"), graphIds, QueryConstants.IN)));
			removeCache(deviceTypeId, graphIds);
		}catch(Exception x) {
			x.printStackTrace();
		}
	}
	
	/**
	 * Example: YAXISTEXT "%" or "Percentage" gives a meter dial with that unit, "ms" a number
	 * dial, and null or empty a number dial with unit "U"; each graph gets its own insert and
	 * cache update.
	 */
	public void addAll(Long deviceTypeId, Long[] graphIds) {
		
		for(Long graphId : graphIds) {
			Row graphRow = getGraphRow(graphId);
			String unit = (String) graphRow.get("YAXISTEXT");
			// Unlike setDialProps, an empty YAXISTEXT also becomes "U" here, and the localized
			// Percentage string is not checked.
			unit = (unit != null && !unit.equals("")) ? unit : "U";
			String dialType = (unit.equals("%") || unit.equalsIgnoreCase("percentage")) ? "meter" : "number";
			addRow(deviceTypeId, graphId, dialType, unit, (String) graphRow.get("GRAPHNAME"));
		}
	}
	
	/**
	 * Looks up both ids by name, deletes that one snapshot row, and then removes the first cached
	 * dial with this graph name.
	 */
	public void remove(String deviceType, String graphName) {
		try {
			Long deviceTypeId = DevicePackageUtil.getInstance().getDevicePackageID(deviceType);
			Long graphId = DevicePackageHandler.getInstance().getGraphID(graphName);
			DataAccess.delete(new Criteria(new Column("SNAPSHOTDIALGRAPHS", "DEVICETYPEID"), deviceTypeId, QueryConstants.EQUAL).and(new Criteria(new Column("SNAPSHOTDIALGRAPHS", "GRAPHID"), graphId, QueryConstants.EQUAL)));
			removeCache(deviceType, graphName);
		}catch(Exception x) {
			x.printStackTrace();
		}
	}
	
	/**
	 * Returns the GRAPHID of every snapshot row whose device package has this DEVICETYPE, read
	 * fresh from the database; on failure the exception is printed and the ids gathered so far are
	 * returned.
	 */
	private List getGraphIdList(String deviceType){
		
		List<Long> snapShotDialGraphIdList = new ArrayList<Long>();
		try {
			SelectQuery sq = new SelectQueryImpl(new Table("SNAPSHOTDIALGRAPHS"));
			sq.addSelectColumn(new Column("SNAPSHOTDIALGRAPHS", "*"));
			sq.addSelectColumn(new Column("DevicePackage", "*"));
			sq.addJoin(new Join("SNAPSHOTDIALGRAPHS", "DevicePackage", new Criteria(new Column("SNAPSHOTDIALGRAPHS", "DEVICETYPEID"), new Column("DevicePackage", "DEVICETYPEID"), QueryConstants.EQUAL), Join.INNER_JOIN));
			sq.setCriteria(new Criteria(new Column("DevicePackage", "DEVICETYPE"), deviceType , QueryConstants.EQUAL));
			
			DataObject dObj = DataAccess.get(sq);
			Iterator<Row> itr = dObj.getRows("SNAPSHOTDIALGRAPHS");
			while(itr.hasNext()) {
				Row snapShotRow = itr.next();
				snapShotDialGraphIdList.add((Long)snapShotRow.get("GRAPHID"));
			}
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return snapShotDialGraphIdList;
	}
	
	/**
	 * Immutable once built; without an equals override, list removals match it by identity.
	 */
	static class DialObject {
		
		final String graphName;
		final String dialType;
		final String unit;
		final Long graphId;
		
		DialObject(String graphName, String dialType, String unit, Long graphId) {
			this.graphName = graphName;
			this.dialType = dialType;
			this.unit = unit;
			this.graphId = graphId;
		}
		
		public String getGraphName() {
			return graphName;
		}
		
		public String getDialType() {
			return dialType;
		}
		
		public String getUnit() {
			return unit;
		}
		
		public Long getGraphId() {
			return graphId;
		}
	}
}
