package com.pelrelia.admode.ssp.bean;

/**
 * The campaign that an SSP answer belongs to; nothing reads its fields.
 */
public class Campaign_info {
}
