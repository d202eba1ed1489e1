/*
 * Lets any bean supply its row label through one method.
 */
package com.daltator.study.treasure.widget.dialog;

/**
 * An entry that MenuDialog can list: the text shown for it.
 */
public interface BaseMenuItem {
    String getMenuText();
}
