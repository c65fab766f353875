/*
 * Drives the panel that slides up from below the screen to show five SDMenuItemY buttons.
 * fSetItems fills the buttons for a tool and page, then lays them out. fSetState starts a slide or
 * finishes one. fUpdate moves the panel each frame between its closed and opened heights and
 * settles the state when a height is reached. The state also sets the scene's
 * mIsSubDownMenuRunning flag and starts or stops the scene's animator, so the scene only animates
 * while the panel is moving.
 */
package garroNor;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;

import myLib.SizeY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class SubDownMenuY extends ViewGroupSingleY
{
    public static enum SubDownMenuState
    {
        OPENED, CLOSED,
        MOVING_FROM_OPEN_TO_CLOSE,
        MOVING_FROM_CLOSE_TO_OPENED,
    }

    /**
     * Y positions worked out once in the constructor: the closed height is the starting Y, and the
     * opened height is 520 scaled units above it.
     */
    private final float BORDER_OPENED;
    private final float BORDER_CLOSED;

    private SubDownMenuState mState = SubDownMenuState.CLOSED;

    private SDMenuItemY[] mItems = new SDMenuItemY[ 5 ];
    private GameSceneY mGameSceneY;

    //<editor-fold defaultstate="collapsed" desc="PUBLIC METHODS">
    public SubDownMenuY( GameSceneY gameScene, SceneManagerY.Scenes scene )
    {
        mGameSceneY = gameScene;

        fSetY( SizeY.fGetPositionY( 1.095f ) - GameActivityY.fGetViewHeight() );
        mSpeedY = SizeY.fGetCurrentSize( 2100.0f );

        BORDER_OPENED = fGetY() + SizeY.fGetCurrentSize( -520.0f );
        BORDER_CLOSED = fGetY();

        fCreateBack();
        fCreateButtons();
    }

    public void fSetState( SubDownMenuState state )
    {
        // Only the two resting states stop the animator. Only CLOSED hides the panel, and an
        // OPENED panel stays visible.
        if( state == SubDownMenuState.CLOSED || state == SubDownMenuState.OPENED )
        {
            mGameSceneY.mIsSubDownMenuRunning = false;
            mGameSceneY.fAnimatorTryToStop();

            if( state == SubDownMenuState.CLOSED )
                fSetVisible( false );
        }
        else
        {
            // Both moving states show the panel first, so it is visible while it slides.
            fSetVisible( true );
            mGameSceneY.mIsSubDownMenuRunning = true;
            mGameSceneY.fAnimatorTryToRestart();
        }

        mState = state;
    }

    public void fSetItems( DownMenuY.DownMenuTools tool, int startIndex )
    {
        // Shapes fill only the first four buttons and page by 4, while colours fill all five and
        // page by 5. For startIndex 2, shapes get 8 to 11 and colours get 10 to 14. For shapes the
        // fifth button keeps its old content, and fSetViewsOnPositions moves it off screen.
        if( tool == DownMenuY.DownMenuTools.SHAPES )
            for( int i = 0; i < mItems.length - 1; i++ )
                mItems[ i ].fSetItem( mGameSceneY, tool, startIndex * 4 + i );
        else
            for( int i = 0; i < mItems.length; i++ )
                mItems[ i ].fSetItem( mGameSceneY, tool, startIndex * 5 + i );

        fSetViewsOnPositions( tool );
    }

    @Override
    public void fUpdate( float deltaTime )
    {
        super.fUpdate( deltaTime );

        switch( mState )
        {
            case MOVING_FROM_CLOSE_TO_OPENED:
                // Opening moves toward a smaller Y, so the step is negative. When fMoveYTo returns
                // true, the state becomes OPENED, which stops the animator.
                if( fMoveYTo( BORDER_OPENED, -mSpeedY * deltaTime ) )
                {
                    fSetState( SubDownMenuState.OPENED );
                }
                break;

            case MOVING_FROM_OPEN_TO_CLOSE:
                if( fMoveYTo( BORDER_CLOSED, mSpeedY * deltaTime ) )
                {
                    fSetState( SubDownMenuState.CLOSED );
                }
                break;
        }

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="PRIVATE METHODS">
    private void fCreateBack()
    {
        ViewSingleY back = new ViewSingleY( "gfx/game/subdown_menu/back.png", false );
        fAddView( back );
        back.fSetXYCenter( SizeY.DISPLAY_WIDTH / 2, SizeY.fGetCurrentSize( 64.0f ) );
    }

    private void fCreateButtons()
    {
        // All five buttons start with the same shape image until fSetItems gives them their real
        // content.
        for( int i = 0; i < mItems.length; i++ )
        {
            SDMenuItemY item = new SDMenuItemY( "gfx/game/subdown_menu/shapes/0.png" );
            fAddView( item );

            mItems[ i ] = item;
        }
    }

    private void fSetViewsOnPositions( DownMenuY.DownMenuTools tool )
    {
        if( tool == DownMenuY.DownMenuTools.SHAPES )
        {
            // Four shape buttons are centred on the screen middle. For a scaled width of 600,
            // distance is 150 and startX is the middle minus 225, so the centres sit at -225, -75,
            // 75 and 225 from the middle.
            float distance = ( (float) SizeY.fGetCurrentSize( 600.0f ) ) / ( mItems.length - 1 );
            float startX = SizeY.DISPLAY_WIDTH / 2 - ( mItems.length - 1 ) / 2.0f * distance + distance * 0.5f;
            for( int i = 0; i < mItems.length; i++ )
            {
                // shapes use one item less; the last one is moved off screen
                if( i == mItems.length - 1 )
                    mItems[ i ].setX( SizeY.fGetPositionX( 1.2f ) );
                else
                    mItems[ i ].fSetXCenter( startX + i * distance );
            }
        }
        else
        {
            // For a scaled width of 630, distance is 126 and startX is the middle minus 239.4, so
            // the centres run from -239.4 to 264.6. The 0.6 factor shifts the row 12.6 to the
            // right of true centre.
            float distance = ( (float) SizeY.fGetCurrentSize( 630.0f ) ) / mItems.length;
            float startX = SizeY.DISPLAY_WIDTH / 2 - mItems.length / 2.0f * distance + distance * 0.6f;
            for( int i = 0; i < mItems.length; i++ )
                mItems[ i ].fSetXCenter( startX + i * distance );
        }
    }
    //</editor-fold>
}
