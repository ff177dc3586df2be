/*
 * Starts the app under Robolectric and checks what Android start-up leaves behind: constants read
 * from the manifest, the game screen with its web view, bridge and permission request, and the
 * screen's handling of lifecycle, keys, cache and small utilities. Most tests build a fresh Page,
 * which clears the app's singletons and runs the launcher activity through setup, so each one sees
 * a new start.
 */
package com.example.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenlavex.mywebview.MyWebView;
import com.sdk.jsb.JSBridge;
import com.utils.Constants;
import com.utils.MetaUtils;
import com.utils.MyProperties;
import com.utils.TToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs 1 to 5, 14 and 15: the app as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartReadsTheManifestIntoConstants() {
        // Only a running app can fill these values, so the test can pass only if the manifest's
        // application class ran at start-up.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertEquals("official", Constants.GAME_CHANNEL);
        assertEquals("1.0.3", Constants.GAME_VERSION);
        assertEquals("topon-app-id", Constants.TOPON_APPID);
        assertEquals("topon-banner-id", Constants.TOPON_BANNERID);
        assertEquals("umeng-app-key", Constants.UM_APP_KEY);
        assertFalse(Constants.Open_ADEvent);
        // TFRes keeps the very application instance, not a copy or another context.
        assertSame(app, TFRes.conR);
        assertNotNull(MainApplication.tfSpStore);
    }

    @Test
    public void gameScreenLoadsTheGameWithItsBridge() throws Exception {
        Page page = new Page();
        // The cast unboxes the theme id that the shadow reports, so the two ids are compared as
        // ints.
        assertEquals(TFRes.style.AppBaseTheme, (int) shadowOf(page.activity).callGetThemeResId());
        FrameLayout container = page.activity.findViewById(TFRes.id.adview_container);
        assertSame(container, MainWebViewActivity.mFrameLayout);
        assertSame(JSBridge.getInstance(), page.bridge);
        // The channel read from the manifest is appended to the game URL as a query parameter.
        assertEquals("https://games.example/game/icube/?GAME_CHANNEL=official", page.web.getLastLoadedUrl());
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(page.activity).getLastRequestedPermission().requestedPermissions));
        // The keep-screen-on bit is tested with a mask because the window carries other flags as
        // well.
        int flags = page.activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void permissionIsAskedOnlyWhileNotGrantedAndItsAnswerLogged() throws Exception {
        // The grant has to come before the Page is built, because the activity checks the
        // permission in its start-up and asks only when it is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Page page = new Page();
        assertNull(shadowOf(page.activity).getLastRequestedPermission());

        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        int code = MainWebViewActivity.REQUEST_READ_PHONE_STATE;
        page.activity.onRequestPermissionsResult(code, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        page.activity.onRequestPermissionsResult(code, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty result array is passed too; since the last two log lines must be the granted
        // and denied ones, this answer is expected to add no line after them.
        page.activity.onRequestPermissionsResult(code, permissions, new int[0]);
        assertEquals(Arrays.asList("log: permission is granted after requested！",
                "log: permission is not granted after requested！"), tail(page.drain(), 2));
    }

    @Test
    public void destroyReleasesTheWebView() throws Exception {
        Page page = new Page();
        // The activity is taken through pause and stop before destroy, as Android orders them; the
        // test then expects the web view destroyed, the static reference cleared and the container
        // emptied.
        page.controller.pause().stop().destroy();
        assertTrue(page.web.wasDestroyCalled());
        assertNull(MainWebViewActivity.mWebView);
        assertEquals(0, MainWebViewActivity.mFrameLayout.getChildCount());
    }

    @Test
    public void backKeyGoesToThePageOtherKeysAreNotHandled() throws Exception {
        Page page = new Page();
        // Draining first discards the start-up URLs, so the next drain holds only what the back
        // key caused.
        page.drain();
        assertTrue(page.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.drain().contains("javascript:goLastStepSuccess('')"));
        // False means the activity leaves other keys to the system.
        assertFalse(page.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void clearCacheAndReload() throws Exception {
        Page page = new Page();
        // A cookie is set first so that its absence afterwards shows the clear also reached
        // cookies, not only the web view's history and cache.
        android.webkit.CookieManager.getInstance().setCookie("https://games.example/", "uid=42");
        page.activity.clearWebViewCache();
        assertTrue(page.web.wasClearHistoryCalled());
        assertTrue(page.web.wasClearCacheCalled());
        assertNull(android.webkit.CookieManager.getInstance().getCookie("https://games.example/"));
        page.activity.myWebvieIns.reloadGame();
        assertEquals(1, page.web.getReloadInvocations());
    }

    @Test
    public void utilitiesGiveRealValuesAndDefaultsWhenAbsent() {
        Application app = RuntimeEnvironment.getApplication();
        MetaUtils meta = MetaUtils.getInstance();
        assertEquals("main", meta.getMetaString("SERVER_CHANNEL"));
        assertNull(meta.getMetaString("NO_SUCH_KEY"));
        assertEquals(0, meta.getMetaInt("NO_SUCH_KEY"));
        assertFalse(meta.getMetaBoolean("NO_SUCH_KEY"));
        // Lookup by name returns a non-zero id for a resource that exists and 0 for one that does
        // not.
        assertNotEquals(0, TFRes.getResourseIdByName("layout", "activity_main_webview"));
        assertEquals(0, TFRes.getResourseIdByName("id", "no_such_id"));
        // A missing properties file is expected to give an empty result rather than null; null
        // would make isEmpty throw.
        assertTrue(MyProperties.getProperties(app, "no_such.properties").isEmpty());

        TToast.show(app, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        TToast.reset();
        // With no context, no toast can be shown, so the text is expected in the log under the
        // TToast tag instead.
        TToast.show(null, "no context");
        assertEquals("toast msg: no context", tail(ShadowLog.getLogsForTag("TToast"), 1).get(0).msg);
    }

    /**
     * Returns the last n items as a view of the list; with size 5 and n 2 it spans indices 3 and
     * 4, and an n larger than the size throws.
     */
    private static <T> List<T> tail(List<T> list, int n) {
        return list.subList(list.size() - n, list.size());
    }
}
