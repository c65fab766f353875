package braneRen;

import java.io.File;
import java.util.ArrayList;

import myLib.FilesHelper;
import myLib.SizeY;
import myLib.ViewGroupSingleY;

/**
 * Shows the gallery's JPG files as buttons, IMAGES_ACCOUNT per page, for the page in
 * BraneRenY.CURRENT_PAGE, and gives the scroll range through fGetLength().
 */
public class GroupButtonsGalleryY extends ViewGroupSingleY {
    public static final int IMAGES_ACCOUNT = 10;

    private ViewButtonGalleryY[] mButtons;
    private float mLength;

    public GroupButtonsGalleryY() {
        fCreateButtons();

        if (mButtons != null)
            fSetButtonsOnPositions();
    }

    public float fGetLength() {
        return mLength;
    }

    private void fCreateButtons() {
        File[] files = FilesHelper.GetImagesDir().listFiles();
        File tempFile;

        if (files == null)
            files = new File[0];

        ArrayList<File> list = new ArrayList<>();

        for (final File file : files) {
            if (FilesHelper.IsFileJPG(file)) {
                list.add(file);
            }
        }

        files = list.toArray(new File[list.size()]);

        // A page of -1 means open the last page. Example: 23 files gives (23 - 1) / 10 = 2, so
        // pages 0..2. With 0 files, -1 / 10 truncates to 0.
        if (BraneRenY.CURRENT_PAGE == -1)
            // subtract 1 because of "0"
            BraneRenY.CURRENT_PAGE = (files.length - 1) / IMAGES_ACCOUNT;
        else if (BraneRenY.CURRENT_PAGE > (files.length - 1) / IMAGES_ACCOUNT) {
            // subtract 1 because of "0"
            BraneRenY.CURRENT_PAGE--;
            if (BraneRenY.CURRENT_PAGE < 0)
                BraneRenY.CURRENT_PAGE = 0;
        }

        // mButtons.length - is number of need buttons
        // 'IMAGES_ACCOUNT * (CURRENT_PAGE + 1)' - number of all buttons if pass 'currentPage'
        // 'IMAGES_ACCOUNT * (CURRENT_PAGE + 1) > allImagesAccount ? imagesAccount : imagesAccount * (CURRENT_PAGE + 1)'
        // - number of all buttons if pass 'currentPage' but check that it's not more than exist
        // all buttons
        // 'IMAGES_ACCOUNT * (CURRENT_PAGE + 1) > allImagesAccount ? allImagesAccount : imagesAccount * (CURRENT_PAGE + 1)
        // - IMAGES_ACCOUNT * CURRENT_PAGE' - number of buttons in current page, but check that if in current page available not max number, set available number
        mButtons = new ViewButtonGalleryY[
                (files.length > IMAGES_ACCOUNT * (BraneRenY.CURRENT_PAGE + 1) ?
                        IMAGES_ACCOUNT * (BraneRenY.CURRENT_PAGE + 1) : files.length)
                        - IMAGES_ACCOUNT * BraneRenY.CURRENT_PAGE];

        for (int i = 0; i < mButtons.length; i++) {
            tempFile = files[BraneRenY.CURRENT_PAGE * IMAGES_ACCOUNT + i];
            ViewButtonGalleryY button = new ViewButtonGalleryY(tempFile.getAbsolutePath());
            fAddView(button);
            mButtons[i] = button;
        }

        // BraneRenY reads these flags after this group is built, to show or hide its paging
        // buttons.
        BraneRenY.BUT_PREV_VISIBLE = BraneRenY.CURRENT_PAGE > 0;
        BraneRenY.BUT_NEXT_VISIBLE = BraneRenY.CURRENT_PAGE < (files.length - 1) / IMAGES_ACCOUNT;
    }

    /**
     * Lays buttons out in two columns, 180 scaled units left and right of centre. Each even index
     * starts a new row, 0.3 of the screen height lower.
     */
    private void fSetButtonsOnPositions() {
        float x;
        float y = 0;
        final float leftPositionX = SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(180);
        final float rightPositionX = SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(180);

        for (int i = 0; i < mButtons.length; i++) {
            if ((i % 2) == 0) {
                x = leftPositionX;
                y += 0.3f;

                mLength += SizeY.DISPLAY_HEIGHT * 0.3f;
            } else
                x = rightPositionX;

            mButtons[i].fSetXYCenter(x, SizeY.fGetPositionY(y));
        }

        // Two rows' height is taken off the scroll range, with a floor of 1/20 of the screen
        // height. Example: 10 buttons make 5 rows, so 1.5H - 0.6H = 0.9H.
        mLength -= SizeY.DISPLAY_HEIGHT * 0.6f;
        if (mLength < SizeY.DISPLAY_HEIGHT / 20.0f)
            mLength = SizeY.DISPLAY_HEIGHT / 20.0f;
    }

    public void fCheckOnHitting(float pX, float pY) {
        if (mButtons == null)
            return;

        // Stops at the first button that reports a hit, so only one button acts per tap.
        for (ViewButtonGalleryY button : mButtons)
            if (button != null && button.fCheckOnHitting(pX, pY))
                return;
    }
}
