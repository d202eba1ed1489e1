// Stand-in for hjq TitleBar (not served): TitleBar, a FrameLayout with a left, a centred title and a right TextView.
// Texts come from code (setTitle) or from the layout attributes named title / leftTitle / rightTitle (any namespace);
// the left (back) item reads 返回 unless the layout gives leftTitle (an empty one hides it);
// clicks on the three views go to the OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = addTextView(context, Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addTextView(context, Gravity.CENTER);
        mRightView = addTextView(context, Gravity.END | Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        CharSequence leftTitle = readText(context, attrs, "leftTitle");
        // Without leftTitle, the back item is the text 返回 in this stub, unlike the library, whose
        // default back item is an arrow icon.
        mLeftView.setText(leftTitle != null ? leftTitle : "返回");
        mTitleView.setText(readText(context, attrs, "title"));
        mRightView.setText(readText(context, attrs, "rightTitle"));
    }

    private TextView addTextView(Context context, int gravity) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private static CharSequence readText(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            int resId = attrs.getAttributeResourceValue(i, 0);
            return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(i);
        }
        return null;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
