package com.quavoto.tomasky.bean;

import java.io.Serializable;

/** A guest of a channel order; nothing reads its fields yet. */
public class OmsPersonBean implements Serializable {
}
