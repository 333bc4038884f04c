package com.prirara.app.reader02.avtivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.utils.SystemUtil;

public class FuliDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button bt_service_ok;
    private ImageButton iv_colos;
    public com.prirara.app.reader02.pay.OnMyDialogClickListener onMyDialogClickListener;
    private TextView tv;

    /**
     * This constructor leaves context and the click listener unset.
     */
    public FuliDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FuliDialog(Context context, int themeResId, com.prirara.app.reader02.pay.OnMyDialogClickListener onMyDialogClickListener) {
        super(context, themeResId);
        this.context = context;
        this.onMyDialogClickListener = onMyDialogClickListener;
    }

    public FuliDialog(Context context, com.prirara.app.reader02.pay.OnMyDialogClickListener onMyDialogClickListener) {
        super(context);
        this.context = context;
        this.onMyDialogClickListener = onMyDialogClickListener;
    }

    private void initView() {
        iv_colos = (ImageButton) findViewById(R.id.bt_service_colos);
        bt_service_ok = (Button) findViewById(R.id.bt_service_ok);
        iv_colos.setOnClickListener(this);
        bt_service_ok.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.my_id);
        // The ID shown is derived from the device IMEI.
        String id = "我的ID:"+getUserId(context);
        tv.setText(id+"\n"+MainActivity.kefuStr);
    }
    public String getUserId(Context activity) {
        // Takes the 10 characters at indexes 4 through 13. A 15-digit IMEI gives its 5th to 14th
        // digits. A string shorter than 14 characters throws StringIndexOutOfBoundsException.
        return SystemUtil.getIMEI(activity).substring(4, 14);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuli_tips);
        // Must run after setContentView, because findViewById needs the inflated layout.
        initView();

    }

    @Override
    public void onClick(View v) {
        // Both buttons route here; the listener tells them apart by view id.
        onMyDialogClickListener.onClick(v);
    }
}
