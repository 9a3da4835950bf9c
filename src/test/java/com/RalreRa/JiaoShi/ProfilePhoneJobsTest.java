/*
 * Robolectric tests for changing the bound phone number and then logging in with it. The first
 * test taps the phone item in the personal centre and enters a number on the new-number screen. It
 * then types into InputCodeActivity the SMS code the test server recorded for that number, and
 * checks the return to login and the rebinding on the server. The second test checks that a wrong
 * code clears the boxes and that BACK needs a confirmed dialog. Both tests share two helpers: one
 * types a code one digit per box, the other opens a personal-centre item after draining intents
 * already started.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.activity.user.InputCodeActivity;
import com.RalreRa.JiaoShi.activity.user.InputNewPhoneNumberActivity;
import com.RalreRa.JiaoShi.fragment.PersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.helper.PrefsUtils;

/** P2: change the bound phone number from the personal centre, then log in again with it. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhoneJobsTest extends AppTestBase {

    /**
     * Eleven digits and different from the base class's PHONE, so the server can tell the old
     * binding from the new one.
     */
    static final String NEW_PHONE = "13900001111";

    @Test
    public void newNumberIsBoundAndLogsIn() throws Exception {
        logIn();
        openFromPersonalCentre(centre -> centre.phoneLayout);
        Intent intent = nextStarted();
        assertStarted(intent, InputNewPhoneNumberActivity.class);
        InputNewPhoneNumberActivity input = Robolectric.buildActivity(InputNewPhoneNumberActivity.class, intent).setup().get();
        // Ten digits, one short of a full number: the next button stays disabled, yet clicking it
        // still shows the format-error toast.
        input.edit_number.setText("1390000111");
        assertFalse(input.tv_next.isEnabled());
        input.tv_next.performClick();
        assertEquals(context.getString(R.string.phonenumber_format_error), ShadowToast.getTextOfLatestToast());

        // Runs pending main-thread work so the earlier toast and handlers are done before the
        // valid number is entered.
        shadowOf(Looper.getMainLooper()).idle();
        input.edit_number.setText(NEW_PHONE);
        assertTrue(input.tv_next.isEnabled());
        input.tv_next.performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertStarted(started[0], InputCodeActivity.class);
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, started[0]).setup().get();
        // The code is read back from the test server for NEW_PHONE, so it matches whatever the
        // server issued.
        type(code, server.lastSmsCode(NEW_PHONE));
        waitFor(code::isFinishing);

        assertStarted(nextStarted(), LoginAcitivty.class);
        // Binding the new number logs the teacher out: the stored apitoken reads back as the empty
        // default.
        assertEquals("", PrefsUtils.getPref(context, "apitoken", ""));
        assertNotNull(server.teacherByPhone(NEW_PHONE));
        assertEquals(null, server.teacherByPhone(PHONE));
        // String.valueOf lets the comparison work whatever type getPhone returns.
        assertEquals("13900001111", String.valueOf(logInAs(NEW_PHONE).getPhone()));
        // Puts the server record's phone back to PHONE, undoing the rebind this test made.
        server.teacherByPhone(NEW_PHONE).addProperty("phone", PHONE);
    }

    /** A wrong code empties the boxes; BACK asks before leaving and the screen stays until confirmed. */
    @Test
    public void wrongCodeClearsTheBoxesAndBackAsksFirst() throws Exception {
        logIn();
        // The code screen is started directly with a newPhone extra, skipping the number screen.
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class,
                new Intent(context, InputCodeActivity.class).putExtra("newPhone", "13900002222")).setup().get();
        // A code the server does not accept; the wait ends once the first box is empty and a toast
        // exists.
        type(code, "000000");
        waitFor(() -> code.edit_code1.getText().length() == 0 && ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from the toast_title view rather than
        // with getTextOfLatestToast.
        assertEquals("验证码错误", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title)).getText().toString());
        assertTrue(code.edit_code1.isEnabled());

        // BACK is sent as a DOWN and UP pair; idling afterwards lets the confirmation dialog
        // appear, and the screen only finishes once confirm is clicked.
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(code.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(code.isFinishing());
    }

    /**
     * Fills codeViews in order, one character per box; a string longer than the list of boxes
     * throws IndexOutOfBoundsException.
     */
    static void type(InputCodeActivity screen, String digits) {
        for (int i = 0; i < digits.length(); i++) screen.codeViews.get(i).setText(digits.substring(i, i + 1));
    }

    /**
     * Picks which view of the personal centre to tap, passed as a lambda such as centre ->
     * centre.phoneLayout.
     */
    interface Item { android.view.View of(PersonalCenterFragment centre); }

    /** Starts the main screen, switches to the personal centre tab and taps one of its items. */
    static PersonalCenterFragment openFromPersonalCentre(Item item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // lin4 is the tab that shows the personal centre; idling lets the fragment switch complete
        // before the fragment field is read.
        main.lin4.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PersonalCenterFragment centre = main.personalCenterFragment;
        // Drains the intents started while MainActivity set up, so the caller's next nextStarted()
        // returns the one caused by the tap.
        while (nextStarted() != null) { }
        item.of(centre).performClick();
        // Advances the main looper 300 ms so click handling that is posted with a delay runs
        // before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return centre;
    }
}
