// Part of the Firebase Realtime Database stand-in: path parsing, key order and push ids.
package com.google.firebase.database;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Path {

    /**
     * Push id characters in ASCII order, so that later ids sort after earlier ones.
     */
    private static final String PUSH_CHARACTERS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static long lastPushTime;

    private static final int[] lastRandom = new int[12];

    private Path() {
    }

    static List<String> parse(String path) {
        List<String> result = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(checkKey(segment));
            }
        }
        return Collections.unmodifiableList(result);
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> result = new ArrayList<>(a);
        result.addAll(b);
        return Collections.unmodifiableList(result);
    }

    static String checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + key + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
        return key;
    }

    /**
     * Keys that are 32-bit integers come first, by value; the others follow in string order.
     */
    static int compareKeys(String a, String b) {
        Integer intA = asInt(a);
        Integer intB = asInt(b);
        if (intA != null && intB != null) {
            return intA.compareTo(intB);
        }
        if (intA != null) {
            return -1;
        }
        if (intB != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /**
     * Order of child values: null, false, true, numbers, strings, then objects.
     */
    static int compareValues(Object a, Object b) {
        int kindA = kind(a);
        int kindB = kind(b);
        if (kindA != kindB) {
            return Integer.compare(kindA, kindB);
        }
        switch (kindA) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    /**
     * 8 characters of the time in milliseconds then 12 random ones; ids made in the same
     * millisecond count the random part up, so they still sort in the order they were made.
     */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        StringBuilder id = new StringBuilder();
        long time = now;
        char[] timeCharacters = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeCharacters[i] = PUSH_CHARACTERS.charAt((int) (time % 64));
            time /= 64;
        }
        id.append(timeCharacters);
        if (now != lastPushTime) {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        }
        lastPushTime = now;
        for (int value : lastRandom) {
            id.append(PUSH_CHARACTERS.charAt(value));
        }
        return id.toString();
    }

    /**
     * The child at a relative path of a node, or null.
     */
    static Object child(Object node, String path) {
        for (String key : parse(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    static String join(List<String> path) {
        return String.join("/", path);
    }
}
