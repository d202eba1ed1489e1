/*
 * Hosts one help-desk chat screen. The launching Intent's extras supply the service IM number and
 * the title, and the same extras become the arguments of a CustomChatFragment placed in
 * R.id.container. Title-bar clicks play a button sound, and the right one asks before clearing the
 * conversation for serviceImNumber. A new Intent for a different IM number finishes this instance
 * and restarts with that Intent. onResume and onDestroy connect the screen to the help-desk
 * notifier, the event bus and the shared MediaManager.
 */
package com.daltator.study.treasure.module.easeMob.chat;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;

/**
 *  单独聊天
 */
public class EaseChatActivity extends MvpActivity {

    /**
     * Read from the extras in initView and compared against incoming Intents in onNewIntent; stays
     * null when the activity starts without extras.
     */
    String serviceImNumber;
    String titleName;

    @BindView( R.id.container )
    FrameLayout mContainer;
    @BindView( R.id.tb_ease_chat )
    TitleBar mTbEaseChat;

    private ChatFragment chatFragment;

    @Override protected void initData() {
    }

    @Override protected int getLayoutId() {
        return R.layout.hd_activity_chat;
    }

    @Override protected void initView() {
        Bundle dataBundle = getIntent().getExtras();
        if ( dataBundle != null ) {
            serviceImNumber = dataBundle.getString( "extra_service_im_number" );
            titleName = dataBundle.getString( "extra_title_name" );
        }
        mTbEaseChat.setTitle( titleName );
        // After recreation the fragment manager restores the tagged fragment, so looking it up
        // first avoids stacking a second chat fragment in the container.
        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag( "chatFragment" );
        if ( chatFragment == null ) {
            chatFragment = new CustomChatFragment();
            // The whole extras bundle is handed over, so the fragment sees the same keys this
            // activity reads.
            chatFragment.setArguments( getIntent().getExtras() );
            getSupportFragmentManager().beginTransaction()
                    .add( R.id.container, chatFragment, "chatFragment" ).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if ( chatFragment != null ) {
            // The fragment gets the back event first; the activity closes afterwards in every
            // case.
            chatFragment.onBackPressed();
        }
        // When CommonUtils.isSingleActivity reports true, PadMainActivity is started before this
        // screen closes, so backing out lands on the home screen.
        if ( CommonUtils.isSingleActivity( this ) ) {
            startActivity( new Intent( this, PadMainActivity.class ) );
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
    }

    @Override public void onLeftClick( View view ) {
        SoundHelper.playButtonSound();
        super.onLeftClick( view );
    }

    @Override protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // setIntent makes later getIntent calls return the new Intent.
        setIntent( intent );
        String newServiceImNumber = intent.getStringExtra( "extra_service_im_number" );
        // A null extra keeps the current chat; serviceImNumber is null here when the activity
        // started without extras, and the comparison below accepts that case.
        if ( TextUtils.equals( serviceImNumber, newServiceImNumber ) ) {
            super.onNewIntent( intent );
        } else {
            // For a different IM number the screen is finished and relaunched with the new Intent,
            // so initView reads the new extras and builds a fresh fragment.
            finish();
            startActivity( intent );
        }
    }

    @Override protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("EMChatViewController");
        UIProvider.getInstance().getNotifier().reset();
        // Each resume posts a MessageEvent with code 1 to subscribers on the default EventBus.
        EventBus.getDefault().post( new MessageEvent( 1 ) );
    }

    @Override public void onRightClick( View view ) {
        SoundHelper.playButtonSound();
        super.onRightClick( view );
        showClearChatDialog();
    }

    private void showClearChatDialog() {
        new MessageDialog.Builder( getActivity() )
                .setMessage( R.string.Whether_to_empty_all_chats )
                .setCancel( R.string.cancel )
                .setListener( new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm( BaseDialog dialog ) {
                        // Clears the conversation keyed by the IM number from the extras, then
                        // notifies the fragment and releases MediaManager.
                        ChatClient.getInstance().chatManager().clearConversation( serviceImNumber );
                        chatFragment.onMessageSent();
                        MediaManager.release();
                    }

                    @Override
                    public void onCancel( BaseDialog dialog ) {
                    }
                } )
                .setAutoDismiss( true )
                .setCancelable( true )
                .show();
    }

}
