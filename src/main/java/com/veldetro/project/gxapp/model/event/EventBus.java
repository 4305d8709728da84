package com.veldetro.project.gxapp.model.event;

/** Posted to reload the map's contents. */
public class EventBus {
}
