/*
 * The server's translation dictionary. An unknown key comes back as it is.
 */
package com.elmedor.mpsrv;

public class Translation {
    public static String translate(String key) {
        return mpsrvJNI.Translation_translate(key);
    }
}
