// Stand-in for EaseMob kefu SDK com.hyphenate.chat.ChatClient: contacts nothing. init and login succeed locally
// (login/logout callbacks posted to the main thread); connection listeners are fed by KefuStandIn.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.push.EMPushConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatClient {

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorCode);
    }

    public static class Options {
        private String appKey;
        private String tenantId;
        private EMPushConfig pushConfig;
        private boolean consoleLog;

        public Options setAppkey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /** The switches below only change what the real chat UI shows; this stand-in's UI has none of it. */
        public Options showAgentInputState() {
            return this;
        }

        public Options showVisitorWaitCount() {
            return this;
        }

        public Options showMessagePredict() {
            return this;
        }

        public Options setPushConfig(EMPushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public Options setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
            return this;
        }
    }

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * This stub ignores context and options and always returns true, while the real SDK sets up
     * its client from them.
     */
    public boolean init(Context context, Options options) {
        return true;
    }

    /**
     * Here this is true only after a login in the current process, whereas the real SDK also
     * remembers a login from an earlier run of the app.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * No server is asked in this stub. Any name and password succeed, onSuccess is always posted
     * and onError never comes, unlike the real SDK, which checks the credentials with the service.
     */
    public void login(String userName, String password, final Callback callback) {
        currentUser = userName;
        KefuStandIn.post(callback::onSuccess);
    }

    /**
     * This stub ignores unbindToken, and logout always succeeds locally without reaching the
     * service.
     */
    public void logout(boolean unbindToken, final Callback callback) {
        currentUser = null;
        KefuStandIn.post(callback::onSuccess);
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    String currentUserName() {
        return currentUser;
    }

    void reset() {
        currentUser = null;
        connectionListeners.clear();
        chatManager.clearAll();
    }
}
