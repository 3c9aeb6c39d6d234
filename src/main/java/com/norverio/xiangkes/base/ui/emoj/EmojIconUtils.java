/*
 * Turns bracketed text tokens such as "[微笑]" into inline images by attaching EmojIconSpan objects
 * to a Spannable. A static block fills two tables once, when the class loads. One maps compiled
 * literal patterns to drawable resource ids; the other maps drawable-style names such as "emoj_48"
 * back to their tokens. getSmiledText wraps text in a Spannable from the shared factory and passes
 * it to addEmojIcon, which runs every pattern over the text and places a span on each match.
 * containsKey only reports whether any token occurs, and the tables are written only by private
 * helpers called from the static block.
 */
package com.norverio.xiangkes.base.ui.emoj;

import android.content.Context;
import android.text.Spannable;

import com.norverio.xiangkes.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojIconUtils {
    /**
     * Shared factory that getSmiledText uses to build the Spannable which addEmojIcon then marks
     * up.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();
    /**
     * Only iterated, never looked up by key; HashMap iteration order is unspecified, so
     * addEmojIcon and containsKey do not scan tokens in registration order.
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();
    /**
     * Reverse table from a drawable-style name to its token, read only through
     * getPatternOfFileName.
     */
    private static final Map<String, String> fileNameToPattern = new HashMap<String, String>();

    private static void addPattern(Map<Pattern, Integer> map, String smile,
                                   int resource) {
        // Pattern.quote makes the token match literally; unquoted, "[委屈]" would be a character
        // class matching a single 委 or 屈.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    private static void addFileNameToPattern(String fileName, String pattern){
    	fileNameToPattern.put(fileName, pattern);
    }
    
    /**
     * Returns the token registered for a name like "emoj_1", or null from HashMap.get when the
     * name was never registered.
     */
    public static String getPatternOfFileName(String fileName){
    	return fileNameToPattern.get(fileName);
    }
    
    /**
     * Public copies of the token literals, the same strings registered in the static block, so
     * inserting one of them into text makes addEmojIcon render it.
     */
    public static final String emoj_1 = "[委屈]";
    public static final String emoj_2 = "[大喊]";
    public static final String emoj_3 = "[臭]";
    public static final String emoj_4 = "[傻了]";
    public static final String emoj_5 = "[拽]";
    public static final String emoj_6 = "[露齿]";
    public static final String emoj_7 = "[同意]";
    public static final String emoj_8 = "[冷酷]";
    public static final String emoj_9 = "[呆]";

    public static final String emoj_10 = "[喷血]";
    public static final String emoj_11 = "[开心]";
    public static final String emoj_12 = "[牛魔王]";
    public static final String emoj_13 = "[吃饭]";
    public static final String emoj_14 = "[瞪眼]";
    public static final String emoj_15 = "[皱眉]";
    public static final String emoj_16 = "[色情狂]";
    public static final String emoj_17 = "[惊呆]";
    public static final String emoj_18 = "[享受]";
    public static final String emoj_19 = "[投降]";
    public static final String emoj_20 = "[吻]";
    public static final String emoj_21 = "[困]";
    public static final String emoj_22 = "[哭]";
    public static final String emoj_23 = "[吓]";
    public static final String emoj_24 = "[冷汗]";
    public static final String emoj_25 = "[鼻孔]";
    public static final String emoj_26 = "[拍砖]";
    public static final String emoj_27 = "[不敢看]";
    public static final String emoj_28 = "[丢球]";
    public static final String emoj_29 = "[嘚瑟]";
    public static final String emoj_30 = "[大笑]";
    public static final String emoj_31 = "[烧香]";
    public static final String emoj_32 = "[鄙视]";
    public static final String emoj_33 = "[大喊]";
    public static final String emoj_34 = "[寒]";
    public static final String emoj_35 = "[强]";

    public static final String emoj_36 = "[大哭]";
    public static final String emoj_37 = "[噘嘴]";
    public static final String emoj_38 = "[不会吧]";
    public static final String emoj_39 = "[害羞]";
    public static final String emoj_40 = "[梦游]";
    public static final String emoj_41 = "[开心大笑]";
    public static final String emoj_42 = "[冷艳]";
    public static final String emoj_43 = "[惊讶]";
    public static final String emoj_44 = "[激动]";
    public static final String emoj_45 = "[惊愕]";
    public static final String emoj_46 = "[受伤]";
    public static final String emoj_47 = "[冷眼]";
    public static final String emoj_48 = "[微笑]";
    public static final String emoj_49 = "[傲慢]";
    public static final String emoj_50 = "[流汗]";

    /**
     * Initialized here, before the static block runs, because static initializers run in textual
     * order; moving this declaration below the block would reset the count to zero after it is
     * taken.
     */
    private static int simlesSize = 0;

    static {
        // Each token is paired with the drawable whose resource name carries the same number, e.g.
        // "[微笑]" with R.drawable.emoj_48.
        addPattern(emoticons, "[委屈]", R.drawable.emoj_1);
        addPattern(emoticons, "[大喊]", R.drawable.emoj_2);
        addPattern(emoticons, "[臭]", R.drawable.emoj_3);
        addPattern(emoticons, "[傻了]", R.drawable.emoj_4);
        addPattern(emoticons, "[拽]", R.drawable.emoj_5);
        addPattern(emoticons, "[露齿]", R.drawable.emoj_6);
        addPattern(emoticons, "[同意]", R.drawable.emoj_7);
        addPattern(emoticons, "[冷酷]", R.drawable.emoj_8);
        addPattern(emoticons, "[呆]", R.drawable.emoj_9);

        addPattern(emoticons, "[喷血]", R.drawable.emoj_10);
        addPattern(emoticons, "[开心]", R.drawable.emoj_11);
        addPattern(emoticons, "[牛魔王]", R.drawable.emoj_12);
        addPattern(emoticons, "[吃饭]", R.drawable.emoj_13);
        addPattern(emoticons, "[瞪眼]", R.drawable.emoj_14);
        addPattern(emoticons, "[皱眉]", R.drawable.emoj_15);
        addPattern(emoticons, "[色情狂]", R.drawable.emoj_16);
        addPattern(emoticons, "[惊呆]", R.drawable.emoj_17);
        addPattern(emoticons, "[享受]", R.drawable.emoj_18);
        addPattern(emoticons, "[投降]", R.drawable.emoj_19);

        addPattern(emoticons, "[吻]", R.drawable.emoj_20);
        addPattern(emoticons, "[困]", R.drawable.emoj_21);
        addPattern(emoticons, "[哭]", R.drawable.emoj_22);
        addPattern(emoticons, "[吓]", R.drawable.emoj_23);
        addPattern(emoticons, "[冷汗]", R.drawable.emoj_24);
        addPattern(emoticons, "[鼻孔]", R.drawable.emoj_25);
        addPattern(emoticons, "[拍砖]", R.drawable.emoj_26);
        addPattern(emoticons, "[不敢看]", R.drawable.emoj_27);
        addPattern(emoticons, "[丢球]", R.drawable.emoj_28);
        addPattern(emoticons, "[嘚瑟]", R.drawable.emoj_29);

        addPattern(emoticons, "[大笑]", R.drawable.emoj_30);
        addPattern(emoticons, "[烧香]", R.drawable.emoj_31);
        addPattern(emoticons, "[鄙视]", R.drawable.emoj_32);
        addPattern(emoticons, "[大喊]", R.drawable.emoj_33);
        addPattern(emoticons, "[寒]", R.drawable.emoj_34);
        addPattern(emoticons, "[强]", R.drawable.emoj_35);

        addPattern(emoticons, "[大哭]", R.drawable.emoj_36);
        addPattern(emoticons, "[噘嘴]", R.drawable.emoj_37);
        addPattern(emoticons, "[不会吧]", R.drawable.emoj_38);
        addPattern(emoticons, "[害羞]", R.drawable.emoj_39);
        addPattern(emoticons, "[梦游]", R.drawable.emoj_40);
        addPattern(emoticons, "[开心大笑]", R.drawable.emoj_41);
        addPattern(emoticons, "[冷艳]", R.drawable.emoj_42);
        addPattern(emoticons, "[惊讶]", R.drawable.emoj_43);
        addPattern(emoticons, "[激动]", R.drawable.emoj_44);
        addPattern(emoticons, "[惊愕]", R.drawable.emoj_45);
        addPattern(emoticons, "[受伤]", R.drawable.emoj_46);
        addPattern(emoticons, "[冷眼]", R.drawable.emoj_47);
        addPattern(emoticons, "[微笑]", R.drawable.emoj_48);
        addPattern(emoticons, "[傲慢]", R.drawable.emoj_49);
        addPattern(emoticons, "[流汗]", R.drawable.emoj_50);
        // Captured after all addPattern calls and before the name table is filled; it counts only
        // emoticons entries, so getEmojIconTotalSize never reflects fileNameToPattern.
        simlesSize = emoticons.size();

        // Same pairs as above in the other direction, keyed by the drawable name as a plain
        // string, e.g. "emoj_48" gives "[微笑]".
        addFileNameToPattern("emoj_1", "[委屈]");
        addFileNameToPattern("emoj_2", "[大喊]");
        addFileNameToPattern("emoj_3", "[臭]");
        addFileNameToPattern("emoj_4", "[傻了]");
        addFileNameToPattern("emoj_5", "[拽]");
        addFileNameToPattern("emoj_6", "[露齿]");
        addFileNameToPattern("emoj_7", "[同意]");
        addFileNameToPattern("emoj_8", "[冷酷]");
        addFileNameToPattern("emoj_9", "[呆]");

        addFileNameToPattern("emoj_10", "[喷血]");
        addFileNameToPattern("emoj_11", "[开心]");
        addFileNameToPattern("emoj_12", "[牛魔王]");
        addFileNameToPattern("emoj_13", "[吃饭]");
        addFileNameToPattern("emoj_14", "[瞪眼]");
        addFileNameToPattern("emoj_15", "[皱眉]");
        addFileNameToPattern("emoj_16", "[色情狂]");
        addFileNameToPattern("emoj_17", "[惊呆]");
        addFileNameToPattern("emoj_18", "[享受]");
        addFileNameToPattern("emoj_19", "[投降]");

        addFileNameToPattern("emoj_20", "[吻]");
        addFileNameToPattern("emoj_21", "[困]");
        addFileNameToPattern("emoj_22", "[哭]");
        addFileNameToPattern("emoj_23", "[吓]");
        addFileNameToPattern("emoj_24", "[冷汗]");
        addFileNameToPattern("emoj_25", "[鼻孔]");
        addFileNameToPattern("emoj_26", "[拍砖]");
        addFileNameToPattern("emoj_27", "[不敢看]");
        addFileNameToPattern("emoj_28", "[丢球]");
        addFileNameToPattern("emoj_29", "[嘚瑟]");

        addFileNameToPattern("emoj_30", "[大笑]");
        addFileNameToPattern("emoj_31", "[烧香]");
        addFileNameToPattern("emoj_32", "[鄙视]");
        addFileNameToPattern("emoj_33", "[大喊]");
        addFileNameToPattern("emoj_34", "[寒]");
        addFileNameToPattern("emoj_35", "[强]");

        addFileNameToPattern("emoj_36", "[大哭]");
        addFileNameToPattern("emoj_37", "[噘嘴]");
        addFileNameToPattern("emoj_38", "[不会吧]");
        addFileNameToPattern("emoj_39", "[害羞]");
        addFileNameToPattern("emoj_40", "[梦游]");
        addFileNameToPattern("emoj_41", "[开心大笑]");
        addFileNameToPattern("emoj_42", "[冷艳]");
        addFileNameToPattern("emoj_43", "[惊讶]");
        addFileNameToPattern("emoj_44", "[激动]");
        addFileNameToPattern("emoj_45", "[惊愕]");
        addFileNameToPattern("emoj_46", "[受伤]");
        addFileNameToPattern("emoj_47", "[冷眼]");
        addFileNameToPattern("emoj_48", "[微笑]");
        addFileNameToPattern("emoj_49", "[傲慢]");
        addFileNameToPattern("emoj_50", "[流汗]");
    }

    /**
     * 是否包含特殊emoj
     *
     * @param context
     * @param spannable
     * @param emojiconSize
     * @param emojiconAlignment
     * @param textSize
     * @return
     */
    public static boolean addEmojIcon(Context context, Spannable spannable,
                                      int emojiconSize, int emojiconAlignment, int textSize) {
        // Set once any span is placed, so the caller can tell whether the text gained or had icons
        // replaced.
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            // Matching runs over the Spannable itself as a CharSequence; setting and removing
            // spans leaves the characters unchanged, so match offsets stay valid while the loop
            // edits spans.
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Existing EmojIconSpans overlapping the match decide the outcome: a span lying
                // wholly inside start..end is removed and then replaced, but one reaching outside
                // blocks the new span. E.g. a span already on "[微笑]" at 0..4 meets a match at
                // 0..4, so it is removed and set again, and a second call on the same text still
                // returns true.
                for (EmojIconSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), EmojIconSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        // A span reaching beyond the match keeps its place, and no icon is added
                        // for this match.
                        set = false;
                        break;
                    }
                if (set) {
                    hasChanges = true;
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the token from
                    // being pulled into the icon span.
                    spannable.setSpan(new EmojIconSpan(context, entry.getValue(),
                                    emojiconSize, emojiconAlignment, textSize), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // False when no token occurs, which includes empty text, since every pattern is a
        // non-empty literal.
        return hasChanges;
    }

    /**
     * 设置特殊emoj
     *
     * @param context
     * @param text
     * @param emojiconSize
     * @param emojiconAlignment
     * @param textSize
     * @return
     */
    public static Spannable getSmiledText(Context context, CharSequence text, int emojiconSize, int emojiconAlignment, int textSize) {
        // Spans are set on the Spannable the factory returns, and that object is what this method
        // hands back.
        Spannable spannable = spannableFactory.newSpannable(text);
        // The boolean result is dropped; a caller that needs to know whether any icon was placed
        // should call addEmojIcon directly.
        addEmojIcon(context, spannable, emojiconSize, emojiconAlignment, textSize);
        return spannable;
    }

    /**
     * 是否包含特定表情
     *
     * @param content content
     * @return true / false
     */
    public static boolean containsKey(String content) {
        // Stops at the first pattern found anywhere in content; which pattern that is depends on
        // HashMap order, but the true or false answer does not.
        boolean isA = false;
        Set<Pattern> pS = emoticons.keySet();
        for (Pattern p : pS) {
            Matcher matcher = p.matcher(content);
            if (matcher.find()) {
                isA = true;
                break;
            }
        }
        if (isA) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取所有的表情大小
     *
     * @return int
     */
    public static int getEmojIconTotalSize() {
        // Fixed once class loading finishes: the number of entries put into emoticons by the
        // static block.
        return simlesSize;
    }
}
