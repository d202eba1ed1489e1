// Stand-in for AgentWeb 4.x com.just.agentweb.WebLifeCycle: forwards the activity lifecycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
