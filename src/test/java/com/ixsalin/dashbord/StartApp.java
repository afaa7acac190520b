package com.ixsalin.dashbord;

import com.ixsalin.dashbord.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): `mvn -q test -Dtest=StartApp` starts stubs/server and runs the launcher,
 * MainActivity, under Robolectric with the clinics pointed at this machine, then prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity shows: " + StandIn.texts(main.getWindow().getDecorView()));
    }
}
