/*
 * Butter Knife view binding for EaseChatActivity. The constructor looks up the title bar and the
 * container in the source view and stores them in the activity's fields; unbind clears them again.
 */
package com.daltator.study.treasure.module.easeMob.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class EaseChatActivity_ViewBinding implements Unbinder {

    private EaseChatActivity target;


    @UiThread
    public EaseChatActivity_ViewBinding( EaseChatActivity target, View source ) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.mTbEaseChat = Utils.findRequiredViewAsType( source, R.id.tb_ease_chat, "field 'mTbEaseChat'", TitleBar.class );
        target.mContainer = Utils.findRequiredViewAsType( source, R.id.container, "field 'mContainer'", FrameLayout.class );
    }


    @CallSuper
    @Override
    public void unbind() {
        EaseChatActivity target = this.target;
        if ( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        // The target is cleared first, so a second unbind hits the check above and throws.
        this.target = null;
        target.mTbEaseChat = null;
        target.mContainer = null;
    }

}
