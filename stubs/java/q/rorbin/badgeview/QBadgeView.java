// Stand-in for BadgeView (q.rorbin:badgeview, not served): QBadgeView, a red round badge with a number (hidden at 0,
// "99+" above 99), drawn over the top-right corner of the bound target through the overlay of the target (or of its
// parent when the target is not a ViewGroup).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPadding;
    private int mBadgeNumber;
    private View mTarget;
    private ViewGroup mHost;
    private final OnLayoutChangeListener mLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mPadding = 4 * density;
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.removeOnLayoutChangeListener(mLayoutListener);
        }
        if (mHost != null) {
            mHost.getOverlay().remove(this);
        }
        mTarget = targetView;
        // BadgeView wraps the target in a container inside its parent and throws when the target
        // has no parent; this stub draws in an overlay instead. A plain View with no parent leaves
        // mHost null, so place() returns early and the badge never shows.
        mHost = targetView instanceof ViewGroup ? (ViewGroup) targetView : (ViewGroup) targetView.getParent();
        if (mHost != null) {
            mHost.getOverlay().add(this);
        }
        targetView.addOnLayoutChangeListener(mLayoutListener);
        place();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        place();
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    private String getText() {
        // This stub draws a negative number as its digits, such as "-1"; in BadgeView a negative
        // number shows a plain dot with no text.
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    /** Lays the badge out at the top-right corner of the target, in the host's coordinates. */
    private void place() {
        if (mTarget == null || mHost == null) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int height = (int) (metrics.descent - metrics.ascent + 2 * mPadding);
        int width = Math.max(height, (int) (mTextPaint.measureText(getText()) + 2 * mPadding));
        int right = mTarget == mHost ? mTarget.getWidth() : mTarget.getRight();
        int top = mTarget == mHost ? 0 : mTarget.getTop();
        layout(right - width, top, right, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) {
            return;
        }
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mBackgroundPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f,
                mTextPaint);
    }
}
