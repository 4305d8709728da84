package com.veldetro.project.gxapp.model.event;

/** Posted when a real-name or licence application was sent. */
public class RealNameEventBus {
}
