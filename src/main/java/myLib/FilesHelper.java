/*
 * Finds the app-specific external files folder and its images subfolder, names new JPEG files
 * after the current time, and checks file extensions.
 */
package myLib;

import com.ElteTec.paintingvehicles.GameActivityY;

import java.io.File;
import java.util.Calendar;

public class FilesHelper
{

	public static final String IMAGES_FOLDER_NAME = "MY_IMAGES";

	public static File GetExternalDir()
	{
		return GameActivityY.SELF.getExternalFilesDir(null);
	}

	public static File GetImagesDir()
	{
		return new File(GetExternalDir() + File.separator + IMAGES_FOLDER_NAME);
	}

	public static String GenerateJPGFileName()
	{
		Calendar cal = Calendar.getInstance();
		// Date.toString has colons in its time part; they become dashes for use in a file name.
		return cal.getTime().toString().replace(":", "-") + ".jpg";
	}

	public static String GetFileExtension(File f)
	{
		if(!IsFile(f)) return "";

		String ext = "";
		String s = f.getName();
		try
		{
			// Keeps the dot. With no dot, lastIndexOf gives -1, substring throws, and "" is
			// returned.
			ext = s.substring(s.lastIndexOf("."));
		}
		catch (Exception e)
		{

		}

		return ext;
	}

	public static boolean IsFileJPG(File f)
	{
		if(!IsFile(f)) return false;

		return GetFileExtension(f).equals(".jpg");
	}

	protected static boolean IsFile(File f)
	{
		return f != null && f.isFile() && f.exists();
	}

}
