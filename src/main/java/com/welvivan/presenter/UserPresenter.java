/*
 * Sends the parent's sign-in, code, token and head-picture requests through the shared post helper
 * of BasePresenter, naming the reply model each expects. Each call passes its form values as name,
 * value pairs after the model class. The reply, or an error model, reaches the listener given to
 * the constructor. uploadHeadPic works differently: it first reads the picked picture into memory
 * on the calling thread, then posts the raw bytes as the request body.
 */
package com.welvivan.presenter;

import android.content.Context;
import android.net.Uri;

import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.HttpSuccessModel;
import com.welvivan.model.SmsCodeModel;
import com.welvivan.model.UserModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserPresenter extends BasePresenter {

    public UserPresenter(ILoadPVListener listener) {
        super(listener);
    }

    public void appLogin(String account, String password) {
        post("api/user/login", UserModel.class, "account", account, "password", password);
    }

    public void codeLogin(String account, String code) {
        post("api/user/codeLogin", UserModel.class, "account", account, "code", code);
    }

    /**
     * Signs in with the cached token.
     */
    public void tokenLogin() {
        post("api/user/tokenLogin", UserModel.class);
    }

    public void sendCode(String account) {
        post("api/user/sendCode", SmsCodeModel.class, "account", account);
    }

    /**
     * Uploads the picture at uri as the parent's head picture.
     */
    public void uploadHeadPic(Context context, Uri uri) {
        // The whole picture is held in memory, because the request body is built from one byte
        // array.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // A failure to open or read the picture, including a null stream failing in read, is
            // reported straight to the listener on the caller's thread with code -1, and nothing
            // is posted.
            listener.onLoadComplete(new HttpErrorModel("-1", "图片读取失败"));
            return;
        }
        // The token goes in the query string because the body carries only the picture bytes.
        // These are sent as they were read, labelled image/jpeg.
        post("api/user/uploadHeadPic?token=" + CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken),
                RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray()), HttpSuccessModel.class);
    }
}
