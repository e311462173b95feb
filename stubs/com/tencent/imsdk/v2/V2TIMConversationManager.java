// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which needs Tencent's cloud: keeps users, friends and messages in memory in this process.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in user's C2C conversations ("c2c_" + other user's id), built from the chats kept by
 * V2TIMMessageManager. The list is ordered pinned first, then by latest activity; nextSeq is the position
 * in that order where the next page starts.
 */
public class V2TIMConversationManager {
    static final String C2C_PREFIX = "c2c_";
    private static final List<V2TIMConversationListener> LISTENERS = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        LISTENERS.add(listener);
    }

    /**
     * nextSeq is treated as a plain index into the pinned-then-latest order, and a negative value
     * counts as 0. In the real SDK, nextSeq is a cursor: the first call passes 0 and later calls
     * pass the value from the previous result.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMConversation> page = new ArrayList<>();
        int total;
        synchronized (V2TIMManager.LOCK) {
            List<Map.Entry<String, V2TIMMessageManager.Chat>> sorted = new ArrayList<>(V2TIMMessageManager.chats(me).entrySet());
            sorted.sort((a, b) -> a.getValue().pinned != b.getValue().pinned
                    ? (a.getValue().pinned ? -1 : 1)
                    : Long.compare(b.getValue().order, a.getValue().order));
            total = sorted.size();
            for (long i = Math.max(nextSeq, 0); i < total && page.size() < count; i++) {
                page.add(snapshot(me, sorted.get((int) i).getKey()));
            }
        }
        long next = Math.max(nextSeq, 0) + page.size();
        callback.onSuccess(new V2TIMConversationResult(page, next, next >= total));
    }

    /** The conversations with these ids (one without messages when it does not exist yet); other ids are skipped. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String conversationID : conversationIDList) {
                // The real SDK also resolves group conversation ids, which this stub skips without
                // reporting an error.
                String peer = peerOf(conversationID);
                if (peer != null) {
                    result.add(snapshot(me, peer));
                }
            }
        }
        callback.onSuccess(result);
    }

    /** The conversation with this id (one without messages when it does not exist yet). */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        String peer = peerOf(conversationID);
        // Group conversation ids fail here with ERR_INVALID_PARAMETERS, as they do in
        // pinConversation and deleteConversation, whereas the real SDK accepts them.
        if (peer == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "not a C2C conversation id: " + conversationID);
            return;
        }
        V2TIMConversation conversation;
        synchronized (V2TIMManager.LOCK) {
            conversation = snapshot(me, peer);
        }
        callback.onSuccess(conversation);
    }

    /** Pins or unpins; pinning a conversation that has no message yet creates it. */
    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        String peer = peerOf(conversationID);
        if (peer == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "not a C2C conversation id: " + conversationID);
            return;
        }
        boolean isNew;
        synchronized (V2TIMManager.LOCK) {
            isNew = V2TIMMessageManager.chat(me, peer, false) == null;
            V2TIMMessageManager.chat(me, peer, true).pinned = isPinned;
        }
        notify(me, peer, isNew, false);
        callback.onSuccess();
    }

    /** Removes the conversation with all its messages from the logged-in user's side. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        callback = V2TIMManager.later(callback);
        String me = V2TIMManager.loggedIn(callback);
        if (me == null) {
            return;
        }
        String peer = peerOf(conversationID);
        if (peer == null) {
            callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "not a C2C conversation id: " + conversationID);
            return;
        }
        boolean hadUnread;
        synchronized (V2TIMManager.LOCK) {
            V2TIMMessageManager.Chat chat = V2TIMMessageManager.chat(me, peer, false);
            hadUnread = chat != null && chat.unread > 0;
            V2TIMMessageManager.removeChat(me, peer);
        }
        if (hadUnread) {
            notifyTotal(me);
        }
        callback.onSuccess();
    }

    private static String peerOf(String conversationID) {
        if (conversationID == null || !conversationID.startsWith(C2C_PREFIX) || conversationID.length() == C2C_PREFIX.length()) {
            return null;
        }
        return conversationID.substring(C2C_PREFIX.length());
    }

    /** Call with LOCK held. */
    private static V2TIMConversation snapshot(String owner, String peer) {
        V2TIMConversation conversation = new V2TIMConversation();
        V2TIMUserFullInfo profile = V2TIMManager.lookup(peer);
        String remark = V2TIMFriendshipManager.remarkOf(owner, peer);
        conversation.userID = peer;
        conversation.showName = !remark.isEmpty() ? remark : !profile.getNickName().isEmpty() ? profile.getNickName() : peer;
        conversation.faceUrl = profile.getFaceUrl();
        conversation.recvOpt = V2TIMMessageManager.recvOpt(owner, peer);
        V2TIMMessageManager.Chat chat = V2TIMMessageManager.chat(owner, peer, false);
        if (chat != null) {
            conversation.unreadCount = chat.unread;
            conversation.pinned = chat.pinned;
            conversation.lastMessage = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
        }
        return conversation;
    }

    /** Tells the listeners when owner (the logged-in user) has a new or changed conversation with peer. */
    static void notify(String owner, String peer, boolean isNew, boolean unreadChanged) {
        if (!owner.equals(V2TIMManager.loginUser) || LISTENERS.isEmpty()) {
            return;
        }
        List<V2TIMConversation> changed;
        synchronized (V2TIMManager.LOCK) {
            if (V2TIMMessageManager.chat(owner, peer, false) == null) {
                return;
            }
            changed = Collections.singletonList(snapshot(owner, peer));
        }
        V2TIMManager.onMain(() -> {
            for (V2TIMConversationListener listener : LISTENERS) {
                if (isNew) {
                    listener.onNewConversation(new ArrayList<>(changed));
                } else {
                    listener.onConversationChanged(new ArrayList<>(changed));
                }
            }
        });
        if (unreadChanged) {
            notifyTotal(owner);
        }
    }

    private static void notifyTotal(String owner) {
        if (!owner.equals(V2TIMManager.loginUser)) {
            return;
        }
        long sum = 0;
        synchronized (V2TIMManager.LOCK) {
            for (V2TIMMessageManager.Chat chat : V2TIMMessageManager.chats(owner).values()) {
                sum += chat.unread;
            }
        }
        long total = sum;
        V2TIMManager.onMain(() -> {
            for (V2TIMConversationListener listener : LISTENERS) {
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
