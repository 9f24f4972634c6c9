/*
 * Wraps the runtime permission check and request for a given context.
 */
package ralnerex.customservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionUtil {
    public static boolean checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        if (context == null) {
            throw new RuntimeException("the context can't be null...");
        }

        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;

    }

    public static void requestPermissions(@NonNull Context context, @NonNull String permissions[]) {

        try {
            // The context must be an Activity or the cast throws. The request code is always 0,
            // and the result arrives later in the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions((Activity) context, permissions, 0);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

    }
}
