/*
 * Shows a customer-service dialog that displays a device-derived ID together with the contact text
 * from MainActivity.kefuStr. It passes clicks on its close and confirm buttons to the listener
 * given by the caller. The caller's listener decides what each button does by checking the view
 * id.
 */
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
import com.prirara.app.reader02.pay.OnMyDialogClickListener;
import com.prirara.app.reader02.utils.SystemUtil;

public class ServicesDialog extends Dialog implements View.OnClickListener {

    private ImageButton iv_colos;
    private Button bt_service_ok;
    public OnMyDialogClickListener onMyDialogClickListener;
    /**
     * Only the listener-taking constructors set this field. initView needs it to read the IMEI.
     */
    private Context context;

    private TextView tv;

    public ServicesDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Stores the context and listener that initView and onClick use later.
     */
    public ServicesDialog(Context context, int themeResId, OnMyDialogClickListener onMyDialogClickListener) {
        super(context, themeResId);
        this.context = context;
        this.onMyDialogClickListener = onMyDialogClickListener;
    }

    public ServicesDialog(Context context, OnMyDialogClickListener onMyDialogClickListener) {
        super(context);
        this.context = context;
        this.onMyDialogClickListener = onMyDialogClickListener;
    }

    /**
     * Must run after setContentView, because findViewById searches the layout that has been
     * inflated. Otherwise the buttons and text view would be null.
     */
    private void initView() {
        iv_colos = (ImageButton) findViewById(R.id.bt_service_colos);
        bt_service_ok = (Button) findViewById(R.id.bt_service_ok);
        iv_colos.setOnClickListener(this);
        bt_service_ok.setOnClickListener(this);

        tv = (TextView) findViewById(R.id.my_id);
        tv.setText("我的ID:"+getUserId(context) + "\n" + MainActivity.kefuStr);
    }

    public String getUserId(Context activity) {
        // Returns characters 4 through 13 of the IMEI, which is 10 characters for a 15-digit
        // value. The call throws if the IMEI is shorter than 14 characters.
        return SystemUtil.getIMEI(activity).substring(4, 14);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_tips);
        initView();

    }

    @Override
    public void onClick(View v) {

        // The dialog does nothing itself on a click, not even dismiss. Both buttons rely fully on
        // the caller's listener.
        onMyDialogClickListener.onClick(v);
    }
}
