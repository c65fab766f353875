/*
 * Holds the game's sound as static state, and fInit must run first. It creates a looping
 * background MediaPlayer at 0.3 volume, a one-shot MediaPlayer for drawing, and a SoundPool of up
 * to 15 streams. It then loads nine effects and stores each pool sound id in mTracks at its AU_
 * index. fPlayEffect turns an AU_ index into a sound id and a volume and returns the stream id,
 * which fStopEffect takes.
 */
package myLib;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.ElteTec.paintingvehicles.R;

public class AudioY
{
	public static MediaPlayer mMediaPlayer;
	public static MediaPlayer mMediaDrawing;
	public static SoundPool mSoundPool;

	public static MediaPlayer[] mMediaFuses = new MediaPlayer[20];

	/**
	 * These are indices into mTracks, so each must stay below 10. fPlayEffect's volume rule also
	 * depends on their order.
	 */
	public static int AU_BUT = 0;
	public static int AU_DELETE = 1;
	public static int AU_UP_BUTTONS = 2;
	public static int AU_PAT_0 = 3;
	public static int AU_PAT_1 = 4;
	public static int AU_PAT_2 = 5;
	public static int AU_BUM_0 = 6;
	public static int AU_CAMERA = 7;
	public static int AU_SLIDE = 8;

	public static int[] mTracks;

	/**
	 * Only fPlayEffect reads this, for SoundPool effects; the two MediaPlayers are not checked
	 * here.
	 */
	public static boolean mSoundIsTurnedOn = true;

	public static void fInit(Activity act)
	{
		mMediaPlayer = MediaPlayer.create(act, R.raw.back_mus);
		mMediaPlayer.setVolume(0.3f, 0.3f);
		mMediaPlayer.setLooping(true);

		mMediaDrawing = MediaPlayer.create(act, R.raw.eraser_bar);
		mMediaDrawing.setVolume(1f, 1f);
		mMediaDrawing.setLooping(false);


		// SoundPool.Builder needs API 21; older devices use the constructor with the music stream
		// type.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.setUsage(AudioAttributes.USAGE_GAME)
					.build();

			mSoundPool = new SoundPool.Builder()
					.setMaxStreams(15)
					.setAudioAttributes(attributes)
					.build();
		}
		else
		{
			mSoundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
		}

		// Ten slots for nine indices, so one slot stays 0.
		mTracks = new int[10];
		mTracks[AU_BUT] = mSoundPool.load(act, R.raw.but_click, 1);
		mTracks[AU_DELETE] = mSoundPool.load(act, R.raw.delete, 1);
		mTracks[AU_UP_BUTTONS] = mSoundPool.load(act, R.raw.up_buttons, 1);
		mTracks[AU_PAT_0] = mSoundPool.load(act, R.raw.pat0, 1);
		mTracks[AU_PAT_1] = mSoundPool.load(act, R.raw.pat1, 1);
		mTracks[AU_PAT_2] = mSoundPool.load(act, R.raw.pat2, 1);
		mTracks[AU_BUM_0] = mSoundPool.load(act, R.raw.bum0, 1);
		mTracks[AU_CAMERA] = mSoundPool.load(act, R.raw.camera, 1);
		mTracks[AU_SLIDE] = mSoundPool.load(act, R.raw.btn_slide, 1);
	}

	public static int fPlayEffect(int track){ return fPlayEffect(track, false); }
	public static int fPlayEffect(int track, boolean loop)
	{
		float rightVolume;
		float leftVolume;

		// The pats and later tracks play at half volume, except AU_BUM_0. AU_BUT, AU_DELETE,
		// AU_UP_BUTTONS and AU_BUM_0 play at full volume.
		if(track >= AU_PAT_0 && track != AU_BUM_0)
		{
			rightVolume = leftVolume = 0.5f;
		}
		else
		{
			rightVolume = leftVolume = 1.0f;
		}

		if(mSoundIsTurnedOn)
		{
			// A loop count of -1 repeats until fStopEffect is called and 0 plays once; priority is
			// 0 and rate is 1.
			return mSoundPool.play(mTracks[track], leftVolume, rightVolume, 0, (loop ? -1 : 0), 1f);
		} else {
			// When muted the stream id is 0, which is also what SoundPool returns when play fails.
			return 0;
		}
	}

	public static void fStopEffect(int streamId)
	{
		mSoundPool.stop(streamId);
	}
}
