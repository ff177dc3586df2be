package com.example.company;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start, not a test (the test command leaves it out): Robolectric hosts the app and this
 * plays the game page and the person. It prints the game URL and the bridge's name, then plays
 * the step file named by -Dsteps, one step a line: a bridge method with its one argument, back,
 * pause, resume, destroy, grant, deny or click banner. After each step it prints the
 * javascript: URLs the app loaded and the app's own log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void play() throws Exception {
        Page page = new Page();
        System.out.println("game URL: " + page.web.getLastLoadedUrl());
        System.out.println("JS interface: " + (page.bridge != null ? "myGameWebView" : "none"));
        print(page);
        for (String step : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            System.out.println("> " + step);
            String[] parts = step.split(" ", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (step) {
                case "back":
                    System.out.println("  onKeyDown returned "
                            + page.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
                    break;
                case "pause":
                    page.controller.pause();
                    break;
                case "resume":
                    page.controller.resume();
                    break;
                case "destroy":
                    page.controller.pause().stop().destroy();
                    break;
                case "grant":
                    shadowOf(page.activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                    answerPermission(page, PackageManager.PERMISSION_GRANTED);
                    break;
                case "deny":
                    answerPermission(page, PackageManager.PERMISSION_DENIED);
                    break;
                case "click banner":
                    for (int i = 0; i < MainWebViewActivity.mFrameLayout.getChildCount(); i++) {
                        View child = MainWebViewActivity.mFrameLayout.getChildAt(i);
                        if (child instanceof ATBannerView) {
                            child.performClick();
                        }
                    }
                    break;
                default:
                    page.call(parts[0], arg);
            }
            print(page);
        }
    }

    private static void answerPermission(Page page, int result) {
        page.activity.onRequestPermissionsResult(MainWebViewActivity.REQUEST_READ_PHONE_STATE,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
    }

    private static void print(Page page) throws InterruptedException {
        for (String line : page.drain()) {
            System.out.println("  " + line);
        }
    }
}
