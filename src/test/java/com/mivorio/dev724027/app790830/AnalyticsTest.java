/*
 * Checks that the app start and three screens reach Flurry with the expected event names and
 * parameters. The FlurryEvents shadow replaces FlurryAgent.logEvent for the whole run. It records
 * each call as the event id followed by its key-sorted parameters, then calls the real method
 * through a reflector so Flurry still receives the event.
 */
package com.mivorio.dev724027.app790830;

import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Flurry 12 logs no line per event, so the events are read where they reach FlurryAgent, and then
 * handed on to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.flurry.android", shadows = AnalyticsTest.FlurryEvents.class)
public class AnalyticsTest {

    @Test
    public void theAppStartsFlurryAndEachScreenSendsItsPageView() {
        // The application is created before the test body, so Flurry has already been built by
        // this point.
        assertTrue(FlurryAgent.isSessionActive());
        Robolectric.buildActivity(Dashboard.class).setup();
        // Idles the main looper so work posted to the main thread runs before the next screens are
        // built.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(Gallery148672.class).setup();
        Robolectric.buildActivity(Gallery148672_Content.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // TreeMap prints keys in order, so package_name comes after activity_type, and this suffix
        // ends every expected string.
        String app = "package_name=com.mivorio.dev724027.app790830}";
        assertTrue(FlurryEvents.logged.contains("app_launch{" + app));
        assertTrue(FlurryEvents.logged.contains("page_view{activity_type=Dashboard, " + app));
        assertTrue(FlurryEvents.logged.contains("page_view{activity_type=Photo Index, " + app));
        assertTrue(FlurryEvents.logged.contains("page_view{activity_type=Photo, " + app));
    }

    @Implements(FlurryAgent.class)
    public static class FlurryEvents {
        /**
         * Static and never cleared, so events pile up across every test run in this class.
         */
        static final List<String> logged = new ArrayList<>();

        @Implementation
        protected static FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters) {
            // Copying into a TreeMap makes the string independent of the caller's map order,
            // giving for example page_view{activity_type=Dashboard, package_name=...}.
            logged.add(eventId + new TreeMap<>(parameters));
            // The @Direct call reaches the real FlurryAgent.logEvent and skips this shadow, so the
            // call does not recurse and Flurry keeps its own behaviour.
            return reflector(Agent.class).logEvent(eventId, parameters);
        }

        @ForType(FlurryAgent.class)
        interface Agent {
            @Static
            @Direct
            FlurryEventRecordStatus logEvent(String eventId, Map<String, String> parameters);
        }
    }
}
