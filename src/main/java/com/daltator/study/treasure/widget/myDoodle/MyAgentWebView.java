/*
 * Adds nothing to WebView; the one-argument constructor passes null attributes, so creation from
 * code and from XML follow the same path.
 */
package com.daltator.study.treasure.widget.myDoodle;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 做题页的WebView: the H5 question page that WritingExamActivity hands to AgentWeb, shown under the
 * doodle board.
 */
public class MyAgentWebView extends WebView {

    public MyAgentWebView(Context context) {
        this(context, null);
    }

    public MyAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
