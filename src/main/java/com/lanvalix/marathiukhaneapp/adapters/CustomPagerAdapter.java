package com.lanvalix.marathiukhaneapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvalix.marathiukhaneapp.R;
import com.lanvalix.marathiukhaneapp.modals.ModelObject;

import java.util.List;

/**
 * One page per item, showing its text. The list is the caller's own, so a change to it shows
 * after notifyDataSetChanged.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<ModelObject> items;

    public CustomPagerAdapter(Context context, List<ModelObject> items) {
        mContext = context;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_message, collection, false);
        TextView textMessage = layout.findViewById(R.id.textMessage);
        textMessage.setText(items.get(position).getStr());
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Every page is made again after notifyDataSetChanged, so none shows a removed item. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
