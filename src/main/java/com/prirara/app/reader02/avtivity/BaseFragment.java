package com.prirara.app.reader02.avtivity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;

public abstract class BaseFragment extends Fragment {
    private View rootView;

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void initListener();

    protected abstract void initData();

    public abstract void onKeyBack();

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so init, initListener and initData
        // run only once per fragment instance.
        if (rootView == null) {
            // With a null root, the layout params on the layout's root element are ignored.
            rootView = inflater.inflate(setContentView(), null);
            init();
            initListener();
            initData();
        } else {
            // A view can have only one parent, so it is detached from the old container before
            // being returned; otherwise adding it again throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    // ================================ 请求框架使用方式 ================================ //
    protected <T> void request(int what, Request<T> request, OnResponseListener<T> listener) {
        // Tagging with this fragment lets cancelBySign(this) drop every request it started.
        request.setCancelSign(this);
        CallServer.getRequestInstance().add(getActivity(), what, request, listener);
    }
    // ================================ 请求框架end ===================================== //
}
