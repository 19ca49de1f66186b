/*
 * Tells whether a URL contains any host from one of two string-array resources: one list is for
 * image ads, the other for all other ads. murl names the asset meant to replace a blocked image.
 */
package kaixin.diantai;

import android.content.Context;

/**
 * 广告过滤：地址含有广告主机名时拦截
 */
public class ADFilterTool {
    /**
     * 图片广告换成的本地图片（assets）
     */
    public static String murl = "ad_placeholder.png";

    /**
     * 图片广告
     */
    public static boolean hasAdtih4(Context context, String url) {
        return matches(context.getResources().getStringArray(R.array.ad_image_hosts), url);
    }

    /**
     * 其他广告
     */
    public static boolean hasAd4(Context context, String url) {
        return matches(context.getResources().getStringArray(R.array.ad_hosts), url);
    }

    /**
     * Plain substring test against each entry in turn, stopping at the first hit, so a host also
     * matches inside a longer URL or path. An empty host array gives false.
     */
    private static boolean matches(String[] hosts, String url) {
        for (String host : hosts) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
