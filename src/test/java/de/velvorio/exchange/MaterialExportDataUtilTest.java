/*
 * Registers two activities that both accept the import action, one in the package the exporter
 * targets and one in another package, and then resolves the exporter's data intent through the
 * package manager. Exactly one match, in the target package, shows that the intent is bound to
 * that package and not to the action alone.
 */
package de.velvorio.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The job's data for pds Material reaches its import activity and no other app that takes the
 * same action.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialExportDataUtilTest {

    @Test
    public void dataIntentReachesOnlyTheMaterialApp() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName material = new ComponentName(MaterialExportDataUtil.RECEIVING_PACKAGE, "de.bradetor.mobil.material.ImportActivity");
        ComponentName other = new ComponentName("de.example.notizen", "de.example.notizen.ImportActivity");
        ShadowPackageManager shadow = shadowOf(pm);
        // Both activities get the same intent filter, so only the package the intent names can
        // tell them apart.
        for (ComponentName component : new ComponentName[]{material, other}) {
            shadow.addActivityIfNotPresent(component);
            shadow.addIntentFilterForActivity(component, new IntentFilter(MaterialExportDataUtil.ACTION_IMPORT));
        }
        // An empty MaterialExchangeData is enough, because only where the intent goes is checked,
        // not what it carries.
        Intent intent = new MaterialExportDataUtil().getDataIntent(new MaterialExchangeData());

        List<ResolveInfo> receivers = pm.queryIntentActivities(intent, 0);
        // An intent carrying only the action would match both filters and give a size of 2.
        assertEquals(1, receivers.size());
        assertEquals(MaterialExportDataUtil.RECEIVING_PACKAGE, receivers.get(0).activityInfo.packageName);
    }
}
