package com.example.company;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 9. UMeng keeps the first app's context for good, so this runs alone in its own JVM (see
 * surefire's reuseForks in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    @Test
    public void eventsReachUMengAndBadJsonIsOnlyLogged() throws Exception {
        Page page = BridgeTest.started();
        page.call("eventReport", "[\"level_up\"]");
        page.call("eventReport", "[\"buy\",{\"item\":\"sword\",\"n\":\"2\"}]");
        page.call("eventReport", "[\"share\",\"wechat\"]");
        page.call("eventReport", "[\"level\",5]");
        page.call("eventReport", "not json");
        // closing the app ends the UMeng session, which writes its events out
        page.controller.pause().stop().destroy();
        assertTrue(umengEvents(Arrays.asList("level_up", "buy", "share", "level")));
    }

    /** UMeng writes its events to databases/ua.db shortly after the profile signs off. */
    private static boolean umengEvents(List<String> expected) throws InterruptedException {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("ua.db");
        List<String> events = new ArrayList<>();
        for (int tries = 0; tries < 50 && !events.containsAll(expected); tries++) {
            Thread.sleep(100);
            if (!file.exists()) {
                continue;
            }
            events.clear();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = db.rawQuery("SELECT __e FROM __et", null)) {
                while (cursor.moveToNext()) {
                    events.add(cursor.getString(0));
                }
            } finally {
                db.close();
            }
        }
        return events.containsAll(expected);
    }
}
