/*
 * Abstract scaling button that adds the AU_BUT sound effect to every touch down; subclasses supply
 * fAction.
 */
package sceneMenu;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

abstract public class ViewButtonMenuY extends ViewButtonScaleY {

	public ViewButtonMenuY(String fileName) {
		super(fileName);
	}

	@Override
	protected void fActionTouchDown() {
		super.fActionTouchDown();
		AudioY.fPlayEffect(AudioY.AU_BUT);
	}
}
