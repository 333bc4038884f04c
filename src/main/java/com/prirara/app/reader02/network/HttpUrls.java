package com.prirara.app.reader02.network;

import java.io.Serializable;

/**
 * All URLs are built once, when the class is first loaded.
 */
public class HttpUrls implements Serializable {

	/**
	 * The app's server; the Java system property hongbao.server points it elsewhere.
	 */
	public static final String HOST_SERVER = System.getProperty("hongbao.server", "http://203.0.113.10:8081/HongBaoWeb");

	/**
	 * Does not follow HOST_SERVER. Its trailing slash means appended paths need no leading slash.
	 */
	public static final String HOST_PHOTO_URL = "http://photos.example/"; // 图片网络服务器路径

    public static final String HOST_HELP = HOST_SERVER + "/usehelp_jinji";  // 使用教程

	public static final String HOST_DOW = HOST_SERVER + "/VersionUpdate/downloadFile"; // 版本下载路径


	public static final String HOST_HB_UPDATE = HOST_SERVER + "/initVideoData";  // 红包视频列表

    /**
     * 微信支付： 回调地址
     */
    public static final String HOST_PAY_CALLBACK_ZL = HOST_SERVER + "/zldouble"; // 回调服务器路径 - 充值红包数量

    public static final String HOST_PAY_CALLBACK = HOST_SERVER + "/WxWapCallback"; // 回调服务器路径 - 微信

    public static final String HOST_PAY_CALLBACK_OWNER = HOST_SERVER + "/STWapCallback"; // 回调服务器路径 - 通用接口

    public static final String HOST_PAY_CALLBACK_XZ = HOST_SERVER + "/XZWapCallback"; // 回调服务器路径 - 迅捷

    public static final String HOST_PAY_CALLBACK_PFB = HOST_SERVER + "/PFBWapCallback"; // 回调服务器路径 - 普发宝

    public static final String HOST_PAY_JIAFEN_ADD = HOST_SERVER + "/addJiaFen";  // 添加加分数

    public static final String HOST_PAY_JIAFEN_LIST = HOST_SERVER + "/getJiaFenList";  // 获取加分表

    public static final String HOST_QUERY_PAYSTATE = HOST_SERVER + "/payState"; // 支付结果查询

}
