package com.veldetro.project.gxapp.model.event;

/** Posted when the user's subscriptions to self-media accounts may have changed. */
public class MatrixEventBus {
}
