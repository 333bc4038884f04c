/*
 * Binds a list of JiaFenUserBean rows, each showing name, contact id, note, photo, rank and
 * remaining time as hh:mm:ss. Tapping a row's add icon does four things: it copies the contact id
 * to the clipboard, reports the add to the server, records the user in VipJiaFenActivity.addMap so
 * the icon changes on later binds, and opens a countdown dialog that launches an external app
 * after about three seconds. When a row matches this device's id, its rank and time are written
 * into static views of VipJiaFenActivity. The adapter reads whatever list it was last given.
 */
package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirara.app.reader02.R;
import com.prirara.app.reader02.entity.JiaFenUserBean;
import com.prirara.app.reader02.network.HttpUrls;
import com.prirara.app.reader02.network.NetCommunicate;
import com.prirara.app.reader02.network.interfaces.OnStringResultListening;
import com.prirara.app.reader02.utils.SystemUtil;
import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XiuAdapter extends BaseAdapter {

    /**
     * Held as an Activity rather than a Context because the countdown starts the external app with
     * startActivityForResult.
     */
    private Activity context;
    private List<JiaFenUserBean> xiuDataBeens; // 排行榜列表
    /**
     * Overwritten on every getView call, so it holds only the row bound most recently; the click
     * handlers capture their own final copies instead.
     */
    private JiaFenUserBean xiuDataBeen;

    public XiuAdapter(Activity context, List<JiaFenUserBean> xiuDataBeens) {
        this.context = context;
        this.xiuDataBeens = xiuDataBeens;
    }

    /**
     * Replaces only the list reference; the grid redraws only after notifyDataSetChanged or a new
     * setAdapter.
     */
    public void setOrderBeans(List<JiaFenUserBean> xiuDataBeens) {
        this.xiuDataBeens = xiuDataBeens;
    }

    @Override
    public int getCount() {
        return xiuDataBeens.size();
    }

    /**
     * Returns the boxed position, not the bean, so callers index the list themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        xiuDataBeen = xiuDataBeens.get(position);
        final ViewHolder holder = new ViewHolder();
        // Each call inflates a new row and builds a new holder; convertView is not read.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xiu, null);
        view.setTag(holder);
        holder.xImg = (ImageView) view.findViewById(R.id.x_photo);
        holder.xTitle = (TextView) view.findViewById(R.id.x_title);
        holder.xWeixin = (TextView) view.findViewById(R.id.x_weixin);
        holder.xShuoming = (TextView) view.findViewById(R.id.x_qianming);
        holder.xLeftTime = (Button) view.findViewById(R.id.x_lefttime);
        holder.xPosition = (TextView) view.findViewById(R.id.textView11);
        // Users already tapped show the alternate icon. Because the map is static, the mark
        // outlasts this adapter and later refreshes.
        if (VipJiaFenActivity.addMap.containsKey(xiuDataBeen.getImg())) {
            ImageView x_kai = (ImageView) view.findViewById(R.id.x_kai);
            x_kai.setImageResource(R.drawable.addfen2);
        }
        //打开叩开大门
        ImageView kaiView = (ImageView) view.findViewById(R.id.x_kai);
        // Captured as finals because the shared field moves on to the next bound row before any
        // click can happen.
        final String weixin = xiuDataBeen.getWeixin();
        final String userCode = xiuDataBeen.getImg();
        kaiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(weixin);
                Toast.makeText(context, "已经复制微信号:" + weixin, Toast.LENGTH_LONG).show();
                // Reports one add for the tapped user, passing active "get", an add count of "1"
                // and the row's img value as user id.
                updateuser("get", "0", "0", "", "", "", "1", userCode);
                // Key and value are both the user code; only the presence of the key is ever
                // checked.
                VipJiaFenActivity.addMap.put(userCode, userCode);
                showAddDialog(weixin);
            }
        });

        holder.xTitle.setText(xiuDataBeen.getName());
        holder.xWeixin.setText(xiuDataBeen.getWeixin());
        holder.xShuoming.setText(xiuDataBeen.getShuoming());
        // Example: 3725 seconds gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 125 % 60 = 5
        // seconds, shown as "01:02:05".
        int hour = xiuDataBeen.getLeftTime() / 3600;
        int mins = (xiuDataBeen.getLeftTime() % 3600) / 60;
        int seconds = (xiuDataBeen.getLeftTime() % 3600) % 60;
        String timeStr = String.format("%02d:%02d:%02d", hour, mins, seconds);
        holder.xLeftTime.setText(timeStr);
        // The rank is one-based and follows the order in which the caller sorted the list.
        holder.xPosition.setText("" + (position + 1));


        String imgUrl = "http://cdn.example/" + xiuDataBeen.getImg() + ".jpg";
        imgUrl = imgUrl.replace("https://", "http://");
        // Both the disk and memory caches are skipped, so each bind downloads the photo again and
        // a changed picture at the same URL shows at once.
        Glide.with(context).load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.xImg);

        // Lets the owning screen show the user's own rank and remaining time;
        // VipJiaFenActivity.myText and myTime must already point at live views.
        if (xiuDataBeen.getImg().equals(this.getUserId(context))) {
            VipJiaFenActivity.myText.setText("" + (position + 1));
            VipJiaFenActivity.myTime.setText(timeStr);
        }
        return view;
    }

    /**
     * Same ten-character IMEI slice as the other screens; the IMEI must have at least 14
     * characters.
     */
    public String getUserId(Activity context) {
        String imei = SystemUtil.getIMEI(context);
        String userId = imei.substring(4, 14);
        return userId;
    }


    /**
     * Dialog state lives in fields so the handler can reach it; each showAddDialog call replaces
     * all four.
     */
    private Handler mOffHandler;
    private Timer mOffTime;
    private Dialog mDialog;
    private TextView mOffTextView;

    /**
     * Must be called on a thread with a Looper, since the Handler binds to the calling thread; the
     * click listener calls it on the UI thread.
     */
    public void showAddDialog(String weixin) {
        String title = "微信号 " + weixin + " 已复制";
        mOffTextView = new TextView(context);
        mOffTextView.setHeight(300);
        mOffTextView.setTextSize(18f);
        mOffTextView.setText("在微信中搜索微信号即可添加好友" + "\n" + "3秒后将自动打开微信");
        mOffTextView.setPadding(0, 30, 10, 10);
        mOffTextView.setTextColor(Color.parseColor("#458B74"));
        mOffTextView.setGravity(Gravity.CENTER);
        // Not cancelable, so the dialog closes only when the countdown reaches zero.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setCancelable(false).setView(mOffTextView);//给dialog设置一个view
        mDialog = builder.create();
        mDialog.show();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = 500;
        mDialog.getWindow().setAttributes(lp);
        //创建一个定时器
        mOffTime = new Timer(true);
        // The handler runs on the thread that created it, while the timer task posts to it from
        // the timer's daemon thread; only the handler touches views.
        mOffHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //大于0时更新倒计时，到0时关闭对话框并打开微信
                if (msg.what > 0) {
                    mOffTextView.setText("在微信中搜索微信号即可添加好友" + "\n " + msg.what + "秒后将自动打开微信");
                } else {
                    //判断对话框是否存在
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    // At zero the dialog is dismissed and the external app's launcher activity
                    // opens in a new task; the timer is then cancelled so no more messages arrive.
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivityForResult(intent, 0);
                    mOffTime.cancel();
                }
                super.handleMessage(msg);
            }
        };
        // countTime starts at 3 and the first tick comes after one second, so messages carry 2, 1
        // and then 0. The guard keeps it from going below zero.
        TimerTask timerTask = new TimerTask() {
            int countTime = 3;

            @Override
            public void run() {
                if (countTime > 0) {
                    countTime--;
                }
                Message message = new Message();
                message.what = countTime;
                mOffHandler.sendMessage(message);
            }
        };
        //1秒后开始，每秒发送一次倒计时
        mOffTime.schedule(timerTask, 1000, 1000);
    }

    /**
     * Unlike the version in VipListAppActivity, this one takes the user id as a parameter, so it
     * can report on another user's row, and it only logs the reply.
     */
    public void updateuser(String active, final String online, String buyTime,
                           String weixin, String name, String shuoming,
                           String addNum, String userId) {
        try {
            // Double encoding: a space becomes "+" and then "%2B".
            weixin = URLEncoder.encode(URLEncoder.encode(weixin, "utf-8"), "utf-8");
            name = URLEncoder.encode(URLEncoder.encode(name, "utf-8"), "utf-8");
            shuoming = URLEncoder.encode(URLEncoder.encode(shuoming, "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetCommunicate.executeNetHttpString(context, HttpUrls.HOST_PAY_JIAFEN_ADD + "?img=" + userId + "&weixin=" + weixin + "&name=" + name +
                "&shuoming=" + shuoming + "&online=" + online + "&buytime=" + buyTime + "&active=" + active + "&addNum=" + addNum, new OnStringResultListening() {
            @Override
            public void onResultStr(RequestQueue queue,
                                    StringRequest request) {
            }
        }, new Listener<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Log.e("uuuuuu", response);
            }

            @Override
            public void onError(NetroidError error) {
                super.onError(error);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onRetry() {
                super.onRetry();
            }

            @Override
            public void onUsedCache() {
                super.onUsedCache();
            }

            @Override
            public void onNetworking() {
                super.onNetworking();
            }

            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {
                super.onProgressChange(fileSize, downloadedSize);
            }
        });
    }

    /**
     * Holds the row's views and is stored as the row's tag.
     */
    class ViewHolder {
        TextView xTitle, xWeixin, xShuoming, xPosition;
        ImageView xImg;
        Button xLeftTime;
    }
}
