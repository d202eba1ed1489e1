// Stand-in for the Android support library class that the served SmartRefreshLayout kernel 2.0.5 was built against
// (the support library is not served; the app uses androidx): the androidx class under the support name.

package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
}
