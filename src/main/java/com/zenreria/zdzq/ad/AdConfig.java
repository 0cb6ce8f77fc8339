package com.zenreria.zdzq.ad;

import com.zenreria.zdzq.BuildConfig;

/**
 * Ad and statistics settings. This build carries no Umeng app key and no ad network.
 */
public class AdConfig {
    public static final String UmengId = "";

    public static boolean isHuawei() {
        return "huawei".equals(BuildConfig.FLAVOR);
    }
}
