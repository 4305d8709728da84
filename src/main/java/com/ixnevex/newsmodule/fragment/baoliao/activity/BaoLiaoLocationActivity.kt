/*
 * Shared package-level request codes and the result key for the location screen.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity

const val REQUEST_CODE = 12358

const val LOCATION_REQUEST_CODE = 12359

const val REQUEST_KEY = "location"
