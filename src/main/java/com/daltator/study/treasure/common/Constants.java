/*
 * Final holder class for app-wide constants; it declares no members.
 */
package com.daltator.study.treasure.common;

public final class Constants {
}
