package com.lanmelor.interfaces;

import com.lanmelor.model.attentionlist.PublicNumberType;

/** Told the types of public numbers, or that they could not be had. */
public interface IGetSubscribeNumberTypeCallback {
    void updateNumberType(PublicNumberType type);

    void updateNumberTypeError();
}
