// Stand-in for JPush's common service (cn.jpush.android.service.JCommonService), the app-side end
// of the push connection. A push reaches it as a start intent carrying one of JPushInterface's
// actions and extras (as the push server would send it); it hands the push on to the app's
// receivers as the broadcast JPush sends.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith("cn.jpush.android.intent.")) {
            Intent push = new Intent(intent.getAction());
            if (intent.getExtras() != null) {
                push.putExtras(intent.getExtras());
            }
            push.setPackage(getPackageName());
            sendBroadcast(push);
        }
        return START_NOT_STICKY;
    }
}
