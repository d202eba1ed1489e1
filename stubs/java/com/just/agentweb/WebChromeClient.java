// Stand-in for AgentWeb 4.x com.just.agentweb.WebChromeClient: the middle class app chrome clients extend. A page's
// permission request goes to the PermissionInterceptor first; if it does not refuse, camera/microphone access is granted
// only when the app itself holds the matching Android permission.
package com.just.agentweb;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;
import android.webkit.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class WebChromeClient extends android.webkit.WebChromeClient {

    PermissionInterceptor permissionInterceptor;
    android.content.Context context;

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        if (permissionInterceptor != null
                && permissionInterceptor.intercept(String.valueOf(request.getOrigin()), resources, "onPermissionRequest")) {
            request.deny();
            return;
        }
        List<String> granted = new ArrayList<>();
        for (String resource : resources) {
            String permission = null;
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permission = Manifest.permission.CAMERA;
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permission = Manifest.permission.RECORD_AUDIO;
            }
            if (permission != null && context != null && context.checkPermission(permission, Process.myPid(),
                    Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(resource);
            }
        }
        if (granted.isEmpty()) {
            request.deny();
        } else {
            request.grant(granted.toArray(new String[0]));
        }
    }
}
