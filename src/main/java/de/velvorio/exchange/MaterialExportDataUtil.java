package de.velvorio.exchange;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.List;

/**
 * Hands a {@link MaterialExchangeData} to the pds Material app by intent. The receiving activity
 * answers the action {@link #ACTION_IMPORT} and names the exchange version it reads in its
 * meta-data {@link #META_DATA_VERSION}.
 */
public class MaterialExportDataUtil {

    public static final String RECEIVING_PACKAGE = "de.bradetor.mobil.material";
    public static final String ACTION_IMPORT = "de.bradetor.mobile.material.IMPORT";
    public static final String EXTRA_DATA = "materialExchangeData";
    public static final String META_DATA_VERSION = "de.velvorio.exchange.VERSION";

    /**
     * Any installed package whose name starts with the receiving package counts.
     */
    public boolean isReceivingAppInstalled(Context context) {
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName != null && info.packageName.startsWith(RECEIVING_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when an activity of the receiving app takes the import action and reads at least the
     * given exchange version.
     */
    public boolean isReceivingAppCompatible(Context context, int version) {
        List<ResolveInfo> receivers = context.getPackageManager()
                .queryIntentActivities(new Intent(ACTION_IMPORT), PackageManager.GET_META_DATA);
        for (ResolveInfo receiver : receivers) {
            if (receiver.activityInfo == null || receiver.activityInfo.packageName == null
                    || !receiver.activityInfo.packageName.startsWith(RECEIVING_PACKAGE)) {
                continue;
            }
            Bundle metaData = receiver.activityInfo.metaData;
            if (metaData != null && metaData.getInt(META_DATA_VERSION, 0) >= version) {
                return true;
            }
        }
        return false;
    }

    /**
     * The data travels as one JSON string in {@link #EXTRA_DATA}, to the receiving package alone.
     */
    public Intent getDataIntent(MaterialExchangeData data) {
        Intent intent = new Intent(ACTION_IMPORT).setPackage(RECEIVING_PACKAGE);
        intent.putExtra(EXTRA_DATA, new Gson().toJson(data));
        return intent;
    }
}
