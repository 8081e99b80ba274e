/*
 * Stand-in for the unserved EasyPermissions library (pub.devrel.easypermissions; 3.x is AndroidX):
 * a small working replacement with only the members this project calls, written from its callers.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/** Asks the user to grant the permission in the app's settings screen. */
public class AppSettingsDialog {
    private final Context context;

    private AppSettingsDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("请在应用设置中打开所需权限")
                .setPositiveButton("去设置", (d, w) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Context context;

        public Builder(Object host) {
            context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(context);
        }
    }
}
