// Stand-in for the Colombia ad SDK (an ad service, not served here): serves no ad, and its views are
// plain ViewGroups that hold the views set on them.
package com.ixvevel.colombia.android.service;

import android.content.Context;

public class ColombiaAdManager {
    public enum ITEM_TYPE {
        CONTENT(1), VIDEO(2), APP(3), AUDIO_BANNER(4);
        private final int intVal;

        ITEM_TYPE(int intVal) { this.intVal = intVal; }

        public int getIntVal() { return intVal; }
    }

    public enum URL_TYPE { NONE, MEDIA, AD_IMAGE, PRE_IMAGE, POST_IMAGE, AUDIO, PRE_AUDIO, POST_AUDIO }

    public static ColombiaAdManager create(Context context) { return new ColombiaAdManager(); }

    public void reset() { }
}
