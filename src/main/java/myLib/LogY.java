/*
 * Writes error-level log lines under a tag the caller gives; the overloads take a string or one of
 * five primitive types, and numbers and booleans become text through String.valueOf first.
 */
package myLib;

import android.util.Log;

public class LogY
{
	public static void fLogE(String nameClass, String message)
	{
		Log.e(nameClass, message);
	}

	public static void fLogE(String nameClass, int message)
	{
		Log.e(nameClass, String.valueOf(message));
	}

	public static void fLogE(String nameClass, boolean message)
	{
		Log.e(nameClass, String.valueOf(message));
	}

	public static void fLogE(String nameClass, long message)
	{
		Log.e(nameClass, String.valueOf(message));
	}

	public static void fLogE(String nameClass, float message)
	{
		Log.e(nameClass, String.valueOf(message));
	}

	public static void fLogE(String nameClass, double message)
	{
		Log.e(nameClass, String.valueOf(message));
	}
}
