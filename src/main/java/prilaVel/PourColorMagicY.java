/*
 * Plays a short sparkle effect: fRun shows fifteen star views and sets the scene's mIsMagicRunning
 * flag, and fUpdate scatters the stars to random screen points every 0.065 seconds. When the
 * counter runs out, the effect hides itself and tries to stop the scene animator.
 */
package prilaVel;

import myLib.SizeY;
import myLib.ViewGroupY;
import myLib.ViewSingleY;

import scenes.GameSceneY;

public class PourColorMagicY extends ViewGroupY
{
    private float mTime;
    private int mCounter;

    private GameSceneY mGameSceneY;
    private ViewSingleY[] mItems = new ViewSingleY[15];

    //<editor-fold defaultstate="collapsed" desc="PUBLIC METHODS">
    public PourColorMagicY( GameSceneY gameSceneY )
    {
        mGameSceneY = gameSceneY;

        fCreateItems();

        fSetVisible( false );
    }

    @Override
    public void fUpdate( float deltaTime )
    {
        // Starting from 15, the first fourteen timeouts each re-scatter the stars, and the
        // fifteenth ends the effect, so a run lasts about 15 × 0.065 ≈ 0.98 seconds. The first
        // frames show the stars where the previous run left them.
        if( ( mTime -= deltaTime ) < 0.0f )
        {
            if( --mCounter > 0 )
            {
                fSetItemPositions();
                mTime = 0.065f;
            }
            else
            {
                fSetVisible( false );
                mGameSceneY.mIsMagicRunning = false;
                mGameSceneY.fAnimatorTryToStop();
            }
        }
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="PRIVATE METHODS">
    private void fCreateItems()
    {
        for( int i = 0; i < mItems.length; i++ )
        {
            // i / 3 uses integer division, so the fifteen stars share five images, three stars to
            // each, named 0 to 4.
            mItems[ i ] = new ViewSingleY( "gfx/game/field_draw/stars/" + String.valueOf( i / 3 ) + ".png", false );
            fAddView( mItems[ i ] );
        }
    }

    private void fSetItemPositions()
    {
        for( int i = 0; i < mItems.length; i++ )
            mItems[ i ].fSetXYCenter( SizeY.fNextInt( SizeY.DISPLAY_WIDTH ), SizeY.fNextInt( SizeY.DISPLAY_HEIGHT ) );
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="OTHER METHODS">
    public void fRun()
    {
        mCounter = 15;
        mTime = 0.065f;
        fSetVisible( true );
        mGameSceneY.mIsMagicRunning = true;
        mGameSceneY.fAnimatorTryToRestart();
    }
    //</editor-fold>

}
