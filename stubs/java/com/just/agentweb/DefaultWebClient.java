// Stand-in for AgentWeb 4.x com.just.agentweb.DefaultWebClient: only the constant the app passes.
package com.just.agentweb;

public class DefaultWebClient {

    /** How a link to another app is opened: ASK shows a dialog first. */
    public enum OpenOtherPageWays {
        ASK
    }
}
