/*
 * Holds one book chapter, an id and a name, and doubles as a menu dialog item labeled by the name.
 */
package com.daltator.study.treasure.entity.wrongQuestion;

import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

/**
 * 书本章节
 */
public class BookChapterBean implements BaseMenuItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public String getMenuText() {
        return name;
    }
}
