package com.prirara.app.reader02.entity;

/**
 * An entry of the fixed list: avatar drawable, name, WeChat id and how often it was added.
 */
public class PaiUserBean {

    private int img;
    private String xing;
    private String weixin;
    private int addTimes;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return xing;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getAddTimes() {
        return addTimes;
    }

    public void setAddTimes(int addTimes) {
        this.addTimes = addTimes;
    }
}
