/*
 * Drives the page's side of the bridge: each test calls methods registered as myGameWebView
 * through Page and compares the javascript: URLs the app loads in reply. The ad SDK stubs answer
 * loads and shows later on the main looper, so Page.drain runs those tasks before the URLs are
 * read. Nothing is drained between two calls made back to back, which is how a show arriving
 * before its load has finished gets tested.
 */
package com.example.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.sdk.jsb.JSBridge;
import com.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 6 to 11: what the page calls on myGameWebView, and the callbacks it gets back. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void rewardVideoLoadsPlaysRewardsAndPreloads() throws Exception {
        Page page = started();
        page.call("rewardLoad", "u1");
        assertEquals(Arrays.asList("javascript:rewardLoadSuccess('u1')"), urls(page));
        page.call("rewardShow", "u1");
        // After the close callback, the app is expected to load another ad, which gives the final
        // rewardLoadSuccess.
        assertEquals(Arrays.asList("javascript:rewardShowStart('u1')", "javascript:rewardShowSuccess ('u1')",
                "javascript:rewardShowEnd('u1')", "javascript:rewardShowClosed('u1')",
                "javascript:rewardLoadSuccess('u1')"), urls(page));
    }

    @Test
    public void rewardShowBeforeLoadDoesNothingAndWhenNotReadyLoadsThenPlaysOnce() throws Exception {
        Page page = started();
        // With no ad loaded, show is expected to send nothing back to the page.
        page.call("rewardShow", "u1");
        assertEquals(Collections.emptyList(), urls(page));
        page.call("rewardLoad", "u1");
        // Load and show run with no drain in between, so the show finds no ready ad; the test
        // expects it to play exactly once after the load, neither lost nor doubled.
        page.call("rewardShow", "u1");
        List<String> urls = urls(page);
        assertEquals(1, Collections.frequency(urls, "javascript:rewardShowStart('u1')"));
        assertEquals(1, Collections.frequency(urls, "javascript:rewardShowSuccess ('u1')"));
    }

    @Test
    public void aShowWhoseLoadFailedDoesNotPlayOnALaterLoad() throws Exception {
        Page page = started();
        // An empty app id makes every stub load fail, so the rewardShow for u2 waits on a load
        // that fails.
        ATSDK.init(page.activity, "", "");
        page.call("rewardLoad", "u1");
        page.call("rewardShow", "u2");
        page.drain();
        ATSDK.init(page.activity, Constants.TOPON_APPID, Constants.TOPON_APPKEY);
        page.call("rewardLoad", "u3");
        // After a good init, only u3 is answered; a show whose load failed must not play on this
        // later load.
        assertEquals(Arrays.asList("javascript:rewardLoadSuccess('u3')"), urls(page));
    }

    @Test
    public void rewardLoadWithoutPlacementFails() throws Exception {
        // An empty placement id makes the stub load fail with the text "no placement id", which is
        // expected to reach the page through rewardLoadFail.
        Constants.TOPON_REWARDID = "";
        Page page = started();
        page.call("rewardLoad", "u1");
        assertEquals(Arrays.asList("javascript:rewardLoadFail('no placement id')"), urls(page));
    }

    @Test
    public void bannerSitsAtTheBottomShowsHidesAndClicks() throws Exception {
        Page page = started();
        page.call("bannerHide", "b0");
        assertEquals(Collections.emptyList(), urls(page));
        page.call("bannerLoad", "b1");
        // The stub posts the loaded callback and then the show callback, so their URLs arrive in
        // that order.
        assertEquals(Arrays.asList("javascript:bannerLoadSuccess('b1')", "javascript:bannerShowSuccess('b1')"), urls(page));
        View banner = MainWebViewActivity.mFrameLayout.getChildAt(1);
        assertTrue(banner instanceof ATBannerView);
        int width = page.activity.getResources().getDisplayMetrics().widthPixels;
        int height = page.activity.getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The banner is full width with a height of width divided by 6.4, placed flush with the
        // bottom; for example, a width of 640 and a height of 1136 give a height of 100 and a top
        // margin of 1036.
        assertEquals(Arrays.asList(width, (int) (width / 6.4f), height - (int) (width / 6.4f)),
                Arrays.asList(lp.width, lp.height, lp.topMargin));

        page.call("bannerHide", "b2");
        assertEquals(Arrays.asList("javascript:bannerHideSuccess('b2')"), urls(page));
        assertEquals(View.INVISIBLE, banner.getVisibility());
        page.call("bannerShow", "b3");
        assertEquals(Arrays.asList("javascript:bannerShowSuccess('b3')"), urls(page));
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(Arrays.asList("javascript:bannerClicked('b3')"), urls(page));
    }

    @Test
    public void interstitialLoadsShowsClosesAndLoadsWhenNotReady() throws Exception {
        Page page = started();
        page.call("interstitialLoad", "i1");
        page.call("interstitialShow", "i1");
        // The show comes before the load has answered, so it finds no ready ad and loads again
        // instead; that gives the second loadSuccess, and no show follows it.
        assertEquals(Arrays.asList("javascript:interstitialLoadSuccess('i1')",
                "javascript:interstitialLoadSuccess('i1')"), urls(page));
        page.call("interstitialShow", "i2");
        // A show with a ready ad reports show, then close, then a fresh load.
        assertEquals(Arrays.asList("javascript:interstitialShowSuccess('i2')", "javascript:interstitialClose('i2')",
                "javascript:interstitialLoadSuccess('i2')"), urls(page));
    }

    @Test
    public void callSdkRunsSdkStaticMethodsAndRefusesOtherClasses() throws Exception {
        Page page = started();
        // The JSON names a class, a static method and the method's arguments as a JSON string, so
        // the quotes are escaped twice.
        page.call("callSdk", "{\"className\":\"com.sdk.thirdparty.umeng.UMeng\",\"functionName\":\"event\",\"args\":\"[\\\"from_sdk\\\"]\"}");
        assertTrue(page.drain().contains("log: umevent event: [\"from_sdk\"]"));
        Constants.GAME_CHANNEL = "changed";
        // A class outside the SDK packages is refused: the channel keeps its changed value, which
        // it would lose if init ran.
        page.call("callSdk", "{\"className\":\"com.utils.Constants\",\"functionName\":\"init\",\"args\":\"\"}");
        assertEquals("changed", Constants.GAME_CHANNEL);
        // For an unknown class or method, the test only requires that no exception reaches the
        // page's call.
        page.call("callSdk", "{\"className\":\"com.example.NoSuchClass\",\"functionName\":\"init\",\"args\":\"\"}");
        page.call("callSdk", "{\"className\":\"com.sdk.thirdparty.umeng.UMeng\",\"functionName\":\"noSuchMethod\",\"args\":\"\"}");
    }

    @Test
    public void callbacksReachThePageEscapedAndLoginLoadsAds() throws Exception {
        Page page = started();
        JSBridge.getInstance().paySuccess("it's C:\\games");
        // Quotes and backslashes are escaped for the quoted JavaScript argument: it's C:\games
        // becomes it\'s C:\\games.
        assertEquals(Arrays.asList("javascript:paySuccess('it\\'s C:\\\\games')"), urls(page));
        JSBridge.getInstance().loginSuccess("42");
        List<String> urls = urls(page);
        assertEquals("javascript:sdkLoginBack('{\"uid\":\"42\"}')", urls.get(0));
        // Login answers the page first and then loads a reward ad and a banner with the user id as
        // argument.
        assertTrue(urls.containsAll(Arrays.asList("javascript:rewardLoadSuccess('42')", "javascript:bannerLoadSuccess('42')")));
    }

    /**
     * Drains the start-up output so that later reads see only what a test's own calls cause.
     */
    static Page started() throws Exception {
        Page page = new Page();
        page.drain();
        return page;
    }

    /**
     * Keeps the javascript: URLs and drops the log lines, in the order Page.drain returned them.
     */
    private static List<String> urls(Page page) throws InterruptedException {
        List<String> urls = new ArrayList<>();
        for (String line : page.drain()) {
            if (line.startsWith("javascript:")) {
                urls.add(line);
            }
        }
        return urls;
    }
}
