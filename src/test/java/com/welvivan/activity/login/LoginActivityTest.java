/*
 * Checks the login screen against the test server's accounts: password and SMS-code sign-in, the
 * checks made before any request, the refusals the server sends back, and the token sign-in that
 * starts on its own. It also covers the screen's controls. tryLogin types, taps and waits for the
 * toast that ends each attempt. Successful sign-ins are checked through the screen they start and
 * the values left in CacheUtils.
 */
package com.welvivan.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.device.DeviceBandActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivityTest extends AppTestBase {

    private static String cache(String key) {
        return CacheUtils.getInstance().loadCache(key);
    }

    private LoginActivity tryLogin(LoginActivity login, String mobile, String password) throws InterruptedException {
        // Toasts are reset so that the wait below is met by this attempt's toast, not an earlier
        // one.
        ShadowToast.reset();
        type(login, R.id.input_account_et, mobile);
        type(login, R.id.input_pwd_et, password);
        click(login, R.id.login_btn);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void passwordSignInCachesTheUserAndOpensHome() throws Exception {
        LoginActivity login = signIn("13800000001");

        assertEquals(HomeActivity.class.getName(), startedActivity(login));
        // The login screen closes itself once home opens.
        assertTrue(login.isFinishing());
        // The cached token is checked only by its length, 32 + 4 characters.
        assertEquals(32 + 4, cache(StaticDataUtils.accessToken).length());
        assertEquals("阳光实验小学", cache(StaticDataUtils.schoolName));
        assertEquals("一年级(1)班", cache(StaticDataUtils.className));
        assertEquals("1001", cache(StaticDataUtils.currentStudentId));
        assertEquals("张小明", cache(StaticDataUtils.currentStudentName));
        assertEquals("张伟", cache(StaticDataUtils.userName));
        assertEquals("13800000001", cache(StaticDataUtils.userAccount));
        assertEquals("123456", cache(StaticDataUtils.password));
        assertEquals("1", cache(StaticDataUtils.isBand));
        // The count of sign-ins starts at 1 here; the token test below sees 2 after a second
        // sign-in.
        assertEquals("1", cache(StaticDataUtils.checkLoginTimes));
    }

    @Test
    public void parentWithNoBoundDeviceGoesToDeviceBinding() throws Exception {
        // The second account has no bound device, so sign-in goes to device binding with the
        // number as an extra.
        LoginActivity login = signIn("13800000002");

        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(DeviceBandActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000002", intent.getStringExtra("mobile"));
        // Unlike the home case, the login screen stays open for the parent to come back.
        assertFalse(login.isFinishing());
        assertEquals("0", cache(StaticDataUtils.isBand));
    }

    @Test
    public void passwordSignInIsCheckedAndRefusalsAreToasted() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement starts as accepted, so this first tap withdraws it and the attempt is
        // refused.
        click(login, R.id.agree_icon);
        tryLogin(login, "13800000001", "123456");
        assertEquals("请先同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        // Tapping again restores the agreement for the remaining attempts.
        click(login, R.id.agree_icon);
        // A ten-digit number is rejected on the device, before any request is sent.
        tryLogin(login, "1380000000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        tryLogin(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // The old token is set first so that the next assertion can show the wrong password
        // clearing it.
        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "old");
        tryLogin(login, "13800000001", "654321");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", cache(StaticDataUtils.accessToken));
        tryLogin(login, "13900000000", "123456");
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        // No refused attempt starts a screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeSignIn() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        TextView codeButton = login.findViewById(R.id.get_vcode_btn);
        // Code mode shows the code button, hides the password toggle and changes the title; the
        // password field then takes the code.
        click(login, R.id.change_login_type);
        assertEquals(View.VISIBLE, codeButton.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.pwd_on).getVisibility());
        assertEquals("验证码登录", ((TextView) login.findViewById(R.id.login_type_title)).getText().toString());

        type(login, R.id.input_account_et, "1380000000");
        click(login, R.id.get_vcode_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // The server prints the code it sends on standard output, so output is captured while the
        // code is requested and restored in finally.
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            type(login, R.id.input_account_et, "13800000001");
            click(login, R.id.get_vcode_btn);
            waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        // The button's text ends in "s" while it counts down; a tap during the countdown is
        // refused.
        waitFor(() -> codeButton.getText().toString().endsWith("s"));
        click(login, R.id.get_vcode_btn);
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());

        tryLogin(login, "13800000001", "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A wrong seven-character code is refused by the server.
        tryLogin(login, "13800000001", "000000x");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The six-digit code is read back from the captured output.
        Matcher code = Pattern.compile("SMS to 13800000001: (\\d{6})").matcher(console.toString("UTF-8"));
        assertTrue(code.find());
        // The password cached here must survive the code sign-in: code login leaves the saved
        // password as it was.
        CacheUtils.getInstance().saveCache(StaticDataUtils.password, "123456");
        type(login, R.id.input_pwd_et, code.group(1));
        click(login, R.id.login_btn);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), startedActivity(login));
        assertEquals("123456", cache(StaticDataUtils.password));
        controller.destroy();
    }

    @Test
    public void savedTokenSignsInByItselfWithTheSavedNumberFilledIn() throws Exception {
        assertEquals(HomeActivity.class.getName(), startedActivity(signIn("13800000001")));

        // A new login screen fills in the saved number and password and signs in with the saved
        // token, without any tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.input_account_et)).getText().toString());
        assertEquals("123456", ((EditText) login.findViewById(R.id.input_pwd_et)).getText().toString());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), startedActivity(login));
        // The second sign-in raises the count to 2.
        assertEquals("2", cache(StaticDataUtils.checkLoginTimes));
    }

    @Test
    public void expiredTokenIsToastedAndCleared() throws Exception {
        // The token is spoiled before the screen starts, so its automatic token sign-in is
        // refused.
        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "expired");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("", cache(StaticDataUtils.accessToken));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void screenControls() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.input_pwd_et);
        // The eye toggle switches between shown and masked text on each tap.
        click(login, R.id.pwd_on);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.pwd_on);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.input_account_et, "13800000001");
        type(login, R.id.input_pwd_et, "123456");
        // Clearing the account also clears the password.
        click(login, R.id.account_del_btn);
        assertEquals("", password.getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.input_account_et)).getText().toString());

        TextView agreement = login.findViewById(R.id.agree_text);
        // Both links in the agreement text are clickable spans; each opens the agreement page in
        // DWebViewActivity.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Calling onClick directly stands in for a tap on each span.
            link.onClick(agreement);
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(DWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getStringExtra("url").contains("/h5/agreement"));
        }
        click(login, R.id.forget_pwd_btn);
        assertEquals(ForgetPWDActivity.class.getName(), startedActivity(login));

        InputMethodManager keyboard = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field must have focus for the keyboard to be shown in it.
        shadowOf(login).setCurrentFocus(password);
        keyboard.showSoftInput(password, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // A tap on the screen's background hides the keyboard.
        click(login, R.id.main_view);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
