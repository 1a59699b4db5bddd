package com.belmeno.mgpa.foldscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class FoldScreenHelperTest {

    @Test
    public void xiaomiPostureIsReportedOnlyWhenItChanges() {
        // The manufacturer is set before the activity and helper are set up; with this value the
        // helper is expected to read posture from the "device_posture" global setting.
        ShadowBuild.setManufacturer("Xiaomi");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> changes = new ArrayList<>();
        FoldScreenHelper helper = FoldScreenHelper.getInstance();
        helper.init(activity);
        helper.registerFoldChangeListener(changes::add);

        Settings.Global.putInt(activity.getContentResolver(), "device_posture", 2);
        helper.onActivityStart(activity);
        // Posture is still 2 here, so this call must add nothing. Only the start (2) and the move
        // to 3 are reported.
        helper.onActivityConfigurationChange(activity, null);
        Settings.Global.putInt(activity.getContentResolver(), "device_posture", 3);
        helper.onActivityConfigurationChange(activity, null);

        assertEquals(List.of(FoldScreenHelper.STATUS_HALF_FOLD, FoldScreenHelper.STATUS_FLAT), changes);
        assertEquals(FoldScreenHelper.STATUS_FLAT, helper.getFoldStatus());
    }
}
