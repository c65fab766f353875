package resources;

/**
 * Colour tables of the drawing tools.
 */
public class ColorsY {

	/**
	 * 7 colour families of 5 shades each, light to dark: shades 5*k to 5*k+4 form family k, which
	 * the sub-menu shows for colour tool k.
	 */
	public static final int[] ALL_COLORS = {
			// red
			0xffff8a80, 0xffff5252, 0xffe53935, 0xffc62828, 0xff8e0000,
			// orange
			0xffffcc80, 0xffffb74d, 0xffff9800, 0xffef6c00, 0xffb53d00,
			// yellow
			0xfffff9c4, 0xfffff176, 0xffffeb3b, 0xfffdd835, 0xfff9a825,
			// green
			0xffb9f6ca, 0xff69f0ae, 0xff43a047, 0xff2e7d32, 0xff1b5e20,
			// blue
			0xff80d8ff, 0xff40c4ff, 0xff1e88e5, 0xff1565c0, 0xff0d47a1,
			// purple
			0xffea80fc, 0xffe040fb, 0xff8e24aa, 0xff6a1b9a, 0xff4a148c,
			// grey to black
			0xffe0e0e0, 0xff9e9e9e, 0xff616161, 0xff424242, 0xff000000
	};

	/** Neon colours of the laser tools 2..7 */
	public static final int[] LAZER_COLORS = {
			0xffff1744, 0xffffea00, 0xff00e676, 0xff00b0ff, 0xffd500f9, 0xffff9100
	};

	/** Colours of the firework tools 1..6, one per firework folder 0..5 */
	public static final int[] FIREWORKS_COLORS = {
			0xffff1744, 0xffffea00, 0xff00e676, 0xff00b0ff, 0xffd500f9, 0xffff9100
	};
}
