/*
 * Groups views so they move, show, hide, update and stack together. Each child is its own view in
 * the activity's frame layout, not an Android child of the group; the tree exists only in
 * mListViewY. Position setters pass the group's global offset down as each child's parent offset,
 * visibility setters pass the combined visibility flag, and fOnUpdate walks the tree each frame.
 */
package myLib;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewGroupY extends ViewY {

    /**
     * Children in update and raising order; fAddView with an index inserts in between.
     */
    protected List<ViewY> mListViewY = new ArrayList<>(30);

    public ViewGroupY(int width, int height) {
        super(width, height);
        // The group does no drawing of its own; its children carry the content.
        setWillNotDraw(true);
    }

    public ViewGroupY() {
        this(0, 0);
        setWillNotDraw(true);
    }

    @Override
    public void fSetX(float pX) {
        super.fSetX(pX);
        for (int i = 0; i < mListViewY.size(); i++) {
            // A child's parent offset is the group's global X, e.g. group local 30 inside a parent
            // at 100 gives children 130.
            mListViewY.get(i).fSetXParent(mParentX + pX);
        }
    }

    @Override
    public void fSetY(float pY) {
        super.fSetY(pY);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetYParent(mParentY + pY);
        }
    }

    @Override
    protected void fSetXParent(float pX) {
        mParentX = pX;
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetXParent(mParentX + pX);
        }
        // Re-applying the local X moves the group on screen by the new offset and sends every
        // child the updated global offset.
        fSetX(fGetX());
    }

    @Override
    protected void fSetYParent(float pY) {
        mParentY = pY;
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetYParent(mParentY + pY);
        }
        fSetY(fGetY());
    }

    public void fAddView(ViewY view) {
        view.fSelfAddOnScene();
        mListViewY.add(view);
        // Passes the group's combined visibility, so a child added to a hidden group starts
        // hidden.
        view.fSetVisibleParent(mLocalVisible && mParentVisible);

        // Re-setting the position pushes the current global offset to every child, including the
        // new one.
        fSetX(fGetX());
        fSetY(fGetY());
    }

    public void fAddView(ViewY view, int location) {
        view.fSelfAddOnScene();
        // An index outside 0..size appends instead of throwing.
        if(location<0 || location> mListViewY.size()){
            mListViewY.add(view);
        } else {
            mListViewY.add(location, view);
        }
        view.fSetVisibleParent(mLocalVisible && mParentVisible);

        fSetX(fGetX());
        fSetY(fGetY());
    }

    public void fRemoveView(ViewY view) {
        // Detaches the child, and for a group its whole subtree, as fAddView attached them.
        if (view.getParent() != null)
            view.fSelfRemoveOnScene();
        if (mListViewY.contains(view))
            mListViewY.remove(view);
    }

    @Override
    public void fSelfAddOnScene() {
        super.fSelfAddOnScene();
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSelfAddOnScene();
        }
    }

    @Override
    public void fSelfRemoveOnScene() {
        super.fSelfRemoveOnScene();
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSelfRemoveOnScene();
        }
    }

    @Override
    protected void fOnUpdate(float delta) {
        // A hidden group skips its own fUpdate and the whole subtree.
        if (mParentVisible && mLocalVisible) {
            fUpdate(delta);
            for (int i = 0; i < mListViewY.size(); i++) {
                mListViewY.get(i).fOnUpdate(delta);
            }
        }
    }

    @Override
    protected void fSetVisibleParent(boolean bool) {
        super.fSetVisibleParent(bool);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetVisibleParent(mLocalVisible && mParentVisible);
        }
    }

    @Override
    public void fSetVisible(boolean bool) {
        super.fSetVisible(bool);
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).fSetVisibleParent(mLocalVisible && mParentVisible);
        }
    }

    @Override
    public void bringToFront() {
        // Raising the group first and then each child keeps the children above the group, later
        // children on top.
        super.bringToFront();
        for (int i = 0; i < mListViewY.size(); i++) {
            mListViewY.get(i).bringToFront();
        }
    }
}
