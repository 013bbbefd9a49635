package com.zalviren.carbon.model.chatkit.entity;

import java.util.Map;

/**
 * A chat document that records its members' actions, keyed by the member id as a decimal string.
 */
public interface ActionListener {

    Map<String, Action> getActionMap();
}
