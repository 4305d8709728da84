package com.veldetro.project.gxapp.model.beans;

/**
 * Base of the paged list answers; T is the type of their items.
 */
public class DataList<T> {
}
