/*
 * Replaces AgentWeb's file-chooser prompt with a MenuDialog that can carry one extra handwriting
 * entry, and sends the user's choice back through the Handler.Callback that AgentWeb supplied. The
 * callback is kept in a field so that deliverFilePath or cancelSelection can answer the same
 * prompt later, after the handwriting screen has run. Positions below 2 go straight to the
 * callback as message.what, any later position goes to the specified listener, and every cancel
 * path sends what = -1. reset drops both the callback and the listener.
 */
package com.daltator.study.treasure.module.webView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;
import com.daltator.base.base.BaseActivity;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AgentWeb UI交互类
 * 文件选择菜单可追加手写选项
 *
 */
public class AgentWebController extends AgentWebUIControllerImplBase {

    /**
     * Hosts the dialog and supplies the handwriting label text.
     */
    private BaseActivity activity;

    /**
     * Holds the callback of the latest prompt, so each new prompt replaces the one before.
     */
    private Handler.Callback callback;

    private onSelectSpecifiedListener specifiedListener;

    /**
     * Read only when a prompt opens, so a change applies to the next menu, not to one already
     * showing.
     */
    private boolean handWritingEnabled;

    public interface onSelectSpecifiedListener {
        //选中了手写选项
        void onSpecifiedSelected();
    }

    public AgentWebController(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectItemsPrompt(WebView webView, String url, String[] strings, Handler.Callback cb) {
        // Stored before the dialog shows, so a handwriting pick can still be answered later
        // through deliverFilePath.
        this.callback = cb;
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // extra entry is added.
        List<String> constList = new ArrayList<String>(Arrays.asList(strings));
        if (handWritingEnabled) {
            //开启手写选项
            constList.add(activity.getString(R.string.str_hand_write));
        }
        String[] actualArray = constList.toArray(new String[constList.size()]);
        new MenuDialog.Builder(activity)
                .setData(constList)
                .setListener(new MenuDialog.OnListener<String>() {
                    @Override
                    public void onItemClick(BaseDialog dialog, int position, String string) {
                        if (cb != null) {
                            //position>=2就是手写的选项
                            if (position < 2) {
                                //对应位置文件选择
                                Message message = Message.obtain();
                                // The position becomes what: the first entry sends 0 and the
                                // second sends 1.
                                message.what = position;
                                cb.handleMessage(message);
                            } else if (specifiedListener != null) {
                                specifiedListener.onSpecifiedSelected();
                            }
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        if (cb != null) {
                            // -1 tells AgentWeb that the prompt closed with no choice made.
                            cb.handleMessage(Message.obtain(null, -1));
                        }
                    }
                })
                .addOnCancelListener(new BaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        if (cb != null) {
                            cb.handleMessage(Message.obtain(null, -1));
                        }
                    }
                })
                .show();
    }

    public void setHandWritingEnabled(boolean enable) {
        this.handWritingEnabled = enable;
    }

    public void setSpecifiedListener(onSelectSpecifiedListener l) {
        specifiedListener = l;
    }

    //在对应回调中传递选中的文件对应路径
    public void deliverFilePath(String filePath) {
        // filePath must be non-null, since isEmpty is called on it. A non-empty path is sent as
        // what = 2 with the path under specified_file_path, and an empty path is sent as -1.
        if (callback != null && !filePath.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("specified_file_path", filePath);
            Message message = Message.obtain();
            // 2 comes right after the two file-choice positions 0 and 1.
            message.what = 2;
            message.setData(bundle);
            callback.handleMessage(message);
        } else if (callback != null) {
            callback.handleMessage(Message.obtain(null, -1));
        }
    }

    /**
     * Used when the handwriting flow ends without a file, so the page is told that no file was
     * chosen.
     */
    public void cancelSelection() {
        if (callback != null) {
            callback.handleMessage(Message.obtain(null, -1));
        }
    }

    public void reset() {
        // Once cleared, deliverFilePath and cancelSelection do nothing until the next prompt
        // stores a new callback.
        callback = null;
        specifiedListener = null;
    }

}
