/*
 * Stand-in for the RongCloud IM SDK's message content (io.rong.imlib.model, not served).
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
