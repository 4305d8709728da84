/*
 * Request body carrying a list of user hashes checked in one call.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import java.util.List;

/**
 * 功能:判断是否有用户为当前或邻近部门的
 */
public class ContactList2Apply {

    public List<String> hashs;
}
