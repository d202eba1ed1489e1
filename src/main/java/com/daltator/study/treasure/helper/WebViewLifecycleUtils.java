/*
 * Declares an empty final class with no members or behavior.
 */
package com.daltator.study.treasure.helper;

public final class WebViewLifecycleUtils {
}
