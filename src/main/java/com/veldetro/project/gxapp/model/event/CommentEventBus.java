package com.veldetro.project.gxapp.model.event;

/** Posted when a comment was sent, to reload the comment list. */
public class CommentEventBus {
}
