package com.prirara.app.reader02.avtivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.entity.PaiUserBean;
import com.prirara.app.reader02.utils.SystemUtil;

import java.util.List;

public class PaiAdapter extends BaseAdapter {

    private Activity context;
    class InvestViewHandler {
        ImageView xImg;
        TextView xTitle, xWeixin, xLeftTime,xPosition;
    }

    private List<PaiUserBean> xiuDataBeens;
    private PaiUserBean xiuDataBeen;
    public void setOrderBeans(List<PaiUserBean> orderBeans) {
        this.xiuDataBeens = orderBeans;
    }

    public PaiAdapter(Activity context, List<PaiUserBean> orderBeans) {
        this.context = context;
        this.xiuDataBeens = orderBeans;
    }

    @Override
    public int getCount() {
        return xiuDataBeens.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the PaiUserBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup viewGroup) {
        xiuDataBeen = xiuDataBeens.get(postion);
        InvestViewHandler viewHandler = new InvestViewHandler();
        // A new row is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pai, null);
        convertView.setTag(viewHandler);
        viewHandler.xImg = (ImageView) convertView.findViewById(R.id.x_photo);
        viewHandler.xTitle = (TextView) convertView.findViewById(R.id.x_title);
        viewHandler.xWeixin = (TextView) convertView.findViewById(R.id.x_weixin);
        viewHandler.xLeftTime = (TextView) convertView.findViewById(R.id.x_addtimes);
        viewHandler.xPosition =  (TextView) convertView.findViewById(R.id.textView11);
        // Rows whose image resource id is a key in VipJiaFenActivity.addMap get the alternate
        // badge.
        if (VipJiaFenActivity.addMap.containsKey(xiuDataBeen.getImg())){
            ImageView xkai = (ImageView) convertView.findViewById(R.id.x_kai);
            xkai.setImageResource(R.drawable.addfen2);
        }
        viewHandler.xTitle.setText(xiuDataBeen.getName());
        viewHandler.xWeixin.setText(xiuDataBeen.getWeixin());
        // Converted to String, because setText(int) would treat the number as a resource id.
        String times = xiuDataBeen.getAddTimes()+"";
        viewHandler.xLeftTime.setText(times);
        // The displayed rank is 1-based.
        viewHandler.xPosition.setText((postion+1)+"");
        // getImg is used as a drawable resource id.
        viewHandler.xImg.setImageResource(xiuDataBeen.getImg());
        return convertView;
    }
    public String getUserId(Activity activity) {
        // Same 10-character slice of the IMEI as FuliDialog; strings shorter than 14 characters
        // throw.
        return SystemUtil.getIMEI(activity).substring(4, 14);
    }

}
