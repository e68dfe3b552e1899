/*
 * Builds a JSON bid request for one ad placement, posts it and parses the reply into BiddingRes.
 * One shared instance comes from getInstance. init must run with a Context first and initAppId
 * must supply an app id, or bidding returns null. Each bidding call first has requestIp resolve
 * the device address. It then fills nested BidRequest, App, Device, DeviceExt, Impression and
 * Extension objects, serializes them with Gson and posts them synchronously over the shared
 * OkHttpClient. Screen size and user agent are captured once in static fields and copied into
 * every Device.
 */
package com.bytedance.sdk.gdt.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.qq.e.comm.managers.GDTAdSdk;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Bidding {
    private static final String TAG = "Bidding";
    /**
     * Created eagerly when the class loads, and the constructor builds the HTTP client, so
     * getInstance never returns null.
     */
    private static Bidding bidding = new Bidding();
    /**
     * Falls back to "okhttp/3.0" when the http.agent system property is unset.
     */
    private static String defaultUserAgent = System.getProperty("http.agent", "okhttp/3.0");
    private static int width;
    private static int height;
    private Context context;
    private OkHttpClient client;
    private String appId;
    private String packageName;
    private String name;
    private SharedPreferences sharedPreferences;
    /**
     * Initial value that requestIp compares against to decide whether an address lookup is still
     * needed.
     */
    private String ip = "203.0.113.33";

    /**
     * Every call made by this instance shares one client with 8-second connect, write and read
     * timeouts and retry on connection failure.
     */
    private Bidding() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.writeTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(8, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        client = builder.build();
    }

    /**
     * Returns the secure Android ID, or a fixed fallback string when the setting yields null, so
     * callers never receive null.
     */
    public static String getAndroidID(Context mcontext) {
        String ANDROID_ID = Settings.Secure.getString(mcontext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (ANDROID_ID == null) {
            ANDROID_ID = "0000000000000000";
        }
        return ANDROID_ID;
    }

    /**
     * Returns the device identifier, or "" when there is no telephony service, on API 29 and
     * later, when READ_PHONE_STATE is not granted, when the read yields null, or when any
     * exception is thrown. From API 26 getImei is used, before that getDeviceId.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context mContext) {
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // must declare uses-permission android.permission.READ_PHONE_STATE in AndroidManifest
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            return "";
        }

        if (deviceId == null) {
            return "";
        }
        return deviceId;
    }

    public static Bidding getInstance() {
        return bidding;
    }

    /**
     * Hashes the string's default-charset bytes with MD5 and writes each digest byte as two
     * uppercase hex digits joined by colons, e.g. bytes 0x0A, 0xFF give "0A:FF". Null or empty
     * input gives "", and null comes back only if MD5 is unavailable.
     */
    private static String sign(String signStr) {
        try {
            if (TextUtils.isEmpty(signStr)) {
                return "";
            }
            byte[] digesta = null;
            byte[] value = signStr.getBytes();
            //定义MD5算法。返回算法的 MessageDigest，或者返回提供所请求算法的 Provider 中对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // 更新摘要
            md5.update(value);
            // 进行哈希计算
            digesta = md5.digest();

            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < digesta.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("FF") instead of a
                // sign-extended value.
                String str = Integer.toHexString(digesta[i] & 0xFF).toUpperCase(Locale.US);
                // Single-digit values get a leading zero so every byte takes exactly two
                // characters.
                if (str.length() == 1) {
                    buf.append("0");
                }
                buf.append(str);
                buf.append(":");
            }
            // 去掉最后的:
            buf.setLength(buf.length() - 1);
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Runs once at class load and reads the system display metrics; later size changes are not
        // picked up by width and height.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * Returns the parsed reply for placement posId, or null when init has not run, the app id or
     * posId is empty, the call fails or the body does not parse. It blocks the calling thread for
     * the address lookup and the bid post.
     */
    public BiddingRes bidding(String posId) {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        if (TextUtils.isEmpty(posId)) {
            return null;
        }

        // Must precede filling Device so ip is current; after one successful lookup this returns
        // at once.
        requestIp();

        Gson gson = new Gson();
        Request.Builder builder = new Request.Builder();
        // The setting gdt.bidding.url points the request at another server (a stand-in here).
        builder.url(System.getProperty("gdt.bidding.url", "https://mi.gdt.qq.com/server_bidding"));
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        BidRequest bidRequest = new BidRequest();
        Bidding.Impression impression = new Bidding.Impression();
        // The single impression reuses the request's random UUID as its id.
        impression.impId = bidRequest.requestId;
        impression.tagId = posId;
        bidRequest.impressions.add(impression);
        Bidding.App app = new Bidding.App();
        app.appIdentifier = appId;
        app.bundleId = packageName;
        app.appName = name;
        bidRequest.app = app;
        Bidding.Device device = new Bidding.Device();
        device.ip = ip;
        // When the identifier is empty, as on API 29 and later, didMd5 is empty too, because sign
        // returns "" for empty input.
        device.ifa = Bidding.getIMEI(context);
        device.didMd5 = Bidding.sign(device.ifa);
        Bidding.DeviceExt deviceExt = new Bidding.DeviceExt();
        deviceExt.androidId = Bidding.getAndroidID(context);
        // Read from the "config" preferences opened in init; an absent key sends an empty string.
        deviceExt.oaid = sharedPreferences.getString("oaid", "");
        device.ext = deviceExt;
        bidRequest.device = device;
        Bidding.Extension extension = new Bidding.Extension();
        // sdk_info is fetched per placement from the ad SDK's manager.
        extension.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(posId);
        bidRequest.ext = extension;
        builder.post(RequestBody.create(gson.toJson(bidRequest), type));
        BiddingRes biddingRes = null;
        try {
            // execute blocks until the reply arrives or one of the constructor's 8-second timeouts
            // expires.
            Response response = client.newCall(builder.build()).execute();
            String json = response.body().string();
            biddingRes = gson.fromJson(json, BiddingRes.class);
        } catch (IOException | JsonParseException e) {
            // On I/O failure or a body that is not the expected JSON the method returns null, same
            // as for missing configuration.
            e.printStackTrace();
        }
        return biddingRes;
    }


    /**
     * Stores the context, opens the private "config" preferences, and records the package name and
     * app label sent in App. If the package lookup fails, name stays null, and Gson by default
     * leaves null fields out of the JSON.
     */
    public void init(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    0);
            int labelRes = applicationInfo.labelRes;
            // A label given as plain text has no label resource (labelRes 0): it is read as is.
            name = labelRes != 0 ? context.getString(labelRes) : applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set to a non-empty value before bidding, which otherwise returns null.
     */
    public void initAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Fetches the public address and stores the reply's "data" string in ip; the gdt.ip.url system
     * property can replace the lookup URL.
     */
    public void requestIp() {
        // Looks up the address until a lookup succeeds; after that ip is reused.
        if (!"203.0.113.33".equals(ip)) {
            return;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(System.getProperty("gdt.ip.url", "https://ip-lookup.example/service//app/temp-job/getIp"));
        try {
            // Any failure, including a body that is not a JSON object, leaves ip unchanged, so the
            // next call tries again.
            Response response = client.newCall(builder.build()).execute();
            String json = response.body().string();
            JSONObject jb = new JSONObject(json);
            // Without "data" ip keeps the sentinel, so the next bidding looks it up again.
            ip = jb.optString("data", ip);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gson target for the reply: its id, the list of seat bids and a token.
     */
    public static class BiddingRes {
        @SerializedName("id")
        public String id;
        @SerializedName("seatbid")
        public List<SeatBid> seatbid;
        @SerializedName("token")
        public String token;
    }

    public static class SeatBid {
        @SerializedName("bid")
        public List<Bid> bids;
    }

    /**
     * Orders bids by price ascending and ranks any bid above null, so sorting a list of bids puts
     * the highest price last.
     */
    public static class Bid implements Comparable<Bid> {
        @SerializedName("price")
        public double price;

        @Override
        public int compareTo(Bid o) {
            if (o == null) {
                return 1;
            }
            // Taking the sign of the difference instead of casting it to int keeps fractional
            // gaps, e.g. 1.5 - 1.2 = 0.3 gives 1 rather than 0.
            double t = this.price - o.price;
            if (t > 0) {
                return 1;
            } else if (t < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Non-static inner class, so it can only be created through a Bidding instance, as bidding
     * does.
     */
    public class BidRequest {

        @SerializedName("id")
        public String requestId = UUID.randomUUID().toString();
        @SerializedName("imp")
        public List<Impression> impressions = new ArrayList<>();

        @SerializedName("app")
        public App app;
        @SerializedName("device")
        public Device device;
        @SerializedName("ext")
        public Extension ext;

        @SerializedName("cur")
        public String[] currencies = new String[]{"CNY"};
    }

    public static class App {
        @SerializedName("id")
        public String appIdentifier;
        @SerializedName("bundle")
        public String bundleId;
        @SerializedName("name")
        public String appName;
    }

    /**
     * Defaults come from the static fields, so every request reports the same user agent and
     * screen size captured at class load.
     */
    public static class Device {
        @SerializedName("ua")
        public String userAgent = Bidding.defaultUserAgent;
        @SerializedName("h")
        public int height = Bidding.height;
        @SerializedName("w")
        public int width = Bidding.width;
        @SerializedName("connectiontype")
        public int connectionType = 2;
        @SerializedName("os")
        public String os = "Android";
        @SerializedName("ip")
        public String ip;
        @SerializedName("ifa")
        public String ifa;
        @SerializedName("didmd5")
        public String didMd5;
        @SerializedName("ext")
        public DeviceExt ext;
    }

    public static class DeviceExt {
        @SerializedName("android_id")
        public String androidId;
        @SerializedName("oaid")
        public String oaid;

    }

    /**
     * Non-static inner class, created through the Bidding instance inside bidding.
     */
    public class Impression {

        @SerializedName("id")
        public String impId;
        @SerializedName("tagid")
        public String tagId;
    }

    /**
     * buyer_id is read from the ad SDK manager, with a null argument, each time an Extension is
     * constructed.
     */
    public static class Extension {
        @SerializedName("sdk_info")
        public String sdkInfo;
        @SerializedName("buyer_id")
        public String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(null);
    }
}
