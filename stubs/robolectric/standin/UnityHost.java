/*
 * For each command, output follows a fixed order once the main looper idles: the Unity messages
 * not yet printed, then each started activity, where a WeChat share is answered and Unity's reply
 * is printed straight after it, and then at most one toast, the latest, even if several were
 * shown.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jaltaria.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the Unity game that hosts MainActivity: starts it under Robolectric with the WeChat
 * and media store stand-ins, sends each line of a commands file to ExecuteEvent, and prints what
 * Unity received, the activities the app started and the toasts it showed. WeChat answers every
 * share as a success.
 * Usage: UnityHost COMMANDS_FILE VIDEO_FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private int printed;

    public static void main(String[] args) {
        System.setProperty("unity.commands", args[0]);
        System.setProperty("unity.videos", args[1]);
        Result result = JUnitCore.runClasses(UnityHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        WeChatApp.install();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get().folder =
                new File(System.getProperty("unity.videos"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("unity.commands")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("Unity sends: " + line);
            activity.ExecuteEvent(line);
            shadowOf(Looper.getMainLooper()).idle();
            printReceived();
            for (Intent intent; (intent = application.getNextStartedActivity()) != null; ) {
                SendMessageToWX.Req share = WeChatApp.readShare(intent);
                if (share == null) {
                    System.out.println("Started: " + intent);
                    continue;
                }
                System.out.println("WeChat receives: " + describe(share));
                WeChatApp.answer(intent, BaseResp.ErrCode.ERR_OK);
                printReceived();
            }
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private void printReceived() {
        for (; printed < UnityPlayer.received.size(); printed++) {
            System.out.println("Unity receives: " + UnityPlayer.received.get(printed));
        }
    }

    private static String describe(SendMessageToWX.Req share) {
        StringBuilder text = new StringBuilder("scene " + share.scene);
        Object media = share.message.mediaObject;
        if (media instanceof WXTextObject) {
            text.append(", text \"").append(((WXTextObject) media).text).append('"');
        } else if (media instanceof WXImageObject) {
            text.append(", image ").append(((WXImageObject) media).imagePath);
        } else if (media instanceof WXWebpageObject) {
            text.append(", page \"").append(share.message.title).append("\" ").append(((WXWebpageObject) media).webpageUrl);
        }
        int thumbnail = share.message.thumbData == null ? 0 : share.message.thumbData.length;
        return text.append(", thumbnail ").append(thumbnail).append(" bytes").toString();
    }
}
