package com.drarerex.frame.model.event;

/**
 * Posted when a NestActivity's presenter is attached and can take the fragment to open.
 */
public class NestActivityReadyEvent {
}
