/*
 * Builds the TEACH_DRAW_NEON scene by creating its views and registering each with fAddView: the
 * drawing field, the magic colour pour, the erasing rain, the upper, sub and lower menus, a
 * backing plate for the bottom banner, and back and OK buttons. The lower menu starts with the
 * multi-colour lazer tool. Both buttons start hidden, and each plays the button sound and passes
 * the press to the field view's fClickLeft or fClickOk.
 */
package melbeRio;

import com.ElteTec.paintingvehicles.GameActivityY;

import dalleTia.DownMenuY;
import dalleTia.ToolsMenuY;

import garleTo.EraseRainY;

import prilaVel.PourColorMagicY;

import garroNor.SubDownMenuY;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class SceneMelbeRioY extends GameSceneY {
    public static int NUM_BUT = 1;

    public SceneMelbeRioY() {
        fCreateViews();
    }

    private void fCreateViews() {
        mViewFieldY = new ViewFieldMelbeRioY(this);
        fAddView(mViewFieldY);

        // Создаём магическую заливку цветом
        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);

        // Создаём стирающий дождь
        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);

        // Меню над игровыми объектами
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.TEACH_DRAW_NEON);
        fAddView(mUpMenuY);

        // Подменю нижнего меню
        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.TEACH_DRAW_NEON);
        fAddView(mSubDownMenuY);

        // Меню с инструментами для игры
        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.TEACH_DRAW_NEON);
        fAddView(mDownMenuY);

        // Выбираем в качестве текущего инструментом - lazer
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.LAZERS, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        // Подложка под баннер внизу экрана
        ViewSingleY viewAdmobFront = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(viewAdmobFront);
        viewAdmobFront.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // The plate's top sits at the display height minus GameActivityY.fGetViewHeight(), so it
        // covers a strip of that height along the bottom edge.
        viewAdmobFront.setY(SizeY.DISPLAY_HEIGHT - GameActivityY.fGetViewHeight());

        // Кнопка назад
        mButtonLeft = new ViewButtonScaleY("gfx/teach_to_draw/but_prev_next/left.png") {
            @Override
            public void fAction() {
                // Проигрываем звёк кнопки
                AudioY.fPlayEffect(AudioY.AU_BUT);

                mViewFieldY.fClickLeft();
            }
        };
        fAddView(mButtonLeft);
        mButtonLeft.fSetX(SizeY.fGetPositionX(0.03f));
        mButtonLeft.fSetY(SizeY.fGetPositionY(0.131f));
        // Hidden at start; the frame manager shows it once the player moves past the first frame
        // and hides it again on frame 0.
        mButtonLeft.fSetVisible(false);

        // Кнопка с ok
        mButtonOk = new ViewButtonScaleY("gfx/teach_to_draw/but_prev_next/ok.png") {
            @Override
            public void fAction() {
                // Проигрываем звёк кнопки
                AudioY.fPlayEffect(AudioY.AU_BUT);

                mViewFieldY.fClickOk();
            }
        };
        fAddView(mButtonOk);
        // Right-aligned: the button's own width and the same 0.03 relative gap that the back
        // button keeps from the left edge are taken off the display width.
        mButtonOk.fSetX(SizeY.DISPLAY_WIDTH - mButtonOk.fGetWidth() - SizeY.fGetPositionX(0.03f));
        mButtonOk.fSetY(SizeY.fGetPositionY(0.13f));
        // The frame manager shows this only after the last frame is passed, and hides it again on
        // stepping back or on reset.
        mButtonOk.fSetVisible(false);
    }
}
