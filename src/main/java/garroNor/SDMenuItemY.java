/*
 * Runs one button of the sliding sub-menu that springs out from the bottom menu. SubDownMenuY
 * calls fSetItem to give the button an image and a click action for the current tool and index,
 * and that action closes the menu. While the button is updated it keeps rocking between two
 * rotation angles. Its touch-down sound depends on the tool stored by the last fSetItem call.
 */
package garroNor;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;

import myLib.AudioY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;

import resources.ColorsY;

import scenes.GameSceneY;

public class SDMenuItemY extends ViewButtonScaleY
{
    /**
     * Step and target angle for the rocking motion; both flip sign each time a target is reached.
     */
    private float mRotateSpeed = 0.1f;
    private float mRotateDestination = 3.0f;

    private DownMenuY.DownMenuTools mTool;
    private SDMenuItemAction mSDMenuItemAction;

    /**
     * Holds the click behaviour that fSetItem builds, so one button class can serve colours and
     * shapes.
     */
    private abstract class SDMenuItemAction
    {
        public abstract void fAction();
    }

    //<editor-fold defaultstate="collapsed" desc="PUBLIC METHODS">
    public SDMenuItemY( String imageName )
    {
        super( imageName );
    }

    @Override
    public void fAction()
    {
        // Until fSetItem has run there is no action, and a click does nothing.
        if( mSDMenuItemAction != null )
            mSDMenuItemAction.fAction();
    }

    @Override
    public void fUpdate( float deltaTime )
    {
        super.fUpdate( deltaTime );

        // When fRotateTo returns true, both values are negated, so the item swings back the other
        // way: target 3.0 with step 0.1 becomes target -3.0 with step -0.1.
        if( fRotateTo( mRotateDestination, mRotateSpeed ) )
        {
            mRotateDestination = -mRotateDestination;
            mRotateSpeed = -mRotateSpeed;
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OVERRIDE METHODS">
    @Override
    protected void fActionTouchDown()
    {
        super.fActionTouchDown();

        // mTool is set only by fSetItem, and a switch on a null enum throws NullPointerException,
        // so the item must be set before it can be touched.
        switch( mTool )
        {
            case SHAPES:
                // Shape items play a random effect chosen from AU_PAT_0 up to the bound AU_PAT_2 +
                // 1; every other tool plays the plain button sound.
                AudioY.fPlayEffect( SizeY.fNextInt( AudioY.AU_PAT_0, AudioY.AU_PAT_2 + 1 ) );
                break;

            default:
                AudioY.fPlayEffect( AudioY.AU_BUT );
                break;
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OTHER METHODS">
    public void fSetItem( final GameSceneY gameSceneY, final DownMenuY.DownMenuTools tool, final int num )
    {
        mTool = tool;
        switch( tool )
        {
            // Every tool except SHAPES lands here: the image comes from the blurs folder and num
            // is used as an index into ColorsY.ALL_COLORS, so it must be a valid index there.
            default:
                fSetImageBitmapInCenter( GameActivityY.fGetAssetManager().fGetBitmap( "gfx/game/subdown_menu/blurs/" + String.valueOf( num ) + ".png", false ) );

                mSDMenuItemAction = new SDMenuItemAction()
                {
                    @Override
                    public void fAction()
                    {
                        // A tool this inner switch does not list sets no colour, but the menu
                        // still closes.
                        switch( tool )
                        {
                            case PENCILS:
                                gameSceneY.mViewFieldY.fSetColorForPencil( ColorsY.ALL_COLORS[ num ] );
                                break;
                            case BRUSHES:
                                gameSceneY.mViewFieldY.fSetColorForBrush( ColorsY.ALL_COLORS[ num ] );
                                break;
                            case TUBES:
                                gameSceneY.mViewFieldY.fSetColorForTube( ColorsY.ALL_COLORS[ num ] );
                                break;
                            case LAZERS:
                                gameSceneY.mViewFieldY.fSetColorForLazer( ColorsY.ALL_COLORS[ num ] );
                                break;
                        }

                        gameSceneY.mSubDownMenuY.fSetState( SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE );
                    }
                };
                break;

            case SHAPES:
                fSetImageBitmapInCenter( GameActivityY.fGetAssetManager().fGetBitmap( "gfx/game/subdown_menu/shapes/" + String.valueOf( num ) + ".png", false ) );

                mSDMenuItemAction = new SDMenuItemAction()
                {
                    @Override
                    public void fAction()
                    {
                        // For shapes num is passed straight on as the shape number instead of as a
                        // colour index.
                        gameSceneY.mViewFieldY.fSetShape( num );
                        gameSceneY.mSubDownMenuY.fSetState( SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE );
                    }
                };
                break;
        }
    }
    //</editor-fold>
}
