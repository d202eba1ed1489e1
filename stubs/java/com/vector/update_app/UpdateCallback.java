// Stand-in for update-app 3.5 com.vector.update_app.UpdateCallback: the app parses the server's JSON here and is told
// whether there is a new version. By default a new version shows the offer dialog.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void noNewApp(String error) {
    }
}
