package com.prirara.app.reader02.entity;

/**
 * A user on the server's friends list: user code (img), WeChat id, name, seconds left on the list
 * and description.
 */
public class JiaFenUserBean {

    private String img;
    private String weixin;
    private String xing;
    private int leftTime;
    private String shuoming;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getName() {
        return xing;
    }

    public void setXing(String xing) {
        this.xing = xing;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }
}
