/*
 * Formatting helpers of the exam screens: option positions to answer letters and back, and
 * second counts to clock texts.
 */
package com.qualatec.commonlibrary.widget;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormatUtil {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Option position to its letter: 0 → "A", 1 → "B"; a position past "Z" gives "".
     */
    public static String setNumToLetter(int position) {
        if (position < 0 || position >= LETTERS.length()) {
            return "";
        }
        return String.valueOf(LETTERS.charAt(position));
    }

    /**
     * Option position to the answer form sent to the server, the letter and a comma: 0 → "A,".
     * Several of them joined make a multiple answer ("A,C,").
     */
    public static String int2Answer(int position) {
        return setNumToLetter(position) + ",";
    }

    /**
     * Option position to its bare letter: 0 → "A".
     */
    public static String int2AnswerNoComma(int position) {
        return setNumToLetter(position);
    }

    /**
     * A stored option position (from a list of answers) to its bare letter, for the answer card.
     */
    public static String int2Answer2(Integer position) {
        return position == null ? "" : setNumToLetter(position);
    }

    /**
     * Option positions to their letters in option order, without separators: [2, 0] → "AC".
     * Sorting makes the same set of options always give the same text.
     */
    public static String int2Answers(List<Integer> positions) {
        if (positions == null) {
            return "";
        }
        List<Integer> sorted = new ArrayList<>(positions);
        sorted.removeAll(Collections.singleton((Integer) null));
        Collections.sort(sorted);
        StringBuilder builder = new StringBuilder();
        for (Integer position : sorted) {
            builder.append(setNumToLetter(position));
        }
        return builder.toString();
    }

    /**
     * An answer text back to option positions: "A,C," (or "AC") → [0, 2]. Characters that are
     * not letters are skipped; null or "" gives an empty list.
     */
    public static List<Integer> answer2int(String answer) {
        List<Integer> positions = new ArrayList<>();
        if (TextUtils.isEmpty(answer)) {
            return positions;
        }
        String upper = answer.toUpperCase();
        for (int i = 0; i < upper.length(); i++) {
            int position = LETTERS.indexOf(upper.charAt(i));
            if (position >= 0) {
                positions.add(position);
            }
        }
        return positions;
    }

    /**
     * Seconds to "HH:MM:SS": 3725 → "01:02:05". Negative counts show as "00:00:00".
     */
    public static String examTime2Number(long seconds) {
        List<String> parts = examTime2Number2(seconds);
        return parts.get(0) + ":" + parts.get(1) + ":" + parts.get(2);
    }

    /**
     * Seconds to the two-digit hours, minutes and seconds: 3725 → ["01", "02", "05"].
     */
    public static List<String> examTime2Number2(long seconds) {
        long total = Math.max(0, seconds);
        List<String> parts = new ArrayList<>();
        parts.add(twoDigits(total / 3600));
        parts.add(twoDigits(total % 3600 / 60));
        parts.add(twoDigits(total % 60));
        return parts;
    }

    /**
     * Seconds of study to the timer text "HH:MM:SS", as the video task screen shows it.
     */
    public static String formatTime(long seconds) {
        return examTime2Number(seconds);
    }

    /**
     * A brief from the server as plain text: drops HTML tags, turns entities for spaces into
     * spaces and collapses runs of white space; null gives "".
     */
    public static String cleanRandom(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replaceAll("\\s+", " ")
                .trim();
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
