// Stand-in for android.support.v7.app.NotificationCompat (removed from support library 28), written from
// this project's calls: the support-v4 NotificationCompat and its Builder under the old v7 name.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            super(context);
        }
    }
}
