// Stand-in for the emotion package's Emotions (com.xmsx.funny.bq.emotion, not served by any registry),
// written from the project's calls (SessionFragment passes getEmotions() to EmotionPagerView): the
// emotion set, in display order, as code written into a message -> the emoji shown for that code.
package com.xmsx.funny.bq.emotion;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Emotions {

    private static final String[] TABLE = {
            "[微笑]", "🙂", "[大笑]", "😄", "[偷笑]", "🤭", "[呲牙]", "😁", "[憨笑]", "😆",
            "[笑哭]", "😂", "[可爱]", "😊", "[色]", "😍", "[亲亲]", "😘", "[得意]", "😎",
            "[调皮]", "😜", "[害羞]", "😳", "[捂脸]", "🤦", "[思考]", "🤔", "[疑问]", "❓",
            "[嘘]", "🤫", "[晕]", "😵", "[睡]", "😴", "[困]", "😪", "[流汗]", "😓",
            "[尴尬]", "😅", "[撇嘴]", "😒", "[难过]", "🙁", "[流泪]", "😢", "[大哭]", "😭",
            "[委屈]", "🥺", "[发怒]", "😠", "[生气]", "😡", "[惊讶]", "😮", "[惊恐]", "😱",
            "[抓狂]", "😫", "[吐]", "🤮", "[生病]", "😷", "[鄙视]", "😏", "[无语]", "😑",
            "[白眼]", "🙄", "[再见]", "👋", "[抱抱]", "🤗", "[强]", "👍", "[弱]", "👎",
            "[握手]", "🤝", "[胜利]", "✌", "[OK]", "👌", "[拳头]", "👊", "[鼓掌]", "👏",
            "[合十]", "🙏", "[加油]", "💪", "[爱心]", "❤", "[心碎]", "💔", "[玫瑰]", "🌹",
            "[凋谢]", "🥀", "[礼物]", "🎁", "[蛋糕]", "🎂", "[庆祝]", "🎉", "[红包]", "🧧",
            "[咖啡]", "☕", "[啤酒]", "🍺", "[西瓜]", "🍉", "[太阳]", "☀", "[月亮]", "🌙",
            "[炸弹]", "💣", "[便便]", "💩", "[猪头]", "🐷", "[狗头]", "🐶", "[火]", "🔥",
    };

    private static final Map<String, String> EMOTIONS;

    static {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < TABLE.length; i += 2) {
            map.put(TABLE[i], TABLE[i + 1]);
        }
        EMOTIONS = Collections.unmodifiableMap(map);
    }

    public static Map<String, String> getEmotions() {
        return EMOTIONS;
    }
}
