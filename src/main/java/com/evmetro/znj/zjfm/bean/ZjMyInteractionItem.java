package com.evmetro.znj.zjfm.bean;

/** An item of the radio API's answers; read by no built screen. */
public class ZjMyInteractionItem {
}
