// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService. On a device the host
// starts it with the INSTANCE_ID_EVENT intent when the token changes; here a run starts it with
// that intent and onTokenRefresh follows.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
