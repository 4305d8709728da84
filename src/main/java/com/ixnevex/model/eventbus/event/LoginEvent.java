package com.ixnevex.model.eventbus.event;

/** Posted when the user's sign-in state may have changed (signed in, refreshed or signed out). */
public class LoginEvent {
}
