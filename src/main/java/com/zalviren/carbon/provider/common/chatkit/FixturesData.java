/*
 * Static pools and random pickers for chat test data: each getRandom method draws uniformly from
 * its list through the shared rnd, and getRandomId gives a fresh UUID string. Nothing is seeded,
 * so picks differ between runs.
 */
package com.zalviren.carbon.provider.common.chatkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

/**
 * The pools that chat test data is drawn from: user names with their avatars, texts, images and
 * group chat titles.
 */
public abstract class FixturesData {

    /**
     * Shared by every picker below and never reseeded.
     */
    static final Random rnd = new Random();

    /**
     * names.get(i) and avatars.get(i) belong to the same user.
     */
    static final ArrayList<String> names = new ArrayList<>(Arrays.asList(
            "Alex Morgan",
            "Sam Rivera",
            "Jordan Lee",
            "Taylor Brooks"));

    /**
     * Must keep the same length and order as names, because index i pairs an avatar with a name.
     */
    static final ArrayList<String> avatars = new ArrayList<>(Arrays.asList(
            "https://images.example.com/avatars/1.png",
            "https://images.example.com/avatars/2.png",
            "https://images.example.com/avatars/3.png",
            "https://images.example.com/avatars/4.png"));

    static final ArrayList<String> messages = new ArrayList<>(Arrays.asList(
            "Hello! Are you at the keynote?",
            "See you at the coffee break.",
            "Great talk this morning, thanks for sharing the slides.",
            "Which room is the workshop in?",
            "Let's meet at the sponsor booth after lunch.",
            "I sent you the link to the recording."));

    static final ArrayList<String> images = new ArrayList<>(Arrays.asList(
            "https://images.example.com/photos/stage.jpg",
            "https://images.example.com/photos/hall.jpg",
            "https://images.example.com/photos/booth.jpg"));

    static final ArrayList<String> groupChatTitles = new ArrayList<>(Arrays.asList(
            "Morning session",
            "Networking lunch",
            "Workshop follow-up"));

    /**
     * A random version 4 UUID in its 36-character text form.
     */
    static String getRandomId() {
        return UUID.randomUUID().toString();
    }

    static String getRandomMessage() {
        // nextInt(size) yields 0 to size-1, so with six messages the index is 0 to 5; an empty
        // list would make nextInt throw.
        return messages.get(rnd.nextInt(messages.size()));
    }

    static String getRandomImage() {
        // Same bound: with three images the index is 0, 1 or 2.
        return images.get(rnd.nextInt(images.size()));
    }

    static String getRandomGroupChatTitle() {
        return groupChatTitles.get(rnd.nextInt(groupChatTitles.size()));
    }
}
