// Stand-in for Umeng update's UpdateResponse, not a rebuild: the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
    public final boolean hasUpdate;

    UpdateResponse(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
