// Stand-in for update-app 3.5 com.vector.update_app.listener.ExceptionHandler: receives exceptions of the update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
