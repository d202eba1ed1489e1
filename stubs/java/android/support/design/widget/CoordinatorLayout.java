// Stand-in for the Android support library class that the served SmartRefreshLayout kernel 2.0.5 was built against
// (the support library is not served; the app uses androidx): the androidx class under the support name.

package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    /**
     * Unlike the support class, there is no AttributeSet constructor for XML inflation.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
