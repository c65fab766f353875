/*
 * Parses the parts of a frame file name into a screen-scaled position, a grid size and two asset
 * paths that differ only by a _0_ (back) or _1_ (front) suffix.
 */
package melbeRio;

import myLib.SizeY;

public class FrameDataY {
    public final float X, Y;
    public final int COLUMNS, LINES;
    public final String PATH_FRONT, PATH_BACK;

    public FrameDataY(String path, String x, String y, String columns, String lines) {
        X = SizeY.fGetCurrentSize(Float.valueOf(x));
        Y = SizeY.fGetCurrentSize(Float.valueOf(y));

        COLUMNS = Integer.valueOf(columns);
        LINES = Integer.valueOf(lines);

        PATH_BACK = path + x + "_" + y + "_" + columns + "_" + lines + "_0_.png";
        PATH_FRONT = path + x + "_" + y + "_" + columns + "_" + lines + "_1_.png";
    }
}
