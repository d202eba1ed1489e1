// Stand-in for the Android support library class that the served SmartRefreshLayout kernel 2.0.5 was built against
// (the support library is not served; the app uses androidx): the androidx class under the support name.

package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
