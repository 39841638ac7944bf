/*
 * Robolectric tests that drive MainActivity as the Unity side would: JSON commands go into
 * ExecuteEvent, and each reply is read back from the list that the UnityPlayer stub keeps. Other
 * test classes share start and assertReplies. A test calls start before it sends commands, so that
 * the static instance and the reply list begin empty. The tests cover single-instance start-up,
 * the Umeng channel taken from activity meta-data, init replies that depend on screen size, and
 * the events for screen, settings, clipboard, keys and app launch.
 */
package com.jaltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the first instance, with nothing yet sent to Unity. */
    public static MainActivity start() {
        // inst is static and outlives a test; without this reset, the new activity would count as
        // a second instance and finish itself.
        MainActivity.inst = null;
        // The reply list is static too, so clearing it lets assertReplies count only this test's
        // replies.
        UnityPlayer.received.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The count is checked first, so an extra or missing reply fails before any text is compared.
     * Called with no arguments, it asserts that nothing was sent.
     */
    public static void assertReplies(String... json) {
        assertEquals(json.length, UnityPlayer.received.size());
        for (int i = 0; i < json.length; i++) {
            assertEquals("EventDelegate.onEventDelegate(" + json[i] + ")", UnityPlayer.received.get(i));
        }
    }

    @Test
    public void firstInstanceStartsUmengAsPhoneAndDestroyClearsIt() {
        MainActivity.inst = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), MainActivity.inst);
        // The UMConfigure stub keeps its init arguments, so these asserts read what the activity
        // passed to Umeng.
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.appKey);
        assertEquals("1001", UMConfigure.channel);
        assertEquals(UMConfigure.DEVICE_TYPE_PHONE, UMConfigure.deviceType);
        // Destroying the only instance sets inst back to null.
        controller.destroy();
        assertNull(MainActivity.inst);
    }

    @Test
    public void boxChannelStartsUmengAsBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ActivityInfo info = pm.getActivityInfo(new ComponentName(app, MainActivity.class), PackageManager.GET_META_DATA);
        // The CHANNEL meta-data is changed on the shadow package manager before start, so onCreate
        // reads 2001. The activity passes it on as the string "2001" and switches the device type
        // to box.
        info.metaData.putInt("CHANNEL", 2001);
        shadowOf(pm).addOrUpdateActivity(info);
        start();
        assertEquals("2001", UMConfigure.channel);
        assertEquals(UMConfigure.DEVICE_TYPE_BOX, UMConfigure.deviceType);
    }

    @Test
    public void secondInstanceFinishesAndBringsTheFirstToFront() {
        MainActivity first = start();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // A second launch finishes at once and starts this package's launch intent, which resolves
        // to MainActivity.
        assertTrue(second.get().isFinishing());
        Intent launch = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        second.destroy();
        // Destroying the second instance leaves inst pointing at the first.
        assertSame(first, MainActivity.inst);
    }

    @Test
    public void initRepliesPhoneChannelOnSmallScreen() {
        // Only the screen qualifiers differ between this test and the next; with the default
        // screen, init replies with channel 1001.
        start().ExecuteEvent("{\"EventCode\":100}");
        assertReplies("{\"EventCode\":100,\"channel\":1001}");
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-mdpi")
    public void initRepliesBoxChannelOnLargeScreen() {
        // At 1280x800 dp, the same init request replies with channel 2001.
        start().ExecuteEvent("{\"EventCode\":100}");
        assertReplies("{\"EventCode\":100,\"channel\":2001}");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenRepliesSizeDpiAndInches() {
        // Worked example: xhdpi is density 2, so 360x640 dp gives 720x1280 px at 320 dpi. That is
        // 720/320 = 2.25 in and 1280/320 = 4.0 in, with a diagonal of sqrt(2.25² + 4²) =
        // sqrt(21.0625) ≈ 4.5894. The reply really spells the key "screenHight".
        start().ExecuteEvent("{\"EventCode\":102}");
        assertReplies("{\"EventCode\":102,\"screenWidth\":720.0,\"screenHight\":1280.0,\"xdpi\":320.0,\"ydpi\":320.0,"
                + "\"screenInches\":4.589389937671455,\"screenInchesX\":2.25,\"screenInchesY\":4.0}");
    }

    @Test
    public void settingsOpensSystemSettings() {
        MainActivity activity = start();
        activity.ExecuteEvent("{\"EventCode\":105}");
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void copyPutsTextOnClipboardAndShowsToast() {
        MainActivity activity = start();
        activity.ExecuteEvent("{\"EventCode\":108,\"str\":\"invite 42\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCodeAndBadJsonReplyNothing() {
        MainActivity activity = start();
        // An unknown code and text that is not JSON both pass without a throw and without any
        // reply.
        activity.ExecuteEvent("{\"EventCode\":999}");
        activity.ExecuteEvent("not json");
        assertReplies();
    }

    @Test
    public void keyPressRepliesKeyCode() {
        MainActivity activity = start();
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // 23 is the value of KEYCODE_DPAD_CENTER.
        assertReplies("{\"EventCode\":107,\"keyCode\":23}");
    }

    @Test
    public void installedAppsAreLaunched() {
        // Each package gets an activity with a MAIN/LAUNCHER filter, so getLaunchIntentForPackage
        // finds a launch intent for it.
        for (String pkg : new String[]{"com.example.game", "com.mxtech.videoplayer.ad"}) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        MainActivity activity = start();
        activity.ExecuteEvent("{\"EventCode\":106,\"appName\":\"com.example.game\"}");
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Event 104 opens the path through the second registered package, which the next assert
        // checks.
        activity.ExecuteEvent("{\"EventCode\":104,\"path\":\"/sdcard\"}");
        assertEquals("com.mxtech.videoplayer.ad", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // A successful launch sends nothing back to Unity.
        assertReplies();
    }

    @Test
    public void missingAppsReplyNotInstalled() {
        MainActivity activity = start();
        activity.ExecuteEvent("{\"EventCode\":106,\"appName\":\"com.example.missing\"}");
        activity.ExecuteEvent("{\"EventCode\":104,\"path\":\"/sdcard\"}");
        // Both failures reply with event code 106, including the one from event 104, so both go
        // through the same error reply.
        String error = "{\"EventCode\":106,\"ErrorMsg\":\"没有安装\"}";
        assertReplies(error, error);
    }
}
