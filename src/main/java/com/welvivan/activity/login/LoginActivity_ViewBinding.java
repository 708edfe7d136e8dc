/*
 * Connects LoginActivity to its layout: the constructor looks up each view by id, stores it in the
 * activity's package-visible fields, and gives every clickable view a listener that calls the
 * activity's click method. unbind reverses this by nulling the activity's fields and removing
 * those listeners. The binding keeps its own references to the clickable views so that unbind can
 * still reach them after the activity's fields are cleared.
 */
package com.welvivan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivan.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Kept apart from the activity's fields because main_view and three of the buttons have no
     * field, and unbind needs all eight to remove their listeners.
     */
    private View viewPwdOn;
    private View viewGetVcodeBtn;
    private View viewChangeLoginType;
    private View viewAgreeIcon;
    private View viewMainView;
    private View viewAccountDelBtn;
    private View viewLoginBtn;
    private View viewForgetPwdBtn;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit source, views are looked up under the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description strings name the field or method in the error ButterKnife raises when an
        // id is missing or the view has the wrong type.
        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.input_account_et, "field 'mAccountEt'", EditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'mPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pwd_on, "field 'mPwdOn' and method 'click'");
        target.mPwdOn = Utils.castView(view, R.id.pwd_on, "field 'mPwdOn'", ImageView.class);
        this.viewPwdOn = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
        target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
        this.viewGetVcodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppName'", TextView.class);
        target.mLoginTypeTitle = Utils.findRequiredViewAsType(source, R.id.login_type_title, "field 'mLoginTypeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_login_type, "field 'mChangeLoginType' and method 'click'");
        target.mChangeLoginType = Utils.castView(view, R.id.change_login_type, "field 'mChangeLoginType'", TextView.class);
        this.viewChangeLoginType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_icon, "field 'mAgreeIcon' and method 'click'");
        // The agree icon is bound as a plain View, so no cast is needed.
        target.mAgreeIcon = view;
        this.viewAgreeIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'mAgreeText'", TextView.class);
        target.mPasswordTitle = Utils.findRequiredViewAsType(source, R.id.password_title, "field 'mPasswordTitle'", TextView.class);
        // main_view and the three buttons below have only the click method bound and no field.
        view = Utils.findRequiredView(source, R.id.main_view, "method 'click'");
        this.viewMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_del_btn, "method 'click'");
        this.viewAccountDelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
        this.viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'click'");
        this.viewForgetPwdBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails fast; target is nulled first so that the cleared state is
        // recorded.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field returns to null, so any use of these fields after unbind would meet
        // null.
        target.mAccountEt = null;
        target.mPwdEt = null;
        target.mPwdOn = null;
        target.mGetVcodeBtn = null;
        target.mAppName = null;
        target.mLoginTypeTitle = null;
        target.mChangeLoginType = null;
        target.mAgreeIcon = null;
        target.mAgreeText = null;
        target.mPasswordTitle = null;

        // Each listener captured target, so removing the listeners breaks the link from these
        // views back to the activity.
        viewPwdOn.setOnClickListener(null);
        viewPwdOn = null;
        viewGetVcodeBtn.setOnClickListener(null);
        viewGetVcodeBtn = null;
        viewChangeLoginType.setOnClickListener(null);
        viewChangeLoginType = null;
        viewAgreeIcon.setOnClickListener(null);
        viewAgreeIcon = null;
        viewMainView.setOnClickListener(null);
        viewMainView = null;
        viewAccountDelBtn.setOnClickListener(null);
        viewAccountDelBtn = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewForgetPwdBtn.setOnClickListener(null);
        viewForgetPwdBtn = null;
    }
}
