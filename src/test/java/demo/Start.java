/*
 * Launches the app, prints the consent text and both button labels, and, when the tap system
 * property is set, clicks one button. It then reports which activity that started, whether the
 * screen is finishing, and what a second launch does.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dxy.hpm.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, in place of a device, and prints what the consent
 * screen shows: mvn -q test -Dtest=Start, with -Dtap=agree or -Dtap=refuse to tap that button.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        PrivacyActivity screen = PrivacyActivityTest.launch().get();
        System.out.println(((TextView) screen.findViewById(R.id.privacy)).getText());
        System.out.println("[" + ((TextView) screen.findViewById(R.id.refuse)).getText() + "]  ["
                + ((TextView) screen.findViewById(R.id.agree)).getText() + "]");
        String tap = System.getProperty("tap");
        // Without -Dtap the run ends after printing, so nothing is clicked.
        if (tap == null) {
            return;
        }
        // Any value other than agree taps Refuse.
        screen.findViewById("agree".equals(tap) ? R.id.agree : R.id.refuse).performClick();
        System.out.println("Tapped " + tap + ": started " + started(shadowOf(screen).getNextStartedActivity())
                + "; consent screen finishing: " + screen.isFinishing());
        // The second launch sees whatever the tap stored: after agree it opens MainActivity at
        // once, after refuse it starts nothing.
        Intent next = shadowOf(PrivacyActivityTest.launch().get()).getNextStartedActivity();
        System.out.println("Next start: " + (next == null ? "the consent screen again, started nothing"
                : "started " + started(next) + " at once"));
    }

    /**
     * A null intent, which getNextStartedActivity returns when nothing was started, prints as
     * nothing.
     */
    private static String started(Intent intent) {
        return intent == null ? "nothing" : intent.getComponent().getClassName();
    }
}
