/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.imp;

/** A push id: a is the push type, b the id. */
public class y {
    public String a;
    public String b;
}
