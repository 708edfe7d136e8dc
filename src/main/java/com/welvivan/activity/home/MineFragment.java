/*
 * Shows the user's profile page inside HomeActivity. onCreateView inflates the layout and binds
 * the annotated views, and every onResume refills avatar, name, account and the online-pay row
 * from CacheUtils. The click handler sends five rows to other screens or to sharing, and sends the
 * avatar to a bottom dialog. show builds that dialog and dialogOnClick wires it; its photo entry
 * checks storage permission before takePhoto opens a single-JPEG Matisse picker, whose result is
 * delivered to the host activity under REQUEST_CODE_CHOOSE_PHOTO_ALBUM. onLoadComplete toasts the
 * message of any HTTP success or error model it receives.
 */
package com.welvivan.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.activity.camera.OnlinePayActivity;
import com.welvivan.activity.mine.HelpListActivity;
import com.welvivan.activity.mine.MyKidsActivity;
import com.welvivan.activity.mine.SettingActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.CommonShareUtil;
import com.welvivan.common.GlideLoadEngine;
import com.welvivan.common.PermissionHelper;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.presenter.ILoadPVListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class MineFragment extends Fragment implements ILoadPVListener {

    @BindView(R.id.user_img)
    ImageView mUserImg;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.video_pay_lv)
    LinearLayout mVideoPayLv;

    @BindView(R.id.user_account)
    TextView mUserAccount;

    /**
     * The dialog and its text views are reassigned on every call to show and are only valid after
     * show has run at least once.
     */
    Dialog bottomDialog;
    TextView takeVideo;
    TextView selectVideo;
    TextView cancelBtn;
    TextView selectPhoto;
    /**
     * Both read and write storage permissions are requested together whenever the write permission
     * is found missing.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Stores the host as HomeActivity before calling super, so attaching this fragment to any
     * other activity type throws ClassCastException. Every later method uses mActivity as its
     * context.
     */
    @Override
    public void onAttach(Activity activity) {
        mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        // Binding right after inflation fills the @BindView fields before onResume reads them.
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Each cached value is concatenated with an empty string, so any object, including null,
     * becomes a String before setText or equals. For example, an isOnlinePay value of "1" shows
     * the online-pay row, while "0" or null (which becomes "null") hides it with GONE. The avatar
     * is loaded through Glide with a CircleCrop transform.
     */
    private void initUI() {
        Glide.with(mActivity).load("" + CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserImg);
        mUserName.setText("" + CacheUtils.getInstance().loadCache(StaticDataUtils.userName));
        mUserAccount.setText("" + CacheUtils.getInstance().loadCache(StaticDataUtils.userAccount));
        mVideoPayLv.setVisibility(("" + CacheUtils.getInstance().loadCache(StaticDataUtils.isOnlinePay)).equals("1") ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes from the cache on every resume, not only on creation, so values changed while
     * another screen was in front appear on return.
     */
    @Override
    public void onResume() {
        initUI();
        super.onResume();
    }

    /**
     * The paging container calls this on visibility changes. Only when the page becomes visible
     * does it set a white status bar with alpha 0 and switch to light-status-bar mode; any
     * exception is printed and otherwise ignored.
     */
    @SuppressLint("NewApi")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One handler serves all six ids wired by the binding class. Four rows start activities, the
     * share row calls the share helper without opening a screen, and the avatar opens the bottom
     * dialog.
     */
    @OnClick({R.id.setting_lv, R.id.my_kids_lv, R.id.video_pay_lv, R.id.help_lv, R.id.share_lv, R.id.user_img})
    void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setting_lv:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.my_kids_lv:
                intent = new Intent(mActivity, MyKidsActivity.class);
                startActivity(intent);
                break;
            case R.id.video_pay_lv:
                intent = new Intent(mActivity, OnlinePayActivity.class);
                startActivity(intent);
                break;
            case R.id.help_lv:
                intent = new Intent(mActivity, HelpListActivity.class);
                startActivity(intent);
                break;
            case R.id.share_lv:
                CommonShareUtil.shareToXCX(mActivity);
                break;
            case R.id.user_img:
                /**
                 * 弹出框 -> 更换图片
                 */
                show();
                break;
        }

    }

    /**
     * Builds a new Dialog on every call and stretches its content to the full screen width in
     * pixels. Hiding take_video and select_video leaves only select_photo and cancel_btn usable.
     * dialogOnClick must come after the findViewById assignments, because it attaches listeners to
     * those fields.
     */
    private void show() {
        bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_dialog_publish, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        selectPhoto = contentView.findViewById(R.id.select_photo);
        takeVideo = contentView.findViewById(R.id.take_video);
        selectVideo = contentView.findViewById(R.id.select_video);
        takeVideo.setVisibility(View.GONE);
        selectVideo.setVisibility(View.GONE);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        dialogOnClick();

    }

    private void dialogOnClick() {

        selectPhoto.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Only WRITE_EXTERNAL_STORAGE is checked. If it is missing, a toast is shown and
                // PermissionHelper asks for both storage permissions; takePhoto runs on grant, and
                // a second toast is shown on refusal.
                int permission = ActivityCompat.checkSelfPermission(mActivity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mActivity, "请前往设置打开相关权限", Toast.LENGTH_SHORT).show();
                    PermissionHelper.runOnPermissionGranted(mActivity, () -> takePhoto(), () -> Toast.makeText(mActivity, "请打开相关权限", Toast.LENGTH_SHORT).show(), PERMISSIONS_STORAGE);
                } else {
                    takePhoto();
                }

            }

        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                /**
                 * 取消
                 */

                bottomDialog.cancel();
            }
        });
    }

    /**
     * Configures the picker for one image at a time, with camera capture, numbered selection
     * marks, portrait orientation, thumbnails scaled to 0.87 and Glide for image loading. The
     * bottom dialog is cancelled right after the picker is launched, so it is already gone when
     * the picker returns.
     */
    private void takePhoto() {
        /**
         * 拉起拍照页面，图片
         */
        Matisse.from(mActivity)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.ltwx"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)
                .addFilter(new Filter() {
                    // Limits this filter to JPEG items; other image types never reach filter.
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return new HashSet<MimeType>() { {
                            add(MimeType.JPEG);
                        } };
                    }

                    // Decodes only the image bounds (inJustDecodeBounds, no pixel data) and always
                    // returns null, so no JPEG is marked incapable. An IOException is only
                    // printed, and try-with-resources closes the stream either way.
                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        try (InputStream inputStream = mActivity.getContentResolver().openInputStream(item.getContentUri())) {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(inputStream, null, opts);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .imageEngine(new GlideLoadEngine())
                .forResult(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
        bottomDialog.cancel();
    }

    /**
     * Callback from the presenter layer. Objects of any other type are ignored silently.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mActivity, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mActivity, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mActivity is set in onAttach and used as the context throughout; mView holds the root
     * inflated in onCreateView.
     */
    private HomeActivity mActivity;
    private View mView;
}
