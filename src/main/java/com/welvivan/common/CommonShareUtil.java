/*
 * Builds WeChat OpenSDK requests for the mini program named by StaticDataUtils.miniProgramId. One
 * request opens it at a path; the other shares it as a card to a chat. Each call creates and
 * registers a fresh IWXAPI with the app id before sending.
 */
package com.welvivan.common;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvivan.R;

/**
 * The school's WeChat mini program, through the WeChat OpenSDK.
 */
public class CommonShareUtil {

    /**
     * Opens the mini program at path.
     */
    public static void toXCX(Context context, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = StaticDataUtils.miniProgramId;
        req.path = path;
        // Targets the released build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        createApi(context).sendReq(req);
    }

    /**
     * Shares the mini program to a WeChat chat.
     */
    public static void shareToXCX(Context context) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // webpageUrl is the fallback page for WeChat clients that can't open mini programs; here
        // it is the API address.
        miniProgram.webpageUrl = StaticDataUtils.apiUrl;
        miniProgram.userName = StaticDataUtils.miniProgramId;
        miniProgram.path = "";
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = context.getString(R.string.app_name);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds keeps each send's transaction distinct.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        createApi(context).sendReq(req);
    }

    private static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, StaticDataUtils.wxAppId, true);
        // Registering before each send means neither public method depends on an earlier setup
        // call.
        api.registerApp(StaticDataUtils.wxAppId);
        return api;
    }
}
