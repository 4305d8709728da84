package com.veldetro.project.gxapp.model.event;

/** Posted to clear the subscription list (the user signed out). */
public class ClearEventBus {
}
