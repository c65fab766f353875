package melbeRio;

import com.ElteTec.paintingvehicles.GameActivityY;

// Менеджер фреймов, задаёт все нужные параметры рамок
public class FrameDataManagerY {
    // Массив с рамками
    private FrameDataY[] mFrames;

    // Счётчик текущего фрейма
    private int mCounter;

    public FrameDataManagerY(int currImage) {
        // Получаем список файлов рамок, на каждую рамку по два файла
        String path = "gfx/teach_to_draw/field/" + String.valueOf(currImage);
        String[] framesPath = GameActivityY.fGetAssetManager().fGetList(path);
        // Each frame has a back file and a front file, so half the file count is the frame count.
        // Names read index_x_y_columns_lines_layer_.png.
        mFrames = new FrameDataY[framesPath.length/2];

        String[] coords;
        for (int i = 0; i < framesPath.length; i++) {
            coords = framesPath[i].split("_");
            // The first file of a pair creates the frame and the second is skipped. The index must
            // be below the frame count.
            if (mFrames[Integer.valueOf(coords[0])] == null)
                mFrames[Integer.valueOf(coords[0])] = new FrameDataY(path + "/" + coords[0] + "_", coords[1], coords[2], coords[3], coords[4]);
        }
    }

    // Возвращает новый фрейм
    public FrameDataY fGetFrameAndNext() {
        if (mCounter < mFrames.length) {
            // Returns the current frame, then advances. Returns null after the last frame.
            return mFrames[mCounter++];
        } else {
            return null;
        }
    }

    public FrameDataY fGetFrameCurrent() {
        if (mCounter < mFrames.length) {
            return mFrames[mCounter];
        } else {
            return null;
        }
    }

    // Функции для получение фреймов и их данных из вне
    public int fGetFramesLenght() {
        return mFrames.length;
    }

    public FrameDataY fGetFrame(int current) {
        return mFrames[current];
    }
}
