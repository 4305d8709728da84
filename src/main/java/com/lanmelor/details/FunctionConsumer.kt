/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each accepted value to it.
 */
package com.lanmelor.details

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {
    override fun accept(it:Any) = function.invoke(it)
}
