/*
 * Drives the parent login screen: it binds the form views, restores a cached account and password,
 * and tries a token login when a saved token exists. The user switches between password and
 * SMS-code modes through isPwdLogin, which decides which presenter call loginAction makes and
 * whether the password is cached afterwards. Every presenter result arrives in onLoadComplete,
 * which shows errors or messages, or hands a UserModel to saveUserInfo to cache the session and
 * route to device binding or home. The code countdown shares currentTime between a timer thread
 * and the UI thread, and onDestroy cancels that timer.
 */
package com.welvivan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.DWebViewActivity;
import com.welvivan.activity.PermissionActivity;
import com.welvivan.activity.device.DeviceBandActivity;
import com.welvivan.activity.home.HomeActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.model.UserModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.UserPresenter;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends PermissionActivity implements ILoadPVListener {
    /**
     * Non-cancelable loading dialog, shown before each login request and cancelled at the start of
     * every onLoadComplete call.
     */
    private ZLoadingDialog dialog;

    @BindView(R.id.input_account_et)
    EditText mAccountEt;

    @BindView(R.id.input_pwd_et)
    EditText mPwdEt;

    @BindView(R.id.pwd_on)
    ImageView mPwdOn;

    @BindView(R.id.get_vcode_btn)
    TextView mGetVcodeBtn;

    @BindView(R.id.app_name)
    TextView mAppName;

    @BindView(R.id.login_type_title)
    TextView mLoginTypeTitle;

    @BindView(R.id.change_login_type)
    TextView mChangeLoginType;

    @BindView(R.id.agree_icon)
    View mAgreeIcon;

    @BindView(R.id.agree_text)
    TextView mAgreeText;

    @BindView(R.id.password_title)
    TextView mPasswordTitle;

    /**
     * The activity itself, used wherever a Context is needed, including inside anonymous listeners
     * and the span class.
     */
    private Context mContext = LoginActivity.this;

    private UserPresenter mPresenter;

    /**
     * True for password mode, false for SMS-code mode; the single mPwdEt field holds either the
     * password or the code.
     */
    private Boolean isPwdLogin = true;
    /**
     * Whether mPwdEt currently shows plain text; toggled by pwd_on and forced to a fixed value by
     * every mode switch.
     */
    private Boolean isShowPwd = false;

    /**
     * Seconds left in the SMS-code countdown; decremented by task on the timer thread and reset to
     * 60 by getVcode on later requests.
     */
    private int currentTime = 60;

    /**
     * Agreement checkbox state, starting checked; loginAction refuses to send anything while it is
     * false.
     */
    private boolean isAgree = true;

    /**
     * Created lazily on the first code request so that task is scheduled only once; cancelled in
     * onDestroy.
     */
    private Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The presenter reports back through onLoadComplete, since this activity implements
        // ILoadPVListener.
        mPresenter = new UserPresenter(this);

        initUI();
    }

    private void initUI() {
        // Binding must happen before any bound field is used below.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        //加载对话框设置
        dialog = new ZLoadingDialog(mContext)
                .setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setCancelable(false)
                .setHintText("Loading...");

        //密码以密文显示
        mPwdEt.setTransformationMethod(PasswordTransformationMethod
                .getInstance());

        //重新生产本地存储机器码
        if (!Utils.getRandenCode().equals("null")
                && !Utils.getRandenCode().equals("")) {
            CacheUtils.getInstance().saveCache(StaticDataUtils.randenCode,
                    Utils.createRandenCode());
        }

        // Appending an empty string turns a null cache value into the text "null", which is why
        // each check compares against both "null" and the empty string.
        String accessToken = CacheUtils.getInstance().loadCache(
                StaticDataUtils.accessToken) + "";
        // The form below is still filled in; the token login's result arrives later in
        // onLoadComplete like any other result.
        if (!accessToken.equals("null") && !accessToken.equals("")) {
            //有token进行token自动登录tokenLogin
            mPresenter.tokenLogin();
        }

        String account = CacheUtils.getInstance().loadCache(
                StaticDataUtils.account) + "";
        String password = CacheUtils.getInstance().loadCache(
                StaticDataUtils.password) + "";

        // Restored values only prefill the form; nothing is submitted until the login button is
        // pressed.
        if (!account.equals("null") && !account.equals("")) {
            mAccountEt.setText(account);
        }
        if (!password.equals("null") && !password.equals("")) {
            mPwdEt.setText(password);
        }

        mAppName.setText("欢迎您登录" + mContext.getString(R.string.app_name) + "家长版" + Utils.getVersionName(mContext));

        // Spans use character offsets: 7 to 17 covers the first bracketed title including its
        // brackets (indices 7 through 16), and 18 to 28 covers the second (indices 18 through 27),
        // skipping the joining character at 17. Any edit to this sentence means recounting both
        // ranges.
        SpannableString spannableString = new SpannableString("我已阅读并同意《乐童智校用户协议》和《乐童智校隐私政策》");
        spannableString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("url", "http://api.schoolapp.example/h5/agreement/user?code=SNQULSKN");
                startActivity(intent);
            }
        }), 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DWebViewActivity.class);
                intent.putExtra("url", "https://api.schoolapp.example/h5/agreement?code=SNQULSKN");
                startActivity(intent);
            }
        }), 18, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would receive no taps.
        mAgreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({
            R.id.account_del_btn,
            R.id.change_login_type,
            R.id.pwd_on,
            R.id.forget_pwd_btn,
            R.id.get_vcode_btn,
            R.id.login_btn,
            R.id.agree_icon,
            R.id.main_view
    })
    void click(View view) {
        // One handler serves all eight bound views and dispatches on the clicked id.
        switch (view.getId()) {
            case R.id.main_view:
                // 隐藏软键盘
                View viewFoucs = getCurrentFocus();
                // Tapping the background hides the keyboard only when some view holds focus.
                if (viewFoucs != null) {
                    InputMethodManager inputmanger = (InputMethodManager) this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(viewFoucs.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.agree_icon:
                // Swaps the icon background so its look always matches isAgree.
                if (isAgree) {
                    isAgree = false;
                    mAgreeIcon.setBackgroundResource(R.drawable.lbwx_d2d2d2_border);
                } else {
                    isAgree = true;
                    mAgreeIcon.setBackgroundResource(R.mipmap.lbwx_user_agree);
                }
                break;
            case R.id.forget_pwd_btn:
                startActivity(new Intent(this, ForgetPWDActivity.class));
                break;
            case R.id.account_del_btn:
                // Clears both fields, which also wipes any cached password that was prefilled.
                mAccountEt.setText("");
                mPwdEt.setText("");
                break;
            case R.id.pwd_on:
                try {
                    // The password transformation masks the text; HideReturnsTransformationMethod
                    // shows it plainly.
                    if (isShowPwd) {
                        isShowPwd = false;
                        mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_un);
                        mPwdEt.setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
                    } else {
                        isShowPwd = true;
                        mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_on);
                        mPwdEt.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.get_vcode_btn:
                getVcode();
                break;
            case R.id.change_login_type:
                // Entering code mode shows the code button, hides the eye icon and uses a
                // visible-password input type so the code is readable; leaving restores a masked
                // password input. isShowPwd and the icon are reset to match each mode.
                if (isPwdLogin) {
                    mPasswordTitle.setText("验证码");
                    mPwdEt.setHint("请输入验证码");
                    mPwdOn.setVisibility(View.GONE);
                    mGetVcodeBtn.setVisibility(View.VISIBLE);
                    isPwdLogin = false;
                    isShowPwd = true;
                    mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_on);
                    mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLoginTypeTitle.setText("验证码登录");
                    mChangeLoginType.setText("切换账号密码登录");
                } else {
                    mPasswordTitle.setText("密码");
                    mPwdEt.setHint("请输入6-20位密码");
                    mPwdOn.setVisibility(View.VISIBLE);
                    mGetVcodeBtn.setVisibility(View.GONE);
                    isPwdLogin = true;
                    isShowPwd = false;
                    mPwdOn.setBackgroundResource(R.mipmap.lbwx_pwd_un);
                    mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLoginTypeTitle.setText("账号密码登录");
                    mChangeLoginType.setText("切换验证码登录");
                }
                // Clears the field so text typed for one mode is never submitted as the other.
                mPwdEt.setText("");
                break;
            case R.id.login_btn:
                Login();
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per second on the timer thread, with the first tick immediately, so the label
     * reads 59s at once and the 60th tick reaches 0 and restores the idle label. The counter keeps
     * falling below zero afterwards, and each such tick rewrites the idle label. View updates go
     * through runOnUiThread because views may only be changed on the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            currentTime--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGetVcodeBtn.setText(currentTime + "s");
                    if (currentTime <= 0) {
                        mGetVcodeBtn.setText("获取验证码");
                    }
                }
            });
        }
    };

    /**
     * 获取短信验证码
     */
    private void getVcode() {
        // The button label doubles as countdown state: any text other than the idle label means a
        // countdown is still running.
        if (!mGetVcodeBtn.getText().toString().equals("获取验证码")) {
            Toast.makeText(mContext, "请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        String account = mAccountEt.getText().toString().trim();
        // Requires exactly 11 characters after trimming; the characters are not checked to be
        // digits.
        if (account.equals("") || account.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        mPresenter.sendCode(account);

        // A TimerTask can be scheduled only once, so the first request starts the timer and later
        // ones just reset currentTime. For example, if the counter has drifted to -5, it is set
        // back to 60 and the next tick shows 59s.
        if (null == timer) {
            timer = new Timer();
            timer.schedule(task, 0, 1000);
        } else {
            currentTime = 60;
        }
    }

    /**
     * 登录
     */
    private void Login() {
        loginAction();
    }

    /**
     * 登录操作
     */
    private void loginAction() {
        String passwordValue = mPwdEt.getText().toString().trim();
        String accountValue = mAccountEt.getText().toString().trim();

        // Checks run in this order: agreement, phone length, then an empty password or code. The
        // first failure shows a toast and nothing is sent.
        if (!isAgree) {
            Toast.makeText(mContext, "请先同意用户协议与隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }

        if (accountValue.equals("") || accountValue.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isPwdLogin) {
            if (passwordValue.equals("")) {
                Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            //密码登录
            dialog.show();
            mPresenter.appLogin(accountValue, passwordValue);
        } else {
            if (passwordValue.equals("")) {
                Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            //验证码登录
            dialog.show();
            mPresenter.codeLogin(accountValue, passwordValue);
        }
    }

    @Override
    public void onLoadComplete(Object obj) {
        // Cancelled for every result type, including SMS-code and token-login replies that never
        // showed it.
        dialog.cancel();

        if (obj instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) obj).getMsg(), Toast.LENGTH_SHORT).show();
            // Any error also blanks the cached token, which initUI treats as having no token.
            CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "");
        } else if (obj instanceof UserModel) {
            saveUserInfo((UserModel) obj);
        } else if (obj instanceof SmsCodeModel) {
            SmsCodeModel smsCodeModel = (SmsCodeModel) obj;
            Toast.makeText(mContext, smsCodeModel.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 登录成功个人数据
     */
    private void saveUserInfo(UserModel userModel) {
        // Each value is read from a nested part of getData(), so the response must carry school,
        // class, student and user objects.
        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, userModel.getData().getAccessToken());
        CacheUtils.getInstance().saveCache(StaticDataUtils.schoolId, userModel.getData().getSchool().getId());
        CacheUtils.getInstance().saveCache(StaticDataUtils.schoolName, userModel.getData().getSchool().getName());
        CacheUtils.getInstance().saveCache(StaticDataUtils.schoolLogo, userModel.getData().getSchool().getLogo());
        CacheUtils.getInstance().saveCache(StaticDataUtils.schoolOemId, userModel.getData().getSchool().getOem_id());
        CacheUtils.getInstance().saveCache(StaticDataUtils.classId, userModel.getData().getClassX().getId());
        CacheUtils.getInstance().saveCache(StaticDataUtils.className, userModel.getData().getClassX().getName());
        CacheUtils.getInstance().saveCache(StaticDataUtils.currentStudentId, userModel.getData().getStudent().getId());
        CacheUtils.getInstance().saveCache(StaticDataUtils.currentStudentName, userModel.getData().getStudent().getName());
        CacheUtils.getInstance().saveCache(StaticDataUtils.currentStudentBirthday, userModel.getData().getStudent().getBirthday());
        CacheUtils.getInstance().saveCache(StaticDataUtils.currentStudentHeadPic, userModel.getData().getStudent().getHead_pic());
        CacheUtils.getInstance().saveCache(StaticDataUtils.userAccount, userModel.getData().getUser().getAccount());
        CacheUtils.getInstance().saveCache(StaticDataUtils.userName, userModel.getData().getUser().getName());
        CacheUtils.getInstance().saveCache(StaticDataUtils.userHeadPic, userModel.getData().getUser().getHead_pic());
        CacheUtils.getInstance().saveCache(StaticDataUtils.userMobile, userModel.getData().getUser().getMobile());
        CacheUtils.getInstance().saveCache(StaticDataUtils.userAlias, userModel.getData().getJpushAlias());
        CacheUtils.getInstance().saveCache(StaticDataUtils.checkLoginTimes, userModel.getData().getCheckLoginTimes());
        // The account comes from the form, not the response, so the next prefill restores exactly
        // what was typed, trimmed.
        CacheUtils.getInstance().saveCache(StaticDataUtils.account, mAccountEt.getText().toString().trim());
        // Only password logins cache the password; a code login leaves any earlier saved password
        // unchanged instead of storing the one-time code.
        if (isPwdLogin) {
            CacheUtils.getInstance().saveCache(StaticDataUtils.password, mPwdEt.getText().toString().trim());
        }

        CacheUtils.getInstance().saveCache(StaticDataUtils.isBand, userModel.getData().getIs_bind());

        // An is_bind of 0 opens device binding with the typed mobile number and keeps this
        // activity on the stack; any other value goes home and finishes this activity.
        if (userModel.getData().getIs_bind() == 0) {
            Intent intent = new Intent(LoginActivity.this, DeviceBandActivity.class);
            intent.putExtra("mobile", mAccountEt.getText().toString().trim());
            startActivity(intent);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Routes span taps to a listener and replaces the default link styling with a fixed colour.
     */
    private class Clickable extends ClickableSpan {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * 重写updateDrawState方法可以去掉下划线
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the colour; because the superclass method is not called, its default link
            // drawing is not applied.
            ds.setColor(mContext.getResources().getColor(R.color.color_52B623));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops task so it no longer posts label updates after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
