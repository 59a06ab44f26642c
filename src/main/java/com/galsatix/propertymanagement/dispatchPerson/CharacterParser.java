package com.galsatix.propertymanagement.dispatchPerson;

import java.nio.charset.Charset;

/**
 * Turns Chinese names into pinyin initials for sorting and searching: each level-1 GB2312 hanzi
 * (the 3755 common ones, stored in pinyin order) becomes the lower-case first letter of its
 * pinyin; other characters are kept as they are. E.g. "张三" gives "zs".
 */
public class CharacterParser {

    /** Start of each initial's block in GB2312 (area * 100 + position), with its letter. */
    private static final int[] BLOCK_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    private static final CharacterParser INSTANCE = new CharacterParser();
    private final Charset gb2312 = Charset.isSupported("GB2312") ? Charset.forName("GB2312") : null;

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /** Pinyin initials of the hanzi in text, other characters unchanged; null gives "". */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(firstLetter(c));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        if (c < 0x80 || gb2312 == null) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= BLOCK_START[i] && code < BLOCK_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
