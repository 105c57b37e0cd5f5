/*
 * Robolectric tests drive PrivacyActivity the way a device launch would, through launch, and check
 * its paths. On a first start it shows the policy and both buttons and starts nothing. Refuse
 * finishes without storing anything, and Agree stores the flag and opens MainActivity. A start
 * after agreeing goes straight on to MainActivity. Side effects are checked by reading
 * ActivityStack's private list by reflection and reading the "sp" file directly.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dxy.hpm.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import demo.common.SPUtils;
import demo.utils.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** Starts the app from its launcher intent, as a device does. */
    static ActivityController<PrivacyActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry is not PrivacyActivity, since every test
        // depends on starting there.
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle through resume and makes the window visible, so the views are
        // laid out and isShown can be true.
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup();
    }

    @Test
    public void startShowsPolicyAndButtonsAndStartsNothing() throws Exception {
        ActivityController<PrivacyActivity> controller = launch();
        PrivacyActivity screen = controller.get();
        String policy = ((TextView) screen.findViewById(R.id.privacy)).getText().toString();
        assertTrue(policy.startsWith("隐私协议\n"));
        assertTrue(policy.endsWith("更新日期：2022/7/24\n"));
        assertTrue(screen.findViewById(R.id.agree).isShown());
        assertTrue(screen.findViewById(R.id.refuse).isShown());
        // While the user has not chosen, no other activity may be started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The list is private and has no getter, so reflection reads it; the cast holds because
        // Stack is a List.
        Field field = ActivityStack.class.getDeclaredField("activityStack");
        field.setAccessible(true);
        List<?> stack = (List<?>) field.get(ActivityStack.getScreenManager());
        assertTrue(stack.contains(screen));
        // destroy runs onDestroy, which must pop the screen from the same list object read above.
        controller.destroy();
        assertFalse(stack.contains(screen));
    }

    @Test
    public void refuseFinishesAndStoresNothing() {
        PrivacyActivity screen = launch().get();
        screen.findViewById(R.id.refuse).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(SPUtils.contains(screen, "agree"));

        // A second launch after refusing still starts nothing, so refusing stores nothing that
        // would skip the screen.
        assertNull(shadowOf(launch().get()).getNextStartedActivity());
    }

    @Test
    public void agreeStoresTrueAndOpensMainActivity() {
        PrivacyActivity screen = launch().get();
        screen.findViewById(R.id.agree).performClick();
        // Reads the file and key directly, not through SPUtils, so renaming either in SPUtils
        // fails here; the default false makes a missing key fail too.
        assertTrue(screen.getSharedPreferences("sp", Context.MODE_PRIVATE).getBoolean("agree", false));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Building MainActivity from the captured intent checks that the intent resolves and that
        // the new screen stays open.
        assertFalse(Robolectric.buildActivity(MainActivity.class, started).setup().get().isFinishing());
    }

    @Test
    public void startAfterAgreeingOpensMainActivityAtOnce() {
        // Storing consent before launch stands for a start after an earlier Agree.
        SPUtils.put(RuntimeEnvironment.getApplication(), "agree", true);
        PrivacyActivity screen = launch().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The policy view stays empty, so the text is only set when no consent is stored.
        assertEquals("", ((TextView) screen.findViewById(R.id.privacy)).getText().toString());
    }
}
