// Stand-in for the app description that the Kwai SDK sends with ad requests (not served by any
// registry): the package, version and name of the app it runs in.
package com.kwai.network.framework.adRequest.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

public class AppInfo {
    public String packageName;
    public String versionName;
    public long versionCode;
    public String name;

    public static AppInfo create() {
        Context context = ServiceManager.getContext();
        AppInfo info = new AppInfo();
        info.packageName = context.getPackageName();
        info.name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionName = packageInfo.versionName;
            info.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            info.versionName = "";
        }
        return info;
    }
}
