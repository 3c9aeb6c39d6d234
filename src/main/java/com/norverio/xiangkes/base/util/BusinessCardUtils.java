package com.norverio.xiangkes.base.util;

import android.content.Context;
import android.content.Intent;

import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;

/**
 * Opens a person's business card from any context, with the routing of
 * MosbyActivity.gotoBusinessCard: user types 0 and 1 open the normal card with "user_id", type 2
 * opens the resource card with "resource_id", any other type opens nothing.
 */
public class BusinessCardUtils {

    private BusinessCardUtils() {
    }

    /**
     * @param id       a user id, or a resource id for type 2
     * @param userType 0 and 1 are normal users, 2 is a resource user
     */
    public static void gotoBusinessCardActivity(Context context, String id, int userType) {
        Intent intent = getBusinessCardIntent(context, id, userType);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The same, in a new task, for contexts that are not an activity.
     */
    public static void gotoBusinessCardActivityWithNewStackFlag(Context context, String id, int userType) {
        Intent intent = getBusinessCardIntent(context, id, userType);
        if (intent != null) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Null for any other type, so both callers then start nothing.
     */
    private static Intent getBusinessCardIntent(Context context, String id, int userType) {
        if (userType == 0 || userType == 1) {
            // 普通用户
            Intent intent = new Intent(context, NormalBusinessCardActivity.class);
            // The normal card takes its id as "user_id"; the resource card below takes
            // "resource_id".
            intent.putExtra("user_id", id);
            return intent;
        } else if (userType == 2) {
            // 资源用户
            Intent intent = new Intent(context, ResourceBusinessCardActivity.class);
            intent.putExtra("resource_id", id);
            return intent;
        }
        return null;
    }
}
