package com.prirara.app.reader02.network;

import java.io.Serializable;

public class HttpUrls implements Serializable {

	public static final String HOST_PHOTO_URL = "http://photos.example/"; // 图片网络服务器路径

    public static final String HOST_HELP = "http://203.0.113.10:8081/HongBaoWeb/usehelp_jinji";  // 使用教程

	public static final String HOST_DOW = "http://203.0.113.10:8081/HongBaoWeb/VersionUpdate/downloadFile"; // 版本下载路径


	public static final String HOST_HB_UPDATE = "http://203.0.113.10:8081/HongBaoWeb/initVideoData";  // 红包视频列表

    /**
     * 微信支付： 回调地址
     */
    public static final String HOST_PAY_CALLBACK_ZL = "http://203.0.113.10:8081/HongBaoWeb/zldouble"; // 回调服务器路径 - 充值红包数量

    public static final String HOST_PAY_CALLBACK = "http://203.0.113.10:8081/HongBaoWeb/WxWapCallback"; // 回调服务器路径 - 微信

    public static final String HOST_PAY_CALLBACK_OWNER = "http://203.0.113.10:8081/HongBaoWeb/STWapCallback"; // 回调服务器路径 - 通用接口

    public static final String HOST_PAY_CALLBACK_XZ = "http://203.0.113.10:8081/HongBaoWeb/XZWapCallback"; // 回调服务器路径 - 迅捷

    public static final String HOST_PAY_CALLBACK_PFB = "http://203.0.113.10:8081/HongBaoWeb/PFBWapCallback"; // 回调服务器路径 - 普发宝

    public static final String HOST_PAY_JIAFEN_ADD = "http://203.0.113.10:8081/HongBaoWeb/addJiaFen";  // 添加加分数

    public static final String HOST_PAY_JIAFEN_LIST = "http://203.0.113.10:8081/HongBaoWeb/getJiaFenList";  // 获取加分表

    public static final String HOST_QUERY_PAYSTATE = "http://203.0.113.10:8081/HongBaoWeb/payState"; // 支付结果查询

}
