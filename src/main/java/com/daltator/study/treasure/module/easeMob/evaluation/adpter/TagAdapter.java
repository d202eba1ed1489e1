/*
 * Keeps an ArrayList of tag items for a list-style view and builds one text view per item.
 * replaceItems and addItems change the list and then notify observers. getView inflates a new
 * tag_item every time and sets its text from a String or from a TagInfo's name.
 */
package com.daltator.study.treasure.module.easeMob.evaluation.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.helpdesk.model.EvaluationInfo;
import com.daltator.study.treasure.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 *
 */

public class TagAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * addAll copies the elements in, so later changes to the caller's list do not reach this one.
     */
    private final List<T> items;

    public TagAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
    }

    public void replaceItems(List<T> list) {
        items.clear();
        addItems(list);
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when items are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; a new view is inflated for each call.
        convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_tag);
        Object data = items.get(position);
        // Items of any other type leave the text as the layout sets it.
        if (data instanceof String) {
            tv.setText((String)data);
        } else if (data instanceof EvaluationInfo.TagInfo) {
            tv.setText(((EvaluationInfo.TagInfo)data).getName());
        }
        return convertView;
    }
}
