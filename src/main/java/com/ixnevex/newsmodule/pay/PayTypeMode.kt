/*
 * Mutable value holder for a payment option's id, type, icoRes and channel.
 */
package com.ixnevex.newsmodule.pay

data class PayTypeMode(var id:Int, var type:String, var icoRes:Int, var channel:String)
