// Stand-in for AgentWeb 4.x com.just.agentweb.PermissionInterceptor: returning true refuses a page's permission request.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
