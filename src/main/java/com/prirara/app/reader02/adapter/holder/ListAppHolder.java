package com.prirara.app.reader02.adapter.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.widgets.SquareImageView;

import net.devwiki.recycler.BaseHolder;

public class ListAppHolder extends BaseHolder {

    public ImageView appIcon;
    /**
     * Field initializers run after the BaseHolder constructor, so getView already has the inflated
     * item view here.
     */
    public TextView app_name = (TextView) getView(R.id.img_app_name);

    public TextView btnAdd;

    public ListAppHolder(ViewGroup parent,@LayoutRes int layoutRes) {
        super(parent, layoutRes);
        appIcon = (ImageView) getView(R.id.img_app_icon);
        btnAdd = (TextView) getView(R.id.btn_add);
    }

    public ListAppHolder(View view) {
        super(view);
        // This constructor requires the icon view to be a SquareImageView; any other ImageView
        // type throws ClassCastException.
        appIcon = (SquareImageView) getView(R.id.img_app_icon);
        btnAdd = (TextView) getView(R.id.btn_add);
    }
}
