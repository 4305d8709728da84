package com.evmetro.znj.login.retrieve;

/** The answer to a request for a password-retrieval code; read by no built screen. */
public class RetrieveInfo {
}
