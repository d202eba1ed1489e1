/*
 * Sets up the helpdesk ChatClient once and wires its callbacks: nickname and avatar rendering,
 * status-bar notifications, connection handling and incoming-message handling. init stores the
 * context, builds options with tenant and multi-vendor push config, and only when ChatClient.init
 * succeeds assigns uiProvider, installs the providers and registers the connection listener, which
 * in turn registers the message listener. The stored context is shared state: login, the avatar
 * provider and the notification intent all read preferences or strings through it. Incoming
 * notification events for tickets and comments are forwarded to ListenerManager, and every message
 * batch also posts a MessageEvent on the default EventBus.
 */
package com.daltator.study.treasure.module.easeMob.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.util.Log;
import com.hyphenate.push.EMPushConfig;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.module.easeMob.chat.EaseChatActivity;
import com.daltator.study.treasure.module.easeMob.hms.HMSPushHelper;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EaseHelper {

    /**
     * Set by init and null before it; login and several provider callbacks read preferences and
     * strings through this field.
     */
    private Context context;

    /**
     * Built eagerly at class load; getInstance simply returns it.
     */
    public static EaseHelper instance = new EaseHelper();

    /**
     * Assigned in registerConnectionListener and added to ChatClient there.
     */
    private ChatClient.ConnectionListener connectionListener;
    /**
     * Assigned only when ChatClient.init succeeds, so it stays null if that init fails.
     */
    private UIProvider uiProvider;

    private EaseHelper() {
    }

    public static synchronized EaseHelper getInstance() {
        return instance;
    }

    /**
     * Uses the uiProvider field, so init must assign it before calling this method.
     */
    private void setupUiProviders(final Context context) {
        // For received messages, the agent's nickname and avatar come from the message's agent
        // info; for sent messages, the user's own portrait comes from preferences.
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        // The sender id is set first and is replaced only when agent info carries
                        // a non-empty nickname.
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }

                    if (userAvatarView != null) {
                        String avatarUrl = agentInfo != null ? agentInfo.getAvatar() : null;
                        if (!TextUtils.isEmpty(avatarUrl) && !avatarUrl.startsWith("http")) {
                            avatarUrl = "http:" + avatarUrl;
                        }
                        // A null or empty URL falls back to the bundled default avatar, and both
                        // sources are circle-cropped.
                        Glide.with(context).load(TextUtils.isEmpty(avatarUrl) ? R.drawable.hd_default_avatar : avatarUrl)
                                .circleCrop()
                                .into(userAvatarView);
                    }
                } else {
                    // 显示自己头像
                    if (userAvatarView != null) {
                        // Reads preferences through the context stored by init, not the
                        // callback's context.
                        String userPortrait = (String) SPUtils.get(EaseHelper.this.context, "user_portrait", "");
                        Glide.with(context).load(TextUtils.isEmpty(userPortrait) ? R.drawable.hd_default_avatar : userPortrait)
                                .circleCrop()
                                .into(userAvatarView);
                    }
                }
            }
        });

        // Only the displayed text, the launch intent and the small icon are supplied; the title
        // and the latest text return null.
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                return null;
            }

            @Override
            public String getDisplayedText(Message message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    // Bracketed tokens of two or three characters, such as [ab] or [abc], are
                    // replaced by the localized expression string; longer bracketed text stays as
                    // it is.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", context.getString(R.string.noti_text_expression));
                }
                // The result is the sender id, a colon and the digest, e.g. agent1: hello.
                return message.from() + ": " + ticker;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                //设置跳转到哪个会话。
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation(message.from());
                String agentName = conversation.officialAccount() != null ? conversation.officialAccount().getName() : null;
                // The intent opens EaseChatActivity on the sender's conversation, with visitor
                // info and title built from the context stored by init.
                return new IntentBuilder(context)
                        .setTargetClass(EaseChatActivity.class)
                        .setServiceIMNumber(conversation.conversationId())
                        .setVisitorInfo(EaseMessageHelper.buildVisitorInfo(EaseHelper.this.context))
                        .setTitleName(EaseHelper.this.context.getString(R.string.str_online_customer_service))
                        .setShowUserNick(true)
                        .build();
            }

            @Override
            public int getSmallIcon(Message message) {
                return R.drawable.ic_launcher_0817;
            }
        });
    }


    private void registerConnectionListener() {
        connectionListener = new ChatClient.ConnectionListener() {
            @Override
            public void onConnected() {
                // Push is registered again on every successful connection, not only after login.
                HMSPushHelper.getInstance().registerPush();
            }

            @Override
            public void onDisconnected(final int error) {
                // 按断线错误码处理：重新登录或提示后返回登录
                if (error == 201) {
                    // Only codes 201, 206, 217, 207 and 204 get a response. For 201, login does
                    // nothing if the client already counts as logged in or the stored credentials
                    // are empty.
                    login();
                } else if (error == 206 || error == 217) {
                    // Codes 206 and 217 show the other-device message, while 207 and 204 show the
                    // login-failed message; each of these then sends the user back to log in.
                    ToastUtils.show(R.string.tips_your_account_login_other_device);
                    MyApplication.reloginFromTopActivity();
                } else if (error == 207 || error == 204) {
                    ToastUtils.show(R.string.tips_your_account_login_fail);
                    MyApplication.reloginFromTopActivity();
                }
            }
        };
        ChatClient.getInstance().addConnectionListener(connectionListener);
        // Chaining the call here means init's success branch registers both listeners in one step.
        registerMessageListener();
    }

    /**
     * Null until registerMessageListener assigns it.
     */
    protected ChatManager.MessageListener messageListener = null;

    protected void registerMessageListener() {
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> messages) {
                // One MessageEvent(1) is posted per delivered batch, before any message is
                // inspected, even if the list is empty.
                EventBus.getDefault().post(new MessageEvent(1));
                for (Message message : messages) {
                    Log.d("EaseHelper", "onMessageReceived id : " + message.messageId());
                    // Notification messages are checked first, so a notification message never
                    // reaches the scoring branch.
                    if (MessageHelper.isNotificationMessage(message)) {
                        String eventName = getEventName(message);
                        // Only these two event names are forwarded. The isEmpty check also covers
                        // the null that getEventName returns when the event data is absent or
                        // malformed.
                        if (!TextUtils.isEmpty(eventName) && (eventName.equals("TicketStatusChangedEvent") || eventName.equals("CommentCreatedEvent"))) {
                            JSONObject extObj = null;
                            // Any failure reading weichat, then event, then ticket is swallowed,
                            // leaving extObj null, and listeners are still notified with null
                            // data.
                            try {
                                extObj = message.getJSONObjectAttribute("weichat").getJSONObject("event")
                                        .getJSONObject("ticket");
                            } catch (Exception e) {
                            }
                            ListenerManager.getInstance().notifyListeners(eventName, extObj);
                        }
                    } else if (message.isNeedToScore()) {
                        // 收到需要对本次服务评价的消息
                        MessageHelper.createInviteCommentMsg(message, "");
                        // Cleared after the invite is created, so later isNeedToScore checks on
                        // this same message object return false.
                        message.setIsNeedToScore(false);
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> cmdMessages) {
                // Command messages are only logged with their action; no other handling is done.
                for (Message message : cmdMessages) {
                    Log.d("EaseHelper", "收到透传消息");
                    EMCmdMessageBody cmdBody = (EMCmdMessageBody) message.body();
                    Log.d("EaseHelper", String.format("透传消息: action:%s,message:%s", cmdBody.action(), message.toString()));
                }
            }

            @Override
            public void onMessageSent() {
            }

            @Override
            public void onMessageStatusUpdate() {
            }
        };
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Must run before login, which reads credentials through the context stored here.
     */
    public void init(Context context) {
        // Stored before ChatClient.init is called, so even if that init fails, login can still
        // read the stored credentials.
        this.context = context;
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_EASEMOB_APP_KEY");
        //设置租户id
        options.setTenantId("YOUR_EASEMOB_TENANT_ID");

        // These options enable the agent-typing indicator, the visitor wait count and message
        // prediction.
        options.showAgentInputState().showVisitorWaitCount().showMessagePredict();
        // Push is configured for several vendors and FCM together, and the built config is
        // attached to the options before init.
        EMPushConfig.Builder builderOptions = new EMPushConfig.Builder(context);
        builderOptions.enableVivoPush()
                .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .enableHWPush()
                .enableFCM("YOUR_FCM_SENDER_ID");
        options.setPushConfig(builderOptions.build());

        // Console logging follows the app's debug flag.
        options.setConsoleLog(AppConfig.isDebug());
        // When ChatClient.init returns false, no UI providers or listeners are installed, and
        // uiProvider stays null.
        if (ChatClient.getInstance().init(context, options)) {
            uiProvider = UIProvider.getInstance();
            uiProvider.init(context);
            setupUiProviders(context);
            registerConnectionListener();
        }

    }

    /**
     * Logout runs only if the client reports a previous login. Both outcomes are only logged, and
     * the listeners registered by init stay attached.
     */
    public void logout() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().logout(true, new Callback() {
                @Override
                public void onSuccess() {
                    Logger.d("环信登出成功！");
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d("环信登出错误---" + i + "\n" + s);
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
    }

    /**
     * Skipped when already logged in. Credentials come from the user_nim_id and user_easy_mob_pw
     * preferences, and if either is empty nothing happens and no callback fires. A successful
     * login registers push; an error is only logged.
     */
    public void login() {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            String chatNumber = (String) SPUtils.get(context, "user_nim_id", "");
            String password = (String) SPUtils.get(context, "user_easy_mob_pw", "");
            if (StringUtil.isNotEmpty(chatNumber) && StringUtil.isNotEmpty(password)) {
                ChatClient.getInstance().login(chatNumber, password, new Callback() {
                    @Override
                    public void onSuccess() {
                        Logger.d("环信登录成功！");
                        HMSPushHelper.getInstance().registerPush();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.d("环信登录错误---" + i + "\n" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }

                });
            }
        }
    }

    /**
     * Returns weichat.event.eventName, or null when any level is missing or reading it throws.
     */
    public String getEventName(Message message) {
        try {
            JSONObject jsonExt = message.getJSONObjectAttribute("weichat");
            if (jsonExt != null && jsonExt.has("event")) {
                JSONObject event = jsonExt.getJSONObject("event");
                if (event != null && event.has("eventName")) {
                    return event.getString("eventName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 打开环信客服页面
     */
    public void openCustomerService(MyActivity baseActivity) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            baseActivity.startActivity(new IntentBuilder(baseActivity)
                    .setServiceIMNumber("YOUR_EASEMOB_IM_NUMBER")
                    .setTargetClass(EaseChatActivity.class)
                    .setVisitorInfo(EaseMessageHelper.buildVisitorInfo(baseActivity))
                    .setTitleName(baseActivity.getString(R.string.str_online_customer_service))
                    .setShowUserNick(true)
                    .build());
        } else {
            baseActivity.toast(R.string.tips_net_bad_try_again);
            // Login is asynchronous and its callback does not open the chat, so the user must call
            // this again after login completes.
            EaseHelper.getInstance().login();
        }
    }

    /***
     * 发送自定义消息
     */
    public void sendTextMessage(Context context, String message) {
        // The message goes to the fixed service IM number with visitor info attached; the null
        // callback means the send result is not observed here.
        Message cmdMessage = Message.createTxtSendMessage(message, "YOUR_EASEMOB_IM_NUMBER");
        cmdMessage.addContent(EaseMessageHelper.buildVisitorInfo(context));
        ChatClient.getInstance().chatManager().sendMessage(cmdMessage, null);
    }

}
