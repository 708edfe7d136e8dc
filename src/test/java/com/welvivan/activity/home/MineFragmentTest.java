/*
 * Checks the Mine tab: the profile and the online-pay row, row navigation, sharing, and changing
 * the head picture through the photo dialog, the storage permission and the system picker. mineTab
 * gets there by the full home chain, which caches the school's settings first. selectPhoto opens
 * the picture dialog and asks for a photo. Later steps feed picker results and permission answers
 * back into the activity by hand. The upload itself goes to the test server, so the new head
 * picture only comes back on the next sign-in.
 */
package com.welvivan.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.welvivan.AppTestBase;
import com.welvivan.R;
import com.welvivan.activity.camera.OnlinePayActivity;
import com.welvivan.activity.mine.HelpListActivity;
import com.welvivan.activity.mine.MyKidsActivity;
import com.welvivan.activity.mine.SettingActivity;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

public class MineFragmentTest extends AppTestBase {

    /** The home screen on its Mine tab, resumed once the home tab has cached the school's settings. */
    private static ActivityController<HomeActivity> mineTab(String mobile) throws InterruptedException {
        // The home tab must finish first: the online-pay flag that the Mine tab shows comes from
        // the cache that the home chain fills.
        ActivityController<HomeActivity> controller = home(mobile);
        HomeActivity home = controller.get();
        click(home, R.id.tab_mine);
        // Pausing and resuming the activity makes the Mine tab run its resume step again, now with
        // the cached settings present.
        controller.pause().resume();
        return controller;
    }

    /** Opens the head-picture dialog and taps its "select photo". */
    private static Dialog selectPhoto(HomeActivity home) {
        click(home, R.id.user_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both video options are hidden, so the dialog offers only photos.
        assertEquals(View.GONE, dialog.findViewById(R.id.take_video).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.select_video).getVisibility());
        dialog.findViewById(R.id.select_photo).performClick();
        return dialog;
    }

    @Test
    public void profileComesFromTheCacheWithOnlinePayWhenTheSchoolHasIt() throws Exception {
        HomeActivity home = mineTab("13800000001").get();
        assertEquals("张伟", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) home.findViewById(R.id.user_account)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.video_pay_lv).getVisibility());

        // A second sign-in in the same test overwrites the cache, so the tab shows the third
        // account's profile and hides online pay.
        HomeActivity other = mineTab("13800000003").get();
        assertEquals("陈静", ((TextView) other.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.video_pay_lv).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreensAndShareReachesWeChat() throws Exception {
        HomeActivity home = mineTab("13800000001").get();
        // The two arrays are paired by index: each row must open the screen at the same position.
        int[] rows = {R.id.setting_lv, R.id.my_kids_lv, R.id.video_pay_lv, R.id.help_lv};
        Class<?>[] screens = {SettingActivity.class, MyKidsActivity.class, OnlinePayActivity.class, HelpListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(screens[i].getName(), startedActivity(home));
        }
        // Old log lines are cleared, so the check below is met only by the share tap.
        ShadowLog.clear();
        click(home, R.id.share_lv);
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
    }

    @Test
    public void pickedPhotoIsUploadedToastedAndShown() throws Exception {
        HomeActivity home = mineTab("13800000001").get();
        // With storage already granted, selecting a photo goes straight to the picker, without
        // asking for permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog dialog = selectPhoto(home);
        // The dialog closes as soon as a choice is made.
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM, picker.requestCode);

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves these four bytes for the picked URI, so the upload has
        // something to read.
        shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}));
        // The picker's result is delivered as the system would deliver it, carrying the chosen
        // URI.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The picked URI is cached at once, before the upload answers, so the picture shows
        // without waiting.
        assertEquals(photo.toString(), CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic));
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // After the upload, signing in again makes the server report the stored file, whose URL
        // replaces the local URI in the cache.
        signIn("13800000001");
        assertTrue(CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic).startsWith(server.url() + "files/"));
    }

    @Test
    public void storagePermissionIsAskedAndItsAnswerFollowed() throws Exception {
        HomeActivity home = mineTab("13800000001").get();
        selectPhoto(home);
        // Without the permission, the app shows a toast and requests it.
        assertEquals("请前往设置打开相关权限", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The write-storage permission is the second one requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);

        // Queued intents are dropped, so the check after the answer sees only what the answer
        // started.
        clearStarted(home);
        // Denying both permissions gives a toast and opens no picker.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请打开相关权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // A fresh screen repeats the request, this time answered with grants.
        HomeActivity granting = mineTab("13800000001").get();
        selectPhoto(granting);
        request = shadowOf(granting).getLastRequestedPermission();
        clearStarted(granting);
        granting.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Granting both permissions opens the picker straight away.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(granting).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cancelledDialogOrPickerChangesNothing() throws Exception {
        HomeActivity home = mineTab("13800000001").get();
        // The head picture cached before the test, compared at the end.
        String headPic = CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic);
        click(home, R.id.user_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Queued intents are dropped, so any picker that cancelling started would be caught below.
        clearStarted(home);
        // Cancelling closes the dialog without opening a picker.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        selectPhoto(home);
        // A cancelled picker returns no data, and the cached head picture stays as it was.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(headPic, CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic));
    }
}
