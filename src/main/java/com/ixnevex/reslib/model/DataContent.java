package com.ixnevex.reslib.model;

/** One media address of a drama episode (the episode's "urls"). */
public class DataContent {
}
