/*
 * Wraps an ImageView as a game element with a local coordinate system: getX and getY give the
 * position relative to the parent, while the real view position is that plus the parent offset in
 * mParentX and mParentY. Views are built on the activity held in GameActivityY.SELF, put on screen
 * by fSelfAddOnScene into the activity's frame layout, shown only when both visibility flags are
 * true, and updated through fOnUpdate. The step methods move, scale or rotate a little per call
 * and report when the target is reached.
 */
package myLib;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ElteTec.paintingvehicles.GameActivityY;

/**
 * Basic element class
 *
 * Support two types of coordinate system: local and global
 */
public abstract class ViewY extends ImageView {

    /**
     * Set only by the name constructor and kept so fResize can reload the unscaled bitmap; with
     * other constructors resourceName stays null.
     */
    protected String resourceName;
    protected boolean mutable;
    /**
     * position relative to the parent coordinate system
     * */
    protected float mLocalX, mLocalY;
    /**
     * store parent coordinate system
     * */
    protected float mParentX, mParentY;
    /**
     * Size in pixels used for centering and as the layout size when the view is added to the
     * scene.
     */
    protected int mHeight, mWidth;
    /**
     * variable, allow to exclude entity update method
     * */
    protected boolean mLocalVisible = true;
    /**
     * Set by the parent through fSetVisibleParent; updates and visibility need both flags true.
     */
    protected boolean mParentVisible = true;

    /**
     * Set by fSetSpeedXY and turned towards a point by fChangeSpeedXYTo.
     */
    protected float mSpeedX, mSpeedY;
    
    public ViewY(int width, int height){
        // Reads the static GameActivityY.SELF as context, so the activity must be set before any
        // view is built.
        super(GameActivityY.SELF);
        mHeight = height;
        mWidth = width;
    }

    public ViewY(Bitmap bitmap){
        super(GameActivityY.SELF);
        mHeight = bitmap.getHeight();
        mWidth = bitmap.getWidth();
        setImageBitmap(bitmap);
    }

    public ViewY(String name, boolean mutable){
        super(GameActivityY.SELF);
        resourceName = name;
        this.mutable = mutable;
        // The size comes from the loaded bitmap, not from arguments.
        Bitmap bitmap = GameActivityY.fGetAssetManager().fGetBitmap(name, mutable);
        mHeight = bitmap.getHeight();
        mWidth = bitmap.getWidth();
        setImageBitmap(bitmap);
    }

    public ViewY(){
        this(0, 0);
    }


    /**
     * positions in the local coordinate system, relative to the parent
     * */
     public float fGetX() { return getX(); }
     public float fGetY() { return getY(); }
     /**
      * mWidth / 2 is integer division: width 5 at x 10 gives center 12, not 12.5.
      */
     public float fGetCenterX() { return getX() + mWidth / 2; }
     public float fGetCenterY() { return getY() + mHeight / 2; }
    /**
     * positions in the global coordinate system (local position plus parent offset)
     */
    public float fGetGlobalX() { return getX() + mParentX; }
    public float fGetGlobalY() { return getY() + mParentY; }
    public float fGetGlobalCenterX() { return getX() + mWidth / 2 + mParentX; }
    public float fGetGlobalCenterY() { return getY() + mHeight / 2 + mParentY; }

    public int fGetHeight(){
        return mHeight;
    }
    public int fGetWidth(){
        return mWidth;
    }

    public void fSetX(float pX){
        setX(pX);
    }
    public void fSetY(float pY){
        setY(pY);
    }
    /**
     * methods set object new position into parent coordinate system
     * methods values must be relative to parent coordinate system
     */
    public void fSetXY(float pX, float pY){
        fSetX(pX);
        fSetY(pY);
    }
    /**
        center positioning methods
     */
    public void fSetXCenter(float pX){
        fSetX(pX - mWidth / 2);
    }
    public void fSetYCenter(float pY){
        fSetY(pY - mHeight / 2);
    }
    public void fSetXYCenter(float pX, float pY){
        fSetXCenter(pX);
        fSetYCenter(pY);
    }
    /**
     * used for letting know object that parent coordinate system are changed
     */
    protected void fSetXParent(float pX){
        mParentX = pX;
        // because fGetX() return local to parent coordinate system than, there is no need to recalculate
        // new global coordinate system
        setX(getX());
    }
    protected void fSetYParent(float pY){
        mParentY = pY;
        setY(getY());
    }
    /**
     * methods values must be relative to global coordinate system
     */
    public void fSetGlobalX(float pX){
        // Converts to local: parent offset 100 and global 150 store local 50.
        fSetX(pX - mParentX);
    }
    public void fSetGlobalY(float pY){
        fSetY(pY - mParentY);
    }
    public void fSetGlobalCenterX(float pX){
        fSetXCenter(pX - mParentX);
    }
    public void fSetGlobalCenterY(float pY){
        fSetYCenter(pY - mParentY);
    }

    public void fSetImageBitmapInCenter(Bitmap bm){
        // The center is taken before the size changes so the new image stays centered on the same
        // point: 100x100 at (0,0) has center (50,50), and a 60x40 bitmap lands at (20,30).
        // getLayoutParams must be non-null, so the view has to be on the scene.
        float centerX = fGetCenterX(), centerY = fGetCenterY();
        getLayoutParams().height = bm.getHeight();
        getLayoutParams().width = bm.getWidth();
        super.setImageBitmap(bm);
        mWidth = bm.getWidth(); mHeight = bm.getHeight();
        fSetXCenter(centerX);
        fSetYCenter(centerY);
        // Toggling visibility redraws the view and always leaves mLocalVisible true.
        fSetVisible(false); fSetVisible(true);
    }

    @Override
    public void setX(float x) {
        // Stores the local value and places the real view at local plus parent offset: parent 100,
        // x 20 puts the view at 120 while getX returns 20.
        mLocalX = x;
        super.setX(x + mParentX);
    }

    @Override
    public void setY(float y) {
        mLocalY = y;
        super.setY(y + mParentY);
    }

    @Override
    public float getX() {
        // Returns the local position, not the on-screen one.
        return mLocalX;
    }

    @Override
    public float getY() {
        return mLocalY;
    }

    /**
     * Skips fUpdate when either the view or its parent is hidden.
     */
    protected void fOnUpdate(float delta) {
        if(mParentVisible && mLocalVisible )
            fUpdate(delta);
    }

    public abstract void fUpdate(float delta);

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves every touch unhandled by this view.
        return false;
    }

    public void fSelfAddOnScene() {
        // The parent check stops a second add, which Android rejects for a view that already has a
        // parent; the layout size is mWidth by mHeight.
        if (getParent() == null)
            GameActivityY.fGetFrameLayout().addView(this, mWidth, mHeight);
    }

    public void fSelfRemoveOnScene() {
        if (getParent() != null)
            GameActivityY.fGetFrameLayout().removeView(this);
    }

    protected void fSetVisibleParent(boolean bool) {
        mParentVisible = bool;
        // INVISIBLE keeps the view's layout space while hiding it.
        setVisibility(mLocalVisible && bool ? VISIBLE : INVISIBLE);
    }

    public void fSetVisible(boolean bool) {
        mLocalVisible = bool;
        setVisibility(bool && mParentVisible ? VISIBLE : INVISIBLE);
    }
    /**
     * rescales the original resource bitmap to the given size
     */
    public void fResize(int width, int height){
        // Scaling always starts from the unscaled resource, so repeated resizes don't stack;
        // without filtering, pixels stay sharp.
        Bitmap bitmap = Bitmap.createScaledBitmap(GameActivityY.fGetAssetManager()
                .fGetNonScaledBitmap(resourceName, mutable), width, height, false);
        mHeight = bitmap.getHeight(); mWidth = bitmap.getWidth();
        // A view already on the scene is laid out in the new size too.
        if (getLayoutParams() != null) {
            getLayoutParams().height = mHeight;
            getLayoutParams().width = mWidth;
        }
        setImageBitmap(bitmap);
    }

    /**
     * following functions move, scale or rotate one step towards the destination value
     * return true when destination is reached,
     * else false
     */
    public boolean fMoveXTo(float posX, float add) {
        boolean moving;
        float newX = getX() + add;
        // The sign of add picks the direction: x 10, add 4, target 20 gives 14 and false; from 18
        // the step would pass 20, so it snaps to 20 and returns true. If add points away from the
        // target, the first call snaps straight to it.
        if (add < 0F)
            moving = newX > posX;
        else
            moving = newX < posX;
        if (moving)
            fSetX(newX);
        else
            fSetX(posX);
        return !moving;
    }

    public boolean fMoveYTo(float posY, float add) {
        boolean moving;
        float newY = getY() + add;
        if (add < 0F)
            moving = newY > posY;
        else
            moving = newY < posY;
        if (moving)
            fSetY(newY);
        else
            fSetY(posY);
        return !moving;
    }

    public boolean fMoveCenterXTo(float posX, float add) {
        // Uses getWidth(), the laid-out width, rather than mWidth.
        return fMoveXTo(posX - getWidth() / 2, add);
    }

    public boolean fMoveCenterYTo(float posY, float add) {
        return fMoveYTo(posY - getHeight() / 2, add);
    }

    public boolean fScaleXTo(float posX, float add) {
        boolean moving;
        // Same stepping rule as fMoveXTo, applied to the scale factor.
        float newScaleX = getScaleX() + add;
        if (add < 0F)
            moving = newScaleX > posX;
        else
            moving = newScaleX < posX;
        if (moving) {
            setScaleX(newScaleX);
        } else
            setScaleX(posX);
        return !moving;
    }

    public boolean fScaleYTo(float posY, float add) {
        boolean moving;
        float newScaleY = getScaleY() + add;
        if (add < 0F)
            moving = newScaleY > posY;
        else
            moving = newScaleY < posY;
        if(moving)
            setScaleY(newScaleY);
        else
            setScaleY(posY);
        return !moving;
    }

    /**
     * Scale with both axes
     * */
    public boolean fScaleTo(float posX, float add) {
        // The non-short-circuit & steps both axes every call, both towards posX, and is true only
        // when both arrived.
        return fScaleXTo(posX, add) & fScaleYTo(posX, add);
    }

    public boolean fRotateTo(float posX, float add) {
        boolean moving;
        // Rotation in degrees with no wrap at 360; a positive add from 350 to target 10 snaps
        // straight to 10.
        float newRotation = getRotation() + add;
        if (add < 0F)
            moving = newRotation > posX;
        else
            moving = newRotation < posX;
        if (moving)
            setRotation(newRotation);
        else
            setRotation(posX);
        return !moving;
    }

    public void fSetSpeedXY(float xSpeed, float ySpeed) {
        mSpeedX = xSpeed;
        mSpeedY = ySpeed;
    }

    public void fChangeSpeedXYTo(float xPos, float yPos) {
        // Offsets from the view's center to the point pick the signs, then the speed on the
        // shorter axis is scaled by the axis ratio. Center (0,0), point (40,10) and speeds (5,-5)
        // give Y sign flipped to 5, then Y speed 5*10/40 = 1.25, X stays 5.
        xPos -= fGetCenterX(); yPos -= fGetCenterY();
        mSpeedX = xPos * mSpeedX > 0 ? mSpeedX : -mSpeedX;
        mSpeedY = yPos * mSpeedY > 0 ? mSpeedY : -mSpeedY;
        if(Math.abs(xPos) > Math.abs(yPos)) {
            if(xPos != 0)
                mSpeedY *= Math.abs(yPos) / Math.abs(xPos);
        } else {
            // Here yPos is zero only if xPos is too, so this skips a division by zero when the
            // point is the center.
            if(yPos != 0)
                mSpeedX *= Math.abs(xPos) / Math.abs(yPos);
        }
    }
}
