// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry of the SDK. All state of the stand-in is static and guarded by LOCK; callbacks of login/logout run at
 * once, all others later on the main thread (see later()). Listeners only hear about events of the user logged in in this process, on the main thread (the
 * chat screen adds received messages to its list from the listener).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    private static final int STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final Object LOCK = new Object();

    /** The user logged in in this process, null when logged out. */
    static volatile String loginUser;
    private static final Map<String, V2TIMUserFullInfo> PROFILES = new HashMap<>();
    private static volatile boolean initialized;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** Must precede login. The app id and config are not needed by the stand-in. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        return true;
    }

    /** Not kept: nothing in this process kicks a user out or expires a signature, so the listener would never be called. */
    public void addIMSDKListener(V2TIMSDKListener listener) {
    }

    public int getLoginStatus() {
        return loginUser == null ? STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** Logs userID in (replacing whoever was logged in); the signature is not checked by the stand-in. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "initSDK has not been called");
            return;
        }
        if (userID == null || userID.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        synchronized (LOCK) {
            profile(userID);
            loginUser = userID;
        }
        callback.onSuccess();
    }

    /** The logged-in user's id, null when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    /** Changes the fields of the logged-in user's profile that info sets (nickname, face URL). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = loggedIn(callback);
        if (me == null) {
            return;
        }
        synchronized (LOCK) {
            updateProfile(me, info.nickName, info.faceUrl);
        }
        callback.onSuccess();
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        callback = V2TIMManager.later(callback);
        if (loggedIn(callback) == null) {
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String userID : userIDList) {
            result.add(lookup(userID));
        }
        callback.onSuccess(result);
    }

    /** The logged-in user's id; when nobody is logged in, answers callback with the error and returns null. */
    static String loggedIn(V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return me;
    }

    /** As loggedIn(V2TIMCallback), for value (and send) callbacks. */
    static String loggedIn(V2TIMValueCallback<?> callback) {
        String me = loginUser;
        if (me == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return me;
    }

    /** The stored profile of userID, created empty on first use. Call with LOCK held. */
    static V2TIMUserFullInfo profile(String userID) {
        V2TIMUserFullInfo profile = PROFILES.get(userID);
        if (profile == null) {
            profile = new V2TIMUserFullInfo();
            profile.userID = userID;
            PROFILES.put(userID, profile);
        }
        return profile;
    }

    /** Sets userID's nickname and face URL, each unless null, and returns the stored profile. Call with LOCK held. */
    static V2TIMUserFullInfo updateProfile(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo profile = profile(userID);
        if (nickName != null) {
            profile.nickName = nickName;
        }
        if (faceUrl != null) {
            profile.faceUrl = faceUrl;
        }
        return profile;
    }

    /** A copy of userID's profile (an empty one for a user never seen). */
    static V2TIMUserFullInfo lookup(String userID) {
        synchronized (LOCK) {
            V2TIMUserFullInfo profile = PROFILES.get(userID);
            if (profile != null) {
                return profile.copy();
            }
        }
        V2TIMUserFullInfo blank = new V2TIMUserFullInfo();
        blank.userID = userID;
        return blank;
    }

    /** Posts a task to the main thread, to run after what is running there now (at once without a main looper). */
    static void post(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }

    /*
     * The callbacks of every call but login and logout are answered as the SDK answers them: later, on the main
     * thread (the app's code relies on it, e.g. a chat screen gets the friend check after its fragment is added).
     */
    static V2TIMCallback later(V2TIMCallback callback) {
        return callback == null ? null : new V2TIMCallback() {
            public void onSuccess() {
                post(callback::onSuccess);
            }

            public void onError(int code, String desc) {
                post(() -> callback.onError(code, desc));
            }
        };
    }

    static <T> V2TIMValueCallback<T> later(V2TIMValueCallback<T> callback) {
        return callback == null ? null : new V2TIMValueCallback<T>() {
            public void onSuccess(T t) {
                post(() -> callback.onSuccess(t));
            }

            public void onError(int code, String desc) {
                post(() -> callback.onError(code, desc));
            }
        };
    }

    static <T> V2TIMSendCallback<T> later(V2TIMSendCallback<T> callback) {
        return callback == null ? null : new V2TIMSendCallback<T>() {
            public void onProgress(int progress) {
                post(() -> callback.onProgress(progress));
            }

            public void onSuccess(T t) {
                post(() -> callback.onSuccess(t));
            }

            public void onError(int code, String desc) {
                post(() -> callback.onError(code, desc));
            }
        };
    }

    static V2TIMDownloadCallback later(V2TIMDownloadCallback callback) {
        return callback == null ? null : new V2TIMDownloadCallback() {
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                post(() -> callback.onProgress(progressInfo));
            }

            public void onSuccess() {
                post(callback::onSuccess);
            }

            public void onError(int code, String desc) {
                post(() -> callback.onError(code, desc));
            }
        };
    }

    /** Runs a listener event on the main thread: at once when called there (or without a main looper), else posted. */
    static void onMain(Runnable event) {
        Looper main = Looper.getMainLooper();
        if (main == null || main.isCurrentThread()) {
            event.run();
        } else {
            new Handler(main).post(event);
        }
    }
}
