// Stand-in for the Android support library class that the served SmartRefreshLayout kernel 2.0.5 was built against
// (the support library is not served; the app uses androidx): the androidx class under the support name.

package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        // no support AppBarLayout is ever on screen here: the layouts use none, so it never scrolls
    }

    /**
     * Always 0 here, unlike the support AppBarLayout, which reports its children's scroll range.
     */
    public int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
