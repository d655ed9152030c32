package com.example.iphone14promax.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter list: each item shows the thumbnail path/name from assets, and the selected item
 * has a white frame.
 */
public class FxAdapter extends BaseAdapter {

    Context context;
    String path;
    List<String> list = new ArrayList<>();
    /**
     * Index of the highlighted item, starting at the first; a value outside the list is not
     * checked and simply highlights nothing.
     */
    int sel = 0;

    public FxAdapter(Context context) {
        this.context = context;
    }

    /**
     * No redraw is triggered here, so views already drawn keep pictures from the old folder until
     * the next bind; set the folder before addList.
     */
    public void setpath(String path) {
        this.path = path;
    }

    public void addList(List<String> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setSel(int sel) {
        this.sel = sel;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 64dp in pixels, for example 128 px at density 2.0, which with size/10 truncated
            // gives 12 px of padding on each side.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            imageView.setPadding(size / 10, size / 10, size / 10, size / 10);
        }
        // Set on every bind, because a recycled view may still carry the highlight of another
        // position.
        imageView.setBackgroundColor(position == sel ? Color.WHITE : Color.TRANSPARENT);
        ImageLoader.getInstance().displayImage("assets://" + path + "/" + list.get(position), imageView);
        return imageView;
    }
}
