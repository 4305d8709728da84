/*
 * Stand-in for the outsourced-modules factory (com.outsource.factory), which can't be had: the
 * mark of a page that such a module may take the place of. The project calls nothing on it.
 */
package com.outsource.factory;

public interface IOutsourceFactory {
}
