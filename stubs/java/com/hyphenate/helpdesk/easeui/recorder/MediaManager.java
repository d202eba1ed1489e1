// Stand-in for EaseMob kefu easeui com.hyphenate.helpdesk.easeui.recorder.MediaManager: voice-message playback. This
// stand-in's chat shows no voice messages, so nothing ever plays and there is nothing to release.
package com.hyphenate.helpdesk.easeui.recorder;

public class MediaManager {
    public static void release() {
    }
}
