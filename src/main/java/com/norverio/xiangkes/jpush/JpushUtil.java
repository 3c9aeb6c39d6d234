/*
 * Starts an activity chosen by a push message so that Back returns into the app: if the flag in
 * SharedPreferencesManager says MainActivity is alive, only the target starts; otherwise
 * MainActivity is started first, beneath it.
 */
package com.norverio.xiangkes.jpush;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.main.MainActivity;

public class JpushUtil {
    public static void startActivity(Context context, Intent intent) {
        SharedPreferencesManager instance = SharedPreferencesManager.getInstance();
        // check if mainactivity is alive
        if (instance.getMainActivityAlive()) {
            context.startActivity(intent);
        } else {
            // startActivities stacks the intents in array order, so MainActivity sits under the
            // target and Back from the target lands on it.
            context.startActivities(new Intent[]{getMainActivity(context), intent});
        }
    }

    public static Intent getMainActivity(Context context) {
        Intent intent1 = new Intent(context.getApplicationContext(), MainActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent1;
    }
}
