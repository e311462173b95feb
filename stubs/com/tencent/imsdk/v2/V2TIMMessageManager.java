// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * C2C messages. Every user keeps one chat per other user (its messages in sending order, unread count, pin
 * state). Sending stores the message in the sender's chat and a copy in the receiver's chat, where it counts
 * as unread; groups are not kept.
 */
public class V2TIMMessageManager {
    static final class Chat {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;
        /** seq of the last change that moves the chat up the list. */
        long order;
    }

    private static final Map<String, Map<String, Chat>> CHATS = new HashMap<>();
    private static final Map<String, Map<String, Integer>> RECV_OPTS = new HashMap<>();
    private static final List<V2TIMAdvancedMsgListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static long lastSeq;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        LISTENERS.add(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** type (the file suffix) and duration are not kept: nothing reads them back. */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        int[] size = V2TIMElem.imageSize(snapshotPath);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath, snapshotPath, size[0], size[1]));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName, V2TIMFileElem.sizeOf(filePath)));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    static V2TIMMessage create(int elemType, V2TIMElem elem) {
        V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString(), elemType, elem);
        String me = V2TIMManager.loginUser;
        if (me != null) {
            synchronized (V2TIMManager.LOCK) {
                V2TIMUserFullInfo profile = V2TIMManager.profile(me);
                message.sender = me;
                message.nickName = profile.nickName;
                message.faceUrl = profile.faceUrl;
            }
        }
        return message;
    }

    /**
     * Sends message from the logged-in user to userID; media files are uploaded first (see V2TIMElem).
     * priority, onlineUserOnly and offlinePushInfo change nothing here: there is no push service.
     */
    public String sendMessage(V2TIMMessage message, String userID, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return message.msgID;
        }
        // A non-empty groupID fails here with invalid parameters, unlike the IM SDK, which sends
        // group messages; a message that already has an owner (sent or inserted before) is refused
        // as well.
        if (groupID != null && !groupID.isEmpty() || userID == null || userID.isEmpty() || message.owner != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "needs an unsent message and a userID (groups are not kept)");
            return message.msgID;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        try {
            message.elem.upload();
        } catch (IOException e) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, String.valueOf(e.getMessage()));
            return message.msgID;
        }
        if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Progress is reported only once, as 100, after the upload has finished, unlike the
            // SDK, which reports upload progress for media messages as it goes.
            callback.onProgress(100);
        }
        deliver(message, me, userID);
        callback.onSuccess(message);
        return message.msgID;
    }

    /** Stores message as sent by from to to, and tells the listeners of whichever of them is logged in here. */
    static void deliver(V2TIMMessage message, String from, String to) {
        V2TIMMessage copy = null;
        boolean fromIsNew;
        boolean toIsNew = false;
        synchronized (V2TIMManager.LOCK) {
            V2TIMUserFullInfo profile = V2TIMManager.profile(from);
            V2TIMManager.profile(to);
            message.owner = from;
            message.sender = from;
            message.userID = to;
            message.self = true;
            message.nickName = profile.nickName;
            message.faceUrl = profile.faceUrl;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.STATUS_SEND_SUCC;
            message.seq = ++lastSeq;
            fromIsNew = store(from, to, message, false);
            if (!from.equals(to)) {
                copy = message.receivedBy(to);
                toIsNew = store(to, from, copy, true);
            }
        }
        V2TIMConversationManager.notify(from, to, fromIsNew, false);
        if (copy != null) {
            V2TIMConversationManager.notify(to, from, toIsNew, true);
            if (to.equals(V2TIMManager.loginUser)) {
                V2TIMMessage received = copy;
                V2TIMManager.onMain(() -> {
                    for (V2TIMAdvancedMsgListener listener : LISTENERS) {
                        listener.onRecvNewMessage(received);
                    }
                });
            }
        }
    }

    /** Adds message to owner's chat with peer; true if that chat is new. Call with LOCK held. */
    private static boolean store(String owner, String peer, V2TIMMessage message, boolean unread) {
        boolean isNew = chat(owner, peer, false) == null;
        Chat chat = chat(owner, peer, true);
        chat.messages.add(message);
        chat.order = message.seq;
        if (unread) {
            chat.unread++;
        }
        return isNew;
    }

    /** owner's chat with peer, null if absent and create is false. Call with LOCK held. */
    static Chat chat(String owner, String peer, boolean create) {
        Map<String, Chat> chats = CHATS.get(owner);
        if (chats == null) {
            if (!create) {
                return null;
            }
            chats = new HashMap<>();
            CHATS.put(owner, chats);
        }
        Chat chat = chats.get(peer);
        if (chat == null && create) {
            chat = new Chat();
            chat.order = ++lastSeq;
            chats.put(peer, chat);
        }
        return chat;
    }

    /** All chats of owner by peer (live map, may be empty). Call with LOCK held. */
    static Map<String, Chat> chats(String owner) {
        Map<String, Chat> chats = CHATS.get(owner);
        return chats == null ? new HashMap<>() : chats;
    }

    static void removeChat(String owner, String peer) {
        Map<String, Chat> chats = CHATS.get(owner);
        if (chats != null) {
            chats.remove(peer);
        }
    }

    /** Receive option owner chose for messages from peer. Call with LOCK held. */
    static int recvOpt(String owner, String peer) {
        Map<String, Integer> opts = RECV_OPTS.get(owner);
        Integer opt = opts == null ? null : opts.get(peer);
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        if (option.getGroupID() != null && !option.getGroupID().isEmpty() || option.getUserID() == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "needs a userID (groups are not kept)");
            return;
        }
        // Types 1/2 (cloud) and 3/4 (local) read the same in-memory chat here, while the SDK
        // fetches 1 and 2 from the server; any type other than 2 or 4 pages older.
        boolean older = option.getGetType() != 2 && option.getGetType() != 4;
        callback.onSuccess(page(me, option.getUserID(), option.getCount(), option.getLastMsg(), older));
    }

    /** Up to count messages with userID older than lastMsg (all when lastMsg is null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        callback.onSuccess(page(me, userID, count, lastMsg, true));
    }

    private static List<V2TIMMessage> page(String owner, String peer, int count, V2TIMMessage lastMsg, boolean older) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            Chat chat = chat(owner, peer, false);
            if (chat == null) {
                return page;
            }
            int size = chat.messages.size();
            for (int i = 0; i < size && page.size() < count; i++) {
                V2TIMMessage message = chat.messages.get(older ? size - 1 - i : i);
                if (lastMsg == null || (older ? message.seq < lastMsg.seq : message.seq > lastMsg.seq)) {
                    page.add(message);
                }
            }
        }
        return page;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        boolean changed = false;
        synchronized (V2TIMManager.LOCK) {
            Chat chat = chat(me, userID, false);
            if (chat != null && chat.unread > 0) {
                chat.unread = 0;
                changed = true;
            }
        }
        if (changed) {
            V2TIMConversationManager.notify(me, userID, false, true);
        }
        callback.onSuccess();
    }

    /** Groups are not kept by the stand-in. */
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        if (callback != null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "groups are not kept");
        }
    }

    /** Removes the messages from the logged-in user's chats (the other party keeps its copies). */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        Set<String> peers = new LinkedHashSet<>();
        synchronized (V2TIMManager.LOCK) {
            for (V2TIMMessage message : messages) {
                Chat chat = message.userID == null ? null : chat(me, message.userID, false);
                if (chat != null && chat.messages.removeIf(m -> m.msgID.equals(message.msgID))) {
                    peers.add(message.userID);
                }
            }
        }
        for (String peer : peers) {
            V2TIMConversationManager.notify(me, peer, false, false);
        }
        callback.onSuccess();
    }

    /** Marks a message the logged-in user sent as revoked, in both copies, and tells the receiver's listeners. */
    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        String peer = message.userID;
        synchronized (V2TIMManager.LOCK) {
            // No time limit is checked here, unlike the SDK, which refuses to revoke a message
            // once its configured revoke time has passed.
            if (!me.equals(message.owner) || !message.self || message.status != V2TIMMessage.STATUS_SEND_SUCC) {
                callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "only a message the logged-in user sent can be revoked");
                return;
            }
            message.status = V2TIMMessage.STATUS_LOCAL_REVOKED;
            Chat chat = chat(peer, me, false);
            if (chat != null) {
                for (V2TIMMessage copy : chat.messages) {
                    if (copy.msgID.equals(message.msgID)) {
                        copy.status = V2TIMMessage.STATUS_LOCAL_REVOKED;
                    }
                }
            }
        }
        V2TIMConversationManager.notify(me, peer, false, false);
        V2TIMConversationManager.notify(peer, me, false, false);
        if (peer.equals(V2TIMManager.loginUser) && !peer.equals(me)) {
            V2TIMManager.onMain(() -> {
                for (V2TIMAdvancedMsgListener listener : LISTENERS) {
                    listener.onRecvMessageRevoked(message.msgID);
                }
            });
        }
        callback.onSuccess();
    }

    /** Stores message in the logged-in user's chat with userID as sent by sender, without sending it. */
    public void insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        if (userID == null || userID.isEmpty() || sender == null || message.owner != null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "needs an unsent message, a userID and a sender");
            return;
        }
        boolean isNew;
        synchronized (V2TIMManager.LOCK) {
            V2TIMUserFullInfo profile = V2TIMManager.profile(sender);
            message.owner = me;
            message.sender = sender;
            message.userID = userID;
            message.self = sender.equals(me);
            message.nickName = profile.nickName;
            message.faceUrl = profile.faceUrl;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.STATUS_LOCAL_IMPORTED;
            message.seq = ++lastSeq;
            isNew = store(me, userID, message, false);
        }
        V2TIMConversationManager.notify(me, userID, isNew, false);
        callback.onSuccess(message);
    }

    /** Groups are not kept by the stand-in. */
    public void insertGroupMessageToLocalStorage(V2TIMMessage message, String groupID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.later(callback).onError(V2TIMManager.ERR_INVALID_PARAMETERS, "groups are not kept");
    }

    /** opt: 0 receive and notify, 2 receive without notifying; shown as the conversations' recvOpt. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<String> existing = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            Map<String, Integer> opts = RECV_OPTS.computeIfAbsent(me, k -> new HashMap<>());
            for (String userID : userIDList) {
                opts.put(userID, opt);
                if (chat(me, userID, false) != null) {
                    existing.add(userID);
                }
            }
        }
        for (String userID : existing) {
            V2TIMConversationManager.notify(me, userID, false, false);
        }
        callback.onSuccess();
    }

    /** Empties the logged-in user's chat with userID; the conversation itself stays. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        boolean exists;
        boolean hadUnread = false;
        synchronized (V2TIMManager.LOCK) {
            Chat chat = chat(me, userID, false);
            exists = chat != null;
            if (exists) {
                chat.messages.clear();
                hadUnread = chat.unread > 0;
                chat.unread = 0;
            }
        }
        if (exists) {
            V2TIMConversationManager.notify(me, userID, false, hadUnread);
        }
        callback.onSuccess();
    }
}
