// Stand-in for the emotion package's EmojiSpanBuilder (com.xmsx.funny.bq.emotion, not served by any
// registry), written from the project's calls (Text{Send,Received}Provider): buildEmotionSpannable
// shows every known emotion code in a message (e.g. "[微笑]") as its emoji; other text is unchanged.
package com.xmsx.funny.bq.emotion;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanBuilder {

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+]");

    public static CharSequence buildEmotionSpannable(Context context, String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Map<String, String> emotions = Emotions.getEmotions();
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            String emoji = emotions.get(matcher.group());
            if (emoji != null) {
                spannable.setSpan(new EmotionSpan(emoji), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
