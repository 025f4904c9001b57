package com.dalvavik.multiplatforms.android.bomb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a JumpNodeDialog, one label each; a click hands the row to listener.
 */
public final class JumpListAdapter extends BaseAdapter {
    public final List<String> items;
    public ScriptDecoder listener;

    public JumpListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if (convertView == null) {
            holder = new TextHolder();
            convertView = ResourceLoader.loadView("script_item_property");
            holder.text = (TextView) convertView.findViewWithTag("text");
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        String text = this.items.get(position);
        holder.text.setText(text);
        holder.text.setOnClickListener(new RecordClickListener(this, position, text, 2));
        return convertView;
    }
}
