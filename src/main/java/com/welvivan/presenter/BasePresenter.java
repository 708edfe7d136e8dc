/*
 * Each presenter posts form requests through one shared OkHttpClient and tracks each call in a
 * list until it finishes. A shared Gson parses every reply. Results reach the listener through a
 * Handler on the main looper. closeHttp cancels the calls still tracked, and deliver skips
 * cancelled ones.
 */
package com.welvivan.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvivan.common.CacheUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.HttpErrorModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The presenters' HTTP: posts to the school API with the cached token and current kid, and hands
 * the listener the reply as the given model when its code is "200", else an HttpErrorModel,
 * always on the main thread.
 */
public class BasePresenter {
    /**
     * Shared by all presenters, so they reuse one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final ILoadPVListener listener;
    /**
     * Guarded by its own monitor, because enqueue callbacks run on OkHttp's threads while
     * closeHttp runs on the main thread.
     */
    private final List<Call> calls = new ArrayList<>();

    public BasePresenter(ILoadPVListener listener) {
        this.listener = listener;
    }

    /**
     * Posts the form params (name, value, name, value...) with the token and the current kid.
     */
    protected void post(String path, Class<?> model, String... params) {
        // A cache miss becomes the text "null" through the "" + concatenation, so both fields are
        // always present.
        FormBody.Builder form = new FormBody.Builder()
                .add("token", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken))
                .add("student_id", "" + CacheUtils.getInstance().loadCache(StaticDataUtils.currentStudentId));
        // params come in pairs and i steps by 2, so ("page","1","size","10") adds page=1 and
        // size=10.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        post(path, form.build(), model);
    }

    protected void post(String path, RequestBody body, Class<?> model) {
        // path is appended to apiUrl as given; for example, "api/home/index" follows the base's
        // trailing slash.
        Call call = client.newCall(new Request.Builder().url(StaticDataUtils.apiUrl + path).post(body).build());
        // Registered before enqueue, so closeHttp can cancel the call even if the reply comes back
        // at once.
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, cancellation included, become code -1.
                deliver(call, new HttpErrorModel("-1", "网络连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Object reply;
                try {
                    JsonObject json = gson.fromJson(response.body().string(), JsonObject.class);
                    // The body is read once into a tree and mapped from that tree; for example,
                    // {"code":"200","data":{...}} becomes the model, while
                    // {"code":"500","msg":"..."} becomes an HttpErrorModel.
                    reply = "200".equals(json.get("code").getAsString())
                            ? gson.fromJson(json, model) : gson.fromJson(json, HttpErrorModel.class);
                } catch (RuntimeException e) {
                    // A body that isn't JSON, or that lacks code, lands here and reports the HTTP
                    // status instead.
                    reply = new HttpErrorModel("" + response.code(), "服务器返回错误");
                }
                deliver(call, reply);
            }
        });
    }

    private void deliver(Call call, Object reply) {
        synchronized (calls) {
            // Removed first, so the list holds only calls that are still waiting.
            calls.remove(call);
        }
        // A cancelled call ends here without reaching the listener.
        if (!call.isCanceled()) {
            mainHandler.post(() -> listener.onLoadComplete(reply));
        }
    }

    /**
     * Cancels the calls in flight; their replies are dropped.
     */
    public void closeHttp() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            // After the clear, deliver's later remove for these calls finds nothing.
            calls.clear();
        }
    }
}
