package com.quavoto.tomasky.entity;

import java.io.Serializable;

/** The page of system messages in a message reply; nothing reads its fields yet. */
public class PmsMessagePage implements Serializable {
}
