// Stand-in for ActiveAndroid (not served by a registry here): a small working ORM on
// android.database.sqlite with the members the app calls. A table is made from a model class's
// @Table/@Column fields the first time the class is used.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
    private ActiveAndroid() { }

    public static synchronized void initialize(Context context) {
        Cache.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
