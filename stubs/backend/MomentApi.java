// Stand-in backend: the endpoints of the moment group (moment/...: feeds, labels, banners, likes, comments,
// publishing, broadcasts) plus the user homepage and the leader's restrictions (user/getToUserInfo,
// user/setVillageBlack). Moments, comments and broadcasts are kept in memory; labels and banners come
// from seed.json ("momentLabels", "momentBanners"). Likes and comments send the author an interaction
// message through the IM stand-in.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.ImServer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Serves the moment, broadcast and homepage routes from in-memory lists, with labels and banners
 * read from seed data. Feeds are filtered newest first, with pinned moments first where asked, and
 * turned into beans for the viewer. Likes, comments and replies notify the other user through
 * ImServer, and never the actor themself. Replies always attach to a top-level comment, so comment
 * threads are only one level deep. The user/setVillageBlack route sets the ban flags that
 * addMoment and momentComment check.
 */
public final class MomentApi {

    /** A moment (post); media keys are stored as uploaded. */
    public static final class Moment {
        public String id, userId, communityId, labelId, content = "";
        public int mediaType, isTop;
        public JSONArray media = new JSONArray();
        public long createTime = System.currentTimeMillis();
        public final Set<String> likes = new LinkedHashSet<>();
    }

    /** A comment on a moment, or a reply to a comment (parentId set). */
    public static final class Comment {
        public String id, momentId, userId, parentId = "", content;
        public long createTime = System.currentTimeMillis();
    }

    public static final List<Moment> moments = new ArrayList<>();
    public static final List<Comment> comments = new ArrayList<>();
    public static final List<JSONObject> broadcasts = new ArrayList<>();
    private static final String MOMENT_MSG_SENDER = "hsq_moment_003";
    private static final long BROADCAST_DAYS = 7;
    private static int ids;

    static void register() {
        Backend.route("moment/getLabels", call -> labels(false));
        Backend.route("moment/getUserLabels", call -> {
            call.user();
            return labels(true);
        });
        Backend.route("moment/bannerList", call -> Store.inCommunity("momentBanners", "village", call.user().communityId));
        Backend.route("moment/addMoment", call -> {
            Store.User user = call.user();
            if (user.banMoment == 1) throw new Backend.ApiError(4005, "你已被群主禁止发布动态");
            if (user.communityId.isEmpty()) throw new Backend.ApiError(4006, "请先绑定小区");
            if (label(call.str("labelId")) == null) throw new Backend.ApiError(4001, "请选择话题");
            Moment moment = new Moment();
            moment.content = call.str("content");
            if (!call.str("mediaArray").isEmpty()) moment.media = JSON.parseArray(call.str("mediaArray"));
            if (moment.content.trim().isEmpty() && moment.media.isEmpty()) throw new Backend.ApiError(4002, "请输入内容或添加图片");
            moment.id = "m" + ++ids;
            moment.userId = user.id;
            moment.communityId = user.communityId;
            moment.labelId = call.str("labelId");
            moment.mediaType = (int) call.num("mediaType");
            moments.add(moment);
            return null;
        });
        Backend.route("moment/momentList", call -> {
            Store.User user = call.user();
            String labelId = call.str("labelId");
            return list(user, call.page(), true, m -> m.communityId.equals(user.communityId)
                    && ("0".equals(labelId) || m.labelId.equals(labelId)));
        });
        Backend.route("moment/searchMoment", call -> {
            Store.User user = call.user();
            String key = call.str("keyWord").trim();
            return list(user, call.page(), false, m -> !key.isEmpty() && m.communityId.equals(user.communityId)
                    && (m.content.contains(key) || author(m).nickname.contains(key) || key.equals(labelName(m.labelId))));
        });
        Backend.route("moment/userMoment", call -> {
            Store.User user = call.user();
            return list(user, call.page(), false, m -> m.userId.equals(user.id));
        });
        Backend.route("moment/toUserMoment", call -> {
            Store.User user = call.user();
            String toUserId = call.str("toUserId");
            return list(user, call.page(), false, m -> m.userId.equals(toUserId));
        });
        Backend.route("moment/communityMoments", call -> {
            Store.User user = call.user();
            if (!Store.isLeader(user)) throw new Backend.ApiError(4003, "只有群主可以管理社区动态");
            return list(user, call.page(), true, m -> m.communityId.equals(user.communityId));
        });
        Backend.route("moment/momentInfo", call -> bean(moment(call.str("momentId")), call.user()));
        Backend.route("moment/momentPraise", call -> {
            Store.User user = call.user();
            Moment moment = moment(call.str("momentId"));
            if (call.num("oper") == 1) {
                if (moment.likes.add(user.id)) notify(moment.userId, user, moment, "赞了你的动态", null);
            } else {
                moment.likes.remove(user.id);
            }
            return null;
        });
        Backend.route("moment/delMoment", call -> {
            Store.User user = call.user();
            Moment moment = moment(call.str("momentId"));
            if (!moment.userId.equals(user.id) && user.identity != 3 && !leads(user, moment))
                throw new Backend.ApiError(4003, "无权删除这条动态");
            moments.remove(moment);
            comments.removeIf(c -> c.momentId.equals(moment.id));
            return null;
        });
        Backend.route("moment/momentsTop", call -> {
            Store.User user = call.user();
            Moment moment = moment(call.str("momentId"));
            if (!leads(user, moment)) throw new Backend.ApiError(4003, "只有群主可以置顶动态");
            moment.isTop = call.num("isTop") == 1 ? 1 : 0;
            return null;
        });
        Backend.route("moment/momentComment", call -> {
            Store.User user = call.user();
            if (user.banComment == 1) throw new Backend.ApiError(4005, "你已被群主禁止评论");
            Moment moment = moment(call.str("momentId"));
            if (call.str("content").isEmpty()) throw new Backend.ApiError(4002, "请输入评论内容");
            Comment comment = new Comment();
            comment.id = "k" + ++ids;
            comment.momentId = moment.id;
            comment.userId = user.id;
            comment.content = call.str("content");
            if (call.num("oper") == 2) {
                Comment parent = comment(call.str("dataId"));
                comment.parentId = parent.parentId.isEmpty() ? parent.id : parent.parentId;
                notify(parent.userId, user, moment, "回复了你的评论", comment.content);
            } else {
                notify(moment.userId, user, moment, "评论了你的动态", comment.content);
            }
            comments.add(comment);
            return comment(comment, false);
        });
        Backend.route("moment/momentCommentList", call -> {
            call.user();
            Moment moment = moment(call.str("momentId"));
            List<Comment> top = comments(c -> c.momentId.equals(moment.id) && c.parentId.isEmpty());
            JSONArray list = new JSONArray();
            for (Comment comment : Backend.page(top, call.page())) list.add(comment(comment, true));
            JSONObject answer = new JSONObject();
            answer.put("count", top.size());
            answer.put("list", list);
            return answer;
        });
        Backend.route("moment/commentReplyList", call -> {
            call.user();
            String parentId = call.str("dataId");
            JSONArray list = new JSONArray();
            for (Comment reply : Backend.page(comments(c -> c.parentId.equals(parentId)), call.page())) list.add(comment(reply, false));
            return list;
        });
        Backend.route("moment/delComment", call -> {
            Store.User user = call.user();
            Comment comment = comment(call.str("dataId"));
            Moment moment = moment(comment.momentId);
            if (!comment.userId.equals(user.id) && !moment.userId.equals(user.id) && !leads(user, moment))
                throw new Backend.ApiError(4003, "无权删除这条评论");
            comments.removeIf(c -> c == comment || c.parentId.equals(comment.id));
            return null;
        });
        Backend.route("moment/addRadio", call -> {
            Store.User user = call.user();
            if (!Store.isLeader(user)) throw new Backend.ApiError(4003, "只有群主可以发布广播");
            if (call.str("title").isEmpty() || call.str("content").isEmpty()) throw new Backend.ApiError(4002, "请输入标题和内容");
            JSONObject broadcast = new JSONObject();
            broadcast.put("id", "r" + ++ids);
            broadcast.put("title", call.str("title"));
            broadcast.put("content", call.str("content"));
            broadcast.put("images", call.str("imgs"));
            broadcast.put("createTime", System.currentTimeMillis());
            broadcast.put("expireTime", System.currentTimeMillis() + BROADCAST_DAYS * 24 * 3600 * 1000);
            broadcast.put("userId", user.id);
            broadcast.put("villageId", user.communityId);
            broadcasts.add(broadcast);
            return null;
        });
        Backend.route("moment/getRadio", call -> {
            Store.User user = call.user();
            JSONObject latest = null;
            for (JSONObject b : broadcasts)
                if (b.getString("villageId").equals(user.communityId) && b.getLongValue("expireTime") > System.currentTimeMillis()) latest = b;
            return latest;
        });
        Backend.route("moment/radioInfo", call -> {
            call.user();
            for (JSONObject b : broadcasts) {
                if (!b.getString("id").equals(call.str("radioId"))) continue;
                JSONObject details = (JSONObject) b.clone();
                JSONArray images = b.getString("images").isEmpty() ? new JSONArray() : JSON.parseArray(b.getString("images"));
                details.put("imgArray", media(images));
                return details;
            }
            throw new Backend.ApiError(4004, "广播不存在");
        });
        Backend.route("user/getToUserInfo", call -> {
            call.user();
            Store.User user = Store.users.get(call.str("toUserId"));
            if (user == null) throw new Backend.ApiError(4004, "用户不存在");
            JSONObject info = new JSONObject();
            info.put("code", user.code);
            info.put("gender", user.gender);
            info.put("identity", user.identity);
            info.put("communityName", Store.communityName(user.communityId));
            info.put("avatar", Qiniu.url(user.avatar));
            info.put("userRole", user.role);
            info.put("communityId", user.communityId);
            info.put("userId", user.id);
            info.put("username", user.nickname);
            info.put("userAge", user.age);
            info.put("userSign", user.signature);
            info.put("isMoment", 1 - user.banMoment);
            info.put("isComment", 1 - user.banComment);
            info.put("isAddFriends", 1 - user.banAddFriend);
            return info;
        });
        Backend.route("user/setVillageBlack", call -> {
            Store.User leader = call.user();
            Store.User user = Store.users.get(call.str("toUserId"));
            if (!Store.isLeader(leader)) throw new Backend.ApiError(4003, "只有群主可以设置");
            if (user == null || !user.communities.contains(leader.communityId)) throw new Backend.ApiError(4004, "该用户不是本小区成员");
            if (call.data.containsKey("isMoment")) user.banMoment = (int) call.num("isMoment");
            if (call.data.containsKey("isComment")) user.banComment = (int) call.num("isComment");
            if (call.data.containsKey("isAddFriends")) user.banAddFriend = (int) call.num("isAddFriends");
            return null;
        });
    }

    /** All labels, or the ones a new user starts with as tabs ("mine": true). */
    private static JSONArray labels(boolean mine) {
        JSONArray list = new JSONArray();
        for (Object o : Store.seed("momentLabels")) {
            JSONObject label = (JSONObject) o;
            if (mine && !label.getBooleanValue("mine")) continue;
            JSONObject bean = new JSONObject();
            bean.put("name", label.getString("name"));
            bean.put("labelsId", label.getString("labelsId"));
            bean.put("id", label.getString("id"));
            bean.put("sort", 0);
            bean.put("itemType", 0);
            bean.put("isEdit", true);
            list.add(bean);
        }
        return list;
    }

    private static JSONObject label(String labelsId) {
        for (Object o : Store.seed("momentLabels"))
            if (((JSONObject) o).getString("labelsId").equals(labelsId)) return (JSONObject) o;
        return null;
    }

    private static String labelName(String labelsId) {
        JSONObject label = label(labelsId);
        return label == null ? "" : label.getString("name");
    }

    private static Moment moment(String id) throws Backend.ApiError {
        for (Moment m : moments) if (m.id.equals(id)) return m;
        throw new Backend.ApiError(4004, "动态不存在或已删除");
    }

    private static Comment comment(String id) throws Backend.ApiError {
        for (Comment c : comments) if (c.id.equals(id)) return c;
        throw new Backend.ApiError(4004, "评论不存在或已删除");
    }

    /** Comments that match, newest first. */
    private static List<Comment> comments(Predicate<Comment> filter) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) if (filter.test(comments.get(i))) list.add(comments.get(i));
        return list;
    }

    private static Store.User author(Moment m) {
        Store.User user = Store.users.get(m.userId);
        return user == null ? new Store.User(m.userId, "") : user;
    }

    private static boolean leads(Store.User user, Moment moment) {
        return Store.leaderOf(moment.communityId).equals(user.id);
    }

    /** One page of the moments that match, newest first (pinned ones first when pinnedFirst). */
    private static JSONArray list(Store.User viewer, int page, boolean pinnedFirst, Predicate<Moment> filter) {
        List<Moment> all = new ArrayList<>();
        for (int i = moments.size() - 1; i >= 0; i--) if (filter.test(moments.get(i))) all.add(moments.get(i));
        if (pinnedFirst) all.sort(Comparator.comparingInt((Moment m) -> -m.isTop));
        JSONArray list = new JSONArray();
        for (Moment m : Backend.page(all, page)) list.add(bean(m, viewer));
        return list;
    }

    /** A MomentBean as the viewer sees it. */
    private static JSONObject bean(Moment m, Store.User viewer) {
        Store.User author = author(m);
        JSONObject bean = new JSONObject();
        bean.put("mediaArray", media(m.media));
        bean.put("createTime", m.createTime);
        bean.put("praiseCount", m.likes.size());
        bean.put("isStatus", 1);
        bean.put("isPraise", m.likes.contains(viewer.id) ? 1 : 0);
        bean.put("mediaType", m.mediaType);
        bean.put("id", m.id);
        bean.put("userId", m.userId);
        bean.put("content", m.content);
        bean.put("commentCount", comments(c -> c.momentId.equals(m.id) && c.parentId.isEmpty()).size());
        bean.put("labels", labelName(m.labelId));
        bean.put("userAvatar", Qiniu.url(author.avatar));
        bean.put("nickName", author.nickname);
        bean.put("timeStr", timeStr(m.createTime));
        bean.put("role", author.role);
        bean.put("isTop", m.isTop);
        return bean;
    }

    /** Media items with their keys turned into URLs. */
    private static JSONArray media(JSONArray stored) {
        JSONArray list = new JSONArray();
        for (Object o : stored) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("key", Qiniu.url(item.getString("key")));
            item.put("width", item.getIntValue("width"));
            item.put("height", item.getIntValue("height"));
            list.add(item);
        }
        return list;
    }

    private static JSONObject comment(Comment c, boolean withReply) {
        Store.User user = Store.users.get(c.userId);
        JSONObject body = new JSONObject();
        List<Comment> replies = comments(r -> r.parentId.equals(c.id));
        body.put("replyCount", replies.size());
        body.put("infoType", c.parentId.isEmpty() ? 1 : 2);
        body.put("createTime", c.createTime);
        body.put("userAvatar", user == null ? "" : Qiniu.url(user.avatar));
        body.put("id", c.id);
        body.put("delFlag", 0);
        body.put("momentId", c.momentId);
        body.put("userName", user == null ? "" : user.nickname);
        body.put("userId", c.userId);
        body.put("content", c.content);
        body.put("replyInfo", withReply && !replies.isEmpty() ? comment(replies.get(0), false) : null);
        return body;
    }

    private static String timeStr(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60_000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return minutes / (24 * 60) + "天前";
    }

    /** The interaction message the app shows its user when someone else likes or comments. */
    private static void notify(String toUserId, Store.User actor, Moment moment, String msg, String commentContent) {
        if (toUserId.equals(actor.id)) return;
        JSONObject data = new JSONObject();
        data.put("nick", actor.nickname);
        data.put("msg", msg);
        data.put("avatar", Qiniu.url(actor.avatar));
        data.put("userId", actor.id);
        data.put("momentId", moment.id);
        String cover = moment.media.isEmpty() ? null : Qiniu.url(moment.media.getJSONObject(0).getString("key"));
        data.put("mediaCover", cover != null && moment.mediaType == 2 ? cover + "?vframe/jpg/offset/1" : cover);
        data.put("mediaType", moment.mediaType == 2 ? 2 : 1);
        data.put("commentContent", commentContent);
        ImServer.sendCustomMessage(MOMENT_MSG_SENDER, toUserId, data.toJSONString(), msg, "");
    }
}
