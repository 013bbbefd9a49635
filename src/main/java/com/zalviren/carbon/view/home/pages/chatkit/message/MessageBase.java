package com.zalviren.carbon.view.home.pages.chatkit.message;

/**
 * Abstract and empty; it adds no state or behaviour to subclasses.
 */
public abstract class MessageBase {
}
