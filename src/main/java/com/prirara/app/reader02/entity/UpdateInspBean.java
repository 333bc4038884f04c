/*
 * Holds one response's values and does no work of its own. Text fields include status, message,
 * version, file name, URL and description; two counters are ints. Each private field has a plain
 * getter and setter with no checks or conversion, so values come back exactly as stored. The
 * public list sits outside the accessor pairs and is read or filled directly.
 */
package com.prirara.app.reader02.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UpdateInspBean implements Serializable {
    //接口状态码
    private String rspCod;
    //接口状态描述
    private String rspMsg;
    //客服电话
    private String kefuPhone;
    //是否计费
    private int openfee;
    //计费渠道
    private int feeChannel;
    //最新版本号
    private String versionNum;
    //最新版本序列号
    private String versionSerNum;
    //下载安装包名称
    private String fileName;
    //下载安装包地址
    private String updateURL;
    //最新版本描述信息
    private String description;
    //是否强制更新

    private String isMustUpdate;
    /**
     * The list starts as an empty ArrayList, so it is non-null until some caller reassigns it. For
     * Java serialization of this object to succeed, every map value in it must itself be
     * Serializable.
     */
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionSerNum() {
        return versionSerNum;
    }

    public void setVersionSerNum(String versionSerNum) {
        this.versionSerNum = versionSerNum;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUpdateURL() {
        return updateURL;
    }

    public void setUpdateURL(String updateURL) {
        this.updateURL = updateURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The flag is kept as a String rather than a boolean, so callers must compare its text and
     * handle null.
     */
    public String getIsMustUpdate() {
        return isMustUpdate;
    }

    public void setIsMustUpdate(String isMustUpdate) {
        this.isMustUpdate = isMustUpdate;
    }

    public String getRspCod() {
        return rspCod;
    }

    public void setRspCod(String rspCod) {
        this.rspCod = rspCod;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public void setKefuPhone(String kefuPhone) {
        this.kefuPhone = kefuPhone;
    }

    /**
     * Both int fields read 0 until set, while every unset String field reads null.
     */
    public int getOpenfee() {
        return openfee;
    }

    public void setOpenfee(int openfee) {
        this.openfee = openfee;
    }

    public int getFeeChannel() {
        return feeChannel;
    }

    public void setFeeChannel(int feeChannel) {
        this.feeChannel = feeChannel;
    }
}
