/*
 * Loads the pieces of one numbered picture by listing its asset folder. Each file name is parsed
 * into an ImageItemY and stored at the index the name gives, and the getters read those items by
 * index.
 */
package resources;

import com.ElteTec.paintingvehicles.GameActivityY;

public class ImageManagerY {

	private ImageItemY[] mItems;
	
	public ImageManagerY( int numImage )
	{
	    String path = "gfx/game/field_draw/pictures/"+String.valueOf(numImage);
	    String[] list = GameActivityY.fGetAssetManager().fGetList(path);
		mItems = new ImageItemY[list.length];
		for(int i = 0; i < list.length; ++i)
        {
            // File name format: index_x_y_colorIndex
            String[] parseStr = list[i].split("_");

            // The slot comes from the first field, not from the listing order, so the indices must
            // cover 0 to count-1. For example, "3_120_45_2" fills slot 3 at (120, 45) with color
            // ALL_COLORS[2].
            mItems[Integer.valueOf(parseStr[0]).intValue()] = new ImageItemY(
                    Float.valueOf(parseStr[1]),
                    Float.valueOf(parseStr[2]),
                    ColorsY.ALL_COLORS[Integer.valueOf(parseStr[3]).intValue()],
                    path+"/"+list[i]
            );
        }
	}
	
	public float fGetX( int numItem )
	{
		return mItems[numItem].X;
	}
	
	public float fGetY( int numItem )
	{
		return mItems[numItem].Y;
	}
	
	public int fGetColor( int numItem )
	{
		return mItems[numItem].COLOR;
	}
	
	public String fGetPath( int numItem )
	{
		return mItems[numItem].PATH;
	}
	
	public int fGetLenght()
	{
		return mItems.length;
	}
}
