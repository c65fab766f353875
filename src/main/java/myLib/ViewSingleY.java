/*
 * Leaf view with no children: fOnUpdate is final, so subclasses change per-frame behaviour only by
 * overriding fUpdate, which does nothing here, while the constructors pass straight to ViewY.
 */
package myLib;

import android.graphics.Bitmap;

public class ViewSingleY extends ViewY {

    public ViewSingleY(String name, boolean mutable) {
        super(name, mutable);
    }
    public ViewSingleY(Bitmap bitmap) {
        super(bitmap);
    }
    public ViewSingleY(int width, int height) {
        super(width, height);
    }
    public ViewSingleY() {
        this(0, 0);
    }

    @Override
    protected final void fOnUpdate(float delta) {
        super.fOnUpdate(delta);
    }

    @Override
    protected void fSetVisibleParent(boolean bool) {
        super.fSetVisibleParent(bool);
    }

    @Override
    public void fUpdate(float delta) {

    }
}
