/*
 * A ScrollView that decides, touch by touch, whether to take a gesture away from its child so that
 * drawing is not turned into scrolling. After setNoScrolling it never intercepts. Otherwise a
 * stored handwriting-mode flag lets stylus touches reach the child while other touches can scroll.
 * In normal mode a stored drag flag, which defaults to true, decides.
 */
package com.daltator.study.treasure.widget.myDoodle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;

public class MyDoodleScrollView extends ScrollView {

    private boolean mNoScrolling = false; //是否禁止滚动

    public MyDoodleScrollView(Context context) {
        this(context, null);
    }

    public MyDoodleScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDoodleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No method clears this flag, so once it is set every gesture stays with the child for the
        // life of the view.
        if (mNoScrolling) {
            return false;
        }
        // Both preferences are read on every intercept call, so a changed setting takes effect on
        // the next touch without rebuilding the view.
        boolean type_write_type = (Boolean) NoClearSPUtils.get(MyApplication.getAppContext(), "type_write_type", false);
        if (type_write_type) { //手写模式
            // Only the first pointer's tool type is checked, so in a multi-touch gesture a finger
            // that lands first decides the outcome.
            if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) { //手写笔触摸
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } else { //普通模式 根据是否可以拖动
            boolean isDrag = (Boolean) SPUtils.get(MyApplication.getAppContext(), "phone_doodle_is_drag", true);
            if (isDrag) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setNoScrolling() { //禁止滚动
        mNoScrolling = true;
    }
}
