/*
 * Update dialog showing a title and message with three alternative areas, picked by setVisibility:
 * a single OK text, a pair of buttons, or a download progress bar. Clicks on all three clickable
 * views go to one OnMyDialogClickListener, and updateHandler moves the progress bar from download
 * messages. Views are found in onCreate, so setVisibility, updateUI and progress messages work
 * only after the dialog has been shown.
 */
package com.prirara.app.reader02.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.prirara.app.reader02.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {
	

	private Button btn_pos;
	private TextView version_ok;
	private RelativeLayout rl_update;
	private LinearLayout ll_bottmo_btn;
	private NumberProgressBar progressBar_update;
	private Context context;
	/**
	 * Static, so it holds the last progress bundle across every instance.
	 */
	private static Bundle downloadBd;
	private TextView ver_title, version_content, tv_update_hint;
	private Button btn_neg;
	private String content, title;
	private int progress;
	public OnMyDialogClickListener onMyDialogClickListener;
	/**
	 * Leaves title, content and the listener unset; call setOnMyDialogClickListener before any
	 * button can be clicked.
	 */
	public UpdateDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	public UpdateDialog(Context context, int themeResId, String title, String content, int progress, OnMyDialogClickListener listener) {
		super(context, themeResId);
		this.context = context;
		this.content = content;
		this.title = title;
		this.progress = progress;
		this.onMyDialogClickListener = listener;
	}
	public UpdateDialog(Context context, String title, String content, int progress, OnMyDialogClickListener listener) {
		super(context);
		this.context = context;
		this.content = content;
		this.title =title;
		this.progress = progress;
		this.onMyDialogClickListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_update_dialog);
		initView();
	}

	/**
	 * Built with no Looper argument, so it runs on the thread that creates the dialog; a download
	 * thread posts progress here.
	 */
	@SuppressLint("HandlerLeak") public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 9 is handled; the bundle must carry longs "current" and "count". For
			// 512 of 2048 this gives 25.0, shown as 25; a count of 0 gives NaN (0) when current is
			// 0, else Integer.MAX_VALUE.
			if (msg.what == 9) {
				downloadBd = msg.getData();
				String curS = downloadBd.getLong("current") + "";
				String countS = downloadBd.getLong("count") + "";
				float f = Float.parseFloat(curS) / Float.parseFloat(countS) * 100;
				int p = (int) f;
				progressBar_update.setProgress(p);
			}
		}
	};

	@Override
	public void onClick(View v) {
		// One listener serves both buttons and the OK text, so it has to tell them apart by the
		// view it receives.
		onMyDialogClickListener.onClick(v);
	}

	private void initView() {
		this.ver_title = (TextView) this.findViewById(R.id.ver_title);
		this.version_content = (TextView) this.findViewById(R.id.version_content);
		this.tv_update_hint = (TextView) this.findViewById(R.id.tv_update_hint);
		this.version_ok = (TextView) this.findViewById(R.id.version_ok);
		this.ll_bottmo_btn = (LinearLayout) this.findViewById(R.id.ll_bottmo_btn);
		this.rl_update = (RelativeLayout) this.findViewById(R.id.rl_update);
		this.progressBar_update = (NumberProgressBar) this.findViewById(R.id.progressBar_update);

		this.btn_neg = (Button) this.findViewById(R.id.btn_neg);
		this.btn_pos = (Button) this.findViewById(R.id.btn_pos);
		ver_title.setText(title);
		version_content.setText(content);
		btn_neg.setOnClickListener(this);
		btn_pos.setOnClickListener(this);
		version_ok.setOnClickListener(this);
	}
	
	/**
	 * @param visible 1-确定按钮 2-底部按钮 3-下载进度
	 */
	public void setVisibility(int visible){
		
		// Any value other than 1, 2 or 3 leaves visibility unchanged.
		switch (visible) {
		case 1:
			version_ok.setVisibility(View.VISIBLE);
			ll_bottmo_btn.setVisibility(View.GONE);
			rl_update.setVisibility(View.GONE);
			break;
		case 2:
			version_ok.setVisibility(View.GONE);
			ll_bottmo_btn.setVisibility(View.VISIBLE);
			rl_update.setVisibility(View.GONE);
			break;
		case 3:
			version_ok.setVisibility(View.GONE);
			ll_bottmo_btn.setVisibility(View.GONE);
			rl_update.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	public void setOnMyDialogClickListener(OnMyDialogClickListener listener){
		this.onMyDialogClickListener=listener;
	}
	/**
	 * Replaces all five texts at once, including the button labels set by the layout.
	 */
	public void updateUI(String title,String content,String ver_tip,String neg_text,String pos_text){
		this.ver_title.setText(title);
		this.version_content.setText(content);
		this.tv_update_hint.setText(ver_tip);
		this.btn_neg.setText(neg_text);
		this.btn_pos.setText(pos_text);
		
	}
}
