/*
 * Runs as a single test that starts the app as a launcher would and dumps its first screen to
 * standard output. It starts a SchoolApiServer and points the app's API URL at it. It then
 * resolves the package's launcher activity and builds it. Finally it walks the view tree, printing
 * each visible text.
 */
package com.welvivan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivan.common.StaticDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolapi.SchoolApiServer;

/**
 * The host's part of starting the app (see README): starts the school API stand-in, points the
 * app at it, starts the manifest's launcher activity and prints the texts that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SchoolApiServer server = new SchoolApiServer("stubs/src/schoolapi/school-data.json", 0);
        StaticDataUtils.apiUrl = server.url();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.welvivan");
        // The launcher activity is resolved from the manifest through the package manager, so the
        // test follows whichever activity is declared as the launcher.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity screen = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
        System.out.println("== " + launcher + " (API stand-in on " + server.url() + ")");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText and Button are TextViews too, so they print as well; an empty field prints
            // its hint in brackets.
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
