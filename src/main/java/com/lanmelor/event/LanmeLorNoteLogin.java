package com.lanmelor.event;

/** Posted (sticky) when the user signs in or out, so that the self-media pages reload with the new user. */
public class LanmeLorNoteLogin {
}
