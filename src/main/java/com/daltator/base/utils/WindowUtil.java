/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.daltator.base.utils;

public class WindowUtil {
}
