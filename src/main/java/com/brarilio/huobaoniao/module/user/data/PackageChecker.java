/*
 * Checks whether a package name is installed by scanning the full installed-package list.
 */
package com.brarilio.huobaoniao.module.user.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class PackageChecker {
    /**
     * 判断是否安装指定包
     */
    public static boolean isPackageInstalled (Context context, String pkg) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo p : packages) {
            // The match is an exact name comparison. A null pkg never matches, so the method
            // returns false.
            if(p.packageName.equals(pkg)) return true;
        }
        return false;
    }
}
