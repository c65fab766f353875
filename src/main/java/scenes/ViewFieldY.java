/*
 * Abstract base for views of the drawing field. The constructor allocates a full-width ARGB bitmap
 * whose height is a scaled 1090 minus the activity's view height, and places it at a scaled y of
 * 110. The class also supplies tool-size constants, a tool enum and no-op hooks that subclasses
 * override for the tools and colors they support.
 */
package scenes;

import android.graphics.Bitmap;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SizeY;
import myLib.ViewY;

/** Base view of the drawing field */
public abstract class  ViewFieldY extends ViewY
{
    /**
     * Brush thickness as a fraction of display height; a height of 2000 gives about 98, 68 and 38
     * pixels.
     */
    public static final float TOOL_SIZE_THICK = SizeY.DISPLAY_HEIGHT * 0.049f;
    public static final float TOOL_SIZE_MIDDLE = SizeY.DISPLAY_HEIGHT * 0.034f;
    public static final float TOOL_SIZE_THIN = SizeY.DISPLAY_HEIGHT * 0.019f;

    /** Width of field */
    protected final int FIELD_WIDTH = SizeY.DISPLAY_WIDTH;
    /** Height of field */
    protected final int FIELD_HEIGHT = SizeY.fGetCurrentSize(1020) - GameActivityY.fGetViewHeight();

    /**
     * Fixed pixel size used as the reference size for field images.
     */
    protected final int IMAGE_NATIVE_WIDTH = 1150;
    protected final int IMAGE_NATIVE_HEIGHT = 1030;

    /** Tool currently used on the field */
    public enum ViewFieldTool
    {
        NO,
        BRUSH, MULTI_BRUSH,
        PENCIL, MULTI_PENCIL,
        LAZER, MULTI_LAZER,
        TUBE, MULTI_TUBE, FIREWORK, MULTI_FIREWORK,
        CLOUD_ERASE, SHAPE, NEON_SHAPE, ERASE, MOVE_SHAPE, ANIMATION_SHAPE_ON_SCENE }

    /**
     * Status codes for subclasses to share.
     */
    protected static final int BIN_STATUS_NO_DRAW = 0;
    protected static final int BIN_STATUS_DRAW_SMALL = 1;


    public ViewFieldY()
    {
        // The base constructor receives the bitmap before any subclass fields are initialised, so
        // the bitmap size cannot depend on subclass state.
        super(Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(1090) - GameActivityY.fGetViewHeight(), Bitmap.Config.ARGB_8888));

        fSetXY(0, SizeY.fGetCurrentSize(110));
    }

    /**
     * Every hook from here on does nothing unless a subclass overrides it.
     */
    public void fSetStatus(final ViewFieldTool pViewStatus){};

    /** Left click like undo tool */
    public void fClickLeft(){};
    /** Left ok click */
    public void fClickOk(){};

    public void fSetBackColor(final int pBackColor){};

    public void fSetColor(final int pColor){};

    public void fSetColorForMultiBrush()               {};
    public void fSetColorForMultiPencil()              {};
    public void fSetColorForMultiLazer()               {};
    public void fSetColorForMultiTube()                {};
    public void fSetColorForMultiFireWork()             {};

    public void fSetColorForBrush(final int numColor)    {};
    public void fSetColorForPencil(final int numColor)   {};
    public void fSetColorForLazer(final int numColor)    {};
    public void fSetColorForTube(final int numColor)     {};
    public void fSetColorForFireWork(final int numColor, final int pDiscount)   {};
    public void fSetColorForErase()                     {};

    public void fEraseByCloud()                                 {};

    public void fSetShape(final int numShape)      {};
    public void fSetNeonShape(final int numNeonShape)      {};

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    public Bitmap fGetFieldBitmap() {
        return null;
    }

}
