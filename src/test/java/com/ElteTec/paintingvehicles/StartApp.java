package com.ElteTec.paintingvehicles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The README's start command: the app as its launcher starts it on a 1080x1920 screen. Prints the
 * current scene after the preload and saves the window to target/start.png. Not part of the test
 * run (its name is not a test's).
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Current scene: " + manager().fGetCurrentScene());
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
