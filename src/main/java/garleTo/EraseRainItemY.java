/*
 * A rain drop view that falls straight down at its own random speed.
 */
package garleTo;

import myLib.SizeY;
import myLib.ViewY;

public class EraseRainItemY extends ViewY {

	public EraseRainItemY(String aPathName) {
		super(aPathName, false);

		// Speed in pixels per second: display height times a factor from fNextFloat(0.25f, 0.35f).
		mSpeedY = SizeY.DISPLAY_HEIGHT * SizeY.fNextFloat(0.25f, 0.35f);
	}

	@Override
	public void fUpdate(float aSecondsPerFrame) {
		fSetY(fGetY() + mSpeedY * aSecondsPerFrame);
	}
}
