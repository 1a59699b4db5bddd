/*
 * Parses size strings such as "10MB" into byte counts, and returns the given default when the
 * string is null or not a number.
 */
package com.tencent.tme.log.util;

/**
 * A convenience class to convert property values to specific types.
 */
public class OptionConverter {
	public static long toFileSize(String arg, long def) {
		if(arg == null)
		  return def;
			
		String str = arg.trim().toUpperCase();
		long multiplier = 1;

		int index;
		// The first of KB, MB or GB found sets the multiplier, and only the text before it is
		// parsed; for example " 2mb" becomes "2" times 1048576, which is 2097152.
		if ((index = str.indexOf("KB")) != -1) {
		  multiplier = 1024;
		  str = str.substring(0, index);
		} else if ((index = str.indexOf("MB")) != -1) {
		  multiplier = 1024*1024;
		  str = str.substring(0, index);
		} else if ((index = str.indexOf("GB")) != -1) {
		  multiplier = 1024*1024*1024;
		  str = str.substring(0, index);
		}
		if(str != null) {
		  try {
		    return Long.parseLong(str) * multiplier;
		  } catch(NumberFormatException e) {
		      e.printStackTrace();
		    return def;
		  }
		}
		return def;
	}

};
