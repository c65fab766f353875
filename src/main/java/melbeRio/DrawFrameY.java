package melbeRio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.ElteTec.paintingvehicles.GameActivityY;

import myLib.SizeY;

import scenes.ViewFieldY;

// Класс рисовальшика рамок
public class DrawFrameY {
    /**
     * Width of the drawing area. Frames are centred horizontally on the screen by it; see
     * mOffsetX below.
     */
    public final static float DRAW_EX_WIDTH = SizeY.fGetCurrentSize(720);
    public final static float DRAW_EX_HEIGHT = SizeY.fGetCurrentSize(825);
    private FrameDataY mFrameDataY;     // Шаблон для рисования рамки
    private boolean[][] mChecks;        // Массив с отметками что прочерчено, а что нет
    private Paint mPaintSimple;         // Базовая кисть
    private Paint mPaintMain;           // Кисть для обнуления Alfa канала рамки спереди
    private Bitmap mBitmapFrameMain;    // Изображение основы рамки
    private Canvas mCanvasFrameMain;    // Canvas для mBitmapFrameMain
    private Bitmap mBitmapFrameMask;    // Изображение с нужным Alfa каналом для mBitmapFrameFront
    private Canvas mCanvasFrameMask;    // Cannvas для mBitmapFrameMask
    private Bitmap mBitmapFrameFront;   // Изображение с контурами рамки
    private Path mPath;                 // Путь рисования, смещённый в координаты рамки
    private float mOffsetX, mOffsetY;   // Смещение для рисования на экране поля

    // Конструктор класса
    public DrawFrameY(FrameDataY frameDataY) {
        mPath = new Path();
        mFrameDataY = frameDataY;

        // Создаём массив с отметками что рисовалось а что нет
        mChecks = new boolean[mFrameDataY.COLUMNS][mFrameDataY.LINES];

        // Создаём простую кисть и кисть с XferMode DST_IN для маски
        mPaintSimple = new Paint();
        mPaintMain = new Paint();
        // DST_IN keeps the destination only where the source is opaque, so drawing the front image
        // with it trims the strokes to the frame outline.
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Используем Bitmap->Canvas для отрисовки бэкграунда на фрейме
        mBitmapFrameMain = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_BACK, Bitmap.Config.ARGB_8888, true);
        mCanvasFrameMain = new Canvas(mBitmapFrameMain);

        // Находим значения для отрисовки
        mOffsetX = ((SizeY.DISPLAY_WIDTH - DRAW_EX_WIDTH) / 2) + frameDataY.X;
        // mOffsetX centres the area and adds the frame offset. For example, a display 1080 wide
        // and a scaled area 720 wide give mOffsetX = 180 + X. mOffsetY is taken as is.
        mOffsetY = frameDataY.Y;
    }

    // Проверка нажатий на поян для отметки в mChecks[][] что это место было нарисовано
    private void fCheckOnDraw(float touchX, float touchY) {
        // Cell x spans left + w*x to left + w*(x+1). For example, an 800-wide bitmap with 4
        // columns has a 100 margin and 150-wide cells, so column 1 spans 250..400 from mOffsetX.
        // A touch exactly on a cell border marks no cell.
        float left, top, right, bottom;
        for (int x = 0; x < mChecks.length; x++) {
            for (int y = 0; y < mChecks[x].length; y++) {
                // Получаем ширину клетки
                float widthCell = mBitmapFrameMain.getWidth() * 0.75f / mChecks.length;
                float heightCell = mBitmapFrameMain.getHeight() * 0.75f / mChecks[x].length;

                // Получаем координаты клетки на экране (сетка занимает центральные 75% рамки)
                left = mOffsetX + mBitmapFrameMain.getWidth() * 0.25f / 2;
                top = mOffsetY + mBitmapFrameMain.getHeight() * 0.25f / 2;
                right = left + widthCell * (x + 1);
                bottom = top + heightCell * (y + 1);

                // Проверяем по полученым координатам клетки - попали ли мы внутрь этой клетки или нет
                if (fCheckOnArea(touchX, touchY, right - widthCell, right, bottom - heightCell, bottom)) {
                    mChecks[x][y] = true;
                }
            }
        }
    }

    // Отрисовка рисуемой линии в рамке
    public void fDrawPath(ViewFieldY.ViewFieldTool eFieldTools, float touchX, float touchY, // Информация для отрисовки линий
                          Canvas canvas, Path path, Paint paintLazer, Paint paintBack) {
        // Draws nothing before fTurnOn creates the mask, or after the buffers are dropped. mPath
        // keeps the shifted path so fTouchUp can use it.
        if (mCanvasFrameMask != null) {
            // Отмечаем клетки, по которым прошло касание
            fCheckOnDraw(touchX, touchY);

            // Смещаем путь в координаты рамки
            path.offset(-mOffsetX, -mOffsetY, mPath);

            // Чистим фон перед отрисовкой
            mCanvasFrameMask.drawColor(0, PorterDuff.Mode.CLEAR);

            // Рисуем фоновую линию
            mCanvasFrameMask.drawPath(mPath, paintBack);

            // Над ней рисуем наш lazer
            mCanvasFrameMask.drawPath(mPath, paintLazer);

            // На всё это сверху накладываем передний фрейм как маску
            mCanvasFrameMask.drawBitmap(mBitmapFrameFront, 0, 0, mPaintMain);

            // Выводим фрейм и маску на экран
            canvas.drawBitmap(mBitmapFrameFront, mOffsetX, mOffsetY, mPaintSimple);
            // The background goes over the front image, and the trimmed strokes go last, on top of
            // both.
            canvas.drawBitmap(mBitmapFrameMain, mOffsetX, mOffsetY, mPaintSimple);
            canvas.drawBitmap(mBitmapFrameMask, mOffsetX, mOffsetY, mPaintSimple);
        }
    }

    // Просто вывод изображения одной рамочки
    public void fDrawBitmapOnCanvas(Canvas canvas) {
        // Отрисовываем основу рамки(фон)
        canvas.drawBitmap(mBitmapFrameMain, mOffsetX, mOffsetY, mPaintSimple);
    }

    // На отпускание пальца сохраняем нарисованное на основу рамки
    public void fTouchUp(Path path, Paint paintLazer, Paint paintBack) {
        // Докрашиваем буффер, для отрисовки финальной версии изображения
        mCanvasFrameMask.drawColor(0, PorterDuff.Mode.CLEAR);
        // Uses mPath from the last fDrawPath, not the path argument.
        mCanvasFrameMask.drawPath(mPath, paintBack);
        mCanvasFrameMask.drawPath(mPath, paintLazer);
        mCanvasFrameMask.drawBitmap(mBitmapFrameFront, 0, 0, mPaintMain);

        // Отрисовываем на mBitmapFrameMain
        mCanvasFrameMain.drawBitmap(mBitmapFrameMask, 0, 0, mPaintSimple);

        // Once every cell is marked, the buffers are dropped, so fDrawPath stops drawing this
        // frame until fTurnOn.
        if (fIsDrawn()) {
            // Чистим, что бы использовать меньше памяти
            mBitmapFrameMask = null;
            mCanvasFrameMask = null;
            mBitmapFrameFront = null;
        }
    }

    public void fReset() {
        // Clears the base to transparent, background included. Only fTurnOn reloads it.
        mCanvasFrameMain.drawColor(0, PorterDuff.Mode.CLEAR);
        for (int x = 0; x < mChecks.length; x++) {
            for (int y = 0; y < mChecks[x].length; y++) {
                mChecks[x][y] = false;
            }
        }
    }

    /**
     * True only when every cell is marked. A grid with no cells counts as drawn.
     */
    public boolean fIsDrawn() {
        for (int x = 0; x < mChecks.length; x++) {
            for (int y = 0; y < mChecks[x].length; y++) {
                if (!mChecks[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reloads the base from PATH_BACK, dropping any strokes saved on it. mChecks is left as is.
     */
    public void fTurnOn() {
        // Загрузка картинки переднего фона рамки для использования в DST_IN Scale
        Bitmap bMap = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_FRONT, Bitmap.Config.ARGB_8888, true);

        // Создание mBitmapFrameFront - для использования в canvasTemp
        mBitmapFrameFront = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_BACK, Bitmap.Config.ARGB_8888, true);

        // Создание temp Canvas для выставления альфы
        Canvas canvasTemp = new Canvas(mBitmapFrameFront);
        // The front image is drawn over a copy of the background, and that result is the DST_IN
        // mask.
        canvasTemp.drawBitmap(bMap, 0, 0, mPaintSimple);

        // Создаём Bitmap и Canvas основы рамки
        mBitmapFrameMain = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_BACK, Bitmap.Config.ARGB_8888, true);
        mCanvasFrameMain = new Canvas(mBitmapFrameMain);

        // Создание маски mBitmapFrameMask и её Canvas
        mBitmapFrameMask = Bitmap.createBitmap(mBitmapFrameFront.getWidth(), mBitmapFrameFront.getHeight(), Bitmap.Config.ARGB_8888);
        // The mask has the front bitmap's size, so both are drawn at 0,0 in frame coordinates.
        mCanvasFrameMask = new Canvas(mBitmapFrameMask);
    }

    public void fTurnOff() {
        // The base stays transparent until the next fTurnOn.
        mCanvasFrameMain.drawColor(0, PorterDuff.Mode.CLEAR);
        // Чистим, что бы использовать меньше памяти
        mBitmapFrameMask = null;
        mCanvasFrameMask = null;
        mBitmapFrameFront = null;
    }

    // Проверяет - был ли экран нажат на конкретной зоне
    private boolean fCheckOnArea(float touchX, float touchY, float left, float right, float top, float bottom) {
        // Strict bounds: points on an edge count as outside.
        return touchX > left && touchX < right && touchY > top && touchY < bottom;
    }
}
