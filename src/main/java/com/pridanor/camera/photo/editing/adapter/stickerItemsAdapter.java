package com.pridanor.camera.photo.editing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridanor.camera.photo.editing.constants.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker grid: file names of one asset folder, each shown from "assets://path/name".
 */
public class stickerItemsAdapter extends BaseAdapter {

    private final Context context;
    private final int cellSize;
    private String path;
    private final List<String> list = new ArrayList<>();

    public stickerItemsAdapter(Context context) {
        this.context = context;
        // 64 dp converted to pixels: at density 2.0 each cell is 128 px; the cast truncates any
        // fraction.
        cellSize = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setpath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Adds to the names already held rather than replacing them, then redraws the grid.
     */
    public void addList(List<String> names) {
        list.addAll(names);
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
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
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // setpath must run before the grid draws, or the address holds the text "null" for the
        // folder. ImageLoader must be initialised before the first cell loads.
        ImageLoader.getInstance().displayImage("assets://" + path + "/" + list.get(position), imageView, Constants.options);
        return imageView;
    }
}
