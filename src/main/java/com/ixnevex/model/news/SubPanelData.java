package com.ixnevex.model.news;

import java.io.Serializable;

/** The subscription panel's data, handed to the panel screen. */
public class SubPanelData implements Serializable {
}
