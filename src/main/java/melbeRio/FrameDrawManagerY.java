/*
 * Steps through a picture's frames one at a time, creating each DrawFrameY only when it is first
 * reached, so mFrames holds created frames from index 0 and nulls after them. mCurrNumOfElement
 * picks the frame that takes live drawing, while the other created frames show only their base
 * bitmaps. Moving past the last frame leaves the index at mFrames.length, which fIsFinished
 * reports and which shows the scene's OK button.
 */
package melbeRio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import scenes.GameSceneY;
import scenes.ViewFieldY;

// Класс отрисовыкик фреймов
public class FrameDrawManagerY {
    private FrameDataManagerY mFrameDataManagerY;   // Создаёт данные для рамок
    private DrawFrameY[] mFrames;                   // Массив фреймов
    private int mCurrNumOfElement;
    private GameSceneY mGameScene;

    // Конструктор
    public FrameDrawManagerY(GameSceneY gameScene, int currImage) {
        mGameScene = gameScene;
        mFrameDataManagerY = new FrameDataManagerY(currImage);
        mFrames = new DrawFrameY[mFrameDataManagerY.fGetFramesLenght()];
        // Frame 0 is created and turned on at once, so the first frame can be drawn on without a
        // prior fShowNextFrame.
        fAddFrame(mCurrNumOfElement);
        mFrames[mCurrNumOfElement].fTurnOn();
    }

    // Отрисовка всего на экран
    public void fDrawFramesOnCanvas(ViewFieldY.ViewFieldTool eFieldTools, float touchX, float touchY, // Информация для отрисовки линий
                                    Canvas canvas, Path path, Paint paintLazer, Paint paintBack) {
        // The loop stops at the first null because frames are created in order, and only the
        // current frame receives the touch and the path.
        for (int i = 0; i < mFrames.length && mFrames[i] != null; i++) {
            if (i != mCurrNumOfElement) {
                mFrames[i].fDrawBitmapOnCanvas(canvas);
            } else {
                mFrames[i].fDrawPath(eFieldTools, touchX, touchY, canvas, path, paintLazer, paintBack);
            }
        }
    }

    // Переход к следующему фрейму
    public void fShowNextFrame() {
        mCurrNumOfElement++;
        if (mCurrNumOfElement < mFrames.length) {
            mGameScene.mButtonLeft.fSetVisible(true);
            // The slot is null only the first time a frame is reached; a frame revisited after
            // stepping back is reused and simply turned on again.
            if (mFrames[mCurrNumOfElement] == null) {
                fAddFrame(mCurrNumOfElement);
            }
            mFrames[mCurrNumOfElement].fTurnOn();
        } else {
            mGameScene.mButtonOk.fSetVisible(true);
        }
    }

    // Переход к предыдущему фрейму
    public void fShowPrevFrame() {
        // Skipped when the index is already past the end after finishing, because there is no
        // frame there to turn off.
        if (mCurrNumOfElement < mFrames.length) {
            mFrames[mCurrNumOfElement].fTurnOff();
        }
        if (mCurrNumOfElement > 0) {
            mCurrNumOfElement--;
            mFrames[mCurrNumOfElement].fTurnOn();
            mGameScene.mButtonOk.fSetVisible(false);
        }
        if (mCurrNumOfElement == 0) {
            mGameScene.mButtonLeft.fSetVisible(false);
        }
        // Clears the drawing and cell marks of the frame that is now current, so stepping back
        // means redrawing it; at index 0 this resets that same frame.
        mFrames[mCurrNumOfElement].fReset();
    }

    // Создание фрейма для отрисовки рамочек
    private void fAddFrame(int num) {
        mFrames[num] = new DrawFrameY(mFrameDataManagerY.fGetFrame(num));
    }

    public boolean fIsFinished() {
        return mCurrNumOfElement >= mFrames.length;
    }

    public void fReset() {
        mCurrNumOfElement = 0;
        for (int i = 0; i < mFrames.length && mFrames[i] != null; i++) {
            mFrames[i].fReset();
        }
        mFrames[0].fTurnOn();
        mGameScene.mButtonLeft.fSetVisible(false);
        mGameScene.mButtonOk.fSetVisible(false);
    }

    public boolean fIsDrawn() {
        return mFrames[mCurrNumOfElement].fIsDrawn();
    }

    public void fTouchUp(Path path, Paint paintLazer, Paint paintBack) {
        mFrames[mCurrNumOfElement].fTouchUp(path, paintLazer, paintBack);
    }
}
