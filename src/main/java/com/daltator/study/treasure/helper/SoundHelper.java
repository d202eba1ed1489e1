/*
 * Plays short effect sounds from one shared SoundPool whose samples are loaded in initSounds and
 * keyed by their raw resource id. All state is static, so every caller shares the pool and the id
 * of the last started stream, which stopSound uses. playSound runs initSounds when neither the
 * pool nor the audio manager exists yet. Button and challenge sounds follow a persisted sound
 * switch; the alert and hang-up sounds play regardless.
 */
package com.daltator.study.treasure.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.utils.NoClearSPUtils;

import java.util.HashMap;

public class SoundHelper {
    private static SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id returned by SoundPool.load, so callers pass R.raw
     * ids.
     */
    private static HashMap<Integer, Integer> soundIds;
    private static AudioManager audioManager;
    /**
     * Holds only the most recent stream, so stopSound stops that one stream.
     */
    private static int streamId;

    private static void playSound(int soundId, int loop) {
        if(soundPool == null && audioManager == null) {
            initSounds();
        } else {
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Full volume on both channels, priority 1, normal rate; a loop of -1 repeats forever,
            // which is why the alert needs stopSound.
            streamId = soundPool.play(soundIds.get(soundId), 1, 1, 1, loop, 1);
        }
    }

    public static void playAlert() {
        playSound(R.raw.sound_alert, -1);
    }

    public static void playButtonSound() {
        // The switch defaults to true, so sound is on until false is stored under sound_switch.
        boolean isSoundOn = (boolean) NoClearSPUtils.get(MyApplication.getAppContext(), "sound_switch", true);
        if (isSoundOn) {
            playSound(R.raw.sound_button, 0);
        }
    }

    public static void playChallengeFailSound() {
        boolean isSoundOn = (boolean) NoClearSPUtils.get(MyApplication.getAppContext(), "sound_switch", true);
        if (isSoundOn) {
            playSound(R.raw.sound_challenge_fail, 0);
        }
    }
    public static void playChallengeSuccessSound() {
        boolean isSoundOn = (boolean) NoClearSPUtils.get(MyApplication.getAppContext(), "sound_switch", true);
        if (isSoundOn) {
            playSound(R.raw.sound_challenge_success, 0);
        }
    }


    public static void playHangupSound() {
        playSound(R.raw.sound_hangup, 0);
    }


    public static void stopSound() {
        // A streamId of 0 means no stream has started or play failed.
        if (soundPool != null && streamId != 0) {
            soundPool.stop(streamId);
        }
    }

    public static void initSounds() {
        // At most 4 streams play at once.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<>();
        soundIds.put(R.raw.sound_alert, soundPool.load(MyApplication.getAppContext(), R.raw.sound_alert, 1));
        soundIds.put(R.raw.sound_hangup, soundPool.load(MyApplication.getAppContext(), R.raw.sound_hangup, 1));
        soundIds.put(R.raw.sound_button, soundPool.load(MyApplication.getAppContext(), R.raw.sound_button, 1));
        soundIds.put(R.raw.sound_challenge_success, soundPool.load(MyApplication.getAppContext(), R.raw.sound_challenge_success, 1));
        soundIds.put(R.raw.sound_challenge_fail, soundPool.load(MyApplication.getAppContext(), R.raw.sound_challenge_fail, 1));
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> soundIds.size());

        audioManager = (AudioManager) MyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

}
