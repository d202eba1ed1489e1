// Stand-in for update-app 3.5 com.vector.update_app.listener.IUpdateDialogFragmentListener: told when the user
// declines the update offer.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
