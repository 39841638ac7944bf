package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the WeChat app on the Robolectric device. install puts a package on the device
 * that passes the SDK's checks; readShare reads a share request from the intent the SDK started;
 * answer replies as WeChat does, by starting the sharing app's WXEntryActivity with a
 * SendMessageToWX.Resp. All three work through the SDK's own classes.
 */
public class WeChatApp {

    public static void install() throws ReflectiveOperationException {
        PackageInfo info = new PackageInfo();
        info.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        // the signature the SDK expects of WeChat, read from the SDK itself
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The share request that an intent started for WeChat carries, or null for any other intent.
     */
    public static SendMessageToWX.Req readShare(Intent intent) {
        if (intent == null || intent.getComponent() == null
                || !ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME.equals(intent.getComponent().getPackageName())) {
            return null;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(intent.getExtras());
        return req;
    }

    /**
     * Answers the share request with errCode by starting the requesting app's WXEntryActivity.
     */
    public static void answer(Intent request, int errCode) throws ClassNotFoundException {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = readShare(request).transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra(ConstantsAPI.APP_PACKAGE);
        args.content = request.getStringExtra(ConstantsAPI.CONTENT);
        args.bundle = bundle;
        // a plain startActivity rather than the PendingIntent of the default launch mode
        args.launchMode = 0;
        Intent[] started = new Intent[1];
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }

            @Override
            public void startActivity(Intent intent) {
                started[0] = intent;
            }
        };
        MMessageActV2.send(wechat, args);
        Class<? extends Activity> entry = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(entry, started[0]).setup();
    }
}
