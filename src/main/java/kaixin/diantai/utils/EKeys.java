/*
 * Stores and reads string values in the application's shared preferences. put uses commit, which
 * writes synchronously. get falls back to the empty default for an absent key, so callers cannot
 * tell an absent key from an empty value.
 */
package kaixin.diantai.utils;

import kaixin.diantai.EApplicationController;

/**
 * 在默认设置中存取共享的字符串值
 */
public class EKeys {
    public static void putStrsharevalue(String key, String value) {
        EApplicationController.getPreferences().edit().putString(key, value).commit();
    }

    public static String getStrsharevalue(String key) {
        return EApplicationController.getPreferences().getString(key, "");
    }
}
