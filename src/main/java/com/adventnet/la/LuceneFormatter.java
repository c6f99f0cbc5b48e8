package com.adventnet.la;

import java.text.DecimalFormat;

/**
 * Formats field values of the log views: durations as "1 hr 2 min 5 sec", byte counts with their
 * unit ("1.5 MB").
 */
public class LuceneFormatter
{
	private static final String[] UNITS = {" B", " KB", " MB", " GB", " TB"};

	public String formatDuration(int seconds)
	{
		StringBuffer sb = new StringBuffer();
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		if(hours > 0) sb.append(hours).append(" hr ");
		if(hours > 0 || minutes > 0) sb.append(minutes).append(" min ");
		return sb.append(seconds % 60).append(" sec").toString();
	}

	public String formatByteValue(double bytes)
	{
		int unit = 0;
		while(bytes >= 1024 && unit < UNITS.length - 1)
		{
			bytes = bytes / 1024;
			unit++;
		}
		return new DecimalFormat("#.##").format(bytes) + UNITS[unit];
	}
}
