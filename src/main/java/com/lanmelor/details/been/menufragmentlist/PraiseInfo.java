package com.lanmelor.details.been.menufragmentlist;

/** The praise part of an article of a menu list; nothing of it is shown. */
public class PraiseInfo {
}
