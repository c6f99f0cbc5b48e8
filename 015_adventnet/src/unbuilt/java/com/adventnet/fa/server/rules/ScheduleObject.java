/*
 * Stores the attributes of one named schedule through paired setters and getters, with no
 * validation or checks between fields. The time, day and type values are kept as strings exactly
 * as given, so their format is left to the callers.
 */
package com.adventnet.fa.server.rules;

public class ScheduleObject{
	
		/**
		 * Only the constructor sets this, since there is no setter, so the name stays fixed.
		 */
		private String name = null;
		/**
		 * Each string field stays null until its setter runs, and its getter returns null until
		 * then.
		 */
		private String daysOfWeek = null;
		private String endTime = null;
		private String startTime = null;
		private String subType = null;
		private String valueInConf = null;
		private String daysOfMonth = null;
		/**
		 * Defaults to false. It is written by setFWACreatedStatus and read by isFWACreatedObject.
		 */
		private boolean isFWACreated = false;
		private String schObjType = null;
		private String uuid = null;

		public ScheduleObject(String name)
        {
			this.name = name;
        }

		public String getName()
		{
			return this.name;
		}
		public void setDaysOfWeek( String daysOfWeek)
		{
			this.daysOfWeek = daysOfWeek;
		}
		public String getDaysOfWeek()
		{
			return this.daysOfWeek;
		}
		public void setEndTime( String endTime)
		{
			this.endTime = endTime;
		}
		public String getEndTime()
		{
			return this.endTime;
		}
		public void setStartTime( String startTime)
		{
			this.startTime = startTime;
		}
		public String getStartTime()
		{
			return this.startTime;
		}
		public void setSubType( String subType)
		{
			this.subType = subType;
		}
		public String getSubType()
		{
			return this.subType;
		}
		public void setFWACreatedStatus( boolean isFWACreated)
		{
			this.isFWACreated = isFWACreated;
		}
		public boolean isFWACreatedObject()
		{
			return this.isFWACreated;
		}
		public void setValueInConf( String valueInConf)
		{
			this.valueInConf = valueInConf;
		}
		public String getValueInConf()
		{
			return this.valueInConf;
		}

		public void setScheduleObjType( String schObjType)
		{
			this.schObjType = schObjType;
		}

		public String getScheduleObjType()
		{
			return this.schObjType;
		}
		
		/**
		 * Stores the given value in uuid as is. No identifier is generated here.
		 */
		public void setUUID( String schObjuuid)
		{
			this.uuid = schObjuuid;
		}

		public String getUUID()
		{
			return this.uuid;
		}
		
		public void setDaysOfMonth( String daysOfMonth)
		{
			this.daysOfMonth = daysOfMonth;
		}

		public String getDaysOfMonth()
		{
			return this.daysOfMonth;
		}


}
