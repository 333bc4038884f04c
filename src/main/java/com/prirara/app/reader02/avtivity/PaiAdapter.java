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
    class ViewHolder {
        ImageView xImg;
        TextView xTitle, xWeixin, xLeftTime,xPosition;
    }

    private List<PaiUserBean> paiUserBeans;
    private PaiUserBean paiUserBean;
    public void setOrderBeans(List<PaiUserBean> orderBeans) {
        this.paiUserBeans = orderBeans;
    }

    public PaiAdapter(Activity context, List<PaiUserBean> orderBeans) {
        this.context = context;
        this.paiUserBeans = orderBeans;
    }

    @Override
    public int getCount() {
        return paiUserBeans.size();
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        paiUserBean = paiUserBeans.get(position);
        ViewHolder viewHolder = new ViewHolder();
        // A new row is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pai, null);
        convertView.setTag(viewHolder);
        viewHolder.xImg = (ImageView) convertView.findViewById(R.id.x_photo);
        viewHolder.xTitle = (TextView) convertView.findViewById(R.id.x_title);
        viewHolder.xWeixin = (TextView) convertView.findViewById(R.id.x_weixin);
        viewHolder.xLeftTime = (TextView) convertView.findViewById(R.id.x_addtimes);
        viewHolder.xPosition =  (TextView) convertView.findViewById(R.id.textView11);
        // Rows whose image resource id is a key in VipJiaFenActivity.addMap get the alternate
        // badge.
        if (VipJiaFenActivity.addMap.containsKey(paiUserBean.getImg())){
            ImageView xkai = (ImageView) convertView.findViewById(R.id.x_kai);
            xkai.setImageResource(R.drawable.addfen2);
        }
        viewHolder.xTitle.setText(paiUserBean.getName());
        viewHolder.xWeixin.setText(paiUserBean.getWeixin());
        // Converted to String, because setText(int) would treat the number as a resource id.
        String times = paiUserBean.getAddTimes()+"";
        viewHolder.xLeftTime.setText(times);
        // The displayed rank is 1-based.
        viewHolder.xPosition.setText((position+1)+"");
        // getImg is used as a drawable resource id.
        viewHolder.xImg.setImageResource(paiUserBean.getImg());
        return convertView;
    }
    public String getUserId(Activity activity) {
        // Same 10-character slice of the IMEI as FuliDialog; strings shorter than 14 characters
        // throw.
        return SystemUtil.getIMEI(activity).substring(4, 14);
    }

}
