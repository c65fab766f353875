/*
 * Maps a picture id to a fixed lowercase name: ids 0 to 20 each have one vehicle name, and any
 * other id, such as 21 or -1, gets "unknown".
 */
package myLib;

public class AnalyticsHelper
{
	public static String GetSollaRixPictureNameBy(int id)
	{
		switch(id)
		{
			case 0:
				return "ship";
			
			case 1:
				return "tank";
			
			case 2:
				return "bus";
			
			case 3:
				return "bicycle";
			
			case 4:
				return "helicopter";
			
			case 5:
				return "truck";
			
			case 6:
				return "airship";
			
			case 7:
				return "horse_carriage";
			
			case 8:
				return "boat";
			
			case 9:
				return "harvester";
			
			case 10:
				return "spaceship";
			
			case 11:
				return "car";
			
			case 12:
				return "ufo";
			
			case 13:
				return "subway_train";
			
			case 14:
				return "motorcycle";
			
			case 15:
				return "submarine";
			
			case 16:
				return "train";
			
			case 17:
				return "space_rocket";
			
			case 18:
				return "tractor";
			
			case 19:
				return "airplane";
			
			case 20:
				return "jetski";
		}
		
		// Fallback for ids outside 0 to 20, since the switch has no default branch.
		return "unknown";
	}
}
