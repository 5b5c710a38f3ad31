/*
 * Declares an empty class with no fields or methods.
 */
package com.quavoto.tomasky.adapter;

class EmptyPlaceholder {
}
