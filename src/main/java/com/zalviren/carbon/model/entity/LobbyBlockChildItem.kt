package com.zalviren.carbon.model.entity

/**
 * What a lobby block lists: its contents, and the sessions, items and live streams they show.
 */
interface LobbyBlockChildItem
