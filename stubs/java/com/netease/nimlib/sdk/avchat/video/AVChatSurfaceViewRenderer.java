// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer: the surface a
// local or remote video is rendered to. No video arrives here; it only remembers which stream it is attached to.
package com.netease.nimlib.sdk.avchat.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.netease.nimlib.sdk.NimStandIn;

public class AVChatSurfaceViewRenderer extends SurfaceView {

    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }

    public AVChatSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        NimStandIn.detachRenderer(this);
    }

    public void refreshLayout() {
        requestLayout();
    }

    public boolean isAttachedToSession() {
        return NimStandIn.isRendererAttached(this);
    }
}
